/*
 * Subclass that carries out the wiring declared by the annotations on
 * DistributeGoodsByCaseFragment. onCreate injects the zone argument and the application,
 * onCreateView inflates the layout, and onViewCreated triggers onViewChanged. onViewChanged finds
 * the views, attaches the click and long-click listeners, then calls onInitUI. A local receiver
 * for scan results is registered only between onResume and onPause, view references are cleared in
 * onDestroyView, and instances are built through builder(), which stores mZoneId in the arguments
 * bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistributeGoodsByCaseFragment_
        extends DistributeGoodsByCaseFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds only the scan-result action, added in init_.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();
    private View contentView_;
    /**
     * Bundle key shared by Builder.mZoneId and injectFragmentArguments_.
     */
    public static final String M_ZONE_ID_ARG = "mZoneId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * A broadcast without extras is treated as an empty bundle, so onScanBarcode receives null
     * rather than getString being called on a null bundle.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String barcode;
            barcode = extras.getString("value");
            DistributeGoodsByCaseFragment_.this.onScanBarcode(barcode);
        }
    };

    public static DistributeGoodsByCaseFragment_.Builder builder() {
        return new DistributeGoodsByCaseFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ land on it, and the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and the application are injected before super.onCreate, so mZoneId and mApp
        // are set before any later lifecycle code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter_.addAction("android.intent.action.SCANRESULT");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the parent returns no view, and contentView_ is the view
        // that internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_distribute_goods_case, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only once the view exists, so the view lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the view hierarchy be released while the fragment object
        // itself stays alive.
        contentView_ = null;
        tvEmptyView = null;
        lvCaseList = null;
        btAddGoods = null;
        llTableHead = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans reach the fragment only while it is resumed, and onPause unregisters the receiver
        // to match.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class Builder
            extends FragmentBuilder<DistributeGoodsByCaseFragment_.Builder, DistributeGoodsByCaseFragment> {

        @Override
        public DistributeGoodsByCaseFragment build() {
            DistributeGoodsByCaseFragment_ fragment_ =
                    new DistributeGoodsByCaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DistributeGoodsByCaseFragment_.Builder mZoneId(int mZoneId) {
            // If this is never called the key is absent and mZoneId keeps its default of 0.
            args.putInt(M_ZONE_ID_ARG, mZoneId);
            return this;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvEmptyView = hasViews.internalFindViewById(R.id.tv_empty_case);
        lvCaseList = hasViews.internalFindViewById(R.id.lv_cases);
        btAddGoods = hasViews.internalFindViewById(R.id.btn_add_goods);
        llTableHead = hasViews.internalFindViewById(R.id.ll_table_head);

        if (btAddGoods != null) {
            btAddGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DistributeGoodsByCaseFragment_.this.addGoods();
                }
            });
        }

        if (lvCaseList != null) {
            lvCaseList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DistributeGoodsByCaseFragment_.this.onClickDeleteCase(position);
                    // Returning true consumes the long press so no ordinary click follows.
                    return true;
                }
            });
        }

        // onInitUI runs last, after every view field has been assigned.
        onInitUI();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_ZONE_ID_ARG)) {
                mZoneId = args_.getInt(M_ZONE_ID_ARG);
            }
        }
    }
}
