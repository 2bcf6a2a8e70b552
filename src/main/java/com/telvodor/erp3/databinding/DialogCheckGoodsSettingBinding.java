/*
 * Abstract base for the check goods setting dialog binding: it holds the bindable setting view
 * model and keeps the two buttons, four check boxes, container, a text view and an image view as
 * public fields for callers. Two bindable view model fields exist, viewModel and mViewModel, both
 * typed CheckGoodsSettingViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingViewModel;

public abstract class DialogCheckGoodsSettingBinding extends ViewDataBinding {
    /**
     * viewModel and mViewModel are distinct fields of the same type; setting one does not change
     * the other.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingViewModel viewModel;

    @Bindable
    protected CheckGoodsSettingViewModel mViewModel;
    // views
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBox4;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView imageView;

    protected DialogCheckGoodsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelImage, android.widget.Button confirmImage, android.widget.CheckBox checkBox1, android.widget.CheckBox checkBox2, android.widget.CheckBox checkBox3, android.widget.CheckBox checkBox4, android.widget.RelativeLayout container, android.widget.TextView subtitleText, android.widget.ImageView imageView, android.widget.LinearLayout linearLayout, android.widget.LinearLayout linearLayout2, android.widget.LinearLayout linearLayout3, android.widget.LinearLayout linearLayout4, android.widget.LinearLayout bottom, android.view.View line, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        // confirmButton is set from the cancelImage argument and cancelButton from confirmImage,
        // so callers get these fields only in that argument order; titleText likewise takes the
        // subtitleText argument.
        this.confirmButton = cancelImage;
        this.cancelButton = confirmImage;
        // The four check boxes keep their argument order, checkBox1 to checkBox4.
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.container = container;
        this.titleText = subtitleText;
        this.imageView = imageView;
    }
}
