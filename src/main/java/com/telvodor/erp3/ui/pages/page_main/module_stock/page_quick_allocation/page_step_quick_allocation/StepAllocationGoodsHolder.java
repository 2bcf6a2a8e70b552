/*
 * Row holder for the goods adapter; it adds nothing to BaseRVHolder beyond fixing the binding
 * type.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import com.telvodor.erp3.databinding.ItemStepAllocationGoodsBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class StepAllocationGoodsHolder extends BaseRVHolder<ItemStepAllocationGoodsBinding> {

    public StepAllocationGoodsHolder(ItemStepAllocationGoodsBinding binding) {
        super(binding);
    }
}
