/*
 * Binds a scaffold page with a formatted position title, a clickable image and a goods-position
 * list to its view model, and routes menu, scan and image-click events back to it. Only the state
 * object is observed, in local slot 0. Its property ids 30 and 55 each set their own dirty bit, so
 * executeBindings can refresh just the title or just the list instead of the whole page. The view
 * model's scroller is passed to the list adapter together with the list.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.List;

public class FragmentTuningTallyDownShelvesBindingImpl extends FragmentTuningTallyDownShelvesBinding implements ViewClickRelay.ViewClickHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings collects just the four bound views.
        sViewsWithIds = null;
    }
    // pending dirty bits; -1 forces the first full binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView txtGood;
    /**
     * RecyclerView that shows the goods position list and receives the view model's scroller.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView txtGoodsType;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback20;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback19;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback18;

    public FragmentTuningTallyDownShelvesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTuningTallyDownShelvesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only the state object is observed; the state is read through
        // getStateValue, not as LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.txtGood = (android.widget.ImageView) bindings[2];
        this.txtGood.setTag(null);
        this.txtGoodsType = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.txtGoodsType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        mCallback19 = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 2);
        mCallback18 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every mask in executeBindings includes it, so one
                // assignment rebinds all views.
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
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in masks 0x1b, 0x13 and 0x17, so a new view model rebinds the title, the
            // menu and the list, but not the image click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps state changes to bits: fieldId 0 (the whole object) to 0x1, 30 to 0x4 and 55 to 0x8.
     * Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the pending bits atomically, so bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuningTallyDownShelvesViewModel viewModel = this.viewModel;
        String viewModelStateCurrentPositionText = null;
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        List<TuningTallyGoodsPositionInfo> viewModelStateGoodsPositionInfoList = null;
        RecyclerSelectionHolder viewModelScroller = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Only the list uses the scroller, so it is read under the list mask 0x1b.
            if ((dirtyFlags & 0x1bL) != 0 && viewModel != null) {
                // read viewModel.scroller
                viewModelScroller = viewModel.scroller;
            }

            TuningTallyDownShelvesState viewModelStateValue = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelStateValue = viewModel.getStateValue();
            }
            // Re-registering slot 0 on each pass lets a new state instance from getStateValue
            // replace the old observed one; a null value removes the registration.
            updateRegistration(0, viewModelStateValue);

            // Mask map: 0x13 (state, view model, full) drives the menu items, 0x1b adds field 55
            // for the list, and 0x17 adds field 30 for the title. Example: a field 55 change sets
            // 0x8, which passes 0x1b but not 0x13 or 0x17, so only the list rebinds.
            if ((dirtyFlags & 0x13L) != 0 && viewModelStateValue != null) {
                // read viewModel.state.menuItems
                viewModelStateMenuItems = viewModelStateValue.mMenuItems;
            }
            if ((dirtyFlags & 0x1bL) != 0 && viewModelStateValue != null) {
                // read viewModel.state.goodsPositionInfoList
                viewModelStateGoodsPositionInfoList = viewModelStateValue.getGoodsPositionInfoList();
            }
            if ((dirtyFlags & 0x17L) != 0) {
                // read viewModel.state.currentPosition
                String viewModelStateCurrentPosition = viewModelStateValue != null ? viewModelStateValue.getCurrentPosition() : null;
                // Formats the current position into a string resource pattern for the title.
                viewModelStateCurrentPositionText = String.format(this.titleText.getResources().getString(2131820910), viewModelStateCurrentPosition);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // This scaffold gets no back-press or page-call relay, only the menu relay 2 and the
            // scan relay 1.
            Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131822354), null, mCallback19, null, viewModelStateMenuItems, null, null, null, null, mCallback18);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStateCurrentPositionText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the full-rebind bit sets the image click listener, so it is wired once per
            // invalidateAll.
            BindingAdapters.bindViewClick(this.txtGood, mCallback20, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The list, the view model and its scroller go to the adapter; all three are null when
            // no view model is set.
            UniversalBindingAdapter.recyclerViewAdapter(this.txtGoodsType, 2131493594, viewModelStateGoodsPositionInfoList, null, null, viewModel, viewModelScroller, null, null, null, 0, 0, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId , int id) {
        // localize variables for thread safety
        TuningTallyDownShelvesViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Returns the view model's result, or false when no view model is set.
            return viewModel.onMenuItemClick(id);
        }
        return false;
    }
    @Override
    public final void onRouteChanged(int sourceId , java.lang.String barCode) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        TuningTallyDownShelvesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Barcodes from the scaffold's scan relay go to onDispatchBarcode and are dropped
            // while no view model is set.
            viewModel.onDispatchBarcode(barCode);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        TuningTallyDownShelvesViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The clicked view is not passed on; onImageClick takes no arguments.
            viewModel.onImageClick();
        }
    }
}
