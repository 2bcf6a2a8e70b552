/*
 * Subclass that wires up the order goods-picking fragment. onCreate registers the fragment for
 * view callbacks, injects returnOrder, operateType and currentZoneId from the arguments, and sets
 * mApp. When the view is created, onViewChanged binds the goods list, position label, position row
 * and zone spinner, hooks up position cancel, zone choice and long-press on list items, and then
 * calls onInitUI. Scan broadcasts are received only between onResume and onPause and forwarded to
 * onScanGoodsBarcode. Activity results are routed by request code to the superclass handlers, and
 * FragmentBuilder_ supplies the arguments that are read back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_out_by_order.page_stock_out_goods;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.HashSet;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutByOrderGoodsFragment_ extends StockoutByOrderGoodsFragment implements HasViews, OnViewChangedListener {

    /**
     * The argument keys are shared between FragmentBuilder_ and injectFragmentArguments_. The
     * extra keys name the values read from result intents in onActivityResult.
     */
    public static final String CURRENT_ZONE_ID_ARG = "currentZoneId";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String UNIQUE_NO_SET_EXTRA = "unique_no_set";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String POSITION_INFO_EXTRA = "position_info";
    public static final String RETURN_ORDER_ARG = "returnOrder";
    private View contentView_;
    /**
     * The listeners registered in init_ are held here and notified once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only for the duration of init_ and super.onCreate, so
        // that the registration made in init_ is tied to this fragment. It is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so the superclass already sees the argument
        // fields and mApp filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made while no view exists return null instead of failing.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view, and it is not attached
        // to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_byorder_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the old hierarchy be released while the fragment is
        // kept, for example on the back stack. The next onViewChanged assigns them again.
        contentView_ = null;
        lvGoods = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        spStockOutZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only broadcasts carrying this action reach the scan receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so every view is already reachable
        // through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these may be null if the layout lacks the id. The spinner and the list are
        // checked before their listeners are attached.
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
        spStockOutZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stock_out_zone));
        {
            View view = hasViews.internalFindViewById(R.id.tv_pos_cancel);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StockoutByOrderGoodsFragment_.this.onClickPositionCancel();
                    }
                });
            }
        }
        // onChooseZone receives true and the position on a selection, or false and -1 when the
        // selection is cleared.
        if (spStockOutZone != null) {
            spStockOutZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    StockoutByOrderGoodsFragment_.this.onChooseZone(false, -1);

                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    StockoutByOrderGoodsFragment_.this.onChooseZone(true, position);

                }
            });
        }
        // Returning true consumes the long press, so no item click follows it. The handler
        // receives only the position.
        if (lvGoods != null) {
            lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    StockoutByOrderGoodsFragment_.this.onItemLongClick(position);
                    return true;
                }
            });
        }
        // onInitUI is called only after the views and listeners are bound.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each field is set only when its key is present. With no arguments at all, all three keep
        // their defaults.
        if (args_ != null) {
            if (args_.containsKey(RETURN_ORDER_ARG)) {
                returnOrder = ((PickData) args_.getSerializable(RETURN_ORDER_ARG));
            }
            if (args_.containsKey(OPERATE_TYPE_ARG)) {
                operateType = args_.getInt(OPERATE_TYPE_ARG);
            }
            if (args_.containsKey(CURRENT_ZONE_ID_ARG)) {
                currentZoneId = args_.getInt(CURRENT_ZONE_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration on resume is balanced by removal on pause, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extras Bundle is replaced by an empty one, so the barcode passed on is
            // then null.
            Bundle extras = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String barcode = extras.getString(VALUE_EXTRA);
            onScanGoodsBarcode(barcode);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every handled code, a null intent or missing extras gives an empty Bundle, so
        // missing ints arrive as 0 and missing maps or sets as null. resultCode is not passed on,
        // so a cancelled result still calls the handler.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SOURCE:
                Bundle extras_1 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                goodsSourceResponse(((PositionInfo) extras_1.getSerializable(POSITION_INFO_EXTRA)));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                // Only a refresh is triggered, and the returned data is not read.
                onGoodsShowSet();
                break;
            case Pref.REQUEST_GOODS_QINGDIAN:
                Bundle extras_2 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                onQcSuccess(extras_2.getInt(SPEC_ID_EXTRA), extras_2.getInt(NUM_EXTRA));
                break;
            // Request code 6 is matched as a literal and calls cleanButton without reading the
            // result.
            case 6:
                cleanButton();
                break;
            case Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle extras_3 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                // The pack map and the unique-number set are cast without type parameters. When
                // either is absent, null is passed.
                onInputGoodsNumResult(extras_3.getInt(NUM_EXTRA), ((HashMap) extras_3.getSerializable(PACK_MAP_EXTRA)), ((HashSet) extras_3.getSerializable(UNIQUE_NO_SET_EXTRA)));
                break;
        }
    }

    /**
     * build makes the subclass so that injection and view binding run, and it attaches the
     * arguments collected by the chained setters, for example
     * builder().returnOrder(order).operateType(2).build().
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockoutByOrderGoodsFragment> {

        @Override
        public StockoutByOrderGoodsFragment build() {
            StockoutByOrderGoodsFragment_ fragment_ = new StockoutByOrderGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ returnOrder(PickData returnOrder) {
            args.putSerializable(RETURN_ORDER_ARG, returnOrder);
            return this;
        }

        public FragmentBuilder_ operateType(int operateType) {
            args.putInt(OPERATE_TYPE_ARG, operateType);
            return this;
        }

        public FragmentBuilder_ currentZoneId(int currentZoneId) {
            args.putInt(CURRENT_ZONE_ID_ARG, currentZoneId);
            return this;
        }
    }
}
