/*
 * Ties the stock-in screen to the fragment lifecycle. It inflates the layout, copies fragment
 * arguments into the inherited warehouse, zone and remark fields, binds views, and forwards scans,
 * text edits and activity results to the parent class. Calls run in a fixed order: onCreate
 * registers this instance with its view notifier and injects arguments, onCreateView inflates, and
 * onViewCreated fires onViewChanged, which binds views and only then calls onInitUI. Barcode scans
 * arrive as local broadcasts while the fragment is resumed. The nested builder packs the three
 * arguments into the bundle that injection reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OtherStockInFragment_
    extends OtherStockInFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These bundle keys are shared by the builder setters and injectFragmentArguments_. Changing
     * one side alone makes that argument go missing without any error.
     */
    public final static String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public final static String STOCKIN_ZONE_ARG = "stockinZone";
    public final static String ORDER_REMARK_ARG = "orderRemark";
    /**
     * Result extras read back for request code 52.
     */
    public static final String BATCH_NO_EXTRA = "batchNo";
    public static final String BATCH_ID_EXTRA = "batchId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The scan action is added in init_, before onResume registers the receiver with this filter.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras gets an empty bundle, so onScanBarcode receives null
            // instead of the call failing.
            Bundle intentExtras = null;
            if (intent.getExtras()!= null) {
                intentExtras = intent.getExtras();
            } else {
                intentExtras = new Bundle();
            }
            String value = intentExtras.getString(VALUE_EXTRA);
            OtherStockInFragment_.this.onScanBarcode(value);
        }

    };

    public OtherStockInFragment_() {
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this fragment with its own notifier.
        // The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // give null fields.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent returns no view. attachToRoot is false
        // because the fragment manager adds the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on. The views are bound again in onViewChanged.
        contentView_ = null;
        rvGoodsList = null;
        rbScanGoods = null;
        rbScanPos = null;
        positionEdit = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
        linePos = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, before any view exists, so onInitUI already sees the
        // warehouse, zone and remark.
        injectFragmentArguments_();
        app = (Erp3Application_.getInstance());
        // Only broadcasts with this action reach the scan receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OtherStockInFragment_.FragmentBuilder_ builder() {
        return new OtherStockInFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvGoodsList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_list));
        rbScanGoods = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods));
        rbScanPos = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos));
        positionEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        linePos = ((LinearLayout) hasViews.internalFindViewById(R.id.pos_line));
        // The position edit bound above also gets a text watcher. Only afterTextChanged is
        // forwarded to the parent.
        View view_stock_in_position_edit = hasViews.internalFindViewById(R.id.stock_in_position_edit);
        if (view_stock_in_position_edit!= null) {
            ((TextView) view_stock_in_position_edit).addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    OtherStockInFragment_.this.afterTextChange();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int count, int start, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int count, int start, int after) {
                }

            });
        }
        // Runs after every view field is set, so the parent's onInitUI can use them.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Only keys that are present overwrite a field, so missing arguments leave the
            // inherited values in place. The warehouse id is read as a short.
            if (args_.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                stockinWarehouse = args_.getShort(STOCKIN_WAREHOUSE_ARG);
            }
            if (args_.containsKey(STOCKIN_ZONE_ARG)) {
                stockinZone = args_.getInt(STOCKIN_ZONE_ARG);
            }
            if (args_.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args_.getString(ORDER_REMARK_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scans are received only while this fragment is
        // resumed.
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
        // Request codes other than these two get no extra handling beyond the parent's.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            case 52:
                Bundle extras;
                // Missing data or extras fall back to an empty bundle, so the handler gets a null
                // batch number and batch id 0.
                if ((data!= null)&&(data.getExtras() != null)) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                onAddGiftResult(resultCode, extras.getString(BATCH_NO_EXTRA), extras.getInt(BATCH_ID_EXTRA));
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OtherStockInFragment_.FragmentBuilder_, OtherStockInFragment>
    {



        @Override
        public OtherStockInFragment build() {
            // Builds this subclass rather than the parent, so the lifecycle wiring above runs.
            OtherStockInFragment_ fragment_ = new OtherStockInFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as a short to match getShort in injectFragmentArguments_.
         */
        public OtherStockInFragment_.FragmentBuilder_ stockinWarehouse(short stockinWarehouse) {
            args.putShort(STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public OtherStockInFragment_.FragmentBuilder_ stockinZone(int stockinZone) {
            args.putInt(STOCKIN_ZONE_ARG, stockinZone);
            return this;
        }

        public OtherStockInFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(ORDER_REMARK_ARG, orderRemark);
            return this;
        }

    }

}
