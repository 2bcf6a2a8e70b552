/*
 * Declares the view and variable holders for one box query row. The goods image and the root row
 * layout are exposed as views, while the box goods record and the query view model are bindable
 * inputs that the subclass uses to fill the row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryViewModel;

public abstract class ItemBoxQueryByPositionBinding extends ViewDataBinding {

    /**
     * Row data for one box; the subclass shows its pack number, count and image.
     */
    @Bindable
    protected BoxGoodsInfo mGoodsInfo;

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @Bindable
    protected BoxQueryViewModel mViewModel;

    /**
     * Keeps the located image and row layout, and passes the number of observable slots up to
     * ViewDataBinding.
     */
    protected ItemBoxQueryByPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView goodsImage, LinearLayout layoutContent, RelativeLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.itemLayout = itemLayout;
    }

}
