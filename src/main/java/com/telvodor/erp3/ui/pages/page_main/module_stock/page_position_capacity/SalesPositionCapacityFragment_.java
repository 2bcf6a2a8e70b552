/*
 * Connects the base SalesPositionCapacityFragment to its layout. It looks up the base class's view
 * fields, attaches click and check listeners, listens for scan-result broadcasts and routes
 * activity results, each to a handler method of the base class. During onCreate it swaps in its
 * own OnViewChangedNotifier, so the listener registration made in init_ lands on that notifier.
 * onViewCreated then triggers onViewChanged, which reads every view from contentView_, attaches
 * the listeners and finally calls onInitUI. The scan receiver is active only between onResume and
 * onPause. onDestroyView drops every view reference.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_capacity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPositionCapacityFragment_
        extends SalesPositionCapacityFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Key used in onActivityResult to read the position number from the result extras for
     * REQUEST_POSITION_ASSOCIATE.
     */
    public static final String POSITION_NO_EXTRA = "position_no";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets its one action in init_, which runs from onCreate, so the filter is complete before
     * onResume first registers the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the "value" extra of each scan broadcast to onScanTrade.
     */
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle _extras = intent.getExtras();
            // A broadcast without extras falls back to an empty Bundle, so getString returns null
            // and onScanTrade receives null instead of the receiver failing.
            if (_extras == null) {
                _extras = new Bundle();
            }
            String qrCode = _extras.getString(VALUE_EXTRA);
            SalesPositionCapacityFragment_.this.onScanTrade(qrCode);
        }
    };
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only registrations made
        // during this fragment's own creation go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp and the intent filter are already set when the base
        // class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The cast is unchecked, so
        // asking for the wrong view type only fails at the caller's assignment.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. Only when it returns null is the default layout
        // inflated, with attachToRoot false because the framework adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_position_capacity, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared after super.onDestroyView so the base class can still use them there.
        // Clearing them lets the old view tree be collected while the fragment instance is kept.
        contentView_ = null;
        tvPositionNo = null;
        tvPositionSize = null;
        tvScanPosition = null;
        tvScanGoods = null;
        llGoodsNo = null;
        tvGoodsNo = null;
        llSpecCode = null;
        tvSpecCode = null;
        llSpecName = null;
        tvSpecName = null;
        llSpecNo = null;
        tvSpecNo = null;
        llBasicUnit = null;
        tvBasicUnit = null;
        llBarcode = null;
        tvBarcode = null;
        llGoodsName = null;
        tvGoodsName = null;
        edtMaxCapacity = null;
        edtMinCapacity = null;
        cbPositionCheck = null;
        llPositionCheck = null;
        tvCheckNum = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment, because init_ registered it with
        // onViewChangedNotifier_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the inflated layout gives a null field here, and the null checks
        // below then skip that view's listener.
        tvPositionNo = (TextView) hasViews.internalFindViewById(R.id.tv_position_no);
        tvPositionSize = (TextView) hasViews.internalFindViewById(R.id.tv_position_size);
        tvScanPosition = (TextView) hasViews.internalFindViewById(R.id.tv_scan_position);
        tvScanGoods = (TextView) hasViews.internalFindViewById(R.id.tv_scan_goods);
        llGoodsNo = (LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no);
        tvGoodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no);
        llSpecCode = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code);
        tvSpecCode = (TextView) hasViews.internalFindViewById(R.id.tv_spec_code);
        llSpecName = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name);
        tvSpecName = (TextView) hasViews.internalFindViewById(R.id.tv_spec_name);
        llSpecNo = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no);
        tvSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_spec_no);
        llBasicUnit = (LinearLayout) hasViews.internalFindViewById(R.id.ll_basic_unit);
        tvBasicUnit = (TextView) hasViews.internalFindViewById(R.id.tv_basic_unit);
        llBarcode = (LinearLayout) hasViews.internalFindViewById(R.id.line_barcode);
        tvBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        llGoodsName = (LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name);
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        edtMaxCapacity = (EditText) hasViews.internalFindViewById(R.id.ev_max_capacity);
        edtMinCapacity = (EditText) hasViews.internalFindViewById(R.id.ev_min_capacity);
        cbPositionCheck = (CheckBox) hasViews.internalFindViewById(R.id.ck_position_check);
        llPositionCheck = (LinearLayout) hasViews.internalFindViewById(R.id.line_position_check);
        tvCheckNum = (TextView) hasViews.internalFindViewById(R.id.tv_check_num);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);

        if (tvScanPosition != null) {
            tvScanPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SalesPositionCapacityFragment_.this.onSwitchToPosition();
                }
            });
        }

        if (tvScanGoods != null) {
            tvScanGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SalesPositionCapacityFragment_.this.onSwitchToGoods();
                }
            });
        }

        if (view_btn_save != null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPositionCapacityFragment_.this.onSave();
                }
            });
        }

        if (cbPositionCheck != null) {
            cbPositionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    SalesPositionCapacityFragment_.this.showMoreCheck(checked);
                }
            });
        }

        // Called last, so the base class's setup sees every field and listener already in place.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process.
        // Pairing this call with onPause means onScanTrade fires only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so a cancelled result for either request code still reaches
        // its handler. Missing data yields a null position number.
        switch (requestCode) {
            case Pref.REQUEST_POSITION_ASSOCIATE:
                onScanByNearbyPositionResult((data != null && data.getExtras() != null ? data.getExtras() : new Bundle()).getString(SalesPositionCapacityFragment_.POSITION_NO_EXTRA));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Collects arguments in args; build returns the subclass so the wiring above applies.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesPositionCapacityFragment> {
        @Override
        public SalesPositionCapacityFragment build() {
            SalesPositionCapacityFragment_ fragment_ = new SalesPositionCapacityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
