/*
 * Wires BaseOtherStockinFragment to Android. It reads fragment arguments into fields, binds views
 * once the view exists, attaches long-click and text-change listeners, registers the scan receiver
 * while resumed, and forwards activity result 18. onCreate installs its own OnViewChangedNotifier
 * so that init_ registers this instance; onViewCreated then fires it, which binds views and calls
 * onInitUI. onDestroyView nulls the view fields so that null checks such as the one in setNumInfo
 * skip stale views. FragmentBuilder_ creates instances whose arguments use the keys that the
 * injector reads.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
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

public final class BaseOtherStockinFragment_
    extends BaseOtherStockinFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; they must match the strings used by injectFragmentArguments_ and
     * FragmentBuilder_.
     */
    public final static String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public final static String STOCKIN_ZONE_ARG = "stockinZone";
    public final static String ORDER_REMARK_ARG = "orderRemark";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that registration in init_ attaches to it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null and leave bound fields null.
        if (contentView_ == null) {
            return null;
        } else {
            return ((T) contentView_.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if one exists; otherwise inflates the layout without attaching
        // it, letting the container supply layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views after super.onDestroyView lets base-class null checks detect a
        // destroyed view.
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

    /**
     * Arguments are injected during onCreate, before any view exists, so onInitUI sees stockinZone
     * and stockinWarehouse.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The action matches the @Receiver declaration on onScanBarcode.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds views and then runs onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseOtherStockinFragment_.FragmentBuilder_ builder() {
        return new BaseOtherStockinFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is bound by id; an id missing from the layout leaves its field null.
        this.mListView = ((ListView) hasViews.internalFindViewById(R.id.stockin_list));
        this.rbScanGoods = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods));
        this.rbScanPos = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos));
        this.positionEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
        this.mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        this.goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        this.numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        this.linePos = ((LinearLayout) hasViews.internalFindViewById(R.id.pos_line));
        if (mListView != null) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    BaseOtherStockinFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press.
                    return true;
                }

            }
            );
        }
        // The position field is looked up as a TextView only to attach the watcher; only
        // afterTextChanged forwards to the base class.
        TextView view_stock_in_position_edit = ((TextView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
        if (view_stock_in_position_edit!= null) {
            view_stock_in_position_edit.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    BaseOtherStockinFragment_.this.afterTextChange();
                }

            }
            );
        }
        // Runs last so that every field onInitUI touches is already bound.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // A missing key leaves the field's default: stockinZone 0 (user-picked positions),
        // stockinWarehouse 0 and orderRemark null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("stockinWarehouse")) {
                stockinWarehouse = args_.getShort("stockinWarehouse");
            }
            if (args_.containsKey("stockinZone")) {
                stockinZone = args_.getInt("stockinZone");
            }
            if (args_.containsKey("orderRemark")) {
                orderRemark = args_.getString("orderRemark");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so scans made while the screen is in the background are
        // not delivered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_ , intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 18 is forwarded, and resultCode is not checked, so the mask is reloaded
            // however the settings screen closes.
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // Without extras, an empty bundle is used, so the barcode passed on is null.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String barcode = extras_.getString(VALUE_EXTRA);
            BaseOtherStockinFragment_.this.onScanBarcode(barcode);
        }
    }
    ;
    /**
     * Field initializers run before onCreate, so the filter exists when init_ adds the action.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static class FragmentBuilder_
        extends FragmentBuilder<BaseOtherStockinFragment_.FragmentBuilder_, BaseOtherStockinFragment>
    {


        @Override
        public BaseOtherStockinFragment build() {
            // Each build creates a new instance carrying the arguments set so far.
            BaseOtherStockinFragment_ fragment_ = new BaseOtherStockinFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value under the key that injectFragmentArguments_ reads, and
         * returns the builder for chaining.
         */
        public BaseOtherStockinFragment_.FragmentBuilder_ stockinWarehouse(short stockinWarehouse) {
            args.putShort("stockinWarehouse", stockinWarehouse);
            return this;
        }

        public BaseOtherStockinFragment_.FragmentBuilder_ stockinZone(int stockinZone) {
            args.putInt("stockinZone", stockinZone);
            return this;
        }

        public BaseOtherStockinFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString("orderRemark", orderRemark);
            return this;
        }

    }

}
