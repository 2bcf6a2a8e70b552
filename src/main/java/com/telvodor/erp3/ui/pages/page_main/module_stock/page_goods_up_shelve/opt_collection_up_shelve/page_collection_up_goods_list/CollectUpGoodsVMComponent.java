/*
 * Binds a CollectUpGoodsComponentViewModel to the collect-up goods layout. refreshBinding puts the
 * view model and its detail on the binding and wires the two clear buttons, which reset either the
 * position fields or the list of counted barcodes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ComponentCollectUpGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;

import java.util.ArrayList;

public class CollectUpGoodsVMComponent extends BaseVmComponent<CollectUpGoodsComponentViewModel, ComponentCollectUpGoodsDbBinding> {
    @Override
    protected int initView() {
        return R.layout.component_collect_up_goods_db;
    }

    @Override
    protected void onBindingCreated() {

    }

    @Override
    protected void refreshBinding() {
        binding.setViewModel(componentViewModel);
        binding.setGoodsDetail(componentViewModel.getState().getDetail());

        binding.positionNoInput.setOnClearListener(this::clearPosition);
        binding.upNumInput.setOnClearListener(this::clearBarcodes);
    }

    /**
     * Clearing the quantity input replaces the counted barcode list, so barcodes under scan type 1
     * can be counted again.
     */
    public void clearBarcodes() {
        componentViewModel.getState().setBarcodes(new ArrayList<>());
    }

    /**
     * Writes directly to the detail rather than through setState.
     */
    public void clearPosition() {
        componentViewModel.getState().getDetail().setActualPositionNo("");
        componentViewModel.getState().getDetail().setActualPositionId(0);
    }
}
