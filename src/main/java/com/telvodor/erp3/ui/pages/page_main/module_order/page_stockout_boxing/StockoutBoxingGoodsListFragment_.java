/*
 * Wraps StockoutBoxingGoodsListFragment with argument injection and view binding. Before the
 * parent's onCreate runs, init_ registers the fragment for view changes, reads mStockoutOrderInfo
 * from the arguments and sets mApp. The fragment's own notifier is current during that step. Once
 * the view is taken from the parent or inflated, onViewCreated triggers onViewChanged, which binds
 * lvStockoutList and then calls onInitUI. The builder's setter and injectFragmentArguments_ share
 * one key, so a fragment built with the order info sees it from onCreate onward.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutBoxingGoodsListFragment_ extends StockoutBoxingGoodsListFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder setter and the injection; if the two ever used different
     * strings, the order info would never arrive.
     */
    public final static String M_STOCKOUT_ORDER_INFO_ARG = "mStockoutOrderInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to the current notifier, so this fragment's
        // notifier is swapped in around it and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.erp3_layout_stockout_boxing_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // lvStockoutList is rebound in onViewChanged, so clearing it here keeps code from touching
        // a view of the destroyed hierarchy.
        lvStockoutList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.lvStockoutList = hasViews.internalFindViewById(R.id.lv_stockout_list);
        // onInitUI runs only after lvStockoutList is assigned; the field is null if the layout has
        // no lv_stockout_list.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // With no arguments or no such key, mStockoutOrderInfo is left unassigned here.
            if (args_.containsKey(M_STOCKOUT_ORDER_INFO_ARG)) {
                // The cast throws ClassCastException if something other than a
                // StockoutBoxingOrderInfo was stored under the key.
                mStockoutOrderInfo = (StockoutBoxingOrderInfo) args_.getSerializable(M_STOCKOUT_ORDER_INFO_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockoutBoxingGoodsListFragment> {

        @Override
        public StockoutBoxingGoodsListFragment build() {
            StockoutBoxingGoodsListFragment_ fragment_ = new StockoutBoxingGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public StockoutBoxingGoodsListFragment_.FragmentBuilder_ mStockoutOrderInfo(StockoutBoxingOrderInfo mStockoutOrderInfo) {
            // Stored as Serializable, so the order info must serialize completely whenever the
            // arguments are saved with the fragment state.
            args.putSerializable(M_STOCKOUT_ORDER_INFO_ARG, mStockoutOrderInfo);
            return this;
        }
    }
}
