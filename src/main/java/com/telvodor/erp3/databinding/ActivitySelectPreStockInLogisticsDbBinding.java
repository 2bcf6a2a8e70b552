/*
 * Binds the logistics selection layout, which has no data variables or observed fields. It only
 * captures the root LinearLayout and the lvLogistics ListView so that callers can fill the list
 * themselves. The dirty-flag cycle still runs but pushes nothing to the views. The static inflate
 * and bind methods create instances, and bind rejects any view whose root tag is not this
 * layout's.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvodor.erp3.R;

public class ActivitySelectPreStockInLogisticsDbBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ListView is found by id in slot 1, while the root in slot 0 is found by its tag.
        sViewsWithIds.put(R.id.lv_logistics, 1);
    }
    // views
    @NonNull public final ListView lvLogistics;
    @NonNull private final LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectPreStockInLogisticsDbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed fields, since nothing in this layout is bound.
        this(bindingComponent, root, 0);
    }
    private ActivitySelectPreStockInLogisticsDbBinding(DataBindingComponent bindingComponent, View root, int numBindings) {
        super(bindingComponent, root, 0
            );
        // Two slots: the root and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lvLogistics = (ListView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single full-invalidate bit so that one bind pass runs, though it has nothing to
        // update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and ignores the value, since this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only consumes the pending flags; once cleared, hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectPreStockInLogisticsDbBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_select_pre_stock_in_logistics_db, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the resulting root.
        return bind(inflater.inflate(R.layout.activity_select_pre_stock_in_logistics_db, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectPreStockInLogisticsDbBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the view was not inflated from this layout.
        if (!"layout/activity_select_pre_stock_in_logistics_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectPreStockInLogisticsDbBinding(bindingComponent, view);
    }
}
