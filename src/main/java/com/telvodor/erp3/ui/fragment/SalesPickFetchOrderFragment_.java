/*
 * Extends SalesPickFetchOrderFragment with the wiring its annotated members rely on. It inflates
 * the layout, binds the zone label and checkbox, and makes a tap on the zone label open zone
 * selection. Local SCANRESULT broadcasts go to onScanBarcode while the fragment is resumed, and
 * request code 3 results go to onZoneSelected. Binding happens in onViewChanged, which
 * onViewCreated triggers and which ends by calling onInitUI.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPickFetchOrderFragment_
	    extends SalesPickFetchOrderFragment
	    implements HasViews, OnViewChangedListener
	{

	    /**
	     * Result extra keys for the zone chosen in SelectZoneActivity, matching the literal keys
	     * read in onActivityResult.
	     */
	    public final static String ZONE_ID_EXTRA = "zone_id";
	    public final static String ZONE_NO_EXTRA = "zone_no";
	    private View contentView_;
	    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	    private final IntentFilter intentFilter = new IntentFilter();
	    /**
	     * Passes each scanned value to onScanBarcode and so to getPickOrder; if the intent has no
	     * extras, the value is null.
	     */
	    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


	        public static final String VALUE_EXTRA = "value";

	        @Override
	        public void onReceive(
	            Context context,
	            Intent intent) {
	            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
	            String value = extras_.getString("value");
	            onScanBarcode(value);
	        }

	    }
	    ;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        // Makes this instance's notifier current while init_ registers the listener, then
	        // restores the previous one.
	        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
	        init_(savedInstanceState);
	        super.onCreate(savedInstanceState);
	        OnViewChangedNotifier.replaceNotifier(previousNotifier);
	    }

	    @Override
	    public<T extends View> T internalFindViewById(int id) {
	        // Returns null when no view exists, which is why onViewChanged checks pickZone before
	        // attaching its click handler.
	        if (contentView_ == null) {
	            return null;
	        }
	        return ((T) contentView_.findViewById(id));
	    }

	    @Override
	    public View onCreateView(
	        LayoutInflater inflater,
	        ViewGroup container,
	        Bundle savedInstanceState) {
	        // The layout is inflated only when the parent class returns no view.
	        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
	        if (contentView_ == null) {
	            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_fetch_picklist, container, false);
	        }
	        return contentView_;
	    }

	    @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        // Clears view references once the view is destroyed; they are bound again on the next
	        // onViewChanged.
	        contentView_ = null;
	        pickZone = null;
	        mCkPickSort = null;
	    }

	    private void init_(Bundle savedInstanceState) {
	        OnViewChangedNotifier.registerOnViewChangedListener(this);
	        // Sets app before super.onCreate, so onInitUI can read the warehouse id and saved
	        // zone.
	        this.app = Erp3Application_.getInstance();
	        intentFilter.addAction("android.intent.action.SCANRESULT");
	    }

	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	        // Binds views and runs onInitUI after each view creation.
	        onViewChangedNotifier_.notifyViewChanged(this);
	    }

	    public static SalesPickFetchOrderFragment_.FragmentBuilder_ builder() {
	        return new SalesPickFetchOrderFragment_.FragmentBuilder_();
	    }

	    @Override
	    public void onViewChanged(HasViews hasViews) {
	        this.pickZone = hasViews.internalFindViewById(R.id.pick_zone);
	        this.mCkPickSort = hasViews.internalFindViewById(R.id.ck_pick_sort);
	        if (pickZone!= null) {
	            pickZone.setOnClickListener(new View.OnClickListener() {


	                @Override
	                public void onClick(View view) {
	                    onClickSelectZone();
	                }

	            });
	        }
	        // Runs after both views and the click handler are in place, because onInitUI writes to
	        // pickZone and getPickWay's callback uses mCkPickSort.
	        onInitUI();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        // Scans are handled only while resumed; onPause removes the receiver before calling
	        // super.
	        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter);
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
	            case 3:
	                // Missing data or extras become an empty bundle, so zone_id reads as 0 and
	                // zone_no as null; the result code is still passed on, so a cancelled
	                // selection is rejected in onZoneSelected.
	                Bundle extras_ = ((data!= null)?data.getExtras():null);
	                if (extras_ == null) {
	                    extras_ = new Bundle();
	                }
	                onZoneSelected(resultCode, extras_.getInt("zone_id"), extras_.getString("zone_no"));
	                break;
	            // Other request codes are ignored here after the parent class has seen them.
	            default:
	                break;
	        }
	    }

	    public static class FragmentBuilder_
	        extends FragmentBuilder<SalesPickFetchOrderFragment_.FragmentBuilder_, SalesPickFetchOrderFragment>
	    {


	        @Override
	        public SalesPickFetchOrderFragment build() {
	            // Creates the subclass so that the wiring above applies; this builder adds no
	            // arguments of its own.
	            SalesPickFetchOrderFragment_ fragment_ = new SalesPickFetchOrderFragment_();
	            fragment_.setArguments(args);
	            return fragment_;
	        }

	    }

	}
