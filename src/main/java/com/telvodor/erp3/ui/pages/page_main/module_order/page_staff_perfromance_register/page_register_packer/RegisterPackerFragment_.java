/*
 * Adds runtime wiring to the packer registration fragment. onCreate registers the fragment with
 * its own view-change notifier, sets app and adds the scan action to the intent filter.
 * onCreateView keeps the view returned by the base class or inflates the default layout.
 * onViewCreated then triggers onViewChanged, which binds the view fields, attaches the click and
 * spinner-selection handlers and calls onInitUI. Between onResume and onPause, local scan
 * broadcasts pass their "value" extra to onScanTrade. onActivityResult re-runs onViewSet after the
 * function-setting request, and onDestroyView drops all view references.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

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
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterPackerFragment_
    extends RegisterPackerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view used for every id lookup. It is set in onCreateView and cleared in onDestroyView,
     * so lookups work only between those two calls.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default layout is inflated only when the base class returns no view. attachToRoot is
        // false because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_packer_packer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first; contentView_ is already set from onCreateView, so internalFindViewById
        // can find views during the notification.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields keeps destroyed views from being held. The next onViewCreated
        // binds them again.
        contentView_ = null;
        llInputOrderNo = null;
        rlStartEndLogistics = null;
        edtOrderNo = null;
        edtPickTable = null;
        llPickTable = null;
        llPackInfo = null;
        edtPackInfo = null;
        spPackager = null;
        ivMorePacker = null;
        ivLockPacker = null;
        llPackOrderNum = null;
        tvPackOrderNum = null;
        tvRegisterOrder = null;
        tvRegisterGoods = null;
        edtStartLogistics = null;
        edtEndLogistics = null;
        rvPackages = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter matches only this action, so the scan receiver registered in onResume sees no
        // other broadcasts.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 接收扫描枪广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanTradeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // 移除扫描枪广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanTradeReceiver_);
        super.onPause();
    }

    public static RegisterPackerFragment_.RegisterPackerFragmentBuilder builder() {
        return new RegisterPackerFragment_.RegisterPackerFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llInputOrderNo = hasViews.internalFindViewById(R.id.ll_input_order_no);
        rlStartEndLogistics = hasViews.internalFindViewById(R.id.rl_start_end_logistics);
        edtOrderNo = hasViews.internalFindViewById(R.id.input_order_no_edt);
        edtPickTable = hasViews.internalFindViewById(R.id.pick_info_edt);
        llPickTable = hasViews.internalFindViewById(R.id.ll_pick_table);
        llPackInfo = hasViews.internalFindViewById(R.id.ll_pack_info);
        edtPackInfo = hasViews.internalFindViewById(R.id.pack_info_edt);
        spPackager = hasViews.internalFindViewById(R.id.packer_spinner);
        ivMorePacker = hasViews.internalFindViewById(R.id.iv_packer_more);
        ivLockPacker = hasViews.internalFindViewById(R.id.iv_packer_lock);
        llPackOrderNum = hasViews.internalFindViewById(R.id.ll_pack_order_num);
        tvPackOrderNum = hasViews.internalFindViewById(R.id.pack_order_num);
        tvRegisterOrder = hasViews.internalFindViewById(R.id.tv_register_order);
        tvRegisterGoods = hasViews.internalFindViewById(R.id.tv_register_goods);
        edtStartLogistics = hasViews.internalFindViewById(R.id.start_logistics_edt);
        edtEndLogistics = hasViews.internalFindViewById(R.id.end_logistics_edt);
        rvPackages = hasViews.internalFindViewById(R.id.rv_packages);
        View btnReset = hasViews.internalFindViewById(R.id.btn_reset);
        View btnRegister = hasViews.internalFindViewById(R.id.btn_register);
        if (ivLockPacker!= null) {
            ivLockPacker.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterPackerFragment_.this.confirmPackager();
                }
            });
        }
        if (btnReset!= null) {
            btnReset.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterPackerFragment_.this.onClickReset();
                }
            });
        }
        if (btnRegister!= null) {
            btnRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterPackerFragment_.this.onClickRdgister();
                }
            });
        }
        if (spPackager!= null) {
            spPackager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    RegisterPackerFragment_.this.selectPackager(false, null);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's items must be EmployeeDTO, or this cast throws. An empty
                    // selection passes false and null instead.
                    RegisterPackerFragment_.this.selectPackager(true, ((EmployeeDTO) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after every field is bound and every handler is attached.
        onInitUI();
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null rather than
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the function-setting request code is handled; other codes reach only super.
        // resultCode is not checked, so onViewSet runs even when the settings screen is cancelled.
        switch (requestCode) {
            case Pref.RESQUEST_FUNCTION_SETTING: {
                onViewSet();
                break;
            }
        }
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class RegisterPackerFragmentBuilder
        extends FragmentBuilder<RegisterPackerFragment_.RegisterPackerFragmentBuilder, RegisterPackerFragment>
    {


        @Override
        public RegisterPackerFragment build() {
            RegisterPackerFragment_ fragment_ = new RegisterPackerFragment_();
            // args holds whatever was collected through FragmentBuilder; the fragment reads it
            // back via getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    /**
     * Field initializers run at construction, so the filter and receiver both exist before
     * onCreate adds the action and onResume registers them.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanTradeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            // A broadcast with no extras gets an empty Bundle, so getString returns null. For
            // example, a scan intent without "value" calls onScanTrade(null).
            if (intent.getExtras()!= null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            String tradeNo = bundle.getString("value");
            RegisterPackerFragment_.this.onScanTrade(tradeNo);
        }
    }
    ;
}
