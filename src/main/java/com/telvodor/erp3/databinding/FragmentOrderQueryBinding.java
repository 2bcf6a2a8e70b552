/*
 * Gives typed access to the views of the fragment_order_query layout and holds the
 * OrderQueryViewModel bound to it. The static inflate and bind methods pass the layout resource
 * and the default binding component to ViewDataBinding. ViewDataBinding builds the concrete
 * subclass, and that subclass hands each located view to the protected constructor. Callers then
 * supply the view model through setViewModel, which the subclass implements. The view fields are
 * final, so they keep pointing at the same views for the life of the binding.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentOrderQueryBinding extends ViewDataBinding {
  public final ClearEditView searchInput;
  public final LinearLayout headerLayout;
  public final RelativeLayout boundView29;
  public final LinearLayout boundView31;
  public final Spinner spinnerBarcodeType;
  public final TextView tvBuyerMessage;
  public final TextView tvGoodsCountInfo;
  public final TextView tvBlockReason;
  public final TextView tvLogisticsNo;
  public final TextView tvExaminerName;
  public final TextView tvSrcOrderNo;
  public final TextView tvPackagerName;
  public final TextView tvPickerName;
  public final TextView tvStatus;
  public final TextView tvSearch;
  public final TextView tvTradeRefundStatus;
  public final TextView tvCsRemark;
  public final TextView tvStockoutNo;
  public final View boundView30;
  @Bindable protected OrderQueryViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * Each view argument is stored as given, with no null check, so a view missing from the layout
   * arrives here as null.
   */
  protected FragmentOrderQueryBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditView searchInput, LinearLayout headerLayout, RelativeLayout boundView29, LinearLayout boundView31, Spinner spinnerBarcodeType, TextView tvBuyerMessage, TextView tvGoodsCountInfo, TextView tvBlockReason, TextView tvLogisticsNo, TextView tvExaminerName, TextView tvSrcOrderNo, TextView tvPackagerName, TextView tvPickerName, TextView tvStatus, TextView tvSearch, TextView tvTradeRefundStatus, TextView tvCsRemark, TextView tvStockoutNo, View boundView30) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.boundView29 = boundView29;
    this.boundView31 = boundView31;
    this.spinnerBarcodeType = spinnerBarcodeType;
    this.tvBuyerMessage = tvBuyerMessage;
    this.tvGoodsCountInfo = tvGoodsCountInfo;
    this.tvBlockReason = tvBlockReason;
    this.tvLogisticsNo = tvLogisticsNo;
    this.tvExaminerName = tvExaminerName;
    this.tvSrcOrderNo = tvSrcOrderNo;
    this.tvPackagerName = tvPackagerName;
    this.tvPickerName = tvPickerName;
    this.tvStatus = tvStatus;
    this.tvSearch = tvSearch;
    this.tvTradeRefundStatus = tvTradeRefundStatus;
    this.tvCsRemark = tvCsRemark;
    this.tvStockoutNo = tvStockoutNo;
    this.boundView30 = boundView30;
  }

  /**
   * Declared abstract so that the concrete subclass decides whether a new view model marks the
   * binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable OrderQueryViewModel viewModel);

  /**
   * With attachToRoot true the inflated layout is added to root as its child. With attachToRoot
   * false, root only supplies layout parameters and the caller adds the returned root view itself.
   */
  public static FragmentOrderQueryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOrderQueryBinding>inflateInternal(inflater, R.layout.fragment_order_query, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view gets no parent-derived layout parameters and
   * is not attached anywhere.
   */
  public static FragmentOrderQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from fragment_order_query. The cast succeeds only when the
   * binding found for that view belongs to this layout.
   */
  public static FragmentOrderQueryBinding bind(View view) {
    return (FragmentOrderQueryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_query);
  }
}
