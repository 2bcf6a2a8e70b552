/*
 * Subclass that puts the annotations of RegisterCheckerFragment into effect: it injects the
 * application, binds view fields and listeners to the base methods, listens for local scan
 * broadcasts while resumed, and forwards the settings activity result. onCreate registers the
 * fragment for view callbacks. onViewCreated then triggers onViewChanged, which binds every field
 * and calls onInitView last, and onDestroyView clears the view references again. A nested builder
 * creates instances of this subclass, so the wiring always applies.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.SelectSpinner;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterCheckerFragment_ extends RegisterCheckerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder; getBean returns null for classes never put.
     */
    private final Map<Class<?> , Object> beans_ = (new HashMap< Class<?> , Object>());
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns local scan broadcasts into onScanBarcode calls; missing extras are replaced by an
     * empty Bundle, so the value is null rather than the call throwing.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = (intent.getExtras()!= null)?intent.getExtras():(new Bundle());
            String value = bundle.getString("value");
            RegisterCheckerFragment_.this.onScanBarcode(value);
        }

    }
    ;
    private View contentView_;

    public static RegisterCheckerFragment_ .RegisterCheckerBuilder builder() {
        return new RegisterCheckerFragment_ .RegisterCheckerBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in during init and the base onCreate, then the
        // previous one is restored, so registrations go to the right notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers for the onViewChanged callback that onViewCreated triggers.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base creates no view, the layout is inflated without attaching to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_staff_checker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, so the fields are bound before onInitView uses them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Base methods that touch these views must not run after this, since the fields are null
        // until the view is created again.
        contentView_ = null;
        spChecker = null;
        edtOrderNo = null;
        ivChecker = null;
        ivLockStatus = null;
        tvRegisterOrder = null;
        tvRegisterGoods = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((T)((contentView_ == null)?null:contentView_ .findViewById(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans are handled only while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        if (beans_.containsKey(beanClass)) {
            return ((T) beans_.get(beanClass));
        } else {
            return null;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spChecker = ((SelectSpinner) hasViews.internalFindViewById(R.id.sp_checker));
        edtOrderNo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.et_scan_order_no));
        ivChecker = ((ImageView) hasViews.internalFindViewById(R.id.iv_checker));
        ivLockStatus = ((ImageView) hasViews.internalFindViewById(R.id.iv_lock_status));
        tvRegisterOrder = ((TextView) hasViews.internalFindViewById(R.id.tv_register_order));
        tvRegisterGoods = ((TextView) hasViews.internalFindViewById(R.id.tv_register_goods));
        View view_btn_registerChecker = hasViews.internalFindViewById(R.id.btn_register_checker);
        if (view_btn_registerChecker!= null) {
            view_btn_registerChecker.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterCheckerFragment_.this.onClickRegisterChecker();
                }

            }
            );
        }
        // Each listener is attached only if its view exists in the layout.
        if (ivLockStatus!= null) {
            ivLockStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterCheckerFragment_.this.onClickLockEmployee();
                }

            }
            );
        }
        if (spChecker!= null) {
            spChecker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter item is cast to EmployeeDTO, which holds because the spinner's
                    // adapters are built over mPickerList.
                    RegisterCheckerFragment_.this.onEmployeeChange(true, ((EmployeeDTO) adapterView.getAdapter().getItem(i)));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No selection is reported with a null employee.
                    RegisterCheckerFragment_.this.onEmployeeChange(false, null);
                }

            }
            );
        }
        // Called last, after every field and listener is in place.
        onInitView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request code is forwarded; the result code and data are not passed on.
        if (requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
            onSettingActivityResult();
        }
    }

    public static class RegisterCheckerBuilder
        extends FragmentBuilder<RegisterCheckerFragment_ .RegisterCheckerBuilder, RegisterCheckerFragment>
    {


        @Override
        public RegisterCheckerFragment build() {
            // Returns this subclass so the wiring applies, with the builder's arguments attached.
            RegisterCheckerFragment_ fragment_ = new RegisterCheckerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
