/*
 * Declares the icon and title views of a display-setting row, and the ShowInfo item that a
 * concrete subclass writes into them on each bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingState;

public abstract class ItemOrderShowSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass's setSettingItem. While it is null, the row binds a null title and
     * passes false to the icon's visibility adapter.
     */
    @Bindable
    protected OrderShowSettingState.ShowInfo mSettingItem;

    protected ItemOrderShowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
