/*
 * Binds a goods-choosing dialog to its view model. The state's goodsList goes to the RecyclerView,
 * item clicks go to onListItemSelect, and the string delivered through the scaffold's scan
 * listener goes to onScanBarcode. Observer slot 0 holds the state LiveData (bit 0x1) and slot 1
 * the state value (bit 0x2). setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings
 * rereads the whole chain when any of these bits is set, and attaches the scan listener only on a
 * pass that carries 0x8.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;

public class DialogMultipleGoodsChooseBindingImpl extends DialogMultipleGoodsChooseBinding implements ItemClickRelay.ItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both left null, mapBindings finds all three views by their binding tags, which fill
        // slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback6;
    /**
     * mCallback6, with source id 1, and mCallback7, with source id 2, are built once in the
     * constructor and lead back to onRouteChanged and onItemClick respectively.
     */
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback7;
    // 0x1: viewModel.state LiveData, 0x2: viewModel.state value, 0x4: viewModel, 0x8: one-time bindings
    private long mDirtyFlags = -1L;

	public DialogMultipleGoodsChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, (androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)));
	}
	private DialogMultipleGoodsChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observer slots and no views passed up; the base class holds only mViewModel.
		super(bindingComponent, root, 2
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
		setRootTag(root);
        // listeners
        mCallback6 = new StringRelay(this, 1);
        mCallback7 = new ItemClickRelay(this, 2);
		// mDirtyFlags starts at -1L, but invalidateAll replaces it with 0x8, which passes both the
		// 0x8 and 0xf checks, so the first pass sets the scan listener and reads the state.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
        synchronized(this) {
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
        // Id 177 is the only one accepted; the cast throws ClassCastException for an object of
        // another type, and other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
	}

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xf mask, so the next pass moves the registrations onto the new
            // view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Here slot 0 is the LiveData and slot 1 the state value, matching
		// updateLiveDataRegistration(0, …) and updateRegistration(1, …) below.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState>) object, fieldId);
			case 1 :
				return onChangeViewModelState((com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState> ViewModelStateLiveData, int fieldId) {
		// Only field id 0 counts; LiveData emissions carry 0, so every new value sets 0x1.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelState(com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState ViewModelState, int fieldId) {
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
			// Copies and clears the flags under the lock, so changes made during binding schedule
			// a fresh pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        // viewModel.state.value
        com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState viewModelState = null;
        // viewModel.state.goodsList
        java.util.List<com.telvodor.erp3.api.dto.SalesSupplyOrderDetail> viewModelStateGoodsList = null;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseState> viewModelState1 = null;
        // viewModel
        com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Example: a LiveData emission sets 0x1, and 0x1 & 0xf is 1, so the state is fetched again
        // and the list rebound, while the scan listener setup, gated on 0x8, is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                    // read viewModel.state
                    viewModelState1 = viewModel.getState();
            }

			// Registering null when there is no view model removes the previous LiveData observer.
			updateLiveDataRegistration(0, viewModelState1);

            if (viewModelState1 != null) {
                    // read viewModel.state.value
                    viewModelState = viewModelState1.getValue();
            }

			updateRegistration(1, viewModelState);

            // Without a state, goodsList stays null and the adapter receives null.
            if (viewModelState != null) {
                    // read viewModel.state.goodsList
                    viewModelStateGoodsList = viewModelState.getGoodsList();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only mCallback6 is passed to Scaffold.scaffoldSetting, on passes that carry 0x8.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(mboundView1, null, null, null, null, null, null, null, null, null, mCallback6);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // mCallback7 and the view model go to the adapter together with the list, so item
            // clicks come back through onItemClick.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493434, viewModelStateGoodsList, mCallback7, null, viewModel, null, null, null, null, 0, 0, null);
        }
	}

	/**
	 * sourceId is not checked; the int argument goes straight to onListItemSelect, or is dropped
	 * when no view model is set.
	 */
	@Override
	public final void onItemClick(int sourceId, int callbackArg_0) {
		// viewModel
		com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel viewModel = mViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onListItemSelect(callbackArg_0);
		}
	}
	/**
	 * The scanned string reaches onScanBarcode only while a view model is set.
	 */
	@Override
	public final void onRouteChanged(int sourceId, java.lang.String callbackArg_0) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseViewModel viewModel = mViewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onScanBarcode(callbackArg_0);
		}
	}
}
