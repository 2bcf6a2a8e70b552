/*
 * Declares the views and bound variables of a combination-package dialog row: a goods count entry
 * and a view model, shown through a name text and a count text that a subclass fills in.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel;

public abstract class ItemCombinationPackageDialogBinding extends ViewDataBinding {
  @Bindable
  protected GoodsNumInfo mGoodsNumInfo;

  @Bindable
  protected CombinationPackageViewModel mViewModel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  /**
   * numText comes before nameText here, and the subclass passes slot 2 as numText and slot 1 as
   * nameText.
   */
  protected ItemCombinationPackageDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView numText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numText = numText;
    this.nameText = nameText;
  }
}
