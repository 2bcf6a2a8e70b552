/*
 * Subclass of SalesDownPickShelveMorePositionFragment that binds the superclass's views, clicks,
 * list items, scanner broadcasts and activity results. During onCreate it swaps in a private
 * view-change notifier, registers itself, injects the application object and prepares the scan
 * filter before the superclass's onCreate runs. onCreateView falls back to a fixed layout when the
 * superclass supplies no view, and onViewCreated triggers onViewChanged, which finds views,
 * attaches handlers and ends with onInitUI. Scans reach onScanBarcode only while resumed, activity
 * results go by request code to superclass handlers, and onDestroyView clears every view field so
 * the next view can rebind.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_down_more_position;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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

/**
 * 一品多位上架
 */
public final class SalesDownPickShelveMorePositionFragment_
        extends SalesDownPickShelveMorePositionFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys for values read out of result Bundles in onActivityResult.
     */
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String ZONE_ID_EXTRA = "zone_id";
    public final static String TYPE_EXTRA = "type";
    public final static String NUM_EXTRA = "num";
    public final static String AISLE_EXTRA = "aisle";
    public final static String SPEC_ID_EXTRA = "spec_id";
    /**
     * Collects this fragment as listener during init_ and notifies it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Storage for getBean and putBean, holding one value per class key; a later putBean for a
     * class overwrites the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Filled with the scan action in init_ and used only for registration in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(
                Context context,
                Intent intent) {
            // Without extras an empty Bundle is used, so getString yields null and onScanBarcode
            // is called with null.
            Bundle bundle = ((intent.getExtras() != null) ? intent.getExtras() : new Bundle());
            String _barcode = bundle.getString("value");
            onScanBarcode(_barcode);
        }

    };

    public static SalesDownPickShelveMorePositionFragment_.SalesDownPickShelveMorePositionFragmentBuilder builder() {
        return new SalesDownPickShelveMorePositionFragment_.SalesDownPickShelveMorePositionFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored after super.onCreate, so the swap covers only this
        // fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so the app field and listener registration are in place
        // when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        SalesDownPickShelveMorePositionFragment_.super.app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The fixed layout is inflated only when the superclass returns null; attachToRoot is
        // false since the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sales_down_pick_more_position_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so binding in onViewChanged follows the superclass's own
        // setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView; the unchecked cast means a mismatched
        // type fails with ClassCastException at the caller.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the zone-selection case passes resultCode on; the others call their handler
        // whatever the result code was.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_QINGDIAN: {
                Bundle bundle = ((data != null && data.getExtras() != null) ? data.getExtras() : new Bundle());
                // Missing data yields onQcSuccess(0, 0), since getInt on an empty Bundle returns
                // 0.
                onQcSuccess(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA));
                break;
            }
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_SELECT_ZONE: {
                Bundle bundle = ((data != null && data.getExtras() != null) ? data.getExtras() : new Bundle());
                // With no data every extra takes its default, so the call becomes
                // onZoneSelected(resultCode, 0, null, 0, null), leaving the handler to judge a
                // cancelled selection by resultCode.
                onZoneSelected(resultCode, bundle.getInt(ZONE_ID_EXTRA), bundle.getString(ZONE_NO_EXTRA), bundle.getByte(TYPE_EXTRA), bundle.getString(AISLE_EXTRA));
                break;
            }
            case 13: {
                Bundle bundle = ((data != null && data.getExtras() != null) ? data.getExtras() : new Bundle());
                // Missing extras give onInputGoodsNumResult(0, null): getInt returns 0 and
                // getSerializable returns null.
                onInputGoodsNumResult(bundle.getInt(NUM_EXTRA), ((HashMap<String, Integer>) bundle.getSerializable(PACK_MAP_EXTRA)));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be released; onViewChanged
        // reassigns them for the next view.
        contentView_ = null;
        listView = null;
        toZone = null;
        fromZone = null;
        zoneSelect = null;
        btnSupplyUp = null;
        currentPosition = null;
        lineCurrentPosition = null;
        sortButton = null;
        mTvGoodsSort = null;
        lineButton = null;
        emptyView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairing this with onPause confines scan delivery to the resumed fragment;
        // LocalBroadcastManager only passes on broadcasts sent through the app's local manager.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the reverse of the order used in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks the id, and a different view type throws
        // ClassCastException at the cast.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        toZone = ((TextView) hasViews.internalFindViewById(R.id.to_zone));
        fromZone = ((TextView) hasViews.internalFindViewById(R.id.from_zone));
        zoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.zone_select));
        btnSupplyUp = ((Button) hasViews.internalFindViewById(R.id.btn_supply_up));
        currentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        lineCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_current_position));
        sortButton = ((Button) hasViews.internalFindViewById(R.id.sort_button));
        mTvGoodsSort = ((Button) hasViews.internalFindViewById(R.id.tv_goods_sort));
        lineButton = ((LinearLayout) hasViews.internalFindViewById(R.id.line_button));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        // Held locally because it only needs a click handler.
        View view_position_cancel = hasViews.internalFindViewById(R.id.position_cancel);
        // The zone text views act as buttons that start zone selection, whose result returns
        // through the zone-selection case in onActivityResult.
        if (toZone != null) {
            toZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified super call invokes the superclass implementation directly.
                    SalesDownPickShelveMorePositionFragment_.super.onClickSelectToZone();
                }
            });
        }
        if (fromZone != null) {
            fromZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveMorePositionFragment_.super.onClickSelectFromZone();
                }
            });
        }
        if (view_position_cancel != null) {
            view_position_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveMorePositionFragment_.super.onPositionCancelClick();
                }
            });
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveMorePositionFragment_.super.onSortClick();
                }
            });
        }
        if (mTvGoodsSort != null) {
            mTvGoodsSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveMorePositionFragment_.super.getSortByGoods();
                }
            });
        }
        if (btnSupplyUp != null) {
            btnSupplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveMorePositionFragment_.super.getUpGoodsList();
                }
            });
        }
            if (listView!= null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                        // Only the adapter position is passed on; the row id in arg3 is ignored.
                        SalesDownPickShelveMorePositionFragment_.super.onItemClick(arg2);
                    }
                });
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                        SalesDownPickShelveMorePositionFragment_.super.onItemLongClick(arg2);
                        // Returning true consumes the long press, so the item click listener does
                        // not also fire for the same touch.
                        return true;
                    }
                });
        }
        // Runs after all views and listeners are bound, so onInitUI can rely on them.
        onInitUI();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when no value was put for the class; the cast is unchecked.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * build gives a new instance of this subclass the arguments gathered by FragmentBuilder and
     * returns it typed as the base fragment.
     */
    public static class SalesDownPickShelveMorePositionFragmentBuilder
            extends FragmentBuilder<SalesDownPickShelveMorePositionFragment_.SalesDownPickShelveMorePositionFragmentBuilder, SalesDownPickShelveMorePositionFragment> {


        @Override
        public SalesDownPickShelveMorePositionFragment build() {
            SalesDownPickShelveMorePositionFragment_ fragment_ = new SalesDownPickShelveMorePositionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
