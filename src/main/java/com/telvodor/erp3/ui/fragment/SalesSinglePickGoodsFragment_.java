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
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesBatchPickOrder;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSinglePickGoodsFragment_
        extends SalesSinglePickGoodsFragment
        implements HasViews, OnViewChangedListener {
    public final static String SALES_SINGLE_ORDER_ARG = "salesSingleOrder";
    public final static String ZONE_ID_ARG = "zoneId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            SalesSinglePickGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_single_pick_goodslist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesSinglePickGoodsFragment_.FragmentBuilder_ builder() {
        return new SalesSinglePickGoodsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                SalesSinglePickGoodsFragment_.this.onGoodsShowSet();
                break;
        }
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SALES_SINGLE_ORDER_ARG)) {
                salesSingleOrder = ((SalesBatchPickOrder) args_.getSerializable(SALES_SINGLE_ORDER_ARG));
            }
            if (args_.containsKey(ZONE_ID_ARG)) {
                zoneId = args_.getInt(ZONE_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SalesSinglePickGoodsFragment_.FragmentBuilder_, SalesSinglePickGoodsFragment>
    {

        @Override
        public SalesSinglePickGoodsFragment build() {
            SalesSinglePickGoodsFragment_ fragment_ = new SalesSinglePickGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesSinglePickGoodsFragment_.FragmentBuilder_ salesSingleOrder(SalesBatchPickOrder salesSingleOrder) {
            args.putSerializable(SALES_SINGLE_ORDER_ARG, salesSingleOrder);
            return this;
        }

        public SalesSinglePickGoodsFragment_.FragmentBuilder_ zoneId(int zoneId) {
            args.putInt(ZONE_ID_ARG, zoneId);
            return this;
        }

    }

}
