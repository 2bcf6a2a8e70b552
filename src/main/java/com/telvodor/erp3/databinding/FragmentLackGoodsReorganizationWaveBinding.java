/*
 * Abstract binding for the wave reorganization screen; it keeps the bindable view model field that
 * the implementation sets in setViewModel and reads in executeBindings and in every listener
 * callback.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.LackGoodsReorganizationWaveViewModel;

public abstract class FragmentLackGoodsReorganizationWaveBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected LackGoodsReorganizationWaveViewModel lackGoodsReorganizationWaveViewModel;

    protected FragmentLackGoodsReorganizationWaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
