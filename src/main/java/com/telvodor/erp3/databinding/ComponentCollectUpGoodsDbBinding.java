/*
 * Abstract binding base for the up-shelve goods component. It exposes the up-quantity input, the
 * position-number input and the title as public views, and holds the goods detail and view model
 * as @Bindable fields. The implementing class's setters fill these fields before scheduling a
 * rebind. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ComponentCollectUpGoodsDbBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditView upNumInput;
    @NonNull
    public final ClearEditView positionNoInput;
    @NonNull
    public final TextView titleText;
    /**
     * Read by executeBindings and by the click and text callbacks, and it stays null until
     * setGoodsDetail is called.
     */
    @Bindable
    protected CollectGoodsDetailVO mGoodsDetail;
    @Bindable
    protected CollectUpGoodsComponentViewModel mViewModel;
    protected ComponentCollectUpGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditView upNumInput, ClearEditView positionNoInput, TextView titleText, TextView stateText
        , TextView goodsNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upNumInput = upNumInput;
        this.positionNoInput = positionNoInput;
        this.titleText = titleText;
    }
    public abstract void setGoodsDetail(@Nullable CollectGoodsDetailVO goodsDetail);
    public abstract void setViewModel(@Nullable CollectUpGoodsComponentViewModel viewModel);
}
