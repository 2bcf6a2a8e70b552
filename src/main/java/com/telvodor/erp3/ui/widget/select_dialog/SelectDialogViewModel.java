/*
 * Ends the select dialog when an item is tapped, returning the tapped position to the route stack
 * in a Bundle under the key index.
 */
package com.telvodor.erp3.ui.widget.select_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class SelectDialogViewModel extends RouteFragment.RouteViewModel<SelectDialogState> {

    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        RouteUtils.popWithBundle(bundle);
    }

}
