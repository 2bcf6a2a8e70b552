/*
 * Binds a goods-line component view model and its detail to the data-binding layout. When the
 * quantity field is cleared, it starts a fresh scanned-barcode list so unique barcodes can be
 * counted again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.databinding.ComponentCollectDownGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

import java.util.ArrayList;

public class CollectDownGoodsVMComponent extends BaseVmComponent<CollectDownGoodsComponentViewModel, ComponentCollectDownGoodsDbBinding> {

    @Override
    protected void onBindingCreated() {

    }

    @Override
    protected int initView() {
        return 2131492957;
    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
        binding.setGoodsDetail(componentViewModel.getState().getDetail());
        // The listener is set again on each refresh, so it always acts on the current component
        // view model's state.
        binding.downNumEdit.setOnClearListener(() -> clearScannedBarcodes());
    }

    private void clearScannedBarcodes(){
        componentViewModel.getState().setScannedBarcodes(new ArrayList<>());
    }
}
