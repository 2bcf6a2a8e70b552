/*
 * Renders one goods row. Each setter stores its variable, sets a dirty bit and requests a rebind,
 * and executeBindings later reads those bits so that only the affected views are updated. The view
 * model's state object is the only observed source, registered as local field 0, so a whole-object
 * change to it marks bit 0x1 and recomputes the content text. The image and quantity come from
 * goods info alone. The content text combines the state's show mask with goods info through
 * GoodsInfoUtils and a format string resource.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

public class ItemCaseGoodsBindingImpl extends ItemCaseGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCaseGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots: 0 is the root layout, 1 to 3 are the bound views,
        // and 4 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCaseGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that executeBindings uses for
        // the state object.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.telvodor.erp3.ui.widget.AutoAdaptTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that let mapBindings locate these views are cleared once the views have been
        // mapped.
        this.goodsImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        // Forcing the invalidate bit here means the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing replaces the all-ones initial flag value. Bit
                // 0x8 passes both the 0xf and 0xc masks, so a full refresh follows.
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
        // Ids other than 177 and 34 return false, which tells the caller this layout has no such
        // variable; a value of the wrong type fails the cast.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel) variable);
        }
        else if (34 == variableId) {
            setGoodsInfo((com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsState) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsState State, int fieldId) {
        // Only a whole-object notification (BR._all) marks the state dirty. A single-property
        // notification returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Goods info is not registered as an observable, so changes inside the same object show only
     * after this setter is called again or the binding is invalidated.
     */
    public void setGoodsInfo(@Nullable com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo GoodsInfo) {
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateGoodsInfoJavaLangStringContentTextAndroidStringContentTextGoodsInfoStringFormatAndroidStringGoodsInfo = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel viewModel = mViewModel;
        java.lang.String goodsInfoImgUrl = null;
        java.lang.String goodsInfoNumJavaLangStringFormat2GoodsInfoNum = null;
        com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo goodsInfo = mGoodsInfo;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsState state = null;
        java.lang.String goodsInfoV = null;
        int localGoodsShowMask = 0;
        int goodsInfoNum = 0;
        java.lang.String contentTextFormat = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // If the view model or its state is null, goodsShowMask stays 0. That 0 is still
                // passed to getInfo together with a possibly null goodsInfo.
                if (viewModel != null) {
                    // read viewModel.state
                    state = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsState) viewModel.getStateValue();
                }
                // Re-registering on every pass points the observer at the state just read, so
                // after the view model is swapped, the old state no longer triggers rebinds.
                updateRegistration(0, state);


                if (state != null) {
                    // read viewModel.state.goodsShowMask
                    localGoodsShowMask = state.getGoodsShowMask();
                }


                // read GoodsInfoUtils.getInfo((local)goodsShowMask, goodsInfo)
                goodsInfoV = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo((localGoodsShowMask), goodsInfo);
                // read the format string resource of contentText
                contentTextFormat = this.contentText.getResources().getString(2131821013);


                // read String.format(format string, GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo))
                viewModelStateGoodsInfoJavaLangStringContentTextAndroidStringContentTextGoodsInfoStringFormatAndroidStringGoodsInfo = java.lang.String.format(contentTextFormat, goodsInfoV);
        }
        // Only goods info (0x4) or a full invalidate (0x8) reaches this block; a view model or
        // state change alone leaves the image and quantity untouched. Example: with goodsInfo
        // null, num stays 0 and imgUrl stays null, and format2(0) still runs.
        if ((dirtyFlags & 0xcL) != 0) {



                if (goodsInfo != null) {
                    // read goodsInfo.num
                    goodsInfoNum = goodsInfo.getNum();
                    // read goodsInfo.imgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }


                // read NumberUtils2.format2(goodsInfo.num)
                goodsInfoNumJavaLangStringFormat2GoodsInfoNum = com.telvodor.erp3.utils.NumberUtils2.format2(goodsInfoNum);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, goodsInfoNumJavaLangStringFormat2GoodsInfoNum);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // This runs for any of the four bits, because the text depends on the state's mask as
            // well as on goods info.
            this.contentText.textContent(viewModelStateGoodsInfoJavaLangStringContentTextAndroidStringContentTextGoodsInfoStringFormatAndroidStringGoodsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): goodsInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
