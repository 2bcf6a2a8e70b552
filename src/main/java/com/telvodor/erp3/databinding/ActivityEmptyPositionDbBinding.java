/*
 * Abstract binding for an empty-position screen: it exposes the top and bottom layouts, the
 * position list and two text views as final fields and leaves setViewModel to a subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionOldViewModel;

public abstract class ActivityEmptyPositionDbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView positionList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Receives views the subclass has already resolved; arguments are positional, so their order
   * must match the subclass's call.
   */
  protected ActivityEmptyPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout bottomLayout, RecyclerView positionList, TextView titleLabel,
      TextView countText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.positionList = positionList;
    this.countText = countText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable EmptyPositionOldViewModel ViewModel);

}
