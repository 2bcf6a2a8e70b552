/*
 * Abstract base of the position-input dialog binding: it holds the bindable view model that the
 * implementation's setViewModel assigns and its handlers read, and passes the local field count on
 * to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.position_goods_dialog.InputPositionViewModel;

public abstract class DialogInputPositionBinding extends ViewDataBinding {

  @Bindable
  protected InputPositionViewModel mViewModel;

  protected DialogInputPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
