/*
 * Concrete binding for the batch choice dialog. It maps the six id-tagged views into the base
 * fields and stores whichever view model it is given. No layout expression reads either view
 * model, so executeBindings has nothing to write and only clears the dirty bits.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class BatchDialogActivityBindingImpl extends BatchDialogActivityBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each layout id maps to its slot in the bindings array, which fixes the index order the
    // constructor passes to the base class.
    sViewsWithIds.put(R.id.search_edit, 1);
    sViewsWithIds.put(R.id.list_view, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.close_image, 4);
    sViewsWithIds.put(R.id.confirm_button, 5);
    sViewsWithIds.put(R.id.content_layout, 6);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BatchDialogActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private BatchDialogActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.Button) bindings[5], (android.widget.LinearLayout) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    if (com.telvodor.erp3.BR.viewModel == variableId) {
      // The runtime type picks the overload. A null variable is not an instance of the purchase
      // type, so it goes to the other setter and clears mViewModel.
      if (variable instanceof com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectViewModel) setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectViewModel) variable);
      else setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectViewModel ViewModel) {
    // Only stores the value; it marks no dirty bit and schedules no rebind, since nothing in the
    // layout depends on it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setViewModel(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectViewModel ViewModel) {
    this.mPurchaseViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the 0x1 set by invalidateAll, so hasPendingBindings turns false after the first
      // pass.
      mDirtyFlags = 0;
    }
  }
}
