/*
 * Extends SalesConsignFragment with argument injection, view binding, click wiring and a
 * scan-result receiver. onCreate makes onViewChangedNotifier_ the current notifier, and init_
 * registers this fragment with it. After the view is created, onViewCreated fires the notifier,
 * and onViewChanged looks up each view in contentView_, attaches listeners and then calls
 * onInitUI. The broadcast receiver is registered with LocalBroadcastManager only between onResume
 * and onPause, and it passes the "value" extra to onScanTrade. onDestroyView nulls every bound
 * field so the next view is bound fresh, and the nested builder creates instances that carry the
 * logistics number argument.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ExpandListView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesConsignFragment_
        extends SalesConsignFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key used both by the builder's withLogisticsNo and by injectFragmentArguments_, so
     * the two sides must share this constant.
     */
    public final static String LOGISTICS_NO_ARG = "logisticsNo";
    /**
     * Per-instance notifier; a listener registered while it is the current notifier is called when
     * notifyViewChanged runs in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder; it is filled only through putBean and starts empty.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view returned by onCreateView; internalFindViewById reads from it, and onDestroyView
     * resets it to null.
     */
    private View contentView_;
    /**
     * The filter gets its single action in init_, which runs in onCreate, before onResume
     * registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent1) {
            // When the intent has no extras an empty Bundle is used instead, so getString returns
            // null rather than throwing, and onScanTrade then receives null.
            Bundle extras_ = null;
            if (intent1.getExtras() != null) {
                extras_ = intent1.getExtras();
            } else {
                extras_ = new Bundle();
            }
            String code = extras_.getString("value");
            onScanTrade(code);
        }
    };

    public static SalesConsignFragment_.SalesConsignFragmentBuilder builder() {
        return new SalesConsignFragment_.SalesConsignFragmentBuilder();
    }

    /**
     * Runs while onViewChangedNotifier_ is the current notifier, so this registration is what
     * later routes notifyViewChanged to onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // mApp is assigned before super.onCreate runs, so the base class can already use it there.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * logisticsNo is overwritten only when the key is present; with no arguments or no key the
     * field keeps its existing value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(LOGISTICS_NO_ARG)) {
                logisticsNo = args_.getString(LOGISTICS_NO_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap, initialise, restore: the fragment's notifier is current only during init_ and
        // super.onCreate, then the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T> T getBean(final Class<T> clazz) {
        // Returns null for a class that was never put; the unchecked cast relies on putBean
        // storing each bean under its own class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T
            extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and onViewChanged leaves the fields null and attaches no listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A layout from the superclass takes precedence; fragment_sales_consign is inflated only
        // when super returns null, with attachToRoot false because the fragment manager adds the
        // view.
        contentView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_consign, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after contentView_ exists, so the lookups in it can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is handled, and it ignores resultCode and data; any
        // other request code gets only the super call.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scan results reach onScanTrade only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the old view hierarchy be collected while the fragment
        // instance lives on; onViewChanged rebinds them when a new view is created.
        contentView_ = null;
        lvSalesList = null;
        llInputOrderNo = null;
        edtInputOrderNo = null;
        tvPickLogistics = null;
        tvSalesInfo = null;
        llSalesInfo = null;
        btSalesSubmit = null;
        rlOrderWeight = null;
        ckReadSacale = null;
        llConnectInfo = null;
        tvWeightEquipment = null;
        spPackager = null;
        ivPackager = null;
        ivPackagerLockStatus = null;
        llPackageInfo = null;
        edtPackageInfo = null;
        etWeight = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout; the listener wiring below
        // checks each view for null before attaching.
        lvSalesList = (ExpandListView) hasViews.internalFindViewById(R.id.lv_sales_consign_goods);
        llInputOrderNo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sales_consign_order_no);
        edtInputOrderNo = (ClearEditView) hasViews.internalFindViewById(R.id.edt_sales_consign_order);
        tvPickLogistics = (TextView) hasViews.internalFindViewById(R.id.tv_sales_consign_logistics);
        tvSalesInfo = (TextView) hasViews.internalFindViewById(R.id.tv_sales_consign_package);
        llSalesInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sales_consign_scan);
        btSalesSubmit = (Button) hasViews.internalFindViewById(R.id.bt_sales_consign_submit);
        rlOrderWeight = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_sales_consign_weight);
        ckReadSacale = (CheckBox) hasViews.internalFindViewById(R.id.ck_sales_read_weight);
        llConnectInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sales_weight_connect);
        tvWeightEquipment = (TextView) hasViews.internalFindViewById(R.id.tv_sales_linked_weight_equipment);
        spPackager = (CustomSpinner) hasViews.internalFindViewById(R.id.sp_package_info);
        ivPackager = (ImageView) hasViews.internalFindViewById(R.id.iv_package_info);
        ivPackagerLockStatus = (ImageView) hasViews.internalFindViewById(R.id.iv_packager_lock_status);
        llPackageInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_package_info);
        edtPackageInfo = (ClearEditView) hasViews.internalFindViewById(R.id.edt_package_no);
        etWeight = (EditText) hasViews.internalFindViewById(R.id.et_goods_list_weight);
        {
            // This view is needed only for its click, so it is looked up locally instead of being
            // stored in a field.
            View view = hasViews.internalFindViewById(R.id.ll_package_info_temp);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SalesConsignFragment_.this.getPackagerList();
                    }
                });
            }
        }
        if (ivPackagerLockStatus != null) {
            ivPackagerLockStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesConsignFragment_.this.confirmPackager();
                }
            });
        }
        if (ivPackager != null) {
            ivPackager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesConsignFragment_.this.simulateSpinnerArrow();
                }
            });
        }
        if (btSalesSubmit != null) {
            btSalesSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesConsignFragment_.this.saleSubmitInfo();
                }
            });
        }
        if (tvWeightEquipment != null) {
            tvWeightEquipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesConsignFragment_.this.connectionScales();
                }
            });
        }
        if (ckReadSacale != null) {
            // The isChecked flag is dropped; onCheckBoxChanged is called with no arguments.
            ckReadSacale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SalesConsignFragment_.this.onCheckBoxChanged();
                }
            });
        }
        // Runs last, after every field is bound and every listener is attached.
        onInitUI();
    }

    @Override
    public <T> void putBean(final Class<T> clazz, final T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Fluent builder: with-methods fill args, and build() creates the fragment and attaches those
     * arguments.
     */
    public static class SalesConsignFragmentBuilder
            extends FragmentBuilder<SalesConsignFragment_.SalesConsignFragmentBuilder, SalesConsignFragment> {


        @Override
        public SalesConsignFragment build() {
            // Creates this subclass so the injection and binding above take effect, while the
            // declared return type stays the base fragment.
            SalesConsignFragment_ fragment_ = new SalesConsignFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesConsignFragmentBuilder withLogisticsNo(String logisticsNo) {
            args.putString(LOGISTICS_NO_ARG, logisticsNo);
            return this;
        }

    }

}
