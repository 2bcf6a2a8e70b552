/*
 * Binds the message dialog: the message and button texts, an optional remark input with its text
 * controller, the cancel button's visibility, and the cancel and confirm clicks. It reads the
 * dialog state two ways, through the state LiveData and through getStateValue(), and observes the
 * LiveData and both state objects as local fields 1, 0 and 2. Change callbacks and setViewModel
 * set bits in mDirtyFlags. executeBindings clears them and rebinds only the views whose mask
 * overlaps, so each source of change touches a fixed set of views. Clicks are dispatched by relay
 * id to onClickCancel or onClickEnsure.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

public class DialogMessageBindingImpl extends DialogMessageBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title view is looked up by id, and it lands at index 6 of the bindings array;
        // the other views fill indices 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout remarkLayout;
    @NonNull
    private final android.widget.EditText remarkInput;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener ensureClickListener;

    public DialogMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields. The buttons are at indices 4 and 5, the message at 1
        // and the title at 6.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkLayout = (android.widget.LinearLayout) bindings[2];
        this.remarkLayout.setTag(null);
        this.remarkInput = (android.widget.EditText) bindings[3];
        this.remarkInput.setTag(null);
        this.cancelButton.setTag(null);
        this.ensureButton.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        cancelClickListener = new ViewClickRelay(this, 1);
        ensureClickListener = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes every outer mask (0x3f, 0x3b, 0x2b, 0x2c, 0x20), so a full
                // invalidation rebinds everything, including the click listeners that only this
                // bit sets.
                mDirtyFlags = 0x20L;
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in 0x3b, 0x2b and 0x2c, so a new view model rebinds all state-driven
            // views but leaves the click listeners in place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is the LiveData's current value, 1
        // the LiveData, 2 the object from getStateValue().
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState>) object, fieldId);
            case 2 :
                return onChangeStateValue((com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState object, int fieldId) {
        // Field id 0 sets 0x1, which rebinds the texts, the remark controller and the remark
        // visibility, but not the cancel button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            // Field id 151 sets bit 0x10. Example: dirtyFlags 0x10 passes 0x3b, so the remark
            // visibility is rebound, but it fails 0x2b and 0x2c, so the texts, the remark
            // controller and the cancel visibility stay as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState> stateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateValue(com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState object, int fieldId) {
        // Bit 0x4 passes only 0x2c, so a change on the getStateValue() object updates just the
        // cancel button's visibility.
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so a change during binding sets fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateMessage = null;
        java.lang.String stateEnsure = null;
        boolean stateValueIsShowLeftBtn = false;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState> stateLiveData = null;
        com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel viewModel = mViewModel;
        boolean stateIsShowRemark = false;
        java.lang.String stateCancel = null;
        com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState stateValue = null;
        EditTextController stateRemarkTextController = null;
        int isShowLeftBtnViewVISIBLEViewINVISIBLE = 0;
        com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState state = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Everything read along the LiveData path is gated by 0x3b, which leaves out bit 0x4
            // of the getStateValue() object.
            if ((dirtyFlags & 0x3bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.state
                        stateLiveData = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, stateLiveData);


                    if (stateLiveData != null) {
                        // read viewModel.state.getValue()
                        state = stateLiveData.getValue();
                    }
                    updateRegistration(0, state);

                // The texts and remark controller are skipped when 0x10 is the only bit set.
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (state != null) {
                            // read viewModel.state.getValue().getMessage()
                            stateMessage = state.getMessage();
                            // read viewModel.state.getValue().remarkTextController
                            stateRemarkTextController = state.remarkTextController;
                            // read viewModel.state.getValue().getEnsure()
                            stateEnsure = state.getEnsure();
                            // read viewModel.state.getValue().getCancel()
                            stateCancel = state.getCancel();
                        }
                }

                    // isShowRemark is read for every 0x3b bit, including 0x10 from field id 151
                    // notifications.
                    if (state != null) {
                        // read viewModel.state.getValue().isShowRemark()
                        stateIsShowRemark = state.isShowRemark();
                    }
            }
            // The cancel button's visibility comes from a separate read of
            // viewModel.getStateValue(), registered as field 2.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getStateValue()
                        stateValue = viewModel.getStateValue();
                    }
                    updateRegistration(2, stateValue);


                    if (stateValue != null) {
                        // read viewModel.getStateValue().isShowLeftBtn()
                        stateValueIsShowLeftBtn = stateValue.isShowLeftBtn();
                    }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if(stateValueIsShowLeftBtn) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // INVISIBLE keeps the cancel button's space in the layout. Since the flag
                    // defaults to false, the button is also INVISIBLE when there is no state
                    // value.
                    if (stateValueIsShowLeftBtn) {
                        isShowLeftBtnViewVISIBLEViewINVISIBLE = android.view.View.VISIBLE;
                    } else {
                        isShowLeftBtnViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3bL) != 0) {

            // With no state, isShowRemark stays false, and false is what is passed for the remark
            // layout.
            BindingAdapters.bindVisibility(this.remarkLayout, stateIsShowRemark);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            EditTextController.bindController(this.remarkInput, stateRemarkTextController);
            // With no state, all three texts are bound as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, stateCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ensureButton, stateEnsure);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, stateMessage);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.cancelButton.setVisibility(isShowLeftBtnViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listeners are set only on 0x20, since both relays are fixed at construction.
            BindingAdapters.bindViewClick(this.cancelButton, this.cancelClickListener, null);
            BindingAdapters.bindViewClick(this.ensureButton, this.ensureClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // Each branch drops the click when no view model is set; any sourceId other than 1
                // or 2 does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): stateLiveData
        flag 2 (0x4L): stateValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): state.isShowLeftBtn
        flag 5 (0x20L): null
        flag 6 (0x40L): stateValue.isShowLeftBtn ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): stateValue.isShowLeftBtn ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
