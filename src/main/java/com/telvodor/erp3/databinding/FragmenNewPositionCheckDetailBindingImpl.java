/*
 * Binds a position-check detail screen to a NewPositionCheckDetailViewModel. setViewModel (or
 * setVariable with id 177) stores the model, marks a dirty bit and requests a rebind.
 * executeBindings then reads the current value of the model's state LiveData once, and pushes its
 * sort flag, current position, goods list, menu items and scroll holder into the action button,
 * position label, detail layout, list and scaffold. Observers on the LiveData (slot 1) and on the
 * state object (slot 0) set further dirty bits when they report field id 0. Relay objects made in
 * the constructor send view events back to the handler methods, which forward them to the model
 * only when it is non-null.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements one handler interface per relay kind, so each relay created in the constructor can
 * call back into this binding with the integer type it was built with.
 */
public class FragmenNewPositionCheckDetailBindingImpl extends FragmenNewPositionCheckDetailBinding implements BackPressRelay.BackPressHandler, ClickRelay.ClickHandler, ItemPositionRelay.ItemPositionHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps R.id.add_barcode to binding slot 7, so mapBindings finds that view even though no
        // expression is bound to it; the private constructor hands bindings[7] to the base class
        // as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_barcode, 7);
    }


    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView positionLabel;
    @NonNull
    private final TextView sortButtonText;
    // listeners
    @Nullable
    private final BindingAdapters.IndexCallback scanListener;
    @Nullable
    private final Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final Scaffold.PageLifecycleListener lifecycleListener;
    @Nullable
    private final View.OnClickListener addClickListener;
    @Nullable
    private final RouteUtils.ScanListener toolbarListener;
    @Nullable
    private final View.OnClickListener sortClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmenNewPositionCheckDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots (indexes 0 to 7) are mapped, and the private constructor reads every one of
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmenNewPositionCheckDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed objects: slot 0 holds the state and slot 1
        // holds its LiveData, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (AutoLogButton) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[5]
        );

        // Clearing the tag after mapBindings has read it leaves the view with no leftover binding
        // tag.
        this.actionButton.setTag(null);
        this.detailLayout.setTag(null);
        this.positionList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.positionLabel = (TextView) bindings[3];
        this.positionLabel.setTag(null);
        this.sortButtonText = (TextView) bindings[4];
        this.sortButtonText.setTag(null);

        // Links the root view to this binding instance.
        setRootTag(root);
        // The second argument is the type each relay passes back. onClick tells its two
        // ClickRelays apart by type (7 for the action button, 5 for the sort text); every other
        // handler has a single relay and ignores type.
        scanListener = new ItemPositionRelay(this, 6);
        backPressListener = new BackPressRelay(this, 4);
        lifecycleListener = new PageCallRelay(this, 2);
        addClickListener = new ClickRelay(this, 7);
        toolbarListener = new StringRelay(this, 3);
        sortClickListener = new ClickRelay(this, 5);
        menuItemClickListener = new MenuItemClickRelay(this, 1);
        // Schedules the first bind with only the full-invalidate bit 0x8 set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xf mask, so a full invalidate both re-reads the state and
            // attaches the click listeners. For example, dirtyFlags = 8 gives 8 & 0xf = 8, so both
            // guarded blocks run.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots: 0 is the state object and 1 is the
        // LiveData. A true result makes the base class schedule a rebind, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onStateFieldChange((NewPositionCheckDetailState) object, fieldId);
            case 1:
                return onLiveDataFieldChange((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataFieldChange(MutableLiveData<NewPositionCheckDetailState> liveData, int fieldId) {
        // Only field id 0 marks the LiveData bit 0x2; any other id returns false, so it causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onStateFieldChange(NewPositionCheckDetailState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A change in the state object marks bit 0x1, which the 0xf mask in
                // executeBindings picks up.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the id for the viewModel variable. Any other id is rejected with false and the
        // binding is left unchanged.
        if (177 == variableId) {
            setViewModel((NewPositionCheckDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NewPositionCheckDetailViewModel viewModel) {
        // The field is assigned before bit 0x4 is marked, so the rebind requested below reads the
        // new model. notifyPropertyChanged(177) informs observers of this binding itself.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public final void onClick(int type, View view) {
        // Type 7 comes from addClickListener on actionButton and calls toggleSort. Type 5 comes
        // from sortClickListener on sortButtonText and calls resetScanState. Other types do
        // nothing.
        switch (type) {
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewPositionCheckDetailViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleSort();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NewPositionCheckDetailViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resetScanState();
                }
                break;
            }
        }
    }

    @Override
    public final void onPositionChanged(int type, int arg0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NewPositionCheckDetailViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(arg0);
        }
    }

    @Override
    public final void onPageCall(int type) {
        // viewModel
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // viewModel.getState()
            LiveData viewModelState = viewModel.getState();
            if (viewModelState != null) {
                // viewModelState.getValue()
                NewPositionCheckDetailState viewModelStateGetValue = (NewPositionCheckDetailState) viewModelState.getValue();
                if (viewModelStateGetValue != null) {
                    viewModelStateGetValue.refresh();
                }
            }
        }
    }

    @Override
    public final boolean handleBackPress(int type) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NewPositionCheckDetailViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.confirmLeave();
        }
        return false;
    }

    @Override
    public final boolean onMenuItemClick(int type, int arg0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NewPositionCheckDetailViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onMenuItemSelected(arg0);
        }
        return false;
    }

    @Override
    public final void onRouteChanged(int type, String arg0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NewPositionCheckDetailViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(arg0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes that arrive during the bind
        // then set fresh bits and request another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // Bits 0x1 (state), 0x2 (LiveData), 0x4 (view model) and 0x8 (full invalidate) all require
        // the state to be read again.
        long stateDirtyFlags = dirtyFlags & 0xfL;
        // sortStatus ? collect-complete text : sort text
        String sortButtonLabel = null;
        // visibility of the detail layout, gone while no position is set
        int detailVisibility;
        // current position label + state.getCurrentPosition()
        String valuePagePositionCurrentStateGetCurrentPosition;
        // state.getMenuItems()
        List<Scaffold.MenuItem> stateGetMenuItems;
        // state.getCheckGoodsPositionList()
        List<PositionCheckGoodsDetail> stateCheckGoodsPositionList;
        // state.getScrollController()
        RecyclerSelectionHolder stateScrollController;

        if (stateDirtyFlags != 0L) {
            // viewModel.getState()
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Re-registering slot 1 on each pass swaps the observer to the current model's
            // LiveData; a null LiveData removes the observer.
            updateLiveDataRegistration(1, viewModelState);
            // viewModelState.getValue()
            NewPositionCheckDetailState state;
            if (viewModelState != null) {
                state = (NewPositionCheckDetailState) viewModelState.getValue();
            } else {
                state = null;
            }
            // Slot 0 follows the current state value in the same way, so field changes inside a
            // replaced state object stop triggering rebinds.
            updateRegistration(0, state);
            // state.isSortStatus()
            boolean stateIsSortStatus;
            // state.getCurrentPosition()
            String stateCurrentPosition = null;
            if (state != null) {
                stateCheckGoodsPositionList = state.getCheckGoodsPositionList();
                stateGetMenuItems = state.getMenuItems();
                stateIsSortStatus = state.isSortStatus();
                stateScrollController = state.getScrollController();
                stateCurrentPosition = state.getCurrentPosition();
            } else {
                // With no state, the lists and scroll holder are null, sorting counts as off, and
                // stateCurrentPosition stays null.
                stateCheckGoodsPositionList = null;
                stateGetMenuItems = null;
                stateScrollController = null;
                stateIsSortStatus = false;
            }
            if (stateDirtyFlags != 0L) {
                if (stateIsSortStatus) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Chooses one of two string resources by the sort flag. The text is read from
            // actionButton's resources and set on actionButton below.
            sortButtonLabel = this.actionButton.getResources().getString(stateIsSortStatus ? 2131821576 : 2131821008);
            // TextUtils.isEmpty is true for both null and "", so either case hides the detail
            // layout.
            boolean positionEmpty = TextUtils.isEmpty(stateCurrentPosition);
            // The position is appended directly to the resource text, with no separator. A null
            // position becomes the four characters "null" through string concatenation.
            valuePagePositionCurrentStateGetCurrentPosition = this.positionLabel.getResources().getString(2131820984) + stateCurrentPosition;
            if ((dirtyFlags & 0xfL) != 0L) {
                if (positionEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // For example, a position of "" or null gives GONE, and "A-01" gives VISIBLE.
            detailVisibility = positionEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are only used when no bit under 0xf is set. The view updates below
            // are guarded by that same mask, so the defaults never reach a view.
            valuePagePositionCurrentStateGetCurrentPosition = null;
            stateCheckGoodsPositionList = null;
            stateScrollController = null;
            stateGetMenuItems = null;
            detailVisibility = 0;
        }

        // 0x8: first binding after invalidateAll
        if ((dirtyFlags & 0x8L) != 0L) {
            // Listeners do not depend on the state, so they are attached only on the
            // full-invalidate pass.
            this.actionButton.setOnClickListener(addClickListener);
            this.sortButtonText.setOnClickListener(sortClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, sortButtonLabel);
            this.detailLayout.setVisibility(detailVisibility);
            // Passes an item layout resource, the goods list, scanListener as the per-item index
            // callback, the view model and the scroll holder; the remaining options are null or 0.
            // A null list (no state) is handed over as it is.
            UniversalBindingAdapter.recyclerViewAdapter(this.positionList, 2131493437, stateCheckGoodsPositionList, null, scanListener, viewModel, stateScrollController, null, null
                    , null, 0, 0, null);
            Scaffold scaffold = this.scaffold;
            // Configures the scaffold with a title from a string resource, the back-press and
            // menu-item listeners, the state's menu items, the page lifecycle listener and the
            // toolbar scan listener.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821552), backPressListener, menuItemClickListener, null, stateGetMenuItems, null, lifecycleListener, null
                    , null, toolbarListener);
            TextViewBindingAdapter.setText(this.positionLabel, valuePagePositionCurrentStateGetCurrentPosition);
        }
    }
}
