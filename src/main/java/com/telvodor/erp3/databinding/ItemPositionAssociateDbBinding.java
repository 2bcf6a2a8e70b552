/*
 * Base type for a position-associate list row, holding the view model, the row index and the row
 * text as bindable variables that the concrete binding reads when it rebinds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel;

public abstract class ItemPositionAssociateDbBinding extends ViewDataBinding {
  @Bindable
  protected PositionAssociateDialogViewModel mViewModel;

  @Bindable
  protected int mIndex;

  @Bindable
  protected String mText;

  protected ItemPositionAssociateDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
