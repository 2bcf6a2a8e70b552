/*
 * Rebuilds the error list from the dialog's JSON argument.
 */
package com.telvodor.erp3.ui.widget.select_errormessage_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class SelectErrorMessageState extends BaseState {

    /**
     * Starts as an empty list so the getter returns a list when initState receives null args; it
     * is package-private so the view model reads it directly.
     */
    List<ErrorMessage> errorList = new ArrayList<>();

    public List<ErrorMessage> getErrorList() {
        return errorList;
    }

    @Override
    protected void initState(Bundle args) {
        if (args == null) {
            return;
        }

        errorList = JSON.parseArray(args.getString(SelectErrorMessageDialog.BUNDLE_SEND_INFO), ErrorMessage.class);
    }
}
