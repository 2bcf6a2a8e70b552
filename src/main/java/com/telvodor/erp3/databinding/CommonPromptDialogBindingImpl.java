/*
 * Binds a prompt dialog layout to a view model whose state LiveData holds a CommonPromptState with
 * a title, a message, an optional icon, an optional input field and two button captions. Changes
 * arrive as bits in mDirtyFlags, set by setViewModel, by the observer on the LiveData (slot 1) and
 * by the observer on the state object (slot 0). executeBindings takes and clears those bits,
 * re-reads the whole state and pushes it into the views. Data also flows back: typed text goes
 * into the state's inputInfo, the buttons call onClickCancel or onClickEnsure, and a string from
 * the scaffold listener goes to scanBarcode.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState;
import com.telvodor.erp3.utils.RouteUtils;

/**
 * Passes itself to every relay it creates; the relay source ids (1 scaffold, 2 cancel, 3 ensure)
 * are the values onViewClick switches on.
 */
public class CommonPromptDialogBindingImpl extends CommonPromptDialogBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout messageLayout;
    @NonNull
    private final ImageView iconImage;
    @Nullable
    private final RouteUtils.ScanListener scaffoldListener;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoHideXClearEditView inputEdit;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton cancelButton;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener cancelClickListener;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton ensureButton;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener ensureClickListener;
    /**
     * Write-back half of the input binding: each text change copies the field's text into the
     * state's inputInfo. Every link from viewModel to the LiveData to its value is null-checked,
     * so text typed while any of them is null stays only in the view.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.inputInfo
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    CommonPromptState viewModelStateValue = (CommonPromptState) viewModelState.getValue();
                    if (viewModelStateValue != null) {
                        viewModelStateValue.setInputInfo(((java.lang.String) (inputText)));
                    }
                }
            }
        }
    };
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces them with 0x8; every read and write after that happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public CommonPromptDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped into indices 0 to 8; index 5, the prompt text, goes to the base
        // class and the others become the private fields below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommonPromptDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the state value and 1 for the state LiveData, the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageLayout = (android.widget.LinearLayout) bindings[3];
        this.messageLayout.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.inputEdit = (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[6];
        this.inputEdit.setTag(null);
        this.cancelButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[7];
        this.cancelButton.setTag(null);
        this.ensureButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8];
        this.ensureButton.setTag(null);
        this.promptText.setTag(null);
        setRootTag(root);
        // listeners
        this.ensureClickListener = new ViewClickRelay(this, 3);
        this.scaffoldListener = new StringRelay(this, 1);
        this.cancelClickListener = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x8 alone suffices because it lies inside the 0xf
                // mask, so the next pass re-attaches the one-time listeners and re-reads the whole
                // state.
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
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel ViewModel) {
        // Storing and flagging 0x4 is enough; the next executeBindings reads viewModel.state again
        // and moves both observers to the new LiveData and its value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return marks the binding dirty and leads to a rebind; the slot ids are those used
        // by updateRegistration(0, …) and updateLiveDataRegistration(1, …).
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState State, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Only whole-object notifications count; a change reported with a specific property id
            // returns false and leaves the dialog as it is.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptState> ViewModelState, int fieldId) {
        // A new LiveData emission sets 0x2 so the next pass re-reads the value and moves slot 0
        // onto it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step: bits set while the views are being updated
            // stay in mDirtyFlags and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateMessage = null;
        java.lang.String viewModelStateInputInfo = null;
        java.lang.String viewModelStateTitle = null;
        java.lang.String viewModelStateHintText = null;
        android.graphics.drawable.Drawable viewModelStateIconUrl = null;
        boolean viewModelStateIsInputNum = false;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        int promptGravity = 0;
        LiveData viewModelState = null;
        CommonPromptState viewModelStateValue = null;
        java.lang.String viewModelStateCancel = null;
        int inputType = 0;
        boolean messageVisible = false;
        boolean titleVisible = false;
        java.lang.String viewModelStateEnsure = null;
        boolean viewModelStateShowInput = false;
        boolean viewModelStateShowIcon = false;

        // 0xf covers all four input bits, so any change re-reads the full state; there is no
        // per-field update.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Called even with a null state, which drops the observer on any previous LiveData;
            // registering before reading the value means a later state replacement sets 0x2.
            updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = (CommonPromptState) viewModelState.getValue();
                }
            // Observes the current state object in slot 0 so its whole-object change notifications
            // set 0x1; a null value just removes the old registration.
            updateRegistration(0, viewModelStateValue);


                // With a null value every string stays null and every flag false, so this pass
                // hides the title, message area, icon and input, sets input type 1 and centres the
                // prompt text.
                if (viewModelStateValue != null) {
                    // read viewModel.state.isShowInput
                    viewModelStateShowInput = viewModelStateValue.isShowInput();
                    // read viewModel.state.ensure
                    viewModelStateEnsure = viewModelStateValue.getEnsure();
                    // read viewModel.state.iconUrl
                    viewModelStateIconUrl = viewModelStateValue.getIconUrl();
                    // read viewModel.state.hintText
                    viewModelStateHintText = viewModelStateValue.getHintText();
                    // read viewModel.state.showIcon
                    viewModelStateShowIcon = viewModelStateValue.isShowIcon();
                    // read viewModel.state.title
                    viewModelStateTitle = viewModelStateValue.getTitle();
                    // read viewModel.state.inputInfo
                    viewModelStateInputInfo = viewModelStateValue.getInputInfo();
                    // read viewModel.state.message
                    viewModelStateMessage = viewModelStateValue.getMessage();
                    // read viewModel.state.isInputNum
                    viewModelStateIsInputNum = viewModelStateValue.isInputNum();
                    // read viewModel.state.cancel
                    viewModelStateCancel = viewModelStateValue.getCancel();
                }

            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateIsInputNum) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateShowIcon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // 2: number input, 1: text input
                inputType = ((viewModelStateIsInputNum) ? (2) : (1));
                // TextUtils.isEmpty treats null and "" alike: either hides messageLayout, while a
                // single space keeps it visible; the title works the same way.
                messageVisible = !TextUtils.isEmpty(viewModelStateMessage);
                titleVisible = !TextUtils.isEmpty(viewModelStateTitle);
                // 3: left gravity, 17: center gravity
                promptGravity = ((viewModelStateShowIcon) ? (3) : (17));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, this.scaffoldListener);
            // Attaches inputListener as the text-attribute change callback, so each edit of
            // inputEdit writes back to the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, this.cancelClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.ensureButton, this.ensureClickListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStateTitle);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.titleText, titleVisible);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.messageLayout, messageVisible);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelStateIconUrl);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.iconImage, viewModelStateShowIcon);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.inputEdit, viewModelStateShowInput);
            this.inputEdit.setHint(viewModelStateHintText);
            // The adapter's setText leaves the field untouched when the text is unchanged, so the
            // value written back by inputListener does not start another edit cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelStateInputInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelStateCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ensureButton, viewModelStateEnsure);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptText, viewModelStateMessage);
            this.promptText.setGravity(promptGravity);
        if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
            this.inputEdit.setInputType(inputType);
        }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String param) {
        // sourceId is ignored since the scaffold relay is the only string relay; the string is
        // forwarded unchanged, and dropped when no view model is set.
        com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.scanBarcode(param);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {


        // Any other id does nothing, and each case does nothing while mViewModel is null.
        switch(sourceId) {
            case 2: {
                com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {
                com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
    /* flag mapping
        0x1L: viewModel.state value
        0x2L: viewModel.state
        0x4L: viewModel
        0x8L: bindings set only once
        0x10L / 0x20L: viewModel.state.showIcon false / true
        0x40L / 0x80L: viewModel.state.isInputNum false / true
    flag mapping end*/
}
