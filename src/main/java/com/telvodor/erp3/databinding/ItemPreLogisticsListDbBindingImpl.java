/*
 * setData, or setVariable with id 34, stores a Logistics and marks bit 0x1; invalidateAll marks
 * 0x2; both schedule a rebind through requestRebind. executeBindings then reads and clears the
 * flags under the object's lock and writes the logistics name into the row's single TextView.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.local.Logistics;

/**
 * A logistics row of the logistics picker: the row shows the logistics name. Dirty bits are 0x1 the
 * row's logistics (variable 34, as UniversalBindingAdapter sets it) and 0x2 a full rebind.
 */
public class ItemPreLogisticsListDbBindingImpl extends ItemPreLogisticsListDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * -1L sets every bit, so the row counts as pending from construction; the constructor's
     * invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView nameView;
    @Nullable
    private Logistics mData;

    public ItemPreLogisticsListDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id table: the layout's only bound view is its root, which the
        // constructor takes as the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemPreLogisticsListDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[0];
        // Clears the root's plain tag, which held the layout marker string, so setRootTag can
        // record this binding on the same view.
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells a generic caller that this row does not take
        // that variable.
        if (34 == variableId) {
            setData((Logistics) variable);
            return true;
        }
        return false;
    }

    public void setData(@Nullable Logistics data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps pending bits: with 0x2 still pending, flags become 0x3 and one
            // executeBindings covers both.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of id 34 before the rebind is queued.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Logistics data = mData;
        String name = null;
        // The mask 0x3 covers both bits, so after setData (0x1) or invalidateAll (0x2) the text is
        // written once; because the flags were reset to 0 above, a later pass with no new change
        // writes nothing. With null data the name stays null and the text view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                name = data.getLogisticsName();
            }
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
}
