/*
 * Holds the views of a dispatch-order row (the sequence id text, the row layout, an info layout
 * and a status text) plus the bindable DispatchOrderVO that a subclass writes into them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;

public abstract class ItemOrderListDbBinding extends ViewDataBinding {
  @NonNull
  public final TextView seqIdText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Set through the subclass's setDispatchOrder and read during binding to fill seqIdText.
   */
  @Bindable
  protected DispatchOrderVO mDispatchOrder;

  protected ItemOrderListDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seqIdText, RelativeLayout itemLayout, LinearLayout infoLayout,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seqIdText = seqIdText;
    this.itemLayout = itemLayout;
    this.infoLayout = infoLayout;
    this.statusText = statusText;
  }
}
