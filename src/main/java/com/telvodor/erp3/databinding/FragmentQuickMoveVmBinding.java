/*
 * Binds the fragment_quick_move_vm layout to a QuickMoveViewModel. The goods image is shown or
 * hidden from goodsShowImage, the submit button takes its visibility straight from the integer in
 * submit, and a click on the button calls onSubmitClick. Both LiveData fields are observed, under
 * local ids 0 and 1. Their changes, a new model, or invalidateAll set bits in mDirtyFlags.
 * executeBindings then clears the bits under the lock and refreshes only the views whose bits were
 * set. A click runs from mCallback1 through _internalCallbackOnClick to whatever model is held at
 * click time.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position.QuickMoveViewModel;

public class FragmentQuickMoveVmBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that only have an id take slots 3 to 9. Slots 0, 1 and 2 are the root, ivGoods and
        // btnSubmit, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.rl_view, 3);
        sViewsWithIds.put(R.id.ll_goods_info, 4);
        sViewsWithIds.put(R.id.tv_goods_name, 5);
        sViewsWithIds.put(R.id.ll_total_stock, 6);
        sViewsWithIds.put(R.id.tv_total_stock, 7);
        sViewsWithIds.put(R.id.ll_line, 8);
        sViewsWithIds.put(R.id.lv_stock_detail_list, 9);
    }

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final LinearLayout llGoodsInfo;

    @NonNull
    public final TextView llLine;

    @NonNull
    public final LinearLayout llTotalStock;

    @NonNull
    public final RecyclerView lvStockDetailList;
    /**
     * The one click callback in this binding. Its source id 1 comes back to
     * _internalCallbackOnClick, which does not need to branch on it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RelativeLayout rlView;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvTotalStock;
    /**
     * Pending-change bits: 0x1 goodsShowImage, 0x2 submit, 0x4 model replaced, 0x8 full
     * invalidation. The field starts with all bits set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private QuickMoveViewModel mData;

    public FragmentQuickMoveVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields: goodsShowImage and submit.
        super(bindingComponent, root, 2);
        // 10 view slots, indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.ivGoods = (ImageView) bindings[1];
        this.ivGoods.setTag(null);
        this.llGoodsInfo = (LinearLayout) bindings[4];
        this.llLine = (TextView) bindings[8];
        this.llTotalStock = (LinearLayout) bindings[6];
        this.lvStockDetailList = (RecyclerView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlView = (RelativeLayout) bindings[3];
        this.tvGoodsName = (TextView) bindings[5];
        this.tvTotalStock = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings (0xd, 0xe, 0xf), so a full invalidation
            // refreshes the image, the button visibility and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 7 is the id that setData also passes to notifyPropertyChanged. Other ids return false
        // and leave mData as it was.
        if (7 == variableId) {
            setData((QuickMoveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable QuickMoveViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x4 falls in both the image mask 0xd and the submit mask 0xe, so both LiveData
            // registrations move to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public QuickMoveViewModel getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots given to updateLiveDataRegistration: 0 for goodsShowImage and
        // 1 for submit. Each handler sets its own bit only for field id 0, the whole-value change.
        switch (localFieldId) {
            case 0:
                return onChangeDataGoodsShowImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeDataSubmit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataGoodsShowImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DataGoodsShowImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataSubmit(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits together under the lock, so a change arriving during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataSubmitInt = 0;
        // localize variables for thread safety
        // data
        QuickMoveViewModel data = mData;
        // data.goodsShowImage
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dataGoodsShowImage = null;
        // data.goodsShowImage.getValue()
        java.lang.Boolean dataGoodsShowImageGetValue = null;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.goodsShowImage != null
        boolean dataGoodsShowImageJavaLangObjectNull = false;
        // data.submit.getValue()
        java.lang.Integer dataSubmitGetValue = null;
        // data.submit
        androidx.lifecycle.MutableLiveData<java.lang.Integer> dataSubmit = null;
        // data.goodsShowImage.getValue() ? VISIBLE : GONE
        int dataGoodsShowImageInt1101Int8JavaLangObjectNullDataGoodsShowImageInt1101Int8 = 0;
        // data.submit != null
        boolean dataSubmitJavaLangObjectNull = false;

        // The null check guards both getters. With a null model, both registrations are dropped
        // and both values fall back to their defaults.
        dataJavaLangObjectNull = (data) != (null);

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is goodsShowImage, model or full invalidation, so a change to submit alone (0x2)
            // skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (dataJavaLangObjectNull) {

                    dataGoodsShowImage = data.getGoodsShowImage();
                }
                updateLiveDataRegistration(0, dataGoodsShowImage);

                dataGoodsShowImageJavaLangObjectNull = (dataGoodsShowImage) != (null);
                if (dataGoodsShowImageJavaLangObjectNull) {

                    dataGoodsShowImageGetValue = dataGoodsShowImage.getValue();
                }
                // read data.goodsShowImage.getValue() ? VISIBLE : GONE
                dataGoodsShowImageInt1101Int8JavaLangObjectNullDataGoodsShowImageInt1101Int8 = safeUnbox(dataGoodsShowImageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0xe is submit, model or full invalidation, so a change to goodsShowImage alone (0x1)
            // skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (dataJavaLangObjectNull) {

                    dataSubmit = data.getSubmit();
                }
                updateLiveDataRegistration(1, dataSubmit);

                dataSubmitJavaLangObjectNull = (dataSubmit) != (null);
                if (dataSubmitJavaLangObjectNull) {

                    dataSubmitGetValue = dataSubmit.getValue();
                }
                // read data.submit.getValue()?.intValue()
                dataSubmitInt = safeUnbox(dataSubmitGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnSubmit.setVisibility(dataSubmitInt);
        }
        // The listener is attached only on a full invalidation, since it never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivGoods.setVisibility(dataGoodsShowImageInt1101Int8JavaLangObjectNullDataGoodsShowImageInt1101Int8);
        }
    }

    /**
     * Reads mData at click time, so the call goes to the model current then. A click while no
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        QuickMoveViewModel data = mData;

        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {

            data.onSubmitClick();
        }
    }

    @NonNull
    public static FragmentQuickMoveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickMoveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQuickMoveVmBinding) DataBindingUtil.<FragmentQuickMoveVmBinding>inflate(inflater, R.layout.fragment_quick_move_vm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQuickMoveVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickMoveVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_quick_move_vm, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQuickMoveVmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuickMoveVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, and throws a RuntimeException
        // naming the tag actually found.
        if (!"layout/fragment_quick_move_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuickMoveVmBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.goodsShowImage
        flag 1 (0x2L): data.submit
        flag 2 (0x4L): data
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
