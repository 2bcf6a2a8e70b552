/*
 * Renders one case row in a case manager list and handles taps on its close icon. Setters for case
 * info, index and view model mark dirty bits. No field is observed (count 0, empty onFieldChange),
 * so views change only through these setters or invalidateAll. executeBindings fills the case
 * number, goods count, operator name, and quality and status text, and chooses the type text's
 * background from use_type. A tap on the close icon reaches onViewClick, which asks the view model
 * to confirm clearing the case at the row's index.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;

public class ItemCaseManagerBindingImpl extends ItemCaseManagerBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is found by its view id and is never written by executeBindings.
        sViewsWithIds.put(R.id.item_divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;

    public ItemCaseManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCaseManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered; onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.closeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.caseNoText.setTag(null);
        this.numText.setTag(null);
        this.operatorText.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickRelay(this, 1);
        // The click relay is created before invalidateAll, so the first pass, whose 0x8 bit
        // attaches it to the close icon, has a listener ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes the 0x8, 0x9 and 0xd masks, so the click listener, the case-info
                // views and the view-model texts are all written on the next pass.
                mDirtyFlags = 0x8L;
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
        if (34 == variableId) {
            setCaseInfo((com.telvodor.erp3.api.dto.CaseInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    public void setCaseInfo(@Nullable com.telvodor.erp3.api.dto.CaseInfo CaseInfo) {
        this.mCaseInfo = CaseInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * The index is read only when the close icon is clicked. Bit 0x2 appears in no mask in
     * executeBindings, so setting it schedules a pass that redraws nothing.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caseInfoCaseNo = null;
        java.lang.String caseInfoDefectViewModelGetQualityTextCaseInfoDefectCasemanagermodeQualitystrings = null;
        com.telvodor.erp3.api.dto.CaseInfo caseInfo = mCaseInfo;
        boolean caseInfoUseTypeK1 = false;
        java.lang.String caseInfoUseTypeViewModelGetStatusTextCaseInfoUseTypeCasemanagermodeStatusstrings = null;
        java.lang.String caseInfoGoodsNumCaseInfoGoodsNumK1 = null;
        int caseInfoDefect = 0;
        boolean caseInfoGoodsNumIsZero = false;
        android.graphics.drawable.Drawable typeTextBackground = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel viewModel = mViewModel;
        java.lang.String caseInfoOperator = null;
        int caseInfoUseType = 0;
        int goodsNum = 0;

        // 0xd covers case info, view model and invalidate, which are everything the quality and
        // status texts read; the 0x9 sub-block below skips view-model-only changes.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (caseInfo != null) {
                    // read caseInfo.goods_num
                    goodsNum = caseInfo.getGoods_num();
                    // read caseInfo.operator_name
                    caseInfoOperator = caseInfo.getOperator_name();
                    // read caseInfo.case_no
                    caseInfoCaseNo = caseInfo.getCase_no();
                }


                // read (caseInfo.goods_num) == (0)
                caseInfoGoodsNumIsZero = (goodsNum) == (0);
                // The goods_num == 0 result is recorded in the local flag copy: 0x10 when the
                // count is non-zero, which enables the String.valueOf step below, and 0x20 when it
                // is zero.
                if((dirtyFlags & 0x9L) != 0) {
                    if(caseInfoGoodsNumIsZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

                // Defect and use_type are read here, outside the 0x9 block, so a view-model-only
                // change still has the values it needs for its text lookups.
                if (caseInfo != null) {
                    // read caseInfo.defect
                    caseInfoDefect = caseInfo.getDefect();
                    // read caseInfo.use_type
                    caseInfoUseType = caseInfo.getUse_type();
                }

                // Without a view model, the quality and status strings stay null, and both text
                // views receive null.
                if (viewModel != null) {
                    // read viewModel.getQualityText(caseInfo.defect)
                    caseInfoDefectViewModelGetQualityTextCaseInfoDefectCasemanagermodeQualitystrings = viewModel.getQualityText(caseInfoDefect);
                    // read viewModel.getStatusText(caseInfo.use_type)
                    caseInfoUseTypeViewModelGetStatusTextCaseInfoUseTypeCasemanagermodeStatusstrings = viewModel.getStatusText(caseInfoUseType);
                }

            if ((dirtyFlags & 0x9L) != 0) {

                // read (caseInfo.use_type) != (0)
                caseInfoUseTypeK1 = (caseInfoUseType) != (0);
                // A non-zero use_type selects the first drawable resource. A zero use_type,
                // including the 0 left by null case info, selects the second; the drawable is
                // loaded through typeText's context.
                if((dirtyFlags & 0x9L) != 0) {
                    if(caseInfoUseTypeK1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read the background drawable for (caseInfo.use_type) != (0)
                typeTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(typeText.getContext(), caseInfoUseTypeK1 ? 2131230995 : 2131230996);
            }
        }
        // Example: goods_num 5 sets 0x10, so "5" is built here and kept below. goods_num 0 skips
        // this step, and the next block substitutes "- -".
        if ((dirtyFlags & 0x10L) != 0) {
                // read String.valueOf(caseInfo.goods_num)
                caseInfoGoodsNumCaseInfoGoodsNumK1 = java.lang.String.valueOf(goodsNum);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // read ((caseInfo.goods_num) == (0)) ? "- -" : (String.valueOf(caseInfo.goods_num))
                caseInfoGoodsNumCaseInfoGoodsNumK1 = caseInfoGoodsNumIsZero ? "- -" : caseInfoGoodsNumCaseInfoGoodsNumK1;
        }
        // The listener object never changes after construction, so it is attached only on the
        // invalidate pass.
        if ((dirtyFlags & 0x8L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.closeIcon, mCallback2, null);
        }
        // statusText receives the operator name. typeText gets its background in this block but
        // its text in the 0xd block below.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseNoText, caseInfoCaseNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numText, caseInfoGoodsNumCaseInfoGoodsNumK1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, caseInfoOperator);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.typeText, typeTextBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operatorText, caseInfoDefectViewModelGetQualityTextCaseInfoDefectCasemanagermodeQualitystrings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, caseInfoUseTypeViewModelGetStatusTextCaseInfoUseTypeCasemanagermodeStatusstrings);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
		// viewModel
		com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel viewModel = mViewModel;
		// index
		java.lang.Integer index = mIndex;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// The view model and index are read once into locals. Nothing happens without a view
		// model, and a null index is passed to confirmClearCase unchanged.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {


			viewModel.confirmClearCase(index);
		}
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseInfo
        flag 1 (0x2L): index
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): caseInfo.goods_num == 0 is false
        flag 5 (0x20L): caseInfo.goods_num == 0 is true
        flag 6 (0x40L): caseInfo.use_type != 0 is false
        flag 7 (0x80L): caseInfo.use_type != 0 is true
    flag mapping end*/
}
