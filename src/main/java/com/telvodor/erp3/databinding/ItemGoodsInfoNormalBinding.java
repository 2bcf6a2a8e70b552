/*
 * Declares the checkbox reference and the bindable SettingItem for a goods setting row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;

public abstract class ItemGoodsInfoNormalBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    /**
     * Protected, so only subclasses assign the GoodsShowSettingActivity.SettingItem this row is
     * bound to.
     */
    @Bindable
    protected GoodsShowSettingActivity.SettingItem mSettingItem;

    protected ItemGoodsInfoNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

}
