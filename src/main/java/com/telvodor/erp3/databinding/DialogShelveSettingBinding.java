/*
 * Abstract binding type for the dialog_shelve_setting layout. It exposes two AutoLogButton widgets
 * and eight TextViews of that layout as public final fields and keeps a bindable
 * ShelveSettingDialogViewModel that the concrete subclass sets. Static factories inflate the
 * layout, with or without a parent, or bind an already inflated view, each with the default
 * binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialogViewModel;

public abstract class DialogShelveSettingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's view lookup. Callers such as the dialog read
   * these fields instead of calling findViewById.
   */
  public final AutoLogButton cancelButton;
  public final AutoLogButton ensureButton;
  public final TextView tvAutoAddEnable;
  public final TextView tvAutoCheckEnable;
  public final TextView tvAutoCheckNotEnable;
  public final TextView tvPositionNotChoose;
  public final TextView tvPositionNotEnable;
  public final TextView tvScanFirst;
  public final TextView tvScanSecond;
  public final TextView tvSelectNew;
  /**
   * Written only through setViewModel in the subclass; this type has no getter for it.
   */
  @Bindable protected ShelveSettingDialogViewModel mViewModel;

  /**
   * The parameters follow the field order, and eight of them are TextViews, so swapping two in the
   * call would wire the wrong view without a compile error.
   */
  protected DialogShelveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton cancelButton, AutoLogButton ensureButton, TextView tvAutoAddEnable, TextView tvAutoCheckEnable, TextView tvAutoCheckNotEnable, TextView tvPositionNotChoose, TextView tvPositionNotEnable, TextView tvScanFirst, TextView tvScanSecond, TextView tvSelectNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.ensureButton = ensureButton;
    this.tvAutoAddEnable = tvAutoAddEnable;
    this.tvAutoCheckEnable = tvAutoCheckEnable;
    this.tvAutoCheckNotEnable = tvAutoCheckNotEnable;
    this.tvPositionNotChoose = tvPositionNotChoose;
    this.tvPositionNotEnable = tvPositionNotEnable;
    this.tvScanFirst = tvScanFirst;
    this.tvScanSecond = tvScanSecond;
    this.tvSelectNew = tvSelectNew;
  }

  public abstract void setViewModel(@Nullable ShelveSettingDialogViewModel ViewModel);

  public static DialogShelveSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogShelveSettingBinding>inflateInternal(inflater, R.layout.dialog_shelve_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShelveSettingBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogShelveSettingBinding bind(View view) {
    return (DialogShelveSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_shelve_setting);
  }
}
