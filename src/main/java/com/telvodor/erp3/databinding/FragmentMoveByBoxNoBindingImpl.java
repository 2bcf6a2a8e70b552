/*
 * Binds the move-by-box-number component to MoveByBoxViewModel: a barcode input with its
 * controller, a RecyclerView of GoodsPackInfo, a confirm button and a count text. Two observed
 * slots are kept: slot 1 is the view model's state LiveData and slot 0 the state object it
 * currently holds. A new LiveData value (0x2), a change inside the state (0x1), setViewModel (0x4)
 * and invalidateAll (0x8) each cause a rebind. executeBindings re-reads everything on any of these
 * bits and switches the list, button and title between the with-data and without-data layouts.
 * Count and confirm taps and list item taps come back through relays to the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class FragmentMoveByBoxNoBindingImpl extends FragmentMoveByBoxNoBinding implements ClickRelay.ClickHandler, ItemPositionRelay.ItemPositionHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The item_list view has an id and takes slot 6 from this map; it is passed to the base
		// constructor, and mapBindings fills 7 slots in all.
		sViewsWithIds.put(R.id.item_list, 6);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final RecyclerView mboundView4;
	// listeners
	@Nullable
	private final BindingAdapters.IndexCallback mCallback5;
	@Nullable
	private final View.OnClickListener mCallback4;
	@Nullable
	private final View.OnClickListener mCallback6;

	public FragmentMoveByBoxNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentMoveByBoxNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observed local fields: 0 for the state object and 1 for the state LiveData. Slots 1,
		// 2, 3, 5 and 6 go to the base class; slots 0 and 4 stay here.
		super(bindingComponent, root, 2, (AutoLogButton) bindings[5],
				(ClearEditView) bindings[2], (LinearLayout) bindings[6],
				(TextView) bindings[1], (TextView) bindings[3]);
		this.confirmButton.setTag(null);
		this.barcodeInput.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView4 = (RecyclerView) bindings[4];
		this.mboundView4.setTag(null);
		this.titleText.setTag(null);
		this.countText.setTag(null);
		setRootTag(root);
		// listeners
		mCallback5 = new ItemPositionRelay(this, 2);
		// Relay ids: 1 count text, 2 list item, 3 confirm button; onClick tells 1 and 3 apart by
		// containerId.
		mCallback4 = new ClickRelay(this, 1);
		mCallback6 = new ClickRelay(this, 3);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 lies within the 0xf mask and is the only bit of the 0x8 mask, so this forces a
			// full pass that includes the click listeners.
			mDirtyFlags = 0x8L;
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
			setViewModel((MoveByBoxViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable MoveByBoxViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x4 triggers the 0xf block, which looks up the new view model's LiveData and its
			// value and re-registers both observers; the listeners stay as bound.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// Slot 0 is the state object registered by updateRegistration; slot 1 is the LiveData
			// registered by updateLiveDataRegistration.
			return onStateChange((MoveByBoxNoState) object, fieldId);
		case 1:
			return onListChange((MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onStateChange(MoveByBoxNoState State, int fieldId) {
		// 0 is the id for "all fields"
		if (fieldId == 0) {
			synchronized (this) {
				// A change reported for all fields of the state object marks 0x1.
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onListChange(MutableLiveData<MoveByBoxNoState> List, int fieldId) {
		// 0 is the id for "all fields"
		if (fieldId == 0) {
			synchronized (this) {
				// A new value in the state LiveData marks 0x2; the next pass reads it and moves
				// the slot 0 observer to the new state.
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared in one locked step, so a flag set during this pass
			// stays set for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		List<GoodsPackInfo> listData = null;
		MoveByBoxNoState state = null;
		LiveData stateLiveData = null;
		int emptyVisibility = 0;
		RecyclerViewController refreshController = null;
		boolean hasData = true;
		int listVisibility = 0;
		EditTextController barCodeController = null;
		MoveByBoxViewModel viewModel = this.viewModel;

		// 0xf holds every bit this class sets, so any change re-reads the full chain from the view
		// model to the list.
		if ((dirtyFlags & 0xfL) != 0) {

			if (viewModel != null) {
				// read viewModel.state
				stateLiveData = viewModel.getState();
			}
			// Registered before the value is read, so a later value change is observed even if the
			// current value is null; a null LiveData removes the observer.
			updateLiveDataRegistration(1, stateLiveData);


			if (stateLiveData != null) {
				// read viewModel.state.getValue()
				state = (MoveByBoxNoState) stateLiveData.getValue();
			}
			// The state object is observed apart from its LiveData, because a property change
			// inside it does not emit a new LiveData value.
			updateRegistration(0, state);


				if (state != null) {
					// read state.listData
					listData = state.getListData();
					// read state.refreshController
					refreshController = state.refreshController;
					// read state.getBarCodeController()
					barCodeController = state.getBarCodeController();
				}

				// A null list and an empty list both count as no data; for example, three items
				// keep hasData true, emptyVisibility GONE and listVisibility 0, which is
				// View.VISIBLE.
				if ((listData != null ? listData.size() : 0) == 0) {
					hasData = false;
				}
				if((dirtyFlags & 0xfL) != 0) {
					if(hasData) {
							dirtyFlags |= 0x20L;
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x10L;
							dirtyFlags |= 0x40L;
					}
				}

				// the empty hint shows only without data, the list and button only with data
				emptyVisibility = hasData ? View.GONE : View.VISIBLE;
				if (!hasData) {
					listVisibility = View.GONE;
				}
		}

		if ((dirtyFlags & 0xfL) != 0) {
			// The button and the list share listVisibility while the title takes the opposite
			// value, so either the title or the list and button are shown, never both.
			this.confirmButton.setVisibility(listVisibility);
			// barCodeController is null when there is no view model, LiveData value or state, and
			// it is passed on as is.
			EditTextController.bindController(this.barcodeInput, barCodeController);
			this.mboundView4.setVisibility(listVisibility);
			// The adapter gets the item-position relay, the view model and the state's refresh
			// controller; the item click slot and the scroll controller are null.
			UniversalBindingAdapter.recyclerViewAdapter(this.mboundView4, 2131493429, listData, null, mCallback5, viewModel,
					null, null, refreshController, null, 0, 0, null);
			this.titleText.setVisibility(emptyVisibility);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			// Set only on a full pass; the relays read the current view model at tap time, so a
			// new view model needs no rebind.
			this.confirmButton.setOnClickListener(mCallback6);
			this.countText.setOnClickListener(mCallback4);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void onClick(int containerId, View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		MoveByBoxViewModel viewModel = this.viewModel;

		// Switches on the relay id: 1 is the count text and 3 the confirm button; any other id
		// does nothing.
		switch(containerId) {
			case 1: {
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {

					viewModel.onCountClick();
				}
				break;
			}
			case 3: {
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {

					viewModel.onConfirmClick();
				}
				break;
			}
		}
	}

	@Override
	public final void onPositionChanged(int containerId, int position) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		MoveByBoxViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			// List taps pass the position to onItemClick; nothing happens without a view model.
			viewModel.onItemClick(position);
		}
	}
	// dirty flag: 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 all
	private long mDirtyFlags = 0xffffffffffffffffL;
}
