/*
 * Binds one planned-shelving row. It pushes a ShelveGoodsDetail and the view model's
 * PlanShelveGoodsState into the row's image, position, pack count, quantity, batch and date views.
 * Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes only the values
 * whose inputs are marked, and writes only the views those values feed. The state is reached
 * through the view model's LiveData, and executeBindings registers both of them itself, so it
 * re-reads them whenever the view model, LiveData, state or detail changes.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

public class ItemPlanShelveGoodsBindingImpl extends ItemPlanShelveGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Views located by id rather than by a binding tag get the fixed slots 12 and 13 in the
        // array that mapBindings fills.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.detailLayout, 12);
        viewIdMap.put(R.id.positionLayout, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout positionLayout;
    @NonNull
    private final TextView packNumText;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView batchNoText;
    @NonNull
    private final TextView productDateText;
    @NonNull
    private final TextView expireDateText;
    @NonNull
    private final TextView numText2;

    public ItemPlanShelveGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 14 view slots, with the root layout in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private ItemPlanShelveGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots: 0 for the state object, 1 for its LiveData and 2 for
        // the goods detail, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.goodsImage.setTag(null);
        this.checkLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionLayout = (android.widget.LinearLayout) bindings[10];
        this.positionLayout.setTag(null);
        this.packNumText = (android.widget.TextView) bindings[11];
        this.packNumText.setTag(null);
        this.positionText = (android.widget.TextView) bindings[3];
        this.positionText.setTag(null);
        this.batchNoText = (android.widget.TextView) bindings[5];
        this.batchNoText.setTag(null);
        this.productDateText = (android.widget.TextView) bindings[7];
        this.productDateText.setTag(null);
        this.expireDateText = (android.widget.TextView) bindings[8];
        this.expireDateText.setTag(null);
        this.numText2 = (android.widget.TextView) bindings[9];
        this.numText2.setTag(null);
        this.numText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, and replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Setting only the 0x40 bit is enough to redo all work, because 0x40 is part of every mask
     * tested in executeBindings (0x77, 0x44, 0x64, 0x57, 0x53).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, from a setter or observer callback until the
     * next executeBindings zeroes the field.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 59, 34 or 177, so the caller learns that this layout
        // does not take that variable.
        boolean variableSet = true;
        if (59 == variableId) {
            // The cast unboxes the value, so id 59 needs a non-null Integer.
            setIndex((int) variable);
        }
        else if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        // this layout does not bind the index
    }
    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail GoodsDetail) {
        // Moves observer slot 2 to the new detail, so its later notifications arrive through
        // onFieldChange case 2.
        updateRegistration(2, GoodsDetail);
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel ViewModel) {
        // Nothing is registered here. The view model's state LiveData is observed only once
        // executeBindings reads it with the 0x10 bit set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observer slot to its handler. A true result means a flag was marked and a
        // rebind is due.
        switch (localFieldId) {
            case 0 :
                return onStateChange((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState) object, fieldId);
            case 1 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState>) object, fieldId);
            case 2 :
                return onShelveGoodsDetailChange((com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState ViewModelState, int fieldId) {
        // Field id 0 means the whole object changed. Any other field id of the state returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShelveGoodsDetailChange(com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail GoodsDetail, int fieldId) {
        // A whole-object change redoes every detail-based value. Field id 9 sets only 0x20, which
        // reruns just the batch block (mask 0x64) and leaves the image, position, counts and dates
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShelveGoodsDetail goodsDetail = mGoodsDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        String goodsDetailPositionNo = null;
        boolean hasPackNum = false;
        boolean positionNoEmpty = false;
        String goodsDetailBatchNo = null;
        boolean batchNoEmpty = false;
        String goodsDetailImgUrl = null;
        String numString = null;
        String packNumString = null;

        if ((dirtyFlags & 0x77L) != 0) {
            // With no detail, both counts stay 0, so the texts read "0", and the null position
            // falls back to the placeholder string.
            if ((dirtyFlags & 0x44L) != 0) {
                int goodsDetailPackNum = 0;
                int goodsDetailNum = 0;
                if (goodsDetail != null) {
                    goodsDetailPackNum = goodsDetail.getPackNum();
                    goodsDetailImgUrl = goodsDetail.getImgUrl();
                    goodsDetailNum = goodsDetail.getNum();
                    goodsDetailPositionNo = goodsDetail.getPositionNo();
                }
                packNumString = String.valueOf(goodsDetailPackNum);
                // The pack row is shown only for a positive pack number; a count of 0 or below
                // hides it.
                hasPackNum = goodsDetailPackNum > 0;
                numString = String.valueOf(goodsDetailNum);
                positionNoEmpty = TextUtils.isEmpty(goodsDetailPositionNo);
                dirtyFlags |= positionNoEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (goodsDetail != null) {
                    goodsDetailBatchNo = goodsDetail.getBatchNo();
                }
                batchNoEmpty = TextUtils.isEmpty(goodsDetailBatchNo);
                dirtyFlags |= batchNoEmpty ? 0x4000L : 0x2000L;
            }
        }

        boolean showBatch = false;
        boolean showImage = false;
        boolean showExpireDate = false;
        boolean showProductDate = false;
        String goodsInfoText = null;
        String dateLabelText = null;
        // Runs when the view model, its LiveData, the state or the detail changed. It re-reads the
        // LiveData and re-registers slots 1 and 0 each time, so a new view model or a posted state
        // moves observation to the new objects.
        if ((dirtyFlags & 0x57L) != 0) {
            LiveData stateLiveData = null;
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);
            PlanShelveGoodsState state = null;
            if (stateLiveData != null) {
                // read viewModel.state.getValue()
                state = (PlanShelveGoodsState) stateLiveData.getValue();
            }
            updateRegistration(0, state);
            // The visibility switches come only from the state. With no state they all stay false,
            // which hides the image, the batch layout and the date layout.
            if ((dirtyFlags & 0x53L) != 0) {
                if (state != null) {
                    showBatch = state.isShowBatch();
                    showImage = state.isShowImage();
                    showExpireDate = state.isShowExpireDate();
                }
                dirtyFlags |= showExpireDate ? 0x1000L : 0x800L;
            }
            int goodsShowMask = 0;
            if (state != null) {
                goodsShowMask = state.getGoodsShowMask();
                showProductDate = state.isShowProductDate();
            }
            // 0x400: show the date derived from the expire date, 0x200: show the expire date itself
            if ((dirtyFlags & 0x57L) != 0) {
                // Exactly one of the two bits is set, and it picks which date the block below
                // computes.
                if (showProductDate) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {
                dirtyFlags |= showProductDate ? 0x10000L : 0x8000L;
            }
            // The info text is rebuilt on every pass through this block from the state's mask (0
            // when there is no state) together with the detail.
            String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goodsDetail);
            goodsInfoText = String.format(numText.getResources().getString(2131821013), goodsInfo);
            if ((dirtyFlags & 0x53L) != 0) {
                // The label resource depends only on showProductDate, so it is recomputed only
                // when a state-side bit is set.
                dateLabelText = productDateText.getResources().getString(showProductDate ? 2131821074 : 2131820996);
            }
        }

        String shiftedDate = null;
        String goodsDetailExpireDate = null;
        boolean expireDateEmpty = false;
        // Only the branch picked above does work: with product dates on, DateShiftUtil.shiftDate
        // on the expire date, validity days and validity type; otherwise the raw expire date and
        // whether it is empty.
        if ((dirtyFlags & 0x600L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                int validityType = 0;
                String expireDateForShift = null;
                int validityDays = 0;
                if (goodsDetail != null) {
                    validityType = goodsDetail.getValidityType();
                    expireDateForShift = goodsDetail.getExpireDate();
                    validityDays = goodsDetail.getValidityDays();
                }
                shiftedDate = DateShiftUtil.shiftDate(expireDateForShift, validityDays, validityType, false);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (goodsDetail != null) {
                    goodsDetailExpireDate = goodsDetail.getExpireDate();
                }
                expireDateEmpty = TextUtils.isEmpty(goodsDetailExpireDate);
                dirtyFlags |= expireDateEmpty ? 0x40000L : 0x20000L;
            }
        }

        long goodsDetailFlags = dirtyFlags & 0x44L;
        // Position and batch share one placeholder resource for an empty or null value. For
        // example, a positionNo of "" shows the placeholder instead of a blank.
        String positionString = goodsDetailFlags != 0 ? (positionNoEmpty ? positionText.getResources().getString(2131821304) : goodsDetailPositionNo) : null;
        long stateFlags = dirtyFlags & 0x53L;
        // The date layout is visible when either date switch is on. The value stays false when no
        // state-side bit is dirty, but in that case it is never applied.
        boolean showDateLayout = stateFlags != 0 ? (showExpireDate ? true : showProductDate) : false;
        long batchFlags = dirtyFlags & 0x64L;
        String batchString = batchFlags != 0 ? (batchNoEmpty ? batchNoText.getResources().getString(2131821304) : goodsDetailBatchNo) : null;
        // Worked case: showProductDate false with an empty expire date sets 0x200, so the text
        // becomes "0000-00-00". With showProductDate true, the shiftDate result replaces it. When
        // none of the 0x57 bits is dirty the text is null, but it is not written.
        String dateString = goodsDetailExpireDate;
        if ((dirtyFlags & 0x200L) != 0) {
            if (expireDateEmpty) {
                dateString = "0000-00-00";
            }
        }
        else {
            dateString = null;
        }
        long dateFlags = dirtyFlags & 0x57L;
        if (dateFlags != 0) {
            if (showProductDate) {
                dateString = shiftedDate;
            }
        }
        else {
            dateString = null;
        }

        // Each group of views is written only when its inputs were marked, so an unmarked group
        // keeps its current text and visibility.
        if (stateFlags != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, showImage);
            BindingAdapters.bindVisibility(this.checkLayout, showBatch);
            BindingAdapters.bindVisibility(this.detailLayout, showDateLayout);
            TextViewBindingAdapter.setText(this.productDateText, dateLabelText);
        }
        if (goodsDetailFlags != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, goodsDetailImgUrl, false);
            BindingAdapters.bindVisibility(this.positionLayout, hasPackNum);
            TextViewBindingAdapter.setText(this.packNumText, packNumString);
            TextViewBindingAdapter.setText(this.positionText, positionString);
            TextViewBindingAdapter.setText(this.numText2, numString);
        }
        if (batchFlags != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, batchString);
        }
        // The expire-date text and the info text are written together under the same mask that
        // governs their computation.
        if (dateFlags != 0) {
            TextViewBindingAdapter.setText(this.expireDateText, dateString);
            TextViewBindingAdapter.setText(this.numText, goodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsDetail
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): goodsDetail.positionNo
        flag 6 (0x40L): null
    flag mapping end*/
}
