/*
 * Stores the prompt's input text through CommonPromptState, then notifies the inherited
 * onStateChange listener.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_common_dialog_with_input_CommonPromptState$$SetState extends CommonPromptState {

    @Override
    public void setInputInfo(String inputInfo) {
        super.setInputInfo(inputInfo);
        onStateChange.onChange();
    }
}
