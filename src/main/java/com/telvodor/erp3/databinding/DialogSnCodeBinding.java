/*
 * Abstract base for the serial-code dialog binding. It exposes the submit button, content layout,
 * type spinner and status text as public final views, and holds the bindable view model that the
 * implementation's setViewModel fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel;

public abstract class DialogSnCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected SnCodeDialogViewModel viewModel;

  /**
   * The subclass passes in views already cast from its mapped array. _localFieldCount goes to
   * ViewDataBinding as the number of observed sources it tracks.
   */
  protected DialogSnCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, LinearLayout inputLayout, LinearLayout titleLayout,
      LinearLayout contentLayout, Spinner typeSpinner, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.typeSpinner = typeSpinner;
    this.statusText = statusText;
  }
}
