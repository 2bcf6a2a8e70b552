/*
 * Binds a stock query screen: a Scaffold header and a ViewPagerRoute are filled from a
 * StockQueryBaseState held in the view model's LiveData, and widget events go back to the view
 * model. Four relay objects made in the constructor each forward one widget callback to a handler
 * here, tagged with a source index, and each handler calls the view model only when one is set. A
 * change to the view model, the LiveData or the state object sets a bit in dirtyFlags.
 * executeBindings then takes and clears those bits under the lock, reads the state again and
 * pushes title, menu, fragment map and page position into the widgets.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PagerPositionRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.ViewPagerRoute;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class FragmentStockQueryBaseBindingImpl
        extends FragmentStockQueryBaseBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, PagerPositionRelay.PagerPositionHandler, StringRelay.StringHandler {

    /**
     * No included layouts and no extra id lookups are needed, so mapBindings finds the three views
     * by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final Scaffold scaffold;
    @Nullable
    private final RouteUtils.ScanListener routeCallback;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.ViewPagerRoute.PagerCallBack pagerCallback;
    // dirty bits: 0x1 state, 0x2 state LiveData, 0x4 viewModel, 0x8 everything
    private long dirtyFlags = -1L;

    /**
     * The dirty flags start at -1L, so every bit is set and the first pass of executeBindings
     * updates all widgets.
     */
    public FragmentStockQueryBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the array mapBindings fills; the private constructor reads indexes 0, 1
        // and 2 as container, scaffold and view pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdMap));
    }

    /**
     * Only fieldId 0, which data binding uses for a change of the whole observed object, sets bit
     * 0x2 and asks for a rebind; any other field id returns false and changes nothing.
     */
    private boolean onLiveDataChanged(MutableLiveData<StockQueryBaseState> liveState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the LiveData, but a whole-object change of the state sets bit 0x1.
     */
    private boolean onStateChanged(StockQueryBaseState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onMenuItemClick(int source_index, int menuId) {
        // localize variables for thread safety
        StockQueryBaseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Reached through the MenuItemClickRelay with source index 2. With no view model bound the
        // click is reported as not handled; otherwise the view model's result is returned.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemSelected(menuId);
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // widgets are updated sets a new bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<Scaffold.MenuItem> stateGetMenuItems = null;
        Fragment stateGetUnderFragment = null;
        LinkedHashMap<String, Fragment> stateGetNameFragmentMap = null;
        int stateGetCurrentPositionPage = 0;
        String stateGetTitle = null;
        // localize variables for thread safety
        RouteFragment.RouteViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so any change, including a new view model (0x4) or full
        // invalidation (0x8), rereads the whole chain from view model to state.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData state = null;
            StockQueryBaseState stateValue = null;

            if (viewModel != null) {
                // read viewModel.state
                state = viewModel.getState();
            }
            // Registering slot 1 on the current LiveData, or on null to drop the old one, makes a
            // newly posted value arrive in onLiveDataChanged and set 0x2.
            updateLiveDataRegistration(1, state);

            if (state != null) {
                // read state.getValue()
                stateValue = (StockQueryBaseState) state.getValue();
            }
            // Slot 0 follows the state object itself, so its own change notices set 0x1 even when
            // the LiveData keeps the same value.
            updateRegistration(0, stateValue);

            // With no state, the locals keep their defaults (null title, menu items and fragment
            // map, page 0), and these are still passed to the widgets below.
            if (stateValue != null) {
                stateGetUnderFragment = stateValue.getUnderFragment();
                stateGetMenuItems = stateValue.getMenuItems();
                stateGetTitle = stateValue.getTitle();
                stateGetCurrentPositionPage = stateValue.getCurrentPositionPage();
                stateGetNameFragmentMap = stateValue.getNameFragmentMap();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The same relay objects are passed on every pass; the Scaffold gets the title, back
            // and menu relays, the menu items and the scan relay, with the other arguments null.
            Scaffold.scaffoldSetting(this.scaffold, stateGetTitle, this.backPressListener,
                    this.menuItemClickListener, null, stateGetMenuItems, null, null, null, null, this.routeCallback);
            BindingAdapters.bindViewPager(this.viewPager, stateGetNameFragmentMap, stateGetUnderFragment,
                    stateGetCurrentPositionPage, this.pagerCallback);
        }
    }

    /**
     * Reached through the BackPressRelay with source index 3; returns the result of exitToRoot, or
     * false when no view model is bound.
     */
    @Override
    public final boolean handleBackPress(int source_index) {
        // localize variables for thread safety
        StockQueryBaseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.exitToRoot();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one used when bits are set, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through the PagerPositionRelay with source index 4; the new page index goes to
     * setCurrentPage, and it is dropped when no view model is bound.
     */
    @Override
    public final void onPageChanged(int source_index, int page) {
        // localize variables for thread safety
        StockQueryBaseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setCurrentPage(page);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reached through the StringRelay with source index 1; the scanned code is passed to
     * onDispatchBarcode when a view model is bound.
     */
    @Override
    public final void onRouteChanged(int source_index, String barcode) {
        // localize variables for thread safety
        StockQueryBaseViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDispatchBarcode(barcode);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 is
        // the state object, 1 its LiveData; other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState) object, fieldId);
            case 1:
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 177 is taken, as the view model; the cast throws ClassCastException for an
        // object of another type, and any other id returns false to show the variable was not set.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StockQueryBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass read state from the new view model and move both
            // registrations to its objects.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    private FragmentStockQueryBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots (state and LiveData); the view pager comes from
        // bindings[2].
        super(bindingComponent, root, 2
                // viewPager
                , (ViewPagerRoute) bindings[2]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.container.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        this.routeCallback = new StringRelay(this, 1);
        this.menuItemClickListener = new MenuItemClickRelay(this, 2);
        this.backPressListener = new BackPressRelay(this, 3);
        this.pagerCallback = new PagerPositionRelay(this, 4);
        // runs render code
        invalidateAll();
    }

}
