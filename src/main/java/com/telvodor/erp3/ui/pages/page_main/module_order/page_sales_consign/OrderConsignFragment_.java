/*
 * Subclass that binds OrderConsignFragment to its layout: it injects the application, finds the
 * annotated views, attaches the click listeners, registers the scan receiver while resumed and
 * routes activity results to onLogisticsSelected. The order matters. onCreate registers this
 * instance with a view-change notifier, onViewCreated fires that notifier, and onViewChanged binds
 * every view before calling onInitUI. Instances are made through the nested builder, which carries
 * the fragment arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ExpandListView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderConsignFragment_
    extends OrderConsignFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Extra keys read from the logistics picker's result; they match the names declared on
     * onLogisticsSelected.
     */
    public final static String LOGISTICS_ID_EXTRA = "logistics_id";
    public final static String LOGISTICS_NAME_EXTRA = "logistics_name";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Filled with the scan action in init_ and reused each time the receiver is registered in
     * onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the value extra to onScanTrade; with no extras an empty bundle is used, so tradeNo is
     * null and onScanTrade returns early.
     */
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String tradeNo = extras_.getString("value");
            OrderConsignFragment_.this.onScanTrade(tradeNo);
        }

    }
    ;
    /**
     * Bean store for BeanHolder, keyed by class; getBean returns null for any class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static OrderConsignFragmentBuilder builder() {
        return new OrderConsignFragmentBuilder();
    }

    @Override
    public<T >
    T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View >
    T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1 is REQUEST_SELECT_LOGISTICS. Missing extras give a logistics id of 0 and a null
        // name, which take effect only when the result code is RESULT_OK.
        switch (requestCode) {
            case 1:
                Bundle extras_ = ((data == null)?null:data.getExtras());
                if (extras_ == null) {
                    extras_ = new Bundle();
                }
                onLogisticsSelected(resultCode, extras_.getShort(LOGISTICS_ID_EXTRA), extras_.getString(LOGISTICS_NAME_EXTRA));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers the listener with it, then restores
        // the previous notifier after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it supplies one, else inflates the consign layout
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_consign, container, false);
        }
        return contentView_;
    }

    /**
     * Drops every bound view reference together with the content view; onViewChanged binds them
     * again when a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tvLogisticsView = null;
        tvLogisticsNoView = null;
        tvTradeNoView = null;
        tvReceiverNameView = null;
        tvReceiverAreaView = null;
        tvReceiverAddressView = null;
        tvOrderWeight = null;
        llOrderInfo = null;
        lvSalesList = null;
        spPackager = null;
        ivPackager = null;
        ivLockPackager = null;
    }

    /**
     * Unregisters before the base pause so no scan reaches the fragment while paused; onResume
     * registers it again.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    /**
     * Looks up each view, which is null when absent from the layout. It attaches click handlers
     * only to views that were found and calls onInitUI last, so that method sees bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvLogisticsView = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics_view));
        tvLogisticsNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_logisticsNo_view));
        tvTradeNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_tradeNo_view));
        tvReceiverNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiverName_view));
        tvReceiverAreaView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiverArea_view));
        tvReceiverAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_receiverAddress_view));
        tvOrderWeight = ((TextView) hasViews.internalFindViewById(R.id.tv_orderWeight));
        llOrderInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_orderInfo));
        lvSalesList = ((ExpandListView) hasViews.internalFindViewById(R.id.elst_sales_list));
        spPackager = ((CustomSpinner) hasViews.internalFindViewById(R.id.sp_packager));
        ivPackager = ((ImageView) hasViews.internalFindViewById(R.id.iv_packager));
        ivLockPackager = ((ImageView) hasViews.internalFindViewById(R.id.iv_lock_packager));
        View view_ll_select_logistics = hasViews.internalFindViewById(R.id.ll_select_logistics);
        View view_rl_packager_list = hasViews.internalFindViewById(R.id.rl_packager_list);
        if (view_ll_select_logistics!= null) {
            view_ll_select_logistics.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderConsignFragment_.this.onClickSelectLogistics();
                }

            }
            );
        }
        if (view_rl_packager_list!= null) {
            view_rl_packager_list.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderConsignFragment_.this.getPackagerList();
                }

            }
            );
        }
        if (ivLockPackager!= null) {
            ivLockPackager.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderConsignFragment_.this.confirmPackager();
                }

            }
            );
        }
        if (ivPackager!= null) {
            ivPackager.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderConsignFragment_.this.simulateSpinner();
                }

            }
            );
        }
        onInitUI();
    }

    /**
     * Runs before the base onCreate, so mApp and the filter are ready before any view binding or
     * broadcast.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Triggers onViewChanged through the notifier that init_ registered with.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds this subclass rather than the base fragment and hands it the collected arguments.
     */
    public static class OrderConsignFragmentBuilder
        extends FragmentBuilder<OrderConsignFragmentBuilder, OrderConsignFragment>
    {


        @Override
        public OrderConsignFragment build() {
            OrderConsignFragment_ fragment_ = new OrderConsignFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
