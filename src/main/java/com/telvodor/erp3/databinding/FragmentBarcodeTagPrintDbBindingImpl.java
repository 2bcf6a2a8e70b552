/*
 * Binds the barcode tag print screen's views to a BarcodeTagPrintViewModel and sends its clicks,
 * scans, menu, back-press and page calls back into that view model. Setting the view model,
 * replacing the state held in its LiveData, or a property change on the state object each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * pushes state values into the scaffold, search box, tip texts and recycler. Local field slot 0
 * observes the state object and slot 1 the LiveData holding it. Each handler reads mViewModel once
 * and does nothing when it is null.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentBarcodeTagPrintDbBindingImpl extends FragmentBarcodeTagPrintDbBinding implements BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * No included layouts here, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by binding tag: mapBindings places them at slots 9 and 10 of
     * the 11-slot bindings array, and the private constructor hands them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_print_service, 9);
        sViewsWithIds.put(com.telvodor.erp3.R.id.iv_setting, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeRoot;
    /**
     * Receives the title, the menu items and the back-press, menu, page lifecycle and route
     * callbacks in executeBindings.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    /**
     * Search box whose controller and hint are bound again whenever any dirty bit except 0x8 is
     * set.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView searchEdit;
    /**
     * Print button; its click listener is attached only on a full invalidation (bit 0x10).
     */
    @NonNull
    private final android.widget.Button printButton;
    /**
     * Goods list; bound again on any dirty bit, including a change to state property 52 alone.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final BindingAdapters.IndexCallback itemPositionCallback;
    /**
     * Relay created with source id 5, which onViewClick treats as the layout click.
     */
    @Nullable
    private final OnViewClickListener layoutClickCallback;
    /**
     * Relay with source id 3 for onMenuItemClick, whose boolean result is passed through from the
     * view model.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickCallback;
    /**
     * Relay with source id 1 for handleBackPress, which returns false when no view model is set.
     */
    @Nullable
    private final Scaffold.OnBackPressListener backPressCallback;
    /**
     * Relay created with source id 6, which onViewClick treats as the print click.
     */
    @Nullable
    private final OnViewClickListener printClickCallback;
    /**
     * Relay with source id 4 for onPageCall, which refreshes the goods mask on the current state.
     */
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleCallback;
    /**
     * Created with source id 2; onRouteChanged is this binding's StringRelay handler and forwards
     * its text to onScanBarcode.
     */
    @Nullable
    private final RouteUtils.ScanListener routeCallback;

    /**
     * Lets mapBindings walk root and fill an 11-slot array, using sViewsWithIds for the two
     * id-only views, then passes the array to the private constructor.
     */
    public FragmentBarcodeTagPrintDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeTagPrintDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared for observation: slot 0 for the state object and slot 1
        // for its LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Each mapped view has its tag cleared once it has been looked up.
        this.layoutContainer.setTag(null);
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.searchEdit = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5];
        this.searchEdit.setTag(null);
        this.printButton = (android.widget.Button) bindings[6];
        this.printButton.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.layoutRoot.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewSecond.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        itemPositionCallback = new ItemPositionRelay(this, 7);
        // Each relay gets a fixed source id; the layout and print clicks share onViewClick and are
        // told apart only by ids 5 and 6.
        layoutClickCallback = new ViewClickRelay(this, 5);
        menuItemClickCallback = new MenuItemClickRelay(this, 3);
        backPressCallback = new BackPressRelay(this, 1);
        printClickCallback = new ViewClickRelay(this, 6);
        pageLifecycleCallback = new PageCallRelay(this, 4);
        routeCallback = new StringRelay(this, 2);
        // Sets bit 0x10 and schedules the first bind, which also attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing it in; 0x10 is inside both the 0x17 and 0x1f
     * masks, so this one bit makes every block of executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings, which resets the flags to zero.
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
     * Only id 177 is accepted; any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (177 == variableId) {
            // A different object type passed under id 177 fails here with a ClassCastException.
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x4, notifies listeners of property 177 and requests a
     * rebind; the state registrations move to the new view model on the next executeBindings pass.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the observed object, 0 for the state and 1 for the LiveData;
        // returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState ViewModelState, int fieldId) {
        // Property 52 sets only 0x8, which falls outside the 0x17 mask, so only the goods list and
        // refresh controller are read again and the recycler is rebound.
        if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 0) {
            // fieldId 0 means a change to the whole state object; bit 0x1 lies inside 0x17, so
            // every state-driven binding runs again.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the LiveData reports a new value; bit 0x2 makes executeBindings fetch the new
     * state and move registration slot 0 onto it.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState> ViewModelState, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStateBarcodeModeGetResourcesGetStringRString = null;
        java.lang.String viewModelGetStatePrintService = null;
        // Read once, so every binding in this pass uses the same view model even if setViewModel
        // runs meanwhile.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        BarcodeTagPrintState viewModelState = null;
        java.lang.String viewModelGetStateSearchEditGetResourcesGetStringRString = null;
        int viewModelGetStateBarcodeModeViewVISIBLEViewGONE = 0;
        LiveData viewModelGetState = null;
        java.util.List<com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo> viewModelGoodsList = null;
        java.lang.String viewModelGetStateTitle = null;
        boolean viewModelStateBarcodeMode = false;
        boolean viewModelGetStateShowInput = false;
        boolean viewModelGetStateTitleEquals = false;
        List<Scaffold.MenuItem> viewModelGetStateMenuItemList = null;
        EditTextController viewModelGetStateGoodsBarcodeControllers = null;
        RecyclerViewController viewModelGetStateRefreshController = null;

        // Mask 0x1f covers all five bits: 0x1 state object, 0x2 LiveData value, 0x4 view model,
        // 0x8 state property 52, 0x10 full invalidation.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelGetState = viewModel.getState();
                }
                // Registered even when null, which drops the observer on an earlier LiveData; it
                // comes before the value is read so that later updates reach onLiveDataChanged.
                updateLiveDataRegistration(1, viewModelGetState);

                if (viewModelGetState != null) {
                    // read viewModel.state.getValue()
                    viewModelState = (BarcodeTagPrintState) viewModelGetState.getValue();
                }
                // Observes the current state object in slot 0, replacing any earlier one, so its
                // property changes arrive in onStateChanged.
                updateRegistration(0, viewModelState);

                // 0x17 is every bit except 0x8, so a property-52 change skips reading the title,
                // menu, controllers and texts again.
                if ((dirtyFlags & 0x17L) != 0) {

                        // With a null state these locals keep their defaults: false flags and null
                        // strings, lists and controllers.
                        if (viewModelState != null) {
                            // read viewModel.state.barcodeMode
                            viewModelStateBarcodeMode = viewModelState.isBarcodeMode();
                            // read viewModel.state.printService
                            viewModelGetStatePrintService = viewModelState.getPrintService();
                            // read viewModel.state.title
                            viewModelGetStateTitle = viewModelState.getTitle();
                            // read viewModel.state.menuItemList
                            viewModelGetStateMenuItemList = viewModelState.getMenuItemList();
                            // read viewModel.state.goodsBarcodeControllers
                            viewModelGetStateGoodsBarcodeControllers = viewModelState.getGoodsBarcodeControllers();
                            // read viewModel.state.showInput
                            viewModelGetStateShowInput = viewModelState.showInput();
                        }
                        if ((dirtyFlags & 0x17L) != 0) {
                            if (viewModelStateBarcodeMode) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        if ((dirtyFlags & 0x17L) != 0) {
                            if (viewModelGetStateShowInput) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // tips text depends on the barcode mode
                        viewModelGetStateBarcodeModeGetResourcesGetStringRString = this.textViewFirst.getResources().getString(viewModelStateBarcodeMode ? 2131820676 : 2131820678);
                        // layoutContainer follows showInput: VISIBLE when it is true, GONE when it
                        // is false or the state is null.
                        viewModelGetStateBarcodeModeViewVISIBLEViewGONE = ((viewModelGetStateShowInput) ? (View.VISIBLE) : (View.GONE));
                        // A null title leaves the match false, which selects the second hint
                        // resource below.
                        if (viewModelGetStateTitle != null) {
                            viewModelGetStateTitleEquals = viewModelGetStateTitle.equals("\u8d27\u54c1\u7f16\u53f7(\u6a21\u7cca\u641c\u7d22)");
                        }
                        if ((dirtyFlags & 0x17L) != 0) {
                            if (viewModelGetStateTitleEquals) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // search hint depends on the page title
                        viewModelGetStateSearchEditGetResourcesGetStringRString = viewModelGetStateTitleEquals ? this.searchEdit.getResources().getString(2131821851) : this.searchEdit.getResources().getString(2131821871);
                }
                // Read outside the 0x17 block because the recycler binding below runs for any of
                // the five bits, including 0x8 alone.
                if (viewModelState != null) {
                    // read viewModel.state.goodsList
                    viewModelGoodsList = viewModelState.getGoodsList();
                    // read viewModel.state.refreshController
                    viewModelGetStateRefreshController = viewModelState.getRefreshController();
                }
        }
        // Uses the same mask as the read block, so the values pushed here were computed in this
        // pass.
        if ((dirtyFlags & 0x17L) != 0) {
            this.layoutContainer.setVisibility(viewModelGetStateBarcodeModeViewVISIBLEViewGONE);
            // Unused scaffold slots get null; the callbacks passed are the relay fields, so back
            // presses, menu clicks, page calls and route strings return through this binding's
            // handler methods.
            Scaffold.scaffoldSetting(this.scaffold, viewModelGetStateTitle, backPressCallback, menuItemClickCallback, null, viewModelGetStateMenuItemList, null, pageLifecycleCallback, null, null, routeCallback);
            EditTextController.bindController(this.searchEdit, viewModelGetStateGoodsBarcodeControllers);
            this.searchEdit.setHint(viewModelGetStateSearchEditGetResourcesGetStringRString);
            TextViewBindingAdapter.setText(this.textViewFirst, viewModelGetStateBarcodeModeGetResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSecond, viewModelGetStatePrintService);
        }
        // The relay fields are final, so the click listeners are attached only on the full
        // invalidation from the constructor, not on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.printButton, printClickCallback, null);
            BindingAdapters.bindViewClick(this.layoutRoot, layoutClickCallback, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Hands the adapter the goods list, the item position relay, the view model and the
            // refresh controller; a null list or controller is passed through as is.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493341, viewModelGoodsList, null, itemPositionCallback, viewModel, null, null, viewModelGetStateRefreshController, null, 0, 0, null);
        }
    }


    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int item){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onMenuItemClick(item)
        boolean viewModelOnMenuItemClickItem = false;



        // Returns false when no view model is set, so the menu click is reported as not handled.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnMenuItemClickItem = viewModel.onMenuItemClick(item);
        }
        return viewModelOnMenuItemClickItem;
    }

    /**
     * Forwards the incoming text to onScanBarcode; the text is dropped when no view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String data){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(data);
        }
    }

    /**
     * Shared by both view-click relays: sourceId 5 is the layout click, 6 the print click, and any
     * other id is ignored.
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0){
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLayoutClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrintClick();
                }
                break;
            }
        }
    }
    /**
     * The result tells the caller whether the back press was handled; it is false when no view
     * model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId){
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onBackPressed()
        boolean viewModelOnBackPressed = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnBackPressed = viewModel.onBackPressed();
        }
        return viewModelOnBackPressed;
    }
    /**
     * Walks the view model, its state LiveData and that LiveData's current value, stopping at the
     * first null; refreshGoodsMask is called only on a present state.
     */
    @Override
    public final void onPageCall(int sourceId){
        // localize variables for thread safety
        // viewModel
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state != null
        boolean viewModelStateGetValueJavaLangObjectNull1 = false;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state.getValue()
        BarcodeTagPrintState viewModelStateGetValue = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.state
            viewModelState = viewModel.getState();

            viewModelStateGetValueJavaLangObjectNull1 = (viewModelState) != (null);
            if (viewModelStateGetValueJavaLangObjectNull1) {


                // read viewModel.state.getValue()
                viewModelStateGetValue = (BarcodeTagPrintState) viewModelState.getValue();
                if ((viewModelStateGetValue) != (null)) {
                    viewModelStateGetValue.refreshGoodsMask();
                }
            }
        }
    }
    /**
     * Passes the clicked item position unchanged to onItemClick.
     */
    @Override
    public final void onPositionChanged(int sourceId , int position){
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(position);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
