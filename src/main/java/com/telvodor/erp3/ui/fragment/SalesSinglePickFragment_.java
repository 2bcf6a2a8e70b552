/*
 * Subclass of SalesSinglePickFragment that wires it into the fragment lifecycle: onCreate sets the
 * app reference and the scan filter, onViewCreated binds pickZone with its click listener and then
 * calls onInitUI, and onDestroyView clears the view references. A local broadcast receiver,
 * registered from onResume to onPause, passes each scan's value extra to onScanBarcode, and
 * onActivityResult turns the zone picker's result into an onZoneSelected call. FragmentBuilder_
 * creates instances with an arguments bundle but offers no setters.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSinglePickFragment_ extends SalesSinglePickFragment implements HasViews, OnViewChangedListener {
    /**
     * Extra keys the zone picker's result is read with; they match the names onZoneSelected
     * declares.
     */
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so init_ registers on it, then restores the previous
        // one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView, so onViewChanged checks
        // pickZone before using it.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation of fragment_sales_single_pick when the parent returns no view,
            // not attached to the container.
            contentView_ = inflater.inflate(R.layout.fragment_sales_single_pick, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping pickZone with the content view avoids keeping a destroyed view tree alive.
        pickZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so onInitUI reruns, rereading the saved zone, each time a view
        // is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pickZone = hasViews.internalFindViewById(R.id.pick_zone);
        if (pickZone != null) {
            pickZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesSinglePickFragment_.this.onClickSelectZone();
                }
            });
        }
        // Runs after pickZone is bound, since onInitUI writes text into it.
        onInitUI();
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            // A broadcast without extras gives onScanBarcode a null barcode through the empty
            // Bundle.
            if (intent.getExtras() != null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            SalesSinglePickFragment_.this.onScanBarcode(value);
        }
    };

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so scans reach this fragment only while it is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_SELECT_ZONE:
                Bundle extras;
                // Without result data an empty Bundle is used, giving zone id 0 and a null zone
                // number; onZoneSelected still returns early unless resultCode is RESULT_OK.
                if (data != null && data.getExtras() != null) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                onZoneSelected(resultCode, extras.getInt(ZONE_ID_EXTRA), extras.getString(ZONE_NO_EXTRA));
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesSinglePickFragment> {
        @Override
        public SalesSinglePickFragment build() {
            SalesSinglePickFragment_ fragment_ = new SalesSinglePickFragment_();
            // The builder has no argument setters, so the bundle attached here only holds what the
            // base builder put in.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
