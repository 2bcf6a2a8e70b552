/*
 * Binds a title bean to a row that holds an icon and a title text. setTitleBean stores the bean
 * and marks it dirty, and executeBindings later copies the bean's title and loading flag onto the
 * views. Pending work is tracked in mDirtyFlags: bit 0x1 means the bean was replaced and 0x2 means
 * a full rebind. Each bindings pass takes and clears these bits under the object's lock. The bean
 * is not observed, so edits to its fields appear only after setTitleBean or invalidateAll runs
 * again.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBlueToothTitleLayoutBindingImpl extends ItemBlueToothTitleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBlueToothTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root's views: slot 0 is the root layout, 1
        // the title text and 2 the icon. No include table or id-only view table is needed here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBlueToothTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observable objects, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Requests the first bindings pass, so the views show the initial state (a null bean, so
        // an empty title and loading false) before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x2 falls inside the 0x3 mask
                // that executeBindings tests, so every view is rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (34 == variableId) {
            setTitleBean((com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleBean(@Nullable com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothTitleBean TitleBean) {
        this.mTitleBean = TitleBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean titleBeanStartLoading = false;
        java.lang.String titleBeanTitle = null;
        com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothTitleBean titleBean = mTitleBean;

        // 0x3 covers bit 0x1 (bean replaced) and bit 0x2 (full rebind). With a null bean the title
        // stays null and loading stays false, and those defaults are still written to the views
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (titleBean != null) {
                    // read titleBean.title
                    titleBeanTitle = titleBean.getTitle();
                    // read titleBean.startLoading
                    titleBeanStartLoading = titleBean.isStartLoading();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One loading flag drives both the icon's visibility and its loading image.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.iconView, titleBeanStartLoading);
            com.telvodor.erp3.utils.BindingAdapters.bindImageLoading(this.iconView, titleBeanStartLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBean
        flag 1 (0x2L): null
    flag mapping end*/
}
