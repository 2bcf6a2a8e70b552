/*
 * Declares the four views of a quick stock-in shelving row and the two bindable inputs, a stock
 * detail and a shelving view model, which a subclass turns into view content.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel;

public abstract class ItemQuickStockinShelveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView defaultTag;

  @NonNull
  public final TextView stockInfoText;

  @NonNull
  public final TextView positionText;

  @Bindable
  protected StockDetail stockDetail;

  @Bindable
  protected QuickStockinShelveViewModel viewModel;

  /**
   * _localFieldCount sets how many observable sources the subclass may register. The four views
   * arrive already located in the inflated layout.
   */
  protected ItemQuickStockinShelveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView defaultTag, TextView stockInfoText, TextView positionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.defaultTag = defaultTag;
    this.stockInfoText = stockInfoText;
    this.positionText = positionText;
  }
}
