/*
 * Binds the views of the test data-binding layout to a GoodsViewmodel and keeps edtInput and
 * etNewBarcode in two-way step with its edtInputState and edtNewBarcodeState LiveData. The
 * constructor resolves 17 view slots into final fields and calls invalidateAll. setData, or a
 * change in either LiveData, sets bits in mDirtyFlags, and executeBindings then rereads the model,
 * moves its observers and rewrites only the views whose bits are set. Text typed into either edit
 * view travels back through an inverse listener into the matching LiveData, and every path shares
 * mDirtyFlags under the instance lock.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData.GoodsViewmodel;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Covers the unchecked casts of the observed object to MutableLiveData<String> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class FragmentTestDatabindingBinding extends ViewDataBinding {
    /**
     * No included sub-layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2, the root and the two bound edit views, are found by binding tag, and every
        // other view with an id is placed by this table. Slot 16 is the highest, which gives the
        // 17-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.rl_layout, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.rg_choose_way, 7);
        sViewsWithIds.put(R.id.rb_spec_no, 8);
        sViewsWithIds.put(R.id.rb_goods_name, 9);
        sViewsWithIds.put(R.id.rb_goods_no, 10);
        sViewsWithIds.put(R.id.rb_position_way, 11);
        sViewsWithIds.put(R.id.ll_goods_info, 12);
        sViewsWithIds.put(R.id.iv_goods, 13);
        sViewsWithIds.put(R.id.rv_goods_information, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
    }
    // views
    @NonNull
    public final ClearEditView edtInput;
    /**
     * Bound two-way to data.edtNewBarcodeState and filled from slot 2; edtInput, just above, comes
     * from slot 1 and is bound to data.edtInputState.
     */
    @NonNull
    public final ClearEditView etNewBarcode;
    @NonNull
    public final ImageView ivGoods;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llGoodsInfo;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RadioButton rbGoodsName;
    @NonNull
    public final RadioButton rbGoodsNo;
    @NonNull
    public final RadioButton rbPositionWay;
    @NonNull
    public final RadioButton rbSpecNo;
    @NonNull
    public final RadioGroup rgChooseWay;
    @NonNull
    public final RelativeLayout rlLayout;
    /**
     * The layout root, taken from slot 0, distinct from rlLayout at slot 4.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView rvGoodsInformation;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvSearch;
    // variables
    @Nullable
    private GoodsViewmodel mData;
    // listeners
    private android.databinding.InverseBindingListener edtInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when edtInput's text changes and copies it into data.edtInputState. If there is no
        // model, or that LiveData is null, the text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of data.edtInputState
            //         is data.edtInputState.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edtInput);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.edtInputState
            androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtInputState = null;
            // data
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData.GoodsViewmodel data = mData;
            // androidx.lifecycle.MutableLiveData<java.lang.String>
            androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtInputStateAndroidxLifecycleMutableLiveDataJavaLangString = null;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                dataEdtInputState = data.getEdtInputState();
                dataEdtInputStateAndroidxLifecycleMutableLiveDataJavaLangString = dataEdtInputState;

                if ((dataEdtInputStateAndroidxLifecycleMutableLiveDataJavaLangString) != (null)) {
                    // setValue reaches this binding's observer in slot 1, which sets 0x2 and
                    // schedules a pass that writes the same text back. setText skips unchanged
                    // text, so the update does not loop.
                    dataEdtInputStateAndroidxLifecycleMutableLiveDataJavaLangString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etNewBarcodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirror path for etNewBarcode into data.edtNewBarcodeState, which is observed in slot 0.
        @Override
        public void onChange() {
            // Inverse of data.edtNewBarcodeState
            //         is data.edtNewBarcodeState.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etNewBarcode);
            // localize variables for thread safety
            // data.edtNewBarcodeState
            androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtNewBarcodeState = null;
            // androidx.lifecycle.MutableLiveData<java.lang.String>
            androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtNewBarcodeStateAndroidxLifecycleMutableLiveDataJavaLangString = null;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData.GoodsViewmodel data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                dataEdtNewBarcodeState = data.getEdtNewBarcodeState();
                dataEdtNewBarcodeStateAndroidxLifecycleMutableLiveDataJavaLangString = dataEdtNewBarcodeState;

                if ((dataEdtNewBarcodeStateAndroidxLifecycleMutableLiveDataJavaLangString) != (null)) {
                    dataEdtNewBarcodeStateAndroidxLifecycleMutableLiveDataJavaLangString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentTestDatabindingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves observer slots 0 and 1, holding edtNewBarcodeState and edtInputState
        // respectively, the reverse of the order of the listener fields above.
        super(bindingComponent, root, 2);
        // The casts below rely on the layout's view types at each slot; a mismatch throws
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.edtInput = (ClearEditView) bindings[1];
        // Tag cleared after mapBindings used it to find the view.
        this.edtInput.setTag(null);
        this.etNewBarcode = (ClearEditView) bindings[2];
        this.etNewBarcode.setTag(null);
        this.ivGoods = (ImageView) bindings[13];
        this.llBottom = (LinearLayout) bindings[15];
        this.llGoodsInfo = (LinearLayout) bindings[12];
        this.llTop = (LinearLayout) bindings[5];
        this.nestedScrollView = (NestedScrollView) bindings[3];
        this.rbGoodsName = (RadioButton) bindings[9];
        this.rbGoodsNo = (RadioButton) bindings[10];
        this.rbPositionWay = (RadioButton) bindings[11];
        this.rbSpecNo = (RadioButton) bindings[8];
        this.rgChooseWay = (RadioGroup) bindings[7];
        this.rlLayout = (RelativeLayout) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.rvGoodsInformation = (RecyclerView) bindings[14];
        this.tvConfirm = (TextView) bindings[16];
        this.tvSearch = (TextView) bindings[6];
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x8, so the first pass fills both edit views
        // and attaches their watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here and matches both 0xd and 0xe, so a full invalidation
                // rereads both values and reattaches the watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only id accepted; other ids leave the binding unchanged and return false.
        if (6 == variableId) {
            setData((GoodsViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GoodsViewmodel Data) {
        // Stored before flagging, so the scheduled pass sees the new model.
        this.mData = Data;
        synchronized(this) {
            // 0x4 & 0xd and 0x4 & 0xe are both nonzero, so both edit views and both registrations
            // refresh, while 0x4 & 0x8 = 0 keeps the watchers as they are.
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GoodsViewmodel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is edtNewBarcodeState and slot 1 is edtInputState, matching the
        // updateLiveDataRegistration calls; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataEdtNewBarcodeState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataEdtInputState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataEdtNewBarcodeState(androidx.lifecycle.MutableLiveData<java.lang.String> DataEdtNewBarcodeState, int fieldId) {
        // Only field 0 counts as a value change, and true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 falls under 0xd only, so just etNewBarcode is rewritten.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataEdtInputState(androidx.lifecycle.MutableLiveData<java.lang.String> DataEdtInputState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 falls under 0xe only, so just edtInput is rewritten.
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
            // Reading and zeroing in one locked step keeps changes that land mid-pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.edtInputState.getValue()
        java.lang.String dataEdtInputStateGetValue = null;
        // data.edtInputState
        androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtInputState = null;
        // data.edtNewBarcodeState
        androidx.lifecycle.MutableLiveData<java.lang.String> dataEdtNewBarcodeState = null;
        // data
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData.GoodsViewmodel data = mData;
        // data.edtNewBarcodeState.getValue()
        java.lang.String dataEdtNewBarcodeStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd holds flags 0x1, 0x4 and 0x8, the cases where edtNewBarcodeState may have
            // changed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.edtNewBarcodeState
                    dataEdtNewBarcodeState = data.getEdtNewBarcodeState();
                }
                // Moves slot 0's observer to the current LiveData, or drops it when that is null,
                // so an old model's barcode state no longer triggers rebinds.
                updateLiveDataRegistration(0, dataEdtNewBarcodeState);

                if (dataEdtNewBarcodeState != null) {
                    // read data.edtNewBarcodeState.getValue()
                    dataEdtNewBarcodeStateGetValue = dataEdtNewBarcodeState.getValue();
                }
            }
            // 0xe holds 0x2, 0x4 and 0x8, the cases affecting edtInputState.
            if ((dirtyFlags & 0xeL) != 0) {
                if (data != null) {
                    // read data.edtInputState
                    dataEdtInputState = data.getEdtInputState();
                }
                // Same re-registration for slot 1.
                updateLiveDataRegistration(1, dataEdtInputState);

                if (dataEdtInputState != null) {
                    // read data.edtInputState.getValue()
                    dataEdtInputStateGetValue = dataEdtInputState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets null text when there is no model or no LiveData.
            TextViewBindingAdapter.setText(this.edtInput, dataEdtInputStateGetValue);
        }
        // The watchers are attached only on full invalidation, each with only the inverse listener
        // set.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edtInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewBarcode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNewBarcodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written after the watchers on a full pass, using the value read above.
            TextViewBindingAdapter.setText(this.etNewBarcode, dataEdtNewBarcodeStateGetValue);
        }
    }

    @NonNull
    public static FragmentTestDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent and returns DataBindingUtil's binding for this layout.
        return DataBindingUtil.<FragmentTestDatabindingBinding>inflate(inflater, R.layout.fragment_test_databinding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTestDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_test_databinding, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTestDatabindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestDatabindingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view without this layout's root tag, including a root whose tag an earlier
        // bind already cleared.
        if (!"layout/fragment_test_databinding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestDatabindingBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.edtNewBarcodeState
        flag 1 (0x2L): data.edtInputState
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
