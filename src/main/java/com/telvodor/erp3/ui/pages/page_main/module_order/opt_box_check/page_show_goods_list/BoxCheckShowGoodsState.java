/*
 * Supplies the goods list and display settings for the page that lists an order's pack-diff items.
 * initState pops the page when no arguments arrive. Otherwise it reads the goods display mask and
 * the show-image flag from the application settings, then takes the goods list from the order
 * passed under box_check_order_info. The getters expose these values and nothing updates them
 * afterwards.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class BoxCheckShowGoodsState extends BaseState {

    private int goodsShowMask;
    private boolean showImage;

    List<BoxCheckGoodsInfo> goodsList;

    public List<BoxCheckGoodsInfo> getGoodsList() {
        return goodsList;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    @Override
    protected void initState(Bundle arguments) {
        // Popping and returning leaves goodsList null and the settings at their defaults, so
        // anything that reads them must cope with that.
        if(arguments == null){
            RouteUtils.pop();
            return;
        }

        Erp3Application app = Erp3Application.getInstance();
        this.goodsShowMask = app.getInt("goods_info", 18);
        this.showImage = app.getBoolean("show_image", true);

        BoxCheckOrderInfo boxCheckOrderInfo = (BoxCheckOrderInfo) arguments.getSerializable("box_check_order_info");
        goodsList = boxCheckOrderInfo.getStockoutPackDiff();
    }


    public boolean isShowImage() {
        return showImage;
    }
}
