/*
 * Exposes the views of one step stock-in goods row and three bound variables: the row position,
 * its goods info and the step stock-in view model. The views cover the goods name, status, batch,
 * expire and produce dates, position, unit ratio, quantity input and remark. A subclass implements
 * the three setters and the binding. Callers create instances through inflate or bind, which both
 * use the default data binding component with R.layout.item_step_stockin_layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInViewModel;

public abstract class ItemStepStockinLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView textGoodsName;
  public final android.widget.ImageView imageLeftOne;
  public final android.widget.ImageView layoutLeftOne;
  public final android.widget.ImageView imageExpand;
  public final android.widget.ImageView imageSelect;
  public final android.widget.LinearLayout layoutStatus;
  public final android.widget.LinearLayout boundView21;
  public final android.widget.LinearLayout layoutGoodsBatch;
  public final android.widget.LinearLayout layoutExpire;
  public final android.widget.LinearLayout boundView19;
  public final android.widget.LinearLayout layoutPrimary;
  /**
   * The quantity and remark fields are typed as the app's own edit widgets, so callers reach their
   * methods without a cast.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView inputNum;
  public final com.telvodor.erp3.ui.widget.ContainsEmojiEditText textRemark;
  public final android.widget.RelativeLayout layoutSecondary;
  public final android.widget.RelativeLayout layoutAssistUnit;
  public final android.widget.TextView boundView23;
  public final android.widget.TextView textPositionNo;
  public final android.widget.TextView textBatchNo;
  public final android.widget.TextView textExpireDate;
  public final android.widget.TextView textProduceDate;
  public final android.widget.TextView boundView22;
  public final android.widget.TextView boundView20;
  public final android.widget.TextView textUnitRatio;
  public final android.widget.TextView boundView24;
  /**
   * Boxed, so setPosition can pass null as well as an index; the subclass reads it together with
   * goodsInfo and viewModel when it binds.
   */
  @Bindable protected java.lang.Integer position;
  @Bindable protected StockInGoodsInfo goodsInfo;
  @Bindable protected StepStockInViewModel viewModel;

  /**
   * Only a subclass calls this, handing in the views in parameter order; each reference is stored
   * once and never reassigned.
   */
  protected ItemStepStockinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textGoodsName, android.widget.ImageView imageLeftOne, android.widget.ImageView layoutLeftOne, android.widget.ImageView imageExpand, android.widget.ImageView imageSelect, android.widget.LinearLayout layoutStatus, android.widget.LinearLayout boundView21, android.widget.LinearLayout layoutGoodsBatch, android.widget.LinearLayout layoutExpire, android.widget.LinearLayout boundView19, android.widget.LinearLayout layoutPrimary, com.telvodor.erp3.ui.widget.ClearEditView inputNum, com.telvodor.erp3.ui.widget.ContainsEmojiEditText textRemark, android.widget.RelativeLayout layoutSecondary, android.widget.RelativeLayout layoutAssistUnit, android.widget.TextView boundView23, android.widget.TextView textPositionNo, android.widget.TextView textBatchNo, android.widget.TextView textExpireDate, android.widget.TextView textProduceDate, android.widget.TextView boundView22, android.widget.TextView boundView20, android.widget.TextView textUnitRatio, android.widget.TextView boundView24) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textGoodsName = textGoodsName;
    this.imageLeftOne = imageLeftOne;
    this.layoutLeftOne = layoutLeftOne;
    this.imageExpand = imageExpand;
    this.imageSelect = imageSelect;
    this.layoutStatus = layoutStatus;
    this.boundView21 = boundView21;
    this.layoutGoodsBatch = layoutGoodsBatch;
    this.layoutExpire = layoutExpire;
    this.boundView19 = boundView19;
    this.layoutPrimary = layoutPrimary;
    this.inputNum = inputNum;
    this.textRemark = textRemark;
    this.layoutSecondary = layoutSecondary;
    this.layoutAssistUnit = layoutAssistUnit;
    this.boundView23 = boundView23;
    this.textPositionNo = textPositionNo;
    this.textBatchNo = textBatchNo;
    this.textExpireDate = textExpireDate;
    this.textProduceDate = textProduceDate;
    this.boundView22 = boundView22;
    this.boundView20 = boundView20;
    this.textUnitRatio = textUnitRatio;
    this.boundView24 = boundView24;
  }

  /**
   * Implemented by a subclass; each of the three setters accepts null.
   */
  public abstract void setPosition(@Nullable java.lang.Integer Position);
  public abstract void setGoodsInfo(@Nullable StockInGoodsInfo GoodsInfo);
  public abstract void setViewModel(@Nullable StepStockInViewModel ViewModel);

  /**
   * Inflates the row layout under root; with attachToRoot false the root only lends layout
   * parameters and the caller attaches the view.
   */
  public static ItemStepStockinLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStepStockinLayoutBinding>inflateInternal(inflater, R.layout.item_step_stockin_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the returned root view has no layout parameters from a container
   * until the caller adds it.
   */
  public static ItemStepStockinLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout; the cast relies on the layout id selecting
   * this binding type.
   */
  public static ItemStepStockinLayoutBinding bind(View view) {
    return (ItemStepStockinLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_step_stockin_layout);
  }
}
