/*
 * Binds one shelve-up item row from two inputs: a SalesSupplyOrderDetail header and a view model
 * whose LiveData holds a StepShelveUpZoneState. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, derives
 * every display value, and writes only the view groups whose bits are set. Bit 1 is the state
 * object, 2 the state LiveData, 4 the header, 8 the view model and 0x10 a full invalidate. The
 * state object, the LiveData and the header are observed as local fields 0, 1 and 2, and their
 * changes come back through onFieldChange.
 */
package com.telvodor.erp3.databinding;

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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up.StepShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

import java.util.List;

public class ItemStepShelveUpDbBindingImpl extends ItemStepShelveUpDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass. The
     * constructor's invalidateAll then narrows it to 0x10, a bit that every mask in
     * executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views held only by this subclass, taken from the mapBindings array in the private
     * constructor; the remaining bound views are passed to the superclass constructor.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout stateLayout;
    @NonNull
    private final TextView goodsLabelNamesText;
    @NonNull
    private final TextView downNumText;
    @NonNull
    private final LinearLayout upNumContainer;
    @NonNull
    private final TextView upNumLabel;
    @NonNull
    private final TextView upNumText;
    @NonNull
    private final RecyclerView positionList;
    @NonNull
    private final ImageView goodsImage;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final LinearLayout goodsTagLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the one view id that gets no binding expression to slot 17 of the 18-slot bindings
        // array.
        sViewsWithIds.put(2131297219, 17);
    }

    public ItemStepShelveUpDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Reads the flags under the same lock the writers use, so a flag set on another thread is
     * seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x10 alone is enough for a full pass, because
            // every mask tested in executeBindings contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (34 == variableId) {
            setHeader((com.telvodor.erp3.api.dto.SalesSupplyOrderDetail) variable);
        } else if (177 == variableId) {
            setViewModel((StepShelveUpZoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // header 改变时标记对应的 mDirtyFlags 并请求重新绑定
    public void setHeader(@Nullable com.telvodor.erp3.api.dto.SalesSupplyOrderDetail Header) {
        // Registers the header as local field 2, so its own change notifications reach
        // onChangeHeader and mark bit 4.
        updateRegistration(2, Header);
        this.header = Header;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // viewModel 改变时标记对应的 mDirtyFlags 并请求重新绑定
    public void setViewModel(@Nullable StepShelveUpZoneViewModel ViewModel) {
        // The view model itself is not observed; only the state LiveData it returns is registered,
        // inside executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 is the state object, 1 the state LiveData
        // and 2 the header. Anything else is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeState((StepShelveUpZoneState) object, fieldId);
            case 1:
                return onChangeStateHolder((MutableLiveData<StepShelveUpZoneState>) object, fieldId);
            case 2:
                return onChangeHeader((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(StepShelveUpZoneState Holder, int fieldId) {
        // Only a whole-object notification marks the row dirty. A notification for a single
        // property returns false and leaves the flags unchanged.
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateHolder(MutableLiveData<StepShelveUpZoneState> StateHolder, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // header数据改变
    private boolean onChangeHeader(SalesSupplyOrderDetail Header, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.SalesSupplyOrderDetail header = this.header;
        RouteFragment.RouteViewModel viewModel = this.viewModel;

        // 上架数背景
        Drawable upNumBg;
        int upNumBgVisibility;
        boolean showExpire;
        boolean showProduct;
        // 日期标题
        String dateLabel;
        //图片Url
        String imgUrl;
        String upNum;
        //批次号
        String batchNo;
        //下架数
        String downNum;
        int batchVisibility;
        //图片显隐
        int bindVisibility;
        //商品标签
        boolean bindGoodsTag;
        // 货品名
        String goodsName;
        Drawable supplyLevel;
        //定位
        List<ShelvePositionDTO> detailPositionList;
        // 货品搭配标签
        String goodsLabelNames;
        // The bits above 0x10 are added to the local copy only, to record which branch each value
        // took. They never reach mDirtyFlags.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Header-derived values depend only on bit 4 or a full invalidate. With no header, the
            // counts fall back to 0 and the other values to null.
            if ((dirtyFlags & 0x14L) != 0) {
                int upNumInt;
                int downNumInt;
                if (header != null) {
                    detailPositionList = header.getPosition();
                    imgUrl = header.getImgUrl();
                    goodsLabelNames = header.getGoodsLabelNames();
                    upNumInt = header.getUpNum();
                    batchNo = header.getBatchNo();
                    downNumInt = header.getDownNum();
                } else {
                    detailPositionList = null;
                    imgUrl = null;
                    goodsLabelNames = null;
                    batchNo = null;
                    upNumInt = 0;
                    downNumInt = 0;
                }

                // For example, an up count of 3 makes bindRight true: the first drawable becomes
                // the state background and upNumContainer is VISIBLE. A count of 0 picks the
                // second drawable and hides the container with GONE.
                boolean bindRight = upNumInt > 0;
                upNum = String.valueOf(upNumInt);
                downNum = String.valueOf(downNumInt);
                if ((dirtyFlags & 0x14L) != 0) {
                    if (bindRight) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The drawable is resolved against the stateLayout context.
                upNumBg = AppCompatResources.getDrawable(this.stateLayout.getContext(), bindRight ? 2131230991 : 2131230983);
                upNumBgVisibility = bindRight ? View.VISIBLE : View.GONE;
            } else {
                upNumBg = null;
                detailPositionList = null;
                imgUrl = null;
                goodsLabelNames = null;
                upNum = null;
                batchNo = null;
                downNum = null;
                upNumBgVisibility = 0;
            }

            // The LiveData is re-registered on every pass, so the observed holder follows
            // whichever view model is current. A null view model registers null.
            LiveData stateHolder;
            if (viewModel != null) {
                stateHolder = viewModel.getState();
            } else {
                stateHolder = null;
            }
            updateLiveDataRegistration(1, stateHolder);

            StepShelveUpZoneState state;
            if (stateHolder != null) {
                state = (StepShelveUpZoneState) stateHolder.getValue();
            } else {
                state = null;
            }
            // The current state value is registered as field 0 as well, so changes inside the
            // state object mark bit 1 even when the LiveData keeps the same instance.
            updateRegistration(0, state);

            // Mask 0x1b covers the state, the holder, the view model and a full invalidate; a
            // header-only change skips the state flags. Visibility uses 0 for VISIBLE and 8 for
            // GONE.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean showBatch;
                boolean showImg;
                if (state != null) {
                    bindGoodsTag = state.isShowGoodsTag();
                    showBatch = state.isShowBatch();
                    showImg = state.isShowImg();
                    showExpire = state.isShowExpire();
                } else {
                    bindGoodsTag = false;
                    showBatch = false;
                    showImg = false;
                    showExpire = false;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showBatch ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showImg ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showExpire ? 0x400L : 0x200L;
                }
                batchVisibility = showBatch ? 0 : 8;
                bindVisibility = showImg ? 0 : 8;
            } else {
                batchVisibility = 0;
                bindVisibility = 0;
                bindGoodsTag = false;
                showExpire = false;
            }

            // Name and supply level depend on both the state and the header, so they are
            // recomputed on any source bit. A null state gives null for both, whatever the header
            // holds.
            if (state != null) {
                goodsName = state.getGoodsName(header);
                supplyLevel = state.getSupplyLevel(header);
                showProduct = state.isShowProduct();
            } else {
                goodsName = null;
                supplyLevel = null;
                showProduct = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showProduct ? 0x40L : 0x20L;
            }
            // Bit 0x4000 marks that the product-date path is needed; 0x2000 marks the raw expire
            // date path.
            if ((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= showProduct ? 0x4000L : 0x2000L;
            }
            // The label switches between two string resources on showProduct and stays null on a
            // header-only pass.
            dateLabel = (dirtyFlags & 0x1bL) != 0
                    ? showProduct ? this.dateLabelText.getResources().getString(2131821075)
                            : this.dateLabelText.getResources().getString(2131820999)
                    : null;
        } else {
            upNumBg = null;
            dateLabel = null;
            imgUrl = null;
            goodsLabelNames = null;
            upNum = null;
            detailPositionList = null;
            batchNo = null;
            downNum = null;
            goodsName = null;
            supplyLevel = null;
            showProduct = false;
            upNumBgVisibility = 0;
            showExpire = false;
            batchVisibility = 0;
            bindVisibility = 0;
            bindGoodsTag = false;
        }

        int validityType;
        int validityDays;
        // Validity fields are read only when the product-date path was chosen. Otherwise they stay
        // 0, and the shift call below is skipped anyway.
        if ((dirtyFlags & 0x4000L) != 0 && header != null) {
            //保质期类型
            validityType = header.getValidityType();
            validityDays = header.getValidityDays();
        } else {
            validityType = 0;
            validityDays = 0;
        }

        // 显示保质期或生产日期时才显示日期区域
        int expireVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            // The date area shows when either flag is true. For example, showExpire false and
            // showProduct true give 0 (VISIBLE); both false give 8 (GONE).
            boolean showDate = showExpire ? true : showProduct;
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showDate ? 0x40000L : 0x20000L;
            }
            expireVisibility = showDate ? 0 : 8;
        } else {
            expireVisibility = 0;
        }

        String tempDate;
        String text;
        // 0x6000 covers both date paths, so the expire date is read whichever label is shown.
        if ((dirtyFlags & 0x6000L) != 0) {
            if (header != null) {
                tempDate = header.getExpireDate();
            } else {
                tempDate = null;
            }
            text = (dirtyFlags & 0x4000L) != 0
                    ? DateShiftUtil.shiftDate(tempDate, validityDays, validityType, false)
                    : null;
        } else {
            tempDate = null;
            text = null;
        }
        // With showProduct true, the text is the expire date shifted by validityDays and
        // validityType through DateShiftUtil. Otherwise the raw expire date string is shown as is.
        String dateText = (dirtyFlags & 0x1fL) != 0 ? showProduct ? text : tempDate : null;

        // Header-only views are written once per header change. The position list goes to
        // UniversalBindingAdapter with a fixed resource id, and its other arguments are null or 0.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, batchNo);
            ViewBindingAdapter.setBackground(stateLayout, upNumBg);
            TextViewBindingAdapter.setText(goodsLabelNamesText, goodsLabelNames);
            //下架数
            TextViewBindingAdapter.setText(this.downNumText, downNum);
            upNumContainer.setVisibility(upNumBgVisibility);
            TextViewBindingAdapter.setText(this.upNumText, upNum);
            UniversalBindingAdapter.recyclerViewAdapter(this.positionList, 2131493479,
                    detailPositionList, null, null,
                    null, null, null, null,
                    null, 0, 0, null);
            BindingAdapters.bindImageUrl(goodsImage, imgUrl, true);
        }

        // These views mix header and state data, so any source bit rewrites them.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.expireDateText, dateText);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            ViewBindingAdapter.setBackground(this.supplyLevelLayout, supplyLevel);
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            this.batchLayout.setVisibility(batchVisibility);
            this.expireLayout.setVisibility(expireVisibility);
            this.goodsImage.setVisibility(bindVisibility);
            BindingAdapters.bindVisibility(this.goodsTagLayout, bindGoodsTag);
            TextViewBindingAdapter.setText(this.dateLabelText, dateLabel);
        }

        // Only a full invalidate sets this label: a string resource followed by a full-width
        // colon. It does not depend on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.upNumLabel,
                    this.upNumLabel.getResources().getString(2131821940) + "\uff1a");
        }
    }

    /**
     * The 3 passed up is the number of observable local fields, matching the three cases in
     * onFieldChange. The bindings array is indexed as laid out by mapBindings.
     */
    private ItemStepShelveUpDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[8],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[16]
        );

        // Each setTag(null) clears the tag a view carried for mapBindings, once that view has been
        // captured.
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.batchLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.stateLayout = (android.widget.LinearLayout) bindings[1];

        this.stateLayout.setTag(null);
        this.goodsLabelNamesText = (android.widget.TextView) bindings[10];

        this.goodsLabelNamesText.setTag(null);

        this.downNumText = (android.widget.TextView) bindings[11];

        this.downNumText.setTag(null);
        this.upNumContainer = (android.widget.LinearLayout) bindings[12];

        this.upNumContainer.setTag(null);
        this.upNumLabel = (android.widget.TextView) bindings[13];

        this.upNumLabel.setTag(null);
        this.upNumText = (android.widget.TextView) bindings[14];

        this.upNumText.setTag(null);
        this.positionList = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.positionList.setTag(null);

        this.goodsImage = (android.widget.ImageView) bindings[2];
        this.goodsImage.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[3];
        this.goodsNameText.setTag(null);
        this.goodsTagLayout = (android.widget.LinearLayout) bindings[9];
        this.goodsTagLayout.setTag(null);
        this.dateLabelText.setTag(null);
        this.supplyLevelLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values even before any variable is
        // set.
        invalidateAll();
    }

}
