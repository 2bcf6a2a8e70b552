/*
 * Subclass of LackGoodsListFragment that binds the views, button clicks, the scan broadcast and
 * the activity result to the parent's annotated methods. onCreate registers the instance with its
 * notifier and fills the scan intent filter. onCreateView keeps the root view, and onViewCreated
 * triggers onViewChanged, which binds five views, attaches click handlers and ends with onInitUI.
 * The scan receiver is registered with LocalBroadcastManager only between onResume and onPause.
 * onActivityResult sends request 0x12 to onGoodsShowSet.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LackGoodsListFragment_
    extends LackGoodsListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the "value" extra of each scan broadcast to onScanBarcode on this instance.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras gets an empty Bundle, so getString yields null and
            // onScanBarcode receives null rather than the lookup failing.
            if (extras == null) {
                extras = new Bundle();
            }
            java.lang.String value = extras.getString(VALUE_EXTRA);
            LackGoodsListFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so init_ registers with it; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView; the cast is unchecked.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout named by @EFragment when the parent returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_lock_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears every bound view so the destroyed hierarchy is not kept reachable; the views are
        // bound again on the next onViewChanged.
        listView = null;
        stockOutNoView = null;
        emptyView = null;
        mButton = null;
        mBtReturn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter is filled once in onCreate, before onResume can register the receiver with
        // it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if the id is missing; only the two button listeners are guarded
        // against that.
        listView = ((ListView) hasViews.internalFindViewById(R.id.lock_listView));
        stockOutNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_stock_out_no));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mButton = ((Button) hasViews.internalFindViewById(R.id.bt_submit));
        mBtReturn = ((Button) hasViews.internalFindViewById(R.id.bt_return));
        if (mButton!= null) {
            mButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.clickButton();
                }

            }
            );
        }
        if (mBtReturn!= null) {
            mBtReturn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.returnButton();
                }

            }
            );
        }
        // Called after all five views are bound because onInitUI dereferences the buttons, the
        // list and the empty view.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans that arrive while the fragment is paused are not delivered to it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, matching the registration made after super.onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so the mask is re-read even when the settings
        // screen was left without saving.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (0x12) :
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LackGoodsListFragment>
    {


        @Override
        public LackGoodsListFragment build() {
            // Builds the subclass so that the view binding and receiver wiring above are present.
            LackGoodsListFragment_ fragment_ = new LackGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
