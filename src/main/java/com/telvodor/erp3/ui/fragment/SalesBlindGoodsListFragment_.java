/*
 * Builds and wires a SalesBlindGoodsListFragment. A builder stores the blind-pick info as a
 * serializable argument, and onCreate reads it back and fetches the application instance.
 * onCreateView inflates the list layout when the parent returns no view. Once the view exists,
 * onViewCreated fires the notifier, which calls onViewChanged to look up the list view and then
 * run onInitUI, so the base class has its argument, application and list view set before its setup
 * code runs.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindGoodsListFragment_ extends SalesBlindGoodsListFragment
        implements HasViews, OnViewChangedListener {

    public static final String M_BLIND_PICK_INFO_ARG = "mBlindPickInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's own notifier means the listener registration made inside
        // init_ goes to it; the previous notifier is put back once creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, because every lookup goes
        // through the stored root view.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_blind_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and list references after the view is torn down keeps
        // internalFindViewById from searching a view that no longer exists.
        contentView_ = null;
        mLvBlindGoodsLsit = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so the list lookup and onInitUI, only after the parent's own
        // view setup has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLvBlindGoodsLsit = hasViews.internalFindViewById(R.id.lv_blind_goods_list);
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args__ = this.getArguments();
        // Without arguments, or without this key, mBlindPickInfo keeps whatever value it already
        // had.
        if (args__ != null) {
            if (args__.containsKey(M_BLIND_PICK_INFO_ARG)) {
                mBlindPickInfo = ((BlindPickInfo) args__.getSerializable(M_BLIND_PICK_INFO_ARG));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesBlindGoodsListFragment> {


        @Override
        public SalesBlindGoodsListFragment build() {
            // Instantiates this subclass rather than the base class, so argument injection and
            // view binding happen for the built fragment.
            SalesBlindGoodsListFragment_ fragment_ = new SalesBlindGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mBlindPickInfo(BlindPickInfo mBlindPickInfo) {
            // Stored under the same key that injectFragmentArguments_ reads back during onCreate.
            args.putSerializable(M_BLIND_PICK_INFO_ARG, mBlindPickInfo);
            return this;
        }
    }
}
