/*
 * Declares the views and the two bindable variables of the item_dispatch_case_goods row, with
 * static entry points that inflate or bind it. A CaseShelveInfo for the row and a
 * DispatchCaseAddGoodsViewModel are passed through the abstract setters that a subclass
 * implements. The index, case number, count and prefix texts and the row's root layout are exposed
 * as public fields.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel;

public abstract class ItemDispatchCaseGoodsBinding extends ViewDataBinding {
  public final TextView indexText;
  public final TextView caseNoText;
  public final TextView countText;
  public final TextView prefixText;
  public final LinearLayout rootLayout;
  /**
   * Row data of type CaseShelveInfo, the same DTO the points-basket rows bind.
   */
  @Bindable protected CaseShelveInfo mCaseShelveInfo;
  @Bindable protected DispatchCaseAddGoodsViewModel mViewModel;

  protected ItemDispatchCaseGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView indexText, TextView caseNoText, TextView countText, TextView prefixText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
    this.caseNoText = caseNoText;
    this.countText = countText;
    this.prefixText = prefixText;
    this.rootLayout = rootLayout;
  }

  /**
   * Both setters take null; callers that recycle rows pass the new item each time.
   */
  public abstract void setCaseShelveInfo(@Nullable CaseShelveInfo caseShelveInfo);
  public abstract void setViewModel(@Nullable DispatchCaseAddGoodsViewModel viewModel);

  /**
   * Inflates item_dispatch_case_goods against root with the default component.
   */
  public static ItemDispatchCaseGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDispatchCaseGoodsBinding>inflateInternal(inflater, R.layout.item_dispatch_case_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false).
   */
  public static ItemDispatchCaseGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an already inflated item_dispatch_case_goods view.
   */
  public static ItemDispatchCaseGoodsBinding bind(View view) {
    return (ItemDispatchCaseGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dispatch_case_goods);
  }
}
