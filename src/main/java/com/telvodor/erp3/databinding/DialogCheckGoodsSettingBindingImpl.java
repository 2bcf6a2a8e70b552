/*
 * Connects a check-goods settings dialog to its view model in both directions. On each rebind it
 * reads the view model's state LiveData, then the state object that LiveData holds. Five flags
 * from that state go into four check boxes: four set checked states and one sets whether checkBox2
 * is clickable. User input comes back through relay objects, each tagged with a fixed source id,
 * and onCheckChanged and onClick dispatch on that id. Bits in mDirtyFlags record what changed: 0x1
 * the state object, 0x2 the state LiveData, 0x4 the view model, and 0x8 a full invalidation.
 * executeBindings takes and clears these bits under a lock.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class DialogCheckGoodsSettingBindingImpl extends DialogCheckGoodsSettingBinding implements CheckedChangeRelay.CheckedChangeHandler, ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Lists views that have ids but no binding expressions and gives each a slot in the
        // bindings array, here slots 9 to 16. The bound views take slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 9);
        sViewsWithIds.put(R.id.cancelButton, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.checkBox1Text, 12);
        sViewsWithIds.put(R.id.checkBox2Text, 13);
        sViewsWithIds.put(R.id.checkBox4Text, 14);
        sViewsWithIds.put(R.id.checkBox3Text, 15);
        sViewsWithIds.put(R.id.checkBox5Text, 16);
    }

    public DialogCheckGoodsSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array that mapBindings fills, covering slots 0 through
        // 16. A new view in the layout needs this count and the slot table changed together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludedLayouts, sViewsWithIds));
    }

    private DialogCheckGoodsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 watches the state object and slot 1
        // the state LiveData, the same ids used by updateRegistration and onFieldChange. Each cast
        // must match the view type at that array slot, or construction throws ClassCastException.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (android.view.View) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCheckedListener4 = new CheckedChangeRelay(this, 4);
        mClickListener8 = new ClickRelay(this, 8);
        mClickListener6 = new ClickRelay(this, 6);
        mCheckedListener2 = new CheckedChangeRelay(this, 2);
        mClickListener7 = new ClickRelay(this, 7);
        mCheckedListener5 = new CheckedChangeRelay(this, 5);
        mClickListener1 = new ClickRelay(this, 1);
        mCheckedListener3 = new CheckedChangeRelay(this, 3);
        // Sets only the 0x8 bit, so the first bind pass both attaches the listeners and reads the
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough because 0x8 lies inside the 0xf mask as well, so both
                // branches of executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 177. Any other id returns false, telling the caller the
        // variable is not part of this layout. A null value is accepted and detaches the view
        // model.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The 0x4 bit falls inside the 0xf mask, so the next pass re-reads the new model's
            // state and moves both observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the state object and 1 is the LiveData.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState State, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the state as dirty. Any other id returns false and causes no
            // rebind.
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingState> State, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them under one lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold whenever the view model, its LiveData or the held value is null. All
        // four boxes then end up unchecked, and checkBox2 ends up not clickable.
        CheckGoodsSettingState viewModelStateGetValue = null;
        boolean viewModelStateIsCheckStockOut = false;
        LiveData viewModelState = null;
        boolean viewModelStateIsLoginStaff = false;
        boolean viewModelStateIsChangePrintMode = false;
        boolean viewModelStateIsChangePackageSet = false;
        CheckGoodsSettingViewModel viewModel = this.viewModel;
        boolean viewModelStateIsRegistPackage = false;

        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registration runs even with null, which stops observing any earlier LiveData.
                // The LiveData is registered before its value is read, so the value comes from the
                // source now being observed.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (CheckGoodsSettingState) viewModelState.getValue();
                }
                // Observing the state object itself means a change reported by that object,
                // without a new LiveData value, still reaches onStateChanged and refreshes the
                // boxes.
                updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().isLoginStaff()
                    viewModelStateIsLoginStaff = viewModelStateGetValue.isLoginStaff();
                    // read viewModel.state.getValue().isCheckStockOut()
                    viewModelStateIsCheckStockOut = viewModelStateGetValue.isCheckStockOut();
                    // read viewModel.state.getValue().isChangePrintMode()
                    viewModelStateIsChangePrintMode = viewModelStateGetValue.isChangePrintMode();
                    // read viewModel.state.getValue().isChangePackageSet()
                    viewModelStateIsChangePackageSet = viewModelStateGetValue.isChangePackageSet();
                    // read viewModel.state.getValue().isRegistPackage()
                    viewModelStateIsRegistPackage = viewModelStateGetValue.isRegistPackage();
                }
        }
        // Runs only on full invalidation. The relays are final, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(mClickListener7);
            this.cancelButton.setOnClickListener(mClickListener8);
            // Check box to source id: checkBox1 uses 5 (print mode), checkBox2 uses 4 (register
            // package), checkBox3 uses 3 (stock out), and checkBox4 uses 2 (login staff).
            BindingAdapters.bindCheckBoxChange(this.checkBox1, mCheckedListener5);
            BindingAdapters.bindCheckBoxChange(this.checkBox2, mCheckedListener4);
            BindingAdapters.bindCheckBoxChange(this.checkBox3, mCheckedListener3);
            BindingAdapters.bindCheckBoxChange(this.checkBox4, mCheckedListener2);
            this.titleText.setOnClickListener(mClickListener6);
            this.imageView.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox1, viewModelStateIsChangePrintMode);
            // checkBox2 takes its clickable flag from isChangePackageSet and its checked flag from
            // isRegistPackage. It can therefore show a checked value the user cannot toggle.
            this.checkBox2.setClickable(viewModelStateIsChangePackageSet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, viewModelStateIsRegistPackage);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, viewModelStateIsCheckStockOut);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox4, viewModelStateIsLoginStaff);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCheckChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reads the field once into a local, so the null check and the later call use the same
        // reference.
        CheckGoodsSettingViewModel viewModel = this.viewModel;

        switch(sourceId) {
            // Sources 2 and 3 go through view-model methods. Sources 4 and 5 write directly into
            // the state object the LiveData currently holds, without posting a new value. Each
            // case silently does nothing if the view model, the LiveData or the value is null.
            case 2: {
                if ((viewModel != null)) {
                    viewModel.updateLoginStaff(callbackArg_1);
                }
                break;
            }
            case 3: {
                if ((viewModel != null)) {
                    viewModel.updateCheckStockOut(callbackArg_1);
                }
                break;
            }
            case 4: {
                if ((viewModel != null)) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        CheckGoodsSettingState viewModelStateValue = (CheckGoodsSettingState) viewModelState.getValue();
                        if ((viewModelStateValue != null)) {
                            viewModelStateValue.setRegistPackage(callbackArg_1);
                        }
                    }
                }
                break;
            }
            case 5: {
                if ((viewModel != null)) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        CheckGoodsSettingState viewModelStateValue = (CheckGoodsSettingState) viewModelState.getValue();
                        if ((viewModelStateValue != null)) {
                            viewModelStateValue.setChangePrintMode(callbackArg_1);
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        CheckGoodsSettingViewModel viewModel = this.viewModel;

        // All four click sources call the same viewModel.onClick with the clicked view. The view
        // model must therefore tell the image, title and two buttons apart by the view it
        // receives. Unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                if ((viewModel != null)) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if ((viewModel != null)) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if ((viewModel != null)) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                if ((viewModel != null)) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedListener4;
    @Nullable
    private final View.OnClickListener mClickListener8;
    @Nullable
    private final View.OnClickListener mClickListener6;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedListener2;
    @Nullable
    private final View.OnClickListener mClickListener7;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedListener5;
    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedListener3;
}
