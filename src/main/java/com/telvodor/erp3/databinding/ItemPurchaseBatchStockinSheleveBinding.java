/*
 * Binds one batch row of the purchase stock-in "more batch shelve" screen, backed by the layout
 * item_purchase_batch_stockin_sheleve. The row shows batch number, dates, serial number and shelve
 * figures. It also holds editable position, box count and position count fields, plus a normal
 * area and change areas as separate containers. A caller inflates or binds the row, then supplies
 * a PurchaseBatchDetail and a PurchaseStockinMoreBatchShelveViewModel through the abstract
 * setters. mIndex is a third bindable input for the layout's expressions.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;

public abstract class ItemPurchaseBatchStockinSheleveBinding extends ViewDataBinding {
    /**
     * Boxed Integer index, so it is null rather than 0 until assigned. Any unboxing of it must
     * happen after a value is set.
     */
    @Bindable
    protected java.lang.Integer mIndex;
  /**
   * The three ClearEditView fields are the row's only editable inputs. All the other views display
   * text or group other views.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView etPositionCount;
  public final com.telvodor.erp3.ui.widget.ClearEditView etBoxCount;
  public final com.telvodor.erp3.ui.widget.ClearEditView etPosition;
  public final android.widget.ImageView ivCheck;
  public final android.widget.ImageView ivScan;
  public final android.widget.ImageView ivStockin;
  public final android.widget.ImageView ivUpdate;
  public final android.widget.LinearLayout llChangeArea;
  /**
   * ivScanPosition is declared as a LinearLayout, not an ImageView, so it is a container despite
   * its prefix.
   */
  public final android.widget.LinearLayout ivScanPosition;
  /**
   * rlNormalArea is the only RelativeLayout here. llChangeArea and llChangeExtra are separate
   * LinearLayouts, so showing one area does not hide the others unless code does so explicitly.
   */
  public final android.widget.RelativeLayout rlNormalArea;
  public final android.widget.LinearLayout llChangeExtra;
  public final android.widget.LinearLayout llShelveCount;
  public final android.widget.LinearLayout llBatchShelve;
  public final android.widget.TextView tvBatchNo;
  public final android.widget.TextView tvExpireDate;
  public final android.widget.TextView tvProduceDate;
  public final android.widget.TextView tvSerialNo;
  public final android.widget.TextView tvShelveLine;
  public final android.widget.TextView tvShelveCount;
  @Bindable protected com.telvodor.erp3.api.dto.PurchaseBatchDetail mBatchDetail;
  @Bindable protected PurchaseStockinMoreBatchShelveViewModel mViewModel;

  /**
   * Stores 19 views in parameter order. The three ClearEditViews lead the list and must keep their
   * order, since swapping etPosition with a count field would compile without error.
   */
  protected ItemPurchaseBatchStockinSheleveBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.ClearEditView etPositionCount, com.telvodor.erp3.ui.widget.ClearEditView etBoxCount, com.telvodor.erp3.ui.widget.ClearEditView etPosition, android.widget.ImageView ivCheck, android.widget.ImageView ivScan, android.widget.ImageView ivStockin, android.widget.ImageView ivUpdate, android.widget.LinearLayout llChangeArea, android.widget.LinearLayout ivScanPosition, android.widget.RelativeLayout rlNormalArea, android.widget.LinearLayout llChangeExtra, android.widget.LinearLayout llShelveCount, android.widget.LinearLayout llBatchShelve, android.widget.TextView tvBatchNo, android.widget.TextView tvExpireDate, android.widget.TextView tvProduceDate, android.widget.TextView tvSerialNo, android.widget.TextView tvShelveLine, android.widget.TextView tvShelveCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPositionCount = etPositionCount;
    this.etBoxCount = etBoxCount;
    this.etPosition = etPosition;
    this.ivCheck = ivCheck;
    this.ivScan = ivScan;
    this.ivStockin = ivStockin;
    this.ivUpdate = ivUpdate;
    this.llChangeArea = llChangeArea;
    this.ivScanPosition = ivScanPosition;
    this.rlNormalArea = rlNormalArea;
    this.llChangeExtra = llChangeExtra;
    this.llShelveCount = llShelveCount;
    this.llBatchShelve = llBatchShelve;
    this.tvBatchNo = tvBatchNo;
    this.tvExpireDate = tvExpireDate;
    this.tvProduceDate = tvProduceDate;
    this.tvSerialNo = tvSerialNo;
    this.tvShelveLine = tvShelveLine;
    this.tvShelveCount = tvShelveCount;
  }

  /**
   * Abstract setters for the row's data and screen model. Null is accepted for both, as annotated.
   */
  public abstract void setBatchDetail(@Nullable com.telvodor.erp3.api.dto.PurchaseBatchDetail BatchDetail);
  public abstract void setViewModel(@Nullable PurchaseStockinMoreBatchShelveViewModel ViewModel);

  /**
   * attachToRoot true adds the row to root immediately. False uses root only for layout
   * parameters.
   */
  public static ItemPurchaseBatchStockinSheleveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPurchaseBatchStockinSheleveBinding>inflateInternal(inflater, R.layout.item_purchase_batch_stockin_sheleve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the top view's layout_ attributes.
   */
  public static ItemPurchaseBatchStockinSheleveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that already contains this layout. The cast relies on that view having been built
   * from item_purchase_batch_stockin_sheleve.
   */
  public static ItemPurchaseBatchStockinSheleveBinding bind(View view) {
    return (ItemPurchaseBatchStockinSheleveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_purchase_batch_stockin_sheleve);
  }
}
