/*
 * Binds the GetOrderByGoodsFragment screen to its layout and routes Android callbacks into that
 * class's methods. During onCreate this object registers with its own view notifier. onViewCreated
 * then fires that notifier, so onViewChanged looks up the views, attaches click handlers and
 * finally calls onInitUI. Scan broadcasts arrive only between onResume and onPause and go to
 * onScanBarcode, while the goods source result is unpacked into a PositionInfo for
 * goodsSourceRequest. onDestroyView clears the view fields again.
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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetOrderByGoodsFragment_
    extends GetOrderByGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key for the goods source result; it equals the literal that onActivityResult reads.
     */
    public final static String POSITION_INFO_EXTRA = "position_info";
    private View contentView_;
    /**
     * Per-fragment notifier: the listener registered in init_ attaches here, so only this
     * fragment's onViewCreated triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup yields
        // null and onViewChanged skips wiring for views it cannot find.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; only when it returns null is
        // fragment_get_order_by_goods inflated, unattached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_get_order_by_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root and each bound view once the view is destroyed, so the fragment holds no
        // references to it; onViewChanged binds them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        tvLogisticsNo = null;
        tvReceiverAddress = null;
        tvReceiverName = null;
        tvGoodsInfo = null;
        tvPrinterInfo = null;
        lineLogisticsInfo = null;
        tvGoodsSource = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets app and prepares the scan filter before super.onCreate, so both exist by the time
        // onResume registers the receiver.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, after the superclass has
        // handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvLogisticsNo = ((TextView) hasViews.internalFindViewById(R.id.logistics_no));
        tvReceiverAddress = ((TextView) hasViews.internalFindViewById(R.id.receiver_address));
        tvReceiverName = ((TextView) hasViews.internalFindViewById(R.id.receiver_name));
        tvGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.goods_info));
        tvPrinterInfo = ((TextView) hasViews.internalFindViewById(R.id.printer_info));
        lineLogisticsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.logistics_info));
        tvGoodsSource = ((TextView) hasViews.internalFindViewById(R.id.goods_source));
        // Each handler is attached only if its view exists in the layout; a missing id leaves the
        // field null without throwing.
        View view_bt_print = hasViews.internalFindViewById(R.id.bt_print);
        if (view_bt_print!= null) {
            view_bt_print.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GetOrderByGoodsFragment_.this.repeatPrintOrder();
                }

            }
            );
        }
        if (tvPrinterInfo!= null) {
            tvPrinterInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GetOrderByGoodsFragment_.this.refreshPrinterList();
                }

            }
            );
        }
        if (tvGoodsSource!= null) {
            tvGoodsSource.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GetOrderByGoodsFragment_.this.chooseGoodsSource();
                }

            }
            );
        }
        // Called last, so onInitUI can rely on every bound field and handler.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GetOrderByGoodsFragment>
    {


        @Override
        public GetOrderByGoodsFragment build() {
            // Builds the subclass so the wiring above applies; args come from the FragmentBuilder
            // base.
            GetOrderByGoodsFragment_ fragment_ = new GetOrderByGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";


        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras becomes an empty bundle, so onScanBarcode receives null
            // instead of the call throwing.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value;
            value = extras_.getString("value");
            GetOrderByGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause unregisters before super.onPause, so scans made
        // while paused are not delivered here.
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
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SOURCE:
                // With no result data the lookup falls back to an empty bundle, so
                // goodsSourceRequest gets null; this runs whatever the resultCode is.
                Bundle extras_ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras(): new Bundle());
                PositionInfo positionInfo;
                positionInfo = ((PositionInfo) extras_.getSerializable("position_info"));
                GetOrderByGoodsFragment_.this.goodsSourceRequest(positionInfo);
                break;
        }
    }

}
