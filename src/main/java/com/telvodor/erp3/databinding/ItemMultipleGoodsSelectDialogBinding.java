/*
 * Declares the view fields and bindable variables of a goods-selection row binding: an image view,
 * three LinearLayouts, a TextView named tvBatchNo, a GoodsInfo and a MultipleGoodsSelectViewModel.
 * ItemMultipleGoodsSelectDialogBindingImpl casts its resolved views into this constructor. It
 * writes the two protected variables from its setters and reads them back at the start of each
 * rebind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel;

public abstract class ItemMultipleGoodsSelectDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llExpendInfo;

    @NonNull
    public final TextView tvBatchNo;

    /**
     * Written by setGoodsInfo in the subclass and read when views are rebound; it may hold null.
     */
    @Bindable
    protected GoodsInfo mGoodsInfo;

    @Bindable
    protected MultipleGoodsSelectViewModel mViewModel;


    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observed objects the
     * binding can track; the subclass passes 3.
     */
    protected ItemMultipleGoodsSelectDialogBinding(Object bindingComponent,
                                                   View root,
                                                   int localFieldCount,
                                                   ImageView imageView,
                                                   LinearLayout ll,
                                                   LinearLayout llDate,
                                                   LinearLayout llExpendInfo,
                                                   TextView tvBatchNo) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.ll = ll;
        this.llDate = llDate;
        this.llExpendInfo = llExpendInfo;
        this.tvBatchNo = tvBatchNo;
    }
}
