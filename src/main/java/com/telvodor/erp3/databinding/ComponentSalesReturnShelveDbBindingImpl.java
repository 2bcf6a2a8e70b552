/*
 * Binds the sales-return shelve component layout to a SalesReturnShelveState, set through
 * setItemHandler, and a SalesReturnShelveComponentViewModel, set through setViewModel. Setters and
 * observed-field callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits in one locked step and refreshes only the views whose inputs
 * changed. The state's quantity flows both ways: it is written into codeEdit and read back through
 * editTextListener. The view model feeds no view; it is read only when a submitButton click
 * reaches onViewClick through the ViewClickRelay.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class ComponentSalesReturnShelveDbBindingImpl extends ComponentSalesReturnShelveDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    /**
     * Set to null in the static block, so mapBindings resolves no included layouts here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // envelope_icon has no binding expression; this entry still gives it slot 5 in the
        // bindings array, which the private constructor hands to the base as a TextView.
        sViewsWithIds.put(R.id.envelope_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;

    /**
     * mapBindings fills six slots, 0 to 5, from the views under root, and the private constructor
     * then sorts them into fields.
     */
    public ComponentSalesReturnShelveDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComponentSalesReturnShelveDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the one executeBindings uses
        // for the state's detail. Array slots reach the base in this order: 4 submit button, 3
        // code edit, 2 number edit, 5 envelope icon, 1 tip text.
        super(bindingComponent, root, 1
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[4]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears each bound view's tag now that the views are held in fields.
        this.codeEdit.setTag(null);
        this.numberEdit.setTag(null);
        this.submitButton.setTag(null);
        // Slot 0 is the root LinearLayout. It is held only in this class, because the base
        // constructor takes no container.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Called last so the first binding pass finds clickListener already assigned. It leaves
        // only the setup bit 0x8 set.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, so only 0x8 remains. 0x8 lies inside all
     * three masks in executeBindings (0xb, 0xa and 0x8), so the next pass re-attaches the
     * listeners and re-reads every value from the state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x4 from setViewModel, even though no binding step uses
     * that bit.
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

    /**
     * Uses the same ids the setters pass to notifyPropertyChanged: 159 goes to setItemHandler and
     * 177 to setViewModel. Any other id changes nothing and returns false. An object of the wrong
     * type for a matched id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (159 == variableId) {
            setItemHandler((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel.SalesReturnShelveState) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the state before raising bit 0x2, so the pass that bit triggers reads the new state
     * and re-registers its detail.
     */
    @Override
    public void setItemHandler(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel.SalesReturnShelveState ItemHandler) {
        this.mItemHandler = ItemHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is outside every mask in executeBindings. A new view model therefore changes no view
     * and takes effect at the next click, when onViewClick reads mViewModel.
     */
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Local field 0 is the detail registered in executeBindings. A true result tells the base a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHandlerDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 dirty. A change reported under any other property id of the
     * detail returns false and leaves the views unchanged.
     */
    private boolean onChangeItemHandlerDetail(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail ItemHandlerDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside one lock, so a setter running during the pass raises
     * fresh bits for the next pass and none are lost. Mask 0xb (detail, state, setup) covers the
     * tip text, 0xa (state, setup) covers the two edits, and 0x8 alone covers the listeners. For
     * example, flags 0x1 from a detail change pass only the 0xb test, so only tipText is
     * refreshed; flags 0x4 alone pass no test and nothing is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHandlerQuantity = null;
        com.telvodor.erp3.utils.TextInputHelper itemHandlerScanState = null;
        java.lang.String itemHandlerPositionPositionNo = null;
        java.lang.String itemHandlerDetailFromPositionNo = null;
        // mItemHandler is read once into a local, so every value below comes from the same state
        // even if setItemHandler runs meanwhile.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel.SalesReturnShelveState itemHandler = mItemHandler;
        com.telvodor.erp3.utils.TextInputHelper itemHandlerQuantityState = null;
        com.telvodor.erp3.api.dto.SalesSupplyOrderDetail itemHandlerDetail = null;
        com.telvodor.erp3.api.dto.PositionInfo itemHandlerPosition = null;

        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null state, every value here stays null, and both edits receive null
                    // text and null focus helpers.
                    if (itemHandler != null) {
                        // read itemHandler.quantity
                        itemHandlerQuantity = itemHandler.getQuantity();
                        // read itemHandler.scanState
                        itemHandlerScanState = itemHandler.scanState;
                        // read itemHandler.quantityState
                        itemHandlerQuantityState = itemHandler.quantityState;
                        // read itemHandler.position
                        itemHandlerPosition = itemHandler.getPosition();
                    }


                    // positionNo stays null when the state has no position.
                    if (itemHandlerPosition != null) {
                        // read itemHandler.position.positionNo
                        itemHandlerPositionPositionNo = itemHandlerPosition.getPositionNo();
                    }
            }

                    // The detail is read whenever the outer mask matches, not only when the state
                    // changed, because a detail change alone (bit 0x1) must also refresh tipText.
                    if (itemHandler != null) {
                        // read itemHandler.detail
                        itemHandlerDetail = itemHandler.getDetail();
                    }
                    // Registers the current detail in local slot 0 so its change notices reach
                    // onFieldChange. A different or null detail replaces the earlier registration.
                    updateRegistration(0, itemHandlerDetail);


                    if (itemHandlerDetail != null) {
                        // read itemHandler.detail.fromPositionNo
                        itemHandlerDetailFromPositionNo = itemHandlerDetail.getFromPositionNo();
                    }
        }
        // Listener wiring depends only on the setup bit, so it runs at construction and after
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, this.clickListener, null);
            // editTextListener is passed as the text-changed callback, which carries edits in
            // codeEdit back to the state's quantity.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // codeEdit shows the quantity, with quantityState as its focus helper. numberEdit
            // shows the position number, with scanState as its focus helper.
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.codeEdit, itemHandlerQuantityState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, itemHandlerQuantity);
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.numberEdit, itemHandlerScanState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEdit, itemHandlerPositionPositionNo);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Shows the detail's fromPositionNo, or null text when the state or its detail is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, itemHandlerDetailFromPositionNo);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int ViewClickRelayViewId, android.view.View ViewClickRelayCallbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model was read once into a local. A click made while none is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submitReturnShelve();
        }
    }
    /**
     * Runs on each text change in codeEdit and copies the text into the state's quantity. With no
     * state set, the typed text stays only in the view.
     */
    private androidx.databinding.InverseBindingListener editTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemHandler.quantity
            //         is itemHandler.setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // localize variables for thread safety
            // itemHandler != null
            boolean itemHandlerJavaLangObjectNull = false;
            // itemHandler
            com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods.SalesReturnShelveComponentViewModel.SalesReturnShelveState itemHandler = mItemHandler;



            itemHandlerJavaLangObjectNull = (itemHandler) != (null);
            if (itemHandlerJavaLangObjectNull) {




                itemHandler.setQuantity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemHandler.detail
        flag 1 (0x2L): itemHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
