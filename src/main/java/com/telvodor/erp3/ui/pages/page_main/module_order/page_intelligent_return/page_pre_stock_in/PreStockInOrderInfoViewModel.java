/*
 * Holds the pre-return order header shown by PreStockInOrderInfoFragment. On init it restores the
 * warehouse remembered under sales_return_record_warehouse, or else the app's warehouse, checking
 * it against locally stored warehouses, and loads the stock-in order flags behind a placeholder
 * entry. The picker-result handlers unpack intent extras into ids, the chosen customer and
 * LiveData text fields; the warehouse choice is also saved to config for the next visit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PreStockInOrderInfoViewModel extends BaseViewModel {
    /**
     * 0 means no usable warehouse; the fragment blocks the next step while it is 0.
     */
    private short mWarehouseId;
    private MutableLiveData<String> mWarehouseNameState;
    private MutableLiveData<String> mLogisticsNameState;
    private MutableLiveData<String> mLogisticsNoState;
    private MutableLiveData<String> mCustomerNameState;
    private MutableLiveData<String> mCustomerNicknameState;
    private MutableLiveData<String> mCustomerMobileState;
    private MutableLiveData<String> mRemarkState;

    private short mLogisticsId;
    /**
     * Null until a customer is picked and again after the fragment's reset; the order map uses 0
     * ids and an empty phone_from when null.
     */
    private CustomerDto mCustomerDto;
    private MutableLiveData<List<Flag>> mFlagListState;

    private Flag mOrderFlag;

    @Override
    public void initModelEvent() {
        onInitWarehouse();
        loadOrderFlag();
    }

    private void onInitWarehouse() {
        // An absent config value and a stored 0 both count as unset.
        int warehouseId = mApp.getIntegerOrNull("sales_return_record_warehouse") == null ? 0 : mApp.getIntegerOrNull("sales_return_record_warehouse");

    // Falls back to the app's warehouse when unset: stored 0 or nothing uses
    // mApp.getWarehouseId(), stored 7 uses 7; the result is narrowed to short.
    mWarehouseId =(short)(warehouseId == 0 ?mApp.getWarehouseId():warehouseId);
        //获取仓库名称
        Warehouse warehouse = StreamSupport.stream(SQLite.select()
                .from(Warehouse.class)
                .queryList())
                .filter(w -> w.getWarehouseId() == mWarehouseId)
                .findFirst().orElse(null);

        // The id must match a locally saved warehouse (all rows are read and filtered in memory);
        // if none matches, the id is cleared to 0 and no name is set.
        if(warehouse != null){
            getWarehouseNameState().setValue(warehouse.getName());

        }else{
            mWarehouseId = 0;
        }
    }

    private void loadOrderFlag(){
        // Placeholder flag with id 0, white background and black text, always kept at index 0 of
        // the flag list.
        final Flag flagEmpty = new Flag();
        flagEmpty.setFlagId(0);
        flagEmpty.setFlagName("无");
        flagEmpty.setBgColor("#ffffff");
        flagEmpty.setFontColor("#000000");
        List<Flag> list = new ArrayList<>();
        list.add(flagEmpty);
        // Posted at once so the spinner has the placeholder before the request returns.
        getFlagListState().setValue(list);

        api().base().queryFlagsByName("stockin").done(flags -> {
            if( flags == null){
                flags = new ArrayList<>();
            }
            // The placeholder is inserted ahead of the returned flags, which shift up by one
            // index; a null reply leaves just the placeholder.
            flags.add(0,flagEmpty);
            getFlagListState().setValue(flags);
        });

    }

    public void onHandleWareHouseResult(Intent data){
        // A missing extra gives 0, the no-warehouse value.
        mWarehouseId = data.getShortExtra("warehouse_id",(short)0);
        getWarehouseNameState().setValue(data.getStringExtra("warehouse_name"));
        // Saved so the next onInitWarehouse starts from this warehouse.
        mApp.putConfig("sales_return_record_warehouse",mWarehouseId);
    }

    public void onHandleLogisticsResult(Intent data){
        // A missing extra gives logistics id 0.
        mLogisticsId = data.getShortExtra("logistics_id",(short)0);
        getLogisticsNameState().setValue(data.getStringExtra("logistics_name"));
    }

    public void onHandleCustomerResult(Intent data){
        // Reads the customer the chooser activity returned under its CUSTOMER key and copies its
        // name, nickname and mobile into the text states.
        CustomerDto customerDto = (CustomerDto)data.getSerializableExtra(PreStockInChooseCustomerActivity.CUSTOMER);
        setCustomerDto(customerDto);
        getCustomerNameState().setValue(customerDto.getName());
        getCustomerNicknameState().setValue(customerDto.getNickname());
        getCustomerMobileState().setValue(customerDto.getMobile());
    }



    /**
     * Unlike the other text states, this one has no value until a warehouse name is set.
     */
    public MutableLiveData<String> getWarehouseNameState() {
        if(mWarehouseNameState == null){
            mWarehouseNameState = new MutableLiveData<>();
        }
        return mWarehouseNameState;
    }

    public MutableLiveData<String> getLogisticsNameState() {
        if(mLogisticsNameState == null){
            mLogisticsNameState = new MutableLiveData<>();
        }
        return mLogisticsNameState;
    }

    public MutableLiveData<String> getLogisticsNoState() {
        if(mLogisticsNoState == null){
            mLogisticsNoState = new MutableLiveData<>();
            mLogisticsNoState.setValue("");
        }
        return mLogisticsNoState;
    }

    public MutableLiveData<String> getCustomerNameState() {
        if(mCustomerNameState == null){
            mCustomerNameState = new MutableLiveData<>();
            mCustomerNameState.setValue("");
        }
        return mCustomerNameState;
    }

    public MutableLiveData<String> getCustomerNicknameState() {
        if(mCustomerNicknameState == null){
            mCustomerNicknameState = new MutableLiveData<>();
            mCustomerNicknameState.setValue("");
        }
        return mCustomerNicknameState;
    }

    public MutableLiveData<String> getCustomerMobileState() {
        if(mCustomerMobileState == null){
            mCustomerMobileState = new MutableLiveData<>();
            mCustomerMobileState.setValue("");
        }
        return mCustomerMobileState;
    }

    public MutableLiveData<List<Flag>> getFlagListState() {
        if(mFlagListState == null){
            mFlagListState = new MutableLiveData<>();
        }
        return mFlagListState;
    }

    public MutableLiveData<String> getRemarkState() {
        if(mRemarkState == null){
            mRemarkState = new MutableLiveData<>();
            mRemarkState.setValue("");
        }
        return mRemarkState;
    }

    public CustomerDto getCustomerDto() {
        return mCustomerDto;
    }

    public void setCustomerDto(CustomerDto customerDto) {
        this.mCustomerDto = customerDto;
    }

    public void setOrderFlag(Flag flag){
        mOrderFlag = flag;
    }

    public Flag getOrderFlag() {
        return mOrderFlag;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public short getLogisticsId() {
        return mLogisticsId;
    }
}
