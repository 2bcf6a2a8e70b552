/*
 * Screen that lists the goods of a stock-in order with their stockout counts and lets the view
 * model print and consign them. It builds the adapter around the view model, observes the state
 * and closes itself once the state's loading flag turns true. Pressing back asks whether printing
 * succeeded, and a yes marks every stockout printed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentShowPrintOrderDbBinding;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class ShowPrintOrderVMFragment extends BaseVMFragment<ShowPrintOrderViewModel, FragmentShowPrintOrderDbBinding> {

    ShowPrintOrderVMAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.fragment_show_print_order_db;
    }

    @Override
    protected void initBindingEvent() {
        viewModel.getState().observe(this, this::renderState);
    }

    private void renderState(ShowPrintOrderViewModel.ShowPrintOrderState showPrintOrderState) {
        if (showPrintOrderState == null) {
            return;
        }
        // The loading flag serves as a done signal: the view model sets it after marking all
        // printed or when no stockout is left, and the screen then pops.
        if (showPrintOrderState.isLoading()) {
            RouteUtils.pop();
            return;
        }
        adapter.setData(showPrintOrderState.getGoodsDetails());
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.url_show_stockout_print));
        adapter = new ShowPrintOrderVMAdapter(getContext());
        // Set before the adapter is attached, since binding a row reads the goods mask from the
        // view model.
        adapter.setViewModel(viewModel);
        binding.printList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.printList.setAdapter(adapter);
    }

    @Override
    protected void setVMData() {
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed() {
        DialogUtils.showConfirmDialog(getContext(), this.getStringRes(R.string.ask_print_success), this.getStringRes(R.string.not_print), this::onBackConfirmed);
        // Returning true consumes the back press, so the screen leaves only through the state
        // path; answering no keeps it open.
        return true;
    }

    private void onBackConfirmed(Boolean yes) {
        if (yes) {
            viewModel.markAllPrinted();
        }
    }

}
