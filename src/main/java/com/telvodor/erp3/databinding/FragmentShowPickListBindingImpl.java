/*
 * Binds the pick-list fragment layout to a ShowPickListViewModel and its ShowPickListState. State
 * values feed the scaffold menu, the pick-order RecyclerView, the type Spinner and the order edit
 * text, and edits in that text are written back into the state. Seven relay listeners route
 * scaffold, list, spinner and button events to the handler methods, which forward them to the view
 * model or to the current state value. Setters and observer callbacks only raise dirtyFlags bits
 * under a lock; executeBindings takes those bits, reads the state again and updates only the
 * affected views.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentShowPickListBindingImpl extends FragmentShowPickListBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler, MenuItemClickRelay.MenuItemClickHandler, ItemSelectRelay.ItemSelectHandler, PageCallRelay.PageCallHandler, ItemClickRelay.ItemClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Views that have an id but no binding expression are found by id. The order edit
		// container goes into binding slot 7, which the constructor passes to the base class as
		// its root layout.
		viewIdMap.put(R.id.fl_order_edit_container, 7);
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
	private final RouteUtils.ScanListener onBarcodeItemClickListener;
	@Nullable
	private final OnViewClickListener onSearchClickListener;
	@Nullable
	private final Scaffold.OnMenuItemClickListener onMenuItemClickListener;
	@Nullable
	private final OnViewClickListener onRefreshClickListener;
	@Nullable
	private final Scaffold.PageLifecycleListener pageLifecycleListener;
	@Nullable
	private final BindingAdapters.ItemSelectedCallback onSelectTypeListener;
	@Nullable
	private final BindingAdapters.ItemClickCallback onPickItemListener;
	// Inverse Binding Event Handlers
	private InverseBindingListener orderInfoListener = new InverseBindingListener(){
		@Override
		public void onChange() {
			// This is the path from view to state: the typed text is read, then the view model,
			// its LiveData and the state value are each null-checked, and the edit is dropped if
			// any of them is null.
			String orderInfoGetter = TextViewBindingAdapter.getTextString(orderEditView);
			RouteFragment.RouteViewModel ViewModel = viewModel;
			if (ViewModel != null) {
				LiveData stateGetter = ViewModel.getState();
				if (stateGetter != null) {
					ShowPickListState stateGetterGetValue = (ShowPickListState) stateGetter.getValue();
					if (stateGetterGetValue != null) {
						stateGetterGetValue.setOrderInfo(orderInfoGetter);
					}
				}
			}
		}
	};
	// runtime flags: 0x1 state, 0x2 state LiveData, 0x8 view model, 0x10 full rebind
	private long dirtyFlags = -1L;

	public FragmentShowPickListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are eight binding slots, indexes 0 to 7; slot 7 is the id-mapped container and the
		// others are tagged views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
	}
	private FragmentShowPickListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots are reserved: 0 for the state object and 1 for its LiveData.
		super(bindingComponent, root, 2
			, (AutoLogButton) bindings[6]
			, (AutoLogButton) bindings[4]
			, (RelativeLayout) bindings[7]
			, (Spinner) bindings[2]
			, (ClearEditView) bindings[3]
		);
		this.orderButton.setTag(null);
		this.secondButton.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.scaffold = (Scaffold) bindings[1];
		this.scaffold.setTag(null);
		this.recyclerView = (RecyclerView) bindings[5];
		this.recyclerView.setTag(null);
		this.typeSpinner.setTag(null);
		this.orderEditView.setTag(null);
		setRootTag(root);
		// listeners
		onBarcodeItemClickListener = new StringRelay(this, 1);
		// The ids 7 and 5 given to the two ViewClickRelay instances are the ids onViewClick
		// branches on; each other relay is of a distinct type, and its handler does not check the
		// id.
		onSearchClickListener = new ViewClickRelay(this, 7);
		onMenuItemClickListener = new MenuItemClickRelay(this, 3);
		onRefreshClickListener = new ViewClickRelay(this, 5);
		pageLifecycleListener = new PageCallRelay(this, 2);
		onSelectTypeListener = new ItemSelectRelay(this, 4);
		onPickItemListener = new ItemClickRelay(this, 6);
		// This is called after all listeners exist, because the first full rebind attaches them.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Only 0x10 is set, but 0x10 lies inside the 0x1b state mask, so the first pass binds
			// both the fixed listeners and every state-driven view.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 177 and 34 are accepted and return true; any other id returns false.
		if (177 == variableId) {
			setViewModel((ShowPickListViewModel) variable);
		}
		else if (34 == variableId) {
			setModel((ShowPickListViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable ShowPickListViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Because 0x8 is in the 0x1b mask, a new view model makes executeBindings register its
			// LiveData again and read the state again.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 is the state object registered by updateRegistration(0) and slot 1 is its
				// LiveData; field id 0 means a whole-object change, and other field ids are
				// ignored.
				return onStateChanged((ShowPickListState) object, fieldId);
			case 1 :
				return onLiveDataChanged((MutableLiveData<ShowPickListState>) object, fieldId);
		}
		return false;
	}
	private boolean onStateChanged(ShowPickListState state, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onLiveDataChanged(MutableLiveData<ShowPickListState> mutableLiveData, int fieldId) {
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
			// Taking and clearing the flags under the lock means bits raised during this pass
			// trigger another one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		RouteFragment.RouteViewModel ViewModel = this.viewModel;
		// 0x1b = 0x10 | 0x8 | 0x2 | 0x1, so a state change, a new LiveData value, a new view model
		// or a full rebind each cause the state to be read again; for example a state property
		// change sets 0x1, and 0x1 & 0x1b = 0x1.
		long stateDirty = 0x1bL & dirtyFlags;
		List<PickListInfo> pickListStateGetPickOrderList = null;
		String orderInfoGetter = null;
		RecyclerViewController pickListStateGetRefreshController = null;
		List<String> pickListStateGetSelectTypeList = null;
		List<Scaffold.MenuItem> pickListStateGetMenuItemList = null;
		if (stateDirty != 0) {
			LiveData stateGetter = null;
			if (ViewModel != null) {
				stateGetter = ViewModel.getState();
			}
			// Registering the LiveData in slot 1 and the state in slot 0 replaces any earlier
			// subscriptions, so changes from a replaced view model or state value no longer reach
			// this binding.
			updateLiveDataRegistration(1, stateGetter);
			ShowPickListState pickListState = null;
			if (stateGetter != null) {
				pickListState = (ShowPickListState) stateGetter.getValue();
			}
			updateRegistration(0, pickListState);
			// If the view model, the LiveData or its value is null, all five locals stay null and
			// the views below are bound with null.
			if (pickListState != null) {
				pickListStateGetMenuItemList = pickListState.getMenuItemList();
				orderInfoGetter = pickListState.getOrderInfo();
				pickListStateGetRefreshController = pickListState.getRefreshController();
				pickListStateGetSelectTypeList = pickListState.getSelectTypeList();
				pickListStateGetPickOrderList = pickListState.getPickOrderList();
			}
		}
		// The click listeners, the second button's text and the text watcher do not depend on
		// state, so they are set only on a full rebind.
		if ((dirtyFlags & 0x10L) != 0) {
			BindingAdapters.bindViewClick(this.orderButton, onSearchClickListener, null);
			TextViewBindingAdapter.setText(this.secondButton, secondButton.getResources().getString(2131821890));
			BindingAdapters.bindViewClick(this.secondButton, onRefreshClickListener, null);
			// The watcher calls orderInfoListener, which forms a two-way loop with the setText
			// call below. TextViewBindingAdapter.setText leaves the view alone when the text is
			// unchanged, so writing back the same value does not set off the watcher again.
			TextViewBindingAdapter.setTextWatcher(this.orderEditView, null, null, null, orderInfoListener);
		}
		if (stateDirty != 0) {
			// The scaffold settings are applied again on each state change because the menu items
			// come from state; the menu, page-lifecycle and barcode relays are passed in with
			// them.
			Scaffold.scaffoldSetting(this.scaffold, scaffold.getResources().getString(2131821430), null, onMenuItemClickListener, null, pickListStateGetMenuItemList, null, pageLifecycleListener, null, null, onBarcodeItemClickListener);
			UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493469, pickListStateGetPickOrderList, onPickItemListener, null, ViewModel, null, null, pickListStateGetRefreshController, null, 0, 0, null);
			// The spinner's select callback leads to onItemSelected, which stores the chosen
			// position back into state.
			BindingAdapters.bindSpinner(this.typeSpinner, pickListStateGetSelectTypeList, 2131493585, onSelectTypeListener, 0, false, null);
			TextViewBindingAdapter.setText(this.orderEditView, orderInfoGetter);
		}
	}

	@Override
	public final boolean onMenuItemClick(int menuPosition, int actionId) {
		ShowPickListViewModel ViewModel = viewModel;
		boolean vmNotNull = ViewModel != null;
		boolean vmResult = false;
		if (vmNotNull) {
			// The view model receives actionId; with no view model set, the click reports false.
			vmResult = ViewModel.onMenuItemSelected(actionId);
		}
		return vmResult;
	}

	@Override
	public final void onItemClick(int viewId, int position) {
		// This checks the view model, LiveData and state value for null the same way
		// orderInfoListener does, then passes the tapped position to the current state value;
		// viewId is not checked.
		RouteFragment.RouteViewModel ViewModel = viewModel;
		if (ViewModel != null) {
			LiveData stateGetter = ViewModel.getState();
			if (stateGetter != null) {
				ShowPickListState stateGetterGetValue = (ShowPickListState) stateGetter.getValue();
				if (stateGetterGetValue != null) {
					stateGetterGetValue.selectOrder(position);
				}
			}
		}
	}

	@Override
	public final void onRouteChanged(int methodLevel, String value) {
		// The barcode string delivered through the scaffold's scan listener goes straight to the
		// view model.
		ShowPickListViewModel ViewModel = viewModel;
		boolean vmNotNull = ViewModel != null;
		if (vmNotNull) {
			ViewModel.onScanBarcode(value);
		}
	}

	@Override
	public final void onItemSelected(int spinnerId, int position) {
		// The spinner position is stored in the current state value rather than in the view model;
		// nothing happens if the view model, LiveData or value is null.
		RouteFragment.RouteViewModel ViewModel = viewModel;
		if (ViewModel != null) {
			LiveData stateGetter = ViewModel.getState();
			if (stateGetter != null) {
				ShowPickListState stateGetterGetValue = (ShowPickListState) stateGetter.getValue();
				if (stateGetterGetValue != null) {
					stateGetterGetValue.setSelection(position);
				}
			}
		}
	}

	@Override
	public final void onPageCall(int methodLevel) {
		// A page-lifecycle call from the scaffold asks the current state value to refresh its
		// view, whatever methodLevel is.
		RouteFragment.RouteViewModel ViewModel = viewModel;
		if (ViewModel != null) {
			LiveData stateGetter = ViewModel.getState();
			if (stateGetter != null) {
				ShowPickListState stateGetterGetValue = (ShowPickListState) stateGetter.getValue();
				if (stateGetterGetValue != null) {
					stateGetterGetValue.refreshView();
				}
			}
		}
	}

	// 5: second button, 7: order button
	@Override
	public final void onViewClick(int viewId, View view) {
		// Both button actions need a view model; without one, neither branch does anything, and
		// any other id is ignored.
		ShowPickListViewModel ViewModel = viewModel;
		boolean vmNotNull = ViewModel != null;
		if (viewId == 5) {
			if (vmNotNull) {
				ViewModel.refreshList();
			}
		} else if (viewId == 7) {
			if (vmNotNull) {
				ViewModel.submitSearch();
			}
		}
	}

	public void setModel(@Nullable ShowPickListViewModel model) {}
}
