/*
 * Holds the screen state for registering a return's logistics: two text controllers for the
 * tracking number and remark, the logistics and stock-in flag option lists with their current
 * picks, an auto-submit switch, a count of successful registrations and a comma-separated keyword
 * string read at init. The view model fills the lists, reads the picks and text on submit, and
 * bumps the counter after a successful save.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderRegisterState extends BaseState {
    private EditTextController mLogisticsNoTextController = new EditTextController();
    private EditTextController mRemarkTextController = new EditTextController();

    private List<Logistics> mLogistics = new ArrayList<>();
    private List<Flag> mStockinFlag = new ArrayList<>();

    /**
     * Starts as a fresh object that is not in the logistics list, so indexOf on it gives -1 until
     * a selection replaces it.
     */
    private Logistics mCurrentLogistics = new Logistics();
    private Flag mCurrentFlag = new Flag();
    private final Erp3Application mApp = Erp3Application.getInstance();

    /**
     * Left null until set, so getIsReset returns null before the first successful submit.
     */
    private Boolean mIsReset;
    /**
     * When true, a scanned barcode is submitted right away instead of waiting for a manual submit.
     */
    private Boolean mAutoSubmit = false;
    /**
     * Counts successful registrations in this state's lifetime and is exposed through a bindable
     * getter.
     */
    private int registerNum = 0;

    /**
     * Comma-separated keywords that are stripped from the start or end of a scanned tracking
     * number.
     */
    private String mReturnFilerLogisticsNo = "";

    public Boolean getAutoSubmit() {
        return mAutoSubmit;
    }

    public void setAutoSubmit(Boolean autoSubmit) {
        mAutoSubmit = autoSubmit;
    }

    public Flag getCurrentFlag() {
        return mCurrentFlag;
    }

    public void setCurrentFlag(Flag currentFlag) {
        mCurrentFlag = currentFlag;
    }

    public Logistics getCurrentLogistics() {
        return mCurrentLogistics;
    }

    public void setCurrentLogistics(Logistics currentLogistics) {
        mCurrentLogistics = currentLogistics;
    }

    public Boolean getIsReset() {
        return mIsReset;
    }

    public void setIsReset(Boolean isReset) {
        mIsReset = isReset;
    }

    public List<Logistics> getLogistics() {
        return mLogistics;
    }

    public void setLogistics(List<Logistics> logistics) {
        mLogistics = logistics;
    }

    public EditTextController getLogisticsNoTextController() {
        return mLogisticsNoTextController;
    }

    @Bindable
    public int getRegisterNum(){
        return registerNum;
    }

    public void setLogisticsNoTextController(EditTextController logisticsNoTextController) {
        mLogisticsNoTextController = logisticsNoTextController;
    }

    public EditTextController getRemarkTextController() {
        return mRemarkTextController;
    }

    /**
     * Increments rather than assigns, then announces the change to data binding with a fixed
     * property id so bound views refresh.
     */
    public void setRegisterNum(){
        registerNum++;
        notifyPropertyChanged(104);
    }

    public void setRemarkTextController(EditTextController remarkTextController) {
        mRemarkTextController = remarkTextController;
    }

    public List<Flag> getStockinFlag() {
        return mStockinFlag;
    }

    public void setStockinFlag(List<Flag> stockinFlag) {
        mStockinFlag = stockinFlag;
    }

    public String getReturnFilerLogisticsNo() {
        return mReturnFilerLogisticsNo;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Reads the stored keyword setting, with "" passed as the default, so stripping is skipped
        // when nothing is configured.
        mReturnFilerLogisticsNo = mApp.getStringValue("smart_stockin_filter_logistics_keywords",
                "");
    }
}
