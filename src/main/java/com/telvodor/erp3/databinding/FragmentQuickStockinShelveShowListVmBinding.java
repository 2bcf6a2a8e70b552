/*
 * Holds the views of the shelve list fragment layout: a root LinearLayout and a RecyclerView found
 * by id, plus a slot for a QuickStockinShelveShowListViewModel. All the static inflate and bind
 * methods end in the constructor, which maps the view tree once and then schedules a binding pass.
 * That pass only clears the dirty flags, because no expression here reads the view model, so
 * nothing in this class puts data into the RecyclerView.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveShowListViewModel;

public class FragmentQuickStockinShelveShowListVmBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Reserves index 1 in the array built by mapBindings for the view with this id, and the
        // constructor reads the RecyclerView from that slot.
        sViewsWithIds.put(R.id.rv_shelve_list, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private QuickStockinShelveShowListViewModel mViewModel;

    public FragmentQuickStockinShelveShowListVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up means this binding registers no observable fields.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 is the RecyclerView taken from sViewsWithIds. Only the
        // root has its binding tag cleared after it is picked up.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvShelveList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this binding uses, so setting it marks the whole binding as
            // stale. It replaces, rather than adds to, the all-ones starting value.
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
        if (32 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveShowListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested. This has no
     * visible effect here because executeBindings reads nothing from the model.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveShowListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveShowListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so that an invalidateAll running at the same
        // time is not lost. No view is updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvShelveList;

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentQuickStockinShelveShowListVmBinding>inflate(inflater, R.layout.fragment_quick_stockin_shelve_show_list_vm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the tag and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_quick_stockin_shelve_show_list_vm, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveShowListVmBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag. A view from any other layout, or one
        // with no tag, fails here with a RuntimeException that shows the tag it found.
        if (!"layout/fragment_quick_stockin_shelve_show_list_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuickStockinShelveShowListVmBinding(bindingComponent, view);
    }
}
