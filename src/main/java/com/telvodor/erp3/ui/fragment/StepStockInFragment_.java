/*
 * Subclass of StepStockInFragment that supplies lifecycle wiring through the AndroidAnnotations
 * runtime API. onCreate registers the fragment on its own notifier and copies the fragment
 * arguments into fields before super.onCreate runs. onViewCreated then fires the notifier, so
 * onViewChanged binds the list, radio buttons, position edit and counters, attaches listeners and
 * runs onInitUI. A local broadcast receiver, live only between onResume and onPause, feeds scanner
 * results to onScanBarcode, and results for request code 18 call onGoodsShowSet. The builder
 * stores the four arguments under the key constants declared here.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepStockInFragment_ extends StepStockInFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_; changing one side
     * alone would make that argument silently ignored.
     */
    public static final String ORDER_REMARK_ARG = "orderRemark";
    public static final String STOCKIN_ZONE_ARG = "stockinZone";
    public static final String TASK_ID_ARG = "taskId";
    public static final String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Receives the scan-result action; missing extras become an empty bundle, so onScanBarcode
     * gets null.
     */
    private final android.content.BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String value_ = extras.getString("value");
            StepStockInFragment_.this.onScanBarcode(value_);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this fragment's notifier is installed, so its registration lands there.
        // It also runs before super.onCreate, so the arguments are already in fields when the
        // superclass runs, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_other_stockin only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and widget fields of the destroyed view; onViewChanged fills them
        // again for a new view.
        contentView_ = null;
        mListView = null;
        rbScanGoods = null;
        rbScanPos = null;
        positionEdit = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
        linePos = null;
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or with a key missing, the matching field keeps its existing value.
        if (args!= null) {
            if (args.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                // Read with getShort to match the builder's putShort; a value stored under this
                // key with another type would read back as 0.
                stockinWarehouse = args.getShort(STOCKIN_WAREHOUSE_ARG);
            }
            if (args.containsKey(STOCKIN_ZONE_ARG)) {
                stockinZone = args.getInt(STOCKIN_ZONE_ARG);
            }
            if (args.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args.getString(ORDER_REMARK_ARG);
            }
            if (args.containsKey(TASK_ID_ARG)) {
                taskId = args.getInt(TASK_ID_ARG);
            }
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so later setup can already read taskId,
        // warehouse, zone and remark.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StepStockInFragment_ .FragmentBuilder_ builder() {
        return new StepStockInFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds widgets by id, and any missing id leaves its field null.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.stockin_list));
        rbScanGoods = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods));
        rbScanPos = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos));
        positionEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        linePos = ((LinearLayout) hasViews.internalFindViewById(R.id.pos_line));
        if (mListView!= null) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Returning true consumes the long press, so no normal click follows it.
                    StepStockInFragment_.this.onItemLongClick(i);
                    return true;
                }

            }
            );
        }
        {
            // The position field is looked up again as a TextView for its text listener;
            // afterTextChange runs after every edit, including clears.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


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

                }
                );
            }
        }
        // one call per @AfterViews method in the hierarchy; both resolve to the override
        onInitUI();
        // Each call sets a new requestId and reruns the base setup, so the id kept is the one from
        // this second call.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and removing on pause means scans are handled only while this
        // screen is in the foreground.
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
        // Only request code 18 is acted on; any other code is left to the superclass call above.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StepStockInFragment_.FragmentBuilder_, StepStockInFragment>
    {


        @Override
        public StepStockInFragment build() {
            // build copies the builder's args bundle onto the new instance, and
            // injectFragmentArguments_ reads it during onCreate.
            StepStockInFragment_ fragment_ = new StepStockInFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public StepStockInFragment_ .FragmentBuilder_ stockinWarehouse(short stockinWarehouse) {
            // Stored as a short, so warehouse ids must fit a short's range of -32768 to 32767.
            args.putShort(StepStockInFragment_.STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public StepStockInFragment_ .FragmentBuilder_ stockinZone(int stockinZone) {
            args.putInt(StepStockInFragment_.STOCKIN_ZONE_ARG, stockinZone);
            return this;
        }

        public StepStockInFragment_ .FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(StepStockInFragment_.ORDER_REMARK_ARG, orderRemark);
            return this;
        }

        public StepStockInFragment_ .FragmentBuilder_ taskId(int taskId) {
            // The chained setters return the builder; for example,
            // builder().taskId(5).stockinZone(2).build() yields a fragment that has taskId 5 and
            // stockinZone 2 once onCreate has run.
            args.putInt(StepStockInFragment_.TASK_ID_ARG, taskId);
            return this;
        }

    }

}
