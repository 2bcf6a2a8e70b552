/*
 * Backs the order-show setting screen, whose state is a list of OrderShow items loaded with their
 * stored flags. Selecting a row posts a ToggleShowRefresh, which calls toggleShow to flip that
 * row's flag inside the state. Saving writes each item's flag under its tag only when at least one
 * flag is on, then shows a toast and pops the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean.OrderShow;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingOrderShowViewModel extends BaseViewModel<SettingOrderShowViewModel.SettingOrderShowState> {

    /**
     * Mutates and returns the same state object. The position must be a valid index into shows, or
     * get throws IndexOutOfBoundsException.
     */
    static SettingOrderShowState toggleShow(int position, SettingOrderShowState state) {
        state.shows.get(position).setShow(!state.shows.get(position).isShow());
        return state;
    }

    @Override
    protected SettingOrderShowState initState(Bundle savedState) {
        SettingOrderShowState state = new SettingOrderShowState();
        // Each OrderShow reads its own stored flag as it is built, so the list reflects the saved
        // settings at the moment the state is created.
        state.shows.addAll(OrderShow.getCurrentSetting());
        return state;
    }

    public void selectShow(int position) {
        setState(new ToggleShowRefresh(position));
    }

    public static class SettingOrderShowState {
        public List<OrderShow> shows = new ArrayList<>();
    }

    public void saveSettings() {
        int count = 0;
        for (OrderShow show : getStateValue().shows) {
            if (show.isShow()) count++;
        }
        // With every flag off, nothing is written and the page stays open, so at least one field
        // is always kept visible.
        if (count == 0) {
            ToastUtils.showToast("请至少选择一个");
            return;
        }
        // All seven flags are written, including the unchanged ones, so the stored values match
        // the list exactly.
        for (OrderShow item : getStateValue().shows) {
            Erp3Application.getInstance().putConfig(item.tag, item.isShow());
        }
        ToastUtils.showToast("保存成功");
        RouteUtils.pop();
    }
}
