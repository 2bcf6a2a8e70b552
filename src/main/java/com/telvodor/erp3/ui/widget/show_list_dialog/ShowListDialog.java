/*
 * Opens a read-only routed dialog that shows a title and a list of strings. show packs both into
 * the arguments Bundle for ShowListDialogState, and ShowListDialogViewModel only closes it.
 */
package com.telvodor.erp3.ui.widget.show_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

public class ShowListDialog extends RouteFragment<ShowListDialogViewModel> {


    @Override
    protected int initView() {
        return R.layout.dialog_show_list;
    }

    public Promise<Bundle, Object, Object> show(String title, List<String> strings) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        bundle.putStringArrayList("list", (ArrayList<String>) strings);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(ShowListDialog.this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
