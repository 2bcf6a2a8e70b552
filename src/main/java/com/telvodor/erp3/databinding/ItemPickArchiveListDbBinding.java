/*
 * Holds the views and bindable variables of one archive-list row. The constructor stores each of
 * the seven views under two field names, so itemTitleText and btnArchived, for example, point to
 * the same TextView. Being abstract, the class leaves setting variables and updating views to a
 * subclass.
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel;

public abstract class ItemPickArchiveListDbBinding extends ViewDataBinding {
    public final TextView itemTitleText;
    public final TextView itemTvSubTitle;
    public final ImageView ivDrugList;
    public final LinearLayout llBatch;
    public final LinearLayout llOperate;
    public final TextView tvNum;
    public final ImageView tvPickStatus;
    /**
     * There are two pairs of variables of the same types: mDetail and mSalesSupplyOrderDetail, and
     * mViewModel and mArchiveListViewModel. Nothing in this class keeps either pair equal.
     */
    @Bindable
    protected com.telvodor.erp3.api.dto.SalesSupplyOrderDetail mDetail;
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel mViewModel;

    @Bindable
    protected SalesSupplyOrderDetail mSalesSupplyOrderDetail;
    @Bindable
    protected PickArchiveListViewModel mArchiveListViewModel;

    /**
     * The parameter names match the second set of fields, and each view is assigned to both of its
     * names. The caller must pass the views in this order, and _localFieldCount sets the number of
     * observed slots in the base class.
     */
    protected ItemPickArchiveListDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnArchived, TextView doneCountTxt, ImageView imgView, LinearLayout itemDoneLayout, LinearLayout itemUnDoneLayout, TextView totalNumTxt, ImageView typeImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitleText = btnArchived;
        this.itemTvSubTitle = doneCountTxt;
        this.ivDrugList = imgView;
        this.llBatch = itemDoneLayout;
        this.llOperate = itemUnDoneLayout;
        this.tvNum = totalNumTxt;
        this.tvPickStatus = typeImg;
        this.btnArchived = btnArchived;
        this.doneCountTxt = doneCountTxt;
        this.imgView = imgView;
        this.itemDoneLayout = itemDoneLayout;
        this.itemUnDoneLayout = itemUnDoneLayout;
        this.totalNumTxt = totalNumTxt;
        this.typeImg = typeImg;
    }

    /**
     * The fields from here on receive the same view objects as the fields declared at the top, in
     * the same order.
     */
    @NonNull
    public final TextView btnArchived;

    @NonNull
    public final TextView doneCountTxt;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final LinearLayout itemDoneLayout;

    @NonNull
    public final LinearLayout itemUnDoneLayout;

    @NonNull
    public final TextView totalNumTxt;

    @NonNull
    public final ImageView typeImg;
}
