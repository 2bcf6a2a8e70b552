/*
 * Wraps SalesBlindPickSelectFragment with the AndroidAnnotations lifecycle wiring for its views,
 * scan receiver and layout. In onCreate it registers itself with its own view-change notifier,
 * obtains the application instance and adds the scan action to its filter. onCreateView supplies
 * the root view, and onViewCreated fires onViewChanged, which binds the spinner and cart field,
 * attaches the pick-button and spinner listeners and then calls onInitUI. Scan broadcasts reach
 * onScanGoodsBarcode only between onResume and onPause, and the builder takes no extra arguments.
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
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindPickSelectFragment_
      extends SalesBlindPickSelectFragment
      implements HasViews, OnViewChangedListener
{

    /**
     * Root view held between onCreateView and onDestroyView; internalFindViewById returns null
     * when it is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so init_ registers the fragment on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so app is set before the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the caller's assignment, so a wrong view type fails at the caller's
        // cast.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the select layout only when the parent returns no view; attachToRoot is false
        // because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_blind_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed views; they stay null until onViewChanged binds a new
        // hierarchy.
        contentView_ = null;
        mLogisticsNo = null;
        mTvCartNo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The receiver registered in onResume listens only for this action.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLogisticsNo = ((Spinner) hasViews.internalFindViewById(R.id.logistics_no));
        mTvCartNo = ((TextView) hasViews.internalFindViewById(R.id.tv_cart_no));
        // The pick button is not kept as a field; only its click listener is attached, and only if
        // the layout contains it.
        View view_bt_pick_goods = hasViews.internalFindViewById(R.id.bt_pick_goods);
        if (view_bt_pick_goods != null) {
            view_bt_pick_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPickButton();
                }
            });
        }

        if (mLogisticsNo!= null) {
            mLogisticsNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing selected arrives as position -1, which onItemSelect passes straight
                    // to mLogisticsList.get.
                    onItemSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelect(true, position);
                }
            });
        }
        // Called after the view fields and listeners are set, so onInitUI can use mLogisticsNo
        // when the logistics list arrives.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                // A missing extras Bundle becomes an empty one, so the barcode passed on is null
                // and is then ignored by onScanGoodsBarcode.
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            onScanGoodsBarcode(value);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregistration in onPause so scans reach this screen only while it is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no scan is delivered once pausing has begun.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
          extends FragmentBuilder<FragmentBuilder_, SalesBlindPickSelectFragment>
    {


        @Override
        public SalesBlindPickSelectFragment build() {
            // Builds the wrapping subclass, so the view, receiver and lifecycle wiring above
            // applies to the returned fragment.
            SalesBlindPickSelectFragment_ fragment_ = new SalesBlindPickSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
