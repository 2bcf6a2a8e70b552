/*
 * Declares the binding type for a goods row in the stay-shelve list: sixteen views, a
 * ShelveGoodsDetail and the list's view model. It has abstract setters for both variables and
 * inflate and bind factories for the row's layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;

public abstract class ItemStayShelvesGoodsListLayoutBinding extends ViewDataBinding {
  /**
   * Two Barriers that hold no content and only give other views of the layout an edge to align to.
   */
  public final Barrier barrierCreateInfo;
  public final Barrier barrierInboundInfo;
  public final TextView batchNoView;
  /**
   * checkBox is an ImageView, not a CheckBox, so it has no isChecked and any checked look must
   * come from its image.
   */
  public final ImageView checkBox;
  public final TextView stockNumView;
  public final TextView expireDateView;
  public final ImageView imageView;
  public final TextView labelView;
  public final TextView tvScId;
  public final TextView orderCountView;
  public final TextView tvFindStock;
  /**
   * zoneIcon is the only view here from the app's own widget package, AutoAdaptTextView; the
   * constructor takes it as its twelfth view.
   */
  public final AutoAdaptTextView zoneIcon;
  /**
   * optionsContainer is a TextView despite its name, so it cannot hold child views.
   */
  public final TextView optionsContainer;
  public final TextView tvGoodInfo;
  public final TextView tvAddGoods;
  public final ImageView boundView13;
  /**
   * Both start null until setDetail and setViewModel run.
   */
  @Bindable protected ShelveGoodsDetail mDetail;
  @Bindable protected StayShelveGoodsListViewModel mViewModel;

  /**
   * Stores each of the sixteen views in the field of the same name, with no null check.
   */
  protected ItemStayShelvesGoodsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierCreateInfo, Barrier barrierInboundInfo, TextView batchNoView, ImageView checkBox, TextView stockNumView, TextView expireDateView, ImageView imageView, TextView labelView, TextView tvScId, TextView orderCountView, TextView tvFindStock, AutoAdaptTextView zoneIcon, TextView optionsContainer, TextView tvGoodInfo, TextView tvAddGoods, ImageView boundView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierCreateInfo = barrierCreateInfo;
    this.barrierInboundInfo = barrierInboundInfo;
    this.batchNoView = batchNoView;
    this.checkBox = checkBox;
    this.stockNumView = stockNumView;
    this.expireDateView = expireDateView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.tvScId = tvScId;
    this.orderCountView = orderCountView;
    this.tvFindStock = tvFindStock;
    this.zoneIcon = zoneIcon;
    this.optionsContainer = optionsContainer;
    this.tvGoodInfo = tvGoodInfo;
    this.tvAddGoods = tvAddGoods;
    this.boundView13 = boundView13;
  }

  public abstract void setDetail(@Nullable ShelveGoodsDetail Detail);
  public abstract void setViewModel(@Nullable StayShelveGoodsListViewModel ViewModel);

  public static ItemStayShelvesGoodsListLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_stay_shelves_goods_list_layout with the default component.
    return ViewDataBinding.<ItemStayShelvesGoodsListLayoutBinding>inflateInternal(inflater, R.layout.item_stay_shelves_goods_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStayShelvesGoodsListLayoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attach; the caller adds the view to its container.
    return inflate(inflater, null, false);
  }

  public static ItemStayShelvesGoodsListLayoutBinding bind(View view) {
    // Wraps an already-inflated row view.
    return (ItemStayShelvesGoodsListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stay_shelves_goods_list_layout);
  }
}
