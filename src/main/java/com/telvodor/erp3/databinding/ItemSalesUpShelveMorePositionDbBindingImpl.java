/*
 * Binds one list row for putting goods up on shelves across several positions. It fills the image,
 * batch number, goods label and remaining-count views from the goods variable. It shows or hides
 * the image, batch, code-label and goods-label rows from the view model's observed state. Setters
 * and the LiveData callback only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. Bit 0x1
 * marks the state LiveData, 0x2 the goods, 0x4 the view model and 0x8 a full refresh.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemSalesUpShelveMorePositionDbBindingImpl extends ItemSalesUpShelveMorePositionDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, sViewsWithIds maps the resource ids of child views that have
        // no binding expressions to their slots 9 through 15 in the bindings array, so mapBindings
        // can place them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297066, 9);
        sViewsWithIds.put(2131298177, 10);
        sViewsWithIds.put(2131298145, 11);
        sViewsWithIds.put(2131297275, 12);
        sViewsWithIds.put(2131298572, 13);
        sViewsWithIds.put(2131297755, 14);
        sViewsWithIds.put(2131298561, 15);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemSalesUpShelveMorePositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-slot array: slots 0 to 8 are views tagged for
        // expressions, 9 to 15 are found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemSalesUpShelveMorePositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, which executeBindings uses for the
        // view model's state LiveData (slot 0 in onFieldChange).
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[15]
            , (TextView) bindings[13]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.ivGoodsImg.setTag(null);
        this.llBatchNo.setTag(null);
        this.llCodeLabel.setTag(null);
        this.llGoodsLabel.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvCodeLabel.setTag(null);
        this.tvGoodsLabel.setTag(null);
        this.tvRemainNum.setTag(null);
        setRootTag(root);
        // Starting with only the 0x8 bit makes the first executeBindings fill every view, because
        // both masks it tests (0xa and 0xd) include 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone already forces both the goods block and
                // the state block to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining change bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 sets the goods through setUiState and 177 sets the view model; any other id
        // changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException.
        if (36 == variableId) {
            setUiState((SalesShelveGoodsVO) variable);
        }
        else if (177 == variableId) {
            setViewModel((SalesUpShelveMorePositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into mGoods and sets bit 0x2, which only the 0xa mask reads, so only the image URL,
     * batch, goods label and remaining count are refreshed.
     */
    @Override
    public void setUiState(@Nullable SalesShelveGoodsVO Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, part of the 0xd mask, so the next rebind re-reads the state LiveData from the
     * new view model and moves the observer in slot 0 to it.
     */
    @Override
    public void setViewModel(@Nullable SalesUpShelveMorePositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state LiveData registered in executeBindings; changes from any other slot
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData<SalesUpShelveMorePositionViewModel.UpShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<SalesUpShelveMorePositionViewModel.UpShelveState> ViewModelState, int fieldId) {
        // Field id 0 is the all-properties id; marking 0x1 makes the 0xd block re-read the state,
        // and returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // rebind sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int upshelveNum = 0;
        SalesShelveGoodsDTO goods = mGoods;
        int shortNum = 0;
        LiveData viewModelState = null;
        String imageUrl = null;
        String goodsBatchList = null;
        BaseViewModel viewModel = mViewModel;
        String rem = null;
        int pickedNum = 0;
        SalesUpShelveMorePositionViewModel.UpShelveState viewModelStateGetValue = null;
        String goodsLabel = null;
        boolean isShowGoodsTag = false;
        int stockMode = 0;
        boolean isShowImage = false;
        boolean isProductKey = false;
        boolean hasStockModeBatch = false;
        boolean hasStockModeCode = false;
        int imageVisibility = 0;
        int batchNoVisibility = 0;
        int codeLabelVisibility = 0;
        String codeLabel = null;

        // With null goods both counts stay 0, so the remaining text is "0" and the other strings
        // are null; for example downNum 10 and upNum 4 give shortNum 6, shown as "6".
        if ((dirtyFlags & 0xaL) != 0) {

                if (goods != null) {
                    // read goods.upNum
                    upshelveNum = goods.getUpNum();
                    // read goods.imgUrl
                    imageUrl = goods.getImgUrl();
                    // read goods.batchNo
                    goodsBatchList = goods.getBatchNo();
                    // read goods.downNum
                    pickedNum = goods.getDownNum();
                    // read goods.goodsLabelNames
                    goodsLabel = goods.getGoodsLabelNames();
                }
                // read goods.downNum - goods.upNum
                shortNum = (pickedNum - upshelveNum);
                // read String.valueOf(goods.downNum - goods.upNum)
                rem = String.valueOf(shortNum);
        }
        // Runs when the state LiveData, the view model or the full-refresh bit changed.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Points observer slot 0 at the current state LiveData, or drops it when null, so
            // later value changes reach onChangeViewModelState.
            updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (SalesUpShelveMorePositionViewModel.UpShelveState) viewModelState.getValue();
                }

                // A null state value leaves every flag false and stockMode 0, which hides the
                // image, batch and code-label rows and picks the second string resource for the
                // code label.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().showGoodsTag
                    isShowGoodsTag = viewModelStateGetValue.isShowGoodsTag();
                    // read viewModel.state.getValue().getStockMode()
                    stockMode = viewModelStateGetValue.getStockMode();
                    // read viewModel.state.getValue().showImage
                    isShowImage = viewModelStateGetValue.isShowImage();
                    // read viewModel.state.getValue().productKey
                    isProductKey = viewModelStateGetValue.isProductKey();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isShowImage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isProductKey) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE.
            imageVisibility = isShowImage ? 0 : 8;
            // The code label text is one of two string resources, chosen by productKey.
            codeLabel = isProductKey ? (tvCodeLabel.getResources().getString(2131821074)) : (tvCodeLabel.getResources().getString(2131820996));
            // read (viewModel.state.getValue().getStockMode()) & (2) != 0
            hasStockModeCode = (stockMode & 2) != 0;
            // read (viewModel.state.getValue().getStockMode()) & (1) != 0
            hasStockModeBatch = (stockMode & 1) != 0;
            if((dirtyFlags & 0xdL) != 0) {
                if(hasStockModeCode) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(hasStockModeBatch) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // stockMode is read as a bit set: bit 2 shows the code-label row and bit 1 the batch
            // row, so stockMode 3 shows both, 2 shows only the code-label row, and 0 hides both.
            codeLabelVisibility = hasStockModeCode ? 0 : 8;
            batchNoVisibility = hasStockModeBatch ? 0 : 8;
        }

        // State-driven views are written only when the state, the view model or the full-refresh
        // bit changed, so a goods change alone leaves them as they are.
        if ((dirtyFlags & 0xdL) != 0) {

                this.ivGoodsImg.setVisibility(imageVisibility);

                this.llBatchNo.setVisibility(batchNoVisibility);

                this.llCodeLabel.setVisibility(codeLabelVisibility);

                // The goods-label row takes a boolean through the app's
                // BindingAdapters.bindVisibility instead of a direct setVisibility call.
                BindingAdapters.bindVisibility(this.llGoodsLabel, isShowGoodsTag);

                TextViewBindingAdapter.setText(this.tvCodeLabel, codeLabel);
        }
        // Goods-driven views are written only when the goods or the full-refresh bit changed.
        if ((dirtyFlags & 0xaL) != 0) {

                // The image URL is passed to BindingAdapters.bindImageUrl with false as the third
                // argument.
                BindingAdapters.bindImageUrl(this.ivGoodsImg, imageUrl, false);

                TextViewBindingAdapter.setText(this.tvBatchNo, goodsBatchList);

                TextViewBindingAdapter.setText(this.tvGoodsLabel, goodsLabel);

                TextViewBindingAdapter.setText(this.tvRemainNum, rem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
