/*
 * Binds one list row that shows a position's stock on the quick-move goods screen. The constructor
 * maps the inflated view tree into typed view fields. The two setters store a position record and
 * an integer flag and mark dirty bits, and executeBindings later copies the record into texts,
 * visibilities and a click listener. Dirty bits are 0x1 for the record, 0x2 for the flag and 0x4
 * for a full refresh; 0x20/0x40 and 0x80/0x100 are branch bits set during a pass. Rows come from
 * the static inflate or bind methods, which refuse a view whose root tag belongs to another
 * layout.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BaseBindingUtil;

public class ItemQuickMovePositionStockBdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_stock, 7);
        sViewsWithIds.put(R.id.ll_expire_date, 8);
        sViewsWithIds.put(R.id.iv_default_pos, 9);
    }

    @NonNull
    public final ImageView ivDefaultPos;
    @NonNull
    public final LinearLayout llBatchNo;
    @NonNull
    public final LinearLayout llExpireDate;
    @NonNull
    public final LinearLayout llPosition;
    @NonNull
    public final LinearLayout llStock;
    // variables
    @Nullable
    private QuickMoveGoodsPositionStockVo mQuickMovePosition;
    @Nullable
    private Integer mFlag;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvBatchNo;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvPositionNo;
    @NonNull
    public final TextView tvStockNum;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x4 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemQuickMovePositionStockBdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: slot 0 is the root, 1 to 6 come from the layout's binding tags and 7 to 9
        // from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivDefaultPos = (ImageView) bindings[9];
        this.llBatchNo = (LinearLayout) bindings[4];
        // Tags of the expression-bound views are cleared after mapping; views mapped only by id
        // keep theirs.
        this.llBatchNo.setTag(null);
        this.llExpireDate = (LinearLayout) bindings[8];
        this.llPosition = (LinearLayout) bindings[1];
        this.llPosition.setTag(null);
        this.llStock = (LinearLayout) bindings[7];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvBatchNo = (TextView) bindings[5];
        this.tvBatchNo.setTag(null);
        this.tvExpireDate = (TextView) bindings[6];
        this.tvExpireDate.setTag(null);
        this.tvPositionNo = (TextView) bindings[2];
        this.tvPositionNo.setTag(null);
        this.tvStockNum = (TextView) bindings[3];
        this.tvStockNum.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x4 alone satisfies both the 0x5 and 0x6 masks, so the
            // next pass rewrites every bound view.
            mDirtyFlags = 0x4L;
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
        // Variable ids 6 and 15 are the same ids the setters pass to notifyPropertyChanged; any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setQuickMovePosition((QuickMoveGoodsPositionStockVo) variable);
        } else if (15 == variableId) {
            setFlag((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuickMovePosition(@Nullable QuickMoveGoodsPositionStockVo QuickMovePosition) {
        this.mQuickMovePosition = QuickMovePosition;
        synchronized (this) {
            // Only marks bit 0x1; the views change on the rebind that requestRebind schedules, not
            // inside this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public QuickMoveGoodsPositionStockVo getQuickMovePosition() {
        return mQuickMovePosition;
    }

    public void setFlag(@Nullable Integer flag) {
        this.mFlag = flag;
        synchronized (this) {
            // Bit 0x2 limits the next pass to the batch-number row's visibility, the only view
            // that depends on the flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public Integer getFlag() {
        return mFlag;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits that the next pass picks up instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int quickMovePositionDefaultRecId = 0;
        int quickMovePositionStockNum = 0;
        String quickMovePositionBatchNo = null;
        java.lang.String quickMovePositionStockNumBinderGetmQuickMoveP = null;
        java.lang.String quickMovePositionExpireDate = null;
        OnViewClickListener quickMovePositionOnItemClickListener = null;
        QuickMoveGoodsPositionStockVo quickMovePosition = mQuickMovePosition;
        java.lang.Integer flag = mFlag;
        java.lang.String quickMovePositionPositionNo = null;
        int quickMovePositionDefaultRecIdGt0ViewVISIBLEViewGONE = 0;
        int flagIntZeroViewVISIBLEFlagInt2ViewVISIBLEViewGONE = 0;

        // Mask 0x5 runs when the record changed or after invalidateAll. A null record leaves the
        // defaults: no texts, no click listener, stock 0 shown as "0", and defaultRecId 0, which
        // hides the position row.
        if ((dirtyFlags & 0x5L) != 0) {


            if (quickMovePosition != null) {
                // read quickMovePosition.batchNo
                quickMovePositionBatchNo = quickMovePosition.getBatchNo();
                // read quickMovePosition::onItemClickListener
                quickMovePositionOnItemClickListener = quickMovePosition.onItemClickListener;
                // read quickMovePosition.positionNo
                quickMovePositionPositionNo = quickMovePosition.getPositionNo();
                // read quickMovePosition.stockNum
                quickMovePositionStockNum = quickMovePosition.getStockNum();
                // read quickMovePosition.expireDate
                quickMovePositionExpireDate = quickMovePosition.getExpireDate();
                // read quickMovePosition.defaultRecId
                quickMovePositionDefaultRecId = quickMovePosition.getDefaultRecId();
            }
            // read String.valueOf(quickMovePosition.stockNum)
            quickMovePositionStockNumBinderGetmQuickMoveP = String.valueOf(quickMovePositionStockNum);
            // read quickMovePosition.defaultRecId > 0
            boolean quickMovePositionDefaultRecIdGt0 = quickMovePositionDefaultRecId > 0;
            if ((dirtyFlags & 0x5L) != 0) {
                // Records which visibility branch was taken; for example defaultRecId 3 is > 0 and
                // gives VISIBLE, while 0 or -1 gives GONE.
                if (quickMovePositionDefaultRecIdGt0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read quickMovePosition.defaultRecId > 0 ? View.VISIBLE : View.GONE
            quickMovePositionDefaultRecIdGt0ViewVISIBLEViewGONE = ((quickMovePositionDefaultRecIdGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean flagInt0 = false;
        boolean flagInt2 = false;
        if ((dirtyFlags & 0x6L) != 0) {


            // read flag == 0
            flagInt0 = ViewDataBinding.safeUnbox(flag) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (flagInt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // flag == 2 is tested only when flag is not 0 (bit 0x20): flag 0 or 2 gives VISIBLE, while
        // 1 or any other value gives GONE.
        if ((dirtyFlags & 0x20L) != 0) {


            // read flag == 2
            flagInt2 = ViewDataBinding.safeUnbox(flag) == (2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // read flag == 0 ? View.VISIBLE : (flag == 2) ? View.VISIBLE : View.GONE
            flagIntZeroViewVISIBLEFlagInt2ViewVISIBLEViewGONE = ((flagInt0) ? (android.view.View.VISIBLE) : (((flagInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE))));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only this row depends on the flag; every view written below depends on the record.
            this.llBatchNo.setVisibility(flagIntZeroViewVISIBLEFlagInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.llPosition.setVisibility(quickMovePositionDefaultRecIdGt0ViewVISIBLEViewGONE);
            // Reassigns the root's click handler from the record's onItemClickListener field on
            // every pass with the record bits set, passing null when the record is null.
            BaseBindingUtil.viewClick(this.rlRoot, quickMovePositionOnItemClickListener);
            TextViewBindingAdapter.setText(this.tvBatchNo, quickMovePositionBatchNo);
            TextViewBindingAdapter.setText(this.tvExpireDate, quickMovePositionExpireDate);
            TextViewBindingAdapter.setText(this.tvPositionNo, quickMovePositionPositionNo);
            // Stock is converted with String.valueOf, so a count of 12 shows "12" and a missing
            // record shows "0".
            TextViewBindingAdapter.setText(this.tvStockNum, quickMovePositionStockNumBinderGetmQuickMoveP);
        }
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default DataBindingComponent. This one delegates
        // to DataBindingUtil, which honours root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuickMovePositionStockBdBinding) DataBindingUtil.<ItemQuickMovePositionStockBdBinding>inflate(inflater, R.layout.item_quick_move_position_stock_bd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.item_quick_move_position_stock_bd, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuickMovePositionStockBdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names this layout. A view from another layout, or one whose tag was
        // changed, throws instead of being mapped with wrong casts.
        if (!"layout/item_quick_move_position_stock_bd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuickMovePositionStockBdBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so there is nothing to react to and
        // the result is always false.
        return false;
    }
}
