/*
 * Binds one TuningTallyGoodsPositionInfo row using the TuningTallyUpShelvesViewModel and its
 * current state. setVariable stores either variable, sets that variable's dirty bit and schedules
 * a rebind. executeBindings reads both variables, takes the state from the view model, and writes
 * every view together only when the goods and the state are both present. The seven views are
 * taken from the mapped bindings array by position, and mDirtyFlags is touched only under the
 * instance lock.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.NumberUtils2;
import android.util.SparseIntArray;

/**
 * An up-shelve row of a tally order: the goods, the position to put it on and the number, its status as the
 * background; the image, the position it came from and that position's stock as the page's settings show them (the
 * down-shelve row's form). The list is rebound on every status change (state.refreshList).
 */
public class ItemTuningTallyUpShelvesBindingImpl extends ItemTuningTallyUpShelvesBinding {
  /**
   * Empty: no view is registered by id, so the seven slots are filled from the layout's tagged
   * views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 goodsPositionInfo, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
  private TuningTallyGoodsPositionInfo mGoodsPositionInfo;
  private TuningTallyUpShelvesViewModel mViewModel;
  private final View rootView;
  private final ImageView goodsImageView;
  private final TextView goodsInfoView;
  private final TextView toPositionNoView;
  private final TextView toUpNumView;
  private final TextView fromPositionNoView;
  private final TextView fromStockNumView;

  public ItemTuningTallyUpShelvesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for seven slots: the root at 0 and the six data views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemTuningTallyUpShelvesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each mapped view is stored and then has its tag cleared, so later tag lookups do not see the
    // layout's binding tags.
    this.rootView = (View) bindings[0];
    this.rootView.setTag(null);
    this.goodsImageView = (ImageView) bindings[1];
    this.goodsImageView.setTag(null);
    this.goodsInfoView = (TextView) bindings[2];
    this.goodsInfoView.setTag(null);
    this.toPositionNoView = (TextView) bindings[3];
    this.toPositionNoView.setTag(null);
    this.toUpNumView = (TextView) bindings[4];
    this.toUpNumView.setTag(null);
    this.fromPositionNoView = (TextView) bindings[5];
    this.fromPositionNoView.setTag(null);
    this.fromStockNumView = (TextView) bindings[6];
    this.fromStockNumView.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind. Nothing is written to the views until
    // both variables are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // BR.data carries the goods row and BR.viewModel the page view model. Both branches fall
    // through to one notify and one rebind. Any other id returns false without touching the flags.
    if (BR.data == variableId) {
      this.mGoodsPositionInfo = (TuningTallyGoodsPositionInfo) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
    } else if (BR.viewModel == variableId) {
      this.mViewModel = (TuningTallyUpShelvesViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
    } else {
      return false;
    }
    notifyPropertyChanged(variableId);
    super.requestRebind();
    return true;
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
    TuningTallyGoodsPositionInfo goods = mGoodsPositionInfo;
    TuningTallyUpShelvesViewModel viewModel = mViewModel;
    // The state is read from the view model once per bind. A null view model gives a null state,
    // which skips every write.
    TuningTallyUpShelvesState state = viewModel != null ? viewModel.getStateValue() : null;
    // Example: a row with only the view model set has flags 0x4 | 0x2 = 0x6, which passes the
    // mask, but goods is null so no view changes. Once setVariable with BR.data adds 0x1, the next
    // bind writes everything. Any single bit triggers all the writes below, since they are not
    // split by bit.
    if ((dirtyFlags & 0x7L) != 0 && goods != null && state != null) {
      BindingAdapters.bindImageUrl(goodsImageView, goods.getImgUrl(), false);
      BindingAdapters.bindVisibility(goodsImageView, state.isShowImage());
      // The goods text is built by the state from its own show mask and this row.
      TextViewBindingAdapter.setText(goodsInfoView, state.getGoodsInfo(state.getGoodsShowMask(), goods));
      TextViewBindingAdapter.setText(toPositionNoView, goods.getToPositionNo());
      // The up count is formatted with NumberUtils2.format2, while the source stock below uses
      // String.valueOf, so the two numbers may differ in format.
      TextViewBindingAdapter.setText(toUpNumView, NumberUtils2.format2(goods.getToUpNum()));
      TextViewBindingAdapter.setText(fromPositionNoView, goods.getFromPositionNo());
      BindingAdapters.bindVisibility(fromPositionNoView, state.isShowTuningTallyPosition());
      TextViewBindingAdapter.setText(fromStockNumView, String.valueOf(goods.getFromStockNum()));
      BindingAdapters.bindVisibility(fromStockNumView, state.isShowInventory());
      // viewModel cannot be null here, because state was taken from it.
      ViewBindingAdapter.setBackground(rootView, viewModel.getStatusDrawable(goods));
    }
  }
}
