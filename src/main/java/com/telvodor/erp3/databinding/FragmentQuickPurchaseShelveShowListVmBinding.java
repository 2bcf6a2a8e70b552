/*
 * Binds the shelve-list layout, which holds a root LinearLayout and the rvShelveList RecyclerView,
 * to a QuickPurchaseShelveShowListViewModel reference. No view reads the view model through an
 * expression, so no LiveData is observed and executeBindings only clears the dirty flags.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveShowListViewModel;

public class FragmentQuickPurchaseShelveShowListVmBinding extends ViewDataBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // rvShelveList lives in slot 1 of the mapped bindings; the root takes slot 0.
    viewsWithIds.put(R.id.rv_shelve_list, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView rvShelveList;
  // variables
  @Nullable
  private QuickPurchaseShelveShowListViewModel mViewModel;
  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentQuickPurchaseShelveShowListVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 observable slots are declared, since nothing in this layout is observed; the 2 passed to
    // mapBindings covers slots 0 and 1.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rvShelveList = (RecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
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
    // Only id 32, the view model, is accepted; any other id returns false.
    boolean variableSet = true;
    // 32 is the id of the viewModel variable
    if (32 == variableId) {
      setViewModel((QuickPurchaseShelveShowListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Only stores the reference: no dirty bit is set and no rebind is requested, because no binding
   * expression here reads the view model.
   */
  public void setViewModel(@Nullable QuickPurchaseShelveShowListViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
  @Nullable
  public QuickPurchaseShelveShowListViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable slots, no field change ever leads to a rebind.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, which is the whole pass, since there are no
    // views to update.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentQuickPurchaseShelveShowListVmBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_quick_purchase_shelve_show_list_vm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_quick_purchase_shelve_show_list_vm, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuickPurchaseShelveShowListVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view that lacks this layout's tag by throwing a RuntimeException before the
    // bindings are mapped.
    if (!"layout/fragment_quick_purchase_shelve_show_list_vm_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentQuickPurchaseShelveShowListVmBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
      flag 1 (0x2L): viewModel
    flag mapping end*/
}
