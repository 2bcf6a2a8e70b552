/*
 * Declares the views and the three bindable variables of the item_detail_allocation_goods row,
 * along with static entry points that inflate or bind it. A caller passes the row's
 * DetailAllocationVO, its index and a DetailAllocationGoodsViewModel through the abstract setters,
 * which a subclass implements. Each view is stored once, in a public field named after its layout
 * id.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel;

public abstract class ItemDetailAllocationGoodsBinding extends ViewDataBinding {
  public final ImageView addUnitButton;
  public final LinearLayout numLayout;
  public final LinearLayout leftContainer;
  public final LinearLayout scanCodeLayout;
  public final LinearLayout stTv;
  public final TextView ratioText;
  public final TextView text2;
  public final TextView text6;
  public final TextView text8;
  @Bindable protected DetailAllocationVO vo;
  /**
   * A primitive, so it reads 0 until setIndex is called.
   */
  @Bindable protected int index;
  @Bindable protected DetailAllocationGoodsViewModel viewModel;

  /**
   * The views arrive already looked up from the inflated layout; the constructor only stores them.
   */
  protected ItemDetailAllocationGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addUnitButton, LinearLayout numLayout, LinearLayout leftContainer, LinearLayout scanCodeLayout, LinearLayout stTv, TextView ratioText, TextView text2, TextView text6, TextView text8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUnitButton = addUnitButton;
    this.numLayout = numLayout;
    this.leftContainer = leftContainer;
    this.scanCodeLayout = scanCodeLayout;
    this.stTv = stTv;
    this.ratioText = ratioText;
    this.text2 = text2;
    this.text6 = text6;
    this.text8 = text8;
  }

  public abstract void setVo(@Nullable DetailAllocationVO Vo);
  public abstract void setIndex(@Nullable int Index);
  public abstract void setViewModel(@Nullable DetailAllocationGoodsViewModel ViewModel);

  /**
   * Inflates item_detail_allocation_goods against root; pass attachToRoot false when a list
   * adapter adds the row itself.
   */
  public static ItemDetailAllocationGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDetailAllocationGoodsBinding>inflateInternal(inflater, R.layout.item_detail_allocation_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false), so the row has no parent yet.
   */
  public static ItemDetailAllocationGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_detail_allocation_goods; a view from another layout is
   * not accepted.
   */
  public static ItemDetailAllocationGoodsBinding bind(View view) {
    return (ItemDetailAllocationGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_detail_allocation_goods);
  }
}
