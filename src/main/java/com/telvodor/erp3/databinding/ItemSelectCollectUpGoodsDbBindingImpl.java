/*
 * Binds one row of a goods chooser: it writes two texts from the view model's state at the row's
 * index and sends a tap on the row to onItemClick with that index. The setters store a value, set
 * a dirty bit under the lock and ask for a rebind. executeBindings then takes and clears the bits
 * and writes both texts in one pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.SelectCollectUpGoodsComponentViewModel;
import android.util.SparseIntArray;

/**
 * A row of the collection up-shelve chooser: the goods as the info setting shows it and the position it comes from; a tap
 * chooses it (SelectCollectUpGoodsComponentViewModel.onItemClick with the row's index).
 */
public class ItemSelectCollectUpGoodsDbBindingImpl extends ItemSelectCollectUpGoodsDbBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 index, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
  private final TextView goodsInfoText;
  private final TextView fromPositionText;

  public ItemSelectCollectUpGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemSelectCollectUpGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[0]).setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onItemClick(mIndex);
      }
    });
    this.goodsInfoText = (TextView) bindings[1];
    this.goodsInfoText.setTag(null);
    this.fromPositionText = (TextView) bindings[2];
    this.fromPositionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, because 0x4 alone already passes the 0x7 test in
      // executeBindings.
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
    if (BR.index == variableId) {
      // The value is cast to Integer and unboxed, so a null passed for BR.index throws
      // NullPointerException.
      setIndex((Integer) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((SelectCollectUpGoodsComponentViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setIndex(int index) {
    this.mIndex = index;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.index);
    // Calls made before the rebind runs add up in one flag word: 0x4 after construction, 0x5 after
    // setIndex and 0x7 after setViewModel, and a single executeBindings handles them all.
    super.requestRebind();
  }

  public void setViewModel(SelectCollectUpGoodsComponentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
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
    SelectCollectUpGoodsComponentViewModel viewModel = mViewModel;
    // With no view model or no state, the texts keep whatever they showed before and are not
    // cleared.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null && viewModel.getState() != null) {
      TextViewBindingAdapter.setText(goodsInfoText, viewModel.getState().getDisplayText(mIndex));
      // mIndex must be a valid position in getGoodsList(), since get(mIndex) is called with no
      // range check.
      TextViewBindingAdapter.setText(fromPositionText, viewModel.getState().getGoodsList().get(mIndex).getFromPositionNo());
    }
  }
}
