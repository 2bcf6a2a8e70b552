/*
 * Base type for a pick-down quantity panel binding: it exposes the quantity edit field and the
 * confirm text as public views and keeps the two layout variables, the goods detail and the view
 * model, in protected fields that the subclass's setters fill and its bindings read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ComponentCollectDownGoodsDbBinding extends ViewDataBinding {

    @NonNull
    public final ClearEditView downNumEdit;
    /**
     * Read by both executeBindings and the inverse listener in the subclass; while null, no
     * quantities are shown and typed text is not stored.
     */
    @Bindable
    protected com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO mGoodsDetail;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel mViewModel;
    @NonNull
    public final TextView confirmText;

    protected ComponentCollectDownGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditView downNumEdit, TextView confirmText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downNumEdit = downNumEdit;
        this.confirmText = confirmText;
    }

    public abstract void setGoodsDetail(@Nullable CollectGoodsDetailVO GoodsDetail);
    public abstract void setViewModel(@Nullable CollectDownGoodsComponentViewModel ViewModel);

}
