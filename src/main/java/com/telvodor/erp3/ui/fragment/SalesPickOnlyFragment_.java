/*
 * Subclass of SalesPickOnlyFragment that the builder instantiates. It copies the two bundle
 * arguments into fields, binds the view fields from the inflated layout, attaches the click and
 * check listeners, and then calls onInitUI. Scanner results arrive as local broadcasts with action
 * android.intent.action.SCANRESULT, registered only between onResume and onPause, and are passed
 * to onScanGoodsBarcode. View fields are nulled in onDestroyView so the fragment does not keep the
 * old view tree.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPickOnlyFragment_ extends SalesPickOnlyFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder's setters and injectFragmentArguments_.
     */
    public static final String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
    public static final String PICK_ZONE_ID_ARG = "pickZoneId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * A broadcast without extras gets an empty Bundle, so getString yields null rather than
     * failing on a null Bundle.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }

            String value = extras.getString(VALUE_EXTRA);
            SalesPickOnlyFragment_.this.onScanGoodsBarcode(value);
        }
    };

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it.
        // Restoring the previous notifier afterwards leaves other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout itself when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_or_sort, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound reference lets the destroyed view tree be freed while the fragment
        // instance lives on.
        contentView_ = null;
        separatePickSortView = null;
        goodsNameView = null;
        positionNoView = null;
        nextButton = null;
        markLackGoods = null;
        textNum = null;
        lineInfo = null;
        goodsNumView = null;
        goodsSumView = null;
        scanOnce = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        lineGoodsName = null;
        mPickList = null;
        mRelaLine = null;
        llSalesLab = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Runs in onCreate before super.onCreate, so the arguments and app are set before any
        // later lifecycle step.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        separatePickSortView = (TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
        goodsNameView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        positionNoView = (TextView) hasViews.internalFindViewById(R.id.tv_position_no);
        nextButton = (TextView) hasViews.internalFindViewById(R.id.bt_next);
        markLackGoods = (TextView) hasViews.internalFindViewById(R.id.bt_lack_goods);
        textNum = (TextView) hasViews.internalFindViewById(R.id.text_goods_num);
        lineInfo = (LinearLayout) hasViews.internalFindViewById(R.id.line1);
        goodsNumView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_num);
        goodsSumView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_sum);
        scanOnce = (CheckBox) hasViews.internalFindViewById(R.id.chk_scan_once);
        lineGoodsNo = (LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no);
        mGoodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no);
        lineSpecCode = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code);
        mSpecCode = (TextView) hasViews.internalFindViewById(R.id.tv_spec_code);
        lineSpecName = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name);
        mSpecName = (TextView) hasViews.internalFindViewById(R.id.tv_spec_name);
        lineSpecNo = (LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no);
        mSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_spec_no);
        lineBarcode = (LinearLayout) hasViews.internalFindViewById(R.id.line_barcode);
        mBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        lineGoodsName = (LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name);
        mPickList = (ListView) hasViews.internalFindViewById(R.id.pick_goods_list);
        mRelaLine = (RelativeLayout) hasViews.internalFindViewById(R.id.rela_line);
        llSalesLab = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sales_label1);
        // Bound only to attach a listener, so it is not kept in a field.
        View view_no_barcode = hasViews.internalFindViewById(R.id.bt_no_barcode);
        // Listeners are attached only when the layout contains the view.
        if (markLackGoods != null) {
            markLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickOnlyFragment_.this.onMarkLackButtonClicked();
                }
            });
        }
        if (view_no_barcode != null) {
            view_no_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickOnlyFragment_.this.onNoBarcodePickButtonClick();
                }
            });
        }
        if (scanOnce != null) {
            scanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SalesPickOnlyFragment_.this.onScanOnceChange(isChecked);
                }
            });
        }
        // Called last, after all view fields are set, because onInitUI reads them.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key leaves the field at its default: null for the order, 0 for the zone id.
        if (args != null) {
            if (args.containsKey(SALES_BATCH_PICK_ORDER_ARG)) {
                salesBatchPickOrder = (PickData) args.getSerializable(SALES_BATCH_PICK_ORDER_ARG);
            }
            if (args.containsKey(PICK_ZONE_ID_ARG)) {
                pickZoneId = args.getInt(PICK_ZONE_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scan broadcasts are received only while the fragment is resumed; onPause unregisters the
        // same receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 18 receive only the superclass handling.
        switch (requestCode) {
            // returning from the goods display settings
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Chained setters store into args. build creates this subclass and attaches args, which
     * injectFragmentArguments_ reads back in onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesPickOnlyFragment> {

        @Override
        public SalesPickOnlyFragment build() {
            SalesPickOnlyFragment_ fragment_ = new SalesPickOnlyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ salesBatchPickOrder(PickData salesBatchPickOrder) {
            args.putSerializable(SALES_BATCH_PICK_ORDER_ARG, salesBatchPickOrder);
            return this;
        }

        public FragmentBuilder_ pickZoneId(int pickZoneId) {
            args.putInt(PICK_ZONE_ID_ARG, pickZoneId);
            return this;
        }

    }
}
