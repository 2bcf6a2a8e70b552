/*
 * Hooks SalesPrintFragment into the fragment lifecycle for AndroidAnnotations. onCreate reads the
 * fragment arguments and the application object. onCreateView inflates the layout when the base
 * class supplies no view. Once the view exists, onViewChanged finds the annotated views, attaches
 * the click handlers and only then runs onInitUI. The static builder packs arguments into a Bundle
 * under the same keys injectFragmentArguments_ reads back, and onDestroyView clears the view
 * fields until the next bind.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPrintFragment_ extends SalesPrintFragment implements HasViews, OnViewChangedListener {

    /**
     * These key strings must match the ones used by the builder and by injectFragmentArguments_.
     */
    public static final String LACK_GOODS_ORDER_ARG = "lackGoodsOrder";
    public static final String PICK_ORDER_ID_ARG = "pickOrderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the listener registration in init_ lands on it,
        // then restores the previous notifier after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, which makes onViewChanged skip
        // listener setup for missing views.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the base class returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_print, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so nothing refers to the destroyed view hierarchy; they are
        // looked up again when a new view is created.
        contentView_ = null;
        mPrinterInfoTextView = null;
        mLackGoodsListView = null;
        printerOrder = null;
        mLlPrintButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate runs, so they are already set for any
        // base-class setup.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after onCreateView has stored contentView_, so internalFindViewById
        // can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesPrintFragment_.FragmentBuilder_ builder() {
        return new SalesPrintFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPrinterInfoTextView = ((TextView) hasViews.internalFindViewById(R.id.printer_info));
        mLackGoodsListView = ((ListView) hasViews.internalFindViewById(R.id.lv_lack_goods_list));
        printerOrder = ((Button) hasViews.internalFindViewById(R.id.print_order));
        mLlPrintButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_button));
        if (mPrinterInfoTextView != null) {
            mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPrintFragment_.this.refreshPrinterList();
                }
            });
        }
        if (printerOrder != null) {
            printerOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPrintFragment_.this.printOrder();
                }
            });
        }
        // Runs last, after every view field and click listener is in place, because onInitUI
        // writes to the list and the printer label.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the defaults: lackGoodsOrder null and pickOrderId 0.
        if (args_ != null) {
            if (args_.containsKey("lackGoodsOrder")) {
                lackGoodsOrder = ((LackGoodsOrder) args_.getSerializable("lackGoodsOrder"));
            }
            if (args_.containsKey("pickOrderId")) {
                pickOrderId = (args_.getInt("pickOrderId"));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SalesPrintFragment_.FragmentBuilder_, SalesPrintFragment> {

        @Override
        public SalesPrintFragment build() {
            SalesPrintFragment_ fragment_ = new SalesPrintFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesPrintFragment_.FragmentBuilder_ lackGoodsOrder(LackGoodsOrder lackGoodsOrder) {
            args.putSerializable("lackGoodsOrder", lackGoodsOrder);
            return this;
        }

        public SalesPrintFragment_.FragmentBuilder_ pickOrderId(int pickOrderId) {
            args.putInt("pickOrderId", pickOrderId);
            return this;
        }
    }
}
