/*
 * Hosts the barcode goods query screen and forwards each event to its view model: scanned
 * barcodes, spec-restricted queries through BarcodeSpecQuery, activity results and resume. The
 * fragment holds no state of its own; query logic, network calls and display state all live in the
 * view model and its state object.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsQueryByBarcodeFragment extends RouteFragment<GoodsQueryByBarcodeViewModel> implements BarcodeSpecQuery {
    @Override
    protected int initView() {
        return R.layout.fragment_goods_query_by_barcode;
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        mViewModel.onDispatchBarcode(barcode);
    }

    @Override
    public void queryBarcodeSpec(String signBarcode, int boxSpecId) {
        mViewModel.queryBySpec(signBarcode, boxSpecId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are passed on, so the view model chooses what to do by
        // request code alone.
        mViewModel.handleActivityResult(requestCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips forwarding when no view model is attached at resume time.
        if (mViewModel != null)
            mViewModel.onResume();
    }
}
