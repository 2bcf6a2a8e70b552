package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class FragmentQuickCheckVmBinding extends ViewDataBinding {
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView remarkEdit;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanEdit;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView searchEdit;
  public final android.widget.ImageView showHintView;
  public final android.widget.ImageView hideHintView;
  public final android.widget.ImageView sortDescendingView;
  public final android.widget.ImageView sortAscendingView;
  public final android.widget.LinearLayout emptyView;
  public final android.widget.LinearLayout registerPackageView;
  public final android.widget.LinearLayout visibleFlagView;
  public final android.widget.RelativeLayout goodsListContainer;
  public final android.widget.RelativeLayout hintView;
  public final androidx.recyclerview.widget.RecyclerView goodsListView;
  public final android.widget.TextView buyerMessageText;
  public final android.widget.TextView sortText;
  public final android.widget.TextView topView;
  public final android.widget.TextView tvMainBalance;
  public final android.widget.TextView csRemarkText;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel mViewModel;

  protected FragmentQuickCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoHideXClearEditView remarkEdit, com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanEdit, com.telvodor.erp3.ui.widget.AutoHideXClearEditView searchEdit, android.widget.ImageView showHintView, android.widget.ImageView hideHintView, android.widget.ImageView sortDescendingView, android.widget.ImageView sortAscendingView, android.widget.LinearLayout emptyView, android.widget.LinearLayout registerPackageView, android.widget.LinearLayout visibleFlagView, android.widget.RelativeLayout goodsListContainer, android.widget.RelativeLayout hintView, androidx.recyclerview.widget.RecyclerView goodsListView, android.widget.TextView buyerMessageText, android.widget.TextView sortText, android.widget.TextView topView, android.widget.TextView tvMainBalance, android.widget.TextView csRemarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkEdit = remarkEdit;
    this.scanEdit = scanEdit;
    this.searchEdit = searchEdit;
    this.showHintView = showHintView;
    this.hideHintView = hideHintView;
    this.sortDescendingView = sortDescendingView;
    this.sortAscendingView = sortAscendingView;
    this.emptyView = emptyView;
    this.registerPackageView = registerPackageView;
    this.visibleFlagView = visibleFlagView;
    this.goodsListContainer = goodsListContainer;
    this.hintView = hintView;
    this.goodsListView = goodsListView;
    this.buyerMessageText = buyerMessageText;
    this.sortText = sortText;
    this.topView = topView;
    this.tvMainBalance = tvMainBalance;
    this.csRemarkText = csRemarkText;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel ViewModel);

  public static FragmentQuickCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentQuickCheckVmBinding>inflateInternal(inflater, R.layout.fragment_quick_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickCheckVmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentQuickCheckVmBinding bind(View view) {
    return (FragmentQuickCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_check_vm);
  }
}
