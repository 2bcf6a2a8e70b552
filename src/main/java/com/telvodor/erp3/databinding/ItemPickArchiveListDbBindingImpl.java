/*
 * Binds one row of the pick archive list: a SalesSupplyOrderDetail supplies the texts, image and
 * background, while the view model's state LiveData supplies section visibility, the goods name,
 * the status drawable and the expiry labels. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the view groups whose bits are set. Bit 0x1 is a change inside the state object, 0x2 a new
 * LiveData value, 0x4 the detail, 0x8 the view model and 0x10 a full invalidation, and higher bits
 * record which branch a condition took.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

/**
 * Extends ItemPickArchiveListDbBinding, which holds the named views passed to its constructor and
 * the mDetail and mViewModel variables read here.
 */
public class ItemPickArchiveListDbBindingImpl extends ItemPickArchiveListDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id alone, so every slot in the
        // bindings array comes from the view tree walk in mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views have no superclass field but are written by executeBindings, so they are kept
     * here.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root view and fills a 13-slot array, indices 0 to 12, which the
     * private constructor then casts into named views.
     */
    public ItemPickArchiveListDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPickArchiveListDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observer slots, matching slots 0 to 2 used by onFieldChange. Each
        // index is cast to a fixed widget type, so moving a view to another index breaks its cast.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            );
        // Tags are cleared after lookup so the marker tags read by mapBindings do not stay on the
        // views.
        this.itemTitleText.setTag(null);
        this.itemTvSubTitle.setTag(null);
        this.ivDrugList.setTag(null);
        this.llBatch.setTag(null);
        this.llOperate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNum.setTag(null);
        this.tvPickStatus.setTag(null);
        // This links the root view back to this binding so the binding can be retrieved from the
        // view later.
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough: that bit is in every mask executeBindings tests
                // (0x14, 0x1b, 0x1f), so one pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so any bit set by a setter or
        // callback counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 goes to setDetail and 177 to setViewModel. Any other id returns false so
        // the caller knows this layout has no such variable, and a value of the wrong type fails
        // at the cast.
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail) {
        // Detail is registered in observer slot 2 before being stored, so its own change
        // notifications reach onFieldChange with localFieldId 2 and set bit 0x4 again.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces the new detail to observers of this binding; requestRebind then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel ViewModel) {
        // The view model itself is not observed. Only the state LiveData it returns is registered,
        // and that happens inside executeBindings, so a swapped view model is picked up through
        // bit 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: 0 is the state object, 1 the state LiveData and 2 the
        // detail. Returning true marks the binding dirty, while an unknown slot returns false and
        // nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState) object, fieldId);
            case 1 :
                return onChangeViewModelPickList((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState>) object, fieldId);
            case 2 :
                return onChangeDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState ViewModelState, int fieldId) {
        // Only field id 0 is treated as a change; a notification for any other field id returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickList(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListState> ViewModelPickList, int fieldId) {
        // Bit 0x2 makes the next pass read the new LiveData value and move slot 0 onto that new
        // state object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail, int fieldId) {
        // A change reported by the detail itself sets the same bit 0x4 as setDetail, so both paths
        // redo the detail-driven views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail = mDetail;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.select_archive_list.PickArchiveListViewModel viewModel = mViewModel;
        LiveData stateLiveData = null;
        PickArchiveListState viewModelState = null;
        String batchNo = null;
        String sourceStockText = null;
        String alreadyNumText = null;
        Drawable background = null;
        boolean showExpire = false;
        String goodsName = null;
        String goodsLabelNames = null;
        boolean showProduct = false;
        String imgUrl = null;
        String expireTitle = null;
        Drawable supplyLevel = null;
        boolean showGoodsTag = false;
        // Both visibility locals start at 0, which equals View.VISIBLE. They reach the views only
        // under mask 0x1b, and that mask is also where they are recomputed.
        int batchVisibility = 0;
        int imgVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x14 means the detail changed or everything was invalidated. With a null Detail
            // the counts stay 0, so each label still shows its prefix followed by 0.
            if ((dirtyFlags & 0x14L) != 0) {
                int sourceStockNum = 0;
                int downNum = 0;
                int alreadyNum = 0;
                if (Detail != null) {
                    imgUrl = Detail.getImgUrl();
                    goodsLabelNames = Detail.getGoodsLabelNames();
                    sourceStockNum = Detail.getSourceStockNum();
                    batchNo = Detail.getBatchNo();
                    downNum = Detail.getDownNum();
                    alreadyNum = Detail.getAlreadyNum();
                }
                // Each label is a string resource with the number appended; a sourceStockNum of 12
                // gives that string followed by 12.
                sourceStockText = mboundView10.getResources().getString(2131821108) + sourceStockNum;
                // A downNum above 0 picks the first of the two row backgrounds, and 0 or less
                // picks the second. For example, downNum 5 uses the first drawable and 0 uses the
                // second.
                boolean hasDownNum = downNum > 0;
                alreadyNumText = mboundView11.getResources().getString(2131821512) + alreadyNum;
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= hasDownNum ? 0x40000L : 0x20000L;
                }
                background = AppCompatResources.getDrawable(mboundView0.getContext(), hasDownNum ? 2131230991 : 2131230983);
            }
            // The LiveData is fetched on every pass that has any bit set, so slot 1 follows
            // whichever LiveData the current view model returns. With no view model, null is
            // registered in slots 1 and 0.
            if (viewModel != null) {
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);
            if (stateLiveData != null) {
                // getValue may be null before the LiveData holds a value; the state-driven locals
                // then keep their defaults of false and null.
                viewModelState = (PickArchiveListState) stateLiveData.getValue();
            }
            // Slot 0 observes the state object itself, so a property change inside it sets bit 0x1
            // without a new LiveData value.
            updateRegistration(0, viewModelState);

            // Mask 0x1b covers every source except the detail. A detail-only pass (flags 0x4)
            // skips this block because 0x4 & 0x1b is 0.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean showBatch = false;
                boolean showImg = false;
                if (viewModelState != null) {
                    showGoodsTag = viewModelState.isShowGoodsTag();
                    showBatch = viewModelState.isShowBatch();
                    showImg = viewModelState.isShowImg();
                    showExpire = viewModelState.isShowExpire();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showBatch ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showImg ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showExpire ? 0x400L : 0x200L;
                }
                // A false or missing flag maps to GONE, so the view takes no space.
                batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                imgVisibility = showImg ? View.VISIBLE : View.GONE;
            }
            // The goods name and supply drawable combine the state with the current Detail, so
            // they are recomputed on any change, including a detail-only one.
            if (viewModelState != null) {
                goodsName = viewModelState.getGoodsName(Detail);
                supplyLevel = viewModelState.getSupplyLevel(Detail);
                showProduct = viewModelState.isShowProduct();
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showProduct ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                // Bit 0x1000 records showProduct true and 0x800 records false. The later blocks
                // test these bits, not the boolean, to decide whether to read validity fields and
                // shift the date.
                dirtyFlags |= showProduct ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                // The expiry column title is one string resource when showProduct is true and
                // another when it is false.
                expireTitle = showProduct ? tvNum.getResources().getString(2131821075) : tvNum.getResources().getString(2131820999);
            }
        }
        int validityType = 0;
        int validityDays = 0;
        // Validity fields are read only for the showProduct case with a detail present; otherwise
        // both stay 0.
        if ((dirtyFlags & 0x1000L) != 0 && Detail != null) {
            validityType = Detail.getValidityType();
            validityDays = Detail.getValidityDays();
        }
        int expireVisibility = 0;
        if ((dirtyFlags & 0x1bL) != 0) {
            // The expiry row shows when either flag is true; showExpire false with showProduct
            // true still shows it.
            boolean showExpireRow = showExpire || showProduct;
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showExpireRow ? 0x10000L : 0x8000L;
            }
            expireVisibility = showExpireRow ? View.VISIBLE : View.GONE;
        }
        String expireDate = null;
        String shiftedExpireDate = null;
        // One of 0x1000 or 0x800 is set whenever any change bit was, so the raw date is read on
        // every pass that does work. It is shifted only in the 0x1000 case.
        if ((dirtyFlags & 0x1800L) != 0) {
            if (Detail != null) {
                expireDate = Detail.getExpireDate();
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // Passes the raw date, validityDays and validityType; without a detail that is a
                // null date and two zeros.
                shiftedExpireDate = DateShiftUtil.shiftDate(expireDate, validityDays, validityType, false);
            }
        }
        String subTitle = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // The subtitle shows the shifted date when showProduct is true and the raw date
            // otherwise. With no state object showProduct is false, so the raw date is used.
            subTitle = showProduct ? shiftedExpireDate : expireDate;
        }

        // These views depend on the detail alone, so they are written only when it changed or on
        // full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.itemTitleText, batchNo);
            BindingAdapters.bindImageUrl(this.ivDrugList, imgUrl, false);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            TextViewBindingAdapter.setText(this.mboundView10, sourceStockText);
            TextViewBindingAdapter.setText(this.mboundView11, alreadyNumText);
            TextViewBindingAdapter.setText(this.mboundView9, goodsLabelNames);
        }
        // These views mix state and detail values and are written on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.itemTvSubTitle, subTitle);
            TextViewBindingAdapter.setText(this.mboundView2, goodsName);
            ViewBindingAdapter.setBackground(this.tvPickStatus, supplyLevel);
        }
        // These views depend on the state alone, so a detail-only change leaves their visibility
        // and the expiry title as they were.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.ivDrugList.setVisibility(imgVisibility);
            this.llBatch.setVisibility(batchVisibility);
            this.llOperate.setVisibility(expireVisibility);
            BindingAdapters.bindVisibility(this.mboundView8, showGoodsTag);
            TextViewBindingAdapter.setText(this.tvNum, expireTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
