/*
 * Wraps StepUpShelveFragment with its lifecycle wiring. onCreate sets the application reference
 * and registers to be told when the view exists. After the view is created, onViewChanged binds
 * the list, zone and button fields, attaches click, item-click and long-press handlers and calls
 * onInitUI. While the fragment is resumed, scan broadcasts are passed to onScanBarcode. Activity
 * results go by request code to parent handlers; two of those handlers also receive resultCode.
 * Unlike the sales list fragment, this one reads no fragment arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StepUpShelveFragment_
        extends StepUpShelveFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys for extras read from returned intents in onActivityResult; the screen that returns a
     * result has to put its values under these names.
     */
    public static final String NUM_EXTRA = "num";
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String TYPE_EXTRA = "type";
    public static final String AISLE_EXTRA = "aisle";
    public static final String SUPPLY_ORDER_EXTRA = "supplyOrder";

    private View contentView_;

    /**
     * onCreate makes this notifier current so that init_ registers with it; onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent's onCreate, so this fragment's
        // notifier is current only during its own setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // No arguments are read here, so any arguments set on the builder are not placed in
        // fields.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the parent does not return its own view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_up_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StepUpShelveFragmentBuilder builder() {
        return new StepUpShelveFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view, which makes onViewChanged skip attaching
        // listeners.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Clears the view references so a destroyed hierarchy is not kept; onViewChanged sets them
        // again when the view is recreated.
        super.onDestroyView();
        contentView_ = null;
        lvUpShleve = null;
        toZone = null;
        fromZone = null;
        ivChooseGoods = null;
        sortButton = null;
    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so scans are handled only while the
        // fragment is resumed.
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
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
            // Request code 13 passes only the count, which is 0 when the intent or its extras are
            // missing.
            case 13: {
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onGoodsNumResponse(bundle.getInt(NUM_EXTRA));
                break;
            }
            // The settings result carries no data; only the request code is used.
            case Pref.RESQUEST_FUNCTION_SETTING: {
                onGoodsShowSet();
                break;
            }
            // Zone selection passes resultCode along with the extras. With no data this calls
            // onZoneSelected(resultCode, 0, null, null, null).
            case Pref.REQUEST_SELECT_ZONE: {
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onZoneSelected(resultCode, bundle.getInt(ZONE_ID_EXTRA), bundle.getString(ZONE_NO_EXTRA),
                        (Byte) bundle.getSerializable(TYPE_EXTRA), bundle.getString(AISLE_EXTRA));
                break;
            }
            case Pref.REQUEST_STEP_UP_SHELVE_SHOW_GOODS: {
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // Also passes resultCode; the order is null when the result has no extras.
                onRequestShowList(resultCode, (SupplyOrder) bundle.getSerializable(SUPPLY_ORDER_EXTRA));
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvUpShleve = hasViews.internalFindViewById(R.id.up_lv_up_shleve);
        toZone = hasViews.internalFindViewById(R.id.upager_tv_sure_to_goods_zone_name);
        fromZone = hasViews.internalFindViewById(R.id.upager_tv_from_goods_zone_name);
        ivChooseGoods = hasViews.internalFindViewById(R.id.up_iv_choose_goods);
        sortButton = hasViews.internalFindViewById(2131297824);
        // The bottom button is held only in a local, because only its click handler is needed.
        View bottomShelve = hasViews.internalFindViewById(R.id.upager_tv_down_shelve);
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortButton();
                }
            });
        }
        if (bottomShelve != null) {
            bottomShelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toUpShelve();
                }
            });
        }
        if (ivChooseGoods != null) {
            ivChooseGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectGoods();
                }
            });
        }
        // toZone is both a displayed field and a button that starts zone selection, whose result
        // comes back under REQUEST_SELECT_ZONE.
        if (toZone != null) {
            toZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSelectToZone();
                }
            });
        }
        if (lvUpShleve != null) {
            // A tap on a row calls setShelveNum, and a long press calls deleteShelveGoods, with
            // the row's position passed to each.
            lvUpShleve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setShelveNum(position);
                }
            });
            lvUpShleve.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    deleteShelveGoods(position);
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }
        onInitUI();
    }

    /**
     * This builder has no argument setters of its own; build returns this subclass so that the
     * lifecycle wiring applies.
     */
    public static class StepUpShelveFragmentBuilder extends FragmentBuilder<StepUpShelveFragmentBuilder, StepUpShelveFragment> {

        @Override
        public StepUpShelveFragment build() {
            StepUpShelveFragment_ fragment = new StepUpShelveFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Beans are keyed by class. Storing a bean for a class replaces the earlier one, and getBean
     * returns null for a class that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * If the broadcast has no extras, onScanBarcode receives null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String param1 = extras.getString("value");
            StepUpShelveFragment_.this.onScanBarcode(param1);
        }
    };

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

}
