/*
 * Lets the user search customers by name or by phone and return one to the caller. Both search
 * buttons hide the keyboard and call the view model, whose customer list is observed to refill the
 * adapter and toggle the empty view; tapping a row puts that customer in the result under
 * CUSTOMER, sets RESULT_OK and finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityPreStockInChooseCustomerBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;

import java.util.ArrayList;

public class PreStockInChooseCustomerActivity extends BaseVMActivity<PreStockInChooseCustomerViewModel,ActivityPreStockInChooseCustomerBinding> {
    private ChooseCustomerAdapter mCustomerAdapter;
    /**
     * Result extra key; PreStockInOrderInfoViewModel reads the chosen CustomerDto back under the
     * same key.
     */
    public static final String CUSTOMER = "customer";

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // This observer uses mCustomerAdapter, so the adapter must already exist from
        // initViewEvent when the first list is posted.
        mViewModel.getCustomerListState().observe(this,customerDtos -> {
            // A null list is treated as empty, so the empty view is shown.
            if(customerDtos == null){
                customerDtos = new ArrayList<>();
            }
            mCustomerAdapter.setDataSrc(customerDtos);
            mCustomerAdapter.setItemClickListener(item -> {
                Intent intent = new Intent();
                intent.putExtra(CUSTOMER,item);
                setResult(RESULT_OK, intent);
                finish();
            });

            if(customerDtos.size() == 0){
                mBinding.tvEmptyView.setVisibility(View.VISIBLE);
            }else{
                mBinding.tvEmptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initViewEvent(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getStringRes( R.string.sales_return_f_choose_customer));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rvCustomer.setLayoutManager(layoutManager);
        mCustomerAdapter = new ChooseCustomerAdapter(this);
        mBinding.rvCustomer.setAdapter(mCustomerAdapter);


        mBinding.tvSelectByName.setOnClickListener(v -> {
            hideKeyboard();
            // The name and phone buttons differ only in the condition value, 1 or 2, passed to the
            // search.
            mViewModel.selectCustomer(1);
        });

        mBinding.tvSelectByPhone.setOnClickListener(v -> {
            hideKeyboard();
            mViewModel.selectCustomer(2);
        });
    }

    @Override
    protected int initView() {
        return R.layout.activity_pre_stock_in_choose_customer;
    }
}
