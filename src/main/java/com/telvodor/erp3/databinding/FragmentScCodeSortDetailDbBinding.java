/*
 * Declares the view fields and the bindable view model for the sort-detail layout, for a concrete
 * binding subclass to fill; each of the four views can be reached under two field names.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailViewModel;

public abstract class FragmentScCodeSortDetailDbBinding extends ViewDataBinding {
    /**
     * titleView and goodsNameText are set from the same constructor argument, and so are
     * contentLayout and headerLayout, footerLayout and recyclerView, and statusView and
     * scCodeText.
     */
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final TextView statusView;
  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final TextView scCodeText;

  @Bindable
  protected ScCodeSortDetailViewModel mViewModel;

  /**
   * _localFieldCount passes through to ViewDataBinding as the number of observed fields.
   */
  protected FragmentScCodeSortDetailDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goodsNameText, LinearLayout headerLayout,
      LinearLayout recyclerView, TextView scCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.titleView = goodsNameText;
        this.contentLayout = headerLayout;
        this.footerLayout = recyclerView;
        this.statusView = scCodeText;
    this.goodsNameText = goodsNameText;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.scCodeText = scCodeText;
  }
}
