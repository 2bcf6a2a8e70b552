/*
 * Abstract ViewDataBinding base for a goods row. It keeps public references to the image, label,
 * position, root and title views and a bindable goods detail field. setGoodsDetail is left to the
 * subclass, which stores the detail and rebinds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;

public abstract class ItemCollectionDownGoodsDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected CollectGoodsDetailVO mGoodsDetail;

  protected ItemCollectionDownGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout labelLayout, LinearLayout positionLayout,
      LinearLayout recommendDownLayout, RelativeLayout rootLayout, TextView titleView,
      TextView labelView, TextView positionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
    this.positionView = positionView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  /**
   * ItemCollectionDownGoodsDbBindingImpl assigns the field and requests a rebind without observing
   * the object, so later changes inside it need another call.
   */
  public abstract void setGoodsDetail(@Nullable CollectGoodsDetailVO GoodsDetail);
}
