/*
 * Binds a goods pack box layout to a GoodsPackBoxViewModel. Nineteen LiveData fields fill text
 * views and switch the visibility of an image, a loading overlay and six rows picked by bits of a
 * flags integer. Two edit fields write their text back into the view model. Each observed LiveData
 * has a slot and one dirty bit; onFieldChange sets that bit, and executeBindings later takes and
 * clears the bits and refreshes only the dependent views. Bits 0x80000 (new view model) and
 * 0x100000 (full refresh) are part of every refresh mask.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Subclass whose constructor fills the view fields declared by ActivityGoodsPackBoxVmDbBinding
 * from the bindings array, and which overrides the rebinding hooks of ViewDataBinding. All mutable
 * binding state lives in mDirtyFlags, guarded by synchronized(this), plus the four cached click
 * listeners.
 */
public class ActivityGoodsPackBoxVmDbBindingImpl extends ActivityGoodsPackBoxVmDbBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings can place views that have an id
     * but no binding expression. Here these are slots 27 to 38.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Key is a view id and value is the array slot that view is stored in. The slot must match
        // the cast used for it in the private constructor.
        sViewsWithIds.put(2131297229, 27);
        sViewsWithIds.put(2131298573, 28);
        sViewsWithIds.put(2131296876, 29);
        sViewsWithIds.put(2131297193, 30);
        sViewsWithIds.put(2131298575, 31);
        sViewsWithIds.put(2131296878, 32);
        sViewsWithIds.put(2131298576, 33);
        sViewsWithIds.put(2131296879, 34);
        sViewsWithIds.put(2131296816, 35);
        sViewsWithIds.put(2131297912, 36);
        sViewsWithIds.put(2131297194, 37);
        sViewsWithIds.put(2131296407, 38);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl mViewModelOnSubmitClickAndroidViewViewOnClickListener;
    /**
     * Each listener cache is created on first use in executeBindings and then reused on every
     * later rebind, with only the view model it points at replaced.
     */
    private OnClickListenerImpl1 mViewModelOnPackNosClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnPrinterClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnFillPackQuantityAndroidViewViewOnClickListener;
    /**
     * Two-way path for etQuantity: the text watcher installed in executeBindings calls onChange on
     * each text change, and this copies the edit text into viewModel.quantity.
     */
    private InverseBindingListener etQuantityTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity.getValue()
            //         is viewModel.quantity.setValue((etQuantity.getText()))
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etQuantity);
            // viewModel.quantity
            MutableLiveData<String> viewModelQuantity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.quantity != null
            boolean viewModelQuantityJavaLangObjectNull = false;
            // viewModel
            GoodsPackBoxViewModel viewModel = mViewModel;

            // With no view model, or a view model whose quantity LiveData is null, the typed text
            // is dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelQuantity = viewModel.getQuantity();

                viewModelQuantityJavaLangObjectNull = (viewModelQuantity) != (null);
                if (viewModelQuantityJavaLangObjectNull) {

                    // setValue notifies the observer registered in slot 4, which sets bit 0x10.
                    // The next rebind pushes the same text back into etQuantity, and the adapter's
                    // setText skips text equal to what is shown, so the round trip stops there.
                    viewModelQuantity.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as etQuantityTextAttrChanged, but from etBoxCount into viewModel.boxCount,
     * observed in slot 2 with bit 0x4.
     */
    private InverseBindingListener etBoxCountTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.boxCount.getValue()
            //         is viewModel.boxCount.setValue((etBoxCount.getText()))
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etBoxCount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.boxCount != null
            boolean viewModelBoxCountJavaLangObjectNull = false;
            // viewModel.boxCount
            MutableLiveData<String> viewModelBoxCount = null;
            // viewModel
            GoodsPackBoxViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBoxCount = viewModel.getBoxCount();

                viewModelBoxCountJavaLangObjectNull = (viewModelBoxCount) != (null);
                if (viewModelBoxCountJavaLangObjectNull) {

                    viewModelBoxCount.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point. It lets mapBindings walk the view tree once and collect every bound or
     * id-mapped view into an array before the private constructor reads it.
     */
    public ActivityGoodsPackBoxVmDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size, covering slots 0 to 38. Slot 0 holds the root, and the highest
        // slot used in the constructor is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array and hands each view to the superclass fields in their
     * declared order. Changing the order or a slot number here assigns the wrong view to a field.
     */
    private ActivityGoodsPackBoxVmDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the count of observable local field slots, matching cases 0 to 18 in onFieldChange
        // and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 19
            , (AutoLogButton) bindings[23]
            , (AutoLogButton) bindings[26]
            , (AutoLogButton) bindings[38]
            , (AutoLogButton) bindings[25]
            , (LinearLayout) bindings[35]
            , (ImageView) bindings[29]
            , (ImageView) bindings[32]
            , (ImageView) bindings[34]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[30]
            , (LinearLayout) bindings[37]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[3]
            , (TableLayout) bindings[36]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (ClearEditView) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ClearEditView) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[28]
            , (TextView) bindings[31]
            , (TextView) bindings[33]
            );
        // Clears the marker tags that mapBindings read while locating the bound views, so later
        // code reading these views' tags does not see the binding markers.
        this.btnFillPackQuantity.setTag(null);
        this.btnSubmit.setTag(null);
        this.btnPackNos.setTag(null);
        this.ivGoodsImage.setTag(null);
        this.llNameFlag40.setTag(null);
        this.llNameFlag1Or2.setTag(null);
        this.llNameFlag4.setTag(null);
        this.llNameFlag20.setTag(null);
        this.llNameFlag10.setTag(null);
        this.llNameFlag8.setTag(null);
        this.rlLoading.setTag(null);
        // The root LinearLayout is slot 0 and has no superclass field, so it is kept privately
        // here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPackQuantity.setTag(null);
        this.tvBarcode.setTag(null);
        this.tvBoxCapacity.setTag(null);
        this.etQuantity.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsNo.setTag(null);
        this.tvMaxCapacity.setTag(null);
        this.tvMinCapacity.setTag(null);
        this.etBoxCount.setTag(null);
        this.tvBoxName.setTag(null);
        this.tvPrinterName.setTag(null);
        this.tvZoneNo.setTag(null);
        this.tvSpecCode.setTag(null);
        this.tvSpecName.setTag(null);
        this.tvSpecNo.setTag(null);
        // Tags the root view with this binding so the binding can later be found again from the
        // view.
        setRootTag(root);
        // Sets the full-refresh bit and requests the first rebind, so every view is filled once
        // the binding is executed.
        invalidateAll();
    }

    /**
     * Marks everything for a refresh and schedules a rebind through the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones initial value of mDirtyFlags
                // with the single full-refresh bit 0x100000. This is enough because every
                // condition in executeBindings includes that bit.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value before the constructor body runs, means a
            // rebind is still pending. There are no included bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set the view model by variable id. It returns false for any id other than 177,
     * which is the id this binding uses for its view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a non-null object of another type is passed with
        // id 177.
        if (177 == variableId) {
            setViewModel((GoodsPackBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the view model forces every expression to be re-read, because each mask in
     * executeBindings includes bit 0x80000. The new view model's LiveData fields are then
     * registered in place of the old ones.
     */
    @Override
    public void setViewModel(@Nullable GoodsPackBoxViewModel ViewModel) {
        // The field is written outside the lock, but executeBindings reads it only after it has
        // taken the dirty bits, so the new bit and the new view model are seen in the same pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Notifies observers of this binding that the view model variable, id 177, changed.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData in slot localFieldId changes. Returning
     * true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of each updateLiveDataRegistration call
        // in executeBindings, and each slot n sets bit 1 << n. For example, slot 13 (nameFlags)
        // sets 0x2000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrinterName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPackQuantity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBoxCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGoodsName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelQuantity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSpecName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBoxCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelZoneNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelBarcode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSpecCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelBoxName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelShowImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelNameFlags((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelSpecNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelMinCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelMaxCapacity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelGoodsNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * One handler per slot. It ORs that slot's dirty bit under the lock, so changes that arrive
     * while executeBindings runs are kept for the next pass rather than lost.
     */
    private boolean onChangeViewModelPrinterName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrinterName, int fieldId) {
        // LiveData changes are reported with BR._all. Any other field id is ignored and returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPackQuantity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPackQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoxCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBoxCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpecName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoxCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBoxCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoneNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZoneNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBarcode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBarcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpecCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoxName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBoxName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds only the visibility of ivGoodsImage.
     */
    private boolean onChangeViewModelShowImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives all six llNameFlag rows at once, since they are all derived from this one
     * integer.
     */
    private boolean onChangeViewModelNameFlags(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNameFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpecNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 feeds only the visibility of rlLoading.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMinCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxCapacity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMaxCapacity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It reads only the LiveData whose bits are set, re-registers
     * observers for them, derives visibility values, and then writes only to the views whose masks
     * match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them in one locked step. A change that lands
            // during this pass sets a fresh bit and triggers another pass instead of being cleared
            // unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrinterNameValue = null;
        java.lang.String viewModelPackQuantityValue = null;
        java.lang.String viewModelBoxCountValue = null;
        java.lang.String viewModelGoodsNameValue = null;
        java.lang.String viewModelQuantityValue = null;
        java.lang.String viewModelSpecNameValue = null;
        java.lang.String viewModelBoxCapacityValue = null;
        java.lang.String viewModelImageUrlValue = null;
        java.lang.String viewModelZoneNoValue = null;
        java.lang.String viewModelBarcodeValue = null;
        java.lang.String viewModelSpecCodeValue = null;
        java.lang.String viewModelBoxNameValue = null;
        java.lang.String viewModelSpecNoValue = null;
        java.lang.String viewModelMinCapacityValue = null;
        java.lang.String viewModelMaxCapacityValue = null;
        java.lang.String viewModelGoodsNoValue = null;
        java.lang.Boolean viewModelShowImageValue = null;
        java.lang.Boolean viewModelLoadingValue = null;
        java.lang.Integer viewModelNameFlagsBoxedValue = null;
        int viewModelNameFlagsValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrinterName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPackQuantity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBoxCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuantity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpecName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBoxCapacity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelZoneNo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBarcode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpecCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBoxName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNameFlags = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpecNo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMinCapacity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxCapacity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsNo = null;
        OnClickListenerImpl viewModelOnSubmitClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnPackNosClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnPrinterClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnFillPackQuantityAndroidViewViewOnClickListener = null;
        int viewModelShowImageViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelNameFlagsAnd1 = false;
        boolean viewModelNameFlagsAnd2 = false;
        boolean viewModelNameFlagsAnd1Or2 = false;
        int viewModelNameFlagsAnd1Or2ViewVISIBLEViewGONE = 0;
        int viewModelNameFlagsAnd4ViewVISIBLEViewGONE = 0;
        int viewModelNameFlagsAnd8ViewVISIBLEViewGONE = 0;
        int viewModelNameFlagsAnd10ViewVISIBLEViewGONE = 0;
        int viewModelNameFlagsAnd20ViewVISIBLEViewGONE = 0;
        int viewModelNameFlagsAnd40ViewVISIBLEViewGONE = 0;
        // Reads the view model field once, so every block in this pass works on the same instance.
        GoodsPackBoxViewModel viewModel = mViewModel;

        // Mask 0x180001 is full refresh 0x100000, plus new view model 0x80000, plus printerName
        // 0x1. This block runs when any of the three is set; every field block below follows the
        // same pattern with its own bit.
        if ((dirtyFlags & 0x180001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.printerName
                    viewModelPrinterName = viewModel.getPrinterName();
                }
                // Points slot 0's observer at the current LiveData, or drops it when the reference
                // is null. This way a replaced view model stops feeding this binding.
                updateLiveDataRegistration(0, viewModelPrinterName);

                // A null LiveData, or a LiveData holding null, leaves the value null, and the text
                // view is then set to null text.
                if (viewModelPrinterName != null) {
                    // read viewModel.printerName.getValue()
                    viewModelPrinterNameValue = viewModelPrinterName.getValue();
                }
        }
        if ((dirtyFlags & 0x180002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.packQuantity
                    viewModelPackQuantity = viewModel.getPackQuantity();
                }
                updateLiveDataRegistration(1, viewModelPackQuantity);

                if (viewModelPackQuantity != null) {
                    // read viewModel.packQuantity.getValue()
                    viewModelPackQuantityValue = viewModelPackQuantity.getValue();
                }
        }
        if ((dirtyFlags & 0x180004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.boxCount
                    viewModelBoxCount = viewModel.getBoxCount();
                }
                updateLiveDataRegistration(2, viewModelBoxCount);

                if (viewModelBoxCount != null) {
                    // read viewModel.boxCount.getValue()
                    viewModelBoxCountValue = viewModelBoxCount.getValue();
                }
        }
        if ((dirtyFlags & 0x180008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goodsName
                    viewModelGoodsName = viewModel.getGoodsName();
                }
                updateLiveDataRegistration(3, viewModelGoodsName);

                if (viewModelGoodsName != null) {
                    // read viewModel.goodsName.getValue()
                    viewModelGoodsNameValue = viewModelGoodsName.getValue();
                }
        }
        if ((dirtyFlags & 0x180010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                }
                updateLiveDataRegistration(4, viewModelQuantity);

                if (viewModelQuantity != null) {
                    // read viewModel.quantity.getValue()
                    viewModelQuantityValue = viewModelQuantity.getValue();
                }
        }
        // Listeners are refreshed only on a new view model or a full refresh. With a null view
        // model the locals stay null, so the four click targets get their listeners cleared.
        if ((dirtyFlags & 0x180000L) != 0 && viewModel != null) {
                // read viewModel::onPrinterClick
                viewModelOnPrinterClickAndroidViewViewOnClickListener = (((mViewModelOnPrinterClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPrinterClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnPrinterClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onFillPackQuantity
                viewModelOnFillPackQuantityAndroidViewViewOnClickListener = (((mViewModelOnFillPackQuantityAndroidViewViewOnClickListener == null) ? (mViewModelOnFillPackQuantityAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnFillPackQuantityAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onSubmitClick
                viewModelOnSubmitClickAndroidViewViewOnClickListener = (((mViewModelOnSubmitClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSubmitClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onPackNosClick
                viewModelOnPackNosClickAndroidViewViewOnClickListener = (((mViewModelOnPackNosClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPackNosClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnPackNosClickAndroidViewViewOnClickListener).setValue(viewModel));
        }
        if ((dirtyFlags & 0x180020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.specName
                    viewModelSpecName = viewModel.getSpecName();
                }
                updateLiveDataRegistration(5, viewModelSpecName);

                if (viewModelSpecName != null) {
                    // read viewModel.specName.getValue()
                    viewModelSpecNameValue = viewModelSpecName.getValue();
                }
        }
        if ((dirtyFlags & 0x180040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.boxCapacity
                    viewModelBoxCapacity = viewModel.getBoxCapacity();
                }
                updateLiveDataRegistration(6, viewModelBoxCapacity);

                if (viewModelBoxCapacity != null) {
                    // read viewModel.boxCapacity.getValue()
                    viewModelBoxCapacityValue = viewModelBoxCapacity.getValue();
                }
        }
        if ((dirtyFlags & 0x180080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(7, viewModelImageUrl);

                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrlValue = viewModelImageUrl.getValue();
                }
        }
        if ((dirtyFlags & 0x180100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.zoneNo
                    viewModelZoneNo = viewModel.getZoneNo();
                }
                updateLiveDataRegistration(8, viewModelZoneNo);

                if (viewModelZoneNo != null) {
                    // read viewModel.zoneNo.getValue()
                    viewModelZoneNoValue = viewModelZoneNo.getValue();
                }
        }
        if ((dirtyFlags & 0x180200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.barcode
                    viewModelBarcode = viewModel.getBarcode();
                }
                updateLiveDataRegistration(9, viewModelBarcode);

                if (viewModelBarcode != null) {
                    // read viewModel.barcode.getValue()
                    viewModelBarcodeValue = viewModelBarcode.getValue();
                }
        }
        if ((dirtyFlags & 0x180400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.specCode
                    viewModelSpecCode = viewModel.getSpecCode();
                }
                updateLiveDataRegistration(10, viewModelSpecCode);

                if (viewModelSpecCode != null) {
                    // read viewModel.specCode.getValue()
                    viewModelSpecCodeValue = viewModelSpecCode.getValue();
                }
        }
        if ((dirtyFlags & 0x180800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.boxName
                    viewModelBoxName = viewModel.getBoxName();
                }
                updateLiveDataRegistration(11, viewModelBoxName);

                if (viewModelBoxName != null) {
                    // read viewModel.boxName.getValue()
                    viewModelBoxNameValue = viewModelBoxName.getValue();
                }
        }
        // Visibility is derived from showImage only when its bit, 0x1000, or a full or view model
        // bit is set.
        if ((dirtyFlags & 0x181000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showImage
                    viewModelShowImage = viewModel.getShowImage();
                }
                updateLiveDataRegistration(12, viewModelShowImage);

                if (viewModelShowImage != null) {
                    // read viewModel.showImage.getValue()
                    viewModelShowImageValue = viewModelShowImage.getValue();
                }

                // A null LiveData or a null Boolean unboxes to false here, which hides the image.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowImageValue = ViewDataBinding.safeUnbox(viewModelShowImageValue);
                if ((dirtyFlags & 0x181000L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowImageValue) {
                            // This records the chosen branch on the local copy of the bits only.
                            // The visibility value itself comes from the ternary below.
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                viewModelShowImageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowImageValue) ? (View.VISIBLE) : (View.GONE));
        }
        // All six rows come from one integer. For example, nameFlags = 0x12 shows the 0x10 row
        // and, through bit 0x2, the 1-or-2 row, and hides the rows for 0x4, 0x8, 0x20 and 0x40.
        if ((dirtyFlags & 0x182000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameFlags
                    viewModelNameFlags = viewModel.getNameFlags();
                }
                // Slot 13 must stay registered even when only the flags change, so that later
                // changes keep reaching onFieldChange.
                updateLiveDataRegistration(13, viewModelNameFlags);

                if (viewModelNameFlags != null) {
                    // read viewModel.nameFlags.getValue()
                    viewModelNameFlagsBoxedValue = viewModelNameFlags.getValue();
                }
                // A null flags value unboxes to 0, so every row in this group is hidden.
                viewModelNameFlagsValue = ViewDataBinding.safeUnbox(viewModelNameFlagsBoxedValue);

                // each bit of viewModel.nameFlags shows one row
                boolean viewModelNameFlagsAnd4 = (viewModelNameFlagsValue & 0x4) != 0;
                // Each row tests one independent bit, so several rows can be visible at the same
                // time.
                boolean viewModelNameFlagsAnd10 = (viewModelNameFlagsValue & 0x10) != 0;
                viewModelNameFlagsAnd1 = (viewModelNameFlagsValue & 0x1) != 0;
                boolean viewModelNameFlagsAnd8 = (viewModelNameFlagsValue & 0x8) != 0;
                boolean viewModelNameFlagsAnd40 = (viewModelNameFlagsValue & 0x40) != 0;
                boolean viewModelNameFlagsAnd20 = (viewModelNameFlagsValue & 0x20) != 0;

                // These repeated checks only record, on the local bits, which way each flag test
                // went.
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (viewModelNameFlagsAnd4) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (viewModelNameFlagsAnd10) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    // When bit 0x1 is clear, 0x2000000 is set, and only that bit later makes the
                    // code test bit 0x2 of the flags. When 0x1 is set, the 0x2 test is skipped
                    // because the combined row is already visible.
                    if (viewModelNameFlagsAnd1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (viewModelNameFlagsAnd8) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (viewModelNameFlagsAnd40) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (viewModelNameFlagsAnd20) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                // GONE rather than INVISIBLE removes hidden rows from layout, so the visible rows
                // close up.
                viewModelNameFlagsAnd4ViewVISIBLEViewGONE = (viewModelNameFlagsAnd4) ? (View.VISIBLE) : (View.GONE);
                viewModelNameFlagsAnd10ViewVISIBLEViewGONE = (viewModelNameFlagsAnd10) ? (View.VISIBLE) : (View.GONE);
                viewModelNameFlagsAnd8ViewVISIBLEViewGONE = (viewModelNameFlagsAnd8) ? (View.VISIBLE) : (View.GONE);
                viewModelNameFlagsAnd40ViewVISIBLEViewGONE = (viewModelNameFlagsAnd40) ? (View.VISIBLE) : (View.GONE);
                viewModelNameFlagsAnd20ViewVISIBLEViewGONE = (viewModelNameFlagsAnd20) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.specNo
                    viewModelSpecNo = viewModel.getSpecNo();
                }
                updateLiveDataRegistration(14, viewModelSpecNo);

                if (viewModelSpecNo != null) {
                    // read viewModel.specNo.getValue()
                    viewModelSpecNoValue = viewModelSpecNo.getValue();
                }
        }
        // Bit 0x8000 decides whether the loading overlay is shown.
        if ((dirtyFlags & 0x188000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(15, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }

                // A missing loading value counts as false, so the overlay is hidden until the view
                // model sets it to true.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if ((dirtyFlags & 0x188000L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x190000 is full refresh, plus new view model, plus minCapacity bit 0x10000.
        if ((dirtyFlags & 0x190000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.minCapacity
                    viewModelMinCapacity = viewModel.getMinCapacity();
                }
                updateLiveDataRegistration(16, viewModelMinCapacity);

                if (viewModelMinCapacity != null) {
                    // read viewModel.minCapacity.getValue()
                    viewModelMinCapacityValue = viewModelMinCapacity.getValue();
                }
        }
        // Mask 0x1a0000 adds the maxCapacity bit 0x20000 to the full and view model bits.
        if ((dirtyFlags & 0x1a0000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxCapacity
                    viewModelMaxCapacity = viewModel.getMaxCapacity();
                }
                updateLiveDataRegistration(17, viewModelMaxCapacity);

                if (viewModelMaxCapacity != null) {
                    // read viewModel.maxCapacity.getValue()
                    viewModelMaxCapacityValue = viewModelMaxCapacity.getValue();
                }
        }
        // Mask 0x1c0000 adds the goodsNo bit 0x40000 to the full and view model bits.
        if ((dirtyFlags & 0x1c0000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goodsNo
                    viewModelGoodsNo = viewModel.getGoodsNo();
                }
                updateLiveDataRegistration(18, viewModelGoodsNo);

                if (viewModelGoodsNo != null) {
                    // read viewModel.goodsNo.getValue()
                    viewModelGoodsNoValue = viewModelGoodsNo.getValue();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x2000000L) != 0) {
                // read (viewModel.nameFlags.getValue() & 0x2) != 0
                viewModelNameFlagsAnd2 = (viewModelNameFlagsValue & 0x2) != 0;
        }

        // Combines bits 0x1 and 0x2 into one row. viewModelNameFlagsAnd2 was computed just above
        // only when bit 0x1 was clear; otherwise it stays false and is not needed. For example,
        // flags 0x2 gives false then true, so the row is visible.
        if ((dirtyFlags & 0x182000L) != 0) {

                // read ((viewModel.nameFlags.getValue() & 0x1) != 0) ? true : ((viewModel.nameFlags.getValue() & 0x2) != 0)
                viewModelNameFlagsAnd1Or2 = ((viewModelNameFlagsAnd1) ? (true) : (viewModelNameFlagsAnd2));
            // Records on the local bits whether the combined row is shown. The visibility comes
            // from the ternary below.
            if ((dirtyFlags & 0x182000L) != 0) {
                if (viewModelNameFlagsAnd1Or2) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                // The combined row is hidden only when both bit 0x1 and bit 0x2 are clear, for
                // example when the flags are 0x4.
                viewModelNameFlagsAnd1Or2ViewVISIBLEViewGONE = ((viewModelNameFlagsAnd1Or2) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x180000L) != 0) {

                // Applies the listeners resolved above. Each one calls the matching view model
                // method with the tapped view.
                this.btnFillPackQuantity.setOnClickListener(viewModelOnFillPackQuantityAndroidViewViewOnClickListener);
                this.btnSubmit.setOnClickListener(viewModelOnSubmitClickAndroidViewViewOnClickListener);
                this.btnPackNos.setOnClickListener(viewModelOnPackNosClickAndroidViewViewOnClickListener);
                this.tvPrinterName.setOnClickListener(viewModelOnPrinterClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

                // Visibility and image source are set in separate blocks, so a showImage change
                // does not reload the image.
                this.ivGoodsImage.setVisibility(viewModelShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

                // Passes the current URL, which may be null, and a fixed false to the app's image
                // adapter whenever imageUrl, the view model or a full refresh is dirty.
                BindingAdapters.bindImageUrl(this.ivGoodsImage, viewModelImageUrlValue, false);
        }
        // All six row visibilities are written together because all of them depend on the same
        // flags value.
        if ((dirtyFlags & 0x182000L) != 0) {

                this.llNameFlag40.setVisibility(viewModelNameFlagsAnd40ViewVISIBLEViewGONE);
                this.llNameFlag1Or2.setVisibility(viewModelNameFlagsAnd1Or2ViewVISIBLEViewGONE);
                this.llNameFlag4.setVisibility(viewModelNameFlagsAnd4ViewVISIBLEViewGONE);
                this.llNameFlag20.setVisibility(viewModelNameFlagsAnd20ViewVISIBLEViewGONE);
                this.llNameFlag10.setVisibility(viewModelNameFlagsAnd10ViewVISIBLEViewGONE);
                this.llNameFlag8.setVisibility(viewModelNameFlagsAnd8ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

                // Shows or hides the loading overlay from the value derived above.
                this.rlLoading.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

                // The pack quantity text is one-way; no watcher writes it back.
                TextViewBindingAdapter.setText(this.tvPackQuantity, viewModelPackQuantityValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

                TextViewBindingAdapter.setText(this.tvBarcode, viewModelBarcodeValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

                TextViewBindingAdapter.setText(this.tvBoxCapacity, viewModelBoxCapacityValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

                // Pushes the view model's quantity into the edit field. Text equal to what is
                // shown is skipped by the adapter, so the user's cursor is not reset by the echo
                // of their own edit.
                TextViewBindingAdapter.setText(this.etQuantity, viewModelQuantityValue);
        }
        // Only the full-refresh bit 0x100000 gates this block, so the two text watchers are
        // attached on the first bind and on invalidateAll, not on every field change.
        if ((dirtyFlags & 0x100000L) != 0) {

                // Only the after-change hook is supplied, the inverse listener. The three callback
                // slots are passed as null, so no extra per-keystroke callbacks run.
                TextViewBindingAdapter.setTextWatcher(this.etQuantity, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etQuantityTextAttrChanged);
                // The same watcher setup for etBoxCount, feeding viewModel.boxCount through
                // etBoxCountTextAttrChanged.
                TextViewBindingAdapter.setTextWatcher(this.etBoxCount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etBoxCountTextAttrChanged);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

                TextViewBindingAdapter.setText(this.tvGoodsName, viewModelGoodsNameValue);
        }
        // tvGoodsNo is refreshed on a goodsNo change or whenever the view model or everything is
        // refreshed.
        if ((dirtyFlags & 0x1c0000L) != 0) {

                TextViewBindingAdapter.setText(this.tvGoodsNo, viewModelGoodsNoValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

                TextViewBindingAdapter.setText(this.tvMaxCapacity, viewModelMaxCapacityValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

                TextViewBindingAdapter.setText(this.tvMinCapacity, viewModelMinCapacityValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

                // etBoxCount gets its text from viewModel.boxCount, which its own watcher also
                // writes, so both directions go through the same LiveData.
                TextViewBindingAdapter.setText(this.etBoxCount, viewModelBoxCountValue);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

                TextViewBindingAdapter.setText(this.tvBoxName, viewModelBoxNameValue);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

                // The printer name shows in tvPrinterName, which also has the printer click
                // listener set above.
                TextViewBindingAdapter.setText(this.tvPrinterName, viewModelPrinterNameValue);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

                TextViewBindingAdapter.setText(this.tvZoneNo, viewModelZoneNoValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

                TextViewBindingAdapter.setText(this.tvSpecCode, viewModelSpecCodeValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

                TextViewBindingAdapter.setText(this.tvSpecName, viewModelSpecNameValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

                // Last text write. Blocks in this method are independent, so their order does not
                // change the result.
                TextViewBindingAdapter.setText(this.tvSpecNo, viewModelSpecNoValue);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onSubmitClick is forwarded to. It is replaced on each listener
         * refresh in executeBindings.
         */
        private GoodsPackBoxViewModel value;
        /**
         * Returns null for a null view model, so the caller sets no listener at all rather than
         * one that would call a method on null.
         */
        public OnClickListenerImpl setValue(GoodsPackBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's submit handler.
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding taps to onPackNosClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GoodsPackBoxViewModel value;
        public OnClickListenerImpl1 setValue(GoodsPackBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPackNosClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps on the printer name text to onPrinterClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private GoodsPackBoxViewModel value;
        public OnClickListenerImpl2 setValue(GoodsPackBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrinterClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps to onFillPackQuantity on the held view model.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private GoodsPackBoxViewModel value;
        public OnClickListenerImpl3 setValue(GoodsPackBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFillPackQuantity(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.printerName
        flag 1 (0x2L): viewModel.packQuantity
        flag 2 (0x4L): viewModel.boxCount
        flag 3 (0x8L): viewModel.goodsName
        flag 4 (0x10L): viewModel.quantity
        flag 5 (0x20L): viewModel.specName
        flag 6 (0x40L): viewModel.boxCapacity
        flag 7 (0x80L): viewModel.imageUrl
        flag 8 (0x100L): viewModel.zoneNo
        flag 9 (0x200L): viewModel.barcode
        flag 10 (0x400L): viewModel.specCode
        flag 11 (0x800L): viewModel.boxName
        flag 12 (0x1000L): viewModel.showImage
        flag 13 (0x2000L): viewModel.nameFlags
        flag 14 (0x4000L): viewModel.specNo
        flag 15 (0x8000L): viewModel.loading
        flag 16 (0x10000L): viewModel.minCapacity
        flag 17 (0x20000L): viewModel.maxCapacity
        flag 18 (0x40000L): viewModel.goodsNo
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
