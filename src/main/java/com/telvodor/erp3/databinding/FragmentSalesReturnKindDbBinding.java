/*
 * Binds the fragment_sales_return_kind_db layout to four view fields, with no variables and no
 * observed data: rlIntelligentReturn, rlPreReturn and their two TextViews. The constructor maps
 * the views from the inflated root and calls invalidateAll. The pass that follows only clears the
 * dirty flags, so the binding serves purely as typed view lookup.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;

public class FragmentSalesReturnKindDbBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlIntelligentReturn;
    @NonNull
    public final RelativeLayout rlPreReturn;
    @NonNull
    public final TextView tvIntelligentReturn;
    @NonNull
    public final TextView tvPreReturn;

    static {
        // Slots 1 to 4 go to the views with ids. Slot 0 is the root, which mapBindings finds by
        // its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_intelligent_return, 1);
        sViewsWithIds.put(R.id.tv_intelligent_return, 2);
        sViewsWithIds.put(R.id.rl_pre_return, 3);
        sViewsWithIds.put(R.id.tv_pre_return, 4);
    }

    public FragmentSalesReturnKindDbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves zero observed-field slots, so nothing is registered for change notification,
        // matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        // An array of 5 covers slots 0 through 4. Each cast below relies on the layout placing
        // that view type at that slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so calling the static bind on the same view again fails
        // the tag check and throws.
        this.rootLayout.setTag(null);
        this.rlIntelligentReturn = (RelativeLayout) bindings[1];
        this.rlPreReturn = (RelativeLayout) bindings[3];
        this.tvIntelligentReturn = (TextView) bindings[2];
        this.tvPreReturn = (TextView) bindings[4];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it simply marks the binding as pending until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // Returns true for every variable id, while no argument is read or kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so every call returns false and no rebind is ever requested
        // from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags is the whole pass, since there are no expressions to
            // evaluate. hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSalesReturnKindDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSalesReturnKindDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for it, optionally
        // attaching the view to root.
        return (FragmentSalesReturnKindDbBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_sales_return_kind_db, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSalesReturnKindDbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSalesReturnKindDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, instead of going through DataBindingUtil
        // as the overload above does.
        return bind(inflater.inflate(R.layout.fragment_sales_return_kind_db, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSalesReturnKindDbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSalesReturnKindDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root still tagged for this layout. Anything else throws a
        // RuntimeException naming the tag that was found.
        if (!"layout/fragment_sales_return_kind_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSalesReturnKindDbBinding(bindingComponent, view);
    }
}
