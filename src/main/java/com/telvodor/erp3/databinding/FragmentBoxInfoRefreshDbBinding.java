/*
 * Holds typed references to the views of fragment_box_info_refresh_db: three clearable edit
 * fields, a submit button, a goods image, and layouts and labels for box, position, stock and
 * goods details. It also holds a bindable BoxInfoRefreshViewModel in mViewModel. An instance comes
 * from inflate or bind, which pass the layout id and default component to ViewDataBinding. That
 * call builds a concrete subclass, which supplies each located view to the protected constructor.
 * The abstract setViewModel is how the model reaches that subclass, and the views are fixed for
 * the binding's whole life.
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

public abstract class FragmentBoxInfoRefreshDbBinding extends ViewDataBinding {
  /**
   * submitButton is the project's AutoLogButton type, so listeners must be set through that type's
   * API.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton submitButton;
  /**
   * The goods barcode, box barcode and update number inputs are all ClearEditView fields, so they
   * share one widget type.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView goodsBarcodeEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView boxBarcodeEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView updateNumEdit;
  public final android.widget.ImageView boundView24;
  public final android.widget.ImageView boundView27;
  public final android.widget.ImageView boundView30;
  public final android.widget.ImageView goodsImage;
  /**
   * emptyBoxLayout, noGoodsLayout and scannedLayout are separate containers; this class does not
   * switch their visibility itself.
   */
  public final android.widget.LinearLayout emptyBoxLayout;
  public final android.widget.LinearLayout noGoodsLayout;
  public final android.widget.LinearLayout specLayout;
  public final android.widget.LinearLayout boundView21;
  public final android.widget.LinearLayout goodsSpecLayout;
  public final android.widget.RelativeLayout scannedLayout;
  public final android.widget.RelativeLayout boundView28;
  public final android.widget.RelativeLayout boundView25;
  public final android.widget.RelativeLayout boundView22;
  public final android.widget.TextView boxTextView;
  public final android.widget.TextView boxContainNumText;
  public final android.widget.TextView positionTextView;
  public final android.widget.TextView boundView29;
  public final android.widget.TextView goodsNameText;
  public final android.widget.TextView emptyBoxTip;
  public final android.widget.TextView packBoxText;
  public final android.widget.TextView boundView26;
  public final android.widget.TextView editNumText;
  public final android.widget.TextView zoneText;
  public final android.widget.TextView stockText;
  public final android.widget.TextView boundView31;
  public final android.widget.TextView boundView23;
  /**
   * Written only by the subclass's setViewModel; no getter is declared, so the model cannot be
   * read back from the binding.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel mViewModel;

  /**
   * Views follow the field order one for one; with many ImageView, RelativeLayout and TextView
   * arguments in a row, a reordering would compile but misassign widgets.
   */
  protected FragmentBoxInfoRefreshDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton submitButton, com.telvodor.erp3.ui.widget.ClearEditView goodsBarcodeEdit, com.telvodor.erp3.ui.widget.ClearEditView boxBarcodeEdit, com.telvodor.erp3.ui.widget.ClearEditView updateNumEdit, android.widget.ImageView boundView24, android.widget.ImageView boundView27, android.widget.ImageView boundView30, android.widget.ImageView goodsImage, android.widget.LinearLayout emptyBoxLayout, android.widget.LinearLayout noGoodsLayout, android.widget.LinearLayout specLayout, android.widget.LinearLayout boundView21, android.widget.LinearLayout goodsSpecLayout, android.widget.RelativeLayout scannedLayout, android.widget.RelativeLayout boundView28, android.widget.RelativeLayout boundView25, android.widget.RelativeLayout boundView22, android.widget.TextView boxTextView, android.widget.TextView boxContainNumText, android.widget.TextView positionTextView, android.widget.TextView boundView29, android.widget.TextView goodsNameText, android.widget.TextView emptyBoxTip, android.widget.TextView packBoxText, android.widget.TextView boundView26, android.widget.TextView editNumText, android.widget.TextView zoneText, android.widget.TextView stockText, android.widget.TextView boundView31, android.widget.TextView boundView23) {
    // Hands the component, root and count of observed fields to ViewDataBinding before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.goodsBarcodeEdit = goodsBarcodeEdit;
    this.boxBarcodeEdit = boxBarcodeEdit;
    this.updateNumEdit = updateNumEdit;
    this.boundView24 = boundView24;
    this.boundView27 = boundView27;
    this.boundView30 = boundView30;
    this.goodsImage = goodsImage;
    this.emptyBoxLayout = emptyBoxLayout;
    this.noGoodsLayout = noGoodsLayout;
    this.specLayout = specLayout;
    this.boundView21 = boundView21;
    this.goodsSpecLayout = goodsSpecLayout;
    this.scannedLayout = scannedLayout;
    this.boundView28 = boundView28;
    this.boundView25 = boundView25;
    this.boundView22 = boundView22;
    this.boxTextView = boxTextView;
    this.boxContainNumText = boxContainNumText;
    this.positionTextView = positionTextView;
    this.boundView29 = boundView29;
    this.goodsNameText = goodsNameText;
    this.emptyBoxTip = emptyBoxTip;
    this.packBoxText = packBoxText;
    this.boundView26 = boundView26;
    this.editNumText = editNumText;
    this.zoneText = zoneText;
    this.stockText = stockText;
    this.boundView31 = boundView31;
    this.boundView23 = boundView23;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel ViewModel);

  /**
   * Uses the default component from DataBindingUtil; attachToRoot decides whether root becomes the
   * parent or only supplies layout parameters.
   */
  public static FragmentBoxInfoRefreshDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBoxInfoRefreshDbBinding>inflateInternal(inflater, R.layout.fragment_box_info_refresh_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a binding whose root is not attached; the caller must add it to a container.
   */
  public static FragmentBoxInfoRefreshDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view passed in must be the root of fragment_box_info_refresh_db; the result is cast to
   * this class.
   */
  public static FragmentBoxInfoRefreshDbBinding bind(View view) {
    return (FragmentBoxInfoRefreshDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_box_info_refresh_db);
  }
}
