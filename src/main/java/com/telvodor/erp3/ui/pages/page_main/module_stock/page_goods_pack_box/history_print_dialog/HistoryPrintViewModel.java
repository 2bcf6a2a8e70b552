/*
 * Handles the history print dialog's input: toggling single items, setting all items at once, and
 * confirming or cancelling. Item checks and the select-all flag live in HistoryPrintState and are
 * kept in step here. Confirm hands back the titles of checked items as a JSON list under
 * "stringList" when the dialog closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

public class HistoryPrintViewModel extends RouteFragment.RouteViewModel<HistoryPrintState> implements View.OnClickListener {

    /**
     * Set in initStateEvent only when the hosting fragment is a BaseBottomDialog, and onClick
     * dereferences it.
     */
    private BaseBottomDialog dialog;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        if (mFragment instanceof BaseBottomDialog) {
            dialog = (BaseBottomDialog) mFragment;
        }
    }

    public void onSelectAllChanged(boolean selected) {
        // A call carrying the value already stored does nothing, so items toggled one by one are
        // not reset when onItemClick syncs the flag.
        if (getStateValue().isSelectAll() != selected) {
            getStateValue().setSelectAll(selected);
            // The map step changes items in place, and toList is the terminal operation that makes
            // the lazy stream run at all.
            StreamSupport.stream(getStateValue().getDataList())
                    .map(new SetCheckedFunction(selected))
                    .toList();
            getStateValue().refreshList();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_cancel:
                dialog.closeAnim(null);
                break;
            case R.id.btn_confirm:
                // With no checked item, a toast is shown and the dialog stays open.
                if (StreamSupport.stream(getStateValue().getDataList())
                        .allMatch(item -> !item.isChecked())) {
                    ToastUtils.showToastRes(R.string.multiple_goods_select_toast_no_select);
                    return;
                }

                // Titles keep list order: items A, B and C with only A and C checked give [A, C].
                List<String> tableNameStringList = StreamSupport.stream(getStateValue().getDataList())
                        .filter(item -> item.isChecked())
                        .map(item -> item.title)
                        .toList();
                Bundle bundle = new Bundle();
                bundle.putString("stringList", JSON.toJSONString(tableNameStringList));
                dialog.closeAnim(bundle);
                break;
        }
    }

    public void onItemClick(int position) {
        GoodsShowSettingActivity.SettingItem currItem = getStateValue().getDataList().get(position);
        currItem.setChecked(!currItem.isChecked());

        // Example: with three items all checked, clicking one unchecks it, so isAllCheck is false
        // and selectAll drops to false; checking it again restores true.
        boolean isAllCheck = StreamSupport.stream(getStateValue().getDataList())
                .allMatch(item -> item.isChecked());

        if (isAllCheck != getStateValue().isSelectAll()) {
            getStateValue().setSelectAll(isAllCheck);
        }

        getStateValue().refreshList();
    }
}
