/*
 * Declares the view and variable holders for one box row used when shelving boxes. The row has a
 * clearable edit for the shelve number, a delete icon and a pack number text. The box record and
 * the list view model are bindable inputs that the subclass fills in.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ItemBoxInfoBinding extends ViewDataBinding {

    @NonNull
    public final ClearEditView shelveNumEdit;

    @NonNull
    public final ImageView deleteIcon;

    /**
     * Box shown in the row; the subclass writes shelve numbers typed in the edit back into it.
     */
    @Bindable
    protected BoxShelveInfoDTO.Box mBox;

    /**
     * Read by the subclass only when the delete icon is clicked.
     */
    @Bindable
    protected BoxListViewModel mViewModel;

    @NonNull
    public final TextView packNoText;

    protected ItemBoxInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditView shelveNumEdit, ImageView deleteIcon, TextView packNoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shelveNumEdit = shelveNumEdit;
        this.deleteIcon = deleteIcon;
        this.packNoText = packNoText;
    }

}
