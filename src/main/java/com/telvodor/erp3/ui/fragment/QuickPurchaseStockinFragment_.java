/*
 * Adds to the quick purchase stock-in fragment the wiring its annotations describe. onCreate reads
 * the warehouse, provider and remark from the arguments and registers on this instance's notifier.
 * onViewCreated then binds the list and counter views, attaches the long-press handler and calls
 * onInitUI. Scan results arrive through the local broadcast manager while the fragment is resumed
 * and go to addStockinGoods. Activity results with request code 18 go to onGoodsShowSet, and the
 * nested builder writes the same argument keys that the injection reads.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickPurchaseStockinFragment_
        extends QuickPurchaseStockinFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These argument keys are shared by the builder setters and injectFragmentArguments_. Renaming
     * one side alone would leave the field at its default.
     */
    public static final String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public static final String PROVIDER_ID_ARG = "providerId";
    public static final String ORDER_REMARK_ARG = "orderRemark";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this instance's notifier while it is swapped in. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // View references are dropped because the fragment may outlive its view. onViewChanged
        // binds them again.
        mLvStockinList = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected during onCreate, before onViewCreated runs onInitUI and before
        // any scan or submit reads these fields.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuickPurchaseStockinFragment_.FragmentBuilder_ builder() {
        return new QuickPurchaseStockinFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLvStockinList = hasViews.internalFindViewById(R.id.stockin_list);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        goodsCount = hasViews.internalFindViewById(R.id.goods_count);
        numCount = hasViews.internalFindViewById(R.id.num_count);
        if (mLvStockinList != null) {
            mLvStockinList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position goes to changeStockinNum, which ignores rows past the list end.
                    // Returning true consumes the long press, so no item click follows it.
                    QuickPurchaseStockinFragment_.this.changeStockinNum(position);
                    return true;
                }
            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments, or with a key missing, the field keeps its default: 0 for the ids and
        // null for the remark.
        if (args_ != null) {
            if (args_.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                stockinWarehouse = args_.getInt(STOCKIN_WAREHOUSE_ARG);
            }
            if (args_.containsKey(PROVIDER_ID_ARG)) {
                providerId = args_.getInt(PROVIDER_ID_ARG);
            }
            if (args_.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args_.getString(ORDER_REMARK_ARG);
            }
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver addStockinGoodsReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty Bundle, so a broadcast without a value passes null to
            // addStockinGoods.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String scan_result_message = extras.getString(VALUE_EXTRA);
            QuickPurchaseStockinFragment_.this.addStockinGoods(scan_result_message);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the local broadcast manager, so only broadcasts sent in-process through it
        // arrive here. This differs from the stock-out fragment, which registers on the activity.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addStockinGoodsReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addStockinGoodsReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 18 calls onGoodsShowSet whatever the result code, so the settings are
            // re-read even after the settings screen is cancelled.
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<QuickPurchaseStockinFragment_.FragmentBuilder_, QuickPurchaseStockinFragment> {

        @Override
        public QuickPurchaseStockinFragment build() {
            // Creates this subclass so the wiring above applies. args holds the values written by
            // the setters below, which injectFragmentArguments_ reads back in onCreate.
            QuickPurchaseStockinFragment_ fragment_ = new QuickPurchaseStockinFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ stockinWarehouse(int stockinWarehouse) {
            args.putInt(STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ providerId(int providerId) {
            args.putInt(PROVIDER_ID_ARG, providerId);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(ORDER_REMARK_ARG, orderRemark);
            return this;
        }
    }
}
