/*
 * Binds the print-order fragment layout to a ShowPrintOrderViewModel: the info text shows a string
 * taken from the view model's state LiveData, and two click relays send taps on the info text and
 * the confirm button back to the view model. Changes only set dirtyFlags bits under a lock and
 * request a rebind. executeBindings reads and clears those bits, attaches the click listeners on a
 * full rebind, and sets the text whenever any bit is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class FragmentShowPrintOrderDbBindingImpl extends FragmentShowPrintOrderDbBinding implements ViewClickRelay.ViewClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Views that have an id but no binding expression are found by id and placed in these
		// binding slots, after the tagged views in slots 0 to 2.
		viewIdMap.put(R.id.ll_buttons, 3);
		viewIdMap.put(R.id.ll_print, 4);
		viewIdMap.put(R.id.print_button, 5);
		viewIdMap.put(R.id.confirm_button, 6);
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	// listeners
	@Nullable
	private final OnViewClickListener confirmClickListener;
	@Nullable
	private final OnViewClickListener printClickListener;
	// runtime flags: 0x1 state LiveData, 0x2 view model, 0x4 full rebind
	private long dirtyFlags = -1L;

	public FragmentShowPrintOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are seven binding slots in total, indexes 0 to 6.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
	}
	private FragmentShowPrintOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There is one observable slot, 0, for the state LiveData; the state object inside it is
		// not registered, so only a new LiveData value triggers a rebind.
		super(bindingComponent, root, 1
			, (Button) bindings[2]
			, (LinearLayout) bindings[5]
			, (LinearLayout) bindings[4]
			, (RecyclerView) bindings[6]
			, (TextView) bindings[1]
			, (TextView) bindings[3]
		);
		this.confirmButton.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.infoText.setTag(null);
		setRootTag(root);
		// listeners
		confirmClickListener = new ViewClickRelay(this, 2);
		printClickListener = new ViewClickRelay(this, 1);
		// This runs last so that the first full rebind finds both listeners assigned.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 lies inside the 0x7 mask, so the first pass also fills in the info text.
			dirtyFlags = 0x4L;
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
		// Only id 177 is accepted; other ids return false.
		if (177 == variableId) {
			setViewModel((ShowPrintOrderViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ShowPrintOrderViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Setting 0x2 makes the next pass register the new view model's LiveData and read its
			// text again.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local id 0 is the LiveData registered in executeBindings; there is no second
				// slot, and field id 0 marks a whole-value change.
				return onLiveDataChanged((MutableLiveData<ShowPrintOrderViewModel.ShowPrintOrderState>) object, fieldId);
		}
		return false;
	}
	private boolean onLiveDataChanged(MutableLiveData<ShowPrintOrderViewModel.ShowPrintOrderState> mutableLiveData, int fieldId) {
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

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Taking and clearing the flags under the lock means bits raised in the meantime wait
			// for the next pass.
			this.dirtyFlags = 0;
		}
		BaseViewModel baseViewModel = this.viewModel;
		// 0x7 covers every bit; for example a new LiveData value sets 0x1, 0x1 & 0x7 = 0x1, and
		// the text is read again and set.
		long stateDirty = 0x7L & dirtyFlags;
		String infoTextValue = null;
		if (stateDirty != 0) {
			LiveData stateGetter = null;
			if (baseViewModel != null) {
				stateGetter = baseViewModel.getState();
			}
			// This replaces any earlier LiveData subscription in slot 0, and a null view model
			// clears it.
			updateLiveDataRegistration(0, stateGetter);
			ShowPrintOrderViewModel.ShowPrintOrderState printOrderState = null;
			if (stateGetter != null) {
				// getState() is reached through the BaseViewModel type, so its value is cast to
				// the print-order state here.
				printOrderState = (ShowPrintOrderViewModel.ShowPrintOrderState) stateGetter.getValue();
			}
			// If the view model, the LiveData or its value is null, infoTextValue stays null and
			// null is then set on the text view.
			if (printOrderState != null) {
				infoTextValue = printOrderState.getInfoText();
			}
		}
		// The click listeners do not depend on state, so they are attached only on a full rebind;
		// the info text view receives printClickListener.
		if ((dirtyFlags & 0x4L) != 0) {
			BindingAdapters.bindViewClick(this.confirmButton, confirmClickListener, null);
			BindingAdapters.bindViewClick(this.infoText, printClickListener, null);
		}
		if (stateDirty != 0) {
			TextViewBindingAdapter.setText(this.infoText, infoTextValue);
		}
	}

	// 1: info text, 2: confirm button
	@Override
	public final void onViewClick(int viewId, View view) {
		ShowPrintOrderViewModel ViewModel = viewModel;
		boolean vmNotNull = ViewModel != null;
		// Both actions need a view model; any id other than 1 or 2 is ignored.
		if (viewId == 1) {
			if (vmNotNull) {
				ViewModel.requestLogisticsList();
			}
		} else if (viewId == 2) {
			if (vmNotNull) {
				ViewModel.consignStockouts();
			}
		}
	}
}
