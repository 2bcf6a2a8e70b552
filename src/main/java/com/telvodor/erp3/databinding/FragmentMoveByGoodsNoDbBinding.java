/*
 * Holds the views of the move-by-goods-number screen and the bindable view model, which a concrete
 * subclass fills in. The constructor takes the views from the subclass and stores six of them
 * twice, once under a long name and once under a short one such as btnNext or rvGoods, so code
 * using either name reaches the same widget. The protected viewModel field is set and read by the
 * subclass, which pushes its state into these views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentMoveByGoodsNoDbBinding extends ViewDataBinding {
    @NonNull
    public final AutoLogButton actionButton;

    @NonNull
    public final ClearEditView goodsNoEdit;

    @NonNull
    public final RecyclerView moveGoodsRecycler;

    @NonNull
    public final TextView emptyHintText;

    @NonNull
    public final TextView scanText;

    @NonNull
    public final TextView totalStockText;
    public final AutoLogButton btnNext;
    public final RecyclerView rvGoods;
    public final TextView tvInformScanGoodsNo;
    public final TextView tvSearch;
    public final TextView tvTotalStockNum;

    @Bindable
    protected MoveByGoodsNoViewModel viewModel;

    /**
     * Receives views the subclass has already looked up. mainTitle is accepted so that the
     * argument order matches the subclass call, but no field here keeps it.
     */
    protected FragmentMoveByGoodsNoDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton actionButton, ClearEditView goodsNoEdit, LinearLayout mainTitle, RecyclerView moveGoodsRecycler
        , TextView emptyHintText, TextView scanText, TextView totalStockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.goodsNoEdit = goodsNoEdit;
        this.moveGoodsRecycler = moveGoodsRecycler;
        this.emptyHintText = emptyHintText;
        this.scanText = scanText;
        this.totalStockText = totalStockText;
        // Each short-named field refers to the same object as the field assigned above it, not to
        // a copy, so a change made through one name shows through the other.
        this.btnNext = actionButton;
        this.rvGoods = moveGoodsRecycler;
        this.tvInformScanGoodsNo = emptyHintText;
        this.tvSearch = scanText;
        this.tvTotalStockNum = totalStockText;
    }
}
