/*
 * Holds the views and variables of a goods row on the smart return order page. The constructor
 * hands in thirty views, and there are three bindable variables: the row's index, a ReturnGoods
 * item and the page's view model. The class declares setters for the goods and the view model and
 * gives inflate and bind factories for the row's layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemSmartReturnOrderGoodsBinding extends ViewDataBinding {
    /**
     * An int with a BR id, so it reads 0 until it is assigned.
     */
    @Bindable
    protected int mIndex;
  /**
   * Four ClearEditView inputs. Because they are final and passed by position to the constructor,
   * adding or removing one means changing the constructor's parameter list to match.
   */
  public final ClearEditView defectPositionEdit;
  public final ClearEditView goodsPositionEdit;
  public final ClearEditView defectNumEdit;
  public final ClearEditView numEdit;
  public final ImageView goodsImage;
  public final LinearLayout positionLayout;
  /**
   * Click areas come in three view types, RelativeLayout, LinearLayout and TextView. Code that
   * casts them or sets their layout params must use the declared type of each field.
   */
  public final RelativeLayout recvClickArea;
  public final LinearLayout refundClickArea;
  public final RelativeLayout snClickArea;
  public final RelativeLayout defectLayout;
  public final LinearLayout refundPositionLayout;
  public final LinearLayout batchLayout;
  public final LinearLayout refundOrderNumLayout;
  public final LinearLayout mismatchLayout;
  public final LinearLayout rowLayout;
  public final LinearLayout showOnlyPositionLayout;
  public final LinearLayout expireLayout;
  /**
   * These TextViews are all distinct views even where their names are alike, such as returnNone
   * and imgReturnNone.
   */
  public final TextView imgReturnNone;
  public final TextView imgReturnExp;
  public final TextView refundNumText;
  public final TextView showGoodsClickArea;
  public final TextView returnAll;
  public final TextView setSnClickArea;
  public final TextView snWithImg;
  public final TextView returnNone;
  public final TextView returnSn;
  public final TextView searchSn;
  public final TextView lifeClickArea;
  public final TextView showGoods;
  public final TextView showPosition;
  /**
   * Both start null until setGoods and setViewModel run.
   */
  @Bindable protected ReturnGoods mGoods;
  @Bindable protected SmartReturnOrderViewModel mViewModel;

  /**
   * Parameters map one to one onto the fields in declaration order, so a new view needs a new
   * parameter in the matching slot.
   */
  protected ItemSmartReturnOrderGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditView defectPositionEdit, ClearEditView goodsPositionEdit, ClearEditView defectNumEdit, ClearEditView numEdit, ImageView goodsImage, LinearLayout positionLayout, RelativeLayout recvClickArea, LinearLayout refundClickArea, RelativeLayout snClickArea, RelativeLayout defectLayout, LinearLayout refundPositionLayout, LinearLayout batchLayout, LinearLayout refundOrderNumLayout, LinearLayout mismatchLayout, LinearLayout rowLayout, LinearLayout showOnlyPositionLayout, LinearLayout expireLayout, TextView imgReturnNone, TextView imgReturnExp, TextView refundNumText, TextView showGoodsClickArea, TextView returnAll, TextView setSnClickArea, TextView snWithImg, TextView returnNone, TextView returnSn, TextView searchSn, TextView lifeClickArea, TextView showGoods, TextView showPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defectPositionEdit = defectPositionEdit;
    this.goodsPositionEdit = goodsPositionEdit;
    this.defectNumEdit = defectNumEdit;
    this.numEdit = numEdit;
    this.goodsImage = goodsImage;
    this.positionLayout = positionLayout;
    this.recvClickArea = recvClickArea;
    this.refundClickArea = refundClickArea;
    this.snClickArea = snClickArea;
    this.defectLayout = defectLayout;
    this.refundPositionLayout = refundPositionLayout;
    this.batchLayout = batchLayout;
    this.refundOrderNumLayout = refundOrderNumLayout;
    this.mismatchLayout = mismatchLayout;
    this.rowLayout = rowLayout;
    this.showOnlyPositionLayout = showOnlyPositionLayout;
    this.expireLayout = expireLayout;
    this.imgReturnNone = imgReturnNone;
    this.imgReturnExp = imgReturnExp;
    this.refundNumText = refundNumText;
    this.showGoodsClickArea = showGoodsClickArea;
    this.returnAll = returnAll;
    this.setSnClickArea = setSnClickArea;
    this.snWithImg = snWithImg;
    this.returnNone = returnNone;
    this.returnSn = returnSn;
    this.searchSn = searchSn;
    this.lifeClickArea = lifeClickArea;
    this.showGoods = showGoods;
    this.showPosition = showPosition;
  }

  public abstract void setGoods(@Nullable ReturnGoods Goods);
  public abstract void setViewModel(@Nullable SmartReturnOrderViewModel ViewModel);

  public static ItemSmartReturnOrderGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the new view or only
    // lends its layout params.
    return ViewDataBinding.<ItemSmartReturnOrderGoodsBinding>inflateInternal(inflater, R.layout.item_smart_return_order_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSmartReturnOrderGoodsBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the caller must add the returned root view to a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemSmartReturnOrderGoodsBinding bind(View view) {
    // Wraps a view that was already inflated from item_smart_return_order_goods.
    return (ItemSmartReturnOrderGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_smart_return_order_goods);
  }
}
