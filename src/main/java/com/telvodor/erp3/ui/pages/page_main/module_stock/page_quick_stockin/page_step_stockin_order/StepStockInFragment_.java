/*
 * Subclass of StepStockInFragment that supplies its arguments, views and scanner input across the
 * fragment lifecycle. onCreate registers this object with its own notifier, copies the argument
 * Bundle into the parent's stockinWarehouse, stockinZone, orderRemark and taskId fields, and
 * fetches the application object. onViewCreated then has the notifier call onViewChanged, which
 * looks up the views, attaches the position-field text watcher and finally calls onInitUI. Between
 * onResume and onPause a local broadcast receiver passes each scan result to onScanBarcode.
 * FragmentBuilder_ writes the four arguments under the same keys and types that
 * injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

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
import com.telvodor.erp3.ui.fragment.StepStockInFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepStockInFragment_
        extends StepStockInFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Matches only the scan-result action that init_ adds, and is used when the receiver is
     * registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Holds the root view only between onCreateView and onDestroyView, so internalFindViewById
     * returns null outside that window.
     */
    private View contentView_;

    /**
     * Per-instance notifier that onCreate briefly makes current, so registerOnViewChangedListener
     * in init_ attaches this fragment to it rather than to another notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final String BATCH_ID_EXTRA = "batchId";

    public static final String ORDER_REMARK_ARG = "orderRemark";

    /**
     * Receives scan broadcasts only while registered, that is, from onResume until onPause.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty Bundle, so getString returns null instead of failing,
            // and onScanBarcode may then receive null.
            Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String scanCode = extras_.getString(VALUE_EXTRA);
            StepStockInFragment_.this.onScanBarcode(scanCode);
        }
    };

    public static final String BATCH_NO_EXTRA = "batchNo";

    public static final String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";

    public static final String STOCKIN_ZONE_ARG = "stockinZone";

    public static final String TASK_ID_ARG = "taskId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the shared current notifier
        // is left as it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // in the caller, not here.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority, and the layout is inflated only when the parent
        // returns null; attachToRoot is false because the fragment manager adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view references are cleared because the fragment can outlive its view; later lookups
        // then return null.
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

    private void init_(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate runs, so the parent's onCreate already sees
        // the injected fields.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, and contentView_ is already set by onCreateView, so each lookup
        // in onViewChanged can find its view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null.
        rvGoodsList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_list);
        rbScanGoods = (RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods);
        rbScanPos = (RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos);
        positionEdit = (ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit);
        mEmptyView = (TextView) hasViews.internalFindViewById(R.id.empty_view);
        goodsCount = (TextView) hasViews.internalFindViewById(R.id.goods_count);
        numCount = (TextView) hasViews.internalFindViewById(R.id.num_count);
        linePos = (LinearLayout) hasViews.internalFindViewById(R.id.pos_line);
        {
            // The watcher is attached only if the position field exists, and each edit calls
            // afterTextChange once the text has changed.
            View view = hasViews.internalFindViewById(R.id.stock_in_position_edit);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        StepStockInFragment_.this.afterTextChange();
                    }
                });
            }
        }
        // onInitUI runs last, after every view field is assigned and the watcher is attached.
        onInitUI();
    }

    /**
     * Each field is set only when its key is present, so absent keys or null arguments keep the
     * parent's default values.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                // The value is read as a short, which matches the putShort call in the builder.
                stockinWarehouse = args_.getShort(STOCKIN_WAREHOUSE_ARG);
            }
            if (args_.containsKey(STOCKIN_ZONE_ARG)) {
                stockinZone = args_.getInt(STOCKIN_ZONE_ARG);
            }
            if (args_.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args_.getString(ORDER_REMARK_ARG);
            }
            if (args_.containsKey(TASK_ID_ARG)) {
                taskId = args_.getInt(TASK_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means scans reach only a resumed
        // fragment, and only broadcasts sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the two below are left entirely to super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                if (requestCode == 18) {
                    // For this code, neither resultCode nor data is checked.
                    onGoodsShowSet();
                }

                break;


            case 52:
                Bundle extras_;
                // A null intent or missing extras gives an empty Bundle; batchNo is then null and
                // the batch id is 0.
                if ((data != null) && (data.getExtras() != null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                String no = extras_.getString("batchNo");
                int id = extras_.getInt(BATCH_ID_EXTRA);
                // resultCode is passed through, so onAddGiftResult decides how to handle a
                // cancelled result.
                this.onAddGiftResult(resultCode, no, id);
                break;
        }
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, StepStockInFragment> {

        @Override
        public StepStockInFragment build() {
            // build creates the subclass so that the wiring above runs, while callers see only the
            // parent type.
            StepStockInFragment_ fragment_ = new StepStockInFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns this so the calls can be chained, as startStockin in
         * StepStockinOrderFragment does.
         */
        public FragmentBuilder_ stockinWarehouse(short stockinWarehouse) {
            args.putShort(STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public FragmentBuilder_ stockinZone(int stockinZone) {
            args.putInt(STOCKIN_ZONE_ARG, stockinZone);
            return this;
        }

        public FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(ORDER_REMARK_ARG, orderRemark);
            return this;
        }

        public FragmentBuilder_ taskId(int taskId) {
            args.putInt(TASK_ID_ARG, taskId);
            return this;
        }
    }
}
