/*
 * Binds the move-by-position view model to its screen: a scan prompt, a position barcode label, a
 * second label, a goods list and a button. A change to the model, its state LiveData or the state
 * object sets bits in mDirtyFlags. executeBindings then reads the state and updates visibility,
 * text and the list in one pass. Clicks on the second label call checkAll, the button calls
 * submitMove, and row clicks call toggleCheck with the row position. Each handler forwards to the
 * view model as read at click time.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionState;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;

public class FragmentMoveByPositionDbBindingImpl extends FragmentMoveByPositionDbBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null: no layouts are included, and every view is found through its tag, filling
        // slots 0 to 5.
        sViewsWithIds = null;
    }

    /**
     * mCallback4 (source 2) is attached to textView12, mCallback5 (source 3) to btnNext, and
     * mCallback3 relays row clicks from the list.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback3;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-work bits: 0x1 state object, 0x2 state LiveData, 0x4 viewModel, 0x8 full rebind with
     * listeners. Starting at all ones keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentMoveByPositionDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates six slots, one per tagged view, with slot 0 holding the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMoveByPositionDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable slots: 0 for the state object and 1 for the state LiveData. The
        // base constructor receives the views in this order: the button from slot 5, the list from
        // slot 3, then the text views from slots 1, 2 and 4.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvGoods.setTag(null);
        this.tvInformScanPosition.setTag(null);
        this.tvPosition.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickRelay(this, 2);
        mCallback3 = new ItemClickRelay(this, 1);
        mCallback5 = new ClickRelay(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-rebind bit. Any of the low four bits makes executeBindings
                // re-read all state and attach the listeners.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the viewModel one is refused with false.
        boolean variableSet = true;
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel ViewModel) {
        // Marks 0x4 after storing the model. This re-reads state but leaves the listeners in
        // place, since they look up viewModel on each click.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot registered in executeBindings. A true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(MoveByPositionState State, int fieldId) {
        // Only a change reported with field id 0 marks the state dirty. Other field ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<MoveByPositionState> ViewModelState, int fieldId) {
        // A new LiveData value is reported with field id 0 and marks 0x2.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Swaps the pending bits out under the lock, so updates that arrive mid-bind are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel viewModel = this.viewModel;
        // state.positionBarcode
        java.lang.String statePositionBarcode = null;
        // state.moveGoodsList != null ? VISIBLE : GONE
        int stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE = 0;
        // state.moveGoodsList != null
        boolean stateMoveGoodsListJavaLangObjectNull = false;
        // state.moveGoodsList == null ? VISIBLE : GONE
        int stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE1 = 0;
        // state.moveGoodsList
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionVo> stateMoveGoodsList = null;
        // state
        MoveByPositionState state = null;
        // state.refreshController
        RecyclerViewController stateRefreshController = null;
        // state.moveGoodsList == null
        boolean stateMoveGoodsListJavaLangObjectNull1 = false;
        // state.positionBarcode == null
        boolean statePositionBarcodeJavaLangObjectNullJavaLangStringEmpty = false;
        // state.positionBarcode == null ? "" : state.positionBarcode
        java.lang.String statePositionBarcodeString = null;

        // Any of the low four bits triggers a full re-read; nothing narrower is tracked.
        if ((dirtyFlags & 0xfL) != 0) {

            // viewModel.state
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Moves observation slot 1 to the current LiveData, or clears it when the model is
            // null.
            updateLiveDataRegistration(1, viewModelState);

            state = viewModelState != null ? (MoveByPositionState) viewModelState.getValue() : null;
            // Slot 0 follows the current state object, so a replaced state stops notifying this
            // binding.
            updateRegistration(0, state);

            // With no state, the list and barcode stay null, which hides the list area and shows
            // the scan prompt.
            if (state != null) {
                // read state.refreshController
                stateRefreshController = state.refreshController;
                // read state.moveGoodsList
                stateMoveGoodsList = state.getMoveGoodsList();
                // read state.positionBarcode
                statePositionBarcode = state.getPositionBarcode();
            }

            // read state.moveGoodsList != null
            stateMoveGoodsListJavaLangObjectNull = (stateMoveGoodsList) != (null);
            // read state.moveGoodsList == null
            stateMoveGoodsListJavaLangObjectNull1 = (stateMoveGoodsList) == (null);
            // read state.positionBarcode == null
            statePositionBarcodeJavaLangObjectNullJavaLangStringEmpty = (statePositionBarcode) == (null);
            if((dirtyFlags & 0xfL) != 0) {
                if(stateMoveGoodsListJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(stateMoveGoodsListJavaLangObjectNull1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(statePositionBarcodeJavaLangObjectNullJavaLangStringEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // A non-null list shows the button, list, position label and second label. A null list
            // shows only the scan prompt.
            stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE = ((stateMoveGoodsListJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE1 = ((stateMoveGoodsListJavaLangObjectNull1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A null barcode is shown as an empty string. For example, with a list loaded but no
            // barcode yet, tvPosition is visible and blank.
            statePositionBarcodeString = statePositionBarcodeJavaLangObjectNullJavaLangStringEmpty ? "" : statePositionBarcode;
        }
        // Visibility, text and list contents are pushed on every pass that any of the low four
        // bits triggers.
        if ((dirtyFlags & 0xfL) != 0) {
            this.btnNext.setVisibility(stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE);
            this.rvGoods.setVisibility(stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE);
            // 2131493431 is the layout of one position row
            UniversalBindingAdapter.recyclerViewAdapter(this.rvGoods, 2131493431, stateMoveGoodsList, mCallback3, null, viewModel, null, null, stateRefreshController, null, 0, 0, null);
            this.tvInformScanPosition.setVisibility(stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, statePositionBarcodeString);
            this.tvPosition.setVisibility(stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE);
            this.textView12.setVisibility(stateMoveGoodsListJavaLangObjectNullInt0VISIBLEStateMoveGoodsListJavaLangObjectNullInt1GONE);
        }
        // Listeners are attached only on a full rebind, after the views are updated, so they are
        // set once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnNext.setOnClickListener(mCallback5);
            this.textView12.setOnClickListener(mCallback4);
        }
    }

    // 2: text view 12, 3: submit button
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 calls checkAll and source 3 calls submitMove, each only if a model is set.
        // Other ids are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.checkAll();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitMove();
                }
                break;
            }
        }
    }

    @Override
    public final void onItemClick(int sourceId , int position) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleCheck(position);
        }
    }
}
