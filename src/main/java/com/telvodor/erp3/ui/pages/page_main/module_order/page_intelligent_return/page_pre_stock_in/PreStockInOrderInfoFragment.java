/*
 * Collects the header of a pre-return stock-in: warehouse, logistics company and number, customer,
 * order flag and remark, all kept in PreStockInOrderInfoViewModel. Warehouse, logistics and
 * customer come back from picker screens through onActivityResult, which routes each by request
 * code to a view-model handler, and a scanned barcode becomes the logistics number. The next-step
 * button requires a warehouse, checks the remark length, packs the fields into a map for
 * PreStockInFragment, resets most inputs and swaps that fragment in.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentPreStockInOrderInfoDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods.PreStockInFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;

public class PreStockInOrderInfoFragment extends BaseVMFragment<PreStockInOrderInfoViewModel,FragmentPreStockInOrderInfoDbBinding> {

    private ChooseOrderFlagAdapter mFlagAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_pre_stock_in_order_info_db;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // The spinner adapter follows the view model's flag list; a null list is shown as empty.
        mViewModel.getFlagListState().observe(this,flags -> {
            if(flags == null){
                flags = new ArrayList<>();
            }

            mFlagAdapter.setData(flags);
        });
    }

    @Override
    protected void initViewEvent(View mRootView, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.sales_return_f_pre_return));
        mFlagAdapter = new ChooseOrderFlagAdapter(new ArrayList<>());
        mBinding.spFlag.setAdapter(mFlagAdapter);
        mBinding.spFlag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions index the view model's current flag list, so the adapter and
                // that list must hold the same flags; position 0 is the placeholder flag with id
                // 0.
                mViewModel.setOrderFlag(mViewModel.getFlagListState().getValue().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //仓库
        mBinding.llWarehouse.setOnClickListener(v -> SelectWarehouseActivity_.intent(this).persist(false).startForResult(Pref.REQUEST_SELECT_WAREHOUSE));
        //物流公司
        mBinding.llLogisticsCompany.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SelectPreStockInLogisticsActivity.class);
            // Request code 44 is matched in onActivityResult to the logistics handler.
            startActivityForResult(intent, 44);
        });

        //客户信息
        mBinding.ivCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PreStockInChooseCustomerActivity.class);
            // Request code 46 is matched in onActivityResult to the customer handler.
            startActivityForResult(intent, 46);
        });

        //订单标签
        mBinding.ivFlag.setOnClickListener(v -> mBinding.spFlag.performClick());

        mBinding.btnNextStep.setOnClickListener(v -> {
            // A warehouse id of 0 means none is set, as when the remembered warehouse was not
            // found locally.
            if(mViewModel.getWarehouseId() == 0){
                showAndSpeak(getStringRes(R.string.sales_return_f_choose_warehouse));
                return;
            }
            goToPreStockIn();
        });
    }

    /**
     * Refuses remarks of 256 characters or more; otherwise builds the order_info map from the
     * current view-model values, clears the form and replaces this fragment with
     * PreStockInFragment.
     */
    private void goToPreStockIn(){
        //判断备注
        if (mViewModel.getRemarkState().getValue().length() >= 256) {
            showAndSpeak(getStringRes(R.string.stockin_f_warn_remark_too_long));
            return;
        }

        PreStockInFragment preStockInFragment = new PreStockInFragment();
        Bundle bundle = new Bundle();
        // Values are autoboxed as put, so warehouse_id and logistics_id are stored as Short; the
        // whole map travels as one Serializable bundle entry.
        HashMap map = new HashMap();
        map.put("warehouse_id", mViewModel.getWarehouseId());
        map.put("flag_id", mViewModel.getOrderFlag().getFlagId());
        map.put("stockin_id", 0);
        map.put("logistics_no",mViewModel.getLogisticsNoState().getValue());
        map.put("src_order_id",0);
        map.put("src_order_type",22);
        // With no customer chosen, phone_from_id and customer_id are 0 and phone_from is empty;
        // with one, both ids take its customer id and phone_from is "customer".
        map.put("phone_from_id",mViewModel.getCustomerDto() == null ? 0 : mViewModel.getCustomerDto().getCustomerId());
        map.put("sender_name", mViewModel.getCustomerNameState().getValue());
        map.put("remark",mViewModel.getRemarkState().getValue());
        map.put("sender_mobile",mViewModel.getCustomerMobileState().getValue());
        map.put("version_id",0);
        map.put("logistics_id",mViewModel.getLogisticsId());
        map.put("buyer_nick",mViewModel.getCustomerNicknameState().getValue());
        map.put("phone_from",mViewModel.getCustomerDto() == null ? "" : "customer");
        map.put("customer_id",mViewModel.getCustomerDto() == null ? 0 : mViewModel.getCustomerDto().getCustomerId());
        bundle.putSerializable("order_info", map);
        // Runs after every value has been read into the map, so the reset cannot blank what is
        // sent; the warehouse is not reset and stays for the next entry.
        initData();
        preStockInFragment.setArguments(bundle);
        getContainer().replaceFragment(preStockInFragment);
    }

    private void initData() {
        mViewModel.setCustomerDto(null);
        mViewModel.getCustomerMobileState().setValue("");
        mViewModel.getCustomerNicknameState().setValue("");
        mViewModel.getCustomerNameState().setValue("");
        mViewModel.getLogisticsNoState().setValue("");
        mViewModel.getLogisticsNameState().setValue("");
        mViewModel.setOrderFlag(null);
        mViewModel.getRemarkState().setValue("");
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // A scanned barcode replaces the logistics number field.
        hideKeyboard();
        mViewModel.getLogisticsNoState().setValue(barcode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so the handlers below are only reached with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 44:
                mViewModel.onHandleLogisticsResult(data);
                break;
            case 46:
                mViewModel.onHandleCustomerResult(data);
                break;
            case Pref.REQUEST_SELECT_WAREHOUSE:
                mViewModel.onHandleWareHouseResult(data);
                break;
        }
    }
}
