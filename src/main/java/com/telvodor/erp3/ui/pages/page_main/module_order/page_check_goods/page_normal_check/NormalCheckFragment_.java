/*
 * Binds NormalCheckFragment to its layout and to scanner broadcasts. onCreate installs a notifier
 * and registers this fragment as a view-change listener. onCreateView supplies the content view,
 * and onViewCreated then triggers onViewChanged, which fills the view fields, attaches the click
 * handlers and finally calls onInitUI. Between onResume and onPause, a local broadcast receiver
 * forwards scan results to onScanBarcode. onDestroyView clears every view reference, and the
 * nested builder hands out this subclass so all of this wiring is active.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NormalCheckFragment_ extends NormalCheckFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the string under the "value" extra of each scan-result broadcast to onScanBarcode; it
     * only receives while registered, from onResume to onPause.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            Bundle extras;
            // A broadcast without extras falls back to an empty Bundle, so getString yields null
            // and onScanBarcode gets null instead of the receiver throwing.
            if (extras_ != null) {
                extras = extras_;
            } else {
                extras = new Bundle();
            }
            String value;
            value = extras.getString(VALUE_EXTRA);
            NormalCheckFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in before init_ so that
        // registerOnViewChangedListener(this) attaches to it. The previous one is restored after
        // super.onCreate so later registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_normal_check is inflated
        // only when it returns null. Passing false leaves attaching to the container to the
        // fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_normal_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView_ and every view field stops them from holding the destroyed
        // hierarchy; onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        llPicker = null;
        spPicker = null;
        ivPicker = null;
        lvCheckList = null;
        llRegisterTable = null;
        edtInputTable = null;
        llInputOrderNo = null;
        edtInputOrderNo = null;
        tvPositionOrder = null;
        ivPositionOrder = null;
        tvPickScheduleNum = null;
        tvPickScheduleKind = null;
        edtInputPackBarcode = null;
        llRegisterPack = null;
        rlInfo = null;
        rlBottom = null;
        tvPickLack = null;
    }

    /**
     * Runs inside onCreate while this fragment's notifier is installed. It also adds the
     * scan-result action that the receiver's filter matches in onResume.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView_ is already set, so every lookup
        // in onViewChanged resolves against the current view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NormalCheckFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llPicker = (LinearLayout) hasViews.internalFindViewById(R.id.ll_picker);
        spPicker = (Spinner) hasViews.internalFindViewById(R.id.sp_picker);
        ivPicker = (ImageView) hasViews.internalFindViewById(R.id.iv_picker);
        lvCheckList = (ListView) hasViews.internalFindViewById(R.id.lv_check_list);
        llRegisterTable = (LinearLayout) hasViews.internalFindViewById(R.id.ll_register_table);
        edtInputTable = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_table);
        llInputOrderNo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_input_order_no);
        edtInputOrderNo = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_order_no);
        tvPositionOrder = (TextView) hasViews.internalFindViewById(R.id.tv_position_order);
        ivPositionOrder = (ImageView) hasViews.internalFindViewById(R.id.iv_position_order);
        tvPickScheduleNum = (TextView) hasViews.internalFindViewById(R.id.tv_pick_schedule_num);
        tvPickScheduleKind = (TextView) hasViews.internalFindViewById(R.id.tv_pick_schedule_kind);
        edtInputPackBarcode = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_pack_barcode);
        llRegisterPack = (LinearLayout) hasViews.internalFindViewById(R.id.ll_register_pack);
        rlInfo = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_info);
        rlBottom = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom);
        tvPickLack = (TextView) hasViews.internalFindViewById(R.id.tv_pick_lack);
        // These three views are only needed for their click listeners, so they are kept as locals
        // rather than fields.
        View view_btn_complete = hasViews.internalFindViewById(R.id.btn_complete);
        View view_iv_next_order = hasViews.internalFindViewById(R.id.iv_next_order);
        View view_tv_ship = hasViews.internalFindViewById(R.id.tv_ship);
        if (llPicker != null) {
            llPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.getPicker();
                }
            });
        }
        if (ivPicker != null) {
            ivPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.emulateSpinnerClick();
                }
            });
        }
        if (tvPickLack != null) {
            tvPickLack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.onClickPickLack();
                }
            });
        }
        if (view_btn_complete != null) {
            view_btn_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.onClickCompleteButton();
                }
            });
        }
        // The sort image and its label share onClickSortButton, just as iv_next_order and tv_ship
        // below share getNextOrder, so either target triggers the same action.
        if (ivPositionOrder != null) {
            ivPositionOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.onClickSortButton();
                }
            });
        }
        if (tvPositionOrder != null) {
            tvPositionOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.onClickSortButton();
                }
            });
        }
        if (view_iv_next_order != null) {
            view_iv_next_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.getNextOrder();
                }
            });
        }
        if (view_tv_ship != null) {
            view_tv_ship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalCheckFragment_.this.getNextOrder();
                }
            });
        }
        if (lvCheckList != null) {
            lvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    // The list position is passed straight through, so registerGoods must index
                    // the adapter's current data with it.
                    NormalCheckFragment_.this.registerGoods(position);
                    // Returning true consumes the long press, so the list does not treat it as a
                    // normal item click too.
                    return true;
                }
            });
        }
        // Called last, after every field is assigned and every listener attached, so onInitUI can
        // rely on them (each is still null if the layout lacks its id).
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause, so scans arrive only while the
        // fragment is resumed.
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
        // Only the function-setting request code triggers onGoodsShowSet. resultCode and data are
        // not checked, so the refresh also runs when that screen returns cancelled.
        if(requestCode== Pref.RESQUEST_FUNCTION_SETTING){
            onGoodsShowSet();
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<NormalCheckFragment_.FragmentBuilder_, NormalCheckFragment> {

        @Override
        public NormalCheckFragment build() {
            // The builder creates this subclass, not the plain fragment, and sets the collected
            // args as its arguments, so the view binding and scan receiver above take effect.
            NormalCheckFragment_ fragment_ = new NormalCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
