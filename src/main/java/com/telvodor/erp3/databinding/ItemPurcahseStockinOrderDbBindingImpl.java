/*
 * Binds one stock-order list row. A detail object supplies the order number, supplier, status
 * text, remark and status code, and a view model's state LiveData decides whether the remark line
 * is shown. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and refreshes just the views whose inputs changed.
 * Detail-driven views (mask 0x14) and the state-driven remark visibility (mask 0x1b) are refreshed
 * separately, and status codes 1 and 5 share the highlighted background.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderState;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Bits in mDirtyFlags: 0x1 means the state object changed, 0x2 the state LiveData emitted, 0x4 a
 * detail was set, 0x8 a view model was set and 0x10 a full invalidation. Bits from 0x20 upward are
 * only set on the local copy inside executeBindings.
 */
public class ItemPurcahseStockinOrderDbBindingImpl extends ItemPurcahseStockinOrderDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist here, so every slot of the bindings array comes from a bound view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * statusText (slot 3) and remarkText (slot 4) are held here, while the root, order number and
     * supplier views are passed to the base class.
     */
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView remarkText;

    public ItemPurcahseStockinOrderDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots: 0 is the root layout, 1 the order number, 2 the
        // supplier, 3 the status and 4 the remark text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPurcahseStockinOrderDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings used these tags to locate the views, and they are cleared once that is done.
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[4];
        this.remarkText.setTag(null);
        this.orderNoText.setTag(null);
        this.supplierText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (34 == variableId) {
                setDetail((com.telvodor.erp3.api.dto.stock.StockOrderListDetail) variable);
            }
            else if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.stock.StockOrderListDetail Detail) {
        // The detail is not registered as observable, so only reassigning it refreshes the row;
        // bit 0x4 drives every detail-derived view.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel ViewModel) {
        // Only bit 0x8 is marked here; the new view model's state LiveData is looked up and
        // observed during executeBindings, which replaces the old registration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((StockInChooseOrderState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<StockInChooseOrderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<StockInChooseOrderState> ViewModelState, int fieldId) {
        // Only field id 0, meaning the whole value changed, marks the row dirty; other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Change notifications from the state object itself set 0x1 under the same rule.
     */
    private boolean onChangeState(StockInChooseOrderState state, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockOrderListDetail detail = mDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        String detailRemark = null;
        String detailShowStatus = null;
        int detailStatus = 0;
        String detailOrderNo = null;
        String detailProviderName = null;
        boolean detailRemarkNull = false;
        boolean detailStatusOne = false;
        boolean showStatusVisible = false;
        boolean providerNameVisible = false;
        int remarkVisibility = 0;
        boolean highlighted = false;
        String remarkString = null;
        Drawable statusBackground = null;

        // Runs for a new detail or a full invalidation. A null detail leaves all strings null and
        // the status at 0, which clears the texts, hides the status and supplier views and reduces
        // the remark to the bare label.
        if ((dirtyFlags & 0x14L) != 0) {
            if (detail != null) {
                detailRemark = detail.getRemark();
                detailShowStatus = detail.getShowStatus();
                detailStatus = detail.getStatus();
                detailOrderNo = detail.getOrderNo();
                detailProviderName = detail.getProviderName();
            }
            detailRemarkNull = detailRemark == null;
            boolean showStatusEmpty = TextUtils.isEmpty(detailShowStatus);
            detailStatusOne = detailStatus == 1;
            boolean providerNameEmpty = TextUtils.isEmpty(detailProviderName);
            // These branch bits exist only in the local copy; 0x20 (status not 1) is read below
            // for the status-5 check.
            if (detailRemarkNull) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            if (detailStatusOne) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            showStatusVisible = !showStatusEmpty;
            providerNameVisible = !providerNameEmpty;
        }
        // Runs when the state object, its LiveData, the view model or everything changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Re-registering on every pass moves the slot-1 observer onto the current view model's
            // LiveData; a null value unregisters it.
            updateLiveDataRegistration(1, viewModelState);
            StockInChooseOrderState state = null;
            if (viewModelState != null) {
                state = (StockInChooseOrderState) viewModelState.getValue();
            }
            // Observing the current state value in slot 0 routes its own property changes to
            // onChangeState.
            updateRegistration(0, state);
            boolean showRemark = false;
            if (state != null) {
                showRemark = state.isShowRemark();
            }
            if (showRemark) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            // A null view model, an empty LiveData and a false flag all give GONE, which also
            // frees the remark's space in the row.
            remarkVisibility = showRemark ? View.VISIBLE : View.GONE;
        }
        // status 5 gets the same background as status 1
        if ((dirtyFlags & 0x20L) != 0 && detailStatus == 5) {
            highlighted = true;
        }
        // Example: status 1 sets highlighted here, status 5 already set it above through bit 0x20,
        // and status 3 leaves it false and gets the second drawable. A null remark yields only the
        // fixed label prefix.
        if ((dirtyFlags & 0x14L) != 0) {
            remarkString = "备注：" + (detailRemarkNull ? "" : detailRemark);
            if (detailStatusOne) {
                highlighted = true;
            }
            if (highlighted) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            statusBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), highlighted ? 2131230978 : 2131230983);
        }
        // Uses the same mask as the computation, so values are applied only when computed;
        // otherwise the null locals would blank the views.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, statusBackground);
            TextViewBindingAdapter.setText(this.statusText, detailShowStatus);
            BindingAdapters.bindVisibility(this.statusText, showStatusVisible);
            TextViewBindingAdapter.setText(this.remarkText, remarkString);
            TextViewBindingAdapter.setText(this.orderNoText, detailOrderNo);
            TextViewBindingAdapter.setText(this.supplierText, detailProviderName);
            BindingAdapters.bindVisibility(this.supplierText, providerNameVisible);
        }
        // Remark visibility is applied on its own, so a state change alone leaves the remark text
        // untouched.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.remarkText.setVisibility(remarkVisibility);
        }
    }
    // bits of the bindings still to be refreshed; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
