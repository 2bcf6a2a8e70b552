/*
 * Binds one stock-in shelve selection row from three inputs: an index, a view model whose state is
 * LiveData, and a purchase goods detail. The row observes the state LiveData in slot 1, the state
 * value inside it in slot 0 and the detail in slot 2. Each change ORs a bit into mDirtyFlags, just
 * as the setters do. executeBindings takes those bits, rewrites the message text from the state,
 * and rewrites the image, count and position texts from the detail. The bits are 0x1 for the state
 * value, 0x2 for the state LiveData, 0x4 for the detail, 0x8 for the index, 0x10 for the view
 * model and 0x20 for a full refresh.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemSelectStockinShelveDbBindingImpl extends ItemSelectStockinShelveDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemSelectStockinShelveDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectStockinShelveDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observable slots match the state value, its LiveData and the detail;
        // bindings[3] becomes positionText and bindings[4] becomes countText.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.countText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside both masks executeBindings uses (0x3b and 0x24), so every view
                // is rewritten.
                mDirtyFlags = 0x20L;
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

    /**
     * Bit 0x8 refreshes only the message text; the detail-driven views are left untouched.
     */
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59, 177 and 34 map to the index, the view model and the detail, and any other id
        // returns false.
        if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel) variable);
        }
        else if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new detail in slot 2 before storing it, so field changes on it set bit 0x4 and
     * the previous detail stops notifying. Bit 0x4 rewrites the image, count and position texts
     * but not the message.
     */
    public void setDetail(@Nullable PurchaseGoodDetail detail) {
        updateRegistration(2, detail);
        this.mDetail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 0x10 re-reads the state LiveData and the message text; only the state is observed, not
     * the view model itself.
     */
    public void setViewModel(@Nullable SelectStockInShelveViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings and setDetail: 0 is the
        // state value, 1 the state LiveData and 2 the detail.
        switch (localFieldId) {
            case 0 :
                return onChangeStateState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState) object, fieldId);
            case 1 :
                return onChangeStateStateData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState>) object, fieldId);
            case 2 :
                return onChangeDetail((com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the row here and in the two handlers below; any other field id returns
     * false and causes no rebind.
     */
    private boolean onChangeStateState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateStateData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState> StateData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetail(com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes that arrive during binding mark
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail detail = mDetail;
        SelectStockInShelveState state = null;
        java.lang.String viewModelStateGetGoodsMessageIndexData = null;
        LiveData viewModelState = null;
        java.lang.String dataPositionNo = null;
        java.lang.String dataImgUrl = null;
        int dataStockinNum = 0;
        java.lang.String langStringResourcesGetStringPositionJavaLangStringData = null;
        java.lang.String langStringResourcesGetStringGoodCountJavaLangStringData = null;

        // Runs for every bit except 0x4, so a detail-only change leaves the message text as it is.
        if ((dirtyFlags & 0x3bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registers the state LiveData on each pass, so a new value sets bit 0x2;
                // LiveData updates reach the binding only once a lifecycle owner has been set on
                // it.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    state = (SelectStockInShelveState) viewModelState.getValue();
                }
                // Observes the current state value and drops the previous one, so field changes
                // inside the state set bit 0x1.
                updateRegistration(0, state);


                // With no view model, no LiveData value or no state, the message text stays null,
                // and the view is cleared.
                if (state != null) {
                    // read viewModel.state.getValue().getGoodsMessage(index)
                    viewModelStateGetGoodsMessageIndexData = state.getGoodsMessage(index);
                }
        }
        // Detail values are read only on a detail change or a full refresh; with a null detail the
        // count stays 0 and the URL and position number stay null.
        if ((dirtyFlags & 0x24L) != 0) {



                if (detail != null) {
                    // read detail.positionNo
                    dataPositionNo = detail.getPositionNo();
                    // read detail.imgUrl
                    dataImgUrl = detail.getImgUrl();
                    // read detail.stockinNum
                    dataStockinNum = detail.getStockinNum();
                }


                langStringResourcesGetStringPositionJavaLangStringData = ((this.positionText.getResources().getString(2131821021)) + (dataPositionNo));
                // The int count is appended to the resource string, so stockinNum 12 gives that
                // string followed by 12.
                langStringResourcesGetStringGoodCountJavaLangStringData = ((this.countText.getResources().getString(2131821057)) + (dataStockinNum));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Uses the same mask as the read block above, so these setters never see the defaults
            // of a pass that skipped the reads.
            BindingAdapters.bindImageUrl(this.imageView, dataImgUrl, false);
            TextViewBindingAdapter.setText(this.countText, langStringResourcesGetStringGoodCountJavaLangStringData);
            TextViewBindingAdapter.setText(this.positionText, langStringResourcesGetStringPositionJavaLangStringData);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelStateGetGoodsMessageIndexData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
