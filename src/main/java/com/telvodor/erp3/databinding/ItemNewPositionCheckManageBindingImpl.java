/*
 * Binds one row of the position-check manage list from a goods detail, the manage view model and
 * that view model's state LiveData. It uses the same dirty-bit scheme: 0x1 for the state object,
 * 0x2 for the LiveData, 0x4 for the detail, 0x10 for the view model and 0x20 for all. Here the
 * background follows the detail's checked flag. A difference text comes from the view model using
 * the stock number, and the goods label names are formatted into a string resource. The state's
 * switches control the image, batch, expiry and tag visibility, and goods-info text joins the
 * state's mask with the detail.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemNewPositionCheckManageBindingImpl extends ItemNewPositionCheckManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without an id map, mapBindings finds all ten views by binding tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvGoodsInfo;
    @NonNull
    private final android.widget.TextView tvStatus;
    @NonNull
    private final android.widget.TextView tvStorage;
    @NonNull
    private final android.widget.TextView tvStock;
    @NonNull
    private final android.widget.TextView tvSubTitle;
    @NonNull
    private final android.widget.TextView tvTime;

    public ItemNewPositionCheckManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10-slot array's indexes match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemNewPositionCheckManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields are reserved: 0 for the state object, 1 for the state
        // LiveData and 2 for the goods detail.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Tags are cleared once the views are taken from the array.
        this.productImage.setTag(null);
        this.batchLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsInfo = (android.widget.TextView) bindings[2];
        this.tvGoodsInfo.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.tvStatus.setTag(null);
        this.tvStorage = (android.widget.TextView) bindings[5];
        this.tvStorage.setTag(null);
        this.tvStock = (android.widget.TextView) bindings[7];
        this.tvStock.setTag(null);
        this.tvSubTitle = (android.widget.TextView) bindings[8];
        this.tvSubTitle.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[9];
        this.tvTime.setTag(null);
        setRootTag(root);
        // The closing full invalidation makes the first pass bind every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x20 is enough, because every mask in executeBindings
                // includes that bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also reports as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 34, 59 and 177 go to the goods detail, index and view model setters. Any other id
        // yields false.
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail GoodsDetail) {
        // Registering the detail as local field 2 makes its change notifications come back through
        // onFieldChange as bit 0x4.
        updateRegistration(2, GoodsDetail);
        this.goodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageViewModel ViewModel) {
        // Only the reference is stored here. The view model's state LiveData is looked up and
        // observed during the next executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to its own handler, and unknown ids return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState>) object, fieldId);
            case 2 :
                return onChangeGoodsDetail((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState State, int fieldId) {
        // Only the whole-object field id 0 sets the bit. Property-level notifications are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageState> StateLiveData, int fieldId) {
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
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // new bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PositionCheckGoodsDetail goodsDetail = this.goodsDetail;
        NewPositionCheckManageViewModel viewModel = this.viewModel;
        String productLabel = null;
        int backgroundColor = 0;
        int imgVisibility = 0;
        boolean showGoodsTag = false;
        String goodsLabelText = null;
        CharSequence diffText = null;
        String batchNo = null;
        String imgUrl = null;
        String expireDateText = null;
        int expireVisibility = 0;
        int batchVisibility = 0;
        String goodsInfoText = null;

        // For example, a state object notification sets only 0x1, which passes 0x37 and 0x33 but
        // fails 0x24 and 0x34. Visibility, the product label and tvGoodsInfo are rebuilt, while
        // the image, background, batch, label text, difference and expiry texts are left as they
        // are.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                boolean checked = false;
                String goodsLabelNames = null;
                // With a null detail, checked is false and selects the default color, batchNo and
                // imgUrl stay null, and null label names are passed to the formatter.
                if (goodsDetail != null) {
                    checked = goodsDetail.isChecked();
                    batchNo = goodsDetail.getBatchNo();
                    imgUrl = goodsDetail.getImgUrl();
                    goodsLabelNames = goodsDetail.getGoodsLabelNames();
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= checked ? 0x2000L : 0x1000L;
                }
                // checked rows get their own background color
                backgroundColor = getColorFromResource(mboundView0, checked ? 2131099995 : 2131099993);
                // The format pattern comes from a string resource looked up through tvTime's
                // resources, and the label names are substituted into it.
                goodsLabelText = String.format(tvTime.getResources().getString(2131821136), goodsLabelNames);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                // A missing detail passes 0 to getDiffText. Without a view model both the
                // difference and the expiry text are null, and tvStatus and tvSubTitle are
                // cleared.
                int stockNum = goodsDetail != null ? goodsDetail.getStockNum() : 0;
                expireDateText = viewModel != null ? viewModel.getExpireDateText(goodsDetail) : null;
                diffText = viewModel != null ? viewModel.getDiffText(stockNum) : null;
            }

            boolean defect = false;
            // The defect flag is read outside the 0x24 block because goods-info text, refreshed
            // under the wider 0x37 mask, needs it as well.
            if (goodsDetail != null) {
                defect = goodsDetail.isDefect();
            }
            if ((dirtyFlags & 0x37L) != 0) {
                dirtyFlags |= defect ? 0x20000L : 0x10000L;
            }

            LiveData<NewPositionCheckManageState> stateLiveData = null;
            if (viewModel != null) {
                // The LiveData is fetched again each pass and registered as field 1, so swapping
                // the view model moves the observer. LiveData is observed only while the binding
                // has a lifecycle owner.
                stateLiveData = viewModel.getState();
            }
            updateLiveDataRegistration(1, stateLiveData);
            // Non-defect rows get an empty suffix, so only defect rows carry a marker.
            String defectText = defect ? "  (\u6b8b)" : "";
            NewPositionCheckManageState state = null;
            if (stateLiveData != null) {
                state = stateLiveData.getValue();
            }
            // The state value itself is registered as field 0, so its own notifications rebind the
            // row as well as new LiveData values.
            updateRegistration(0, state);

            if ((dirtyFlags & 0x33L) != 0) {
                boolean showBatch = false;
                boolean showProduct = false;
                boolean showImg = false;
                boolean showExpire = false;
                // With no state every switch stays false. The four sections then get 8
                // (View.GONE), the tag view is hidden, and the second string resource is used.
                if (state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                    showBatch = state.isShowBatch();
                    showProduct = state.isShowProduct();
                    showImg = state.isShowImg();
                    showExpire = state.isShowExpire();
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showBatch ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showProduct ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showImg ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showExpire ? 0x8000L : 0x4000L;
                }
                batchVisibility = showBatch ? 0 : 8;
                // The label chosen by showProduct is written to tvStock.
                productLabel = tvStock.getResources().getString(showProduct ? 2131821075 : 2131820999);
                imgVisibility = showImg ? 0 : 8;
                expireVisibility = showExpire ? 0 : 8;
            }
            // The mask falls back to 0 when no state is present, and the suffix is appended after
            // getInfo's result.
            goodsInfoText = GoodsInfoUtils.getInfo(state != null ? state.getGoodsShowMask() : 0, goodsDetail) + defectText;
        }

        if ((dirtyFlags & 0x33L) != 0) {
            this.productImage.setVisibility(imgVisibility);
            this.batchLayout.setVisibility(batchVisibility);
            this.expireLayout.setVisibility(expireVisibility);
            TextViewBindingAdapter.setText(this.tvStock, productLabel);
            // tvTime is written by two blocks: its visibility follows showGoodsTag under 0x33, and
            // its text is the formatted label under 0x24.
            BindingAdapters.bindVisibility(this.tvTime, showGoodsTag);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The image, background, batch and label text are rewritten only when the detail
            // changed or everything was invalidated.
            BindingAdapters.bindImageUrl(this.productImage, imgUrl, false);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.tvStorage, batchNo);
            TextViewBindingAdapter.setText(this.tvTime, goodsLabelText);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // Goods-info text mixes the state's mask and the detail, so any dirty bit rewrites it.
            TextViewBindingAdapter.setText(this.tvGoodsInfo, goodsInfoText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The difference and expiry texts depend on both the detail and the view model,
            // matching the 0x34 mask used when they were computed.
            TextViewBindingAdapter.setText(this.tvStatus, diffText);
            TextViewBindingAdapter.setText(this.tvSubTitle, expireDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
