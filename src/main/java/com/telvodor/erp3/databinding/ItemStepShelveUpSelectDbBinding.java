/*
 * Abstract binding base for a shelve-up select row. It keeps seven views from its layout as public
 * final fields, set once through the protected constructor. It also declares two @Bindable
 * variables, an order detail and a select view model, which a concrete subclass sets and binds to
 * those views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectViewModel;

public abstract class ItemStepShelveUpSelectDbBinding extends ViewDataBinding {

    @NonNull
    public final TextView batchNoText;
    @NonNull
    public final TextView expireDateText;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final LinearLayout batchNoLayout;
    @NonNull
    public final LinearLayout expireLayout;
    @NonNull
    public final TextView productLabelText;
    @NonNull
    public final ImageView supplyLevelImage;
    /**
     * Bindable inputs start null until a subclass setter assigns them.
     */
    @Bindable
    protected SalesSupplyOrderDetail detail;

    @Bindable
    protected StepShelveUpZoneSelectViewModel viewModel;

    /**
     * The views arrive already resolved from the subclass. _localFieldCount is passed through
     * unchanged as the number of observable fields the subclass will register.
     */
    protected ItemStepShelveUpSelectDbBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, TextView batchNoText,
                                              TextView expireDateText, ImageView goodsImage,
                                              LinearLayout batchNoLayout, LinearLayout expireLayout,
                                              TextView productLabelText, ImageView supplyLevelImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batchNoText = batchNoText;
        this.expireDateText = expireDateText;
        this.goodsImage = goodsImage;
        this.batchNoLayout = batchNoLayout;
        this.expireLayout = expireLayout;
        this.productLabelText = productLabelText;
        this.supplyLevelImage = supplyLevelImage;
    }

}
