/*
 * Binds a stock-by-position query screen. The view model's LiveData state supplies the position
 * number, kind count, sum count, a show-zero-goods check box, and a goods list that trades places
 * with an empty layout. It uses the same dirty-flag cycle as the goods-number binding:
 * setViewModel, the LiveData observer and the state object's callbacks each set a bit and request
 * a rebind, and executeBindings clears the bits and pushes values. The check box reports back
 * through onCheckChanged to toggleShowZeroGoods, and list rows report through onItemClick to
 * openGoodsDetail.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentGoodsQueryByPositionBindingImpl extends FragmentGoodsQueryByPositionBinding implements com.telvodor.erp3.listeners.CheckedChangeRelay.CheckedChangeHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goods_kind_count_view, 8);
        sViewsWithIds.put(R.id.scan_view, 9);
        sViewsWithIds.put(R.id.empty_layout, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView positionGoodsList;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemListener;
    /**
     * Built with this binding as its CheckedChangeHandler and relay id 1; it is attached to the
     * check box only on a full rebind.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public FragmentGoodsQueryByPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsQueryByPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, the state object (0) and its LiveData (1); the nine casts
        // fill the base class's view fields in constructor-parameter order.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.checkBox.setTag(null);
        this.goodsKindCountView.setTag(null);
        this.goodsListLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionGoodsList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.positionGoodsList.setTag(null);
        this.sumCountView.setTag(null);
        this.positionNoView.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeListener = new com.telvodor.erp3.listeners.CheckedChangeRelay(this, 1);
        itemListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        // Ends with a full invalidation, so the first pass both binds values and attaches the
        // check box listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with just the full-rebind bit 0x8, which
                // the 0xf test also matches.
                mDirtyFlags = 0x8L;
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
        // Variable id 177 is the only one accepted; any other returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 so the next pass rebuilds from the new view model. Null is allowed: that pass
     * unchecks the box, clears the texts, hides the list layout and shows the empty layout.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object and 1 is its LiveData; unknown ids return false and
        // request nothing.
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState) object, fieldId);
            case 1 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state dirty, with bit 0x1; other field ids are ignored.
     */
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState State, int fieldId) {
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
     * A new LiveData value sets bit 0x2, so the next pass fetches the new state object and
     * registers on it.
     */
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState> LiveData, int fieldId) {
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
            // Snapshot and reset under the lock, so changes made during binding set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.api.dto.stock.PositionStockDetail> stateGoodsList = null;
        java.lang.String stateGoodsKindCount = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState stateRef = null;
        boolean stateShowZeroGoods = false;
        boolean emptyLayoutJavaLangBooleanFalseEmptyLayoutJavaLangBooleanTrue = false;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState> viewModelState = null;
        int stateGoodsListSize = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel = mViewModel;
        java.lang.String stateSumCount = null;
        java.lang.String statePositionNo = null;
        boolean stateGoodsListSizeInt0Boolean = false;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Points the LiveData observer at the current state LiveData, or drops it when the
            // view model or its LiveData is null.
            updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    stateRef = viewModelState.getValue();
                }
            // Registers the current state object as local field 0; a null state unregisters the
            // old one.
            updateRegistration(0, stateRef);


                if (stateRef != null) {
                    // read viewModel.state.getValue().showZeroGoods
                    stateShowZeroGoods = stateRef.isShowZeroGoods();
                    // read viewModel.state.getValue().sumCount
                    stateSumCount = stateRef.getSumCount();
                    // read viewModel.state.getValue().goodsList
                    stateGoodsList = stateRef.getGoodsList();
                    // read viewModel.state.getValue().positionNo
                    statePositionNo = stateRef.getPositionNo();
                    // read viewModel.state.getValue().goodsKindCount
                    stateGoodsKindCount = stateRef.getGoodsKindCount();
                }


                // A null list is treated as size 0.
                if (stateGoodsList != null) {
                    // read viewModel.state.getValue().goodsList.size()
                    stateGoodsListSize = stateGoodsList.size();
                }


                // read (viewModel.state.getValue().goodsList.size()) > (0)
                stateGoodsListSizeInt0Boolean = (stateGoodsListSize) > (0);


                // read !(viewModel.state.getValue().goodsList.size() > 0)
                emptyLayoutJavaLangBooleanFalseEmptyLayoutJavaLangBooleanTrue = !stateGoodsListSizeInt0Boolean;
        }
        // Runs only on a full invalidation, so in that pass the listener is attached before
        // setChecked runs; passes caused by state changes only update the checked value.
        if ((dirtyFlags & 0x8L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChange(this.checkBox, checkedChangeListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, stateShowZeroGoods);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsKindCountView, stateGoodsKindCount);
            // the list layout is shown only when it has goods
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.goodsListLayout, stateGoodsListSizeInt0Boolean);
            // The list, row layout, item relay and view model go to the shared adapter helper on
            // every pass; a null list is passed through as null.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.positionGoodsList, R.layout.item_goods_query_by_position, stateGoodsList, itemListener, null, viewModel, null, null, null, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sumCountView, stateSumCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoView, statePositionNo);
            // the empty hint is shown only when the list is empty
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyLayout, emptyLayoutJavaLangBooleanFalseEmptyLayoutJavaLangBooleanTrue);
        }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final void onCheckChanged(int arg0, android.widget.CompoundButton arg1, boolean arg2) {
        // Forwards the boolean third argument to toggleShowZeroGoods; with no view model the
        // change is dropped.
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleShowZeroGoods(arg2);
        }
    }
    @Override
    public final void onItemClick(int arg0, int arg1) {
        // Passes the second argument to openGoodsDetail and ignores the first; the click is
        // dropped when no view model is set.
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openGoodsDetail(arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
