/*
 * Declares typed view handles and a bindable BottomListSingleSelectViewModel slot for a dialog
 * made of a search field, a FrameLayout, an ImageView, a RecyclerView and two TextViews. The
 * constructor stores each of its six views twice, so every view is reachable under two field
 * names.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogPurchaseOrderBinding extends ViewDataBinding {
    /**
     * estEdit, lytFilter, imgClose, recyclerView, tvEmpty and tvTitle hold the same views as
     * searchEdit, container, clearImage, listView, titleText and footerText, in that order.
     */
    public final ClearEditView estEdit;
    public final FrameLayout lytFilter;
    public final ImageView imgClose;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvTitle;

  @NonNull
  public final ClearEditView searchEdit;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  /**
   * Only held here; a subclass sets and reads it.
   */
  @Bindable
  protected BottomListSingleSelectViewModel mViewModel;

  protected DialogPurchaseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditView searchEdit, FrameLayout container, ImageView clearImage,
      RecyclerView listView, TextView titleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
        // Each field and its alias read the same constructor parameter, and all are final, so the
        // two names cannot come to point at different views after construction.
        this.estEdit = searchEdit;
        this.lytFilter = container;
        this.imgClose = clearImage;
        this.recyclerView = listView;
        this.tvEmpty = titleText;
        this.tvTitle = footerText;
    this.searchEdit = searchEdit;
    this.container = container;
    this.clearImage = clearImage;
    this.listView = listView;
    this.titleText = titleText;
    this.footerText = footerText;
  }
}
