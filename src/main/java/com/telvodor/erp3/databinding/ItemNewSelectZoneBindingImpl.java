/*
 * Binds one zone row: the zone's text goes to titleView, its distributeNo list feeds
 * distributeRecyclerView, and iconView is shown only when the view model's state asks to show
 * distribution and the zone id is positive. Setters and observer callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose inputs changed. Clicks on the title, the icon and list
 * items come back through three relay objects into the handler methods, which forward them to the
 * view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements the three relay handler interfaces so one instance receives title, icon and list-item
 * clicks, told apart by which handler method is called rather than by the source id.
 */
public class ItemNewSelectZoneBindingImpl extends ItemNewSelectZoneBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RecyclerView distributeRecyclerView;
    // listeners
    @Nullable
    private final OnViewClickListener zoneClickListener;
    @Nullable
    private final View.OnClickListener viewClickListener;
    @Nullable
    private final BindingAdapters.ItemClickCallback adapterClickListener;
    /**
     * Bit map of pending work: 0x1 state object changed, 0x2 state LiveData changed, 0x4 zone, 0x8
     * index, 0x10 viewModel, 0x20 full invalidation. It starts as -1 (every bit set) until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;


    public ItemNewSelectZoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // mapBindings fills a four-slot array from root, and the private constructor then reads
        // slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemNewSelectZoneBindingImpl(DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is the state object and slot 1 the
        // state LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared once the views are mapped, and setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        this.distributeRecyclerView = (RecyclerView) bindings[3];
        this.distributeRecyclerView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.zoneClickListener = new ViewClickRelay(this, 2);
        // Like the icon relay just created with id 2, each relay holds this binding plus a source
        // id: 1 for the title click listener and 3 for the list adapter's item clicks.
        this.viewClickListener = new ClickRelay(this, 1);
        this.adapterClickListener = new ItemClickRelay(this, 3);
        // Marks everything dirty so the first executeBindings pass also attaches the listeners,
        // which only happens under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is covered by every mask in executeBindings (0x24,
            // 0x37 and 0x20), so this forces every view update.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one a setter set after the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are the same ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false without touching any field.
        if (34 == variableId) {
            setZone((NewZone) variable);
        } else if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((NewSelectZoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setZone(@Nullable NewZone Zone) {
        this.zone = Zone;
        synchronized (this) {
            // Bit 0x4 is in both the 0x24 mask (title, list, list visibility) and the 0x37 mask
            // (icon visibility), because the icon also depends on the zone id.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            // No mask in executeBindings tests 0x8: index is read only in the title click handler,
            // so changing it redraws nothing.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable NewSelectZoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls under the 0x37 mask, so a new view model makes the next pass reread
            // its state LiveData and re-register on it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Called for changes on the two observed local fields; returning true reports that the binding
     * became dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((NewSelectZoneState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((MutableLiveData<NewSelectZoneState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(NewSelectZoneState State, int fieldId) {
        // Only fieldId 0 dirties the binding; any other property id reported by the state object
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChanged(MutableLiveData<NewSelectZoneState> ViewModelState, int fieldId) {
        // Sets 0x2 for fieldId 0, so the next pass rereads getValue() and moves the slot 0
        // registration onto the new state object.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String zoneToString = null;
        LiveData ViewModelState = null;
        NewZone Zone = this.zone;
        List<String> ZoneDistributeNo = null;
        int zoneDistributeNoSizeViewGONEViewVISIBLE = 0;
        int ZoneDistributeNoSize = 0;
        NewSelectZoneViewModel viewModel = this.viewModel;
        NewSelectZoneState viewModelStateValue = null;
        boolean viewModelStateValueIsShowDistribute = false;
        boolean zoneZoneIdLong0 = false;
        boolean viewModelStateValueIsShowDistributeZoneZoneIdLong0 = false;

        // Zone change or full invalidation: recompute the title text and list data. A null zone
        // leaves both the title and the list null, and the list size then falls back to 0.
        if ((dirtyFlags & 0x24L) != 0) {
            if (Zone != null) {
                // read zone.toString()
                zoneToString = Zone.toString();
                // read zone.distributeNo
                ZoneDistributeNo = Zone.getDistributeNo();
            }


            // read zone.distributeNo.size()
            ZoneDistributeNoSize = (ZoneDistributeNo != null) ? ZoneDistributeNo.size() : 0;


            // read zone.distributeNo.size() == 0
            boolean ZoneDistributeNoSize0 = (ZoneDistributeNoSize) == (0);
            // The 0x200/0x100 bits only note the branch taken in the local copy. Example: three
            // distribute numbers give size 3 and VISIBLE; an empty or missing list gives size 0
            // and GONE.
            if ((dirtyFlags & 0x24L) != 0) {
                if (ZoneDistributeNoSize0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read zone.distributeNo.size() == 0 ? View.GONE : View.VISIBLE
            zoneDistributeNoSizeViewGONEViewVISIBLE = ((ZoneDistributeNoSize0) ? (View.GONE) : (View.VISIBLE));
        }
        // Reached when the state object, the LiveData, the zone, the view model or a full
        // invalidation changed.
        if ((dirtyFlags & 0x37L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                ViewModelState = viewModel.getState();
            }
            // Slot 1 is re-registered on every pass through here, null included, so the binding
            // follows whichever LiveData the current view model holds.
            updateLiveDataRegistration(1, ViewModelState);

            if (ViewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateValue = (NewSelectZoneState) ViewModelState.getValue();
            }
            // Slot 0 tracks the current state value, so changes that object reports reach
            // onStateChanged.
            updateRegistration(0, viewModelStateValue);

            // read viewModel.state.getValue().isShowDistribute()
            viewModelStateValueIsShowDistribute = (viewModelStateValue != null) ? viewModelStateValue.isShowDistribute() : false;
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelStateValueIsShowDistribute) {
                    // 0x80 marks the true branch so the zone id check below runs; 0x40 marks false
                    // and needs nothing further.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // zoneId > 0 is read only when the state asks to show distribution; a null zone counts as
        // id 0 and so gives false.
        if ((dirtyFlags & 0x80L) != 0) {
            // read zone.zoneId > 0
            zoneZoneIdLong0 = ((Zone != null) ? Zone.getZoneId() : 0) > 0;
        }

        // Example: isShowDistribute true with zoneId 5 gives true and the icon is shown; zoneId 0
        // or isShowDistribute false gives false.
        if ((dirtyFlags & 0x37L) != 0) {
            // read viewModel.state.getValue().isShowDistribute() ? zone.zoneId > 0 : false
            viewModelStateValueIsShowDistributeZoneZoneIdLong0 = viewModelStateValueIsShowDistribute ? zoneZoneIdLong0 : false;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.distributeRecyclerView.setVisibility(zoneDistributeNoSizeViewGONEViewVISIBLE);
            // The list adapter receives the distribute numbers and adapterClickListener (relay id
            // 3), which is how item taps reach the item click handler with their position.
            UniversalBindingAdapter.recyclerViewAdapter(this.distributeRecyclerView, 2131493587, ZoneDistributeNo, adapterClickListener, null, null, null, null, null, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.titleView, zoneToString);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            BindingAdapters.bindVisibility(this.iconView, viewModelStateValueIsShowDistributeZoneZoneIdLong0);
        }
        // The listeners are final and never change, so they are attached only under full
        // invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.iconView, zoneClickListener, null);
            this.titleView.setOnClickListener(viewClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        int index = this.index;
        NewSelectZoneViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Title click: passes the most recently set index to the view model's onItemClick; with no
        // view model, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(index);
        }
    }

    @Override
    public final void onItemClick(int sourceId, int position) {
        // localize variables for thread safety
        NewSelectZoneViewModel viewModel = this.viewModel;
        NewZone zone = this.zone;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // List item click: passes this row's zone and the tapped position within its distribute
        // list.
        if (viewModelJavaLangObjectNull) {

            viewModel.openDistributeNo(zone, position);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        NewSelectZoneViewModel viewModel = this.viewModel;
        NewZone zone = this.zone;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Icon click: asks the view model to load distribute numbers for this row's zone.
        if (viewModelJavaLangObjectNull) {


            viewModel.loadDistributeNos(zone);
        }
    }
}
