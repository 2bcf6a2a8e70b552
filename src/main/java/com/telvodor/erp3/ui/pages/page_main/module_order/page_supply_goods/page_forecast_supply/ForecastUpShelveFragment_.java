/*
 * Subclass that wires ForecastUpShelveFragment into the Android lifecycle. During onCreate it sets
 * the app reference and registers itself for view-change callbacks. Once the view exists,
 * onViewChanged binds the views and click handlers and then calls onInitUI. It listens for local
 * scan broadcasts only between onResume and onPause. It routes activity results by request code to
 * the matching handlers, with extras unpacked and given defaults.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

public final class ForecastUpShelveFragment_ extends ForecastUpShelveFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys that match the names read by the handlers in the base class.
     */
    public final static String NUM_EXTRA = "num";
    public final static String TYPE_EXTRA = "type";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String AISLE_EXTRA = "aisle";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object > beans_ = new HashMap<>();
    /**
     * The scan action is added to this filter in init_.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras are replaced by an empty bundle, which makes the barcode null.
            String barcode_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras()).getString("value");
            onScanBarcode(barcode_);
        }

    }
    ;

    /**
     * @return a builder for this fragment
     */
    public static ForecastFragmentBuilder builder() {
        return new ForecastFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is this fragment's own during
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_ .getInstance();
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Object > T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then find nothing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_ .findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_SELECT_ZONE:
                // Missing data gives 0 for zone id and type and null for the strings.
                // onZoneSelected then skips both zone branches.
                Bundle bundle = ((data != null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                int zone_id_ = bundle.getInt(ZONE_ID_EXTRA);
                String zone_no_ = bundle.getString(ZONE_NO_EXTRA);
                byte type_ = bundle.getByte(TYPE_EXTRA);
                String aisle_ = bundle.getString(AISLE_EXTRA);

                onZoneSelected(resultCode, zone_id_, zone_no_, type_, aisle_);
                break;
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case  Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle bundle_ = ((data != null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                // A missing num reads as 0, which onGoodsNumResponse ignores.
                int num_ = bundle_.getInt(NUM_EXTRA);

                onGoodsNumResponse(num_);
                break;
            default :
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers here, then restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the layout itself when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.sales_pick_shelve_fragment, container, false);
        } 
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so they are not held after the view is destroyed.
        contentView_ = null;
        mUpshelveList = null;
        toZone = null;
        fromZone = null;
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so scans reach the fragment only while it is
        // resumed.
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
        mUpshelveList = ((ListView) hasViews.internalFindViewById(R.id.lv_up_shelve_list_sales_pick_shelve));
        toZone = ((TextView) hasViews.internalFindViewById(R.id.tv_to_zone_select_sps_fragment));
        fromZone = ((TextView) hasViews.internalFindViewById(R.id.tv_from_zone_select_sps_fragment));
        View view_btn_confirm_sps_fragment = hasViews.internalFindViewById(R.id.btn_confirm_sps_fragment);
        if (view_btn_confirm_sps_fragment!= null) {
            view_btn_confirm_sps_fragment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastUpShelveFragment_.this.toUpShelve();
                }

            }
            );
        }
        if (fromZone!= null) {
            fromZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastUpShelveFragment_.this.onClickSelectFromZone();
                }

            }
            );
        }
        if (toZone!= null) {
            toZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForecastUpShelveFragment_.this.onClickSelectToZone();
                }

            }
            );
        }
        // Runs last, after views and click handlers are bound, because onInitUI writes to the zone
        // labels.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends Object > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class ForecastFragmentBuilder
        extends FragmentBuilder<ForecastFragmentBuilder, ForecastUpShelveFragment>
    {


        @Override
        public ForecastUpShelveFragment build() {
            // Builds this subclass rather than the base class so that the wiring above applies,
            // and passes along the builder's arguments.
            ForecastUpShelveFragment_ fragment_ = new ForecastUpShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
