/*
 * Extends PreShelveUpFragment with its lifecycle wiring: it reads the up-shelve order from the
 * fragment arguments, inflates a default layout when the parent returns no view, finds the child
 * views, and attaches click and long-click handlers before calling onInitUI. A local broadcast
 * receiver for the scan-result action is registered in onResume and removed in onPause, and it
 * passes each scanned value to onScanBarcode. onActivityResult unpacks the result extras by
 * request code and forwards them to the matching handler. Builder creates instances whose
 * arguments already hold the order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_shelve_up;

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
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreShelveUpFragment_ extends PreShelveUpFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These extra keys match the literal strings that are read below in onActivityResult and
     * injectFragmentArguments_.
     */
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String UP_SHELVE_ORDER_ARG = "upShelveOrder";
    /**
     * Root view returned by onCreateView; it is cleared in onDestroyView, so internalFindViewById
     * returns null once the view is gone.
     */
    private View contentView_;
    /**
     * Collects this fragment as a listener during onCreate and fires onViewChanged when
     * notifyViewChanged runs in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Holds the single scan-result action added in init_.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras are replaced by an empty Bundle, so onScanBarcode receives null
            // rather than the receiver throwing.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            PreShelveUpFragment_.this.onScanBarcode(extras.getString("value"));
        }
    };

    public static PreShelveUpFragment_.Builder builder() {
        return new PreShelveUpFragment_.Builder();
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Unchecked cast: an object stored under a mismatched type only fails with
        // ClassCastException where the caller uses it.
        return (T) this.beans_.get(aClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                this.onGoodsShowSet();
                break;
            // Request code 13 reads "num" and "pack_map"; with no result data num becomes 0 and
            // packMap null before reaching onGoodsNumResult.
            case 13:
                HashMap packMap;
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }

                int num = bundle.getInt("num");
                packMap = (HashMap) bundle.getSerializable("pack_map");
                this.onGoodsNumResult(num, packMap);
                break;
            case Pref.REQUEST_GOODS_QINGDIAN:
                Bundle bundle2;
                if (data != null && data.getExtras() != null) {
                    bundle2 = data.getExtras();
                } else {
                    bundle2 = new Bundle();
                }

                // Missing extras default both values to 0 before they reach onQcSuccess.
                int specId = bundle2.getInt("spec_id");
                int qcNum = bundle2.getInt("num");
                this.onQcSuccess(specId, qcNum);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the register call in init_ attach to it, and
        // restoring the previous one afterwards leaves other listeners untouched; init_ runs
        // before super.onCreate, so upShelveOrder and app are set before the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating activity_pre_shelve_up only when the parent supplies no view;
        // the false flag leaves attaching it to container to the fragment manager.
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.activity_pre_shelve_up, container, false);
        }

        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be released while the fragment
        // instance itself lives on, for example on the back stack.
        this.contentView_ = null;
        this.listView = null;
        this.toZone = null;
        this.fromZone = null;
        this.zoneSelect = null;
        this.btnSupplyUp = null;
        this.currentPosition = null;
        this.lineCurrentPosition = null;
        this.sortButton = null;
        this.lineButton = null;
        this.emptyView = null;
        this.tvReturnTag = null;
    }

    @Override
    public void onPause() {
        // Scans are only delivered between onResume and onPause.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids may be absent from the layout, so each lookup may yield null and each
        // listener below is guarded.
        this.listView = (ListView) hasViews.internalFindViewById(R.id.lv_container);
        this.toZone = (TextView) hasViews.internalFindViewById(R.id.tv_to_zone_name);
        this.fromZone = (TextView) hasViews.internalFindViewById(R.id.tv_from_zo_name);
        this.zoneSelect = (LinearLayout) hasViews.internalFindViewById(R.id.zone_select);
        this.btnSupplyUp = (Button) hasViews.internalFindViewById(R.id.btn_supply_up);
        this.currentPosition = (TextView) hasViews.internalFindViewById(R.id.tv_position_in_header);
        this.lineCurrentPosition = (LinearLayout) hasViews.internalFindViewById(R.id.line_current_position);
        this.sortButton = (TextView) hasViews.internalFindViewById(R.id.btn_sort);
        this.lineButton = (LinearLayout) hasViews.internalFindViewById(R.id.line_button);
        this.emptyView = (TextView) hasViews.internalFindViewById(R.id.text_line);
        this.tvReturnTag = (TextView) hasViews.internalFindViewById(R.id.tv_return_tag);
        View view = hasViews.internalFindViewById(R.id.btn_position_cancel);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PreShelveUpFragment_.this.onPositionCancelClick();
                }
            });
        }

        if (this.sortButton != null) {
            this.sortButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PreShelveUpFragment_.this.onSortClick();
                }
            });
        }

        if (this.listView != null) {
            this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    PreShelveUpFragment_.this.onItemLongClick(i);
                    // Returning true consumes the long press, so no normal item click follows it.
                    return true;
                }
            });
        }

        // Runs last, after every view field and listener has been assigned.
        this.onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is where onViewChanged, and with it onInitUI, is triggered, after the parent's
        // onViewCreated.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        this.beans_.put(aClass, t);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is the one onCreate swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
        this.app = Erp3Application_.getInstance();
        this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        // Without arguments or without the key, upShelveOrder keeps its existing value.
        if (args != null && args.containsKey("upShelveOrder")) {
            this.upShelveOrder = (SalesSupplyOrder) args.getSerializable("upShelveOrder");
        }

    }

    /**
     * Builder collects arguments in a Bundle before the fragment exists, so they survive fragment
     * re-creation.
     */
    public static class Builder extends FragmentBuilder<PreShelveUpFragment_.Builder, PreShelveUpFragment> {
        public Builder() {
        }

        @Override
        public PreShelveUpFragment build() {
            PreShelveUpFragment_ fragment_ = new PreShelveUpFragment_();
            // This bundle is what injectFragmentArguments_ reads back during onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public PreShelveUpFragment_.Builder withUpShelveOrder(SalesSupplyOrder upShelveOrder) {
            // The key equals UP_SHELVE_ORDER_ARG; returning this allows chained calls before
            // build.
            this.args.putSerializable("upShelveOrder", upShelveOrder);
            return this;
        }
    }
}
