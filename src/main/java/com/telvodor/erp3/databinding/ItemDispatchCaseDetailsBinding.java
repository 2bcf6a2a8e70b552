/*
 * Base binding for a dispatch case detail row with left and right images, a root layout and a text
 * view. It declares bindable case goods data in two separate fields of the same type, along with
 * an index, a position and a view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel;

public abstract class ItemDispatchCaseDetailsBinding extends ViewDataBinding {
    /**
     * mCaseGoodsInfo and mCaseInfo are distinct bindable variables of the same type. Setting one
     * does not set the other.
     */
    @Bindable
    protected CaseGoodsInfo mCaseGoodsInfo;
    @Bindable
    protected int mIndex;
    @Bindable
    protected int mPosition;
    @Bindable
    protected CaseGoodsInfo mCaseInfo;
    @Bindable
    protected DispatchCaseShowDetailsViewModel mViewModel;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final TextView tvText;

    /**
     * Stores the four views in parameter order, so callers must pass them as left image, right
     * image, root layout, text.
     */
    protected ItemDispatchCaseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgLeft, ImageView imgRight, RelativeLayout layoutRoot, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.layoutRoot = layoutRoot;
        this.tvText = tvText;
    }
}
