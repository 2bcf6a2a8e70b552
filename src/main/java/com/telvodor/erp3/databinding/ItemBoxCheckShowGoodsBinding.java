/*
 * Declares the typed view and variable holders for one box-check goods row. The image, the root
 * row layout and an info text are exposed as final views, while the goods record and the view
 * model are bindable inputs that a concrete subclass turns into view state.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsViewModel;

public abstract class ItemBoxCheckShowGoodsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * Row data for the subclass, which derives the counts, image URL, background and info text
     * from it.
     */
    @Bindable
    protected BoxCheckGoodsInfo mGoodsInfo;

    @NonNull
    public final TextView infoText;

    @Bindable
    protected BoxCheckShowGoodsViewModel mViewModel;

    /**
     * Receives views the subclass has already located in the inflated layout, and passes the
     * number of observable slots up to ViewDataBinding.
     */
    protected ItemBoxCheckShowGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView goodsImage, RelativeLayout itemLayout, LinearLayout layoutOperationText,
        LinearLayout layoutSingle, TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
        this.itemLayout = itemLayout;
        this.infoText = infoText;
    }

}
