/*
 * Abstract binding for the CheckWeakSn screen. It exposes the two buttons, the serial input, the
 * goods list, the position spinner, and the title and message texts as final fields. It also holds
 * the CheckWeakSnViewModel that the implementation reads when binding. The constructor takes
 * several layout views that it does not keep.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn.CheckWeakSnViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ActivityCheckWeakSnDbBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ClearEditView snInput;

  /**
   * Marked bindable, so a change made through setViewModel notifies property listeners; it may be
   * null, and the implementation then binds null and default values.
   */
  @Bindable
  protected CheckWeakSnViewModel mViewModel;

  protected ActivityCheckWeakSnDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, ClearEditView snInput, LinearLayout linearLayout9,
      LinearLayout scan_content_layout, LinearLayout goods_info_layout,
      LinearLayout one_line_control_layout, RelativeLayout operation_layout,
      RecyclerView goodsList, Spinner positionSpinner, TextView titleText, TextView messageText,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.snInput = snInput;
    this.goodsList = goodsList;
    this.positionSpinner = positionSpinner;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * The shown implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CheckWeakSnViewModel viewModel);

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final Spinner positionSpinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;
}
