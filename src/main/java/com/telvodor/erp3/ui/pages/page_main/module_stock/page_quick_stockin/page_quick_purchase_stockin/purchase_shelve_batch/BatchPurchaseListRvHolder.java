/*
 * View holder for one row of the batch purchase shelve list, passing the row binding unchanged to
 * BaseRVHolder, whose behaviour lives there.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import com.telvodor.erp3.databinding.ItemBatchPurchaseShelveListBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class BatchPurchaseListRvHolder extends BaseRVHolder<ItemBatchPurchaseShelveListBinding> {

    public BatchPurchaseListRvHolder(ItemBatchPurchaseShelveListBinding itemBinding) {
        super(itemBinding);
    }
}
