/*
 * Base binding for a row of the order query. It holds one image and four text views, with a
 * SonMotherGoodsDetail and the order query view model as its bindable inputs. The subclass
 * implements the setters and the binding.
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

public abstract class ItemMorderSonOrderInfoBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView;
  public final android.widget.TextView tradeVolumeView;
  public final android.widget.TextView goodsInfoView;
  public final android.widget.TextView weightView;
  public final android.widget.TextView motherHintView;
  @Bindable protected com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail mGoodsDetail;
  /**
   * This field is mQueryViewModel, so its setter is setQueryViewModel, not setViewModel as in the
   * sibling bindings.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel mQueryViewModel;

  /**
   * Stores the five views found by the subclass, in parameter order.
   */
  protected ItemMorderSonOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView tradeVolumeView, android.widget.TextView goodsInfoView, android.widget.TextView weightView, android.widget.TextView motherHintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tradeVolumeView = tradeVolumeView;
    this.goodsInfoView = goodsInfoView;
    this.weightView = weightView;
    this.motherHintView = motherHintView;
  }

  /**
   * Both setters accept null.
   */
  public abstract void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail GoodsDetail);
  public abstract void setQueryViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel QueryViewModel);

  public static ItemMorderSonOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMorderSonOrderInfoBinding>inflateInternal(inflater, R.layout.item_morder_son_order_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the caller adds the row and gives it layout params.
   */
  public static ItemMorderSonOrderInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from item_morder_son_order_info; the result is cast to this type.
   */
  public static ItemMorderSonOrderInfoBinding bind(View view) {
    return (ItemMorderSonOrderInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_morder_son_order_info);
  }
}
