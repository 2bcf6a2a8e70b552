/*
 * Abstract base for the position-associate dialog binding: it holds the bindable view model field
 * that the implementation sets and reads, and it passes the observed field count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel;

public abstract class DialogPositionAssociateDbBinding extends ViewDataBinding {

  @Bindable
  protected PositionAssociateDialogViewModel viewModel;

  protected DialogPositionAssociateDbBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }

}
