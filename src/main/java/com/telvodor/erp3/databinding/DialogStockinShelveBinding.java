/*
 * Base binding for a dialog, holding final, typed references to its views and a bindable
 * StockinShelveDialogViewModel. The views include edit fields, labels, layouts, a checkbox, an
 * icon and a confirm button. A binding subclass supplies the views through the protected
 * constructor, along with the observable-slot count that ViewDataBinding needs, and reads
 * mViewModel when it updates them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogStockinShelveBinding extends ViewDataBinding {
    /**
     * Refers to the same view as optionsLayout, so changes to either field's view affect both.
     */
    public final LinearLayout bindPositionLayout;
    /**
     * Refers to the same view as adaptText.
     */
    public final AutoAdaptTextView contentText;
    /**
     * Refers to the same view as barcodeEdit.
     */
    public final ClearEditView unitRatioEdit;
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout shelveLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AutoAdaptTextView adaptText;

  @NonNull
  public final ClearEditView shelveCodeEdit;

  @NonNull
  public final ClearEditView locationEdit;

  @NonNull
  public final ClearEditView quantityEdit;

  @NonNull
  public final ClearEditView barcodeEdit;

  @NonNull
  public final ClearEditView remarkEdit;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Protected so the binding subclass can set it and read it in its update pass.
   */
  @Bindable
  protected StockinShelveDialogViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
   * The view arguments are stored only where a field below is assigned from them.
   */
  protected DialogStockinShelveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AutoLogButton confirmButton, CheckBox checkBox, ImageView iconImage,
      LinearLayout contentLayout, LinearLayout itemCodeLayout, LinearLayout itemQuantityLayout,
      LinearLayout shelveLayout, LinearLayout locationLayout, LinearLayout barCodeLayout,
      LinearLayout quantityLayout, LinearLayout remarkLayout, LinearLayout showLayout,
      LinearLayout optionsLayout, NestedScrollView scrollLayout, AutoAdaptTextView adaptText,
      ClearEditView shelveCodeEdit, ClearEditView locationEdit, ClearEditView quantityEdit,
      ClearEditView barcodeEdit, ClearEditView remarkEdit, TextView labelOne, TextView textOne,
      TextView textThree, TextView labelTwo, TextView labelThree, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
        // These three aliases are assigned before the main fields; their order does not matter
        // because every field is final and set exactly once.
        this.bindPositionLayout = optionsLayout;
        this.contentText = adaptText;
        this.unitRatioEdit = barcodeEdit;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.shelveLayout = shelveLayout;
    this.locationLayout = locationLayout;
    this.optionsLayout = optionsLayout;
    this.adaptText = adaptText;
    this.shelveCodeEdit = shelveCodeEdit;
    this.locationEdit = locationEdit;
    this.quantityEdit = quantityEdit;
    this.barcodeEdit = barcodeEdit;
    this.remarkEdit = remarkEdit;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
