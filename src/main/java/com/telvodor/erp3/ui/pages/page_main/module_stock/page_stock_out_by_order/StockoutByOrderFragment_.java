/*
 * Concrete fragment that connects StockoutByOrderFragment to its views, the app instance and scan
 * broadcasts through AndroidAnnotations. onCreate injects the application and registers for
 * view-change notice. Once a view exists, onViewChanged binds each annotated view, hooks up the
 * select button and calls onInitUI. The scan receiver is live only between onResume and onPause,
 * and onDestroyView drops every view reference. Instances come from builder(), which attaches the
 * supplied arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutByOrderFragment_
        extends StockoutByOrderFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns each local SCANRESULT broadcast into an onScanGoodsBarcode call that carries its value
     * extra.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast with no extras still reaches onScanGoodsBarcode, with a null value.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            StockoutByOrderFragment_.this.onScanGoodsBarcode(value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration in init_ ties this
        // fragment to its own notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any binding done then
        // yields null views.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the fragment_stockout_byorder layout when the parent class gives no view; it is
        // not attached here because the framework attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_byorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops the fragment from holding the old hierarchy after its
        // view is gone; onViewChanged sets them again for the next view.
        contentView_ = null;
        edtOrderInfo = null;
        rbPurchaseReturn = null;
        rgStockout = null;
        rbAllocationStockout = null;
        rbOtherStockout = null;
        spStockoutZone = null;
        rbProductStockout = null;
        rbJitStockout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // The filter needs this action before onResume registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, so binding and onInitUI run
        // each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtOrderInfo = (ClearEditView) hasViews.internalFindViewById(R.id.stockout_order);
        rbPurchaseReturn = (RadioButton) hasViews.internalFindViewById(R.id.purchase_return);
        rgStockout = (RadioGroup) hasViews.internalFindViewById(R.id.rg_stock_out);
        rbAllocationStockout = (RadioButton) hasViews.internalFindViewById(R.id.allocation_stockout);
        rbOtherStockout = (RadioButton) hasViews.internalFindViewById(R.id.other_stockout);
        spStockoutZone = (Spinner) hasViews.internalFindViewById(R.id.sp_stock_out_zone);
        rbProductStockout = (RadioButton) hasViews.internalFindViewById(R.id.product_stockout);
        rbJitStockout = (RadioButton) hasViews.internalFindViewById(R.id.rb_jit_stockout);
        // The click listener is set only when the layout contains the button.
        View view_btn_select = hasViews.internalFindViewById(R.id.btn_select);
        if (view_btn_select != null) {
            view_btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutByOrderFragment_.this.selectOrder();
                }
            });
        }
        // Called last because onInitUI uses the radio buttons and spinner bound just above.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the activity's local broadcast manager, so only in-app SCANRESULT broadcasts
        // arrive, and only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so scans stop being handled as soon as pausing
        // begins.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockoutByOrderFragment> {

        @Override
        public StockoutByOrderFragment build() {
            // Always builds this subclass so that injection and view binding run, and passes it
            // the arguments collected by the builder.
            StockoutByOrderFragment_ fragment_ = new StockoutByOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
