/*
 * Subclass that the builder creates in place of StockoutBoxedListFragment and that does the wiring
 * the parent's annotations declare. onCreate installs its own OnViewChangedNotifier around init_,
 * which registers this fragment as a listener, copies the mOrderId argument and sets mApp.
 * onViewCreated then fires that notifier, so onViewChanged looks up the views, binds the click and
 * checked-change handlers to the parent's methods and finally calls onInitUI. onDestroyView drops
 * the view references. The nested builder creates the fragment and stores the order id argument.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutBoxedListFragment_
        extends StockoutBoxedListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder's orderId and injectFragmentArguments_ must both use this key, or the id
     * silently stays 0.
     */
    public static final String M_ORDER_ID_ARG = "mOrderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returned one and otherwise inflates the list layout.
        // contentView_ is the root that internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.erp3_layout_stockout_boxing_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockoutBoxedListFragmentBuilder builder() {
        return new StockoutBoxedListFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView or after onDestroyView, which is why onViewChanged
        // null-checks each view it binds.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be released while the fragment
        // instance lives on. Code reading lvBoxList or tvPrinterInfo after this sees null.
        contentView_ = null;
        lvBoxList = null;
        tvPrinterInfo = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is bound, and onInitUI runs last, so onInitUI
        // and the methods it calls can use lvBoxList and tvPrinterInfo.
        lvBoxList = hasViews.internalFindViewById(R.id.lv_box_list);
        tvPrinterInfo = hasViews.internalFindViewById(R.id.tv_printer_info);
        View view_btn_return = hasViews.internalFindViewById(R.id.btn_return);
        View view_btn_print_box_info = hasViews.internalFindViewById(R.id.btn_print_box_info);
        View view_btn_print_box_list = hasViews.internalFindViewById(R.id.btn_print_box_list);
        CompoundButton view_cb_select_all = hasViews.internalFindViewById(R.id.cb_select_all);
        if (view_btn_return != null) {
            view_btn_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxedListFragment_.this.returnBoxGoods();
                }
            });
        }
        if (view_btn_print_box_info != null) {
            view_btn_print_box_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxedListFragment_.this.printBoxInfo();
                }
            });
        }
        if (view_btn_print_box_list != null) {
            view_btn_print_box_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxedListFragment_.this.printBoxList();
                }
            });
        }
        // The printer label also serves as the button that reloads the printer list.
        if (tvPrinterInfo != null) {
            tvPrinterInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockoutBoxedListFragment_.this.refreshPrinterList();
                }
            });
        }
        if (view_cb_select_all != null) {
            view_cb_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    StockoutBoxedListFragment_.this.clickSelectAll(isChecked);
                }
            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing bundle or key leaves mOrderId at its default of 0.
            if (args_.containsKey(M_ORDER_ID_ARG)) {
                mOrderId = args_.getInt(M_ORDER_ID_ARG);
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Beans are keyed by class. An absent key gives null, and the unchecked cast relies on
        // putBean having stored a value of that type.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class StockoutBoxedListFragmentBuilder
            extends FragmentBuilder<StockoutBoxedListFragmentBuilder, StockoutBoxedListFragment> {


        @Override
        public StockoutBoxedListFragment build() {
            // build always returns this subclass, so the wiring above applies. args holds whatever
            // the setter methods put in.
            StockoutBoxedListFragment_ fragment_ = new StockoutBoxedListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public StockoutBoxedListFragmentBuilder orderId(int orderId) {
            args.putInt(M_ORDER_ID_ARG, orderId);
            return this;
        }
    }
}
