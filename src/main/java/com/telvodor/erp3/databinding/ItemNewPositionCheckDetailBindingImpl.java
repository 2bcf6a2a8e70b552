/*
 * Binds one goods row of the position-check detail list, using a goods detail, a view model and
 * that view model's state LiveData to set the row's image, texts, section visibility and
 * background. Each setter or observed change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the view groups whose mask
 * matches. The bits are 0x1 for the state object, 0x2 for the state LiveData, 0x4 for the goods
 * detail, 0x10 for the view model and 0x20 for a full invalidation. The state's switches decide
 * which sections show, and the detail supplies the values.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemNewPositionCheckDetailBindingImpl extends ItemNewPositionCheckDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // One view is found by its resource id and placed in slot 12 of the bindings array, while
        // the other views are matched by their binding tags.
        sViewsWithIds.put(2131298225, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public ItemNewPositionCheckDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree into a 13-slot array whose indexes match the casts
        // in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemNewPositionCheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed local fields: id 0 is the state object, id 1 is the state
        // LiveData and id 2 is the goods detail, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Binding tags are cleared once each view has been taken from the array, so they serve
        // only the lookup.
        this.ProductImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvProductValid.setTag(null);
        this.tvSkuId.setTag(null);
        this.tvStorage.setTag(null);
        this.tvStock.setTag(null);
        setRootTag(root);
        // Ending the constructor with a full invalidation makes the first pass bind every view
        // group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits with 0x20 alone, and every mask tested
                // in executeBindings contains 0x20, so the next pass recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 34 goes to setGoodsDetail, 59 to setIndex and 177 to setViewModel. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail GoodsDetail) {
        // Registering the detail as local field 2 makes its own change notifications arrive in
        // onFieldChange, which sets 0x4 again.
        updateRegistration(2, GoodsDetail);
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailViewModel ViewModel) {
        // The view model itself is not observed. Its state LiveData is fetched and registered
        // during executeBindings, so a new view model takes effect on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change made this binding dirty, so it
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState>) object, fieldId);
            case 2 :
                return onChangeGoodsDetail((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState State, int fieldId) {
        // Only fieldId 0, the library's whole-object change id, marks the row dirty. Notifications
        // about single properties return false and leave the views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsDetail(com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail GoodsDetail, int fieldId) {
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
            // The flags are copied and cleared under the lock. Bits set by another thread during
            // this pass stay in mDirtyFlags and cause a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PositionCheckGoodsDetail goodsDetail = mGoodsDetail;
        NewPositionCheckDetailViewModel viewModel = mViewModel;
        String stockText = null;
        String expireDateText = null;
        String goodsInfoText = null;
        String productLabel = null;
        String imgUrl = null;
        String goodsLabelNames = null;
        String batchNo = null;
        String positionNo = null;
        int backgroundColor = 0;
        boolean showGoodsTag = false;
        int batchVisibility = 0;
        int imgVisibility = 0;
        int expireVisibility = 0;

        // 0x37 covers every input bit. For example, after only setGoodsDetail the flags are 0x4,
        // which passes 0x37, 0x24 and 0x34 but fails 0x33. The goods fields and expiry text are
        // refreshed and the visibility block is skipped.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                int stockNum = 0;
                int positionId = 0;
                // With a null detail the stock text becomes "0", position id 0 selects the
                // non-negative color, and the image URL, label, batch and position texts stay
                // null.
                if (goodsDetail != null) {
                    imgUrl = goodsDetail.getImgUrl();
                    stockNum = goodsDetail.getStockNum();
                    goodsLabelNames = goodsDetail.getGoodsLabelNames();
                    batchNo = goodsDetail.getBatchNo();
                    positionId = goodsDetail.getPositionId();
                    positionNo = goodsDetail.getPositionNo();
                }
                stockText = String.valueOf(stockNum);
                // a negative position id gets its own background color
                boolean negativePosition = positionId < 0;
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= negativePosition ? 0x20000L : 0x10000L;
                }
                backgroundColor = getColorFromResource(mboundView0, negativePosition ? 2131099802 : 2131099993);
            }

            boolean defect = false;
            if (goodsDetail != null) {
                // The defect flag is read outside the 0x24 block because the goods-info text,
                // refreshed under the wider 0x37 mask, also needs it.
                defect = goodsDetail.isDefect();
            }
            if ((dirtyFlags & 0x37L) != 0) {
                dirtyFlags |= defect ? 0x2000L : 0x1000L;
            }

            LiveData<NewPositionCheckDetailState> stateLiveData = null;
            if (viewModel != null) {
                // The LiveData is fetched again on every pass and re-registered as field 1, so
                // changing the view model switches which LiveData is observed. The library
                // observes LiveData only once a lifecycle owner is set on the binding.
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);
            // Both branches append a suffix, so the goods-info text always ends with one of two
            // fixed markers.
            String defectText = defect ? "  (\u6b8b)" : "  (\u6b63)";
            NewPositionCheckDetailState state = null;
            if (stateLiveData != null) {
                state = stateLiveData.getValue();
            }
            // The current state value is registered as field 0. A change notified by the state
            // object itself, and not only a new value posted to the LiveData, then triggers a
            // rebind.
            updateRegistration(0, state);

            if ((dirtyFlags & 0x33L) != 0) {
                boolean showBatch = false;
                boolean showProduct = false;
                boolean showImg = false;
                boolean showExpire = false;
                // A missing view model, LiveData or value leaves every switch false. All four
                // sections then get 8 (View.GONE) rather than 0 (View.VISIBLE), and the second
                // string resource is used for the label.
                if (state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                    showBatch = state.isShowBatch();
                    showProduct = state.isShowProduct();
                    showImg = state.isShowImg();
                    showExpire = state.isShowExpire();
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showBatch ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showProduct ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showImg ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showExpire ? 0x800L : 0x400L;
                }
                batchVisibility = showBatch ? 0 : 8;
                productLabel = tvGoodsName.getResources().getString(showProduct ? 2131821075 : 2131820999);
                imgVisibility = showImg ? 0 : 8;
                expireVisibility = showExpire ? 0 : 8;
            }
            // Without a state the mask falls back to 0, and the defect suffix is appended after
            // getInfo's result.
            goodsInfoText = GoodsInfoUtils.getInfo(state != null ? state.getGoodsShowMask() : 0, goodsDetail) + defectText;
            // Expiry text is requested only when the detail or view model changed and a view model
            // exists. Otherwise tvProductValid receives null.
            if ((dirtyFlags & 0x34L) != 0 && viewModel != null) {
                expireDateText = viewModel.getExpireDateText(goodsDetail);
            }
        }

        if ((dirtyFlags & 0x33L) != 0) {
            this.ProductImage.setVisibility(imgVisibility);
            // mboundView10 gets the raw boolean through the project's adapter, whereas the other
            // sections receive 0 or 8 directly.
            BindingAdapters.bindVisibility(this.mboundView10, showGoodsTag);
            this.mboundView5.setVisibility(batchVisibility);
            this.mboundView7.setVisibility(expireVisibility);
            TextViewBindingAdapter.setText(this.tvGoodsName, productLabel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The image, background and all detail-derived texts are written only when the detail
            // changed or everything was invalidated.
            BindingAdapters.bindImageUrl(this.ProductImage, imgUrl, false);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.mboundView11, goodsLabelNames);
            TextViewBindingAdapter.setText(this.tvBatchNo, batchNo);
            TextViewBindingAdapter.setText(this.tvStorage, positionNo);
            TextViewBindingAdapter.setText(this.tvStock, stockText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvProductValid, expireDateText);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // tvSkuId depends on both the state's mask and the detail, so any dirty bit rewrites
            // it.
            TextViewBindingAdapter.setText(this.tvSkuId, goodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
