/*
 * Binds a display-settings screen: a Scaffold titled from a string resource, a RecyclerView that
 * lists the state's show-info entries, and a button. The view model exposes its state in two ways,
 * as a LiveData and as a direct value, and both are observed along with the LiveData's current
 * value. Any change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of the flags, clears them and pushes fresh data into the views. Item clicks and the
 * button click come back through relay objects and are forwarded to the view model; they are
 * dropped when no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class FragmentOrderShowSettingBindingImpl extends FragmentOrderShowSettingBinding implements ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it. The bits
     * are: 0x1 the LiveData's current state notified, 0x2 the stateValue object notified, 0x4 the
     * LiveData emitted, 0x8 the view model was replaced, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RecyclerView settingRecyclerView;
    // listeners
    @Nullable
    private final OnViewClickListener viewClickCallback;
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickCallback;

    public FragmentOrderShowSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 4 tagged views into an array by binding index. Both static
        // tables are null because there are no included layouts and no views that only have an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrderShowSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the ids 0 to 2 handled in onFieldChange;
        // the button at index 3 is handed to the superclass, which keeps it as the button field.
        super(bindingComponent, root, 3
            , (AutoLogButton) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to find the views, so the views keep no
        // binding tags.
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.settingRecyclerView = (RecyclerView) bindings[2];
        this.settingRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        viewClickCallback = new ViewClickRelay(this, 2);
        itemClickCallback = new ItemClickRelay(this, 1);
        // Forces the first executeBindings to run every block, including the setup that runs only
        // on 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x10 alone passes every mask in
                // executeBindings (0x1f and 0x10), so any other bits would add nothing.
                mDirtyFlags = 0x10L;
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
        // 177 is the viewModel variable id. Any other id returns false, which tells the caller
        // that this layout has no such variable.
        if (177 == variableId) {
            setViewModel((OrderShowSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderShowSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // the bit cannot be lost between the read and the clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings: 0 is the LiveData's current state, 1 is
        // stateValue, 2 is the LiveData. Returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState(((OrderShowSettingState) object), fieldId);
            case 1 :
                return onChangeViewModelStateValue(((OrderShowSettingState) object), fieldId);
            case 2 :
                return onChangeViewModelStateLiveData((MutableLiveData<OrderShowSettingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(OrderShowSettingState ViewModelState, int fieldId) {
        // Only fieldId 0, the all-properties notification, marks the binding dirty. Notifications
        // for single properties return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(OrderShowSettingState ViewModelStateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<OrderShowSettingState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<OrderShowSettingState.ShowInfo> viewModelStateShowInfoList = null;
        RecyclerViewController viewModelStateValueRefreshController = null;
        OrderShowSettingViewModel viewModel = mViewModel;
        OrderShowSettingState viewModelState = null;
        LiveData viewModelStateLiveData = null;
        OrderShowSettingState viewModelStateValue = null;

        // 0x1f covers all five bits, so any change re-reads the whole chain: view model, then
        // stateValue and state, then state.value, then the list.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelStateValue = (OrderShowSettingState) viewModel.getStateValue();
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registering null when there is no view model removes the old listener, so a
                // replaced view model's state stops triggering rebinds.
                updateRegistration(1, viewModelStateValue);
                // Each new LiveData value sets 0x4 and re-enters this method, which then moves
                // slot 0 onto the new value.
                updateLiveDataRegistration(2, viewModelStateLiveData);

                if (viewModelStateValue != null) {
                    // read viewModel.stateValue.refreshController
                    viewModelStateValueRefreshController = viewModelStateValue.refreshController;
                }

                if (viewModelStateLiveData != null) {
                    // read viewModel.state.value
                    viewModelState = (OrderShowSettingState) viewModelStateLiveData.getValue();
                }
                // Slot 0 follows whichever object the LiveData currently holds, so a notification
                // from that object sets 0x1.
                updateRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.value.showInfoList
                    viewModelStateShowInfoList = viewModelState.getShowInfoList();
                }
        }
        // Only invalidateAll sets 0x10, so the button listener and the title are applied on full
        // invalidation and not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.button, viewClickCallback, null);
            Resources resourcesViewModelTitle = scaffold.getResources();
            // The title is read by resource id, and it is the only non-null setting apart from the
            // Scaffold itself.
            String viewModelTitle = resourcesViewModelTitle.getString(2131821332);
            Scaffold.scaffoldSetting(this.scaffold, viewModelTitle, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The list comes from state.value while the refresh controller comes from stateValue.
            // These are separate reads, and either one may be null when passed to the adapter.
            UniversalBindingAdapter.recyclerViewAdapter(this.settingRecyclerView, 2131493450, viewModelStateShowInfoList, itemClickCallback, null, viewModel, null, null, viewModelStateValueRefreshController, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel
        OrderShowSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read into a local once, so a concurrent setViewModel cannot null it
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            LiveData viewModelStateLiveData = viewModel.getState();
            if (viewModelStateLiveData != null) {
                OrderShowSettingState viewModelState = (OrderShowSettingState) viewModelStateLiveData.getValue();
                if (viewModelState != null) {
                    // The clicked position goes to the state held by the LiveData, not to
                    // stateValue. If the LiveData or its value is null, the click is ignored.
                    viewModelState.orderSettingSet(position);
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        OrderShowSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // A button click asks the view model to save the settings; without a view model the
            // click is ignored.
            viewModel.saveOrderSettings();
        }
    }
}
