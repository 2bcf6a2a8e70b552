/*
 * Declares the three bindable values of a search-scan list row: the row position, the dialog view
 * model and the item. A subclass stores these values and reacts to them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.vo.dialog.SearchScanItem;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogViewModel;

public abstract class ItemSearchScanDbBinding extends ViewDataBinding {
  /**
   * This field is primitive, so it stays 0 until a position is set.
   */
  @Bindable
  protected int index;

  @Bindable
  protected SearchScanUtilsDialogViewModel viewModel;

  @Bindable
  protected SearchScanItem item;

  protected ItemSearchScanDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
