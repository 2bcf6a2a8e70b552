/*
 * Both toggles of ShelveSettingDialogState, auto-add and scan-position-first, store their value
 * through the parent and then call the inherited onStateChange listener, which therefore reads the
 * new value.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialogState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_shelve_setting_dialog_message_dialog_ShelveSettingDialogState$$SetState extends ShelveSettingDialogState {
    @Override
    public void setAutoAdd(boolean autoAdd) {
        super.setAutoAdd(autoAdd);
        onStateChange.onChange();
    }

    @Override
    public void setScanPositionFirst(boolean scanPositionFirst) {
        super.setScanPositionFirst(scanPositionFirst);
        onStateChange.onChange();
    }
}
