/*
 * Binds the item_case_goods_more layout to a CaseGoodsData item and a CaseGoodsMoreViewModel and
 * exposes its seven views as public final fields. A subclass passes those views in order to the
 * protected constructor and implements setData and setViewModel. Instances come from the inflate
 * overloads or from bind.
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

public abstract class ItemCaseGoodsMoreBinding extends ViewDataBinding {
    /**
     * Primitive int, so it holds 0 until a value is assigned.
     */
    @Bindable
    protected int mIndex;
  /**
   * numInput is the only ClearEditView and goodsImage the only ImageView.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView numInput;
  public final android.widget.ImageView goodsImage;
  public final android.widget.LinearLayout goodsDetailLayout;
  public final android.widget.LinearLayout numInputLayout;
  /**
   * splitTv is a LinearLayout despite its tv prefix.
   */
  public final android.widget.LinearLayout splitTv;
  public final android.widget.TextView productGoodsInfo;
  public final android.widget.TextView returnNumTv;
  /**
   * mData comes from the api dto shelve package; it and mViewModel stay null until their setters
   * run.
   */
  @Bindable protected com.telvodor.erp3.api.dto.shelve.CaseGoodsData mData;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel mViewModel;

  /**
   * Views arrive in declaration order: numInput, goodsImage, three LinearLayouts, then two
   * TextViews.
   */
  protected ItemCaseGoodsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.ClearEditView numInput, android.widget.ImageView goodsImage, android.widget.LinearLayout goodsDetailLayout, android.widget.LinearLayout numInputLayout, android.widget.LinearLayout splitTv, android.widget.TextView productGoodsInfo, android.widget.TextView returnNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numInput = numInput;
    this.goodsImage = goodsImage;
    this.goodsDetailLayout = goodsDetailLayout;
    this.numInputLayout = numInputLayout;
    this.splitTv = splitTv;
    this.productGoodsInfo = productGoodsInfo;
    this.returnNumTv = returnNumTv;
  }

  public abstract void setData(@Nullable com.telvodor.erp3.api.dto.shelve.CaseGoodsData Data);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel ViewModel);

  /**
   * Inflates R.layout.item_case_goods_more with DataBindingUtil's default component; root is
   * attached only when attachToRoot is true.
   */
  public static ItemCaseGoodsMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCaseGoodsMoreBinding>inflateInternal(inflater, R.layout.item_case_goods_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, leaving the returned view without a parent.
   */
  public static ItemCaseGoodsMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_case_goods_more.
   */
  public static ItemCaseGoodsMoreBinding bind(View view) {
    return (ItemCaseGoodsMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_case_goods_more);
  }
}
