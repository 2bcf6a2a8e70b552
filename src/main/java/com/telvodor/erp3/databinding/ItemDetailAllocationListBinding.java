/*
 * Declares the views and the bindable variables of the item_detail_allocation_list row, plus the
 * static entry points that inflate or bind it. The row's DetailAllocationVO and a
 * DetailAllocationShowListViewModel reach it through setVO and setViewModel, which a subclass
 * implements. The view fields cover the goods image, the position and add/delete containers, and
 * the batch, expiry, goods and position texts.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemDetailAllocationListBinding extends ViewDataBinding {
    /**
     * A primitive row index that reads 0 until assigned; this class declares setters only for mVO
     * and mViewModel.
     */
    @Bindable
    protected int mIndex;
  public final android.widget.ImageView imgGoods;
  public final android.widget.LinearLayout layoutDetailAllocPosition;
  public final android.widget.LinearLayout layoutDetailFromPosition;
  public final android.widget.LinearLayout layoutDetailAdd;
  public final android.widget.LinearLayout layoutDetailAddDelete;
  public final android.widget.LinearLayout layoutDetailDelete;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvDelete;
  public final android.widget.TextView tvExpireDate;
  public final android.widget.TextView tvGoodsInfo;
  public final android.widget.TextView tvPositionNo;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO mVO;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel mViewModel;

  /**
   * Each argument is a view found in the inflated layout and is stored as-is.
   */
  protected ItemDetailAllocationListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgGoods, android.widget.LinearLayout layoutDetailAllocPosition, android.widget.LinearLayout layoutDetailFromPosition, android.widget.LinearLayout layoutDetailAdd, android.widget.LinearLayout layoutDetailAddDelete, android.widget.LinearLayout layoutDetailDelete, android.widget.TextView tvBatchNo, android.widget.TextView tvDelete, android.widget.TextView tvExpireDate, android.widget.TextView tvGoodsInfo, android.widget.TextView tvPositionNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGoods = imgGoods;
    this.layoutDetailAllocPosition = layoutDetailAllocPosition;
    this.layoutDetailFromPosition = layoutDetailFromPosition;
    this.layoutDetailAdd = layoutDetailAdd;
    this.layoutDetailAddDelete = layoutDetailAddDelete;
    this.layoutDetailDelete = layoutDetailDelete;
    this.tvBatchNo = tvBatchNo;
    this.tvDelete = tvDelete;
    this.tvExpireDate = tvExpireDate;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvPositionNo = tvPositionNo;
  }

  public abstract void setVO(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO VO);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel viewModel);

  /**
   * Inflates item_detail_allocation_list with the default binding component; with attachToRoot
   * false the caller attaches the returned root.
   */
  public static ItemDetailAllocationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDetailAllocationListBinding>inflateInternal(inflater, R.layout.item_detail_allocation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for inflate(inflater, null, false).
   */
  public static ItemDetailAllocationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view already inflated from item_detail_allocation_list; the layout id selects the
   * binding class, so other views are rejected.
   */
  public static ItemDetailAllocationListBinding bind(View view) {
    return (ItemDetailAllocationListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_detail_allocation_list);
  }
}
