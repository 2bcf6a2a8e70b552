/*
 * Binds a list dialog to GroupListViewModel. Each pass reads the state from the view model's
 * LiveData, shows its title, with a resource default when the title is null, and feeds its goods
 * list into a RecyclerView adapter. Changes to the LiveData or to the state object set bits in
 * mDirtyFlags and request a rebind. Taps on a row and barcodes reported by the Scaffold go back to
 * the view model through ItemClickRelay and StringRelay. The scan listener is attached only on
 * full-refresh passes.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class DialogGroupListDbBindingImpl extends DialogGroupListDbBinding implements ItemClickRelay.ItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all four views through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final BindingAdapters.ItemClickCallback itemClickListener;
    @Nullable
    private final RouteUtils.ScanListener scanListener;

    public DialogGroupListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 is the root LinearLayout, 1 the Scaffold, 2 the title and 3 the
        // RecyclerView, as cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogGroupListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: 0 for the state object and 1 for the LiveData that
        // holds it.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.goodsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.goodsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ItemClickRelay(this, 2);
        scanListener = new StringRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It alone attaches the scan listener, and since it
                // lies in the 0xf mask it also re-reads the title and list.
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
        // 177 is the id this binding uses for its view model; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model, so the next pass reads that model's state LiveData and
            // re-registers the observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots given to updateRegistration and updateLiveDataRegistration in
        // executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState State, int fieldId) {
        // Only the all-properties notification, fieldId 0, is acted on; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListState> ViewModelState, int fieldId) {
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
        // The flags are read and cleared under the lock, so changes made during the pass set new
        // bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // When none of the four input bits is set, the title and list stay null and neither view
        // is updated.
        long stateDirtyFlags = dirtyFlags & 0xfL;
        boolean viewModelStateTitleIsNull = false;
        java.lang.String viewModelStateTitleAndroidStringGoodsListViewModelStateTitle = null;
        java.lang.String viewModelStateTitle;
        List<SalesSupplyOrderDetail> viewModelStateGoodsList;

        if (stateDirtyFlags != 0) {
            // read viewModel.state
            LiveData viewModelState1Value;
            if (viewModel != null) {
                viewModelState1Value = viewModel.getState();
            } else {
                viewModelState1Value = null;
            }
            // Re-registering each pass moves the observer to the LiveData of the current view
            // model, or drops it when there is none.
            updateLiveDataRegistration(1, viewModelState1Value);
            // read viewModel.state.value
            GroupListState viewModelState;
            if (viewModelState1Value != null) {
                viewModelState = (GroupListState) viewModelState1Value.getValue();
            } else {
                viewModelState = null;
            }
            // The state object is observed as field 0 so that its own change notifications reach
            // onChangeState.
            updateRegistration(0, viewModelState);
            if (viewModelState != null) {
                // read viewModel.state.title
                viewModelStateTitle = viewModelState.getTitle();
                // read viewModel.state.goodsList
                viewModelStateGoodsList = viewModelState.getGoodsList();
            } else {
                viewModelStateGoodsList = null;
                viewModelStateTitle = null;
            }
            // read viewModel.state.title == null
            if (viewModelStateTitle == null) {
                viewModelStateTitleIsNull = true;
            }
            if (stateDirtyFlags != 0) {
                dirtyFlags |= viewModelStateTitleIsNull ? 0x20L : 0x10L;
            }
        } else {
            viewModelStateGoodsList = null;
            viewModelStateTitle = null;
        }
        long textDirtyFlags = dirtyFlags & 0xfL;
        if (textDirtyFlags != 0) {
            // read viewModel.state.title == null ? default title : viewModel.state.title
            viewModelStateTitleAndroidStringGoodsListViewModelStateTitle = ((viewModelStateTitleIsNull) ? (titleView.getResources().getString(2131821065)) : (viewModelStateTitle));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only scanListener, the last argument, is given; every other setting is passed as
            // null.
            Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, scanListener);
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelStateTitleAndroidStringGoodsListViewModelStateTitle);
            // The adapter gets the row layout resource, the goods list (null when there is no
            // state), the item click relay and the view model.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecyclerView, 2131493409, viewModelStateGoodsList, itemClickListener, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel viewModel = mViewModel;

        // callbackArg_0 is the int delivered by the item click callback and goes straight to
        // onListItemSelect. Without a view model the tap is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onListItemSelect(callbackArg_0);
        }
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId.GroupListViewModel viewModel = mViewModel;

        // The scanned string goes to onScanBarcode unchanged. Without a view model it is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(callbackArg_0);
        }
    }
}
