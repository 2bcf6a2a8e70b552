/*
 * Lets a user pick an examiner from a spinner and register stockout orders against that person by
 * typing or scanning an order number. Examiners are fetched once the views are bound, and the
 * last-used one is restored from the "sales_checker" config. The lock icon pins the selection and
 * writes it back to that config. Each registration goes straight to the server or, when
 * logistics-number reuse is on, first through a lookup whose matches the user picks from. Results
 * add to running order and goods counters, which reset when a different employee is chosen; errors
 * open a list dialog or the exception-order screen, depending on batch mode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_checker;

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
import com.telvodor.erp3.api.dto.RegisterCheckInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.ExceptionOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterErrorOrderAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.SelectSpinner;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;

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

@EFragment(R.layout.fragment_register_staff_checker)
public class RegisterCheckerFragment extends BaseFragment {
    @ViewById
    SelectSpinner spChecker;
    @ViewById(R.id.et_scan_order_no)
    AutoHideXClearEditView edtOrderNo;

    @ViewById
    ImageView ivChecker;
    @ViewById
    ImageView ivLockStatus;

    @ViewById(R.id.tv_register_order)
    TextView tvRegisterOrder;
    @ViewById(R.id.tv_register_goods)
    TextView tvRegisterGoods;
    /**
     * Backs the spinner adapter and is indexed by the spinner's selected position, so its order
     * must match what the adapter shows.
     */
    List<EmployeeDTO> mPickerList;
    private int registeredOrder = 0;
    private int registeredGoods = 0;
    /**
     * Set only in onClickLockEmployee; while true, registerExaminer uses currentEmployee instead
     * of the spinner position.
     */
    private boolean mCheckLockStatus;
    /**
     * Passed as the override flag to registerExaminer; stays false unless checkOverrideRight finds
     * the pda_sales_register_examiner_over right.
     */
    private boolean mIsOverrideChecker;
    @App
    Erp3Application app;
    private boolean mIsConsignAfterCheck;
    private boolean mIsBatchCheck;
    private ThreadPoolHelper threadPool;
    /**
     * Kept so the scan receiver can ignore scans while it shows and the close button can dismiss
     * it.
     */
    private AlertDialog alertDialog;
    /**
     * Employee the counters belong to; each change is compared against it to decide whether the
     * counters reset.
     */
    EmployeeDTO currentEmployee;

    @Click(R.id.iv_lock_status)
    public void onClickLockEmployee() {
        // Guards the get below, which would throw on an empty list.
        if (null == mPickerList || mPickerList.size() == 0) {
            showAndSpeak(getStringRes(R.string.hint_no_employees));
            return;
        }
        currentEmployee = mPickerList.get(spChecker.getSelectedItemPosition());
        // Saved so that reloadLastChecker selects this employee the next time the list loads.
        app.putConfig("sales_checker", currentEmployee.getEmployeeId());
        mCheckLockStatus = true;
        ivLockStatus.setImageResource(R.drawable.ic_lock);
        ivChecker.setVisibility(View.GONE);
        // Both the icon and the spinner are disabled, so once locked the choice cannot be changed
        // again from this screen.
        ivLockStatus.setEnabled(false);
        spChecker.setEnabled(false);
    }

    @Click(R.id.btn_register_checker)
    public void onClickRegisterChecker() {
        // Trimmed, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(edtOrderNo.getText().toString().trim())) {
            showAndSpeak(getStringRes(R.string.hint_find_stockout_order_or_scan_bar_code));
        } else {
            hideKeyboard();
            confirmRegisterChecker(edtOrderNo.getText().toString().trim());
        }

    }

    private void confirmRegisterChecker(String orderno) {
        if (mPickerList == null || mPickerList.size() == 0) {
            showAndSpeak(getStringRes(R.string.hint_no_employees));
            return;
        }

        // With this flag, the input is treated as a logistics number that may match several
        // orders, so it is looked up before registering.
        if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(orderno);
        } else {
            registerExaminer(orderno);
        }
    }

    private void checkOrderInfo(String orderno) {
        LoadingDialog.setLoading(true);
        // The loading dialog turned on here is turned off in onCheckOrderResult.
        api().stockout().getOrdersByLogisticsNo(orderno, false)
                .done(stockoutOrders -> onCheckOrderResult(orderno, stockoutOrders));
    }

    private void onCheckOrderResult(String logisticNo, List<ErrorMessage> stockoutOrders) {
        LoadingDialog.setLoading(false);

        // A null list means the lookup failed, while an empty list means no matches, and the input
        // is then registered as typed.
        if (stockoutOrders == null) {
            showAndSpeak(getStringRes(R.string.hint_fail_and_retry));
            return;
        }
        if (stockoutOrders.size() == 0) {
            registerExaminer(logisticNo);
        } else {
            // With one or more matches the user chooses one, and the choice arrives in
            // onSelectErrorMessage.
            showSelectList(stockoutOrders);
        }
    }

    private void showSelectList(List<ErrorMessage> stockoutOrders) {
        new SelectErrorMessageDialog().show(stockoutOrders)
                .done(bundle -> onSelectErrorMessage(bundle));
    }

    private void onSelectErrorMessage(Bundle bundle) {
        // A null bundle registers nothing; otherwise the chosen order number is read from
        // "result_info".
        if (null != bundle) {
            String orderno = bundle.getString("result_info");
            registerExaminer(orderno);
        }
    }

    @AfterViews
    public void onInitView() {
        setTitle(getStringRes(R.string.title_register_staff_checker));
        setHasOptionsMenu(true);
        // Must exist before getCheckerList, which reads its size and hands it to the adapter.
        mPickerList = new ArrayList<>();
        getCheckerList();
        checkOverrideRight();

        // Read once here and read again in onSettingActivityResult after the settings screen
        // returns.
        mIsConsignAfterCheck = app.getBoolean("register_staff_consign_after_check", false);
        mIsBatchCheck = app.getBoolean("register_staff_batch_check", false);
    }

    private void checkOverrideRight() {
        // A missing or empty cached value becomes an empty JSON array, so parseArray gets valid
        // input.
        String fragmentRightString = app.getStringCached("fragment_use_right", "");
        if (fragmentRightString == null || fragmentRightString.length() == 0) {
            fragmentRightString = "[]";
        }
        // Only when the right is present is the override read from config (default true) and the
        // activity's function button shown and wired to onClickFunctionButton.
        StreamSupport.stream(JSON.parseArray(fragmentRightString, Right.class)).filter(s -> s.getRightCode().equals("pda_sales_register_examiner_over")).findFirst().ifPresent(right -> {
            mIsOverrideChecker = app.getBoolean("register_staff_checker_override", true);
            getActivity().findViewById(R.id.tv_fragment_function).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.tv_fragment_function).setOnClickListener(this::onClickFunctionButton);
        });


    }

    public void onClickFunctionButton(View view) {
        // Request code 37 must match @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING) on onSettingActivityResult.
        RegisterPackSettingActivity_
                .builder(this)
                .withType(RegisterPackSettingActivity.REGISTER_TYPE.CHECK)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    // 刷新出库员下拉列表
    public void getCheckerList() {
        // Fetches unless the list already has entries and the selection is locked; on the first
        // call from onInitView the list is empty, so it always fetches.
        if (mPickerList.size() == 0 || !mCheckLockStatus) {
            // An adapter over the still-empty list is set so the spinner has one while the request
            // runs.
            ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_dropdown, mPickerList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spChecker.setAdapter(adapter);
            spChecker.setTitle(ResourceUtils.getString2(R.string.title_select_employee));
            // Only employees with the role "examiner" are requested; the reply is handled in
            // addCheckers.
            api().base().getEmployeesByRole("examiner").done(employeeDTOS -> addCheckers(employeeDTOS));
        }
    }

    private void addCheckers(List<EmployeeDTO> employeeDTOS) {
        if (employeeDTOS == null || employeeDTOS.size() == 0) {
            showAndSpeak(getStringRes(R.string.hint_checker_list_empty));
        } else {
            // After the list is filled, a fresh adapter is built over it and reloadLastChecker
            // restores the saved selection.
            mPickerList.addAll(employeeDTOS);
            ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_dropdown, mPickerList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spChecker.setAdapter(adapter);
            reloadLastChecker();
        }
    }

    // 注册出库员
    private void registerExaminer(String orderNo) {
        // Precondition: mPickerList is not empty, which confirmRegisterChecker checks before any
        // path reaches here.
        int selectedID = mCheckLockStatus ? currentEmployee.getEmployeeId() : mPickerList.get(spChecker.getSelectedItemPosition()).getEmployeeId();
        LoadingDialog.setLoading(true);
        api().stockout().registerExaminer(orderNo, selectedID, mIsOverrideChecker, mIsBatchCheck, mIsConsignAfterCheck)
                .done(info -> onRegisterResult(info));
    }

    private void onRegisterResult(RegisterCheckInfo info) {
        LoadingDialog.setLoading(false);
        // Recorded for every reply, including a null one, before the null check.
        DCDBHelper.getInstants(getContext(), app).addOp("523");
        // The input is cleared and refocused before the null check, so the next scan starts fresh
        // even after a failed call.
        edtOrderNo.setText("");
        edtOrderNo.requestFocus();
        if (info == null) {
            return;
        }
        // Counters add up across registrations; for example, replies of 1 order/3 goods and 2
        // orders/5 goods show 3 and 8.
        registeredOrder += info.getOrderCount();
        registeredGoods += info.getGoodsCount();
        tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_order_count_format, registeredOrder));
        tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_goods_count_format, registeredGoods));
        // Success only when both the repeat-examine list and the order error list are empty.
        if (info.getRepeatExamineErrorList().isEmpty() && info.getOrderErrorList().isEmpty()) {
            ImageToast.show(getStringRes(R.string.register_staff_checker_success), R.drawable.ic_correct);
            ttsUtil.speak(getStringRes(R.string.register_staff_checker_success));
        } else {
            // Not batch: show the list and stop. Batch with only order errors: go straight to the
            // exception-order screen. Batch with repeat errors: show them, and go on to that
            // screen after closing if there are also order errors.
            if (!mIsBatchCheck) {
                ttsUtil.speak(getStringRes(R.string.title_error_order_list));
                showRegisterErrorList(info, false);
            } else if (info.getRepeatExamineErrorList().isEmpty() && info.getOrderErrorList().size() > 0) {
                showOrderErrorDialog(info);
            } else {
                showRegisterErrorList(info, !info.getOrderErrorList().isEmpty());
            }
        }
    }

    private void showOrderErrorDialog(RegisterCheckInfo info) {
        List<ExceptionOrder> orderList = new ArrayList<>();
        List<RegisterError> registerErrorList = info.getOrderErrorList();
        // Only the order number is carried over, stored as the logistics number of each exception
        // order.
        for (RegisterError orderError : registerErrorList) {
            ExceptionOrder exceptionOrder = new ExceptionOrder();
            exceptionOrder.setLogisticsNo(orderError.getOrderNo());
            orderList.add(exceptionOrder);
        }

        SalesPickData salesPickData = new SalesPickData();
        salesPickData.setExceptionOrderList(orderList);
        PickExceptionOrderDialogActivity_.intentBuilder(this)
                .pickData(salesPickData).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
    }

    private void showRegisterErrorList(RegisterCheckInfo info, boolean showNormalErrorList) {
        // Shown before its window is customised, so the setContentView below replaces the dialog's
        // content after it has been created.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Outside taps do not close it, but the back key cancels it and runs the listener below,
        // so back and the close button both lead on to the exception screen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        alertDialog.setOnCancelListener(dialog -> {
            if (showNormalErrorList) {
                showOrderErrorDialog(info);
            }
        });
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_square_shadow_background);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method work with this dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            if (dm.widthPixels > 0) {
                // 96% of screen width in integer math; for example, 1080 px gives 1080*96/100 =
                // 1036.
                params.width = dm.widthPixels * 96 / 100;
            }
            window.setAttributes(params);
            window.setContentView(R.layout.err_order_layout);
            ImageView close = window.findViewById(R.id.ib_dismiss);
            close.setOnClickListener((view -> onErrorDialogDismissed(showNormalErrorList, info, view)));

            RecyclerView errOrderRV = window.findViewById(R.id.rv_err_order);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(window.getContext());
            // Batch mode lists repeat-examine errors; otherwise it lists order errors.
            RegisterErrorOrderAdapter adapter = new RegisterErrorOrderAdapter(window.getContext(),
                    mIsBatchCheck ? info.getRepeatExamineErrorList() : info.getOrderErrorList(),
                    RegisterErrorOrderAdapter.REGISTER_ERROR_KIND.CHECK_ERROR);
            errOrderRV.setLayoutManager(manager);
            errOrderRV.setAdapter(adapter);

        }
    }

    private void onErrorDialogDismissed(boolean showNormalErrorList, RegisterCheckInfo info, View view) {
        // dismiss does not fire the cancel listener, so this path calls showOrderErrorDialog
        // itself, and only one of the two paths runs per close.
        alertDialog.dismiss();
        if (showNormalErrorList) {
            showOrderErrorDialog(info);
        }
    }

    /**
     * 条码扫描结果
     *
     * @param code 条码code
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        // Scans are dropped while the error list or another dialog is open.
        if ((alertDialog != null && alertDialog.isShowing()) || isDialogShown()) {
            return;
        }
        // While the spinner's search dialog is open, the scanned code is matched against employee
        // numbers instead of being used as an order number.
        if (spChecker.getSearchDialog().getDialog() != null) {
            EmployeeDTO testEmployDTO = StreamSupport.stream(mPickerList)
                    .filter(employeeDTO -> employeeDTO.getEmployeeNo().equals(code))
                    .findFirst().orElse(null);
            if (testEmployDTO == null) {
                ToastUtils.showToastAndReport(getString(R.string.error_employee_not_found));
                return;
            }

            // Scanning a different employee resets the counters, the same way onEmployeeChange
            // does.
            if (testEmployDTO.getEmployeeId() != currentEmployee.getEmployeeId()) {
                registeredOrder = 0;
                registeredGoods = 0;
                tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_order_count_format, 0));
                tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_goods_count_format, registeredGoods));
            }

            this.currentEmployee = testEmployDTO;
            // Hands the match to the spinner as though it had been tapped in the search dialog.
            spChecker.onSearchableItemClicked(testEmployDTO, mPickerList.indexOf(testEmployDTO));
        } else {
            // Otherwise the code fills the input and is registered like a button press, but
            // without the empty-input check.
            edtOrderNo.requestFocus();
            edtOrderNo.setText(code);
            confirmRegisterChecker(code);
        }
    }

    @Override
    public void onDestroy() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        super.onDestroy();
    }

    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onSettingActivityResult() {
        // Read again whatever the result code; the override default of true matches
        // checkOverrideRight.
        mIsOverrideChecker = app.getBoolean("register_staff_checker_override", true);
        mIsConsignAfterCheck = app.getBoolean("register_staff_consign_after_check", false);
        mIsBatchCheck = app.getBoolean("register_staff_batch_check", false);
    }

    @ItemSelect(R.id.sp_checker)
    public void onEmployeeChange(boolean selected, EmployeeDTO dto) {
        // Counters are kept per employee, so switching to another id zeroes them.
        if (dto.getEmployeeId() != this.currentEmployee.getEmployeeId()) {
            registeredOrder = 0;
            registeredGoods = 0;
            tvRegisterOrder.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_order_count_format, 0));
            tvRegisterGoods.setText(ResourceUtils.getStringWithIntArg(R.string.desc_register_goods_count_format, registeredGoods));
        }

        this.currentEmployee = dto;

    }

    public void reloadLastChecker() {
        // Matches the saved config id, or the current user's uid when none is saved.
        EmployeeDTO testDto = StreamSupport.stream(mPickerList)
                .filter(employeeDTO -> isLastChecker(employeeDTO))
                .findFirst().orElse(null);
        this.currentEmployee = testDto;
        if (testDto != null) {
            spChecker.setSelection(mPickerList.indexOf(testDto));
        } else {
            // With no match the first entry becomes current; addCheckers calls this only with a
            // non-empty list.
            this.currentEmployee = mPickerList.get(0);
        }
    }

    private boolean isLastChecker(EmployeeDTO dto) {
        return dto.getEmployeeId() == app.getInt("sales_checker", ErpServiceClient.getUid());
    }
}
