/*
 * Binds the item_box_shelve_info layout to three variables, a BoxShelveInfoDTO, an int index and a
 * BoxShelveViewModel, and exposes its sixteen views as public final fields. A subclass passes the
 * views in order to the protected constructor, which stores each in its same-named field. The
 * subclass also implements the three setters. The inflate overloads and bind create instances.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemBoxShelveInfoBinding extends ViewDataBinding {
  /**
   * positionEdit is the only field of the app's ClearEditView type.
   */
  public final ClearEditView positionEdit;
  public final LinearLayout barCodeLayout;
  public final LinearLayout editLl;
  public final LinearLayout editLinear;
  /**
   * editCheckBox is a LinearLayout, not a CheckBox, so CheckBox methods such as isChecked are not
   * available on it.
   */
  public final LinearLayout editCheckBox;
  /**
   * intervalView is the only RelativeLayout, and qualityRl below is a plain TextView.
   */
  public final RelativeLayout intervalView;
  public final TextView stockNumText;
  public final TextView qualityRl;
  public final TextView batchNoText;
  public final TextView boundView10;
  public final TextView expireDateText;
  public final TextView goodsInfoText;
  public final TextView invNumberShow;
  public final TextView shelveNumText;
  public final TextView verseFifoOffsetText;
  public final TextView boxListText;
  /**
   * info and viewModel stay null until setInfo and setViewModel run.
   */
  @Bindable protected BoxShelveInfoDTO info;
  /**
   * Primitive int, so it reads 0 until setIndex assigns a value, and an unset index cannot be told
   * apart from index 0.
   */
  @Bindable protected int index;
  @Bindable protected BoxShelveViewModel viewModel;

  /**
   * Sixteen views arrive in declaration order from positionEdit to boxListText. Ten of them are
   * TextViews, so a swapped pair of those compiles but wires the wrong field.
   */
  protected ItemBoxShelveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditView positionEdit, LinearLayout barCodeLayout, LinearLayout editLl, LinearLayout editLinear, LinearLayout editCheckBox, RelativeLayout intervalView, TextView stockNumText, TextView qualityRl, TextView batchNoText, TextView boundView10, TextView expireDateText, TextView goodsInfoText, TextView invNumberShow, TextView shelveNumText, TextView verseFifoOffsetText, TextView boxListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionEdit = positionEdit;
    this.barCodeLayout = barCodeLayout;
    this.editLl = editLl;
    this.editLinear = editLinear;
    this.editCheckBox = editCheckBox;
    this.intervalView = intervalView;
    this.stockNumText = stockNumText;
    this.qualityRl = qualityRl;
    this.batchNoText = batchNoText;
    this.boundView10 = boundView10;
    this.expireDateText = expireDateText;
    this.goodsInfoText = goodsInfoText;
    this.invNumberShow = invNumberShow;
    this.shelveNumText = shelveNumText;
    this.verseFifoOffsetText = verseFifoOffsetText;
    this.boxListText = boxListText;
  }

  public abstract void setInfo(@Nullable BoxShelveInfoDTO Info);
  public abstract void setIndex(@Nullable int Index);
  public abstract void setViewModel(@Nullable BoxShelveViewModel ViewModel);

  /**
   * Inflates R.layout.item_box_shelve_info with DataBindingUtil's default component, attaching to
   * root only when attachToRoot is true.
   */
  public static ItemBoxShelveInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBoxShelveInfoBinding>inflateInternal(inflater, R.layout.item_box_shelve_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the caller must place the returned view itself.
   */
  public static ItemBoxShelveInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_box_shelve_info.
   */
  public static ItemBoxShelveInfoBinding bind(View view) {
    return (ItemBoxShelveInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_box_shelve_info);
  }
}
