/*
 * Opens a dialog route that shows a title and a list of strings, and returns the promise from the
 * route push. ListItemSelectViewModel closes it by popping the route with a bundle that holds the
 * tapped index.
 */
package com.telvodor.erp3.ui.widget.list_item_select_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

public class ListItemSelectDialog extends RouteFragment<ListItemSelectViewModel> {
    ArrayList<String> mData;

    public ListItemSelectDialog() {
        mData = new ArrayList<>();
    }

    public Promise<Bundle, Object, Object> show(String title, List<String> data) {
        // Clearing first keeps items from an earlier show call out of the list when the same
        // instance is shown again.
        mData.clear();
        mData.addAll(data);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("list", mData);

        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // Uses the same 0.9 ScreenMetrics width-scale factor for height as the goods-select
        // dialog; the message dialog uses 0.8.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_list_item_select;
    }
}
