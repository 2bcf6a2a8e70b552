/*
 * Holds the history print dialog's bindable state: one SettingItem per table name parsed from the
 * "jsonString" argument, plus a select-all flag that starts true. HistoryPrintViewModel changes
 * items in place and then calls refreshList, because changing an item does not notify bindings by
 * itself.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class HistoryPrintState extends BaseState {


    private List<GoodsShowSettingActivity.SettingItem> dataList;


    private boolean selectAll = true;

    public HistoryPrintState() {
        dataList = new ArrayList<>();
    }

    @Override
    protected void initState(Bundle arguments) {
        // Missing arguments, an empty string or a JSON null leave the list empty. Parsed order is
        // kept, so list positions match the order in which the names were passed.
        if (arguments != null) {
            String jsonString = arguments.getString("jsonString");
            if (!TextUtils.isEmpty(jsonString)) {
                List<String> tableList = JSON.parseArray(jsonString, String.class);
                if (tableList != null) {
                    for (String tableName : tableList) {
                        dataList.add(new GoodsShowSettingActivity.SettingItem(tableName, "", true, false));
                    }
                }
            }
        }
    }

    @Bindable
    public List<GoodsShowSettingActivity.SettingItem> getDataList() {
        // Recreated lazily because setDataList accepts null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<GoodsShowSettingActivity.SettingItem> dataList) {
        this.dataList = dataList;
        // binding id of dataList
        notifyPropertyChanged(35);
    }

    @Bindable
    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        // binding id of selectAll
        notifyPropertyChanged(110);
    }

    /**
     * Fires the same id as setDataList without replacing the list, for changes made to items
     * already inside it.
     */
    public void refreshList() {
        notifyPropertyChanged(35);
    }
}
