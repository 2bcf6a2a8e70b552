/*
 * Subclass of QuickProcessStockoutFragment that carries out its annotations. It injects the
 * application object, binds the annotated views, attaches click and item-select listeners that
 * call the parent's handlers, and registers the scan receiver with LocalBroadcastManager between
 * onResume and onPause. Control runs onCreate, then init_, then onCreateView, then onViewCreated,
 * which triggers onViewChanged to bind views and finally call onInitUI. View fields are cleared in
 * onDestroyView so no stale views remain across a view rebuild. Instances come from the nested
 * builder, which attaches the arguments bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no;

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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickProcessStockoutFragment_
        extends QuickProcessStockoutFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Swapped in during onCreate so that the registration in init_ attaches this fragment to its
     * own notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * A broadcast without extras is given an empty Bundle, so the value reaches onScanBarcode as
     * null rather than failing here.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentExtras = intent.getExtras();
            if (intentExtras == null) {
                intentExtras = new Bundle();
            }
            String value = intentExtras.getString("value");
            onScanBarcode(value);
        }

    }
            ;
    /**
     * Beans keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    public static QuickProcessStockoutFragmentBuilder builder() {
        return new QuickProcessStockoutFragmentBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while init_ runs, and the previous one is
        // restored afterwards so other view owners keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class supplies no view, the layout is inflated with attachToRoot false,
        // since the fragment system attaches it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493218, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and bound fields lets the old view hierarchy be released;
        // onViewChanged sets them again on the next view creation.
        contentView_ = null;
        edtProcessNo = null;
        spOrderList = null;
        spPackager = null;
        spStockOutZone = null;
        llSpProcessNo = null;
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scans are handled while paused.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, so scans reach the fragment only while it is resumed.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, which is why each listener below is attached
        // only when its view exists.
        edtProcessNo = hasViews.internalFindViewById(R.id.edt_process_no);
        spOrderList = hasViews.internalFindViewById(R.id.sp_order_list);
        spPackager = hasViews.internalFindViewById(R.id.sp_packer);
        spStockOutZone = hasViews.internalFindViewById(R.id.sp_zone);
        llSpProcessNo = hasViews.internalFindViewById(R.id.ll_sp_process_no);
        View view_bt_set_stockout_zone = hasViews.internalFindViewById(R.id.bt_set_stockout_zone);
        View view_bt_set_packager = hasViews.internalFindViewById(R.id.bt_set_packager);
        View view_iv_order_list_hint = hasViews.internalFindViewById(R.id.iv_order_list_hint);
        View view_bt_stockout = hasViews.internalFindViewById(R.id.bt_stockout);
        if (view_bt_set_stockout_zone!= null) {
            view_bt_set_stockout_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.setStockoutZone();
                }
            });
        }
        if (view_bt_set_packager!= null) {
            view_bt_set_packager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.getPackagerList();
                }
            });
        }
        if (view_iv_order_list_hint!= null) {
            view_iv_order_list_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.showStaffSelect();
                }
            });
        }
        if (view_bt_stockout!= null) {
            view_bt_stockout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.onStockoutBtClick();
                }
            });
        }
        if (spPackager!= null) {
            // onNothingSelected reports position -1 with selected false.
            spPackager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    QuickProcessStockoutFragment_.this.onPackagerSelect(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    QuickProcessStockoutFragment_.this.onPackagerSelect(false, -1);
                }
            });
        }
        if (spOrderList!= null) {
            spOrderList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    QuickProcessStockoutFragment_.this.onSelectProcessOrder(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    QuickProcessStockoutFragment_.this.onSelectProcessOrder(false, -1);
                }
            });
        }
        // Runs last, after every view and listener is bound, because onInitUI sets spinner
        // adapters that rely on them.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, once the content view from onCreateView is available to
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class QuickProcessStockoutFragmentBuilder
            extends FragmentBuilder<QuickProcessStockoutFragmentBuilder, QuickProcessStockoutFragment>
    {


        @Override
        public QuickProcessStockoutFragment build() {
            // The builder creates this subclass so the wiring applies, and passes on the arguments
            // collected by FragmentBuilder.
            QuickProcessStockoutFragment_ fragment_ = new QuickProcessStockoutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
