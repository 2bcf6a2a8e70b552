/*
 * Binds one row of the quick-move position list, which shows a position's number, stock, batch
 * number, expiry date and an editable move quantity, plus a copy button. Two inputs drive it: a
 * QuickMoveGoodsPositionStockVo supplies the texts, and an Integer flag decides whether the batch
 * and expiry rows are shown. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then takes the bits under the lock and rewrites only the views whose
 * input changed: bit 1 stands for the item, bit 2 for the flag and bit 4 for a full invalidate.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class ItemMovePositionBdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the two views without a binding expression need an id entry here. Slots 1 to 7 are
     * found through the binding tags that data binding gives to bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnCopyButton;
    @NonNull
    public final LinearLayout layoutRow;
    @NonNull
    public final LinearLayout llBatchNo;
    @NonNull
    public final LinearLayout llExpireDate;
    @NonNull
    public final LinearLayout llMoveNum;
    @NonNull
    public final TextView tvBatchNo;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final ClearEditView tvMoveNum;
    @NonNull
    public final TextView tvPositionNo;
    @NonNull
    public final TextView tvStockNum;
    /**
     * Bit 1 means the item changed, bit 2 the flag changed and bit 4 everything. Higher bits are
     * set only on the local copy inside executeBindings, to record which branch was taken.
     */
    private long mDirtyFlags;
    @Nullable
    private QuickMoveGoodsPositionStockVo mMovePositionItem;
    /**
     * A null flag is read as 0 by executeBindings.
     */
    @Nullable
    private Integer mFlag;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_move_num, 8);
        sViewsWithIds.put(R.id.btn_copy_button, 9);
    }

    public ItemMovePositionBdBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 10 slots: the root at 0, the bound views at 1 to 7, and the two id-only views at 8 and
        // 9.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds);
        this.btnCopyButton = (Button) bindings[9];
        this.layoutRow = (LinearLayout) bindings[0];
        // Each bound view's binding tag is cleared once the view is mapped, so the tags do not
        // stay on the views.
        this.layoutRow.setTag((Object) null);
        this.llBatchNo = (LinearLayout) bindings[2];
        this.llBatchNo.setTag((Object) null);
        this.llExpireDate = (LinearLayout) bindings[4];
        this.llExpireDate.setTag((Object) null);
        this.llMoveNum = (LinearLayout) bindings[8];
        this.tvBatchNo = (TextView) bindings[3];
        this.tvBatchNo.setTag((Object) null);
        this.tvExpireDate = (TextView) bindings[5];
        this.tvExpireDate.setTag((Object) null);
        this.tvMoveNum = (ClearEditView) bindings[7];
        this.tvMoveNum.setTag((Object) null);
        this.tvPositionNo = (TextView) bindings[1];
        this.tvPositionNo.setTag((Object) null);
        this.tvStockNum = (TextView) bindings[6];
        this.tvStockNum.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 matches both input masks, 5 and 6, so the next executeBindings refreshes
            // texts and visibility alike.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 takes the item and id 15 takes the flag; any other id returns false.
        if (2 == variableId) {
            this.setMovePositionItem((QuickMoveGoodsPositionStockVo) variable);
        } else if (15 == variableId) {
            this.setFlag((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMovePositionItem(@Nullable QuickMoveGoodsPositionStockVo MovePositionItem) {
        // The field is stored before the bit is set, so executeBindings, which reads the field
        // after taking the bits, sees the new value.
        this.mMovePositionItem = MovePositionItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies registered property listeners of id 2, then schedules the rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public QuickMoveGoodsPositionStockVo getMovePositionItem() {
        return this.mMovePositionItem;
    }

    public void setFlag(@Nullable Integer Flag) {
        // Follows the same sequence as the item setter, using bit 2 and property id 15.
        this.mFlag = Flag;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public Integer getFlag() {
        return this.mFlag;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into locals, so the whole pass uses one consistent pair of values.
        QuickMoveGoodsPositionStockVo movePositionItem = this.mMovePositionItem;
        Integer flag = this.mFlag;
        String stockNum = null;
        String batchNo = null;
        String moveNum = null;
        String positionNo = null;
        String expireDate = null;
        // Mask 5 matches when the item changed or on a full invalidate.
        if ((dirtyFlags & 5) != 0) {
            int moveNumInt = 0;
            int stockNumInt = 0;
            // With a null item, both numbers stay 0 and show as "0", while position, expiry and
            // batch texts stay null.
            if (movePositionItem != null) {
                moveNumInt = movePositionItem.getMoveNum();
                stockNumInt = movePositionItem.getStockNum();
                positionNo = movePositionItem.getPositionNo();
                expireDate = movePositionItem.getExpireDate();
                batchNo = movePositionItem.getBatchNo();
            }

            moveNum = String.valueOf(moveNumInt);
            stockNum = String.valueOf(stockNumInt);
        }

        int flagInt = 0;
        boolean flagEqual0 = false;
        boolean flagEqual1 = false;
        // Mask 6 matches when the flag changed or on a full invalidate. safeUnbox turns a null
        // flag into 0.
        if ((dirtyFlags & 6) != 0) {
            flagInt = ViewDataBinding.safeUnbox(flag);
            flagEqual0 = flagInt == 0;
            flagEqual1 = flagInt == 1;
            // Bits 1024 or 512 record whether the flag was 0, and bits 64 or 32 whether it was 1;
            // the flagEqual2 check below depends on them.
            if (flagEqual0) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }

            if (flagEqual1) {
                dirtyFlags |= 64;
            } else {
                dirtyFlags |= 32;
            }
        }

        // 544 is 512 plus 32, bits set only when the flag branch above ran, so flagEqual2 stays
        // false when only the item changed. Example: flag 2 sets both 512 and 32, so the result is
        // 2 == 2, which is true.
        boolean flagEqual2 = (dirtyFlags & 544) != 0 && flagInt == 2;

        // Batch number row shows for flag 0 or 2, expire date row for flag 1 or 2
        int batchNoVisibility = 0;
        int expireDateVisibility = 0;
        // Worked cases: flag 0 shows batch only, flag 1 shows expiry only, and flag 2 shows both.
        // Null counts as 0, and any other value, such as 3, hides both rows.
        if ((dirtyFlags & 6) != 0) {
            boolean showExpireDate = flagEqual1 || flagEqual2;
            boolean showBatchNo = flagEqual0 || flagEqual2;

            if (showExpireDate) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }

            if (showBatchNo) {
                dirtyFlags |= 256;
            } else {
                dirtyFlags |= 128;
            }

            // GONE rather than INVISIBLE, so a hidden row takes no space.
            expireDateVisibility = showExpireDate ? View.VISIBLE : View.GONE;
            batchNoVisibility = showBatchNo ? View.VISIBLE : View.GONE;
        }

        // Visibility is touched only when the flag changed or everything is dirty, so an item-only
        // change leaves the rows as they were.
        if ((dirtyFlags & 6) != 0) {
            this.llBatchNo.setVisibility(batchNoVisibility);
            this.llExpireDate.setVisibility(expireDateVisibility);
        }

        // Texts are rewritten only for an item change or a full refresh. tvMoveNum is a
        // ClearEditView set like any TextView, so a user's edit is replaced whenever the bound
        // text differs.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvBatchNo, batchNo);
            TextViewBindingAdapter.setText(this.tvExpireDate, expireDate);
            TextViewBindingAdapter.setText(this.tvMoveNum, moveNum);
            TextViewBindingAdapter.setText(this.tvPositionNo, positionNo);
            TextViewBindingAdapter.setText(this.tvStockNum, stockNum);
        }
    }

    @NonNull
    public static ItemMovePositionBdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMovePositionBdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable DataBindingComponent bindingComponent) {
        return (ItemMovePositionBdBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_move_position_bd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMovePositionBdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMovePositionBdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then checks the tag.
        return bind(inflater.inflate(R.layout.item_move_position_bd, (ViewGroup) null, false),
                bindingComponent);
    }

    @NonNull
    public static ItemMovePositionBdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMovePositionBdBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_move_position_bd passes. Any other view throws, and the
        // message shows the tag it had.
        if (!"layout/item_move_position_bd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemMovePositionBdBinding(bindingComponent, view);
        }
    }

    /**
     * Returns false because no observed field was declared to the superclass.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
