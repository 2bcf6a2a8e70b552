/*
 * Wraps SalesUpPickShelveListFragment with its lifecycle wiring. During onCreate it reads the
 * order and step arguments, sets the application reference and registers to be told when the view
 * exists. Once the view is created, onViewChanged binds the view fields, attaches the click
 * handlers and calls onInitUI. While the fragment is resumed, scan broadcasts on the local
 * broadcast manager are passed to onScanBarcode, and activity results are sent to parent-class
 * handlers according to their request code. onDestroyView clears the view fields, and they are
 * bound again if the view is recreated.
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
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesUpPickShelveListFragment_
        extends SalesUpPickShelveListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys used both by the builder that writes them and by injectFragmentArguments_ that
     * reads them; if the two sides use different keys, the value is skipped without any error.
     */
    public static final String UP_SHELVE_ORDER_ARG = "upShelveOrder";
    public static final String SUPPLY_STEP_ARG = "supplyStep";
    /**
     * Keys for extras read from returned intents in onActivityResult; the screen that returns a
     * result has to put its values under these exact names.
     */
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String MOVE_NUM_EXTRA = "move_num";

    /**
     * The root view returned by onCreateView. internalFindViewById searches only inside it, so
     * lookups return null before the view is created and after onDestroyView.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance. onCreate makes it the current notifier so that the
     * registration in init_ attaches to it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only for the duration of init_ and the parent's
        // onCreate, then restores the previous one. init_ runs first so that the arguments and app
        // are already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter is filled once per instance and reused on every onResume; only broadcasts
        // with this exact action reach the scan receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the layout is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_up_pick_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent's onViewCreated means onViewChanged binds fields and
        // listeners against the finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesUpPickShelveListFragmentBuilder builder() {
        return new SalesUpPickShelveListFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while there is no content view, and onViewChanged checks for that before
        // attaching listeners.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Clearing the references stops a destroyed view hierarchy from being held while the
        // fragment object lives on; onViewChanged sets them again if the view is recreated.
        super.onDestroyView();
        contentView_ = null;
        listView = null;
        toZone = null;
        fromZone = null;
        zoneSelect = null;
        btnSupplyUp = null;
        currentPosition = null;
        lineCurrentPosition = null;
        sortButton = null;
        lineButton = null;
        emptyView = null;
        tvReturnTag = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so scans are handled only
        // while the fragment is in the foreground, and each registration is removed exactly once.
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
        // None of the handlers below is given resultCode, so each one runs for whatever result
        // comes back under its request code, including when no data intent is returned.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 13 returns a count together with a serialized pack map.
            case 13: {
                Bundle bundle;
                // Missing data or extras are replaced by an empty Bundle, so the reads give
                // defaults instead of failing; for example, with no intent this calls
                // onGoodsNumResult(0, null).
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onGoodsNumResult(bundle.getInt(NUM_EXTRA), (HashMap) bundle.getSerializable(PACK_MAP_EXTRA));
                break;
            }
            case Pref.REQUEST_GOODS_SHOW_SETTING: {
                onGoodsShowSet();
                break;
            }
            // Request code 22 returns only a move count, which is 0 when the extra is absent.
            case 22: {
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onGoodsShelveRequest(bundle.getInt(MOVE_NUM_EXTRA));
                break;
            }
            // This case returns a spec id and a count; both are 0 if the result has no extras.
            case Pref.REQUEST_GOODS_QINGDIAN: {
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onQcSuccess(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Each field is written only when its key is present, so a fragment built without
     * withUpShelveOrder or withSupplyStep keeps that field's existing value.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(UP_SHELVE_ORDER_ARG)) {
                upShelveOrder = (SalesSupplyOrder) args.getSerializable(UP_SHELVE_ORDER_ARG);
            }
            if (args.containsKey(SUPPLY_STEP_ARG)) {
                supplyStep = (SalesPickShelveListAdapter.SupplyStep) args.getSerializable(SUPPLY_STEP_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = hasViews.internalFindViewById(R.id.up_lv_goods_data);
        toZone = hasViews.internalFindViewById(R.id.upager_tv_sure_to_goods_zone_name);
        fromZone = hasViews.internalFindViewById(R.id.upager_tv_from_goods_zone_name);
        zoneSelect = hasViews.internalFindViewById(R.id.fragment_up_ll_from_goods_zone_content);
        btnSupplyUp = hasViews.internalFindViewById(R.id.upager_bottom_supply_select);
        currentPosition = hasViews.internalFindViewById(R.id.upager_tv_from_goods_no);
        lineCurrentPosition = hasViews.internalFindViewById(R.id.fragment_up_ll_from_goods_no_content);
        sortButton = hasViews.internalFindViewById(2131298518);
        lineButton = hasViews.internalFindViewById(R.id.fragment_up_ll_do_sort_content);
        emptyView = hasViews.internalFindViewById(R.id.shelf_empty);
        tvReturnTag = hasViews.internalFindViewById(R.id.tv_return_tag);
        // The cancel image is held only in a local, because nothing after this setup needs it.
        View cancelImg = hasViews.internalFindViewById(R.id.upager_iv_cancel_to_goods_info);
        if (cancelImg != null) {
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPositionCancelClick();
                }
            });
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSortClick();
                }
            });
        }
        if (btnSupplyUp != null) {
            btnSupplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getUpGoodsList();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true marks the long press as handled.
                    SalesUpPickShelveListFragment_.this.onItemLongClick(position);
                    return true;
                }
            });
        }
        onInitUI();
    }

    /**
     * build returns this subclass with the collected arguments already set, so the lifecycle
     * wiring and argument reading above take effect.
     */
    public static class SalesUpPickShelveListFragmentBuilder extends FragmentBuilder<SalesUpPickShelveListFragmentBuilder, SalesUpPickShelveListFragment> {

        @Override
        public SalesUpPickShelveListFragment build() {
            SalesUpPickShelveListFragment_ fragment = new SalesUpPickShelveListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SalesUpPickShelveListFragmentBuilder withSupplyStep(SalesPickShelveListAdapter.SupplyStep value) {
            // Stored under SUPPLY_STEP_ARG, the same key injectFragmentArguments_ reads during
            // onCreate.
            args.putSerializable(SUPPLY_STEP_ARG, value);
            return this;
        }

        public SalesUpPickShelveListFragmentBuilder withUpShelveOrder(SalesSupplyOrder value) {
            args.putSerializable(UP_SHELVE_ORDER_ARG, value);
            return this;
        }
    }

    /**
     * Beans are keyed by their class. putBean replaces any earlier bean of the same class, and
     * getBean returns null for a class that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * If the broadcast has no extras, an empty Bundle is used, so onScanBarcode receives null
     * instead of a scanned value.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String param1 = extras.getString("value");
            SalesUpPickShelveListFragment_.this.onScanBarcode(param1);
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
