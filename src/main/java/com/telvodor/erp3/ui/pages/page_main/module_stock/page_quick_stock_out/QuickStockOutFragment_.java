/*
 * Subclass that connects QuickStockOutFragment to its layout and system events. onCreate installs
 * this fragment's view-change notifier around init_, so init_'s listener registration goes to it.
 * onViewCreated then fires onViewChanged, which binds the views and click handlers before calling
 * onInitUI. Scan broadcasts are received only between onResume and onPause, and activity results
 * are routed to the goods-display handler by request code.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stock_out;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickStockOutFragment_ extends QuickStockOutFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the "value" extra, using null when it or the extras bundle is absent, and passes it to
     * onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            String value = ((String) null);
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            if (extras_.containsKey("value")) {
                value = extras_.getString("value");
            }
            QuickStockOutFragment_.this.onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, then the previous one
        // is restored, so registration does not leak to other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed this returns null, so binding sees null
        // views.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the superclass if it provides one, otherwise inflates the page layout.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_stock_out, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference after the view is destroyed, so stale views are not kept.
        super.onDestroyView();
        contentView_ = null;
        lvGoods = null;
        tvEmptyView = null;
        tvGoodsCount = null;
        tvNumCount = null;
        tvCurrentPosition = null;
        llCurrentPosition = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuickStockOutFragment_ .FragmentBuilder_ builder() {
        return new QuickStockOutFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound here, before the listeners are attached and before onInitUI, which needs
        // them to be non-null.
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        tvGoodsCount = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_count));
        tvNumCount = ((TextView) hasViews.internalFindViewById(R.id.tv_num_count));
        tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
        {
            View view = hasViews.internalFindViewById(R.id.tv_pos_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuickStockOutFragment_.this.onClickPositionCancel();
                    }
                });
            }
        }
        if (lvGoods!= null) {
            lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    QuickStockOutFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }

            });
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause means scans made while the page is
        // paused are never handled.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Pref.REQUEST_GOODS_SHOW_SETTING is handled; other request codes are ignored.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<QuickStockOutFragment_ .FragmentBuilder_, QuickStockOutFragment>
    {


        @Override
        public QuickStockOutFragment build() {
            // Builds this subclass, not the base class, and attaches the collected arguments.
            QuickStockOutFragment_ fragment_ = new QuickStockOutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
