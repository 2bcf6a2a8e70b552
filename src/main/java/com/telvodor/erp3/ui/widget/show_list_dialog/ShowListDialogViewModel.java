/*
 * Closes the list dialog on ensure, returning no result Bundle since the dialog only displays
 * items.
 */
package com.telvodor.erp3.ui.widget.show_list_dialog;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class ShowListDialogViewModel extends RouteFragment.RouteViewModel<ShowListDialogState> {

    public void onClickEnsure() {
        RouteUtils.pop();
    }
}
