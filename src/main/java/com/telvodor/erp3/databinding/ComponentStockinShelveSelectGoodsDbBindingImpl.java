/*
 * Binds a selection list view model to a layout holding a back icon, a root layout, a goods
 * RecyclerView and a text view, using the androidx data binding dirty-flag cycle. Setting the view
 * model, or a change in its state LiveData or in the state object, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, rereads
 * viewModel.state.getValue().purchaseGoodDetails and pushes the list to the RecyclerView. Clicks
 * come back through two relays: the back icon pops the route, and a row click passes its position
 * to the view model's selectItem.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ComponentStockinShelveSelectGoodsDbBindingImpl extends ComponentStockinShelveSelectGoodsDbBinding implements ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the view with id scaffold is looked up by id, and it becomes bindings[3], the
        // TextView passed to the base constructor.
        sViewsWithIds.put(R.id.scaffold, 3);
    }

    /**
     * Bit 0x1 is a change in the state object, 0x2 a change in the state LiveData, 0x4 a new view
     * model and 0x8 a full refresh. It starts with every bit set, and invalidateAll in the
     * constructor then replaces it with 0x8 alone.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback2;

    public ComponentStockinShelveSelectGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout into an array whose indexes the
        // private constructor below relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentStockinShelveSelectGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the state object and slot 1 for the
        // state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The tags were only needed by mapBindings to locate these views, so they are cleared
        // here.
        this.backIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.goodsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        // The relays route the back icon click (id 1) to onViewClick and row clicks (id 2) to
        // onItemClick; with one source each, neither handler looks at sourceId.
        mCallback2 = new ItemClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies inside both masks executeBindings tests, so the next pass rereads the
                // list and also attaches the back icon click, which no other bit does.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed; executeBindings zeroes the flags under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the view model variable id; any other id returns false so the caller learns this
        // layout has no such variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass read the state of the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state dirty and asks for a rebind; any other property id returns
     * false.
     */
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under one lock, so a change arriving during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelState = null;
        java.util.List<com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail> purchaseGoodDetails = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState state = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Slot 1 is pointed at the current LiveData before its value is read; with a null
                // view model, null is registered and the list passed on below stays null.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    state = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveState) viewModelState.getValue();
                }
                // The state object is registered again on every pass because a new LiveData value
                // can be a different state instance.
                updateRegistration(0, state);

                if (state != null) {
                    // read viewModel.state.getValue().purchaseGoodDetails
                    purchaseGoodDetails = state.getPurchaseGoodDetails();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The back click is bound only on a full refresh, since the relay is final and never
            // changes.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.backIcon, mCallback1, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The list is null when there is no view model, LiveData value or state; the row
            // layout, the row click relay and the view model go to the adapter helper along with
            // it.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsList, R.layout.item_select_stockin_shelve_db, purchaseGoodDetails, mCallback2, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Any click from relay 1 leaves the screen by popping the current route.
        com.telvodor.erp3.utils.RouteUtils.pop();
    }
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // callbackArg_0 is the clicked row position; with no view model the click is dropped.
            viewModel.selectItem(callbackArg_0);
        }
    }
}
