/*
 * Subclass that connects the fragment to its views and to the system. It inflates the layout,
 * binds each view field and its click or check listener once the view exists, then calls onInitUI.
 * Scan broadcasts reach onScanTrade through a local receiver that is registered only between
 * onResume and onPause. Activity results for request codes 18 and 11 are routed to their handlers,
 * view fields are cleared when the view is destroyed, and FragmentBuilder_ creates instances with
 * arguments.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPositionCapacityFragment_
        extends SalesPositionCapacityFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read for request code 11; it must match the key the position picker puts in its
     * result.
     */
    public static final String POSITION_NO_EXTRA = "position_no";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Forwards each local scan broadcast to onScanTrade on this fragment instance.
     */
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras are replaced by an empty Bundle, so the scan handler then receives a
            // null value instead of failing here.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            SalesPositionCapacityFragment_.this.onScanTrade(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so the registration there attaches this instance
        // to its own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, and again after onDestroyView
        // clears it.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the base class supplies no view. The
        // view is not attached to the container, because the fragment manager adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_position_capacity, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference after teardown keeps the fragment, which can outlive its
        // view, from holding the old view tree; onViewChanged fills the fields again for the next
        // view.
        contentView_ = null;
        positionNoView = null;
        positionSizeView = null;
        scanPositionView = null;
        scanGoodsView = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        lineGoodsName = null;
        mGoodsName = null;
        maxCapacityEdit = null;
        minCapacityEdit = null;
        mCheckControl = null;
        mPositionCheck = null;
        mCheckNum = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is assigned before the base class's onCreate runs.
        app = Erp3Application_.getInstance();
        // The same action string the receiver is declared with in the base class.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view binding and onInitUI happen only once the view hierarchy
        // is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; listeners below are attached only to
        // views that were found.
        positionNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_position_no));
        positionSizeView = ((TextView) hasViews.internalFindViewById(R.id.tv_position_size));
        scanPositionView = ((TextView) hasViews.internalFindViewById(R.id.tv_scan_position));
        scanGoodsView = ((TextView) hasViews.internalFindViewById(R.id.tv_scan_goods));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        maxCapacityEdit = ((EditText) hasViews.internalFindViewById(R.id.ev_max_capacity));
        minCapacityEdit = ((EditText) hasViews.internalFindViewById(R.id.ev_min_capacity));
        mCheckControl = ((CheckBox) hasViews.internalFindViewById(R.id.ck_position_check));
        mPositionCheck = ((LinearLayout) hasViews.internalFindViewById(R.id.line_position_check));
        mCheckNum = ((TextView) hasViews.internalFindViewById(R.id.tv_check_num));
        View view_save = hasViews.internalFindViewById(R.id.bt_save);
        if (scanPositionView!= null) {
            scanPositionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPositionCapacityFragment_.this.onSwitchToPosition();
                }

            });
        }
        if (scanGoodsView!= null) {
            scanGoodsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPositionCapacityFragment_.this.onSwitchToGoods();
                }

            });
        }
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPositionCapacityFragment_.this.onSave();
                }

            });
        }
        if (mCheckControl!= null) {
            mCheckControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SalesPositionCapacityFragment_.this.showmoreCheck(b);
                }

            });
        }
        // Called last, after every field is bound, because onInitUI writes to mCheckNum,
        // mPositionCheck and the goods rows.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans are handled only while the fragment
        // is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are not checked, so any result for these request codes calls its handler.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            case 11:
                // Without extras, an empty Bundle yields null, which onScanByNearbyPositionResult
                // ignores.
                onScanByNearbyPositionResult(((data!= null)&&(data.getExtras()!= null))?data.getExtras().getString(POSITION_NO_EXTRA):new Bundle().getString(POSITION_NO_EXTRA));
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesPositionCapacityFragment>
    {


        @Override
        public SalesPositionCapacityFragment build() {
            SalesPositionCapacityFragment_ fragment_ = new SalesPositionCapacityFragment_();
            // Returns the subclass so the bindings above are in place, with the arguments
            // collected by the builder attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
