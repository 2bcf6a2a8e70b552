/*
 * Declares the abstract binding for the pack-box print screen, holding the views a generated
 * subclass passes to its constructor together with the bindable view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Each kept view is reachable under two field names, an m-prefixed one and a plain one, and both
 * refer to the same object.
 */
public abstract class FragmentNewPackBoxPrintBinding extends ViewDataBinding {
    public final AutoLogButton mActionButton;
    public final ClearEditView mSearchEdit;
    public final RelativeLayout mLayoutOne;
    public final RelativeLayout mLayoutTwo;
    public final RelativeLayout mLayoutThree;
    public final RelativeLayout mLayoutFour;
    public final TextView mTextOne;
    public final TextView mTextTwo;
    public final TextView mTextThree;
    public final TextView mTextFour;
  @Bindable
  protected NewPackBoxPrintViewModel mViewModel;

  @NonNull
  public final AutoLogButton button;

  @NonNull
  public final ClearEditView editView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed-field slots a subclass can
   * register.
   */
  protected FragmentNewPackBoxPrintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLogButton button, ClearEditView editView,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      LinearLayout linearLayout, RelativeLayout firstLayout, RelativeLayout secondLayout,
      RelativeLayout thirdLayout, RelativeLayout fourthLayout, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.mActionButton = button;
        this.mSearchEdit = editView;
        this.mLayoutOne = firstLayout;
        this.mLayoutTwo = secondLayout;
        this.mLayoutThree = thirdLayout;
        this.mLayoutFour = fourthLayout;
        this.mTextOne = firstText;
        this.mTextTwo = secondText;
        this.mTextThree = thirdText;
        this.mTextFour = fourthText;
    // The plain-named fields receive the same references as the m-prefixed ones, so either name
    // reaches the same view.
    this.button = button;
    this.editView = editView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
