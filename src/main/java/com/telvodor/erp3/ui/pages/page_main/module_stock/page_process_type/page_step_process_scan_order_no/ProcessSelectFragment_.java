/*
 * Subclass of ProcessSelectFragment that supplies lifecycle wiring. During onCreate it sets mApp,
 * prepares the scan intent filter and registers for view-change callbacks. onCreateView inflates
 * fragment_process_step2 only when the parent returns no view, and onViewCreated fires the
 * notifier so that onInitUI runs once the views exist. Between onResume and onPause it listens
 * through LocalBroadcastManager for the scan action and passes each received barcode string to
 * onScanBarcode. A per-instance map lets callers store and fetch objects by class.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_step_process_scan_order_no;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ProcessSelectFragment_
    extends ProcessSelectFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and installed as the current notifier only inside onCreate, so the
     * registration in init_ attaches this fragment to its own notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and again after onDestroyView; internalFindViewById returns null in
     * both states.
     */
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * If the intent carries no extras, an empty Bundle is used so getString does not fail on null;
     * onScanBarcode then receives null as the value.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String value = extras.getString("value");
            ProcessSelectFragment_ .this.onScanBarcode(value);
        }

    }
    ;
    /**
     * One entry per class: putBean with a class already present replaces the earlier object, and
     * getBean returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static ProcessSelectFragmentBuilder builder() {
        return new ProcessSelectFragmentBuilder();
    }

    /**
     * Must run while onViewChangedNotifier_ is the installed notifier, which onCreate guarantees.
     * Otherwise registerOnViewChangedListener would attach this fragment to whichever notifier
     * happened to be current.
     */
    private void init_(Bundle savedInstanceState) {
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier, run init_ and the parent's onCreate, then restore the
        // previous notifier so later registrations elsewhere are not attached here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may build its own view; only when it returns null is the default layout
        // inflated, with attachToRoot false so the container is not modified here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_process_step2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes lookups after view destruction return null instead of stale
        // views.
        contentView_ = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause and registered after super.onResume, so scan results
        // reach onScanBarcode only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, and leads to
        // onViewChanged and onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class ProcessSelectFragmentBuilder
        extends FragmentBuilder<ProcessSelectFragmentBuilder, ProcessSelectFragment>
    {


        @Override
        public ProcessSelectFragment build() {
            // Builds this subclass so the wiring above applies, and hands it the arguments
            // collected by the builder.
            ProcessSelectFragment_ fragment_ = new ProcessSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
