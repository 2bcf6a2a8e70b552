/*
 * Binds a goods pack-box screen's views to a GoodsPackBoxFragmentViewModel, turning eighteen
 * LiveData fields of the view model into view text, images, visibility and click listeners. Each
 * LiveData is registered under a local id from 0 to 17. When one changes, onFieldChange ORs a
 * matching bit into mDirtyFlags, and a later rebind runs executeBindings, which reads only the
 * fields whose bits are set and pushes them into views. Two inverse listeners carry typed text
 * from two edit fields back into the coding and express code LiveData. Clicks reach the view model
 * through four cached listener classes and through two ClickRelay objects that call back into
 * onClick with a source id.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxFragmentViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.BottomArrowView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements ClickRelay.ClickHandler so the relays built in the constructor can hand clicks back
 * to onClick(int, View); all dirty-bit state lives in mDirtyFlags and is touched only under
 * synchronized(this).
 */
public class FragmentGoodsPackBoxVmDbBindingImpl extends FragmentGoodsPackBoxVmDbBinding implements ClickRelay.ClickHandler {

    /**
     * There are no included layouts, so null is passed as such to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; it is filled
     * once in the static block and then only read.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each pair is (view resource id, slot index); the slots used here run from 25 to 33, all
        // below the array size of 34 passed to mapBindings.
        sViewsWithIds.put(2131296816, 25);
        sViewsWithIds.put(2131298107, 26);
        sViewsWithIds.put(2131298268, 27);
        sViewsWithIds.put(2131298524, 28);
        sViewsWithIds.put(2131298522, 29);
        sViewsWithIds.put(2131298011, 30);
        sViewsWithIds.put(2131297912, 31);
        sViewsWithIds.put(2131297194, 32);
        sViewsWithIds.put(2131296407, 33);
    }

    // cached click listeners bound to the current view model
    private ClickListenerImpl2 mViewModelOnWarehouseClick;
    /**
     * Each of these four is created on the first binding that has a view model and is then reused
     * for later view models.
     */
    private ClickListenerImpl1 mViewModelOnCodingClick;
    private ClickListenerImpl mViewModelOnElementClearClick;
    private ClickListenerImpl3 mViewModelOnExpressCodeClick;

    /**
     * Runs when the user edits etCoding: it reads the field's current text and writes it into
     * viewModel.getCoding(), so the view model holds what is on screen. Nothing is written if
     * there is no view model or getCoding() returns null. When that LiveData is the one registered
     * as field 4, the write reaches onValueChanged4, which marks bit 0x10 so a rebind writes the
     * text back into etCoding.
     */
    private InverseBindingListener etCodingTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.coding
            String coding = TextViewBindingAdapter.getTextString(etCoding);
            // viewModel
            GoodsPackBoxFragmentViewModel viewModel = mViewModel;
            // viewModel.getCoding()
            MutableLiveData<String> viewModelCoding = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCoding() != null
            boolean viewModelCodingJavaLangObjectNull = false;

