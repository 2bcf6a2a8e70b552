/*
 * Loads the stock-in settings shown in the bottom dialog: the stock-in mode, print mode and remark
 * flag come from PreferenceStore, and two flags come from application settings through
 * Erp3Application. StockInSettingViewModel edits these fields on click and writes them back to the
 * same preference keys.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.PreferenceStore;

public class StockInSettingState extends BaseState {
    private Erp3Application mApp;

    private int stockInMode;
    private int printMode;
    private boolean showRemark;
    private boolean isPurchase; // 采购入库
    private boolean isOther; // 其他入库
    private boolean purchaseControlBatchValidity;//采购入库强控：强制需录入批次/效期

    public int getStockInMode() {
        return stockInMode;
    }

    public void setStockInMode(int stockInMode) {
        this.stockInMode = stockInMode;
    }

    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public boolean isShowRemark() {
        return showRemark;
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public boolean isPurchaseControlBatchValidity() {
        return purchaseControlBatchValidity;
    }

    /**
     * Uses mApp, which only initState sets, so this must not run before initState. It is true when
     * the boolean setting is on, the select setting has bit 0 or bit 1 set, and the type setting
     * has bit 0 set; select 2 with type 1 gives true, and select 4 gives false.
     */
    public boolean isShowShelve() {
        return mApp.getBooleanParsed("other_stockin_must_batch_expire_date", false)
                && ((mApp.getIntParsed("other_stockin_must_batch_expire_date_select",0)&1)!=0||(mApp.getIntParsed("other_stockin_must_batch_expire_date_select",0)&2)!=0)
                && (mApp.getIntParsed("other_stockin_must_batch_expire_date_type",0)&1)!=0;
    }

    @Override
    protected void initState(Bundle savedState) {
        // savedState must not be null here, because its flags are read directly.
        isPurchase = savedState.getBoolean("purchase");
        isOther = savedState.getBoolean("other");
        // Purchase wins when both flags are set; with neither flag, stockInMode keeps its default
        // of 0.
        if (isPurchase){
            stockInMode = PreferenceStore.getInstance().getIntWithDefault("stockin_purchase_stockin_mode", 0);
        } else if (isOther){
            stockInMode = PreferenceStore.getInstance().getIntWithDefault("stockin_other_stockin_mode", 0);
        }
        printMode = PreferenceStore.getInstance().getIntWithDefault("stockin_f_stockin_print_mode", 0);
        showRemark = PreferenceStore.getInstance().getBooleanWithDefault("purchase_stock_in_show_remark", true);
        mApp = Erp3Application.getInstance();
        // Reduces to strongControl || !isPurchase: with the setting off, a purchase flow gets
        // false and any other flow gets true.
        purchaseControlBatchValidity = mApp.getBooleanParsed("purchase_order_new_strong_controll", false) || (!mApp.getBooleanParsed("purchase_order_new_strong_controll", false) && !isPurchase);

        setShowRemark(showRemark);
        setStockInMode(stockInMode);
    }
}
