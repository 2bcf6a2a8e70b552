/*
 * Concrete fragment that carries out the wiring declared by annotations on
 * BatchPurchaseStockinFragment. It reads the fragment arguments, binds the application and views,
 * hooks the long-click handler, routes the settings result, and registers the scan receiver only
 * while resumed. View binding runs through an OnViewChangedNotifier: init_ registers this fragment
 * during onCreate, and onViewCreated fires the notifier, which binds the views and then calls
 * onInitUI. Callers create the fragment and its three arguments through FragmentBuilder_.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchPurchaseStockinFragment_
    extends BatchPurchaseStockinFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These bundle keys must match in both places: FragmentBuilder_ writes them and
     * injectFragmentArguments_ reads them.
     */
    public final static String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public final static String PROVIDER_ID_ARG = "providerId";
    public final static String ORDER_REMARK_ARG = "orderRemark";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the value extra of a scan broadcast and passes it to addStockinGoods; a broadcast
     * without extras is read from an empty Bundle, which yields a null value.
     */
    private final BroadcastReceiver addStockinGoodsReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            Bundle extras = extras_;
            if (extras_ == null) {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            addStockinGoods(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ runs, so registerOnViewChangedListener
        // attaches to it. The previous notifier is restored afterwards, so objects built later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so view lookups made then yield
        // null fields.
        if (contentView_ == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T view = ((T) contentView_.findViewById(id));
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the parent's view if one was made; otherwise the layout named on the annotation is
        // inflated.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root view and bound view fields so a destroyed view is not held while the
        // fragment instance lives on.
        contentView_ = null;
        mLvStockinList = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The application comes from its singleton accessor, not from the hosting activity.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so views are bound and onInitUI runs on each view creation, only
        // once the view exists.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static BatchPurchaseStockinFragment_.FragmentBuilder_ builder() {
        return new BatchPurchaseStockinFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLvStockinList = hasViews.internalFindViewById(R.id.stockin_list);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        goodsCount = hasViews.internalFindViewById(R.id.goods_count);
        numCount = hasViews.internalFindViewById(R.id.num_count);
        // A long-press forwards the adapter position to changeStockinNum and always reports the
        // click handled.
        if (mLvStockinList!= null) {
            mLvStockinList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                    changeStockinNum(position);
                    return true;
                }

            }
            );
        }
        // Runs after every view field is set, which onInitUI depends on.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments keep the field defaults: 0 for both ids and null for the remark.
        if (args!= null) {
            if (args.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                stockinWarehouse = args.getInt(STOCKIN_WAREHOUSE_ARG);
            }
            if (args.containsKey(PROVIDER_ID_ARG)) {
                providerId = args.getInt(PROVIDER_ID_ARG);
            }
            if (args.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args.getString(ORDER_REMARK_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on resume and removed on pause, so scans sent while paused
        // are not added.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addStockinGoodsReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addStockinGoodsReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the settings request code is routed; any other code does nothing beyond the
            // parent call.
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                this.onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BatchPurchaseStockinFragment_.FragmentBuilder_, BatchPurchaseStockinFragment>
    {


        @Override
        public BatchPurchaseStockinFragment build() {
            // Always builds this subclass so the injection above takes place, even though the
            // declared return type is the base class.
            BatchPurchaseStockinFragment_ fragment_ = new BatchPurchaseStockinFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BatchPurchaseStockinFragment_.FragmentBuilder_ stockinWarehouse(int stockinWarehouse) {
            args.putInt(STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
            return this;
        }

        public BatchPurchaseStockinFragment_.FragmentBuilder_ providerId(int providerId) {
            args.putInt(PROVIDER_ID_ARG, providerId);
            return this;
        }

        public BatchPurchaseStockinFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(ORDER_REMARK_ARG, orderRemark);
            return this;
        }

    }

}
