/*
 * Describes one row of the item_quick_stock_out_one layout as typed view handles plus three
 * bindable variables: goods info, index and view model. The views arrive once through the
 * protected constructor and stay fixed. The variables change only through abstract setters that a
 * concrete subclass implements and turns into view updates. A row is obtained either by inflating
 * the layout fresh or by binding a view already inflated from it.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.TransferGoodsInfo;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemQuickStockOutOneBinding extends ViewDataBinding {
  /**
   * The handles are final and set only by the constructor, so a recycled row keeps the same
   * widgets and only the bound variables change between items.
   */
  public final ImageView clearIcon;
  public final ImageView goodsImage;
  public final ClearEditView goodsNumEdit;
  public final TextView positionText;
  public final TextView stockNumText;
  public final TextView availableNumText;
  public final TextView boundView18;
  public final TextView batchNoText;
  public final TextView batchLabel;
  public final TextView expireDateText;
  public final TextView expireDateLabel;
  public final AutoAdaptTextView goodsNameText;
  public final TextView boundView21;
  public final TextView boundView17;
  public final TextView boundView16;
  public final TextView boundView20;
  public final TextView unitRatioText;
  public final TextView boundView19;
  public final ClearEditView unitNumEdit;
  /**
   * Protected and bindable, so the subclass can read them during its binding pass; outside code
   * changes them only through the setters below.
   */
  @Bindable protected TransferGoodsInfo goodsInfo;
  @Bindable protected int index;
  @Bindable protected NewQuickStockOutViewModel viewModel;

  /**
   * Each view argument is stored in the field at the same position, so a subclass that passed two
   * views of the same type in swapped order would wire them to the wrong fields with no error.
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  protected ItemQuickStockOutOneBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearIcon, ImageView goodsImage, ClearEditView goodsNumEdit, TextView positionText, TextView stockNumText, TextView availableNumText, TextView boundView18, TextView batchNoText, TextView batchLabel, TextView expireDateText, TextView expireDateLabel, AutoAdaptTextView goodsNameText, TextView boundView21, TextView boundView17, TextView boundView16, TextView boundView20, TextView unitRatioText, TextView boundView19, ClearEditView unitNumEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.goodsImage = goodsImage;
    this.goodsNumEdit = goodsNumEdit;
    this.positionText = positionText;
    this.stockNumText = stockNumText;
    this.availableNumText = availableNumText;
    this.boundView18 = boundView18;
    this.batchNoText = batchNoText;
    this.batchLabel = batchLabel;
    this.expireDateText = expireDateText;
    this.expireDateLabel = expireDateLabel;
    this.goodsNameText = goodsNameText;
    this.boundView21 = boundView21;
    this.boundView17 = boundView17;
    this.boundView16 = boundView16;
    this.boundView20 = boundView20;
    this.unitRatioText = unitRatioText;
    this.boundView19 = boundView19;
    this.unitNumEdit = unitNumEdit;
  }

  public abstract void setGoodsInfo(@Nullable TransferGoodsInfo GoodsInfo);
  public abstract void setIndex(@Nullable int Index);
  public abstract void setViewModel(@Nullable NewQuickStockOutViewModel ViewModel);

  public static ItemQuickStockOutOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuickStockOutOneBinding>inflateInternal(inflater, R.layout.item_quick_stock_out_one, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root gets no layout parameters until some container adds it.
   */
  public static ItemQuickStockOutOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemQuickStockOutOneBinding bind(View view) {
    return (ItemQuickStockOutOneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quick_stock_out_one);
  }
}
