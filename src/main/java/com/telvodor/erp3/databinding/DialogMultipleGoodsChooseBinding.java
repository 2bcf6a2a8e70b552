/*
 * Base binding for the multiple-goods choose dialog that holds the bindable mViewModel and passes
 * the observer-slot count to ViewDataBinding; all views stay in the implementation class.
 */
package com.telvodor.erp3.databinding;

import androidx.databinding.Bindable;

public abstract class DialogMultipleGoodsChooseBinding extends  androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel mViewModel;
    protected DialogMultipleGoodsChooseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
