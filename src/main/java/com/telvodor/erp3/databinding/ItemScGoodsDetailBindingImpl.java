/*
 * Binds one StallGoodsDetail to a goods row: the sc code, spec number, goods name and status text
 * go into four text views, a container row is hidden when the sc code is empty, the row background
 * depends on whether pickNum equals num, and a label string depends on whether type is 0.
 * setStallGoodsDetail or invalidateAll sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and, if either bit is set,
 * reads the bean once and pushes every value to its view. No nested observable is registered, so a
 * change inside the bean only shows after the setter or invalidateAll is called again.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;

public class ItemScGoodsDetailBindingImpl extends ItemScGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_top, 7);
        sViewsWithIds.put(R.id.ll_sc_code, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemScGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 9 slots, and the private
        // constructor then casts each slot by its position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemScGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings has finished reading the tags, so each bound view's tag is cleared here.
        this.containerLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame gets a full bind even before a bean is set, in
        // which case every text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 belongs to the bean, so either bit alone
                // triggers the whole block that executeBindings guards with 0x3.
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
        // 34 is the variable id this binding uses for the stall goods detail; any other id leaves
        // the binding untouched and returns false.
        if (34 == variableId) {
            setStallGoodsDetail((StallGoodsDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStallGoodsDetail(@Nullable StallGoodsDetail StallGoodsDetail) {
        this.mStallGoodsDetail = StallGoodsDetail;
        synchronized(this) {
            // Setting 0x1 under the lock pairs with the read-and-clear in executeBindings, so a
            // set that races a rebind is either picked up now or left for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter called during this bind
            // lands in a fresh mask and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StallGoodsDetail stallGoodsDetail = this.mStallGoodsDetail;
        java.lang.String mStallGoodsDetailScCode = null;
        Drawable background = null;
        java.lang.String mStallGoodsDetailStatusStr = null;
        java.lang.String mStallGoodsDetailSpecNo = null;
        java.lang.String mStallGoodsDetailGoodsName = null;
        int scCodeVisibility = 0;
        java.lang.String labelTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // If the bean is null, num, pickNum and type all stay 0, so allPicked and typeIsZero
            // are both true and every string stays null.
            int mStallGoodsDetailType = 0;
            int mStallGoodsDetailPickNum = 0;
            int mStallGoodsDetailNum = 0;

            if (stallGoodsDetail != null) {
                // read mStallGoodsDetail.num
                mStallGoodsDetailNum = stallGoodsDetail.getNum();
                // read mStallGoodsDetail.goodsName
                mStallGoodsDetailGoodsName = stallGoodsDetail.getGoodsName();
                // read mStallGoodsDetail.specNo
                mStallGoodsDetailSpecNo = stallGoodsDetail.getSpecNo();
                // read mStallGoodsDetail.scCode
                mStallGoodsDetailScCode = stallGoodsDetail.getScCode();
                // read mStallGoodsDetail.statusStr
                mStallGoodsDetailStatusStr = stallGoodsDetail.getStatusStr();
                // read mStallGoodsDetail.pickNum
                mStallGoodsDetailPickNum = stallGoodsDetail.getPickNum();
                // read mStallGoodsDetail.type
                mStallGoodsDetailType = stallGoodsDetail.getType();
            }

            boolean mStallGoodsDetailScCodeIsEmpty = false;
            // A null sc code counts as not empty, so containerLayout stays visible for a bean
            // without a code; only an empty string hides it.
            if (mStallGoodsDetailScCode != null) {
                // read mStallGoodsDetail.scCode.isEmpty()
                mStallGoodsDetailScCodeIsEmpty = mStallGoodsDetailScCode.isEmpty();
            }
            // These bits are set only on the local copy and record which branch each condition
            // took.
            if ((dirtyFlags & 0x3L) != 0) {
                if (mStallGoodsDetailScCodeIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Example: pickNum 3 and num 5 give false and the second drawable; pickNum 5 and num 5
            // give true and the first; 6 of 5 also gives false, because the test is equality.
            boolean allPicked = mStallGoodsDetailPickNum == mStallGoodsDetailNum;
            boolean typeIsZero = mStallGoodsDetailType == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (allPicked) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (typeIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // containerLayout is hidden when the sc code is empty
            scCodeVisibility = mStallGoodsDetailScCodeIsEmpty ? View.GONE : View.VISIBLE;
            // the background depends on whether pickNum has reached num
            background = AppCompatResources.getDrawable(mboundView0.getContext(), allPicked ? 2131230818 : 2131230955);
            Resources labelTextResources = labelText.getResources();
            // A type of 0 picks the first string resource; any other value, negatives included,
            // picks the second.
            labelTextString = labelTextResources.getString(typeIsZero ? 2131822032 : 2131822031);
        }
        // All seven targets share one guard, so any change to the bean rewrites every view, even
        // when only one getter's value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.containerLayout.setVisibility(scCodeVisibility);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            TextViewBindingAdapter.setText(this.mboundView2, mStallGoodsDetailScCode);
            TextViewBindingAdapter.setText(this.mboundView3, mStallGoodsDetailSpecNo);
            TextViewBindingAdapter.setText(this.mboundView4, mStallGoodsDetailGoodsName);
            TextViewBindingAdapter.setText(this.mboundView5, mStallGoodsDetailStatusStr);
            TextViewBindingAdapter.setText(this.labelText, labelTextString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
