/*
 * Holds the dialog's editable quantity as a bindable string, along with the matched count and the
 * spec taken from the route arguments. Buttons and scans change the quantity through addNum and
 * copyNum. Both go through setCurrentNum, so the bound field refreshes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

public class OrderConsignDialogState extends BaseState {
    private EditTextController editController;
    private int matchNum;
    private StockSpecInfo currentGoods;

    private String currentNum;

    @Bindable
    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String value) {
        currentNum = value;
        // Notifying BR.currentNum keeps the bound input field in step with changes made in code by
        // addNum and copyNum.
        notifyPropertyChanged(BR.currentNum);
    }

    public EditTextController getEditController() {
        return editController;
    }

    /**
     * Adds to whatever the field currently parses as, e.g. "3" plus a containNum of 12 becomes
     * "15".
     */
    public void addNum(int containNum) {
        int newNum = NumberParser.parseInt(currentNum) + containNum;
        setCurrentNum(String.valueOf(newNum));
    }

    public void copyNum() {
        setCurrentNum(String.valueOf(matchNum));
    }

    public StockSpecInfo getCurrentGoods() {
        return currentGoods;
    }

    public int getMatchNum() {
        return matchNum;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Reads the keys written by OrderConsignDialog.showConsignDialog; editController is
        // created here, so getEditController returns null before init.
        matchNum = bundle.getInt("match_num");
        currentGoods = (StockSpecInfo) bundle.getSerializable("current_goods");
        editController = new EditTextController();
        editController.requestFocus();
    }
}
