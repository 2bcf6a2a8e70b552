/*
 * Declares the abstract binding for a barcode-tag screen, whose constructor takes the inflated
 * views and keeps several of them in public final fields for subclasses and callers. Some views
 * are stored twice under two names, so both names reach the same widget instance. Two bindable
 * view-model fields are declared and left for other code to set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;

public abstract class FragmentBarcodeTagDbBinding extends ViewDataBinding {
    /**
     * buttonAdd and autoLogButton receive the same argument, so either name refers to the one
     * button.
     */
    public final AutoLogButton buttonAdd;
    public final ClearEditView mViewModelInput;
    public final MyAutoCompleteTextView mButtonHint;
    /**
     * mLayoutContainer holds the ImageView passed as barcodeImg.
     */
    public final ImageView mLayoutContainer;
    public final TextView textViewTile;
    /**
     * mViewModel and mBarcodeTagViewModel are separate fields; the constructor assigns neither, so
     * both start null.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel mViewModel;
  @NonNull
  public final AutoLogButton autoLogButton;

  @NonNull
  public final ClearEditView clearEditView;

  @NonNull
  public final MyAutoCompleteTextView autoCompleteInput;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final Spinner spinnerBox;

  @NonNull
  public final TextView infoText;

  @Bindable
  protected BarcodeTagViewModel mBarcodeTagViewModel;

  protected FragmentBarcodeTagDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton autoLogButton, ClearEditView clearEditView,
      MyAutoCompleteTextView autoCompleteInput, ImageView barcodeImg, LinearLayout l2,
      LinearLayout l3, LinearLayout l4, LinearLayout l5, RelativeLayout containerLayout,
      LinearLayout l7, Spinner spinnerBox, TextView infoText, TextView footerText) {
    // The superclass receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
        this.buttonAdd = autoLogButton;
        this.mViewModelInput = clearEditView;
        this.mButtonHint = autoCompleteInput;
        this.mLayoutContainer = barcodeImg;
        this.textViewTile = infoText;
    this.autoLogButton = autoLogButton;
    this.clearEditView = clearEditView;
    this.autoCompleteInput = autoCompleteInput;
    this.containerLayout = containerLayout;
    this.spinnerBox = spinnerBox;
    this.infoText = infoText;
  }
}
