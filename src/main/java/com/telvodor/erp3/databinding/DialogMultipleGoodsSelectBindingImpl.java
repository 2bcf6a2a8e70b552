/*
 * Binds a goods-selection dialog. The state's title goes to a TextView and falls back to a string
 * resource when the title is null. The state's goodsList goes to the RecyclerView, whose item
 * clicks call onListItemSelect. Slot 0 observes the state value (bit 0x1) and slot 1 the state
 * LiveData (bit 0x2). setViewModel sets 0x4 and invalidateAll sets 0x8, and any of them makes
 * executeBindings reread the chain and rebind both views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvodor.erp3.listeners.ItemClickRelay;

public class DialogMultipleGoodsSelectBindingImpl extends DialogMultipleGoodsSelectBinding implements ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views come from binding tags in slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the TextView that receives the title, or the fallback string, in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback20;
    // 0x1: viewModel.state value, 0x2: viewModel.state LiveData, 0x4: viewModel, 0x8: one-time bindings
    private long mDirtyFlags = -1L;

	public DialogMultipleGoodsSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, (androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)));
	}
	private DialogMultipleGoodsSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
		setRootTag(root);
        // listeners
        mCallback20 = new ItemClickRelay(this, 1);
		// mDirtyFlags starts at -1L, but invalidateAll resets it to 0x8, which passes the 0xf
		// checks, so the first pass fills the title and the list.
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
            setViewModel((com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
	}

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xf mask, so the next pass rereads the title and list from the
            // new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the state value and slot 1 the LiveData, matching updateRegistration(0, …) and
		// updateLiveDataRegistration(1, …) below.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelState((com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState) object, fieldId);
			case 1 :
				return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelState(com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState ViewModelState, int fieldId) {
		// Only field id 0, the all-properties notification, marks the state dirty; notifications
		// about single properties are ignored.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState> ViewModelStateLiveData, int fieldId) {
		// LiveData emissions always carry field id 0, so each new value sets 0x2.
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
			// another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        // viewModel.state.title == null
        boolean viewModelStateTitleJavaLangObjectNull = false;
        // viewModel.state.title, or the default text when the title is null
        java.lang.String titleText = null;
        // viewModel.state.value
        com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState viewModelState = null;
        // viewModel.state.goodsList
        java.util.List viewModelStateGoodsList = null;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState> viewModelState1 = null;
        // viewModel
        com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.title
        java.lang.String viewModelStateTitle2 = null;

        // Any bit in 0xf rereads the chain; for example, an emission sets 0x2, and 0x2 & 0xf is 2.
        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                    // read viewModel.state
                    viewModelState1 = viewModel.getState();
            }

			// Passing null when there is no view model drops the old LiveData observer.
			updateLiveDataRegistration(1, viewModelState1);

            if (viewModelState1 != null) {
                    // read viewModel.state.value
                    viewModelState = viewModelState1.getValue();
            }

			updateRegistration(0, viewModelState);

            // Without a state, both goodsList and the title stay null.
            if (viewModelState != null) {
                    // read viewModel.state.goodsList
                    viewModelStateGoodsList = viewModelState.getGoodsList();
                    // read viewModel.state.title
                    viewModelStateTitle2 = viewModelState.getTitle();
            }

            // read viewModel.state.title == null
            viewModelStateTitleJavaLangObjectNull = (viewModelStateTitle2) == (null);
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= viewModelStateTitleJavaLangObjectNull ? 0x20L : 0x10L;
            }
        }
        // Example: with no view model, or with a state whose title is null, the null check is true
        // and the text comes from the string resource looked up through mboundView1's resources; a
        // title of "Shelf A" is shown as given.
        if ((dirtyFlags & 0xfL) != 0) {
            titleText = viewModelStateTitleJavaLangObjectNull ? mboundView1.getResources().getString(2131820544) : viewModelStateTitle2;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
            // mCallback20 and the view model go to the adapter with the list, so item clicks come
            // back through onItemClick.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493435, viewModelStateGoodsList, mCallback20, null, viewModel, null, null, null, null, 0, 0, null);
        }
	}

	/**
	 * sourceId is not checked; the int argument goes to onListItemSelect, or is dropped when no
	 * view model is set.
	 */
	@Override
	public final void onItemClick(int sourceId, int callbackArg_0) {
		// viewModel
		com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel viewModel = mViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onListItemSelect(callbackArg_0);
		}
	}
}
