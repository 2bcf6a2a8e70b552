/*
 * Binds the order-show settings screen to its SettingOrderShowViewModel: a title on the Scaffold,
 * a RecyclerView of OrderShow items taken from the view model's state LiveData, and a save button.
 * Changes are kept as bits in mDirtyFlags (0x1 state LiveData value, 0x2 view model, 0x4
 * everything). setViewModel, onStateChange and invalidateAll set these bits, and each is followed
 * by a rebind request. executeBindings then copies and clears the bits and refreshes only the
 * views whose mask matches. List item taps and button taps come back through relay objects to
 * onItemClick and onViewClick, which forward them to the current view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.SettingOrderShowViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean.OrderShow;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl
		extends FragmentLackGoodsReorganizationWaveSettingOrderShowBinding implements ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final Scaffold mboundView1;
	@NonNull
	private final RecyclerView mboundView2;
	@NonNull
	private final Button mboundView3;
	// listeners
	@Nullable
	private final BindingAdapters.ItemClickCallback mCallback1;
	@Nullable
	private final OnViewClickListener mCallback2;

	public FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl(
			@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fills an array of four views from the root; sIncludes and sViewsWithIds are both null,
		// so there are no included layouts and no extra id-only views to map.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// One observed local field: slot 0, the view model's state LiveData, which executeBindings
		// registers.
		super(bindingComponent, root, 1);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (Scaffold) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (RecyclerView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (Button) bindings[3];
		this.mboundView3.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new ItemClickRelay(this, 1);
		// Each relay carries a fixed container id (1 for list items, 2 for the button) and calls
		// back into this object; the handlers below do not check the id because each relay type is
		// used only once.
		mCallback2 = new ViewClickRelay(this, 2);
		// Schedules the first pass, so the title, the button listener and the list are set up once
		// before any variable arrives.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs: 0x4 alone matches both the 0x4 mask and the 0x7 mask in
			// executeBindings, so a full pass follows.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any pending bit counts, including the all-ones start value of the field.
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
			// Variable id 177 is the only one this binding accepts; any other id returns false, so
			// the caller can tell that nothing was set.
			setViewModel((SettingOrderShowViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable SettingOrderShowViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 0x2 triggers the 0x7 block, which re-reads the new view model's state LiveData
			// and re-registers the observer; it does not match 0x4, so the title and the button
			// listener are not bound again.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// Local field 0 is the state LiveData registered in executeBindings; other ids mark
			// nothing.
			return onStateChange((MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onStateChange(MutableLiveData<SettingOrderShowViewModel.SettingOrderShowState> State, int fieldId) {
		// 0 is the id for "all fields"
		if (fieldId == 0) {
			synchronized (this) {
				// Any new LiveData value marks 0x1; the next pass reads that value and rebinds the
				// list.
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared in one locked step, so a flag set while this pass
			// runs stays set for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		List<OrderShow> shows = null;
		SettingOrderShowViewModel.SettingOrderShowState state = null;
		SettingOrderShowViewModel viewModel = this.viewModel;
		LiveData stateLiveData = null;

		// Example: after setViewModel only 0x2 is set; 0x2 & 0x7 is non-zero, so the state and its
		// shows are read again, while 0x2 & 0x4 is zero and the title block is skipped.
		if ((dirtyFlags & 0x7L) != 0) {

			if (viewModel != null) {
				// read viewModel.state
				stateLiveData = viewModel.getState();
			}
			// Called even when the LiveData is null, which drops any observer left on an earlier
			// view model's state.
			updateLiveDataRegistration(0, stateLiveData);

			if (stateLiveData != null) {
				// read viewModel.state.getValue()
				state = (SettingOrderShowViewModel.SettingOrderShowState) stateLiveData.getValue();
			}

			// A null view model, LiveData or value leaves shows null, and the list adapter is
			// still called with null.
			if (state != null) {
				// read state.shows
				shows = state.shows;
			}
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Runs only on a full invalidation, because the fixed title and the button relay
			// depend on no variable.
			Scaffold.scaffoldSetting(this.mboundView1, "单据显示设置", null, null, null, null, null, null, null, null, null);
			BindingAdapters.bindViewClick(this.mboundView3, this.mCallback2, null);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// Runs on any state or view model change and passes the item relay and the current
			// view model, so the list always gets the latest shows.
			UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, 2131492949, shows, this.mCallback1, null,
					viewModel, null, null, null, null, 0, 0, null);
		}
	}
	// Listener Stub Implementations

	@Override
	public final void onItemClick(int containerId, int position) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// The view model is read at tap time, so a tap after setViewModel reaches the new one; if
		// none is set, the tap is dropped.
		SettingOrderShowViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.selectShow(position);
		}
	}

	@Override
	public final void onViewClick(int containerId, View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// Button taps save through the current view model; nothing happens when it is null.
		SettingOrderShowViewModel viewModel = this.viewModel;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModel.saveSettings();
		}
	}
	// dirty flag: 0x1 state, 0x2 viewModel, 0x4 all
	private long mDirtyFlags = 0xffffffffffffffffL;
}
