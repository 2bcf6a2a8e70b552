/*
 * Binds one order-detail row of a scan-code query list. A DetailsVO supplies the text fields, the
 * count and a type flag, and an int index picks the row background. Setters record which input
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and refreshes only the views that depend on them. A zero count swaps
 * which layout is visible, so exactly one of firstLayout and secondLayout shows at a time.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.DetailsVO;

public class ItemScCodeOrderDetailsListBindingImpl extends ItemScCodeOrderDetailsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five view ids that have no binding expression to slots 10 to 14 of the bindings array,
     * so mapBindings can still place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297170, 10);
        sViewsWithIds.put(2131298243, 11);
        sViewsWithIds.put(2131297126, 12);
        sViewsWithIds.put(2131298519, 13);
        sViewsWithIds.put(2131298281, 14);
    }

    public ItemScCodeOrderDetailsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 15-slot array: slots 0 to 9 hold views
        // with expressions and slots 10 to 14 hold the ids mapped above. The private constructor
        // then hands those slots to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemScCodeOrderDetailsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            );
        // Each view that carried a binding tag has it cleared now that it is held in a field.
        // Views in slots 10 to 14 had no such tag.
        this.containerLayout.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.zeroNumView.setTag(null);
        this.statusLabelText.setTag(null);
        this.numText.setTag(null);
        this.goodsNameText.setTag(null);
        this.scCodeText.setTag(null);
        this.specNoText.setTag(null);
        this.statusStrText.setTag(null);
        setRootTag(root);
        // Marks every input dirty so that the first bind pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-inputs bit. Both masks tested in executeBindings (0x5 and 0x6)
                // include it, so a full refresh rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for a pass. There are no included child
        // bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 34 goes to setDetailsVO and 59 to setIndex. Any other id returns false, so
        // the caller knows this layout has no such variable. A null or non-Integer value for id 59
        // fails on the unboxing cast.
        boolean variableSet = true;
        if (34 == variableId) {
            setDetailsVO((DetailsVO) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsVO(@Nullable DetailsVO DetailsVO) {
        this.mDetailsVO = DetailsVO;
        synchronized(this) {
            // Bit 0x1 marks the DetailsVO as changed. Mask 0x5 tests it together with the all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x2 marks the index as changed. Only the background depends on it, through mask
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing observable is registered and no field
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailsVO detailsVO = mDetailsVO;
        int index = mIndex;
        Drawable containerLayoutBackground = null;
        String detailsVOStatusStr = null;
        int detailsVONum = 0;
        String detailsVOGoodsName = null;
        String detailsVOSpecNo = null;
        int detailsVOType = 0;
        boolean detailsVONumBoolean = false;
        boolean detailsVONumBoolean11 = false;
        boolean detailsVOTypeBoolean = false;
        boolean indexBoolean = false;
        int firstLayoutVisibility = 0;
        int secondLayoutVisibility = 0;
        String detailsVONumJavaLangString = null;
        String detailsVOScCode = null;
        String statusLabel = null;

        // Example: setDetailsVO alone leaves 0x1, so this block runs and the index block is
        // skipped. A null detailsVO reads as count 0 and type 0. The row then shows the zero-count
        // layout, "0" as the count, the type-0 label and null in the other texts.
        if ((dirtyFlags & 0x5L) != 0) {
                if (detailsVO != null) {
                    // read detailsVO.num
                    detailsVONum = detailsVO.getNum();
                    // read detailsVO.goodsName
                    detailsVOGoodsName = detailsVO.getGoodsName();
                    // read detailsVO.specNo
                    detailsVOSpecNo = detailsVO.getSpecNo();
                    // read detailsVO.scCode
                    detailsVOScCode = detailsVO.getScCode();
                    // read detailsVO.statusStr
                    detailsVOStatusStr = detailsVO.getStatusStr();
                    // read detailsVO.type
                    detailsVOType = detailsVO.getType();
                }

                // read detailsVO.num == 0
                detailsVONumBoolean = (detailsVONum) == (0);
                // read detailsVO.num != 0
                detailsVONumBoolean11 = (detailsVONum) != (0);
                // read String.valueOf(detailsVO.num)
                detailsVONumJavaLangString = String.valueOf(detailsVONum);
                // read detailsVO.type == 0
                detailsVOTypeBoolean = (detailsVOType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsVONumBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsVONumBoolean11) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsVOTypeBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read detailsVO.num == 0 ? View.VISIBLE : View.GONE
                secondLayoutVisibility = ((detailsVONumBoolean) ? (View.VISIBLE) : (View.GONE));
                // read detailsVO.num != 0 ? View.VISIBLE : View.GONE
                firstLayoutVisibility = ((detailsVONumBoolean11) ? (View.VISIBLE) : (View.GONE));
                // read detailsVO.type == 0 ? "档" : "备"
                statusLabel = ((detailsVOTypeBoolean) ? ("档") : ("备"));
        }
        // Only the background depends on the index. Index 0 gets one drawable, and any other
        // index, negatives included, gets the other.
        if ((dirtyFlags & 0x6L) != 0) {

                // read index == 0
                indexBoolean = (index) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(indexBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Both drawables are loaded through AppCompatResources with the container's own
                // context.
                containerLayoutBackground = ((indexBoolean) ? ((AppCompatResources.getDrawable(this.containerLayout.getContext(), 2131230985))): ((AppCompatResources.getDrawable(this.containerLayout.getContext(), 2131230983))));
        }
        // Skipped when only DetailsVO changed, so the background is not reset needlessly.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.containerLayout, containerLayoutBackground);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: num 5 shows firstLayout and hides secondLayout and zeroNumView. num 0 does
            // the reverse. zeroNumView always follows secondLayout's visibility.
            this.firstLayout.setVisibility(firstLayoutVisibility);
            this.secondLayout.setVisibility(secondLayoutVisibility);
            this.zeroNumView.setVisibility(secondLayoutVisibility);
            // statusLabelText gets the first of two fixed one-character labels when type is 0, and
            // the second for any other type. numText shows the count as decimal text, so -2
            // becomes "-2".
            TextViewBindingAdapter.setText(this.statusLabelText, statusLabel);
            TextViewBindingAdapter.setText(this.numText, detailsVONumJavaLangString);
            TextViewBindingAdapter.setText(this.goodsNameText, detailsVOGoodsName);
            TextViewBindingAdapter.setText(this.scCodeText, detailsVOScCode);
            TextViewBindingAdapter.setText(this.specNoText, detailsVOSpecNo);
            TextViewBindingAdapter.setText(this.statusStrText, detailsVOStatusStr);
        }
    }
    // bit flags of bindings waiting for a rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
