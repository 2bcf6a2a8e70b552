/*
 * Shows the pre stock-in form and wires its remark-flag spinner to the view model: the spinner
 * uses the state's adapter, starts on the current flag's position, and reports each selection back
 * through selectFlag.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

import org.jetbrains.annotations.NotNull;

public class PreStockInOrderVMFragment extends RouteFragment<PreStockInOrderViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_pre_stock_in_order_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume, not only on creation.
        mViewModel.bindFragment(PreStockInOrderVMFragment.this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Spinner spinner = view.findViewById(R.id.spinner_remark); //选单备注
        spinner.setAdapter(mViewModel.getState().getValue().getChooseOrderFlagAdapter());
        // Looks up the current flag by list equality; the result depends on how Flag compares
        // entries.
        int index = mViewModel.getState().getValue().getFlagList().indexOf(mViewModel.getState().getValue().getCurrentFlag());
        spinner.setSelection(index);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the state's flag list, which shares its
                // contents with the adapter.
                mViewModel.selectFlag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
