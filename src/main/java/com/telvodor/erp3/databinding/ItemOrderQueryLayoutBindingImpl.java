/*
 * Renders one order-query list row from two inputs: an order-detail record (image, position
 * number, quantity, check count) and the state held by an order query view model (goods-info text
 * built from a mask, and whether the check-count view is shown). Setters and state property events
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose inputs changed. The state object is
 * observed through registration slot 0, so its property events arrive in onFieldChange and mark
 * further bits.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemOrderQueryLayoutBindingImpl extends ItemOrderQueryLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;

        // Views that carry an id but no binding expression. The barrier lands at index 6 of the
        // array that mapBindings fills, which is why the constructor asks for 7 slots: the root at
        // 0 and the bound views at 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier2, 6);
    }


    public ItemOrderQueryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemOrderQueryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observable slot, slot 0, which is the view model state
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Tags on the root and bound views are reset to null once mapBindings has used them to
        // find the views.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.erp3GoodsInfoCheckNum.setTag(null);
        this.erp3GoodsInfoGoodsInfo.setTag(null);
        this.erp3GoodsInfoNum.setTag(null);
        this.erp3GoodsInfoPositionNo.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 means a full refresh, and every mask tested in executeBindings (0x22, 0x35,
            // 0x2f, 0x3f) contains it. Assigning it instead of ORing drops the other bits, but
            // 0x20 already covers them.
            mDirtyFlags = 0x20L;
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

    /**
     * Routes a variable by its id: 34 goes to setOrderDetail and 177 goes to setViewModel. Any
     * other id changes nothing and returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setOrderDetail((com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo.OrderDetailListDTO) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 drives the image, position, quantity and check-count text (mask 0x22). It also
     * drives the goods-info text (mask 0x2f), which takes the order detail as an argument.
     */
    public void setOrderDetail(@Nullable com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo.OrderDetailListDTO OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 0x4 forces the state to be fetched and registered again. It is in masks 0x35 and 0x2f,
     * so both the check-count visibility and the goods-info text are recomputed.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * Only slot 0, the registered view model state, is observed. Events from any other slot return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelState((com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Maps state property ids to dirty bits. Id 0 (all properties) sets 0x1. Id 68 sets 0x8, which
     * only mask 0x2f reads (goods-info text). Id 73 sets 0x10, which only mask 0x35 reads
     * (check-count visibility). Returning true requests a rebind; an unknown id returns false and
     * marks nothing.
     */
    private boolean onChangeViewModelState(com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A setter that runs while views
        // are being updated therefore sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetGoodsInfoOrderDetailViewModelMaskJavaLangObjectJavaLangString = null;
        java.lang.String erp3GoodsInfoNumValue = null;
        int viewModelMask = 0;
        OrderQueryState viewModelState = null;
        int erp3GoodsInfoCheckNumValue = 0;
        StockOutOrderInfo.OrderDetailListDTO orderDetail = mOrderDetail;
        java.lang.String orderDetailPositionNo = null;
        java.lang.String orderDetailImgUrl = null;
        boolean viewModelOpenOderCheck = false;
        java.lang.String stringFormatErp3GoodsInfoCheckNumJavaLangStringJavaLangObject = null;
        double erp3GoodsInfoNumNumGetValue = 0;
        java.lang.Double orderDetailNumGet = null;
        // The view model is held through its RouteFragment.RouteViewModel type, and its state is
        // cast to OrderQueryState below. A state of any other type fails with ClassCastException.
        RouteFragment.RouteViewModel viewModel = mViewModel;

        // Runs when the order detail changed or a full refresh is due (bit 0x2 or 0x20). With a
        // null order detail every value keeps its default: a null image url and position, a check
        // count formatted as 0, and a quantity of "0.0".
        if ((dirtyFlags & 0x2fL) != 0 && (dirtyFlags & 0x22L) != 0) {
                if (orderDetail != null) {
                    orderDetailNumGet = orderDetail.getNum();
                    orderDetailPositionNo = orderDetail.getPositionNo();
                    erp3GoodsInfoCheckNumValue = orderDetail.getCheckNum();
                    orderDetailImgUrl = orderDetail.getImgUrl();
                }

                // safeUnbox turns a null Double into 0.0. String.valueOf then prints a whole
                // quantity with a decimal, so 5.0 becomes "5.0".
                erp3GoodsInfoNumNumGetValue = ViewDataBinding.safeUnbox(orderDetailNumGet);
                // The format pattern is looked up by its numeric resource id through the view's
                // Resources on every bind, and it receives the check count as its single int
                // argument.
                stringFormatErp3GoodsInfoCheckNumJavaLangStringJavaLangObject = java.lang.String.format(this.erp3GoodsInfoCheckNum.getResources().getString(2131821006), erp3GoodsInfoCheckNumValue);
                erp3GoodsInfoNumValue = java.lang.String.valueOf(erp3GoodsInfoNumNumGetValue);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
                    if (viewModel != null) {
                        // With a null view model the state stays null. updateRegistration(0, null)
                        // then drops any earlier state listener, the visibility adapter gets
                        // false, and the goods-info text gets null.
                        viewModelState = (OrderQueryState) viewModel.getStateValue();
                    }
                    // Mask 0x3f covers every bit, so registration runs on every pass. This keeps
                    // slot 0 on the current state object whenever the view model or its state is
                    // replaced.
                    updateRegistration(0, viewModelState);
                    if ((dirtyFlags & 0x35L) != 0 && viewModelState != null) {
                        viewModelOpenOderCheck = viewModelState.isOpenOderCheck();
                    }
                    // The mask is read from the state and passed to getGoodsInfo together with the
                    // order detail, which may be null. The result becomes the goods-info text.
                    if ((dirtyFlags & 0x2fL) != 0 && viewModelState != null) {
                        viewModelMask = viewModelState.getMask();
                        viewModelGetGoodsInfoOrderDetailViewModelMaskJavaLangObjectJavaLangString = viewModelState.getGoodsInfo(orderDetail, viewModelMask);
                    }
        }
        // Each view write is guarded by the same mask that computed its value, so a view is
        // rewritten only when one of its inputs changed. For example, a state event with id 73
        // (bit 0x10) reaches only the visibility call below.
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.bindImageUrl(this.icon, orderDetailImgUrl, true);
            TextViewBindingAdapter.setText(this.erp3GoodsInfoCheckNum, stringFormatErp3GoodsInfoCheckNumJavaLangStringJavaLangObject);
            TextViewBindingAdapter.setText(this.erp3GoodsInfoNum, erp3GoodsInfoNumValue);
            TextViewBindingAdapter.setText(this.erp3GoodsInfoPositionNo, orderDetailPositionNo);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            BindingAdapters.bindVisibility(this.erp3GoodsInfoCheckNum, viewModelOpenOderCheck);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            TextViewBindingAdapter.setText(this.erp3GoodsInfoGoodsInfo, viewModelGetGoodsInfoOrderDetailViewModelMaskJavaLangObjectJavaLangString);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x20 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