            // The checks run on the local copy taken above, so the null test and the write use the
            // same view model even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCoding = viewModel.getCoding();
                viewModelCodingJavaLangObjectNull = (viewModelCoding) != (null);
                if (viewModelCodingJavaLangObjectNull) {
                    viewModelCoding.setValue(coding);
                }
            }
        }
    };
    /**
     * Same round trip as etCodingTextAttrChanged, but for etExpressCode and
     * viewModel.getExpressCode(); its write marks bit 0x4 through onValueChanged2.
     */
    private InverseBindingListener etExpressCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.expressCode
            String expressCode = TextViewBindingAdapter.getTextString(etExpressCode);
            // viewModel
            GoodsPackBoxFragmentViewModel viewModel = mViewModel;
            // viewModel.getExpressCode()
            MutableLiveData<String> viewModelExpressCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getExpressCode() != null
            boolean viewModelExpressCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelExpressCode = viewModel.getExpressCode();
                viewModelExpressCodeJavaLangObjectNull = (viewModelExpressCode) != (null);
                if (viewModelExpressCodeJavaLangObjectNull) {
                    viewModelExpressCode.setValue(expressCode);
                }
            }
        }
    };
    /**
     * Bit set of pending work: bits 0x1 to 0x20000 match LiveData fields 0 to 17 in order, 0x40000
     * means the view model itself changed and 0x80000 means a full rebind. It starts as -1, every
     * bit set, but the constructor's invalidateAll overwrites it with 0x80000 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view of the layout, taken from slot 0 of the bindings array and held so its tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Arrow view in slot 1; it receives the warehouse click listener and the logistics code value.
     */
    @NonNull
    private final BottomArrowView mboundView1;
    /**
     * The groups in slots 7, 9, 11, 13 and 15 are each shown or hidden by a single bit of
     * elementStatus in executeBindings.
     */
    @NonNull
    private final Group mboundView11;
    @NonNull
    private final Group mboundView13;
    @NonNull
    private final Group mboundView15;
    /**
     * Arrow view in slot 2; it receives mArrowClick2 and the recommend value.
     */
    @NonNull
    private final BottomArrowView mboundView2;
    /**
     * Arrow view in slot 3; it receives mArrowClick3 and the element code value.
     */
    @NonNull
    private final BottomArrowView mboundView3;
    @NonNull
    private final Group mboundView7;
    @NonNull
    private final Group mboundView9;

    /**
     * mapBindings walks the root view tree and fills an array of 34 view slots, using
     * sViewsWithIds for the views known by id; the private constructor then picks each view out by
     * slot index.
     */
    public FragmentGoodsPackBoxVmDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsPackBoxVmDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable local fields the base class must track, matching the ids
        // 0 to 17 handled by onFieldChange; the remaining arguments are views the base class
        // keeps, picked by slot index and cast to their widget types.
        super(bindingComponent, root, 18
                , (TextView) bindings[21]
                , (AutoLogButton) bindings[24]
                , (AutoLogButton) bindings[33]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[25]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[32]
                , (TableLayout) bindings[31]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[30]
                , (TextView) bindings[18]
                , (ClearEditView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[27]
                , (ClearEditView) bindings[20]
                , (TextView) bindings[12]
                , (TextView) bindings[29]
                , (TextView) bindings[10]
                , (TextView) bindings[28]
                , (TextView) bindings[8]);
        // Clears the layout tags that were used to locate these views; setRootTag below then
        // attaches this binding to the root.
        this.btnCoding.setTag(null);
        this.btnElementClear.setTag(null);
        this.btnExpressCode.setTag(null);
        this.ivGoodsImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BottomArrowView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (Group) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (Group) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (Group) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (BottomArrowView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BottomArrowView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (Group) bindings[9];
        this.mboundView9.setTag(null);
        this.tvGoodsNum.setTag(null);
        this.tvIsExpressCode.setTag(null);
        this.tvIndicator.setTag(null);
        this.etCoding.setTag(null);
        this.tvReceiveGoodsName.setTag(null);
        this.tvGoodsColor.setTag(null);
        this.tvRemark.setTag(null);
        this.tvReturnExpressCode.setTag(null);
        this.etExpressCode.setTag(null);
        this.tvLogisticsName.setTag(null);
        this.tvBoxNum.setTag(null);
        this.tvRegion.setTag(null);
        setRootTag(root);
        // listeners
        mArrowClick2 = new ClickRelay(this, 1);
        // mArrowClick2 carries source id 1 and mArrowClick3 carries source id 2, so the field
        // suffix and the id differ by one; onClick switches on that id.
        mArrowClick3 = new ClickRelay(this, 2);
        // Schedules the first full binding; without it no view would receive values until some
        // field changed.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x80000 alone. Every mask tested in executeBindings includes
     * 0x80000, so this one bit refreshes all views and also installs the listeners that are set
     * only once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work from this binding's own flags only, since there are no included child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 177, the same id setViewModel passes to notifyPropertyChanged; any
     * other id returns false and changes nothing. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((GoodsPackBoxFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x40000 and asks for a rebind; the bit is set even when
     * the same view model is passed again. Every field block and the listener block test 0x40000,
     * so all of them are re-read from the new model; only the block guarded by 0x80000 alone is
     * skipped.
     */
    @Override
    public void setViewModel(@Nullable GoodsPackBoxFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the index given to
     * updateLiveDataRegistration in executeBindings, so each case number and its registration
     * index must stay in step. Returning true tells the base class a rebind is needed, and an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onValueChanged0((MutableLiveData<String>) object, fieldId);
            case 1:
                return onValueChanged1((MutableLiveData<String>) object, fieldId);
            case 2:
                return onValueChanged2((MutableLiveData<String>) object, fieldId);
            case 3:
                return onValueChanged3((MutableLiveData<String>) object, fieldId);
            case 4:
                return onValueChanged4((MutableLiveData<String>) object, fieldId);
            case 5:
                return onValueChanged5((MutableLiveData<String>) object, fieldId);
            case 6:
                return onValueChanged6((MutableLiveData<String>) object, fieldId);
            case 7:
                return onValueChanged7((MutableLiveData<String>) object, fieldId);
            case 8:
                return onValueChanged8((MutableLiveData<String>) object, fieldId);
            case 9:
                return onValueChanged9((MutableLiveData<String>) object, fieldId);
            case 10:
                return onValueChanged10((MutableLiveData<String>) object, fieldId);
            case 11:
                return onValueChanged11((MutableLiveData<String>) object, fieldId);
            case 12:
                return onValueChanged12((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onValueChanged13((MutableLiveData<Integer>) object, fieldId);
            case 14:
                return onValueChanged14((MutableLiveData<String>) object, fieldId);
            case 15:
                return onValueChanged15((MutableLiveData<String>) object, fieldId);
            case 16:
                return onValueChanged16((MutableLiveData<String>) object, fieldId);
            case 17:
                return onValueChanged17((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onValueChangedN follows this pattern: for fieldId 0 it ORs bit (1 << N) into
     * mDirtyFlags under the lock and returns true, and any other fieldId leaves the flags alone
     * and returns false. For example, a change to the goods color LiveData, field 17, sets
     * 0x20000.
     */
    private boolean onValueChanged0(MutableLiveData<String> viewModelLogisticsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged1(MutableLiveData<String> viewModelGoodsNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged2(MutableLiveData<String> viewModelExpressCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged3(MutableLiveData<String> viewModelReceiveGoodsName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged4(MutableLiveData<String> viewModelCoding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged5(MutableLiveData<String> viewModelBoxNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged6(MutableLiveData<String> viewModelIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged7(MutableLiveData<String> viewModelGoodsImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged8(MutableLiveData<String> viewModelElementCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged9(MutableLiveData<String> viewModelIsExpressCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged10(MutableLiveData<String> viewModelLogisticsName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged11(MutableLiveData<String> viewModelRecommend, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * isExpand is the only Boolean field, and its bit 0x1000 drives the goods image visibility.
     */
    private boolean onValueChanged12(MutableLiveData<Boolean> viewModelIsExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * elementStatus is the only Integer field, and its bit 0x2000 drives the five group
     * visibilities and the visibility of tvReceiveGoodsName.
     */
    private boolean onValueChanged13(MutableLiveData<Integer> viewModelElementStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged14(MutableLiveData<String> viewModelRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged15(MutableLiveData<String> viewModelReturnExpressCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged16(MutableLiveData<String> viewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged17(MutableLiveData<String> viewModelGoodsColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: it first reads a value for each set bit, then writes
     * those values into views under the same masks. Each mask is one field bit plus 0x40000 and
     * 0x80000, so a field is refreshed when it changed, when the view model changed, or on a full
     * rebind. Example: if only goods num changed, dirtyFlags is 0x2, so 0x2 & 0xc0002 is non-zero
     * and only tvGoodsNum gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes that arrive while the views
        // are being updated set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local. A null view model leaves every value null, zero or false, which
        // clears the texts, hides the image and groups, and removes the click listeners.
        GoodsPackBoxFragmentViewModel viewModel = mViewModel;
        ClickListenerImpl2 viewModelOnWarehouseClickAndroidViewOnClickListener = null;
        ClickListenerImpl1 viewModelOnCodingClickAndroidViewOnClickListener = null;
        ClickListenerImpl viewModelOnElementClearClickAndroidViewOnClickListener = null;
        ClickListenerImpl3 viewModelOnExpressCodeClickAndroidViewOnClickListener = null;
        String viewModelLogisticsCodeValue = null;
        String viewModelGoodsNumValue = null;
        String viewModelExpressCodeValue = null;
        String viewModelReceiveGoodsNameValue = null;
        String viewModelCodingValue = null;
        String viewModelBoxNumValue = null;
        String viewModelIndicatorValue = null;
        String viewModelGoodsImgUrlValue = null;
        String viewModelElementCodeValue = null;
        String viewModelIsExpressCodeValue = null;
        String viewModelLogisticsNameValue = null;
        String viewModelRecommendValue = null;
        String viewModelRegionValue = null;
        String viewModelReturnExpressCodeValue = null;
        String viewModelRemarkValue = null;
        String viewModelGoodsColorValue = null;
        int viewModelIsExpandViewVISIBLEViewGONE = 0;
        int viewModelElementStatus = 0;
        boolean elementStatusFlag1 = false;
        int mboundView7Visibility = 0;
        int mboundView11Visibility = 0;
        int mboundView9Visibility = 0;
        int mboundView15Visibility = 0;
        int mboundView13Visibility = 0;

        // 0xfffff covers bits 0x1 through 0x80000, which is every bit mDirtyFlags can receive.
        if ((dirtyFlags & 0xfffffL) != 0) {

            // Each field block gets its LiveData from the view model, registers it under its fixed
            // id and unwraps the value; a missing LiveData leaves the value null.
            if ((dirtyFlags & 0xc0001L) != 0) {
                LiveData<String> viewModelLogisticsCode = null;
                if (viewModel != null) {
                    // read viewModel.logisticsCode
                    viewModelLogisticsCode = viewModel.getLogisticsCode();
                }
                // Registering under id 0 routes later changes of this LiveData to onValueChanged0;
                // this is repeated on each pass so the binding follows whichever LiveData the view
                // model currently returns.
                updateLiveDataRegistration(0, viewModelLogisticsCode);

                if ((viewModelLogisticsCode) != null) {
                    viewModelLogisticsCodeValue = viewModelLogisticsCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                LiveData<String> viewModelGoodsNum = null;
                if (viewModel != null) {
                    // read viewModel.goodsNum
                    viewModelGoodsNum = viewModel.getGoodsNum();
                }
                updateLiveDataRegistration(1, viewModelGoodsNum);

                if ((viewModelGoodsNum) != null) {
                    viewModelGoodsNumValue = viewModelGoodsNum.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                LiveData<String> viewModelExpressCode = null;
                if (viewModel != null) {
                    // read viewModel.expressCode
                    viewModelExpressCode = viewModel.getExpressCode();
                }
                updateLiveDataRegistration(2, viewModelExpressCode);

                if ((viewModelExpressCode) != null) {
                    viewModelExpressCodeValue = viewModelExpressCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                LiveData<String> viewModelReceiveGoodsName = null;
                if (viewModel != null) {
                    // read viewModel.receiveGoodsName
                    viewModelReceiveGoodsName = viewModel.getReceiveGoodsName();
                }
                updateLiveDataRegistration(3, viewModelReceiveGoodsName);

                if ((viewModelReceiveGoodsName) != null) {
                    viewModelReceiveGoodsNameValue = viewModelReceiveGoodsName.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                LiveData<String> viewModelCoding = null;
                if (viewModel != null) {
                    // read viewModel.coding
                    viewModelCoding = viewModel.getCoding();
                }
                updateLiveDataRegistration(4, viewModelCoding);

                if ((viewModelCoding) != null) {
                    viewModelCodingValue = viewModelCoding.getValue();
                }
            }

            // Listeners are rebuilt only when the view model changed or on a full rebind, and only
            // for a non-null view model. Otherwise the locals stay null, and the
            // setOnClickListener calls below remove any listener that was set before.
            if ((dirtyFlags & 0xc0000L) != 0 && viewModel != null) {

                // Each listener object is created once and reused; setValue points it at the
                // current view model and returns the listener itself, because viewModel is
                // non-null here.
                viewModelOnWarehouseClickAndroidViewOnClickListener =
                        (((mViewModelOnWarehouseClick == null) ? (mViewModelOnWarehouseClick = new ClickListenerImpl2()) : mViewModelOnWarehouseClick).setValue(viewModel));

                viewModelOnCodingClickAndroidViewOnClickListener =
                        (((mViewModelOnCodingClick == null) ? (mViewModelOnCodingClick = new ClickListenerImpl1()) : mViewModelOnCodingClick).setValue(viewModel));

                viewModelOnElementClearClickAndroidViewOnClickListener =
                        (((mViewModelOnElementClearClick == null) ? (mViewModelOnElementClearClick = new ClickListenerImpl()) : mViewModelOnElementClearClick).setValue(viewModel));

                viewModelOnExpressCodeClickAndroidViewOnClickListener =
                        (((mViewModelOnExpressCodeClick == null) ? (mViewModelOnExpressCodeClick = new ClickListenerImpl3()) : mViewModelOnExpressCodeClick).setValue(viewModel));
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                LiveData<String> viewModelBoxNum = null;
                if (viewModel != null) {
                    // read viewModel.boxNum
                    viewModelBoxNum = viewModel.getBoxNum();
                }
                updateLiveDataRegistration(5, viewModelBoxNum);

                if ((viewModelBoxNum) != null) {
                    viewModelBoxNumValue = viewModelBoxNum.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                LiveData<String> viewModelIndicator = null;
                if (viewModel != null) {
                    // read viewModel.indicator
                    viewModelIndicator = viewModel.getIndicator();
                }
                updateLiveDataRegistration(6, viewModelIndicator);

                if ((viewModelIndicator) != null) {
                    viewModelIndicatorValue = viewModelIndicator.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                LiveData<String> viewModelGoodsImgUrl = null;
                if (viewModel != null) {
                    // read viewModel.goodsImgUrl
                    viewModelGoodsImgUrl = viewModel.getGoodsImgUrl();
                }
                updateLiveDataRegistration(7, viewModelGoodsImgUrl);

                if ((viewModelGoodsImgUrl) != null) {
                    viewModelGoodsImgUrlValue = viewModelGoodsImgUrl.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                LiveData<String> viewModelElementCode = null;
                if (viewModel != null) {
                    // read viewModel.elementCode
                    viewModelElementCode = viewModel.getElementCode();
                }
                updateLiveDataRegistration(8, viewModelElementCode);

                if ((viewModelElementCode) != null) {
                    viewModelElementCodeValue = viewModelElementCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                LiveData<String> viewModelIsExpressCode = null;
                if (viewModel != null) {
                    // read viewModel.isExpressCode
                    viewModelIsExpressCode = viewModel.getIsExpressCode();
                }
                updateLiveDataRegistration(9, viewModelIsExpressCode);

                if ((viewModelIsExpressCode) != null) {
                    viewModelIsExpressCodeValue = viewModelIsExpressCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                LiveData<String> viewModelLogisticsName = null;
                if (viewModel != null) {
                    // read viewModel.logisticsName
                    viewModelLogisticsName = viewModel.getLogisticsName();
                }
                updateLiveDataRegistration(10, viewModelLogisticsName);

                if ((viewModelLogisticsName) != null) {
                    viewModelLogisticsNameValue = viewModelLogisticsName.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                LiveData<String> viewModelRecommend = null;
                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.getRecommend();
                }
                updateLiveDataRegistration(11, viewModelRecommend);

                if ((viewModelRecommend) != null) {
                    viewModelRecommendValue = viewModelRecommend.getValue();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                LiveData<Boolean> viewModelIsExpand = null;
                if (viewModel != null) {
                    // read viewModel.isExpand
                    viewModelIsExpand = viewModel.getIsExpand();
                }
                updateLiveDataRegistration(12, viewModelIsExpand);

                // safeUnbox turns a missing LiveData or a null value into false, so the image is
                // hidden by default.
                boolean viewModelIsExpandValue = ViewDataBinding.safeUnbox(viewModelIsExpand != null ? viewModelIsExpand.getValue() : null);
                if ((dirtyFlags & 0xc1000L) != 0) {
                    if (viewModelIsExpandValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                // read viewModel.isExpand ? View.VISIBLE : View.GONE
                viewModelIsExpandViewVISIBLEViewGONE = ((viewModelIsExpandValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                LiveData<Integer> viewModelElementStatusData = null;
                if (viewModel != null) {
                    // read viewModel.elementStatus
                    viewModelElementStatusData = viewModel.getElementStatus();
                }
                updateLiveDataRegistration(13, viewModelElementStatusData);

                // A missing or null status becomes 0, which hides all five groups and, through the
                // rule applied after this block, tvReceiveGoodsName as well.
                viewModelElementStatus = ViewDataBinding.safeUnbox(viewModelElementStatusData != null ? viewModelElementStatusData.getValue() : null);

                // the element status is a bit set; each bit controls one part of the layout
                boolean elementStatusFlag4 = (viewModelElementStatus & 4) != 0;
                boolean elementStatusFlag16 = (viewModelElementStatus & 0x10) != 0;
                elementStatusFlag1 = (viewModelElementStatus & 1) != 0;
                boolean elementStatusFlag8 = (viewModelElementStatus & 8) != 0;
                boolean elementStatusFlag64 = (viewModelElementStatus & 0x40) != 0;
                boolean elementStatusFlag32 = (viewModelElementStatus & 0x20) != 0;
                // These six checks repeat the enclosing test, so each one runs whenever this block
                // does; they record which branch each bit took, but only in the local flags.
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag4) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag16) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // When bit 1 is clear, 0x1000000 is set in the local copy, and the
                // elementStatusFlag2 line after this block tests that bit. None of these higher
                // bits is ever stored back into mDirtyFlags.
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag1) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag8) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag64) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (elementStatusFlag32) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                // Worked example: status 0x14 (20) has bits 4 and 0x10 set, so mboundView7 and
                // mboundView11 are VISIBLE while mboundView9, mboundView13 and mboundView15 are
                // GONE.
                mboundView7Visibility = ((elementStatusFlag4) ? (View.VISIBLE) : (View.GONE));
                mboundView11Visibility = ((elementStatusFlag16) ? (View.VISIBLE) : (View.GONE));
                mboundView9Visibility = ((elementStatusFlag8) ? (View.VISIBLE) : (View.GONE));
                mboundView15Visibility = ((elementStatusFlag64) ? (View.VISIBLE) : (View.GONE));
                mboundView13Visibility = ((elementStatusFlag32) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                LiveData<String> viewModelRegion = null;
                if (viewModel != null) {
                    // read viewModel.region
                    viewModelRegion = viewModel.getRegion();
                }
                updateLiveDataRegistration(14, viewModelRegion);

                if ((viewModelRegion) != null) {
                    viewModelRegionValue = viewModelRegion.getValue();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                LiveData<String> viewModelReturnExpressCode = null;
                if (viewModel != null) {
                    // read viewModel.returnExpressCode
                    viewModelReturnExpressCode = viewModel.getReturnExpressCode();
                }
                updateLiveDataRegistration(15, viewModelReturnExpressCode);

                if ((viewModelReturnExpressCode) != null) {
                    viewModelReturnExpressCodeValue = viewModelReturnExpressCode.getValue();
                }
            }
            // 0xd0000 is the remark bit 0x10000 plus 0x40000 and 0x80000; the same shape gives
            // 0xe0000 for goods color below.
            if ((dirtyFlags & 0xd0000L) != 0) {
                LiveData<String> viewModelRemark = null;
                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.getRemark();
                }
                updateLiveDataRegistration(16, viewModelRemark);

                if ((viewModelRemark) != null) {
                    viewModelRemarkValue = viewModelRemark.getValue();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                LiveData<String> viewModelGoodsColor = null;
                if (viewModel != null) {
                    // read viewModel.goodsColor
                    viewModelGoodsColor = viewModel.getGoodsColor();
                }
                updateLiveDataRegistration(17, viewModelGoodsColor);

                if ((viewModelGoodsColor) != null) {
                    viewModelGoodsColorValue = viewModelGoodsColor.getValue();
                }
            }
        }

        // bit 2 of the element status only counts when bit 1 is not set
        boolean elementStatusFlag2 = (dirtyFlags & 0x1000000L) != 0 && (viewModelElementStatus & 2) != 0;
        // Examples: status 1 or 3 shows tvReceiveGoodsName through bit 1; status 2 shows it
        // through bit 2, since bit 1 is clear; status 4 hides it. The value is computed and
        // written only when bit 0x2000, 0x40000 or 0x80000 is set.
        int tvReceiveGoodsNameVisibility = 0;
        if ((dirtyFlags & 0xc2000L) != 0) {
            boolean showReceiveGoodsName = elementStatusFlag1 || elementStatusFlag2;
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (showReceiveGoodsName) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            tvReceiveGoodsNameVisibility = ((showReceiveGoodsName) ? (View.VISIBLE) : (View.GONE));
        }

        // mboundView1 gets the warehouse listener, while the three buttons get the coding, element
        // clear and express code listeners; with a null view model all four are set to null.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.btnCoding.setOnClickListener(viewModelOnCodingClickAndroidViewOnClickListener);
            this.btnElementClear.setOnClickListener(viewModelOnElementClearClickAndroidViewOnClickListener);
            this.btnExpressCode.setOnClickListener(viewModelOnExpressCodeClickAndroidViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnWarehouseClickAndroidViewOnClickListener);
        }
        // Image visibility follows isExpand, while the image URL is bound separately under the
        // goodsImgUrl bit, so a change to one does not rebind the other.
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.ivGoodsImg.setVisibility(viewModelIsExpandViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            BindingAdapters.bindImageUrl(this.ivGoodsImg, viewModelGoodsImgUrlValue, false);
        }
        // Binds the logistics code into the first arrow view together with a label read from a
        // string resource.
        if ((dirtyFlags & 0xc0001L) != 0) {
            BindingAdapters.bindBottomArrow(this.mboundView1, this.mboundView1.getResources().getString(2131820731), viewModelLogisticsCodeValue, false, null);
        }
        // All six visibilities are written together whenever elementStatus or the view model
        // changes, using the values computed above.
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.mboundView11.setVisibility(mboundView11Visibility);
            this.mboundView13.setVisibility(mboundView13Visibility);
            this.mboundView15.setVisibility(mboundView15Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
            this.tvReceiveGoodsName.setVisibility(tvReceiveGoodsNameVisibility);
        }
        // Runs only on a full rebind, because 0x80000 is the only bit tested here and setViewModel
        // does not set it. The relays and text watchers do not need rebinding for a new view
        // model, since they read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.mboundView2.setOnClickListener(mArrowClick2);
            this.mboundView3.setOnClickListener(mArrowClick3);
            // Installs etCodingTextAttrChanged as the inverse-binding callback for etCoding, with
            // the before, on and after text callbacks left null.
            TextViewBindingAdapter.setTextWatcher(this.etCoding, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etCodingTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etExpressCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etExpressCodeTextAttrChanged);
        }
        // The second arrow shows the recommend value and the third shows the element code, each
        // with its own label read from a string resource.
        if ((dirtyFlags & 0xc0800L) != 0) {
            BindingAdapters.bindBottomArrow(this.mboundView2, this.mboundView2.getResources().getString(2131820679), viewModelRecommendValue, false, null);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdapters.bindBottomArrow(this.mboundView3, this.mboundView3.getResources().getString(2131820733), viewModelElementCodeValue, false, null);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsNum, viewModelGoodsNumValue);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.tvIsExpressCode, viewModelIsExpressCodeValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            TextViewBindingAdapter.setText(this.tvIndicator, viewModelIndicatorValue);
        }
        // Writes the coding value into the same edit field the inverse watcher reads, so a user
        // edit comes back here as the LiveData value after passing through onValueChanged4.
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.etCoding, viewModelCodingValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.tvReceiveGoodsName, viewModelReceiveGoodsNameValue);
        }
        // Goods color and remark use the 0xe0000 and 0xd0000 masks traced above, so each is
        // refreshed only by its own bit or by a view model or full rebind.
        if ((dirtyFlags & 0xe0000L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsColor, viewModelGoodsColorValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarkValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            TextViewBindingAdapter.setText(this.tvReturnExpressCode, viewModelReturnExpressCodeValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            TextViewBindingAdapter.setText(this.etExpressCode, viewModelExpressCodeValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogisticsName, viewModelLogisticsNameValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            TextViewBindingAdapter.setText(this.tvBoxNum, viewModelBoxNumValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            TextViewBindingAdapter.setText(this.tvRegion, viewModelRegionValue);
        }
    }

    // callbacks
    @Nullable
    private final View.OnClickListener mArrowClick2;
    /**
     * Both relays are final and are assigned in the constructor before invalidateAll; they are
     * attached to the arrow views in the 0x80000 block.
     */
    @Nullable
    private final View.OnClickListener mArrowClick3;

    /**
     * Dispatches relay clicks by source id, reading the view model once into a local and skipping
     * the call when it is null. Id 1 comes from mArrowClick2 on mboundView2 and id 2 from
     * mArrowClick3 on mboundView3; any other id does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        GoodsPackBoxFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            // Source 2, the mboundView3 arrow, calls onClickReturn.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickReturn();
                }
                break;
            }
            // Source 1, the mboundView2 arrow, calls onClickPack.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPack();
                }
                break;
            }
        }
    }

    /**
     * Cached listener for btnElementClear; it forwards the clicked view to onElementClearClick of
     * the view model given to setValue.
     */
    public static class ClickListenerImpl implements View.OnClickListener {
        private GoodsPackBoxFragmentViewModel value;

        /**
         * Stores the view model and returns this, or null when the view model is null, so the
         * result can go straight to setOnClickListener and clear the listener in that case.
         */
        public ClickListenerImpl setValue(GoodsPackBoxFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses whichever view model the last setValue stored; executeBindings attaches this
            // listener only after calling setValue with a non-null view model.
            this.value.onElementClearClick(arg0);
        }
    }

    /**
     * Cached listener for btnCoding; it forwards the clicked view to onCodingClick, with the same
     * setValue contract as ClickListenerImpl.
     */
    public static class ClickListenerImpl1 implements View.OnClickListener {
        private GoodsPackBoxFragmentViewModel value;

        public ClickListenerImpl1 setValue(GoodsPackBoxFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCodingClick(arg0);
        }
    }

    /**
     * Cached listener for the first arrow view, mboundView1; it forwards the clicked view to
     * onWarehouseClick.
     */
    public static class ClickListenerImpl2 implements View.OnClickListener {
        private GoodsPackBoxFragmentViewModel value;

        public ClickListenerImpl2 setValue(GoodsPackBoxFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onWarehouseClick(arg0);
        }
    }

    /**
     * Cached listener for btnExpressCode; it forwards the clicked view to onExpressCodeClick.
     */
    public static class ClickListenerImpl3 implements View.OnClickListener {
        private GoodsPackBoxFragmentViewModel value;

        public ClickListenerImpl3 setValue(GoodsPackBoxFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onExpressCodeClick(arg0);
        }
    }
}
