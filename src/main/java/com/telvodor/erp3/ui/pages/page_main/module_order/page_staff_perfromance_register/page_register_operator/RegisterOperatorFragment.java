/*
 * Lets a user record which employee performed which operation on an order. The employee list loads
 * first; its callback then loads the operation-reason list. Each list fills a spinner, and the
 * choice saved in app config is preselected. A register call is then sent for an order number that
 * is typed, scanned by broadcast, entered in the search dialog or read by the camera. When the
 * stockout_reuse_logistics_no setting is on, the server first checks the order, and it may return
 * error messages for the user to pick from. Locking a spinner disables it, and nothing in this
 * class unlocks it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.base.OperationDetails;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_operator)
public class RegisterOperatorFragment extends BaseFragment {

    /**
     * Declared but never assigned in this class.
     */
    private SearchDialog<EmployeeDTO> mSearchDialog;
    /**
     * Only ever shut down in onDestroy when non-null; nothing in this class assigns it.
     */
    private ThreadPoolHelper threadPool;

    /**
     * Both mApp and app receive the same Erp3Application instance in the subclass's init_, so
     * config written through one is read through the other.
     */
    @App
    Erp3Application mApp;
    @ViewById(R.id.spinner_operator)
    CustomSpinner spOperator;
    @ViewById(R.id.img_operator)
    ImageView ivOperator;
    @ViewById(R.id.img_operator_lock)
    ImageView ivOperatorLockStatus;
    @ViewById(R.id.spinner_task_type)
    CustomSpinner spTaskType;
    @ViewById(R.id.img_task_type)
    ImageView ivTaskType;
    @ViewById(R.id.img_operator_type_lock)
    ImageView ivTypeLockStatus;
    @ViewById(R.id.edt_order_no)
    AutoHideXClearEditView edtOrderNo;
    @ViewById(R.id.btn_register)
    Button btnRegister;
    @App
    Erp3Application app;

    /**
     * Stays null until the first successful reason fetch, which loadTaskTypeList then treats as
     * already loaded.
     */
    private List<OperationDetails> mOperationTypeList;
    /**
     * Non-null only after showOperateType has run, so the register checks that reject null also
     * guarantee that mOperationTypeList exists.
     */
    private OperationDetails mCurrentOperationType;
    private boolean mIsLockType;
    /**
     * Sent with every register call; stays false unless the user holds the override right or
     * returns from the settings screen.
     */
    private boolean mIsOverrideOperator;

    /**
     * Starts as an empty list in initView; being empty is what makes a tap on the operator row
     * fetch employees instead of opening the spinner.
     */
    private List<EmployeeDTO> mOperatorList;
    private EmployeeDTO mCurrentOperator;
    private boolean mIsLockOperator;

    /**
     * When nothing is saved under sales_operator, the logged-in user's id from
     * ErpServiceClient.getUid() is the default, so that user is preselected on first use.
     */
    private boolean isSavedOperator(EmployeeDTO operator) {
        return operator.getEmployeeId() == mApp.getInt("sales_operator", ErpServiceClient.getUid());
    }

    /**
     * The result_info string chosen in the error-message dialog is used as the order id for
     * registration; a null bundle registers nothing.
     */
    private void onErrorMessageSelected(Bundle bundle) {
        if (bundle != null) {
            registerOperator(bundle.getString("result_info"));
        }
    }

    @Click(R.id.ll_task_type)
    public void chooseTaskType(View view) {
        if (mIsLockType) return;
        spTaskType.performClick();
    }

    /**
     * Runs from the subclass's onViewChanged once the views are bound; with the list empty,
     * loadOperatorList starts the employee fetch at once.
     */
    @AfterViews
    public void initView() {
        this.setHasOptionsMenu(true);
        setTitle(this.getStringRes(R.string.title_sales_register_operator));
        this.mOperatorList = new ArrayList<>();
        loadOperatorList();
        this.checkOverrideRight();
    }

    /**
     * One handler for two jobs. While the list is empty it only fetches, and the chain
     * onOperatorListLoaded, showOperator, loadTaskTypeList then loads the reasons. After the load,
     * taps open the spinner unless the operator is locked.
     */
    @Click(R.id.ll_operator)
    public void loadOperatorList() {
        if (mOperatorList == null || mOperatorList.size() == 0) {
            api().base().listAllEmployees().done(this::onOperatorListLoaded);
            return;
        }
        if (mIsLockOperator) return;
        spOperator.performClick();
    }

    /**
     * Fetches at most once per successful load; a null or empty reply leaves the list unset, so a
     * later tap retries.
     */
    @Click(R.id.ll_operator_type)
    public void loadTaskTypeList() {
        if (mOperationTypeList != null && mOperationTypeList.size() != 0) {
            return;
        }
        api().base().getOperationReasons(111, false, true).done(this::onOperationTypeListLoaded);
    }

    /**
     * Only disables the spinner; the type is written to config in onClickRegister, not here.
     */
    @Click(R.id.img_operator_type_lock)
    public void lockOperatorType() {
        if (this.mCurrentOperationType == null) {
            showAndSpeak(getStringRes(R.string.toast_please_choose_operator_type));
            return;
        }
        this.mIsLockType = true;
        this.spTaskType.setEnabled(false);
        this.ivTaskType.setVisibility(View.GONE);
        this.ivTypeLockStatus.setImageResource(R.mipmap.icon_lock);
    }

    /**
     * Saves the employee id right away, so isSavedOperator preselects this operator the next time
     * the list loads, even if nothing is registered.
     */
    @Click(R.id.img_operator_lock)
    public void lockOperator() {
        if (this.mCurrentOperator == null) {
            showAndSpeak(getStringRes(R.string.toast_please_choose_operator));
            return;
        }
        this.mIsLockOperator = true;
        app.putConfig("sales_operator", this.mCurrentOperator.getEmployeeId());
        this.spOperator.setEnabled(false);
        this.ivOperator.setVisibility(View.GONE);
        this.ivOperatorLockStatus.setImageResource(R.mipmap.icon_lock);
    }

    /**
     * Request code 53 matches the camera intent started from menu item 3. Only RESULT_OK with
     * result type 1 counts as a barcode; a cancel or any other type shows the cannot-scan message.
     */
    @OnActivityResult(53)
    void onCameraScanResult(int resultCode, @OnActivityResult.Extra("result_type") int resultType,
                            @OnActivityResult.Extra("result_string") String resultStr) {
        // A barcode read by the camera goes through onScanBarcode, the same handler as the scanner
        // broadcast and the typed search.
        if (resultCode == Activity.RESULT_OK && resultType == 1) {
            onScanBarcode(resultStr);
        } else {
            showAndSpeak(ResourceUtils.getString2(R.string.toast_camera_can_not_scann_result));
        }
    }

    /**
     * Runs for any result code, re-reading the flag that the settings screen may have changed; the
     * default is true.
     */
    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onSettingActivityResult() {
        this.mIsOverrideOperator = mApp.getBoolean("register_staff_operator_override", true);
    }

    /**
     * Reads the cached rights list as JSON. A null or empty value becomes "[]", so no right
     * matches and the function button stays as it was. Only with the
     * pda_sales_register_operator_over right is the override flag read and the settings button
     * shown and wired.
     */
    private void checkOverrideRight() {
        String rightInfo = mApp.getStringCached("fragment_use_right", "");
        if (rightInfo == null || rightInfo.length() == 0) {
            rightInfo = "[]";
        }
        List<Right> rightList = JSON.parseArray(rightInfo, Right.class);
        Right overrideRight = StreamSupport.stream(rightList).filter(right -> right.getRightCode()
                .equals("pda_sales_register_operator_over")).findAny().orElse(null);
        if (overrideRight != null) {
            mIsOverrideOperator = mApp.getBoolean("register_staff_operator_override", true);
            getActivity().findViewById(R.id.txt_function).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.txt_function).setOnClickListener(this::onClickFunctionButton);
        }
    }

    public void onClickFunctionButton(View view) {
        RegisterPackSettingActivity_.builder(this).withType(RegisterPackSettingActivity.REGISTER_TYPE.OPERATE).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Operator and type are checked before the spinner positions are read. This matters because
     * both lists are known to be loaded once those fields are non-null. Both values are then
     * re-read from the spinners, because no selection listener here updates the fields when the
     * user picks another entry.
     */
    @Click({R.id.btn_register})
    public void onClickRegister() {
        if (mCurrentOperator == null) {
            showAndSpeak(getStringRes(R.string.toast_please_choose_operator));
            return;
        }
        if (mCurrentOperationType == null) {
            showAndSpeak(getStringRes(R.string.toast_please_choose_operator_type));
            return;
        }
        mCurrentOperationType = mOperationTypeList.get(spTaskType.getSelectedItemPosition());
        mCurrentOperator = mOperatorList.get(spOperator.getSelectedItemPosition());

        String orderId = edtOrderNo.getText().toString();

        // An empty order number stops before anything is saved to config.
        if (TextUtils.isEmpty(orderId)) {
            showAndSpeak(getStringRes(R.string.order_no_can_not_empty));
            return;
        }
        // Saved before the request is sent, so the choices are preselected next time whatever the
        // server replies.
        mApp.putConfig("sales_operator_operate_type", mCurrentOperationType.getReasonId());
        mApp.putConfig("sales_operator", mCurrentOperator.getEmployeeId());

        if (app.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            checkOrderInfo(orderId);
        } else {
            registerOperator(orderId);
        }
    }

    /**
     * The loading indicator turned on here is turned off in onOrderInfoChecked.
     */
    private void checkOrderInfo(String orderId) {
        LoadingDialog.setLoading(true);
        api().sales().checkRegisterOrder(orderId, false).done(emps -> {
            this.onOrderInfoChecked(orderId, emps);
        });
    }

    /**
     * Uses the operator and type as they stand at call time, including when called later from the
     * error-message dialog. The loading indicator is cleared in onRegisterSuccess.
     */
    private void registerOperator(String orderId) {
        LoadingDialog.setLoading(true);
        api().sales().registerOperator(orderId, mCurrentOperator.getEmployeeId(), mCurrentOperationType.getReasonId(), this.mIsOverrideOperator)
        .done(this::onRegisterSuccess);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 2 and 3 are the ones switched on in onOptionsItemSelected.
        menu.add(Menu.NONE, 2, 0, getStringRes(R.string.hint_custom_search)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, 0, getStringRes(R.string.hint_camera_scan)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onDestroy() {
        if (this.threadPool != null) {
            this.threadPool.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case 2:
                this.showInputDialog();
                break;
            case 3: {
                Intent intent = new Intent(getContext(), CameraScanActivity.class);
                startActivityForResult(intent, 53);
            }
            break;
        }
        // Returns false for every item, including the two it handles.
        return false;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.toast_has_pending_request));
            return;
        }
        if (spOperator.isOpened()) {
            // The first employee whose number equals the code is taken. With no match the
            // selection stays unchanged and the dropdown stays open.
            EmployeeDTO oper = StreamSupport.stream(mOperatorList).filter(item -> item.getEmployeeNo().equals(barcode)).findFirst().orElse(null);
            if (oper == null) {
                ToastUtils.showToastAndReport(getString(R.string.toast_camera_can_not_scann_result));
                return;
            }
            this.mCurrentOperator = oper;
            // performClosedEvent and dismiss run after the selection is set, so closing the
            // dropdown leaves the scanned employee chosen.
            this.spOperator.setSelection(mOperatorList.indexOf(oper));
            this.spOperator.performClosedEvent();
            this.spOperator.dismiss();
        } else {
            edtOrderNo.requestFocus();
            edtOrderNo.setText(barcode);
            onClickRegister();
        }
    }

    private void showInputDialog() {
        // Returns early when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        EditDialog editDialog = new EditDialog();
        editDialog.show(Boolean.FALSE, ResourceUtils.getString2(R.string.hint_custom_search), ResourceUtils.getString2(R.string.hint_input_barcode),
                ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.action_cancel)).done(this::onInputDialogConfirmed);
    }

    /**
     * Only a confirmed, non-empty entry is passed on, and it follows the same rules as a scanned
     * code.
     */
    private void onInputDialogConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String keyword = bundle.getString("text");
            if (!TextUtils.isEmpty(keyword)) {
                onScanBarcode(keyword);
            }
        }
    }

    /**
     * A null or empty reply keeps the previous state and leaves the spinner unchanged.
     */
    private void onOperationTypeListLoaded(List<OperationDetails> to) {
        if (to == null || to.size() == 0) {
            return;
        }
        this.mOperationTypeList = to;
        this.showOperateType();
    }

    /**
     * With an empty reply mOperatorList stays empty, so the next tap on the operator row fetches
     * again, and task types are not loaded.
     */
    private void onOperatorListLoaded(List<EmployeeDTO> emps) {
        if (emps == null || emps.size() == 0) return;
        this.mOperatorList = emps;
        this.showOperator();
    }

    /**
     * Clears the order field so the next scan starts fresh.
     */
    private void onRegisterSuccess(Integer localId) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(this.getContext(), mApp).addOp("524");
        this.ttsUtil.speak(getStringRes(R.string.toast_register_success));
        ImageToast.show(getStringRes(R.string.toast_register_success), R.mipmap.occupied_success);
        edtOrderNo.setText("");
    }

    /**
     * The default of -1 is used when no type has been saved; the first entry is then chosen in
     * showOperateType.
     */
    private boolean isSavedOperationType(OperationDetails type) {
        return type.getReasonId() == this.mApp.getInt("sales_operator_operate_type", -1);
    }

    /**
     * Null means the order was not found. An empty list registers straight away. Any messages go
     * to a pick list whose choice is registered through onErrorMessageSelected.
     */
    private void onOrderInfoChecked(String orderId, List<ErrorMessage> errorMessageList) {
        LoadingDialog.setLoading(false);
        if (errorMessageList == null) {
            showAndSpeak(getStringRes(R.string.toast_not_found_order_id));
            return;
        }
        if (errorMessageList.size() == 0) {
            registerOperator(orderId);
            return;
        }
        showSelectList(errorMessageList);
    }

    /**
     * The adapter is set before the saved type is looked up. The spinner is repositioned only on a
     * match; otherwise the first entry becomes current and the spinner keeps its own default
     * position.
     */
    private void showOperateType() {
        ArrayAdapter<OperationDetails> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_text_white, mOperationTypeList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spTaskType.setAdapter(adapter);

        OperationDetails operationType = StreamSupport.stream(this.mOperationTypeList).filter(item -> {
            return this.isSavedOperationType(item);
        }).findFirst().orElse(null);
        this.mCurrentOperationType = operationType;
        if (mCurrentOperationType == null) {
            mCurrentOperationType = mOperationTypeList.get(0);
        } else {
            spTaskType.setSelection(mOperationTypeList.indexOf(mCurrentOperationType));
        }

    }

    /**
     * Falls back to the first employee when the saved one is not in the list. Unlike the type
     * spinner, the selection is always set. Task types are then loaded, which is the second step
     * of the chain started in initView.
     */
    private void showOperator() {
        this.mCurrentOperator = StreamSupport.stream(this.mOperatorList).filter((item) -> {
            return this.isSavedOperator(item);
        }).findFirst().orElse(null);
        if (mCurrentOperator == null) {
            mCurrentOperator = mOperatorList.get(0);
        }
        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(this.getActivity(), R.layout.item_text_white, this.mOperatorList);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spOperator.setAdapter(adapter);
        spOperator.setSelection(mOperatorList.indexOf(mCurrentOperator));
        loadTaskTypeList();
    }

    /**
     * The dialog's result is handled by onErrorMessageSelected.
     */
    private void showSelectList(List<ErrorMessage> errorMessageList) {
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(errorMessageList).done(this::onErrorMessageSelected);
    }
}
