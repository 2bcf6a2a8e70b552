/*
 * Overrides five mutators of InputPositionState: adding a pack number, and setting the input
 * count, position id, position number and auxiliary-unit flag. Each applies the change through the
 * parent before calling the inherited onStateChange listener, so setting id and number back to
 * back fires it twice.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_position_goods_dialog_InputPositionState$$SetState extends InputPositionState {

    @Override
    public void addToPackNoList(String packNo) {
        super.addToPackNoList(packNo);
        onStateChange.onChange();
    }

    @Override
    public void setInputNum(int inputNum) {
        super.setInputNum(inputNum);
        onStateChange.onChange();
    }

    @Override
    public void setPositionId(int positionId) {
        super.setPositionId(positionId);
        onStateChange.onChange();
    }

    @Override
    public void setPositionNo(String positionNo) {
        super.setPositionNo(positionNo);
        onStateChange.onChange();
    }

    @Override
    public void setUseAuxUnit(boolean useAuxUnit) {
        super.setUseAuxUnit(useAuxUnit);
        onStateChange.onChange();
    }
}
