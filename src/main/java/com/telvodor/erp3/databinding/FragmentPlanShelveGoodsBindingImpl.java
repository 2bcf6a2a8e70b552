/*
 * Keeps the views of the plan-shelve-goods screen in step with a PlanShelveGoodsViewModel and
 * sends their events back to it. Changes reach the binding through setViewModel, the observed
 * LiveData of state and the state object itself, and each one sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then reads the whole state chain at once and pushes the toolbar
 * settings, list contents, list and empty-view visibility and selector texts to the views. Back
 * presses, menu clicks, scanned strings and selector clicks reach the view model through relay
 * objects that call back into this class with a numeric id.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the four relay handler interfaces itself, so every relay built in the constructor
 * calls back into this object with its own id as the first argument.
 */
public class FragmentPlanShelveGoodsBindingImpl extends FragmentPlanShelveGoodsBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    /**
     * No included layouts, so mapBindings only fills slots for views found in this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression get slots 6 to 8 of the bindings array,
        // after the bound views in slots 0 to 5; the array size of 9 passed to mapBindings covers
        // all of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_hint, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final LinearLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mOnClick1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mboundView1MenuItemClickAndroidWidgetScaffoldOnMenuItemClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mboundView1BackPressAndroidWidgetScaffoldOnBackPressListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mboundView1RouteChangedAndroidSupportV4AppFragment;
    @Nullable
    private final View.OnClickListener mOnClick2;

    /**
     * Finds every view under root once, fills the bindings array, and hands it to the private
     * constructor.
     */
    public FragmentPlanShelveGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPlanShelveGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the state value and slot 1 for
        // the state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.telvodor.erp3.ui.widget.SelectTextView) bindings[2]
            , (com.telvodor.erp3.ui.widget.SelectTextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 5 holds the LinearLayout and slot 4 the RecyclerView, so mboundView4 is the
        // empty-state layout and mboundView5 is the list, whatever the numbers in their names
        // suggest.
        this.mboundView4 = (android.widget.LinearLayout) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView5.setTag(null);
        this.tvPlanSelector.setTag(null);
        this.tvZoneSelector.setTag(null);
        // Marks the root view as belonging to this binding so the binding can later be found from
        // the view.
        setRootTag(root);
        // listeners
        mboundView1MenuItemClickAndroidWidgetScaffoldOnMenuItemClickListener = new MenuItemClickRelay(this, 3);
        mboundView1BackPressAndroidWidgetScaffoldOnBackPressListener = new BackPressRelay(this, 1);
        mboundView1RouteChangedAndroidSupportV4AppFragment = new StringRelay(this, 2);
        mOnClick1 = new ClickRelay(this, 4);
        mOnClick2 = new ClickRelay(this, 5);
        // Forces the first bind, which also attaches the click listeners that only the full-rebind
        // bit installs.
        invalidateAll();
        
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind flag; because executeBindings tests 0xf for values
                // and 0x8 for listeners, setting it alone refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a rebind is still owed, including the initial all-ones value
        // before invalidateAll runs.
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
        // Only variable id 177 is accepted; it is the same id setViewModel passes to
        // notifyPropertyChanged, and any other id leaves the binding untouched and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x4; the old observers are not dropped here but in the
     * next executeBindings, when registrations are redone against the new model.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state value registered with updateRegistration and field 1 is the
        // LiveData registered with updateLiveDataRegistration; unknown ids return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<PlanShelveGoodsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState ViewModel, int fieldId) {
        // Only a change reported as BR._all counts; a change to a single named property returns
        // false and triggers no rebind from this binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags = (long) (mDirtyFlags | 0x1L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PlanShelveGoodsState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags = (long) (mDirtyFlags | 0x2L);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> viewModelMenuItemListGetValue = null;
        PlanShelveGoodsState viewModelGetValue = null;
        int viewModelShelveGoodsListSize0Int00 = 0;
        PlanShelveGoodsViewModel viewModel = mViewModel;
        NewZone viewModelCurrentZone = null;
        boolean viewModelShelveGoodsListSize0Int0IntNotificationDataSetChanged = false;
        java.lang.String viewModelCurrentZoneToString = null;
        java.lang.String viewModelCurrentType = null;
        List<ShelveGoodsDetail> viewModelShelveGoodsList = null;
        LiveData viewModelState1 = null;
        boolean viewModelShelveGoodsListSize0Int0 = false;

        // Any of the four bits leads to a full re-read of the chain from viewModel to the state
        // value, because each level depends on the one above it.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                viewModelState1 = viewModel.getState();
            }

            // Re-registering on every pass moves the observer to whatever LiveData the current
            // view model returns, so swapping the view model or its state stops updates from the
            // old one.
            updateLiveDataRegistration(1, viewModelState1);


            if (viewModelState1 != null) {
                // read viewModel.state.getValue()
                viewModelGetValue = (PlanShelveGoodsState) viewModelState1.getValue();
            }

            // Observes the current state value itself as well, so property changes inside it reach
            // onChangeViewModel even when the LiveData keeps the same value.
            updateRegistration(0, viewModelGetValue);


            if (viewModelGetValue != null) {
                // read viewModel.state.getValue().shelveGoodsList
                viewModelShelveGoodsList = viewModelGetValue.getShelveGoodsList();
                // read viewModel.state.getValue().menuItemList
                viewModelMenuItemListGetValue = viewModelGetValue.getMenuItemList();
                // read viewModel.state.getValue().currentType
                viewModelCurrentType = viewModelGetValue.getCurrentType();
                // read viewModel.state.getValue().currentZone
                viewModelCurrentZone = viewModelGetValue.getCurrentZone();
            }


            // A null list counts as size 0: a null list or an empty one shows the empty layout and
            // hides the list, while a list of 3 items gives 3 > 0, so the list is shown and the
            // empty layout hidden.
            if (viewModelShelveGoodsList != null) {
                // read viewModel.state.getValue().shelveGoodsList.size()
                viewModelShelveGoodsListSize0Int00 = viewModelShelveGoodsList.size();
            }


            // A null zone leaves the text null, so the zone selector is cleared rather than
            // showing a placeholder.
            if (viewModelCurrentZone != null) {
                // read viewModel.state.getValue().currentZone.toString()
                viewModelCurrentZoneToString = viewModelCurrentZone.toString();
            }


            // read viewModel.state.getValue().shelveGoodsList.size() > 0
            viewModelShelveGoodsListSize0Int0 = (viewModelShelveGoodsListSize0Int00) > (0);
            // read viewModel.state.getValue().shelveGoodsList.size() == 0
            viewModelShelveGoodsListSize0Int0IntNotificationDataSetChanged = (viewModelShelveGoodsListSize0Int00) == (0);
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Sets the toolbar title from a string resource and wires the back, menu and scan
            // relays together with the current menu items; the unused slots are passed as null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131821981), mboundView1BackPressAndroidWidgetScaffoldOnBackPressListener, mboundView1MenuItemClickAndroidWidgetScaffoldOnMenuItemClickListener, null, viewModelMenuItemListGetValue, null, null, null, null, mboundView1RouteChangedAndroidSupportV4AppFragment);
            BindingAdapters.bindVisibility(this.mboundView5, viewModelShelveGoodsListSize0Int0);
            // Feeds the list to the RecyclerView with a fixed item layout and passes the view
            // model along, so item layouts can call into it.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView5, 2131493474, viewModelShelveGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            BindingAdapters.bindVisibility(this.mboundView4, viewModelShelveGoodsListSize0Int0IntNotificationDataSetChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanSelector, viewModelCurrentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZoneSelector, viewModelCurrentZoneToString);
        }
        // Click listeners are fixed objects, so they are attached only on a full rebind, not on
        // every state change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvPlanSelector.setOnClickListener(mOnClick1);
            this.tvZoneSelector.setOnClickListener(mOnClick2);
        }
    }
    // callback impls
    @Override
    public final boolean handleBackPress(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel viewModel = mViewModel;
        // viewModel.handleBack()
        boolean viewModelHandleBack = false;



        // With no view model the back press is reported as not handled, so the caller can fall
        // back to its own behaviour.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelHandleBack = viewModel.handleBack();
        }
        return viewModelHandleBack;
    }
    @Override
    public final void onRouteChanged(int callbackArg_0, java.lang.String callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel viewModel = mViewModel;



        // A string arriving on relay 2 is passed to the view model as a scanned barcode; with no
        // view model it is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onScanBarcode(callbackArg_1);
        }
    }
    @Override
    public final boolean onMenuItemClick(int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onToolbarAction(callbackArg_1)
        boolean viewModelOnToolbarAction = false;



        // The menu item value in callbackArg_1 goes to onToolbarAction, and false is returned when
        // no view model is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnToolbarAction = viewModel.onToolbarAction(callbackArg_1);
        }
        return viewModelOnToolbarAction;
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Both selectors call the same onClick, so the view model tells them apart by the View
        // passed in, not by the relay id.
        switch(callbackArg_0) {
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state.getValue()
        0x2L: viewModel.state
        0x4L: viewModel
        0x8L: full rebind
    */

}
