/*
 * Loads per-operation scanning and shelving flags from the key-value cache and exposes them to the
 * settings dialog's bindings. initState switches on operate_type to choose the cache keys, their
 * defaults and which optional rows are visible. ShelveSettingDialogViewModel later writes the same
 * keys back, so key names in both classes must match. An unknown type leaves every flag false.
 */
package com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class ShelveSettingDialogState extends BaseState {

    private boolean scanPositionFirst;
    private boolean autoAdd;
    private boolean positionChooseAble;
    /**
     * Starts as an empty string, but initState replaces it with the argument value.
     */
    private String operateType = "";
    private boolean autoCheck;
    private boolean showAutoAdd;
    private boolean showPositionSelect;

    public String getOperateType() {
        return operateType;
    }

    @Override
    protected void initState(Bundle args) {
        // args must carry a non-null operate_type, since a switch on a null String throws
        // NullPointerException.
        operateType = args.getString("operate_type");
        switch (operateType) {
            // shelve loads only the scan order flag; autoAdd and positionChooseAble stay false and
            // both optional rows are hidden.
            case "shelve":
                scanPositionFirst = getKVCache().getBooleanWithDefault("shelve_setting_scan_position_first",
                        false);

                setShowAutoAdd(false);
                setShowPositionSelect(false);
                break;
            case "allocation":
                scanPositionFirst = getKVCache().getBooleanWithDefault("allocation_setting_scan_position_first",
                        false);
                autoAdd = getKVCache().getBooleanWithDefault("allocation_auto_add",
                        false);
                setShowAutoAdd(true);
                setShowPositionSelect(false);
                break;
            // Example with an empty cache: scanPositionFirst true, autoAdd false,
            // positionChooseAble true, both rows shown, and autoCheck stays false because this
            // case never reads it.
            case "stockin_shelve":
                scanPositionFirst = getKVCache().getBooleanWithDefault("single_shelve_scan_position_first",
                        true);
                autoAdd = getKVCache().getBooleanWithDefault("single_shelve_auto_add", false);
                positionChooseAble = getKVCache().getBooleanWithDefault("single_shelve_position_choose_able", true);


                setShowAutoAdd(true);
                setShowPositionSelect(true);
                break;
            // The only case that loads autoCheck; isShowAutoCheck is tied to this same type
            // string.
            case "quick_other_stockin":
                scanPositionFirst = getKVCache().getBooleanWithDefault("quick_other_stockin_scan_position_first", false);
                autoAdd = getKVCache().getBooleanWithDefault("quick_other_stockin_auto_add", false);
                positionChooseAble = getKVCache().getBooleanWithDefault("quick_other_stockin_position_choose_able",
                        true);
                autoCheck = getKVCache().getBooleanWithDefault("quick_other_stockin_submit_auto_check", true);

                setShowAutoAdd(true);
                setShowPositionSelect(true);
                break;
            default:
                break;
        }
    }

    public boolean isScanPositionFirst() {
        return scanPositionFirst;
    }

    public boolean isAutoAdd() {
        return autoAdd;
    }

    @Bindable
    public boolean isPositionChooseAble() {
        return positionChooseAble;
    }

    @Bindable
    public boolean isAutoCheck() {
        return autoCheck;
    }

    /**
     * Computed from operateType rather than stored, so it has no setter.
     */
    public boolean isShowAutoCheck() {
        return operateType.equals("quick_other_stockin");
    }

    public boolean isShowAutoAdd() {
        return showAutoAdd;
    }

    public boolean isShowPositionSelect() {
        return showPositionSelect;
    }

    public void setScanPositionFirst(boolean scanPositionFirst) {
        this.scanPositionFirst = scanPositionFirst;
    }

    public void setAutoAdd(boolean autoAdd) {
        this.autoAdd = autoAdd;

    }

    public void setShowAutoAdd(boolean showAutoAdd) {
        this.showAutoAdd = showAutoAdd;
    }

    public void setShowPositionSelect(boolean showPositionSelect) {
        this.showPositionSelect = showPositionSelect;
    }

    /**
     * Unlike the plain setters, this one and setAutoCheck raise a change notification after
     * storing the value.
     */
    public void setPositionChooseAble(boolean positionChooseAble) {
        this.positionChooseAble = positionChooseAble;
        notifyPropertyChanged(86);
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
        notifyPropertyChanged(5);
    }

}
