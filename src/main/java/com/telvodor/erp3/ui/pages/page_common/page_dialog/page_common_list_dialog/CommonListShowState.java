/*
 * Holds the list dialog's title and entries, read once from its argument bundle.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog.page_common_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.List;

/**
 * Title and entries of the list dialog, from the arguments CommonListShowDialog passes.
 */
public class CommonListShowState extends BaseState {
    private String title;
    private List<String> positionList;

    @Override
    protected void initState(Bundle args) {
        // args must not be null. A missing key leaves its field null, so users of the getters must
        // allow null.
        title = args.getString("title");
        positionList = args.getStringArrayList("position_list");
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPositionList() {
        return positionList;
    }
}
