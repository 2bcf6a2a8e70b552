/*
 * Binds one string row of a list: the text goes into a single TextView, and whether the bound
 * index equals the last list position is passed to BindingAdapters.bindSelected. The index, text
 * and list setters store their value, set a dirty bit and request a rebind. executeBindings later
 * reads and clears the bits under the object lock and updates only the view parts whose inputs
 * changed.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemStringListLayoutBindingImpl extends ItemStringListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStringListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's single view (slot 0, the TextView) under root before handing it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemStringListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set; invalidateAll narrows it to the
        // invalidate-all bit 0x10, which both masks in executeBindings include, so the first pass
        // writes both the selection and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Variable ids match those passed to notifyPropertyChanged in the setters. An unknown id
        // changes nothing and returns false, which tells the caller the variable is not part of
        // this layout.
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel) variable);
        }
        else if (34 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setList((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    // The view model is not read by this layout's bindings.
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectViewModel ViewModel) {
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setList(@Nullable java.util.List List) {
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock. A setter running during this pass therefore
        // sets a fresh bit and schedules another rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = mIndex;
        java.lang.String text = mText;
        List list = mList;

        // true when the bound index is the last position of the list
        boolean isLast = false;
        // Mask 0x19 covers index, list and invalidate-all, since the result depends on both
        // inputs. A null index unboxes to 0 and a null list counts as size 0, so the target
        // becomes -1. For example, a list of 3 with index 2 gives 3 - 1 == 2 and passes true; a
        // null list with index 0 passes false.
        if ((dirtyFlags & 0x19L) != 0) {
            int indexValue = ViewDataBinding.safeUnbox(index);
            if ((list != null ? list.size() : 0) - 1 == indexValue) {
                isLast = true;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindSelected(this.textView, isLast);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: index
        0x4L: text
        0x8L: list
        0x10L: invalidate all
    */
}
