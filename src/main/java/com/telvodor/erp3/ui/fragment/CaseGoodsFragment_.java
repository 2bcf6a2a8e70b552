/*
 * Wires CaseGoodsFragment's annotations at runtime. It inflates fragment_goods_back_by_case when
 * the parent returns no view, binds the five view fields and their click listeners once the view
 * exists, and then calls onInitUI. It also injects the application object and registers a local
 * receiver for the scan action from onResume to onPause. Activity results with request code 3 go
 * to onZoneSelected. Call order matters: onCreate registers the listener and fills the filter,
 * onViewCreated triggers binding, and onDestroyView drops the view references.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseGoodsFragment_ extends CaseGoodsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Result extra keys read for request code 3; they must match the keys the zone picker puts in
     * its result.
     */
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    private View contentView_;
    /**
     * Per-instance notifier: onCreate registers this fragment with it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's notifier while init_ runs, so
        // that registration in init_ attaches here; the previous one is put back afterwards so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, and binding at those times
        // leaves the fields null.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is; the layout is inflated only when it returns
        // null, and not attached, because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_back_by_case, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and its child references are dropped with the view so none outlive it;
        // onViewChanged binds them again for the next view.
        contentView_ = null;
        tvSelectZone = null;
        tvUseType = null;
        mLineReturnType = null;
        tvCaseInfo = null;
        btReturnGoods = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter is filled once per onCreate and reused on every onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only after the view exists, which is when internalFindViewById can find
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSelectZone = (TextView) hasViews.internalFindViewById(R.id.select_zone);
        tvUseType = (TextView) hasViews.internalFindViewById(R.id.use_type);
        mLineReturnType = (LinearLayout) hasViews.internalFindViewById(R.id.line_return_type);
        tvCaseInfo = (ClearEditView) hasViews.internalFindViewById(R.id.case_info);
        btReturnGoods = (Button) hasViews.internalFindViewById(R.id.return_goods);
        // A listener is attached only when the id was found in the layout.
        if (tvSelectZone != null) {
            tvSelectZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CaseGoodsFragment_.this.onSelectZone();
                }
            });
        }
        if (btReturnGoods != null) {
            btReturnGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CaseGoodsFragment_.this.onClickReturnGoods();
                }
            });
        }
        // onInitUI runs last so that tvSelectZone and mLineReturnType are already bound when it
        // uses them.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intentValue = intent;
            Bundle extras;
            if (intentValue.getExtras() != null) {
                extras = intentValue.getExtras();
            } else {
                // Without extras an empty bundle gives a null value, which onScanBarcode ignores
                // because of its isEmpty check.
                extras = new Bundle();
            }
            String value;
            value = extras.getString(VALUE_EXTRA);
            CaseGoodsFragment_.this.onScanBarcode(value);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Receiver lifetime matches the foreground period and pairs with the unregistration in
        // onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops scans from arriving once pausing has begun.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled here; super has already seen every result.
        if (requestCode == 3) {
            Intent dataIntent = data;
            Bundle extras;
            if (dataIntent != null && dataIntent.getExtras() != null) {
                extras = dataIntent.getExtras();
            } else {
                // Null data gives zone id 0 and a null number, but onZoneSelected returns early
                // unless the result is RESULT_OK.
                extras = new Bundle();
            }
            onZoneSelected(resultCode, extras.getInt(ZONE_ID_EXTRA), extras.getString(ZONE_NO_EXTRA));
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CaseGoodsFragment> {


        @Override
        public CaseGoodsFragment build() {
            // Building this subclass makes sure the wiring above applies to the fragment that is
            // shown.
            CaseGoodsFragment_ fragment_ = new CaseGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
