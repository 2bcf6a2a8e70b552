/*
 * Fragment for picking how to make an order: it supplies the layout, wires three clickable rows to
 * the parent's handlers and keeps a per-class bean map. onCreate installs this fragment's own
 * OnViewChangedNotifier so that init_ registers the fragment with it. onCreateView keeps the
 * parent's view or inflates fragment_make_order_select_type. onViewCreated fires the notifier, and
 * onViewChanged then binds the clicks and calls onInitUI. onDestroyView drops the view, so lookups
 * return null until a new view exists.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MakeOrderSelectTypeFragment_
        extends MakeOrderSelectTypeFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * build creates this subclass rather than the parent, so the view binding below runs.
     */
    public static MakeOrderSelectTypeFragment_.MakeOrderSelectTypeFragmentBuilder_ builder() {
        return new MakeOrderSelectTypeFragment_.MakeOrderSelectTypeFragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // The static call registers with whichever notifier is current, which is why onCreate
        // swaps in onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        return((T)beans_.get(clazz));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView has run or after onDestroyView has cleared
        // contentView_. The cast to T is unchecked, so a wrong type fails where the result is
        // used.
        if (view == null) {
            return null;
        }
        return((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the saved notifier afterwards keeps later registrations by other components
        // out of this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence. Only when the parent returns null is
        // the fixed layout inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_make_order_select_type, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View shopSalesView = hasViews.internalFindViewById(R.id.layout_shopSales);
        View logisticsTransportView = hasViews.internalFindViewById(R.id.layout_logisticsTransport);
        View makeOrderView = hasViews.internalFindViewById(R.id.layout_makeOrder);
        // Each row is skipped when its id is absent from the view, so a layout missing one of them
        // still binds the rest. onInitUI runs after the listeners are set, once for each new view.
        if (shopSalesView != null) {
            shopSalesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MakeOrderSelectTypeFragment_.this.getShopSales();
                }
            });
        }
        if (logisticsTransportView != null) {
            logisticsTransportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MakeOrderSelectTypeFragment_.this.getLogisticsTransport();
                }
            });
        }
        if (makeOrderView != null) {
            makeOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MakeOrderSelectTypeFragment_.this.makeOrderLikePC();
                }
            });
        }
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class MakeOrderSelectTypeFragmentBuilder_
            extends FragmentBuilder<MakeOrderSelectTypeFragment_.MakeOrderSelectTypeFragmentBuilder_, MakeOrderSelectTypeFragment>
    {

        @Override
        public MakeOrderSelectTypeFragment build() {
            MakeOrderSelectTypeFragment_ fragment_ = new MakeOrderSelectTypeFragment_();
            // args is the Bundle collected through FragmentBuilder, and it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
