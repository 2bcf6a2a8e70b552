/*
 * Saves the order display settings. Checked names are collected in list order and stored as a JSON
 * array under the key that OrderShowSettingState reads, and the screen is then closed with
 * RouteUtils.pop. Nothing is stored unless one of the first three options is checked.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderShowSettingViewModel extends RouteFragment.RouteViewModel<OrderShowSettingState> {

    public void saveOrderSettings() {
        List<String> selectName = new ArrayList<>();

        // at least one of the first three options must be checked
        for (int i = 0; i < 3; i++) {
            OrderShowSettingState.ShowInfo showInfo = getStateValue().getShowInfoList().get(i);
            if (showInfo.isChecked()) {
                selectName.add(showInfo.getName());
            }
        }
        // On failure nothing is stored and the screen stays open. Example: with only option 5
        // checked the first loop collects nothing, so the toast shows.
        if (selectName.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.order_must_select_one));
            return;
        }

        // Later options are appended after the first three, so the saved JSON keeps resource
        // order.
        for (int i = 3; i < getStateValue().getShowInfoList().size(); i++) {
            OrderShowSettingState.ShowInfo showInfo = getStateValue().getShowInfoList().get(i);
            if (showInfo.isChecked()) {
                selectName.add(showInfo.getName());
            }
        }

        getKVCache().put("order_query_order_setting", JSON.toJSONString(selectName));
        RouteUtils.pop();
    }
}
