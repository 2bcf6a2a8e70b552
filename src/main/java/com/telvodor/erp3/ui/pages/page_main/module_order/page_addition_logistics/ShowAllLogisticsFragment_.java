/*
 * Supplies the wiring described by the annotations on ShowAllLogisticsFragment: it binds the five
 * views, attaches the click and long-click handlers, registers the scan receiver while resumed,
 * and builds instances through ShowAllLogisticsBuilder. Control runs onCreate, then init_, then
 * onCreateView, then onViewCreated, then onViewChanged, which binds the views before calling
 * onInitUI.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowAllLogisticsFragment_ extends ShowAllLogisticsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static ShowAllLogisticsBuilder builder() {
        return new ShowAllLogisticsBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the content view exists and after it has been destroyed.
        return (T)((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ attaches to it, then
        // restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the fragment's own layout when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_show_logistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so that destroyed views are not held; they are bound again in
        // the next onViewChanged.
        contentView_ = null;
        tvEmptyView = null;
        lvLogisticsList = null;
        tvOrderNo = null;
        btAddLogistics = null;
        tvPrinterInfo = null;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, so its reload of the stored logistics number happens before
        // the receiver is registered.
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvEmptyView = ((TextView)hasViews.internalFindViewById(R.id.tv_empty_view));
        lvLogisticsList = ((ListView)hasViews.internalFindViewById(R.id.lv_logistics_list));
        tvOrderNo = ((TextView)hasViews.internalFindViewById(R.id.tv_order_no));
        btAddLogistics = ((Button)hasViews.internalFindViewById(R.id.bt_add_logistics));
        tvPrinterInfo = ((TextView)hasViews.internalFindViewById(R.id.tv_printer_info));
        {
            View view = btAddLogistics;
            // Each listener is attached only if the layout contains that view.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShowAllLogisticsFragment_.this.onClickAddLogistics();
                    }

                });
            }
        }
        {
            View view = tvPrinterInfo;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShowAllLogisticsFragment_.this.printerChoose();
                    }

                });
            }
        }
        if (lvLogisticsList != null) {
            lvLogisticsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ShowAllLogisticsFragment_.this.deleteLogisticsOrder(position);
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }

            });
        }
        // Runs last so that onInitUI sees every bound view.
        onInitUI();
    }

    private BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so barcode arrives as null instead
            // of throwing.
            Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
            String barcode = extras_.getString("value");
            ShowAllLogisticsFragment_.this.onScanBarcode(barcode);
        }

    };
    /**
     * Its action is added in init_, before onResume registers the receiver with it.
     */
    private IntentFilter intentFilter1_ = new IntentFilter();

    public static class ShowAllLogisticsBuilder
            extends FragmentBuilder<ShowAllLogisticsBuilder, ShowAllLogisticsFragment>
    {


        @Override
        public ShowAllLogisticsFragment build() {
            // Always creates this subclass, so the built fragment has the wiring above, and passes
            // the builder's collected arguments to it.
            ShowAllLogisticsFragment_ fragment_ = new ShowAllLogisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
