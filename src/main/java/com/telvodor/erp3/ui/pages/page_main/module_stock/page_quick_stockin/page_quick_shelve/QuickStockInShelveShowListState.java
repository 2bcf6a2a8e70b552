/*
 * Holds the bindable state of the quick shelve list screen. The route arguments supply the goods
 * lines, order remark, stock-in reason and logistics fields, and the display settings are read
 * live from application preferences. initState must run first, because it sets mApp, which the
 * show-mask and image getters read on every call. The setters and the remove method call
 * notifyPropertyChanged so data binding re-reads the matching getter. setGoodsShowMask and
 * setShowImage store nothing and only prompt that re-read after the preference has changed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class QuickStockInShelveShowListState extends BaseState {

    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    private Erp3Application mApp;
    private int batchExpireFlag;
    private List<ShelveGoodsDetail> goodsDetailList;


    private String remark;
    private int stockinReason;
    private int logisticId;
    private String logisticOrderNo;

    private int goodsShowMask;

    private boolean showImage;

    @Bindable
    public int getBatchExpireFlag() {
        return batchExpireFlag;
    }

    /**
     * Packs two preference switches into a bit flag: 1 when batch_key is on, plus 2 when
     * expire_key or product_key is on. For example, batch off and expire on gives 2, and
     * everything on gives 3.
     */
    public int getFlag(Erp3Application app) {
        return 1 * (app.getBoolean("batch_key", false) ? 1 : 0) +
                2 * (app.getBoolean("expire_key", false) || app.getBoolean("product_key", false) ? 1 : 0);
    }

    @Bindable
    public List<ShelveGoodsDetail> getGoodsDetailList() {
        // The list is created lazily so callers never get null, including after
        // setGoodsDetailList(null) has cleared it.
        if (goodsDetailList == null) {
            goodsDetailList = new ArrayList<>();
        }
        return goodsDetailList;
    }

    public String getGoodsInfo(ShelveGoodsDetail detail) {
        return GoodsInfoUtils.getInfo(getGoodsShowMask(), detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(),
                detail.getBarcode());
    }

    @Bindable
    public int getGoodsShowMask() {
        // The mask is read from preferences on every call rather than cached, with 0b10010 (18) as
        // the default.
        return mApp.getInt("goods_info", 0b10010);
    }

    public int getLogisticId() {
        return logisticId;
    }

    public String getLogisticOrderNo() {
        return logisticOrderNo;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public int getStockinReason() {
        return stockinReason;
    }

    @Override
    protected void initState(Bundle arguments) {
        mApp = Erp3Application.getInstance();
        if (arguments != null) {
            // The goods lines arrive as a JSON array string and are rebuilt into ShelveGoodsDetail
            // objects.
            goodsDetailList = JSON.parseArray(arguments.getString("stockin_shelve_goods_list_arg"), ShelveGoodsDetail.class);
            remark = arguments.getString("stockin_shelve_order_remark_arg");
            stockinReason = arguments.getInt("stockin_shelve_order_stockin_reason");
            logisticOrderNo = arguments.getString("stockin_shelve_logistic_order_no");
            logisticId = arguments.getInt("stockin_shelve_logistic_id");
        }
        // The flag is computed once here, so later preference changes only show up through
        // setBatchExpireFlag.
        batchExpireFlag = getFlag(mApp);

        menuItems.add(new Scaffold.MenuItem(1, "", 2131230875, true));
    }

    @Bindable
    public boolean isShowImage() {
        return mApp.getBoolean("show_image", true);
    }

    public void removeGoodsByPosition(int position) {
        // Positions at or past the end of the list are ignored instead of throwing.
        if (goodsDetailList.size() > position) {
            goodsDetailList.remove(position);
            notifyPropertyChanged(46);
        }
    }

    public void setBatchExpireFlag(int batchExpireFlag) {
        this.batchExpireFlag = batchExpireFlag;
        notifyPropertyChanged(8);
    }

    public void setGoodsDetailList(List<ShelveGoodsDetail> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
        notifyPropertyChanged(46);
    }

    public void setGoodsShowMask() {
        notifyPropertyChanged(56);
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(105);
    }

    public void setShowImage() {
        notifyPropertyChanged(138);
    }

}
