/*
 * Connects one screen's views to a DispatchCaseAddGoodsViewModel. It observes the view model's
 * state LiveData and the state object inside it, and records what changed as bits in mDirtyFlags.
 * On executeBindings it pushes the case list, goods image, menu items, visibility flags and texts
 * into the views. User events travel the other way: four relays made in the constructor each call
 * one handler method here, which forwards to the current view model. setViewModel, invalidateAll
 * and onFieldChange only set bits and request a rebind; executeBindings then reads and clears
 * those bits before touching any view.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each handler interface implemented here is fed by exactly one relay, so no handler needs to tell
 * sources apart.
 */
public class FragmentDispatchCaseAddGoodsBindingImpl extends FragmentDispatchCaseAddGoodsBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler, com.telvodor.erp3.listeners.ItemPositionRelay.ItemPositionHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids that mapBindings looks up, and each value is the slot that view takes
        // in the bindings array. Slots 9 to 14 are filled this way and are handed only to the
        // superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296819, 9);
        sViewsWithIds.put(2131297911, 10);
        sViewsWithIds.put(2131296470, 11);
        sViewsWithIds.put(2131296474, 12);
        sViewsWithIds.put(2131297502, 13);
        sViewsWithIds.put(2131296813, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.LinearLayout emptyGoodsLayout;
    @NonNull
    private final android.widget.LinearLayout specLayout;
    @NonNull
    private final android.widget.LinearLayout tagInfoLayout;
    @NonNull
    private final android.widget.TextView indexTagView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback7;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback mCallback9;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback6;

    public FragmentDispatchCaseAddGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array, indexes 0 to 14, which the private constructor
        // unpacks by fixed index. Changing the layout's view count means changing this number and
        // those indexes together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchCaseAddGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the state object and slot 1 for the
        // LiveData holding it, matching the ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each bound view's tag removes the layout marker that mapBindings used to locate
        // it.
        this.BarcodeGoodsRefresh.setTag(null);
        this.erpApi.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.emptyGoodsLayout = (android.widget.LinearLayout) bindings[2];
        this.emptyGoodsLayout.setTag(null);
        this.specLayout = (android.widget.LinearLayout) bindings[3];
        this.specLayout.setTag(null);
        this.tagInfoLayout = (android.widget.LinearLayout) bindings[6];
        this.tagInfoLayout.setTag(null);
        this.indexTagView = (android.widget.TextView) bindings[7];
        this.indexTagView.setTag(null);
        this.requestUuid.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 3);
        mCallback4 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        mCallback9 = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 4);
        mCallback6 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 2);
        // invalidateAll sets bit 0x20, which every mask in executeBindings contains, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every block in
                // executeBindings, so bits that were already pending would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that arrived after the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is handled; any other id returns false so the caller learns the
        // variable does not belong to this binding.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel ViewModel) {
        // Bit 0x4 is in every mask of executeBindings, so a new view model re-reads its state
        // LiveData and re-registers both observers. notifyPropertyChanged(177) informs listeners
        // on this binding, and requestRebind schedules the pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 the LiveData holding it, as registered in
        // executeBindings. Returning true makes the library schedule a rebind; false drops the
        // event.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState State, int fieldId) {
        // Field 0 means the whole state changed and sets 0x1, which all four masks include. Field
        // 156 sets 0x8, tested only by the 0x2f mask that drives tagInfoLayout. Field 60 sets
        // 0x10, tested only by the 0x37 mask that drives indexTagView. Any other field id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData State, int fieldId) {
        // A new LiveData value arrives as field 0 and sets 0x2. Every mask includes that bit, so
        // replacing the state object refreshes all views.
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
            // Copying and clearing the flags inside the lock means a change arriving while views
            // are being updated sets fresh bits and triggers another pass, instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData stateLiveData = null;
        java.lang.String indexTagInfoIndexTagView = null;
        boolean hideGoodsDetail = false;
        com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo currentGoods =  null;
        java.lang.String showGoodsInfoRequestUuid = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState State = null;
        java.util.List<com.telvodor.erp3.api.dto.shelve.CaseShelveInfo> caseListBarcodeGoodsRefresh = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> menuItemsScaffold = null;
        int currentGoodsSpecId = 0;
        boolean showSpec = false;
        java.lang.String currentGoodsImgUrl = null;
        boolean showTagInfo = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel = this.viewModel;

        // 0x3f covers every bit used here: 0x1 state changed, 0x2 LiveData emitted, 0x4 view model
        // set, 0x8 and 0x10 single-property changes, 0x20 full invalidation.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            // Registration happens before the null checks, so a null LiveData or state also drops
            // the observer left from an earlier view model or state object.
            updateLiveDataRegistration(1, stateLiveData);
            if (stateLiveData != null) {
                // read viewModel.state.getValue()
                State = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState) stateLiveData.getValue();
            }
            updateRegistration(0, State);

            if ((dirtyFlags & 0x2fL) != 0) {
                    if (State != null) {
                        // read viewModel.state.getValue().showTagInfo
                        showTagInfo = State.isShowTagInfo();
                    }
            }
            if ((dirtyFlags & 0x37L) != 0) {
                    if (State != null) {
                        // read viewModel.state.getValue().indexTagInfo
                        indexTagInfoIndexTagView = State.getIndexTagInfo();
                    }
            }
            // Mask 0x27 omits 0x8 and 0x10. The list, goods, menu items and request text therefore
            // change only on a whole-state change, a new LiveData value, a new view model or a
            // full invalidation.
            if ((dirtyFlags & 0x27L) != 0) {

                    // When State is null every read keeps its default: null list, menu and text,
                    // and no current goods, so hideGoodsDetail becomes true.
                    if (State != null) {
                        // read viewModel.state.getValue().menuItems
                        menuItemsScaffold = State.getMenuItems();
                        // read viewModel.state.getValue().caseList
                        caseListBarcodeGoodsRefresh = State.getCaseList();
                        // read viewModel.state.getValue().currentGoods
                        currentGoods = State.getCurrentGoods();
                        // read viewModel.state.getValue().showGoodsInfo
                        showGoodsInfoRequestUuid = State.getShowGoodsInfo();
                    }
                    // read viewModel.state.getValue().currentGoods == null
                    hideGoodsDetail = (currentGoods) == (null);

                    // With no current goods, specId stays 0 and the image URL stays null, so
                    // showSpec is false. For example, specId 12 gives true, while specId 0 or -1
                    // gives false.
                    if (currentGoods != null) {
                        // read viewModel.state.getValue().currentGoods.specId
                        currentGoodsSpecId = currentGoods.getSpecId();
                        // read viewModel.state.getValue().currentGoods.imgUrl
                        currentGoodsImgUrl = currentGoods.getImgUrl();
                    }

                    // read viewModel.state.getValue().currentGoods.specId > 0
                    showSpec = (currentGoodsSpecId) > (0);
            }
        }
        // These calls use the same mask as the reads above, so they always receive values computed
        // in this pass, never leftover defaults. The adapter gets both item relays plus the view
        // model, so item clicks reach openCaseDetails and position events reach checkAndSubmit.
        if ((dirtyFlags & 0x27L) != 0) {
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.BarcodeGoodsRefresh, 2131493385, caseListBarcodeGoodsRefresh, mCallback7, mCallback9, viewModel, null, null, null, null, 0, 0, null);
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.erpApi, currentGoodsImgUrl, false);
            // The scaffold receives its title, the menu-click relay, the menu items and the scan
            // relay. It is re-applied on every 0x27 pass because the menu items come from state.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821680), null, mCallback6, null, menuItemsScaffold, null, null, null, null, mCallback4);
            // The flag for emptyGoodsLayout is true exactly when there is no current goods, and
            // the flag for specLayout is true only for a positive spec id.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyGoodsLayout, hideGoodsDetail);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.specLayout, showSpec);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestUuid, showGoodsInfoRequestUuid);
        }
        // Each of these two views has its own mask, so a field-156 or field-60 change updates just
        // that view and skips the list and scaffold work.
        if ((dirtyFlags & 0x2fL) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.tagInfoLayout, showTagInfo);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexTagView, indexTagInfoIndexTagView);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only the second argument reaches the view model, and its boolean result is returned;
        // false is returned when no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onActionSelected(callbackArg_1);
        }
        return false;
    }
    @Override
    public final void onItemClick(int sourceId , int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The clicked item's position goes to openCaseDetails; the event is dropped when no view
        // model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openCaseDetails(callbackArg_1);
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The string from the scaffold's scan relay goes to onScanBarcode, or is dropped when no
        // view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(callbackArg_0);
        }
    }
    @Override
    public final void onPositionChanged(int sourceId , int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The position from the item-position relay goes to checkAndSubmit, or is dropped when no
        // view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.checkAndSubmit(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
