/*
 * Subclass that connects ProcessSelectFragment's annotations to the fragment lifecycle. In
 * onCreate it injects the application singleton and prepares the scan intent filter. onCreateView
 * inflates the layout only when the superclass supplies no view. onViewCreated fires the
 * view-changed notification, which runs onInitUI. The scan receiver is registered with
 * LocalBroadcastManager in onResume and removed in onPause, so scans reach onScanBarcode only
 * while the fragment is resumed. Instances come from builder().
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessSelectFragment_
    extends ProcessSelectFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; the listener registered in init_ lands here and is notified once
     * the view has been created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the value extra from each scan broadcast and forwards it to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // An intent without extras falls back to an empty Bundle, so value arrives as null
            // instead of the lookup failing on a missing Bundle.
            Bundle extras1_ = extras_ != null?extras_:new Bundle();
            final String value = extras1_.getString("value");
            onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ attaches to
        // it, then restores the previous notifier for other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, because no content view is held
        // at those times.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_process_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes internalFindViewById return null until a new view is
        // created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        app = Erp3Application_.getInstance();
        // The filter matches only the scan action and is used each time onResume registers the
        // receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so setup runs only after the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProcessSelectFragment_.FragmentBuilder_ builder() {
        return new ProcessSelectFragment_.FragmentBuilder_();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, the mirror of registering after super.onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This fragment has no fields to bind, so the callback only runs the UI setup.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProcessSelectFragment_.FragmentBuilder_, ProcessSelectFragment>
    {


        @Override
        public ProcessSelectFragment build() {
            // Instantiates the subclass so the receiver and lifecycle wiring are active, with any
            // arguments collected by the builder.
            ProcessSelectFragment_ fragment_ = new ProcessSelectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
