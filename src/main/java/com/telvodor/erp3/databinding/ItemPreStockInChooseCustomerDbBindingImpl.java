/*
 * setData, or setVariable with id 34, stores a CustomerDto, sets bit 0x1 and requests a rebind,
 * and invalidateAll sets 0x2. executeBindings reads and clears the flags under the object's lock,
 * then writes the name, nickname and mobile into their three text views. All three views are
 * written together in one pass, so any change refreshes the whole row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;

/**
 * A customer row of the customer picker: the row shows the customer's name, nickname and mobile no. Dirty bits
 * are 0x1 the row's customer (variable 34, as UniversalBindingAdapter sets it) and 0x2 a full rebind.
 */
public class ItemPreStockInChooseCustomerDbBindingImpl extends ItemPreStockInChooseCustomerDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * -1L sets every bit, so the row is pending from construction until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView nicknameView;
    @NonNull
    private final TextView mobileView;
    @Nullable
    private CustomerDto mData;

    public ItemPreStockInChooseCustomerDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root and slots 1 to 3 are the bound text views; with no id
        // table, only views that carry bindings are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPreStockInChooseCustomerDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.nicknameView = (TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.mobileView = (TextView) bindings[3];
        this.mobileView.setTag(null);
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
        // Any other id returns false, so a generic caller can tell that this row does not accept
        // that variable.
        if (34 == variableId) {
            setData((CustomerDto) variable);
            return true;
        }
        return false;
    }

    public void setData(@Nullable CustomerDto data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps a pending full rebind: flags of 0x2 become 0x3, and a single
            // executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 34 are notified before the rebind request, so observers see the new
        // customer first.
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
        CustomerDto data = mData;
        String name = null;
        String nickname = null;
        String mobile = null;
        // Either bit triggers the write; with null data all three strings stay null and each text
        // view is cleared, so a row without a customer shows blank fields.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                name = data.getName();
                nickname = data.getNickname();
                mobile = data.getMobile();
            }
            // The three writes share one condition, so one changed field still rewrites all three
            // views.
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            TextViewBindingAdapter.setText(this.mobileView, mobile);
        }
    }
}
