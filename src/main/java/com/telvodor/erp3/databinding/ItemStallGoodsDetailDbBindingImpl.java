/*
 * Binds one stall goods detail row. A StallGoodsDetail is stored by setDetail or setVariable,
 * which marks the binding dirty and requests a rebind. executeBindings later reads the object's
 * fields and pushes them into the row's views. View references are captured once in the
 * constructor from a nine-slot array built by mapBindings. mDirtyFlags, guarded by synchronizing
 * on the binding, is the shared state: setters and invalidateAll set bits, and executeBindings
 * takes and clears them before recomputing every value.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

public class ItemStallGoodsDetailDbBindingImpl extends ItemStallGoodsDetailDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // There are no included sub-layouts. The two ids in viewIdMap name views that mapBindings
        // finds by id and stores at slots 7 and 8, beside the tagged views in slots 0 to 6.
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.sc_code_container_layout, 7);
        viewIdMap.put(R.id.background_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout backgroundLayout;
    @NonNull
    private final android.widget.TextView scCodeView;
    @NonNull
    private final android.widget.TextView specNoView;
    @NonNull
    private final android.widget.TextView goodsNameView;
    @NonNull
    private final android.widget.TextView quantityView;

    public ItemStallGoodsDetailDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 covers every index read below, 0 through 8; reading index 8 needs an
        // array of at least nine slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private ItemStallGoodsDetailDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 7, 1 and 6 go up to the superclass as its views. containerLayout and detailText
        // are used here but not declared here, so they come from the superclass.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings has already used the layout's view tags to fill the array, so each tag is
        // cleared once its view is captured.
        this.containerLayout.setTag(null);
        this.backgroundLayout = (android.widget.RelativeLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.scCodeView = (android.widget.TextView) bindings[2];
        this.scCodeView.setTag(null);
        this.specNoView = (android.widget.TextView) bindings[3];
        this.specNoView.setTag(null);
        this.goodsNameView = (android.widget.TextView) bindings[4];
        this.goodsNameView.setTag(null);
        this.quantityView = (android.widget.TextView) bindings[5];
        this.quantityView.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask, including the all-ones start value, with bit 1 alone;
                // because executeBindings tests against 0x3, this is enough to rebuild every view.
                mDirtyFlags = 0x2L;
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
        // Only variable id 34 is accepted and routed to setDetail; any other id returns false so
        // the caller knows it was not taken, and a value of the wrong type fails the cast.
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0 is set under the same lock executeBindings uses to take the mask, so a change
            // made during a bind is kept for the next pass; notifyPropertyChanged reports id 34 to
            // listeners before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so a setter running after this
            // point sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailNum = null;
        com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail detail = mDetail;
        java.lang.String detailPickNum = null;
        java.lang.String detailNumGetStringMPickNumS = null;
        java.lang.String detailGoodsName = null;
        int detailType = 0;
        boolean detailTypeZero = false;
        android.graphics.drawable.Drawable detailIsFullyPickedDrawableMBackgroundFullyPicked = null;
        int detailNum1 = 0;
        java.lang.String detailSpecNo = null;
        java.lang.String detailScCode = null;
        int detailPickNum1 = 0;
        boolean detailNumEqualsDetailPickNum1 = false;
        boolean detailScCodeEmpty = false;
        int viewVISIBLEViewGONE = 0;
        java.lang.String detailTypeText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail the locals keep their defaults: num and pickNum are both 0
                // and so compare equal, picking the first drawable; type 0 picks the first label;
                // the quantity reads "0/0"; and the three plain text fields are set to null.
                if (detail != null) {
                    // read detail.num
                    detailNum1 = detail.getNum();
                    // read detail.goodsName
                    detailGoodsName = detail.getGoodsName();
                    // read detail.specNo
                    detailSpecNo = detail.getSpecNo();
                    // read detail.scCode
                    detailScCode = detail.getScCode();
                    // read detail.pickNum
                    detailPickNum1 = detail.getPickNum();
                    // read detail.type
                    detailType = detail.getType();
                }


                // read String.valueOf(detail.num)
                detailNum = java.lang.String.valueOf(detailNum1);
                // read String.valueOf(detail.pickNum)
                detailPickNum = java.lang.String.valueOf(detailPickNum1);
                // read detail.pickNum == detail.num
                detailNumEqualsDetailPickNum1 = detailPickNum1 == detailNum1;
                // read detail.type == 0
                detailTypeZero = detailType == 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(detailNumEqualsDetailPickNum1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(detailTypeZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read detail.scCode != null ? detail.scCode.empty : false
                detailScCodeEmpty = detailScCode != null ? detailScCode.isEmpty() : false;
                if((dirtyFlags & 0x3L) != 0) {
                    if(detailScCodeEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // fully picked items get a different background
                detailIsFullyPickedDrawableMBackgroundFullyPicked = androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundLayout.getContext(), detailNumEqualsDetailPickNum1 ? 2131230818 : 2131230955);
                // read detail.type == 0 ? first label : second label
                detailTypeText = detailTypeZero ? this.detailText.getResources().getString(2131822032) : this.detailText.getResources().getString(2131822031);
                // read detail.scCode != null ? detail.scCode.empty : false ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE = ((detailScCodeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (String.valueOf(detail.pickNum) + "/") + String.valueOf(detail.num)
                detailNumGetStringMPickNumS = (detailPickNum + "/") + detailNum;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // containerLayout is hidden only when scCode is an empty string; a null scCode counts
            // as not empty and leaves it visible.
            this.containerLayout.setVisibility(viewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, detailIsFullyPickedDrawableMBackgroundFullyPicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scCodeView, detailScCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specNoView, detailSpecNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, detailGoodsName);
            // The quantity text is pickNum, a slash, then num. For example, pickNum 3 and num 5
            // give "3/5", and because 3 differs from 5 the second drawable was chosen for the
            // background.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityView, detailNumGetStringMPickNumS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailTypeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
        flag 2 (0x4L): detail.type == 0 is false
        flag 3 (0x8L): detail.type == 0 is true
        flag 4 (0x10L): detail.scCode not empty
        flag 5 (0x20L): detail.scCode empty
        flag 6 (0x40L): detail.pickNum != detail.num
        flag 7 (0x80L): detail.pickNum == detail.num
    flag mapping end*/
}
