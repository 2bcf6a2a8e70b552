/*
 * Abstract binding base for a position-check detail layout, exposing an action button, a detail
 * layout and a RecyclerView of positions as final fields. A subclass looks up the views and passes
 * them to the constructor, which hands the root and observed-slot count to ViewDataBinding and
 * then stores them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmenNewPositionCheckDetailBinding extends ViewDataBinding {
    @Bindable
    protected NewPositionCheckDetailViewModel viewModel;
    @NonNull
    public final AutoLogButton actionButton;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final RecyclerView positionList;
    @Bindable
    protected NewPositionCheckDetailViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the
     * subclass's registration calls.
     */
    protected FragmenNewPositionCheckDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton actionButton, LinearLayout detailLayout, LinearLayout detailLayout1, RecyclerView positionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.detailLayout = detailLayout1;
        this.positionList = positionList;
    }
}
