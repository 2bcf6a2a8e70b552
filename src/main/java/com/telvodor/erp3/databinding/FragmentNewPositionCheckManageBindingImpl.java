/*
 * Binds a stock position-check screen to NewPositionCheckManageViewModel. The screen is a scaffold
 * page with a goods list, a type spinner, min and max quantity inputs, a filter header and footer,
 * and two buttons. A change to the view model, to its state LiveData or to the state object sets a
 * bit in dirtyFlags and schedules a rebind. executeBindings then reads the current state once and
 * pushes it into every view. User events go the other way: relay objects built in the constructor,
 * each tagged with an integer id, call this class's handler methods, which forward to the view
 * model and do nothing while no view model is set.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * One handler interface per relay kind lets a single object receive every view callback. The four
 * click relays share ClickHandler, so onClick tells them apart by the id each relay was created
 * with.
 */
public class FragmentNewPositionCheckManageBindingImpl extends FragmentNewPositionCheckManageBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that carry no binding expressions a slot in the bindings array so that
     * mapBindings still places them. Slots 13 to 16 are filled this way and handed to the
     * superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_content_bottom, 13);
        sViewsWithIds.put(R.id.ll_content_middle, 14);
        sViewsWithIds.put(R.id.ll_content_top, 15);
        sViewsWithIds.put(R.id.dropDownListView, 16);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;
    @NonNull
    private final AutoLogButton firstButton;
    @NonNull
    private final AutoLogButton secondButton;
    @NonNull
    private final android.widget.Spinner typeSpinner;
    @NonNull
    private final ClearEditView minQuantityEdit;
    @NonNull
    private final ClearEditView maxQuantityEdit;
    // listeners
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final RouteUtils.ScanListener routeListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback spinnerItemListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback recyclerItemListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the
     * full-rebind bit 0x8 alone. Bit 0x1 records a state-object change, 0x2 a LiveData change and
     * 0x4 a new view model.
     */
    private long dirtyFlags = -1;

    public FragmentNewPositionCheckManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings scans the inflated view tree into a 17-slot array (indices 0 to 16), from
        // which the private constructor then picks views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentNewPositionCheckManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 2 matches the two observed slots used in executeBindings: slot
        // 0 for the state object and slot 1 for its LiveData.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[2], (android.widget.RelativeLayout) bindings[5], (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[9], (android.widget.TextView) bindings[3], (android.view.View) bindings[15]);
        // Setting the tag to null removes the marker that mapBindings used to locate this view, so
        // the tag is free again.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.goodsRecyclerView.setTag(null);
        this.firstButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[11];
        this.firstButton.setTag(null);
        this.secondButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[12];
        this.secondButton.setTag(null);
        this.typeSpinner = (android.widget.Spinner) bindings[6];
        this.typeSpinner.setTag(null);
        this.minQuantityEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[7];
        this.minQuantityEdit.setTag(null);
        this.maxQuantityEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[8];
        this.maxQuantityEdit.setTag(null);
        this.footerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        backPressListener = new BackPressRelay(this, 1);
        // Each relay gets its own id. onClick switches on the click ids 5, 7, 9 and 10, while
        // every other handler kind has only one relay here, so those handlers ignore the id.
        firstClickListener = new ClickRelay(this, 9);
        pageLifecycleListener = new PageCallRelay(this, 4);
        routeListener = new StringRelay(this, 2);
        secondClickListener = new ClickRelay(this, 10);
        thirdClickListener = new ClickRelay(this, 5);
        menuItemClickListener = new MenuItemClickRelay(this, 3);
        spinnerItemListener = new ItemSelectRelay(this, 6);
        recyclerItemListener = new ItemClickRelay(this, 8);
        fourthClickListener = new ClickRelay(this, 7);
        // Marks the whole binding dirty and schedules the first pass, which is also the pass that
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any pending partial bits are replaced by 0x8. That bit
            // still passes the 0xf test in executeBindings, so every view is rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true whenever a change has been recorded that executeBindings has not yet
            // consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted, and it goes to setViewModel. Any other id returns
        // false, telling the caller the variable was not set here.
        if (177 == variableId) {
            setViewModel((NewPositionCheckManageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NewPositionCheckManageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass read the state from the new view model and move both
            // observer registrations over to it.
            dirtyFlags |= 0x4L;
        }
        // Notifying first lets observers of this binding see the new view model; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration or
        // updateLiveDataRegistration. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onStateChanged((NewPositionCheckManageState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<NewPositionCheckManageState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(NewPositionCheckManageState State, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true. Any other field id is ignored
        // and returns false, so it requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<NewPositionCheckManageState> StateLiveData, int fieldId) {
        // Same rule as for the state object, but it sets bit 0x2, so a new value posted to the
        // LiveData also triggers a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits. Those bits trigger another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        boolean stateIsSelectAllStatus = false;
        java.util.List<java.lang.String> stateTypeList = null;
        java.lang.String viewModelStateSpinnerSelectIndexStateTypeListGetViewModelStateSpinnerSelectIndex = null;
        EditTextController stateMaxController = null;
        int stateSpinnerSelectIndex = 0;
        int ViewVISIBLEViewGONE = 0;
        int boolean1ViewGONEViewVISIBLE = 0;
        java.util.List<com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail> stateCheckManageGoodsList = null;
        EditTextController stateMinController = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        java.lang.String stateIsSelectAllStatusBtnStringPositionBatchProductIdx = null;
        boolean stateIsFilterStatus = false;
        RecyclerViewController stateRefreshController = null;
        // state object
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState state = null;
        // state live data object
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> viewModelState = null;

        // Any of the four low bits starts a full read. No bit is tied to a single view, so one
        // changed field rebinds every view below.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Re-registering on each pass moves the LiveData observer to whatever LiveData the
            // current view model exposes. Passing null when there is no view model drops the old
            // observation.
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = viewModelState.getValue();
            }
            // Observing the state object itself means a change signalled by the state triggers a
            // rebind even when the LiveData still holds the same instance.
            updateRegistration(0, state);


            if ((dirtyFlags & 0xfL) != 0) {
                // If the state is null, every local keeps its default: false flags, index zero,
                // and null lists and controllers. The list and spinner then get null data, the
                // content stays visible, the footer stays hidden and the title gets null text.
                if (state != null) {
                    // read viewModel.state.maxController
                    stateMaxController = state.getMaxController();
                    // read viewModel.state.checkManageGoodsList
                    stateCheckManageGoodsList = state.getCheckManageGoodsList();
                    // read viewModel.state.isSelectAllStatus
                    stateIsSelectAllStatus = state.isSelectAllStatus();
                    // read viewModel.state.typeList
                    stateTypeList = state.getTypeList();
                    // read viewModel.state.menuItems
                    stateMenuItems = state.getMenuItems();
                    // read viewModel.state.minController
                    stateMinController = state.getMinController();
                    // read viewModel.state.spinnerSelectIndex
                    stateSpinnerSelectIndex = state.getSpinnerSelectIndex();
                    // read viewModel.state.refreshController
                    stateRefreshController = state.getRefreshController();
                    // read viewModel.state.isFilterStatus
                    stateIsFilterStatus = state.isFilterStatus();
                }
                if ((dirtyFlags & 0xfL) != 0) {
                    if (stateIsSelectAllStatus) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xfL) != 0) {
                    if (stateIsFilterStatus) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // button text depends on viewModel.state.isSelectAllStatus
                stateIsSelectAllStatusBtnStringPositionBatchProductIdx = ((stateIsSelectAllStatus) ? (this.firstButton.getResources().getString(2131821892)) : (this.firstButton.getResources().getString(2131820750)));
                // read viewModel.state.isFilterStatus ? View.GONE : View.VISIBLE
                ViewVISIBLEViewGONE = ((stateIsFilterStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.state.isFilterStatus ? View.VISIBLE : View.GONE
                boolean1ViewGONEViewVISIBLE = ((stateIsFilterStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The title is the typeList entry at spinnerSelectIndex; for example, index 1 of a
                // three-item list gives the second entry. The index must lie inside the list
                // because List.get throws otherwise, and a null list leaves the title null.
                if (stateTypeList != null) {
                    // read viewModel.state.typeList.get(viewModel.state.spinnerSelectIndex)
                    viewModelStateSpinnerSelectIndexStateTypeListGetViewModelStateSpinnerSelectIndex = stateTypeList.get(stateSpinnerSelectIndex);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full invalidate (bit 0x8) because the relays are
            // fixed objects that never change with state; a state update alone skips this block.
            // firstButton gets relay 9, secondButton relay 10, actionButton relay 7 and
            // headerLayout relay 5.
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.actionButton.setOnClickListener(fourthClickListener);
            this.headerLayout.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // contentLayout and footerLayout always get opposite visibilities, so exactly one of
            // them shows. When isFilterStatus is true the content is GONE and the footer VISIBLE;
            // when it is false, the reverse.
            this.contentLayout.setVisibility(ViewVISIBLEViewGONE);
            // Sets up the scaffold with a title string resource, the back-press and menu relays,
            // the state's menu items and the page-lifecycle relay. The last argument is the relay
            // that forwards scanned strings to onRouteChanged.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821552), this.backPressListener, this.menuItemClickListener, null, stateMenuItems, null,
                        this.pageLifecycleListener, null, null, routeListener);
            // Binds the goods list with its item layout resource, the state's goods list, the
            // item-click relay, the view model and the state's refresh controller.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecyclerView, 2131493438, stateCheckManageGoodsList, this.recyclerItemListener, null, viewModel, null, null, stateRefreshController, null, 0, 0, null);
            // The button shows one of two string resources, chosen by isSelectAllStatus when the
            // state was read above. With a null state, the false branch's string is used.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, stateIsSelectAllStatusBtnStringPositionBatchProductIdx);
            // Fills the spinner from typeList using the platform's one-line item layout and
            // selects spinnerSelectIndex. A user's selection comes back through relay 6 to
            // onItemSelected.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.typeSpinner, stateTypeList, android.R.layout.simple_list_item_1, this.spinnerItemListener, stateSpinnerSelectIndex, false, null);
            // Each quantity field is attached to its own controller from the state. When the state
            // is null, both fields receive a null controller.
            com.telvodor.erp3.utils.EditTextController.bindController(this.minQuantityEdit, stateMinController);
            com.telvodor.erp3.utils.EditTextController.bindController(this.maxQuantityEdit, stateMaxController);
            this.footerLayout.setVisibility(boolean1ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStateSpinnerSelectIndexStateTypeListGetViewModelStateSpinnerSelectIndex);
        }
    }
    // callbacks

    @Override
    public final void onItemClick(int id, int position) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Forwards the clicked row position to toggleChecked. A click that arrives before a view
        // model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toggleChecked(position);
        }
    }

    @Override
    public final void onItemSelected(int id, int position) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the selected position on unchanged. The title only follows once the state
            // reports a new spinnerSelectIndex and a rebind runs.
            viewModel.onSpinnerSelected(position);
        }
    }

    @Override
    public final boolean onMenuItemClick(int id, int menuId) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        boolean viewModelOnMenuItemClickItemId = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuItemClickItemId = viewModel.onMenuItemClick(menuId);
        }
        // Returns the view model's answer, or false when no view model is set.
        return viewModelOnMenuItemClickItemId;
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // Dispatches on the relay id assigned in the constructor. Id 5 comes from headerLayout, 7
        // from actionButton, 9 from firstButton and 10 from secondButton; any other id does
        // nothing.
        switch(id) {
            case 5: {
                // viewModel
                NewPositionCheckManageViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFilterShown();
                }
                break;
            }
            case 7: {
                // viewModel
                NewPositionCheckManageViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFilterConfirm();
                }
                break;
            }
            case 9: {
                // viewModel
                NewPositionCheckManageViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleSelectAll();
                }
                break;
            }
            case 10: {
                // viewModel
                NewPositionCheckManageViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submitChecked();
                }
                break;
            }
        }
    }

    @Override
    public final void onPageCall(int id) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> viewModelState = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState viewModelStateGetValue = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;



        // Walks from the view model to its state LiveData to the current state value, stopping
        // silently at the first null. The refresh is then asked of the state object itself, not of
        // the view model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateGetValue = viewModelState.getValue();

                viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {


                    viewModelStateGetValue.refresh();
                }
            }
        }
    }

    @Override
    public final boolean handleBackPress(int id) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        boolean viewModelConfirmExit = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelConfirmExit = viewModel.confirmExit();
        }
        // Returns false when no view model is set, which reports the back press as not handled.
        return viewModelConfirmExit;
    }

    @Override
    public final void onRouteChanged(int id, java.lang.String barcode) {
        // viewModel
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The scanned text from the scaffold's route listener is passed on unchanged. Nothing
            // happens if the view model is missing.
            viewModel.onScanBarcode(barcode);
        }
    }

}
