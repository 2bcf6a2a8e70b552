/*
 * Binds an edit dialog's layout to a view model whose state LiveData holds an EditDialogState.
 * executeBindings copies the state's title, hint, input text, button labels and select flag into
 * the views. Clicks, radio changes and scans go back to the view model through relays, each tagged
 * with a source id (1 scan, 2 radio, 3 cancel, 4 ensure) that the handler methods switch on.
 * setViewModel, invalidateAll and change notifications from the LiveData or the state object set
 * bits in mDirtyFlags and request a rebind. executeBindings then consumes those bits.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.RadioCheckRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialogState;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialogViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogEditBindingImpl extends DialogEditBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler, RadioCheckRelay.RadioCheckHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the mapBindings array for views found by id rather than by binding
     * tag; filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 state object changed, 2 state LiveData changed, 4 view model replaced, 8 full
     * rebind. Starts at -1, but the constructor's invalidateAll resets it to 8 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final Button ensureButton;
    /**
     * Relays are built once in the constructor and reused across rebinds; each forwards to this
     * object's handler with its own source id.
     */
    @Nullable
    private final OnViewClickListener ensureClickListener;
    @Nullable
    private final OnViewClickListener cancelClickListener;
    @Nullable
    private final RouteUtils.ScanListener scanListener;
    @Nullable
    private final RadioGroup.OnCheckedChangeListener radioCheckedListener;

    public DialogEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: tagged views at 0–5 and the three radio buttons at 6–8
        // through sViewsWithIds. The private constructor casts by these positions, so they must
        // stay aligned with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slot 0 for the EditDialogState and slot 1 for its
        // LiveData, matching the registrations in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 2, (AutoHideXClearEditView) bindings[3], (RadioButton) bindings[6], (RadioButton) bindings[8], (RadioButton) bindings[7], (RadioGroup) bindings[2]);
        this.editView.setTag(null);
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.ensureButton = (Button) bindings[5];
        this.ensureButton.setTag(null);
        this.radioGroup.setTag(null);
        this.setRootTag(root);
        this.ensureClickListener = new ViewClickRelay(this, 4);
        this.cancelClickListener = new ViewClickRelay(this, 3);
        this.scanListener = new StringRelay(this, 1);
        this.radioCheckedListener = new RadioCheckRelay(this, 2);
        // Schedules the first pass with the full-rebind bit, so the listeners are wired even
        // before a view model is set.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a notification arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        String hint = null;
        EditTextController editTextController = null;
        String ensure = null;
        String title = null;
        boolean showSelect = false;
        String inputContent = null;
        String cancel = null;
        // Mask 15 covers all four bits, so any dirty reason re-reads every state field. Example:
        // after setViewModel only bit 4 is set, and 4 & 15 = 4 refreshes all texts.
        long stateDirty = dirtyFlags & 15L;
        if (stateDirty != 0L) {
            LiveData state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }

            // Re-registering on each pass moves the observer to the current model's LiveData, or
            // drops it when state is null.
            this.updateLiveDataRegistration(1, state);
            EditDialogState value = null;
            if (state != null) {
                value = (EditDialogState) state.getValue();
            }

            // Observing the state object itself lets its notifications raise bit 1 without a new
            // LiveData value.
            this.updateRegistration(0, value);
            // With no view model, state or value, the locals keep their defaults: texts and hint
            // are bound as null and showSelect as false.
            if (value != null) {
                hint = value.getHint();
                editTextController = value.getEditTextController();
                ensure = value.getEnsure();
                title = value.getTitle();
                showSelect = value.isShowSelect();
                inputContent = value.getInputContent();
                cancel = value.getCancel();
            }
        }

        if (stateDirty != 0L) {
            EditTextController.bindController(this.editView, editTextController);
            TextViewBindingAdapter.setText(this.editView, inputContent);
            this.editView.setHint(hint);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.cancelButton, cancel);
            TextViewBindingAdapter.setText(this.ensureButton, ensure);
            BindingAdapters.bindVisibility(this.radioGroup, showSelect);
        }

        // Listeners are only attached on a full rebind
        if ((dirtyFlags & 8L) != 0L) {
            // Only the scan listener is given to the scaffold, with every other setting null;
            // scans then arrive in onRouteChanged.
            Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, this.scanListener);
            BindingAdapters.bindViewClick(this.cancelButton, this.cancelClickListener, null);
            BindingAdapters.bindViewClick(this.ensureButton, this.ensureClickListener, null);
            BindingAdapters.bindRadioGroupChange(this.radioGroup, this.radioCheckedListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 alone satisfies every mask tested in
            // executeBindings.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        EditDialogViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(barcode);
        }

    }

    @Override
    public final void onRadioChanged(int sourceId, RadioGroup group, int checkedId) {
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }

        LiveData state = viewModel.getState();
        if (state == null) {
            return;
        }

        EditDialogState value = (EditDialogState) state.getValue();
        if (value != null) {
            value.setSelectInfo(checkedId);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onDialogStateChanged((EditDialogState) object, fieldId);
            case 1:
                return this.onLiveDataChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLiveDataChanged(MutableLiveData<EditDialogState> state, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty; any other id returns false.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onDialogStateChanged(EditDialogState state, int fieldId) {
        // Only fieldId 0 sets bit 1; other property ids from the state are ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        EditDialogViewModel viewModel;
        if (sourceId != 3) {
            if (sourceId == 4) {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickEnsure();
                }
            }
        } else {
            viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onClickCancel();
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 177 is accepted, by handing it to setViewModel; any other id reports
        // false.
        if (177 == variableId) {
            this.setViewModel((EditDialogViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable EditDialogViewModel viewModel) {
        // The model is stored before bit 4 is raised so the scheduled pass reads it;
        // notifyPropertyChanged uses the same id 177 as setVariable.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(177);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Places the three radio buttons, found by view id, into slots 6, 7 and 8 of the
        // mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297535, 6);
        sViewsWithIds.put(2131297567, 7);
        sViewsWithIds.put(2131297566, 8);
    }
}
