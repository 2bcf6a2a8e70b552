/*
 * Binds the dispatch-case details screen to a DispatchCaseShowDetailsViewModel. A setter or an
 * observed change marks bits in mDirtyFlags and requests a rebind. executeBindings then reads the
 * view model's state LiveData and watches both that LiveData and the state object inside it. It
 * passes the state's case-goods list and refresh controller to the recycler adapter helper. A full
 * rebind also sets the scaffold title and attaches the action button's click relay, which leads to
 * submitCases through onViewClick.
 */
package com.telvodor.erp3.databinding;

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

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class FragmentDispatchShowDetailsBindingImpl extends FragmentDispatchShowDetailsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every view is found through its binding tag, at positions 0 to 3
        // of the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;

    public FragmentDispatchShowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observable slots are 0 for the state object and 1 for the state LiveData that
        // holds it.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[3]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.goodsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickRelay(this, 1);
        // Bit 0x8 forces the first pass to set the title, attach the click listener and fill the
        // list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xf, so a new view model re-reads its state and
            // re-registers both observers on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 observes the state object itself. This catches change notifications sent while the
     * LiveData keeps the same instance.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 observes the LiveData. It fires when a new state value is posted.
     */
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState> ViewModelState, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are snapshot and cleared under the lock, so a change during binding
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // Mask 0xf covers every dirty bit, so any change at all re-reads the state and rebinds the
        // list.
        long stateDirty = dirtyFlags & 0xfL;
        java.util.List<com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo> stateCaseGoodsList;
        com.telvodor.erp3.utils.RecyclerViewController stateRefreshController;
        if (stateDirty != 0) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // The state LiveData is registered before its value is read. The value is then
            // registered in slot 0, and both observers move to the newest instances, or are
            // dropped when the value is null.
            updateLiveDataRegistration(1, viewModelState);
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState stateValue;
            if (viewModelState != null) {
                stateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState) viewModelState.getValue();
            } else {
                stateValue = null;
            }
            updateRegistration(0, stateValue);
            if (stateValue != null) {
                stateRefreshController = stateValue.getRefreshController();
                stateCaseGoodsList = stateValue.getCaseGoodsList();
            } else {
                // With no view model or no state, the adapter helper receives a null list and a
                // null controller.
                stateCaseGoodsList = null;
                stateRefreshController = null;
            }
        } else {
            stateCaseGoodsList = null;
            stateRefreshController = null;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.actionButton, mCallback1, null);
            // The title is fixed text from a string resource, so it is set only on a full rebind.
            // All other scaffold options are passed as null.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821679), null, null, null, null, null, null, null, null, null);
        }
        if (stateDirty != 0) {
            // The view model goes along with the list and the refresh controller, so each row can
            // reach it. The layout argument is an item layout resource.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecyclerView, 2131493384, stateCaseGoodsList, null, null, viewModel, null, null,
                    stateRefreshController, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel viewModel = mViewModel;

        // A click that arrives while the view model is null is ignored. Otherwise it submits the
        // cases.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitCases();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
