package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Base for the barcode maintenance layout. It exposes the three edit fields, the scan image, the
 * top and bottom layouts, the type radio group and the status text.
 */
public abstract class FragmentBarcodeMaintenancesDbBinding extends ViewDataBinding {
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
    ) {
        // localFieldCount is the number of observables the concrete binding tracks. This base only
        // stores view references.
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
    }
}
