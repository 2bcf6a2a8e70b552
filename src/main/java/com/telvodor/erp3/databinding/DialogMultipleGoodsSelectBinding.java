/*
 * Base binding for the multiple-goods select dialog that holds the bindable mViewModel and passes
 * the observer-slot count to ViewDataBinding; all views stay in the implementation class.
 */
package com.telvodor.erp3.databinding;

import androidx.databinding.Bindable;

public abstract class DialogMultipleGoodsSelectBinding extends  androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel mViewModel;
    protected DialogMultipleGoodsSelectBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
