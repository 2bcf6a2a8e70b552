/*
 * Subclass of UpShelveByTruckFragment that binds the superclass's views, clicks, scanner
 * broadcasts and activity results. onCreate installs a private notifier, registers this fragment,
 * injects the application object and prepares the scan filter before the superclass runs.
 * onCreateView inflates a fixed layout only when the superclass returns no view. onViewCreated
 * then fires onViewChanged, which looks up the views, attaches click handlers and finally calls
 * onInitUI. Scans reach onScanBarcode only between onResume and onPause, and onDestroyView drops
 * every view reference.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 销售补货上架（按车上货）
 */
public final class UpShelveByTruckFragment_
        extends UpShelveByTruckFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys used to read values out of result Bundles in onActivityResult.
     */
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String MOVE_NUM_EXTRA = "move_num";
    public final static String NUM_EXTRA = "num";
    /**
     * Receives this fragment as listener in init_ and is fired once per created view in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Backs getBean and putBean with one value per class key, so a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Gets its scan action in init_ and is only used when the receiver is registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(
                Context context,
                Intent intent) {
            // An intent without extras falls back to an empty Bundle, so getString returns null
            // and onScanBarcode receives null instead of the code throwing.
            Bundle bundle = ((intent.getExtras()!= null)?intent.getExtras(): new Bundle());
            String _barcode = bundle.getString("value");
            onScanBarcode(_barcode);
        }

    }
            ;

    public static UpShelveByTruckFragment_.UpShelveByTruckFragmentBuilder builder() {
        return new UpShelveByTruckFragment_.UpShelveByTruckFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so the swap only covers this fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the app field is set and the listener registered before
        // the superclass's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        UpShelveByTruckFragment_.super.app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation happens only if the superclass builds no view; attachToRoot is false because
        // the fragment manager adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sales_supply_page_shelve_by_car_up_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the superclass has finished its own setup before
        // onViewChanged binds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the cast is unchecked, so a
        // wrong target type surfaces as ClassCastException at the caller's assignment.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted for any request code here, so each handler runs whether or
        // not the started screen reported success.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
            case  13 : {
                // With no data the empty Bundle makes getInt return 0 and getSerializable return
                // null, so the call becomes onGoodsNumResult(0, null).
                Bundle bundle = ((data!= null && data.getExtras()!= null)?data.getExtras(): new Bundle());
                onGoodsNumResult(bundle.getInt(NUM_EXTRA), ((HashMap<String, Integer>) bundle.getSerializable(PACK_MAP_EXTRA)));
                break;
            }
            case 22: {
                Bundle bundle = ((data!= null && data.getExtras()!= null)?data.getExtras(): new Bundle());
                // A missing extra gives 0, so onGoodsShelveRequest(0) is called.
                onGoodsShelveRequest(bundle.getInt(MOVE_NUM_EXTRA));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references keeps the destroyed view tree from being held; onViewChanged
        // assigns them again when a new view is created.
        contentView_ = null;
        rcvShelveList = null;
        llZoneSelect = null;
        tvToZone = null;
        tvFromZone = null;
        btnSupplyUp = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
        btnSort = null;
        btnGoodsSort = null;
        tvEmptyView = null;
        llButton = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration in onResume and removal in onPause limit scan handling to while the
        // fragment is resumed; LocalBroadcastManager delivers only broadcasts sent through the
        // app's own local manager.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_,intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the layout, and a view of another type
        // throws ClassCastException at the cast.
        rcvShelveList = ((RecyclerView) hasViews.internalFindViewById(R.id.rcv_shelve_list));
        llZoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zone_select));
        tvToZone = ((TextView) hasViews.internalFindViewById(R.id.tv_to_zone));
        tvFromZone = ((TextView) hasViews.internalFindViewById(R.id.tv_from_zone));
        btnSupplyUp = ((TextView) hasViews.internalFindViewById(R.id.btn_supply_up));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
        btnSort = ((Button) hasViews.internalFindViewById(R.id.btn_sort));
        btnGoodsSort = ((Button) hasViews.internalFindViewById(R.id.btn_goods_sort));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        llButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_button));
        // Kept in a local variable only, because it needs a click handler but no field.
        View view_position_cancel = hasViews.internalFindViewById(R.id.position_cancel);
        if (view_position_cancel!= null) {
            view_position_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified super call runs the superclass implementation directly.
                    UpShelveByTruckFragment_.super.onPositionCancelClick();
                }
            });
        }
        if (btnSort!= null) {
            btnSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpShelveByTruckFragment_.super.onSortClick();
                }
            });
        }
        if (btnSupplyUp!= null) {
            btnSupplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpShelveByTruckFragment_.super.getUpGoodsList();
                }
            });
        }
        // Called last so onInitUI sees every view field bound and every click handler attached.
        onInitUI();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never put; the cast is unchecked.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * build hands the arguments collected by FragmentBuilder to a new instance of this subclass,
     * returned typed as the base fragment.
     */
    public static class UpShelveByTruckFragmentBuilder
            extends FragmentBuilder<UpShelveByTruckFragment_.UpShelveByTruckFragmentBuilder, UpShelveByTruckFragment> {


        @Override
        public UpShelveByTruckFragment build() {
            UpShelveByTruckFragment_ fragment_ = new UpShelveByTruckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
