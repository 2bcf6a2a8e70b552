/*
 * Declares the binding base for a layout with two selectable RelativeLayouts, holding a
 * ConvertKindChooseModel as its bindable variable.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseModel;

public abstract class FragmentConvertGoodsStatusBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout kindFirstLayout;
    @NonNull
    public final RelativeLayout kindSecondLayout;
    // variables
    @Bindable
    protected ConvertKindChooseModel mModel;


    /**
     * Of the six views passed in, only the two layouts are kept as fields; the images and texts
     * are accepted but not stored.
     */
    protected FragmentConvertGoodsStatusBaseBinding(Object _bindingComponent, View root, int localFieldCount
        , android.widget.ImageView firstImage, android.widget.ImageView secondImage
        , RelativeLayout kindFirstLayout, RelativeLayout kindSecondLayout
        , android.widget.TextView textView4, android.widget.TextView textView5
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.kindFirstLayout = kindFirstLayout;
        this.kindSecondLayout = kindSecondLayout;
    }

}
