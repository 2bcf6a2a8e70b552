/*
 * Gives typed access to the views of the fragment_position_capacity layout and holds the
 * PositionCapacityViewModel bound to it. The static inflate and bind methods pass the layout
 * resource and the default binding component to ViewDataBinding. ViewDataBinding builds the
 * concrete subclass, which hands every located view to the protected constructor in the order of
 * its parameters. Callers then provide the view model through the abstract setViewModel. The views
 * split into editable inputs (the capacity, stock number and checkbox fields), LinearLayout rows
 * that group a label with its value, and TextViews that show goods and position details.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityViewModel;

public abstract class FragmentPositionCapacityBinding extends ViewDataBinding {
  /**
   * Views are typed with fully qualified names instead of imports, so each field's declared class
   * is visible where it is declared.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton saveButton;
  public final android.widget.CheckBox positionQdCheck;
  /**
   * maxCapacityEdit and minCapacityEdit are ClearEditView inputs. Any check that min does not
   * exceed max is not done here and has to happen where the values are read.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView maxCapacityEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView minCapacityEdit;
  /**
   * Each LinearLayout row holds one labelled value. Code can hide or show the whole row through
   * these references instead of the text inside it.
   */
  public final android.widget.LinearLayout barcodeLayout;
  public final android.widget.LinearLayout goodsNameLayout;
  public final android.widget.LinearLayout goodsNoLayout;
  public final android.widget.LinearLayout stockNumLayout;
  public final android.widget.LinearLayout specCodeLayout;
  public final android.widget.LinearLayout specNameLayout;
  public final android.widget.LinearLayout specNoLayout;
  public final android.widget.LinearLayout unitNameLayout;
  public final android.widget.LinearLayout positionNumberLabel;
  public final android.widget.TextView barcodeText;
  public final android.widget.TextView unitNameText;
  /**
   * stockNumEdit is an editable ClearEditView even though it sits among the display TextViews, so
   * the stock number can be typed in and not only shown.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView stockNumEdit;
  public final android.widget.TextView goodsNameText;
  public final android.widget.TextView goodsNoText;
  public final android.widget.TextView positionNoText;
  public final android.widget.TextView sizeNameText;
  public final android.widget.TextView scanGoodsText;
  public final android.widget.TextView scanPositionText;
  public final android.widget.TextView specCodeText;
  public final android.widget.TextView specNameText;
  public final android.widget.TextView specNoText;
  /**
   * Named viewModel rather than mViewModel, unlike the view model fields of the other bindings in
   * this package. Code that reaches it by field name must use this spelling. It starts as null.
   */
  @Bindable protected PositionCapacityViewModel viewModel;

  /**
   * Passes _localFieldCount to ViewDataBinding for its observed-field table, then stores all
   * twenty-five views without null checks. A view missing from the layout would arrive here as
   * null.
   */
  protected FragmentPositionCapacityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton saveButton, android.widget.CheckBox positionQdCheck, com.telvodor.erp3.ui.widget.ClearEditView maxCapacityEdit, com.telvodor.erp3.ui.widget.ClearEditView minCapacityEdit, android.widget.LinearLayout barcodeLayout, android.widget.LinearLayout goodsNameLayout, android.widget.LinearLayout goodsNoLayout, android.widget.LinearLayout stockNumLayout, android.widget.LinearLayout specCodeLayout, android.widget.LinearLayout specNameLayout, android.widget.LinearLayout specNoLayout, android.widget.LinearLayout unitNameLayout, android.widget.LinearLayout positionNumberLabel, android.widget.TextView barcodeText, android.widget.TextView unitNameText, com.telvodor.erp3.ui.widget.ClearEditView stockNumEdit, android.widget.TextView goodsNameText, android.widget.TextView goodsNoText, android.widget.TextView positionNoText, android.widget.TextView sizeNameText, android.widget.TextView scanGoodsText, android.widget.TextView scanPositionText, android.widget.TextView specCodeText, android.widget.TextView specNameText, android.widget.TextView specNoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.positionQdCheck = positionQdCheck;
    this.maxCapacityEdit = maxCapacityEdit;
    this.minCapacityEdit = minCapacityEdit;
    this.barcodeLayout = barcodeLayout;
    this.goodsNameLayout = goodsNameLayout;
    this.goodsNoLayout = goodsNoLayout;
    this.stockNumLayout = stockNumLayout;
    this.specCodeLayout = specCodeLayout;
    this.specNameLayout = specNameLayout;
    this.specNoLayout = specNoLayout;
    this.unitNameLayout = unitNameLayout;
    this.positionNumberLabel = positionNumberLabel;
    this.barcodeText = barcodeText;
    this.unitNameText = unitNameText;
    this.stockNumEdit = stockNumEdit;
    this.goodsNameText = goodsNameText;
    this.goodsNoText = goodsNoText;
    this.positionNoText = positionNoText;
    this.sizeNameText = sizeNameText;
    this.scanGoodsText = scanGoodsText;
    this.scanPositionText = scanPositionText;
    this.specCodeText = specCodeText;
    this.specNameText = specNameText;
    this.specNoText = specNoText;
  }

  /**
   * Left abstract so that the concrete subclass decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable PositionCapacityViewModel ViewModel);

  /**
   * With attachToRoot true the inflated layout is attached to root. With it false, root only
   * supplies layout parameters and may be null.
   */
  public static FragmentPositionCapacityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPositionCapacityBinding>inflateInternal(inflater, R.layout.fragment_position_capacity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a container.
   */
  public static FragmentPositionCapacityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from fragment_position_capacity. The cast holds only when its
   * binding belongs to this layout.
   */
  public static FragmentPositionCapacityBinding bind(View view) {
    return (FragmentPositionCapacityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_position_capacity);
  }
}
