/*
 * Wraps ReturnStockOutFragment with its lifecycle wiring. onCreate registers this object with its
 * own notifier and adds the SCANRESULT action to the filter. onCreateView keeps or inflates the
 * root view, and onViewCreated fires onViewChanged. onViewChanged binds sixteen widget fields,
 * attaches submit, show-more and provider-selection listeners, then runs onInitUI. Scan broadcasts
 * reach onScanBarcode only between onResume and onPause. onDestroyView nulls the root view and the
 * same sixteen fields.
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Lookups go through contentView_ as HasViews, and the view-ready callback arrives as
 * OnViewChangedListener.
 */
public final class ReturnStockOutFragment_ extends ReturnStockOutFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
     * it is null.
     */
    private View contentView_;

    /**
     * Gains this fragment as listener during init_ and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Holds the one action added in init_, and is reused for every registration in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Turns a SCANRESULT broadcast into an onScanBarcode call. When the intent carries no extras,
     * an empty Bundle is used instead, and onScanBarcode receives a null barcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            if (intent.getExtras() != null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            java.lang.String barcode = bundle.getString(VALUE_EXTRA);
            ReturnStockOutFragment_.this.onScanBarcode(barcode);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: this notifier must be current while init_ registers the listener. The
        // previous notifier is restored afterwards, so registration elsewhere is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic cast is unchecked, so a widget of the wrong type fails with
        // ClassCastException at the caller's assignment.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is used as is. Otherwise the layout is inflated
        // without attaching it, since the fragment system adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_goods_out_select, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled after super.onDestroyView, so the views are not kept after the view
        // hierarchy is gone.
        super.onDestroyView();
        contentView_ = null;
        mProvider = null;
        mFlag = null;
        mLogistics = null;
        mContact = null;
        mMobile = null;
        mAddress = null;
        mPostFee = null;
        mOtherFee = null;
        mRemarks = null;
        mOtherMOreView = null;
        isDefect = null;
        mLogisticsNo = null;
        chooseEvery = null;
        mRbChooseFirst = null;
        submitAndCheck = null;
        submitNoCheck = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Broadcasts must carry exactly this action to reach onScanBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has set contentView_, so every lookup in onViewChanged searches the
        // inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives a null field; mProvider gets its listener only when it is non-null.
        mProvider = ((Spinner) hasViews.internalFindViewById(R.id.provider));
        mFlag = ((Spinner) hasViews.internalFindViewById(R.id.flag));
        mLogistics = ((Spinner) hasViews.internalFindViewById(R.id.logistics));
        mContact = ((EditText) hasViews.internalFindViewById(R.id.contact));
        mMobile = ((EditText) hasViews.internalFindViewById(R.id.mobile));
        mAddress = ((EditText) hasViews.internalFindViewById(R.id.address));
        mPostFee = ((EditText) hasViews.internalFindViewById(R.id.post_fee));
        mOtherFee = ((EditText) hasViews.internalFindViewById(R.id.other_fee));
        mRemarks = ((EditText) hasViews.internalFindViewById(R.id.remarks));
        // Kept as a plain View, with no cast.
        mOtherMOreView = hasViews.internalFindViewById(R.id.other_info);
        isDefect = ((CheckBox) hasViews.internalFindViewById(R.id.defect));
        mLogisticsNo = ((EditText) hasViews.internalFindViewById(R.id.logistics_no));
        chooseEvery = ((RadioButton) hasViews.internalFindViewById(R.id.choose_every));
        mRbChooseFirst = ((RadioButton) hasViews.internalFindViewById(R.id.choose_first));
        submitAndCheck = ((RadioButton) hasViews.internalFindViewById(R.id.submit_and_check));
        submitNoCheck = ((RadioButton) hasViews.internalFindViewById(R.id.submit_no_check));
        // The submit button and the show-more toggle are used only for listener setup and are not
        // stored.
        View view_submit = hasViews.internalFindViewById(R.id.submit);
        // Cast to CompoundButton so a checked-change listener can be attached; a widget of another
        // type at this id throws ClassCastException.
        CompoundButton view_show_more = (CompoundButton) hasViews.internalFindViewById(R.id.show_more);
        if (view_submit != null) {
            view_submit.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ReturnStockOutFragment_.this.submitClick();
                }

            }
            );
        }
        if (view_show_more != null) {
            view_show_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ReturnStockOutFragment_.this.showmoreCheck(b);
                }

            }
            );
        }
        if (mProvider != null) {
            mProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onNothingSelected(AdapterView<?> parent) {
                    // Passes position -1. Because -1 is not 0, the handler disables both choice
                    // radios when nothing is selected.
                    ReturnStockOutFragment_.this.onPoviderSelectChanged(false, -1);
                }

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter position is forwarded unchanged; position 0 re-enables the
                    // choice radios.
                    ReturnStockOutFragment_.this.onPoviderSelectChanged(true, position);
                }

            }
            );
        }
        onInitUI();
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed in onPause, so scans are only handled while the
        // screen is in front.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is delivered once pausing has begun.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ReturnStockOutFragment> {


        @Override
        public ReturnStockOutFragment build() {
            // The subclass is created so that all of the binding above applies; args holds
            // whatever was set through the builder.
            ReturnStockOutFragment_ fragment_ = new ReturnStockOutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
