/*
 * Binds one menu entry: the title text, the icon image resource, and the icon's visibility, which
 * is hidden when the icon id is 0. setMenuInfo sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the flags and, when either bit is set, recomputes all three values from
 * menuInfo.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;

public class ItemKindSelectMenuBindingImpl extends ItemKindSelectMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the menu entry and 0x2 a full rebind. It starts with all bits set until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The arrow view has no binding expression, so it is located by its id and stored at index
        // 3 of the mapped views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_view, 3);
    }

    public ItemKindSelectMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: container 0, icon 1, title 2 and arrow 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemKindSelectMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the only mask tested (0x3), so assigning it alone refreshes all three
            // values.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (34 == variableId) {
            setMenuInfo((SecondMenuInfoVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuInfo(@Nullable SecondMenuInfoVO MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so changes inside the menu entry are not seen. Only a
        // call to setMenuInfo triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int menuInfoIcon = 0;
        com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO menuInfo = mMenuInfo;
        java.lang.String menuInfoTitle = null;
        int iconViewVisibility = 0;
        boolean menuInfoIconEquals0 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entry leaves the title null and the icon at 0, so the icon is hidden.
                if (menuInfo != null) {
                    // read menuInfo.title
                    menuInfoTitle = menuInfo.getTitle();
                    // read menuInfo.icon
                    menuInfoIcon = menuInfo.getIcon();
                }

                // read menuInfo.icon == 0
                menuInfoIconEquals0 = (menuInfoIcon) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(menuInfoIconEquals0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read menuInfo.icon == 0 ? View.GONE : View.VISIBLE
                iconViewVisibility = ((menuInfoIconEquals0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The resource id is passed even when it is 0, and the visibility set next hides the
            // view in that case.
            com.telvodor.erp3.utils.BindingAdapters.bindImageResource(this.iconView, menuInfoIcon);
            this.iconView.setVisibility(iconViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, menuInfoTitle);
        }
    }
}
