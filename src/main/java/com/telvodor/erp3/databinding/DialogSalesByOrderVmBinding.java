/*
 * Abstract base for a sales-by-order dialog binding, holding final references to the dialog's
 * views and two bindable view-model fields. The constructor receives the views in one fixed order
 * and stores many of them under two or three field names. As a result, several fields point at the
 * same view object. Setting the view model is left to subclasses through the abstract
 * setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class DialogSalesByOrderVmBinding extends ViewDataBinding {
    public final EditText etFilter;
    public final EditText etRemark;
    public final LinearLayout llCamera;
    public final LinearLayout llManual;
    public final TextView tvControlSubtitle1;
    public final com.telvodor.erp3.ui.widget.ClearEditView tvDisplaySubtitle1;
    public final com.telvodor.erp3.ui.widget.ClearEditView tvDisplaySubtitle2;
    public final TextView tvDisplaySubtitle3;
    public final TextView tvDisplaySubtitle4;
    /**
     * Neither this field nor viewModel below is assigned in this class; which one setViewModel
     * writes is left to the subclass.
     */
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderDialogViewModel mViewModel;
    @NonNull
    public final AutoLogButton btnCancel;
    @NonNull
    public final AutoLogButton btnConfirm;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final EditText edtFilter;
    @NonNull
    public final EditText edtRemark;
    @NonNull
    public final ImageView imgClear;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgScan;
    @NonNull
    public final LinearLayout lytFilter;
    @NonNull
    public final LinearLayout lytOrder;
    @NonNull
    public final LinearLayout lytStock;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final TextView tvRefundCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView vceOrder;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView vceShop;
    @NonNull
    public final TextView vceTime;
    @NonNull
    public final TextView vceTimeEnd;
    @NonNull
    public final TextView vceWarehouse;
    /**
     * These are another set of alternate names. For example, cancelButton and btnCancel are the
     * same button, and customerInput and tvDisplaySubtitle2 both hold the view passed as vceShop.
     */
    public final AutoLogButton cancelButton;
    public final CheckBox checkBox;
    public final ImageView clearButton;
    public final AutoLogButton confirmButton;
    public final com.telvodor.erp3.ui.widget.ClearEditView customerInput;
    public final TextView endTimeText;
    public final RelativeLayout headerLayout;
    public final LinearLayout orderLayout;
    public final com.telvodor.erp3.ui.widget.ClearEditView orderNoInput;
    public final EditText remarkEdit;
    public final ImageView scanIcon;
    public final EditText searchEdit;
    public final ImageView searchIcon;
    public final TextView startTimeText;
    public final LinearLayout stockLayout;
    public final TextView titleText;

    @Bindable
    protected SalesByOrderDialogViewModel viewModel;

    /**
     * Every field is assigned from these parameters, and some parameters, such as lytOrderNo and
     * lytTime, go into no field. Example: the view passed as edtFilter ends up in edtFilter,
     * etFilter and searchEdit.
     */
    protected DialogSalesByOrderVmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AutoLogButton btnCancel, AutoLogButton btnConfirm, CheckBox checkbox, EditText edtFilter
            , EditText edtRemark, ImageView imgClear, ImageView imgIcon, ImageView imgScan
            , LinearLayout lytFilter, LinearLayout lytOrder, LinearLayout lytOrderNo, LinearLayout lytStock
            , LinearLayout lytTime, RelativeLayout rlHeader, TextView titleAwaitingNum
            , TextView titleBranchName, TextView titleOrderCount, TextView titleRefundName
            , TextView tvTitle, TextView tvType, com.telvodor.erp3.ui.widget.ClearEditView vceOrder
            , com.telvodor.erp3.ui.widget.ClearEditView vceShop, TextView vceTime, TextView vceTimeEnd
            , TextView vceType, TextView vceWarehouse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilter = edtFilter;
        this.etRemark = edtRemark;
        this.llCamera = lytFilter;
        this.llManual = lytOrder;
        this.tvControlSubtitle1 = tvTitle;
        this.tvDisplaySubtitle1 = vceOrder;
        this.tvDisplaySubtitle2 = vceShop;
        this.tvDisplaySubtitle3 = vceTime;
        this.tvDisplaySubtitle4 = vceWarehouse;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.checkbox = checkbox;
        this.edtFilter = edtFilter;
        this.edtRemark = edtRemark;
        this.imgClear = imgClear;
        this.imgIcon = imgIcon;
        this.imgScan = imgScan;
        this.lytFilter = lytFilter;
        this.lytOrder = lytOrder;
        this.lytStock = lytStock;
        this.rlHeader = rlHeader;
        // The view passed as titleAwaitingNum is the one exposed as tvRefundCount.
        this.tvRefundCount = titleAwaitingNum;
        this.tvTitle = tvTitle;
        this.vceOrder = vceOrder;
        this.vceShop = vceShop;
        this.vceTime = vceTime;
        this.vceTimeEnd = vceTimeEnd;
        this.vceWarehouse = vceWarehouse;
        this.cancelButton = btnCancel;
        this.checkBox = checkbox;
        this.clearButton = imgClear;
        this.confirmButton = btnConfirm;
        this.customerInput = vceShop;
        this.endTimeText = vceTimeEnd;
        this.headerLayout = rlHeader;
        this.orderLayout = lytOrder;
        // The view passed as vceWarehouse must be a ClearEditView; otherwise this cast throws
        // ClassCastException and construction fails. The same view is also held as vceWarehouse
        // and tvDisplaySubtitle4.
        this.orderNoInput = (com.telvodor.erp3.ui.widget.ClearEditView) vceWarehouse;
        this.remarkEdit = edtRemark;
        this.scanIcon = imgScan;
        this.searchEdit = edtFilter;
        this.searchIcon = imgIcon;
        this.startTimeText = vceTime;
        this.stockLayout = lytStock;
        this.titleText = tvTitle;
    }

    /**
     * Accepts null, as the annotation allows; each subclass decides how the value is stored and
     * bound.
     */
    public abstract void setViewModel(@Nullable SalesByOrderDialogViewModel viewModel);

}
