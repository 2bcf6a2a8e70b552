/*
 * Describes one order field that can be shown or hidden: a display label, a preference key and a
 * mutable show flag. The flag is loaded from the application config in the constructor.
 * getCurrentSetting builds the fixed list of seven fields in display order, so each call returns
 * new objects that reflect the saved settings at that moment. Only setShow changes a flag
 * afterwards, and nothing here writes it back to the config.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean;

import androidx.annotation.Keep;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.SettingOrderShowVmFragment;

import java.util.ArrayList;
import java.util.List;

@Keep
public class OrderShow {
    public final String name;
    public final String tag;
    private boolean show;

    public OrderShow(String name, String tag) {
        this.name = name;
        this.tag = tag;
        // A null tag throws NullPointerException here. These three keys default to shown and every
        // other key defaults to hidden when no value is stored.
        if (tag.equals(SettingOrderShowVmFragment.TAG_STOCKIN_NO) ||
                tag.equals(SettingOrderShowVmFragment.TAG_GOODS_NUM) ||
                tag.equals(SettingOrderShowVmFragment.TAG_GOODS_KIND)) {
            show = Erp3Application.getInstance().getBoolean(tag, true);
        } else {
            show = Erp3Application.getInstance().getBoolean(tag, false);
        }
    }

    /**
     * The order of the adds is the order of the rows on screen, and a row's position is what
     * toggleShow receives.
     */
    public static List<OrderShow> getCurrentSetting() {
        List<OrderShow> items = new ArrayList<>();

        items.add(new OrderShow("出库单号", SettingOrderShowVmFragment.TAG_STOCKIN_NO));
        items.add(new OrderShow("物流单号", SettingOrderShowVmFragment.TAG_LOGISTICS_NO));
        items.add(new OrderShow("物流公司", SettingOrderShowVmFragment.TAG_LOGISTICS));
        items.add(new OrderShow("分拣波次", SettingOrderShowVmFragment.TAG_PICK_BATCH));
        items.add(new OrderShow("拣货分组", SettingOrderShowVmFragment.TAG_PICK_GROUP));
        items.add(new OrderShow("货品数", SettingOrderShowVmFragment.TAG_GOODS_NUM));
        items.add(new OrderShow("种类数", SettingOrderShowVmFragment.TAG_GOODS_KIND));

        return items;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
