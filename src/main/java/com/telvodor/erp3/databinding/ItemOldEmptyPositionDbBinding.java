/*
 * Declares the views and data of an empty-position row: positionNoText and sizeNameText are
 * exposed to callers, and a subclass stores an EmptyPositionInfo in mEmptyPosition through
 * setEmptyPosition and writes it into those two views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;

public abstract class ItemOldEmptyPositionDbBinding extends ViewDataBinding {
  @NonNull
  public final TextView positionNoText;

  @NonNull
  public final TextView sizeNameText;

  @Bindable
  protected EmptyPositionInfo mEmptyPosition;

  /**
   * Receives views that the subclass has already located in the inflated layout.
   */
  protected ItemOldEmptyPositionDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView positionNoText, TextView sizeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionNoText = positionNoText;
    this.sizeNameText = sizeNameText;
  }

  public abstract void setEmptyPosition(@Nullable EmptyPositionInfo emptyPosition);
}
