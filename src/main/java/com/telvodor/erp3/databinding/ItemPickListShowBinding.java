/*
 * Abstract binding for a pick-list row: it holds the bindable view model and PickListInfo that a
 * subclass binds from. It also holds the root layout and info text views, which the subclass
 * constructor supplies.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListViewModel;

public abstract class ItemPickListShowBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
        protected ShowPickListViewModel mViewModel;
    @Bindable
        protected com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo mPickListInfo;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView infoText;
  /**
   * _localFieldCount goes to ViewDataBinding to size its observer registrations, and the view
   * arguments must be the views already found in the inflated layout.
   */
  protected ItemPickListShowBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout rootLayout, TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.infoText = infoText;
  }
}
