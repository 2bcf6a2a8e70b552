/*
 * Holds the order-selection page's values: the typed order number, the loaded orders and the
 * selected index. getCurrentOrder turns the index into an order or null. setPdOrderList resets the
 * selection to -1 so an old index is never read against a new list. Nothing is taken from the
 * arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.bean.PdOrderEnhance;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

public class StockInventorySelectBillState extends BaseState {

    private final EditTextController mPdNoController = new EditTextController();
    private List<PdOrderEnhance> mPdOrderList = new ArrayList<>();
    /**
     * -1 means no order is selected.
     */
    private int mCurrentSelect = -1;

    @Override
    protected void initState(Bundle arg) {

    }

    /**
     * Any other value must be a valid index into mPdOrderList. Replacing the list resets the
     * selection.
     */
    public PdOrderEnhance getCurrentOrder() {

        if (mCurrentSelect == -1) {
            return null;
        }

        return mPdOrderList.get(mCurrentSelect);
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    public EditTextController getPdNoController() {
        return mPdNoController;
    }

    public List<PdOrderEnhance> getPdOrderList() {
        return mPdOrderList;
    }

    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
    }

    public void setPdOrderList(List<PdOrderEnhance> pdOrderList) {
        mPdOrderList = pdOrderList;
        mCurrentSelect = -1;
    }
}
