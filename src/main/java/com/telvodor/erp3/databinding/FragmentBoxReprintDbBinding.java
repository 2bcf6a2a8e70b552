/*
 * Connects the fragment_box_reprint_db layout to a PackBoxReprintViewModel so that the view
 * model's six MutableLiveData<String> values fill four TextViews and two ClearEditView fields.
 * Edits typed into the two edit fields are written back into their LiveData. All pending work is
 * tracked in the mDirtyFlags bitmask: setViewModel, invalidateAll and onFieldChange set bits and
 * request a rebind, and executeBindings takes the bits, re-reads only the affected values and
 * pushes them to the views. Instances come from the static inflate or bind factories; the view
 * model is attached afterwards through setViewModel or setVariable.
 */
package com.telvodor.erp3.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentBoxReprintDbBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts exist, so this stays null and is passed as-is to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to their slots in the bindings array, slots 7 to 21. These views carry
     * no binding expressions and are only exposed as fields; slots 0 to 6 are the tagged views
     * that receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_warehouse, 7);
        sViewsWithIds.put(R.id.tv_text1, 8);
        sViewsWithIds.put(R.id.iv_choose1, 9);
        sViewsWithIds.put(R.id.rl_reference_zone, 10);
        sViewsWithIds.put(R.id.tv_text2, 11);
        sViewsWithIds.put(R.id.iv_choose2, 12);
        sViewsWithIds.put(R.id.rl_box_spec, 13);
        sViewsWithIds.put(R.id.tv_text4, 14);
        sViewsWithIds.put(R.id.iv_choose4, 15);
        sViewsWithIds.put(R.id.rl_print_type, 16);
        sViewsWithIds.put(R.id.tv_text3, 17);
        sViewsWithIds.put(R.id.iv_choose3, 18);
        sViewsWithIds.put(R.id.ll_box_position, 19);
        sViewsWithIds.put(R.id.ll_barcode_input, 20);
        sViewsWithIds.put(R.id.btn_search, 21);
    }

    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView ceBoxPosition;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView edBarcode;
    @NonNull
    public final android.widget.ImageView ivChoose1;
    @NonNull
    public final android.widget.ImageView ivChoose2;
    @NonNull
    public final android.widget.ImageView ivChoose3;
    @NonNull
    public final android.widget.ImageView ivChoose4;
    @NonNull
    public final android.widget.LinearLayout llBarcodeInput;
    @NonNull
    public final android.widget.LinearLayout llBoxPosition;
    /**
     * The bound view model. It stays null until setViewModel runs, and every read path checks for
     * null, so the views show null text until it is set.
     */
    @Nullable
    private com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel mViewModel;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlBoxSpec;
    @NonNull
    public final android.widget.RelativeLayout rlPrintType;
    @NonNull
    public final android.widget.RelativeLayout rlReferenceZone;
    @NonNull
    public final android.widget.RelativeLayout rlWarehouse;
    @NonNull
    public final android.widget.TextView tvPackBox;
    @NonNull
    public final android.widget.TextView tvPrintType;
    @NonNull
    public final android.widget.TextView tvReferenceZone;
    @NonNull
    public final android.widget.TextView tvStockinWarehouse;
    @NonNull
    public final android.widget.TextView tvText1;
    @NonNull
    public final android.widget.TextView tvText2;
    @NonNull
    public final android.widget.TextView tvText3;
    @NonNull
    public final android.widget.TextView tvText4;
    /**
     * Two-way path for ceBoxPosition: when its text changes, the new text is copied into
     * viewModel.inputPositionState. Nothing is written if either the view model or that LiveData
     * is null. This listener is only attached when executeBindings sees flag 0x80.
     */
    private android.databinding.InverseBindingListener ceBoxPositionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputPositionState.getValue()
            //         is viewModel.inputPositionState.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ceBoxPosition);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelInputPositionStateJavaLangObjectNull = false;
            // viewModel
            viewModelInputPositionStateJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputPositionStateJavaLangObjectNull) {



                // viewModel.inputPositionState
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputPositionState = viewModel.getInputPositionState();
                // viewModel.inputPositionState != null
                boolean viewModelInputPositionStateJavaLangObjectNull1 = false;
                // viewModel.inputPositionState
                viewModelInputPositionStateJavaLangObjectNull1 = (viewModelInputPositionState) != (null);
                if (viewModelInputPositionStateJavaLangObjectNull1) {
                    // viewModel.inputPositionState.setValue((java.lang.String) callbackArg_0)
                    viewModelInputPositionState.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as ceBoxPositionandroidTextAttrChanged, but for edBarcode and
     * viewModel.inputGoodsBarcodeState. That change comes back through slot 5 and flag 0x20.
     */
    private android.databinding.InverseBindingListener edBarcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputGoodsBarcodeState.getValue()
            //         is viewModel.inputGoodsBarcodeState.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edBarcode);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelInputGoodsBarcodeStateJavaLangObjectNull = false;
            // viewModel
            viewModelInputGoodsBarcodeStateJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputGoodsBarcodeStateJavaLangObjectNull) {



                // viewModel.inputGoodsBarcodeState
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputGoodsBarcodeState = viewModel.getInputGoodsBarcodeState();
                // viewModel.inputGoodsBarcodeState != null
                boolean viewModelInputGoodsBarcodeStateJavaLangObjectNull1 = false;
                // viewModel.inputGoodsBarcodeState
                viewModelInputGoodsBarcodeStateJavaLangObjectNull1 = (viewModelInputGoodsBarcodeState) != (null);
                if (viewModelInputGoodsBarcodeStateJavaLangObjectNull1) {
                    // viewModel.inputGoodsBarcodeState.setValue((java.lang.String) callbackArg_0)
                    viewModelInputGoodsBarcodeState.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the object counts as having pending bindings even before the
     * constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * Locates all 22 views under root and stores them in the public fields. It then calls
     * invalidateAll so the first executeBindings fills every view and attaches the text watchers.
     */
    public FragmentBoxReprintDbBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 6 is the number of observable slots, matching the registration slots 0 to 5
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // The bindings array has 22 entries, indices 0 to 21. Tagged views land at 0 to 6;
        // sViewsWithIds supplies 7 to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnSearch = (android.widget.Button) bindings[21];
        this.ceBoxPosition = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5];
        // Each view that receives a bound value has its tag cleared once it has been located.
        // Views taken only from sViewsWithIds keep theirs.
        this.ceBoxPosition.setTag(null);
        this.edBarcode = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6];
        this.edBarcode.setTag(null);
        this.ivChoose1 = (android.widget.ImageView) bindings[9];
        this.ivChoose2 = (android.widget.ImageView) bindings[12];
        this.ivChoose3 = (android.widget.ImageView) bindings[18];
        this.ivChoose4 = (android.widget.ImageView) bindings[15];
        this.llBarcodeInput = (android.widget.LinearLayout) bindings[20];
        this.llBoxPosition = (android.widget.LinearLayout) bindings[19];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBoxSpec = (android.widget.RelativeLayout) bindings[13];
        this.rlPrintType = (android.widget.RelativeLayout) bindings[16];
        this.rlReferenceZone = (android.widget.RelativeLayout) bindings[10];
        this.rlWarehouse = (android.widget.RelativeLayout) bindings[7];
        this.tvPackBox = (android.widget.TextView) bindings[3];
        this.tvPackBox.setTag(null);
        this.tvPrintType = (android.widget.TextView) bindings[4];
        this.tvPrintType.setTag(null);
        this.tvReferenceZone = (android.widget.TextView) bindings[2];
        this.tvReferenceZone.setTag(null);
        this.tvStockinWarehouse = (android.widget.TextView) bindings[1];
        this.tvStockinWarehouse.setTag(null);
        this.tvText1 = (android.widget.TextView) bindings[8];
        this.tvText2 = (android.widget.TextView) bindings[11];
        this.tvText3 = (android.widget.TextView) bindings[17];
        this.tvText4 = (android.widget.TextView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, yet every mask in executeBindings includes 0x80. The next pass
     * therefore re-reads all six values and also attaches the text watchers; for example, 0x80 &
     * 0xc1 is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains, including the initial -1 value before the constructor
     * has run invalidateAll.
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
     * Accepts only variable id 32, which is routed to setViewModel. Any other id returns false and
     * leaves the binding untouched. A value that is not a PackBoxReprintViewModel fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and sets flag 0x40. Every value mask contains 0x40, so all six LiveData
     * fields are fetched again and their observers re-registered against the new model. Passing
     * null clears the registrations and sets all six views' text to null.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that property 32 changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration (0 to 5), and each slot maps to one dirty bit, 1 << slot.
     * Returning true means a bit was set and a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStockInWarehouseState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReferenceZoneState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPackBoxState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputPositionState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPrintTypeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInputGoodsBarcodeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the value dirty; any other fieldId is ignored and returns false. The
     * five handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelStockInWarehouseState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStockInWarehouseState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferenceZoneState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReferenceZoneState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackBoxState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPackBoxState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputPositionState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputPositionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintTypeState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrintTypeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputGoodsBarcodeState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputGoodsBarcodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending rebind. Each of the six values has a mask of 0xc0 plus its own bit, so it
     * is refreshed when its LiveData changed, when the view model was replaced, or on a full
     * invalidation. For example, after only packBoxState changes the flags are 0x4; only the 0xc4
     * blocks match, so only tvPackBox is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A change that arrives during this
        // pass then sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStockInWarehouseStateGetValue = null;
        java.lang.String viewModelPackBoxStateGetValue = null;
        java.lang.String viewModelInputPositionStateGetValue = null;
        java.lang.String viewModelReferenceZoneStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStockInWarehouseState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReferenceZoneState = null;
        java.lang.String viewModelPrintTypeStateGetValue = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint.PackBoxReprintViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackBoxState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputPositionState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrintTypeState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputGoodsBarcodeState = null;
        java.lang.String viewModelInputGoodsBarcodeStateGetValue = null;

        // 0xff covers all eight bits, so this skips every read when nothing is dirty. The
        // view-updating checks further down still run, but with zero flags they do nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // If viewModel is null, the LiveData stays null. The registration call below then
                // drops any earlier observer for slot 0, and the text becomes null.
                if (viewModel != null) {
                    // read viewModel.getStockInWarehouseState()
                    viewModelStockInWarehouseState = viewModel.getStockInWarehouseState();
                }
                // Re-points slot 0 at the current LiveData so later changes reach onFieldChange.
                // This must happen before reading the value so the view is shown the same instance
                // that is now observed.
                updateLiveDataRegistration(0, viewModelStockInWarehouseState);

                if (viewModelStockInWarehouseState != null) {
                    // read viewModel.getStockInWarehouseState().getValue()
                    viewModelStockInWarehouseStateGetValue = viewModelStockInWarehouseState.getValue();
                }
            }
            // Slot 1 and bit 0x2, handled the same way as slot 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getReferenceZoneState()
                    viewModelReferenceZoneState = viewModel.getReferenceZoneState();
                }
                updateLiveDataRegistration(1, viewModelReferenceZoneState);

                if (viewModelReferenceZoneState != null) {
                    // read viewModel.getReferenceZoneState().getValue()
                    viewModelReferenceZoneStateGetValue = viewModelReferenceZoneState.getValue();
                }
            }
            // Slot 2 and bit 0x4, handled the same way as slot 0.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPackBoxState()
                    viewModelPackBoxState = viewModel.getPackBoxState();
                }
                updateLiveDataRegistration(2, viewModelPackBoxState);

                if (viewModelPackBoxState != null) {
                    // read viewModel.getPackBoxState().getValue()
                    viewModelPackBoxStateGetValue = viewModelPackBoxState.getValue();
                }
            }
            // Slot 3 and bit 0x8. This is the LiveData that ceBoxPosition also writes back to.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInputPositionState()
                    viewModelInputPositionState = viewModel.getInputPositionState();
                }
                updateLiveDataRegistration(3, viewModelInputPositionState);

                if (viewModelInputPositionState != null) {
                    // read viewModel.getInputPositionState().getValue()
                    viewModelInputPositionStateGetValue = viewModelInputPositionState.getValue();
                }
            }
            // Slot 4 and bit 0x10, handled the same way as slot 0.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPrintTypeState()
                    viewModelPrintTypeState = viewModel.getPrintTypeState();
                }
                updateLiveDataRegistration(4, viewModelPrintTypeState);

                if (viewModelPrintTypeState != null) {
                    // read viewModel.getPrintTypeState().getValue()
                    viewModelPrintTypeStateGetValue = viewModelPrintTypeState.getValue();
                }
            }
            // Slot 5 and bit 0x20. This is the LiveData that edBarcode also writes back to.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInputGoodsBarcodeState()
                    viewModelInputGoodsBarcodeState = viewModel.getInputGoodsBarcodeState();
                }
                updateLiveDataRegistration(5, viewModelInputGoodsBarcodeState);

                if (viewModelInputGoodsBarcodeState != null) {
                    // read viewModel.getInputGoodsBarcodeState().getValue()
                    viewModelInputGoodsBarcodeStateGetValue = viewModelInputGoodsBarcodeState.getValue();
                }
            }
        }
        // These update checks reuse the same masks as the reads above. A view is therefore only
        // written when its value was freshly read in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ceBoxPosition, viewModelInputPositionStateGetValue);
        }
        // Bit 0x80 is only set by invalidateAll, so the watchers are attached on the first pass
        // and again after any later full invalidation. Changes to the view model alone do not
        // re-attach them.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ceBoxPosition, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ceBoxPositionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edBarcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edBarcodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edBarcode, viewModelInputGoodsBarcodeStateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackBox, viewModelPackBoxStateGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrintType, viewModelPrintTypeStateGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferenceZone, viewModelReferenceZoneStateGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStockinWarehouse, viewModelStockInWarehouseStateGetValue);
        }
    }

    /**
     * Inflates the layout through DataBindingUtil with the default component. root and
     * attachToRoot behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout with the given component and create the binding for
     * it.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBoxReprintDbBinding>inflate(inflater, com.telvodor.erp3.R.layout.fragment_box_reprint_db, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default component and no parent.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates and wraps the result through
     * bind.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telvodor.erp3.R.layout.fragment_box_reprint_db, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated view using the default component.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view's tag must equal the layout marker string. Any other tag, including null, throws
     * RuntimeException before a binding is built.
     */
    @NonNull
    public static FragmentBoxReprintDbBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_box_reprint_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBoxReprintDbBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.stockInWarehouseState
        flag 1 (0x2L): viewModel.referenceZoneState
        flag 2 (0x4L): viewModel.packBoxState
        flag 3 (0x8L): viewModel.inputPositionState
        flag 4 (0x10L): viewModel.printTypeState
        flag 5 (0x20L): viewModel.inputGoodsBarcodeState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
