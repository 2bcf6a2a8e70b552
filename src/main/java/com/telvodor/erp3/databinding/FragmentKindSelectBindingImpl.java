/*
 * Binds a screen made of a Scaffold header and a RecyclerView menu to a KindSelectViewModel. Each
 * executeBindings pass goes from the view model to its state LiveData and then to that LiveData's
 * current value. It hands the value's title to the scaffold and its menu info list to the list
 * adapter. A dirtyFlags bit mask records why a pass is needed: 0x1 when the state LiveData
 * changes, 0x2 when the registered state value reports a change, 0x4 when a view model is set and
 * 0x8 from invalidateAll, and any of these reruns the whole chain. Back presses and menu item
 * clicks come in through relays built in the constructor and reach the view model only when one is
 * set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

@SuppressWarnings("unchecked")
public class FragmentKindSelectBindingImpl extends FragmentKindSelectBinding implements com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no views listed by id, mapBindings locates the views only
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;

    }

    // views
    @androidx.annotation.NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @androidx.annotation.NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback menuItemClickListener;

    public FragmentKindSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two views are mapped, and the casts in the private constructor expect the scaffold at
        // index 0 and the recycler view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentKindSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 holds the state LiveData and slot 1 the state value,
        // the same slots onFieldChange dispatches on.
        super(bindingComponent, root, 2
            );

        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // The tags used to locate views during mapping are cleared once the views are stored in
        // fields.
        this.scaffold.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);


        setRootTag(root);
        // listeners
        this.backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        this.menuItemClickListener = new com.telvodor.erp3.listeners.ItemClickRelay(this, 2);
        // Sets flag 0x8 and requests a rebind, so the views are filled on the first pass even
        // before any view model arrives.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the LiveData dirty and returns true; any other field id returns false
     * and triggers no rebind.
     */
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<KindSelectState> ViewModel_state, int fieldId) {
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
    /**
     * Same rule as onStateChanged, but for the state value registered in slot 1, and it sets bit
     * 0x2.
     */
    private boolean ViewModelViewState(KindSelectState kindSelectViewModelViewState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<KindSelectState>) object, fieldId);
            case 1 :
                return ViewModelViewState((KindSelectState) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 177 is the only variable id this binding accepts; for any other id nothing is stored
            // and false tells the caller the variable was not set.
            if (177 == variableId) {
                setViewModel((KindSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable KindSelectViewModel ViewModel) {
        // Null is accepted; the next pass then finds no state and passes a null title and a null
        // list to the views.
        this.kindSelectViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Bit 0x4 is set before notifying and requesting the rebind, so the pass that follows sees
        // the new view model.
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO> ViewModelViewStateMenuInfoListGetValue = null;
        androidx.lifecycle.LiveData<KindSelectState> ViewModelState = null;
        KindSelectState ViewModelViewStateGetValue = null;
        String ViewModelViewStateTitle = null;
        RouteFragment.RouteViewModel kindSelectViewModel = this.kindSelectViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                if (kindSelectViewModel != null) {
                    // read ViewModel.state
                    ViewModelState = kindSelectViewModel.getState();
                }
                // Registering slot 0 again on every pass moves the observer to the current
                // LiveData, or drops it when the view model or its state is null.
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read ViewModel.state.getValue()
                    ViewModelViewStateGetValue = ViewModelState.getValue();
                }
                // The state value is registered as well, so a change it reports sets bit 0x2,
                // while a new LiveData value sets 0x1.
                updateRegistration(1, ViewModelViewStateGetValue);


                if (ViewModelViewStateGetValue != null) {
                    // read ViewModel.state.getValue().getMenuInfoList()
                    ViewModelViewStateMenuInfoListGetValue = ViewModelViewStateGetValue.getMenuInfoList();
                    // read ViewModel.state.getValue().getTitle()
                    ViewModelViewStateTitle = ViewModelViewStateGetValue.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // The title and the back listener are the only scaffold settings; every other option
            // is passed as null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, ViewModelViewStateTitle, backPressListener, null, null, null, null, null, null, null, null);
            // Uses item_kind_select_menu as the item layout. The view model is passed to the
            // adapter along with the list.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_kind_select_menu, ViewModelViewStateMenuInfoListGetValue, menuItemClickListener, null, kindSelectViewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, int position) {
        // The field is read once into a local, so the null check and the call use the same view
        // model even if setViewModel runs in between.
        KindSelectViewModel ViewModel = kindSelectViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.onItemClick(position);
        }
    }
    @Override
    public final boolean handleBackPress(int viewId) {
        KindSelectViewModel ViewModel = kindSelectViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        boolean ViewModelHandleBack = false;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            // read ViewModel.handleBack()
            ViewModelHandleBack = ViewModel.handleBack();
        }
        // False when no view model is set; otherwise whatever handleBack returned.
        return ViewModelHandleBack;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops the other bits, and nothing is lost because 0x8
                // alone passes the 0xf test in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
