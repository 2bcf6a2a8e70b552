/*
 * Hosts the print-label screen as a fragment subclass that fills in the parent's fields and views.
 * The nested builder writes the cart number, reverse flag and pick order into the arguments
 * bundle. During onCreate the fragment installs its own notifier, registers itself, and copies
 * those arguments and the application into inherited fields. onCreateView uses the parent's view
 * or inflates the layout. onViewCreated then fires the notifier, and onViewChanged binds views,
 * wires the three click handlers and finally calls onInitUI. onDestroyView drops every view
 * reference so nothing outlives the view.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPrintLabelFragment_
    extends SalesPrintLabelFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by the builder's setters and injectFragmentArguments_; renaming one
     * side alone silently stops that value from arriving.
     */
    public final static String CART_NO_ARG = "cartNo";
    public final static String IS_REVERSE_ARG = "isReverse";
    public final static String PICK_ORDER_ARG = "pickOrder";
    /**
     * Collects the listener registered in init_ and is fired exactly once per view creation, from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are only ever present here if putBean stored them; getBean returns null for any other
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    /**
     * The fragment builder for the arguments
     */
    public static SalesPrintLabelFragmentBuilder builder() {
        return new SalesPrintLabelFragmentBuilder();
    }

    /**
     * Must run while this instance's notifier is the installed one (see onCreate), otherwise the
     * registration would land on another notifier and onViewChanged would never be called.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        this.app = Erp3Application_.getInstance();
    }

    /**
     * Only keys actually present overwrite fields, so an omitted argument leaves the field at its
     * default (null for the order and cart, false for the reverse flag).
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(PICK_ORDER_ARG)) {
                this.pickOrder = ((SalesPickData) args_.getSerializable(PICK_ORDER_ARG));
            }
            if (args_.containsKey(CART_NO_ARG)) {
                this.cartNo = args_.getString(CART_NO_ARG);
            }
            if (args_.containsKey(IS_REVERSE_ARG)) {
                this.isReverse = args_.getBoolean(IS_REVERSE_ARG);
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returning null when no view exists is why onViewChanged null-checks every lookup before
        // attaching listeners.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for init_ and super.onCreate and then restored, so
        // registrations made in this window go to this fragment and not to whatever was active
        // before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; inflation is only the fallback, with
        // attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_print_label, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super so they never point at a destroyed view; the next
        // onViewChanged binds them again.
        super.onDestroyView();
        contentView_ = null;
        mPrinterInfoTextView = null;
        tvPrinterLogistics = null;
        printService = null;
        llPrintLogistics = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each listener is attached only if its view was found, and onInitUI runs last so it sees
        // every field already bound.
        mPrinterInfoTextView = ((TextView) hasViews.internalFindViewById(R.id.printer_info_tv));
        tvPrinterLogistics = ((TextView) hasViews.internalFindViewById(R.id.tv__logistics_list));
        printService = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_print));
        llPrintLogistics = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_logistics_bill));
        View view_commit = hasViews.internalFindViewById(R.id.btn_commit);
        if (mPrinterInfoTextView!= null) {
            mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPrintLabelFragment_.this.refreshPrinterList();
                }

            }
            );
        }
        if (tvPrinterLogistics!= null) {
            tvPrinterLogistics.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPrintLabelFragment_.this.refreshLogisticsList();
                }

            }
            );
        }
        if (view_commit!= null) {
            view_commit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPrintLabelFragment_.this.printOrder();
                }

            }
            );
        }
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super means the binding in onViewChanged runs once the base class has
        // finished its own view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class SalesPrintLabelFragmentBuilder
        extends FragmentBuilder<SalesPrintLabelFragmentBuilder, SalesPrintLabelFragment>
    {


        @Override
        public SalesPrintLabelFragment build() {
            // Arguments are attached before the fragment is returned, so injectFragmentArguments_
            // sees them when onCreate later runs.
            SalesPrintLabelFragment_ fragment_ = new SalesPrintLabelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with-method writes one key and returns the builder for chaining; a key never
         * written is simply not injected.
         */
        public SalesPrintLabelFragmentBuilder withCartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

        public SalesPrintLabelFragmentBuilder withReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        public SalesPrintLabelFragmentBuilder withPickOrder(SalesPickData pickOrder) {
            args.putSerializable(PICK_ORDER_ARG, pickOrder);
            return this;
        }

    }

}
