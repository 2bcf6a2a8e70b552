/*
 * Supplies the runtime wiring for PatrolWarehouseShelveFragment. It inflates the layout, binds the
 * annotated views by id and attaches click listeners to the matching handlers. It registers the
 * scan receiver with LocalBroadcastManager between onResume and onPause, and routes activity
 * results by request code to the annotated handlers with their extras unpacked. Call order
 * matters: onCreate runs init_, which registers this fragment for view-change events;
 * onViewCreated then triggers onViewChanged, which binds the views before calling onInitUI.
 * builder() creates instances of this subclass.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatrolWarehouseShelveFragment_ extends PatrolWarehouseShelveFragment implements HasViews, OnViewChangedListener {
    /**
     * Extra key names that match the keys read in onActivityResult and in the scan receiver.
     */
    public static final String POSITION_NO_EXTRA = "position_no";
    public static final String SHELVE_GOODS_EXTRA = "shelve_goods";
    public static final String TYPE_EXTRA = "type";
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    private View contentView_;
    /**
     * Private notifier through which onViewCreated reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Given the scan action in init_ and used when the receiver is registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras, an empty Bundle is used, so a null value is passed on to
            // onScanBarcode.
            String value_ = (intent.getExtras() != null ? intent.getExtras() : new Bundle()).getString("value");
            PatrolWarehouseShelveFragment_.this.onScanBarcode(value_);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ runs, so the listener registration
        // lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it returns one. Otherwise it inflates the fixed layout
        // without attaching it to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_patrol_warehouse_shelve, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and every bound field so none is held after the view is destroyed;
        // onViewChanged binds them again for the next view.
        this.contentView_ = null;
        this.toZone = null;
        this.fromZone = null;
        this.zoneSelect = null;
        this.tvDownShelve = null;
        this.tvCurrentPosition = null;
        this.lineCurrentPosition = null;
        this.mListView = null;
        this.emptyView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is set before super.onCreate runs.
        this.app = Erp3Application_.getInstance();
        this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PatrolWarehouseShelveFragment_.FragmentBuilder_ builder() {
        return new PatrolWarehouseShelveFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout binds as null.
        this.toZone = (TextView) hasViews.internalFindViewById(R.id.to_zone);
        this.fromZone = (TextView) hasViews.internalFindViewById(R.id.from_zone);
        this.zoneSelect = (LinearLayout) hasViews.internalFindViewById(R.id.zone_select);
        this.tvDownShelve = (TextView) hasViews.internalFindViewById(R.id.tv_down_shelve);
        this.tvCurrentPosition = (TextView) hasViews.internalFindViewById(R.id.current_position);
        this.lineCurrentPosition = (LinearLayout) hasViews.internalFindViewById(R.id.line_currrent_position);
        this.mListView = (ListView) hasViews.internalFindViewById(R.id.list_view);
        this.emptyView = (TextView) hasViews.internalFindViewById(R.id.empty_view);
        View view_pos_cancel = hasViews.internalFindViewById(R.id.pos_cancel);
        // Each click listener is attached only when its view exists.
        if (this.toZone != null) {
            this.toZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatrolWarehouseShelveFragment_.this.onClickSelectToZone();
                }
            });
        }
        if (this.fromZone != null) {
            this.fromZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatrolWarehouseShelveFragment_.this.onClickSelectFromZone();
                }
            });
        }
        if (view_pos_cancel != null) {
            view_pos_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatrolWarehouseShelveFragment_.this.onPositionCancelClick();
                }
            });
        }
        if (this.tvDownShelve != null) {
            this.tvDownShelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatrolWarehouseShelveFragment_.this.downShelveGoods();
                }
            });
        }
        // Runs last, so onInitUI sees every bound view and attached listener.
        this.onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, matching the registration made in onResume.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Pref.REQUEST_SELECT_ZONE:
                // Missing data or extras give an empty Bundle, so the zone id reads 0, the zone
                // number null and the type null.
                Bundle extras__ = (data != null ? data.getExtras() : null) != null ? (data != null ? data.getExtras() : null) : new Bundle();
                this.onZoneSelected(resultCode, extras__.getInt("zone_id"), extras__.getString("zone_no"), (Byte)extras__.getSerializable("type"));
                break;
            case Pref.REQUEST_POSITION_ASSOCIATE:
                Bundle extras_ = (data != null ? data.getExtras() : null) != null ? (data != null ? data.getExtras() : null) : new Bundle();
                this.onScanByNearbyPositionResult(extras_.getString("position_no"));
                break;
            case Pref.REQUEST_SHELVE_GOODS:
                // Without extras the goods is null, and getNeedShelveGoods returns early.
                Bundle extras_9 = (data != null ? data.getExtras() : null) != null ? (data != null ? data.getExtras() : null) : new Bundle();
                this.getNeedShelveGoods((SalesSupplyOrderDetail)extras_9.getSerializable("shelve_goods"));
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                // No extras are read; the handler re-reads the settings from config.
                this.onGoodsShowSet();
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<PatrolWarehouseShelveFragment_.FragmentBuilder_, PatrolWarehouseShelveFragment> {
        public FragmentBuilder_() {
        }

        @Override
        public PatrolWarehouseShelveFragment build() {
            PatrolWarehouseShelveFragment_ fragment_ = new PatrolWarehouseShelveFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
