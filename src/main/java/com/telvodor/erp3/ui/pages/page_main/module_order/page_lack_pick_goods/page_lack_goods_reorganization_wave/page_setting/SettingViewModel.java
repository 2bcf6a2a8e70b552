/*
 * Holds the state for a pick-type setting screen: two fixed option labels and the stored pick
 * type, which is read once when the state is built. Choosing an option saves the mapped value
 * under SettingVmFragment.PICK_TYPE_TAG, changes the state in place and notifies observers.
 * gotoOrderShowSetting routes to the order-show setting page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingViewModel extends BaseViewModel<SettingViewModel.SettingState> {

    @Override
    protected SettingState initState(Bundle savedState) {
        SettingState state = new SettingState();
        state.options.add("重拣");
        state.options.add("补拣");
        // With no stored value the pick type starts as 8.
        state.pickType = mApp.getInt(SettingVmFragment.PICK_TYPE_TAG, 8);
        return state;
    }

    public void gotoOrderShowSetting() {
        RouteUtils.startPage(RouteUtils.Page.LACK_GOODS_REORGANIZATION_WAVE_SETTING_ORDER_SHOW);
    }

    public void savePickType(int position) {
        // Position 0 maps to 8 and every other position maps to 16. For example, position 1 stores
        // and shows 16.
        Erp3Application.getInstance().putConfig(SettingVmFragment.PICK_TYPE_TAG, position == 0 ? 8 : 16);
        getStateValue().pickType = position == 0 ? 8 : 16;

        // state was changed in place; only notify observers
        setState(null);
    }

    public static class SettingState {
        public List<String> options = new ArrayList<>();
        public int pickType;
    }
}
