/*
 * Binds the move-by-goods-number view model to its screen: a goods number edit box, a scan label,
 * a total stock label, a goods list, an empty hint and an action button. A change to the view
 * model, to its state LiveData or to the state object sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then clears those bits, reads the current state and pushes it into the
 * views. Typed text flows back into the state through an inverse listener. Clicks on the label,
 * the button and the list rows are relayed to the view model, which each handler reads at click
 * time.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoState;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;

public class FragmentMoveByGoodsNoDbBindingImpl extends FragmentMoveByGoodsNoDbBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // No layouts are included. main_title is found by its id and goes into slot 7 of the
        // bindings array, while mapBindings fills slots 0 to 6 from the views' tags.
        sViewsWithIds.put(R.id.main_title, 7);
    }

    /**
     * mCallback2 relays action-button clicks with source id 3, mCallback3 relays scan-label clicks
     * with id 1, and mCallback1 relays list-row clicks. All three are created once in the
     * constructor and attached in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final BindingAdapters.ItemClickCallback mCallback1;
    // Writes the edited goods number back into the state
    private InverseBindingListener goodsNoEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of state.inputGoodsNo
            //         is state.setInputGoodsNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(goodsNoEdit);
            // viewModel
            RouteFragment.RouteViewModel viewModel = FragmentMoveByGoodsNoDbBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getState()
            LiveData viewModelState = null;
            // viewModel.getState() != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.getState().getValue()
            MoveByGoodsNoState viewModelStateValue = null;
            // viewModel.getState().getValue() != null
            boolean viewModelStateValueJavaLangObjectNull = false;

            // Each link in the chain (viewModel, its state LiveData, the LiveData's current value)
            // is checked in turn. If any link is null, the typed text is dropped and nothing is
            // stored, for example before setViewModel has been called.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {

                    viewModelStateValue = (MoveByGoodsNoState) viewModelState.getValue();

                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {

                        // Changes the current state object in place. The LiveData is not given a
                        // new value here, so whether the screen rebinds depends on what
                        // setInputGoodsNo notifies.
                        viewModelStateValue.setInputGoodsNo(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit set of pending work: 0x1 means the state object changed, 0x2 the state LiveData changed,
     * 0x4 the viewModel was replaced, and 0x8 a full rebind that also attaches listeners. It
     * starts as all ones, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentMoveByGoodsNoDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots for the views found under root, then hands the filled array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMoveByGoodsNoDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observable slots: id 0 for the state object and id 1 for the state LiveData,
        // matching the cases in onFieldChange. The indices pick each view: 6 button, 2 edit box, 7
        // title, 5 list, 1 hint, 3 scan label, 4 total label.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that marked each view for lookup, now that the views are held in fields.
        this.actionButton.setTag(null);
        this.goodsNoEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moveGoodsRecycler.setTag(null);
        this.emptyHintText.setTag(null);
        this.scanText.setTag(null);
        this.totalStockText.setTag(null);
        // Tags the root view with this binding so the binding can be recovered later from the view
        // alone.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickRelay(this, 2);
        mCallback2 = new ClickRelay(this, 3);
        mCallback3 = new ClickRelay(this, 1);
        // Schedules the first full bind, which sets the views from state and attaches the
        // listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs the flags. 0x8 alone is enough, because
                // executeBindings treats any of the low four bits as a reason to re-read
                // everything.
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
        // Returns false for any id other than the viewModel one, so the caller knows the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel ViewModel) {
        // The model is stored before its dirty bit is set, so the rebind that follows sees the new
        // model. Bit 0x4 re-reads the state but does not reattach listeners, which look up
        // viewModel on every click anyway.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes. localFieldId names the slot that
        // executeBindings registered it under. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(MoveByGoodsNoState State, int fieldId) {
        // Only a change reported with field id 0 marks the state dirty. Any other field id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<MoveByGoodsNoState> ViewModelState, int fieldId) {
        // A new LiveData value arrives with field id 0, so it marks 0x2 and triggers a rebind.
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
            // Takes and clears the pending bits under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel viewModel = this.viewModel;
        // state.totalStockNum
        java.lang.String stateTotalStockNum = null;
        // state.moveGoodsList
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoVo> stateMoveGoodsList = null;
        // state.moveGoodsList != null ? VISIBLE : GONE
        int stateMoveGoodsListInt0VISIBLEStateMoveGoodsListInt1GONE = 0;
        // state
        MoveByGoodsNoState state = null;
        // state.refreshController
        RecyclerViewController stateRefreshController = null;
        // state.inputGoodsNo
        java.lang.String stateInputGoodsNo = null;
        // state.moveGoodsList != null
        boolean stateMoveGoodsListJavaLangObjectNull = false;
        // state.moveGoodsList == null
        boolean stateMoveGoodsListNull = false;
        // state.moveGoodsList == null ? VISIBLE : GONE
        int emptyHintVisibility = 0;

        // Any of bits 0x1 to 0x8 means the state must be read again. There is no finer split, so a
        // change to one property refreshes every bound view.
        if ((dirtyFlags & 0xfL) != 0) {

            // viewModel.state
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Moves the observation in slot 1 to the current LiveData and drops any earlier one.
            // With a null model the slot is simply cleared.
            updateLiveDataRegistration(1, viewModelState);

            state = viewModelState != null ? (MoveByGoodsNoState) viewModelState.getValue() : null;
            // Slot 0 likewise follows the current state object, so property changes on a replaced
            // state object stop reaching this binding.
            updateRegistration(0, state);

            // With no state, every value stays null, which hides the list and shows the empty hint
            // below.
            if (state != null) {
                // read state.refreshController
                stateRefreshController = state.refreshController;
                // read state.totalStockNum
                stateTotalStockNum = state.getTotalStockNum();
                // read state.moveGoodsList
                stateMoveGoodsList = state.getMoveGoodsList();
                // read state.inputGoodsNo
                stateInputGoodsNo = state.getInputGoodsNo();
            }

            // read state.moveGoodsList != null
            stateMoveGoodsListJavaLangObjectNull = (stateMoveGoodsList) != (null);
            // read state.moveGoodsList == null
            stateMoveGoodsListNull = (stateMoveGoodsList) == (null);
            if((dirtyFlags & 0xfL) != 0) {
                if(stateMoveGoodsListJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(stateMoveGoodsListNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Worked example: a null list gives GONE for the button, list and total label, and
            // VISIBLE for the hint. An empty but non-null list gives the reverse, so the list area
            // is shown, not the hint.
            stateMoveGoodsListInt0VISIBLEStateMoveGoodsListInt1GONE = ((stateMoveGoodsListJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            emptyHintVisibility = ((stateMoveGoodsListNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners and the text watcher are attached only on a full rebind (bit 0x8), not when
        // just the model or state changes, so they are set once after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            // Only the last argument is set. The inverse listener runs after each text change and
            // copies the text into the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goodsNoEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , goodsNoEditandroidTextAttrChanged);
            this.scanText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.actionButton.setVisibility(stateMoveGoodsListInt0VISIBLEStateMoveGoodsListInt1GONE);
            // Writes the state's inputGoodsNo into the edit box. Together with the inverse
            // listener above, this forms a two-way binding of that property.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNoEdit, stateInputGoodsNo);
            this.moveGoodsRecycler.setVisibility(stateMoveGoodsListInt0VISIBLEStateMoveGoodsListInt1GONE);
            // 2131493430 is the layout of one goods row
            UniversalBindingAdapter.recyclerViewAdapter(this.moveGoodsRecycler, 2131493430, stateMoveGoodsList, mCallback1, null, viewModel, null, null, stateRefreshController, null, 0, 0, null);
            this.emptyHintText.setVisibility(emptyHintVisibility);
            this.totalStockText.setVisibility(stateMoveGoodsListInt0VISIBLEStateMoveGoodsListInt1GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalStockText, stateTotalStockNum);
        }
    }

    @Override
    public final void onItemClick(int sourceId , int position) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleCheck(position);
        }
    }

    // 1: scan text, 3: action button
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId tells the relays apart: 1 calls refreshGoods and 3 calls submitMove, each only
        // if a model is set. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refreshGoods();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitMove();
                }
                break;
            }
        }
    }
}
