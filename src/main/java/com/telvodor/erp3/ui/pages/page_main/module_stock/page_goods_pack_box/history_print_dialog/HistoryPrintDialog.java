/*
 * Opens a bottom dialog that lists the given table names for the user to pick from. The names are
 * passed as a JSON string under "jsonString", which HistoryPrintState parses back into items. The
 * returned promise is the one RouteUtils.pushRoute gives for this route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class HistoryPrintDialog extends BaseBottomDialog<HistoryPrintViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_history_print;
    }

    public Promise<Bundle, Object, Object> show(List<String> tableNameStrList) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonString", JSON.toJSONString(tableNameStrList));

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().getWidth());
        // More than four names use the 0.8 scale factor and fewer use 0.5: five names give 0.8,
        // four give 0.5.
        dialogRoute.setWidth(ScreenMetrics.getInstance().scaleHeight(
                tableNameStrList.size() > 4 ? 0.8 : 0.5));

        dialogRoute.setArguments(bundle);
        return RouteUtils.pushRoute(dialogRoute);
    }
}
