/*
 * Subclass of StockCheckFragment that binds its views through the AndroidAnnotations notifier API.
 * onCreate registers it on its own OnViewChangedNotifier, and onCreateView keeps the content view,
 * falling back to the fragment_quick_qc layout. onViewCreated fires the notifier, so onViewChanged
 * fills viewPager and vpIndicator and then calls initView. onDestroyView clears the content view
 * and both view fields, so they are null between view lifecycles. FragmentBuilder_ returns
 * instances of this subclass carrying the builder's arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockCheckFragment_
    extends StockCheckFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ target this fragment's notifier. Restoring the
        // previous notifier afterwards keeps other components out of this binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_qc, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the view fields stops them from pointing into a destroyed view hierarchy.
        viewPager = null;
        vpIndicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockCheckFragment_.FragmentBuilder_ builder() {
        return new StockCheckFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        this.vpIndicator = hasViews.internalFindViewById(R.id.vp_indicator);
        // initView runs only after both fields are set from the current view.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StockCheckFragment_.FragmentBuilder_, StockCheckFragment>
    {

        @Override
        public StockCheckFragment build() {
            StockCheckFragment_ fragment_ = new StockCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
