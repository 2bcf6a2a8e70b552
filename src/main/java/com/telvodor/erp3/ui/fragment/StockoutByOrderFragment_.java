/*
 * Subclass of StockoutByOrderFragment that inflates fragment_stockout_byorder when the base class
 * supplies no view. It binds the view fields and the select button, and it passes local
 * scan-result broadcasts to onScanGoodsBarcode. Binding happens in onViewChanged, which the
 * notifier registered during onCreate triggers from onViewCreated; it ends with onInitUI, so the
 * views exist before the base class uses them. onDestroyView drops every view reference.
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

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is made current only while init_ registers the listener, then the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, so bindings made then are
        // null.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the base class returns no view; attachToRoot is false
        // because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_byorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing these references keeps a destroyed view tree from being held by the fragment.
        super.onDestroyView();
        contentView_ = null;
        mOrderInfo = null;
        mBtSelect = null;
        mPurchaseReturn = null;
        mRgStockout = null;
        mAllocationStockout = null;
        mOtherStockout = null;
        mSpStockoutZone = null;
        mProductStockout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter gets its action here, and the receiver is registered with it in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so contentView_ is already set when the views are
        // looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mOrderInfo = hasViews.internalFindViewById(R.id.stockout_order);
        mBtSelect = hasViews.internalFindViewById(R.id.btn_select);
        mPurchaseReturn = hasViews.internalFindViewById(R.id.purchase_return);
        mRgStockout = hasViews.internalFindViewById(R.id.rg_stockout);
        mAllocationStockout = hasViews.internalFindViewById(R.id.allocation_stockout);
        mOtherStockout = hasViews.internalFindViewById(R.id.other_stockout);
        mSpStockoutZone = hasViews.internalFindViewById(R.id.sp_stockout_zone);
        mProductStockout = hasViews.internalFindViewById(R.id.product_stockout);
        // Only the select button gets a click listener here; the radio buttons and spinner are
        // read when selectOrder runs.
        if (mBtSelect != null) {
            mBtSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutByOrderFragment_.this.selectOrder();
                }
            });
        }
        // Called after every field is bound, because onInitUI checks radio buttons and sets up the
        // spinner.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras yields an empty bundle, so the barcode passed on is null.
            android.os.Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new android.os.Bundle();
            String barcode = extras_.getString(VALUE_EXTRA);
            StockoutByOrderFragment_.this.onScanGoodsBarcode(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only while the fragment is resumed, from here until onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the reverse of the order used in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StockoutByOrderFragment> {

        @Override
        public StockoutByOrderFragment build() {
            // Creates the subclass so the bindings above apply, and attaches the builder's args as
            // the fragment's arguments.
            StockoutByOrderFragment_ fragment_ = new StockoutByOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
