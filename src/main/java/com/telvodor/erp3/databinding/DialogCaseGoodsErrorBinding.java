/*
 * Abstract base for the case goods error dialog binding: it holds the bindable
 * CaseGoodsErrorViewModel and exposes the action button, container and image view as public
 * fields.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class DialogCaseGoodsErrorBinding extends ViewDataBinding {

    @Bindable
    protected CaseGoodsErrorViewModel mViewModel;
    // views
    @NonNull
    public final AutoLogButton actionButton;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imageView;

    protected DialogCaseGoodsErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telvodor.erp3.ui.widget.AutoLogButton actionButton, android.widget.RelativeLayout container, android.widget.ImageView backImage, android.widget.ImageView imageView, android.widget.LinearLayout mainContent, android.widget.RelativeLayout rootLayout, android.widget.TextView subtitleText, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The concrete binding clears the tags of these three views right after this constructor
        // returns, so they must be assigned here first.
        this.actionButton = actionButton;
        this.container = container;
        this.imageView = imageView;
    }
}
