/*
 * Subclass of BlockPickingFragment that supplies its layout, binds the barcode field, case field
 * and case row, wires the submit button and the case checkbox, and delivers scanner broadcasts.
 * Scan results arrive as local broadcasts with the action "android.intent.action.SCANRESULT". The
 * receiver is registered in onResume and removed in onPause, so scans reach onScanBarcode only
 * while the fragment is resumed. View binding follows the notifier sequence: onCreate registers
 * under this fragment's own notifier, onViewCreated fires it, and onViewChanged binds the views
 * and calls onInitUI.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockPickingFragment_ extends BlockPickingFragment implements HasViews, OnViewChangedListener {


    /**
     * The filter gets its single action in init_. onCreate always runs before the first onResume,
     * so the filter is filled before the receiver is registered with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Receiver that passes the "value" extra of each scan broadcast to onScanBarcode, on the
     * thread LocalBroadcastManager delivers on.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras are replaced with an empty Bundle, so getString returns null instead
            // of failing, and onScanBarcode then gets null.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString(VALUE_EXTRA);
            BlockPickingFragment_.this.onScanBarcode(value);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept and restored after super.onCreate, so only this
        // fragment's notifier receives the registration made in init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fixed layout is inflated only when the parent's onCreateView returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_block_picking, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The bound views are cleared after the parent's teardown, so the fields never point into
        // a destroyed hierarchy.
        inputBarcode = null;
        mCaseInfo = null;
        lineCaseInfo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after the view exists, lets onViewChanged find every id in the layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BlockPickingFragment_.FragmentBuilder_ builder() {
        return new BlockPickingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inputBarcode = (ClearEditView) hasViews.internalFindViewById(R.id.ce_input_barcode);
        mCaseInfo = (ClearEditView) hasViews.internalFindViewById(R.id.case_info);
        lineCaseInfo = (LinearLayout) hasViews.internalFindViewById(R.id.line_case_info);
        View view_bt_submit = hasViews.internalFindViewById(R.id.bt_submit);
        // The case checkbox forwards each change of its checked state, so the row visibility and
        // returnCase follow every toggle.
        CompoundButton iv_delete = (CompoundButton) hasViews.internalFindViewById(R.id.point_case);
        if (view_bt_submit != null) {
            view_bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlockPickingFragment_.this.onClickSubmit();
                }
            });
        }
        if (iv_delete != null) {
            iv_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    BlockPickingFragment_.this.onPointCartChange(isChecked);
                }
            });
        }
        // onInitUI runs after binding, because it reads the case row's visibility to set
        // returnCase.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager delivers only broadcasts sent through it within this app's
        // process, so the scanner feed has to post to it locally.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // The receiver is removed before super.onPause, which mirrors its registration after
        // super.onResume and keeps scans from arriving once pausing has begun.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BlockPickingFragment> {

        @Override
        public BlockPickingFragment build() {
            // build returns this subclass so the receiver and view wiring apply. This builder
            // defines no argument setters.
            BlockPickingFragment_ fragment_ = new BlockPickingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
