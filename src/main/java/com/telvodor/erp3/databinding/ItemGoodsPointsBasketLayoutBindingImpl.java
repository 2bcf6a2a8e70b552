/*
 * Shows one CaseShelveInfo as four texts: its index, its case number, its aisles joined with
 * commas, and the text the GoodsPointsBasketViewModel returns for that case. Both setters set
 * their own dirty bit and request a rebind. executeBindings then takes and clears the mask under
 * the lock. Case-only texts are rewritten when data or a full rebind is flagged. The view-model
 * text is rewritten for any flag, since it depends on both variables.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketViewModel;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * A case of the points basket: its number in the list, its case number, the aisles it takes and the goods number
 * in it (viewModel.getCaseNumText). Dirty bits: 0x1 data, 0x2 viewModel, 0x4 full rebind.
 */
public class ItemGoodsPointsBasketLayoutBindingImpl extends ItemGoodsPointsBasketLayoutBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGoodsPointsBasketLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root and the four TextViews at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemGoodsPointsBasketLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed slots: neither variable is watched, so changes inside the case show only after a
    // setter or invalidateAll.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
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
    // Id 34 takes the case and 177 the view model; any other id leaves variableSet false and
    // returns it.
    boolean variableSet = true;
    if (34 == variableId) {
      setData((CaseShelveInfo) variable);
    }
    else if (177 == variableId) {
      setViewModel((GoodsPointsBasketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(CaseShelveInfo data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  public void setViewModel(GoodsPointsBasketViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CaseShelveInfo data = mData;
    GoodsPointsBasketViewModel viewModel = mViewModel;
    String dataIndexString = null;
    String dataCaseNo = null;
    String dataAisleListText = null;
    String viewModelGetCaseNumTextData = null;
    // 0x5 is data or full rebind; a setViewModel alone, mask 0x2, gives 0x2 & 0x5 = 0 and leaves
    // these three texts untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      int dataIndex = 0;
      if (data != null) {
        // read data.index
        dataIndex = data.getIndex();
        // read data.caseNo
        dataCaseNo = data.getCaseNo();
        // A null aisle list keeps the text null; a list of A1 and B2 joins to "A1,B2".
        if (data.getAisleList() != null) {
          // read data.aisleList
          dataAisleListText = TextUtils.join(",", data.getAisleList());
        }
      }
      // A null case leaves dataIndex 0, so the first text shows "0".
      dataIndexString = String.valueOf(dataIndex);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The text needs both the view model and the case; if either is null, the fourth view is
      // cleared.
      if (viewModel != null && data != null) {
        // read viewModel.getCaseNumText(data)
        viewModelGetCaseNumTextData = viewModel.getCaseNumText(data);
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, dataIndexString);
      TextViewBindingAdapter.setText(this.mboundView2, dataCaseNo);
      TextViewBindingAdapter.setText(this.mboundView3, dataAisleListText);
    }
    // 0x7 includes 0x2, so a new view model rewrites this text even when the case is unchanged.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView4, viewModelGetCaseNumTextData);
    }
  }
}
