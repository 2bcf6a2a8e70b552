/*
 * Exposes the views of the fragment_quick_purchase_stockin_order layout and holds a
 * QuickPurchaseStockInOrderViewModel for data binding. A concrete subclass passes the views to the
 * protected constructor in declaration order and implements setViewModel. inflate builds the view
 * tree with the default binding component, and bind wraps one already inflated from that layout.
 * The class name differs from FragmentQuickPurchaseStockInOrderBinding only in the case of "In",
 * and each name points to its own layout, so an import must use the exact spelling.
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

public abstract class FragmentQuickPurchaseStockinOrderBinding extends ViewDataBinding {
  /**
   * The only two CheckBoxes in the binding.
   */
  public final android.widget.CheckBox cbNoPurchaseOrder;
  public final android.widget.CheckBox cbQuickConsignMatch;
  public final android.widget.LinearLayout layoutRemark;
  public final android.widget.LinearLayout layoutByGoodsSku;
  public final android.widget.LinearLayout layoutChooseWay;
  public final android.widget.LinearLayout layoutGoodsField;
  public final android.widget.LinearLayout layoutUpWay;
  /**
   * Custom widget types: MyAutoCompleteTextView for the remark input and BottomArrowView for
   * providerArrowView.
   */
  public final com.telvodor.erp3.ui.widget.MyAutoCompleteTextView etRemark;
  public final com.telvodor.erp3.ui.widget.BottomArrowView providerArrowView;
  /**
   * Fifteen RadioButtons follow. Most names come in pairs with and without Not, plus three
   * PrintType ones, and each button is reachable only through its own field.
   */
  public final android.widget.RadioButton rbUpWay;
  public final android.widget.RadioButton rbPrintType1;
  public final android.widget.RadioButton rbNotChooseWay;
  public final android.widget.RadioButton rbGoodsField;
  public final android.widget.RadioButton rbChooseWay;
  public final android.widget.RadioButton rbByGoodsSku;
  public final android.widget.RadioButton rbNotByGoodsSku;
  public final android.widget.RadioButton rbNotGoodsType;
  public final android.widget.RadioButton rbGoodsType;
  public final android.widget.RadioButton rbPrintType0;
  public final android.widget.RadioButton rbNotGoodsField;
  public final android.widget.RadioButton rbNotUpWay;
  public final android.widget.RadioButton rbStockInWay;
  public final android.widget.RadioButton rbNotStockInWay;
  public final android.widget.RadioButton rbPrintType2;
  /**
   * Three RadioGroups are exposed, so only these three can be handled as groups through this
   * binding.
   */
  public final android.widget.RadioGroup rgGoodsType;
  public final android.widget.RadioGroup rgUpWay;
  public final android.widget.RadioGroup rgStockInWay;
  public final android.widget.RelativeLayout layoutQuickConsignMatch;
  public final android.widget.RelativeLayout layoutNoPurchaseOrder;
  /**
   * btnSubmit is the AutoLogButton; autologButton on the next line is a LinearLayout despite its
   * name.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSubmit;
  public final android.widget.LinearLayout autologButton;
  /**
   * Declared as a Spinner despite its name, while spinnerAutoClose below is a TextView, so check
   * the declared type before calling methods on either.
   */
  public final android.widget.Spinner linearLayoutSubmit;
  public final android.widget.TextView tvAutoCloseInfo;
  public final android.widget.TextView spinnerAutoClose;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel viewModel;

  /**
   * Arguments must follow the parameter order. Fifteen RadioButtons sit side by side here, so a
   * swap still compiles but binds a field to the wrong button.
   */
  protected FragmentQuickPurchaseStockinOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbNoPurchaseOrder, android.widget.CheckBox cbQuickConsignMatch, android.widget.LinearLayout layoutRemark, android.widget.LinearLayout layoutByGoodsSku, android.widget.LinearLayout layoutChooseWay, android.widget.LinearLayout layoutGoodsField, android.widget.LinearLayout layoutUpWay, com.telvodor.erp3.ui.widget.MyAutoCompleteTextView etRemark, com.telvodor.erp3.ui.widget.BottomArrowView providerArrowView, android.widget.RadioButton rbUpWay, android.widget.RadioButton rbPrintType1, android.widget.RadioButton rbNotChooseWay, android.widget.RadioButton rbGoodsField, android.widget.RadioButton rbChooseWay, android.widget.RadioButton rbByGoodsSku, android.widget.RadioButton rbNotByGoodsSku, android.widget.RadioButton rbNotGoodsType, android.widget.RadioButton rbGoodsType, android.widget.RadioButton rbPrintType0, android.widget.RadioButton rbNotGoodsField, android.widget.RadioButton rbNotUpWay, android.widget.RadioButton rbStockInWay, android.widget.RadioButton rbNotStockInWay, android.widget.RadioButton rbPrintType2, android.widget.RadioGroup rgGoodsType, android.widget.RadioGroup rgUpWay, android.widget.RadioGroup rgStockInWay, android.widget.RelativeLayout layoutQuickConsignMatch, android.widget.RelativeLayout layoutNoPurchaseOrder, com.telvodor.erp3.ui.widget.AutoLogButton btnSubmit, android.widget.LinearLayout autologButton, android.widget.Spinner linearLayoutSubmit, android.widget.TextView tvAutoCloseInfo, android.widget.TextView spinnerAutoClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNoPurchaseOrder = cbNoPurchaseOrder;
    this.cbQuickConsignMatch = cbQuickConsignMatch;
    this.layoutRemark = layoutRemark;
    this.layoutByGoodsSku = layoutByGoodsSku;
    this.layoutChooseWay = layoutChooseWay;
    this.layoutGoodsField = layoutGoodsField;
    this.layoutUpWay = layoutUpWay;
    this.etRemark = etRemark;
    this.providerArrowView = providerArrowView;
    this.rbUpWay = rbUpWay;
    this.rbPrintType1 = rbPrintType1;
    this.rbNotChooseWay = rbNotChooseWay;
    this.rbGoodsField = rbGoodsField;
    this.rbChooseWay = rbChooseWay;
    this.rbByGoodsSku = rbByGoodsSku;
    this.rbNotByGoodsSku = rbNotByGoodsSku;
    this.rbNotGoodsType = rbNotGoodsType;
    this.rbGoodsType = rbGoodsType;
    this.rbPrintType0 = rbPrintType0;
    this.rbNotGoodsField = rbNotGoodsField;
    this.rbNotUpWay = rbNotUpWay;
    this.rbStockInWay = rbStockInWay;
    this.rbNotStockInWay = rbNotStockInWay;
    this.rbPrintType2 = rbPrintType2;
    this.rgGoodsType = rgGoodsType;
    this.rgUpWay = rgUpWay;
    this.rgStockInWay = rgStockInWay;
    this.layoutQuickConsignMatch = layoutQuickConsignMatch;
    this.layoutNoPurchaseOrder = layoutNoPurchaseOrder;
    this.btnSubmit = btnSubmit;
    this.autologButton = autologButton;
    this.linearLayoutSubmit = linearLayoutSubmit;
    this.tvAutoCloseInfo = tvAutoCloseInfo;
    this.spinnerAutoClose = spinnerAutoClose;
  }

  /**
   * Nullable, so passing null clears the stored model.
   */
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderViewModel ViewModel);

  public static FragmentQuickPurchaseStockinOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only takes root's layout params, leaving
    // attachment to the caller.
    return ViewDataBinding.<FragmentQuickPurchaseStockinOrderBinding>inflateInternal(inflater, R.layout.fragment_quick_purchase_stockin_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickPurchaseStockinOrderBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no container layout params until added.
    return inflate(inflater, null, false);
  }

  public static FragmentQuickPurchaseStockinOrderBinding bind(View view) {
    // The view must come from fragment_quick_purchase_stockin_order, not the similarly named
    // stock_in layout, for the cast to hold.
    return (FragmentQuickPurchaseStockinOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_purchase_stockin_order);
  }
}
