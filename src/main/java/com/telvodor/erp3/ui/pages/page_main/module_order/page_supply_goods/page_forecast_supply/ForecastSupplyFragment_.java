/*
 * Extends ForecastSupplyFragment and ties the Android fragment lifecycle to that class's handlers.
 * onCreate registers this fragment for view-change notifications and prepares the scan intent
 * filter. onCreateView supplies the root view, and onViewCreated then triggers onViewChanged,
 * which binds the view fields, attaches click handlers and finally calls onInitUI. While the
 * fragment is resumed, a local broadcast receiver forwards scanned barcode strings to
 * onScanBarcode, and onActivityResult unpacks the result extras of each request code into its
 * handler. onDestroyView clears every bound view field.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForecastSupplyFragment_ extends ForecastSupplyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra key names; the same literal strings are the keys read from the result bundles in
     * onActivityResult.
     */
    public final static String AISLE_EXTRA = "aisle";
    public final static String TYPE_EXTRA = "type";
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String NUM_EXTRA = "num";
    public final static String SPEC_ID_EXTRA = "spec_id";
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById returns null in those states.
     */
    private View contentView_;
    /**
     * This fragment registers itself on this notifier during onCreate, and the notifier calls
     * onViewChanged when onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class; getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Holds only the SCANRESULT action, added in init_, and is used when the receiver is
     * registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context_, Intent intent_) {
            // If the intent has no extras, an empty bundle is used instead, so the value becomes
            // null rather than the call throwing; onScanBarcode can therefore receive null.
            Bundle extras_ = (intent_ .getExtras() != null? intent_ .getExtras():new Bundle());
            String value = extras_.getString("value");
            ForecastSupplyFragment_.this.onScanBarcode(value);
        }

    }
    ;

    public static ForecastSupplyFragmentBuilder builder() {
        return new ForecastSupplyFragmentBuilder();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast of whatever putBean stored under this class key.
        return((T) beans_ .get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return((T) view.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the request code picks a handler; unknown codes are
        // ignored. Only onZoneSelected receives resultCode, and the other handlers run whatever
        // the result was.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_SELECT_ZONE: {
                // A null intent or missing extras give an empty bundle, so the ids read as 0, the
                // type as 0 and the strings as null when nothing was returned.
                Bundle extras_ = (data != null && (data .getExtras() != null)? data .getExtras():new Bundle());
                int zone_id = extras_.getInt("zone_id");
                String zone_no = extras_.getString("zone_no");
                byte type = extras_.getByte("type");
                String aisle = extras_.getString("aisle");
                ForecastSupplyFragment_.this.onZoneSelected(resultCode, zone_id, zone_no, type, aisle);
                break;
            }
            case  13 : {
                Bundle extras_ = (data != null && (data .getExtras() != null)? data .getExtras():new Bundle());
                int num = extras_ .getInt("num");
                // Unchecked cast; packMap is null if the result carries no pack_map extra.
                HashMap<String, Integer> packMap = ((HashMap<String, Integer> ) extras_ .getSerializable("pack_map"));
                this.onInputGoodsNumResult(num, packMap);
                break;
            }
            case  Pref.REQUEST_GOODS_SHOW_SETTING: {
                // No extras are read for this request; the handler is only notified.
                this.onGoodsShowSet();
                break;
            }
            case  Pref.REQUEST_GOODS_QINGDIAN: {
                Bundle extras_ = (data != null && (data .getExtras() != null)? data .getExtras():new Bundle());
                // Both values default to 0 when the result carries no extras.
                int spec_id = extras_ .getInt("spec_id");
                int num = extras_ .getInt("num");
                ForecastSupplyFragment_.this.onQcSuccess(spec_id, num);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: this fragment's notifier is swapped in so that the registration
        // inside init_ lands on it, and the previous notifier is restored after super.onCreate so
        // that other objects created later are not registered here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the superclass field app from the application singleton before super.onCreate runs.
        app = Erp3Application_.getInstance();
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; otherwise the layout is inflated without
        // attaching it to the container, because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forecast_supply, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields after super lets the old view hierarchy be collected while the
        // fragment instance lives on.
        contentView_ = null;
        rvPreSupplyment = null;
        toZone = null;
        fromZone = null;
        zoneSelect = null;
        currentPosition = null;
        lineCurrentPosition = null;
        sortButton = null;
        mTvGoodsSort = null;
        lineButton = null;
        emptyView = null;
        btnSubmit = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so scans reach the fragment
        // only while it is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvPreSupplyment = (RecyclerView) hasViews.internalFindViewById(R.id.rv_pre_supplyment);
        toZone = (TextView) hasViews.internalFindViewById(R.id.to_zone);
        fromZone = (TextView) hasViews.internalFindViewById(R.id.from_zone);
        zoneSelect = (LinearLayout) hasViews.internalFindViewById(R.id.zone_select);
        currentPosition = (TextView) hasViews.internalFindViewById(R.id.current_position);
        lineCurrentPosition = (LinearLayout) hasViews.internalFindViewById(R.id.line_current_position);
        sortButton = (Button) hasViews.internalFindViewById(R.id.sort_button);
        mTvGoodsSort = (Button) hasViews.internalFindViewById(R.id.tv_goods_sort);
        lineButton = (LinearLayout) hasViews.internalFindViewById(R.id.line_button);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.empty_view);
        btnSubmit = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        // The cancel view is not kept in a field; it only gets a click handler.
        View view_ = hasViews.internalFindViewById(R.id.tv_cancel);
        if (view_ != null) {
            view_.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.onPositionCancelClick();
                }

            }
            );
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.onSortClick();
                }

            }
            );
        }
        if (mTvGoodsSort != null) {
            mTvGoodsSort.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.getSortByGoods();
                }

            }
            );
        }
        if (fromZone != null) {
            fromZone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.onClickFromZone();
                }

            }
            );
        }
        if (toZone != null) {
            toZone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.onClickToZone();
                }

            }
            );
        }
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastSupplyFragment_.this.createDownShelveList();
                }

            }
            );
        }
        this.onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set contentView_, so the lookups in onViewChanged find
        // the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build always creates this subclass, so the lifecycle wiring above applies to fragments made
     * through builder().
     */
    public static class ForecastSupplyFragmentBuilder
        extends FragmentBuilder<ForecastSupplyFragmentBuilder, ForecastSupplyFragment>
    {


        @Override
        public ForecastSupplyFragment build() {
            ForecastSupplyFragment_ fragment_ = new ForecastSupplyFragment_();
            // args is the bundle collected by FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
