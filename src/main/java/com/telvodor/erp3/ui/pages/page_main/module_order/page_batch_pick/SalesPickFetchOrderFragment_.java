/*
 * Wraps the pick-fetch-order fragment with the lifecycle wiring it needs. A builder creates it
 * with arguments, and onCreate registers it as a view listener on its own notifier. Once the view
 * exists, onViewCreated triggers onViewChanged, which looks up the zone label, sort checkbox and
 * unfinished-info row, wires their clicks and then calls onInitUI. While resumed, it listens on
 * the local broadcast manager for scan-result intents and passes the scanned value to
 * onScanBarcode. Zone-selection results arriving through onActivityResult are unpacked and handed
 * to onZoneSelected.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class SalesPickFetchOrderFragment_ extends SalesPickFetchOrderFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView;
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Registered only between onResume and onPause, so scans that arrive while the fragment is
     * paused or hidden are not delivered.
     */
    private final BroadcastReceiver onScanBarcodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras falls back to an empty Bundle, so getString returns null
            // and onScanBarcode receives null instead of the receiver throwing.
            Bundle extras = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
            final String value = extras.getString("value");
            SalesPickFetchOrderFragment_.this.onScanBarcode(value);
        }
    };

    public static PickFetchOrderFragmentBuilder builder() {
        return new PickFetchOrderFragmentBuilder();
    }

    private void init(Bundle _savedInstanceState) {
        // Runs while onCreate has swapped in this fragment's own notifier, so the listener is
        // attached to onViewChangedNotifier rather than to the global one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter matches only this action; other broadcasts never reach onScanBarcodeReceiver.
        intentFilter.addAction("android.intent.action.SCANRESULT");

    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: a class that was never passed to putBean yields null.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, so the view fields
        // bound in onViewChanged stay null then.
        View view = contentView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code of the zone selection
        if (requestCode != Pref.REQUEST_SELECT_ZONE) {
            return;
        }

        // With no result data, getInt yields 0 and getString yields null, so onZoneSelected must
        // handle a zone id of 0 and a null zone number.
        Bundle extras = (data != null && data.getExtras() != null) ? data.getExtras() : new Bundle();
        onZoneSelected(resultCode, extras.getInt(ZONE_ID_EXTRA), extras.getString(ZONE_NO_EXTRA));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made during
        // init do not leak into other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater,
                viewGroup, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view, and attachToRoot is
        // false because the fragment manager adds the view itself.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_pick_fetch_order, viewGroup, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References to the destroyed view hierarchy are dropped so they are not kept alive, and
        // so later lookups return null until the view is recreated.
        contentView = null;
        tvPickZone = null;
        ckPickSort = null;
        rlUnfinishInfo = null;
        tvUnfinishInfo = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, which mirrors the registration made after
        // super.onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver, this.intentFilter);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPickZone = (TextView) hasViews.internalFindViewById(R.id.tv_pick_fetch_order_zone);
        this.ckPickSort = (CheckBox) hasViews.internalFindViewById(R.id.ck_sort);
        this.rlUnfinishInfo = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_unfinish_info);
        tvUnfinishInfo = (TextView) hasViews.internalFindViewById(R.id.tv_unfinish_info);
        // Null checks allow a layout that lacks either view; in that case its click handler is
        // simply not attached.
        if (tvPickZone != null) {
            tvPickZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickFetchOrderFragment_.this.onClickSelectZone();
                }
            });
        }
        if (rlUnfinishInfo != null) {
            rlUnfinishInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPickFetchOrderFragment_.this.continuePick();
                }
            });
        }

        // Runs after all fields are bound, so onInitUI can use them.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which needs contentView to be set already by onCreateView.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    public static class PickFetchOrderFragmentBuilder extends FragmentBuilder<PickFetchOrderFragmentBuilder, SalesPickFetchOrderFragment> {

        @Override
        public SalesPickFetchOrderFragment build() {
            SalesPickFetchOrderFragment_ fragment_ = new SalesPickFetchOrderFragment_();
            // args is the Bundle collected by the FragmentBuilder setters; the returned object is
            // the subclass, so lookup, binding and the scan receiver all apply to it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
