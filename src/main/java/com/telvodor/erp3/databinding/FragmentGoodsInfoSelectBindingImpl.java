/*
 * Shows a GoodsInfoSelectState's goods list in a RecyclerView and its menu items in the scaffold,
 * and forwards menu clicks to the view model. The state object is fetched directly through
 * getStateValue rather than through a LiveData, so there is one observed local field. A new view
 * model, a state notification or the initial bind marks bits in mDirtyFlags; executeBindings then
 * re-reads the state and rebinds the scaffold, the list or both, depending on which bits are set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.GoodsInfoAdapter;

import java.util.List;

public class FragmentGoodsInfoSelectBindingImpl extends FragmentGoodsInfoSelectBinding implements MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Menu relay with source id 1, handed to the scaffold whenever the scaffold is rebound.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickCallback;

    public FragmentGoodsInfoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 tagged views: index 0 is the Scaffold and index 1 the
        // RecyclerView. The 1 passed to super is the single observed field, the state object.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsInfoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        menuItemClickCallback = new MenuItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The initial-bind bit 0x8 is in both masks, so the first pass sets up the scaffold
            // and the list.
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

    /**
     * Only id 177, treated as the view model, is accepted; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in both masks, so a new or null view model rebinds the scaffold and the list; a
     * null view model leaves the menu items and goods list null.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectState) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 (all properties) sets 0x1 and refreshes everything. Id 49 sets only 0x4, so a
     * goods-list change rebinds the list but not the scaffold. Other ids return false.
     */
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectState State, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // goodsInfoList
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock. For example, 0x4 alone gives 0x4 & 0xb = 0, so
     * the scaffold is skipped, while 0x4 & 0xf is non-zero, so the list is rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List stateGoodsInfoList = null;
        com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectViewModel viewModel = mViewModel;
        GoodsInfoSelectState stateValue = null;
        List stateMenuItems = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.stateValue
                    stateValue = (GoodsInfoSelectState) viewModel.getStateValue();
                }
            // Registering the state read on this pass as local field 0 keeps notifications coming
            // from the current state object.
            updateRegistration(0, stateValue);


            // menuItems is a plain field with no property id of its own. Only an all-properties
            // notification, a new view model or the initial bind (mask 0xb) re-reads it.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (stateValue != null) {
                        // read stateValue.menuItems
                        stateMenuItems = stateValue.menuItems;
                    }
            }

                    if (stateValue != null) {
                        // read stateValue.goodsInfoList
                        stateGoodsInfoList = stateValue.getGoodsInfoList();
                    }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            Scaffold scaffoldView = this.scaffold;

            // The title comes from a fixed string resource; the menu click relay and the current
            // menu items are the only other options passed.
            Scaffold.scaffoldSetting(scaffoldView, scaffoldView.getResources().getString(2131821132), null, menuItemClickCallback, null, stateMenuItems, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any pending bit; the list, or null when no state is available, goes to the
            // adapter helper.
            GoodsInfoAdapter.bindRecyclerView(this.recyclerView, stateGoodsInfoList, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Returns the view model's answer for the item, or false when no view model is set, so the
        // click counts as unhandled.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemClick(itemId);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): state.goodsInfoList
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
