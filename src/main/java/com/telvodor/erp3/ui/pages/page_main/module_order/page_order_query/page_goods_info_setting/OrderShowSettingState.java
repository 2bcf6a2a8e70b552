/*
 * Holds the list of order display options for the settings screen, each a name from a string array
 * resource with a checked flag. initState builds the list once: every resource name appears in
 * resource order, and a name is checked when it occurs in the JSON list saved under
 * order_query_order_setting. That key defaults to all names, so a first visit shows everything
 * checked. Toggles change only this in-memory list and redraw one row, while the view model does
 * the saving.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderShowSettingState extends BaseState {
    public RecyclerViewController refreshController = new RecyclerViewController();
    /**
     * Set in initState before initShowList reads resources from it.
     */
    Erp3Application mApp;
    private List<ShowInfo> showInfoList;

    private void initShowList() {
        showInfoList = new ArrayList<>();
        List<String> showList = Arrays.asList(mApp.getResources().getStringArray(R.array.option_item_share_no_dialog_list_local_product));
        // Saved names that are no longer in the resource are ignored, because the loop walks the
        // resource list.
        List<String> selectList = JSON.parseArray(getKVCache().getStringWithDefault("order_query_order_setting", JSON.toJSONString(showList)), String.class);
        for (String showStr : showList) {
            ShowInfo showInfo = new ShowInfo();
            showInfo.setName(showStr);
            int indexId = selectList.indexOf(showStr);
            if (indexId >= 0) {
                showInfo.setChecked(true);
            }
            showInfoList.add(showInfo);
        }
    }

    public List<ShowInfo> getShowInfoList() {
        return showInfoList;
    }

    //设置订单显示类型
    public void orderSettingSet(int position) {
        // Flips the flag and redraws only that row; position must be a valid index.
        showInfoList.get(position).setChecked(!showInfoList.get(position).isChecked());
        refreshController.refreshItem2(position);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        mApp = Erp3Application.getInstance();
        initShowList();
    }

    public void setShowInfoList(List<ShowInfo> tempShowInfoList) {
      this.showInfoList = tempShowInfoList;
    }

    /**
     * Non-static inner class, so each ShowInfo holds a reference to its enclosing state.
     */
    public class ShowInfo {
        private boolean checked;
        private String name;

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
