/*
 * Declares the views and bindable variables of a goods row on a box check add screen. The views
 * are an editable number field, a delete button, a goods image, a container and an info text. The
 * variables are the goods info, row index and view model that the implementation binds onto those
 * views. The constructor receives every mapped view and stores five of them as public fields. The
 * TextView parameter named goodsInfo is stored as goodsInfoText, which is separate from the
 * goodsInfo bean field.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public abstract class ItemBoxCheckAddGoodsBinding extends ViewDataBinding {
    @NonNull
    public final AutoHideXClearEditView numberEdit;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView goodsInfoText;
    /**
     * These bindable fields are written by the implementation's setters, which also mark the
     * matching dirty bits before requesting a rebind.
     */
    @Bindable
    protected BoxCheckGoodsInfo goodsInfo;
    @Bindable
    protected int index;
    @Bindable
    protected BoxAddGoodsViewModel viewModel;

    protected ItemBoxCheckAddGoodsBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AutoHideXClearEditView numberEdit,
            final ImageView deleteButton,
            final ImageView goodsImage,
            final RelativeLayout container,
            final LinearLayout layoutNum,
            final LinearLayout layoutPackNum,
            final LinearLayout layoutReceivableNum,
            final TextView goodsInfo,
            final TextView linearLayout8
    ) {
        // localFieldCount tells the base binding how many observable objects this layout can
        // register.
        super(bindingComponent, root, localFieldCount);
        this.numberEdit = numberEdit;
        this.deleteButton = deleteButton;
        this.goodsImage = goodsImage;
        this.container = container;
        this.goodsInfoText = goodsInfo;
    }
}
