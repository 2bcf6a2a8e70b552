/*
 * Holds the state for picker registration as lazily created LiveData that the fragment observes:
 * the logistics input, the picker list, the current employee and the error list from the last
 * registration. Initialisation, and later calls, fetch employees of role "picker" only while the
 * list is empty, then pick a default current employee. confirmRegisterPacker sends the barcode,
 * the current employee's id and the override flag, clears the input, and then either posts the
 * returned errors or announces success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class RegisterPickerViewModel extends BaseViewModel {

    private MutableLiveData<String> mEdtLogisticNoState;
    private MutableLiveData<List<EmployeeDTO>> mPickerListState;
    private MutableLiveData<EmployeeDTO> mCurrentEmployeeState;
    private MutableLiveData<List<RegisterError>> mRegisterErrorListState;
    private MutableLiveData<Integer> mSubmitRegisterState;
    /**
     * This plain field supplies the id sent in each registration. The fragment's spinner updates
     * it directly, while mCurrentEmployeeState is set only by reloadLastPackager.
     */
    private EmployeeDTO mCurrentEmployee;
    /**
     * Sent with every registerPicker call. The fragment sets it from the cached rights and from
     * the settings screen.
     */
    private boolean mIsOverridePicker;
    private boolean mIsLockStatus;


    @Override
    public void initModelEvent() {
        getPackagerList();
    }

    public void getPackagerList() {
        // The lazy getter always starts the list as an empty ArrayList, so this size check is the
        // load-once guard.
        if (getPickerListState().getValue().size() != 0) return;

        api().base().getEmployeesByRole("picker").done(employList -> {
            if (employList != null && employList.size() != 0) {
                getPickerListState().setValue(employList);
                reloadLastPackager();
            } else {
                // On a null or empty reply the list stays empty, so the next getPackagerList call
                // tries again.
                showAndSpeak(mContext.getString(R.string.toast_recover));
            }
        });
    }

    private void reloadLastPackager() {
        // Matches the saved "sales_picker" id, which defaults to the current user's uid. With
        // nothing saved, the user's own entry is chosen if they are in the list, otherwise the
        // first employee.
        EmployeeDTO mEmployee = StreamSupport.stream(getPickerListState().getValue()).filter(employee ->
                employee.getEmployeeId() == Erp3Application.app.getInt("sales_picker", ErpServiceClient.getUid())
        ).findAny().orElse(null);
        if (mEmployee != null) {
            setCurrentEmployee(mEmployee);
            getCurrentEmployeeState().setValue(mCurrentEmployee);
        } else {
            setCurrentEmployee(getPickerListState().getValue().get(0));
            getCurrentEmployeeState().setValue(mCurrentEmployee);
        }
    }

    public void confirmRegisterPacker(String barcode) {
        // An empty list means no current employee has been set, so this returns before
        // mCurrentEmployee is read.
        if (getPickerListState().getValue() == null || getPickerListState().getValue().size() == 0) {
            showAndSpeak(mContext.getString(R.string.register_f_please_choose_operator));
            return;
        }

        // 确认拣货人
        int employeeId = mCurrentEmployee.getEmployeeId();
        showNetworkRequestDialog(true);
        api().stockout().registerPicker(barcode, employeeId, "", mIsOverridePicker).done(order -> {
            showNetworkRequestDialog(false);
            // An operation entry is recorded after each completed request, whether or not it
            // returned errors.
            DCDBHelper.getInstants(mContext, Erp3Application.app).addOp("521");
            // Clearing the input also makes the fragment move focus back to the logistics field.
            getEdtLogisticNoState().setValue("");
            // A null order, or one with no errors, counts as success and is spoken and shown in a
            // toast. A non-empty list is posted so the fragment opens the error dialog.
            if (order != null && order.getError() != null && order.getError().size() > 0) {// 存在错误列表
                getRegisterErrorListState().setValue(order.getError());
            } else {
                ttsUtil.speak(mContext.getString(R.string.register_f_register_success));
                ImageToast.show(mContext.getString(R.string.register_f_register_success), R.mipmap.ic_check_mark);
            }
        });
    }

    public void setCurrentEmployee(EmployeeDTO mCurrentEmployee) {
        this.mCurrentEmployee = mCurrentEmployee;
    }

    public void setOverridePicker(boolean mIsOverridePicker) {
        this.mIsOverridePicker = mIsOverridePicker;
    }

    public void setLockStatus(boolean mIsLockStatus) {
        this.mIsLockStatus = mIsLockStatus;
    }

    public MutableLiveData<EmployeeDTO> getCurrentEmployeeState() {
        if (mCurrentEmployeeState == null) {
            mCurrentEmployeeState = new MutableLiveData<>();
        }
        return mCurrentEmployeeState;
    }

    public MutableLiveData<List<EmployeeDTO>> getPickerListState() {
        if (mPickerListState == null) {
            mPickerListState = new MutableLiveData<>();
            mPickerListState.setValue(new ArrayList<>());
        }
        return mPickerListState;
    }

    public MutableLiveData<String> getEdtLogisticNoState() {
        if (mEdtLogisticNoState == null) {
            mEdtLogisticNoState = new MutableLiveData<>();
            mEdtLogisticNoState.setValue("");
        }
        return mEdtLogisticNoState;
    }

    public MutableLiveData<List<RegisterError>> getRegisterErrorListState() {
        if (mRegisterErrorListState == null) {
            mRegisterErrorListState = new MutableLiveData<>();
            mRegisterErrorListState.setValue(new ArrayList<>());
        }
        return mRegisterErrorListState;
    }

    public MutableLiveData<Integer> getSubmitRegisterState() {
        if (mSubmitRegisterState == null) {
            mSubmitRegisterState = new MutableLiveData<>();
            mSubmitRegisterState.setValue(0);
        }
        return mSubmitRegisterState;
    }
}
