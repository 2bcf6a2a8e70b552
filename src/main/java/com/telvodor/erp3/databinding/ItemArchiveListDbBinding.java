/*
 * Declares the views and bindable variables of an archive-list row for supply-order details. Each
 * of the six views passed to the constructor is stored in two fields under different names. The
 * detail and the view model each have two bindable fields, and no setters are declared here.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel;

public abstract class ItemArchiveListDbBinding extends ViewDataBinding {
    /**
     * These six fields hold the same views as titleText through countText below, assigned in the
     * constructor.
     */
    public final TextView textGoodsCode;
    public final TextView textSpecialQuality;
    public final ImageView imgLogo;
    public final LinearLayout layoutBox;
    public final LinearLayout layoutDetail;
    public final TextView textSpecification;
    /**
     * mDetail and orderDetail share a type, as do mViewModel and viewModel. The constructor sets
     * none of them, so they start null.
     */
    @Bindable
    protected SalesSupplyOrderDetail mDetail;
    @Bindable
    protected ArchiveListViewModel mViewModel;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView countText;

    @Bindable
    protected ArchiveListViewModel viewModel;

    @Bindable
    protected SalesSupplyOrderDetail orderDetail;

    /**
     * Parameters map in order: titleText to textGoodsCode, subtitleText to textSpecialQuality,
     * iconView to imgLogo, containerLayout to layoutBox, detailLayout to layoutDetail and
     * countText to textSpecification.
     */
    protected ItemArchiveListDbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, ImageView iconView, LinearLayout containerLayout
        , LinearLayout detailLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textGoodsCode = titleText;
        this.textSpecialQuality = subtitleText;
        this.imgLogo = iconView;
        this.layoutBox = containerLayout;
        this.layoutDetail = detailLayout;
        this.textSpecification = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.detailLayout = detailLayout;
        this.countText = countText;

    }

}
