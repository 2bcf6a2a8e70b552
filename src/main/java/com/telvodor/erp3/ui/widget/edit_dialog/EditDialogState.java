/*
 * Holds the edit dialog's display data, read once from the route arguments in initState. It also
 * holds the live text controller and the radio selection that EditDialogViewModel reads when it
 * builds its result. Missing string keys read as null and missing boolean keys read as false. The
 * "inputEmptyNotice", "showNotice" and "isScanNotFinish" keys are read here, but none of the
 * EditDialog.show overloads set them.
 */
package com.telvodor.erp3.ui.widget.edit_dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import lombok.Getter;
import lombok.Setter;

public class EditDialogState extends BaseState {
    private String mTitle;
    private String mHint;
    private String mEnsure;
    private String mCancel;
    private String inputContent;
    private String mInputEmptyNotice;
    /**
     * Gates EditDialogViewModel.onScanBarcode. Because initState reads it with getBoolean, it is
     * non-null once initState has run.
     */
    private Boolean mCanScan;
    //是否显示提示
    private Boolean mShowNotice;
    @Getter
    private EditTextController editTextController;
    private Boolean isScanNotFinish;
    @Getter
    private Boolean banChinese;
    //是否显示选择项
    @Setter
    @Getter
    private boolean showSelect;
    //选择项信息
    @Getter
    private String selectInfo;

    public EditDialogState() {
        editTextController = new EditTextController();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHint() {
        return mHint;
    }

    public String getEnsure() {
        return mEnsure;
    }

    public String getCancel() {
        return mCancel;
    }

    public String getInputEmptyNotice() {
        return mInputEmptyNotice;
    }

    public Boolean getCanScan() {
        return mCanScan;
    }

    public Boolean getShowNotice() {
        return mShowNotice;
    }

    public Boolean getScanNotFinish() {
        return isScanNotFinish;
    }

    /**
     * Normalizes a null or empty value to "" and stores that, so callers never receive null.
     */
    public String getInputContent() {
        if (TextUtils.isEmpty(inputContent)) {
            inputContent = "";
        }
        return inputContent;
    }

    @Override
    protected void initState(Bundle bundle) {
        mTitle = bundle.getString("title");
        mHint = bundle.getString("hint");
        mEnsure = bundle.getString("ensure");
        mCancel = bundle.getString("cancel");
        inputContent = bundle.getString("inputContent");
        mInputEmptyNotice = bundle.getString("inputEmptyNotice");
        mCanScan = bundle.getBoolean("canScan");
        mShowNotice = bundle.getBoolean("showNotice");
        isScanNotFinish = bundle.getBoolean("isScanNotFinish");
        banChinese = bundle.getBoolean("banChinese", false);
        showSelect = bundle.getBoolean("showSelect", false);

        // Focus is requested only after all fields have been filled from the bundle.
        editTextController.requestFocus();
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    /**
     * Maps the checked radio id to a key string. Any id other than the three listed, such as an id
     * for no selection, falls back to "goods_barcode".
     */
    public void setSelectInfo(int checkedId){
        switch (checkedId){
            case R.id.radio_goods_barcode:
                selectInfo = "goods_barcode";
                break;

            case R.id.radio_spec_name:
                selectInfo = "spec_name";
                break;
            case R.id.radio_spec_no:
                selectInfo="spec_no";
                break;
            default:
                selectInfo = "goods_barcode";
                break;
        }
    }
}
