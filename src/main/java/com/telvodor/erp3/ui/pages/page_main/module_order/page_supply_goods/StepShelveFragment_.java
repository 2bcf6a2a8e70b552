/*
 * Adds AndroidAnnotations view wiring to StepShelveFragment. It inflates a layout when the parent
 * supplies no view, finds the views the parent uses, and routes their taps to the parent's
 * actions. Calls run onCreate, which registers this object as a listener, then onCreateView, then
 * onViewCreated, whose notifier reaches onViewChanged. contentView_ is shared by onCreateView,
 * internalFindViewById and onDestroyView. Instances come from the nested builder, which attaches
 * the argument bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepShelveFragment_ extends StepShelveFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static StepShelveFragmentBuilder builder() {
        return new StepShelveFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this object's
        // notifier is swapped in first and the earlier one is restored after super.onCreate;
        // otherwise the listener would land elsewhere and onViewChanged would never run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates this layout only when the parent returns no view; attachToRoot is false
            // because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(2131493285, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the old view tree be freed, and internalFindViewById
        // returns null until a new view is created.
        contentView_ = null;
        rlSecondType = null;
        tvDownShelve = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlSecondType = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_second_type);
        tvDownShelve = (TextView) hasViews.internalFindViewById(R.id.tv_down_shelve);
        // Kept only in a local to attach its listener; unlike tvDownShelve it is not stored in a
        // field.
        View view_id_tv_up_shelve = hasViews.internalFindViewById(R.id.tv_up_shelve);
        if (tvDownShelve != null) {
            tvDownShelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StepShelveFragment_.this.toDoneShelve();
                }
            });
        }
        if (view_id_tv_up_shelve != null) {
            view_id_tv_up_shelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StepShelveFragment_.this.toUpShelve();
                }
            });
        }
        // Runs after binding, so the parent's setup can use rlSecondType and tvDownShelve, which
        // are null if the layout lacks them.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the parent's own onViewCreated finishes before views are bound and
        // onInitUI fires.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class StepShelveFragmentBuilder extends FragmentBuilder < StepShelveFragmentBuilder , StepShelveFragment > {
        @Override
        public StepShelveFragment build() {
            StepShelveFragment_ fragment_ = new StepShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
