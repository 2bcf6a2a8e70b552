/*
 * Exposes eighteen views of the fragment_quick_check_vm layout as public final fields and holds a
 * QuickCheckViewModel for data binding. A concrete subclass passes the views to the protected
 * constructor in declaration order and implements setViewModel. inflate creates the view tree from
 * that layout with the default binding component, and bind wraps a view tree already inflated from
 * it; both return the subclass typed as this class.
 */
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
  /**
   * The three input fields share the AutoHideXClearEditView type.
   */
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etBarcode;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage;
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable;
  /**
   * Four ImageViews, kept in this order to match the constructor.
   */
  public final android.widget.ImageView showHintView;
  public final android.widget.ImageView hideHintView;
  public final android.widget.ImageView sortDescendingView;
  public final android.widget.ImageView sortAscendingView;
  public final android.widget.LinearLayout llBarcode;
  public final android.widget.LinearLayout llPackage;
  public final android.widget.LinearLayout llTable;
  /**
   * hintView is a RelativeLayout, not an ImageView like showHintView and hideHintView, so it can
   * only be used as a container view.
   */
  public final android.widget.RelativeLayout goodsListContainer;
  public final android.widget.RelativeLayout hintView;
  public final androidx.recyclerview.widget.RecyclerView rvGoods;
  /**
   * Five TextViews close the list; like every field here they are final and fixed once the binding
   * exists.
   */
  public final android.widget.TextView tvGoodsCount;
  public final android.widget.TextView sortText;
  public final android.widget.TextView topView;
  public final android.widget.TextView tvMainBalance;
  public final android.widget.TextView tvOrderCount;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel mViewModel;

  /**
   * Arguments are assigned in order to fields of matching names. Two arguments of the same type in
   * swapped positions would compile but bind the wrong views.
   */
  protected FragmentQuickCheckVmBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etBarcode, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etPackage, com.telvodor.erp3.ui.widget.AutoHideXClearEditView etTable, android.widget.ImageView showHintView, android.widget.ImageView hideHintView, android.widget.ImageView sortDescendingView, android.widget.ImageView sortAscendingView, android.widget.LinearLayout llBarcode, android.widget.LinearLayout llPackage, android.widget.LinearLayout llTable, android.widget.RelativeLayout goodsListContainer, android.widget.RelativeLayout hintView, androidx.recyclerview.widget.RecyclerView rvGoods, android.widget.TextView tvGoodsCount, android.widget.TextView sortText, android.widget.TextView topView, android.widget.TextView tvMainBalance, android.widget.TextView tvOrderCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBarcode = etBarcode;
    this.etPackage = etPackage;
    this.etTable = etTable;
    this.showHintView = showHintView;
    this.hideHintView = hideHintView;
    this.sortDescendingView = sortDescendingView;
    this.sortAscendingView = sortAscendingView;
    this.llBarcode = llBarcode;
    this.llPackage = llPackage;
    this.llTable = llTable;
    this.goodsListContainer = goodsListContainer;
    this.hintView = hintView;
    this.rvGoods = rvGoods;
    this.tvGoodsCount = tvGoodsCount;
    this.sortText = sortText;
    this.topView = topView;
    this.tvMainBalance = tvMainBalance;
    this.tvOrderCount = tvOrderCount;
  }

  /**
   * Accepts null, which clears the held model.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel ViewModel);

  public static FragmentQuickCheckVmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout params and
    // leaves attaching to the caller.
    return ViewDataBinding.<FragmentQuickCheckVmBinding>inflateInternal(inflater, R.layout.fragment_quick_check_vm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickCheckVmBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentQuickCheckVmBinding bind(View view) {
    // Meant for a view already inflated from fragment_quick_check_vm; the cast relies on that
    // layout id mapping to this type.
    return (FragmentQuickCheckVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_check_vm);
  }
}
