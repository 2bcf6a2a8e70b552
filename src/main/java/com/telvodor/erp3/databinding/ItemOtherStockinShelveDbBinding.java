/*
 * Declares the data-binding base for one goods row with its shelving inputs. It holds final
 * references to three ClearEditView inputs, the action and goods images, eight layout containers,
 * a nested RecyclerView of positions and seven text views for info and counts, plus bindable slots
 * for a StockinGoodsDetail, an item index and an OtherStockinShelveViewModel. A concrete subclass
 * implements the three setters and writes these values into the views. Callers create a row with
 * inflate from item_other_stockin_shelve_db, or wrap an inflated view with bind.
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
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemOtherStockinShelveDbBinding extends ViewDataBinding {
  public final ClearEditView stockinNumEdit;
  public final ClearEditView boxNumEdit;
  public final ClearEditView positionEdit;
  public final ImageView itemActionImage;
  public final ImageView goodsImage;
  public final LinearLayout changeInfoLayout;
  public final LinearLayout itemLayout;
  public final LinearLayout changeEditLayout;
  public final LinearLayout firstItemLayout;
  public final LinearLayout otherItemLayout;
  public final LinearLayout btnLess;
  public final LinearLayout otherItemDetailLayout;
  public final RelativeLayout unchangedLayout;
  /**
   * The row carries its own RecyclerView; the binding only exposes it, so whoever fills the row
   * must give it a layout manager and an adapter before it shows anything.
   */
  public final RecyclerView positionRecycler;
  public final TextView goodsInfoText;
  public final TextView positionText;
  public final TextView expectNumText;
  public final TextView sumNumText;
  public final TextView snText;
  public final TextView imgBtnBuildPack;
  public final TextView totalNumText;
  /**
   * Unlike the m-prefixed slots of the other bindings here, these fields use the plain variable
   * names; each starts null and is read by the concrete subclass when it refreshes.
   */
  @Bindable protected com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail goodsDetail;
  /**
   * Boxed, so it stays null until setItemIndex is called.
   */
  @Bindable protected Integer itemIndex;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel viewModel;

  /**
   * Twenty-one views are stored in parameter order, so a subclass must pass them in exactly this
   * order; several share a type, so a swapped argument would compile and bind to the wrong widget.
   */
  protected ItemOtherStockinShelveDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditView stockinNumEdit, ClearEditView boxNumEdit, ClearEditView positionEdit, ImageView itemActionImage, ImageView goodsImage, LinearLayout changeInfoLayout, LinearLayout itemLayout, LinearLayout changeEditLayout, LinearLayout firstItemLayout, LinearLayout otherItemLayout, LinearLayout btnLess, LinearLayout otherItemDetailLayout, RelativeLayout unchangedLayout, RecyclerView positionRecycler, TextView goodsInfoText, TextView positionText, TextView expectNumText, TextView sumNumText, TextView snText, TextView imgBtnBuildPack, TextView totalNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stockinNumEdit = stockinNumEdit;
    this.boxNumEdit = boxNumEdit;
    this.positionEdit = positionEdit;
    this.itemActionImage = itemActionImage;
    this.goodsImage = goodsImage;
    this.changeInfoLayout = changeInfoLayout;
    this.itemLayout = itemLayout;
    this.changeEditLayout = changeEditLayout;
    this.firstItemLayout = firstItemLayout;
    this.otherItemLayout = otherItemLayout;
    this.btnLess = btnLess;
    this.otherItemDetailLayout = otherItemDetailLayout;
    this.unchangedLayout = unchangedLayout;
    this.positionRecycler = positionRecycler;
    this.goodsInfoText = goodsInfoText;
    this.positionText = positionText;
    this.expectNumText = expectNumText;
    this.sumNumText = sumNumText;
    this.snText = snText;
    this.imgBtnBuildPack = imgBtnBuildPack;
    this.totalNumText = totalNumText;
  }

  public abstract void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail);
  /**
   * The index is set apart from the goods detail, so a row reused for another item needs both
   * setters called again, or it keeps the old index.
   */
  public abstract void setItemIndex(@Nullable Integer ItemIndex);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel ViewModel);

  /**
   * Builds the row from item_other_stockin_shelve_db with the default binding component;
   * attachToRoot false lets a list attach the row itself.
   */
  public static ItemOtherStockinShelveDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOtherStockinShelveDbBinding>inflateInternal(inflater, R.layout.item_other_stockin_shelve_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOtherStockinShelveDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps views already inflated from item_other_stockin_shelve_db; the layout id picks the
   * binding class.
   */
  public static ItemOtherStockinShelveDbBinding bind(View view) {
    return (ItemOtherStockinShelveDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_other_stockin_shelve_db);
  }
}
