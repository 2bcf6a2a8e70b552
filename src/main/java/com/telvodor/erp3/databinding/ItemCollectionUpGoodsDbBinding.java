/*
 * Abstract ViewDataBinding base for a goods row. It holds public references to the content layout,
 * image, location, name and quantity views, with the name shown in an AutoAdaptTextView, and a
 * bindable goods detail field whose setter subclasses must implement.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;

public abstract class ItemCollectionUpGoodsDbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final AutoAdaptTextView nameView;

  @NonNull
  public final TextView quantityView;

  @Bindable
  protected CollectGoodsDetailVO mGoodsDetail;

  protected ItemCollectionUpGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout checkLayout, LinearLayout contentLayout,
      LinearLayout doLayout, LinearLayout goodsIdLayout, AutoAdaptTextView nameView,
      TextView quantityView, TextView locationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.locationView = locationView;
    this.nameView = nameView;
    this.quantityView = quantityView;
  }

  /**
   * This is abstract, so each concrete binding decides how the detail reaches the views. The
   * parameter may be null, as its annotation allows.
   */
  public abstract void setGoodsDetail(@Nullable CollectGoodsDetailVO GoodsDetail);
}
