/*
 * Abstract binding for the goods info input dialog layout. It exposes nineteen views as final
 * fields and holds a GoodsInfoInputViewModel. The views include two AutoLogButtons, two
 * ClearEditViews, a unit ratio check box, and text views for name, stock, batch and expiry. A
 * subclass constructs it with those views in parameter order, and callers create it through one of
 * the inflate overloads or bind, then pass the view model to setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogGoodsInfoInputBinding extends ViewDataBinding {
  public final AutoLogButton clearButton;
  public final AutoLogButton confirmButton;
  public final CheckBox unitRatioCheck;
  public final ClearEditView unitNumEdit;
  public final ImageView backButton;
  public final LinearLayout boundView17;
  public final LinearLayout boundView16;
  public final LinearLayout batchLayout;
  public final LinearLayout expireLayout;
  public final LinearLayout boundView15;
  public final LinearLayout boundView19;
  public final LinearLayout boundView18;
  public final LinearLayout unitRatioLayout;
  public final TextView unitRatioText;
  public final TextView batchNoText;
  public final TextView expireDateText;
  public final TextView goodsNameText;
  public final ClearEditView goodsNumEdit;
  public final TextView stockNumText;
  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  @Bindable protected GoodsInfoInputViewModel mViewModel;

  /**
   * Each parameter is assigned to the field of the same name, so the subclass must pass the views
   * in exactly this order. The fields are final and cannot be reassigned later.
   */
  protected DialogGoodsInfoInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton clearButton, AutoLogButton confirmButton, CheckBox unitRatioCheck, ClearEditView unitNumEdit, ImageView backButton, LinearLayout boundView17, LinearLayout boundView16, LinearLayout batchLayout, LinearLayout expireLayout, LinearLayout boundView15, LinearLayout boundView19, LinearLayout boundView18, LinearLayout unitRatioLayout, TextView unitRatioText, TextView batchNoText, TextView expireDateText, TextView goodsNameText, ClearEditView goodsNumEdit, TextView stockNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.unitRatioCheck = unitRatioCheck;
    this.unitNumEdit = unitNumEdit;
    this.backButton = backButton;
    this.boundView17 = boundView17;
    this.boundView16 = boundView16;
    this.batchLayout = batchLayout;
    this.expireLayout = expireLayout;
    this.boundView15 = boundView15;
    this.boundView19 = boundView19;
    this.boundView18 = boundView18;
    this.unitRatioLayout = unitRatioLayout;
    this.unitRatioText = unitRatioText;
    this.batchNoText = batchNoText;
    this.expireDateText = expireDateText;
    this.goodsNameText = goodsNameText;
    this.goodsNumEdit = goodsNumEdit;
    this.stockNumText = stockNumText;
  }

  /**
   * Implemented by the concrete subclass, which stores the view model for the layout's
   * expressions.
   */
  public abstract void setViewModel(@Nullable GoodsInfoInputViewModel viewModel);

  public static DialogGoodsInfoInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Creates new views from dialog_goods_info_input through the default binding component;
    // attachToRoot decides whether the root joins the given parent.
    return ViewDataBinding.<DialogGoodsInfoInputBinding>inflateInternal(inflater, R.layout.dialog_goods_info_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root view. The root's
   * layout parameters are not resolved against any parent.
   */
  public static DialogGoodsInfoInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps views already inflated from dialog_goods_info_input instead of creating new ones.
   */
  public static DialogGoodsInfoInputBinding bind(View view) {
    return (DialogGoodsInfoInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_goods_info_input);
  }
}
