/*
 * Closes the list dialog on a valid tap by popping the route with a bundle whose "index" entry is
 * the tapped position.
 */
package com.telvodor.erp3.ui.widget.list_item_select_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class ListItemSelectViewModel extends RouteFragment.RouteViewModel<ListItemSelectState> {
    public void onItemClick(int index) {
        // An index at or past the list size is ignored, and the dialog stays open.
        if (getStateValue().getList().size() > index) {
            Bundle b = new Bundle();
            b.putInt("index", index);
            RouteUtils.popWithBundle(b);
        }
    }
}
