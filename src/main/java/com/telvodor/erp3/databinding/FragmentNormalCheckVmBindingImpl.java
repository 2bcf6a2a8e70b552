/*
 * Binds a goods-check fragment layout to a NormalCheckViewModel. Fifteen LiveData values set the
 * text, visibility and enabled state of its views. Three edit fields write user input back into
 * LiveData, and clicks are relayed by numeric id into view-model calls. Pending work is held in
 * the 64-bit mask mDirtyFlags: bits 0x1 to 0x4000 match LiveData local ids 0 to 14, 0x8000 marks a
 * new view model and 0x10000 a full rebind. onFieldChange and setViewModel set bits, and
 * executeBindings takes and clears the mask under the lock, re-registers each dirty LiveData and
 * updates only the views whose masks match.
 */
package com.telvodor.erp3.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

/**
 * Implements both relay handler interfaces, so each ViewClickRelay and ClickRelay built in the
 * constructor calls back into this object with its own source id. The view fields used here, such
 * as etBarcode and llTip, are handed to the superclass from the bindings array and read back
 * through it.
 */
public class FragmentNormalCheckVmBindingImpl extends FragmentNormalCheckVmBinding implements ClickRelay.ClickHandler, ViewClickRelay.ViewClickHandler {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only the views of
     * this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each key with a fixed slot in the bindings array, 31 to 37. mapBindings fills those
     * slots from views found under root, and the private constructor then casts them and passes
     * them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131297842, 31);
        sViewsWithIds.put(2131296949, 32);
        sViewsWithIds.put(2131297838, 33);
        sViewsWithIds.put(2131297651, 34);
        sViewsWithIds.put(2131297732, 35);
        sViewsWithIds.put(2131296939, 36);
        sViewsWithIds.put(2131298485, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views with no superclass field are kept as mboundViewN, N being their slot in bindings.
     * mboundView17 receives firstColoredText and mboundView18 receives secondColoredText.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Shown or hidden through bindVisibility by the boxed specifyBatch value, which is null when
     * the view model or its LiveData is missing.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback8;
    /**
     * This is the only ClickRelay and is bound to btnFinish, which is why onClick never looks at
     * its source id.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    /**
     * Each ViewClickRelay field carries the source id given to it in the constructor, and
     * onViewClick turns that id into one view-model call.
     */
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener targetNoCheckEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes user edits of etBarcode into viewModel.targetNoLive. With no view
        // model or a null LiveData, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.targetNoLive.value
            //         is viewModel.targetNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBarcode);
            // localize variables for thread safety
            // viewModel.targetNoLive
            androidx.lifecycle.MutableLiveData<java.lang.String> targetNoLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.targetNoLive != null
            boolean viewModelTargetNoLiveJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
            // viewModel.targetNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelTargetNoLiveSetValue_callbackArg_0 = callbackArg_0;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                targetNoLive = viewModel.getTargetNoLive();

                viewModelTargetNoLiveJavaLangObjectNull = (targetNoLive) != (null);
                if (viewModelTargetNoLiveJavaLangObjectNull) {




                    // setValue notifies this binding's observer for local id 13, which sets bit
                    // 0x2000, so the next rebind pushes the same value back into etBarcode.
                    targetNoLive.setValue(((java.lang.String) (viewModelTargetNoLiveSetValue_callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to etPackage only in executeBindings' full-rebind block (bit 0x10000), like the
     * other two inverse listeners; until then edits are not written anywhere.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes user edits of etPackage into viewModel.sourceNoLive. It is dropped when
        // the view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.sourceNoLive
            //         is viewModel.sourceNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackage);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sourceNoLive != null
            boolean viewModelSourceNoLiveJavaLangObjectNull = false;
            // viewModel.sourceNoLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceNoLive = null;
            // viewModel.sourceNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelSourceNoLiveSetValueCallbackArg_0 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSourceNoLive = viewModel.getSourceNoLive();

                viewModelSourceNoLiveJavaLangObjectNull = (viewModelSourceNoLive) != (null);
                if (viewModelSourceNoLiveJavaLangObjectNull) {




                    viewModelSourceNoLiveSetValueCallbackArg_0 = ((java.lang.String)(callbackArg_0));
                    // The observer on local id 7 then sets bit 0x80, and the next rebind writes
                    // sourceNoLive back into etPackage.
                    viewModelSourceNoLive.setValue(viewModelSourceNoLiveSetValueCallbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with the etTable text write guarded by mask 0x18008, so etTable both shows scanNoLive
     * and feeds it.
     */
    private androidx.databinding.InverseBindingListener reasonClearEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Despite its name, this listener reads etTable and writes viewModel.scanNoLive. It
        // is dropped when the view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.scanNoLive
            //         is viewModel.scanNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTable);
            // localize variables for thread safety
            // viewModel.scanNoLive != null
            boolean viewModelScanNoLiveJavaLangObjectNull = false;
            // viewModel.scanNoLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScanNoLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
            // viewModel.scanNoLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String viewModelScanNoLiveSetValueCallbackArg_0 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelScanNoLive = viewModel.getScanNoLive();

                viewModelScanNoLiveJavaLangObjectNull = (viewModelScanNoLive) != (null);
                if (viewModelScanNoLiveJavaLangObjectNull) {




                    viewModelScanNoLiveSetValueCallbackArg_0 = ((java.lang.String)(callbackArg_0));
                    // The observer on local id 3 then sets bit 0x8, and the next rebind writes
                    // scanNoLive back into etTable.
                    viewModelScanNoLive.setValue(viewModelScanNoLiveSetValueCallbackArg_0);
                }
            }
        }
    };
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root once into a 38-slot array, slots 0 to 37, then the private
     * constructor casts those slots into typed view fields.
     */
    public FragmentNormalCheckVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentNormalCheckVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the count of observed local fields, matching LiveData ids 0 to 14 used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 15
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[30]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[27]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[12]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.Spinner) bindings[33]
            , (com.telvodor.erp3.ui.widget.CustomSpinner) bindings[31]
            , (com.telvodor.erp3.ui.widget.CustomSpinner) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            );
        // Each mapped view's tag is reset to null once the view is held in a field, so the tags
        // used for lookup are not left on the views.
        this.btnFinish.setTag(null);
        this.etBarcode.setTag(null);
        this.etPackage.setTag(null);
        this.etTable.setTag(null);
        this.expandImageView.setTag(null);
        this.collapseImageView.setTag(null);
        this.pickerImageView.setTag(null);
        this.sortDescImageView.setTag(null);
        this.sortAscImageView.setTag(null);
        this.llBarcode.setTag(null);
        this.operatorLayout.setTag(null);
        this.llPacker.setTag(null);
        this.llPicker.setTag(null);
        this.llPackage.setTag(null);
        this.llTable.setTag(null);
        this.llTip.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.stepLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.displayItemRecyclerView.setTag(null);
        this.spPicker.setTag(null);
        this.buyerMessageTextView.setTag(null);
        this.tvFinish.setTag(null);
        this.pickCountTextView.setTag(null);
        this.checkCountTextView.setTag(null);
        this.sortTextView.setTag(null);
        this.sellerRemarkTextView.setTag(null);
        this.tvTip.setTag(null);
        // Links the root view to this binding so that a later lookup from root returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickRelay(this, 8);
        mCallback9 = new ClickRelay(this, 9);
        mCallback6 = new ViewClickRelay(this, 6);
        mCallback7 = new ViewClickRelay(this, 7);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new ViewClickRelay(this, 2);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback3 = new ViewClickRelay(this, 3);
        // Runs last, after every field and relay exists, so the first executeBindings sees bit
        // 0x10000, attaches listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. Bit 0x10000 is part of every
                // section mask in executeBindings, so this one bit makes every section run.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains. executeBindings zeroes the mask, so this is false after
            // a rebind until a LiveData change, setViewModel or invalidateAll sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged, and a value of another type under 177 fails the
        // cast with ClassCastException.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel ViewModel) {
        // The reference is stored before bit 0x8000 is set. That bit is in every section mask, so
        // the next rebind re-reads and re-registers all fifteen LiveData of the new view model,
        // and a null view model drops every registration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, 0 to 14, and each handler
        // sets bit 1 << id. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetRegisterPacker((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel.CheckState>) object, fieldId);
            case 2 :
                return onChangeViewModelGetCheckNoticeLive((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 3 :
                return onChangeViewModelGetScanNoLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGetRegisterPackage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGetPickCountLive((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 6 :
                return onChangeViewModelGetSortDesc((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelGetSourceNoLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelGetRegisterTable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelGetSpecifyBatchLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelGetCheckCountLive((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 11 :
                return onChangeViewModelGetStepLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelGetRegisterPicker((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelGetTargetNoLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelGetRegisterOperator((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetRegisterPacker(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetRegisterPacker, int fieldId) {
        // A LiveData emission reports fieldId 0 for a whole-value change, and only that is acted
        // on. Every handler below follows the same pattern with the next bit, 0x2 up to 0x4000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel.CheckState> ViewModelGetState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetCheckNoticeLive(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelGetCheckNoticeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetScanNoLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetScanNoLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRegisterPackage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetRegisterPackage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetPickCountLive(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelGetPickCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetSortDesc(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetSortDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetSourceNoLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetSourceNoLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRegisterTable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetRegisterTable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetSpecifyBatchLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetSpecifyBatchLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetCheckCountLive(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelGetCheckCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetStepLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetStepLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRegisterPicker(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetRegisterPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetTargetNoLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetTargetNoLive, int fieldId) {
        // Example of the id-to-bit rule: targetNoLive is local id 13, and 1 << 13 is 0x2000, the
        // bit tested by the etBarcode mask 0x1a000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRegisterOperator(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetRegisterOperator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Each case first reads mViewModel and ignores the click when it is null. Ids 5, 6 and 7
        // all run the same toggleSort call, so both sort icons and the sort label act alike.
        switch(sourceId) {
            // Relay id 8 is bound to tvFinish and calls onSubmitOrder, which is a different call
            // from btnFinish's onSubmitClick.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSubmitOrder();
                }
                break;
            }
            // Relay id 1 is bound to expandImageView.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.markNeedRefresh();
                }
                break;
            }
            // Relay id 2 is bound to collapseImageView.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clearNeedRefresh();
                }
                break;
            }
            // Relay id 3 is bound to llPicker.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.loadPickers();
                }
                break;
            }
            // Relay id 4 is bound to llPacker.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectPacker();
                }
                break;
            }
            // Relay id 5 is bound to sortDescImageView.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleSort();
                }
                break;
            }
            // Relay id 6 is bound to sortAscImageView.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleSort();
                }
                break;
            }
            // Relay id 7 is bound to sortTextView.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleSort();
                }
                break;
            }
        }
    }
    /**
     * Reached only from btnFinish through ClickRelay id 9, so sourceId is not checked. With no
     * view model the click does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSubmitClick();
        }
    }

    /**
     * Applies pending updates in two phases. The first computes a value for each dirty LiveData
     * and re-registers it against the current view model. The second writes only the changed
     * values into views. High bits added during the pass record which way a boolean went, and of
     * these only 0x400000000, meaning display items are present, is tested again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means bits set by observers while this pass runs stay
        // in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section of the pass uses the same view model even if setViewModel
        // runs meanwhile.
        NormalCheckViewModel viewModel = mViewModel;
        String buyerMessage;
        String targetNoValue;
        String sourceNoValue;
        SpannableString checkNoticeValue;
        int registerPackageVisibility;
        String scanNoValue;
        int sortDescVisibility;
        int sortAscVisibility;
        int registerOperatorVisibility;
        boolean registerPicker;
        int registerPickerVisibility;
        int registerPackerVisibility;
        String sellerRemark;
        List<String> displayItems;
        boolean buyerMessageNull;
        int expandVisibility;
        int registerTableVisibility;
        SpannableString checkCountValue;
        boolean hasTradeDetail;
        boolean sellerRemarkNull;
        int detailVisibility;
        SpannableString pickCountValue;
        String sortText;
        NormalCheckViewModel.CheckState state;
        int emptyTradeVisibility;
        boolean hasDisplayItems;
        Boolean specifyBatch;
        int stepVisibility;
        String firstColoredText;
        int firstColoredEnd;
        int sellerRemarkVisibility;
        int buyerMessageVisibility;
        String secondColoredText;
        int secondColoredEnd;
        // 0x1ffff covers bits 0 to 16: the fifteen LiveData bits, the view-model bit and the
        // full-rebind bit. If none is set, every value takes its default in the else branch.
        if ((0x1ffffL & dirtyFlags) != 0L) {
            // 0x18001 is the full-rebind bit 0x10000 plus the view-model bit 0x8000 plus
            // registerPacker's bit 0x1. Each section below builds its mask from its own bit in the
            // same way.
            long registerPackerDirty = dirtyFlags & 0x18001L;
            if (registerPackerDirty != 0L) {
                LiveData<Boolean> registerPackerLive = null;
                if (viewModel != null) {
                    registerPackerLive = viewModel.getRegisterPacker();
                }
                // Registering a null LiveData drops the observer held for local id 0, so a removed
                // view model stops causing rebinds.
                updateLiveDataRegistration(0, registerPackerLive);
                // safeUnbox turns a null Boolean into false, so a missing value hides llPacker.
                boolean registerPackerValue = ViewDataBinding.safeUnbox(registerPackerLive != null ? registerPackerLive.getValue() : null);
                if (registerPackerDirty != 0L) {
                    dirtyFlags |= registerPackerValue ? 0x40000L : 0x20000L;
                }
                registerPackerVisibility = registerPackerValue ? View.VISIBLE : View.GONE;
            } else {
                registerPackerVisibility = 0;
            }
            long stateDirty = dirtyFlags & 0x18002L;
            if (stateDirty != 0L) {
                LiveData<NormalCheckViewModel.CheckState> stateLive = null;
                if (viewModel != null) {
                    stateLive = viewModel.getState();
                }
                // With no view model, state is null and the branch below falls back to empty texts
                // and false flags.
                updateLiveDataRegistration(1, stateLive);
                if (stateLive != null) {
                    state = stateLive.getValue();
                } else {
                    state = null;
                }
                boolean detailShown;
                boolean showBuyerMessage;
                boolean showSellerRemark;
                TradeDetailInfo tradeDetail;
                // All CheckState fields are copied into locals together. A null state gives null
                // texts, null displayItems, false flags and no trade detail.
                if (state != null) {
                    firstColoredText = state.firstColoredText;
                    sellerRemark = state.sellerRemark;
                    displayItems = state.displayItems;
                    showSellerRemark = state.showSellerRemark;
                    secondColoredText = state.secondColoredText;
                    showBuyerMessage = state.showBuyerMessage;
                    detailShown = state.detailVisible;
                    tradeDetail = state.tradeDetail;
                    buyerMessage = state.buyerMessage;
                } else {
                    detailShown = false;
                    buyerMessage = null;
                    tradeDetail = null;
                    firstColoredText = null;
                    showSellerRemark = false;
                    secondColoredText = null;
                    showBuyerMessage = false;
                    sellerRemark = null;
                    displayItems = null;
                }
                if (stateDirty != 0L) {
                    dirtyFlags |= showSellerRemark ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= showBuyerMessage ? 0x400000000000L : 0x200000000000L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= detailShown ? 0x100000L : 0x80000L;
                }
                // This is the end index for the first colored span, made length minus 1 by the
                // decrement further down. For example, a 6-character text gives 5, and a null text
                // gives 0 and then -1.
                if (firstColoredText != null) {
                    firstColoredEnd = firstColoredText.length();
                } else {
                    firstColoredEnd = 0;
                }
                sellerRemarkNull = sellerRemark == null;
                sellerRemarkVisibility = showSellerRemark ? View.VISIBLE : View.GONE;
                buyerMessageVisibility = showBuyerMessage ? View.VISIBLE : View.GONE;
                detailVisibility = detailShown ? View.VISIBLE : View.GONE;
                // detailHidden drives expandImageView while detailShown drives collapseImageView
                // and detailLayout, so exactly one of the two icons is visible.
                boolean detailHidden = !detailShown;
                // noTradeDetail shows llBarcode and hasTradeDetail shows llTip, so these two views
                // swap when a trade detail arrives.
                boolean noTradeDetail = tradeDetail == null;
                hasTradeDetail = tradeDetail != null;
                buyerMessageNull = buyerMessage == null;
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= sellerRemarkNull ? 0x40000000000L : 0x20000000000L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= detailHidden ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= noTradeDetail ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= buyerMessageNull ? 0x100000000L : 0x80000000L;
                }
                // A null list counts as 0 items, so hasDisplayItems is false and the item list
                // stays hidden.
                int displayItemCount = displayItems != null ? displayItems.size() : 0;
                if (secondColoredText != null) {
                    secondColoredEnd = secondColoredText.length();
                } else {
                    secondColoredEnd = 0;
                }
                firstColoredEnd--;
                expandVisibility = detailHidden ? View.VISIBLE : View.GONE;
                emptyTradeVisibility = noTradeDetail ? View.VISIBLE : View.GONE;
                hasDisplayItems = displayItemCount > 0;
                // Same end rule for the second text: for example, length 4 gives 3.
                secondColoredEnd--;
                // Bit 0x400000000 records hasDisplayItems for the showDisplayItems test that
                // follows this section.
                if ((dirtyFlags & 0x18002L) != 0L) {
                    if (hasDisplayItems) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                // The state is not dirty. These defaults are never written to views, since every
                // state-driven write is guarded by the same 0x18002 test.
                expandVisibility = 0;
                buyerMessage = null;
                state = null;
                hasTradeDetail = false;
                firstColoredText = null;
                firstColoredEnd = 0;
                sellerRemarkNull = false;
                sellerRemarkVisibility = 0;
                secondColoredText = null;
                buyerMessageVisibility = 0;
                sellerRemark = null;
                displayItems = null;
                detailVisibility = 0;
                emptyTradeVisibility = 0;
                buyerMessageNull = false;
                hasDisplayItems = false;
                secondColoredEnd = 0;
            }
            // The SpannableString goes to tvTip unchanged. A null view model or value gives null
            // text.
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData<SpannableString> checkNoticeLive = null;
                if (viewModel != null) {
                    checkNoticeLive = viewModel.getCheckNoticeLive();
                }
                updateLiveDataRegistration(2, checkNoticeLive);
                checkNoticeValue = checkNoticeLive != null ? checkNoticeLive.getValue() : null;
            } else {
                checkNoticeValue = null;
            }
            // Feeds etTable, and reasonClearEditTextandroidTextAttrChanged carries edits the other
            // way.
            if ((dirtyFlags & 0x18008L) != 0L) {
                LiveData<String> scanNoLive = null;
                if (viewModel != null) {
                    scanNoLive = viewModel.getScanNoLive();
                }
                updateLiveDataRegistration(3, scanNoLive);
                scanNoValue = scanNoLive != null ? scanNoLive.getValue() : null;
            } else {
                scanNoValue = null;
            }
            // registerPackage controls only llPackage, shown when true and gone when false or
            // null.
            long registerPackageDirty = dirtyFlags & 0x18010L;
            if (registerPackageDirty != 0L) {
                LiveData<Boolean> registerPackageLive = null;
                if (viewModel != null) {
                    registerPackageLive = viewModel.getRegisterPackage();
                }
                updateLiveDataRegistration(4, registerPackageLive);
                boolean registerPackageValue = ViewDataBinding.safeUnbox(registerPackageLive != null ? registerPackageLive.getValue() : null);
                if (registerPackageDirty != 0L) {
                    dirtyFlags |= registerPackageValue ? 0x40000000L : 0x20000000L;
                }
                registerPackageVisibility = registerPackageValue ? View.VISIBLE : View.GONE;
            } else {
                registerPackageVisibility = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData<SpannableString> pickCountLive = null;
                if (viewModel != null) {
                    pickCountLive = viewModel.getPickCountLive();
                }
                updateLiveDataRegistration(5, pickCountLive);
                pickCountValue = pickCountLive != null ? pickCountLive.getValue() : null;
            } else {
                pickCountValue = null;
            }
            // One boolean drives three outputs: sortDescImageView is shown when true,
            // sortAscImageView when false, and the sort label text follows the same choice.
            long sortDescDirty = dirtyFlags & 0x18040L;
            if (sortDescDirty != 0L) {
                LiveData<Boolean> sortDescLive = null;
                if (viewModel != null) {
                    sortDescLive = viewModel.getSortDesc();
                }
                updateLiveDataRegistration(6, sortDescLive);
                boolean sortDescValue = ViewDataBinding.safeUnbox(sortDescLive != null ? sortDescLive.getValue() : null);
                if (sortDescDirty != 0L) {
                    if (sortDescValue) {
                        dirtyFlags |= 0x1000000L | 0x4000000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x800000L | 0x2000000L | 0x8000000L;
                    }
                }
                sortDescVisibility = sortDescValue ? View.VISIBLE : View.GONE;
                // getString picks one of two string resources by direction. A null sortDesc counts
                // as false, which gives the second resource and the ascending icon.
                sortText = sortTextView.getResources().getString(sortDescValue ? 2131820854 : 2131820855);
                sortAscVisibility = sortDescValue ? View.GONE : View.VISIBLE;
            } else {
                sortText = null;
                sortAscVisibility = 0;
                sortDescVisibility = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                LiveData<String> sourceNoLive = null;
                if (viewModel != null) {
                    sourceNoLive = viewModel.getSourceNoLive();
                }
                updateLiveDataRegistration(7, sourceNoLive);
                sourceNoValue = sourceNoLive != null ? sourceNoLive.getValue() : null;
            } else {
                sourceNoValue = null;
            }
            // registerTable controls only llTable; null counts as false and hides it.
            long registerTableDirty = dirtyFlags & 0x18100L;
            if (registerTableDirty != 0L) {
                LiveData<Boolean> registerTableLive = null;
                if (viewModel != null) {
                    registerTableLive = viewModel.getRegisterTable();
                }
                updateLiveDataRegistration(8, registerTableLive);
                boolean registerTableValue = ViewDataBinding.safeUnbox(registerTableLive != null ? registerTableLive.getValue() : null);
                if (registerTableDirty != 0L) {
                    dirtyFlags |= registerTableValue ? 0x100000000000L : 0x80000000000L;
                }
                registerTableVisibility = registerTableValue ? View.VISIBLE : View.GONE;
            } else {
                registerTableVisibility = 0;
            }
            // Kept boxed, so a null value is passed on to bindVisibility for mboundView20 instead
            // of being turned into false here.
            if ((dirtyFlags & 0x18200L) != 0L) {
                LiveData<Boolean> specifyBatchLive = null;
                if (viewModel != null) {
                    specifyBatchLive = viewModel.getSpecifyBatchLive();
                }
                updateLiveDataRegistration(9, specifyBatchLive);
                specifyBatch = specifyBatchLive != null ? specifyBatchLive.getValue() : null;
            } else {
                specifyBatch = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData<SpannableString> checkCountLive = null;
                if (viewModel != null) {
                    checkCountLive = viewModel.getCheckCountLive();
                }
                updateLiveDataRegistration(10, checkCountLive);
                checkCountValue = checkCountLive != null ? checkCountLive.getValue() : null;
            } else {
                checkCountValue = null;
            }
            // The Integer is used as the visibility itself, so stepLive must hold View.VISIBLE,
            // INVISIBLE or GONE. A null value unboxes to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData<Integer> stepLive = null;
                if (viewModel != null) {
                    stepLive = viewModel.getStepLive();
                }
                updateLiveDataRegistration(11, stepLive);
                stepVisibility = ViewDataBinding.safeUnbox(stepLive != null ? stepLive.getValue() : null);
            } else {
                stepVisibility = 0;
            }
            // registerPicker is kept both as a boolean, for spPicker.setEnabled, and as a
            // visibility for pickerImageView.
            long registerPickerDirty = dirtyFlags & 0x19000L;
            if (registerPickerDirty != 0L) {
                LiveData<Boolean> registerPickerLive = null;
                if (viewModel != null) {
                    registerPickerLive = viewModel.getRegisterPicker();
                }
                updateLiveDataRegistration(12, registerPickerLive);
                registerPicker = ViewDataBinding.safeUnbox(registerPickerLive != null ? registerPickerLive.getValue() : null);
                if (registerPickerDirty != 0L) {
                    dirtyFlags |= registerPicker ? 0x1000000000000L : 0x800000000000L;
                }
                registerPickerVisibility = registerPicker ? View.VISIBLE : View.GONE;
            } else {
                registerPicker = false;
                registerPickerVisibility = 0;
            }
            // 0x1a000 is 0x10000 plus 0x8000 plus 0x2000, the targetNoLive bit for local id 13.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                LiveData<String> targetNoLive = null;
                if (viewModel != null) {
                    targetNoLive = viewModel.getTargetNoLive();
                }
                updateLiveDataRegistration(13, targetNoLive);
                targetNoValue = targetNoLive != null ? targetNoLive.getValue() : null;
            } else {
                targetNoValue = null;
            }
            // 0x1c000 is 0x10000 plus 0x8000 plus 0x4000, the registerOperator bit for local id
            // 14.
            long registerOperatorDirty = dirtyFlags & 0x1c000L;
            if (registerOperatorDirty != 0L) {
                LiveData<Boolean> registerOperatorLive = null;
                if (viewModel != null) {
                    registerOperatorLive = viewModel.getRegisterOperator();
                }
                updateLiveDataRegistration(14, registerOperatorLive);
                boolean registerOperatorValue = ViewDataBinding.safeUnbox(registerOperatorLive != null ? registerOperatorLive.getValue() : null);
                if (registerOperatorDirty != 0L) {
                    dirtyFlags |= registerOperatorValue ? 0x1000000000L : 0x800000000L;
                }
                registerOperatorVisibility = registerOperatorValue ? View.VISIBLE : View.GONE;
            } else {
                registerOperatorVisibility = 0;
            }
        } else {
            // Nothing in bits 0 to 16 is dirty, so only defaults are set. No view write below
            // runs, and showDisplayItems is forced false because stateChanged is 0.
            sourceNoValue = null;
            targetNoValue = null;
            scanNoValue = null;
            expandVisibility = 0;
            emptyTradeVisibility = 0;
            buyerMessageVisibility = 0;
            sellerRemarkVisibility = 0;
            firstColoredText = null;
            state = null;
            secondColoredText = null;
            firstColoredEnd = 0;
            detailVisibility = 0;
            secondColoredEnd = 0;
            checkNoticeValue = null;
            checkCountValue = null;
            pickCountValue = null;
            stepVisibility = 0;
            hasTradeDetail = false;
            specifyBatch = null;
            registerTableVisibility = 0;
            sellerRemarkNull = false;
            buyerMessage = null;
            registerPackageVisibility = 0;
            registerPackerVisibility = 0;
            sortText = null;
            sellerRemark = null;
            buyerMessageNull = false;
            hasDisplayItems = false;
            displayItems = null;
            sortAscVisibility = 0;
            registerPicker = false;
            registerPickerVisibility = 0;
            sortDescVisibility = 0;
            registerOperatorVisibility = 0;
        }
        // Reused for the texts built below and for every state-driven view write.
        long stateChanged = dirtyFlags & 0x18002L;
        String buyerMessageText;
        String sellerRemarkText;
        if (stateChanged != 0L) {
            // A null remark or message is replaced by an empty string, so the view shows the fixed
            // label alone instead of the word null that string concatenation would add.
            String sellerRemarkOrEmpty = sellerRemarkNull ? "" : sellerRemark;
            // For example, a null buyerMessage yields just the label, and a message "x" yields the
            // label followed by "x".
            buyerMessageText = "\u4e70\u5bb6\u7559\u8a00\uff1a" + (buyerMessageNull ? "" : buyerMessage);
            sellerRemarkText = "\u5ba2\u670d\u5907\u6ce8\uff1a" + sellerRemarkOrEmpty;
        } else {
            sellerRemarkText = null;
            buyerMessageText = null;
        }
        // the item list is only shown when the state asks for it and it has entries
        boolean showDisplayItems = (dirtyFlags & 0x400000000L) != 0L && state != null ? state.showDisplayItems : false;
        // Forced false when the state section did not run or the list is empty, so
        // state.showDisplayItems alone can never show an empty list.
        if (stateChanged == 0L || !hasDisplayItems) {
            showDisplayItems = false;
        }
        // Full rebind only. Click relays, text watchers and detail dialogs are attached here once,
        // since none of them depends on LiveData values.
        if ((dirtyFlags & 0x10000L) != 0L) {
            this.btnFinish.setOnClickListener(mCallback9);
            // Only the after-change hook is set, as an InverseBindingListener; the three
            // TextWatcher callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBarcode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, targetNoCheckEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTable, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonClearEditTextandroidTextAttrChanged);
            // Relay ids pair with views here: 1 expand, 2 collapse, 5 sort descending, 6 sort
            // ascending, 4 packer, 3 picker, 8 tvFinish and 7 sort label.
            BindingAdapters.bindViewClick(this.expandImageView, mCallback1, null);
            BindingAdapters.bindViewClick(this.collapseImageView, mCallback2, null);
            BindingAdapters.bindViewClick(this.sortDescImageView, mCallback5, null);
            BindingAdapters.bindViewClick(this.sortAscImageView, mCallback6, null);
            BindingAdapters.bindViewClick(this.llPacker, mCallback4, null);
            BindingAdapters.bindViewClick(this.llPicker, mCallback3, null);
            // Both message views, buyerMessageTextView and sellerRemarkTextView, get
            // bindTextViewDetailDialog with the same flag, true.
            BindingAdapters.bindTextViewDetailDialog(this.buyerMessageTextView, true);
            BindingAdapters.bindViewClick(this.tvFinish, mCallback8, null);
            BindingAdapters.bindViewClick(this.sortTextView, mCallback7, null);
            BindingAdapters.bindTextViewDetailDialog(this.sellerRemarkTextView, true);
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text already matches, so
        // a value that came from the user's own typing does not echo back and repeat the two-way
        // loop.
        if ((dirtyFlags & 0x1a000L) != 0L) {
            TextViewBindingAdapter.setText(this.etBarcode, targetNoValue);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            TextViewBindingAdapter.setText(this.etPackage, sourceNoValue);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            TextViewBindingAdapter.setText(this.etTable, scanNoValue);
        }
        // All writes that depend on state run together, so views such as the expand and collapse
        // icons or llBarcode and llTip never show values from different states.
        if (stateChanged != 0L) {
            this.expandImageView.setVisibility(expandVisibility);
            this.collapseImageView.setVisibility(detailVisibility);
            this.llBarcode.setVisibility(emptyTradeVisibility);
            BindingAdapters.bindVisibility(this.llTip, hasTradeDetail);
            // colors the text from index 2 up to its last character
            BindingAdapters.bindSpannableText(this.mboundView17, firstColoredText, 2, firstColoredEnd, 2131099814);
            // Same span rule as the line above, with a second color resource and secondColoredEnd.
            BindingAdapters.bindSpannableText(this.mboundView18, secondColoredText, 2, secondColoredEnd, 2131099945);
            this.detailLayout.setVisibility(detailVisibility);
            // Visibility is set in the same pass as the adapter's list, so a null or empty
            // displayItems list is hidden when it is handed over.
            BindingAdapters.bindVisibility(this.displayItemRecyclerView, showDisplayItems);
            UniversalBindingAdapter.recyclerViewAdapter(this.displayItemRecyclerView, 2131493364, displayItems, null, null, null, null, null, null, null, 0,
                    0, 0);
            TextViewBindingAdapter.setText(this.buyerMessageTextView, buyerMessageText);
            this.buyerMessageTextView.setVisibility(buyerMessageVisibility);
            TextViewBindingAdapter.setText(this.sellerRemarkTextView, sellerRemarkText);
            this.sellerRemarkTextView.setVisibility(sellerRemarkVisibility);
        }
        // pickerImageView visibility and spPicker's enabled state both follow registerPicker, and
        // a null value hides the icon and disables the spinner.
        if ((dirtyFlags & 0x19000L) != 0L) {
            this.pickerImageView.setVisibility(registerPickerVisibility);
            this.spPicker.setEnabled(registerPicker);
        }
        // The two sort icons get opposite visibilities from one value, so exactly one of them
        // shows.
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.sortDescImageView.setVisibility(sortDescVisibility);
            this.sortAscImageView.setVisibility(sortAscVisibility);
            TextViewBindingAdapter.setText(this.sortTextView, sortText);
        }
        // operatorLayout follows registerOperator, and null counts as hidden.
        if ((0x1c000L & dirtyFlags) != 0L) {
            this.operatorLayout.setVisibility(registerOperatorVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.llPacker.setVisibility(registerPackerVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            this.llPackage.setVisibility(registerPackageVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.llTable.setVisibility(registerTableVisibility);
        }
        // mboundView20 takes the boxed specifyBatch value, which may be null.
        if ((0x18200L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibility(this.mboundView20, specifyBatch);
        }
        // stepLayout takes the raw integer from stepLive as its visibility.
        if ((0x18800L & dirtyFlags) != 0L) {
            this.stepLayout.setVisibility(stepVisibility);
        }
        // pickCountTextView takes the SpannableString as is, or null when it is missing.
        if ((dirtyFlags & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(this.pickCountTextView, pickCountValue);
        }
        if ((0x18400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.checkCountTextView, checkCountValue);
        }
        // tvTip shows the check notice, or null text with no view model.
        if ((dirtyFlags & 0x18004L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTip, checkNoticeValue);
        }
    }
}
