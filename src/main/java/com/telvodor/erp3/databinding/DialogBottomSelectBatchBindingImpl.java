/*
 * Binds the batch-selection bottom dialog layout to a BottomSelectBatchViewModel. The view model's
 * state supplies an image URL, a goods name and a goods list, which executeBindings pushes into
 * backImage, titleText and the batchList recycler view. Setters and change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and refreshes only the views whose mask matches. The state object is observed
 * through local field 0, so its property changes come back through onFieldChange, and taps on
 * closeImage and on list items are relayed into onClick and onItemClick.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;

public class DialogBottomSelectBatchBindingImpl extends DialogBottomSelectBatchBinding implements ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps two layout view ids to binding slots 5 and 6; slots 0 to 4 come from tagged views,
        // giving the seven slots cast in the private constructor.
        sViewsWithIds.put(2131298590, 5);
        sViewsWithIds.put(2131296353, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback itemClickCallback;
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;

    public DialogBottomSelectBatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a seven-slot array, indexes 0 to 6, which
        // the private constructor casts to view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogBottomSelectBatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observer slot count: one slot, id 0, which executeBindings uses for
        // the state object.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoAdaptTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clear the tags that mapBindings used to locate these views.
        this.closeImage.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.batchList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        itemClickCallback = new ItemClickRelay(this, 2);
        closeClickListener = new ClickRelay(this, 1);
        // Schedules the first binding pass; with only the invalidate bit set, every block in
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone matches all three masks in
                // executeBindings (0xf, 0xb and 0x8), so every view, including the close listener,
                // is bound again.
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
        // Only id 177 is accepted and routed to setViewModel; any other id leaves the binding
        // untouched and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xf and 0xb masks but not 0x8, so swapping the view model
            // rebinds image, title and list but does not reattach the close listener.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState State, int fieldId) {
        // fieldId 0 means the whole state object changed; returning true makes the framework
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Property 52 sets only 0x4, which is inside the 0xf mask but outside 0xb: the goods
            // list and decoration are rebound while image and title are left as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateImgUrl = null;
        java.lang.String stateGoodsName = null;
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchState state = null;
        java.util.List<com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo> stateGoodsList = null;
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel viewModel = mViewModel;
        com.telvodor.erp3.utils.CustomItemDecoration viewModelGetItemDecoration13 = null;

        // Example: after setViewModel only 0x2 is set; 0x2 & 0xf = 0x2, so state, decoration and
        // goods list are read here.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    state = viewModel.getStateValue();
                    // read viewModel.getItemDecoration(13)
                    viewModelGetItemDecoration13 = viewModel.getItemDecoration(13);
                }
                // Moves the observer in slot 0 to the current state; with no view model the state
                // is null and slot 0 is left unobserved.
                updateRegistration(0, state);

                if (state != null) {
                    // read viewModel.state.goodsList
                    stateGoodsList = state.getGoodsList();
                }
        }
        // 0xb = 0x1 | 0x2 | 0x8, a subset of 0xf, so state here was already read by the block
        // above whenever this block runs.
        if ((dirtyFlags & 0xbL) != 0) {

                if (state != null) {
                    // read viewModel.state.imgUrl
                    stateImgUrl = state.getImgUrl();
                    // read viewModel.state.goodsName
                    stateGoodsName = state.getGoodsName();
                }
        }
        // Only invalidateAll sets 0x8, so the close listener is attached once after construction
        // or a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeImage.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With no view model or no state, both values stay null and are still passed on.
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.backImage, stateImgUrl, false);
            this.titleText.textContent(stateGoodsName);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any dirty bit reaches this call; the goods list, the item click relay, the view
            // model and the decoration obtained with argument 13 are passed together.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.batchList, 2131493349, stateGoodsList, itemClickCallback, null, viewModel, null, null, null, viewModelGetItemDecoration13, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceIndex, int targetIndex) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel viewModel = mViewModel;
        // Only the target index reaches the view model; the source index is dropped.
        if (viewModel != null) {
            viewModel.onItemClick(targetIndex);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchViewModel viewModel = mViewModel;
        // Every click routed here calls onCancelClick, whatever sourceId it carries.
        if (viewModel != null) {
            viewModel.onCancelClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.state property 52
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
