/*
 * Binds the pick-detail fragment layout to a ShowListDetailViewModel: the view model's state
 * LiveData supplies a goods list to the RecyclerView, and the scaffold title and the detail
 * button's click listener are set once per full rebind. Setters and observer callbacks only raise
 * bits in dirtyFlags under a lock and request a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views they cover. A tap on the detail button returns through a
 * ViewClickRelay to onViewClick, which asks the view model to load the pick list.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentShowPickDetailBindingImpl extends FragmentShowPickDetailBinding implements ViewClickRelay.ViewClickHandler {

	/**
	 * Both stay null: there are no included layouts, and each bound view is found through its
	 * binding tag rather than by a view id.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = null;
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final Scaffold scaffold;
	@NonNull
	private final RecyclerView recyclerView;
	// listeners
	@Nullable
	private final OnViewClickListener clickListener;
	// runtime flags: 0x1 state LiveData, 0x2 state, 0x4 view model, 0x8 full rebind
	private long dirtyFlags = -1L;

	public FragmentShowPickDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are four binding slots: 0 is the root RelativeLayout, 1 the Scaffold, 2 the
		// RecyclerView and 3 the detail button, matching the casts in the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}
	private FragmentShowPickDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots are reserved: 0 for the state LiveData and 1 for the state object
		// inside it, matching the ids used in executeBindings and onFieldChange.
		super(bindingComponent, root, 2
			, (AutoLogButton) bindings[3]
		);
		this.detailButton.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.scaffold = (Scaffold) bindings[1];
		this.scaffold.setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.recyclerView.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new ViewClickRelay(this, 1);
		// This runs after every view and the listener are assigned, because the first full binding
		// pass uses them all.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, so the -1 starting value becomes the full-rebind bit
			// alone; that bit still lies inside the 0xf mask, so the list is bound too.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// This is true while any bit is set, that is, between a setter or observer callback
			// and the next executeBindings.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 177 is accepted; any other id returns false, telling the caller the
		// value was not applied here.
		if (177 == variableId) {
			setViewModel((ShowListDetailViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable ShowListDetailViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x4 alone makes executeBindings call getState() again, because 0x4 lies inside
			// the 0xf mask.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local id 0 is the slot that executeBindings registers the LiveData under, and id
				// 1 is the state object read from it.
				return onLiveDataChanged((MutableLiveData<ShowListDetailState>) object, fieldId);
			case 1 :
				return onStateChanged((ShowListDetailState) object, fieldId);
		}
		return false;
	}
	private boolean onLiveDataChanged(MutableLiveData<ShowListDetailState> mutableLiveData, int fieldId) {
		switch (fieldId) {
			// Field id 0 marks a change of the whole object; a change to any single property
			// returns false and schedules nothing.
			case 0: {
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onStateChanged(ShowListDetailState state, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Taking and zeroing the flags under the lock means bits raised while the views are
			// being updated are kept for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		RouteFragment.RouteViewModel ViewModel = this.mViewModel;
		// The 0xf mask covers all four bits, so any dirty bit reloads the list; for example
		// setViewModel sets 0x4, 0x4 & 0xf = 0x4, and the LiveData is registered again and its
		// current value read.
		long stateDirty = 0xfL & dirtyFlags;
		List<SalesPickGoodsData> goodsDataList = null;
		if (stateDirty != 0) {
			LiveData stateGetterGetState = null;
			if (ViewModel != null) {
				stateGetterGetState = ViewModel.getState();
			}
			// Registering again under slot 0 drops the observer on any earlier view model's
			// LiveData; a null argument just clears the slot.
			updateLiveDataRegistration(0, stateGetterGetState);
			ShowListDetailState stateGetter = null;
			// If there is no view model, no LiveData or no value yet, goodsDataList stays null and
			// null is passed to the adapter.
			if (stateGetterGetState != null) {
				stateGetter = (ShowListDetailState) stateGetterGetState.getValue();
			}
			updateRegistration(1, stateGetter);
			if (stateGetter != null) {
				goodsDataList = stateGetter.getGoodsDataList();
			}
		}
		// The title and the click binding do not depend on state, so they run only on a full
		// rebind.
		if ((dirtyFlags & 0x8L) != 0) {
			BindingAdapters.bindViewClick(this.detailButton, clickListener, null);
			Scaffold.scaffoldSetting(this.scaffold, scaffold.getResources().getString(2131821452), null, null, null, null, null, null, null, null, null);
		}
		if (stateDirty != 0) {
			UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493465, goodsDataList, null, null, ViewModel, null, null, null, null, 0, 0, null);
		}
	}

	@Override
	public final void onViewClick(int viewId, View view) {
		// Only one relay exists, so viewId is not checked; a tap does nothing when no view model
		// is set.
		ShowListDetailViewModel ViewModel = mViewModel;
		boolean vmNotNull = ViewModel != null;
		if (vmNotNull) {
			ViewModel.loadPickList();
		}
	}
}
