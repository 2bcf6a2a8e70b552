/*
 * Subclass that carries out the fragment's annotations by binding views, clicks, spinner selection
 * and the scan broadcast to the methods of RegisterPickerFragment. onCreate swaps in this
 * fragment's OnViewChangedNotifier around init_, which registers the fragment as listener, sets
 * mApp and adds the scan action to the filter. onViewCreated then fires onViewChanged, which looks
 * up the views, attaches listeners and finally calls onInitView. The scan receiver is registered
 * with LocalBroadcastManager in onResume and removed in onPause, so scans reach onScanBarcode only
 * while the fragment is resumed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker;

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

public final class RegisterPickerFragment_ extends RegisterPickerFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class, read and written through getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle receiverExtras = intent.getExtras();
            // Missing extras become an empty bundle, so the barcode is null instead of the lookup
            // throwing.
            String barcode = (receiverExtras!= null? receiverExtras: new Bundle()).getString("value");
            RegisterPickerFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView lookups return null, and onViewChanged's null
        // checks then skip listener setup.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced before init_ so the registration there targets this fragment's
        // notifier, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class is used if present; otherwise the layout is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_picker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists; it fires on every view creation, so a recreated
        // view runs onInitView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared so the destroyed hierarchy is not held; mApp and the picker
        // list are kept.
        contentView_ = null;
        edtInputLogistics = null;
        spEmployeeNo = null;
        ivTypeLockStatus = null;
        ivTaskType = null;
        tvRegisterOrder = null;
        tvRegisterGoods = null;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request code reaches onSettingActivityResult; the result code is not
        // checked and other codes are ignored.
        switch (requestCode) {
            case Pref.RESQUEST_FUNCTION_SETTING:
                onSettingActivityResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtInputLogistics = hasViews.internalFindViewById(R.id.edt_input_logistics_no);
        spEmployeeNo = hasViews.internalFindViewById(R.id.sp_employee_no);
        ivTypeLockStatus = hasViews.internalFindViewById(R.id.iv_type_lock_status);
        ivTaskType = hasViews.internalFindViewById(R.id.iv_task_type);
        tvRegisterOrder = hasViews.internalFindViewById(R.id.tv_register_order);
        tvRegisterGoods = hasViews.internalFindViewById(R.id.tv_register_goods);
        // The picker row and confirm button are needed only for their click listeners, so they
        // stay local.
        View view_select_picker_list = hasViews.internalFindViewById(R.id.ll_select_picker_list);
        final View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        if (view_select_picker_list!= null) {
            view_select_picker_list.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterPickerFragment_.this.getPackagerList();
                }
            });
        }
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterPickerFragment_.this.onClickConfirmRegisterPacker();
                }
            });
        }
        if (ivTypeLockStatus!= null) {
            ivTypeLockStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisterPickerFragment_.this.lockEmployee();
                }
            });
        }
        if (spEmployeeNo!= null) {
            spEmployeeNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The adapter item at the chosen position is passed on as the selected
                    // employee.
                    RegisterPickerFragment_.this.onEmployeeChange(true, ((EmployeeDTO) adapterView.getAdapter().getItem(position)));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // With nothing selected, false and a null employee are passed on.
                    RegisterPickerFragment_.this.onEmployeeChange(false, null);
                }
            });
        }
        // Called last so every view and listener exists before the picker list is loaded.
        onInitView();
    }

    public static class RegisterPickerFragmentBuilder
        extends FragmentBuilder<RegisterPickerFragmentBuilder, RegisterPickerFragment>
    {

        @Override
        public RegisterPickerFragment build() {
            // The builder always returns this subclass, so the annotation wiring is in place for
            // every built instance.
            RegisterPickerFragment_ fragment_ = new RegisterPickerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static RegisterPickerFragmentBuilder builder() {
        return new RegisterPickerFragmentBuilder();
    }

}
