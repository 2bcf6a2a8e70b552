/*
 * Reads a list dialog's title and string items from its arguments under the keys "title" and
 * "list". A missing bundle or list leaves the empty default, so getList never returns null, while
 * the title stays null when absent.
 */
package com.telvodor.erp3.ui.widget.list_item_select_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class ListItemSelectState extends BaseState {
    private String title;
    private List<String> list = new ArrayList<>();

    @Override
    protected void initState(Bundle args) {
        if (args != null) {
            title = args.getString("title");
            List<String> items = args.getStringArrayList("list");
            if (items != null) {
                // Keeps the bundle's own list object, not a copy.
                list = items;
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }
}
