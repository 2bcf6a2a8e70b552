/*
 * Holds the views of one entry in the multiple-goods choose dialog, along with its two bindable
 * variables: a SalesSupplyOrderDetail and the dialog's view model. The constructor keeps four of
 * its view arguments, each stored under two field names.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel;

public abstract class ItemMultipleGoodsChooseDialogBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView tvGoodsInfo;
    public final TextView tvPositionNo;
    public final TextView tvStockNum;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView specText;
    /**
     * detail and viewModel are the bindable variables a subclass reads when it binds the entry.
     */
    @Bindable
    protected SalesSupplyOrderDetail detail;
    @Bindable
    protected MultipleGoodsChooseViewModel viewModel;

    protected ItemMultipleGoodsChooseDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView selectImage, LinearLayout tvNum1,
                                                   LinearLayout tvNum2, LinearLayout tvNum3, TextView nameText,
                                                   TextView codeText, TextView specText, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        // imageView and selectImage hold the same ImageView, as do tvGoodsInfo and nameText,
        // tvPositionNo and codeText, and tvStockNum and specText, so both names of a pair reach
        // one view.
        this.imageView = selectImage;
        this.tvGoodsInfo = nameText;
        this.tvPositionNo = codeText;
        this.tvStockNum = specText;
        this.selectImage = selectImage;
        this.nameText = nameText;
        this.codeText = codeText;
        this.specText = specText;
    }
}
