/*
 * Holds the form data for creating a pre stock-in order on the sales-return flow: logistics,
 * customer, warehouse, remark flag and the text inputs. initState loads the logistics-number
 * filter keywords and resolves the starting warehouse from stored settings and the local warehouse
 * table. The view model fills in the rest through the setters as picker pages return results. The
 * flag list and the spinner adapter are kept in step only by setFlagList, so the list is replaced
 * through it rather than changed in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order;

import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_main.module_order.ChooseOrderFlagAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class PreStockInOrderState extends BaseState {


    /**
     * Stays 0 until a logistics company is picked, and is sent as logistics_id on submit.
     */
    private int mLogisticsId;
    private String mLogisticsName, mLogisticsNo;

    /**
     * Bound to the logistics number input; a scan writes into it, and submitOrder reads its
     * trimmed text instead of mLogisticsNo.
     */
    private final EditTextController mLogisticsTextController =
            new EditTextController();

    /**
     * Shows the picked customer's nickname, not the full name.
     */
    private final EditTextController mCustomerTextController = new EditTextController();

    private String mCustomerName;

    private int mWarehouseId;
    private String mWarehouseName;
    /**
     * Stays null until a customer is picked; submitOrder then sends 0 for both customer ids and an
     * empty phone_from.
     */
    private CustomerDto mCustomerDto;
    private final EditTextController mNameTextController = new EditTextController();
    private final EditTextController mPhoneNumberTextController = new EditTextController();
    private final EditTextController mRemarkTextController = new EditTextController();
    private final Erp3Application mApp = Erp3Application.getInstance();
    private String mCustomerNickname;
    private String mCustomerMobile;
    private List<Flag> mFlagList = new ArrayList<>();
    /**
     * Starts as a blank Flag that is not an entry of mFlagList, until the spinner selects one.
     */
    private Flag mCurrentFlag = new Flag();// 当前选中的 flag
    /**
     * Starts empty and is refilled whenever setFlagList runs.
     */
    private ChooseOrderFlagAdapter mChooseOrderFlagAdapter = new ChooseOrderFlagAdapter(new ArrayList<>());
    /**
     * Comma-separated prefixes or suffixes to strip from a logistics number; an empty value turns
     * the stripping off.
     */
    private String mReturnFilerLogisticsNo = "";

    public String getReturnFilerLogisticsNo() {
        return mReturnFilerLogisticsNo;
    }


    @Override
    protected void initState(Bundle bundle) {
        // Read once per state init, so later changes to the stored keywords are not seen by this
        // page.
        this.mReturnFilerLogisticsNo = mApp.getStringValue("smart_stockin_filter_logistics_keywords", "");

        onInitWarehouse();
    }

    private void onInitWarehouse() {
        // The stored id may be missing; both null and 0 fall back to the application's default
        // warehouse id.
        Integer warehouseId = mApp.getIntegerOrNull("sales_return_record_warehouse");
        if (null == warehouseId) {
            warehouseId = 0;
        }

        if (0 == warehouseId) {
            warehouseId = (int) mApp.getWarehouseId();
        }

        this.mWarehouseId = warehouseId.shortValue();

        // Loads every warehouse from the local table and keeps the first whose id matches
        // mWarehouseId.
        Optional<NewWarehouse> first = StreamSupport.stream(SQLite.select()
                .from(NewWarehouse.class).queryList()).filter(this::isSameWarehouse).findFirst();

        if (first.isPresent()) {
            this.setWarehouseName(first.get().getName());
        } else {
            // An id with no local warehouse is reset to 0 and the name stays unset, so submit
            // sends warehouse_id 0.
            mWarehouseId = 0;
        }
    }

    private boolean isSameWarehouse(NewWarehouse warehouse) {
        return warehouse.getWarehouseId() == mWarehouseId;
    }


    public Flag getOrderFlag() {
        return mOrderFlag;
    }

    public void setOrderFlag(Flag orderFlag) {
        mOrderFlag = orderFlag;
    }

    /**
     * Kept apart from mCurrentFlag; the spinner and submitOrder use only mCurrentFlag.
     */
    private Flag mOrderFlag;

    public String getLogisticsNo() {
        return this.mLogisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.mLogisticsNo = logisticsNo;
    }

    public int getWarehouseId() {
        return this.mWarehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.mWarehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return this.mWarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.mWarehouseName = warehouseName;
    }


    public String getLogisticsName() {
        return this.mLogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.mLogisticsName = logisticsName;
    }

    public int getLogisticsId() {
        return this.mLogisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.mLogisticsId = logisticsId;
    }

    public EditTextController getLogisticsTextController() {
        return this.mLogisticsTextController;
    }

    public EditTextController getCustomerTextController() {
        return mCustomerTextController;
    }

    public String getCustomerName() {
        // The customer getters return "" for null, so the submit params never carry null for name,
        // nickname or mobile.
        return null == mCustomerName ? "" : mCustomerName;
    }

    public void setCustomerName(String customerName) {
        this.mCustomerName = customerName;
    }

    public CustomerDto getCustomerDto() {
        return mCustomerDto;
    }

    public void setCustomerDto(CustomerDto customerDto) {
        this.mCustomerDto = customerDto;
    }

    public EditTextController getNameTextController() {
        return this.mNameTextController;
    }

    public EditTextController getPhoneNumberTextController() {
        return this.mPhoneNumberTextController;
    }

    public EditTextController getRemarkTextController() {
        return this.mRemarkTextController;
    }

    public String getCustomerNickname() {
        return null == this.mCustomerNickname ? "" : this.mCustomerNickname;
    }

    public void setCustomerNickname(String customerNickname) {
        this.mCustomerNickname = customerNickname;
    }

    public String getCustomerMobile() {
        return null == this.mCustomerMobile ? "" : this.mCustomerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.mCustomerMobile = customerMobile;
    }

    public List<Flag> getFlagList() {
        return mFlagList;
    }

    public void setFlagList(List<Flag> flagList) {
        this.mFlagList = flagList;
        // The adapter gets the same list instance, and the notify makes the spinner redraw;
        // without it the old rows stay on screen.
        getChooseOrderFlagAdapter().setData(flagList); //选单备注
        getChooseOrderFlagAdapter().notifyDataSetChanged();
    }

    public Flag getCurrentFlag() {
        return mCurrentFlag;
    }

    public void setCurrentFlag(Flag currentFlag) {
        this.mCurrentFlag = currentFlag;
    }

    public ChooseOrderFlagAdapter getChooseOrderFlagAdapter() {
        return mChooseOrderFlagAdapter;
    }

    public void setChooseOrderFlagAdapter(ChooseOrderFlagAdapter chooseOrderFlagAdapter) {
        mChooseOrderFlagAdapter = chooseOrderFlagAdapter;
    }
}
