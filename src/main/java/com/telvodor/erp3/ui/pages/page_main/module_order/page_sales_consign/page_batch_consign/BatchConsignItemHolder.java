/*
 * Wraps one row's data binding for the batch consign list and hands it unchanged to the base
 * holder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import com.telvodor.erp3.databinding.BatchConsignItemVmBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class BatchConsignItemHolder extends BaseRVHolder<BatchConsignItemVmBinding> {
    public BatchConsignItemHolder(BatchConsignItemVmBinding binding) {
        super(binding);
    }
}
