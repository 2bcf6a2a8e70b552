/*
 * Binds the pick-or-sort choice screen to its superclass. onCreate puts this fragment's own view
 * notifier in place while init_ registers the fragment as a listener, then puts the previous
 * notifier back. onCreateView uses the superclass view, or inflates the layout if there is none.
 * onViewCreated then fires onViewChanged, which finds the two text views, sends their clicks to
 * toPickGoods or toSortGoods and calls onInitUI. onDestroyView drops the view references, and the
 * builder creates instances that carry their arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPickOrSortTypeFragment_
        extends SalesPickOrSortTypeFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view that internalFindViewById searches. It is set in onCreateView and cleared in
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for the BeanHolder interface. Nothing is checked on put, so a second put for the
     * same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static SalesPickOrSortTypeFragmentBuilder builder() {
        return new SalesPickOrSortTypeFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Before onCreateView or after onDestroyView there is no root view, so every lookup
        // returns null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before init_ so the listener lands in this fragment's notifier.
        // Restoring the previous notifier afterwards keeps it from catching registrations made by
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is only a fallback for when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sales_batch_pick_or_sort, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the bound views so the fragment holds no references to a destroyed view tree.
        mPickGoods = null;
        mSortGoods = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPickGoods = hasViews.internalFindViewById(R.id.tv_batch_pick);
        mSortGoods = hasViews.internalFindViewById(R.id.tv_batch_sort);
        // If the layout has no view with this id, the lookup returns null and no listener is
        // attached.
        if (mPickGoods != null) {
            mPickGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickOrSortTypeFragment_.this.toPickGoods();
                }
            });
        }
        if (mSortGoods != null) {
            mSortGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickOrSortTypeFragment_.this.toSortGoods();
                }
            });
        }
        // Runs only after both views are bound, so onInitUI can use them.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts onViewChanged only once the superclass has finished handling the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class SalesPickOrSortTypeFragmentBuilder
            extends FragmentBuilder<SalesPickOrSortTypeFragmentBuilder, SalesPickOrSortTypeFragment> {

        @Override
        public SalesPickOrSortTypeFragment build() {
            SalesPickOrSortTypeFragment_ fragment_ = new SalesPickOrSortTypeFragment_();
            // Passes the arguments collected by the builder on to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
