/*
 * Keeps a QuickPurchaseShelveViewModel and a shelving screen's views in step in both directions.
 * The constructor finds the views in the inflated tree, creates two click callbacks and marks
 * everything dirty. A view-model swap or a change in one of five observed LiveData fields sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * re-reads only what they cover, re-registers observers and pushes values into the views. Text
 * edits go back through inverse listeners into the same LiveData, and two clicks reach
 * clearPackInfo or onSubmitClick through _internalCallbackOnClick.
 */
package com.telvodor.erp3.databinding;

import androidx.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel;
import com.telvodor.erp3.ui.widget.AutoGridView;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Implements OnClickListener.Listener so that each OnClickListener built in the constructor
 * reports its click back here with its own source id.
 */
public class FragmentQuickPurchaseShelveVmBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Always null: the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound expressions to their slots 10 to 23 in the array
     * from mapBindings; views in slots 0 to 9 are found by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ClearEditView etGoodsPosition;
    @NonNull
    public final ClearEditView etPackNum;
    @NonNull
    public final AutoGridView gvPositionInfo;
    @NonNull
    public final ImageView ivDeleteDate;
    @NonNull
    public final ImageView ivGoodsImg;
    @NonNull
    public final ImageView ivShowShelveGoods;
    @NonNull
    public final LinearLayout llBatchNo;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final LinearLayout llGoodsNum;
    @NonNull
    public final LinearLayout llGoodsPosition;
    @NonNull
    public final LinearLayout llPackNum;
    @NonNull
    public final LinearLayout llProductTime;
    /**
     * May be null at any time; every reader below checks it first, and then skips the write or
     * uses null or false values.
     */
    @Nullable
    private QuickPurchaseShelveViewModel mViewModel;
    /**
     * Root of the layout in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Copies the current text of etGoodsPosition into shelvePositionNo. If the view model or that
     * LiveData is null, the edit is dropped. setValue then fires
     * onChangeViewModelShelvePositionNo, which sets bit 0x2 and leads to a rebind that writes the
     * same text back.
     */
    private InverseBindingListener etGoodsPositionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String shelvePositionNoGet = TextViewBindingAdapter.getTextString(etGoodsPosition);
            QuickPurchaseShelveViewModel viewModelObj = mViewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;
            MutableLiveData<java.lang.String> viewModelShelvePositionNo = null;
            androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelObj) != null);
            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {



                viewModelShelvePositionNo = viewModelObj.getShelvePositionNo();

                androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelShelvePositionNo) != null);
                if (androidDatabindingViewDataBindingSafeUnboxViewModel) {





                    viewModelShelvePositionNo.setValue(((java.lang.String) (shelvePositionNoGet)));
                }
            }
        }
    };
    /**
     * Same two-way path as the listener above, for etPackNum and showPackNum; the write-back comes
     * through bit 0x10.
     */
    private InverseBindingListener etPackNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String showPackNumGet = TextViewBindingAdapter.getTextString(etPackNum);
            QuickPurchaseShelveViewModel viewModelObj = mViewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;
            MutableLiveData<java.lang.String> viewModelShowPackNum = null;
            androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelObj) != null);
            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {



                viewModelShowPackNum = viewModelObj.getShowPackNum();

                androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelShowPackNum) != null);
                if (androidDatabindingViewDataBindingSafeUnboxViewModel) {





                    viewModelShowPackNum.setValue(((java.lang.String) (showPackNumGet)));
                }
            }
        }
    };
    /**
     * Same path for tvBatchNo and batchNo. It fires on any text change of that view, including
     * changes made by setText during executeBindings.
     */
    private InverseBindingListener tvBatchNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvBatchNoandroidTextGet = TextViewBindingAdapter.getTextString(tvBatchNo);
            QuickPurchaseShelveViewModel viewModelObj = mViewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;
            MutableLiveData<java.lang.String> viewModelBatchNo = null;
            androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelObj) != null);
            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {



                viewModelBatchNo = viewModelObj.getBatchNo();

                androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelBatchNo) != null);
                if (androidDatabindingViewDataBindingSafeUnboxViewModel) {





                    viewModelBatchNo.setValue(((java.lang.String) (tvBatchNoandroidTextGet)));
                }
            }
        }
    };
    /**
     * Same path for tvProviderInfo and providerInfo, with bit 0x8 driving the write-back.
     */
    private InverseBindingListener tvProviderInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvProviderInfoandroidTextGet = TextViewBindingAdapter.getTextString(tvProviderInfo);
            QuickPurchaseShelveViewModel viewModelObj = mViewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;
            MutableLiveData<java.lang.String> viewModelProviderInfo = null;
            androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelObj) != null);
            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {



                viewModelProviderInfo = viewModelObj.getProviderInfo();

                androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelProviderInfo) != null);
                if (androidDatabindingViewDataBindingSafeUnboxViewModel) {





                    viewModelProviderInfo.setValue(((java.lang.String) (tvProviderInfoandroidTextGet)));
                }
            }
        }
    };
    /**
     * Same path for tvTotalNum and showTotalNum, with bit 0x1 driving the write-back.
     */
    private InverseBindingListener tvTotalNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvTotalNumandroidTextGet = TextViewBindingAdapter.getTextString(tvTotalNum);
            QuickPurchaseShelveViewModel viewModelObj = mViewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;
            MutableLiveData<java.lang.String> viewModelShowTotalNum = null;
            androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelObj) != null);
            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {



                viewModelShowTotalNum = viewModelObj.getShowTotalNum();

                androidDatabindingViewDataBindingSafeUnboxViewModel = ((viewModelShowTotalNum) != null);
                if (androidDatabindingViewDataBindingSafeUnboxViewModel) {





                    viewModelShowTotalNum.setValue(((java.lang.String) (tvTotalNumandroidTextGet)));
                }
            }
        }
    };
    @NonNull
    public final RelativeLayout rlGoodsInfo;
    @NonNull
    public final RelativeLayout rlGoodsView;
    @NonNull
    public final TextView tvBatchNo;
    @NonNull
    public final TextView tvEmptyView;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvGoodsInfo;
    @NonNull
    public final TextView tvGoodsInfoTag;
    @NonNull
    public final TextView tvProductTime;
    @NonNull
    public final TextView tvProviderInfo;
    @NonNull
    public final TextView tvTotalNum;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only views that are not bound are listed, which is why slots 0 to 9 never appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty_view, 10);
        sViewsWithIds.put(R.id.rl_goods_view, 11);
        sViewsWithIds.put(R.id.rl_goods_info, 12);
        sViewsWithIds.put(R.id.tv_goods_info, 13);
        sViewsWithIds.put(R.id.ll_product_time, 14);
        sViewsWithIds.put(R.id.tv_product_time, 15);
        sViewsWithIds.put(R.id.tv_expire_time, 16);
        sViewsWithIds.put(R.id.ll_batch_no, 17);
        sViewsWithIds.put(R.id.ll_pack_num, 18);
        sViewsWithIds.put(R.id.ll_goods_num, 19);
        sViewsWithIds.put(R.id.ll_goods_position, 20);
        sViewsWithIds.put(R.id.gv_position_info, 21);
        sViewsWithIds.put(R.id.ll_button, 22);
        sViewsWithIds.put(R.id.iv_show_shelve_goods, 23);
    }

    /**
     * Must get the root of the matching layout; bind checks its tag before calling this. The
     * fields are set first, then the callbacks are built, and invalidateAll runs last, so the
     * first executeBindings finds every view and listener in place.
     */
    public FragmentQuickPurchaseShelveVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observed local slots. It matches slots 0 to 4, which executeBindings
        // registers and onFieldChange dispatches.
        super(bindingComponent, root, 5);
        // 24 is the array size, covering slots 0 to 23: ten bound views found by tag plus the
        // fourteen ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[9];
        // Each bound view has its marker tag cleared once it has been mapped; the unbound views
        // from slots 10 and up keep theirs.
        this.btnSubmit.setTag(null);
        this.etGoodsPosition = (ClearEditView) bindings[8];
        this.etGoodsPosition.setTag(null);
        this.etPackNum = (ClearEditView) bindings[7];
        this.etPackNum.setTag(null);
        this.gvPositionInfo = (AutoGridView) bindings[21];
        this.ivDeleteDate = (ImageView) bindings[6];
        this.ivDeleteDate.setTag(null);
        this.ivGoodsImg = (ImageView) bindings[1];
        this.ivGoodsImg.setTag(null);
        this.ivShowShelveGoods = (ImageView) bindings[23];
        this.llBatchNo = (LinearLayout) bindings[17];
        this.llButton = (LinearLayout) bindings[22];
        this.llGoodsNum = (LinearLayout) bindings[19];
        this.llGoodsPosition = (LinearLayout) bindings[20];
        this.llPackNum = (LinearLayout) bindings[18];
        this.llProductTime = (LinearLayout) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGoodsInfo = (RelativeLayout) bindings[12];
        this.rlGoodsView = (RelativeLayout) bindings[11];
        this.tvBatchNo = (TextView) bindings[4];
        this.tvBatchNo.setTag(null);
        this.tvEmptyView = (TextView) bindings[10];
        this.tvExpireTime = (TextView) bindings[16];
        this.tvGoodsInfo = (TextView) bindings[13];
        this.tvGoodsInfoTag = (TextView) bindings[2];
        this.tvGoodsInfoTag.setTag(null);
        this.tvProductTime = (TextView) bindings[15];
        this.tvProviderInfo = (TextView) bindings[3];
        this.tvProviderInfo.setTag(null);
        this.tvTotalNum = (TextView) bindings[5];
        this.tvTotalNum.setTag(null);
        // Attaches this binding to the root view so that the library can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values sent to _internalCallbackOnClick: 1 is for
        // ivDeleteDate, 2 for btnSubmit.
        mCallback1 = new OnClickListener(this, 1);
        // Marks every binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Every test in executeBindings includes 0x40:
                // for example 0x40 & 0x61 and 0x40 & 0x60 are both nonzero, so one full pass
                // re-reads all values and also installs the listeners.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings; it does not run it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means work is pending. That includes the starting value of -1, which
            // holds until the constructor replaces it with 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted, and it goes to setViewModel. Any other id returns
        // false, so the caller learns that the variable is not used by this layout.
        if (32 == variableId) {
            // A value of the wrong type for id 32 fails here with a ClassCastException.
            setViewModel((QuickPurchaseShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass then registers null in all five LiveData slots, which drops
     * the old observers, and it sets every bound text to null and hides ivGoodsImg.
     */
    public void setViewModel(@Nullable QuickPurchaseShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, not assigned, so bits already set by LiveData changes survive. Each field
            // mask (0x61, 0x62, 0x64, 0x68, 0x70) contains 0x20, so a new view model re-reads all
            // five fields.
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners that id 32 changed. It runs outside the lock and before the
        // rebind request.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public QuickPurchaseShelveViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n, so slot 3 sets 0x8. A true result tells the base class that the binding is
        // now dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowTotalNum((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShelvePositionNo((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBatchNo((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProviderInfo((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowPackNum((MutableLiveData<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 4 is not observed by this binding and is ignored.
        return false;
    }
    private boolean onChangeViewModelShowTotalNum(MutableLiveData<java.lang.String> ViewModelShowTotalNum, int fieldId) {
        // Only fieldId 0 marks showTotalNum (bit 0x1) dirty; any other field id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShelvePositionNo(MutableLiveData<java.lang.String> ViewModelShelvePositionNo, int fieldId) {
        // Same rule for shelvePositionNo, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatchNo(MutableLiveData<java.lang.String> ViewModelBatchNo, int fieldId) {
        // Same rule for batchNo, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProviderInfo(MutableLiveData<java.lang.String> ViewModelProviderInfo, int fieldId) {
        // Same rule for providerInfo, setting bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPackNum(MutableLiveData<java.lang.String> ViewModelShowPackNum, int fieldId) {
        // Same rule for showPackNum, setting bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them in one locked step. A change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowTotalNumGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelShowImage = false;
        MutableLiveData<java.lang.String> viewModelShowTotalNum = null;
        MutableLiveData<java.lang.String> viewModelShelvePositionNo = null;
        java.lang.String viewModelShelvePositionNoGet = null;
        MutableLiveData<java.lang.String> viewModelBatchNo = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewVISIBLEViewVISIBLE = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = mViewModel;
        java.lang.String viewModelProviderInfoGet = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewGONEViewGONE = 0;
        MutableLiveData<java.lang.String> viewModelProviderInfo = null;
        java.lang.String viewModelShowPackNumGet = null;
        MutableLiveData<java.lang.String> viewModelShowPackNum = null;
        java.lang.String viewModelBatchNoGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelShowImage2Dot = false;

        // 0x7f covers bits 0 to 6, which are the five fields, the view model and full
        // invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is showTotalNum, view model or full. For example, if only shelvePositionNo
            // changed, the flags are 0x2: 0x2 & 0x61 is 0 so this block is skipped, while 0x2 &
            // 0x62 is 0x2 so the next block runs.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showTotalNum
                        viewModelShowTotalNum = viewModel.getShowTotalNum();
                    }
                    // Swaps the observer in slot 0 to the current LiveData before its value is
                    // read. Passing null when there is no view model removes the old observer.
                    updateLiveDataRegistration(0, viewModelShowTotalNum);


                    // With no view model or no LiveData, the value stays null and the text view is
                    // set to null.
                    if (viewModelShowTotalNum != null) {
                        // read viewModel.showTotalNum.getValue()
                        viewModelShowTotalNumGet = viewModelShowTotalNum.getValue();
                    }
            }
            // 0x62 is shelvePositionNo, view model or full; the same register-then-read steps use
            // slot 1.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shelvePositionNo
                        viewModelShelvePositionNo = viewModel.getShelvePositionNo();
                    }
                    updateLiveDataRegistration(1, viewModelShelvePositionNo);


                    if (viewModelShelvePositionNo != null) {
                        // read viewModel.shelvePositionNo.getValue()
                        viewModelShelvePositionNoGet = viewModelShelvePositionNo.getValue();
                    }
            }
            // 0x64 is batchNo, view model or full, using slot 2.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.batchNo
                        viewModelBatchNo = viewModel.getBatchNo();
                    }
                    updateLiveDataRegistration(2, viewModelBatchNo);


                    if (viewModelBatchNo != null) {
                        // read viewModel.batchNo.getValue()
                        viewModelBatchNoGet = viewModelBatchNo.getValue();
                    }
            }
            // 0x68 is providerInfo, view model or full, using slot 3.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.providerInfo
                        viewModelProviderInfo = viewModel.getProviderInfo();
                    }
                    updateLiveDataRegistration(3, viewModelProviderInfo);


                    if (viewModelProviderInfo != null) {
                        // read viewModel.providerInfo.getValue()
                        viewModelProviderInfoGet = viewModelProviderInfo.getValue();
                    }
            }
            // 0x70 is showPackNum, view model or full, using slot 4.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showPackNum
                        viewModelShowPackNum = viewModel.getShowPackNum();
                    }
                    updateLiveDataRegistration(4, viewModelShowPackNum);


                    if (viewModelShowPackNum != null) {
                        // read viewModel.showPackNum.getValue()
                        viewModelShowPackNumGet = viewModelShowPackNum.getValue();
                    }
            }
            // showImage is read as a plain boolean and not through LiveData, so no observer tracks
            // it. It is refreshed only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {



                    // read ViewModel.showImage
                    androidDatabindingViewDataBindingSafeUnboxViewModelShowImage = viewModel != null ? viewModel.getShowImage() : false;
                if((dirtyFlags & 0x60L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxViewModelShowImage) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // True makes ivGoodsImg VISIBLE and tvGoodsInfoTag GONE; false, which includes
                    // a null view model, does the reverse. Exactly one of the two views is shown.
                    androidDatabindingViewDataBindingSafeUnboxViewModelShowImage2Dot = androidDatabindingViewDataBindingSafeUnboxViewModelShowImage;


                    // read ViewModel.showImage ? View.VISIBLE : View.GONE
                    androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewVISIBLEViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxViewModelShowImage2Dot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.showImage ? View.GONE : View.VISIBLE
                    androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewGONEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelShowImage2Dot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Runs only on full invalidation, so in practice once after construction. The listeners
        // read mViewModel when they fire, so they still follow later view-model swaps without
        // being reinstalled.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback2);
            // Only the inverse listener is passed, so text changes do nothing beyond writing back
            // into the view model.
            TextViewBindingAdapter.setTextWatcher(this.etGoodsPosition, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etGoodsPositionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackNumandroidTextAttrChanged);
            this.ivDeleteDate.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.tvBatchNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvBatchNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvProviderInfo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvProviderInfoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTotalNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvTotalNumandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText does nothing when the text is unchanged. That stops the
        // loop of edit, setValue, rebind and setText from running again and keeps the cursor in
        // place.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.etGoodsPosition, viewModelShelvePositionNoGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.etPackNum, viewModelShowPackNumGet);
        }
        // Both visibilities are applied together so the image and the tag text stay mutually
        // exclusive.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivGoodsImg.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewVISIBLEViewVISIBLE);
            this.tvGoodsInfoTag.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelShowImageViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatchNo, viewModelBatchNoGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.tvProviderInfo, viewModelProviderInfoGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvTotalNum, viewModelShowTotalNumGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // viewModel
                QuickPurchaseShelveViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model bound, a click on ivDeleteDate does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    // Any change to pack data comes back through observed LiveData, not through
                    // this binding.
                    viewModel.clearPackInfo();
                }
                break;
            }
            case 2: {
                // viewModel
                QuickPurchaseShelveViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model bound, a click on btnSubmit does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; the parent and attach flag are passed through unchanged.
     */
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout and builds this binding for the inflated root.
        return (FragmentQuickPurchaseShelveVmBinding)DataBindingUtil.<FragmentQuickPurchaseShelveVmBinding>inflate(inflater, com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_vm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given; the default component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the same tag check as bind.
        return bind(inflater.inflate(com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_vm, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickPurchaseShelveVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, or one whose tag was already
        // cleared, fails with a RuntimeException that shows the tag found.
        if (!"layout/fragment_quick_purchase_shelve_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The new binding clears the tags it used and schedules its first full pass.
        return new FragmentQuickPurchaseShelveVmBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showTotalNum
        flag 1 (0x2L): viewModel.shelvePositionNo
        flag 2 (0x4L): viewModel.batchNo
        flag 3 (0x8L): viewModel.providerInfo
        flag 4 (0x10L): viewModel.showPackNum
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
