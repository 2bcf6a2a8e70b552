/*
 * Row holder for an empty-position list item; it only passes its view binding to BaseRVHolder and
 * adds nothing.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import com.telvodor.erp3.databinding.ItemOldEmptyPositionDbBinding;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

class EmptyPositionHolder extends BaseRVHolder<ItemOldEmptyPositionDbBinding> {

    public EmptyPositionHolder(ItemOldEmptyPositionDbBinding binding) {
        super(binding);
    }
}
