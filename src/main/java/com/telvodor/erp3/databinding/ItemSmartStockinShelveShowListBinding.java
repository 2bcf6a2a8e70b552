/*
 * Declares the binding type for a purchase goods row in the smart shelve show list. It holds
 * twenty-two views, a boxed position, a PurchaseGoodDetail and the list's view model. The concrete
 * binding fills in the abstract setters for detail and view model, and inflate and bind produce
 * that binding for the row's layout.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListViewModel;

public abstract class ItemSmartStockinShelveShowListBinding extends ViewDataBinding {
    /**
     * A boxed Integer rather than an int, so it starts null and may be null, unlike the int index
     * of the other row bindings. Unboxing it without a check throws NullPointerException.
     */
    @Bindable
    protected Integer mPosition;
  /**
   * A ConstraintLayout Barrier holds no content; it only gives other constrained views an edge to
   * align to, based on the views it references.
   */
  public final Barrier barrier;
  public final ImageView imageView;
  public final ConstraintLayout rootLayout;
  public final LinearLayout layoutBatchNo;
  public final LinearLayout layoutExpire;
  /**
   * boundView16 to boundView20 and boundView22 carry numbers instead of names. Use them as they
   * stand, and keep them in their place in the constructor's parameter order.
   */
  public final LinearLayout boundView17;
  public final LinearLayout boundView20;
  public final LinearLayout layoutPrint;
  public final LinearLayout boundView19;
  public final LinearLayout boundView18;
  public final LinearLayout boundView16;
  public final TextView batchNoText;
  public final TextView actionView;
  public final TextView secondaryActionView;
  public final TextView expireDateText;
  public final TextView goodsInfoText;
  public final TextView positionNoText;
  public final TextView numText;
  public final TextView printButtonLayout;
  public final TextView providerNameText;
  public final TextView numberText;
  /**
   * Typed as a plain View, so only generic View calls, such as setVisibility, work on it without a
   * cast.
   */
  public final View boundView22;
  @Bindable protected PurchaseGoodDetail mDetail;
  @Bindable protected SmartPurchaseShelveShowListViewModel mViewModel;

  protected ItemSmartStockinShelveShowListBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView imageView, ConstraintLayout rootLayout, LinearLayout layoutBatchNo, LinearLayout layoutExpire, LinearLayout boundView17, LinearLayout boundView20, LinearLayout layoutPrint, LinearLayout boundView19, LinearLayout boundView18, LinearLayout boundView16, TextView batchNoText, TextView actionView, TextView secondaryActionView, TextView expireDateText, TextView goodsInfoText, TextView positionNoText, TextView numText, TextView printButtonLayout, TextView providerNameText, TextView numberText, View boundView22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.layoutBatchNo = layoutBatchNo;
    this.layoutExpire = layoutExpire;
    this.boundView17 = boundView17;
    this.boundView20 = boundView20;
    this.layoutPrint = layoutPrint;
    this.boundView19 = boundView19;
    this.boundView18 = boundView18;
    this.boundView16 = boundView16;
    this.batchNoText = batchNoText;
    this.actionView = actionView;
    this.secondaryActionView = secondaryActionView;
    this.expireDateText = expireDateText;
    this.goodsInfoText = goodsInfoText;
    this.positionNoText = positionNoText;
    this.numText = numText;
    this.printButtonLayout = printButtonLayout;
    this.providerNameText = providerNameText;
    this.numberText = numberText;
    this.boundView22 = boundView22;
  }

  public abstract void setDetail(@Nullable PurchaseGoodDetail Detail);
  public abstract void setViewModel(@Nullable SmartPurchaseShelveShowListViewModel ViewModel);

  public static ItemSmartStockinShelveShowListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root gets the new view or only
    // lends its layout params.
    return ViewDataBinding.<ItemSmartStockinShelveShowListBinding>inflateInternal(inflater, R.layout.item_smart_stockin_shelve_show_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSmartStockinShelveShowListBinding inflate(LayoutInflater inflater) {
    // Shortcut with a null root and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemSmartStockinShelveShowListBinding bind(View view) {
    // Returns the binding for a view already inflated from item_smart_stockin_shelve_show_list.
    return (ItemSmartStockinShelveShowListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_smart_stockin_shelve_show_list);
  }
}
