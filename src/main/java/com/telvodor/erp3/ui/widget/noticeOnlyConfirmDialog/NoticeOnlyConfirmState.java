/*
 * Reads the dialog's message from its arguments under "des"; without a bundle or key it stays
 * null.
 */
package com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

public class NoticeOnlyConfirmState extends BaseState {
    private String des;

    @Override
    protected void initState(Bundle args) {
        if (args != null) {
            des = args.getString("des");
        }
    }

    public String getDes() {
        return des;
    }
}
