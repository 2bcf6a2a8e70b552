/*
 * Declares the bound views and bindable variables for one serial code row: a delete icon and an
 * index label, plus the view model, code text and position that the subclass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel;

public abstract class ItemSnCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView indexText;

  @Bindable
  protected SnCodeDialogViewModel mViewModel;

  @Bindable
  protected String mSnCode;

  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * nothing.
   */
  protected ItemSnCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIcon, TextView indexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.indexText = indexText;
  }
}
