/*
 * Binds the views of a layout to a CollectionDownGoodsListViewModel. It watches the view model's
 * state LiveData and turns its expanded, checked and actionActive flags into view visibility, an
 * icon drawable and the action button's colors. Changes arrive through setViewModel and
 * onFieldChange, which set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and rewrites the views they cover. Clicks travel the other way: four
 * ViewClickRelay listeners carry fixed ids into onViewClick, which calls back into whichever view
 * model is current.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCollectionDownGoodsListDbBindingImpl extends FragmentCollectionDownGoodsListDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout view ids to binding slots 7 and 8, so mapBindings finds those views by id;
     * slots 0 through 6 are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298382, 7);
        sViewsWithIds.put(2131297743, 8);
    }
    /**
     * Pending-work bits are 0x1 for a state LiveData change, 0x2 for a replaced view model and 0x4
     * for a full rebind that includes click listeners. Starting at -1 sets every bit, so
     * hasPendingBindings reports work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.ImageView stateIcon;
    @NonNull
    private final android.widget.Button actionButton;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerFour;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerTwo;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerThree;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerOne;

    public FragmentCollectionDownGoodsListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, one slot per view index
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionDownGoodsListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observer slot 0, which executeBindings fills with the
        // state LiveData. Binding slots 6, 1, 2, 8 and 7 go to the base constructor in its
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, leaving the
        // tag free for other use.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.stateIcon = (android.widget.ImageView) bindings[4];
        this.stateIcon.setTag(null);
        this.actionButton = (android.widget.Button) bindings[5];
        this.actionButton.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListenerFour = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        clickListenerTwo = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        clickListenerThree = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        clickListenerOne = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Requests the first executeBindings pass, which must run before any view reflects state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other pending bits. Because 0x4 lies
                // inside the 0x7 mask, the state-derived values are still recomputed along with
                // the listener wiring.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the only variable id accepted; any other id returns false and leaves the binding
        // untouched.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next pass reads the new view
        // model. notifyPropertyChanged(177) tells observers of this binding that the variable
        // changed.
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
                // Slot 0 is the registration made by updateLiveDataRegistration(0, ...) in
                // executeBindings, so only the state LiveData reaches this case.
                return onStateChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel.CollectionDownGoodsListState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel.CollectionDownGoodsListState> ViewModelState, int fieldId) {
        // field id 0 means the whole state changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind.
            return true;
        }
        // Any fieldId other than 0 leaves the flags unchanged and reports no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock. A change that lands while views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are overwritten whenever any bit in 0x7 is set, and that is also the
        // condition for writing them to views.
        int viewModelStateExpandedViewVISIBLEViewGONE = 0;
        int viewModelStateExpandedViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable stateIconDrawable = null;
        int actionButtonTextColor = 0;
        android.graphics.drawable.Drawable actionButtonBackground = null;
        int stateIconVisibility = 0;
        // Reading mViewModel once keeps the whole pass on one instance, even if setViewModel runs
        // meanwhile.
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel viewModel = mViewModel;
        // Bits 0x1, 0x2 and 0x4 all lead here: a state change, a new view model or a full
        // invalidation each recompute every state-derived value.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.state
                androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel.CollectionDownGoodsListState> viewModelState = null;
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel.CollectionDownGoodsListState viewModelStateValue = null;
                boolean viewModelStateExpanded = false;
                boolean viewModelStateChecked = false;
                boolean viewModelStateActionActive = false;
            if ((dirtyFlags & 0x7L) != 0) {



                        // read viewModel.state
                        viewModelState = null;
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getState();
                        }
                    // Re-registering slot 0 on each pass moves the observer to the current
                    // LiveData when the view model has changed. Passing null, when there is no
                    // view model or state, removes the observer.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateValue = viewModelState.getValue();
                    }

                    // A null view model, state or value leaves all three flags false. That gives
                    // firstImage and container GONE, secondImage VISIBLE, the unchecked drawable
                    // and a visible state icon.
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().isExpanded()
                        viewModelStateExpanded = viewModelStateValue.isExpanded();
                        // read viewModel.state.getValue().isChecked()
                        viewModelStateChecked = viewModelStateValue.isChecked();
                        // read viewModel.state.getValue().isActionActive()
                        viewModelStateActionActive = viewModelStateValue.isActionActive();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateExpanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateChecked) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateActionActive) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.state.getValue().isExpanded() ? View.VISIBLE : View.GONE
                viewModelStateExpandedViewVISIBLEViewGONE = ((viewModelStateExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.state.getValue().isExpanded() ? View.GONE : View.VISIBLE
                viewModelStateExpandedViewGONEViewVISIBLE = ((viewModelStateExpanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The checked flag picks one of two drawable resources, loaded through
                // AppCompatResources so vector drawables also resolve.
                if(viewModelStateChecked) {
                        stateIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(stateIcon.getContext(), 2131230883);
                }
                else {
                        stateIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(stateIcon.getContext(), 2131230882);
                }

                // Both the text color and the background follow actionActive, each choosing
                // between two resources.
                actionButtonTextColor = getColorFromResource(actionButton, viewModelStateActionActive ? 2131099993 : 2131099791);

                actionButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(actionButton.getContext(), viewModelStateActionActive ? 2131230856 : 2131230855);
                // read viewModel.state.getValue().isActionActive() ? View.GONE : View.VISIBLE
                stateIconVisibility = ((viewModelStateActionActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full invalidation, because the relay instances never
        // change; a state or view model change alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.firstImage, clickListenerFour, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.secondImage, clickListenerOne, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.contentLayout, clickListenerTwo, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionButton, clickListenerThree, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Expanded true shows firstImage and container and hides secondImage; false does the
            // reverse, so only one of the two images is visible at a time.
            this.firstImage.setVisibility(viewModelStateExpandedViewVISIBLEViewGONE);
            this.secondImage.setVisibility(viewModelStateExpandedViewGONEViewVISIBLE);
            this.container.setVisibility(viewModelStateExpandedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stateIcon, stateIconDrawable);
            // The state icon is GONE while the action is active and VISIBLE otherwise.
            this.stateIcon.setVisibility(stateIconVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            this.actionButton.setTextColor(actionButtonTextColor);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel viewModel = mViewModel;



        // Ids match the relays: 4 on firstImage collapses, 1 on secondImage expands, 2 on
        // contentLayout calls onCheckClick and 3 on actionButton calls onActionClick. Each case
        // ignores the click when there is no view model.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setExpanded(false);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCheckClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onActionClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setExpanded(true);
                }
                break;
            }
        }
    }
}
