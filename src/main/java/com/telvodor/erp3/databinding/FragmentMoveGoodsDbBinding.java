/*
 * Declares the fields and constructor shared by the move-goods binding: typed references to the
 * confirm button, goods list and barcode editor, plus the bindable view model that the
 * implementation subclass reads when it rebinds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentMoveGoodsDbBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView barcodeEdit;
    /**
     * btnMove and rvGoods are second names for the same confirmButton and goodsRecyclerView
     * objects, assigned in the constructor; unlike those, they carry no NonNull mark.
     */
    public final android.widget.Button btnMove;
    public final androidx.recyclerview.widget.RecyclerView rvGoods;
  @Bindable
  protected com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel mViewModel;

  protected FragmentMoveGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , android.widget.LinearLayout llTop
        , androidx.recyclerview.widget.RecyclerView goodsRecyclerView
        , com.telvodor.erp3.ui.widget.ClearEditView barcodeEdit
      ) {
    // _localFieldCount is the number of observable slots the subclass uses as onFieldChange ids;
    // the subclass passes 2, for slots 0 and 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.goodsRecyclerView = goodsRecyclerView;
    this.barcodeEdit = barcodeEdit;
        this.btnMove = confirmButton;
        this.rvGoods = goodsRecyclerView;
  }
}
