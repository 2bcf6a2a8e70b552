/*
 * Binds the shelving-to-more-positions screen: it fills three text views and the sort button label
 * from an UpShelveState, shows or hides the shelved count, and sends clicks from three buttons to
 * the view model. setUiState, setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits under the lock and writes only the views tied to
 * them. Clicks go through ViewClickRelay objects built in the constructor; their source ids 1 to 3
 * choose the branch in onViewClick, which reads mViewModel at the moment of the click.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.AutoFitTextView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class FragmentSalesUpShelveMorePositionDbBindingImpl extends FragmentSalesUpShelveMorePositionDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views with an id but no binding expression. They sit at slots 7 to 12 of the
     * bindings array, and the constructor casts those slots for the superclass view fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerButtonBar, 7);
        sViewsWithIds.put(R.id.bottomButtonBar, 8);
        sViewsWithIds.put(R.id.actionButton1, 9);
        sViewsWithIds.put(R.id.scanIcon, 10);
        sViewsWithIds.put(R.id.recyclerList, 11);
        sViewsWithIds.put(R.id.selectAllText, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * sort, positionButton and confirmButton are the three click sources, and sort also shows the
     * sort title taken from uiState.
     */
    @NonNull
    private final AutoLogButton sort;
    @NonNull
    private final AutoLogButton positionButton;
    @NonNull
    private final AutoLogButton confirmButton;
    // click listeners
    @Nullable
    private final OnViewClickListener mCallback62;
    /**
     * Each callback is a relay created once in the constructor and attached to its button only on
     * the initial pass: mCallback61 serves sort, mCallback62 positionButton and mCallback63
     * confirmButton.
     */
    @Nullable
    private final OnViewClickListener mCallback61;
    @Nullable
    private final OnViewClickListener mCallback63;

    /**
     * mapBindings walks root and fills a 13-slot array before the private constructor unpacks it:
     * tagged bound views go to slots 0 to 6 and the id-only views to 7 to 12.
     */
    public FragmentSalesUpShelveMorePositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSalesUpShelveMorePositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[2]
                , (AutoFitTextView) bindings[5]
                );
        // Bound views are located through their layout tags, and each tag is cleared once its view
        // has been captured.
        this.statusText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sort = (AutoLogButton) bindings[3];
        this.sort.setTag(null);
        this.positionButton = (AutoLogButton) bindings[4];
        this.positionButton.setTag(null);
        this.confirmButton = (AutoLogButton) bindings[6];
        this.confirmButton.setTag(null);
        this.nameText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new ViewClickRelay(this, 2);
        mCallback61 = new ViewClickRelay(this, 1);
        mCallback63 = new ViewClickRelay(this, 3);
        // This sets the initial-pass bit, so the first executeBindings writes every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L sets only the initial-pass bit. executeBindings counts that bit in both the
                // text mask 0x5 and the listener mask 0x4, so it stands for a full redraw.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings, which zeroes the
     * field.
     */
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
        // 159 and 177 are the only variable ids this layout accepts; any other id returns false,
        // so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (159 == variableId) {
            setUiState((SalesUpShelveMorePositionViewModel.UpShelveState) variable);
        }
        else if (177 == variableId) {
            setViewModel((SalesUpShelveMorePositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable SalesUpShelveMorePositionViewModel.UpShelveState uiState) {
        // The field is written before the bit is set, so the next executeBindings sees the new
        // state when it reads mUiState.
        this.mUiState = uiState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SalesUpShelveMorePositionViewModel viewModel) {
        // Only bit 0x2 is set, and no write block in executeBindings is keyed on it, because the
        // click handlers read mViewModel when a click happens rather than from a bound copy.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SalesUpShelveMorePositionViewModel.UpShelveState uiState = mUiState;
        // 0x5 is uiState (0x1) or the initial pass (0x4). On an initial pass with no state set,
        // every text is built from nulls.
        long uiStateDirty = dirtyFlags & 0x5L;
        String uiStateSortTitle;
        String toZoneText;
        String fromZoneText;
        String shelvedCountText;
        int summaryTextVisibility;

        if (uiStateDirty != 0L) {
            String mUiStateToZoneName;
            String mUiStateFromZoneName;
            List<SalesShelveGoodsVO> mUiStateShelvedList;
            if (uiState != null) {
                mUiStateToZoneName = uiState.getToZoneName();
                mUiStateFromZoneName = uiState.getFromZoneName();
                mUiStateShelvedList = uiState.getShelvedList();
                uiStateSortTitle = uiState.getSortTitle();
            } else {
                uiStateSortTitle = null;
                mUiStateToZoneName = null;
                mUiStateFromZoneName = null;
                mUiStateShelvedList = null;
            }
            // The prefix comes from the resources of the view it is shown in. String concatenation
            // turns a null zone name into the text null after the prefix.
            toZoneText = nameText.getResources().getString(2131822330) + mUiStateToZoneName;
            fromZoneText = statusText.getResources().getString(2131822338) + mUiStateFromZoneName;
            int uiStateShelvedListSize;
            // A null list counts as size 0 and is shown like an empty one: shelvedCountText
            // becomes 0 and the summary is GONE. For example, three shelved goods give 3 and
            // VISIBLE.
            if (mUiStateShelvedList != null) {
                uiStateShelvedListSize = mUiStateShelvedList.size();
            } else {
                uiStateShelvedListSize = 0;
            }
            shelvedCountText = String.valueOf(uiStateShelvedListSize);
            boolean shelvedListEmpty = uiStateShelvedListSize == 0;
            if (uiStateDirty != 0L) {
                if (shelvedListEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the count is hidden while nothing has been shelved
            summaryTextVisibility = shelvedListEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never written, because the 0x5 write block below is skipped in
            // the same case.
            uiStateSortTitle = null;
            summaryTextVisibility = 0;
            toZoneText = null;
            fromZoneText = null;
            shelvedCountText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, fromZoneText);
            TextViewBindingAdapter.setText(this.sort, uiStateSortTitle);
            TextViewBindingAdapter.setText(this.nameText, toZoneText);
            TextViewBindingAdapter.setText(this.summaryText, shelvedCountText);
            this.summaryText.setVisibility(summaryTextVisibility);
        }
        // Listeners are attached only on the initial pass; the relays never change, so state
        // updates do not need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.bindViewClick(this.sort, mCallback61, null);
            BindingAdapters.bindViewClick(this.positionButton, mCallback62, null);
            BindingAdapters.bindViewClick(this.confirmButton, mCallback63, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackArg0) {
        if (sourceId == 1) {
            // localize variables for thread safety
            SalesUpShelveMorePositionViewModel viewModel = mViewModel;
            // With no view model set, the click is dropped.
            if (viewModel != null) {
                viewModel.onSortClick(callbackArg0);
            }
        } else if (sourceId == 2) {
            SalesUpShelveMorePositionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onPositionClick();
            }
        } else if (sourceId == 3) {
            SalesUpShelveMorePositionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick();
            }
        }
    }

    // dirty flags: 0x1 uiState, 0x2 viewModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
