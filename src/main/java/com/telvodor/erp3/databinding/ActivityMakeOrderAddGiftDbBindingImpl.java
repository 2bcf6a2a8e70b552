/*
 * Keeps the gift screen's input field and the view model's barcode LiveData in step in both
 * directions. Setting the view model or a LiveData change sets dirty bits and requests a rebind.
 * executeBindings then copies and clears the bits, re-registers the LiveData observer and pushes
 * its value into inputEdit. The text watcher is attached only on a full invalidation, which the
 * constructor triggers once.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderAddGiftViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

/**
 * Binds the gift barcode field two ways to viewModel.barcode.
 */
public class ActivityMakeOrderAddGiftDbBindingImpl extends ActivityMakeOrderAddGiftDbBinding {
  /**
   * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, and slots 1 to 4 go
   * to the superclass as its ClearEditView, ImageView, LinearLayout and TextView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input_edit, 1);
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(R.id.layout_top, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }
  /**
   * Text typed into inputEdit is written back to viewModel.barcode.
   */
  private InverseBindingListener inputEditTextChangedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(inputEdit);
      MakeOrderAddGiftViewModel viewModel = mViewModel;
      // Without a view model or barcode LiveData there is nowhere to write, so the typed text is
      // dropped instead of throwing.
      if (viewModel != null && viewModel.getBarcode() != null) {
        viewModel.getBarcode().setValue(text);
      }
    }
  };
  /**
   * Dirty bits: 0x1 barcode LiveData, 0x2 view model, 0x4 full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMakeOrderAddGiftDbBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityMakeOrderAddGiftDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class to track one observable local field, the barcode LiveData
    // registered under id 0.
    super(bindingComponent, root, 1, (ClearEditView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs; 0x4 alone suffices because the 0x7 mask in executeBindings
      // includes it.
      mDirtyFlags = 0x4L;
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
    if (BR.viewModel == variableId) {
      setViewModel((MakeOrderAddGiftViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setViewModel(MakeOrderAddGiftViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MakeOrderAddGiftViewModel viewModel = mViewModel;
    MutableLiveData<String> barcode = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        barcode = viewModel.getBarcode();
      }
      // Re-registering moves the observer to the current LiveData, or drops it when barcode is
      // null, so a replaced view model's LiveData stops driving the view.
      updateLiveDataRegistration(0, barcode);
      // setText skips text already shown, so the write-back from the watcher does not loop.
      TextViewBindingAdapter.setText(this.inputEdit, barcode != null ? barcode.getValue() : null);
    }
    // Example: a later setViewModel sets only 0x2, so this branch is skipped and the watcher
    // attached on the first pass stays in place.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputEditTextChangedListener);
    }
  }
}
