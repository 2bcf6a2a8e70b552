/*
 * Declares the views and the @Bindable position variable for a recommended-shelf-position row; the
 * concrete subclass implements setPosition and the binding logic.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalesShelveUpRecommendPositionDbBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView positionIcon;
    @NonNull
    public final android.widget.TextView positionText;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO mPosition;

    protected ItemSalesShelveUpRecommendPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView positionIcon
        , android.widget.TextView positionText
    ) {
        // _localFieldCount is how many observed slots the subclass uses; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.positionIcon = positionIcon;
        this.positionText = positionText;
    }
    public abstract void setPosition(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO Position);
}
