/*
 * Binds a scrolling form layout to a PackBoxPrintViewModel. Five String LiveData values feed four
 * TextViews and the barcode edit field, and text typed into the barcode field is pushed back into
 * the view model's input barcode LiveData. Each pending change is recorded as a bit in
 * mDirtyFlags: setViewModel, the LiveData change callbacks and invalidateAll set bits and request
 * a rebind. executeBindings later takes and clears the mask, re-reads only the affected LiveData
 * and writes only the affected views. Instances come from the static inflate/bind factories, which
 * check the root view's layout tag.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print.PackBoxPrintViewModel;

public class FragmentPackBoxDbBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the bindings array. Slots 6 to 19 are views that are only
     * looked up by id; slots 0 to 5 (the root, the four value TextViews and the barcode field) are
     * found through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the indexes read back in the constructor, or the casts
        // there would pick the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_warehouse, 6);
        sViewsWithIds.put(R.id.tv_text1, 7);
        sViewsWithIds.put(R.id.iv_choose1, 8);
        sViewsWithIds.put(R.id.rl_reference_zone, 9);
        sViewsWithIds.put(R.id.tv_text2, 10);
        sViewsWithIds.put(R.id.iv_choose2, 11);
        sViewsWithIds.put(R.id.rl_box_spec, 12);
        sViewsWithIds.put(R.id.tv_text4, 13);
        sViewsWithIds.put(R.id.iv_choose4, 14);
        sViewsWithIds.put(R.id.rl_print_type, 15);
        sViewsWithIds.put(R.id.tv_text3, 16);
        sViewsWithIds.put(R.id.iv_choose3, 17);
        sViewsWithIds.put(R.id.ll_barcode_input, 18);
        sViewsWithIds.put(R.id.btn_search, 19);
    }
    // views
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView edtBarcode;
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
    /**
     * The root view at slot 0; it is kept private because callers reach it through getRoot().
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;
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
    // variables
    @Nullable
    private PackBoxPrintViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener edtBarcodeTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher installed in executeBindings on each edit of edtBarcode. It
        // reads mViewModel at call time, so it follows a view model set later.
        @Override
        public void onChange() {
            // Pushes the edited barcode text back into viewModel.getInputBarcodeState()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edtBarcode);
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print.PackBoxPrintViewModel viewModel = mViewModel;
            // viewModel.getInputBarcodeState()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputBarcodeState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If there is no view model, or getInputBarcodeState() returns null, the typed text is
            // dropped without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelInputBarcodeState = viewModel.getInputBarcodeState();

                if (viewModelInputBarcodeState != null) {
                    // Setting the LiveData fires onFieldChange with local id 3, which marks 0x8
                    // and schedules a rebind that writes the same text back into edtBarcode.
                    viewModelInputBarcodeState.setValue((String) callbackArg_0);
                }
            }
        }
    };

    /**
     * The 5 passed to super reserves one observer slot per LiveData, matching local field ids 0 to
     * 4 in onFieldChange and updateLiveDataRegistration.
     */
    public FragmentPackBoxDbBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        // The array has 20 slots because the highest index used is 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnSearch = (android.widget.Button) bindings[19];
        this.edtBarcode = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5];
        // Views bound by expression had a layout tag that mapBindings used to find them; the tag
        // is cleared once the reference is held.
        this.edtBarcode.setTag(null);
        this.ivChoose1 = (android.widget.ImageView) bindings[8];
        this.ivChoose2 = (android.widget.ImageView) bindings[11];
        this.ivChoose3 = (android.widget.ImageView) bindings[17];
        this.ivChoose4 = (android.widget.ImageView) bindings[14];
        this.llBarcodeInput = (android.widget.LinearLayout) bindings[18];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rlBoxSpec = (android.widget.RelativeLayout) bindings[12];
        this.rlPrintType = (android.widget.RelativeLayout) bindings[15];
        this.rlReferenceZone = (android.widget.RelativeLayout) bindings[9];
        this.rlWarehouse = (android.widget.RelativeLayout) bindings[6];
        this.tvPackBox = (android.widget.TextView) bindings[3];
        this.tvPackBox.setTag(null);
        this.tvPrintType = (android.widget.TextView) bindings[4];
        this.tvPrintType.setTag(null);
        this.tvReferenceZone = (android.widget.TextView) bindings[2];
        this.tvReferenceZone.setTag(null);
        this.tvStockinWarehouse = (android.widget.TextView) bindings[1];
        this.tvStockinWarehouse.setTag(null);
        this.tvText1 = (android.widget.TextView) bindings[7];
        this.tvText2 = (android.widget.TextView) bindings[10];
        this.tvText3 = (android.widget.TextView) bindings[16];
        this.tvText4 = (android.widget.TextView) bindings[13];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Schedules the first full binding pass, which also installs the barcode text watcher.
        invalidateAll();
    }

    /**
     * Sets only the 0x40 bit, yet every per-field mask below includes 0x40. So 0x40 alone
     * refreshes all five values and reinstalls the text watcher, and overwriting any pending bits
     * loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. This layout has no included child bindings to ask as well.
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
     * Variable id 32 is the only one this layout accepts; any other id returns false and is
     * ignored. A value that is not a PackBoxPrintViewModel makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((PackBoxPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every per-field mask (0x61, 0x62, 0x64, 0x68, 0x70). A new view model,
     * or null, therefore re-reads all five LiveData and moves each observer off the old view
     * model's LiveData. It does not reinstall the text watcher, which needs 0x40.
     */
    public void setViewModel(@Nullable PackBoxPrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public PackBoxPrintViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0 to 4). Returning true makes
     * the base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStockInWarehouseState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPackBoxState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReferencesZoneState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputBarcodeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPrintTypeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the LiveData value-changed notification; any other field id is ignored. Bit 0x1
     * feeds the stock-in warehouse text through mask 0x61.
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
    /**
     * Bit 0x2 feeds tvPackBox through mask 0x62.
     */
    private boolean onChangeViewModelPackBoxState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPackBoxState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds tvReferenceZone through mask 0x64.
     */
    private boolean onChangeViewModelReferencesZoneState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReferencesZoneState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds edtBarcode through mask 0x68. This is also reached after each edit via the
     * inverse listener.
     */
    private boolean onChangeViewModelInputBarcodeState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputBarcodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds tvPrintType through mask 0x70.
     */
    private boolean onChangeViewModelPrintTypeState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrintTypeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits and gets its own rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPackBoxStateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputBarcodeState = null;
        java.lang.String viewModelStockInWarehouseStateGet = null;
        java.lang.String viewModelInputBarcodeStateGet = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_pack_box_print.PackBoxPrintViewModel viewModel = mViewModel;
        java.lang.String viewModelPrintTypeStateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStockInWarehouseState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackBoxState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReferencesZoneState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrintTypeState = null;
        java.lang.String viewModelReferencesZoneStateGet = null;

        // 0x7f covers flags 0 to 6, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is this field's bit 0x1 plus the view model bit 0x20 and the full-refresh bit
            // 0x40. A change to only packBoxState (0x2) gives 0x2 & 0x61 == 0, so this block is
            // skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null view model the LiveData stays null and the displayed text
                    // becomes null.
                    if (viewModel != null) {
                        // read viewModel.getStockInWarehouseState()
                        viewModelStockInWarehouseState = viewModel.getStockInWarehouseState();
                    }
                    // Runs even when the LiveData is null, so the observer on a previous view
                    // model's LiveData is removed rather than left active.
                    updateLiveDataRegistration(0, viewModelStockInWarehouseState);


                    if (viewModelStockInWarehouseState != null) {
                        // read viewModel.getStockInWarehouseState().getValue()
                        viewModelStockInWarehouseStateGet = viewModelStockInWarehouseState.getValue();
                    }
            }
            // 0x62 = packBoxState bit 0x2 | 0x20 | 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPackBoxState()
                        viewModelPackBoxState = viewModel.getPackBoxState();
                    }
                    updateLiveDataRegistration(1, viewModelPackBoxState);


                    if (viewModelPackBoxState != null) {
                        // read viewModel.getPackBoxState().getValue()
                        viewModelPackBoxStateGet = viewModelPackBoxState.getValue();
                    }
            }
            // 0x64 = referencesZoneState bit 0x4 | 0x20 | 0x40.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReferencesZoneState()
                        viewModelReferencesZoneState = viewModel.getReferencesZoneState();
                    }
                    updateLiveDataRegistration(2, viewModelReferencesZoneState);


                    if (viewModelReferencesZoneState != null) {
                        // read viewModel.getReferencesZoneState().getValue()
                        viewModelReferencesZoneStateGet = viewModelReferencesZoneState.getValue();
                    }
            }
            // 0x68 = inputBarcodeState bit 0x8 | 0x20 | 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInputBarcodeState()
                        viewModelInputBarcodeState = viewModel.getInputBarcodeState();
                    }
                    updateLiveDataRegistration(3, viewModelInputBarcodeState);


                    if (viewModelInputBarcodeState != null) {
                        // read viewModel.getInputBarcodeState().getValue()
                        viewModelInputBarcodeStateGet = viewModelInputBarcodeState.getValue();
                    }
            }
            // 0x70 = printTypeState bit 0x10 | 0x20 | 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrintTypeState()
                        viewModelPrintTypeState = viewModel.getPrintTypeState();
                    }
                    updateLiveDataRegistration(4, viewModelPrintTypeState);


                    if (viewModelPrintTypeState != null) {
                        // read viewModel.getPrintTypeState().getValue()
                        viewModelPrintTypeStateGet = viewModelPrintTypeState.getValue();
                    }
            }
        }
        // Uses the same mask as the read block, so the value written here was just read in this
        // pass.
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtBarcode, viewModelInputBarcodeStateGet);
        }
        // Only a full invalidation (0x40) installs the watcher, and the constructor does that, so
        // it is set once per binding rather than on each view model change.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBarcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBarcodeTextAttrChanged);
        }
        // Each view write uses the same mask as its read block above, so a view is only written
        // when its value was just read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackBox, viewModelPackBoxStateGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrintType, viewModelPrintTypeStateGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferenceZone, viewModelReferencesZoneStateGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStockinWarehouse, viewModelStockInWarehouseStateGet);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument form lets a caller supply its own.
     */
    @NonNull
    public static FragmentPackBoxDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding, attaching to root when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentPackBoxDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPackBoxDbBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pack_box_db, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPackBoxDbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then goes through bind, so the root's layout tag is checked.
     */
    @NonNull
    public static FragmentPackBoxDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_pack_box_db, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPackBoxDbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag this layout's binding expects. A view from another layout, or
     * one whose tag was changed, throws a RuntimeException instead of being bound.
     */
    @NonNull
    public static FragmentPackBoxDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pack_box_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPackBoxDbBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stockInWarehouseState
        flag 1 (0x2L): viewModel.packBoxState
        flag 2 (0x4L): viewModel.referencesZoneState
        flag 3 (0x8L): viewModel.inputBarcodeState
        flag 4 (0x10L): viewModel.printTypeState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
