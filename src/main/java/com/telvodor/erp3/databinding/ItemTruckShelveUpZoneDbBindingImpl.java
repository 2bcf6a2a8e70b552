/*
 * Binds one shelve-up row from two inputs: a SalesSupplyOrderDetail, and a view model whose
 * LiveData state supplies display switches and derived values. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits under the lock, derives each value, and writes only to views whose inputs changed. The
 * detail drives the texts, image, position list and row background, and the state drives the
 * visibility of the batch, expiry, image and tag views. The goods name and supply-level background
 * need both.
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

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_up_zone.TruckShelveUpZoneViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemTruckShelveUpZoneDbBindingImpl extends ItemTruckShelveUpZoneDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no bound expression to their slots in the bindings array,
     * here slots 13 and 14 of 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_line_2, 13);
        sViewsWithIds.put(R.id.line_2, 14);
    }
    /**
     * Dirty bits: 0x1 is the state object, 0x2 a state LiveData emission, 0x4 the detail, 0x8 the
     * view model and 0x10 a full invalidate. Bits from 0x20 up are only set on the local copy
     * inside executeBindings, to record which branch was taken. Starting at -1 marks everything
     * pending until the constructor resets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemTruckShelveUpZoneDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 15 slots, filled from the layout's tags
        // and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemTruckShelveUpZoneDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of locally observed fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[12]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.batchNoView.setTag(null);
        this.expireDateView.setTag(null);
        this.showBatchLayout.setTag(null);
        this.showExpireLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.supplyLevelLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces whatever was pending; 0x10 lies inside every mask
                // tested in executeBindings, so all views rebind.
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
        // Variable id 34 feeds the detail and 177 the view model; any other id returns false so
        // the caller knows this layout ignores it.
        if (34 == variableId) {
            setDetail((SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((TruckShelveUpZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable SalesSupplyOrderDetail Detail) {
        // Registers the detail as observable local field 2, so its change notifications reach
        // onChangeDetail; registering another object in the slot drops the old one.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that variable 34 changed, then schedules the rebind
        // instead of binding now.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable TruckShelveUpZoneViewModel ViewModel) {
        // No registration here; the view model's state LiveData is registered inside
        // executeBindings, where it is read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // is the state object, 1 its LiveData and 2 the detail. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((TruckShelveUpZoneState) object, fieldId);
            case 1 :
                return onChangeViewModelStateBinding((MutableLiveData<TruckShelveUpZoneState>) object, fieldId);
            case 2 :
                return onChangeDetail((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(TruckShelveUpZoneState ViewModelState, int fieldId) {
        // Only fieldId 0, the whole-object change id, is acted on; single-property notifications
        // return false and leave the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateBinding(MutableLiveData<TruckShelveUpZoneState> ViewModelStateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(SalesSupplyOrderDetail Detail, int fieldId) {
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
        // Copying and clearing under the lock means changes that arrive while binding set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesSupplyOrderDetail detail = mDetail;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        boolean hasAlreadyNum;
        Drawable supplyLevel;
        String goodsName;
        String batchNo;
        String expireDate;
        String imgUrl;
        String goodsLabelNames;
        String alreadyNumText;
        int expireVisibility;
        int batchVisibility;
        boolean showGoodsTag;
        int imgVisibility;
        List<ShelvePositionDTO> position;
        String downNumText;

        // 0x1f covers all five input bits; when none is set, every value falls to its default and
        // no view below is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x14 is the detail or a full invalidate. For example, setDetail alone leaves 0x4:
            // that passes this test but fails 0x1b, so texts and background refresh while
            // visibility stays as it was.
            if ((dirtyFlags & 0x14L) != 0) {
                int downNum;
                int alreadyNum;
                if (detail != null) {
                    position = detail.getPosition();
                    batchNo = detail.getBatchNo();
                    downNum = detail.getDownNum();
                    expireDate = detail.getExpireDate();
                    imgUrl = detail.getImgUrl();
                    goodsLabelNames = detail.getGoodsLabelNames();
                    alreadyNum = detail.getAlreadyNum();
                } else {
                    position = null;
                    batchNo = null;
                    expireDate = null;
                    imgUrl = null;
                    goodsLabelNames = null;
                    downNum = 0;
                    alreadyNum = 0;
                }
                downNumText = String.valueOf(downNum);
                // For example, alreadyNum 3 gives the text "3" and true; alreadyNum 0 gives "0"
                // and false.
                hasAlreadyNum = alreadyNum > 0;
                alreadyNumText = String.valueOf(alreadyNum);
                if ((dirtyFlags & 0x14L) != 0) {
                    // 0x400: background for rows already shelved, 0x200: background follows detail.flag
                    if (hasAlreadyNum) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                position = null;
                batchNo = null;
                downNumText = null;
                expireDate = null;
                imgUrl = null;
                goodsLabelNames = null;
                alreadyNumText = null;
                hasAlreadyNum = false;
            }
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Observes the view model's state LiveData as local field 1, so each emission sets 0x2
            // and triggers a rebind; a null view model clears the registration.
            updateLiveDataRegistration(1, viewModelState);
            TruckShelveUpZoneState stateValue;
            if (viewModelState != null) {
                stateValue = (TruckShelveUpZoneState) viewModelState.getValue();
            } else {
                stateValue = null;
            }
            // Also observes the current state value as local field 0, so the registration follows
            // whichever object the LiveData holds now.
            updateRegistration(0, stateValue);
            if (stateValue != null) {
                // These read both state and detail, so they are recomputed on any input change and
                // written under the 0x1f test.
                supplyLevel = stateValue.getSupplyLevel(detail);
                goodsName = stateValue.getGoodsName(detail);
            } else {
                supplyLevel = null;
                goodsName = null;
            }
            // 0x1b leaves out the detail bit, because these four switches come from the state
            // alone.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean showBatch;
                boolean showImg;
                boolean showExpire;
                if (stateValue != null) {
                    showGoodsTag = stateValue.isShowGoodsTag();
                    showBatch = stateValue.isShowBatch();
                    showImg = stateValue.isShowImg();
                    showExpire = stateValue.isShowExpire();
                } else {
                    showExpire = false;
                    showGoodsTag = false;
                    showBatch = false;
                    showImg = false;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showBatch ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showImg ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= showExpire ? 0x1000L : 0x800L;
                }
                // GONE rather than INVISIBLE, so hidden blocks give up their space in the row.
                expireVisibility = showExpire ? View.VISIBLE : View.GONE;
                batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                imgVisibility = showImg ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, because the 0x1b test further down fails
                // whenever this branch runs.
                expireVisibility = 0;
                batchVisibility = 0;
                showGoodsTag = false;
                imgVisibility = 0;
            }
        } else {
            // Nothing is dirty in this branch, and every write below is guarded, so these defaults
            // never reach a view.
            batchNo = null;
            expireDate = null;
            supplyLevel = null;
            goodsName = null;
            downNumText = null;
            imgUrl = null;
            position = null;
            goodsLabelNames = null;
            alreadyNumText = null;
            hasAlreadyNum = false;
            expireVisibility = 0;
            batchVisibility = 0;
            showGoodsTag = false;
            imgVisibility = 0;
        }
        Drawable flagBackground;
        // 0x200 is set only when the detail changed and nothing is shelved yet, so the drawable is
        // loaded only when it will be used.
        if ((dirtyFlags & 0x200L) != 0) {
            boolean flag;
            if (detail != null) {
                flag = detail.isFlag();
            } else {
                flag = false;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= flag ? 0x4000L : 0x2000L;
            }
            // Loads one of two drawable resources from the root's context, chosen by
            // detail.isFlag; a null detail counts as false.
            flagBackground = AppCompatResources.getDrawable(mboundView0.getContext(), flag ? 2131230991 : 2131230983);
        } else {
            flagBackground = null;
        }
        Drawable rowBackground = null;
        if ((dirtyFlags & 0x14L) != 0) {
            // A row with shelved quantity overrides the flag background.
            rowBackground = hasAlreadyNum ? AppCompatResources.getDrawable(mboundView0.getContext(), 2131230986) : flagBackground;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoView, batchNo);
            TextViewBindingAdapter.setText(this.expireDateView, expireDate);
            ViewBindingAdapter.setBackground(this.mboundView0, rowBackground);
            BindingAdapters.bindImageUrl(this.mboundView1, imgUrl, true);
            TextViewBindingAdapter.setText(this.mboundView10, downNumText);
            TextViewBindingAdapter.setText(this.mboundView11, alreadyNumText);
            // Rebinds the nested list of shelve positions using a fixed item layout resource; a
            // null detail passes a null list.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView3, 2131493479, position, null, null, null, null, null, null, null, 0, 0, null);
            TextViewBindingAdapter.setText(this.mboundView9, goodsLabelNames);
        }
        // Visibility is written only when the state, its LiveData, the view model or a full
        // invalidate is dirty.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.showBatchLayout.setVisibility(batchVisibility);
            this.showExpireLayout.setVisibility(expireVisibility);
            this.mboundView1.setVisibility(imgVisibility);
            BindingAdapters.bindVisibility(this.mboundView8, showGoodsTag);
        }
        // Goods name and supply-level background are written on any change, since they read both
        // state and detail.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, goodsName);
            ViewBindingAdapter.setBackground(this.supplyLevelLayout, supplyLevel);
        }
    }
}
