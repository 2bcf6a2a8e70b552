/*
 * Binds a single display-setting row. setSettingItem stores a ShowInfo and marks bit 0x1, and
 * invalidateAll marks bit 0x2. executeBindings shows the icon according to the item's checked flag
 * and puts the item's name in the title. No observable is registered, so changes made inside a
 * ShowInfo appear only after the item is set again or the binding is invalidated.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOrderShowSettingBindingImpl extends ItemOrderShowSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;

        // No view has an id without an expression, so mapBindings fills a 3-slot array: the root
        // layout at 0, the title at 1 and the icon at 2.
        sViewsWithIds = null;
    }


    public ItemOrderShowSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemOrderShowSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never matches a case.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh. Together with the item bit it forms the 0x3 mask
            // tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 34 is the only id accepted, and other ids return false. A value that is not
        // a ShowInfo fails the cast.
        if (34 == variableId) {
            setSettingItem((com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingState.ShowInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettingItem(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingState.ShowInfo SettingItem) {
        this.mSettingItem = SettingItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingState.ShowInfo settingItem = mSettingItem;
        boolean settingItemIsChecked = false;
        java.lang.String settingItemName = null;

        // Both branches test mask 0x3, so any pending bit reads the item and rewrites both views.
        // For a null item, the icon's visibility adapter receives false and the title receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (settingItem != null) {
                    settingItemIsChecked = settingItem.isChecked();
                    settingItemName = settingItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.icon, settingItemIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, settingItemName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
