/*
 * Subclass of PositionReorderFragment that connects it to its views, the application instance and
 * scan broadcasts. onCreate registers it for view-change notification and adds the SCANRESULT
 * action to an intent filter. onViewCreated then binds lv_position_list, the submit button and the
 * long-click handler before calling onInitUI. The scan receiver is registered with
 * LocalBroadcastManager in onResume and removed in onPause, so scans reach onScanBarcode only
 * between those two calls. FragmentBuilder_ creates instances with an argument Bundle.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionReorderFragment_ extends PositionReorderFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Receives its one action in init_, during onCreate, before onResume first registers with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the value extra and passes it to onScanBarcode. A broadcast without extras gets an
     * empty Bundle, so getString returns null instead of being called on null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }

            String value = extras_.getString("value");
            PositionReorderFragment_.this.onScanBarcode(value);
        }
    };

    public PositionReorderFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only while init_ runs, so this fragment's
        // registration goes to it; the notifier that was current before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so onViewChanged checks each result before use.
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view; attachToRoot is false
        // because the framework attaches the returned view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_position_reorder, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // listView is the only view field; positionList and the adapter in the parent class are
        // left as they are.
        this.listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = Erp3Application_.getInstance();
        this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews)this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        this.listView = (ListView)hasViews.internalFindViewById(R.id.lv_position_list);
        // The submit button is not kept in a field; it is looked up only to attach its click
        // handler.
        View view_bt_submit = hasViews.internalFindViewById(R.id.bt_submit);
        if (view_bt_submit != null) {
            view_bt_submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PositionReorderFragment_.this.submitPositionOrder();
                }
            });
        }

        if (this.listView != null) {
            this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is taken from the list's adapter at the pressed position, so it is
                    // the PositionInfo from positionList that is shown there.
                    PositionReorderFragment_.this.longClickPositionItem((PositionInfo)parent.getAdapter().getItem(position));
                    return true;
                }
            });
        }

        // Called last, once listView is set, because onInitUI attaches the adapter to it.
        this.onInitUI();
    }

    public void onResume() {
        super.onResume();
        // Registration after super.onResume pairs with the removal in onPause, so the receiver is
        // registered only while the fragment is resumed.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
    }

    public void onPause() {
        // Unregistered before super.onPause, mirroring onResume, which registers after
        // super.onResume.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PositionReorderFragment> {
        public FragmentBuilder_() {
        }

        /**
         * This builder has no setters of its own, so args holds only what callers add through the
         * base FragmentBuilder.
         */
        public PositionReorderFragment build() {
            PositionReorderFragment_ fragment_ = new PositionReorderFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
