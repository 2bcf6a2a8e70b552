/*
 * Connects one goods detail and its view model to an up-shelve entry layout. Setters record the
 * new object, mark a dirty bit and request a rebind. executeBindings later snapshots and clears
 * the bits under the lock and refreshes only the views whose inputs changed, and the first pass
 * after invalidateAll also installs the text watcher and click listeners. Edits to the up-quantity
 * field flow back into the goods detail through upNumWatcher, and the three click relays route to
 * viewModel.reset(), RouteUtils.pop() and the parent view model's submitUpGoods.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class ComponentCollectUpGoodsDbBindingImpl extends ComponentCollectUpGoodsDbBinding implements ViewClickRelay.ViewClickHandler, ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots 8 and 9 of the bindings array, and no binding expression touches
        // these views.
        sViewsWithIds.put(2131298124, 8);
        sViewsWithIds.put(R.id.goods_num_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the display text of the view model's current state.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows the remaining count, downNum minus upNum.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Tapping it calls RouteUtils.pop() through mCallback2.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Tapping it submits the goods detail to the parent view model through mCallback3.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener upNumWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when upNumInput's text changes and writes the new text into goodsDetail.inputUpNum.
        // This completes the two-way link that executeBindings starts by pushing inputUpNum into
        // the field.
        @Override
        public void onChange() {
            // Inverse of goodsDetail.inputUpNum
            //         is goodsDetail.setInputUpNum((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(upNumInput);
            // localize variables for thread safety
            // goodsDetail
            com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO goodsDetail = mGoodsDetail;
            // goodsDetail != null
            boolean goodsDetailJavaLangObjectNull = false;



            goodsDetailJavaLangObjectNull = (goodsDetail) != (null);
            // With no goods detail bound, the typed text is dropped rather than stored anywhere.
            if (goodsDetailJavaLangObjectNull) {




                goodsDetail.setInputUpNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ComponentCollectUpGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root layout, 1 state text, 2 remaining count, 3 up-quantity input, 4 title,
        // 5 position input, 6 and 7 clickable texts, 8 and 9 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ComponentCollectUpGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tags that mapBindings read from each tagged view.
        this.upNumInput.setTag(null);
        this.positionNoInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback3 = new ClickRelay(this, 3);
        mCallback2 = new ClickRelay(this, 2);
        // Sets bit 0x4 so the first executeBindings also attaches the watcher and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so pending goodsDetail and viewModel bits are
                // dropped. Nothing is lost, because bit 0x4 lies inside both the 0x5 and 0x6 masks
                // and redoes everything they cover.
                mDirtyFlags = 0x4L;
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
        // 36 and 177 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a value of the wrong type fails on the cast.
        if (36 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO GoodsDetail) {
        // The field is written outside the lock, and only the dirty-bit update is synchronized.
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh the two inputs and the remaining
            // count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass refresh the focus helper and the state text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter running during this
            // pass leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults of null or 0 when the source object is null, so a missing
        // goods detail or view model yields null text or zero counts instead of a
        // NullPointerException.
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel.UpGoodsState viewModelState = null;
        int goodsDetailUpNum = 0;
        String goodsDetailGetDownNumGoodsDetailGetUpNumJavaLangString = null;
        String goodsDetailInputUpNum = null;
        int goodsDetailDownNum = 0;
        String goodsDetailActualPositionNo = null;
        com.telvodor.erp3.utils.TextInputHelper viewModelStateHelper = null;
        String viewModelStateDisplayText = null;
        com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO goodsDetail = mGoodsDetail;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel viewModel = mViewModel;

        // The mask 0x5 means the goodsDetail bit or the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // If goodsDetail is null, both counts stay 0 and the remaining text is "0".
                // Otherwise, downNum 10 and upNum 4 give "6", and an upNum above downNum gives a
                // negative string such as "-2".
                if (goodsDetail != null) {
                    // read goodsDetail.downNum
                    goodsDetailDownNum = goodsDetail.getDownNum();
                    // read goodsDetail.inputUpNum
                    goodsDetailInputUpNum = goodsDetail.getInputUpNum();
                    // read goodsDetail.actualPositionNo
                    goodsDetailActualPositionNo = goodsDetail.getActualPositionNo();
                    // read goodsDetail.upNum
                    goodsDetailUpNum = goodsDetail.getUpNum();
                }


                // read (goodsDetail.downNum) - (goodsDetail.upNum)
                goodsDetailGetDownNumGoodsDetailGetUpNumJavaLangString = java.lang.String.valueOf((goodsDetailDownNum) - (goodsDetailUpNum));
        }
        // The mask 0x6 means the viewModel bit or the invalidate bit. onFieldChange observes
        // nothing, so a new state inside the same view model is read only when one of these bits
        // is set.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }


                // A null state leaves both the helper and the display text null.
                if (viewModelState != null) {
                    // read viewModel.state.helper
                    viewModelStateHelper = viewModelState.getHelper();
                    // read viewModel.state.displayText
                    viewModelStateDisplayText = viewModelState.getDisplayText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Pushes inputUpNum into the field, and user edits travel back the other way through
            // upNumWatcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upNumInput, goodsDetailInputUpNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoInput, goodsDetailActualPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsDetailGetDownNumGoodsDetailGetUpNumJavaLangString);
        }
        // Listeners depend on neither variable, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the change listener is passed, and the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.upNumInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, upNumWatcher);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.titleText, this.mCallback1, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Hands the state's helper, possibly null, to BindingAdapters.bindFocusNode for the
            // position input.
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.positionNoInput, viewModelStateHelper);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStateDisplayText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel viewModel = null;



        viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Fires from the title text, the only view bound to mCallback1, and does nothing when
            // no view model is set.
            viewModel.reset();
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId tells the two ClickRelay instances apart: 2 comes from mboundView6 and 3 from
        // mboundView7.
        switch(sourceId) {
            case 2: {
                com.telvodor.erp3.utils.RouteUtils.pop();
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getParentViewModel()
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListViewModel viewModelParentViewModel = null;
                // goodsDetail
                com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO goodsDetail = mGoodsDetail;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsComponentViewModel viewModel = mViewModel;
                // viewModel.getParentViewModel() != null
                boolean viewModelGetParentViewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelParentViewModel = viewModel.getParentViewModel();

                    viewModelGetParentViewModelJavaLangObjectNull = (viewModelParentViewModel) != (null);
                    if (viewModelGetParentViewModelJavaLangObjectNull) {



                        // Only viewModel and its parent are null-checked, and goodsDetail is
                        // passed as read, even when it is null.
                        viewModelParentViewModel.submitUpGoods(goodsDetail);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsDetail
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
