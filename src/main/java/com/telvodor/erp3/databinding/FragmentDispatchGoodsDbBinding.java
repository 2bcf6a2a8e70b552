/*
 * Binds fragment_dispatch_goods_db to two variables: a DispatchGoodsViewModel and the
 * SalesPickGoodsData item currently shown. Each is set through its own abstract setter, so a
 * caller must set both for expressions that use either to see data. The class also exposes the
 * submit button, header and event layouts, two RecyclerViews, a lack-type Spinner and the hint and
 * order labels. inflate and bind resolve the layout with the default component through
 * ViewDataBinding.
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

public abstract class FragmentDispatchGoodsDbBinding extends ViewDataBinding {
  /**
   * btnSubmit is the project's AutoLogButton type.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSubmit;
  public final android.widget.LinearLayout dispatchDetailHeader;
  /**
   * easyScanCb is a LinearLayout, not a CheckBox, so any checked state lives in its children.
   */
  public final android.widget.LinearLayout easyScanCb;
  public final android.widget.LinearLayout dispatchEvent;
  public final android.widget.LinearLayout easyScanLayout;
  public final android.widget.LinearLayout layoutFinished;
  public final android.widget.LinearLayout layoutSorting;
  public final androidx.recyclerview.widget.RecyclerView rvDispatch;
  /**
   * rvDispatch and rvLackOrder are separate lists; neither gets an adapter from this class.
   */
  public final androidx.recyclerview.widget.RecyclerView rvLackOrder;
  /**
   * spinnerLackType is the only real Spinner here; its adapter is not set by this class.
   */
  public final android.widget.Spinner spinnerLackType;
  public final android.widget.TextView hintCaseName;
  public final android.widget.TextView orderId;
  public final android.widget.TextView orderNum;
  /**
   * dispatchSpinner is declared as a TextView, so it has no selection API despite its name.
   */
  public final android.widget.TextView dispatchSpinner;
  public final android.widget.TextView tip;
  public final android.widget.TextView titleLayout;
  public final android.widget.TextView hintLabel;
  /**
   * Holds the goods item as its own bindable variable, apart from the view model; neither variable
   * has a getter.
   */
  @Bindable protected com.telvodor.erp3.api.dto.pick.SalesPickGoodsData mCurrentGoods;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel mViewModel;

  /**
   * View arguments follow the field order one for one and are stored unchanged.
   */
  protected FragmentDispatchGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnSubmit, android.widget.LinearLayout dispatchDetailHeader, android.widget.LinearLayout easyScanCb, android.widget.LinearLayout dispatchEvent, android.widget.LinearLayout easyScanLayout, android.widget.LinearLayout layoutFinished, android.widget.LinearLayout layoutSorting, androidx.recyclerview.widget.RecyclerView rvDispatch, androidx.recyclerview.widget.RecyclerView rvLackOrder, android.widget.Spinner spinnerLackType, android.widget.TextView hintCaseName, android.widget.TextView orderId, android.widget.TextView orderNum, android.widget.TextView dispatchSpinner, android.widget.TextView tip, android.widget.TextView titleLayout, android.widget.TextView hintLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.dispatchDetailHeader = dispatchDetailHeader;
    this.easyScanCb = easyScanCb;
    this.dispatchEvent = dispatchEvent;
    this.easyScanLayout = easyScanLayout;
    this.layoutFinished = layoutFinished;
    this.layoutSorting = layoutSorting;
    this.rvDispatch = rvDispatch;
    this.rvLackOrder = rvLackOrder;
    this.spinnerLackType = spinnerLackType;
    this.hintCaseName = hintCaseName;
    this.orderId = orderId;
    this.orderNum = orderNum;
    this.dispatchSpinner = dispatchSpinner;
    this.tip = tip;
    this.titleLayout = titleLayout;
    this.hintLabel = hintLabel;
  }

  /**
   * Both setters accept null; setting one leaves the other variable as it was.
   */
  public abstract void setCurrentGoods(@Nullable com.telvodor.erp3.api.dto.pick.SalesPickGoodsData CurrentGoods);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsViewModel ViewModel);

  /**
   * When attachToRoot is false, the caller must add the returned root itself.
   */
  public static FragmentDispatchGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDispatchGoodsDbBinding>inflateInternal(inflater, R.layout.fragment_dispatch_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching.
   */
  public static FragmentDispatchGoodsDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of fragment_dispatch_goods_db; the result is cast to this class.
   */
  public static FragmentDispatchGoodsDbBinding bind(View view) {
    return (FragmentDispatchGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dispatch_goods_db);
  }
}
