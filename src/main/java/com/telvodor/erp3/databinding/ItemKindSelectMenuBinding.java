/*
 * Abstract binding base for one second-level menu item. It exposes the icon, container and title
 * views and holds a bindable menu entry that a concrete subclass reads to fill them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;

public abstract class ItemKindSelectMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * The menu entry most recently set. It is read on each rebind.
   */
  @Bindable
  protected SecondMenuInfoVO mMenuInfo;

  protected ItemKindSelectMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, ImageView iconView, RelativeLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
  }
}
