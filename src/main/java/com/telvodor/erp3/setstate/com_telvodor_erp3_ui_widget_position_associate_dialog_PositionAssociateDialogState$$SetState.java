/*
 * Extends PositionAssociateDialogState so that setting the current position, the position list or
 * the scanned position also calls the inherited onStateChange.onChange(), once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState;

import java.util.List;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_position_associate_dialog_PositionAssociateDialogState$$SetState extends PositionAssociateDialogState {

    @Override
    public void setCurrentPosition(String currentPosition) {
        super.setCurrentPosition(currentPosition);
        onStateChange.onChange();
    }

    @Override
    public void setPositionList(List<String> positionList) {
        super.setPositionList(positionList);
        onStateChange.onChange();
    }

    /**
     * onStateChange must be set before any setter here runs, otherwise these calls throw
     * NullPointerException.
     */
    @Override
    public void setScanPosition(String logicId) {
        // The logicId is passed to super as given; this override only adds the notification.
        super.setScanPosition(logicId);
        onStateChange.onChange();
    }
}
