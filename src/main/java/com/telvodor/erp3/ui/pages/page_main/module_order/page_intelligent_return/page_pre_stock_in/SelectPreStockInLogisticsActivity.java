/*
 * Lists the logistics entries loaded by SelectStockInLogisticsViewModel and hands the tapped one
 * back to the calling activity. The list appears only once the view model's LiveData carries a
 * non-null list. A tap reads the entry at the same index from that LiveData, puts its id and name
 * in a RESULT_OK intent, and then finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivitySelectPreStockInLogisticsDbBinding;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;

public class SelectPreStockInLogisticsActivity extends BaseVMActivity<SelectStockInLogisticsViewModel, ActivitySelectPreStockInLogisticsDbBinding> {
    /**
     * Extra keys under which the chosen entry's id and name are put in the result intent.
     */
    public static final String LOGISTICS_ID = "logistics_id";
    public static final String LOGISTICS_NAME = "logistics_name";

    @Override
    protected void setVMData() {

    }

    @Override
    protected void initBindingEvent() {
        mViewModel.getLogisticsListState().observe(this, logisticsList -> {
            if (logisticsList == null) {
                return;
            }
            // ArrayAdapter shows each Logistics through its toString() in list order, so a row
            // position indexes the same LiveData list when the row is clicked.
            ArrayAdapter<Logistics> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, logisticsList);
            mBinding.lvLogistics.setAdapter(adapter);
        });
    }

    @Override
    protected void initViewEvent(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getStringRes(R.string.sales_return_f_choose_logistics));

        mBinding.lvLogistics.setOnItemClickListener((parent, view, position, id) -> {
            Logistics logistics = mViewModel.getLogisticsListState().getValue().get(position);
            Intent intent = new Intent();
            intent.putExtra(LOGISTICS_ID, logistics.getLogisticsId());
            intent.putExtra(LOGISTICS_NAME, logistics.getLogisticsName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected int initView() {
        return R.layout.activity_select_pre_stock_in_logistics_db;
    }
}
