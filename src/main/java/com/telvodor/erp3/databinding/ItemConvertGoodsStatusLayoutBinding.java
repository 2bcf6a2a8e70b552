/*
 * Declares the views and bound variables of a goods status conversion row: a stock position
 * detail, a row index and a view model. The goods image and its container are kept as public
 * fields for the subclass to bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel;

public abstract class ItemConvertGoodsStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final LinearLayout imageContainer;

  @Bindable
  protected StockPositionInfoDetail mDetail;

  /**
   * Position of this row. The subclass uses it to pick an entry from the view model state's info
   * list and to look up the goods name.
   */
  @Bindable
  protected int mIndex;

  @Bindable
  protected ConvertGoodsStatusModel mViewModel;

  protected ItemConvertGoodsStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView goodsImage, LinearLayout detailLayout,
      LinearLayout imageContainer, RelativeLayout headerLayout, LinearLayout stockNumContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.imageContainer = imageContainer;
  }
}
