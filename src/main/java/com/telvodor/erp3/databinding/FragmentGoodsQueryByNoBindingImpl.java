/*
 * Binds a goods-number query screen to its view model. The state held in the view model's LiveData
 * drives the number field, the total text, and a goods list that trades places with a status text.
 * setViewModel, the LiveData observer (local field 1) and the state object's callbacks (local
 * field 0) each set a bit in mDirtyFlags and request a rebind; executeBindings then reads and
 * clears those bits and pushes values into the views. Input flows back the other way: typing
 * writes the state's goodsNo, the scan button sends that number to onDispatchBarcode, and row
 * clicks go to onItemClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentGoodsQueryByNoBindingImpl extends FragmentGoodsQueryByNoBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_text, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView goodsNoEdit;
    @NonNull
    private final android.widget.TextView scanButton;
    @NonNull
    private final android.widget.TextView totalNumView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsListView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener barcodeClickListener;
    /**
     * Built with this binding as its ItemClickHandler and relay id 2; it is passed to the list
     * adapter helper on every bind pass.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemChildClickListener;

    public FragmentGoodsQueryByNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, indices 0 to 6, which matches the highest index
        // cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsQueryByNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the state object (id 0) and its LiveData
        // (id 1), as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, because the tags only served to locate
        // views during mapBindings.
        this.rootLayout.setTag(null);
        this.goodsNoEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1];
        this.goodsNoEdit.setTag(null);
        this.scanButton = (android.widget.TextView) bindings[2];
        this.scanButton.setTag(null);
        this.totalNumView = (android.widget.TextView) bindings[3];
        this.totalNumView.setTag(null);
        this.goodsListView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.goodsListView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        itemChildClickListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        barcodeClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Runs last, so the first bind pass finds every view and relay assigned; it sets only bit
        // 0x8, which both the 0xf and 0x8 tests in executeBindings match, so that pass binds
        // values and installs listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // full-rebind bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as a pending 0x4 from setViewModel, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x4 so the next pass re-reads state from it. Null is
     * allowed: the next pass then binds null texts, hides the list and shows the status text.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a dirty bit was set and a rebind is wanted; unknown
        // local field ids return false.
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState) object, fieldId);
            case 1 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the state object sets bit 0x1; any other field id is ignored and causes
     * no rebind.
     */
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState State, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A new value on the LiveData arrives as field id 0 and sets bit 0x2, so the next pass reads
     * the new state object and registers on it.
     */
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0:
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
            // Copies and clears the flags under the lock, so a change that lands while views are
            // updating sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int goodsListViewGoodsListSize = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState stateGetValue = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState> viewModelState = null;
        boolean goodsListViewGoodsListIsEmpty = false;
        java.lang.String stateTotalNum = null;
        java.lang.String stateGoodsNo = null;
        java.util.List<com.telvodor.erp3.api.dto.stock.StockGoodsInfo> stateGoodsList = null;
        boolean goodsListViewGoodsListIsEmptyViewVISIBLEViewGONE = false;

        // 0xf covers all four bits, so any change re-reads the whole chain from view model to
        // LiveData to state value; there is no partial path.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Re-registering with the current LiveData moves the observer when the view model or
            // its LiveData changes; passing null drops it.
            updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    stateGetValue = viewModelState.getValue();
                }
            // Registers the current state object under local field 0 so its callbacks reach
            // onStateChange; null unregisters the old one.
            updateRegistration(0, stateGetValue);


                if (stateGetValue != null) {
                    // read viewModel.state.getValue().totalNum
                    stateTotalNum = stateGetValue.getTotalNum();
                    // read viewModel.state.getValue().goodsNo
                    stateGoodsNo = stateGetValue.getGoodsNo();
                    // read viewModel.state.getValue().goodsList
                    stateGoodsList = stateGetValue.getGoodsList();
                }


                // A null list counts as size 0.
                if (stateGoodsList != null) {
                    // read viewModel.state.getValue().goodsList.size()
                    goodsListViewGoodsListSize = stateGoodsList.size();
                }


                // read (viewModel.state.getValue().goodsList.size()) > (0)
                goodsListViewGoodsListIsEmptyViewVISIBLEViewGONE = (goodsListViewGoodsListSize) > (0);
                // read !(viewModel.state.getValue().goodsList.size() > 0)
                goodsListViewGoodsListIsEmpty = !goodsListViewGoodsListIsEmptyViewVISIBLEViewGONE;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNoEdit, stateGoodsNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalNumView, stateTotalNum);
            // the list is shown only when it has goods
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.goodsListView, goodsListViewGoodsListIsEmptyViewVISIBLEViewGONE);
            // The current list, row layout, item relay and view model go to the shared
            // RecyclerView adapter helper on every pass, so a new list object reaches the view.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsListView, R.layout.item_goods_query_by_no, stateGoodsList, itemChildClickListener, null, viewModel, null, null, null, null, 0, 0, null);
            // the status text is shown only when the list is empty
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.statusText, goodsListViewGoodsListIsEmpty);
        }
        // Only bit 0x8 reaches this block, so the text watcher and scan click are installed once
        // per invalidateAll; a setViewModel pass with only 0x4 set skips it.
        if ((dirtyFlags & 0x8L) != 0) {
            // The after-change slot is goodsNoEdittextAttrChanged, which copies typed text back
            // into the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goodsNoEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsNoEdittextAttrChanged);

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.scanButton, barcodeClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int arg0, int arg1) {
        // Forwards a row click only when a view model is set; arg0 is ignored and arg1 goes to
        // viewModel.onItemClick, so clicks before setViewModel are dropped.
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClick(arg1);
        }
    }
    @Override
    public final void onViewClick(int arg0, android.view.View arg1) {
        // Sends the number held in state, not the field's text; the inverse listener keeps the two
        // in step. It walks view model, LiveData and state value and stops silently at the first
        // null, so nothing is dispatched without a loaded state.
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel localViewModel = null;
        // viewModel.state.getValue().goodsNo
        java.lang.String stateGoodsNo = null;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState> viewModelState = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState stateGetValue = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            localViewModel = viewModel;


            viewModelState = localViewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {

                // read viewModel.state.getValue()
                stateGetValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (stateGetValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {

                    // read viewModel.state.getValue().goodsNo
                    stateGoodsNo = stateGetValue.getGoodsNo();


                    viewModel.onDispatchBarcode(stateGoodsNo);
                }
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener goodsNoEdittextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called after each text change in the number field. It writes the text into the current
        // state object in place with setGoodsNo, posts no new LiveData value, and does nothing if
        // the view model, its LiveData or the state value is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().goodsNo
            //         is viewModel.state.getValue().setGoodsNo(text)
            java.lang.String goodsNoEdittextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(goodsNoEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel viewModel = mViewModel;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState stateGetValue = null;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoState> viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;





            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {

                    // read viewModel.state.getValue()
                    stateGetValue = viewModelState.getValue();

                    if ((stateGetValue) != (null)) {


                        // Whether this write leads to a rebind depends on the state object
                        // reporting the change through its callbacks on local field 0.
                        stateGetValue.setGoodsNo(((java.lang.String) (goodsNoEdittextGetTextString)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
