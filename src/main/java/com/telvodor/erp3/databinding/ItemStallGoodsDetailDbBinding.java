/*
 * Abstract binding for a stall goods detail row; it exposes a container layout and a detail text,
 * plus a bindable StallGoodsDetail for the subclass to read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;

public abstract class ItemStallGoodsDetailDbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView detailText;

  @Bindable
  protected StallGoodsDetail mDetail;

  protected ItemStallGoodsDetailDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout containerLayout,
      TextView detailText) {
    // _localFieldCount tells ViewDataBinding how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    // Only the container layout and the detail text are stored as public fields for callers to
    // reach.
    this.containerLayout = containerLayout;
    this.detailText = detailText;
  }
}
