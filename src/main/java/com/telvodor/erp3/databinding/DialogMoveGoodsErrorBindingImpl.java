/*
 * Binds a dialog layout to a move-goods error view model. It fills an edit field from the state's
 * forcePassWord and feeds the state's errorList to a RecyclerView. It writes typed text back into
 * the state and sends button clicks to the view model's submit. setViewModel and the two observer
 * callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits and rereads the chain of view model, state LiveData and state value. Observer
 * slot 1 holds the LiveData and slot 0 the state value, and onFieldChange must use the same slot
 * numbers to set the right bit.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;

public class DialogMoveGoodsErrorBindingImpl extends DialogMoveGoodsErrorBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag: the view with id scaffold goes to slot 4
        // and tv_label to slot 5 of the array mapBindings returns, which is why the constructor
        // casts bindings[4] and bindings[5] for the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scaffold, 4);
        sViewsWithIds.put(R.id.tv_label, 5);
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    /**
     * recyclerView is bound only here, from the state's errorList, on every pass that touches the
     * 0xf bits.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;

    /**
     * Inverse binding for inputView, installed through setTextWatcher so that each text change
     * reads the current text and stores it in the current state value with setForcePassWord. If
     * the view model, its state LiveData or the LiveData's value is null, the typed text is
     * dropped and nothing is stored.
     */
    private androidx.databinding.InverseBindingListener forcePasswordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.forcePassWord
            //         is viewModel.state.setForcePassWord((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputView);
            // viewModel.state.value
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState state = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.state.value != null
            boolean stateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState> viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState> viewModelState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Each link of the chain is null-checked before the next read, so a missing link stops
            // the walk instead of raising NullPointerException inside the text watcher.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {

                    state = viewModelState.getValue();

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {

                        state.setForcePassWord(((java.lang.String)(callbackArg_0)));
                    }
                }
            }
        }
    };
    // 0x1: viewModel.state value, 0x2: viewModel.state LiveData, 0x4: viewModel, 0x8: one-time bindings
    private long mDirtyFlags = -1L;

	public DialogMoveGoodsErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Asks the base class to collect 6 view slots from the inflated tree: the views the
		// constructor later untags fill slots 0 to 3, and sViewsWithIds places the two id-only
		// views in slots 4 and 5.
		this(bindingComponent, root, (androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)));
	}
	private DialogMoveGoodsErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// A local field count of 2 gives the base class two observer slots, matching the slots 0
		// and 1 used by updateRegistration and updateLiveDataRegistration in executeBindings.
		super(bindingComponent, root, 2
			, (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
			, (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
			, (android.widget.TextView) bindings[5]
			);
		// Binding tags are cleared once the views are mapped; setRootTag then stores this binding
		// on the root view so it can be found from the view later.
		this.actionButton.setTag(null);
		this.inputView.setTag(null);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
		setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
		// mDirtyFlags starts at -1L, but invalidateAll replaces it with 0x8, and 0x8 also passes
		// the 0xf checks in executeBindings, so the first pass both attaches the listeners and
		// reads the state.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x8, which is enough
                // because 0x8 satisfies every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported while any dirty bit remains; executeBindings sets the flags
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
        // Only the id 177 is accepted, and the cast in the call throws ClassCastException for an
        // object of another type; any other id returns false and leaves the binding unchanged.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
	}

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xf mask, so the next pass rereads the whole chain and moves
            // the observer registrations onto the new view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding as an Observable learn that the view model changed.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot numbers come from the registration calls in executeBindings: slot 0 is the state
		// value and slot 1 the LiveData. Other slots return false and cause no rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState) object, fieldId);
			case 1 :
				return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState ViewModelState, int fieldId) {
		// Only field id 0 marks the binding dirty. For the state object that is the all-properties
		// notification, so notifications about single properties are ignored here.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState> ViewModelStateLiveData, int fieldId) {
		// LiveData emissions always arrive with field id 0, so every new value sets 0x2; returning
		// true makes the base class request a rebind.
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
			// The flags are copied and cleared under the lock, so a change that arrives while
			// bindings run sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel viewModel = mViewModel;
        // viewModel.state.forcePassWord
        java.lang.String viewModelStateForcePassWord1 = null;
        // viewModel.state.value
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState viewModelState = null;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorState> viewModelState1 = null;
        // viewModel.state.errorList
        java.util.List<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto> viewModelStateErrorList = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;

        // Any of the four bits reruns the chain. For example, after setViewModel alone the flags
        // are 0x4, and 0x4 & 0xf is 4, so the view model, its LiveData and its value are all read
        // again.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if(viewModelJavaLangObjectNull2) {
                        // read viewModel.state
                        viewModelState1 = viewModel.getState();
                }

                // The LiveData is registered before its value is read. Passing null when there is
                // no view model unregisters the old LiveData, and the LiveData is only observed
                // once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(1, viewModelState1);

                if (viewModelState1 != null) {
                        // read viewModel.state.getValue()
                        viewModelState = viewModelState1.getValue();
                }
                // The state value is observed as well, so a notification from the state object
                // itself rebinds even while the LiveData holds the same instance.
                updateRegistration(0, viewModelState);

                // With no state, forcePassWord and errorList stay null, so the edit text is
                // cleared and the list adapter receives null.
                if (viewModelState != null) {
                        // read viewModel.state.forcePassWord
                        viewModelStateForcePassWord1 = viewModelState.getForcePassWord();
                        // read viewModel.state.errorList
                        viewModelStateErrorList = viewModelState.getErrorList();
                }
        }
        // Runs only after invalidateAll, so the click callback and the inverse text listener are
        // attached once rather than on every state change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, this.mCallback1, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, forcePasswordListener);

        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The setText adapter leaves the view alone when its text already matches, so writing
            // back what the inverse listener just stored does not set the text again and re-enter
            // the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputView, viewModelStateForcePassWord1);
            // Passes the error list, the view model and the numeric resource id to
            // UniversalBindingAdapter; no item click callback is given for this list.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493433, viewModelStateErrorList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
	}

	/**
	 * Clicks relayed through mCallback1, built with source id 1, end here. sourceId is not
	 * checked, and without a view model the click is dropped.
	 */
	@Override
	public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorViewModel viewModel = mViewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.submit();
		}
	}
}
