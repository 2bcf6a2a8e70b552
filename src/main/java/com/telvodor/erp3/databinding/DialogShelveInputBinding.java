/*
 * Abstract binding type for the dialog_shelve_input layout. It exposes five TextViews of that
 * layout as public final fields and holds a bindable ShelveInputViewModel that only the concrete
 * subclass sets. Its static factories inflate or bind the layout with the default binding
 * component.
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

public abstract class DialogShelveInputBinding extends ViewDataBinding {
  /**
   * Each view reference is assigned once in the constructor from the subclass's lookup, and dialog
   * code can use it directly.
   */
  public final android.widget.TextView mThirdText;
  public final android.widget.TextView mFirstText;
  public final android.widget.TextView goodsInfoLayout02;
  public final android.widget.TextView mFourthText;
  public final android.widget.TextView mSecondText;
  /**
   * Reachable only through the abstract setViewModel; this type declares no getter for it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel mViewModel;

  protected DialogShelveInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mThirdText, android.widget.TextView mFirstText, android.widget.TextView goodsInfoLayout02, android.widget.TextView mFourthText, android.widget.TextView mSecondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mThirdText = mThirdText;
    this.mFirstText = mFirstText;
    this.goodsInfoLayout02 = goodsInfoLayout02;
    this.mFourthText = mFourthText;
    this.mSecondText = mSecondText;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel ViewModel);

  public static DialogShelveInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogShelveInputBinding>inflateInternal(inflater, R.layout.dialog_shelve_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShelveInputBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from a container and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  public static DialogShelveInputBinding bind(View view) {
    return (DialogShelveInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_shelve_input);
  }
}
