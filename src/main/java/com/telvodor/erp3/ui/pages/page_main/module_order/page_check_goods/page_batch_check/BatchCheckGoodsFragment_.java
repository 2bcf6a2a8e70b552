/*
 * Wraps BatchCheckGoodsFragment with AndroidAnnotations view wiring, click handlers and a
 * scan-result receiver, all hooked into the base class's lifecycle. During onCreate, init_
 * registers this fragment with its own notifier. onCreateView keeps the view in contentView_.
 * onViewCreated then fires that notifier, which calls onViewChanged to look up the views, attach
 * the listeners and finally call onInitUI. While the fragment is resumed, local broadcasts with
 * the SCANRESULT action pass their "value" extra to onScanBarcode. Instances come from builder(),
 * which attaches the arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_batch_check;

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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchCheckGoodsFragment_ extends BatchCheckGoodsFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one, so the
        // registerOnViewChangedListener call inside init_ lands on it. Restoring the previous
        // notifier afterwards stops other views created later from registering here. init_ runs
        // before super.onCreate so mApp and the scan filter are ready when the base class's
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so every lookup in onViewChanged
        // then yields null and its null checks skip the wiring.
        return (contentView_ == null) ? null : (T)contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class wins; fragment_normal_check is inflated only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_normal_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is torn down keeps the old hierarchy from being
        // held. onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        llRegisterTable = null;
        edtInputTable = null;
        lvCheckList = null;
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
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // The filter is filled once here and reused on every onResume registration.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated, and through the notifier triggers
        // onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, and casting null is harmless, so
        // fields can stay null; the listener blocks below check for that.
        llRegisterTable = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_table));
        edtInputTable = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_table));
        lvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_list));
        llInputOrderNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_input_order_no));
        edtInputOrderNo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_order_no));
        tvPositionOrder = ((TextView) hasViews.internalFindViewById(R.id.tv_position_order));
        ivPositionOrder = ((ImageView) hasViews.internalFindViewById(R.id.iv_position_order));
        tvPickScheduleNum = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_schedule_num));
        tvPickScheduleKind = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_schedule_kind));
        edtInputPackBarcode = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_input_pack_barcode));
        llRegisterPack = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_register_pack));
        rlInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_info));
        rlBottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom));
        // These two views and the complete button are kept only as locals, just long enough to
        // attach listeners.
        View view_next_order = hasViews.internalFindViewById(R.id.iv_next_order);
        View view_tv_ship = hasViews.internalFindViewById(R.id.tv_ship);
        View btn_complete = hasViews.internalFindViewById(R.id.btn_complete);
        if (btn_complete != null) {
            btn_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_complete) {
                    onClickCompleteButton();
                }

            });
        }
        // The sort icon and its label both call onClickSortButton, just as the next-order icon and
        // the ship label below both call getNextOrder.
        if (ivPositionOrder!= null) {
            ivPositionOrder.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       onClickSortButton();
                                                   }

                                               }
            );
        }
        if (tvPositionOrder!= null) {
            tvPositionOrder.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       onClickSortButton();
                                                   }
                                               }
            );
        }
        if (view_next_order != null) {
            view_next_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNextOrder();
                }
            });
        }
        if (view_tv_ship != null) {
            view_tv_ship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNextOrder();
                }
            });
        }
        if (lvCheckList!= null) {
            lvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    registerGoods(position);
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        }
        // Called last, so onInitUI sees every field assigned and every listener attached.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so scans are delivered only while the
        // fragment is in the foreground and the receiver is never registered twice.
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
        switch (requestCode) {
            // Only the function-settings request triggers onGoodsShowSet, whatever the result
            // code; other request codes are left to super.
            case Pref.RESQUEST_FUNCTION_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        private static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // With no extras, an empty Bundle makes getString return null, so onScanBarcode
            // receives null instead of the receiver failing.
            if (extras ==  null) {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            BatchCheckGoodsFragment_.this.onScanBarcode(value);
        }
    };

    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BatchCheckGoodsFragment> {

        @Override
        public BatchCheckGoodsFragment build() {
            // The builder creates this subclass so the wiring above applies, then passes on the
            // arguments collected by FragmentBuilder.
            BatchCheckGoodsFragment fragment_ = new BatchCheckGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
