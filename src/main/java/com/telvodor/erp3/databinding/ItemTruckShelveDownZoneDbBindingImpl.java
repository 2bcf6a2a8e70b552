/*
 * Binds one row of the truck shelve-down zone list from a sales supply detail record and the view
 * model's current zone state. The detail supplies texts, image and quantities. The state decides
 * which optional parts show, derives the goods name, supply-level drawable and title, and holds
 * the supply order that affects the background. Setters set low dirty bits and request a rebind,
 * and observer callbacks only set low dirty bits. executeBindings clears them, sets higher bits
 * recording each branch taken for later steps, and writes only the views whose masks match.
 */
package com.telvodor.erp3.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

public class ItemTruckShelveDownZoneDbBindingImpl extends ItemTruckShelveDownZoneDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are located by resource id into slots 16 and 17 of the bindings array; the
        // other views are found by tag in slots 0 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batch_bg, 16);
        sViewsWithIds.put(R.id.pd_img_holder, 17);
    }
    // views
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView tvGoodsLabel;
    @NonNull
    private final TextView tvStockNum;
    @NonNull
    private final TextView tvDownNumTitle;
    @NonNull
    private final TextView tvDownNum;
    @NonNull
    private final TextView tvGoodsName;
    @NonNull
    private final TextView tvPosition;
    @NonNull
    private final LinearLayout llGoodsTag;

    public ItemTruckShelveDownZoneDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemTruckShelveDownZoneDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable registration slots (state value, its LiveData, detail);
        // the views listed here are held as fields of the parent class.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (ImageView) bindings[15]
            );
        this.tvBatchNo.setTag(null);
        this.tvExpireDate.setTag(null);
        this.llBatch.setTag(null);
        this.llExpireDate.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.tvGoodsLabel = (TextView) bindings[10];
        this.tvGoodsLabel.setTag(null);
        this.tvStockNum = (TextView) bindings[11];
        this.tvStockNum.setTag(null);
        this.tvDownNumTitle = (TextView) bindings[12];
        this.tvDownNumTitle.setTag(null);
        this.tvDownNum = (TextView) bindings[13];
        this.tvDownNum.setTag(null);
        this.tvGoodsName = (TextView) bindings[2];
        this.tvGoodsName.setTag(null);
        this.tvPosition = (TextView) bindings[3];
        this.tvPosition.setTag(null);
        this.llGoodsTag = (LinearLayout) bindings[9];
        this.llGoodsTag.setTag(null);
        this.titleView.setTag(null);
        this.tvOrderNum.setTag(null);
        this.supplyLevelView.setTag(null);
        // invalidateAll narrows the all-ones starting flags to bit 0x10, which every base mask in
        // executeBindings includes, so the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
        boolean variableSet = true;
        // Ids match those notified by the two setters; an unknown id returns false and changes
        // nothing.
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail) {
        // Registering the detail in slot 2 lets its property changes reach onChangeDetail, which
        // sets the same bit 0x4 as this setter.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Only bit 0x8 is set here; the LiveData inside the view model is registered later, during
     * executeBindings.
     */
    public void setViewModel(@Nullable TruckShelveDownZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 is the state value (bit 0x1), 1 its LiveData
        // (bit 0x2), 2 the detail (bit 0x4). Each handler reacts only to field id 0, a change of
        // the whole object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState) object, fieldId);
            case 1 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState>) object, fieldId);
            case 2 :
                return onChangeDetail((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneState> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Detail, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesSupplyOrderDetail detail = mDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // Mask 0x1f is any of the five base bits. When none is set, every derived value falls to
        // null, 0 or false in the else branch and no view is written.
        long stateOrDetailFlags = dirtyFlags & 0x1fL;
        Drawable drawable = null;
        int validityType = 0;
        String fromPositionNo;
        String effectOrderCountText;
        String downNumText;
        boolean detailFlag;
        TruckShelveDownZoneState state;
        boolean showGoodsTag;
        boolean showExpire;
        int batchVisibility;
        boolean showProduct;
        String stockNumText;
        String imgUrl;
        String goodsLabelNames;
        String batchNo;
        String goodsName;
        Drawable supplyLevel;
        String titleText;
        int imgVisibility;
        if (stateOrDetailFlags != 0L) {
            // Mask 0x14 is detail or invalidate-all. These texts depend only on the detail, so
            // state-only changes skip the getters. A null detail gives null texts and "0" for the
            // counts.
            if ((dirtyFlags & 0x14L) != 0L) {
                int effectOrderCount;
                int stockNum;
                int downNum;
                if (detail != null) {
                    fromPositionNo = detail.getFromPositionNo();
                    effectOrderCount = detail.getEffectOrderCount();
                    imgUrl = detail.getImgUrl();
                    stockNum = detail.getStockNum();
                    goodsLabelNames = detail.getGoodsLabelNames();
                    batchNo = detail.getBatchNo();
                    downNum = detail.getDownNum();
                } else {
                    fromPositionNo = null;
                    imgUrl = null;
                    goodsLabelNames = null;
                    batchNo = null;
                    downNum = 0;
                    effectOrderCount = 0;
                    stockNum = 0;
                }
                effectOrderCountText = String.valueOf(effectOrderCount);
                stockNumText = String.valueOf(stockNum);
                // a negative down quantity is shown as 0
                downNumText = String.valueOf(Math.max(0, downNum));
            } else {
                fromPositionNo = null;
                downNumText = null;
                effectOrderCountText = null;
                stockNumText = null;
                imgUrl = null;
                goodsLabelNames = null;
                batchNo = null;
            }
            if (detail != null) {
                detailFlag = detail.isFlag();
            } else {
                detailFlag = false;
            }
            // Bit 0x40000 records a flagged detail and 0x20000 an unflagged one. The unflagged bit
            // later enables the supply-order and already-down checks for the background.
            if (stateOrDetailFlags != 0L) {
                if (detailFlag) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            LiveData stateData;
            if (viewModel != null) {
                stateData = viewModel.getState();
            } else {
                stateData = null;
            }
            // The LiveData is registered in slot 1 and its current value in slot 0 on each pass.
            // The row therefore rebinds both when a new state is posted and when the state object
            // reports a change. A null view model or value leaves state null.
            updateLiveDataRegistration(1, stateData);
            if (stateData != null) {
                state = (TruckShelveDownZoneState) stateData.getValue();
            } else {
                state = null;
            }
            updateRegistration(0, state);
            // Mask 0x1b is every base bit except detail, since these visibilities depend only on
            // the state. The bit pairs set below (batch 0x4000/0x2000, image 0x100/0x80, expiry
            // 0x400/0x200) record the chosen case of each flag.
            long stateFlags = dirtyFlags & 0x1bL;
            if (stateFlags != 0L) {
                boolean showBatch;
                boolean showImg;
                if (state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                    showBatch = state.isShowBatch();
                    showImg = state.isShowImg();
                    showExpire = state.isShowExpire();
                } else {
                    showGoodsTag = false;
                    showBatch = false;
                    showImg = false;
                    showExpire = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= showBatch ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= showImg ? 256L : 128L;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= showExpire ? 1024L : 512L;
                }
                batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                if (showImg) {
                    imgVisibility = View.VISIBLE;
                } else {
                    imgVisibility = View.GONE;
                }
            } else {
                batchVisibility = 0;
                imgVisibility = 0;
                showGoodsTag = false;
                showExpire = false;
            }
            // The state derives the goods name and supply-level drawable from the detail, so they
            // are recomputed for any base bit, including a detail-only change.
            if (state != null) {
                goodsName = state.getGoodsName(detail);
                supplyLevel = state.getSupplyLevel(detail);
                showProduct = state.isShowProduct();
            } else {
                goodsName = null;
                supplyLevel = null;
                showProduct = false;
            }
            if ((dirtyFlags & 0x1bL) != 0L) {
                dirtyFlags |= showProduct ? 64L : 32L;
            }
            // Bit 0x1000 means product mode is on and 0x800 that it is off. One of them is always
            // set in this branch, which opens the expiry step below.
            if ((dirtyFlags & 0x1fL) != 0L) {
                if (showProduct) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // The title uses one of two string resources depending on the product flag. It is
            // computed only under mask 0x1b, the same mask under which the title view is written.
            if ((dirtyFlags & 0x1bL) != 0L) {
                if (showProduct) {
                    titleText = titleView.getResources().getString(2131821075);
                } else {
                    titleText = titleView.getResources().getString(2131820999);
                }
            } else {
                titleText = null;
            }
        } else {
            state = null;
            titleText = null;
            stockNumText = null;
            fromPositionNo = null;
            downNumText = null;
            effectOrderCountText = null;
            imgUrl = null;
            goodsLabelNames = null;
            batchNo = null;
            goodsName = null;
            supplyLevel = null;
            batchVisibility = 0;
            imgVisibility = 0;
            detailFlag = false;
            showGoodsTag = false;
            showExpire = false;
            showProduct = false;
        }
        String expireDate;
        String expireText;
        // In product mode the expiry text is the detail's expire date passed with its validity
        // days and type to DateShiftUtil.shiftDate. Otherwise the raw expire date is used,
        // assigned at the later !showProduct step. With a null detail, validity days and type both
        // stay 0.
        if ((dirtyFlags & 0x1800L) != 0L) {
            long productFlags = dirtyFlags & 0x1000L;
            int validityDays;
            if (productFlags != 0L && detail != null) {
                validityType = detail.getValidityType();
                validityDays = detail.getValidityDays();
            } else {
                validityDays = 0;
            }
            if (detail != null) {
                expireDate = detail.getExpireDate();
            } else {
                expireDate = null;
            }
            expireText = productFlags != 0L ? DateShiftUtil.shiftDate(expireDate, validityDays, validityType, false) : null;
        } else {
            expireText = null;
            expireDate = null;
        }
        long visibilityFlags = dirtyFlags & 0x1bL;
        int expireVisibility;
        // The expiry row is visible when either the state's expiry flag or product mode is on; for
        // example, showExpire false with showProduct true still shows it.
        if (visibilityFlags != 0L) {
            boolean showExpireLayout;
            if (showExpire) {
                showExpireLayout = true;
            } else {
                showExpireLayout = showProduct;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showExpireLayout ? 65536L : 32768L;
            }
            expireVisibility = showExpireLayout ? View.VISIBLE : View.GONE;
        } else {
            expireVisibility = 0;
        }
        long notFlaggedFlags = dirtyFlags & 0x20000L;
        boolean hasSupplyOrder;
        // This runs only for an unflagged detail. The state's supply order counts as present when
        // its record id is non-zero; a null state or order counts as absent. Bit 0x400000 marks
        // present and 0x200000 absent.
        if (notFlaggedFlags != 0L) {
            SupplyOrder supplyOrder;
            if (state != null) {
                supplyOrder = state.getSupplyOrder();
            } else {
                supplyOrder = null;
            }
            hasSupplyOrder = (supplyOrder != null ? supplyOrder.getRecId() : 0) != 0;
            if (notFlaggedFlags != 0L) {
                if (hasSupplyOrder) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            hasSupplyOrder = false;
        }
        // With product mode off, the raw expire date replaces the text, so in that mode the shown
        // date never passes through DateShiftUtil.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if (!showProduct) {
                expireText = expireDate;
            }
        } else {
            expireText = null;
        }
        boolean alreadyDown;
        // alreadyDown is true only when the supply order is present and the detail's already
        // quantity is above 0; for example, alreadyNum 0 or a null detail keeps it false.
        if ((dirtyFlags & 0x400000L) != 0L && (detail != null ? detail.getAlreadyNum() : 0) > 0) {
            alreadyDown = true;
        } else {
            alreadyDown = false;
        }
        long backgroundFlags = dirtyFlags & 0x20000L;
        Drawable orderBackground;
        // For an unflagged detail the background is one of two drawables chosen by alreadyDown;
        // bit 0x100000 or 0x80000 records the choice.
        if (backgroundFlags != 0L) {
            if (!hasSupplyOrder) {
                alreadyDown = false;
            }
            if (backgroundFlags != 0L) {
                dirtyFlags |= alreadyDown ? 1048576L : 524288L;
            }
            Context context;
            int drawableId;
            if (alreadyDown) {
                context = frame.getContext();
                drawableId = 2131230986;
            } else {
                context = frame.getContext();
                drawableId = 2131230983;
            }
            orderBackground = AppCompatResources.getDrawable(context, drawableId);
        } else {
            orderBackground = null;
        }
        long bindFlags = 0x1fL & dirtyFlags;
        // A flagged detail gets its own drawable regardless of the supply order; otherwise the
        // drawable chosen above is used. With no base bit set, the value is the null placeholder.
        Drawable frameBackground = bindFlags != 0L ? detailFlag ? AppCompatResources.getDrawable(frame.getContext(), 2131230991) : orderBackground
                : drawable;
        // Detail-only texts and the image URL are written under mask 0x14, the same mask that
        // computed them.
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(tvBatchNo, batchNo);
            BindingAdapters.bindImageUrl(this.imageView, imgUrl, true);
            TextViewBindingAdapter.setText(tvGoodsLabel, goodsLabelNames);
            TextViewBindingAdapter.setText(tvStockNum, stockNumText);
            TextViewBindingAdapter.setText(tvDownNum, downNumText);
            TextViewBindingAdapter.setText(tvPosition, fromPositionNo);
            TextViewBindingAdapter.setText(tvOrderNum, effectOrderCountText);
        }
        // Values depending on both detail and state (expiry text, background, goods name, supply
        // level) are written for any base bit.
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(tvExpireDate, expireText);
            ViewBindingAdapter.setBackground(frame, frameBackground);
            TextViewBindingAdapter.setText(tvGoodsName, goodsName);
            ViewBindingAdapter.setBackground(supplyLevelView, supplyLevel);
        }
        // Visibilities and the title depend only on the state, so they share mask 0x1b with the
        // step that computed them.
        if ((dirtyFlags & 0x1bL) != 0L) {
            llBatch.setVisibility(batchVisibility);
            llExpireDate.setVisibility(expireVisibility);
            this.imageView.setVisibility(imgVisibility);
            BindingAdapters.bindVisibility(this.llGoodsTag, showGoodsTag);
            TextViewBindingAdapter.setText(titleView, titleText);
        }
        // The down-quantity title is a fixed resource string with a full-width colon appended, so
        // it is written only on invalidate-all.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setText(tvDownNumTitle, tvDownNumTitle.getResources().getString(2131821915) + "\uff1a");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state value
        0x2L: viewModel.state
        0x4L: detail
        0x8L: viewModel
        0x10L: invalidate all
        higher bits: branch flags set while binding
    */
}
