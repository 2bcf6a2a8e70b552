/*
 * Abstract binding base that holds the bindable QuickMoveOptionViewModel and passes the binding
 * component, root view and observed-field count up to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionViewModel;

public abstract class FragmentQuickMoveOptionsDbBinding
  extends ViewDataBinding
{
  @Bindable
  protected QuickMoveOptionViewModel mViewModel;
  
  protected FragmentQuickMoveOptionsDbBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
