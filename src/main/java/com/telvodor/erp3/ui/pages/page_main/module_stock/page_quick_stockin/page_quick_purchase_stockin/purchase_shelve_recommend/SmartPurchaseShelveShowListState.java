/*
 * Holds the data-bound screen state for a list of purchase goods waiting to be shelved. initState
 * unpacks the goods list (parsed from JSON), the remark, the new-order flag and the print type
 * from the launch Bundle. It then derives the batch/expiry flag from app settings and builds the
 * toolbar menu. Setters push changes to bound views through notifyPropertyChanged. Several getters
 * read app preferences on every call, and they need mApp, which only initState sets.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartPurchaseShelveShowListState extends BaseState {
    private Erp3Application mApp;
    private List<PurchaseGoodDetail> goodsDetailList;
    private String remark;
    private int batchExpireFlag;
    private boolean createNewOrder;
    private List<Printer> printerList;
    private String selectPrint;
    private int printType;

    /**
     * Filled once in initState; each call appends items again.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    @Bindable
    public int getBatchExpireFlag() {
        return batchExpireFlag;
    }

    // bit 0: batch enabled, bit 1: expire date or production date enabled
    public int getFlag(Erp3Application mApp) {
        // Example: batch on, expiry off, production on gives 1 + (1 << 1) = 3; batch alone gives
        // 1; none gives 0.
        return (mApp.getBoolean("batch_key", false) ? 1 : 0)
                + ((mApp.getBoolean("expire_key", false) || mApp.getBoolean("product_key", false) ? 1 : 0) << 1);
    }

    @Bindable
    public List<PurchaseGoodDetail> getGoodsDetailList() {
        // Replaced lazily by an empty list so callers never see null.
        if (goodsDetailList == null) {
            goodsDetailList = new ArrayList<>();
        }
        return goodsDetailList;
    }

    public String getGoodsInfo(PurchaseGoodDetail resultItem) {
        return GoodsInfoUtils.getInfo(getGoodsShowMask(), resultItem.getGoodsName(), resultItem.getShortName(), resultItem.getGoodsNo(),
                resultItem.getSpecNo(), resultItem.getSpecName(), resultItem.getSpecCode(), resultItem.getBarcode());
    }

    @Bindable
    public int getGoodsShowMask() {
        // Read live from preferences, falling back to 0x12 when unset; GoodsInfoUtils uses the
        // mask to choose which name and code fields appear in getGoodsInfo.
        return mApp.getInt("goods_info", 0x12);
    }

    public int getPrintType() {
        return printType;
    }

    public List<Printer> getPrinterList() {
        return printerList;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    @Bindable
    public String getSelectPrint() {
        // A null or empty selection shows the add-printer prompt, so the label is never blank.
        if (TextUtils.isEmpty(selectPrint)) {
            return ResourceUtils.getString2(R.string.title_printer_setting_add);
        }
        return selectPrint;
    }

    @Override
    protected void initState(Bundle args) {
        mApp = Erp3Application.getInstance();
        if (args != null) {
            String goodsDetailListStr = args.getString("stockin_shelve_goods_list_arg");
            goodsDetailList = JSON.parseArray(goodsDetailListStr, PurchaseGoodDetail.class);
            remark = args.getString("stockin_shelve_order_remark_arg");
            createNewOrder = args.getBoolean("create_new_order");
            printType = args.getInt("printType");
        }
        batchExpireFlag = getFlag(mApp);
        // The print item (id 2) is added only for a nonzero print type, and before the send-shelve
        // item (id 1), so it comes first in the menu.
        if (printType != 0) {
            menuItems.add(new Scaffold.MenuItem(2, "", R.drawable.selection_print, true));
        }
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.title_send_stockin_shelve), true));
    }

    public boolean isCreateNewOrder() {
        return createNewOrder;
    }

    @Bindable
    public boolean isShowImage() {
        return mApp.getBoolean("show_image", true);
    }

    public void removeGoodsByPosition(int position) {
        // Positions at or past the end are ignored and nothing is notified.
        if (goodsDetailList.size() > position) {
            goodsDetailList.remove(position);
            notifyPropertyChanged(BR.goodsDetailList);
        }
    }

    public void setBatchExpireFlag(int batchExpireFlag) {
        this.batchExpireFlag = batchExpireFlag;
        notifyPropertyChanged(BR.batchExpireFlag);
    }

    public void setGoodsDetailList(List<PurchaseGoodDetail> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
        notifyPropertyChanged(BR.goodsDetailList);
    }

    /**
     * No field is stored, because the mask lives in preferences; this only tells bound views to
     * re-read it.
     */
    public void setGoodsShowMask() {
        notifyPropertyChanged(BR.goodsShowMask);
    }

    public void setPrinterList(List<Printer> printerList) {
        // Not bindable, so no change notification is sent.
        this.printerList = printerList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    public void setSelectPrint(String selectPrint) {
        this.selectPrint = selectPrint;
        notifyPropertyChanged(BR.selectPrint);
    }

    /**
     * Like setGoodsShowMask, this only re-notifies so views re-read the show_image preference.
     */
    public void setShowImage() {
        notifyPropertyChanged(BR.showImage);
    }
}
