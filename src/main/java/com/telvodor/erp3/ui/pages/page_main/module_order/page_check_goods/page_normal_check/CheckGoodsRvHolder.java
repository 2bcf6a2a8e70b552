/*
 * Holds the ItemCheckGoodsBdBinding for one check-goods row and hands it to BaseRVHolder.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class CheckGoodsRvHolder extends BaseRVHolder<ItemCheckGoodsBdBinding> {

    public CheckGoodsRvHolder(ItemCheckGoodsBdBinding binding) {
        super(binding);
    }
}
