/*
 * Runs the lifecycle wiring for QuickPurchaseStockinFragment. onCreate runs init_, which registers
 * for view callbacks, copies the fragment arguments into fields and sets app, before the
 * superclass onCreate runs. onViewCreated then fires onViewChanged, which looks up the list and
 * counter views, hooks list long-presses to changeStockinNum and calls onInitUI. While the
 * fragment is resumed, "android.intent.action.SCANRESULT" local broadcasts pass their "value"
 * extra to addStockinGoods. Activity results go to onAddGiftResult or onGoodsShowSet by request
 * code. FragmentBuilder_ puts the arguments into the bundle that injectFragmentArguments_ reads
 * back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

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

@SuppressWarnings("unused")
public final class QuickPurchaseStockinFragment_
    extends QuickPurchaseStockinFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys read from the result extras for request code 52.
     */
    public final static String BATCH_ID_EXTRA = "batchId";
    public final static String BATCH_NO_EXTRA = "batchNo";
    /**
     * Argument keys shared by FragmentBuilder_ when writing and injectFragmentArguments_ when
     * reading.
     */
    public final static String PROVIDER_ID_ARG = "providerId";
    public final static String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
    public final static String IS_DEFECT_ARG = "isDefect";
    public final static String ORDER_REMARK_ARG = "orderRemark";
    public final static String OPERATE_TYPE_ARG = "operateType";
    public final static String CHOOSE_EVERY_ARG = "chooseEvery";
    public final static String M_ZONE_ID_ARG = "mZoneId";
    private View contentView_;
    /**
     * Per-instance notifier that delivers onViewChanged once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Gets the scan action added in init_; used when registering the receiver in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver addStockinGoodsReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast has no extras, an empty bundle is used, so goodsId is null.
            Bundle extras_ = (intent.getExtras()!= null)?intent.getExtras():new Bundle();
            String goodsId = extras_.getString(VALUE_EXTRA);
            QuickPurchaseStockinFragment_.this.addStockinGoods(goodsId);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ registers with it, then restores the
        // previous one so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is null.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it gives one; otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references when the view is destroyed; onViewChanged assigns them again for
        // the next view.
        contentView_ = null;
        mLvStockinList = null;
        mEmptyView = null;
        goodsCount = null;
        numCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after the superclass call so the views can be looked up; this triggers
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuickPurchaseStockinFragment_.FragmentBuilder_ builder() {
        return new QuickPurchaseStockinFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these may be null if the layout lacks the id; only the list is checked before
        // use.
        mLvStockinList = ((ListView) hasViews.internalFindViewById(R.id.stockin_list));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        if (mLvStockinList!= null) {
            mLvStockinList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    QuickPurchaseStockinFragment_.this.changeStockinNum(position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        // Runs only after the view fields above are assigned, so onInitUI can use them.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // A field is overwritten only when its key is present; absent keys leave the field's
        // existing value.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(STOCKIN_WAREHOUSE_ARG)) {
                stockinWarehouse = args_.getInt(STOCKIN_WAREHOUSE_ARG);
            }
            if (args_.containsKey(PROVIDER_ID_ARG)) {
                providerId = args_.getInt(PROVIDER_ID_ARG);
            }
            if (args_.containsKey(IS_DEFECT_ARG)) {
                isDefect = args_.getBoolean(IS_DEFECT_ARG);
            }
            if (args_.containsKey(ORDER_REMARK_ARG)) {
                orderRemark = args_.getString(ORDER_REMARK_ARG);
            }
            if (args_.containsKey(OPERATE_TYPE_ARG)) {
                operateType = args_.getInt(OPERATE_TYPE_ARG);
            }
            if (args_.containsKey(CHOOSE_EVERY_ARG)) {
                chooseEvery = args_.getBoolean(CHOOSE_EVERY_ARG);
            }
            if (args_.containsKey(M_ZONE_ID_ARG)) {
                mZoneId = args_.getInt(M_ZONE_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only between onResume and onPause, so scans while paused do not
        // reach addStockinGoods.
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
            case 52:
                // A null result intent gives an empty bundle, so the batch number is null and the
                // batch id 0; resultCode is passed on for the callee to judge.
                Bundle extras_ = (data!= null && data.getExtras() != null)?data.getExtras():new Bundle();
                QuickPurchaseStockinFragment_.this.onAddGiftResult(resultCode, extras_.getString(BATCH_NO_EXTRA),extras_.getInt(BATCH_ID_EXTRA));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                QuickPurchaseStockinFragment_.this.onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    /**
     * Chain setter calls, then build(); each setter writes one argument key.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder <QuickPurchaseStockinFragment_.FragmentBuilder_, QuickPurchaseStockinFragment>
    {


        @Override
        public QuickPurchaseStockinFragment build() {
            // Builds the underscored subclass so that onCreate runs init_ and reads the arguments
            // back.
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

        public QuickPurchaseStockinFragment_.FragmentBuilder_ isDefect(boolean isDefect) {
            args.putBoolean(IS_DEFECT_ARG, isDefect);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString(ORDER_REMARK_ARG, orderRemark);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ operateType(int operateType) {
            args.putInt(OPERATE_TYPE_ARG, operateType);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ chooseEvery(boolean chooseEvery) {
            args.putBoolean(CHOOSE_EVERY_ARG, chooseEvery);
            return this;
        }

        public QuickPurchaseStockinFragment_.FragmentBuilder_ mZoneId(int mZoneId) {
            args.putInt(M_ZONE_ID_ARG, mZoneId);
            return this;
        }

    }

}
