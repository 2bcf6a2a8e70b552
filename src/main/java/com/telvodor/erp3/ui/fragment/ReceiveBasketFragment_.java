/*
 * Connects ReceiveBasketFragment to its layout, its lifecycle and scanner broadcasts. onCreate
 * registers the view notifier, injects the application and fills the intent filter. onViewCreated
 * leads to onViewChanged, which looks up the two input fields, wires the receive button and calls
 * onInitUI. A local broadcast receiver for the SCANRESULT action is registered in onResume and
 * removed in onPause, so scans reach onScanBarcode only while the fragment is resumed.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveBasketFragment_ extends ReceiveBasketFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * The scan action is added in init_ during onCreate, before onResume first registers the
     * receiver with this filter.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so a null value is passed on
            // instead of failing on a missing Bundle.
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            ReceiveBasketFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current during init_ so the registration there attaches to it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which makes the lookups in onViewChanged skip binding.
        return (contentView_==null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_receive_basket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so a destroyed view is not held and the next view is looked
        // up fresh.
        contentView_ = null;
        mQualityInspector = null;
        mQualityBasket = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs here, once the view exists, so the field lookups succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to build the ReceiveBasketFragment_ instance.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mQualityInspector = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_inspector));
        mQualityBasket = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_basket));
        View view_bt_receive_basket = hasViews.internalFindViewById(R.id.bt_receive_basket);
        if (view_bt_receive_basket != null) {
            view_bt_receive_basket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveBasketFragment_.this.onReceiveBasket();
                }
            });
        }
        // onInitUI runs after the fields and the button listener are set.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers with LocalBroadcastManager, so only broadcasts sent through it inside this app
        // arrive.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is handled while paused; each onResume
        // registers again, keeping the calls paired.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ReceiveBasketFragment> {
        @Override
        public ReceiveBasketFragment build() {
            ReceiveBasketFragment_ fragment_ = new ReceiveBasketFragment_();
            // Builds the subclass so the receiver and view wiring apply, attaching the builder's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
