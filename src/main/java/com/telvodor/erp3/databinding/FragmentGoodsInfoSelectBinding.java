/*
 * Abstract binding for the goods-info selection layout. It has no public view fields and only
 * holds the bindable GoodsInfoSelectViewModel for its generated subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectViewModel;

public abstract class FragmentGoodsInfoSelectBinding extends ViewDataBinding {
    @Bindable
    protected GoodsInfoSelectViewModel mViewModel;

    protected FragmentGoodsInfoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
