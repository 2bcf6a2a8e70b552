/*
 * Exposes seven views of the fragment_quick_match_consign layout and holds a
 * QuickMatchConsignViewModel for data binding. A concrete subclass fills the fields through the
 * protected constructor and implements setViewModel, while inflate and bind create or wrap the
 * view tree using the default binding component.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignViewModel;

public abstract class FragmentQuickMatchConsignBinding extends ViewDataBinding {
  /**
   * boundView18 is the only LinearLayout field; the other six are TextViews.
   */
  public final LinearLayout boundView18;
  public final TextView tvCheckNum;
  public final TextView tvErrorOrderNum;
  /**
   * Declared as a TextView despite its name.
   */
  public final TextView matchNumLayout;
  public final TextView tvCaseNo;
  public final TextView tvReserveNum;
  public final TextView tvToastInfo;
  /**
   * Unlike most sibling bindings this field is named viewModel, without the m prefix, so code that
   * assigns it must use that name.
   */
  @Bindable protected QuickMatchConsignViewModel viewModel;

  protected FragmentQuickMatchConsignBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout boundView18, TextView tvCheckNum, TextView tvErrorOrderNum, TextView matchNumLayout, TextView tvCaseNo, TextView tvReserveNum, TextView tvToastInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView18 = boundView18;
    this.tvCheckNum = tvCheckNum;
    this.tvErrorOrderNum = tvErrorOrderNum;
    this.matchNumLayout = matchNumLayout;
    this.tvCaseNo = tvCaseNo;
    this.tvReserveNum = tvReserveNum;
    this.tvToastInfo = tvToastInfo;
  }

  public abstract void setViewModel(@Nullable QuickMatchConsignViewModel viewModel);

  public static FragmentQuickMatchConsignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the caller, such as a fragment, attaches the view itself.
    return ViewDataBinding.<FragmentQuickMatchConsignBinding>inflateInternal(inflater, R.layout.fragment_quick_match_consign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickMatchConsignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentQuickMatchConsignBinding bind(View view) {
    // The view must come from fragment_quick_match_consign for the cast to hold.
    return (FragmentQuickMatchConsignBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_match_consign);
  }
}
