/*
 * Binds the manual quick-allocation screen to ManualOptQuickAllocationViewModel. The state object
 * comes from getStateValue and is observed property by property. onStateChange maps each property
 * id to its own dirty bit (menu items 0x4, current position 0x8, goods list 0x10, goods kind count
 * 0x20, total count 0x40), alongside 0x1 for the whole state, 0x2 for the view model and 0x80 for
 * everything. executeBindings copies and clears the bits, then for each group of views reads and
 * sets only what its mask covers. Barcode scans, menu taps, list item taps and the submit tap come
 * back through four relays to the matching view model methods.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentManualOptQuickAllocationBindingImpl extends FragmentManualOptQuickAllocationBinding implements ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Id-only views take binding slots 9, 10 and 11; together with slots 0 to 8, mapBindings
		// fills an array of 12.
		sViewsWithIds.put(R.id.go_alloc_current_position, 9);
		sViewsWithIds.put(R.id.imageView57, 10);
		sViewsWithIds.put(R.id.submit_text, 11);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	@NonNull
	private final Scaffold mboundView1;
	@NonNull
	private final Group mboundView4;
	@NonNull
	private final Group mboundView8;
	// listeners
	@Nullable
	private final RouteUtils.ScanListener mCallback1;
	@Nullable
	private final BindingAdapters.IndexCallback mCallback4;
	@Nullable
	private final Scaffold.OnMenuItemClickListener mCallback2;
	@Nullable
	private final OnViewClickListener mCallback3;

	public FragmentManualOptQuickAllocationBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private FragmentManualOptQuickAllocationBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// One observed local field (slot 0, the state object); slots 2, 3, 5, 6, 7 and 9 to 11 go
		// to the base class fields, and slots 0, 1, 4 and 8 are kept here.
		super(bindingComponent, root, 1, (Barrier) bindings[9],
				(RecyclerView) bindings[5], (TextView) bindings[2],
				(TextView) bindings[10], (TextView) bindings[6],
				(TextView) bindings[7], (TextView) bindings[3],
				(TextView) bindings[11]);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (Scaffold) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView4 = (Group) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView8 = (Group) bindings[8];
		this.mboundView8.setTag(null);
		this.productsRecycler.setTag(null);
		this.txtCurrentPosition.setTag(null);
		this.txtGoodsKindNum.setTag(null);
		this.txtGoodsNum.setTag(null);
		this.txtSubmitText.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new StringRelay(this, 1);
		// Relay ids: 1 scan, 2 menu, 3 submit, 4 list item; each handler below is reached by one
		// relay only, so containerId is not checked.
		mCallback4 = new ItemPositionRelay(this, 4);
		mCallback2 = new MenuItemClickRelay(this, 2);
		mCallback3 = new ViewClickRelay(this, 3);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 is part of every mask used in executeBindings (0xff, 0x87, 0x93, 0x83, 0x8b,
			// 0xa3, 0xc3 and 0x80), so this forces a full pass.
			mDirtyFlags = 0x80L;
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 177 is the id of the viewModel variable
		if (177 == variableId) {
			// Only variable id 177 is accepted; any other id returns false.
			setViewModel((ManualOptQuickAllocationViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable ManualOptQuickAllocationViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x2 is in every mask except the 0x80-only one, so a new view model re-reads the
			// whole state but leaves the submit listener as it was bound.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// Slot 0 is the state object that executeBindings registers with updateRegistration.
			return onStateChange((ManualOptQuickAllocationState) object, fieldId);
		}
		return false;
	}

	private boolean onStateChange(ManualOptQuickAllocationState State, int fieldId) {
		// 0 is the id for "all fields"
		if (fieldId == 0) {
			// A change reported for all fields marks 0x1, which every state-derived mask includes,
			// so all state-driven views refresh.
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		// menu items
		else if (fieldId == 70) {
			synchronized (this) {
				// 0x4 is matched only by the 0x87 mask, so only the Scaffold is bound again.
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		// current position
		else if (fieldId == 31) {
			synchronized (this) {
				// 0x8 is matched only by 0x8b, the current position text.
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		// goods list
		else if (fieldId == 52) {
			synchronized (this) {
				// 0x10 is matched only by 0x93: the empty-list group, the list adapter and the
				// item decoration.
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		// goods kind count
		else if (fieldId == 51) {
			synchronized (this) {
				// 0x20 is matched only by 0xa3, the goods kind text.
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		// total count
		else if (fieldId == 172) {
			synchronized (this) {
				// 0x40 is matched only by 0xc3, the total count text.
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		// Any other property id returns false and marks nothing; the scan-position group has no
		// bit of its own and refreshes only on 0x1, 0x2 or 0x80.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so changes flagged during this pass
			// are kept for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ManualOptQuickAllocationViewModel viewModel = this.viewModel;
		List<Scaffold.MenuItem> menuItems = null;
		boolean goodsListEmpty = false;
		String goodsKinds = null;
		int stateTotalNumInt0 = 0;
		ManualOptQuickAllocationState state = null;
		int stateGoodsKindNumInt0 = 0;
		boolean scanPosition = false;
		String currentPositionNo = null;
		String goodsNums = null;
		List<StockSpecInfo> stateGoodsList = null;
		RecyclerSelectionHolder scrollController = null;
		RecyclerViewController refreshController = null;
		CustomItemDecoration decoration = null;

		// 0xff covers all eight bits, so this block runs on any change; the inner masks then
		// choose which values to fetch.
		if ((dirtyFlags & 0xffL) != 0) {
			// Whenever the goods list block runs, a new decoration is requested from the view
			// model with the argument 4.
			if ((dirtyFlags & 0x93L) != 0) {

				if (viewModel != null) {
					// read viewModel.getItemDecoration(4)
					decoration = viewModel.getItemDecoration(4);
				}
			}


			if (viewModel != null) {
				// read viewModel.getStateValue()
				state = viewModel.getStateValue();
			}
			// Slot 0 is registered again on every pass; a different or null state moves or removes
			// the observer, so later property changes mark the right bits.
			updateRegistration(0, state);


			if ((dirtyFlags & 0x87L) != 0) {

					if (state != null) {
						// read state.menuItems
						menuItems = state.getMenuItems();
					}
			}
			if ((dirtyFlags & 0x93L) != 0) {

					if (state != null) {
						// read state.goodsList
						stateGoodsList = state.getGoodsList();
						// read state.scrollController
						scrollController = state.scrollController;
						// read state.refreshController
						refreshController = state.refreshController;
					}

					// A null list leaves goodsListEmpty false, just as a list with items does.
					if (stateGoodsList != null) {
						// read state.goodsList.isEmpty()
						goodsListEmpty = (stateGoodsList.isEmpty());
					}
			}
			if ((dirtyFlags & 0x83L) != 0) {

					if (state != null) {
						// read state.scanPosition
						scanPosition = state.isScanPosition();
					}
			}
			if ((dirtyFlags & 0x8bL) != 0) {

					if (state != null) {
						// read state.currentPositionNo
						currentPositionNo = state.getCurrentPositionNo();
					}
			}
			if ((dirtyFlags & 0xa3L) != 0) {

					if (state != null) {
						// read state.goodsKindNum
						stateGoodsKindNumInt0 = state.getGoodsKindNum();
					}


					// The count stays 0 when state is null, so a formatted text is still set; for
					// example, goodsKindNum 3 is formatted into the resource format string as 3.
					goodsKinds = String.format(txtGoodsKindNum.getResources().getString(2131821043), stateGoodsKindNumInt0);
			}
			if ((dirtyFlags & 0xc3L) != 0) {

					if (state != null) {
						// read state.totalNum
						stateTotalNumInt0 = state.getTotalNum();
					}


					// The same applies to the total: a null state formats 0.
					goodsNums = String.format(txtGoodsNum.getResources().getString(2131821121), stateTotalNumInt0);
			}
		}
		if ((dirtyFlags & 0x87L) != 0) {
			// Title, menu relay, menu items and scan relay are passed together; menuItems is null
			// when there is no state.
			Scaffold.scaffoldSetting(this.mboundView1, "快速单品调拨", null, mCallback2, null, menuItems, null, null, null, null, mCallback1);
		}
		if ((dirtyFlags & 0x83L) != 0) {
			// The scan-position group follows scanPosition, which stays false when there is no
			// state.
			BindingAdapters.bindVisibility(this.mboundView4, scanPosition);
		}
		if ((dirtyFlags & 0x93L) != 0) {
			BindingAdapters.bindVisibility(this.mboundView8, goodsListEmpty);
			// The adapter gets the item-position relay (the item click slot is null), the view
			// model, the state's scroll and refresh controllers and the decoration; each of these
			// is null when the view model or state is null.
			UniversalBindingAdapter.recyclerViewAdapter(this.productsRecycler, 2131493425, stateGoodsList, null, mCallback4,
					viewModel, scrollController, null, refreshController, decoration, 0, 0, null);
		}
		if ((dirtyFlags & 0x8bL) != 0) {
			TextViewBindingAdapter.setText(this.txtCurrentPosition, currentPositionNo);
		}
		if ((dirtyFlags & 0xa3L) != 0) {
			TextViewBindingAdapter.setText(this.txtGoodsKindNum, goodsKinds);
		}
		if ((dirtyFlags & 0xc3L) != 0) {
			TextViewBindingAdapter.setText(this.txtGoodsNum, goodsNums);
		}
		if ((dirtyFlags & 0x80L) != 0) {
			// Bound only on a full pass; the relay reads the current view model at tap time, so a
			// new view model needs no rebind.
			BindingAdapters.bindViewClick(this.txtSubmitText, mCallback3, null);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void onRouteChanged(int containerId, String callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// Scanned barcodes go to onDispatchBarcode of the view model present at that moment; with
		// none set, the scan is dropped.
		ManualOptQuickAllocationViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onDispatchBarcode(callbackArg_0);
		}
	}

	@Override
	public final void onPositionChanged(int containerId, int position) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// List taps pass the adapter position to onItemClick; nothing happens without a view
		// model.
		ManualOptQuickAllocationViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onItemClick(position);
		}
	}

	@Override
	public final boolean onMenuItemClick(int containerId, int callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.onMenuItemClick(callbackArg_0)
		boolean menuItemHandled = false;
		// viewModel
		ManualOptQuickAllocationViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {


			menuItemHandled = viewModel.onMenuItemClick(callbackArg_0);
		}
		// Returns false, meaning not handled, when no view model is set; otherwise it returns the
		// view model's answer.
		return menuItemHandled;
	}

	@Override
	public final void onViewClick(int containerId, View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// The submit tap goes to onSubmitClick; nothing happens without a view model.
		ManualOptQuickAllocationViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.onSubmitClick();
		}
	}
	// dirty flag: 0x1 state, 0x2 viewModel, 0x4-0x40 state fields, 0x80 all
	private long mDirtyFlags = 0xffffffffffffffffL;
}
