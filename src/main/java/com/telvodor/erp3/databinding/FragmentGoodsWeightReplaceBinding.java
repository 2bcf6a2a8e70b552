/*
 * Connects the views of the goods-weight replace layout to a GoodsWeightViewModel and keeps two of
 * them in step with it in both directions. The constructor resolves every view once into final
 * fields and calls invalidateAll. Setting the view model, or a change in either of its two
 * MutableLiveData fields, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * rereads the model, moves its LiveData observers and rewrites only the views whose bits are set.
 * In the other direction, a text watcher on tvGoodsWeight or tvWeightEquipment calls an inverse
 * listener that copies the view's text back into the matching LiveData, and mDirtyFlags, shared by
 * every path, is read and written under the instance lock.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Covers the unchecked casts from Object to MutableLiveData<String> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class FragmentGoodsWeightReplaceBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each plain view id to its slot in the array returned by mapBindings. Slots 0 to 2
        // are absent because the root and the two bound text views are found by their binding tags
        // instead of by id. The highest slot, 20, is why the constructor asks for 21 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ck_read_sacale, 3);
        sViewsWithIds.put(R.id.ll_connect_info, 4);
        sViewsWithIds.put(R.id.tv_goods_barcode, 5);
        sViewsWithIds.put(R.id.btn_search, 6);
        sViewsWithIds.put(R.id.ll_goods_info, 7);
        sViewsWithIds.put(R.id.ll_goods_name, 8);
        sViewsWithIds.put(R.id.tv_goods_name, 9);
        sViewsWithIds.put(R.id.ll_goods_no, 10);
        sViewsWithIds.put(R.id.tv_goods_no, 11);
        sViewsWithIds.put(R.id.ll_spec_no, 12);
        sViewsWithIds.put(R.id.tv_spec_no, 13);
        sViewsWithIds.put(R.id.ll_spec_name, 14);
        sViewsWithIds.put(R.id.tv_spec_name, 15);
        sViewsWithIds.put(R.id.ll_spec_code, 16);
        sViewsWithIds.put(R.id.tv_spec_code, 17);
        sViewsWithIds.put(R.id.ll_barcode, 18);
        sViewsWithIds.put(R.id.tv_barcode, 19);
        sViewsWithIds.put(R.id.btn_next_goods, 20);
    }
    // views
    @NonNull
    public final Button btnNextGoods;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final CheckBox ckReadSacale;
    @NonNull
    public final LinearLayout llBarcode;
    @NonNull
    public final LinearLayout llConnectInfo;
    @NonNull
    public final LinearLayout llGoodsInfo;
    @NonNull
    public final LinearLayout llGoodsName;
    @NonNull
    public final LinearLayout llGoodsNo;
    @NonNull
    public final LinearLayout llSpecCode;
    @NonNull
    public final LinearLayout llSpecName;
    @NonNull
    public final LinearLayout llSpecNo;
    /**
     * The layout root, taken from slot 0.
     */
    @NonNull
    public final ScrollView svRootView;
    @NonNull
    public final TextView tvBarcode;
    @NonNull
    public final ClearEditView tvGoodsBarcode;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsNo;
    /**
     * Bound two-way to goodsWeight.etGoodsWeight and filled from slot 2.
     */
    @NonNull
    public final ClearEditView tvGoodsWeight;
    @NonNull
    public final TextView tvSpecCode;
    @NonNull
    public final TextView tvSpecName;
    @NonNull
    public final TextView tvSpecNo;
    /**
     * Bound two-way to goodsWeight.tvWeightEquipment and filled from slot 1.
     */
    @NonNull
    public final TextView tvWeightEquipment;
    // variables
    @Nullable
    private GoodsWeightViewModel mGoodsWeight;
    // listeners
    private android.databinding.InverseBindingListener tvGoodsWeightandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when tvGoodsWeight's text changes and copies that text into
        // goodsWeight.etGoodsWeight. With no view model set, or a null LiveData, the typed text
        // stays in the view and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of goodsWeight.etGoodsWeight
            //         is goodsWeight.etGoodsWeight.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvGoodsWeight);
            // localize variables for thread safety
            // goodsWeight.etGoodsWeight
            androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightEtGoodsWeight = null;
            // androidx.lifecycle.MutableLiveData<java.lang.String>
            androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightEtGoodsWeightJavaLangStringGoodsWeightEtGoodsWeight = null;
            // goodsWeight
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel goodsWeight = mGoodsWeight;
            // goodsWeight != null
            boolean goodsWeightJavaLangObjectNull = false;



            goodsWeightJavaLangObjectNull = (goodsWeight) != (null);
            if (goodsWeightJavaLangObjectNull) {




                goodsWeightEtGoodsWeight = goodsWeight.getEtGoodsWeight();
                goodsWeightEtGoodsWeightJavaLangStringGoodsWeightEtGoodsWeight = goodsWeightEtGoodsWeight;

                if ((goodsWeightEtGoodsWeightJavaLangStringGoodsWeightEtGoodsWeight) != (null)) {
                    // setValue reaches this binding's observer in slot 0, which sets flag 0x1 and
                    // schedules a pass that writes the same text back.
                    // TextViewBindingAdapter.setText leaves a view alone when its text is
                    // unchanged, so the round trip stops there.
                    goodsWeightEtGoodsWeightJavaLangStringGoodsWeightEtGoodsWeight.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path for tvWeightEquipment into goodsWeight.tvWeightEquipment; it only runs
     * once the watcher attached under flag 0x8 is in place.
     */
    private android.databinding.InverseBindingListener tvWeightEquipmentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsWeight.tvWeightEquipment
            //         is goodsWeight.tvWeightEquipment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvWeightEquipment);
            // localize variables for thread safety
            // goodsWeight != null
            boolean goodsWeightJavaLangObjectNull = false;
            // goodsWeight
            com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel goodsWeight = mGoodsWeight;
            // androidx.lifecycle.MutableLiveData<java.lang.String>
            androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightTvWeightEquipmentAndroidxLifecycleMutableLiveDataJavaLangString = null;
            // goodsWeight.tvWeightEquipment != null
            boolean goodsWeightTvWeightEquipmentJavaLangObjectNull = false;
            // goodsWeight.tvWeightEquipment
            androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightTvWeightEquipment = null;



            goodsWeightJavaLangObjectNull = (goodsWeight) != (null);
            if (goodsWeightJavaLangObjectNull) {




                goodsWeightTvWeightEquipment = goodsWeight.getTvWeightEquipment();
                goodsWeightTvWeightEquipmentAndroidxLifecycleMutableLiveDataJavaLangString = goodsWeightTvWeightEquipment;
                goodsWeightTvWeightEquipmentJavaLangObjectNull = (goodsWeightTvWeightEquipmentAndroidxLifecycleMutableLiveDataJavaLangString) != (null);
                if (goodsWeightTvWeightEquipmentJavaLangObjectNull) {




                    goodsWeightTvWeightEquipmentAndroidxLifecycleMutableLiveDataJavaLangString.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentGoodsWeightReplaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots, 0 and 1, which updateLiveDataRegistration and
        // onFieldChange use for etGoodsWeight and tvWeightEquipment respectively.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns 21 views placed by binding tag or by sViewsWithIds.
        // The casts below assume the layout has these view types at these slots; a mismatch fails
        // here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnNextGoods = (Button) bindings[20];
        this.btnSearch = (Button) bindings[6];
        this.ckReadSacale = (CheckBox) bindings[3];
        this.llBarcode = (LinearLayout) bindings[18];
        this.llConnectInfo = (LinearLayout) bindings[4];
        this.llGoodsInfo = (LinearLayout) bindings[7];
        this.llGoodsName = (LinearLayout) bindings[8];
        this.llGoodsNo = (LinearLayout) bindings[10];
        this.llSpecCode = (LinearLayout) bindings[16];
        this.llSpecName = (LinearLayout) bindings[14];
        this.llSpecNo = (LinearLayout) bindings[12];
        this.svRootView = (ScrollView) bindings[0];
        // mapBindings located this view through its binding tag, and clearing the tag leaves it
        // unset for other code; the same applies to the two bound text views below.
        this.svRootView.setTag(null);
        this.tvBarcode = (TextView) bindings[19];
        this.tvGoodsBarcode = (ClearEditView) bindings[5];
        this.tvGoodsName = (TextView) bindings[9];
        this.tvGoodsNo = (TextView) bindings[11];
        this.tvGoodsWeight = (ClearEditView) bindings[2];
        this.tvGoodsWeight.setTag(null);
        this.tvSpecCode = (TextView) bindings[17];
        this.tvSpecName = (TextView) bindings[15];
        this.tvSpecNo = (TextView) bindings[13];
        this.tvWeightEquipment = (TextView) bindings[1];
        this.tvWeightEquipment.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8 and schedules the first pass, which fills
        // both bound views and attaches their text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x8, which both the 0xd and 0xe masks include, so a full
                // invalidation rereads both values and also reattaches the watchers.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this binding has no included bindings to ask
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the variable was not applied.
        if (9 == variableId) {
            setGoodsWeight((GoodsWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsWeight(@Nullable GoodsWeightViewModel GoodsWeight) {
        // Stored before the flag is set, so the pass the flag triggers reads the new model.
        this.mGoodsWeight = GoodsWeight;
        synchronized(this) {
            // Flag 0x4 lies inside both masks: 0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4, so both text
            // views and registrations are refreshed. Because 0x4 & 0x8 = 0, the watchers are not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers of this binding that variable 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsWeightViewModel getGoodsWeight() {
        return mGoodsWeight;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, with 0 for etGoodsWeight
        // and 1 for tvWeightEquipment; any other slot is ignored and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsWeightEtGoodsWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeGoodsWeightTvWeightEquipment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsWeightEtGoodsWeight(androidx.lifecycle.MutableLiveData<java.lang.String> GoodsWeightEtGoodsWeight, int fieldId) {
        // Only a change reported as field 0 marks the value dirty; returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 matches 0xd but not 0xe, so the next pass rewrites tvGoodsWeight only.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsWeightTvWeightEquipment(androidx.lifecycle.MutableLiveData<java.lang.String> GoodsWeightTvWeightEquipment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 matches 0xe but not 0xd, so only tvWeightEquipment is rewritten.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // goodsWeight.etGoodsWeight.getValue()
        java.lang.String goodsWeightEtGoodsWeightGetValue = null;
        // goodsWeight.tvWeightEquipment
        androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightTvWeightEquipment = null;
        // goodsWeight.tvWeightEquipment.getValue()
        java.lang.String goodsWeightTvWeightEquipmentGetValue = null;
        // goodsWeight.etGoodsWeight
        androidx.lifecycle.MutableLiveData<java.lang.String> goodsWeightEtGoodsWeight = null;
        // goodsWeight
        com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel goodsWeight = mGoodsWeight;

        // 0xf covers all four flags, and the inner masks pick which LiveData to reread.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With no model, the LiveData stays null, the registration below drops the old
                // observer, and the view receives null text.
                if (goodsWeight != null) {
                    // read goodsWeight.etGoodsWeight
                    goodsWeightEtGoodsWeight = goodsWeight.getEtGoodsWeight();
                }
                // Re-registering on each pass makes slot 0 follow the current model's LiveData, so
                // a replaced model's changes stop arriving.
                updateLiveDataRegistration(0, goodsWeightEtGoodsWeight);

                if (goodsWeightEtGoodsWeight != null) {
                    // read goodsWeight.etGoodsWeight.getValue()
                    goodsWeightEtGoodsWeightGetValue = goodsWeightEtGoodsWeight.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (goodsWeight != null) {
                    // read goodsWeight.tvWeightEquipment
                    goodsWeightTvWeightEquipment = goodsWeight.getTvWeightEquipment();
                }
                updateLiveDataRegistration(1, goodsWeightTvWeightEquipment);

                if (goodsWeightTvWeightEquipment != null) {
                    // read goodsWeight.tvWeightEquipment.getValue()
                    goodsWeightTvWeightEquipmentGetValue = goodsWeightTvWeightEquipment.getValue();
                }
            }
        }
        // Written after the reads, so the view gets the value taken in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvGoodsWeight, goodsWeightEtGoodsWeightGetValue);
        }
        // Attaches watchers that carry only the inverse listener, with the before, on and after
        // callbacks passed as null.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvGoodsWeight, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvGoodsWeightandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvWeightEquipment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvWeightEquipmentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Covers flags 0x2, 0x4 and 0x8, with null text when there is no model.
            TextViewBindingAdapter.setText(this.tvWeightEquipment, goodsWeightTvWeightEquipmentGetValue);
        }
    }

    @NonNull
    public static FragmentGoodsWeightReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsWeightReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent with the caller's attach choice and returns the binding
        // DataBindingUtil creates for this layout.
        return DataBindingUtil.<FragmentGoodsWeightReplaceBinding>inflate(inflater, R.layout.fragment_goods_weight_replace, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsWeightReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsWeightReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, then binds the detached root directly.
        return bind(inflater.inflate(R.layout.fragment_goods_weight_replace, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGoodsWeightReplaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsWeightReplaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout throws here, and so
        // does a root already bound, since the constructor cleared its tag.
        if (!"layout/fragment_goods_weight_replace_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsWeightReplaceBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsWeight.etGoodsWeight
        flag 1 (0x2L): goodsWeight.tvWeightEquipment
        flag 2 (0x4L): goodsWeight
        flag 3 (0x8L): null
    flag mapping end*/
}
