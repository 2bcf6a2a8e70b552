/*
 * Fragment subclass that fills in AislePpickGoodsFragment's views, arguments and barcode-scan
 * input before its own logic runs. onCreate puts this fragment's notifier in place so that init_
 * can register the fragment, read its arguments, set mApp and prepare the scan filter. After
 * onViewCreated, the notifier calls onViewChanged, which looks up the views, attaches the
 * long-click handler and then calls onInitUI. Between onResume and onPause, a local broadcast
 * receiver passes each scanned value to onScanBarcode. Instances are made through builder(), which
 * stores the sales pick order and the zone id as fragment arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick;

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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AislePpickGoodsFragment_ extends AislePpickGoodsFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Argument keys; they must match the literal strings read in injectFragmentArguments_ and
     * written by the builder.
     */
    public static final String CURRENT_ZONE_ID_ARG = "currentZoneId";
    public static final String SALES_PICK_ORDER_ARG = "salesPickOrder";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the "value" extra to onScanBarcode; an intent with no extras gets an empty bundle,
     * so onScanBarcode then receives null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored below; the
        // registration in init_ goes to this fragment's notifier. init_ runs before
        // super.onCreate, so arguments and mApp are already set when the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_by_printed_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; onViewChanged assigns them again
        // for the next view.
        contentView_ = null;
        lvOrderDetails = null;
        tvEmptyView = null;
        tvOrderInfo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only this action reaches the receiver, and only when it is sent through
        // LocalBroadcastManager.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the id belongs to another widget type, and yields
        // null if the id is absent from the layout.
        lvOrderDetails = ((ListView) hasViews.internalFindViewById(R.id.lv_big_order_detail));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        tvOrderInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_order_info));
        {
            View view = hasViews.internalFindViewById(R.id.lv_big_order_detail);
            if (view!= null) {
                ((ListView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        markGoodsLackDialog(position);
                        // Returning true marks the long press as handled.
                        return true;
                    }

                });
            }
        }
        // Runs last, so every view field and the listener are in place when onInitUI executes.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A key that is missing leaves its field at its current value.
        if (args!= null) {
            if (args.containsKey("salesPickOrder")) {
                salesPickOrder = ((SalesPickData) args.getSerializable("salesPickOrder"));
            }
            if (args.containsKey("currentZoneId")) {
                currentZoneId = args.getInt("currentZoneId");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so scans are handled only while the
        // fragment is resumed, and each registration is paired with one removal.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is acted on, whatever the result code; the data intent
        // is not read.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AislePpickGoodsFragment>
    {


        @Override
        public AislePpickGoodsFragment build() {
            // Builds the subclass, so the wiring above applies, and hands it back typed as the
            // base fragment.
            AislePpickGoodsFragment_ fragment_ = new AislePpickGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ salesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable("salesPickOrder", salesPickOrder);
            return this;
        }

        public FragmentBuilder_ currentZoneId(int zoneId) {
            args.putInt("currentZoneId", zoneId);
            return this;
        }

    }

}
