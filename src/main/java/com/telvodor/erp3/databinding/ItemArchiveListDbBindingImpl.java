/*
 * Fills a list-item layout from one SalesSupplyOrderDetail and the ArchiveListState held in the
 * view model's LiveData. Detail values fill the batch, position, up-count, label, image and expiry
 * views, while the state's flags choose which views are visible and which texts are used. Setters
 * and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, recomputes only the value groups whose masks match,
 * and writes them to the views. The state object, the state LiveData and the detail are observed
 * at slots 0, 1 and 2, so their change events return through onFieldChange as bits 0x1, 0x2 and
 * 0x4.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.up_archive_list.ArchiveListViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

public class ItemArchiveListDbBindingImpl extends ItemArchiveListDbBinding {

    /**
     * No included layouts are used, so mapBindings resolves only the views tagged in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag, so no id-only views need slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Shows the position text that executeBindings builds from a resource prefix and
     * detail.positionNo.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Shows the up-count text, which is a resource prefix followed by detail.upNum.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Shows the goods name that ArchiveListState.getGoodsName derives from the current detail.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Container whose visibility follows the state's showGoodsTag flag through
     * BindingAdapters.bindVisibility.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Shows detail.goodsLabelNames as given.
     */
    @NonNull
    private final TextView mboundView9;

    public ItemArchiveListDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's bound views into a 12-slot array, indices 0 to 11,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemArchiveListDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observation slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
        );
        // Each setTag(null) removes the binding marker that mapBindings used to locate that view.
        this.textGoodsCode.setTag(null);
        this.textSpecialQuality.setTag(null);
        this.imgLogo.setTag(null);
        this.layoutBox.setTag(null);
        this.layoutDetail.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textSpecification.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is part of every mask tested in executeBindings
            // (0x1f, 0x14, 0x1b), so dropping other pending bits loses nothing and every group is
            // recomputed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means executeBindings has not yet consumed a change.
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
        // 34 routes to setDetail and 177 to setViewModel. Any other id returns false, so the
        // caller knows this layout has no such variable.
        if (34 == variableId) {
            setDetail((SalesSupplyOrderDetail) variable);
        } else if (177 == variableId) {
            setViewModel((ArchiveListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable SalesSupplyOrderDetail Detail) {
        // Moves observation slot 2 to the new detail, so later change events on it reach
        // onChangeDetail and set 0x4 again.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        // This only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    public void setViewModel(@Nullable ArchiveListViewModel ViewModel) {
        // The view model itself is not observed; its state LiveData is registered at slot 1 during
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true asks for a rebind; returning false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStateValue((ArchiveListState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<ArchiveListState>) object, fieldId);
            case 2:
                return onChangeDetail((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStateValue(ArchiveListState ViewModelState, int fieldId) {
        // Only field id 0 sets a bit; events that carry a specific property id are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<ArchiveListState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(SalesSupplyOrderDetail Detail, int fieldId) {
        // Sets the same bit as setDetail, so a change reported by the current detail rebinds the
        // same views as replacing it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive while views are being
            // written set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals, so one pass uses a consistent detail and view model
        // even if a setter runs meanwhile.
        SalesSupplyOrderDetail detail = mDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        String detailBatchNo;
        String upNumText;
        String positionNoText;
        boolean viewModelStateIsShowExpire;
        int layoutBoxVisibility;
        int imgLogoVisibility;
        String viewModelStateGoodsName;
        boolean viewModelStateIsShowProduct;
        String specificationText;
        String detailImgUrl;
        String detailGoodsLabelNames;
        boolean viewModelStateIsShowGoodsTag;

        // 0x1f covers every externally set bit, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x14 means the detail changed (0x4) or a full rebind was requested (0x10);
            // detail-only values are recomputed only then.
            if ((dirtyFlags & 0x14L) != 0L) {
                int detailUpNum;
                String detailPositionNo;
                if (detail != null) {
                    // read detail.upNum
                    detailUpNum = detail.getUpNum();
                    // read detail.batchNo
                    detailBatchNo = detail.getBatchNo();
                    // read detail.positionNo
                    detailPositionNo = detail.getPositionNo();
                    // read detail.imgUrl
                    detailImgUrl = detail.getImgUrl();
                    // read detail.goodsLabelNames
                    detailGoodsLabelNames = detail.getGoodsLabelNames();
                } else {
                    detailBatchNo = null;
                    detailPositionNo = null;
                    detailImgUrl = null;
                    detailGoodsLabelNames = null;
                    // With no detail, the number falls back to 0 and the strings to null.
                    detailUpNum = 0;
                }
                // Java concatenation appends the number to the looked-up string. For example,
                // upNum 12 appends "12", and a null detail appends "0".
                upNumText = mboundView11.getResources().getString(2131821512) + detailUpNum;
                // A null positionNo is concatenated as the text "null" after the prefix.
                positionNoText = mboundView10.getResources().getString(2131821021) + detailPositionNo;
            } else {
                upNumText = null;
                positionNoText = null;
                detailBatchNo = null;
                detailImgUrl = null;
                detailGoodsLabelNames = null;
            }
            LiveData viewModelState1;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState1 = viewModel.getState();
            } else {
                viewModelState1 = null;
            }
            // Re-registering on each pass keeps slot 1 on whatever LiveData the current view model
            // returns. Setting its value later sets 0x2 through onChangeViewModelState.
            updateLiveDataRegistration(1, viewModelState1);
            ArchiveListState viewModelState;
            if (viewModelState1 != null) {
                // read viewModel.state.value
                viewModelState = (ArchiveListState) viewModelState1.getValue();
            } else {
                viewModelState = null;
            }
            // Slot 0 follows the state object inside the LiveData, so changes the state reports
            // set 0x1 even while the LiveData keeps the same value.
            updateRegistration(0, viewModelState);

            // 0x1b is every source except the detail (0x1, 0x2, 0x8, 0x10), because the visibility
            // flags come only from the state.
            long stateDirtyFlags = dirtyFlags & 0x1bL;
            if (stateDirtyFlags != 0L) {
                boolean viewModelStateIsShowBatch;
                boolean viewModelStateIsShowImg;
                if (viewModelState != null) {
                    // read viewModel.state.showGoodsTag
                    viewModelStateIsShowGoodsTag = viewModelState.isShowGoodsTag();
                    // read viewModel.state.showBatch
                    viewModelStateIsShowBatch = viewModelState.isShowBatch();
                    // read viewModel.state.showImg
                    viewModelStateIsShowImg = viewModelState.isShowImg();
                    // read viewModel.state.showExpire
                    viewModelStateIsShowExpire = viewModelState.isShowExpire();
                } else {
                    viewModelStateIsShowGoodsTag = false;
                    viewModelStateIsShowBatch = false;
                    viewModelStateIsShowImg = false;
                    viewModelStateIsShowExpire = false;
                }
                if (stateDirtyFlags != 0L) {
                    dirtyFlags |= viewModelStateIsShowBatch ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= viewModelStateIsShowImg ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= viewModelStateIsShowExpire ? 0x10000L : 0x8000L;
                }
                // For example, showBatch true makes layoutBox VISIBLE, and false makes it GONE,
                // which also removes the space it takes in the layout.
                layoutBoxVisibility = viewModelStateIsShowBatch ? View.VISIBLE : View.GONE;
                imgLogoVisibility = viewModelStateIsShowImg ? View.VISIBLE : View.GONE;
            } else {
                viewModelStateIsShowGoodsTag = false;
                // 0 equals View.VISIBLE, but these values are applied only under the 0x1b mask,
                // which is zero on this path.
                layoutBoxVisibility = 0;
                imgLogoVisibility = 0;
                viewModelStateIsShowExpire = false;
            }

            // This is read whenever anything is dirty, so a detail-only change (0x4) still
            // refreshes the goods name and showProduct.
            if (viewModelState != null) {
                // read viewModel.state.getGoodsName(detail)
                viewModelStateGoodsName = viewModelState.getGoodsName(detail);
                // read viewModel.state.showProduct
                viewModelStateIsShowProduct = viewModelState.isShowProduct();
            } else {
                viewModelStateGoodsName = null;
                viewModelStateIsShowProduct = false;
            }
            // 0x40 marks that the shifted validity date is needed, 0x20 the plain expire date
            if ((dirtyFlags & 0x1fL) != 0L) {
                if (viewModelStateIsShowProduct) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0L) {
                dirtyFlags |= viewModelStateIsShowProduct ? 0x100L : 0x80L;
            }
            // showProduct picks one of two string resources. The text is applied only under 0x1b,
            // so the null fallback is never written.
            specificationText = (dirtyFlags & 0x1bL) != 0L
                    ? textSpecification.getResources().getString(viewModelStateIsShowProduct ? 2131821075 : 2131820999)
                    : null;
        } else {
            upNumText = null;
            positionNoText = null;
            detailBatchNo = null;
            detailGoodsLabelNames = null;
            detailImgUrl = null;
            viewModelStateGoodsName = null;
            specificationText = null;
            viewModelStateIsShowProduct = false;
            viewModelStateIsShowGoodsTag = false;
            layoutBoxVisibility = 0;
            imgLogoVisibility = 0;
            viewModelStateIsShowExpire = false;
        }

        // Validity type and days are read only when 0x40 is set, that is, when showProduct is
        // true; otherwise both stay 0.
        long validityDirtyFlags = dirtyFlags & 0x40L;
        int detailValidityType;
        int detailValidityDays;
        if (validityDirtyFlags != 0L && detail != null) {
            // read detail.validityType
            detailValidityType = detail.getValidityType();
            // read detail.validityDays
            detailValidityDays = detail.getValidityDays();
        } else {
            detailValidityDays = 0;
            detailValidityType = 0;
        }

        String detailExpireDate;
        String shiftedExpireDate;
        // The earlier branch sets either 0x40 or 0x20 whenever anything is dirty, so the expire
        // date is read on every pass that binds.
        if ((dirtyFlags & 0x60L) != 0L) {
            if (detail != null) {
                // read detail.expireDate
                detailExpireDate = detail.getExpireDate();
            } else {
                detailExpireDate = null;
            }
            if (validityDirtyFlags != 0L) {
                // Only the showProduct case needs the shifted date. DateShiftUtil.shiftDate
                // computes it from the expire date, validity days and validity type, with its last
                // argument false.
                shiftedExpireDate = DateShiftUtil.shiftDate(detailExpireDate, detailValidityDays, detailValidityType, false);
            } else {
                shiftedExpireDate = null;
            }
        } else {
            detailExpireDate = null;
            shiftedExpireDate = null;
        }

        long detailLayoutDirtyFlags = dirtyFlags & 0x1bL;
        int layoutDetailVisibility;
        if (detailLayoutDirtyFlags != 0L) {
            boolean showDetail;
            // layoutDetail shows when either expiry or product display is on. For example,
            // showExpire false with showProduct true gives VISIBLE, and both false gives GONE.
            if (viewModelStateIsShowExpire) {
                showDetail = true;
            } else {
                showDetail = viewModelStateIsShowProduct;
            }
            if (detailLayoutDirtyFlags != 0L) {
                dirtyFlags |= showDetail ? 0x4000L : 0x2000L;
            }
            layoutDetailVisibility = showDetail ? View.VISIBLE : View.GONE;
        } else {
            layoutDetailVisibility = 0;
        }

        long textDirtyFlags = dirtyFlags & 0x1fL;
        // When showProduct is true the shifted date is shown; otherwise the raw expire date is
        // shown.
        String expireText = textDirtyFlags != 0L ? (viewModelStateIsShowProduct ? shiftedExpireDate : detailExpireDate) : null;

        // Detail-driven views update only on 0x4 or 0x10. The image URL is bound even while
        // imgLogo is hidden.
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.textGoodsCode, detailBatchNo);
            BindingAdapters.bindImageUrl(this.imgLogo, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.mboundView10, positionNoText);
            TextViewBindingAdapter.setText(this.mboundView11, upNumText);
            TextViewBindingAdapter.setText(this.mboundView9, detailGoodsLabelNames);
        }
        // The expiry and goods-name texts depend on both the detail and the state, so they use the
        // full 0x1f mask.
        if (textDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.textSpecialQuality, expireText);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelStateGoodsName);
        }
        // Visibility and specification text depend only on the state, so a detail-only change
        // leaves them untouched.
        if ((dirtyFlags & 0x1bL) != 0L) {
            this.imgLogo.setVisibility(imgLogoVisibility);
            this.layoutBox.setVisibility(layoutBoxVisibility);
            this.layoutDetail.setVisibility(layoutDetailVisibility);
            BindingAdapters.bindVisibility(this.mboundView8, viewModelStateIsShowGoodsTag);
            TextViewBindingAdapter.setText(this.textSpecification, specificationText);
        }
        // Only invalidateAll sets 0x10, so the background drawable is applied on the first bind
        // and on any full rebind, not on data changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, AppCompatResources.getDrawable(mboundView0.getContext(), 2131230983));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
