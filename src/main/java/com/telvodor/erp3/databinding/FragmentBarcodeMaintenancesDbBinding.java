/*
 * Abstract binding base for a barcode maintenance screen, holding the bindable
 * BarcodeMaintenanceViewModel and public references to views passed to its constructor. The
 * constructor stores each view under one name and several also under a second or third name, so
 * different fields can point at the same view object. The implementing class must supply
 * setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentBarcodeMaintenancesDbBinding extends ViewDataBinding {
    /**
     * Same TextView object as statusText and tvConfirm; all three are set from the statusText
     * argument.
     */
    public final TextView submitView;

    @Bindable
    protected BarcodeMaintenanceViewModel mViewModel;

    @NonNull
    public final ClearEditView barcodeEditView;

    @NonNull
    public final ClearEditView quantityEditView;

    @NonNull
    public final ClearEditView remarkEditView;

    @NonNull
    public final ImageView scanImage;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RadioGroup typeRadioGroup;

    @NonNull
    public final TextView statusText;

    /**
     * Aliases: edtInput is the same view as quantityEditView, and edtNewBarcode is the same as
     * remarkEditView.
     */
    public final ClearEditView edtInput;
    public final ClearEditView edtNewBarcode;
    /**
     * ivGoods is scanImage, llBottom is topLayout and llGoodsInfo is bottomLayout.
     */
    public final ImageView ivGoods;
    public final LinearLayout llBottom;
    public final LinearLayout llGoodsInfo;
    public final NestedScrollView nestedScrollView;
    /**
     * rgChooseWay is the same RadioGroup as typeRadioGroup.
     */
    public final RadioGroup rgChooseWay;
    public final RecyclerView rvGoodsInformation;
    public final TextView tvConfirm;
    public final TextView tvSearch;

    protected FragmentBarcodeMaintenancesDbBinding(Object bindingComponent, View root, int localFieldCount
        , ClearEditView barcodeEditView
        , ClearEditView quantityEditView
        , ClearEditView remarkEditView
        , ImageView scanImage
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , LinearLayout contentLayout
        , RadioButton r18
        , RadioButton r2
        , RadioButton r3
        , RadioButton r4
        , RadioGroup typeRadioGroup
        , TextView statusText
        , TextView tvSearch
        , RecyclerView rvGoodsInformation
        , NestedScrollView nestedScrollView
    ) {
        // Passes localFieldCount on so the base class sizes its observed slots. Changing which
        // argument feeds which field here changes every alias that shares that view.
        super(bindingComponent, root, localFieldCount);
        this.submitView = statusText;
        this.barcodeEditView = barcodeEditView;
        this.quantityEditView = quantityEditView;
        this.remarkEditView = remarkEditView;
        this.scanImage = scanImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.typeRadioGroup = typeRadioGroup;
        this.statusText = statusText;
        this.edtInput = quantityEditView;
        this.edtNewBarcode = remarkEditView;
        this.ivGoods = scanImage;
        this.llBottom = topLayout;
        this.llGoodsInfo = bottomLayout;
        this.nestedScrollView = nestedScrollView;
        this.rgChooseWay = typeRadioGroup;
        this.rvGoodsInformation = rvGoodsInformation;
        this.tvConfirm = statusText;
        this.tvSearch = tvSearch;
    }

    /**
     * Declared abstract, so the implementing binding class decides how the view model is stored
     * and rebound.
     */
    public abstract void setViewModel(@Nullable BarcodeMaintenanceViewModel viewModel);
}
