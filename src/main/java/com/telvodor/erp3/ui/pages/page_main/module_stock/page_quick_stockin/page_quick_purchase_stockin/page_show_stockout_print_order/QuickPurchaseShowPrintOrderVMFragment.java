/*
 * Hosts the list of goods whose stockout orders are to be printed, feeding it from the view
 * model's state. The adapter gets the initial goods list when the view is ready, and each later
 * state change through updateList. Back press is always consumed and replaced by a confirm dialog;
 * confirming submits consignment for every listed order id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.databinding.FragmentQuickPurchaseShowPrintOrderDbBinding;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class QuickPurchaseShowPrintOrderVMFragment extends BaseVMFragment<QuickPurchaseShowPrintOrderViewModel, FragmentQuickPurchaseShowPrintOrderDbBinding>
{

    QuickPurchaseShowPrintOrderVMAdapter adapter;

    @Override
    protected void setupViews()
    {
        viewModel.getState().observe(this, this::updateList);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        setTitle(getStringRes(2131822183));
        adapter = new QuickPurchaseShowPrintOrderVMAdapter(getContext());
        // Must come before setAdapter can trigger binding, since each row reads the goods info
        // type from the view model.
        adapter.setViewModel(viewModel);
        binding.printOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.printOrderList.setAdapter(adapter);
        adapter.setData(viewModel.getStateValue().getGoodsDetails());
    }

    private void updateList(QuickPurchaseShowPrintOrderViewModel.State printOrderState){
        // A null state or a null goods list leaves the current rows unchanged.
        if(printOrderState == null) return;
        if (printOrderState.getGoodsDetails() != null)
        {
            adapter.setData(printOrderState.getGoodsDetails());
        }
    }

    @Override
    protected void beforeBinding()
    {
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed()
    {
        DialogUtils.showConfirmDialog(getContext(), getStringRes(2131820929), getStringRes(2131820878), this::onConfirmExit);
        // Returning true keeps the page open; it is left only after submitConsign completes and
        // pops the routes.
        return true;
    }

    @Override
    protected int initView()
    {
        return 2131493221;
    }

    private void onConfirmExit(Boolean confirm)
    {
        if (confirm) viewModel.submitConsign();
    }
}
