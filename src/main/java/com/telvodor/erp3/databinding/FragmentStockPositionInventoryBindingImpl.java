/*
 * Binds a scaffold, three text views, two buttons and a list to a view model whose state is held
 * in a LiveData. Changes to the view model, to the LiveData or to the state set bits in
 * mDirtyFlags. executeBindings reads the state once and derives texts and visibilities from it:
 * the current position or a prompt, the first entry of the position list, the copy-mode label and
 * whether the goods list is empty. Seven relays built in the constructor send back presses, menu
 * clicks, page calls, scanned strings and three button clicks to handler methods, which forward
 * them to the view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStockPositionInventoryBindingImpl extends FragmentStockPositionInventoryBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback12;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener mCallback8;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback11;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback13;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback9;

    public FragmentStockPositionInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven bound views are collected into an array indexed 0 to 6, and the private
        // constructor casts each one into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStockPositionInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is the state object and 1 is its LiveData, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        mCallback5 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        mCallback13 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 7);
        mCallback11 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback8 = new com.telvodor.erp3.listeners.PageCallRelay(this, 4);
        mCallback9 = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        mCallback12 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 6);
        // Leaves only the full-rebind bit set, and that bit is the one under which executeBindings
        // binds the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8; every block in executeBindings tests either
                // 0xf or 0x8, so a full pass still runs.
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
        // Any other variable id returns false, telling the caller this binding has no such
        // variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies with the same id setVariable checks, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id chooses the handler; an unknown slot returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState ViewModelState, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the state dirty; notifications for single
        // properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState> ViewModelStateLiveData, int fieldId) {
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
            // The snapshot is taken and the flags cleared under the lock, so changes made during
            // binding set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatePositionListSize = 0;
        int viewModelStateShowListSize = 0;
        boolean viewModelStateCopyStatus = false;
        java.lang.String viewModelStateCurrentPositionNo = null;
        java.lang.String viewModelStatePositionList0 = null;
        com.telvodor.erp3.utils.RecyclerSelectionHolder viewModelStateScrollController = null;
        java.util.List<com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods> viewModelStateShowList = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState> viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState viewModelState = null;
        java.util.List<java.lang.String> viewModelStatePositionList = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelStateMenuItemList = null;
        boolean viewModelStateCurrentPositionNoIsNull = false;
        boolean viewModelStatePositionListIsEmpty = false;
        boolean viewModelStateShowListIsEmpty = false;
        boolean viewModelStateShowListHasItems = false;
        java.lang.String nextButtonText = null;
        int nextButtonVisibility = 0;
        int firstPositionVisibility = 0;
        java.lang.String currentPositionText = null;
        java.lang.String firstPositionText = null;

        // Any base bit re-reads the view model, LiveData and state and recomputes every derived
        // value; with a null link, lists stay null, copyStatus false and currentPositionNo null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registering on each pass keeps the observer on the view model's current
                // LiveData, so a replaced view model no longer drives updates.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // Observing the state object itself lets a whole-object change on it raise 0x1
                // without a new LiveData value.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.positionList
                    viewModelStatePositionList = viewModelState.getPositionList();
                    // read viewModel.state.showList
                    viewModelStateShowList = viewModelState.getShowList();
                    // read viewModel.state.menuItemList
                    viewModelStateMenuItemList = viewModelState.getMenuItemList();
                    // read viewModel.state.scrollController
                    viewModelStateScrollController = viewModelState.getScrollController();
                    // read viewModel.state.copyStatus
                    viewModelStateCopyStatus = viewModelState.isCopyStatus();
                    // read viewModel.state.currentPositionNo
                    viewModelStateCurrentPositionNo = viewModelState.getCurrentPositionNo();
                }
            // The high bits set from here to 0x2000 record which side of each condition was taken;
            // 0x100 is the one tested later, to allow reading the first position.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateCopyStatus) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read viewModel.state.positionList.size()
            viewModelStatePositionListSize = viewModelStatePositionList != null ? viewModelStatePositionList.size() : 0;
            // read viewModel.state.showList.size()
            viewModelStateShowListSize = viewModelStateShowList != null ? viewModelStateShowList.size() : 0;
            // read viewModel.state.copyStatus ? "确认复制" : "下一货位"
            nextButtonText = viewModelStateCopyStatus ? "确认复制" : "下一货位";
            // read viewModel.state.currentPositionNo == null
            viewModelStateCurrentPositionNoIsNull = (viewModelStateCurrentPositionNo) == (null);
            // A null currentPositionNo sets 0x80 and any other value 0x40; the same null test
            // chooses the prompt text further down.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateCurrentPositionNoIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Sizes above count a null list as 0, so a null list and an empty one take the same
            // branches. Example: a showList of 3 goods gives IsEmpty false and HasItems true,
            // which hides the hint and shows the next button.
            viewModelStatePositionListIsEmpty = viewModelStatePositionListSize == 0;
            viewModelStateShowListIsEmpty = viewModelStateShowListSize == 0;
            viewModelStateShowListHasItems = viewModelStateShowListSize != 0;
            if((dirtyFlags & 0xfL) != 0) {
                // A non-empty position list sets 0x100, and only that bit lets get(0) run below,
                // so an empty list never reaches an out-of-range read.
                if(viewModelStatePositionListIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateShowListIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // HasItems is the exact negation of IsEmpty, so 0x2000 and 0x1000 always mirror 0x10
            // and 0x20.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateShowListHasItems) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // the next button is shown only while there are goods in the list
            nextButtonVisibility = viewModelStateShowListHasItems ? android.view.View.VISIBLE : android.view.View.GONE;
            // the first position hint is shown only while the goods list is empty
            firstPositionVisibility = viewModelStateShowListIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // With no state or no current position, the fixed prompt string is shown instead of a
        // position number.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.state.currentPositionNo == null ? "请扫描货位" : viewModel.state.currentPositionNo
            currentPositionText = viewModelStateCurrentPositionNoIsNull ? "请扫描货位" : viewModelStateCurrentPositionNo;
        }
        // Reads the first entry only when the size check above found at least one, and only if the
        // list is still non-null.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModelStatePositionList != null) {
                // read viewModel.state.positionList.get(0)
                viewModelStatePositionList0 = viewModelStatePositionList.get(0);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a positionList of "A1" and "B2" has size 2, so 0x100 is set, positionList0
            // is "A1" and the text is the fixed prefix followed by "A1"; an empty or null list
            // yields the prefix alone.
            firstPositionText = "盘点单首个货位：" + (viewModelStatePositionListIsEmpty ? "" : viewModelStatePositionList0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The scaffold is rebound on every state change because its menu list comes from the
            // state; it also gets the back-press, menu, page-call and scan relays.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, "货位盘点", mCallback5, mCallback6, null, viewModelStateMenuItemList, null, mCallback8, null, null, mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentPositionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, firstPositionText);
            // Visibility comes from the empty-list test, so the first-position hint disappears as
            // soon as the goods list has an entry.
            this.mboundView3.setVisibility(firstPositionVisibility);
            // mboundView4 is shown or hidden by copyStatus and, in the full-rebind block below, is
            // bound to the copy click relay.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView4, viewModelStateCopyStatus);
            // The state's scroll controller is handed to the list adapter together with the goods
            // list and the view model; this list gets no item-click relay.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.mboundView5, 2131493576, viewModelStateShowList, null, null, viewModel, viewModelStateScrollController, null, null, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, nextButtonText);
            this.mboundView6.setVisibility(nextButtonVisibility);
        }
        // Click listeners are bound only on a full rebind because the relays are final and never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            // mboundView2 goes through relay 5 to onClickCancel, mboundView4 through relay 6 to
            // onClickCopy(true), and mboundView6 through relay 7 to onClickNext.
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView2, mCallback11, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView4, mCallback12, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.mboundView6, mCallback13, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId names the relay that fired; an id outside 5 to 7 matches no case and the click
        // does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // This button always passes true; no other caller in this binding calls
                    // onClickCopy.
                    viewModel.onClickCopy(true);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickNext();
                }
                break;
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(position)
        boolean viewModelOnMenuItemClick = false;



        // Returns the view model's result for the tapped menu position, or false when no view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMenuItemClick = viewModel.onMenuItemClick(position);
        }
        return viewModelOnMenuItemClick;
    }
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onBackPressed()
        boolean viewModelOnBackPressed = false;



        // Returns whether the view model handled the back press, or false when no view model is
        // set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnBackPressed = viewModel.onBackPressed();
        }
        return viewModelOnBackPressed;
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState> viewModelState = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState viewModelStateGetValue = null;



        // Resets the goods mask on the current state value; a null view model, LiveData or value
        // skips the call without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateGetValue = viewModelState.getValue();
                if (viewModelStateGetValue != null) {
                    viewModelStateGetValue.resetGoodsMask();
                }
            }
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel viewModel = mViewModel;



        // The scanned string goes unchanged to the view model, and is dropped when no view model
        // is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    // dirty flags: 0x1 state value, 0x2 state LiveData, 0x4 viewModel, 0x8 full rebind;
    // higher bits record which branch of each derived value was taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
