/*
 * Binds the wall selection screen to its view model. It observes the state LiveData and the state
 * object inside it, fills a spinner with the pick-wall list, and selects the current wall. It sets
 * up the scaffold title and the submit button click once. Spinner selections and button clicks
 * reach onItemSelected and onViewClick through two relays that have this binding as handler, and
 * these pass them to the view model. Pending work is kept as bits in mDirtyFlags, which are taken
 * and cleared under the lock at the start of each executeBindings pass.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentScWallSelectBindingImpl extends FragmentScWallSelectBinding implements ItemSelectRelay.ItemSelectHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all four bound views come from binding tags through the 4-slot
     * mapBindings call below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits are 0x1 state object, 0x2 state LiveData, 0x4 view model set and 0x8 full refresh.
     * The value -1 holds until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Scaffold rootLayout;
    @NonNull
    private final Spinner spinnerPickWall;
    @NonNull
    private final AutoLogButton submitButton;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback5;
    @Nullable
    private final OnViewClickListener mCallback6;

    public FragmentScWallSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentScWallSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the state object and 1 the state LiveData. The base
        // class takes no view fields, so this class keeps its own.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout = (Scaffold) bindings[1];
        this.rootLayout.setTag(null);
        this.spinnerPickWall = (Spinner) bindings[2];
        this.spinnerPickWall.setTag(null);
        this.submitButton = (AutoLogButton) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ItemSelectRelay(this, 1);
        mCallback6 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 triggers the one-time scaffold and click setup and, through the 0xf mask,
                // the spinner as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((ScWallSelectViewModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScWallSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marking 0x4 makes the next pass re-read the state from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations in executeBindings. Other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ScWallSelectState) object, fieldId);
            case 1 :
                return onChangeState1((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ScWallSelectState state, int fieldId) {
        // Only a whole-object change (fieldId 0) marks a bit; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeState1(MutableLiveData<ScWallSelectState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so changes during this pass schedule a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RouteFragment.RouteViewModel routeViewModel = this.viewModel;
        // 0xf includes every bit, so any change re-reads the state and rebinds the spinner.
        long stateFlags = 0xfL & dirtyFlags;
        List<StallPickWallDTO> statePickWall;
        int selectIndex;

        if (stateFlags != 0L) {
                LiveData viewModelState;
                if (routeViewModel != null) {
                    // read viewModel.state
                    viewModelState = routeViewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Registering on every pass tracks the current LiveData; passing null drops the
                // old observation.
                updateLiveDataRegistration(1, viewModelState);
                ScWallSelectState state;
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    state = (ScWallSelectState) viewModelState.getValue();
                } else {
                    state = null;
                }
                updateRegistration(0, state);
                StallPickWallDTO stateSelectWall;
                if (state != null) {
                    // read viewModel.state.getValue().selectWall
                    stateSelectWall = state.getSelectWall();
                    // read viewModel.state.getValue().pickWall
                    statePickWall = state.getPickWall();
                } else {
                    statePickWall = null;
                    stateSelectWall = null;
                }
                // indexOf matches by equals. For example, pickWall [A, B, C] with selectWall B
                // gives 1, and a null or absent selectWall gives -1. A null list gives 0.
                if (statePickWall != null) {
                    // read viewModel.state.getValue().pickWall.indexOf(viewModel.state.getValue().selectWall)
                    selectIndex = statePickWall.indexOf(stateSelectWall);
                } else {
                    selectIndex = 0;
                }
        } else {
            statePickWall = null;
            selectIndex = 0;
        }
        // Runs only on the full-refresh pass: it sets the scaffold title from a string resource
        // and attaches the click callback.
        if ((dirtyFlags & 0x8L) != 0L) {
            Scaffold rootLayout = this.rootLayout;
            Scaffold.scaffoldSetting(rootLayout, rootLayout.getResources().getString(2131822061), null, null, null, null, null, null,
                    null, null, null);
            BindingAdapters.bindViewClick(this.submitButton, mCallback6, null);
        }
        if (stateFlags != 0L) {
            // On every state-driven pass, bindSpinner gets the list, the platform
            // simple_list_item_1 row layout, the selection callback and selectIndex.
            BindingAdapters.bindSpinner(this.spinnerPickWall, statePickWall, android.R.layout.simple_list_item_1, mCallback5, selectIndex, false, null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId , int position) {
        ScWallSelectViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setSelectWall(position);
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        ScWallSelectViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // read viewModel.confirmSelect()
            viewModel.confirmSelect();
        }
    }

}
