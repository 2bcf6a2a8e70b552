/*
 * Ties the fragment_new_pack_box_reprint layout to a NewPackBoxReprintViewModel and holds final
 * references to its thirty-nine listed views. These are two AutoLogButtons, three ClearEditView
 * inputs, seven image views, header, content and footer containers, several row containers and
 * sixteen text views. Instances come from inflate, which builds the tree, or from bind, which
 * wraps a tree already inflated from that layout; both go through DataBindingUtil's default
 * component. This class declares no setter for viewModel, so the protected field can only be
 * assigned from this package or from subclasses.
 */
package com.telvodor.erp3.databinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentNewPackBoxReprintBinding extends ViewDataBinding {
    @Bindable
    protected NewPackBoxReprintViewModel viewModel;
  /**
   * printBoxText is declared first and is also the first view parameter of the constructor; keep
   * the two orders aligned when adding or removing views.
   */
  public final TextView printBoxText;
  public final AutoLogButton boxSubmitButton;
  public final AutoLogButton searchButton;
  /**
   * The three inputs are typed as ClearEditView, so callers reach that widget's methods without
   * casting.
   */
  public final ClearEditView boxBarcodeEdit;
  public final ClearEditView positionEdit;
  public final ClearEditView goodsEdit;
  /**
   * The seven ...Btn and ...Index fields are ImageViews, not Buttons, so only ImageView and View
   * methods such as click listeners apply to them.
   */
  public final ImageView labelPrintBtn;
  public final ImageView labelNumBtn2;
  public final ImageView labelNumBtn;
  public final ImageView pageBoxPrintBtn;
  public final ImageView pageIndexBtn;
  public final ImageView pageIndexBtn2;
  public final ImageView pageIndexBtn3;
  public final LinearLayout layoutContent2;
  public final RelativeLayout layoutPageContent;
  public final LinearLayout layoutContent1;
  public final RelativeLayout layoutFooter;
  public final LinearLayout layoutHeader;
  /**
   * The six ...Row fields are RelativeLayout containers, separate from the similarly named
   * TextViews below, so visibility changes and text changes go to different references.
   */
  public final RelativeLayout packBoxRow;
  public final RelativeLayout printTypeRow;
  public final RelativeLayout boxPagePrintTypeRow;
  public final RelativeLayout zoneRow;
  public final RelativeLayout warehouseRow;
  public final RelativeLayout boxPageWarehouseRow;
  public final TextView textTitle;
  public final TextView packBoxText;
  public final TextView printerNameText;
  public final TextView printTypeText;
  public final TextView boxPagePrintTypeText;
  public final TextView zoneText;
  public final TextView warehouseText;
  public final TextView boxPageWarehouseText;
  public final TextView leftLabel;
  public final TextView leftLabel2;
  public final TextView centerLabel;
  public final TextView rightLabel2;
  public final TextView rightLabel;
  public final TextView centerLabel2;
  public final TextView rightLabel3;

  /**
   * Thirty-nine view arguments arrive in field order; many share a type, so a swapped pair would
   * compile and silently cross the references.
   */
  protected FragmentNewPackBoxReprintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView printBoxText, AutoLogButton boxSubmitButton, AutoLogButton searchButton, ClearEditView boxBarcodeEdit, ClearEditView positionEdit, ClearEditView goodsEdit, ImageView labelPrintBtn, ImageView labelNumBtn2, ImageView labelNumBtn, ImageView pageBoxPrintBtn, ImageView pageIndexBtn, ImageView pageIndexBtn2, ImageView pageIndexBtn3, LinearLayout layoutContent2, RelativeLayout layoutPageContent, LinearLayout layoutContent1, RelativeLayout layoutFooter, LinearLayout layoutHeader, RelativeLayout packBoxRow, RelativeLayout printTypeRow, RelativeLayout boxPagePrintTypeRow, RelativeLayout zoneRow, RelativeLayout warehouseRow, RelativeLayout boxPageWarehouseRow, TextView textTitle, TextView packBoxText, TextView printerNameText, TextView printTypeText, TextView boxPagePrintTypeText, TextView zoneText, TextView warehouseText, TextView boxPageWarehouseText, TextView leftLabel, TextView leftLabel2, TextView centerLabel, TextView rightLabel2, TextView rightLabel, TextView centerLabel2, TextView rightLabel3) {
    // _localFieldCount tells the base class how many observable fields the concrete binding will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.printBoxText = printBoxText;
    this.boxSubmitButton = boxSubmitButton;
    this.searchButton = searchButton;
    this.boxBarcodeEdit = boxBarcodeEdit;
    this.positionEdit = positionEdit;
    this.goodsEdit = goodsEdit;
    this.labelPrintBtn = labelPrintBtn;
    this.labelNumBtn2 = labelNumBtn2;
    this.labelNumBtn = labelNumBtn;
    this.pageBoxPrintBtn = pageBoxPrintBtn;
    this.pageIndexBtn = pageIndexBtn;
    this.pageIndexBtn2 = pageIndexBtn2;
    this.pageIndexBtn3 = pageIndexBtn3;
    this.layoutContent2 = layoutContent2;
    this.layoutPageContent = layoutPageContent;
    this.layoutContent1 = layoutContent1;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.packBoxRow = packBoxRow;
    this.printTypeRow = printTypeRow;
    this.boxPagePrintTypeRow = boxPagePrintTypeRow;
    this.zoneRow = zoneRow;
    this.warehouseRow = warehouseRow;
    this.boxPageWarehouseRow = boxPageWarehouseRow;
    this.textTitle = textTitle;
    this.packBoxText = packBoxText;
    this.printerNameText = printerNameText;
    this.printTypeText = printTypeText;
    this.boxPagePrintTypeText = boxPagePrintTypeText;
    this.zoneText = zoneText;
    this.warehouseText = warehouseText;
    this.boxPageWarehouseText = boxPageWarehouseText;
    this.leftLabel = leftLabel;
    this.leftLabel2 = leftLabel2;
    this.centerLabel = centerLabel;
    this.rightLabel2 = rightLabel2;
    this.rightLabel = rightLabel;
    this.centerLabel2 = centerLabel2;
    this.rightLabel3 = rightLabel3;
  }


  public static FragmentNewPackBoxReprintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent passed here is null unless one was set globally through
    // DataBindingUtil.
    return ViewDataBinding.<FragmentNewPackBoxReprintBinding>inflateInternal(inflater, R.layout.fragment_new_pack_box_reprint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewPackBoxReprintBinding inflate(LayoutInflater inflater) {
    // Null root and false: the tree is returned without a parent and without its top-level layout_
    // attributes applied.
    return inflate(inflater, null, false);
  }

  public static FragmentNewPackBoxReprintBinding bind(View view) {
    // The view must be the root of a fragment_new_pack_box_reprint inflation for the cast to hold.
    return (FragmentNewPackBoxReprintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_pack_box_reprint);
  }
}
