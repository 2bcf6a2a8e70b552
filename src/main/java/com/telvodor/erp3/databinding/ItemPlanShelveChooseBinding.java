/*
 * Abstract binding for a planned-shelving choose row: it holds the bindable view model, the goods
 * detail and the row's index. It also holds public references to seven of the row's views. The
 * constructor receives ten views but keeps only seven of them; layoutText, layoutTextNum and
 * hiddenText are not stored, so a subclass that needs them must keep its own references.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public abstract class ItemPlanShelveChooseBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
        protected PlanShelveChooseViewModel mViewModel;
    @Bindable
        protected ShelveGoodsDetail mGoodsDetail;
    /**
     * This is the row's position. The subclass uses it to pick this row's controller and number
     * from the state and to tell the state which row to delete or clear.
     */
    @Bindable
        protected int mIndex;
    @NonNull
    public final AutoHideXClearEditView inputView;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout hiddenLayout;
    @NonNull
    public final AutoAdaptTextView contentText;
    @NonNull
    public final TextView numText;
  /**
   * The argument order must match the order in which the subclass casts its bindings array
   * entries.
   */
  protected ItemPlanShelveChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AutoHideXClearEditView inputView, ImageView deleteIcon, ImageView goodsImage, RelativeLayout container
    , LinearLayout layoutText, LinearLayout layoutTextNum, LinearLayout hiddenLayout, AutoAdaptTextView contentText
    , TextView hiddenText, TextView numText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputView = inputView;
        this.deleteIcon = deleteIcon;
        this.goodsImage = goodsImage;
        this.container = container;
        this.hiddenLayout = hiddenLayout;
        this.contentText = contentText;
        this.numText = numText;
  }
}
