/*
 * Base binding for a goods row of the new position check detail page. It holds the ProductImage
 * view and text views such as tvBatchNo, tvGoodsName and tvStock, with a PositionCheckGoodsDetail
 * and the page's view model as bindable inputs. The subclass implements the setters and the
 * binding.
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

public abstract class ItemNewPositionCheckDetailBinding extends ViewDataBinding {
  /**
   * Starts with a capital letter, unlike the other fields, so code must use this exact name.
   */
  public final android.widget.ImageView ProductImage;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvGoodsName;
  public final android.widget.TextView tvProductValid;
  public final android.widget.TextView tvSkuId;
  public final android.widget.TextView boundView12;
  public final android.widget.TextView tvStorage;
  public final android.widget.TextView tvStock;
  /**
   * Both inputs may be null, as the setters' annotations allow.
   */
  @Bindable protected com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail mGoodsDetail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel mViewModel;

  /**
   * Stores the eight views, found by the subclass, in parameter order.
   */
  protected ItemNewPositionCheckDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ProductImage, android.widget.TextView tvBatchNo, android.widget.TextView tvGoodsName, android.widget.TextView tvProductValid, android.widget.TextView tvSkuId, android.widget.TextView boundView12, android.widget.TextView tvStorage, android.widget.TextView tvStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProductImage = ProductImage;
    this.tvBatchNo = tvBatchNo;
    this.tvGoodsName = tvGoodsName;
    this.tvProductValid = tvProductValid;
    this.tvSkuId = tvSkuId;
    this.boundView12 = boundView12;
    this.tvStorage = tvStorage;
    this.tvStock = tvStock;
  }

  public abstract void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail GoodsDetail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel ViewModel);

  public static ItemNewPositionCheckDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNewPositionCheckDetailBinding>inflateInternal(inflater, R.layout.item_new_position_check_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the row takes no layout params until the caller adds it.
   */
  public static ItemNewPositionCheckDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view from item_new_position_check_detail; the result is cast to this type.
   */
  public static ItemNewPositionCheckDetailBinding bind(View view) {
    return (ItemNewPositionCheckDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_new_position_check_detail);
  }
}
