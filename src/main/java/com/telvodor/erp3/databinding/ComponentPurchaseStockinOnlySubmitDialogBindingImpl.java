/*
 * Binds the purchase stock-in submit dialog layout to a SubmitDialogViewModel. executeBindings
 * reads the view model's state LiveData and its current SubmitDialogState, then fills the goods
 * kind and goods count labels and the remark field, and sets the submit button's visibility. The
 * LiveData and the state object are both observed: their change callbacks, setViewModel and
 * invalidateAll each set a bit in dirtyFlags and request a rebind, and the rebind applies only
 * what those bits select. Text typed into the remark field goes back into the state through
 * inverseRemarkListener, and the two buttons route through ViewClickRelay to onViewClick, which
 * calls confirmSubmit or cancelSubmit.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

/**
 * Acts as the ViewClickHandler for its own two ViewClickRelay listeners, so clicks on the buttons
 * come back into onViewClick in this class.
 */
public class ComponentPurchaseStockinOnlySubmitDialogBindingImpl extends ComponentPurchaseStockinOnlySubmitDialogBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    /**
     * Null, so mapBindings is told the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings gets no extra id-to-index table and collects only the six indexed
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The two labels show a fixed text prefix followed by a number built in executeBindings, and
     * remarkEdit is bound both ways to state.remark.
     */
    @NonNull
    private final android.widget.TextView goodsKindText;
    @NonNull
    private final android.widget.TextView goodsNumText;
    @NonNull
    private final android.widget.EditText remarkEdit;
    @NonNull
    private final android.widget.Button submitButton;
    @NonNull
    private final android.widget.Button cancelButton;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    /**
     * Both listeners are created once in the constructor and attached only on a 0x8 pass; they
     * keep working after a view model swap because they read mViewModel when they fire.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener submitClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseRemarkListener = new InverseBindingListener() {
        // Runs on each text change once setTextWatcher has registered it. It reads the EditText as
        // a String and stores it with setRemark only when the view model, its state LiveData and
        // that LiveData's current value are all non-null; otherwise the edit is not written
        // anywhere.
        @Override
        public void onChange() {
            // writes the edited remark back to viewModel.state.remark
            String viewModelStateRemarkGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkEdit);
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state
            androidx.lifecycle.LiveData viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelState = viewModel.getState();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {

                    com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState viewModelStateValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState) viewModelState.getValue();

                    boolean viewModelStateValueJavaLangObjectNull = false;

                    viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                    if (viewModelStateValueJavaLangObjectNull) {

                        viewModelStateValue.setRemark(viewModelStateRemarkGet);
                    }
                }
            }
        }
    };
    // Long packed
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects six views into an array indexed 0 to 5,
     * which the private constructor casts in that order.
     */
    public ComponentPurchaseStockinOnlySubmitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComponentPurchaseStockinOnlySubmitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 is the SubmitDialogState and slot 1 is
        // the state LiveData, matching the cases in onFieldChange and the registrations in
        // executeBindings.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.goodsKindText = (android.widget.TextView) bindings[1];
        this.goodsKindText.setTag(null);
        this.goodsNumText = (android.widget.TextView) bindings[2];
        this.goodsNumText.setTag(null);
        this.remarkEdit = (android.widget.EditText) bindings[3];
        this.remarkEdit.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[5];
        this.cancelButton.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        this.cancelClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        this.submitClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Replaces the initial all-ones dirtyFlags with 0x8 and schedules the first pass, which
        // binds both the values and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers a full pass, because it falls inside the 0xf mask that
                // refreshes the values and is also the bit that attaches the text watcher and
                // click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is recognised and routed to setViewModel; any other id returns
        // false, so the caller knows this layout has no such variable.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a view model change. It triggers the value refresh under the 0xf mask but
            // not the 0x8 listener setup.
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the bindable view model changed, then asks for a
        // rebind so the new state is read.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings: 0 for the state object
        // and 1 for the LiveData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState ViewModelState, int fieldId) {
        // fieldId 0 stands for a change to the whole object; notifications for a single property
        // return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState> ViewModelStateLiveData, int fieldId) {
        // Marks 0x2 when the LiveData emits, so the next pass calls getValue again and moves slot
        // 0 to whatever state object it now holds.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears dirtyFlags under the lock, so a change that arrives during the pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelStateGoodsKind = 0;
        java.lang.String viewModelStateRemark = null;
        java.lang.String viewModelStateGoodsKindMingSuffixJavaLangStringViewModelStateGoodsKind = null;
        // Reads mViewModel once, so the whole pass works on one reference.
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        java.lang.String viewModelStateGoodsNumMingSuffixViewModelStateGoodsNum = null;
        int viewModelStateVisibilityInt = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState viewModelState = null;
        boolean viewModelStateIsPurchase = false;
        int viewModelStateGoodsNum = 0;
        boolean viewModelStateVisibility = false;
        androidx.lifecycle.LiveData viewModelState1 = null;
        boolean viewModelStateIsOpenQuickConsign = false;

        // Any of the four low bits leads here and re-reads the complete state. When the view
        // model, the LiveData or its value is null, the defaults 0, false and null are used.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState1 = viewModel.getState();
                }
            // Moves the slot 1 observer onto the current LiveData, or clears it when null, so the
            // LiveData of a replaced view model stops triggering rebinds.
            updateLiveDataRegistration(1, viewModelState1);

            if (viewModelState1 != null) {
                // read viewModel.state.getValue()
                viewModelState = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogState) viewModelState1.getValue();
            }
            // Slot 0 follows whichever SubmitDialogState the LiveData currently holds, so
            // notifications from a replaced state object no longer reach this binding.
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.goodsKind
                viewModelStateGoodsKind = viewModelState.getGoodsKind();
                // read viewModel.state.isPurchase
                viewModelStateIsPurchase = viewModelState.isPurchase();
                // read viewModel.state.goodsNum
                viewModelStateGoodsNum = viewModelState.getGoodsNum();
                // read viewModel.state.remark
                viewModelStateRemark = viewModelState.getRemark();
            }
            // 0x80 or 0x40 records the isPurchase branch for this pass only; 0x80 is what lets
            // isOpenQuickConsign be read below.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateIsPurchase) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read ("货品种类：") + (viewModel.state.goodsKind)
                viewModelStateGoodsKindMingSuffixJavaLangStringViewModelStateGoodsKind = ("货品种类：") + (viewModelStateGoodsKind);
                // read ("货品总数：") + (viewModel.state.goodsNum)
                viewModelStateGoodsNumMingSuffixViewModelStateGoodsNum = ("货品总数：") + (viewModelStateGoodsNum);
        }

        // isOpenQuickConsign is read only in the purchase branch, so for a non-purchase state it
        // stays false.
        if ((dirtyFlags & 0x80L) != 0 && viewModelState != null) {
                // read viewModel.state.isOpenQuickConsign
                viewModelStateIsOpenQuickConsign = viewModelState.isOpenQuickConsign();
        }

        // Example: isPurchase true with isOpenQuickConsign true gives INVISIBLE, which hides the
        // submit button but keeps its space. isPurchase false, or quick consign off, gives
        // VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.state.isPurchase
                //         ? (viewModel.state != null ? viewModel.state.isOpenQuickConsign : false)
                //         : false
                viewModelStateVisibility = viewModelStateIsPurchase ? viewModelStateIsOpenQuickConsign : false;
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (viewModel.state.isPurchase
                //         ? (viewModel.state != null ? viewModel.state.isOpenQuickConsign : false)
                //         : false)
                //         ? View.INVISIBLE
                //         : View.VISIBLE
                viewModelStateVisibilityInt = ((viewModelStateVisibility) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Each label is the fixed prefix followed by the number, so a goodsKind of 3 shows the
        // prefix then 3. With no state, both labels show the prefix with 0 and the remark is set
        // to null.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsKindText, viewModelStateGoodsKindMingSuffixJavaLangStringViewModelStateGoodsKind);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumText, viewModelStateGoodsNumMingSuffixViewModelStateGoodsNum);
            // On the first pass this setText runs before the text watcher is attached further
            // down, so the initial value does not go back through inverseRemarkListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelStateRemark);
            this.submitButton.setVisibility(viewModelStateVisibilityInt);
        }
        // Only invalidateAll, or the initial all-ones value, sets 0x8, so the watcher and click
        // listeners are attached once and not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null, null, null, inverseRemarkListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, submitClickListener , null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, cancelClickListener , null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, and a click while no view model is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirmSubmit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.SubmitDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.cancelSubmit();
                }
                break;
            }
        }
    }
}
