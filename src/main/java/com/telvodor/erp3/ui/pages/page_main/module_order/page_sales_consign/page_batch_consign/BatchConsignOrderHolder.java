/*
 * Recycler-view holder for one batch-consign item row; it only passes the generated data binding
 * to BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import com.telvodor.erp3.databinding.BatchConsignItemVmBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class BatchConsignOrderHolder extends BaseRVHolder<BatchConsignItemVmBinding> {

    public BatchConsignOrderHolder(BatchConsignItemVmBinding binding) {
        super(binding);
    }
}
