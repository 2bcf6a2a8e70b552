/*
 * Abstract binding for a quick-match consign row: it holds the status icon view and the two
 * bindable variables, a QuickMatchConsignViewModel and a StockDetail, that a subclass sets and
 * binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel;

public abstract class ItemQuickMatchConsignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @Bindable
  protected QuickMatchConsignViewModel mViewModel;

  @Bindable
  protected StockDetail mStockDetail;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  protected ItemQuickMatchConsignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView statusIcon, LinearLayout llRight, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
  }
}
