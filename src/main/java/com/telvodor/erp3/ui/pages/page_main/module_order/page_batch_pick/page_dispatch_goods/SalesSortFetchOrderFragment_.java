/*
 * Binds the sort screen that fetches a batch order by scan. It wires the superclass's view and
 * scanner input in the same order as its sibling fragments. onCreate swaps in this fragment's
 * notifier while init_ registers the listener, sets app and adds the scan action to the filter.
 * After onViewCreated, onViewChanged binds the scan-info text view and calls onInitUI. The scan
 * receiver is registered with LocalBroadcastManager in onResume and removed in onPause, so scanned
 * values reach onScanBarcode only while the fragment is resumed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class SalesSortFetchOrderFragment_
        extends SalesSortFetchOrderFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Gets its action in init_, which runs during onCreate, before onResume first registers the
     * receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When an intent has no extras, an empty Bundle is used instead, so getString returns
            // null and onScanBarcode can receive a null value.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString("value");
            SalesSortFetchOrderFragment_.this.onScanBarcode(value);
        }
    };

    public static SalesSortFetchOrderFragmentBuilder builder() {
        return new SalesSortFetchOrderFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before super.onCreate runs, so the superclass's onCreate can already use it.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Before onCreateView or after onDestroyView, every lookup returns null.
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
        // This fragment's notifier is current only while init_ registers the listener. The
        // previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The inflated layout is only a fallback for when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_sales_sort_fetch_batch_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the bound text view so no reference to the destroyed view tree remains.
        mTvScanInformation = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTvScanInformation = hasViews.internalFindViewById(R.id.tv_scan_information);
        // Runs after mTvScanInformation is bound, so onInitUI can use it.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onPause() {
        // Unregistering here matches the registration in onResume. This stops scans from reaching
        // a paused fragment and keeps the receiver from being registered twice when the fragment
        // resumes again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    public static class SalesSortFetchOrderFragmentBuilder
            extends FragmentBuilder<SalesSortFetchOrderFragmentBuilder, SalesSortFetchOrderFragment> {

        @Override
        public SalesSortFetchOrderFragment build() {
            SalesSortFetchOrderFragment_ fragment_ = new SalesSortFetchOrderFragment_();
            // Passes the arguments collected by the builder on to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
