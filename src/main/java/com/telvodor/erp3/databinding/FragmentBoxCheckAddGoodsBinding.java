/*
 * Gives typed access to the views of fragment_box_check_add_goods: an empty-state image, a goods
 * RecyclerView, a box information table and several text labels. It also carries a bindable
 * BoxAddGoodsViewModel that the abstract setViewModel stores. Callers get an instance from inflate
 * or bind, which resolve the layout through ViewDataBinding with the default component.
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

public abstract class FragmentBoxCheckAddGoodsBinding extends ViewDataBinding {
  public final android.widget.ImageView emptyImage;
  /**
   * boundView13 is a LinearLayout reference kept under this name.
   */
  public final android.widget.LinearLayout boundView13;
  public final androidx.recyclerview.widget.RecyclerView goodsRecycler;
  /**
   * tableBoxInfo is a TableLayout; its rows come from the layout, not from this class.
   */
  public final android.widget.TableLayout tableBoxInfo;
  public final android.widget.TextView currentCountText;
  public final android.widget.TextView loadOrderOneText;
  public final android.widget.TextView submitText;
  public final android.widget.TextView loadOrderTwoText;
  public final android.widget.TextView sumCountText;
  public final android.widget.TextView packedCountText;
  public final android.widget.TextView resetText;
  /**
   * Has no getter, so the model can only be written through setViewModel.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel viewModel;

  /**
   * View arguments follow the field order; every one is stored unchanged in the field of the same
   * name.
   */
  protected FragmentBoxCheckAddGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emptyImage, android.widget.LinearLayout boundView13, androidx.recyclerview.widget.RecyclerView goodsRecycler, android.widget.TableLayout tableBoxInfo, android.widget.TextView currentCountText, android.widget.TextView loadOrderOneText, android.widget.TextView submitText, android.widget.TextView loadOrderTwoText, android.widget.TextView sumCountText, android.widget.TextView packedCountText, android.widget.TextView resetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.boundView13 = boundView13;
    this.goodsRecycler = goodsRecycler;
    this.tableBoxInfo = tableBoxInfo;
    this.currentCountText = currentCountText;
    this.loadOrderOneText = loadOrderOneText;
    this.submitText = submitText;
    this.loadOrderTwoText = loadOrderTwoText;
    this.sumCountText = sumCountText;
    this.packedCountText = packedCountText;
    this.resetText = resetText;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel ViewModel);

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned view itself.
   */
  public static FragmentBoxCheckAddGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBoxCheckAddGoodsBinding>inflateInternal(inflater, R.layout.fragment_box_check_add_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false, so the inflated view is detached and has no parent layout
   * parameters.
   */
  public static FragmentBoxCheckAddGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of fragment_box_check_add_goods for the lookup to match.
   */
  public static FragmentBoxCheckAddGoodsBinding bind(View view) {
    return (FragmentBoxCheckAddGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_box_check_add_goods);
  }
}
