/*
 * Subclass that connects SalesConsignFragment to the Android fragment lifecycle. onCreate sets up
 * the app reference and scan filter while this instance's notifier is current. onCreateView
 * supplies the root view. onViewCreated fires onViewChanged, which looks up the annotated views,
 * attaches click listeners and then calls onInitUI. onDestroyView nulls those fields. onResume and
 * onPause register and unregister the local scan receiver. onActivityResult unpacks extras for the
 * logistics picker.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesConsignFragment_
        extends SalesConsignFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * init_ registers this fragment with this notifier, and onViewCreated fires it to run
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView; internalFindViewById then returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it, then restores the
        // previous notifier so other registrations go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter needs the action before onResume registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout if the base returns no view; attachToRoot is false
        // because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_consign, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the base callbacks find mSpPackager and logisticsNoView null and skip their
        // UI updates.
        contentView_ = null;
        logisticsView = null;
        logisticsNoView = null;
        tradeNoView = null;
        receiverNameView = null;
        receiverAreaView = null;
        receiverAddressView = null;
        mSpPackager = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the id is missing from the layout, so listeners are
        // attached only to non-null views.
        logisticsView = ((TextView) hasViews.internalFindViewById(R.id.pick_logistics));
        logisticsNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics_no));
        tradeNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_trade_no));
        receiverNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiver_name));
        receiverAreaView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiver_area));
        receiverAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiver_address));
        mSpPackager = ((Spinner) hasViews.internalFindViewById(R.id.sp_packager));
        // The packager row container is clickable; a click re-runs getPackagerList.
        View view_packager = hasViews.internalFindViewById(R.id.ll_packager);
        if (logisticsView!= null) {
            logisticsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesConsignFragment_.this.onClickSelectLogistics();
                }
            });
        }

        if( view_packager != null)
        {
            view_packager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesConsignFragment_.this.getPackagerList();
                }
            });
        }
        // Runs last because getPackagerList sets an adapter on mSpPackager, which must already be
        // bound.
        onInitUI();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesConsignFragment>
    {


        @Override
        public SalesConsignFragment build() {
            // Builds the subclass, not the base, so the lifecycle wiring above applies; args are
            // whatever the builder collected.
            SalesConsignFragment_ fragment_ = new SalesConsignFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static final String LOGISTICS_ID_EXTRA = "logistics_id";
    public static final String LOGISTICS_NAME_EXTRA = "logistics_name";

    private IntentFilter intentFilter1_ = new IntentFilter();
    private BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {


        private final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty Bundle stands in for missing extras, so the lookup below yields null
            // instead of failing on the intent.
            Bundle extras_ = (intent.getExtras() == null) ? new Bundle() : intent.getExtras();
            String barcode = extras_.getString(VALUE_EXTRA);
            SalesConsignFragment_.this.onScanTrade(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, in the reverse order of onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            // Matches REQUEST_SELECT_LOGISTICS. With no data, getShort gives 0 and getString gives
            // null, e.g. a cancel calls onLogisticsSelected(RESULT_CANCELED, 0, null), which
            // ignores it.
            case  1:
                Bundle bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                onLogisticsSelected(resultCode, bundle.getShort(LOGISTICS_ID_EXTRA),bundle.getString(LOGISTICS_NAME_EXTRA));
                break;

        }

    }
}
