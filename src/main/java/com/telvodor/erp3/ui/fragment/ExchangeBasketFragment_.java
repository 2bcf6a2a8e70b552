/*
 * Subclass of ExchangeBasketFragment that wires its lifecycle through the AndroidAnnotations
 * runtime. onCreate installs this fragment's notifier while init_ registers the listener, sets the
 * application and adds the scan action to the filter. onCreateView keeps or inflates the layout,
 * and onViewCreated triggers onViewChanged. onViewChanged binds the three entry fields, the button
 * and the target row, attaches the click handler, then calls onInitUI. A local broadcast receiver
 * passes scans to onScanBarcode while the fragment is resumed.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExchangeBasketFragment_
    extends ExchangeBasketFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    // Local receiver that passes the "value" extra to onScanBarcode, or null when it is absent.
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // An empty bundle replaces missing extras so the key check below needs no null test.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value;
            if (extras_.containsKey(VALUE_EXTRA)) {
                value = extras_.getString(VALUE_EXTRA);
            } else {
                value = null;
            }
            ExchangeBasketFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the listener registered
        // in init_ is tied to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, so binding at that point leaves fields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the layout is inflated without attaching, since the
        // fragment manager attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_receive_basket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so the destroyed hierarchy is not retained; they are rebound on
        // the next onViewChanged.
        contentView_ = null;
        mQualityInspector = null;
        mQualityBasket = null;
        mToQualityBasket = null;
        mExchangeBasket = null;
        mLineToBasket = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Unlike pick-list wiring, no fragment arguments are read here because the base declares
        // none.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ExchangeBasketFragment_.FragmentBuilder_ builder() {
        return new ExchangeBasketFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up anew on every view creation.
        mQualityInspector = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_inspector));
        mQualityBasket = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_basket));
        mToQualityBasket = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_to_quality_basket));
        mExchangeBasket = ((Button) hasViews.internalFindViewById(R.id.bt_receive_basket));
        mLineToBasket = ((LinearLayout) hasViews.internalFindViewById(R.id.line_to_basket));
        {
            View view = hasViews.internalFindViewById(R.id.bt_receive_basket);
            // A layout without the button skips the listener instead of throwing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExchangeBasketFragment_.this.onReceiveBasket();
                    }

                }
                );
            }
        }
        // onInitUI runs after binding, so its setText and visibility calls act on live views.
        onInitUI();
    }

    public void onResume() {
        super.onResume();
        // The receiver is registered on resume and unregistered on pause, so scans while paused
        // are not delivered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    // build creates the subclass and attaches the args bundle; this builder has no argument
    // setters.
    public static class FragmentBuilder_
        extends FragmentBuilder<ExchangeBasketFragment_.FragmentBuilder_, ExchangeBasketFragment> {


        @Override
        public ExchangeBasketFragment build() {
            ExchangeBasketFragment_ fragment_ = new ExchangeBasketFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
