/*
 * Holds the state of the register settings screen: the register type, one boolean LiveData per
 * setting, and a LiveData with the Right that unlocks the override option for that type.
 * initModelEvent looks that right up in the rights JSON cached under fragment_use_right and
 * publishes it, or null when it is absent. Each LiveData is created lazily by its getter, the
 * boolean ones starting at false, so the activity and the bindings share one instance per setting.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java8.util.stream.StreamSupport;

public class RegisterSettingViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> staffPickOverride;
    private MutableLiveData<Boolean> pickInfo;
    private MutableLiveData<Boolean> pickTable;
    private MutableLiveData<Boolean> pickerOverride;
    private MutableLiveData<Boolean> pickerConsign;
    private MutableLiveData<Boolean> checkerOverride;
    private MutableLiveData<Boolean> operatorOverride;
    private MutableLiveData<Right> rightLiveData;
    /**
     * Set by the activity from its intent before rights are loaded; read by the activity's
     * switches and by getRightCodeForType.
     */
    private REGISTER_TYPE type;

    private void loadRightForType(REGISTER_TYPE type) {
        // An empty cache parses as an empty array, so no right is found and null is published.
        // Only a right whose code equals the type's override code counts, and findAny is enough
        // because any one match will do.
        Right queryRight = StreamSupport.stream(JSON.parseArray(Erp3Application.instance.getStringCached("fragment_use_right", "[]"), Right.class))
                .filter(item -> matchesType(type, item))
                .findAny()
                .orElse(null);
        // setValue also publishes null, so observers learn that the user lacks the right and can
        // hide the option. It must run on the main thread.
        rightLiveData().setValue(queryRight);
    }

    private boolean matchesType(REGISTER_TYPE type, final Right item) {
        return item.getRightCode().equals(getRightCodeForType(type));
    }

    @Override
    public void initModelEvent() {
        // Depends on type already being set; a null type makes the switch in getRightCodeForType
        // throw a NullPointerException.
        loadRightForType(type);
    }

    public MutableLiveData<Boolean> pickerConsignLiveData() {
        if (pickerConsign == null) {
            pickerConsign = new MutableLiveData<>();
            pickerConsign.setValue(false);
        }
        return pickerConsign;
    }

    public MutableLiveData<Boolean> checkerOverrideLiveData() {
        if (checkerOverride == null) {
            checkerOverride = new MutableLiveData<>();
            checkerOverride.setValue(false);
        }
        return checkerOverride;
    }

    public MutableLiveData<Boolean> operatorOverrideLiveData() {
        if (operatorOverride == null) {
            operatorOverride = new MutableLiveData<>();
            operatorOverride.setValue(false);
        }
        return operatorOverride;
    }

    public MutableLiveData<Boolean> pickerOverrideLiveData() {
        if (pickerOverride == null) {
            pickerOverride = new MutableLiveData<>();
            pickerOverride.setValue(false);
        }
        return pickerOverride;
    }


    public MutableLiveData<Boolean> staffPickOverrideLiveData() {
        if (staffPickOverride == null) {
            staffPickOverride = new MutableLiveData<>();
            staffPickOverride.setValue(false);
        }
        return staffPickOverride;
    }

    public MutableLiveData<Boolean> pickInfoLiveData() {
        if (pickInfo == null) {
            pickInfo = new MutableLiveData<>();
            pickInfo.setValue(false);
        }
        return pickInfo;
    }

    public MutableLiveData<Boolean> pickTableLiveData() {
        if (pickTable == null) {
            pickTable = new MutableLiveData<>();
            pickTable.setValue(false);
        }
        return pickTable;
    }


    public REGISTER_TYPE getType() {
        return type;
    }

    public String getRightCodeForType(REGISTER_TYPE type) {
        // PACK has no case of its own and keeps this packer code as the default. So PACK maps to
        // pda_sales_register_packer_over, while CHECK maps to the examiner code.
        String rightCode = StaffPerfromanceRegisterFragment.PDA_SALES_RESGITER_PACKER_OVER;

        switch (type) {
            case PICK:
                rightCode = StaffPerfromanceRegisterFragment.PDA_SALES_REGISTER_PICKER_OVER;
                break;
            case CHECK:
                rightCode = StaffPerfromanceRegisterFragment.PDA_SALES_REGISTER_EXAMINER_OVER;
                break;
            case OPERATE:
                rightCode = StaffPerfromanceRegisterFragment.PDA_SALES_REGISTER_OPERATOR_OVER;
                break;
            default:
                break;
        }

        return rightCode;
    }

    public MutableLiveData<Right> rightLiveData() {
        if (rightLiveData == null) {
            rightLiveData = new MutableLiveData<>();
        }
        return rightLiveData;
    }

    public void setType(REGISTER_TYPE type) {
        this.type = type;
    }


    public enum REGISTER_TYPE {
        PICK,
        PACK,
        CHECK,
        OPERATE
    }
}
