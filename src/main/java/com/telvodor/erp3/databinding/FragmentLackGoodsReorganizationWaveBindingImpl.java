/*
 * Binds the wave reorganization screen to a LackGoodsReorganizationWaveViewModel by observing its
 * state LiveData and spreading the current WaveState over the views. Menu items go to the
 * scaffold, zones and employees to the two spinners with the current choice preselected, and
 * orders to the recycler view. The order count decides whether the list or the empty text is
 * visible. Bits 0x1 (state changed), 0x2 (view model set) and 0x4 (invalidateAll) each trigger a
 * full pass over all views. Six relays, told apart by ids 1 to 6, forward back presses, menu
 * clicks, page calls, the two spinner selections and item position events to the view model, and
 * do nothing when none is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.LackGoodsReorganizationWaveViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;

@SuppressWarnings("unchecked")
public class FragmentLackGoodsReorganizationWaveBindingImpl extends FragmentLackGoodsReorganizationWaveBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ItemPositionRelay.ItemPositionHandler, com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.PageCallRelay.PageCallHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }

    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @androidx.annotation.NonNull
    private final android.widget.Spinner warehouseSpinner;
    @androidx.annotation.NonNull
    private final android.widget.Spinner zoneSpinner;
    @androidx.annotation.NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    private final android.widget.TextView emptyTextView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.IndexCallback menuClickListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback warehouseItemSelectListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemSelectedCallback zoneItemSelectListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener onMenuItemClickListener;

    public FragmentLackGoodsReorganizationWaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six views are mapped, in the order root layout, scaffold, warehouse spinner, zone
        // spinner, recycler view and empty text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLackGoodsReorganizationWaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0 holds the state LiveData. The WaveState value is read
        // but not registered, so only a new LiveData value triggers a pass.
        super(bindingComponent, root, 1
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.warehouseSpinner = (android.widget.Spinner) bindings[2];
        this.warehouseSpinner.setTag(null);
        this.zoneSpinner = (android.widget.Spinner) bindings[3];
        this.zoneSpinner.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.emptyTextView = (android.widget.TextView) bindings[5];
        this.emptyTextView.setTag(null);


        setRootTag(root);
        // listeners
        this.menuClickListener = new com.telvodor.erp3.listeners.ItemPositionRelay(this, 6);
        this.warehouseItemSelectListener = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 4);
        this.pageLifecycleListener = new com.telvodor.erp3.listeners.PageCallRelay(this, 3);
        this.backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        this.zoneItemSelectListener = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 5);
        this.onMenuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 2);
        // Bit 0x4 makes the first pass bind every view even before a view model is set.
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0x1 and asks for a rebind; other field ids are ignored.
     */
    private boolean dOnStateChanged(androidx.lifecycle.MutableLiveData<LackGoodsReorganizationWaveViewModel.WaveState> ViewModel_state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered in executeBindings; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return dOnStateChanged((androidx.lifecycle.MutableLiveData<LackGoodsReorganizationWaveViewModel.WaveState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 177 is the only accepted variable id; for others nothing is stored and false is
            // returned.
            if (177 == variableId) {
                setViewModel((LackGoodsReorganizationWaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable LackGoodsReorganizationWaveViewModel ViewModel) {
        // Null is accepted; the next pass then binds null lists and treats the order list as
        // empty.
        this.lackGoodsReorganizationWaveViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set during the pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ViewModelStateOrdersSizeEq0 = false;
        int ViewModelStateOrdersIndexOfViewModelStateEmployee = 0;
        int RecyclerViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE = 0;
        java.util.List<com.telvodor.erp3.api.dto.base.EmployeeDTO> ViewModelStateEmployees = null;
        androidx.lifecycle.LiveData<LackGoodsReorganizationWaveViewModel.WaveState> ViewModelState = null;
        int EmptyTextViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE = 0;
        LackGoodsReorganizationWaveViewModel.WaveState ViewModelStateGetValue = null;
        com.telvodor.erp3.api.dto.base.EmployeeDTO ViewModelStateEmployee = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> ViewModelStateMenuItems = null;
        int ViewModelStateOrdersSize = 0;
        com.telvodor.erp3.local.NewZone ViewModelStateZone = null;
        java.util.List<com.telvodor.erp3.local.NewZone> ViewModelStateZones = null;
        int ViewModelStateZonesIndexOfViewModelStateZone = 0;
        LackGoodsReorganizationWaveViewModel kindSelectViewModel = this.lackGoodsReorganizationWaveViewModel;
        java.util.List ViewModelStateOrders = null;

        // 0x7 covers the three bits set from outside, so any reason to rebind recomputes every
        // value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (kindSelectViewModel != null) {
                    // read ViewModel.state
                    ViewModelState = kindSelectViewModel.getState();
                }
                // Re-registering slot 0 on each pass follows the current LiveData, or drops the
                // observer when there is none.
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read ViewModel.state.getValue()
                    ViewModelStateGetValue = ViewModelState.getValue();
                }


                if (ViewModelStateGetValue != null) {
                    // read ViewModel.state.getValue().menuItems
                    ViewModelStateMenuItems = ViewModelStateGetValue.menuItems;
                    // read ViewModel.state.getValue().orders
                    ViewModelStateOrders = ViewModelStateGetValue.orders;
                    // read ViewModel.state.getValue().employees
                    ViewModelStateEmployees = ViewModelStateGetValue.employees;
                    // read ViewModel.state.getValue().employee
                    ViewModelStateEmployee = ViewModelStateGetValue.employee;
                    // read ViewModel.state.getValue().zones
                    ViewModelStateZones = ViewModelStateGetValue.zones;
                    // read ViewModel.state.getValue().zone
                    ViewModelStateZone = ViewModelStateGetValue.zone;
                }


                // A null order list leaves the size at 0, so a missing list is shown the same way
                // as an empty one.
                if (ViewModelStateOrders != null) {
                    // read ViewModel.state.getValue().orders.size()
                    ViewModelStateOrdersSize = ViewModelStateOrders.size();
                }


                // read ViewModel.state.getValue().orders.size() == 0
                ViewModelStateOrdersSizeEq0 = (ViewModelStateOrdersSize) == (0);
                // indexOf gives the preselected spinner position. For employees [A, B, C] and
                // employee B it is 1, an employee not in the list gives -1, and a null list leaves
                // the default 0.
                if(ViewModelStateEmployees != null) {
                    // read ViewModel.state.getValue().employees.indexOf(ViewModel.state.getValue().employee)
                    ViewModelStateOrdersIndexOfViewModelStateEmployee = ViewModelStateEmployees.indexOf(ViewModelStateEmployee);
                }


                // The same rule picks the preselected zone from the zones list.
                if(ViewModelStateZones != null) {
                    // read ViewModel.state.getValue().zones.indexOf(ViewModel.state.getValue().zone)
                    ViewModelStateZonesIndexOfViewModelStateZone = ViewModelStateZones.indexOf(ViewModelStateZone);
                }
            // Records in the local flag copy which branch of the empty test was taken: 0x10 and
            // 0x20 for no orders, 0x8 and 0x40 otherwise. These bits lie outside the 0x7 test
            // below.
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelStateOrdersSizeEq0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read ViewModel.state.getValue().orders.size() == 0 ? View.GONE : View.VISIBLE
            RecyclerViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE = ((ViewModelStateOrdersSizeEq0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read ViewModel.state.getValue().orders.size() == 0 ? View.VISIBLE : View.GONE
            EmptyTextViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE = ((ViewModelStateOrdersSizeEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The title is a fixed string; the scaffold also gets the back and menu listeners, the
            // menu items from the state and the page lifecycle listener.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, "重组波次", backPressListener, onMenuItemClickListener, null, ViewModelStateMenuItems, null, pageLifecycleListener, null, null, null);
            // The spinner field named warehouseSpinner shows the zones list, and its selections
            // reach selectZone through relay id 4.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.warehouseSpinner, ViewModelStateZones, android.R.layout.simple_spinner_dropdown_item, warehouseItemSelectListener, ViewModelStateZonesIndexOfViewModelStateZone, false, null);
            // The spinner field named zoneSpinner shows the employees list, and its selections
            // reach selectEmployee through relay id 5.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.zoneSpinner, ViewModelStateEmployees, android.R.layout.simple_spinner_dropdown_item, zoneItemSelectListener, ViewModelStateOrdersIndexOfViewModelStateEmployee, false, null);
            // With 3 orders the list is VISIBLE and the empty text GONE; with 0 orders, or no list
            // at all, the two swap.
            this.recyclerView.setVisibility(RecyclerViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE);
            // Rows use item_lack_goods_reorganization_wave. No item click listener is given, only
            // the position callback, and the view model is passed to the adapter along with the
            // orders.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_lack_goods_reorganization_wave, ViewModelStateOrders, null, menuClickListener, kindSelectViewModel, null, null, null, null, 0, 0, null);
            this.emptyTextView.setVisibility(EmptyTextViewAndroidxDatabindingViewDataBindingVISIBLEToAndroidxDatabindingViewDataBindingGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionChanged(int viewId, int position) {
        LackGoodsReorganizationWaveViewModel ViewModel = lackGoodsReorganizationWaveViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        boolean ViewModelConfirmRemoveOrder = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            // The position reported by the list is passed on unchanged to confirmRemoveOrder.
            ViewModel.confirmRemoveOrder(position);
        }
    }
    @Override
    public final void onPageCall(int event) {
        LackGoodsReorganizationWaveViewModel ViewModel = lackGoodsReorganizationWaveViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            // Every page call, whatever its event value, calls onResume.
            ViewModel.onResume();
        }
    }
    @Override
    public final boolean handleBackPress(int viewId) {
        LackGoodsReorganizationWaveViewModel ViewModel = lackGoodsReorganizationWaveViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        boolean ViewModelConfirmExitIfNeeded = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            // Stays false when no view model is set; otherwise confirmExitIfNeeded decides the
            // result.
            ViewModelConfirmExitIfNeeded = ViewModel.confirmExitIfNeeded();
        }
        return ViewModelConfirmExitIfNeeded;
    }
    @Override
    public final void onItemSelected(int viewId, int position) {
        LackGoodsReorganizationWaveViewModel ViewModel;
        boolean ViewModelJavaLangObjectNull;
        // Id 4 comes from the warehouse spinner relay and id 5 from the zone spinner relay; other
        // ids do nothing.
        switch(viewId) {
            case 4: {
                ViewModel = lackGoodsReorganizationWaveViewModel;
                ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.selectZone(position);
                }
                break;
            }
            case 5: {
                ViewModel = lackGoodsReorganizationWaveViewModel;
                ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.selectEmployee(position);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(int viewId, int position) {
        LackGoodsReorganizationWaveViewModel ViewModel = lackGoodsReorganizationWaveViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            // The view model's result is returned as is; with no view model, false is returned.
            return ViewModel.onMenuItemClick(position);
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only 0x4, which alone passes the 0x7 tests and rebinds
                // everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
