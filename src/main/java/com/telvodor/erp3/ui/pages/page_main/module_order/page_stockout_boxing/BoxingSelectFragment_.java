/*
 * Subclass that wires BoxingSelectFragment to its views, clicks, app instance and scan broadcasts.
 * In onCreate it sets its own view-change notifier, injects the application and prepares the scan
 * intent filter. onCreateView keeps the root view for lookups. onViewCreated then fires
 * onViewChanged, which finds the three views, attaches the button click and finally calls
 * onInitUI. The scan receiver is registered with LocalBroadcastManager in onResume and removed in
 * onPause, so scans reach onScanBarcode only while the page is resumed. Builder creates instances
 * of this subclass so that the wiring is in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoxingSelectFragment_
        extends BoxingSelectFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered during onCreate so that only this fragment is told when its
     * views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by internalFindViewById. It is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Takes the "value" extra from a scan broadcast and hands it to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras yields a null barcode. onScanBarcode then ignores it
            // through its empty check, unless a request is pending, in which case the warning
            // comes first.
            Bundle intentExtras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String barcode = intentExtras.getString("value");
            BoxingSelectFragment_.this.onScanBarcode(barcode);
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, so that
     * registerOnViewChangedListener attaches this fragment to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return (T) beans_.get(beanType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Any view lookup before the view exists, or after it is destroyed, returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in this fragment's notifier, register and inject, run the base
        // onCreate, then restore the previous notifier so that other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If the base class supplies no view, the page layout is inflated here without attaching
        // it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.page_stockout_boxing_order_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root and view references so the destroyed views are not kept. They are set
        // again on the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        ceScanPickOrder = null;
        btnGetOrder = null;
        rvOrderList = null;
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no scan is handled once the page starts to
        // pause.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, which pairs with the removal in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks the id. The button listener is guarded
        // for this, but onInitUI is called in any case.
        ceScanPickOrder = (ClearEditView) hasViews.internalFindViewById(R.id.ce_scan_pick_order);
        btnGetOrder = (Button) hasViews.internalFindViewById(R.id.btn_get_order);
        rvOrderList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_order_list);
        if (btnGetOrder != null) {
            btnGetOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxingSelectFragment_.this.clickSearchBtn();
                }
            });
        }
        // Runs only after all three views are assigned, because onInitUI fills rvOrderList through
        // getOrderList.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and starts the initial load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    /**
     * Lets a caller get a wired fragment with arguments without naming this subclass.
     */
    public static class Builder
            extends FragmentBuilder<Builder, BoxingSelectFragment> {

        @Override
        public BoxingSelectFragment build() {
            BoxingSelectFragment_ fragment_ = new BoxingSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
