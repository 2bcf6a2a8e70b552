/*
 * Abstract binding for a single-code row, exposing the tvCode view and a bindable String code that
 * ItemScCodeNoListBindingImpl writes into it.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemScCodeNoListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCode;

  @Bindable
  protected String mCode;

  protected ItemScCodeNoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
  }
}
