/*
 * Data binding that connects one NewStockoutChooseInfoViewModel to a scaffold bar, two drop-downs,
 * an order-number input and two recycler lists. A new view model, a new value in its state
 * LiveData, or a change reported by the state object each sets bits in dirtyFlags. executeBindings
 * later reads the state once and updates only the groups of views whose bits are set. Input flows
 * back the other way: typed text is written straight into the state by inputWatcher, while clicks,
 * menu checks, scaffold strings and list taps arrive through relay objects tagged with source ids
 * and are routed to the view model. Every callback skips its work when the view model or its state
 * is missing.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentStockoutChoooseOrderInfoBindingImpl extends FragmentStockoutChoooseOrderInfoBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, MenuItemCheckRelay.MenuItemCheckHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;

	@Nullable
	private static final SparseIntArray viewIdMap;

	/**
	 * Inverse half of the two-way text binding: on each edit it copies the input's text into the
	 * current state's inputOrderNo. The write goes straight to the state object and sets no dirty
	 * bit here. If the view model, its LiveData or the LiveData's value is null, the edit is
	 * dropped.
	 */
	private InverseBindingListener inputWatcher = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			// Inverse of viewModel.getState().getValue().getInputOrderNo()
			String inputOrderNoJavaLangObjectNull = TextViewBindingAdapter.getTextString(orderNoInput);
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.getState()
			LiveData<NewStockoutChooseInfoState> viewModelGetState = null;
			// viewModel
			NewStockoutChooseInfoViewModel viewModel = FragmentStockoutChoooseOrderInfoBindingImpl.this.viewModel;
			// viewModel.getState().getValue()
			NewStockoutChooseInfoState viewModelStateJavaLangObjectNull = null;
			// viewModel != null
			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull)
			{

				viewModelGetState = viewModel.getState();

				viewModelJavaLangObjectNull = (viewModelGetState) != (null);
				if (viewModelJavaLangObjectNull)
				{

					viewModelStateJavaLangObjectNull = viewModelGetState.getValue();

					viewModelJavaLangObjectNull = (viewModelStateJavaLangObjectNull) != (null);
					if (viewModelJavaLangObjectNull)
					{


						viewModelStateJavaLangObjectNull.setInputOrderNo((inputOrderNoJavaLangObjectNull));
					}
				}
			}
		}
	};

	@NonNull
	private final RelativeLayout rootLayout;

	@NonNull
	private final Scaffold scaffold;

	@NonNull
	private final DropDownMenuView zoneDropDown;

	@NonNull
	private final DropDownMenuView providerDropDown;

	@Nullable
	private final View.OnClickListener zoneClickListener;

	@Nullable
	private final OnViewClickListener confirmClickListener;

	@Nullable
	private final Scaffold.OnMenuItemCheckListener menuCheckListener;

	@Nullable
	private final BindingAdapters.ItemClickCallback jitAdapterBinder;

	@Nullable
	private final View.OnClickListener providerClickListener;

	@Nullable
	private final BindingAdapters.ItemClickCallback orderAdapterBinder;

	@Nullable
	private final RouteUtils.ScanListener scaffoldListener;

	/**
	 * Pending-rebind bits: 0x1 state object changed, 0x2 state LiveData changed, 0x4 view model
	 * replaced, 0x8 state field 62 changed, 0x10 full invalidation. It starts at -1, so every bit
	 * is set until invalidateAll runs at the end of construction.
	 */
	private long dirtyFlags = -1L;

	static
	{
		includedLayouts = null;
		// Views looked up by id rather than by binding tag. Each id maps to a slot in the 11-slot
		// array that mapBindings fills, which is how slots 8, 9 and 10 reach the base constructor
		// below.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131297141, 8);
		viewIdMap.put(2131297148, 9);
		viewIdMap.put(2131298528, 10);
	}

	public FragmentStockoutChoooseOrderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
	}

	private FragmentStockoutChoooseOrderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingData)
	{
		// 2 is the number of observed local fields: slot 0 watches the state object and slot 1
		// watches the state LiveData, matching the cases in onFieldChange.
		super(bindingComponent, root, 2
				, (TextView)bindingData[5]
				, (ClearEditView)bindingData[4]
				, (LinearLayout)bindingData[8]
				, (LinearLayout)bindingData[9]
				, (RecyclerView)bindingData[7]
				, (RecyclerView)bindingData[6]
				, (TextView)bindingData[10]
		);
		this.confirmButton.setTag(null);
		this.orderNoInput.setTag(null);
		this.rootLayout = (RelativeLayout)bindingData[0];
		this.rootLayout.setTag(null);
		this.scaffold = (Scaffold)bindingData[1];
		this.scaffold.setTag(null);
		this.zoneDropDown = (DropDownMenuView)bindingData[2];
		this.zoneDropDown.setTag(null);
		this.providerDropDown = (DropDownMenuView)bindingData[3];
		this.providerDropDown.setTag(null);
		this.jitOrderRecycler.setTag(null);
		this.orderRecycler.setTag(null);
		setRootTag(root);
		// listeners
		this.zoneClickListener = new ClickRelay(this, 3);
		this.confirmClickListener = new ViewClickRelay(this, 5);
		this.menuCheckListener = new MenuItemCheckRelay(this, 1);
		this.jitAdapterBinder = new ItemClickRelay(this, 7);
		this.providerClickListener = new ClickRelay(this, 4);
		this.orderAdapterBinder = new ItemClickRelay(this, 6);
		this.scaffoldListener = new StringRelay(this, 2);
		// invalidate target notifications
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Assigned rather than OR-ed, because 0x10 alone is enough. Every group check in
			// executeBindings (0x1f, 0x17, 0x10) includes that bit, so the next pass rebinds
			// everything and also attaches the listeners.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Returns false for any other id, so the caller learns this layout has no such variable.
		boolean variableSet = true;
		// 177: the viewModel variable
		if (177 == variableId)
		{
			setViewModel((NewStockoutChooseInfoViewModel)variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable NewStockoutChooseInfoViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized (this)
		{
			// 0x4 makes the next pass re-read the state from the new model and move both observer
			// registrations onto it.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Local field ids are the ones given to updateRegistration(0, …) and
		// updateLiveDataRegistration(1, …) in executeBindings. Returning true asks the base class
		// to schedule a rebind.
		switch (localFieldId)
		{
			case 0:
				return onChangeViewModelState((NewStockoutChooseInfoState)object, fieldId);
			case 1:
				return onChangeViewModelStateLiveData((MutableLiveData<NewStockoutChooseInfoState>)object, fieldId);
		}
		return false;
	}

	/**
	 * fieldId 0 means the whole state object reported a change and sets 0x1, which refreshes every
	 * state-driven view. Any other field id except 62 is ignored and returns false, so no rebind
	 * follows.
	 */
	private boolean onChangeViewModelState(NewStockoutChooseInfoState ViewModelState, int fieldId)
	{
		// 0: any property changed
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 62)
		{
			// Field 62 gets its own bit, 0x8, which is part of the 0x1f group but not the 0x17
			// group. A change to that field alone therefore refreshes only the order-number text.
			synchronized (this)
			{
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Fires when the LiveData holds a new state object. 0x2 makes the next pass call getValue()
	 * again and re-register slot 0 on the new object.
	 */
	private boolean onChangeViewModelStateLiveData(MutableLiveData<NewStockoutChooseInfoState> ViewModelState, int fieldId)
	{
		// 0: any property changed
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			// Snapshot and clear under the lock, so changes that arrive while views are being
			// updated set fresh bits and schedule another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// viewModel.state.selectZone.toString()
		String viewModelSelectZoneToString = null;
		// viewModel.state.stockoutKind == 14
		boolean viewModelStateStockoutKind14 = false;
		// viewModel.state.stockoutKind != 27
		boolean orderRecyclerVisible = false;
		// viewModel.state.stockoutKind == 27
		boolean viewModelStateStockoutKind27 = false;
		// viewModel.state.orderList
		List<StockOrderListDetail> viewModelStateOrderList = null;
		// viewModel.state.selectProvider
		ProviderInfo viewModelStateSelectProvider = null;
		// viewModel.state.selectProvider.providerName
		String viewModelStateSelectProviderProviderName = null;
		// viewModel.state.inputOrderNo
		String viewModelStateInputOrderNo = null;
		// viewModel.state
		NewStockoutChooseInfoState viewModelState = null;
		// viewModel.state.stockoutKind
		int viewModelStateStockoutKind = 0;
		// viewModel.state.jitOrderList
		List<JITOrderInfo> viewModelStateJitOrderList = null;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;
		// viewModel.state.title
		String viewModelStateTitle = null;
		// viewModel.state.menuItemList
		List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
		// viewModel.state.selectZone
		NewZone viewModelStateSelectZone = null;
		// viewModel.state
		LiveData<NewStockoutChooseInfoState> viewModelState1 = null;

		// 0x1f covers every bit, so the state is re-read from the view model on each pass rather
		// than cached between passes.
		if ((dirtyFlags & 0x1fL) != 0)
		{

			if (viewModel != null)
			{
				// read viewModel.state
				viewModelState1 = viewModel.getState();
			}
			// Re-registering on each pass moves the observer to the current LiveData, or drops it
			// when that is null.
			updateLiveDataRegistration(1, viewModelState1);


			if (viewModelState1 != null)
			{
				// read viewModel.state.getValue()
				viewModelState = viewModelState1.getValue();
			}
			// Likewise, slot 0 follows whatever object the LiveData holds at this moment.
			updateRegistration(0, viewModelState);

			// 0x17 is every bit except 0x8. With dirtyFlags 0x8 alone, 0x8 & 0x17 is 0, so these
			// reads and the scaffold, drop-down and list updates below are skipped.
			if ((dirtyFlags & 0x17L) != 0)
			{

				if (viewModelState != null)
				{
					// read viewModel.state.selectProvider
					viewModelStateSelectProvider = viewModelState.getSelectProvider();
					// read viewModel.state.jitOrderList
					viewModelStateJitOrderList = viewModelState.getJitOrderList();
					// read viewModel.state.stockoutKind
					viewModelStateStockoutKind = viewModelState.getStockoutKind();
					// read viewModel.state.title
					viewModelStateTitle = viewModelState.getTitle();
					// read viewModel.state.menuItemList
					viewModelStateMenuItemList = viewModelState.getMenuItemList();
					// read viewModel.state.orderList
					viewModelStateOrderList = viewModelState.getOrderList();
					// read viewModel.state.selectZone
					viewModelStateSelectZone = viewModelState.getSelectZone();
				}

				if (viewModelStateSelectProvider != null)
				{
					// read viewModel.state.selectProvider.providerName
					viewModelStateSelectProviderProviderName = viewModelStateSelectProvider.getProviderName();
				}
				// read viewModel.state.stockoutKind == 14
				viewModelStateStockoutKind14 = (viewModelStateStockoutKind) == (14);
				// read viewModel.state.stockoutKind == 27
				viewModelStateStockoutKind27 = (viewModelStateStockoutKind) == (27);
				if (viewModelStateSelectZone != null)
				{
					// read viewModel.state.selectZone.toString()
					viewModelSelectZoneToString = viewModelStateSelectZone.toString();
				}
				// the order list is shown whenever the JIT order list is not
				orderRecyclerVisible = !viewModelStateStockoutKind27;
			}

			if (viewModelState != null)
			{
				// read viewModel.state.inputOrderNo
				viewModelStateInputOrderNo = viewModelState.getInputOrderNo();
			}
		}
		// Runs only when 0x10 is set, that is after invalidateAll, so the listeners and the text
		// watcher are attached then and not on every data change.
		if ((dirtyFlags & 0x10L) != 0)
		{
			BindingAdapters.bindViewClick(this.confirmButton, confirmClickListener, null);
			// Only the after-change hook is supplied, pointing at inputWatcher, so each edit is
			// pushed back into the state.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orderNoInput, null, null, null, inputWatcher);
			this.zoneDropDown.setOnClickListener(zoneClickListener);
			this.providerDropDown.setOnClickListener(providerClickListener);
		}
		if ((dirtyFlags & 0x1fL) != 0)
		{
			// Runs for any dirty bit, including 0x8 alone. With no state it passes null.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoInput, viewModelStateInputOrderNo);
		}
		if ((dirtyFlags & 0x17L) != 0)
		{
			// The scaffold gets the title, the menu items, the menu-check relay and the string
			// relay; its other options are left null.
			Scaffold.scaffoldSetting(this.scaffold, viewModelStateTitle, null, null, menuCheckListener, viewModelStateMenuItemList, null, null, null, null, scaffoldListener);
			DropDownMenuView.setSelectContent(this.zoneDropDown, viewModelSelectZoneToString);
			// The provider drop-down is shown only for kind 14. With no state the kind stays 0:
			// the drop-down is hidden, the JIT list is hidden and the order list is shown. Kind 27
			// shows the JIT list and hides the order list. Kind 14 shows the provider drop-down
			// alongside the order list.
			BindingAdapters.bindVisibility(this.providerDropDown, viewModelStateStockoutKind14);
			DropDownMenuView.setSelectContent(this.providerDropDown, viewModelStateSelectProviderProviderName);
			BindingAdapters.bindVisibility(this.jitOrderRecycler, viewModelStateStockoutKind27);
			// Each list gets its own item layout and its own item relay (7 here, 6 for the order
			// list). Taps come back through onItemClick carrying that id.
			UniversalBindingAdapter.recyclerViewAdapter(this.jitOrderRecycler, 2131493584, viewModelStateJitOrderList, jitAdapterBinder, null
					, null, null, null, null, null
					, 0, 0, null);
			BindingAdapters.bindVisibility(this.orderRecycler, orderRecyclerVisible);
			// Only the order list's adapter also receives the view model as an extra argument.
			UniversalBindingAdapter.recyclerViewAdapter(this.orderRecycler, 2131493495, viewModelStateOrderList, orderAdapterBinder, null
					, viewModel, null, null, null, null
					, 0, 0, null);
		}
	}

	// callback impls
	@Override
	public final void onClick(int manualCallbackSource, View object)
	{
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;


		// Source 3 is the zone drop-down and 4 the provider drop-down; each opens its dialog on
		// the view model. A click with no view model bound is ignored.
		switch(manualCallbackSource)
		{
			case 3:
			{

				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{


					viewModel.showZoneDialog();
				}
				break;
			}
			case 4:
			{

				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{


					viewModel.showProviderDialog();
				}
				break;
			}
		}
	}

	/**
	 * Passes the checked menu item to onRemarkSortToggled and returns its answer. With no view
	 * model it returns false.
	 */
	@Override
	public final boolean onMenuItemCheck(int manualCallbackSource, MenuItem callbackArg_0)
	{
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.onRemarkSortToggled(item)
		boolean viewModelOnRemarkSortToggledCallbackArg_0 = false;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;



		// viewModel != null
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull)
		{


			viewModelOnRemarkSortToggledCallbackArg_0 = viewModel.onRemarkSortToggled(callbackArg_0);
		}
		return viewModelOnRemarkSortToggledCallbackArg_0;
	}

	/**
	 * A string delivered through the scaffold's listener (relay source 2) is submitted as an order
	 * number unchanged. Nothing is checked here beyond the view model being present.
	 */
	@Override
	public final void onRouteChanged(int manualCallbackSource, String route)
	{
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;



		// viewModel != null
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull)
		{


			viewModel.submitOrderNo(route);
		}
	}

	/**
	 * Source 7 is a tap in the JIT list and 6 a tap in the order list. Both re-read the state at
	 * click time, use adapterPosition as an index into that list and submit the chosen entry's
	 * order number. A missing view model, state, list or entry skips the submit.
	 */
	@Override
	public final void onItemClick(int manualCallbackSource, int adapterPosition)
	{
		// viewModel.state.jitOrderList.get(position)
		JITOrderInfo jitOrderInfoGetPosition = null;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.state.jitOrderList
		List<JITOrderInfo> viewModelStateJitOrderList = null;
		// viewModel.state.orderList
		List<StockOrderListDetail> viewModelStateOrderList = null;
		// viewModel.state
		NewStockoutChooseInfoState viewModelState = null;
		// viewModel.state
		LiveData<NewStockoutChooseInfoState> viewModelState1 = null;
		// viewModel.state.orderList.get(position)
		StockOrderListDetail orderInfoGetPosition = null;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;
		// jitOrderInfo != null
		boolean jitOrderInfoJavaLangObjectNull = false;
		// orderInfo != null
		boolean orderInfoJavaLangObjectNull = false;


		switch(manualCallbackSource)
		{
			case 7:
			{

				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{
					// read viewModel.state
					viewModelState1 = viewModel.getState();
				}


				if (viewModelState1 != null)
				{
					// read viewModel.state.getValue()
					viewModelState = viewModelState1.getValue();
				}

				jitOrderInfoJavaLangObjectNull = (viewModelState) != (null);
				if (jitOrderInfoJavaLangObjectNull)
				{
					// read viewModel.state.jitOrderList
					viewModelStateJitOrderList = viewModelState.getJitOrderList();
				}

				jitOrderInfoJavaLangObjectNull = (viewModelStateJitOrderList) != (null);
				if (jitOrderInfoJavaLangObjectNull)
				{

					jitOrderInfoGetPosition = viewModelStateJitOrderList.get(adapterPosition);

					jitOrderInfoJavaLangObjectNull = (jitOrderInfoGetPosition) != (null);
					if (jitOrderInfoJavaLangObjectNull)
					{


						// viewModel cannot be null here, because a non-null state was only
						// reachable through it.
						viewModel.submitOrderNo(jitOrderInfoGetPosition.getOrderNo());
					}
				}
				break;
			}
			case 6:
			{

				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{
					// read viewModel.state
					viewModelState1 = viewModel.getState();
				}


				if (viewModelState1 != null)
				{
					// read viewModel.state.getValue()
					viewModelState = viewModelState1.getValue();
				}

				orderInfoJavaLangObjectNull = (viewModelState) != (null);
				if (orderInfoJavaLangObjectNull)
				{
					// read viewModel.state.orderList
					viewModelStateOrderList = viewModelState.getOrderList();
				}

				orderInfoJavaLangObjectNull = (viewModelStateOrderList) != (null);
				if (orderInfoJavaLangObjectNull)
				{

					orderInfoGetPosition = viewModelStateOrderList.get(adapterPosition);

					orderInfoJavaLangObjectNull = (orderInfoGetPosition) != (null);
					if (orderInfoJavaLangObjectNull)
					{


						viewModel.submitOrderNo(orderInfoGetPosition.getOrderNo());
					}
				}
				break;
			}
		}
	}

	/**
	 * The confirm button (source 5) submits the inputOrderNo currently held in the state, which
	 * inputWatcher keeps in step with the typed text. viewModel is non-null whenever the state was
	 * read.
	 */
	@Override
	public final void onViewClick(int manualCallbackSource, View callbackArg_0)
	{
		// viewModel.state != null
		boolean viewModelStateJavaLangObjectNull = false;
		// viewModel.state
		NewStockoutChooseInfoState viewModelState = null;
		// viewModel.state
		LiveData<NewStockoutChooseInfoState> viewModelState1 = null;
		// viewModel
		NewStockoutChooseInfoViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// viewModel != null
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull)
		{
			// read viewModel.state
			viewModelState1 = viewModel.getState();
		}


		if (viewModelState1 != null)
		{
			// read viewModel.state.getValue()
			viewModelState = viewModelState1.getValue();
		}

		// viewModel.state != null
		viewModelStateJavaLangObjectNull = (viewModelState) != (null);
		if (viewModelStateJavaLangObjectNull)
		{


			// viewModel.submitOrderNo(viewModel.getState().getValue().getInputOrderNo())
			viewModel.submitOrderNo(viewModelState.getInputOrderNo());
		}
	}
}
