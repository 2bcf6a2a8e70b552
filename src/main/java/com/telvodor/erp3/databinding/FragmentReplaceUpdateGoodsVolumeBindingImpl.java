/*
 * Binds the replace-update goods volume page to an UpdateGoodsVolumeModel. It observes the model's
 * state LiveData, the UpdateGoodsVolumeState that LiveData holds and that state's GoodsInfo, and
 * turns each change into dirty bits. executeBindings reads those bits to decide which views to
 * refresh: goodsMask bits choose which input rows are visible, GoodsInfo switches between the
 * search button and the goods details panel, and the state's text controllers are attached to the
 * edit fields. User actions go the other way: the relay objects built in the constructor call back
 * into onMenuItemClick, onPageCall and onViewClick, which forward to the model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeModel;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the three relay handler interfaces, so this one object receives menu, page lifecycle
 * and view click callbacks, told apart by the ids given to each relay.
 */
public class FragmentReplaceUpdateGoodsVolumeBindingImpl extends FragmentReplaceUpdateGoodsVolumeBinding implements MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the goods info ScrollView is found by id, and it lands in slot 20. Slots 0 to 19
        // are filled from the binding tags on the views, with slot 0 the Scaffold root.
        sViewsWithIds.put(R.id.goods_info_layout, 20);
    }

    /**
     * Relay for Scaffold page lifecycle calls, created with id 2 and handled by onPageCall.
     */
    @Nullable
    private final Scaffold.PageLifecycleListener sscafflistener;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    /**
     * Click relays with ids 3 and 4, which onViewClick maps to the query and submit actions. They
     * are attached to btnSearch and mboundView183 only on a full binding pass.
     */
    @Nullable
    private final OnViewClickListener mboundView182callback;
    @Nullable
    private final OnViewClickListener mboundView183callback;

    /**
     * Menu relay with id 1; onMenuItemClick ignores the source id and passes only the item id to
     * the model.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener smenucallback;
    /**
     * Bit map of what changed: 0x1 state object, 0x2 state LiveData, 0x4 GoodsInfo, 0x8 view
     * model, 0x10 full invalidation. Higher bits are set only in executeBindings's local copy.
     * Starting at -1 makes everything dirty until the constructor's invalidateAll resets it to
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentReplaceUpdateGoodsVolumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * Callback for local field 1. fieldId 0 is the whole-object change; only that sets bit 0x2 and
     * returns true to ask for a rebind, so a notification for a single property is ignored.
     */
    private boolean onViewModelStateChanged(MutableLiveData<UpdateGoodsVolumeState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 0, the state object. As with the other two, only an all-fields
     * change (fieldId 0) marks it dirty, so the state must signal a full change for the page to
     * refresh.
     */
    private boolean onStateChanged(UpdateGoodsVolumeState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 2. It sets 0x4, which lets executeBindings refresh the details text
     * without re-reading goodsMask or the controllers, because their block tests 0x1b and so skips
     * this bit.
     */
    private boolean onGoodsInfoChanged(GoodsInfo goodsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when no view model is set, so the menu click counts as unhandled.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int itemId) {

        UpdateGoodsVolumeModel viewModel = mViewModel;
        return viewModel != null && viewModel.onMenuItemClick(itemId);

    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock first, so a change that lands while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model or state is missing. goodsMask 0 hides every masked row
        // and the main layout; a null GoodsInfo shows the search button and blanks the details.
        EditTextController widthTextController = null;
        BaseViewModel viewModel = mViewModel;
        int viewModelStateGoodsMask = 0;
        EditTextController barcodeTextController = null;
        UpdateGoodsVolumeState viewModelState = null;
        EditTextController longTextController = null;
        String viewModelStateGoodsName = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        EditTextController heightTextController = null;
        GoodsInfo viewModelStateGoodsInfo = null;
        LiveData viewModelState2 = null;
        boolean goodsMaskHas1 = false;
        boolean goodsMaskHas1Or2 = false;
        boolean goodsInfoNull = false;
        int llHeightVisibility = 0;
        int llGoodsMask32Visibility = 0;
        int llGoodsMask4Visibility = 0;
        int llGoodsMask8Visibility = 0;
        int llGoodsMask16Visibility = 0;
        int llMainLayoutVisibility = 0;
        int mboundView182Visibility = 0;
        int llLayoutVisibility = 0;
        String viewModelStateGoodsInfoSpecName = null;
        String viewModelStateGoodsInfoSpecNo = null;
        String viewModelStateGoodsInfoBarcode = null;
        String viewModelStateGoodsInfoGoodsNo = null;
        String viewModelStateGoodsInfoSpecCode = null;


        // 0x1f covers every source bit, so the observer registrations are refreshed on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState2 = viewModel.getState();
            }
            // Registers the LiveData as local field 1. Data binding observes a LiveData only while
            // a lifecycle owner is set on the binding, and passing null drops the previous
            // observer.
            updateLiveDataRegistration(1, viewModelState2);


            if (viewModelState2 != null) {
                // read viewModel.state.value
                viewModelState = (UpdateGoodsVolumeState) viewModelState2.getValue();
            }
            // Re-registers the current state as local field 0, replacing the listener on any
            // previous state object, so the value now held by the LiveData is the one being
            // watched.
            updateRegistration(0, viewModelState);


            // 0x1b leaves out bit 0x4. A GoodsInfo-only change therefore skips these reads and
            // leaves goodsMask at 0 for that pass, but the views that depend on it are skipped
            // too.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelState != null) {
                    // read viewModel.state.longTextController
                    longTextController = viewModelState.getLongTextController();
                    // read viewModel.state.goodsMask
                    viewModelStateGoodsMask = viewModelState.getGoodsMask();
                    // read viewModel.state.heightTextController
                    heightTextController = viewModelState.getHeightTextController();
                    // read viewModel.state.menuItemList
                    viewModelStateMenuItemList = viewModelState.getMenuItemList();
                    // read viewModel.state.goodsName
                    viewModelStateGoodsName = viewModelState.getGoodsName();
                    // read viewModel.state.barcodeTextController
                    barcodeTextController = viewModelState.getBarcodeTextController();
                    // read viewModel.state.widthTextController
                    widthTextController = viewModelState.getWidthTextController();
                }


                // Example: goodsMask 0x42 has bit 0x40 set, so llHeight shows, while bits 1, 4, 8,
                // 0x10 and 0x20 are clear, so those rows hide.
                boolean goodsMaskHas64 = (viewModelStateGoodsMask & 0x40) != 0;
                boolean goodsMaskHas32 = (viewModelStateGoodsMask & 0x20) != 0;
                boolean goodsMaskHas4 = (viewModelStateGoodsMask & 4) != 0;
                goodsMaskHas1 = (viewModelStateGoodsMask & 1) != 0;
                boolean goodsMaskHas8 = (viewModelStateGoodsMask & 8) != 0;
                boolean goodsMaskHas16 = (viewModelStateGoodsMask & 0x10) != 0;

                // Each pair of bits records, in the local copy, which branch of a condition was
                // taken in this pass.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas64) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas32) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas4) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // Bit 0x80000, meaning mask bit 1 is clear, is read further down: it tells the
                // code to test mask bit 2 for the main layout.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas1) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas8) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (goodsMaskHas16) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }


                // The height row follows bit 0x40; the other four rows follow bits 0x20, 4, 8 and
                // 0x10.
                llHeightVisibility = goodsMaskHas64 ? View.VISIBLE : View.GONE;
                llGoodsMask32Visibility = goodsMaskHas32 ? View.VISIBLE : View.GONE;
                llGoodsMask4Visibility = goodsMaskHas4 ? View.VISIBLE : View.GONE;
                llGoodsMask8Visibility = goodsMaskHas8 ? View.VISIBLE : View.GONE;
                llGoodsMask16Visibility = goodsMaskHas16 ? View.VISIBLE : View.GONE;
            }


            // Read outside the 0x1b test so that a GoodsInfo-only change still reaches it.
            if (viewModelState != null) {
                // read viewModel.state.goodsInfo
                viewModelStateGoodsInfo = viewModelState.getGoodsInfo();
            }
            // Watches the current GoodsInfo as local field 2; a null value clears the watch.
            updateRegistration(2, viewModelStateGoodsInfo);


            boolean goodsInfoNotNull = viewModelStateGoodsInfo != null;
            goodsInfoNull = viewModelStateGoodsInfo == null;
            if ((dirtyFlags & 0x1fL) != 0) {
                if (goodsInfoNotNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The non-null branch sets the five bits 0x20, 0x200, 0x8000, 0x20000 and 0x200000,
            // which gate the getter reads below, so the text values are read only when GoodsInfo
            // exists.
            if ((dirtyFlags & 0x1fL) != 0) {
                if (goodsInfoNull) {
                    dirtyFlags |= 0x40L | 0x400L | 0x10000L | 0x40000L | 0x400000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x20L | 0x200L | 0x8000L | 0x20000L | 0x200000L;
                    dirtyFlags |= 0x2000000L;
                }
            }


            // read viewModel.state.goodsInfo != null ? View.GONE : View.VISIBLE
            mboundView182Visibility = goodsInfoNotNull ? View.GONE : View.VISIBLE;
            // read viewModel.state.goodsInfo == null ? View.GONE : View.VISIBLE
            llLayoutVisibility = goodsInfoNull ? View.GONE : View.VISIBLE;
        }


        // Each read needs both its branch bit and a non-null GoodsInfo; otherwise the value stays
        // null.
        if ((dirtyFlags & 0x200000L) != 0 && viewModelStateGoodsInfo != null) {
            // read viewModel.state.goodsInfo.specName
            viewModelStateGoodsInfoSpecName = viewModelStateGoodsInfo.getSpecName();
        }
        if ((dirtyFlags & 0x20000L) != 0 && viewModelStateGoodsInfo != null) {
            // read viewModel.state.goodsInfo.specNo
            viewModelStateGoodsInfoSpecNo = viewModelStateGoodsInfo.getSpecNo();
        }
        if ((dirtyFlags & 0x200L) != 0 && viewModelStateGoodsInfo != null) {
            // read viewModel.state.goodsInfo.barcode
            viewModelStateGoodsInfoBarcode = viewModelStateGoodsInfo.getBarcode();
        }
        if ((dirtyFlags & 0x20L) != 0 && viewModelStateGoodsInfo != null) {
            // read viewModel.state.goodsInfo.goodsNo
            viewModelStateGoodsInfoGoodsNo = viewModelStateGoodsInfo.getGoodsNo();
        }
        if ((dirtyFlags & 0x8000L) != 0 && viewModelStateGoodsInfo != null) {
            // read viewModel.state.goodsInfo.specCode
            viewModelStateGoodsInfoSpecCode = viewModelStateGoodsInfo.getSpecCode();
        }
        // Runs only when mask bit 1 was clear, matching a short-circuit OR: goodsMask 2 yields
        // true here, goodsMask 0 yields false.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read (viewModel.state.goodsMask & 2) != 0
            goodsMaskHas1Or2 = (viewModelStateGoodsMask & 2) != 0;
        }
        // With no GoodsInfo, every details text is blanked, so values from a previous goods item
        // do not linger on screen.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (goodsInfoNull) {
                viewModelStateGoodsInfoGoodsNo = "";
                viewModelStateGoodsInfoBarcode = "";
                viewModelStateGoodsInfoSpecCode = "";
                viewModelStateGoodsInfoSpecNo = "";
                viewModelStateGoodsInfoSpecName = "";
            }
        }


        // Finishes the OR: bit 1 forces true without looking at bit 2, so masks 1, 2 and 3 show
        // the main layout and masks 0 and 4 hide it.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (goodsMaskHas1) {
                goodsMaskHas1Or2 = true;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (goodsMaskHas1Or2) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // read (goodsMask & 1) != 0 || (goodsMask & 2) != 0 ? View.VISIBLE : View.GONE
            llMainLayoutVisibility = goodsMaskHas1Or2 ? View.VISIBLE : View.GONE;
        }


        // The search button and the details panel swap: a null GoodsInfo shows btnSearch and hides
        // llGoodsInfo, and a loaded one does the reverse.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.btnSearch.setVisibility(mboundView182Visibility);
            this.llGoodsInfo.setVisibility(llLayoutVisibility);
            TextViewBindingAdapter.setText(this.tv4, viewModelStateGoodsInfoBarcode);
            TextViewBindingAdapter.setText(this.tv6, viewModelStateGoodsInfoGoodsNo);
            TextViewBindingAdapter.setText(this.tv8, viewModelStateGoodsInfoSpecCode);
            TextViewBindingAdapter.setText(this.tvAppraisalMethods, viewModelStateGoodsInfoSpecName);
            TextViewBindingAdapter.setText(this.tvDatum, viewModelStateGoodsInfoSpecNo);
        }
        // Click listeners depend only on the final relay fields, so they are set only on a full
        // invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.btnSearch, this.mboundView182callback, null);
            BindingAdapters.bindViewClick(this.mboundView183, this.mboundView183callback, null);
        }
        // Controllers, row visibility, the scaffold title and menu, and the goods name are rebound
        // on any change except a GoodsInfo-only one.
        if ((dirtyFlags & 0x1bL) != 0) {
            EditTextController.bindController(this.edtGoodsBarcode, barcodeTextController);
            EditTextController.bindController(this.edtHeight, heightTextController);
            EditTextController.bindController(this.edtLength, longTextController);
            EditTextController.bindController(this.edtWidth, widthTextController);
            this.llHeight.setVisibility(llHeightVisibility);
            this.llMainLayout.setVisibility(llMainLayoutVisibility);
            this.llGoodsMask4.setVisibility(llGoodsMask4Visibility);
            this.llGoodsMask32.setVisibility(llGoodsMask32Visibility);
            this.llGoodsMask16.setVisibility(llGoodsMask16Visibility);
            this.llGoodsMask8.setVisibility(llGoodsMask8Visibility);
            // The Scaffold gets a fixed title from a string resource, the menu relay, the state's
            // menu items and the lifecycle relay; the other arguments are passed as null.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821146), null, this.smenucallback, null,
                    viewModelStateMenuItemList, null, this.sscafflistener, null, null,
                    null);
            TextViewBindingAdapter.setText(this.tv2, viewModelStateGoodsName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 0x10 is set, yet it satisfies every 0x1f and 0x1b test, so a full pass runs and the
     * click listeners are bound as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Ignores the call type and forwards every page call to the model's onResume when a model is
     * set.
     */
    @Override
    public final void onPageCall(int type) {
        UpdateGoodsVolumeModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.onResume();
        }

    }

    /**
     * Routes observer callbacks by the slot used at registration: 0 for state, 1 for the LiveData,
     * 2 for GoodsInfo. Returning true makes the binding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((UpdateGoodsVolumeState) object, fieldId);
            case 1:
                return onViewModelStateChanged((MutableLiveData) object, fieldId);
            case 2:
                return onGoodsInfoChanged((GoodsInfo) object, fieldId);
        }
        return false;
    }

    /**
     * The ids match the relays built in the constructor: 3, from btnSearch, runs the query and 4,
     * from mboundView183, submits. Clicks are dropped when there is no model.
     */
    @Override
    public final void onViewClick(int viewId, View view) {

        switch (viewId) {
            case 3: {

                UpdateGoodsVolumeModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onQueryClick();
                }
                break;
            }
            case 4: {

                UpdateGoodsVolumeModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }

    /**
     * Only variable id 177 is accepted, and it is treated as the view model; an object of another
     * type there throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((UpdateGoodsVolumeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x8 and notifies property 177 to anything observing this binding,
     * then schedules a pass that re-reads the state from the new model.
     */
    public void setViewModel(@Nullable UpdateGoodsVolumeModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Argument order follows the superclass parameters: slot 20, found by id, becomes the
     * ScrollView, and slot 0 is taken below as the Scaffold root. The three local fields match the
     * three registration slots used in executeBindings.
     */
    private FragmentReplaceUpdateGoodsVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[2]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[19]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[18]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[16]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ScrollView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.btnSearch.setTag(null);
        this.mboundView183.setTag(null);
        this.edtGoodsBarcode.setTag(null);
        this.edtHeight.setTag(null);
        this.edtLength.setTag(null);
        this.edtWidth.setTag(null);
        this.llHeight.setTag(null);
        this.llGoodsInfo.setTag(null);
        this.llMainLayout.setTag(null);
        this.llGoodsMask4.setTag(null);
        this.llGoodsMask32.setTag(null);
        this.llGoodsMask16.setTag(null);
        this.llGoodsMask8.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.tv4.setTag(null);
        this.tv2.setTag(null);
        this.tv6.setTag(null);
        this.tv8.setTag(null);
        this.tvAppraisalMethods.setTag(null);
        this.tvDatum.setTag(null);
        // Ties this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // The relays are built before invalidateAll, so the first pass has listeners to attach.
        this.smenucallback = new MenuItemClickRelay(this, 1);
        this.sscafflistener = new PageCallRelay(this, 2);
        this.mboundView182callback = new ViewClickRelay(this, 3);
        this.mboundView183callback = new ViewClickRelay(this, 4);
        // Sets 0x10 and schedules the first full binding pass.
        invalidateAll();
    }
}
