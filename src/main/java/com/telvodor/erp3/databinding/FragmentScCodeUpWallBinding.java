/*
 * Declares the abstract binding base for the up-wall layout, exposing its count text, status text
 * and bottom layout views, plus the bindable view model that a subclass binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallViewModel;

public abstract class FragmentScCodeUpWallBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected ScCodeUpWallViewModel mViewModel;

  /**
   * The constructor hands _localFieldCount to the base and stores countText, bottomLayout and
   * statusText in the final fields for direct access.
   */
  protected FragmentScCodeUpWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, LinearLayout layout, LinearLayout bottomLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
  }
}
