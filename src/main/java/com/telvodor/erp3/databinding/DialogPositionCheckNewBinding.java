/*
 * Declares the typed view handles for the position-check entry dialog, along with a bindable slot
 * for a PositionCheckDialogViewModel. A subclass finds the views in the inflated layout and hands
 * them to this constructor. The constructor keeps them in public fields such as the two
 * ClearEditView inputs, numEdit and ratioEdit, and the layouts whose visibility the subclass
 * drives from the state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogPositionCheckNewBinding extends ViewDataBinding {

  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final RelativeLayout stockPermissionLayout;

  @NonNull
  public final RelativeLayout ratioInfoLayout;

  @NonNull
  public final ClearEditView numEdit;

  @NonNull
  public final TextView fullSysNumText;

  @NonNull
  public final TextView clearStateText;

  @NonNull
  public final ClearEditView ratioEdit;

  @NonNull
  public final TextView stockNumText;

  @NonNull
  public final TextView ratioText;

  /**
   * Read by the subclass on each rebind and each click. Clicks do nothing while it is null.
   */
  @Bindable
  protected PositionCheckDialogViewModel mViewModel;

  /**
   * The view arguments arrive in the order the subclass casts them out of its bindings array.
   * Reordering parameters here means reordering the casts there.
   */
  protected DialogPositionCheckNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLogButton confirmButton, TextView clearText,
      RelativeLayout stockPermissionLayout, RelativeLayout ratioInfoLayout,
      ClearEditView numEdit, TextView fullSysNumText, TextView clearStateText,
      ClearEditView ratioEdit, TextView size, TextView tips, TextView stockNumText,
      TextView ratioLabelText, TextView ratioText, TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.stockPermissionLayout = stockPermissionLayout;
    this.ratioInfoLayout = ratioInfoLayout;
    this.numEdit = numEdit;
    this.fullSysNumText = fullSysNumText;
    this.clearStateText = clearStateText;
    this.ratioEdit = ratioEdit;
    this.stockNumText = stockNumText;
    this.ratioText = ratioText;
  }
}
