/*
 * Wraps PreSupplymentDownShelveFragment and connects its views, click handlers, barcode broadcasts
 * and activity results to the superclass's handler methods. onCreate installs this instance's
 * OnViewChangedNotifier while init_ runs, so the listener registered there belongs to this
 * fragment. onViewCreated later fires that notifier, which calls onViewChanged to look up views,
 * attach click listeners and finally call onInitUI. While the fragment is resumed, a local
 * broadcast receiver passes scanned barcodes to onScanBarcode. onActivityResult unpacks each
 * result's extras by request code, and onDestroyView clears each view field that onViewChanged
 * set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_suppliyment_down_shelve;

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
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The Builder always creates this subclass, so the view binding and receiver setup below are
 * present on every instance it builds.
 */
public final class PreSupplymentDownShelveFragment_
    extends PreSupplymentDownShelveFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extras keys read in onActivityResult; an activity returning a result must put its values
     * under these same names, or the defaults below are used.
     */
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String TYPE_EXTRA = "type";
    public final static String AISLE_EXTRA = "aisle";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    /**
     * Root view returned from onCreateView. It is null before creation and after onDestroyView, so
     * internalFindViewById returns null at those times.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Filled with the scan-result action in init_ and registered together with the receiver in
     * onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras gets an empty bundle, so barcode becomes null instead of
            // the lookup throwing.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String barcode = extras_.getString("value");
            PreSupplymentDownShelveFragment_.this.onScanBarcode(barcode);
        }

    }
    ;

    /**
     * Entry point for building the fragment with arguments through FragmentBuilder.
     */
    public static PreSupplymentDownShelveFragment_ .Builder builder() {
        return new PreSupplymentDownShelveFragment_ .Builder();
    }

    /**
     * Must run inside onCreate while this fragment's notifier is installed, because
     * registerOnViewChangedListener attaches to whichever notifier is current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs, so the superclass can already use it during
        // its own creation.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ?null :contentView_.findViewById(id);
    }

    /**
     * A null intent or missing extras becomes an empty bundle, so each case falls back to
     * defaults: 0 for ints and the byte type, null for strings and the map. For example, a
     * cancelled zone pick with no data calls onZoneSelected(resultCode, 0, null, 0, null).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_SELECT_ZONE:
                {
                    Bundle extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                    int zoneId = extras_.getInt(ZONE_ID_EXTRA);
                    String zoneNo;
                    if (extras_.containsKey(ZONE_NO_EXTRA)) {
                        zoneNo = extras_.getString(ZONE_NO_EXTRA);
                    } else {
                        zoneNo = null;
                    }
                    byte type;
                    if (extras_.containsKey(TYPE_EXTRA)) {
                        type = extras_.getByte(TYPE_EXTRA);
                    } else {
                        type = 0;
                    }
                    String aisle;
                    if (extras_.containsKey(AISLE_EXTRA)) {
                        aisle = extras_.getString(AISLE_EXTRA);
                    } else {
                        aisle = null;
                    }
                    PreSupplymentDownShelveFragment_ .super.onZoneSelected(resultCode, zoneId, zoneNo, type, aisle);
                }
                break;
            // The quantity result passes num, defaulting to 0, and the per-package map, which is
            // null when the extra is absent.
            case  13:
                {
                    Bundle extras_1 = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                    int num = extras_1.getInt(NUM_EXTRA);
                    HashMap<String, Integer> packageNumMap;
                    if (extras_1.containsKey(PACK_MAP_EXTRA)) {
                        packageNumMap = ((HashMap<String, Integer> ) extras_1.getSerializable(PACK_MAP_EXTRA));
                    } else {
                        packageNumMap = null;
                    }
                    PreSupplymentDownShelveFragment_ .super.onInputGoodsNumResult(num, packageNumMap);
                }
                break;
            // This result carries no data; it only tells the superclass to reapply the goods
            // display settings.
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                PreSupplymentDownShelveFragment_ .super.onGoodsShowSet();
                break;
            // specId defaults to 0 and the user-supplied quantity to 0 when their extras are
            // missing.
            case  Pref.REQUEST_GOODS_QINGDIAN:
                {
                    Bundle extras_2 = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                    int specId = extras_2.getInt(SPEC_ID_EXTRA);
                    int num_user_supply = 0;
                    if (extras_2.containsKey(NUM_EXTRA)) {
                        num_user_supply = extras_2.getInt(NUM_EXTRA);
                    }
                    PreSupplymentDownShelveFragment_ .super.onQcSuccess(specId, num_user_supply);
                }
                break;
            // Any other request code is ignored here after the superclass has seen it.
            default:
                break;
        }
    }

    /**
     * init_ runs before super.onCreate, so the view listener and app are ready before any
     * superclass setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later fragments or views from registering with
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The superclass may supply its own view. Only when it returns null does this method inflate
     * the fallback layout, without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493206, container, false);
        }
        return contentView_;
    }

    /**
     * Nulling the view fields after super lets the old view tree be collected and stops handlers
     * from touching views of a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        btnSupplyUp = null;
    }

    /**
     * Unregistering here and registering in onResume means scans are delivered only while the
     * fragment is in the foreground.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    /**
     * Any lookup returns null if the layout lacks that id. Listeners are attached only to views
     * that were found, and onInitUI runs last so it sees every field already bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rvPreSupplyment = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pre_supplyment));
        toZone = ((TextView) hasViews.internalFindViewById(R.id.tv_to_zone));
        fromZone = ((TextView) hasViews.internalFindViewById(R.id.tv_from_zone));
        zoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.line_zone_select));
        currentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        lineCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_current_position));
        sortButton = ((Button) hasViews.internalFindViewById(R.id.tv_sort_asc));
        mTvGoodsSort = ((Button) hasViews.internalFindViewById(R.id.tv_goods_sort));
        lineButton = ((LinearLayout) hasViews.internalFindViewById(R.id.line_sorted));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.view_empty));
        btnSupplyUp = ((Button) hasViews.internalFindViewById(R.id.btn_go));
        // Kept local because this view needs only a click listener and no field.
        View ivPositionCancel = hasViews.internalFindViewById(R.id.iv_position_cancel);
        if (toZone
            != null) {
            toZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.onClickSelectToZone();
                }

            }
            );
        }
        if (fromZone!= null) {
            fromZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.onClickSelectFromZone();
                }

            }
            );
        }
        if (btnSupplyUp!= null) {
            btnSupplyUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.toUpShelve();
                }

            }
            );
        }
        if (ivPositionCancel!= null) {
            ivPositionCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.onPositionCancelClick();
                }

            }
            );
        }
        if (sortButton!= null) {
            sortButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.onSortClick();
                }

            }
            );
        }
        if (mTvGoodsSort!= null) {
            mTvGoodsSort.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PreSupplymentDownShelveFragment_.this.getSortByGoods();
                }

            }
            );
        }
        onInitUI();
    }

    /**
     * The notifier fires only after super.onViewCreated, once the view returned from onCreateView
     * exists for internalFindViewById to search.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns null for a class never stored with putBean; the cast is unchecked.
     */
    @Override
    public <T> T getBean(Class<T> aClass) {
        return ((T) beans_.get(aClass));
    }

    @Override
    public <T> void putBean(Class<T> aClass, T o) {
        beans_.put(aClass, o);
    }

    /**
     * build passes the arguments gathered by FragmentBuilder to the new fragment before returning
     * it.
     */
    public static class Builder
        extends FragmentBuilder<PreSupplymentDownShelveFragment_ .Builder, PreSupplymentDownShelveFragment>
    {


        @Override
        public PreSupplymentDownShelveFragment build() {
            PreSupplymentDownShelveFragment_ fragment_ = new PreSupplymentDownShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
