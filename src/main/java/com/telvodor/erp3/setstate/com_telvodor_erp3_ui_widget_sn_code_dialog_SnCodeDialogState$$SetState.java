/*
 * Adding or deleting a serial code and setting a scan status with its logic id all go through
 * SnCodeDialogState first. The inherited onStateChange listener is called only after the parent
 * has applied the change.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_sn_code_dialog_SnCodeDialogState$$SetState extends SnCodeDialogState {

    @Override
    public void addSnCode(String snCode) {
        super.addSnCode(snCode);
        onStateChange.onChange();
    }

    @Override
    public void deleteSnCode(String snCode) {
        super.deleteSnCode(snCode);
        onStateChange.onChange();
    }

    @Override
    public void setScanStatus(boolean scanned, String logicId) {
        super.setScanStatus(scanned, logicId);
        onStateChange.onChange();
    }
}
