/*
 * Binds one collected-goods row from a goods detail object: its image, its down and up counts, its
 * label text, its target position, and a background color picked by its flag. Setting the detail
 * sets a dirty bit and requests a rebind. executeBindings later snapshots and clears the bits,
 * reads the detail once, and writes every view. The detail and the view model arrive through
 * setVariable, which picks the setter by numeric id.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListViewModel;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemCollectionUpGoodsDbBindingImpl extends ItemCollectionUpGoodsDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions get fixed slots 6 to 10 in the mapBindings array, after
     * the bound views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.down_up_num_group, 7);
        sViewsWithIds.put(R.id.down_num_container, 8);
        sViewsWithIds.put(R.id.up_num_container, 9);
        sViewsWithIds.put(R.id.location_container, 10);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    // 在 init 构造中赋值
    @NonNull
    private final TextView downNumText;
    // 在 init 构造中赋值
    @NonNull
    private final TextView upNumText;

    /**
     * Bit 0x1 means the goods detail changed and 0x4 means a full refresh. The initial all-ones
     * value is replaced by invalidateAll in the constructor before any bind runs.
     */
    private long dirtyFlags = -1L;

    public ItemCollectionUpGoodsDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array with one entry per view, which the private
        // constructor splits into superclass fields and the private fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemCollectionUpGoodsDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[8],
                (LinearLayout) bindings[9], (LinearLayout) bindings[10], (AutoAdaptTextView) bindings[7],
                (TextView) bindings[2], (TextView) bindings[3]);
        // mapBindings has already located these views, so their tags are cleared before the root
        // tag is set.
        imageView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        downNumText = (TextView) bindings[4];
        downNumText.setTag(null);
        upNumText = (TextView) bindings[5];
        upNumText.setTag(null);
        quantityView.setTag(null);
        locationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags instead of ORing them. 0x4 falls inside the 0x5 mask, so the
            // next executeBindings rewrites every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (36 == variableId) {
            setGoodsDetail((CollectGoodsDetailVO) variable);
        } else if (177 == variableId) {
            setViewModel((CollectionUpGoodsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setter running during the bind sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CollectGoodsDetailVO goodsDetail = mGoodsDetail;

        int old_flag = 0, up_num = 0, down_num = 0, color = 0;
        String quantity = null, to_position_no = null, upNum = null, downNum = null, img_url = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null detail the counts stay 0 and the strings stay null. The count texts then
            // show "0", and the other texts and the image URL are bound as null.
            if (goodsDetail != null) {
                quantity = goodsDetail.getGoodsLabelNames();
                down_num = goodsDetail.getDownNum();
                to_position_no = goodsDetail.getToPositionNo();
                img_url = goodsDetail.getImgUrl();
                old_flag = goodsDetail.getFlag();
                up_num = goodsDetail.getUpNum();
            }

            // Any flag other than 1 becomes 0, so a flag of 2 selects the same color as 0.
            if (old_flag == 1) {
                old_flag = 1;
            } else {
                old_flag = 0;
            }

            upNum = String.valueOf(up_num);
            downNum = String.valueOf(down_num);

            if ((dirtyFlags & 0x5L) != 0) {
                if (old_flag != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // flag 为 1 时使用第一种背景色，否则使用第二种
            color = old_flag != 0 ? getColorFromResource(rootLayout, 2131099823) : getColorFromResource(rootLayout, 2131099993);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // This uses the same 0x5 mask as the reads above, so the views are only written when
            // their values were just recomputed.
            BindingAdapters.bindImageUrl(this.imageView, img_url, false);
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(color));
            TextViewBindingAdapter.setText(this.downNumText, downNum);
            TextViewBindingAdapter.setText(this.upNumText, upNum);
            TextViewBindingAdapter.setText(this.quantityView, quantity);
            TextViewBindingAdapter.setText(this.locationView, to_position_no);
        }
    }

    @Override
    public void setGoodsDetail(@Nullable CollectGoodsDetailVO goodsDetail) {
        // The field is stored before the dirty bit is set, so the bind that requestRebind
        // schedules reads the new detail.
        this.mGoodsDetail = goodsDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CollectionUpGoodsListViewModel viewModel) {
    }
}
