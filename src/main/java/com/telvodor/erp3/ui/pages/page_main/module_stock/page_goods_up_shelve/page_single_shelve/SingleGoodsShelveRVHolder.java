/*
 * Wraps one shelving-position item's ItemSingleShelvePositionBdBinding, passing it unchanged to
 * the BaseRVHolder constructor, and adds no fields or behaviour of its own.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve;

import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

/**
 * 商品上架Item ViewHolder
 */

class SingleGoodsShelveRVHolder extends BaseRVHolder<ItemSingleShelvePositionBdBinding> {

    public SingleGoodsShelveRVHolder(ItemSingleShelvePositionBdBinding binding) {
        super(binding);

    }
}
