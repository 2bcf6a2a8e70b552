/*
 * Abstract binding for the purchase batch-shelve screen. It exposes each of seven views under two
 * public field names and holds a bindable view model reference. The constructor writes each stored
 * view into both of its fields, so the two names of a pair always start out as the same object.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPurchaseBatchShelveBinding extends ViewDataBinding {
    public final android.widget.TextView txtLeftCount;
    public final androidx.constraintlayout.widget.ConstraintLayout frameAdditionalGoods;
    public final android.widget.TextView txtAdditionalGoods;
    public final android.widget.RadioButton rbGoods;
    public final android.widget.RadioButton rbPosition;
    public final androidx.recyclerview.widget.RecyclerView rvGoods;
    public final com.telvodor.erp3.ui.widget.ClearEditView txtPositionNo;

    /**
     * Pairs: titleText with txtLeftCount, rootLayout with frameAdditionalGoods, hintText with
     * txtAdditionalGoods, firstRadio with rbGoods, secondRadio with rbPosition, shelveRecycler
     * with rvGoods, and searchEdit with txtPositionNo.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.RadioButton firstRadio;
    @NonNull
    public final android.widget.RadioButton secondRadio;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shelveRecycler;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView searchEdit;
    /**
     * Filled in and read by an implementing class. It may be null until a view model is supplied.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2 mViewModel;

    /**
     * Each of titleText, rootLayout, hintText, firstRadio, secondRadio, shelveRecycler and
     * searchEdit is assigned to two fields. Arguments are matched by position, so callers must
     * keep this parameter order.
     */
    protected FragmentPurchaseBatchShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.TextView productName, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView hintText, android.widget.TextView productBarCode, android.widget.LinearLayout scanLayout, android.widget.RadioButton firstRadio, android.widget.RadioButton secondRadio, androidx.recyclerview.widget.RecyclerView shelveRecycler, com.telvodor.erp3.ui.widget.ClearEditView searchEdit, android.view.View layoutTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtLeftCount = titleText;
        this.frameAdditionalGoods = rootLayout;
        this.txtAdditionalGoods = hintText;
        this.rbGoods = firstRadio;
        this.rbPosition = secondRadio;
        this.rvGoods = shelveRecycler;
        this.txtPositionNo = searchEdit;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.shelveRecycler = shelveRecycler;
        this.searchEdit = searchEdit;
    }
}
