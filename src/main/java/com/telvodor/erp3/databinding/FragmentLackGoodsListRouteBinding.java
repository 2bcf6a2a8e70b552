/*
 * Abstract binding for the lack-goods route screen; it keeps the bindable view model field that
 * the implementation assigns in setViewModel and reads on each click.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.LackGoodsListRouteViewModel;

public abstract class FragmentLackGoodsListRouteBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected LackGoodsListRouteViewModel lackGoodsListRouteViewModel;

    protected FragmentLackGoodsListRouteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
