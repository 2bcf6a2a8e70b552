/*
 * Connects the views of this layout to an OneCaseCheckViewModel. Nine LiveData values from the
 * view model are observed, and each one owns one bit of mDirtyFlags; executeBindings then pushes
 * only the changed values into text, visibility, color and checked state. Two more bits mark a new
 * view model (0x200) and a full refresh (0x400), and the full-refresh bit is also what attaches
 * the click relays, the check relay and the three text watchers. Text typed into f, g and h flows
 * back through the inverse listeners into packageNo, state.weightText and tableNo. Clicks and
 * check changes arrive through the relays as numeric source ids and are forwarded to view model
 * methods only while a view model is set.
 */
package com.telvodor.erp3.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check.OneCaseCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Acts as the handler for both relay types, so every click and check event from the bound views
 * comes back into this class as a source id plus the event arguments.
 */
public class FragmentOneCaseCheckVmDbBindingImpl extends FragmentOneCaseCheckVmDbBinding implements CheckedChangeRelay.CheckedChangeHandler, ViewClickRelay.ViewClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Fills slots 23 to 39 of the bindings array from view ids, with no included layouts; the
		// other slots, from 0 to 22, are filled from binding tags on the views, which is why the
		// constructor later clears those tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.root_layout, 23);
		sViewsWithIds.put(R.id.close_button, 24);
		sViewsWithIds.put(R.id.ll_header, 25);
		sViewsWithIds.put(R.id.header_second_layout, 26);
		sViewsWithIds.put(R.id.rl_allReset, 27);
		sViewsWithIds.put(R.id.rv_goods, 28);
		sViewsWithIds.put(R.id.ll_single_parent, 29);
		sViewsWithIds.put(R.id.barcode_edit, 30);
		sViewsWithIds.put(R.id.tv_quantity, 31);
		sViewsWithIds.put(R.id.tv_brand_alias, 32);
		sViewsWithIds.put(R.id.note_edit, 33);
		sViewsWithIds.put(R.id.unit_text_view, 34);
		sViewsWithIds.put(R.id.quantity_edit, 35);
		sViewsWithIds.put(R.id.check_all_box, 36);
		sViewsWithIds.put(R.id.sort_button, 37);
		sViewsWithIds.put(R.id.package_edit, 38);
		sViewsWithIds.put(R.id.ll_count, 39);
	}
	// Inverse Binding Event Handlers
	private InverseBindingListener barcodeInputListener = new InverseBindingListener() {
		// Runs on each text change of f through the watcher attached in executeBindings and copies
		// the text into viewModel.packageNo with setValue. That change sets bit 0x20, and the next
		// pass writes the same text back into f, where the unchanged text ends the loop. If the
		// view model or packageNo is null, the typed text is not stored anywhere.
		@Override
		public void onChange() {
			// Inverse of viewModel.packageNo.value
			//         is viewModel.packageNo.setValue((java.lang.String) callbackArg_0)
			String callbackArg_0 = TextViewBindingAdapter.getTextString(f);
			// localize variables for thread safety
			// viewModel.packageNo
			MutableLiveData<String> viewModelPackageNo = null;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel
			OneCaseCheckViewModel viewModel = mViewModel;
			// viewModel.packageNo != null
			boolean viewModelPackageNoJavaLangObjectNull = false;


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelPackageNo = viewModel.getPackageNo();

				viewModelPackageNoJavaLangObjectNull = (viewModelPackageNo) != (null);
				if (viewModelPackageNoJavaLangObjectNull) {




					viewModelPackageNo.setValue(callbackArg_0);
				}
			}
		}
	};
	/**
	 * Copies the text of g into weightText of the current CheckState in place, without setValue,
	 * so observers of state are not notified and no rebind follows from typing. If the view model,
	 * its state or the state's value is null, the text is dropped.
	 */
	private InverseBindingListener quantityInputListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.state.value.weightText
			//         is viewModel.state.value.weightText = callbackArg_0
			String callbackArg_0 = TextViewBindingAdapter.getTextString(g);
			// localize variables for thread safety
			// viewModel.state
			LiveData viewModelState = null;
			// viewModel.state.value != null
			boolean viewModelStateValueJavaLangObjectNull = false;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel
			BaseViewModel viewModel = mViewModel;
			// viewModel.state != null
			boolean viewModelStateJavaLangObjectNull = false;
			// viewModel.state.value
			OneCaseCheckViewModel.CheckState viewModelStateValue = null;


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelState = viewModel.getState();

				viewModelStateJavaLangObjectNull = (viewModelState) != (null);
				if (viewModelStateJavaLangObjectNull) {


					viewModelStateValue = (OneCaseCheckViewModel.CheckState) viewModelState.getValue();

					viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
					if (viewModelStateValueJavaLangObjectNull) {




						viewModelStateValue.weightText = callbackArg_0;
					}
				}
			}
		}
	};
	/**
	 * Follows the same pattern as the packageNo listener, for h and viewModel.tableNo; the
	 * setValue sets bit 0x8, so the next pass writes tableNo back into h.
	 */
	private InverseBindingListener noteInputListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.tableNo.value
			//         is viewModel.tableNo.setValue((java.lang.String) callbackArg_0)
			String callbackArg_0 = TextViewBindingAdapter.getTextString(h);
			// localize variables for thread safety
			// viewModel.tableNo != null
			boolean viewModelTableNoJavaLangObjectNull = false;
			// viewModel.tableNo
			MutableLiveData<String> viewModelTableNo = null;
			// viewModel
			OneCaseCheckViewModel viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;


			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModelTableNo = viewModel.getTableNo();

				viewModelTableNoJavaLangObjectNull = (viewModelTableNo) != (null);
				if (viewModelTableNoJavaLangObjectNull) {




					viewModelTableNo.setValue(callbackArg_0);
				}
			}
		}
	};
	// General
	private long mDirtyFlags = -1L;
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final TextView mboundView21;

	// Callback Actions
	@Nullable
	private final OnViewClickListener mOnDetailClickAndroidViewViewOnClickListener;

	@Nullable
	private final OnViewClickListener mOnSubmitClickAndroidViewViewOnClickListener;

	@Nullable
	private final OnViewClickListener mOnScanClickAndroidViewViewOnClickListener;

	@Nullable
	private final OnViewClickListener mOnCancelClickAndroidViewViewOnClickListener;

	@Nullable
	private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

	@Nullable
	private final OnViewClickListener mOnCloseClickAndroidViewViewOnClickListener;

	@Nullable
	private final OnViewClickListener mOnResetClickAndroidViewViewOnClickListener;

	@Nullable
	private final OnViewClickListener mOnConfirmClickAndroidViewViewOnClickListener;

	/**
	 * mapBindings walks the inflated root and fills a 40-slot array, which the private constructor
	 * then casts and hands to the superclass in its parameter order, so the slot numbers must
	 * agree with sViewsWithIds and the layout tags.
	 */
	public FragmentOneCaseCheckVmDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
	}
	private FragmentOneCaseCheckVmDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 9 is the number of observed LiveData slots, matching localFieldId 0 to 8 in
		// onFieldChange.
		super(bindingComponent, root, 9
			, (Button) bindings[39]
			, (CheckBox) bindings[10]
			, (AutoHideXClearEditView) bindings[35]
			, (AutoHideXClearEditView) bindings[30]
			, (AutoHideXClearEditView) bindings[8]
			, (AutoHideXClearEditView) bindings[13]
			, (AutoHideXClearEditView) bindings[6]
			, (AutoHideXClearEditView) bindings[33]
			, (ImageView) bindings[1]
			, (ImageView) bindings[2]
			, (ImageView) bindings[37]
			, (ImageView) bindings[24]
			, (ImageView) bindings[18]
			, (ImageView) bindings[19]
			, (LinearLayout) bindings[11]
			, (LinearLayout) bindings[29]
			, (LinearLayout) bindings[26]
			, (LinearLayout) bindings[4]
			, (LinearLayout) bindings[7]
			, (LinearLayout) bindings[5]
			, (LinearLayout) bindings[9]
			, (RelativeLayout) bindings[36]
			, (RelativeLayout) bindings[27]
			, (RelativeLayout) bindings[25]
			, (RelativeLayout) bindings[3]
			, (RelativeLayout) bindings[31]
			, (RecyclerView) bindings[28]
			, (CustomSpinner) bindings[23]
			, (TextView) bindings[15]
			, (TextView) bindings[22]
			, (TextView) bindings[34]
			, (TextView) bindings[17]
			, (TextView) bindings[16]
			, (TextView) bindings[20]
			, (TextView) bindings[14]
			, (TextView) bindings[38]
			, (TextView) bindings[32]
			, (TextView) bindings[12]
			);
		// Tag-found views have their binding tags cleared once they are captured, and setRootTag
		// then ties the root view to this binding.
		this.checkAllBox.setTag(null);
		this.f.setTag(null);
		this.g.setTag(null);
		this.h.setTag(null);
		this.resetButton.setTag(null);
		this.confirmButton.setTag(null);
		this.submitButton.setTag(null);
		this.cancelButton.setTag(null);
		this.weightLayout.setTag(null);
		this.s.setTag(null);
		this.t.setTag(null);
		this.tableLayout.setTag(null);
		this.v.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView21 = (TextView) bindings[21];
		this.mboundView21.setTag(null);
		this.mboundView3.setTag(null);
		this.mboundView5.setTag(null);
		this.mboundView6.setTag(null);
		this.mboundView8.setTag(null);
		this.sortButton.setTag(null);
		this.storeText.setTag(null);
		this.userParentView.setTag(null);
		this.scaleStatusText.setTag(null);
		setRootTag(root);
		// listeners
		mOnDetailClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 5);
		// Each relay carries a fixed source id that the handlers switch on: 1 resetButton, 2
		// confirmButton, 3 s, 4 checkAllBox, 5 scaleStatusText, 6 submitButton, 7 cancelButton, 8
		// storeText, as wired in executeBindings.
		mOnSubmitClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 6);
		mOnScanClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 3);
		mOnCancelClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 7);
		mOnCheckedChangeListener = new CheckedChangeRelay(this, 4);
		mOnCloseClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 8);
		mOnResetClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 1);
		mOnConfirmClickAndroidViewViewOnClickListener = new ViewClickRelay(this, 2);
		// Replaces the initial -1 flags with the full-refresh bit alone, and that bit is part of
		// every mask in executeBindings.
		invalidateAll();
	}

	/**
	 * Bit 0x400 sits inside every mask tested by executeBindings, so setting only this bit
	 * refreshes every view and reattaches the listeners. The lock keeps this write from racing
	 * with the snapshot taken at the start of executeBindings.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 1024L;
		}
		requestRebind();
	}

	/**
	 * Any set bit means a pass is still owed, including the full-refresh bit left by the
	 * constructor.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Variable id 177 is the only one accepted, and its value is cast to OneCaseCheckViewModel, so
	 * an object of another type under that id throws ClassCastException; any other id leaves state
	 * untouched and returns false.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (177 == variableId) {
			setViewModel((OneCaseCheckViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Bit 0x200 is part of every per-value mask, so a new view model makes the next pass re-read
	 * and re-register all nine LiveData values. Listeners are not reattached, because that needs
	 * 0x400, but the relays read mViewModel at event time anyway.
	 */
	@Override
	public void setViewModel(@Nullable OneCaseCheckViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(177);
		super.requestRebind();
	}

	/**
	 * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
	 * slot n and bit 1 << n must stay in step: for example, slot 2 (state) sets 0x4 and slot 8
	 * (pickCountText) sets 0x100. Returning true asks the base class for a rebind, while unknown
	 * slots return false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelSortDescending((MutableLiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeViewModelRegisterPacker((MutableLiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeViewModelState((MutableLiveData<OneCaseCheckViewModel.CheckState>) object, fieldId);
			case 3 :
				return onChangeViewModelTableNo((MutableLiveData<String>) object, fieldId);
			case 4 :
				return onChangeViewModelRegisterTable((MutableLiveData<Boolean>) object, fieldId);
			case 5 :
				return onChangeViewModelPackageNo((MutableLiveData<String>) object, fieldId);
			case 6 :
				return onChangeViewModelItemCountText((MutableLiveData<SpannableString>) object, fieldId);
			case 7 :
				return onChangeViewModelShowTableLayout((MutableLiveData<Boolean>) object, fieldId);
			case 8 :
				return onChangeViewModelPickCountText((MutableLiveData<SpannableString>) object, fieldId);
		}
		return false;
	}
	/**
	 * Field id 0 is the whole-value change that a LiveData reports; any other field id is ignored,
	 * and each handler below follows the same rule for its own bit.
	 */
	private boolean onChangeViewModelSortDescending(MutableLiveData<Boolean> ViewModelSortDescending, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRegisterPacker(MutableLiveData<Boolean> ViewModelRegisterPacker, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelState(MutableLiveData<OneCaseCheckViewModel.CheckState> ViewModelState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelTableNo(MutableLiveData<String> ViewModelTableNo, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRegisterTable(MutableLiveData<Boolean> ViewModelRegisterTable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPackageNo(MutableLiveData<String> ViewModelPackageNo, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelItemCountText(MutableLiveData<SpannableString> ViewModelItemCountText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelShowTableLayout(MutableLiveData<Boolean> ViewModelShowTableLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPickCountText(MutableLiveData<SpannableString> ViewModelPickCountText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
	 * bits and gets a later pass of its own instead of being lost. Values are read only for the
	 * set bits, and then each group of views is written only under its mask; 0x7ff covers all
	 * eleven bits.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		OneCaseCheckViewModel viewModel = mViewModel;
		// Field Declarations
		int weightLayoutVisibility = 0;
		boolean buyerMessageIsNull = false;
		String csRemark = null;
		int buyerMessageVisibility = 0;
		int scanButtonVisibility = 0;
		String scaleStatus = null;
		int detailsHiddenVisibility = 0;
		String weightText = null;
		int submitButtonVisibility = 0;
		int weightRegisterVisibility = 0;
		int tableLayoutVisibility = 0;
		int packageLayoutVisibility = 0;
		String tableNo = null;
		SpannableString itemCountText = null;
		boolean csRemarkIsNull = false;
		boolean readWeight = false;
		int csRemarkVisibility = 0;
		int cancelButtonVisibility = 0;
		String buyerMessage = null;
		String goodsNumText = null;
		int detailsShownVisibility = 0;
		SpannableString pickCountText = null;
		String checkedNumText = null;
		String storeTextValue = null;
		String packageNo = null;
		int scaleStatusColor = 0;

		if ((dirtyFlags & 0x7ffL) != 0) {


			// For example, after invalidateAll the snapshot is 0x400, and 0x400 & 0x601 is
			// non-zero, so this block runs. A later change to sortDescending alone gives 0x1, so
			// this block runs again while the state block (0x604) is skipped.
			if ((dirtyFlags & 0x601L) != 0) {

				// read viewModel.sortDescending
				LiveData<Boolean> viewModelSortDescending = null;
				if (viewModel != null) {
					viewModelSortDescending = viewModel.getSortDescending();
				}
				// Registering again on each read keeps slot 0 observing whichever LiveData the
				// current view model returns, so later changes still arrive as localFieldId 0
				// after the view model is swapped.
				updateLiveDataRegistration(0, viewModelSortDescending);

				// safeUnbox turns a null LiveData or a null value into false, so with no view
				// model the submit button is gone and the cancel button is visible.
				boolean sortDescending = ViewDataBinding.safeUnbox(viewModelSortDescending != null ? viewModelSortDescending.getValue() : null);
				if ((dirtyFlags & 0x601L) != 0) {
					if (sortDescending) {
						dirtyFlags |= 0x1000000L | 0x10000000L | 1099511627776L;
					}
					else {
						dirtyFlags |= 0x800000L | 0x8000000L | 549755813888L;
					}
				}
				cancelButtonVisibility = sortDescending ? 8 : 0;
				// Chooses one of two string resources depending on sortDescending; the chosen text
				// is written to storeText in the 0x601 write block further down.
				storeTextValue = this.storeText.getResources().getString(sortDescending ? 2131820854 : 2131820855);
				submitButtonVisibility = sortDescending ? 0 : 8;
			}

			if ((dirtyFlags & 0x602L) != 0) {

				// read viewModel.registerPacker
				LiveData<Boolean> viewModelRegisterPacker = null;
				if (viewModel != null) {
					viewModelRegisterPacker = viewModel.getRegisterPacker();
				}
				updateLiveDataRegistration(1, viewModelRegisterPacker);

				// A null or false registerPacker gives visibility 8, so s is hidden until the view
				// model reports true.
				boolean registerPacker = ViewDataBinding.safeUnbox(viewModelRegisterPacker != null ? viewModelRegisterPacker.getValue() : null);
				if ((dirtyFlags & 0x602L) != 0) {
					dirtyFlags |= registerPacker ? 4096L : 2048L;
				}
				scanButtonVisibility = registerPacker ? 0 : 8;
			}

			if ((dirtyFlags & 0x604L) != 0) {

				// read viewModel.state
				LiveData viewModelState = null;
				if (viewModel != null) {
					viewModelState = viewModel.getState();
				}
				updateLiveDataRegistration(2, viewModelState);

				// When the state value is null, every field keeps its default: flags false, counts
				// 0 and texts null. That hides the optional rows, shows resetButton (detailsShown
				// is true) and hides confirmButton and mboundView3.
				OneCaseCheckViewModel.CheckState viewModelStateValue = null;
				if (viewModelState != null) {
					viewModelStateValue = (OneCaseCheckViewModel.CheckState) viewModelState.getValue();
				}

				boolean showCsRemark = false;
				boolean showBuyerMessage = false;
				int goodsNum = 0;
				TradeDetailInfo tradeDetail = null;
				boolean detailsHidden = false;
				int checkedNum = 0;
				boolean showWeightRegister = false;
				if (viewModelStateValue != null) {
					scaleStatus = viewModelStateValue.scaleStatus;
					showCsRemark = viewModelStateValue.showCsRemark;
					readWeight = viewModelStateValue.readWeight;
					showBuyerMessage = viewModelStateValue.showBuyerMessage;
					checkedNum = viewModelStateValue.checkedNum;
					weightText = viewModelStateValue.weightText;
					showWeightRegister = viewModelStateValue.showWeightRegister;
					detailsHidden = viewModelStateValue.detailsHidden;
					tradeDetail = viewModelStateValue.tradeDetail;
					goodsNum = viewModelStateValue.goodsNum;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= showCsRemark ? 1048576L : 524288L;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= readWeight ? 65536L : 32768L;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= showBuyerMessage ? 68719476736L : 34359738368L;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= showWeightRegister ? 274877906944L : 137438953472L;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= detailsHidden ? 16384L : 8192L;
				}

				// scale status text is highlighted when it equals the given resource string
				boolean scaleStatusMatches = false;
				// A null scaleStatus counts as not matching, so it gets the second color of the
				// pair.
				if (scaleStatus != null) {
					scaleStatusMatches = scaleStatus.equals(this.scaleStatusText.getResources().getString(2131822373));
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= scaleStatusMatches ? 67108864L : 33554432L;
				}
				weightLayoutVisibility = readWeight ? 0 : 8;
				csRemarkVisibility = showCsRemark ? 0 : 8;
				buyerMessageVisibility = showBuyerMessage ? 0 : 8;
				// For example, a checkedNum of 3 is passed as Integer 3 into the resource format
				// string; the same approach builds goodsNumText from goodsNum for mboundView21.
				checkedNumText = String.format(this.mboundView6.getResources().getString(2131820817), Integer.valueOf(checkedNum));
				weightRegisterVisibility = showWeightRegister ? 0 : 8;
				detailsHiddenVisibility = detailsHidden ? 0 : 8;
				boolean detailsShown = !detailsHidden;
				goodsNumText = String.format(this.mboundView21.getResources().getString(2131820756), Integer.valueOf(goodsNum));
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= detailsShown ? 4194304L : 2097152L;
				}
				// A null tradeDetail leaves both remark strings null, and the null checks just
				// below then turn them into empty text.
				if (tradeDetail != null) {
					buyerMessage = tradeDetail.getBuyerMessage();
					csRemark = tradeDetail.getCsRemark();
				}
				scaleStatusColor = ViewDataBinding.getColorFromResource(this.scaleStatusText, scaleStatusMatches ? 2131099791 : 2131099685);
				detailsShownVisibility = detailsShown ? 0 : 8;
				buyerMessageIsNull = buyerMessage == null;
				csRemarkIsNull = csRemark == null;
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= buyerMessageIsNull ? 1073741824L : 536870912L;
				}
				if ((dirtyFlags & 0x604L) != 0) {
					dirtyFlags |= csRemarkIsNull ? 4294967296L : 2147483648L;
				}
			}

			if ((dirtyFlags & 0x608L) != 0) {

				// read viewModel.tableNo
				LiveData<String> viewModelTableNo = null;
				if (viewModel != null) {
					viewModelTableNo = viewModel.getTableNo();
				}
				// With no view model, tableNo stays null, and the write block then clears h.
				updateLiveDataRegistration(3, viewModelTableNo);

				if (viewModelTableNo != null) {
					tableNo = viewModelTableNo.getValue();
				}
			}

			if ((dirtyFlags & 0x610L) != 0) {

				// read viewModel.registerTable
				LiveData<Boolean> viewModelRegisterTable = null;
				if (viewModel != null) {
					viewModelRegisterTable = viewModel.getRegisterTable();
				}
				updateLiveDataRegistration(4, viewModelRegisterTable);

				boolean registerTable = ViewDataBinding.safeUnbox(viewModelRegisterTable != null ? viewModelRegisterTable.getValue() : null);
				if ((dirtyFlags & 0x610L) != 0) {
					dirtyFlags |= registerTable ? 262144L : 131072L;
				}
				// A true registerTable shows t, and a null or false value hides it.
				packageLayoutVisibility = registerTable ? 0 : 8;
			}

			if ((dirtyFlags & 0x620L) != 0) {

				// read viewModel.packageNo
				LiveData<String> viewModelPackageNo = null;
				if (viewModel != null) {
					viewModelPackageNo = viewModel.getPackageNo();
				}
				updateLiveDataRegistration(5, viewModelPackageNo);

				if (viewModelPackageNo != null) {
					packageNo = viewModelPackageNo.getValue();
				}
			}

			if ((dirtyFlags & 0x640L) != 0) {

				// read viewModel.itemCountText
				LiveData<SpannableString> viewModelItemCountText = null;
				if (viewModel != null) {
					viewModelItemCountText = viewModel.getItemCountText();
				}
				updateLiveDataRegistration(6, viewModelItemCountText);

				if (viewModelItemCountText != null) {
					itemCountText = viewModelItemCountText.getValue();
				}
			}

			if ((dirtyFlags & 0x680L) != 0) {

				// read viewModel.showTableLayout
				LiveData<Boolean> viewModelShowTableLayout = null;
				if (viewModel != null) {
					viewModelShowTableLayout = viewModel.getShowTableLayout();
				}
				updateLiveDataRegistration(7, viewModelShowTableLayout);

				boolean showTableLayout = ViewDataBinding.safeUnbox(viewModelShowTableLayout != null ? viewModelShowTableLayout.getValue() : null);
				if ((dirtyFlags & 0x680L) != 0) {
					dirtyFlags |= showTableLayout ? 17179869184L : 8589934592L;
				}
				// A true showTableLayout shows tableLayout, and a null or false value hides it.
				tableLayoutVisibility = showTableLayout ? 0 : 8;
			}

			if ((dirtyFlags & 0x700L) != 0) {

				// read viewModel.pickCountText
				LiveData<SpannableString> viewModelPickCountText = null;
				if (viewModel != null) {
					viewModelPickCountText = viewModel.getPickCountText();
				}
				updateLiveDataRegistration(8, viewModelPickCountText);

				if (viewModelPickCountText != null) {
					// pickCountText goes onto sortButton and itemCountText onto mboundView8, each
					// only under its own bit.
					pickCountText = viewModelPickCountText.getValue();
				}
			}
		}
		// Built after the read phase under the same 0x604 mask: each text is a fixed prefix
		// followed by the remark, or the prefix alone when the remark or tradeDetail is null.
		String buyerMessageText = null;
		String csRemarkText = null;
		if ((dirtyFlags & 0x604L) != 0) {
			String csRemarkOrEmpty = csRemarkIsNull ? "" : csRemark;
			buyerMessageText = "\u4e70\u5bb6\u7559\u8a00\uff1a" + (buyerMessageIsNull ? "" : buyerMessage);
			csRemarkText = "\u5ba2\u670d\u5907\u6ce8\uff1a" + csRemarkOrEmpty;
		}
		// batch finished
		if ((dirtyFlags & 0x604L) != 0) {
			// api target 1

			BindingAdapters.setChecked(this.checkAllBox, readWeight);
			// g receives weightText here. Typing into g writes back without notifying state, so
			// this line runs again only when state is set, the view model changes or a full
			// refresh happens.
			TextViewBindingAdapter.setText(this.g, weightText);
			this.resetButton.setVisibility(detailsShownVisibility);
			this.confirmButton.setVisibility(detailsHiddenVisibility);
			this.weightLayout.setVisibility(weightLayoutVisibility);
			this.v.setVisibility(weightRegisterVisibility);
			TextViewBindingAdapter.setText(this.mboundView21, goodsNumText);
			this.mboundView3.setVisibility(detailsHiddenVisibility);
			TextViewBindingAdapter.setText(this.mboundView5, buyerMessageText);
			this.mboundView5.setVisibility(buyerMessageVisibility);
			TextViewBindingAdapter.setText(this.mboundView6, checkedNumText);
			TextViewBindingAdapter.setText(this.userParentView, csRemarkText);
			this.userParentView.setVisibility(csRemarkVisibility);
			TextViewBindingAdapter.setText(this.scaleStatusText, scaleStatus);
			this.scaleStatusText.setTextColor(scaleStatusColor);
		}
		// Listeners and watchers do not depend on data, so they are attached only on a full
		// refresh, which invalidateAll sets once from the constructor.
		if ((dirtyFlags & 0x400L) != 0) {
			// api target 1

			BindingAdapters.bindCheckedChangeListener(this.checkAllBox, mOnCheckedChangeListener);
			// These watchers are what call the three inverse listeners; the three null arguments
			// leave the before, on and after text callbacks unset.
			TextViewBindingAdapter.setTextWatcher(this.f, null, null, null, barcodeInputListener);
			TextViewBindingAdapter.setTextWatcher(this.g, null, null, null, quantityInputListener);
			TextViewBindingAdapter.setTextWatcher(this.h, null, null, null, noteInputListener);
			BindingAdapters.bindViewClick(this.resetButton, mOnResetClickAndroidViewViewOnClickListener, null);
			BindingAdapters.bindViewClick(this.confirmButton, mOnConfirmClickAndroidViewViewOnClickListener, null);
			BindingAdapters.bindViewClick(this.submitButton, mOnSubmitClickAndroidViewViewOnClickListener, null);
			BindingAdapters.bindViewClick(this.cancelButton, mOnCancelClickAndroidViewViewOnClickListener, null);
			BindingAdapters.bindViewClick(this.s, mOnScanClickAndroidViewViewOnClickListener, null);
			BindingAdapters.setMarquee(this.mboundView5, true);
			BindingAdapters.bindViewClick(this.storeText, mOnCloseClickAndroidViewViewOnClickListener, null);
			BindingAdapters.setMarquee(this.userParentView, true);
			BindingAdapters.bindViewClick(this.scaleStatusText, mOnDetailClickAndroidViewViewOnClickListener, null);
		}
		// Because the watchers are attached earlier in the same pass, a differing text written
		// here fires barcodeInputListener, which stores the same string back into packageNo; the
		// follow-up pass finds f unchanged and stops.
		if ((dirtyFlags & 0x620L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.f, packageNo);
		}
		if ((dirtyFlags & 0x608L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.h, tableNo);
		}
		// Submit and cancel are always opposite: a true sortDescending shows submitButton and
		// hides cancelButton.
		if ((dirtyFlags & 0x601L) != 0) {
			// api target 1

			this.submitButton.setVisibility(submitButtonVisibility);
			this.cancelButton.setVisibility(cancelButtonVisibility);
			TextViewBindingAdapter.setText(this.storeText, storeTextValue);
		}
		if ((dirtyFlags & 0x602L) != 0) {
			// api target 1

			this.s.setVisibility(scanButtonVisibility);
		}
		if ((dirtyFlags & 0x610L) != 0) {
			// api target 1

			this.t.setVisibility(packageLayoutVisibility);
		}
		if ((dirtyFlags & 0x680L) != 0) {
			// api target 1

			this.tableLayout.setVisibility(tableLayoutVisibility);
		}
		if ((dirtyFlags & 0x640L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.mboundView8, itemCountText);
		}
		if ((dirtyFlags & 0x700L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.sortButton, pickCountText);
		}
	}

	/**
	 * sourceId is the number given to each ViewClickRelay in the constructor. Each case reads
	 * mViewModel at click time and does nothing while it is null. Id 4 has no case because it
	 * belongs to the CheckedChangeRelay, and ids 6, 7 and 8 all lead to sortAndCompletePicks.
	 */
	@Override
	public final void onViewClick(int sourceId, View callbackArg_0) {
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.hideGoodsDetails();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.showGoodsDetails();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.loadEmployees();
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.connectScale();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.sortAndCompletePicks();
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.sortAndCompletePicks();
				}
				break;
			}
			case 8: {
				// localize variables for thread safety
				// viewModel
				OneCaseCheckViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.sortAndCompletePicks();
				}
				break;
			}
		}
	}
	/**
	 * Only one CheckedChangeRelay exists (id 4, on checkAllBox), so sourceId is not examined, and
	 * the new checked state is passed to setReadWeightFromScale when a view model is set.
	 */
	@Override
	public final void onCheckChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		OneCaseCheckViewModel viewModel = mViewModel;


		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {




			viewModel.setReadWeightFromScale(callbackArg_1);
		}
	}
}
