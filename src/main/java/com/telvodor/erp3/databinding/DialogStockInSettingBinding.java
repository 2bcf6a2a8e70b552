/*
 * Abstract binding type for the dialog_stock_in_setting layout. It exposes fifteen views of that
 * layout as public final fields, among them the root layout, two buttons, a check box and eight
 * TextViews. It also keeps a bindable StockInSettingViewModel for the concrete subclass to set.
 * Static factories inflate the layout, with or without a parent, or bind an existing view, using
 * the default binding component.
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

public abstract class DialogStockInSettingBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor and stay fixed, so dialog code can read
   * them without looking views up again.
   */
  public final android.widget.Button button1;
  public final android.widget.Button button2;
  public final android.widget.CheckBox showRemarkCheck;
  public final android.widget.LinearLayout mboundView0;
  public final android.widget.ImageView mboundView1;
  public final android.widget.LinearLayout otherTitle;
  public final android.widget.RelativeLayout contentLayout;
  public final android.widget.TextView textOne;
  public final android.widget.TextView textTwo;
  public final android.widget.TextView textThree;
  public final android.widget.TextView textFour;
  public final android.widget.TextView textFive;
  public final android.widget.TextView textSix;
  public final android.widget.TextView titleText;
  public final android.widget.TextView textSeven;
  /**
   * Set only through the abstract setViewModel; this type offers no getter for it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel mViewModel;

  /**
   * The argument order matches the fields one by one. Several share a type, such as the seven
   * TextViews and the two LinearLayouts, so a reordered call would still compile but assign the
   * wrong views.
   */
  protected DialogStockInSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button1, android.widget.Button button2, android.widget.CheckBox showRemarkCheck, android.widget.LinearLayout mboundView0, android.widget.ImageView mboundView1, android.widget.LinearLayout otherTitle, android.widget.RelativeLayout contentLayout, android.widget.TextView textOne, android.widget.TextView textTwo, android.widget.TextView textThree, android.widget.TextView textFour, android.widget.TextView textFive, android.widget.TextView textSix, android.widget.TextView titleText, android.widget.TextView textSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.showRemarkCheck = showRemarkCheck;
    this.mboundView0 = mboundView0;
    this.mboundView1 = mboundView1;
    this.otherTitle = otherTitle;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.titleText = titleText;
    this.textSeven = textSeven;
  }

  /**
   * The concrete subclass decides how the new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel ViewModel);

  public static DialogStockInSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogStockInSettingBinding>inflateInternal(inflater, R.layout.dialog_stock_in_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogStockInSettingBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static DialogStockInSettingBinding bind(View view) {
    return (DialogStockInSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_stock_in_setting);
  }
}
