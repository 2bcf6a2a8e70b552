/*
 * Declares the typed view handles for the position-check detail dialog: two AutoLogButton actions,
 * two TextViews, and a bindable slot for a PositionCheckDetailDialogViewModel. The class is
 * abstract. A subclass finds the views in the inflated layout, passes them to this constructor,
 * and fills the view model slot through its own setter.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class DialogPositionCheckDetailBinding extends ViewDataBinding {

  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final AutoLogButton cancelButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView positionNoText;

  /**
   * Held here but read by the subclass on every rebind and on each click. It is null until a view
   * model is set.
   */
  @Bindable
  protected PositionCheckDetailDialogViewModel mViewModel;

  protected DialogPositionCheckDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton confirmButton, AutoLogButton cancelButton, TextView infoText,
      TextView positionNoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.infoText = infoText;
    this.positionNoText = positionNoText;
  }
}
