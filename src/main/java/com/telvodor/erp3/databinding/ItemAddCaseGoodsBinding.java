/*
 * Declares the base binding for an add-case goods list item. It holds the item's bindable data
 * (goods info, item index and view model) in protected fields and keeps final references to the
 * item's edit field, two images, layout and title text.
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

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public abstract class ItemAddCaseGoodsBinding extends ViewDataBinding {
    @Bindable
    protected CaseGoodsInfo mGoodsInfo;
    @Bindable
    protected int mIndex;
    @Bindable
    protected AddCaseViewModel mViewModel;

    @Bindable
    protected AddCaseViewModel viewModel;
    @Bindable
    protected CaseGoodsInfo goodsInfo;
    @Bindable
    protected int itemIndex;
    @NonNull
    public final AutoHideXClearEditView goodsInput;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable registration slots a subclass
     * will use. Only goodsInput, firstImage, secondImage, itemLayout and titleText are stored as
     * fields.
     */
    protected ItemAddCaseGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoHideXClearEditView goodsInput, ImageView firstImage, ImageView secondImage,
                                      RelativeLayout itemLayout, LinearLayout linearLayout, TextView titleText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsInput = goodsInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }
}
