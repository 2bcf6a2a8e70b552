/*
 * Binds the order-show setting layout to SettingOrderShowViewModel. It defines the seven
 * preference keys, one per order field, that OrderShow reads to load each field's show flag and
 * that saveSettings writes back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingOrderShowBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class SettingOrderShowVmFragment extends BaseVMFragment<SettingOrderShowViewModel,
        FragmentLackGoodsReorganizationWaveSettingOrderShowBinding> {

    /**
     * When no value is stored, OrderShow treats TAG_STOCKIN_NO, TAG_GOODS_NUM and TAG_GOODS_KIND
     * as shown and the other four keys as hidden. Each key is also the identity of one row in the
     * setting list.
     */
    public static String TAG_STOCKIN_NO = "page_lack_goods_reorganization_wave_order_show_stockin_no";
    public static String TAG_LOGISTICS_NO = "page_lack_goods_reorganization_wave_order_show_logistics_no";
    public static String TAG_LOGISTICS = "page_lack_goods_reorganization_wave_order_show_logistics";
    public static String TAG_PICK_BATCH = "page_lack_goods_reorganization_wave_order_show_pick_batch";
    public static String TAG_PICK_GROUP = "page_lack_goods_reorganization_wave_order_show_pick_group";
    public static String TAG_GOODS_NUM = "page_lack_goods_reorganization_wave_order_show_goods_num";
    public static String TAG_GOODS_KIND = "page_lack_goods_reorganization_wave_order_show_goods_kind";

    @Override
    protected int initView() {
        return R.layout.fragment_lack_goods_reorganization_wave_setting_order_show;
    }
}
