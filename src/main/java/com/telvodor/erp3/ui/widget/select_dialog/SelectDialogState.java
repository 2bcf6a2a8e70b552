/*
 * Holds the title and string list for the select dialog, copied from the arguments Bundle under
 * the keys that SelectDialog.show writes.
 */
package com.telvodor.erp3.ui.widget.select_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.List;

public class SelectDialogState extends BaseState {

    private List<String> mList;
    private String mTitle;
    public List<String> getList() {
        return mList;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void initState(Bundle args) {
        mList = args.getStringArrayList("list");
        mTitle = args.getString("title");
    }
}
