/*
 * Fragment subclass that fills in DispatchGoodsFragment's many views, its pick-order argument and
 * barcode-scan input. onCreate temporarily installs this fragment's notifier while init_ registers
 * the fragment as the view-change listener, reads mPickOrder, sets mApp and adds the scan action
 * to the filter. Once onViewCreated fires, onViewChanged looks up every view field, wires the
 * print button, the printer-info text and the wall-show checkbox to their handlers, and finally
 * calls onInitUI. A local broadcast receiver, active only between onResume and onPause, hands each
 * scanned value to onScanBarcode. builder() creates configured instances with the order stored in
 * the arguments bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DispatchGoodsFragment_ extends DispatchGoodsFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Key under which the builder stores the pick order and injectFragmentArguments_ reads it
     * back.
     */
    public static final String M_PICK_ORDER_ARG = "mPickOrder";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Receives scan broadcasts; without extras it falls back to an empty bundle, so onScanBarcode
     * gets null rather than the handler failing on a null bundle.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so only registrations
        // made during this onCreate go to this fragment's notifier. init_ comes first so
        // mPickOrder and mApp are set before the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the base onCreateView returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dispatch_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so the destroyed view hierarchy is not held; onViewChanged
        // sets them again when a new view is created.
        contentView_ = null;
        tvGoodsName = null;
        tvSumCount = null;
        tvCurrentCount = null;
        tvCurrentBox = null;
        rlDispatchInfo = null;
        btnPrinterOrder = null;
        llPrintButton = null;
        llOrderInfo = null;
        tvOrderCount = null;
        lvBoxGoodsList = null;
        tvLastBox = null;
        gvSeparateDistribute = null;
        tvGoodsNo = null;
        tvSpecNo = null;
        tvSpecName = null;
        tvSpecCode = null;
        tvBarcode = null;
        lvLackList = null;
        tvPrinterInfo = null;
        llPrintService = null;
        ckWallShow = null;
        ckScanOnce = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // The receiver will only see this action, and only from broadcasts sent through
        // LocalBroadcastManager.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment once the view exists, so the lookups below find
        // children of contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout id belongs to a different widget type;
        // an id missing from the layout leaves the field null.
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tvSumCount = ((TextView) hasViews.internalFindViewById(R.id.tv_sum_count));
        tvCurrentCount = ((TextView) hasViews.internalFindViewById(R.id.tv_current_count));
        tvCurrentBox = ((TextView) hasViews.internalFindViewById(R.id.tv_current_box));
        rlDispatchInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_dispatch_info));
        btnPrinterOrder = ((Button) hasViews.internalFindViewById(R.id.btn_print_order));
        llPrintButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_button));
        llOrderInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_order_info));
        tvOrderCount = ((TextView) hasViews.internalFindViewById(R.id.tv_order_count));
        lvBoxGoodsList = ((ListView) hasViews.internalFindViewById(R.id.lv_box_goods_list));
        tvLastBox = ((TextView) hasViews.internalFindViewById(R.id.tv_last_box));
        gvSeparateDistribute = ((MGridView) hasViews.internalFindViewById(R.id.gv_separate_distribute));
        tvGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        tvSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        tvSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        tvSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        tvBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        lvLackList = ((ListView) hasViews.internalFindViewById(R.id.lv_lack_list));
        tvPrinterInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_printer_info));
        llPrintService = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_service));
        ckWallShow = ((CheckBox) hasViews.internalFindViewById(R.id.ck_wall_show));
        ckScanOnce = ((CheckBox) hasViews.internalFindViewById(R.id.ck_scan_once));
        {
            // Each block attaches a listener only when its view exists, so a layout without that
            // id just skips the handler.
            View view = hasViews.internalFindViewById(R.id.btn_print_order);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        printOrder();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_printer_info);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Tapping the printer-info text reloads the printer list instead of
                        // opening anything.
                        refreshPrinterList();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ck_wall_show);
            if (view!= null) {
                ((CheckBox) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Called on every change, both checking and unchecking; isChecked is not
                        // passed on, so onSortWallChecked must read the checkbox state itself.
                        onSortWallChecked();
                    }

                });
            }
        }
        // Called after all fields and listeners are set, so onInitUI can use any of them.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // If no arguments are set, or the key is absent, mPickOrder keeps its existing value.
        if (args!= null) {
            if (args.containsKey(M_PICK_ORDER_ARG)) {
                mPickOrder = ((SalesPickData) args.getSerializable(M_PICK_ORDER_ARG));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause keep the two calls paired, so scans arriving
        // while the fragment is paused are not delivered to it.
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
        // Only REQUEST_GOODS_SHOW_SETTING triggers onGoodsShowSet, regardless of resultCode; other
        // request codes go only to super.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DispatchGoodsFragment>
    {


        @Override
        public DispatchGoodsFragment build() {
            // Creates this subclass so the view and argument wiring above takes effect; callers
            // receive it as DispatchGoodsFragment.
            DispatchGoodsFragment_ fragment_ = new DispatchGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as Serializable, so SalesPickData must be serializable for the argument to be
         * read back.
         */
        public FragmentBuilder_ mPickOrder(SalesPickData mPickOrder) {
            args.putSerializable(M_PICK_ORDER_ARG, mPickOrder);
            return this;
        }

    }

}
