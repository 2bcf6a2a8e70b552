/*
 * Abstract binding base for a checkable settings row. It holds the bindable SettingItem that its
 * Impl subclass reads and exposes the row's CheckBox, which the subclass passes in from its mapped
 * views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemHistoryPrintGoodsInfoLayoutBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem mItem;

    @NonNull
    public final android.widget.CheckBox checkBox;

    protected ItemHistoryPrintGoodsInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount 
        , android.widget.CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
