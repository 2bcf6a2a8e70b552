/*
 * Binds one goods row to its views, using a show-image flag, a show-expire-date flag and a
 * PreStockInGoods item. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The goods item drives the image source and the two date texts, while
 * the flags drive the visibility of the image and of the production-date row. Instances come from
 * the inflate and bind factories, which check the root view's layout tag first.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods.PreStockInGoods;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BaseBindingUtil;

public class ItemSalesReturnGoodsBdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ClearEditView edtStockinNum;
    @NonNull
    public final LinearLayout goodsNumLl;
    @NonNull
    public final ImageView ivGoods;
    @NonNull
    public final RelativeLayout llInfo;
    @NonNull
    public final LinearLayout llProductTime;
    /**
     * Pending-change bits: 1 for the show-image flag, 2 for the show-expire-date flag, 4 for the
     * goods item and 8 for a full rebind. A set bit means the matching views still need
     * refreshing.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Boolean mMShowExpireDate;
    @Nullable
    private Boolean mMShowImage;
    @Nullable
    private PreStockInGoods mPreStockInGoods;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvProductTime;

    static {
        // Views that have no bound expression but still need a field are found by id and placed at
        // binding slots 5 to 8. Slots 0 to 4 hold the root and the views that receive bound
        // values.
        sViewsWithIds.put(R.id.ll_info, 5);
        sViewsWithIds.put(R.id.tv_goods_name, 6);
        sViewsWithIds.put(R.id.goods_num_ll, 7);
        sViewsWithIds.put(R.id.edt_stockin_num, 8);
    }

    public ItemSalesReturnGoodsBdBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Collects the layout's 9 views into an array indexed by slot, so each cast below must
        // match the view type at that slot.
        Object[] bindings = mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.edtStockinNum = (ClearEditView) bindings[8];
        this.goodsNumLl = (LinearLayout) bindings[7];
        this.ivGoods = (ImageView) bindings[1];
        // Views that receive bound values have their tags cleared once they are located;
        // setRootTag then links the root view back to this binding.
        this.ivGoods.setTag(null);
        this.llInfo = (RelativeLayout) bindings[5];
        this.llProductTime = (LinearLayout) bindings[2];
        this.llProductTime.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvExpireTime = (TextView) bindings[4];
        this.tvExpireTime.setTag(null);
        this.tvGoodsName = (TextView) bindings[6];
        this.tvProductTime = (TextView) bindings[3];
        this.tvProductTime.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit, so the first executeBindings pass fills every bound view even
        // before any setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 overlaps each of the masks 9, 10 and 12 used in executeBindings, so it forces
            // the image, date and visibility updates all at once.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable id to its typed setter: 19 to the show-image flag, 18 to the
     * show-expire-date flag and 3 to the goods item. Any other id returns false, telling the
     * caller this layout lacks that variable. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (19 == variableId) {
            setMShowImage((Boolean) variable);
        } else if (18 == variableId) {
            setMShowExpireDate((Boolean) variable);
        } else if (3 != variableId) {
            return false;
        } else {
            setPreStockInGoods((PreStockInGoods) variable);
        }
        return true;
    }

    /**
     * Marks bit 1 and schedules a rebind, so the view change is applied later in executeBindings
     * rather than here.
     */
    public void setMShowImage(@Nullable Boolean showImage) {
        this.mMShowImage = showImage;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public Boolean getMShowImage() {
        return this.mMShowImage;
    }

    public void setMShowExpireDate(@Nullable Boolean showExpireDate) {
        this.mMShowExpireDate = showExpireDate;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public Boolean getMShowExpireDate() {
        return this.mMShowExpireDate;
    }

    public void setPreStockInGoods(@Nullable PreStockInGoods preStockInGoods) {
        this.mPreStockInGoods = preStockInGoods;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PreStockInGoods getPreStockInGoods() {
        return this.mPreStockInGoods;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int imageVisibility;
        int productTimeVisibility;
        boolean safeUnbox;
        String expireDate;
        String produceDate;
        // The bits are read and zeroed in one locked step. A setter that runs during this pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showImage = this.mMShowImage;
        Boolean showExpireDate = this.mMShowExpireDate;
        PreStockInGoods preStockInGoods = this.mPreStockInGoods;
        // Mask 9 is the show-image bit plus the full-rebind bit. safeUnbox turns null into false,
        // so true gives 0 (VISIBLE) and false or null gives 8 (GONE).
        long showImageDirty = dirtyFlags & 9;
        if (showImageDirty != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(showImage);
            if (showImageDirty != 0) {
                dirtyFlags = safeUnbox ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            imageVisibility = safeUnbox ? 0 : 8;
        } else {
            imageVisibility = 0;
        }
        // Mask 10 pairs the show-expire-date bit with the full-rebind bit. This flag sets the
        // visibility of the whole production-date row, llProductTime, and not of tvExpireTime.
        long showExpireDateDirty = dirtyFlags & 10;
        if (showExpireDateDirty != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(showExpireDate);
            if (showExpireDateDirty != 0) {
                dirtyFlags = safeUnbox ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            productTimeVisibility = safeUnbox ? 0 : 8;
        } else {
            productTimeVisibility = 0;
        }
        // Mask 12 is the goods bit plus the full-rebind bit. A null goods item leaves the URL and
        // both dates null, so the image source and texts are reset instead of keeping a previous
        // row's values.
        long goodsDirty = dirtyFlags & 12;
        String imgUrl = (goodsDirty == 0 || preStockInGoods == null) ? null : preStockInGoods.getImgUrl();
        if (goodsDirty == 0 || preStockInGoods == null) {
            expireDate = null;
            produceDate = null;
        } else {
            expireDate = preStockInGoods.getExpireDate();
            produceDate = preStockInGoods.getProduceDate();
        }
        if (goodsDirty != 0) {
            BaseBindingUtil.imageSrc(this.ivGoods, imgUrl);
            TextViewBindingAdapter.setText(this.tvExpireTime, expireDate);
            TextViewBindingAdapter.setText(this.tvProductTime, produceDate);
        }
        // Visibility is reapplied only when its flag or a full rebind is pending. After
        // setPreStockInGoods alone the bits are 4, so masks 9 and 10 both give 0 and visibility
        // stays as it was.
        if ((dirtyFlags & 9) != 0) {
            this.ivGoods.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            this.llProductTime.setVisibility(productTimeVisibility);
        }
    }

    @NonNull
    public static ItemSalesReturnGoodsBdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSalesReturnGoodsBdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent dataBindingComponent) {
        return (ItemSalesReturnGoodsBdBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_sales_return_goods_bd, viewGroup, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static ItemSalesReturnGoodsBdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until the
     * caller adds it.
     */
    @NonNull
    public static ItemSalesReturnGoodsBdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_sales_return_goods_bd, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemSalesReturnGoodsBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's binding tag. Any other view, including
     * one with a null tag, raises a RuntimeException naming the tag found.
     */
    @NonNull
    public static ItemSalesReturnGoodsBdBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        if ("layout/item_sales_return_goods_bd_0".equals(view.getTag())) {
            return new ItemSalesReturnGoodsBdBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The constructor registers 0 observable fields, so a field change never triggers a rebind
     * here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
