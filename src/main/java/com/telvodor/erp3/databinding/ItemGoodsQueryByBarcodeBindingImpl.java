/*
 * Fills one row of the barcode stock query from a StockDetail and the page's view-model state.
 * setVariable stores either input, sets that input's dirty bit and requests a rebind.
 * executeBindings, which the base class runs later, takes and clears the bits and then writes
 * every view in one pass. The state is fetched only at bind time, and onFieldChange observes
 * nothing, so a change inside the data or the state shows only after the next setVariable or
 * invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import android.util.SparseIntArray;

/**
 * A position row of the stock query by barcode: the position, its stock and available number, batch and date, as
 * the page's settings show them (the row's click and long click are the adapter's).
 */
public class ItemGoodsQueryByBarcodeBindingImpl extends ItemGoodsQueryByBarcodeBinding {
  /**
   * Left empty, so mapBindings gets no id-only views, and the array it returns holds just the root
   * and the five bound text views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // dirty flags: 0x1 data, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
  private StockDetail mData;
  private GoodsQueryByBarcodeViewModel mViewModel;
  private final TextView positionText;
  private final TextView stockNumText;
  private final TextView availableNumText;
  private final TextView batchText;
  private final TextView dateText;

  public ItemGoodsQueryByBarcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 is the root, and 1 to 5 are the text views that the private constructor
    // casts in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemGoodsQueryByBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.positionText = (TextView) bindings[1];
    this.positionText.setTag(null);
    this.stockNumText = (TextView) bindings[2];
    this.stockNumText.setTag(null);
    this.availableNumText = (TextView) bindings[3];
    this.availableNumText.setTag(null);
    this.batchText = (TextView) bindings[4];
    this.batchText.setTag(null);
    this.dateText = (TextView) bindings[5];
    this.dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, because the 0x4 bit alone passes the 0x7 test in
      // executeBindings, so earlier bits need not be kept.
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
    if (BR.data == variableId) {
      // A value of another type throws ClassCastException here; null is accepted, and
      // executeBindings then writes nothing.
      this.mData = (StockDetail) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
    } else if (BR.viewModel == variableId) {
      this.mViewModel = (GoodsQueryByBarcodeViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
    } else {
      // An unknown id sets no bit and requests no rebind, and false tells the caller that this
      // binding has no such variable.
      return false;
    }
    notifyPropertyChanged(variableId);
    super.requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call registered zero local fields, so there is nothing to observe here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are cleared inside the same lock, a setVariable that arrives during the
      // view writes sets fresh bits and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    StockDetail data = mData;
    GoodsQueryByBarcodeState state = mViewModel != null ? mViewModel.getStateValue() : null;
    // Any of the three bits redraws every view; with data null, nothing is written and the views
    // keep their previous text and visibility.
    if ((dirtyFlags & 0x7L) != 0 && data != null) {
      TextViewBindingAdapter.setText(positionText, data.getPositionNo());
      TextViewBindingAdapter.setText(stockNumText, String.format(stockNumText.getResources().getString(R.string.goods_f_stock_num_text), data.getStockNum()));
      // Label, one space, then the number: an available number of 5 shows as the label followed by
      // " 5".
      TextViewBindingAdapter.setText(availableNumText, availableNumText.getResources().getString(R.string.position_f_available_num) + " " + data.getAvaliableNum());
      TextViewBindingAdapter.setText(batchText, String.format(batchText.getResources().getString(R.string.goods_f_batch_no_text), data.getBatchNo()));
      // With no state the text is set to null, and the view is hidden below.
      TextViewBindingAdapter.setText(dateText, state != null ? state.getShowDateTag() + " " + state.getShowDate(data) : null);
      BindingAdapters.bindVisibility(availableNumText, state != null && state.isShowPositionAvailableNum());
      BindingAdapters.bindVisibility(batchText, state != null && state.isShowBatch());
      BindingAdapters.bindVisibility(dateText, state != null && (state.isShowProduct() || state.isShowExpireData()));
    }
  }
}
