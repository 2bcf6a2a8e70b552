/*
 * Binds one position-check goods row. It records which inputs changed as bits in mDirtyFlags and
 * redraws only the views those inputs feed. Setters and observer callbacks only set bits and
 * request a rebind. Later, executeBindings swaps the bits out under the lock, reads the detail,
 * the view model and the view model's state, and writes text, visibility, image and background to
 * the views. It observes three slots, each mapped to its own bit in onFieldChange: slot 0 is the
 * current state object, slot 1 the view model's state LiveData and slot 2 the detail; the other
 * bits are 0x10 for the view model and 0x20 for a full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemNewPositionCheckSubmitBindingImpl extends ItemNewPositionCheckSubmitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView goodsLabelView;
    @NonNull
    private final android.widget.TextView goodsInfoView;
    @NonNull
    private final android.widget.TextView stockNumView;
    @NonNull
    private final android.widget.TextView batchNoView;
    @NonNull
    private final android.widget.TextView productNameView;
    @NonNull
    private final android.widget.TextView locationView;
    @NonNull
    private final android.widget.LinearLayout tagLayout;

    public ItemNewPositionCheckSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 11 views of the inflated layout into an array. The private
        // constructor below picks each view out of that array by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemNewPositionCheckSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (state object, state LiveData, detail) that
        // updateRegistration uses. Array entries 1, 4 and 6 become the image and the batch and
        // expiry layouts, which the base class holds.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Each view's tag is reset to null once the view has been looked up.
        this.productImage.setTag(null);
        this.batchLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsLabelView = (android.widget.TextView) bindings[10];
        this.goodsLabelView.setTag(null);
        this.goodsInfoView = (android.widget.TextView) bindings[2];
        this.goodsInfoView.setTag(null);
        this.stockNumView = (android.widget.TextView) bindings[3];
        this.stockNumView.setTag(null);
        this.batchNoView = (android.widget.TextView) bindings[5];
        this.batchNoView.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[7];
        this.productNameView.setTag(null);
        this.locationView = (android.widget.TextView) bindings[8];
        this.locationView.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[9];
        this.tagLayout.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so the next pass writes
                // every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59, 34 and 177 match the ids that setIndex, setDetail and setViewModel pass to
        // notifyPropertyChanged. An unknown id returns false, which tells the caller this layout
        // has no such variable.
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set here, so a call never causes a rebind.
     */
    public void setIndex(int Index) {
        // the index is not used by this layout
    }
    public void setDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail Detail) {
        // Registering the detail in slot 2 routes its changes to onDetailChanged, which sets the
        // same 0x4 bit as this setter.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitViewModel ViewModel) {
        // The view model itself is not observed. Only its state LiveData is, and executeBindings
        // refreshes that registration on each pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. Returning true marks the binding dirty; returning false
        // leaves it alone.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState>) object, fieldId);
            case 2 :
                return onDetailChanged((com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState State, int fieldId) {
        // Only field id 0 sets the state bit. A change reported with any other id returns false
        // and causes no redraw.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitState> ViewModelState, int fieldId) {
        // 0x2 makes the state-driven views recompute from the LiveData's new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PositionCheckGoodsDetail detail = mDetail;
        NewPositionCheckSubmitViewModel viewModel = mViewModel;
        String productLabel = null;
        // 0 equals View.VISIBLE. This starting value never reaches the view, because the expiry
        // layout is written only under a 0x33 bit, and then the value is recomputed.
        int expireVisibility = 0;
        int checkedColor;
        boolean showGoodsTag;
        int imgVisibility;
        int batchVisibility;
        String goodsInfo;
        CharSequence diffLabel;
        String expireDateText;
        String batchNo;
        String imgUrl;
        String goodsLabelNames;

        // 0x37 covers every input bit: state, LiveData, detail, view model and full. If none of
        // them is set, every value stays null or zero and none of the view writes below run.
        if ((dirtyFlags & 0x37L) != 0) {
            // 0x24 means the detail changed or a full bind is due; only then are the detail's own
            // fields read again.
            long detailDirtyFlags = dirtyFlags & 0x24L;
            if (detailDirtyFlags != 0) {
                boolean checked;
                if (detail != null) {
                    checked = detail.isChecked();
                    batchNo = detail.getBatchNo();
                    imgUrl = detail.getImgUrl();
                    goodsLabelNames = detail.getGoodsLabelNames();
                }
                else {
                    batchNo = null;
                    imgUrl = null;
                    goodsLabelNames = null;
                    checked = false;
                }
                if (detailDirtyFlags != 0) {
                    // These bits record which color branch was taken. They lie above 0x20, so they
                    // never match any of the input masks tested later.
                    dirtyFlags |= checked ? 0x2000L : 0x1000L;
                }
                // background color of a checked or unchecked item
                checkedColor = ViewDataBinding.getColorFromResource(this.rootLayout, checked ? 2131099995 : 2131099993);
            }
            else {
                batchNo = null;
                imgUrl = null;
                goodsLabelNames = null;
                checkedColor = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // 0x34 means detail, view model or full. Without a detail the stock number is 0;
                // without a view model both labels stay null. For example, a detail with stock 12
                // and a view model present gives getDiffLabel(12).
                int stockNum = detail != null ? detail.getStockNum() : 0;
                expireDateText = viewModel != null ? viewModel.getExpireDateText(detail) : null;
                diffLabel = viewModel != null ? viewModel.getDiffLabel(stockNum) : null;
            }
            else {
                diffLabel = null;
                expireDateText = null;
            }
            boolean detailIsDefect;
            // The defect flag is read on every pass that reaches this point, so a state-only
            // change still rebuilds goodsInfo with the correct suffix.
            if (detail != null) {
                detailIsDefect = detail.isDefect();
            }
            else {
                detailIsDefect = false;
            }
            if ((dirtyFlags & 0x37L) != 0) {
                dirtyFlags |= detailIsDefect ? 0x20000L : 0x10000L;
            }
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            else {
                viewModelState = null;
            }
            // The LiveData is registered again on each pass, so replacing the view model moves
            // observation to the new LiveData, and null drops it. LiveData updates arrive only
            // while the binding has a lifecycle owner.
            updateLiveDataRegistration(1, viewModelState);
            // read detail.isDefect ? "  (残)" : ""
            String defectSuffix = detailIsDefect ? "  (残)" : "";
            NewPositionCheckSubmitState viewModelStateGetValue;
            if (viewModelState != null) {
                viewModelStateGetValue = (NewPositionCheckSubmitState) viewModelState.getValue();
            }
            else {
                viewModelStateGetValue = null;
            }
            // Observing the current state value in slot 0 catches property changes on that state
            // object, not just replacement of the LiveData's value.
            updateRegistration(0, viewModelStateGetValue);
            // 0x33 means state value, LiveData, view model or full. A detail-only change skips
            // this block and leaves the state-driven views as they were.
            long stateDirtyFlags = dirtyFlags & 0x33L;
            if (stateDirtyFlags != 0) {
                boolean showBatch;
                boolean showProduct;
                boolean showImg;
                boolean showExpire;
                // With no state, every flag is false. The image, batch and expiry sections then
                // become GONE and the tag row is hidden.
                if (viewModelStateGetValue != null) {
                    showGoodsTag = viewModelStateGetValue.isShowGoodsTag();
                    showBatch = viewModelStateGetValue.isShowBatch();
                    showProduct = viewModelStateGetValue.isShowProduct();
                    showImg = viewModelStateGetValue.isShowImg();
                    showExpire = viewModelStateGetValue.isShowExpire();
                }
                else {
                    showGoodsTag = false;
                    showBatch = false;
                    showProduct = false;
                    showImg = false;
                    showExpire = false;
                }
                if (stateDirtyFlags != 0) {
                    dirtyFlags |= showBatch ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showProduct ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showImg ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showExpire ? 0x8000L : 0x4000L;
                }
                batchVisibility = showBatch ? View.VISIBLE : View.GONE;
                // showProduct picks which of two string resources is used as the product label.
                productLabel = this.productNameView.getResources().getString(showProduct ? 2131821075 : 2131820999);
                imgVisibility = showImg ? View.VISIBLE : View.GONE;
                expireVisibility = showExpire ? View.VISIBLE : View.GONE;
            }
            else {
                // These zeros never reach a view. The writes that use them need a 0x33 bit, and
                // reaching this branch means no such bit is set.
                batchVisibility = 0;
                imgVisibility = 0;
                showGoodsTag = false;
                expireVisibility = 0;
            }
            // The show mask is 0 when no state is loaded. A defect item gets the info text
            // followed by the two spaces and the bracketed suffix; any other item gets the info
            // text alone.
            goodsInfo = GoodsInfoUtils.getInfo(viewModelStateGetValue != null ? viewModelStateGetValue.getGoodsShowMask() : 0, detail) + defectSuffix;
        }
        else {
            productLabel = null;
            imgUrl = null;
            goodsLabelNames = null;
            batchNo = null;
            goodsInfo = null;
            diffLabel = null;
            expireDateText = null;
            batchVisibility = 0;
            imgVisibility = 0;
            checkedColor = 0;
            showGoodsTag = false;
        }

        // Each block writes only the views whose inputs changed: 0x33 for state-driven views, 0x24
        // for detail-only views, 0x37 for goods info (which uses both), and 0x34 for views that
        // need both detail and view model.
        if ((dirtyFlags & 0x33L) != 0) {
            this.productImage.setVisibility(imgVisibility);
            this.batchLayout.setVisibility(batchVisibility);
            this.expireLayout.setVisibility(expireVisibility);
            TextViewBindingAdapter.setText(this.productNameView, productLabel);
            BindingAdapters.bindVisibility(this.tagLayout, showGoodsTag);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.productImage, imgUrl, false);
            // The checked or unchecked color is turned into a drawable and set as the row
            // background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(checkedColor));
            TextViewBindingAdapter.setText(this.goodsLabelView, goodsLabelNames);
            TextViewBindingAdapter.setText(this.batchNoView, batchNo);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoView, goodsInfo);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // stockNumView shows the view model's difference label, and locationView shows the
            // expiry date text.
            TextViewBindingAdapter.setText(this.stockNumView, diffLabel);
            TextViewBindingAdapter.setText(this.locationView, expireDateText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
