/*
 * Abstract base for a list-item binding whose generated subclass resolves and binds the views. It
 * exposes four views as public fields and declares three bindable variables, an int index, the
 * view model and the goods info, which the subclass's setters assign and executeBindings reads.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListViewModel;

public abstract class ItemArchiveScCodeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView providerNameText;

  /**
   * Row position. The subclass uses it to pick this row's entry in the state's goods list and to
   * report removals.
   */
  @Bindable
  protected int mIndex;

  @Bindable
  protected ArchiveScCodeListViewModel mViewModel;

  /**
   * The subclass observes only the DTO nested inside this info, not the info itself.
   */
  @Bindable
  protected GoodsScCodeListInfo mInfo;

  /**
   * The views arrive already resolved from the subclass's mapBindings array.
   */
  protected ItemArchiveScCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, LinearLayout recyclerView2,
      LinearLayout linearLayout3, TextView goodsNameText, TextView providerNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.goodsNameText = goodsNameText;
    this.providerNameText = providerNameText;
  }
}
