/*
 * Declares the views and bindable view model that a position-check management screen's binding
 * exposes; subclasses pass the looked-up views into the constructor and assign viewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentNewPositionCheckManageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final AutoLogButton actionButton;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected NewPositionCheckManageViewModel viewModel;

    /**
     * Passes localFieldCount to ViewDataBinding and keeps five views in public fields. The
     * headerLayout field receives the headerLayout1 argument. The headerLayout, contentInfoLayout,
     * layoutTopLeft and viewLine arguments are not stored by this constructor.
     */
    protected FragmentNewPositionCheckManageBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout headerLayout
            , LinearLayout contentInfoLayout
            , LinearLayout layoutTopLeft
            , LinearLayout contentLayout
            , LinearLayout headerLayout1
            , RelativeLayout footerLayout
            , AutoLogButton actionButton
            , TextView titleText
            , View viewLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout1;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

}
