/*
 * Base binding for a supply-code stock-in list row. It exposes the code and number text views as
 * public fields and declares the viewModel and goodsInfo variables that the subclass's setters
 * fill and its binding pass reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;

public abstract class ItemQuickStockInScCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView numText;

  @Bindable
  protected ScCodeStockInViewModel viewModel;

  @Bindable
  protected GoodsScCodeListInfo goodsInfo;

  /**
   * Only codeText and numText are kept as fields. The local field count tells ViewDataBinding how
   * many observable slots the subclass uses.
   */
  protected ItemQuickStockInScCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeText, TextView numText, LinearLayout scCodeColumn, LinearLayout qualityColumn,
      LinearLayout stockinNumColumn, TextView stockinNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeText = codeText;
    this.numText = numText;
  }
}
