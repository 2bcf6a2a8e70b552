/*
 * Wraps an item binding of the batch check list in a view holder, giving the batch check adapter's
 * initHolder a concrete BaseRVHolder type to return.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import com.telvodor.erp3.databinding.ItemBatchCheckVmDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class BatchCheckHolder extends BaseRVHolder<ItemBatchCheckVmDbBinding> {
    public BatchCheckHolder(ItemBatchCheckVmDbBinding binding) {
        super(binding);
    }
}
