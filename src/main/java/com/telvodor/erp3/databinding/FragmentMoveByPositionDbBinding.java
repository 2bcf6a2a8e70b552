/*
 * Gives typed access to the views of the fragment_move_by_position_db layout (one Button, one
 * RecyclerView and three TextViews) and a bindable slot for a MoveByPositionViewModel. An instance
 * comes from inflate, which builds the view tree from the layout, or from bind, which wraps a tree
 * already inflated from that same layout. Both paths use DataBindingUtil's default component, and
 * a concrete subclass implements setViewModel.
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

public abstract class FragmentMoveByPositionDbBinding extends ViewDataBinding {
  public final android.widget.Button btnNext;
  public final androidx.recyclerview.widget.RecyclerView rvGoods;
  public final android.widget.TextView tvInformScanPosition;
  public final android.widget.TextView tvPosition;
  public final android.widget.TextView textView12;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel viewModel;

  protected FragmentMoveByPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnNext, androidx.recyclerview.widget.RecyclerView rvGoods, android.widget.TextView tvInformScanPosition, android.widget.TextView tvPosition, android.widget.TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.rvGoods = rvGoods;
    this.tvInformScanPosition = tvInformScanPosition;
    this.tvPosition = tvPosition;
    this.textView12 = textView12;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel ViewModel);

  /**
   * With attachToRoot true the inflated tree is added to root; with false, a non-null root only
   * supplies layout parameters for the top view.
   */
  public static FragmentMoveByPositionDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMoveByPositionDbBinding>inflateInternal(inflater, R.layout.fragment_move_by_position_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMoveByPositionDbBinding inflate(LayoutInflater inflater) {
    // With a null root the top view's layout_ attributes have no parent to resolve against, and
    // the tree comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentMoveByPositionDbBinding bind(View view) {
    // The view must be the root of a fragment_move_by_position_db inflation for the cast to this
    // type to hold.
    return (FragmentMoveByPositionDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_move_by_position_db);
  }
}
