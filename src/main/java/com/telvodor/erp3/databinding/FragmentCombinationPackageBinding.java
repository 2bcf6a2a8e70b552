/*
 * Declares the binding base for a layout with cancel and confirm buttons, a ClearEditView, a goods
 * RecyclerView and an info TextView. It keeps a CombinationPackageViewModel as its bindable
 * variable for the implementation to read.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel;

public abstract class FragmentCombinationPackageBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ClearEditView numberEdit;
    @NonNull
    public final RecyclerView goodsList;
    @NonNull
    public final TextView goodsInfoText;
    // variables
    @Bindable
    protected CombinationPackageViewModel mViewModel;


    /**
     * Stores the five views in the order the subclass passes them from its mapped array.
     * localFieldCount tells the base class how many observer slots to reserve.
     */
    protected FragmentCombinationPackageBinding(Object _bindingComponent, View root, int localFieldCount
        , Button cancelButton, Button confirmButton, ClearEditView numberEdit, RecyclerView goodsList
        , TextView goodsInfoText) {
        super(_bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.numberEdit = numberEdit;
        this.goodsList = goodsList;
        this.goodsInfoText = goodsInfoText;
    }

}
