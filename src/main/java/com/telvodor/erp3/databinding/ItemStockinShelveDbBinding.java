/*
 * Gives typed access to the item_stockin_shelve_db row layout as one object. Each view with an id
 * is kept in a public final field. Two nullable variables, a PurchaseGoodDetail and a
 * PurchaseStockinShelveViewModel, are declared through abstract setters that a concrete subclass
 * implements. An instance comes from one of the static inflate methods, which inflate the layout
 * through ViewDataBinding with the default binding component, or from bind, which attaches to a
 * view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemStockinShelveDbBinding extends ViewDataBinding {
    /**
     * Bindable position variable. It is protected and no setter for it is declared in this class.
     */
    @Bindable
    protected Integer mPosition;
  /**
   * The three ClearEditView fields are the row's editable inputs. Like every view field here, each
   * is handed in by the subclass constructor and never reassigned.
   */
  public final ClearEditView stockinNumEdit;
  public final ClearEditView numEdit;
  public final ClearEditView positionEdit;
  public final ImageView deleteIcon;
  public final ImageView goodsImage;
  public final LinearLayout changeLayout;
  public final LinearLayout backgroundLayout;
  public final LinearLayout changeTipLayout;
  public final LinearLayout leftLayout;
  public final LinearLayout tipLayoutA;
  public final LinearLayout tipLayoutB;
  public final LinearLayout sectionLayout;
  public final RelativeLayout hintText;
  /**
   * A nested RecyclerView inside the row. It shows nothing until an adapter and a layout manager
   * are set on it.
   */
  public final RecyclerView positionList;
  public final TextView infoText;
  public final TextView positionNoText;
  public final TextView expectNumText;
  public final TextView numText;
  public final TextView stockText;
  public final TextView boundView20;
  public final TextView boundView7;
  @Bindable protected PurchaseGoodDetail mGoodDetail;
  @Bindable protected PurchaseStockinShelveViewModel mViewModel;

  /**
   * Passes the component, the root and the observable field count to ViewDataBinding, then stores
   * each view in the field of the same name. Callers must supply the views in exactly this
   * parameter order.
   */
  protected ItemStockinShelveDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditView stockinNumEdit, ClearEditView numEdit, ClearEditView positionEdit, ImageView deleteIcon, ImageView goodsImage, LinearLayout changeLayout, LinearLayout backgroundLayout, LinearLayout changeTipLayout, LinearLayout leftLayout, LinearLayout tipLayoutA, LinearLayout tipLayoutB, LinearLayout sectionLayout, RelativeLayout hintText, RecyclerView positionList, TextView infoText, TextView positionNoText, TextView expectNumText, TextView numText, TextView stockText, TextView boundView20, TextView boundView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stockinNumEdit = stockinNumEdit;
    this.numEdit = numEdit;
    this.positionEdit = positionEdit;
    this.deleteIcon = deleteIcon;
    this.goodsImage = goodsImage;
    this.changeLayout = changeLayout;
    this.backgroundLayout = backgroundLayout;
    this.changeTipLayout = changeTipLayout;
    this.leftLayout = leftLayout;
    this.tipLayoutA = tipLayoutA;
    this.tipLayoutB = tipLayoutB;
    this.sectionLayout = sectionLayout;
    this.hintText = hintText;
    this.positionList = positionList;
    this.infoText = infoText;
    this.positionNoText = positionNoText;
    this.expectNumText = expectNumText;
    this.numText = numText;
    this.stockText = stockText;
    this.boundView20 = boundView20;
    this.boundView7 = boundView7;
  }

  public abstract void setGoodDetail(@Nullable PurchaseGoodDetail GoodDetail);
  public abstract void setViewModel(@Nullable PurchaseStockinShelveViewModel ViewModel);

  /**
   * With attachToRoot true the inflated row is added to root. With false, root only supplies
   * layout parameters.
   */
  public static ItemStockinShelveDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStockinShelveDbBinding>inflateInternal(inflater, R.layout.item_stockin_shelve_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root element are dropped.
   */
  public static ItemStockinShelveDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view that was inflated from item_stockin_shelve_db, using the
   * default component.
   */
  public static ItemStockinShelveDbBinding bind(View view) {
    return (ItemStockinShelveDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_stockin_shelve_db);
  }
}
