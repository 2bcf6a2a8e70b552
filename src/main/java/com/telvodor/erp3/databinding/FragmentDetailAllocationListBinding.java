/*
 * Binds fragment_detail_allocation_list to a DetailAllocationShowListViewModel, set through
 * setShowListViewModel. It exposes a scan input, an info layout, a list RecyclerView, four text
 * actions and labels, and a plain View field. inflate and bind pass the layout id and default
 * component to ViewDataBinding, which builds the concrete subclass that supplies these views.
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

public abstract class FragmentDetailAllocationListBinding extends ViewDataBinding {
  /**
   * scanInput is an AutoHideXClearEditView, the same input type the other scan screens use.
   */
  public final com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanInput;
  public final android.widget.LinearLayout infoLayout;
  public final androidx.recyclerview.widget.RecyclerView rcList;
  public final android.widget.TextView tvBack;
  public final android.widget.TextView tvCommit;
  public final android.widget.TextView tvCreate;
  public final android.widget.TextView tvWarehouse;
  /**
   * view is typed as the base View, so only View methods are available on it without a cast.
   */
  public final android.view.View view;
  /**
   * The model is stored under mShowListViewModel and has no getter.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel mShowListViewModel;

  /**
   * The constructor copies each view argument into the matching field; argument order must follow
   * the fields.
   */
  protected FragmentDetailAllocationListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoHideXClearEditView scanInput, android.widget.LinearLayout infoLayout, androidx.recyclerview.widget.RecyclerView rcList, android.widget.TextView tvBack, android.widget.TextView tvCommit, android.widget.TextView tvCreate, android.widget.TextView tvWarehouse, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanInput = scanInput;
    this.infoLayout = infoLayout;
    this.rcList = rcList;
    this.tvBack = tvBack;
    this.tvCommit = tvCommit;
    this.tvCreate = tvCreate;
    this.tvWarehouse = tvWarehouse;
    this.view = view;
  }

  public abstract void setShowListViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListViewModel ShowListViewModel);

  /**
   * root supplies layout parameters and becomes the parent only if attachToRoot is true.
   */
  public static FragmentDetailAllocationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailAllocationListBinding>inflateInternal(inflater, R.layout.fragment_detail_allocation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns an unattached root view.
   */
  public static FragmentDetailAllocationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view passed in must come from fragment_detail_allocation_list.
   */
  public static FragmentDetailAllocationListBinding bind(View view) {
    return (FragmentDetailAllocationListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail_allocation_list);
  }
}
