/*
 * Abstract binding for the wave reorganization settings screen; it keeps the bindable
 * SettingViewModel that the implementation assigns in setViewModel and reads when binding and in
 * its listeners.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.SettingViewModel;

public abstract class FragmentLackGoodsReorganizationWaveSettingBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected SettingViewModel settingViewModel;

    protected FragmentLackGoodsReorganizationWaveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
