/*
 * A fragment subclass that connects SalesBlindGoodsListFragment to the AndroidAnnotations view
 * runtime. onCreate sets the BlindPickInfo argument and the application instance before the
 * parent's onCreate runs. onCreateView uses the parent's view, or else inflates the blind goods
 * list layout. onViewCreated then fires onViewChanged, which binds the list view and calls
 * onInitUI. The builder puts the pick info into the arguments bundle that the fragment reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindGoodsListFragment_
        extends SalesBlindGoodsListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The Bundle key shared by the builder, which writes the pick info, and
     * injectFragmentArguments_, which reads it.
     */
    public static final String M_BLIND_PICK_INFO_ARG = "mBlindPickInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static SalesBlindGoodsListBuilder builder() {
        return new SalesBlindGoodsListBuilder();
    }

    /**
     * Registers this fragment on whichever notifier is current, which onCreate has just set to
     * this instance's own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no key, mBlindPickInfo keeps its existing value.
        if (args != null) {
            if (args.containsKey(M_BLIND_PICK_INFO_ARG)) {
                mBlindPickInfo = (BlindPickInfo) args.getSerializable(M_BLIND_PICK_INFO_ARG);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so view lookups made at those
        // times return null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ attach here;
        // the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the parent's onCreate already sees mBlindPickInfo
        // and app.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.fragment_sales_blind_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the reference stops a destroyed view from being used; the next view cycle binds
        // it again.
        mLvBlindGoodsLsit = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no such id, the field becomes null.
        mLvBlindGoodsLsit = (ListView) hasViews.internalFindViewById(R.id.lv_blind_goods_lsit);
        // onInitUI runs after binding on every new view, so it can rely on mLvBlindGoodsLsit.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class SalesBlindGoodsListBuilder
            extends FragmentBuilder<SalesBlindGoodsListBuilder, SalesBlindGoodsListFragment> {

        @Override
        public SalesBlindGoodsListFragment build() {
            // The new fragment is this subclass, so all the lifecycle wiring above applies to it.
            SalesBlindGoodsListFragment_ fragment_ = new SalesBlindGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesBlindGoodsListBuilder blindPickInfo(BlindPickInfo blindPickInfo) {
            args.putSerializable(M_BLIND_PICK_INFO_ARG, blindPickInfo);
            return this;
        }

    }

}
