/*
 * Abstract binding for the box list screen. It keeps five view references and the bindable view
 * model, and leaves state reading and listener wiring to a concrete subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel;

public abstract class FragmentBoxCheckShowBoxBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.CheckBox selectAllBox;

  @NonNull
  public final android.widget.LinearLayout bottomBar;

  @NonNull
  public final android.widget.TextView printerName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView boxRecycler;

  @NonNull
  public final android.widget.TextView totalCountText;

  @Bindable
  protected BoxCheckShowBoxViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass will register.
   */
  protected FragmentBoxCheckShowBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.CheckBox selectAllBox
      , android.widget.LinearLayout divider
      , android.widget.LinearLayout bottomBar
      , android.widget.LinearLayout linearLayout
      , android.widget.TextView printerName
      , androidx.recyclerview.widget.RecyclerView boxRecycler
      , android.widget.TableLayout tableBoxes
      , android.widget.TextView totalCountText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllBox = selectAllBox;
    this.bottomBar = bottomBar;
    this.printerName = printerName;
    this.boxRecycler = boxRecycler;
    this.totalCountText = totalCountText;
  }
}
