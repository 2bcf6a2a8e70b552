/*
 * Binds the allocation add-goods step screen to StepAllocationAddGoodsViewModel through four
 * LiveData values: SKU total text, a show flag, goods count text and flag total text. Each
 * LiveData is registered under its own local id, so a change to its value sets one dirty bit.
 * Setting the view model or calling invalidateAll sets bits that refresh everything.
 * executeBindings takes the bits, re-reads only the LiveData whose mask matches, then sets the
 * matching texts and the visibility of the two flag-dependent views.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationAddGoodsViewModel;

public class FragmentStepAllocationAddGoodsBindingImpl extends FragmentStepAllocationAddGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These four ids give views slots 6 to 9 in the mapped array. They are handed to the parent
     * constructor, but executeBindings never updates them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_add_flag_goods, 6);
        sViewsWithIds.put(R.id.iv_flag_goods, 7);
        sViewsWithIds.put(R.id.recycler_view_flag_goods, 8);
        sViewsWithIds.put(R.id.button_cancel, 9);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 skuTotalText, 0x2 showFlag, 0x4 goodsCountText, 0x8 flagTotalText, 0x10 view
     * model, 0x20 full rebind. The value starts all set, and the constructor's invalidateAll
     * narrows it to 0x20.
     */
    private  long flagDirtyFlags = 0xffffffffffffffffL;
    public FragmentStepAllocationAddGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the six bound views in slots 0 to 5, plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStepAllocationAddGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.tvComplete.setTag(null);
        this.flagValueText.setTag(null);
        this.goodsCountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skuCountText.setTag(null);
        this.skuTotalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask, so all four LiveData are re-read and every bound view
                // is set.
                flagDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted. Other ids return false and leave the view model untouched.
        if (177 == variableId) {
            setViewModel((StepAllocationAddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepAllocationAddGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model re-reads and re-registers all four
            // LiveData.
            flagDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is skuTotalText, 1
        // showFlag, 2 goodsCountText and 3 flagTotalText. Each handler sets the bit for its own
        // id.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeFlag((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSecondaryText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeTertiaryText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimaryText(MutableLiveData<String> PrimaryText, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    flagDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(MutableLiveData<Boolean> Flag, int fieldId) {
        // Sets 0x2, the bit for the showFlag LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    flagDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(MutableLiveData<String> SecondaryText, int fieldId) {
        // Sets 0x4, the bit for the goodsCountText LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    flagDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTertiaryText(MutableLiveData<String> TertiaryText, int fieldId) {
        // Sets 0x8, the bit for the flagTotalText LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    flagDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so a value posted during binding marks a fresh bit
            // for the next pass.
            dirtyFlags = flagDirtyFlags;
            flagDirtyFlags = 0;
        }
        LiveData<String> viewModelGoodsCountText = null;
        String viewModelSkuTotalTextGetValue = null;
        LiveData<String> viewModelFlagTotalText = null;
        String viewModelGoodsCountTextGetValue = null;
        Boolean viewModelFlagGetValue = null;
        LiveData<String> viewModelSkuTotalText = null;
        StepAllocationAddGoodsViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelFlag = null;
        int flagVisibility = 0;
        String viewModelFlagTotalTextGetValue = null;
        boolean flagGetValue = false;

        // 0x3f covers all six bits, so any pending work enters the read section.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x20 | 0x10 | 0x1: read on a full rebind, a new view model, or a
            // skuTotalText change. Registration runs even with a null LiveData, which removes the
            // previous observer.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.skuTotalText
                        viewModelSkuTotalText = viewModel.getSkuTotalText();
                    }
                    updateLiveDataRegistration(0, viewModelSkuTotalText);


                    if (viewModelSkuTotalText != null) {
                        // read viewModel.skuTotalText.getValue()
                        viewModelSkuTotalTextGetValue = viewModelSkuTotalText.getValue();
                    }
            }
            // Worked case: if showFlag holds null, safeUnbox gives false and flagVisibility
            // becomes GONE. If it holds true, the result is VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFlag
                        viewModelFlag = viewModel.getShowFlag();
                    }
                    updateLiveDataRegistration(1, viewModelFlag);


                    if (viewModelFlag != null) {
                        // read viewModel.showFlag.getValue()
                        viewModelFlagGetValue = viewModelFlag.getValue();
                    }


                    // read safeUnbox(viewModel.showFlag.getValue())
                    flagGetValue = ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(flagGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read safeUnbox(viewModel.showFlag.getValue()) ? View.VISIBLE : View.GONE
                    flagVisibility = ((flagGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x34 is 0x20 | 0x10 | 0x4, so goodsCountText is re-read only for its own change, a
            // new view model or a full rebind.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsCountText
                        viewModelGoodsCountText = viewModel.getGoodsCountText();
                    }
                    updateLiveDataRegistration(2, viewModelGoodsCountText);


                    if (viewModelGoodsCountText != null) {
                        // read viewModel.goodsCountText.getValue()
                        viewModelGoodsCountTextGetValue = viewModelGoodsCountText.getValue();
                    }
            }
            // 0x38 is 0x20 | 0x10 | 0x8, the matching condition for flagTotalText.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flagTotalText
                        viewModelFlagTotalText = viewModel.getFlagTotalText();
                    }
                    updateLiveDataRegistration(3, viewModelFlagTotalText);


                    if (viewModelFlagTotalText != null) {
                        // read viewModel.flagTotalText.getValue()
                        viewModelFlagTotalTextGetValue = viewModelFlagTotalText.getValue();
                    }
            }
        }
        // Each view is written under the same mask its value was read under, so a view is touched
        // only when its source may have changed.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvComplete, viewModelFlagTotalTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both views share one visibility value, so they always appear and disappear together.
            this.flagValueText.setVisibility(flagVisibility);
            this.skuCountText.setVisibility(flagVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.goodsCountText, viewModelGoodsCountTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.skuTotalText, viewModelSkuTotalTextGetValue);
        }
    }
}
