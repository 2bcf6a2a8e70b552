/*
 * Subclass of StockoutBoxingFragment, created by its nested builder, that binds the parent's
 * views, click handlers, arguments and scanner input. init_ runs under a swapped notifier. It
 * reads the order info and initial barcode arguments, sets mApp and prepares the scan intent
 * filter. Once the view exists, onViewChanged looks up the views, attaches the click handlers and
 * calls onInitUI. Scanner broadcasts are received only between onResume and onPause and are passed
 * to onScanBarcode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutBoxingFragment_
        extends StockoutBoxingFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Both keys are shared by the builder setters and injectFragmentArguments_.
     */
    public static final String M_STOCKOUT_ORDER_INFO_ARG = "mStockoutOrderInfo";
    public static final String M_SCAN_BARCODE_ARG = "mScanBarcode";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Filled in init_ during onCreate, which the fragment lifecycle runs before onResume registers
     * the receiver with this filter.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is read from an empty bundle, so barcode is null rather
            // than the call throwing, and onScanBarcode receives that null.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String barcode = extras.getString("value");
            onScanBarcode(barcode);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the boxing layout when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.erp3_layout_stockout_boxing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockoutBoxingFragmentBuilder builder() {
        return new StockoutBoxingFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in onCreate elsewhere: registration inside init_ lands on this
        // fragment's own notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // This is the only action listened for. The scanned code arrives in the "value" extra.
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is filled before any listener is attached and before onInitUI runs, so
        // onInitUI can rely on them.
        tvPickNo = hasViews.internalFindViewById(R.id.tv_pick_no);
        tvOrderCount = hasViews.internalFindViewById(R.id.tv_order_count);
        tvPickedCount = hasViews.internalFindViewById(R.id.tv_picked_count);
        tvBoxPicked = hasViews.internalFindViewById(R.id.tv_box_picked);
        tvBoxedInfo = hasViews.internalFindViewById(R.id.tv_boxed_info);
        tvBoxingWait = hasViews.internalFindViewById(R.id.tv_boxing_wait);
        rlGoodsInfo = hasViews.internalFindViewById(R.id.rl_goods_info);
        ivGoodsImg = hasViews.internalFindViewById(R.id.iv_goods_img);
        tvGoodsName = hasViews.internalFindViewById(R.id.tv_goods_name);
        rvGoods = hasViews.internalFindViewById(R.id.rv_goods);
        llPrintService = hasViews.internalFindViewById(R.id.ll_print_service);
        tvPrinterInfo = hasViews.internalFindViewById(R.id.tv_printer_info);
        tvReceiveWarehouse = hasViews.internalFindViewById(R.id.tv_receive_warehouse);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_boxing = hasViews.internalFindViewById(2131298046);
        // Several display fields also act as buttons. The printer label reloads printers, the
        // waiting label opens the full goods list, and the boxed info label calls getBoxedInfo.
        if (tvPrinterInfo != null) {
            tvPrinterInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxingFragment_.this.refreshPrinterList();
                }
            });
        }
        if (tvBoxingWait != null) {
            tvBoxingWait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxingFragment_.this.showAllGoodsList();
                }
            });
        }
        // Cancel calls resetView in the parent.
        if (view_btn_cancel != null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxingFragment_.this.resetView();
                }
            });
        }
        // Tapping this view calls onClickBoxing.
        if (view_boxing != null) {
            view_boxing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxingFragment_.this.onClickBoxing();
                }
            });
        }
        if (tvBoxedInfo != null) {
            tvBoxedInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxingFragment_.this.getBoxedInfo();
                }
            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // The order info travels as a Serializable and is cast back to
            // StockoutBoxingOrderInfo. Absent keys leave the fields as they were.
            if (args_.containsKey(M_STOCKOUT_ORDER_INFO_ARG)) {
                mStockoutOrderInfo = (StockoutBoxingOrderInfo) args_.getSerializable(M_STOCKOUT_ORDER_INFO_ARG);
            }
            if (args_.containsKey(M_SCAN_BARCODE_ARG)) {
                mScanBarcode = args_.getString(M_SCAN_BARCODE_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering with LocalBroadcastManager means only broadcasts sent through this app's
        // local manager arrive. Unregistering in onPause stops scans from reaching the page while
        // it is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, this.intentFilter);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the view tree be released. Handlers that run after this
        // would see null fields.
        contentView_ = null;
        tvPickNo = null;
        tvOrderCount = null;
        tvPickedCount = null;
        tvBoxPicked = null;
        tvBoxedInfo = null;
        tvBoxingWait = null;
        rlGoodsInfo = null;
        ivGoodsImg = null;
        tvGoodsName = null;
        rvGoods = null;
        llPrintService = null;
        tvPrinterInfo = null;
        tvReceiveWarehouse = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 gets extra handling here, a call to onGoodsShowSet. Every other
        // result goes only to super.
        if (requestCode == 18) {
            onGoodsShowSet();
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Lookup by class: an absent key gives null, and the cast relies on the type stored
        // through putBean.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class StockoutBoxingFragmentBuilder
            extends FragmentBuilder<StockoutBoxingFragmentBuilder, StockoutBoxingFragment> {


        @Override
        public StockoutBoxingFragment build() {
            // Always builds this subclass so that the wiring above runs.
            StockoutBoxingFragment_ fragment_ = new StockoutBoxingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public StockoutBoxingFragmentBuilder stockoutOrderInfo(StockoutBoxingOrderInfo stockoutOrderInfo) {
            // Stored under the same key that injectFragmentArguments_ reads back with
            // getSerializable.
            args.putSerializable(M_STOCKOUT_ORDER_INFO_ARG, stockoutOrderInfo);
            return this;
        }

        public StockoutBoxingFragmentBuilder scanBarcode(String scanBarcode) {
            args.putString(M_SCAN_BARCODE_ARG, scanBarcode);
            return this;
        }
    }
}
