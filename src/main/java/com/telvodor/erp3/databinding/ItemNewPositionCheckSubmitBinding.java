/*
 * Declares the views and bindable variables of a position-check submit row. The image and the
 * batch and expiry layouts come in through the constructor and stay as public final fields.
 * Protected @Bindable fields hold goods detail and submit view model references that a subclass
 * sets and reads while binding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel;

public abstract class ItemNewPositionCheckSubmitBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail mDetail;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel mViewModel;
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout batchLayout;

  @NonNull
  public final LinearLayout expireLayout;

  @Bindable
  protected PositionCheckGoodsDetail goodsDetail;

  @Bindable
  protected NewPositionCheckSubmitViewModel viewModel;

  protected ItemNewPositionCheckSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView productImage, LinearLayout batchLayout,
      LinearLayout expireLayout) {
    // The base constructor reserves the given number of observed local fields before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.batchLayout = batchLayout;
    this.expireLayout = expireLayout;
  }
}
