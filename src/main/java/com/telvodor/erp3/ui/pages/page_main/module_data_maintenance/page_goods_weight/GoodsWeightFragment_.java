/*
 * Subclass that performs the wiring GoodsWeightFragment declares with annotations. It inflates the
 * layout, and once the view exists it binds every view field and the click and check listeners,
 * then calls onInitUI. It registers the scan receiver only between onResume and onPause, routes
 * the show-setting activity result to onGoodsShowSet, and drops all view references in
 * onDestroyView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsWeightFragment_
        extends com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during init_ and super.onCreate, so the listener
        // registered in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; onViewChanged guards the views
        // it wires against that.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the superclass if it makes one; otherwise inflates the layout
        // unattached and leaves adding it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_weight, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every bound view is set to null, so no work that runs after this point may touch the
        // views without a null check.
        super.onDestroyView();
        contentView_ = null;
        tvWeigtEqipment = null;
        tvGoodsBarcode = null;
        llGoodsInfo = null;
        llGoodsNo = null;
        tvGoodsNo = null;
        llSpecCode = null;
        tvSpecCode = null;
        llSpecName = null;
        tvSpecName = null;
        llSpecNo = null;
        tvSpecNo = null;
        llBarcode = null;
        tvBarcode = null;
        llGoodsName = null;
        tvGoodsName = null;
        tvGoodsWeight = null;
        llConnectInfo = null;
        ckReadScale = null;
        llHistoryWeight = null;
        tvHistoryWeight = null;
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the config store is ready when onInitUI runs.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extras bundle is treated as empty, so code is null when the value extra is
            // absent and is passed on as is.
            Bundle intentExtras = intent.getExtras();
            if (intentExtras == null) {
                intentExtras = new Bundle();
            }
            String code = intentExtras.getString(VALUE_EXTRA);
            GoodsWeightFragment_.this.onScanBarcode(code);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base view setup has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsWeightFragment_.FragmentBuilder_ builder() {
        return new GoodsWeightFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvWeigtEqipment = hasViews.internalFindViewById(R.id.tv_weight_equipment);
        tvGoodsBarcode = hasViews.internalFindViewById(R.id.tv_goods_barcode);
        llGoodsInfo = hasViews.internalFindViewById(R.id.ll_goods_info);
        llGoodsNo = hasViews.internalFindViewById(R.id.ll_goods_no);
        tvGoodsNo = hasViews.internalFindViewById(R.id.tv_goods_no);
        llSpecCode = hasViews.internalFindViewById(R.id.ll_spec_code);
        tvSpecCode = hasViews.internalFindViewById(R.id.tv_spec_code);
        llSpecName = hasViews.internalFindViewById(R.id.ll_spec_name);
        tvSpecName = hasViews.internalFindViewById(R.id.tv_spec_name);
        llSpecNo = hasViews.internalFindViewById(R.id.ll_spec_no);
        tvSpecNo = hasViews.internalFindViewById(R.id.tv_spec_no);
        llBarcode = hasViews.internalFindViewById(R.id.ll_barcode);
        tvBarcode = hasViews.internalFindViewById(R.id.tv_barcode);
        llGoodsName = hasViews.internalFindViewById(R.id.ll_goods_name);
        tvGoodsName = hasViews.internalFindViewById(R.id.tv_goods_name);
        tvGoodsWeight = hasViews.internalFindViewById(R.id.tv_goods_weight);
        llConnectInfo = hasViews.internalFindViewById(R.id.ll_connect_info);
        ckReadScale = hasViews.internalFindViewById(R.id.ck_read_sacale);
        llHistoryWeight = hasViews.internalFindViewById(R.id.ll_history_weight);
        tvHistoryWeight = hasViews.internalFindViewById(R.id.tv_history_weight);
        View btnNext = hasViews.internalFindViewById(R.id.btn_next_goods);
        View btnSearch = hasViews.internalFindViewById(R.id.btn_search);
        // Listeners are attached only to views the layout actually has. onInitUI runs last, after
        // every field is bound.
        if (tvWeigtEqipment != null) {
            tvWeigtEqipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.connectionScales();
                }
            });
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.submitGoodsWeight();
                }
            });
        }
        if (btnSearch != null) {
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.searchGoods();
                }
            });
        }
        if (ckReadScale != null) {
            ckReadScale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    GoodsWeightFragment_.this.isReadSacale(isChecked);
                }
            });
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the local broadcast manager only while resumed, so scans sent while the
        // page is paused never reach onScanBarcode.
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
        // Only REQUEST_GOODS_SHOW_SETTING is handled; its result code and data are ignored.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                this.onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<GoodsWeightFragment_.FragmentBuilder_, GoodsWeightFragment> {

        @Override
        public GoodsWeightFragment build() {
            // Returns this subclass, not the plain fragment, so the wiring above applies; builder
            // arguments pass through setArguments.
            GoodsWeightFragment_ fragment_ = new GoodsWeightFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
