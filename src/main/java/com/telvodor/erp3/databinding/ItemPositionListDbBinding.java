/*
 * Base type for a shelve-position list row. It keeps the image, title, subtitle and count views
 * handed over by the concrete binding, plus one ShelvePositionDTO as its bindable variable.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;

public abstract class ItemPositionListDbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected ShelvePositionDTO mShelvePosition;

  /**
   * Stores the four views passed in by the subclass. The fields are final, so they are set only
   * here.
   */
  protected ItemPositionListDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
