/*
 * Subclass of SalesWeightFragment that supplies the lifecycle wiring its annotations ask for,
 * through the AndroidAnnotations runtime API. onCreate registers the fragment on its own notifier
 * and onCreateView supplies the root view. onViewCreated then fires that notifier, so
 * onViewChanged binds the view fields, attaches click and check listeners and finally runs
 * onInitUI. Between onResume and onPause a local broadcast receiver forwards scanner results to
 * onScanBarcode. Instances come from builder(), which hands the collected arguments to the new
 * fragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesWeightFragment_ extends SalesWeightFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById returns null in both cases.
     */
    private View contentView_;
    /**
     * Per-instance notifier; only listeners registered while it is swapped in during onCreate get
     * onViewChanged calls from it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * init_ adds the scan-result action to this filter, and onResume uses it each time it
     * registers the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final android.content.BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast with no extras is treated as an empty bundle, so onScanBarcode then
            // receives null instead of the lookup throwing.
            if (extras == null) {
                extras = new Bundle();
            }
            String value_ = extras.getString("value");
            SalesWeightFragment_.this.onScanBarcode(value_);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registerOnViewChangedListener call inside init_
        // land on this fragment's own notifier. The previous notifier is restored afterwards, so
        // init_ must run between these two swaps.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when the superclass
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_weight, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and widget references once the view is destroyed keeps the fragment
        // from holding a dead hierarchy; onViewChanged sets them again when a new view is created.
        contentView_ = null;
        mWeigtEqipment = null;
        mTvOrderInfo = null;
        mCbRegisterPack = null;
        mLlPackInfo = null;
        mTvPackInfo = null;
        mTvPackWeight = null;
        mSpPackager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base class sees the view first; this is the point where the view
        // fields become non-null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesWeightFragment_ .FragmentBuilder_ builder() {
        return new SalesWeightFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the layout lacks the id, and the listeners below are attached
        // only to views that were found.
        mWeigtEqipment = ((TextView) hasViews.internalFindViewById(R.id.weight_equipment));
        mTvOrderInfo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_order_info));
        mCbRegisterPack = ((CheckBox) hasViews.internalFindViewById(R.id.cb_register_pack));
        mLlPackInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pack_info));
        mTvPackInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_pack_info));
        mTvPackWeight = ((TextView) hasViews.internalFindViewById(R.id.tv_pack_weight));
        mSpPackager = ((Spinner) hasViews.internalFindViewById(R.id.sp_packager));
        View view_ll_packager = hasViews.internalFindViewById(R.id.ll_packager);
        View view_bt_submit = hasViews.internalFindViewById(R.id.bt_submit);
        if (view_ll_packager!= null) {
            view_ll_packager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesWeightFragment_.this.getPackagerList();
                }

            }
            );
        }
        if (mWeigtEqipment!= null) {
            mWeigtEqipment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesWeightFragment_.this.connectionScales();
                }

            }
            );
        }
        if (view_bt_submit!= null) {
            view_bt_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesWeightFragment_.this.submitGoodsWeight();
                }

            }
            );
        }
        if (mCbRegisterPack!= null) {
            mCbRegisterPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SalesWeightFragment_.this.onStatusChange(isChecked);
                }

            }
            );
        }
        // Called last so onInitUI can rely on the fields and listeners set above.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan receiver is registered only while the fragment is resumed, so scans sent while
        // it is paused are not delivered here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, pairing with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SalesWeightFragment_.FragmentBuilder_, SalesWeightFragment>
    {


        @Override
        public SalesWeightFragment build() {
            // The builder's accumulated args bundle becomes the fragment's arguments; this builder
            // adds no setters of its own.
            SalesWeightFragment_ fragment_ = new SalesWeightFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
