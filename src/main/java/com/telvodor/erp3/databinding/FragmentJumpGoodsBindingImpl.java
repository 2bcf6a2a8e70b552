/*
 * Binds the jump-goods screen, a Scaffold holding one RecyclerView, to PickJumpGoodsViewModel.
 * Each rebind reads the view model's LiveData state, passes the title, menu list and three relays
 * to the Scaffold, and passes the jump-goods list to the shared adapter helper. Through this
 * binding as their handler, the relays route back presses to onExitRequested, menu clicks to
 * onMenuItemSelected and string callbacks to onScanBarcode. Changes to the view model, its
 * LiveData or the state object set bits in mDirtyFlags and request a rebind, which executeBindings
 * consumes.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentJumpGoodsBindingImpl extends FragmentJumpGoodsBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, both views come from layout tags: the root at index 0 and the list at index
     * 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    /**
     * A string relay built with this binding as its StringHandler and relay id 1; it is the last
     * setting passed to the Scaffold.
     */
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener routeListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;

    public FragmentJumpGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots, the Scaffold and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentJumpGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, the state object (0) and its LiveData (1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.jumpGoodsList.setTag(null);
        setRootTag(root);
        // listeners
        backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 3);
        menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 2);
        routeListener = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        // The full invalidation comes after all three relays exist, because every bind pass hands
        // them to the Scaffold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single full-rebind bit 0x8.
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
        // Variable id 177 maps to setPickJumpGoodsViewModel here; any other id returns false.
        if (177 == variableId) {
            setPickJumpGoodsViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 and asks for a rebind. With a null view model, the next pass gives the Scaffold
     * a null menu list and the recycler a null list, and the relay callbacks return false or do
     * nothing.
     */
    public void setPickJumpGoodsViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel ViewModel) {
        this.pickJumpGoodsViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state object and 1 is its LiveData; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState) object, fieldId);
            case 1 :
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the state object sets bit 0x1; other ids are ignored.
     */
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState State, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A new LiveData value sets 0x2, so the next pass fetches the new state and registers on it.
     */
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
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
            // Reads and clears the flags under the lock, so changes arriving mid-pass schedule a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState stateRef = null;
        java.util.ArrayList<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> menuItem = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsState> pickJumpGoodsViewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel pickJumpGoodsViewModel = this.pickJumpGoodsViewModel;
        java.util.List<com.telvodor.erp3.api.dto.pick.SalesPickGoodsData> stateJumpGoodsList = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (pickJumpGoodsViewModel != null) {
                    // read pickJumpGoodsViewModel.state
                    pickJumpGoodsViewModelState = pickJumpGoodsViewModel.getState();
                }
            // Moves the LiveData observer to the current LiveData, or drops it for null.
            updateLiveDataRegistration(1, pickJumpGoodsViewModelState);


                if (pickJumpGoodsViewModelState != null) {
                    // read pickJumpGoodsViewModel.state.getValue()
                    stateRef = pickJumpGoodsViewModelState.getValue();
                }
            // Registers the current state object as local field 0, or unregisters on null.
            updateRegistration(0, stateRef);


                // Without a state, both menuItem and the list stay null.
                if (stateRef != null) {
                    // read pickJumpGoodsViewModel.state.getValue().menuList
                    menuItem = stateRef.getMenuList();
                    // read pickJumpGoodsViewModel.state.getValue().jumpGoodsList
                    stateJumpGoodsList = stateRef.getJumpGoodsList();
                }
        }
        // There is no block gated on 0x8 alone: the Scaffold gets its title and all three relays
        // again on every pass, together with the menu list.
        if ((dirtyFlags & 0xfL) != 0) {
            // The title comes from the jump_goods string resource, read through the Scaffold's own
            // resources on each pass.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(R.string.jump_goods), backPressListener, menuItemClickListener, null, menuItem, null, null, null, null, routeListener);
            // No item click relay is given, so rows receive only the view model.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.jumpGoodsList, R.layout.item_jump_goods, stateJumpGoodsList, null, null, pickJumpGoodsViewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final boolean handleBackPress(int arg0) {
        // Returns the view model's onExitRequested result, or false when no view model is set.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel pickJumpGoodsViewModel = this.pickJumpGoodsViewModel;
        // pickJumpGoodsViewModel != null
        boolean pickJumpGoodsViewModelJavaLangObjectNull = false;



        pickJumpGoodsViewModelJavaLangObjectNull = (pickJumpGoodsViewModel) != (null);
        if (pickJumpGoodsViewModelJavaLangObjectNull) {

            return pickJumpGoodsViewModel.onExitRequested();
        }
        return false;
    }
    // callback impl
    @Override
    public final boolean onMenuItemClick(int arg0, int arg1) {
        // Returns onMenuItemSelected's result for the second argument and ignores the first;
        // returns false with no view model.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel pickJumpGoodsViewModel = this.pickJumpGoodsViewModel;
        // pickJumpGoodsViewModel != null
        boolean pickJumpGoodsViewModelJavaLangObjectNull = false;



        pickJumpGoodsViewModelJavaLangObjectNull = (pickJumpGoodsViewModel) != (null);
        if (pickJumpGoodsViewModelJavaLangObjectNull) {

            return pickJumpGoodsViewModel.onMenuItemSelected(arg1);
        }
        return false;
    }
    // callback impl
    @Override
    public final void onRouteChanged(int arg0, java.lang.String arg1) {
        // Passes the string argument to onScanBarcode; the call is ignored when no view model is
        // set.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel pickJumpGoodsViewModel = this.pickJumpGoodsViewModel;
        // pickJumpGoodsViewModel != null
        boolean pickJumpGoodsViewModelJavaLangObjectNull = false;



        pickJumpGoodsViewModelJavaLangObjectNull = (pickJumpGoodsViewModel) != (null);
        if (pickJumpGoodsViewModelJavaLangObjectNull) {

            pickJumpGoodsViewModel.onScanBarcode(arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickJumpGoodsViewModel.state.getValue()
        flag 1 (0x2L): pickJumpGoodsViewModel.state
        flag 2 (0x4L): pickJumpGoodsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
