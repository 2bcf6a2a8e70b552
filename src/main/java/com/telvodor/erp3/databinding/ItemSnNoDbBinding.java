/*
 * Abstract binding for a row with an icon and a goods name text; it holds the bindable goods name
 * that the subclass writes into the text.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSnNoDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView goodsNameText;

  @Bindable
  protected String mGoodsName;

  protected ItemSnNoDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView goodsNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.goodsNameText = goodsNameText;
  }

  /**
   * The subclass stores the name, marks the text for refresh and schedules a rebind.
   */
  public abstract void setGoodsName(@Nullable String goodsName);
}
