/*
 * Binds one order row of a list to its views. An order detail object supplies the order number,
 * provider, operator, remark, producers and status texts, the status badge background and the row
 * background colour. A view model's state LiveData decides only whether the producers line is
 * shown, which happens when its stockoutKind is 25. Setters and change callbacks never touch
 * views: they OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, recomputes only the view groups whose mask matches, and keeps
 * the LiveData and state object registered so their later changes come back through onFieldChange.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemPurchaseReturnOrderBindingImpl extends ItemPurchaseReturnOrderBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the layout under root and returns an array of 7 views by index, with no
     * included layouts and no id table, so every view is found by its binding tag; the private
     * constructor then casts each slot.
     */
    public ItemPurchaseReturnOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseReturnOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used later: slot 0 for the state value and slot
        // 1 for the state LiveData, the same ids onFieldChange switches on. The four text views
        // are handed to the superclass in its parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag was only needed to find the view during mapping; it is cleared once the
        // reference is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvOrderCount.setTag(null);
        this.tvOrderDate.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvOrderRemark.setTag(null);
        setRootTag(root);
        // Runs last so the first bind is requested only after every view field is assigned.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x10 alone instead of OR-ing; that bit lies inside both group masks 0x14
     * and 0x1b, so the next pass rebinds every view and re-registers the view model state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; it stays true from any setter or
     * observed change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id: 34 goes to the order detail and 177 to the view model.
     * Any other id returns false so the caller knows the value was not taken, and a value of the
     * wrong type for a known id fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setOrderDetail((com.telvodor.erp3.api.dto.stock.StockOrderListDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which only the detail mask 0x14 covers, so a new detail refreshes the texts,
     * badge and background but not the stockout-kind visibility.
     */
    public void setOrderDetail(@Nullable com.telvodor.erp3.api.dto.stock.StockOrderListDetail OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, part of mask 0x1b, so the next pass reads the new view model's state LiveData
     * and moves both observation slots to it.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Local field ids are the slots given to updateRegistration (0, the state value) and
     * updateLiveDataRegistration (1, the LiveData); returning true tells the base class a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x2 when the LiveData reports a change with field id 0; any other field id returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the state object in slot 0, marking bit 0x1; both bits fall in mask 0x1b, so
     * either change re-reads stockoutKind.
     */
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.stock.StockOrderListDetail orderDetail = mOrderDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // 0x14 is bit 0x4 (order detail) plus bit 0x10 (full invalidate); every detail-driven
        // value below is computed only when one of them is set.
        long orderDetailDirty = dirtyFlags & 0x14L;
        boolean highlightStatus = true;
        java.lang.String producers;
        java.lang.String remark;
        java.lang.String orderNo;
        int status;
        boolean producersIsNull;
        boolean remarkIsNull;
        java.lang.String providerText;
        boolean statusIsOne;
        java.lang.String operatorText;
        boolean operatorVisible;
        boolean providerVisible;
        boolean showStatusVisible;
        java.lang.String showStatus;

        if (orderDetailDirty != 0) {
                java.lang.String providerName;
                java.lang.String operatorName;
                // A null detail binds as an empty row: null texts and status 0.
                if (orderDetail != null) {
                    producers = orderDetail.getProducers();
                    remark = orderDetail.getRemark();
                    providerName = orderDetail.getProviderName();
                    showStatus = orderDetail.getShowStatus();
                    status = orderDetail.getStatus();
                    operatorName = orderDetail.getOperatorName();
                    orderNo = orderDetail.getOrderNo();
                }
                else {
                    orderNo = null;
                    status = 0;
                    producers = null;
                    remark = null;
                    providerName = null;
                    showStatus = null;
                    operatorName = null;
                }

                producersIsNull = producers == null;
                remarkIsNull = remark == null;
                // The provider line is shown only when the name is neither null nor empty; its
                // formatted text is built from a string resource either way.
                boolean providerNameEmpty = TextUtils.isEmpty(providerName);
                providerText = String.format(tvOrderRemark.getResources().getString(2131821024), providerName);
                statusIsOne = status == 1;
                operatorText = String.format(tvOrderCount.getResources().getString(2131821060), operatorName);
                // The operator line uses a null test instead, so an empty operator name still
                // shows the line with its formatted text.
                operatorVisible = operatorName != null;
                // The bits set here and in the next two checks record which branch each test took;
                // of them only 0x20, set when status is not 1, is read again, to gate the status 5
                // test further down.
                if (orderDetailDirty != 0) {
                    dirtyFlags |= producersIsNull ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= remarkIsNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= statusIsOne ? 0x40L : 0x20L;
                }
                // A null showStatus counts as not empty, so the badge stays visible with no text;
                // only an empty string hides it. Example: "" gives showStatusVisible false, null
                // gives true.
                boolean showStatusEmpty = showStatus != null ? showStatus.isEmpty() : false;
                providerVisible = !providerNameEmpty;
                showStatusVisible = !showStatusEmpty;
        }
        else {
                // When the detail bits are clear these defaults are never written to views, since
                // the view updates use the same 0x14 mask.
                orderNo = null;
                operatorText = null;
                operatorVisible = false;
                showStatusVisible = false;
                providerVisible = false;
                providerText = null;
                statusIsOne = false;
                status = 0;
                producers = null;
                remark = null;
                producersIsNull = false;
                remarkIsNull = false;
                showStatus = null;
        }
        boolean stockoutKindIs25;
        // 0x1b combines the state value (0x1), the state LiveData (0x2), the view model (0x8) and
        // the full invalidate (0x10); a detail-only change (0x4) skips this block and keeps the
        // current registrations.
        if ((dirtyFlags & 0x1bL) != 0) {
                LiveData viewModelState = null;
                if (viewModel != null) {
                    // read ViewModel.state
                    viewModelState = viewModel.getState();
                }
                // The LiveData is registered in slot 1 on every pass through here, so a replaced
                // or null view model moves the observation off the earlier LiveData.
                updateLiveDataRegistration(1, viewModelState);

                NewStockoutChooseInfoState viewModelStateValue = null;
                if (viewModelState != null) {
                    // read ViewModel.state.value
                    viewModelStateValue = (NewStockoutChooseInfoState) viewModelState.getValue();
                }
                // The state object itself is observed in slot 0, so its own change notifications
                // reach onChangeViewModelStateValue and set bit 0x1.
                updateRegistration(0, viewModelStateValue);

                // read ViewModel.state.value.stockoutKind == 25
                stockoutKindIs25 = (viewModelStateValue != null ? viewModelStateValue.getStockoutKind() : 0) == 25;
        }
        else {
                // This value goes unused when the view model bits are clear, since the visibility
                // write below is gated by the same 0x1b mask.
                stockoutKindIs25 = false;
        }
        long orderDetailBindDirty = dirtyFlags & 0x14L;
        java.lang.String remarkText;
        java.lang.String producersText;
        if (orderDetailBindDirty != 0) {
                // A null remark or producers value becomes an empty string before formatting, so
                // that line shows the resource text with nothing filled in rather than a null
                // argument.
                java.lang.String remarkOrEmpty = remarkIsNull ? "" : remark;
                java.lang.String producersOrEmpty = producersIsNull ? "" : producers;
                remarkText = String.format(tvOrderDate.getResources().getString(2131821088), remarkOrEmpty);
                producersText = String.format(mboundView5.getResources().getString(2131821076), producersOrEmpty);
        }
        else {
                remarkText = null;
                producersText = null;
        }
        // Status 5 counts only when bit 0x20 is set, meaning status is not 1. Example: status 1
        // keeps highlightStatus at its initial true; status 5 sets 0x20 and gives true; status 3
        // gives false; a null detail gives status 0 and false.
        boolean statusIsFive = (0x20L & dirtyFlags) != 0 && status == 5;
        Drawable statusBackground;
        int rootColor;
        if (orderDetailBindDirty != 0) {
                // status 1 or status 5 picks the highlighted badge and background
                if (!statusIsOne) {
                    highlightStatus = statusIsFive;
                }
                if (orderDetailBindDirty != 0) {
                    if (highlightStatus) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The badge drawable and the row colour both follow highlightStatus, each picking
                // one of two resources; the drawable is loaded through the badge's context and the
                // colour through the root view.
                statusBackground = AppCompatResources.getDrawable(mboundView6.getContext(), highlightStatus ? 2131230927 : 2131230929);
                rootColor = getColorFromResource(mboundView0, highlightStatus ? 2131099739 : 2131099993);
        }
        else {
                statusBackground = null;
                rootColor = 0;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // All detail-driven views are written together under one mask; the root background is
            // a colour int converted to a drawable, not a resource id.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(rootColor));
            TextViewBindingAdapter.setText(this.mboundView5, producersText);
            TextViewBindingAdapter.setText(this.mboundView6, showStatus);
            BindingAdapters.bindVisibility(this.mboundView6, showStatusVisible);
            ViewBindingAdapter.setBackground(this.mboundView6, statusBackground);
            TextViewBindingAdapter.setText(this.tvOrderCount, operatorText);
            BindingAdapters.bindVisibility(this.tvOrderCount, operatorVisible);
            TextViewBindingAdapter.setText(this.tvOrderDate, remarkText);
            TextViewBindingAdapter.setText(this.tvOrderNo, orderNo);
            TextViewBindingAdapter.setText(this.tvOrderRemark, providerText);
            BindingAdapters.bindVisibility(this.tvOrderRemark, providerVisible);
        }
        // Only the producers line's visibility follows the view model state, so it is written
        // under 0x1b while its text stays with the detail group.
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdapters.bindVisibility(this.mboundView5, stockoutKindIs25);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): orderDetail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
