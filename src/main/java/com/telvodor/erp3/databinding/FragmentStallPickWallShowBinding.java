/*
 * Declares the base binding for a layout with two RecyclerViews, which a subclass passes in
 * through the constructor, plus a protected bindable view model slot that the subclass fills
 * through its setter.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowViewModel;

public abstract class FragmentStallPickWallShowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView basketRecyclerView;

  @NonNull
  public final RecyclerView orderRecyclerView;

  /**
   * The subclass stores the view model here and reads it on each binding pass and each click.
   */
  @Bindable
  protected ScWallShowViewModel viewModel;

  protected FragmentStallPickWallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basketRecyclerView, RecyclerView orderRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketRecyclerView = basketRecyclerView;
    this.orderRecyclerView = orderRecyclerView;
  }
}
