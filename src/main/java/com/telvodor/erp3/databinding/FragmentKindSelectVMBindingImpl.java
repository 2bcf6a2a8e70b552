/*
 * Drives the second-level menu page from a LiveData of state. Setting either variable marks a
 * dirty bit and schedules a rebind. executeBindings then observes the LiveData and its current
 * value and pushes the title and menu list into the scaffold and the list adapter. Emissions and
 * whole-object notifications return through onFieldChange as further dirty bits. Back presses and
 * item taps go through two relays built once and reach whichever view model is set at that moment.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectState;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * The second-level menu page: the scaffold shows the state's title and hands back presses to the view
 * model, the list shows the state's menu entries (item_kind_select_menu) and a tapped entry goes to
 * onItemClick with its position. Slot 0 observes the state LiveData, slot 1 the state value. Dirty bits:
 * 0x1 LiveData emission, 0x2 state value change, 0x4 view model, 0x8 state variable, 0x10 full rebind.
 */
public class FragmentKindSelectVMBindingImpl extends FragmentKindSelectVMBinding implements BackPressRelay.BackPressHandler, ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback menuItemClickListener;

    public FragmentKindSelectVMBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three binding slots hold the root at index 0, the scaffold at 1 and the list at 2, and
        // the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentKindSelectVMBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first binding pass already has non-null listeners to
        // hand to the scaffold and the list, and the same instances are reused on every later
        // pass.
        this.backPressListener = new BackPressRelay(this, 1);
        this.menuItemClickListener = new ItemClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((KindSelectViewModel) variable);
            return true;
        }
        if (BR.state == variableId) {
            setState((MutableLiveData<KindSelectState>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KindSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable MutableLiveData<KindSelectState> State) {
        // The new LiveData is registered only during the next executeBindings, not here. A value
        // posted before that pass is picked up by that pass's getValue rather than through
        // onFieldChange.
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object notification (field 0) of the LiveData (slot 0) or the state (slot 1) asks for a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Any slot id other than 0 is treated as slot 1, since only two slots exist.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a change that arrives mid-binding
            // sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        KindSelectViewModel viewModel = mViewModel;
        MutableLiveData<KindSelectState> state = mState;
        KindSelectState stateValue = null;
        String title = null;
        List<SecondMenuInfoVO> menuList = null;
        // The mask covers all five bits, so any single change redraws both the title and the list.
        // For example, a state-value notification leaves 0x2, 0x2 & 0x1f is 0x2, and the whole
        // block runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            updateLiveDataRegistration(0, state);
            if (state != null) {
                stateValue = state.getValue();
            }
            // Re-registering on each pass moves the slot-1 observation to the current value, and
            // drops it when the value is null.
            updateRegistration(1, stateValue);
            if (stateValue != null) {
                title = stateValue.getTitle();
                menuList = stateValue.getMenuInfoList();
            }
            // Title and menu list stay null when the LiveData or its value is null, and are still
            // passed on in that case.
            Scaffold.scaffoldSetting(this.scaffold, title, backPressListener, null, null, null, null, null, null, null, null);
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_kind_select_menu, menuList, menuItemClickListener, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }

    @Override
    public final void onItemClick(int viewId, int position) {
        KindSelectViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The view model is read at tap time, so a tap made while no view model is set does
            // nothing.
            viewModel.onItemClick(position);
        }
    }

    @Override
    public final boolean handleBackPress(int viewId) {
        KindSelectViewModel viewModel = mViewModel;
        // Returns false when no view model is set; otherwise the view model's handleBack decides
        // the result.
        return viewModel != null && viewModel.handleBack();
    }
}
