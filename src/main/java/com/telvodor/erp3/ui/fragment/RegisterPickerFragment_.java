/*
 * Wraps RegisterPickerFragment with its lifecycle wiring. onCreate registers this object as a
 * view-change listener and prepares the scan intent filter. onCreateView keeps or inflates the
 * root view, and onViewCreated then fires onViewChanged, which binds the widget fields, attaches
 * click and checked listeners and finally calls onInitUI. Between onResume and onPause a local
 * broadcast receiver passes the "value" extra of SCANRESULT intents to onScanTrade. onDestroyView
 * drops the root view and every bound widget field, and builder() is the way to create an instance
 * with its argument bundle.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves view lookups through contentView_ as HasViews, and receives the view-ready callback as
 * OnViewChangedListener.
 */
public final class RegisterPickerFragment_ extends RegisterPickerFragment implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView; while null, every internalFindViewById
     * call returns null.
     */
    private View contentView_;

    /**
     * Holds this fragment as its listener after init_, and is fired once per view creation in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Gets its single action in init_ and is used by every registration in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Forwards scanned values to onScanTrade. Missing extras are replaced by an empty Bundle, so
     * onScanTrade then receives null instead of the receiver failing on a null Bundle.
     */
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            if (intent.getExtras() != null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            java.lang.String value = bundle.getString(VALUE_EXTRA);
            RegisterPickerFragment_.this.onScanTrade(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so that
        // registerOnViewChangedListener in init_ attaches to it. The previous notifier is restored
        // after super.onCreate, so listener registration by other objects is not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; if the view at that id is of another type, the caller's
        // assignment throws ClassCastException.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment system attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_picker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mSpPackager = null;
        mTvOrderNo = null;
        mTvPickTable = null;
        mLlPickTable = null;
        mCkPickTable = null;
        mCkOverride = null;
        mLlPackInfo = null;
        mCkRegisterPack = null;
        mTvPackInfo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Only broadcasts with exactly this action reach onScanTradeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set by onCreateView at this point, so the lookups in
        // onViewChanged can find the widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the view; listeners below are
        // attached only to views that were found.
        mSpPackager = ((Spinner) hasViews.internalFindViewById(R.id.sp_packager));
        mTvOrderNo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_order_no));
        mTvPickTable = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_pick_table));
        mLlPickTable = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pick_table));
        mCkPickTable = ((CheckBox) hasViews.internalFindViewById(R.id.ck_pick_talbe));
        mCkOverride = ((CheckBox) hasViews.internalFindViewById(R.id.ck_override));
        mLlPackInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pack_info));
        mCkRegisterPack = ((CheckBox) hasViews.internalFindViewById(R.id.ck_register_pack));
        mTvPackInfo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_pack_info));
        // These two views are needed only to attach click listeners, so they are not kept in
        // fields.
        View view_ll_packager = hasViews.internalFindViewById(R.id.ll_packager);
        View view_bt_register = hasViews.internalFindViewById(R.id.bt_rdgister);
        if (view_ll_packager != null) {
            view_ll_packager.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    RegisterPickerFragment_.this.getPackagerList();
                }

            }
            );
        }
        if (view_bt_register != null) {
            view_bt_register.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    RegisterPickerFragment_.this.onClickRdgister();
                }

            }
            );
        }
        if (mCkRegisterPack != null) {
            mCkRegisterPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    RegisterPickerFragment_.this.onStatusChange(b);
                }

            }
            );
        }
        if (mCkPickTable != null) {
            mCkPickTable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    RegisterPickerFragment_.this.onCheckedChanged(b);
                }

            }
            );
        }
        // Runs last, so onInitUI sees every bound field and listener already in place.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scan broadcasts are handled only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RegisterPickerFragment> {


        @Override
        public RegisterPickerFragment build() {
            // Builds the subclass rather than RegisterPickerFragment itself, so the wiring above
            // applies; args is the bundle collected by FragmentBuilder.
            RegisterPickerFragment_ fragment_ = new RegisterPickerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
