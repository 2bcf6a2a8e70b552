/*
 * Connects the quick shelve fragment layout to a QuickStockinShelveViewModel in both directions.
 * Five MutableLiveData strings are observed and written into text views, a plain showImage flag
 * switches between the goods image and a text tag, and text watchers on four views push edits back
 * into those LiveData. One long of dirty bits records what changed: a LiveData update, a new model
 * or a full invalidation. executeBindings takes and clears that long under the object lock, then
 * updates only the views whose masks match. Clicks on two views pass through numbered listener
 * stubs into _internalCallbackOnClick, which calls the model.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel;

/**
 * Implements OnClickListener.Listener so that a single method receives the clicks from both
 * listener stubs, which are told apart by the source id each stub was built with.
 */
public class FragmentQuickStockinShelveVmBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views picked up by id only, in slots 10 to 25. None of them takes part in an expression,
        // so the constructor leaves their tags unchanged.
        sViewsWithIds.put(R.id.ll_zone_select, 10);
        sViewsWithIds.put(R.id.sp_select_zone, 11);
        sViewsWithIds.put(R.id.tv_empty_view, 12);
        sViewsWithIds.put(R.id.rl_goods_view, 13);
        sViewsWithIds.put(R.id.rl_goods_info, 14);
        sViewsWithIds.put(R.id.tv_goods_info, 15);
        sViewsWithIds.put(R.id.ll_batch_no, 16);
        sViewsWithIds.put(R.id.ll_product_time, 17);
        sViewsWithIds.put(R.id.tv_product_time, 18);
        sViewsWithIds.put(R.id.tv_expire_time, 19);
        sViewsWithIds.put(R.id.ll_recommend_position, 20);
        sViewsWithIds.put(R.id.ll_pack_num, 21);
        sViewsWithIds.put(R.id.ll_goods_num, 22);
        sViewsWithIds.put(R.id.ll_goods_position, 23);
        sViewsWithIds.put(R.id.ll_button, 24);
        sViewsWithIds.put(R.id.iv_show_shelve_goods, 25);
    }

    // views
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView etGoodsPosition;
    @NonNull
    public final com.telvodor.erp3.ui.widget.ClearEditView etPackNum;
    @NonNull
    public final android.widget.ImageView ivDeleteDate;
    @NonNull
    public final android.widget.ImageView ivGoodsImg;
    @NonNull
    public final android.widget.ImageView ivShowShelveGoods;
    @NonNull
    public final android.widget.LinearLayout llBatchNo;
    @NonNull
    public final android.widget.LinearLayout llButton;
    @NonNull
    public final android.widget.LinearLayout llGoodsNum;
    @NonNull
    public final android.widget.LinearLayout llGoodsPosition;
    @NonNull
    public final android.widget.LinearLayout llPackNum;
    @NonNull
    public final android.widget.LinearLayout llProductTime;
    @NonNull
    public final android.widget.LinearLayout llRecommendPosition;
    @NonNull
    public final android.widget.LinearLayout llZoneSelect;
    @NonNull
    public final android.widget.RelativeLayout rlGoodsInfo;
    @NonNull
    public final android.widget.RelativeLayout rlGoodsView;
    @NonNull
    public final android.widget.Spinner spSelectZone;
    @NonNull
    public final android.widget.TextView tvBatchNo;
    @NonNull
    public final android.widget.TextView tvEmptyView;
    @NonNull
    public final android.widget.TextView tvExpireTime;
    @NonNull
    public final android.widget.TextView tvGoodsInfo;
    @NonNull
    public final android.widget.TextView tvGoodsInfoTag;
    @NonNull
    public final android.widget.TextView tvProductTime;
    @NonNull
    public final android.widget.TextView tvRecommendPosition;
    @NonNull
    public final android.widget.TextView tvTotalNum;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private QuickStockinShelveViewModel mViewModel;
    /**
     * Both listeners are built once in the constructor, with source ids 2 and 1. They are attached
     * to their views only in a pass that sees the 0x40 bit.
     */
    @Nullable
    private final android.view.View.OnClickListener btnSubmitClickListener;
    @Nullable
    private final android.view.View.OnClickListener ivDeleteDateClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etGoodsPositionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.shelvePositionNo.getValue()
            //         is viewModel.shelvePositionNo.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etGoodsPosition);
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;
            // viewModel.shelvePositionNo
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShelvePositionNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.shelvePositionNo != null
            boolean viewModelShelvePositionNoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShelvePositionNo = viewModel.getShelvePositionNo();

                viewModelShelvePositionNoJavaLangObjectNull = (viewModelShelvePositionNo) != (null);
                if (viewModelShelvePositionNoJavaLangObjectNull) {




                    // While the binding observes this LiveData, setValue comes back as a change in
                    // slot 3. That sets bit 0x8 and schedules a pass that puts the same text back
                    // into etGoodsPosition.
                    viewModelShelvePositionNo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for etPackNum into viewModel.showPackNum. Its observer slot is 4
     * and its dirty bit is 0x10.
     */
    private InverseBindingListener etPackNumTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showPackNum.getValue()
            //         is viewModel.showPackNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackNum);
            // localize variables for thread safety
            // viewModel.showPackNum
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowPackNum = null;
            // viewModel.showPackNum != null
            boolean viewModelShowPackNumJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowPackNum = viewModel.getShowPackNum();

                viewModelShowPackNumJavaLangObjectNull = (viewModelShowPackNum) != (null);
                if (viewModelShowPackNumJavaLangObjectNull) {




                    viewModelShowPackNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for tvRecommendPosition into viewModel.showPosition, using slot 2
     * and bit 0x4. It fires on any text change of that view, including text set by
     * executeBindings.
     */
    private InverseBindingListener tvRecommendPositionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showPosition.getValue()
            //         is viewModel.showPosition.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvRecommendPosition);
            // localize variables for thread safety
            // viewModel.showPosition != null
            boolean viewModelShowPositionJavaLangObjectNull = false;
            // viewModel.showPosition
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowPosition = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowPosition = viewModel.getShowPosition();

                viewModelShowPositionJavaLangObjectNull = (viewModelShowPosition) != (null);
                if (viewModelShowPositionJavaLangObjectNull) {




                    viewModelShowPosition.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for tvTotalNum into viewModel.showTotalNum, using slot 1 and bit
     * 0x2.
     */
    private InverseBindingListener tvTotalNumTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showTotalNum.getValue()
            //         is viewModel.showTotalNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTotalNum);
            // localize variables for thread safety
            // viewModel.showTotalNum
            android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowTotalNum = null;
            // viewModel.showTotalNum != null
            boolean viewModelShowTotalNumJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowTotalNum = viewModel.getShowTotalNum();

                viewModelShowTotalNumJavaLangObjectNull = (viewModelShowTotalNum) != (null);
                if (viewModelShowTotalNumJavaLangObjectNull) {




                    viewModelShowTotalNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentQuickStockinShelveVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable fields this binding can register. It matches the local ids
        // 0 to 4 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // There are 26 slots, numbered 0 to 25. Slots 0 to 9 hold the root and the views used in
        // expressions, and their binding tags are cleared below once they are picked up. Slots 10
        // to 25 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[9];
        this.btnSubmit.setTag(null);
        this.etGoodsPosition = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[8];
        this.etGoodsPosition.setTag(null);
        this.etPackNum = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[7];
        this.etPackNum.setTag(null);
        this.ivDeleteDate = (android.widget.ImageView) bindings[6];
        this.ivDeleteDate.setTag(null);
        this.ivGoodsImg = (android.widget.ImageView) bindings[1];
        this.ivGoodsImg.setTag(null);
        this.ivShowShelveGoods = (android.widget.ImageView) bindings[25];
        this.llBatchNo = (android.widget.LinearLayout) bindings[16];
        this.llButton = (android.widget.LinearLayout) bindings[24];
        this.llGoodsNum = (android.widget.LinearLayout) bindings[22];
        this.llGoodsPosition = (android.widget.LinearLayout) bindings[23];
        this.llPackNum = (android.widget.LinearLayout) bindings[21];
        this.llProductTime = (android.widget.LinearLayout) bindings[17];
        this.llRecommendPosition = (android.widget.LinearLayout) bindings[20];
        this.llZoneSelect = (android.widget.LinearLayout) bindings[10];
        this.rlGoodsInfo = (android.widget.RelativeLayout) bindings[14];
        this.rlGoodsView = (android.widget.RelativeLayout) bindings[13];
        this.spSelectZone = (android.widget.Spinner) bindings[11];
        this.tvBatchNo = (android.widget.TextView) bindings[3];
        this.tvBatchNo.setTag(null);
        this.tvEmptyView = (android.widget.TextView) bindings[12];
        this.tvExpireTime = (android.widget.TextView) bindings[19];
        this.tvGoodsInfo = (android.widget.TextView) bindings[15];
        this.tvGoodsInfoTag = (android.widget.TextView) bindings[2];
        this.tvGoodsInfoTag.setTag(null);
        this.tvProductTime = (android.widget.TextView) bindings[18];
        this.tvRecommendPosition = (android.widget.TextView) bindings[4];
        this.tvRecommendPosition.setTag(null);
        this.tvTotalNum = (android.widget.TextView) bindings[5];
        this.tvTotalNum.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.btnSubmitClickListener = new OnClickListener(this, 2);
        this.ivDeleteDateClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it:
            // 0x61, 0x62, 0x64, 0x68, 0x70 and 0x60 each give a non-zero result when ANDed with
            // 0x40. So the next pass reads every model value and attaches every listener and
            // watcher. Bits 0x1 to 0x10 stand for the LiveData in slots 0 to 4 (1 shifted left by
            // the slot), and 0x20 stands for the view model.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 32 is the view model's variable id, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (32 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x20 makes the next pass re-read every LiveData and showImage from the new model and
        // move the observers over to it. If the new model is null, each observer slot is released,
        // the text views are given null, and ivGoodsImg is hidden.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells anyone observing property 32 of this binding that the model changed. It then
        // schedules a pass instead of running one right away.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration: 0 batchNoState, 1
        // showTotalNum, 2 showPosition, 3 shelvePositionNo, 4 showPackNum. Returning true lets the
        // base class schedule a rebind. Any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBatchNoState((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTotalNum((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPosition((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShelvePositionNo((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowPackNum((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBatchNoState(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelBatchNoState, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed, and only then is a bit set. Bit
        // 0x1 matches masks 0x7f and 0x61, so the next pass refreshes only tvBatchNo.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTotalNum(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelShowTotalNum, int fieldId) {
        // Bit 0x2 matches mask 0x62, so only tvTotalNum is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowPosition(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelShowPosition, int fieldId) {
        // Bit 0x4 matches mask 0x64, so only tvRecommendPosition is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShelvePositionNo(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelShelvePositionNo, int fieldId) {
        // Bit 0x8 matches mask 0x68, so only etGoodsPosition is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowPackNum(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelShowPackNum, int fieldId) {
        // Bit 0x10 matches mask 0x70, so only etPackNum is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives after this point
        // sets its bit again and is handled by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBatchNoStateGetValue = null;
        int viewModelShowImageViewVISIBLEViewVisible = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;
        java.lang.String viewModelShowTotalNumGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShelvePositionNo = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowTotalNum = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowPackNum = null;
        java.lang.String viewModelShelvePositionNoGetValue = null;
        int viewModelShowImageViewGONEViewGONEViewVisible = 0;
        java.lang.String viewModelShowPositionGetValue = null;
        java.lang.String viewModelShowPackNumGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelShowPosition = null;
        boolean viewModelShowImage = false;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelBatchNoState = null;

        // 0x7f covers every bit from 0x1 to 0x40, so any pending change leads into the reads
        // below. Each inner mask is one value's own bit plus 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batchNoState
                        viewModelBatchNoState = viewModel.getBatchNoState();
                    }
                    // Registering slot 0 again drops the observer on the previous LiveData. When
                    // the model or its LiveData is null, the slot is simply released and tvBatchNo
                    // later receives null.
                    updateLiveDataRegistration(0, viewModelBatchNoState);

                if (viewModelBatchNoState != null) {
                    // read viewModel.batchNoState.getValue()
                    viewModelBatchNoStateGetValue = viewModelBatchNoState.getValue();
                }
            }
            // Example: with flags of exactly 0x2, only this block and the tvTotalNum setText at
            // the end run. With 0x20 or 0x40 set, every block runs.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTotalNum
                        viewModelShowTotalNum = viewModel.getShowTotalNum();
                    }
                    updateLiveDataRegistration(1, viewModelShowTotalNum);

                if (viewModelShowTotalNum != null) {
                    // read viewModel.showTotalNum.getValue()
                    viewModelShowTotalNumGetValue = viewModelShowTotalNum.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shelvePositionNo
                        viewModelShelvePositionNo = viewModel.getShelvePositionNo();
                    }
                    // Slot 3 here must match case 3 in onFieldChange, or changes to
                    // shelvePositionNo would mark the wrong view as stale.
                    updateLiveDataRegistration(3, viewModelShelvePositionNo);

                if (viewModelShelvePositionNo != null) {
                    // read viewModel.shelvePositionNo.getValue()
                    viewModelShelvePositionNoGetValue = viewModelShelvePositionNo.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPackNum
                        viewModelShowPackNum = viewModel.getShowPackNum();
                    }
                    // Slot 4 pairs with bit 0x10 and case 4 in onFieldChange.
                    updateLiveDataRegistration(4, viewModelShowPackNum);

                if (viewModelShowPackNum != null) {
                    // read viewModel.showPackNum.getValue()
                    viewModelShowPackNumGetValue = viewModelShowPackNum.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPosition
                        viewModelShowPosition = viewModel.getShowPosition();
                    }
                    // Slot 2 pairs with bit 0x4 and case 2 in onFieldChange. The order of these
                    // blocks does not matter because each one reads only its own values.
                    updateLiveDataRegistration(2, viewModelShowPosition);

                if (viewModelShowPosition != null) {
                    // read viewModel.showPosition.getValue()
                    viewModelShowPositionGetValue = viewModelShowPosition.getValue();
                }
            }
            // showImage is read as a plain boolean, not a LiveData, so a change to it alone sets
            // no bit. The views follow it only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showImage
                    viewModelShowImage = viewModel.getShowImage();
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShowImage) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.showImage ? View.VISIBLE : View.GONE
                    viewModelShowImageViewVISIBLEViewVisible = ((viewModelShowImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showImage ? View.GONE : View.VISIBLE
                viewModelShowImageViewGONEViewGONEViewVisible = ((viewModelShowImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners and text watchers are attached only in a full pass. The handlers are fixed
        // objects that read mViewModel when they fire, so they need no new setup when the model
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnSubmit.setOnClickListener(this.btnSubmitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etGoodsPosition, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etGoodsPositionTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackNumTextAttrChanged);
            this.ivDeleteDate.setOnClickListener(this.ivDeleteDateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.tvRecommendPosition, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvRecommendPositionTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTotalNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvTotalNumTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The watchers are attached above before any text is set. So any text change made here
            // also runs that view's watcher and is written back into the same LiveData.
            TextViewBindingAdapter.setText(this.etGoodsPosition, viewModelShelvePositionNoGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.etPackNum, viewModelShowPackNumGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivGoodsImg.setVisibility(viewModelShowImageViewVISIBLEViewVisible);
            this.tvGoodsInfoTag.setVisibility(viewModelShowImageViewGONEViewGONEViewVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatchNo, viewModelBatchNoStateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvRecommendPosition, viewModelShowPositionGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tvTotalNum, viewModelShowTotalNumGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids come from the constructor: 1 is ivDeleteDate and calls clearPackInfo, and 2
        // is btnSubmit and calls onSubmitClick. With no view model, the click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearPackInfo();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Taken from slot 9. Its clicks go through the stub with source id 2.
     */
    @NonNull
    public final android.widget.Button btnSubmit;

    @NonNull
    public static FragmentQuickStockinShelveVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding for its root view.
        return android.databinding.DataBindingUtil.<FragmentQuickStockinShelveVmBinding>inflate(inflater, R.layout.fragment_quick_stockin_shelve_vm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQuickStockinShelveVmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the tag and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_quick_stockin_shelve_vm, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQuickStockinShelveVmBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickStockinShelveVmBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag. Any other view fails with a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_quick_stockin_shelve_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuickStockinShelveVmBinding(bindingComponent, view);
    }
}
