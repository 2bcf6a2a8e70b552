/*
 * Lets an operator register a picker against a logistics number, typed or scanned, and shows
 * running order and goods totals for the current picker. On view setup the picker list is fetched
 * by role and bound to the spinner, and the saved picker (or the first entry) becomes
 * mCurrentEmployee. Confirming a number either registers it at once or, when the reuse check
 * setting is on, first asks the server for conflicts and lets the user choose one in a dialog.
 * Each register result adds its counts to the totals and shows either spoken success or a dialog
 * listing per-order errors. Changing picker through the spinner or by scanning an employee number
 * resets both totals.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.RegisterErrorOrder;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterErrorOrderAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_picker)
public class RegisterPickerFragment extends BaseFragment {

    @App
    Erp3Application mApp;
    /**
     * Shared with every spinner adapter built here, so spinner positions are indices into this
     * list; lockEmployee and registerPicker rely on that.
     */
    private List<EmployeeDTO> mPickerList;
    @ViewById(R.id.edt_input_logistics_no)
    AutoHideXClearEditView edtInputLogistics;
    @ViewById(R.id.sp_employee_no)
    CustomSpinner spEmployeeNo;
    @ViewById(R.id.iv_type_lock_status)
    ImageView ivTypeLockStatus;
    @ViewById(R.id.iv_task_type)
    ImageView ivTaskType;

    private ThreadPoolHelper threadPool;//线程池

    @ViewById(R.id.tv_register_order)
    TextView tvRegisterOrder;
    @ViewById(R.id.tv_register_goods)
    TextView tvRegisterGoods;

    /**
     * Running totals for the current picker; they only grow from register results and drop to zero
     * when the selected employee id changes.
     */
    private int orderCount = 0, goodsCount = 0;
    /**
     * Nothing in this class sets it back to false; lockEmployee also disables the lock icon and
     * the spinner.
     */
    private boolean mIsLockStatus;

    private AlertDialog mAlertDialog;
    private EmployeeDTO mCurrentEmployee;
    /**
     * Sent with every register request; it is read from app config only when the user holds the
     * override right, otherwise it stays false.
     */
    private boolean mIsOverridePicker;
    /**
     * Sent to both the reuse check and the register call; read from PreferenceStore at view setup
     * and again when the settings screen returns.
     */
    boolean batchRegister = false;

    @AfterViews
    public void onInitView() {
        setTitle(getStringRes(R.string.picker_register_title));
        setHasOptionsMenu(true);
        // The list must exist before getPackagerList, which uses its size to choose between
        // opening the dropdown and loading from the server.
        mPickerList = new ArrayList<>();
        getPackagerList();
        checkOverrideRight();

        batchRegister =  PreferenceStore.getInstance().getBooleanWithDefault("register_picker_batch_register_for_pick", false);
    }

    @Click(R.id.ll_select_picker_list)
    public void getPackagerList() {
        // A non-empty list means loading already happened, so a tap on the row only opens the
        // dropdown, and does nothing while a picker is locked.
        if (mPickerList.size() != 0) {
            // 如果有锁定的拣货员，不进行弹栏选择
            if (mIsLockStatus) {
                return;
            }

            spEmployeeNo.performClick();
            return;
        }
        // An adapter over the still-empty list is bound before the request; onPickerListLoaded
        // binds a fresh one after adding the results.
        ArrayAdapter<EmployeeDTO> mAdapter = new ArrayAdapter<EmployeeDTO>(getActivity(), R.layout.item_spinner_dropdown, mPickerList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spEmployeeNo.setAdapter(mAdapter);

        api().base().getEmployeesByRole("picker")
                .done(sePickers -> onPickerListLoaded(sePickers));
    }

    @Click(R.id.iv_type_lock_status)
    public void lockEmployee() {
        if (mPickerList == null || mPickerList.size() == 0) {
            showAndSpeak(getStringRes(R.string.alert_picker_list_empty));
            return;
        }
        // The locked picker is whatever the spinner shows now; saving its id under "sales_picker"
        // makes isLastPicker pick it again on the next load.
        mIsLockStatus = true;
        mCurrentEmployee = mPickerList.get(spEmployeeNo.getSelectedItemPosition());
        ivTypeLockStatus.setImageResource(R.drawable.ic_lock);
        ivTaskType.setVisibility(View.GONE);
        mApp.putConfig("sales_picker", mCurrentEmployee.getEmployeeId());

        // 锁定后禁用锁定按钮和拣货员选择
        ivTypeLockStatus.setEnabled(false);
        spEmployeeNo.setEnabled(false);
    }

    @ItemSelect(R.id.sp_employee_no)
    public void onEmployeeChange(boolean selected, EmployeeDTO selectEmployee) {
        // Totals reset only when the id differs, so a selection event for the same picker, such as
        // one raised by setSelection, keeps them.
        if (selectEmployee.getEmployeeId() != mCurrentEmployee.getEmployeeId()) {
            // 如果切换拣货员，累计订单清零
            orderCount = 0;
            goodsCount = 0;
            tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_order_count, orderCount));
            tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_goods_count, goodsCount));
        }
        mCurrentEmployee = selectEmployee;
    }

    @Click(R.id.btn_confirm)
    public void onClickConfirmRegisterPacker() {
        // Blank or whitespace-only input is refused with speech and focus returns to the field;
        // otherwise the trimmed text is what gets registered.
        if (TextUtils.isEmpty(edtInputLogistics.getText().toString().trim())) {
            showAndSpeak(getStringRes(R.string.alert_input_logistics_is_empty));
            edtInputLogistics.requestFocus();
            return;
        }

        hideKeyboard();
        confirmRegisterPacker(edtInputLogistics.getText().toString().trim());
    }

    private void confirmRegisterPacker(String inputLogisticsNo) {
        // Stops registration before any picker list has loaded, since registerPicker reads an
        // entry from the list.
        if (mPickerList == null || mPickerList.size() == 0) {
            showAndSpeak(getString(R.string.alert_picker_no_select));
            return;
        }

        // The config flag picks the path: with it, a server conflict check comes first; without
        // it, the number is registered directly.
        boolean reuseCheck = mApp.getBooleanParsed("stockout_reuse_logistics_no", false);
        if (reuseCheck) {
            checkOrderInfo(inputLogisticsNo);
        } else {
            registerPicker(inputLogisticsNo);
        }
    }

    private void checkOrderInfo(String inputLogisticsNo) {
        // The loading indicator stays up until handleOrderCheckResult clears it.
        LoadingDialog.setLoading(true);
        api().stockout()
                .checkReuseLogisticsNo(inputLogisticsNo, batchRegister)
                .done(orders -> handleOrderCheckResult(inputLogisticsNo, orders));
    }

    private void handleOrderCheckResult(String inputLogisticsNo, List<ErrorMessage> orders) {
        LoadingDialog.setLoading(false);
        // Null is reported as an error; an empty list means no conflicts, so the typed number is
        // registered; a non-empty list is offered for the user to choose from.
        if (orders == null) {
            showAndSpeak(getStringRes(R.string.select_logistics_no_return_null));
            return;
        }

        if (orders.size() == 0) {
            registerPicker(inputLogisticsNo);
        } else {
            showSelectList(orders);
        }
    }

    private void onPickerListLoaded(List<EmployeeDTO> sePickers) {
        if (sePickers == null || sePickers.size() == 0) {
            showAndSpeak(getStringRes(R.string.error_uid_has_no_power));
            return;
        }
        // Results are appended to the same list the earlier adapter wraps, then a new adapter is
        // bound over it.
        mPickerList.addAll(sePickers);

        ArrayAdapter<EmployeeDTO> mAdapter = new ArrayAdapter<EmployeeDTO>(getActivity(), R.layout.item_spinner_dropdown, mPickerList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spEmployeeNo.setAdapter(mAdapter);

        reloadLastPackager();
    }

    private void reloadLastPackager() {
        // Matches each entry against the "sales_picker" config, which defaults to
        // ErpServiceClient.getUid(); if the saved id belongs to the entry at index 3, the spinner
        // moves to position 3. With no match the first entry becomes current without calling
        // setSelection.
        mCurrentEmployee = StreamSupport.stream(mPickerList)
                .filter(e -> isLastPicker(e))
                .findAny()
                .orElse(null);
        if (mCurrentEmployee != null) {
            spEmployeeNo.setSelection(mPickerList.indexOf(mCurrentEmployee));
        } else {
            mCurrentEmployee = mPickerList.get(0);
        }
    }

    private void registerPicker(String inputLogisticsNo) {
        // 获取选中的拣货员信息
        int selectedPickerId = mIsLockStatus ? mCurrentEmployee.getEmployeeId() : mPickerList.get(spEmployeeNo.getSelectedItemPosition()).getEmployeeId();
        // Read on every call, so a changed setting applies to the next registration.
        boolean consignAfterPick = mApp.getBoolean("register_staff_consign_after_pick", false);
        LoadingDialog.setLoading(true);
        api().stockout().registerPicker(inputLogisticsNo, selectedPickerId, "", mIsOverridePicker, consignAfterPick, batchRegister)
                .done(orderDTO -> onRegisterResult(orderDTO));
    }

    private void showSelectList(List<ErrorMessage> errorOrders) {
        new SelectErrorMessageDialog()
                .show(errorOrders)
                .done(bundle -> onSelectErrorResult(bundle));
    }

    private void onSelectErrorResult(Bundle bundle) {
        if (bundle != null) {
            // The string the dialog returns under "result_info" is registered as the logistics
            // number; a null bundle registers nothing.
            registerPicker(bundle.getString("result_info"));
        }
    }

    private void onRegisterResult(RegisterErrorOrder orderDTO) {
        LoadingDialog.setLoading(false);
        // Every result, null included, is recorded through DCDBHelper, and the field is cleared
        // and focused for the next scan.
        DCDBHelper.getInstants(getContext(), mApp).addOp("521");
        edtInputLogistics.setText("");
        edtInputLogistics.requestFocus();
        // A null result leaves the totals as they are; otherwise, with totals 2 and 5 and a result
        // of 1 order and 3 specs, they become 3 and 8.
        if (orderDTO != null) {
            orderCount += orderDTO.getRegisterCount();
            goodsCount += orderDTO.getSpecCount();
        }

        tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_order_count, orderCount));
        tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_goods_count, goodsCount));

        // The success toast and speech run whenever the error list is null or empty; any entries
        // open the error dialog instead.
        if (orderDTO != null && orderDTO.getError() != null && orderDTO.getError().size() > 0) {
            showRegisterErrorList(orderDTO.getError());
        } else {
            ttsUtil.speak(getStringRes(R.string.toast_register_success));
            ImageToast.show(getStringRes(R.string.toast_register_success), R.drawable.ic_done_large);
        }
    }

    private void showRegisterErrorList(List<RegisterError> errorList) {
        // Kept in a field so onDismissDialog can close it and onScanBarcode can ignore scans while
        // it is showing.
        mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.text_white);
            // Clearing this flag lets an input method attach to the dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (metrics.widthPixels > 0) {
                // Width is 96 percent of the screen in integer math: 1080 pixels gives 1080 * 96 /
                // 100 = 1036.
                layoutParams.width = metrics.widthPixels * 96 / 100;
            }
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.layout_stockout_distribution_dialog);

            // 添加监听，点击关闭
            ImageView imgCancel = window.findViewById(R.id.iv_close_prompt);
            imgCancel.setOnClickListener(view -> onDismissDialog(view));

            // 显示详细prompt信息
            RecyclerView promptRecycleView = (RecyclerView) window.findViewById(R.id.rv_pch_prompt);
            LinearLayoutManager layoutManager = new LinearLayoutManager(window.getContext());
            // The adapter is set to the pick error kind, as this screen registers pickers.
            RegisterErrorOrderAdapter adapter = new RegisterErrorOrderAdapter(window.getContext(), errorList, RegisterErrorOrderAdapter.REGISTER_ERROR_KIND.PICK_ERROR);
            promptRecycleView.setLayoutManager(layoutManager);
            promptRecycleView.setAdapter(adapter);
        }
    }

    private void onDismissDialog(View view) {
        mAlertDialog.dismiss();
    }

    private boolean isLastPicker(EmployeeDTO employee) {
        // Falls back to the logged-in uid when no picker has been saved, so that user's own entry
        // is preselected.
        return employee.getEmployeeId() == mApp.getInt("sales_picker", ErpServiceClient.getUid());
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while the error dialog or any dialog reported by isDialogShown is
        // open.
        if (mAlertDialog != null && mAlertDialog.isShowing() || isDialogShown()) {
            return;
        }

        // With the dropdown open a scan picks an employee, matched exactly against the employee
        // number.
        if (spEmployeeNo.isOpened()) {
            EmployeeDTO employeeDTO = StreamSupport.stream(mPickerList)
                    .filter(e -> e.getEmployeeNo().equals(barcode))
                    .findFirst()
                    .orElse(null);
            if (employeeDTO == null) {
                ToastUtils.showToastAndReport(getString(R.string.toast_no_found_employee));
                return;
            }

            if (employeeDTO.getEmployeeId() != mCurrentEmployee.getEmployeeId()) {
                // 如果切换拣货员， 累计订单清零
                orderCount = 0;
                goodsCount = 0;
                tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_order_count, orderCount));
                tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.tv_register_goods_count, goodsCount));
            }
            mCurrentEmployee = employeeDTO;

            // The match is selected in the spinner and the open dropdown is closed.
            spEmployeeNo.setSelection(mPickerList.indexOf(mCurrentEmployee));
            spEmployeeNo.performClosedEvent();
            spEmployeeNo.dismiss();

            return;
        }

        // Otherwise the barcode is treated as a logistics number, shown in the field and
        // registered straight away, skipping the blank check in onClickConfirmRegisterPacker.
        edtInputLogistics.requestFocus();
        edtInputLogistics.setText(barcode);

        confirmRegisterPacker(barcode);
    }

    private void checkOverrideRight() {
        // Rights are cached as a JSON array; null or empty becomes "[]", so parsing yields an
        // empty list and no right is found.
        String rightsString = mApp.getStringCached("fragment_use_right", "");
        if (rightsString == null || rightsString.length() == 0) {
            rightsString = "[]";
        }
        Right canOverride = StreamSupport
            .stream(JSON.parseArray(rightsString, Right.class))
            .filter(right -> right.getRightCode().equals("pda_sales_register_picker_over"))
            .findAny()
            .orElse(null);

        // 有覆盖权限时加载保存的覆盖设置并显示设置按钮
        if (canOverride != null) {
            // Defaults to true when the right is held but no setting has been saved yet.
            mIsOverridePicker = mApp.getBoolean("register_staff_pick_override", true);

            // The function button belongs to the host activity, not to this fragment's layout.
            getActivity().findViewById(R.id.btn_function).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.btn_function).setOnClickListener(this::onClickFunctionButton);
        }
    }

    public void onClickFunctionButton(View view) {
        // Request code 37 must match @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING) and the switch in
        // RegisterPickerFragment_.
        RegisterPackSettingActivity_
                .builder(this)
                .withType(RegisterPackSettingActivity.REGISTER_TYPE.PICK)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onSettingActivityResult() {
        // Both settings are read again whatever result code the settings screen returned.
        mIsOverridePicker = mApp.getBoolean("register_staff_pick_override", true);

        batchRegister =  PreferenceStore.getInstance().getBooleanWithDefault("register_picker_batch_register_for_pick", false);
    }

    @Override
    public void onDestroy() {
        // The pool is shut down only if one was created.
        if (threadPool != null) {
            threadPool.shutdown();
        }
        super.onDestroy();
    }
}
