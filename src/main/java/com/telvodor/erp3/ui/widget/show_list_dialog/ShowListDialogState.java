/*
 * Holds the title and string list for the list dialog, read from the arguments under the keys
 * ShowListDialog.show writes; args must not be null.
 */
package com.telvodor.erp3.ui.widget.show_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.List;

public class ShowListDialogState extends BaseState {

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
