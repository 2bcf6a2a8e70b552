/*
 * Binds one goods line's pick-down panel: the goods detail supplies the typed quantity and the
 * remaining count, and the view model's state supplies a hint text. Setting either variable flags
 * its own bit, and executeBindings recomputes only the views that depend on it, with 0x4 standing
 * for the one-time listener setup that also forces every group. Edits to the quantity field are
 * copied back into the goods detail, and the three clickable views reset the view model state, pop
 * the route, or submit the goods detail through the parent list view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class ComponentCollectDownGoodsDbBindingImpl extends ComponentCollectDownGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView remainText;
    @NonNull
    private final Button cancelButton;
    @Nullable
    private final OnViewClickListener cancelClickListener;
    @NonNull
    private final Button submitButton;
    @Nullable
    private final OnViewClickListener submitClickListener;
    @Nullable
    private final OnViewClickListener confirmClickListener;
    /**
     * Copies the edit field's text into goodsDetail.inputDownNum on each change; with no goods
     * detail set the typed text stays only in the view. The remaining count is not touched, since
     * it comes from recommendDownNum and downNum.
     */
    private InverseBindingListener downNumListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsDetail.inputDownNum
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(downNumEdit);
            com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO goodsDetail = mGoodsDetail;

            if (goodsDetail != null) {
                goodsDetail.setInputDownNum(((java.lang.String) (inputText)));
            }
        }
    };
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // remain_label is found by id and lands in index 7 of the bindings array, the element
        // passed as the base constructor's last argument.
        sViewsWithIds.put(R.id.remain_label, 7);
    }

    public ComponentCollectDownGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentCollectDownGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots: neither variable is observed, so later changes inside the
        // goods detail or the view model's state show only after a setter or invalidateAll runs
        // again.
        super(bindingComponent, root, 0
            , (ClearEditView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.downNumEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        this.remainText = (TextView) bindings[2];
        this.remainText.setTag(null);
        this.cancelButton = (Button) bindings[5];
        this.cancelButton.setTag(null);
        this.submitButton = (Button) bindings[6];
        this.submitButton.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new ViewClickRelay(this, 1);
        this.cancelClickListener = new ViewClickRelay(this, 2);
        this.submitClickListener = new ViewClickRelay(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x6 masks, so a full invalidate rebuilds both value
                // groups as well as the listeners.
                mDirtyFlags = 0x4L;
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
            // 36 is the id of the goodsDetail variable, 177 the id of the viewModel variable
            if (36 == variableId) {
                setGoodsDetail((com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO) variable);
            }
            else if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO GoodsDetail) {
        // Sets 0x1, which the 0x5 group tests: the quantity field and remaining count are
        // recomputed, the hint is not.
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel ViewModel) {
        // Sets 0x2, which only the 0x6 group tests, so only the hint text is refreshed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so bits set during this pass schedule a new pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO GoodsDetail = mGoodsDetail;
        int goodsDetailRecommendDownNum = 0;
        java.lang.String viewModelStateDisplayInfo = null;
        BaseComponentViewModel viewModel = mViewModel;
        java.lang.String remainDownNumText = null;
        java.lang.String goodsDetailInputDownNum = null;
        CollectDownGoodsComponentViewModel.CollectDownGoodsState viewModelState = null;
        int goodsDetailDownNum = 0;

        // Runs when the goods detail was set or on a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null goods detail leaves both numbers at 0, so the remaining text is "0";
                // recommendDownNum 10 with downNum 4 gives "6", and downNum 12 gives "-2", as no
                // lower bound is applied.
                if (GoodsDetail != null) {
                    // read goodsDetail.inputDownNum
                    goodsDetailInputDownNum = GoodsDetail.getInputDownNum();
                    // read goodsDetail.recommendDownNum
                    goodsDetailRecommendDownNum = GoodsDetail.getRecommendDownNum();
                    // read goodsDetail.downNum
                    goodsDetailDownNum = GoodsDetail.getDownNum();
                }


                // read (goodsDetail.recommendDownNum - goodsDetail.downNum)
                remainDownNumText = java.lang.String.valueOf(goodsDetailRecommendDownNum - goodsDetailDownNum);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The cast requires the view model's state to be a CollectDownGoodsState; any
                // other state type throws ClassCastException here.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = (CollectDownGoodsComponentViewModel.CollectDownGoodsState) viewModel.getState();
                }


                // A null view model or state leaves the hint value null, and hintText is cleared.
                if (viewModelState != null) {
                    // read viewModel.state.displayInfo
                    viewModelStateDisplayInfo = viewModelState.getDisplayInfo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downNumEdit, goodsDetailInputDownNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainText, remainDownNumText);
        }
        // Listeners and the text watcher are attached only on 0x4 passes.
        if ((dirtyFlags & 0x4L) != 0) {

            // downNumListener is given as the text-attribute change callback, so every edit of
            // downNumEdit calls it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.downNumEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, downNumListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.cancelButton, this.cancelClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, this.submitClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmText, this.confirmClickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelStateDisplayInfo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO goodsDetail = mGoodsDetail;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsComponentViewModel viewModel = mViewModel;



        // Both variables are read once above, so each case sees the values current at click time.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {

                        // Tapping confirmText only resets the view model's state; with no view
                        // model it does nothing.
                        viewModel.resetState();
                }
                break;
            }
            case 2: {
                    // Cancel pops the route directly and works even when no view model is set.
                    com.telvodor.erp3.utils.RouteUtils.pop();
                break;
            }
            case 3: {
                // The parent view model must be a CollectionDownGoodsListViewModel or the cast
                // throws; the goods detail is passed as read above, possibly null.
                if (viewModel != null) {
                        // read viewModel.parentViewModel
                        CollectionDownGoodsListViewModel viewModelParentViewModel = (CollectionDownGoodsListViewModel) viewModel.getParentViewModel();

                            if (viewModelParentViewModel != null) {
                                viewModelParentViewModel.submitDownGoods(goodsDetail);
                            }
                }
                break;
            }
        }
    }
    /* flag mapping
        0x1L: goodsDetail
        0x2L: viewModel
        0x4L: bindings set only once
    flag mapping end*/
}
