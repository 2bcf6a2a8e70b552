/*
 * Binds the position-check submit screen to NewPositionCheckSubmitViewModel: a scaffold page
 * holding a goods list and two buttons. A change to the view model, to its state LiveData or to
 * the state object sets a dirty bit and schedules executeBindings. That method reads the state's
 * goods list and menu items, then rebinds the scaffold and the list. Relays built in the
 * constructor route back-press, menu, page-lifecycle, item and button events to this class, which
 * forwards each one to the view model and ignores it while none is set.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements no item-select or string handler, so this screen has no spinner callback and no
 * scanned-text callback.
 */
public class FragmentNewPositionCheckSubmitBindingImpl extends FragmentNewPositionCheckSubmitBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // ll_bottom carries no binding expressions. It is placed in slot 5 and passed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.ll_bottom, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView confirmRecyclerView;
    @NonNull
    private final AutoLogButton firstButton;
    @NonNull
    private final AutoLogButton secondButton;
    // listeners
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback recyclerItemListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * Starts fully set, but invalidateAll in the constructor narrows it to 0x8. Bits 0x1, 0x2 and
     * 0x4 mark a state-object change, a LiveData change and a new view model.
     */
    private long dirtyFlags = -1;

    public FragmentNewPositionCheckSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a 6-slot array, indices 0 to 5, which the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNewPositionCheckSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 2 covers slot 0 for the state object and slot 1 for its
        // LiveData, matching the registrations in executeBindings.
        super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[5]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.confirmRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.confirmRecyclerView.setTag(null);
        this.firstButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3];
        this.firstButton.setTag(null);
        this.secondButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[4];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        backPressListener = new BackPressRelay(this, 3);
        menuItemClickListener = new MenuItemClickRelay(this, 1);
        pageLifecycleListener = new PageCallRelay(this, 2);
        firstClickListener = new ClickRelay(this, 6);
        recyclerItemListener = new ItemClickRelay(this, 4);
        secondClickListener = new ClickRelay(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any partial bits with 0x8, which still passes the 0xf test, so the next
            // pass rebinds everything and attaches the button listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the view model variable id; any other id returns false.
        if (177 == variableId) {
            setViewModel((NewPositionCheckSubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NewPositionCheckSubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass read the state from the new view model and re-register
            // both observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot given at registration time; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onStateChanged((NewPositionCheckSubmitState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<NewPositionCheckSubmitState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(NewPositionCheckSubmitState State, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other field ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<NewPositionCheckSubmitState> StateLiveData, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change made during binding
            // schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
        java.util.List<com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail> stateConfirmGoodsList = null;
        java.util.List<com.telvodor.erp3.ui.widget.Scaffold.MenuItem> stateMenuItems = null;
        // state object
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState state = null;
        // state live data object
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState> viewModelState = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Moves the LiveData observer to the current view model's LiveData, or drops it when
            // there is no view model.
            updateLiveDataRegistration(1, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = viewModelState.getValue();
            }
            // Also observes the state object itself, so a change it signals rebinds even without a
            // new LiveData value.
            updateRegistration(0, state);


            if ((dirtyFlags & 0xfL) != 0) {
                // A null state leaves both the goods list and the menu items null, and they are
                // bound as null below.
                if (state != null) {
                    // read viewModel.state.confirmGoodsList
                    stateConfirmGoodsList = state.getConfirmGoodsList();
                    // read viewModel.state.menuItems
                    stateMenuItems = state.getMenuItems();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The wiring crosses the field names. firstButton gets secondClickListener (id 5,
            // which calls showRemarkDialog), and secondButton gets firstClickListener (id 6, which
            // calls onSubmitClick).
            this.firstButton.setOnClickListener(secondClickListener);
            this.secondButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes null as the route listener, the final argument, so scanned strings never
            // reach this binding.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821552), this.backPressListener, this.menuItemClickListener, null, stateMenuItems, null,
                        this.pageLifecycleListener, null, null, null);
            // Binds the goods list with its item layout resource, the state's goods list, the
            // item-click relay and the view model, and passes no refresh controller.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.confirmRecyclerView, 2131493439, stateConfirmGoodsList, this.recyclerItemListener, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callbacks

    @Override
    public final void onItemClick(int id, int position) {
        // viewModel
        NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Forwards the clicked row position to toggleGoodsChecked; it is dropped if no view
            // model is set.
            viewModel.toggleGoodsChecked(position);
        }
    }

    @Override
    public final boolean onMenuItemClick(int id, int menuId) {
        // viewModel
        NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
        boolean viewModelOnMenuItemSelectedItemId = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnMenuItemSelectedItemId = viewModel.onMenuItemSelected(menuId);
        }
        // Returns the view model's result, or false when no view model is set.
        return viewModelOnMenuItemSelectedItemId;
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // Id 5 comes from firstButton and id 6 from secondButton; any other id does nothing.
        switch(id) {
            case 5: {
                // viewModel
                NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showRemarkDialog();
                }
                break;
            }
            case 6: {
                // viewModel
                NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }

    @Override
    public final void onPageCall(int id) {
        // viewModel
        NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
        // viewModel.state
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState> viewModelState = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state.getValue()
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState viewModelStateGetValue = null;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;



        // Goes from the view model to its state LiveData to the current value and calls refresh on
        // the state itself. It stops silently at the first null.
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
        NewPositionCheckSubmitViewModel viewModel = this.mViewModel;
        boolean viewModelHandleBackPress = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelHandleBackPress = viewModel.handleBackPress();
        }
        // Returns false when no view model is set, which reports the back press as not handled.
        return viewModelHandleBackPress;
    }

}
