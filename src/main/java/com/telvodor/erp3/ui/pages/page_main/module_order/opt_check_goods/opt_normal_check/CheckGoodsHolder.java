/*
 * Wraps an item binding of the normal check list in a view holder, the concrete type that
 * CheckGoodsVmAdapter's initHolder returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class CheckGoodsHolder extends BaseRVHolder<ItemCheckGoodsBdBinding> {

    public CheckGoodsHolder(ItemCheckGoodsBdBinding binding) {
        super(binding);
    }
}
