/*
 * Connects a stock-in settings dialog to a StockInSettingViewModel. Selectable texts show the
 * current stockInMode and printMode, a checkbox mirrors showRemark in both directions, and several
 * rows are shown or hidden based on isPurchase, isOther, purchaseControlBatchValidity and
 * isShowShelve. Setting the view model, a new LiveData value, or a property change on the
 * observable state object sets bits in mDirtyFlags. executeBindings clears those bits, re-reads
 * the state and updates the views. Nine ClickRelay listeners all route into onClick, which hands
 * the clicked View to the view model; checkbox edits flow back through showRemarkListener.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClickRelay;

/**
 * Implementing ClickRelay.ClickHandler gives all nine ClickRelay objects a single onClick entry
 * point, keyed by source id.
 */
public class DialogStockInSettingBindingImpl extends DialogStockInSettingBinding implements ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Three views without binding expressions are found by id and placed in slots 14 to 16 of
        // the mapped array, after the bound slots 0 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.title_text, 15);
        sViewsWithIds.put(R.id.other_title, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * mboundView3 (slot 3) and this slot-6 layout have bound visibility. This one is GONE only
     * when purchaseControlBatchValidity is true and isOther is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each mCallbackN holds the ClickRelay with source id N. The ids do not follow view order: for
     * example, 2 belongs to textOne and 4 to textTwo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener showRemarkListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies isChecked() into
        // state.getValue().setShowRemark. If the view model, its LiveData or the value is null,
        // the change is dropped. Together with setChecked in executeBindings, this makes
        // showRemark two-way.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().showRemark
            //         is viewModel.state.getValue().setShowRemark((java.lang.Boolean) callbackArg_0)
            boolean callbackArg0 = showRemarkCheck.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState viewModelStateValue = null;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState> viewModelState = null;
            // viewModel.state.getValue().setShowRemark(callbackArg0)
            com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState viewModelStateSetShowRemarkCallbackArg0 = null;



            // viewModel != null
            viewModelStateJavaLangObjectNull = (viewModel) != (null);
            if (viewModelStateJavaLangObjectNull) {


                // viewModel.state
                viewModelState = viewModel.getState();

                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();


                    // Writes into the existing state object; the LiveData is not given a new
                    // value.
                    if ((viewModelStateValue) != (null)) {
                        viewModelStateSetShowRemarkCallbackArg0 = viewModelStateValue;

                        viewModelStateSetShowRemarkCallbackArg0.setShowRemark(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x8 mean the same as in setViewModel, onFieldChange and invalidateAll. Higher
     * bits are set only on the local copy inside executeBindings, to decide which getters to call.
     */
    private long mDirtyFlags = -1L;

    public DialogStockInSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 13 come from tagged views and 14 to 16 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DialogStockInSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots are 0 for the state object and 1 for its LiveData. The views
        // follow in the order the base constructor declares, which is not slot order.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[13]
                , (android.widget.CheckBox) bindings[11]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the lookup tags of the tagged views. Slots 14 to 16 were found by id and are left
        // alone.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.showRemarkCheck.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickRelay(this, 8);
        mCallback4 = new ClickRelay(this, 4);
        mCallback5 = new ClickRelay(this, 5);
        mCallback9 = new ClickRelay(this, 9);
        mCallback1 = new ClickRelay(this, 1);
        mCallback6 = new ClickRelay(this, 6);
        mCallback2 = new ClickRelay(this, 2);
        mCallback7 = new ClickRelay(this, 7);
        mCallback3 = new ClickRelay(this, 3);
        // The first rebind runs with 0x8 and attaches the click relays and the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits; 0x8 alone forces every value and listener to be rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set after the last snapshot in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted. Any other id returns false and leaves mViewModel untouched.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking 0x4 makes the next pass read the state chain from the new view model, or
            // fall back to defaults if it is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observable state object and slot 1 is its LiveData, as registered in
        // executeBindings. A true return requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState) object, fieldId);
            case 1 :
                return onChangeViewModelState1((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState ViewModelState, int fieldId) {
        // Only fieldId 0 sets 0x1; notifications with any other field id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState1(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState> ViewModelState, int fieldId) {
        // Same rule for the LiveData slot, recorded as 0x2.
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
            // Snapshotting and clearing under the lock lets changes made during the update
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the state chain is null: both modes 0 and every flag false.
        // That selects textOne and textSix, shows textThree and mboundView6, and hides mboundView3
        // and textSeven with GONE.
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState> viewModelState = null;
        boolean viewModelStatePurchaseControlBatchValidity = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInMode = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntTwo = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntOne = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntZero = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;
        boolean viewModelStateShowRemark = false;
        boolean viewModelStateIsPurchase = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintMode = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntZero = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntOne = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntTwo = false;
        boolean viewModelStatePurchaseControlBatchValidityBooleanFalse = false;
        boolean viewModelStateIsOther = false;
        boolean viewModelStateShowShelve = false;
        boolean viewModelStatePurchaseControlBatchValidityViewModelStateShowShelve = false;
        boolean viewModelStateIsPurchaseViewModelStateIsOther = false;
        boolean viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOther = false;
        boolean viewModelStateShowShelveBooleanFalse = false;
        boolean viewModelStateShowShelveBooleanFalseViewModelStateIsOther = false;
        int viewModelStateIsPurchaseViewModelStateIsOtherViewVISIBLEViewGONE = 0;
        int viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOtherViewVISIBLEViewGONE = 0;
        int viewModelStateShowShelveBooleanFalseViewModelStateIsOtherViewVISIBLEViewINVISIBLE = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingState viewModelState2 = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registered each pass so the binding observes the current view model's
                // LiveData; null drops the old observer. LiveData changes are observed only while
                // a lifecycle owner is set.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelState2 = viewModelState.getValue();
                }
                // The state type is Observable, so registering it at slot 0 lets its property
                // notifications trigger a rebind even without a new LiveData value.
                updateRegistration(0, viewModelState2);


                // These five getters are always read. isOther and isShowShelve are read further
                // down, only in the branches that need them.
                if (viewModelState2 != null) {
                    // read viewModel.state.getValue().purchaseControlBatchValidity
                    viewModelStatePurchaseControlBatchValidity = viewModelState2.isPurchaseControlBatchValidity();
                    // read viewModel.state.getValue().stockInMode
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInMode = viewModelState2.getStockInMode();
                    // read viewModel.state.getValue().showRemark
                    viewModelStateShowRemark = viewModelState2.isShowRemark();
                    // read viewModel.state.getValue().isPurchase()
                    viewModelStateIsPurchase = viewModelState2.isPurchase();
                    // read viewModel.state.getValue().printMode
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintMode = viewModelState2.getPrintMode();
                }
            // Of the two bits set here, only 0x100 (batch validity false) is tested later, where
            // it makes isShowShelve get read.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStatePurchaseControlBatchValidity) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Of the two bits set here, only 0x40 (not a purchase) is tested later, as one of the
            // two cases that need isOther.
            if((dirtyFlags & 0xfL) != 0) {
                        dirtyFlags |= viewModelStateIsPurchase ? 0x80L : 0x40L;
            }
                // read !viewModel.state.getValue().purchaseControlBatchValidity
                viewModelStatePurchaseControlBatchValidityBooleanFalse = !(viewModelStatePurchaseControlBatchValidity);
                // read viewModel.state.getValue().stockInMode == 2
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntTwo = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInMode) == (2);
                // read viewModel.state.getValue().stockInMode == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInMode) == (1);
                // read viewModel.state.getValue().stockInMode == 0
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntZero = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInMode) == (0);
                // read viewModel.state.getValue().printMode == 0
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntZero = (androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintMode) == (0);
                // read viewModel.state.getValue().printMode == 2
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntTwo = (androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintMode) == (2);
                // read viewModel.state.getValue().printMode == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintMode) == (1);
            // Of the two bits set here, only 0x4000 (batch validity true) is tested later, as the
            // other case that needs isOther.
            if((dirtyFlags & 0xfL) != 0) {
                        dirtyFlags |= viewModelStatePurchaseControlBatchValidityBooleanFalse ? 0x8000L : 0x4000L;
            }
        }
        // isOther is read only when isPurchase is false or purchaseControlBatchValidity is true,
        // because only then do the ternaries below fall through to it. Otherwise it stays false
        // unless the shelve step reads it.
        if ((dirtyFlags & 0x4040L) != 0) {

            if (viewModelState2 != null) {
                // read viewModel.state.getValue().isOther()
                viewModelStateIsOther = viewModelState2.isOther();
            }
        }
        // isShowShelve matters only when purchaseControlBatchValidity is false, since a true value
        // already settles the ternary that uses it.
        if ((dirtyFlags & 0x100L) != 0) {

            if (viewModelState2 != null) {
                // read viewModel.state.getValue().isShowShelve()
                viewModelStateShowShelve = viewModelState2.isShowShelve();
            }
        }

        // Builds three conditions: isPurchase or isOther for mboundView3 and textSeven; batch
        // validity or isShowShelve as the first step for textThree; and not batch validity or
        // isOther for mboundView6.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.state.getValue().isPurchase() ? true : viewModel.state.getValue().isOther()
                viewModelStateIsPurchaseViewModelStateIsOther = ((viewModelStateIsPurchase) ? (true) : (viewModelStateIsOther));
                // read viewModel.state.getValue().purchaseControlBatchValidity ? true : viewModel.state.getValue().isShowShelve()
                viewModelStatePurchaseControlBatchValidityViewModelStateShowShelve = ((viewModelStatePurchaseControlBatchValidity) ? (true) : (viewModelStateShowShelve));
                // read !viewModel.state.getValue().purchaseControlBatchValidity ? true : viewModel.state.getValue().isOther()
                viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOther = ((viewModelStatePurchaseControlBatchValidityBooleanFalse) ? (true) : (viewModelStateIsOther));
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateIsPurchaseViewModelStateIsOther) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOther) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                viewModelStateIsPurchaseViewModelStateIsOtherViewVISIBLEViewGONE = ((viewModelStateIsPurchaseViewModelStateIsOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Inverted, so it is true only when batch validity and isShowShelve are both
                // false; textThree is then shown whatever isOther says.
                viewModelStateShowShelveBooleanFalse = !(viewModelStatePurchaseControlBatchValidityViewModelStateShowShelve);
                viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOtherViewVISIBLEViewGONE = ((viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Of the two bits set here, only 0x400 is tested later. It marks batch validity or
            // isShowShelve being true, the case in which textThree's visibility depends on
            // isOther.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateShowShelveBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // isOther() is read again when the shelve condition holds
        if ((dirtyFlags & 0x400L) != 0) {

            if (viewModelState2 != null) {
                // read viewModel.state.getValue().isOther()
                viewModelStateIsOther = viewModelState2.isOther();
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: batch validity false, isShowShelve true and isOther false give false
                // here, so textThree becomes INVISIBLE and keeps its space. With isOther true, it
                // is VISIBLE.
                viewModelStateShowShelveBooleanFalseViewModelStateIsOther = ((viewModelStateShowShelveBooleanFalse) ? (true) : (viewModelStateIsOther));
            if((dirtyFlags & 0xfL) != 0) {
                        dirtyFlags |= viewModelStateShowShelveBooleanFalseViewModelStateIsOther ? 0x20L : 0x10L;
            }
                viewModelStateShowShelveBooleanFalseViewModelStateIsOtherViewVISIBLEViewINVISIBLE = ((viewModelStateShowShelveBooleanFalseViewModelStateIsOther) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Listeners are attached only on full invalidation. textSeven gets no click listener; the
        // nine clickable views each get the relay matching their case in onClick.
        if ((dirtyFlags & 0x8L) != 0) {

            this.button1.setOnClickListener(mCallback8);
            this.button2.setOnClickListener(mCallback9);
            // Passes a null plain checked listener and showRemarkListener as the inverse listener,
            // so a user toggle updates state.showRemark.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showRemarkCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, showRemarkListener);
            this.mboundView1.setOnClickListener(mCallback1);
            this.textOne.setOnClickListener(mCallback2);
            this.textTwo.setOnClickListener(mCallback4);
            this.textThree.setOnClickListener(mCallback3);
            this.textFour.setOnClickListener(mCallback6);
            this.textFive.setOnClickListener(mCallback7);
            this.textSix.setOnClickListener(mCallback5);
        }
        // The library setChecked adapter skips a box already in the requested state, so rebinding
        // an unchanged showRemark does not fire showRemarkListener.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showRemarkCheck, viewModelStateShowRemark);
            this.mboundView3.setVisibility(viewModelStateIsPurchaseViewModelStateIsOtherViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelStatePurchaseControlBatchValidityBooleanFalseViewModelStateIsOtherViewVISIBLEViewGONE);
            // stockInMode 0, 2 and 1 select textOne, textTwo and textThree. printMode 1, 2 and 0
            // select textFour, textFive and textSix. Any other value passes false for every text
            // in its group.
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textOne, androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntZero);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textTwo, androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntTwo);
            // textThree carries both a shelve-driven visibility and a stockInMode 1 selection, so
            // it can be selected while INVISIBLE.
            this.textThree.setVisibility(viewModelStateShowShelveBooleanFalseViewModelStateIsOtherViewVISIBLEViewINVISIBLE);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textThree, androidxDatabindingViewDataBindingSafeUnboxViewModelStateStockInModeIntOne);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textFour, androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntOne);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textFive, androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntTwo);
            com.telvodor.erp3.utils.BindingAdapters.bindSelected(this.textSix, androidxDatabindingViewDataBindingSafeUnboxViewModelStatePrintModeIntZero);
            this.textSeven.setVisibility(viewModelStateIsPurchaseViewModelStateIsOtherViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same thing: if a view model is set, it receives the clicked View.
        // The view model tells sources apart by that view, since the id is not passed on. Ids
        // outside 1 to 9 are ignored.
        switch(sourceId) {
            // Id 4 is textTwo.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 is textSix.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 is button2.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 1 is mboundView1, the slot-1 image view.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 is textFour.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is textOne.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 is textFive.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 is textThree.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 is button1.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // call
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
