/*
 * Abstract binding for a planned-shelving goods row: it holds the bindable view model and goods
 * detail, plus references to the goods image, check layout, detail layout and number text. The
 * constructor receives six views and keeps four of them; layoutTextNum and layoutNumText are not
 * stored.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel;

public abstract class ItemPlanShelveGoodsBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
        protected PlanShelveGoodsViewModel mViewModel;
    @Bindable
        protected ShelveGoodsDetail mGoodsDetail;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView numText;
  /**
   * The argument order must match the order in which a subclass casts its bindings array entries,
   * and _localFieldCount goes to ViewDataBinding.
   */
  protected ItemPlanShelveGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView goodsImage, LinearLayout checkLayout, LinearLayout detailLayout, LinearLayout layoutTextNum
    , LinearLayout layoutNumText, TextView numText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.checkLayout = checkLayout;
        this.detailLayout = detailLayout;
        this.numText = numText;
  }
}
