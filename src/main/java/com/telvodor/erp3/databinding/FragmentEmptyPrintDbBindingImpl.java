/*
 * Two-way binds an empty-box print view model's LiveData state to a print form. The input number,
 * pack box, print service and print type flow from the state into the views on each rebind. Text
 * typed into the input field flows back into the state through an inverse-binding listener. Clicks
 * and the back press are routed through relays whose ids pick a view-model method. Rebinds follow
 * a dirty-flag cycle: setters and observers set bits, and executeBindings takes and clears them,
 * then re-reads viewModel.state and re-registers slot 0 (state value) and slot 1 (LiveData).
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;

public class FragmentEmptyPrintDbBindingImpl extends FragmentEmptyPrintDbBinding implements BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.main_content_layout, 8);
        sViewsWithIds.put(R.id.iv_pack_box, 9);
        sViewsWithIds.put(R.id.tv_pack_box, 10);
        sViewsWithIds.put(R.id.tv_pack_box_hint, 11);
        sViewsWithIds.put(R.id.iv_print_service, 12);
        sViewsWithIds.put(R.id.tv_print_service, 13);
        sViewsWithIds.put(R.id.tv_print_type_hint, 14);
        sViewsWithIds.put(R.id.iv_print_type, 15);
        sViewsWithIds.put(R.id.print_setting_layout, 16);
        sViewsWithIds.put(R.id.tv_tip_message, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when inputEdit's text changes; executeBindings attaches it once under flag 3.
        // It reads the field as a String and writes it into the current state object with
        // setInputNum. Each link from viewModel to state to value is null-checked, so with any
        // link missing the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.getValue().InputNum
            //         is viewModel.state.getValue().setInputNum((java.lang.String) callbackArg_0)

            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState viewModelStateGetValue = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel viewModel = FragmentEmptyPrintDbBindingImpl.this.viewModel;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> viewModelState = null;
            // viewModel.state.getValue() != null
            boolean viewModelStateGetValueJavaLangObjectNull = false;



            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.state
                viewModelState = viewModel.getState();
                // viewModel.state != null
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    // viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                    // viewModel.state.getValue() != null
                    viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                    if (viewModelStateGetValueJavaLangObjectNull) {




                        // The text is written into the existing state object, not posted as a new
                        // LiveData value; slot 0 observes that object for any change notification
                        // it raises.
                        viewModelStateGetValue.setInputNum(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public FragmentEmptyPrintDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 covers every slot up to 17, the highest index read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEmptyPrintDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, for observer slots 0 and 1. The view arguments must follow
        // the base constructor's order: slot 6 is the confirm button, slot 5 the input, and slots
        // 2, 4 and 3 the pack-box, print-service and print-type texts.
        super(bindingComponent, root, 2
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[6]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Binding tags are cleared on every view this class binds, once mapBindings has located
        // them.
        this.confirmButton.setTag(null);
        this.inputEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.packBoxText.setTag(null);
        this.printServiceText.setTag(null);
        this.printTypeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        mCallback5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        mCallback1 = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        mCallback4 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        mCallback2 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        // The first pass sets flag 3, which wires the listeners and the scaffold once and, through
        // the 0xf mask, also fills all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, so only flag 3 is set; both blocks in
                // executeBindings still run.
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
        // 177 is the id that setViewModel notifies; other ids return false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Setting flag 2 re-reads the whole state chain on the next pass and moves both
            // observer slots to the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to the registration calls: 0 is the state object and 1
        // is the LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel0((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState) object, fieldId);
            case 1 :
                return onChangeViewModelState1((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel0(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState ViewModel, int fieldId) {
        // Only fieldId 0 counts; other property ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState1(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> ViewModelState, int fieldId) {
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
            // Flags are taken and reset under the lock, so a change raised during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatePrintService = null;
        java.lang.String viewModelStatePackBox = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel viewModel = this.viewModel;
        java.lang.String viewModelStateInputNum = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintState viewModelStateGetValue = null;
        java.lang.String viewModelStatePrintType = null;

        // Any of the four bits re-reads viewModel.state and all four strings together.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering a null LiveData clears slot 1, so replacing the view model with null
                // stops updates from the old one.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // Slot 0 is moved to whichever state object the LiveData holds now, so a new
                // emission changes the object being observed.
                updateRegistration(0, viewModelStateGetValue);


                // Without a state value all four strings stay null and are still passed to setText
                // below.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().PrintService
                    viewModelStatePrintService = viewModelStateGetValue.getPrintService();
                    // read viewModel.state.getValue().InputNum
                    viewModelStateInputNum = viewModelStateGetValue.getInputNum();
                    // read viewModel.state.getValue().PrintType
                    viewModelStatePrintType = viewModelStateGetValue.getPrintType();
                    // read viewModel.state.getValue().PackBox
                    viewModelStatePackBox = viewModelStateGetValue.getPackBox();
                }
        }
        // Click listeners, the text watcher and the scaffold are wired only on flag 3, not on each
        // state change.
        if ((dirtyFlags & 0x8L) != 0) {

                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, mCallback5, null);
                // Only the after-change listener is given; the before-change and on-change hooks
                // are null.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditandroidTextAttrChanged);
                // The title comes from a string resource, and the back-press relay is passed as
                // the third argument.
                com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(R.string.title_empty_print_box), mCallback1, null, null, null, null, null, null, null, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.packBoxText, mCallback2, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.printServiceText, mCallback4, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.printTypeText, mCallback3, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // The library's setText skips the update when the text already matches. This stops
                // the round trip from input edit to setInputNum to rebind from writing the same
                // text back into the field.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelStateInputNum);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packBoxText, viewModelStatePackBox);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printServiceText, viewModelStatePrintService);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printTypeText, viewModelStatePrintType);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int index, android.view.View data) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An index without a matching case does nothing; every case skips its call when no view
        // model is set.
        switch(index) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectPackBox();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectPrintType();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.choosePrinter();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrint();
                }
                break;
            }
        }
    }
    /**
     * Returns whatever onClose reports, or false when no view model is set.
     */
    @Override
    public final boolean handleBackPress(int index) {
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel viewModel = this.viewModel;
        // viewModel.onClose()
        boolean viewModelOnClose = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnClose = viewModel.onClose();
        }
        return viewModelOnClose;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
