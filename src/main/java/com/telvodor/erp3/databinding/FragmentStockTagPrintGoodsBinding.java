/*
 * Binds the fragment_stock_tag_print_goods layout to code. Each exposed view is held in a public
 * final field: two AutoLogButton buttons, the goods image and name, the batch and expire date
 * rows, a ClearEditView for the stock number and the printer name text. A bindable
 * StockTagPrintSelectGoodsViewModel is set by subclasses. Inflation and binding both go through
 * ViewDataBinding with the default component, and the views reach the protected constructor in its
 * parameter order.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsViewModel;

public abstract class FragmentStockTagPrintGoodsBinding extends ViewDataBinding {
  /**
   * These fields use fully qualified type names instead of imports, but the types are the same
   * platform and project widgets as elsewhere.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton primaryButton;
  public final com.telvodor.erp3.ui.widget.AutoLogButton secondaryButton;
  public final android.widget.LinearLayout goodsContent;
  public final android.widget.ImageView goodsImage;
  public final android.widget.RelativeLayout stockLayout;
  public final android.widget.LinearLayout batchLayout;
  public final android.widget.LinearLayout expireDateLayout;
  public final android.widget.LinearLayout goodsInfoLayout;
  public final android.widget.TextView batchText;
  public final android.widget.TextView expireDateText;
  public final android.widget.TextView goodsNameText;
  public final com.telvodor.erp3.ui.widget.ClearEditView stockNumEdit;
  public final android.widget.TextView printerNameText;
  /**
   * Subclasses write this through setViewModel, and this class exposes no getter for it.
   */
  @Bindable protected StockTagPrintSelectGoodsViewModel mViewModel;

  /**
   * The thirteen view arguments are copied one to one into the fields of the same names, with no
   * null check.
   */
  protected FragmentStockTagPrintGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton primaryButton, com.telvodor.erp3.ui.widget.AutoLogButton secondaryButton, android.widget.LinearLayout goodsContent, android.widget.ImageView goodsImage, android.widget.RelativeLayout stockLayout, android.widget.LinearLayout batchLayout, android.widget.LinearLayout expireDateLayout, android.widget.LinearLayout goodsInfoLayout, android.widget.TextView batchText, android.widget.TextView expireDateText, android.widget.TextView goodsNameText, com.telvodor.erp3.ui.widget.ClearEditView stockNumEdit, android.widget.TextView printerNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.goodsContent = goodsContent;
    this.goodsImage = goodsImage;
    this.stockLayout = stockLayout;
    this.batchLayout = batchLayout;
    this.expireDateLayout = expireDateLayout;
    this.goodsInfoLayout = goodsInfoLayout;
    this.batchText = batchText;
    this.expireDateText = expireDateText;
    this.goodsNameText = goodsNameText;
    this.stockNumEdit = stockNumEdit;
    this.printerNameText = printerNameText;
  }

  public abstract void setViewModel(@Nullable StockTagPrintSelectGoodsViewModel ViewModel);

  public static FragmentStockTagPrintGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so any component installed through
    // DataBindingUtil.setDefaultComponent applies here.
    return ViewDataBinding.<FragmentStockTagPrintGoodsBinding>inflateInternal(inflater, R.layout.fragment_stock_tag_print_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockTagPrintGoodsBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static FragmentStockTagPrintGoodsBinding bind(View view) {
    // Casts the binding obtained for a view already inflated from this layout.
    return (FragmentStockTagPrintGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stock_tag_print_goods);
  }
}
