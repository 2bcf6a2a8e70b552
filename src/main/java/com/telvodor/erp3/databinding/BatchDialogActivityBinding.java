/*
 * Abstract binding for the batch choice dialog layout. It exposes six views and can hold either of
 * two BatchSelectViewModel types from different stock-in modules. Callers inflate or bind it, then
 * call the setViewModel overload that matches their view model, and the subclass stores it in
 * mViewModel or mPurchaseViewModel.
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

public abstract class BatchDialogActivityBinding extends ViewDataBinding {
  public final android.widget.EditText searchEdit;
  public final androidx.recyclerview.widget.RecyclerView listView;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView closeImage;
  public final android.widget.Button confirmButton;
  public final android.widget.LinearLayout contentLayout;
  public final android.widget.EditText etNewBatchNo;
  public final androidx.recyclerview.widget.RecyclerView rvHistoryBatchList;
  public final android.widget.TextView tvHistoryBatchChoose;
  public final android.widget.ImageView ivAddSelect;
  public final android.widget.Button btnSubmit;
  public final android.widget.LinearLayout llPromptInfo;
  /**
   * Holds the view model from the opt_stockin_by_order package; the next field holds the one from
   * page_stockin_purchase_stockin.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectViewModel mViewModel;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectViewModel mPurchaseViewModel;

  /**
   * The six views arrive from the subclass in this order: search edit, list, title, close image,
   * confirm button and content layout.
   */
  protected BatchDialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText searchEdit, androidx.recyclerview.widget.RecyclerView listView, android.widget.TextView titleText, android.widget.ImageView closeImage, android.widget.Button confirmButton, android.widget.LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.listView = listView;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    // From here, the six fields hold the same view objects as the six above. For example,
    // etNewBatchNo and searchEdit are one EditText, so a change made through either name shows on
    // both.
    this.etNewBatchNo = searchEdit;
    this.rvHistoryBatchList = listView;
    this.tvHistoryBatchChoose = titleText;
    this.ivAddSelect = closeImage;
    this.btnSubmit = confirmButton;
    this.llPromptInfo = contentLayout;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectViewModel viewModel);

  /**
   * The two overloads differ only by parameter type, so a call with a literal null is ambiguous in
   * Java and needs a cast to pick one.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.BatchSelectViewModel viewModel);

  public static BatchDialogActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BatchDialogActivityBinding>inflateInternal(inflater, R.layout.batch_dialog_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BatchDialogActivityBinding bind(View view) {
    return (BatchDialogActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.batch_dialog_activity);
  }
}
