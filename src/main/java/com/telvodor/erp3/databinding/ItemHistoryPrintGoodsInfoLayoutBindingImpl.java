/*
 * Binds one checkable settings row to a GoodsShowSettingActivity.SettingItem in both directions.
 * The item's title fills the label, and its checked value drives the checkbox and the selected
 * state of the row and label. checkListener writes a user's tick back with item.setChecked. The
 * item is the only observed local field; a change to the whole item or to its checked property
 * sets dirty bits that executeBindings uses to choose which views to rewrite.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHistoryPrintGoodsInfoLayoutBindingImpl extends ItemHistoryPrintGoodsInfoLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelText;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked(checked)
            boolean checked = checkBox.isChecked();
            // item
            com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem item = mItem;
            // item != null
            boolean itemNotNull = false;

            // With no item bound the tick is dropped and only the checkbox keeps its state.
            itemNotNull = (item) != (null);
            if (itemNotNull) {
                item.setChecked(checked);
            }
        }
    };

    public ItemHistoryPrintGoodsInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHistoryPrintGoodsInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the item, id 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; besides refreshing everything, it is the only bit
                // that attaches the inverse listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 34 is the item variable; any other id returns false.
        boolean variableSet = true;
        if (34 == variableId) {
            setItem((com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem Item) {
        // Observes the new item as local field 0; bit 0x1 rewrites both the title and the checked
        // views.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem Item, int fieldId) {
        // fieldId 0 marks the whole item dirty (0x1). Id 20 sets the bit the flag mapping names
        // item.checked (0x2), which refreshes only the checked views. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity.SettingItem item = mItem;
        boolean itemChecked = false;
        java.lang.String itemTitle = null;

        // Masks: 0x7 covers any change and reads checked; 0x5 covers a replaced item or a full
        // rebind and reads the title. For example, a checked change gives 0x2, so the box and the
        // selected states update but the label is left alone, since title is a plain field with no
        // notification of its own.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item leaves checked false and the title null, so the box is cleared and
                // the label emptied.
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.rootLayout, itemChecked);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.labelText, itemChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The null first argument adds no extra OnCheckedChangeListener; only the inverse
            // listener is attached, and it copies each change back into the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.checked
        flag 2 (0x4L): null
    flag mapping end*/
}
