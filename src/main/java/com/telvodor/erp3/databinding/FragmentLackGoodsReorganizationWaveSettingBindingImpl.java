/*
 * Binds the wave reorganization settings screen to a SettingViewModel: a scaffold with a fixed
 * title, a clickable content layout and a spinner of options. executeBindings observes the view
 * model's state LiveData and passes the options list from the current SettingState to the spinner.
 * It preselects index 0 when pickType is 8 and index 1 otherwise. The title and click listener
 * depend only on bit 0x4 from invalidateAll, while the spinner rebinds on any of 0x1 (state
 * changed), 0x2 (view model set) or 0x4. A spinner selection calls savePickType with its position
 * and a content click calls gotoOrderShowSetting; both are skipped when no view model is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.SettingViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

@SuppressWarnings("unchecked")
public class FragmentLackGoodsReorganizationWaveSettingBindingImpl extends FragmentLackGoodsReorganizationWaveSettingBinding implements com.telvodor.erp3.listeners.ItemSelectRelay.ItemSelectHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }

    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;
    @androidx.annotation.NonNull
    private final android.widget.Spinner zoneSpinner;
    // listeners
    @Nullable
    private final BindingAdapters.ItemSelectedCallback zoneItemSelectListener;
    @Nullable
    private final OnViewClickListener clickListener;

    public FragmentLackGoodsReorganizationWaveSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four views are mapped, in the order root layout, scaffold, content layout and spinner,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLackGoodsReorganizationWaveSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0, for the state LiveData.
        super(bindingComponent, root, 1
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.zoneSpinner = (android.widget.Spinner) bindings[3];
        this.zoneSpinner.setTag(null);


        setRootTag(root);
        // listeners
        this.zoneItemSelectListener = new com.telvodor.erp3.listeners.ItemSelectRelay(this, 2);
        this.clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Bit 0x4 makes the first pass bind the title, the click listener and the spinner.
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0x1 and requests a rebind.
     */
    private boolean dOnStateChanged(androidx.lifecycle.MutableLiveData<SettingViewModel.SettingState> ViewModel_state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return dOnStateChanged((androidx.lifecycle.MutableLiveData<SettingViewModel.SettingState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 177 is the only accepted variable id; others return false and store nothing.
            if (177 == variableId) {
                setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.settingViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 only reaches the spinner binding, since the title and click listener do not
            // depend on the view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps bits set during the pass for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int intEq8 = 0;
        androidx.lifecycle.LiveData<SettingViewModel.SettingState> ViewModelState = null;
        boolean ViewModelStatePickTypeEq8 = false;
        SettingViewModel.SettingState ViewModelStateGetValue = null;
        SettingViewModel kindSelectViewModel = this.settingViewModel;
        int ViewModelStatePickType = 0;
        java.util.List<java.lang.String> ViewModelStateOptions = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (kindSelectViewModel != null) {
                    // read ViewModel.state
                    ViewModelState = kindSelectViewModel.getState();
                }
                // Re-registering slot 0 on every pass tracks the current LiveData, or drops the
                // observer when the view model or its state is null.
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read ViewModel.state.getValue()
                    ViewModelStateGetValue = ViewModelState.getValue();
                }


                // With no state value, options stay null and pickType stays 0.
                if (ViewModelStateGetValue != null) {
                    // read ViewModel.state.getValue().options
                    ViewModelStateOptions = ViewModelStateGetValue.options;
                    // read ViewModel.state.getValue().pickType
                    ViewModelStatePickType = ViewModelStateGetValue.pickType;
                }


                // read ViewModel.state.getValue().pickType == 8
                ViewModelStatePickTypeEq8 = (ViewModelStatePickType) == (8);
            if((dirtyFlags & 0x7L) != 0) {
                // The extra bits record the branch taken in the local flag copy and fall outside
                // the 0x7 and 0x4 tests below.
                if(ViewModelStatePickTypeEq8) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // pickType 8 selects the first option, any other pickType the second
                intEq8 = ((ViewModelStatePickTypeEq8) ? (0) : (1));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, "设置", null, null, null, null, null, null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.contentLayout, clickListener, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Options may be null when there is no state; the preselected index is still 0 or 1 as
            // computed above.
            com.telvodor.erp3.utils.BindingAdapters.bindSpinner(this.zoneSpinner, ViewModelStateOptions, android.R.layout.simple_spinner_dropdown_item, zoneItemSelectListener, intEq8, false, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemSelected(int viewId, int position) {
        SettingViewModel ViewModel = settingViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            // savePickType receives the spinner position, not a pickType value.
            ViewModel.savePickType(position);
        }
    }
    @Override
    public final void onViewClick(int viewId, android.view.View ViewInstance) {
        SettingViewModel ViewModel = settingViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.gotoOrderShowSetting();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment keeps only 0x4, which passes both tests in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
