/*
 * Holds the views of one stock-in select menu entry (an icon, the menu layout and its text) and
 * one bound string label. A subclass implements setLabelText and the binding. inflate and bind
 * create instances for the item_stock_in_select_menu layout with the default component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemStockInSelectMenuBinding extends ViewDataBinding {
  public final ImageView imageView19;
  public final RelativeLayout menuLayout;
  public final TextView menuText;
  /**
   * Set through setLabelText and read by the subclass when it binds; null is allowed.
   */
  @Bindable protected String mLabelText;

  /**
   * Only a subclass calls this with the three views it found; they are stored once in public final
   * fields.
   */
  protected ItemStockInSelectMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView19, RelativeLayout menuLayout, TextView menuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView19 = imageView19;
    this.menuLayout = menuLayout;
    this.menuText = menuText;
  }

  public abstract void setLabelText(@Nullable String LabelText);

  /**
   * With attachToRoot false, root only lends layout parameters and the caller attaches the view.
   */
  public static ItemStockInSelectMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStockInSelectMenuBinding>inflateInternal(inflater, R.layout.item_stock_in_select_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller adds the returned root view itself.
   */
  public static ItemStockInSelectMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemStockInSelectMenuBinding bind(View view) {
    return (ItemStockInSelectMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stock_in_select_menu);
  }
}
