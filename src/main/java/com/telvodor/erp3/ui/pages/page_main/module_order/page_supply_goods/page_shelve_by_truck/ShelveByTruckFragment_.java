package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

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

public final class ShelveByTruckFragment_ extends ShelveByTruckFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans put by class through putBean; getBean returns null for any class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static ShelveByTruckFragmentBuilder builder() {
        return new ShelveByTruckFragmentBuilder();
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
        // The swap makes init_'s static registration target this fragment's notifier; the previous
        // notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent's onCreateView yields null; the container is passed for
            // layout parameters without attaching.
            contentView_ = inflater.inflate(2131493285, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared with the view so stale views are not held or touched after the view tree is torn
        // down.
        tvDownShelve = null;
        tvUpShelve = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDownShelve = (TextView) hasViews.internalFindViewById(R.id.tv_down_shelve);
        // Unlike the step fragment, the up-shelve view is stored in the tvUpShelve field, so the
        // parent can use it after binding.
        tvUpShelve = (TextView) hasViews.internalFindViewById(R.id.tv_up_shelve);
        if (tvDownShelve != null) {
            tvDownShelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShelveByTruckFragment_.this.toDoneShelve();
                }
            });
        }
        if (tvUpShelve != null) {
            tvUpShelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShelveByTruckFragment_.this.toUpShelve();
                }
            });
        }
        // Called only after both fields and listeners are set; views missing from the layout
        // remain null.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class ShelveByTruckFragmentBuilder extends FragmentBuilder < ShelveByTruckFragmentBuilder , ShelveByTruckFragment > {
        @Override
        public ShelveByTruckFragment build() {
            ShelveByTruckFragment_ fragment_ = new ShelveByTruckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
