/*
 * Declares the binding type for a goods row in the step allocation flow, carrying one bindable
 * TransferGoodsInfo from StepAllocationGoodsAdapter. The constructor stores twenty-one views under
 * their layout names, and sixteen of them also under a second name, so two fields can point to one
 * view. Inflate and bind factories produce the binding for the row's layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationGoodsAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemStepAllocationGoodsBinding extends ViewDataBinding {
    /**
     * Second names for views that also have a layout-named field below. Each is set from a
     * constructor parameter, for example stockText from tvBatchNo and quantityEdit from etQty, so
     * a change made through either field shows on the same view.
     */
    public final ImageView actionButton;
    public final LinearLayout increaseButton;
    public final LinearLayout itemContainer;
    public final LinearLayout positionLabel;
    public final LinearLayout primaryDetail;
    public final TextView brandText;
    public final TextView goodsInfoText;
    public final TextView positionNoText;
    public final TextView positionText;
    public final ClearEditView quantityEdit;
    /**
     * quantityLabel points to layStatus and unitRatioLayout points to tvProductDate; check the
     * constructor's mapping before changing either name.
     */
    public final TextView quantityLabel;
    public final TextView stockText;
    public final TextView unitRatioText;
    public final TextView primaryRow;
    public final TextView secondaryRow;
    public final TextView unitRatioLayout;
  /**
   * Fields named after the layout ids, one per constructor parameter. divider, checkbox,
   * tvCurStatus, layProductDate and tvQuickRadixUnit have no second name.
   */
  public final ImageView tvSupplyLevel;
  public final RelativeLayout divider;
  public final LinearLayout tvExpireDate;
  public final LinearLayout checkbox;
  public final LinearLayout tvCurStatus;
  public final LinearLayout layLocation;
  public final LinearLayout laySupplyLevel;
  public final LinearLayout contentWrapper;
  public final TextView tvStatus;
  public final TextView tvLocation;
  public final TextView tvSCId;
  public final ClearEditView etQty;
  public final TextView tvZone;
  public final TextView layProductDate;
  public final TextView layStatus;
  public final TextView tvQuickRadixUnit;
  public final TextView tvBatchNo;
  public final TextView layExpireDate;
  public final TextView layZone;
  public final TextView layBatchNo;
  public final TextView tvProductDate;
  /**
   * Starts null until setTransferInfo runs.
   */
  @Bindable protected StepAllocationGoodsAdapter.TransferGoodsInfo mTransferInfo;

  /**
   * Parameter types decide which second names can take them: tvSupplyLevel is an ImageView and so
   * fills actionButton, while LinearLayout parameters such as tvExpireDate fill LinearLayout
   * fields such as increaseButton.
   */
  protected ItemStepAllocationGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tvSupplyLevel, RelativeLayout divider, LinearLayout tvExpireDate, LinearLayout checkbox, LinearLayout tvCurStatus, LinearLayout layLocation, LinearLayout laySupplyLevel, LinearLayout contentWrapper, TextView tvStatus, TextView tvLocation, TextView tvSCId, ClearEditView etQty, TextView tvZone, TextView layProductDate, TextView layStatus, TextView tvQuickRadixUnit, TextView tvBatchNo, TextView layExpireDate, TextView layZone, TextView layBatchNo, TextView tvProductDate) {
    super(_bindingComponent, _root, _localFieldCount);
        // The second names are assigned first and the layout names after. Both read the same
        // parameters, so the order does not change what either field holds.
        this.actionButton = tvSupplyLevel;
        this.increaseButton = tvExpireDate;
        this.itemContainer = layLocation;
        this.positionLabel = laySupplyLevel;
        this.primaryDetail = contentWrapper;
        this.brandText = tvStatus;
        this.goodsInfoText = tvLocation;
        this.positionNoText = tvSCId;
        this.positionText = tvZone;
        this.quantityEdit = etQty;
        this.quantityLabel = layStatus;
        this.stockText = tvBatchNo;
        this.unitRatioText = layExpireDate;
        this.primaryRow = layZone;
        this.secondaryRow = layBatchNo;
        this.unitRatioLayout = tvProductDate;
    this.tvSupplyLevel = tvSupplyLevel;
    this.divider = divider;
    this.tvExpireDate = tvExpireDate;
    this.checkbox = checkbox;
    this.tvCurStatus = tvCurStatus;
    this.layLocation = layLocation;
    this.laySupplyLevel = laySupplyLevel;
    this.contentWrapper = contentWrapper;
    this.tvStatus = tvStatus;
    this.tvLocation = tvLocation;
    this.tvSCId = tvSCId;
    this.etQty = etQty;
    this.tvZone = tvZone;
    this.layProductDate = layProductDate;
    this.layStatus = layStatus;
    this.tvQuickRadixUnit = tvQuickRadixUnit;
    this.tvBatchNo = tvBatchNo;
    this.layExpireDate = layExpireDate;
    this.layZone = layZone;
    this.layBatchNo = layBatchNo;
    this.tvProductDate = tvProductDate;
  }

  public abstract void setTransferInfo(@Nullable StepAllocationGoodsAdapter.TransferGoodsInfo TransferInfo);

  public static ItemStepAllocationGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStepAllocationGoodsBinding>inflateInternal(inflater, R.layout.item_step_allocation_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStepAllocationGoodsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemStepAllocationGoodsBinding bind(View view) {
    // Returns the binding for a view already inflated from item_step_allocation_goods.
    return (ItemStepAllocationGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_step_allocation_goods);
  }
}
