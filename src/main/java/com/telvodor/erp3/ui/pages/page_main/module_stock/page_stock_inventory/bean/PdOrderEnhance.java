/*
 * Wraps a PdOrder for list display and adds a selection flag that starts as false. It also
 * resolves the order's mode once, at construction, through PdOrder.PdMode.get. Statuses 30 and 31
 * map to fixed pending and in-progress labels, and any other status is shown as its plain number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.dto.PdOrder;

@Keep
public class PdOrderEnhance {
    private final PdOrder mPdOrder;
    private boolean mSelected = false;

    private PdOrder.PdMode mMode;


    public PdOrderEnhance(PdOrder pdOrder) {
        mPdOrder = pdOrder;
        // Resolved only here, so a later change to the wrapped order's mode is not reflected by
        // getMode.
        mMode = PdOrder.PdMode.get(pdOrder.getMode());
    }

    public PdOrder.PdMode getMode() {
        return mMode;
    }

    public PdOrder getPdOrder() {
        return mPdOrder;
    }

    public String getPdStatusName() {
        if (mPdOrder.getStatus() == 30) {
            return "待盘点";
        } else if (mPdOrder.getStatus() == 31) {
            return "盘点中";
        } else {
            return String.valueOf(mPdOrder.getStatus());
        }
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
