/*
 * Adding a pack number or switching the auxiliary-unit flag is delegated to InputGoodsNumState
 * first and then followed by a call to the inherited onStateChange listener.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog.InputGoodsNumState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_input_goods_num_aux_dialog_InputGoodsNumState$$SetState extends InputGoodsNumState {

    @Override
    public void addToPackNoList(String packNo) {
        super.addToPackNoList(packNo);
        onStateChange.onChange();
    }

    @Override
    public void setUseAuxUnit(boolean useAuxUnit) {
        super.setUseAuxUnit(useAuxUnit);
        onStateChange.onChange();
    }
}
