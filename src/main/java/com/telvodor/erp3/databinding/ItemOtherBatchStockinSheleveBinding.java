/*
 * Declares the data-binding base for one batch row of the item_other_batch_stockin_sheleve layout.
 * It holds final references to three ClearEditView inputs, four ImageView icons, six layout
 * containers and six text views, plus bindable slots for a PurchaseBatchDetail, an
 * OtherStockinMoreBatchShelveViewModel and an index. A concrete subclass implements the setters
 * and writes the bound data into these views. Callers create the row through inflate, or wrap an
 * already inflated view through bind, and then supply the batch detail and view model.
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

public abstract class ItemOtherBatchStockinSheleveBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Integer mIndex;
  public final com.telvodor.erp3.ui.widget.ClearEditView boxEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView changeEdit;
  public final com.telvodor.erp3.ui.widget.ClearEditView kuweiEdit;
  public final android.widget.ImageView more;
  public final android.widget.ImageView moreAddBatchView;
  public final android.widget.ImageView moreBatchEntryView;
  public final android.widget.ImageView moreDelBatchView;
  public final android.widget.LinearLayout other4;
  public final android.widget.LinearLayout moreBody;
  public final android.widget.RelativeLayout other51;
  public final android.widget.LinearLayout other52;
  public final android.widget.LinearLayout otherSnScanIcon;
  public final android.widget.LinearLayout otherSnScan;
  public final android.widget.TextView other6Value;
  public final android.widget.TextView other7Value;
  public final android.widget.TextView other8Value;
  public final android.widget.TextView otherRfidShelve;
  public final android.widget.TextView otherSnText;
  public final android.widget.TextView stockinText;
  /**
   * Both data slots are protected and stay null until a setter runs; the concrete subclass reads
   * them when it refreshes the views.
   */
  @Bindable protected com.telvodor.erp3.api.dto.PurchaseBatchDetail mBatchDetail;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel mViewModel;

  /**
   * Each of the nineteen view parameters is stored in the same-named field, so a subclass must
   * pass them in this exact order; swapping two views of the same type would still compile but
   * would bind data to the wrong widget.
   */
  protected ItemOtherBatchStockinSheleveBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.ClearEditView boxEdit, com.telvodor.erp3.ui.widget.ClearEditView changeEdit, com.telvodor.erp3.ui.widget.ClearEditView kuweiEdit, android.widget.ImageView more, android.widget.ImageView moreAddBatchView, android.widget.ImageView moreBatchEntryView, android.widget.ImageView moreDelBatchView, android.widget.LinearLayout other4, android.widget.LinearLayout moreBody, android.widget.RelativeLayout other51, android.widget.LinearLayout other52, android.widget.LinearLayout otherSnScanIcon, android.widget.LinearLayout otherSnScan, android.widget.TextView other6Value, android.widget.TextView other7Value, android.widget.TextView other8Value, android.widget.TextView otherRfidShelve, android.widget.TextView otherSnText, android.widget.TextView stockinText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxEdit = boxEdit;
    this.changeEdit = changeEdit;
    this.kuweiEdit = kuweiEdit;
    this.more = more;
    this.moreAddBatchView = moreAddBatchView;
    this.moreBatchEntryView = moreBatchEntryView;
    this.moreDelBatchView = moreDelBatchView;
    this.other4 = other4;
    this.moreBody = moreBody;
    this.other51 = other51;
    this.other52 = other52;
    this.otherSnScanIcon = otherSnScanIcon;
    this.otherSnScan = otherSnScan;
    this.other6Value = other6Value;
    this.other7Value = other7Value;
    this.other8Value = other8Value;
    this.otherRfidShelve = otherRfidShelve;
    this.otherSnText = otherSnText;
    this.stockinText = stockinText;
  }

  /**
   * Declared abstract so that code holding only this base type can pass data without knowing the
   * concrete class; both setters accept null.
   */
  public abstract void setBatchDetail(@Nullable com.telvodor.erp3.api.dto.PurchaseBatchDetail BatchDetail);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel ViewModel);

  /**
   * Inflates with the default binding component; a RecyclerView adapter passes false for
   * attachToRoot because the list attaches rows itself.
   */
  public static ItemOtherBatchStockinSheleveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOtherBatchStockinSheleveBinding>inflateInternal(inflater, R.layout.item_other_batch_stockin_sheleve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives a detached row with no parent, so the row receives no layout parameters from a container
   * until it is added to one.
   */
  public static ItemOtherBatchStockinSheleveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view inflated from item_other_batch_stockin_sheleve, since the layout id
   * selects the binding class the library builds.
   */
  public static ItemOtherBatchStockinSheleveBinding bind(View view) {
    return (ItemOtherBatchStockinSheleveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_other_batch_stockin_sheleve);
  }
}
