/*
 * Holds the views of a preview-group row (countText, contentLayout and actionLayout) and the
 * bindable PreviewAdapter.PreviewGroup that a subclass turns into the count text.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.PreviewAdapter;

public abstract class ItemOrderListPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Stored through the subclass's setPreviewItem; only its index is read during binding.
   */
  @Bindable
  protected PreviewAdapter.PreviewGroup mPreviewItem;

  protected ItemOrderListPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, LinearLayout contentLayout, LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
  }
}
