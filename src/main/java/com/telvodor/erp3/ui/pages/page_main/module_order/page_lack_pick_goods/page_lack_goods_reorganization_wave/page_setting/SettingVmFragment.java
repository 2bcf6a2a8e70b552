/*
 * Binds the pick-type setting layout to SettingViewModel through BaseVMFragment. It also owns the
 * preference key that the view model uses to read and save the pick type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class SettingVmFragment extends BaseVMFragment<SettingViewModel,
        FragmentLackGoodsReorganizationWaveSettingBinding> {
    public static String PICK_TYPE_TAG = "page_lack_goods_reorganization_wave_setting_pick_type";

    @Override
    protected int initView() {
        return R.layout.fragment_lack_goods_reorganization_wave_setting;
    }
}
