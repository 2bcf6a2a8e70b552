/*
 * Abstract base for the history-print dialog binding: it exposes the close icon, history list and
 * print button as public views, and holds the HistoryPrintViewModel in a bindable field for the
 * implementation to read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintViewModel;

public abstract class DialogHistoryPrintBinding extends ViewDataBinding {
  @NonNull
    public final ImageView closeImage;
  @NonNull
    public final RecyclerView historyRecycler;
  @NonNull
    public final TextView printButton;

  /**
   * The implementation passes the views in the order of these parameters, taken from the slots
   * that mapBindings filled.
   */
  protected DialogHistoryPrintBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView closeImage, RelativeLayout dialogTitle, RecyclerView historyRecycler, TextView printButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.closeImage = closeImage;
    this.historyRecycler = historyRecycler;
    this.printButton = printButton;
  }
  @Bindable
  protected HistoryPrintViewModel mViewModel;
}
