/*
 * Extends MakeOrderSubmitFragment with argument injection, layout inflation, view binding and
 * click wiring for the order submit screen. A caller fills a SubmitFragmentBuilder. Its setters
 * store the customer, sale type and trade info in a Bundle, and build attaches that Bundle as the
 * fragment's arguments. In onCreate, init_ copies those arguments into the superclass fields and
 * sets mApp before the superclass runs. After onCreateView returns the view, onViewCreated fires
 * onViewChanged. That method looks up each view by id in contentView_, attaches listeners that
 * forward to the superclass handlers, and finally calls onInitUI. onDestroyView drops every view
 * reference, so a later view creation starts from nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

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

public final class MakeOrderSubmitFragment_ extends MakeOrderSubmitFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys. The builder setters write under these keys and injectFragmentArguments_ reads
     * the same keys back, so both sides must change together.
     */
    public final static String M_CUSTOMER_ARG = "mCustomer";

    public final static String M_SALE_TYPE_ARG = "mSaleType";

    public final static String M_TRADE_INFO_ARG = "mTradeInfo";
    /**
     * Per-fragment notifier. onCreate makes it current while init_ registers this fragment, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bean store for getBean and putBean, keyed by class. A class that was never put maps to null.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static SubmitFragmentBuilder builder() {
        return new SubmitFragmentBuilder();
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T)(contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
    }

    private void injectFragmentArguments_() {
        // Each field is set only when its key is present. A missing key leaves the superclass
        // default, so mSaleType keeps its initial value if setSaleType was never called.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_TRADE_INFO_ARG)) {
                mTradeInfo = ((TradeInfoVo) args.getSerializable(M_TRADE_INFO_ARG));
            }
            if (args.containsKey(M_SALE_TYPE_ARG)) {
                mSaleType = args.getInt(M_SALE_TYPE_ARG);
            }
            if (args.containsKey(M_CUSTOMER_ARG)) {
                mCustomer = ((CustomerDto) args.getSerializable(M_CUSTOMER_ARG));
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> classObj) {
        return ((T) this.beans_.get(classObj));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around init_ so the static registration in
        // init_ attaches to this fragment's notifier. init_ runs before super.onCreate so the
        // superclass already sees the injected arguments and mApp.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the submit layout when the superclass builds no view.
        // attachToRoot is false because the container attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.page_make_order_submit_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached views lets the destroyed hierarchy be released, and
        // internalFindViewById returns null until a new view exists.
        contentView_ = null;
        tvTypeNum = null;
        tvGoodsNum = null;
        tvAccountPrice = null;
        tvAccountInfo = null;
        tvGetGoodsType = null;
        llLogisticsInfo = null;
        tvChoosePrinter = null;
        cbPrintCash = null;
        llPrinterChoose = null;
        vLine = null;
        tvSettleMethod = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up in the inflated layout. Any id absent from it leaves the field
        // null.
        tvTypeNum = hasViews.internalFindViewById(R.id.tv_type_num);
        tvGoodsNum = hasViews.internalFindViewById(R.id.tv_goods_num);
        tvAccountPrice = hasViews.internalFindViewById(R.id.tv_account_price);
        tvAccountInfo = hasViews.internalFindViewById(R.id.tv_account_info);
        tvGetGoodsType = hasViews.internalFindViewById(R.id.tv_get_goods_type);
        llLogisticsInfo = hasViews.internalFindViewById(R.id.ll_logistics_info);
        tvChoosePrinter = hasViews.internalFindViewById(R.id.tv_choose_printer);
        cbPrintCash = hasViews.internalFindViewById(R.id.cb_print_cash);
        llPrinterChoose = hasViews.internalFindViewById(R.id.ll_printer_choose);
        vLine = hasViews.internalFindViewById(R.id.v_line);
        tvSettleMethod = hasViews.internalFindViewById(R.id.tv_settle_method);
        View view_account_info = hasViews.internalFindViewById(R.id.view_account_info);
        View view_settle_method = hasViews.internalFindViewById(R.id.view_settle_method);
        View btnConfirm = hasViews.internalFindViewById(R.id.btn_submit);
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids does not throw here.
        if (view_account_info != null) {
            view_account_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAccountInfo();
                }
            });
        }
        if (view_settle_method != null) {
            view_settle_method.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSettleMethod();
                }
            });
        }
        if (llPrinterChoose != null) {
            llPrinterChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPrinter();
                }
            });
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitInfo();
                }
            });
        }
        if (cbPrintCash != null) {
            cbPrintCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onCheckChange();
                }
            });
        }
        // Runs last so the superclass setup sees every view field already bound and every listener
        // in place.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after the superclass onViewCreated, by which point onCreateView has
        // set contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> void putBean(Class<T> classObj, T bean) {
        this.beans_.put(classObj, bean);
    }

    public static class SubmitFragmentBuilder
            extends FragmentBuilder<SubmitFragmentBuilder, MakeOrderSubmitFragment> {


        @Override
        public MakeOrderSubmitFragment build() {
            // Creates this subclass so the injection and binding above take place, while callers
            // receive it typed as MakeOrderSubmitFragment.
            MakeOrderSubmitFragment_ fragment_ = new MakeOrderSubmitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder so calls chain, e.g.
         * builder().setCustomer(c).setSaleType(1).build().
         */
        public SubmitFragmentBuilder setCustomer(CustomerDto arg) {
            args.putSerializable(M_CUSTOMER_ARG, arg);
            return this;
        }

        public SubmitFragmentBuilder setSaleType(int arg) {
            args.putInt(M_SALE_TYPE_ARG, arg);
            return this;
        }

        public SubmitFragmentBuilder setTradeInfo(TradeInfoVo arg) {
            args.putSerializable(M_TRADE_INFO_ARG, arg);
            return this;
        }

    }

}
