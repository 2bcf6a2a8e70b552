/*
 * Abstract binding base for a quick purchase stock-in screen. It exposes a title text, a count
 * text and a list as public fields and holds the bindable QuickPurchaseOnlyStockInViewModel for
 * subclasses to bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInViewModel;

public abstract class FragmentQuickPurchaseOnlyStockinBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvTitle;
  @Bindable
  protected QuickPurchaseOnlyStockInViewModel mViewModel;
  @NonNull
  public final RecyclerView recyclerView;
  
  /**
   * Stores tvTitle, tvCount and recyclerView in the public fields. localFieldCount goes to
   * ViewDataBinding to size its observed-field slots.
   */
  protected FragmentQuickPurchaseOnlyStockinBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView secondTextView, ConstraintLayout layout, TextView tvCount, TextView fourthTextView, RecyclerView recyclerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.recyclerView = recyclerView;
  }
}
