/*
 * Holds the operator register state and sends the register request. On start it loads all
 * employees and preselects the operator saved in config, falling back to the current user id and
 * then to the first employee. It then loads task types and preselects the saved one, or else the
 * first. It also checks the cached rights for the operator-over code, exposes that right through
 * getRightState, and reads the override flag only when the right exists. A register needs an
 * operator, a task type and a logistics number. It saves the choices to config, sends them with
 * the override flag, and on success clears the number for the next scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.base.OperationDetails;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.StaffPerformanceRegisterViewModel;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;

public class RegisterOperatorViewModel extends BaseViewModel {

    private MutableLiveData<Right> mRightState;
    private MutableLiveData<EmployeeDTO> mCurrentOperatorState;
    private MutableLiveData<OperationDetails> mCurrentOperationTypeState;
    private MutableLiveData<List<EmployeeDTO>> mOperatorListState;
    private MutableLiveData<List<OperationDetails>> mOperationTypeListState;
    private MutableLiveData<String> mEdtLogisticsNoState;

    /**
     * Sent with every register request. It stays false unless the operator-over right is found or
     * the fragment sets it after the settings screen returns.
     */
    private boolean mIsOverrideOperator;


    @Override
    public void initModelEvent() {
        loadOperatorList();
        checkOverrideRight();
    }

    private void checkOverrideRight() {
        String pdaRights = Erp3Application.app.getStringCached("fragment_use_right", "");

        // An empty cache becomes an empty JSON array, so the parse yields an empty list and the
        // override right counts as absent.
        if (pdaRights == null || pdaRights.length() == 0) {
            pdaRights = "[]";
        }

        Right overRight = StreamSupport.stream(JSON.parseArray(pdaRights, Right.class))
                .filter(right -> right.getRightCode().equals(StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_OPERATOR_OVER))
                .findAny()
                .orElse(null);
        if (overRight != null){
            getRightState().setValue(overRight);
            // The flag defaults to true when the right exists but the setting was never saved.
            mIsOverrideOperator = Erp3Application.app.getBoolean("register_staff_operator_override", true);
        }else{
            getRightState().setValue(null);
        }

    }

    public void loadOperatorList(){
        // Fetches only while the list is null or empty, so taps on the operator label after a
        // successful load do nothing.
        if (getOperatorListState().getValue() == null || getOperatorListState().getValue().size() == 0) {
            api().base().listAllEmployees().done(employees -> {
                // A null or empty response leaves the earlier state untouched and also skips
                // loading task types.
                if (employees == null || employees.size() == 0) {
                    return;
                }

                getOperatorListState().setValue(employees);
                // Example: if config holds sales_operator 12 and an employee with id 12 is in the
                // list, that employee is preselected. Without the key, the current user id is
                // looked up instead. With no match, the first employee is used.
                EmployeeDTO employee = StreamSupport.stream(employees).filter(item -> item.getEmployeeId() == Erp3Application.app.getInt("sales_operator", ErpServiceClient.getUid())).findFirst().orElse(null);
                if (employee == null) {
                    getCurrentOperatorState().setValue(employees.get(0));
                }else {
                    getCurrentOperatorState().setValue(employee);
                }

                // Task types are chained here so that, on start, they load after the operator
                // list.
                loadTaskTypeList();
            });
        }
    }

    public void loadTaskTypeList() {
        // Like the operator list, task types are fetched only while no non-empty list is held.
        if (getOperationTypeListState().getValue() != null && getOperationTypeListState().getValue().size() != 0) {
            return;
        }
        api().base().queryOperationReason(111, false, true).done(operationDetails -> {
            if (operationDetails == null || operationDetails.size() == 0) {
                return;
            }
            getOperationTypeListState().setValue(operationDetails);
            // A saved reason id is matched the same way. Without the key, the lookup uses -1, and
            // when nothing matches the first type is chosen.
            OperationDetails operationDetail = StreamSupport.stream(operationDetails).filter(item -> item.getReasonId() == Erp3Application.app.getInt("sales_operator_operate_type", -1)).findFirst().orElse(null);
            if (operationDetail == null) {
                getCurrentOperationTypeState().setValue(operationDetails.get(0));
            }else {
                getCurrentOperationTypeState().setValue(operationDetail);
            }
        });
    }

    public void onClickRegister() {
        // Checks run in this order: operator, task type, logistics number. The first missing one
        // is spoken and stops the register.
        if (getCurrentOperatorState().getValue() == null) {
            showAndSpeak(mContext.getString(R.string.register_f_please_choose_operator));
            return;
        }

        if (getCurrentOperationTypeState().getValue() == null) {
            showAndSpeak(mContext.getString(R.string.register_f_please_choose_task_type));
            return;
        }

        String logisticNum = getEdtLogisticsNoState().getValue();
        if (TextUtils.isEmpty(logisticNum)) {
            showAndSpeak(mContext.getString(R.string.register_f_scan_write_logistics_no));
            return;
        }

        // Choices are saved before the request is sent, so they are preselected next time even if
        // the request does not succeed.
        Erp3Application.app.putConfig("sales_operator_operate_type",  getCurrentOperationTypeState().getValue().getReasonId());
        Erp3Application.app.putConfig("sales_operator", getCurrentOperatorState().getValue().getEmployeeId());


        showNetworkRequestDialog(true);

        api().stockout().registerOperator(logisticNum,
                getCurrentOperatorState().getValue().getEmployeeId(),
                getCurrentOperationTypeState().getValue().getReasonId(),
                mIsOverrideOperator)
                .done(aVoid -> {
                    showNetworkRequestDialog(false);

                    // On success the operation is recorded through DCDBHelper with the code 524
                    // before the success message is given.
                    DCDBHelper.getInstants(mContext, Erp3Application.app).addOp("524");

                    ttsUtil.speak(mContext.getString(R.string.register_f_register_success));
                    ImageToast.show(mContext.getString(R.string.register_f_register_success), R.mipmap.ic_check_mark);
                    // Clearing the number triggers the fragment's focus observer, ready for the
                    // next scan.
                    getEdtLogisticsNoState().setValue("");
                });
    }

    public boolean isOverrideOperator() {
        return mIsOverrideOperator;
    }

    public void setOverrideOperator(boolean overrideOperator) {
        mIsOverrideOperator = overrideOperator;
    }

    /**
     * Each state getter creates its LiveData on first use, so the fragment and this class observe
     * and set the same instance.
     */
    public MutableLiveData<Right> getRightState() {
        if (mRightState == null) {
            mRightState = new MutableLiveData<>();
        }
        return mRightState;
    }

    public MutableLiveData<EmployeeDTO> getCurrentOperatorState() {
        if (mCurrentOperatorState == null) {
            mCurrentOperatorState = new MutableLiveData<>();
        }
        return mCurrentOperatorState;
    }

    public MutableLiveData<OperationDetails> getCurrentOperationTypeState() {
        if (mCurrentOperationTypeState == null) {
            mCurrentOperationTypeState = new MutableLiveData<>();
        }
        return mCurrentOperationTypeState;
    }

    public MutableLiveData<List<EmployeeDTO>> getOperatorListState() {
        if (mOperatorListState == null) {
            mOperatorListState = new MutableLiveData<>();
        }
        return mOperatorListState;
    }

    public MutableLiveData<List<OperationDetails>> getOperationTypeListState() {
        if (mOperationTypeListState == null) {
            mOperationTypeListState = new MutableLiveData<>();
        }
        return mOperationTypeListState;
    }

    public MutableLiveData<String> getEdtLogisticsNoState() {
        if (mEdtLogisticsNoState == null) {
            mEdtLogisticsNoState = new MutableLiveData<>();
        }
        return mEdtLogisticsNoState;
    }
}
