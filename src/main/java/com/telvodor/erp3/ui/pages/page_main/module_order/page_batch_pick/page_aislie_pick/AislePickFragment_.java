/*
 * Subclass that carries out the fragment's annotations: it injects the fragment arguments and
 * application object, finds the views, attaches the click handlers and then calls onInitUI.
 * onCreate registers it with its own view-change notifier, and onViewCreated fires that notifier.
 * As a result, view lookup and onInitUI run after each view creation. The nested builder writes
 * arguments under the same keys that injectFragmentArguments_ reads. beans_ is a simple
 * per-instance store from class to object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_aislie_pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public final class AislePickFragment_
    extends AislePickFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so both sides must
     * use the same values.
     */
    public final static String ZONE_ID_ARG = "zoneId";
    public final static String SALES_PICK_ORDER_ARG = "salesPickOrder";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is swapped in only while init_ and super.onCreate run, so the listener
        // registered in init_ lands on this fragment's notifier. The previous notifier is then
        // restored.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_aisle_pick, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which looks up the views, wires the clicks and calls onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the destroyed view tree is not held. They are set again on the
        // next onViewChanged.
        contentView_ = null;
        tvPrinterInfo = null;
        tvOrderTotalNum = null;
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Fields change only for keys that are present; a missing key keeps the field's current
        // value.
        if (args!= null) {
            if (args.containsKey(SALES_PICK_ORDER_ARG)) {
                salesPickOrder = ((SalesPickData) args.getSerializable(SALES_PICK_ORDER_ARG));
            }
            if (args.containsKey(ZONE_ID_ARG)) {
                zoneId = (args.getInt(ZONE_ID_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPrinterInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_printer_info));
        tvOrderTotalNum = ((TextView) hasViews.internalFindViewById(R.id.tv_order_total_num));
        View view_btn_print_order = (hasViews.internalFindViewById(R.id.btn_print_order));
        View view_btn_go_pick = (hasViews.internalFindViewById(R.id.btn_go_pick));
        // Each view is null-checked, so a layout without one of these ids simply gets no handler.
        if (tvPrinterInfo!= null) {
            tvPrinterInfo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AislePickFragment_.this.refreshPrinterList();
                }

            }
            );
        }
        if (view_btn_print_order!= null) {
            view_btn_print_order.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AislePickFragment_.this.printOrder();
                }

            }
            );
        }
        if (view_btn_go_pick!= null) {
            view_btn_go_pick.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AislePickFragment_.this.goPickGoods();
                }

            }
            );
        }
        // Called last, after every view field and click handler is set.
        onInitUI();
    }

    public static AislePickFragmentBuilder builder() {
        return new AislePickFragmentBuilder();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast. Returns null when nothing was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class AislePickFragmentBuilder
        extends FragmentBuilder<AislePickFragmentBuilder, AislePickFragment>
    {


        @Override
        public AislePickFragment build() {
            // Always builds this subclass, so the argument injection and view wiring above take
            // effect.
            AislePickFragment_ fragment_ = new AislePickFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AislePickFragmentBuilder setSalesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;
        }

        public AislePickFragmentBuilder setZoneId(int zoneId) {
            args.putInt(ZONE_ID_ARG, zoneId);
            return this;
        }

    }

}
