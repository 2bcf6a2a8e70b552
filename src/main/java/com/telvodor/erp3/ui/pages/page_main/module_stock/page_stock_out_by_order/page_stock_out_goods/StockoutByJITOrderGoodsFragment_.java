/*
 * Subclass that wires up the JIT-order goods-picking fragment. In onCreate it registers itself for
 * view-change callbacks, reads the return order, operate type and zone id from the arguments, and
 * takes the application instance. When the view exists, onViewChanged binds the list, position
 * label, position row and zone spinner, attaches their listeners and then calls onInitUI. While
 * the fragment is resumed, scan broadcasts arriving through the local broadcast manager are passed
 * as barcodes to onScanGoodsBarcode. onActivityResult unpacks the result extras for each request
 * code and calls the matching handler, and FragmentBuilder_ writes the three arguments that
 * injection reads back.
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

public final class StockoutByJITOrderGoodsFragment_ extends StockoutByJITOrderGoodsFragment implements HasViews, OnViewChangedListener {

    /**
     * The *_ARG keys must match the ones FragmentBuilder_ writes, and the *_EXTRA keys must match
     * the ones put into the result intents that come back to onActivityResult.
     */
    public static final String CURRENT_ZONE_ID_ARG = "currentZoneId";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String UNIQUE_NO_SET_EXTRA = "unique_no_set";
    public static final String POSITION_ID_EXTRA = "position_id";
    public static final String POSITION_NO_EXTRA = "position_no";
    public static final String NEW_STOCK_NUM_EXTRA = "new_stock_num";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String POSITION_INFO_EXTRA = "position_info";
    public static final String RETURN_ORDER_ARG = "returnOrder";
    private View contentView_;
    /**
     * This notifier belongs to the fragment. It collects the listeners registered during onCreate
     * and fires them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The action is added once in init_, and the same filter is reused on every resume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in so that the registerOnViewChangedListener call inside init_
        // lands on it. The previous notifier is restored after super.onCreate, so other components
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so returnOrder, operateType, currentZoneId and app are
        // already set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, so lookups made then get
        // null instead of throwing. The cast is unchecked, so a wrong target type fails only at
        // the caller.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. The default layout is inflated only when it
        // returns null, with attachToRoot false so that the fragment manager does the attaching.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_byorder_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and every bound view are dropped so that a destroyed hierarchy is not held
        // while the fragment lives on. onViewChanged binds them again when the next view is
        // created.
        contentView_ = null;
        mListView = null;
        mCurrentPosition = null;
        mLineCurrentPosition = null;
        mSpStockoutZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // Only this action is matched, so broadcasts with any other action never reach
        // onScanGoodsBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view has been created and stored in contentView_, so every
        // internalFindViewById call made by onViewChanged can find its target.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when its id is missing from the layout. The listener wiring below
        // checks for that before using the view.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        mCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        mLineCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
        mSpStockoutZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stock_out_zone));
        {
            View view = hasViews.internalFindViewById(R.id.tv_pos_cancel);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StockoutByJITOrderGoodsFragment_.this.onClickPositionCancel();
                    }
                });
            }
        }
        // A selection passes true and the adapter position, while onNothingSelected passes false
        // and -1, so onChooseZone has to treat -1 as no zone.
        if (mSpStockoutZone != null) {
            mSpStockoutZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    StockoutByJITOrderGoodsFragment_.this.onChooseZone(false, -1);

                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    StockoutByJITOrderGoodsFragment_.this.onChooseZone(true, position);

                }
            });
        }
        // onInitUI runs last, after every view and listener has been bound.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Keys missing from the arguments leave their fields untouched, so a builder that sets
        // only operateType leaves returnOrder and currentZoneId at their defaults.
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
        // The receiver is registered on resume and removed on pause, so scans are handled only
        // while the fragment is in the foreground, and each registration is matched by one
        // removal.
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
            // A broadcast with no extras is treated as an empty Bundle, so onScanGoodsBarcode then
            // receives a null barcode.
            Bundle extras = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String barcode = extras.getString(VALUE_EXTRA);
            onScanGoodsBarcode(barcode);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch turns a null intent or missing extras into an empty Bundle, so absent ints
        // read as 0 and absent serializables as null. Request codes not listed here are seen only
        // by super.
        switch (requestCode) {
            case Pref.REQUEST_STOCKOUT_OUT_BY_ORDER_POSITION:
                Bundle extras_2 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                // Only this branch passes resultCode on to its handler.
                onInputGoodsNumResultWithPosition(resultCode, extras_2.getString(POSITION_NO_EXTRA), extras_2.getInt(POSITION_ID_EXTRA), extras_2.getInt(NUM_EXTRA), ((HashMap) extras_2.getSerializable(PACK_MAP_EXTRA)), ((HashSet) extras_2.getSerializable(UNIQUE_NO_SET_EXTRA)), extras_2.getInt(NEW_STOCK_NUM_EXTRA));
                break;
            case Pref.REQUEST_GOODS_SOURCE:
                Bundle extras_3 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                goodsSourceResponse(((PositionInfo) extras_3.getSerializable(POSITION_INFO_EXTRA)));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            // Request codes 30 and 6 are matched as literal values. With no spec_id extra,
            // onQcSuccess receives spec id 0.
            case 30:
                Bundle extras_4 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                onQcSuccess(extras_4.getInt(SPEC_ID_EXTRA), extras_4.getInt(NUM_EXTRA));
                break;
            case 6:
                cleanButton();
                break;
            case Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle extras_5 = ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras());
                onInputGoodsNumResult(extras_5.getInt(NUM_EXTRA), ((HashMap) extras_5.getSerializable(PACK_MAP_EXTRA)), ((HashSet) extras_5.getSerializable(UNIQUE_NO_SET_EXTRA)));
                break;
        }
    }

    /**
     * Each setter stores one argument and returns the builder, so calls chain, for example
     * builder().operateType(1).currentZoneId(5).build(). build creates the subclass so that the
     * lifecycle wiring above runs.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockoutByJITOrderGoodsFragment> {

        @Override
        public StockoutByJITOrderGoodsFragment build() {
            StockoutByJITOrderGoodsFragment_ fragment_ = new StockoutByJITOrderGoodsFragment_();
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
