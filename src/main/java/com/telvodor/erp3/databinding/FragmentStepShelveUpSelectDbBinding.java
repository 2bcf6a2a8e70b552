/*
 * Exposes the views of the fragment_step_shelve_up_select_db layout as final fields: two
 * AutoLogButton buttons, zone and count text views, images and containers. It also holds a
 * bindable StepShelveUpZoneSelectViewModel. Instances come from inflate or bind, which go through
 * ViewDataBinding with the default component. That call builds the concrete binding, and the views
 * arrive at the protected constructor in its parameter order.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentStepShelveUpSelectDbBinding extends ViewDataBinding {
  /**
   * Fields here with an m prefix are public final view references, not bindable variables, and
   * mViewModel is the only bindable one.
   */
  public final AutoLogButton mButtonConfirm;
  public final AutoLogButton mButtonIgnore;
  public final TextView mCountView;
  public final TextView mFromZoneText;
  public final ImageView mGoUp;
  public final LinearLayout boundView10;
  public final ImageView boundView11;
  public final TextView mToZoneText;
  public final LinearLayout boundView9;
  /**
   * This field is set only through the abstract setViewModel that subclasses implement, and this
   * class offers no getter.
   */
  @Bindable protected StepShelveUpZoneSelectViewModel mViewModel;

  protected FragmentStepShelveUpSelectDbBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton mButtonConfirm, AutoLogButton mButtonIgnore, TextView mCountView, TextView mFromZoneText, ImageView mGoUp, LinearLayout boundView10, ImageView boundView11, TextView mToZoneText, LinearLayout boundView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mButtonConfirm = mButtonConfirm;
    this.mButtonIgnore = mButtonIgnore;
    this.mCountView = mCountView;
    this.mFromZoneText = mFromZoneText;
    this.mGoUp = mGoUp;
    this.boundView10 = boundView10;
    this.boundView11 = boundView11;
    this.mToZoneText = mToZoneText;
    this.boundView9 = boundView9;
  }

  public abstract void setViewModel(@Nullable StepShelveUpZoneSelectViewModel viewModel);

  public static FragmentStepShelveUpSelectDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentStepShelveUpSelectDbBinding>inflateInternal(inflater, R.layout.fragment_step_shelve_up_select_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStepShelveUpSelectDbBinding inflate(LayoutInflater inflater) {
    // There is no parent and no attachment, so the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentStepShelveUpSelectDbBinding bind(View view) {
    // Expects a view inflated from this layout and casts the binding found for it to this type.
    return (FragmentStepShelveUpSelectDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_step_shelve_up_select_db);
  }
}
