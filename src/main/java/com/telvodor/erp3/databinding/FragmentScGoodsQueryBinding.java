/*
 * Holds the views of the fragment_sc_goods_query layout and the ScGoodsQueryViewModel that the
 * layout reads, stored here in a field called viewModel rather than mViewModel. Instances come
 * from inflate, which builds the tree, or from bind, which wraps an existing one, both via
 * DataBindingUtil's default component. The constructor sets every view field once, and the model
 * arrives later through setViewModel, which a concrete subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Not instantiated directly; the factories return the concrete subclass for this layout.
 */
public abstract class FragmentScGoodsQueryBinding extends ViewDataBinding {
  /**
   * The view fields are final and filled once by the constructor.
   */
  public final AutoLogButton submitButton;
  public final ClearEditView inputView;
  public final LinearLayout boundView14;
  public final LinearLayout boundView15;
  public final LinearLayout orderInfoLayout;
  public final NestedScrollView orderInfoScroll;
  public final RecyclerView detailList;
  public final TextView tvGoodsName;
  public final TextView tvScCode;
  public final TextView tvTradeNo;
  public final TextView tvStockoutStatus;
  public final TextView tvPurchaseNo;
  public final TextView tvStatus;
  public final TextView tvTradeProviderName;
  /**
   * Null until setViewModel runs; subclasses read it under this name.
   */
  @Bindable protected ScGoodsQueryViewModel viewModel;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observer slots from it.
   */
  protected FragmentScGoodsQueryBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton submitButton, ClearEditView inputView, LinearLayout boundView14, LinearLayout boundView15, LinearLayout orderInfoLayout, NestedScrollView orderInfoScroll, RecyclerView detailList, TextView tvGoodsName, TextView tvScCode, TextView tvTradeNo, TextView tvStockoutStatus, TextView tvPurchaseNo, TextView tvStatus, TextView tvTradeProviderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputView = inputView;
    this.boundView14 = boundView14;
    this.boundView15 = boundView15;
    this.orderInfoLayout = orderInfoLayout;
    this.orderInfoScroll = orderInfoScroll;
    this.detailList = detailList;
    this.tvGoodsName = tvGoodsName;
    this.tvScCode = tvScCode;
    this.tvTradeNo = tvTradeNo;
    this.tvStockoutStatus = tvStockoutStatus;
    this.tvPurchaseNo = tvPurchaseNo;
    this.tvStatus = tvStatus;
    this.tvTradeProviderName = tvTradeProviderName;
  }

  public abstract void setViewModel(@Nullable ScGoodsQueryViewModel viewModel);

  /**
   * Inflates R.layout.fragment_sc_goods_query; attachToRoot chooses whether the views are added to
   * root.
   */
  public static FragmentScGoodsQueryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentScGoodsQueryBinding>inflateInternal(inflater, R.layout.fragment_sc_goods_query, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Produces a detached tree with no parent layout parameters.
   */
  public static FragmentScGoodsQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Routing by layout id makes the returned binding this type.
   */
  public static FragmentScGoodsQueryBinding bind(View view) {
    return (FragmentScGoodsQueryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sc_goods_query);
  }
}
