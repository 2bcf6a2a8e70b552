/*
 * Hosts the stock-query pages and hands its lifecycle events to StockQueryBaseViewModel. It
 * rebinds itself to the view model whenever its view is created and whenever it resumes, forwards
 * activity results, and passes barcodes on to a chosen page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

import org.jetbrains.annotations.NotNull;

public class StockQueryBaseFragment extends RouteFragment<StockQueryBaseViewModel> {

    /**
     * 转向[position]页面，发送barcode
     */
    public void sendBarcodeToPage(int position, String barcode) {
        mViewModel.dispatchBarcodeToPage(position, barcode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model passes this on only while page 0 is current, and always with
        // RESULT_CANCELED, so the incoming resultCode goes no further.
        mViewModel.forwardActivityResult(requestCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.bindFragment(this);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding again here selects the current page as soon as the view exists, before the first
        // onResume.
        mViewModel.bindFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_stock_query_base;
    }
}
