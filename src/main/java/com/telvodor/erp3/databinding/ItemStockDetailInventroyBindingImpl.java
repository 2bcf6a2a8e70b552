/*
 * Binds one goods row of a stock-inventory detail list. It keeps the row's goods, index and view
 * model, and records which inputs changed as bits in mDirtyFlags. Setters and onFieldChange only
 * set bits and request a rebind. executeBindings then takes and clears the bits, reads the goods
 * and the view model's state, and rewrites only the text, image, color and visibility values those
 * bits reach. The state is observed both as a LiveData and as the object it holds, so a state
 * change re-runs the same pass. Clicks on the batch text and the two date texts come back with
 * ViewClickRelay ids to onViewClick, which forwards them to the view model.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements ViewClickHandler so that each ViewClickRelay built in the constructor sends its
 * click, tagged with the relay's id, back into onViewClick.
 */
public class ItemStockDetailInventroyBindingImpl extends ItemStockDetailInventroyBinding implements ViewClickRelay.ViewClickHandler {

    /**
     * With no included layouts and no views looked up by id alone, every bound view is found
     * through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.ImageView mImage;
    @NonNull
    private final android.widget.TextView mTitleText;
    @NonNull
    private final android.widget.TextView mPositionText;
    /**
     * Its visibility follows the state's showBatch flag.
     */
    @NonNull
    private final android.widget.LinearLayout mTagLayout;
    @NonNull
    private final android.widget.TextView mBatchText;
    @NonNull
    private final android.widget.LinearLayout mInventoryLayout;
    @NonNull
    private final android.widget.TextView mStockNumText;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mExpireClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mProduceClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mBatchClickListener;

    public ItemStockDetailInventroyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 12 binding slots, and the indices cast below must match the slots that
        // mapBindings fills from the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemStockDetailInventroyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed objects, ids 0 to 3 in onFieldChange. The four
        // views passed up are held by the base class, and the rest are kept as fields here.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The tags were needed only by mapBindings to locate the views, so each one is cleared
        // once the view is stored.
        this.rootLayout.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[1];
        this.mImage.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mPositionText = (android.widget.TextView) bindings[3];
        this.mPositionText.setTag(null);
        this.mTagLayout = (android.widget.LinearLayout) bindings[4];
        this.mTagLayout.setTag(null);
        this.mBatchText = (android.widget.TextView) bindings[5];
        this.mBatchText.setTag(null);
        this.mInventoryLayout = (android.widget.LinearLayout) bindings[7];
        this.mInventoryLayout.setTag(null);
        this.mStockNumText = (android.widget.TextView) bindings[8];
        this.mStockNumText.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.quantityText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mExpireClickListener = new ViewClickRelay(this, 2);
        mProduceClickListener = new ViewClickRelay(this, 3);
        mBatchClickListener = new ViewClickRelay(this, 1);
        // Marks everything dirty, so the first executeBindings sets every value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so this one bit refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from field changes that have not yet
            // been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 34 goods, 59 index, 177 viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use. The Integer cast for index is unboxed
        // into setIndex, so a null index throws NullPointerException.
        boolean variableSet = true;
        if (34 == variableId) {
            setGoods((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods Goods) {
        // Registering goods as local field 2 before storing it routes its property changes into
        // onFieldChange. Passing null removes the listener on the previous goods.
        updateRegistration(2, Goods);
        this.goods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        // requestRebind schedules executeBindings rather than running it, so several setters
        // called in a row are bound in one pass.
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // Bit 0x10 is tested by no mask in executeBindings. The index is read only when a batch
        // click arrives in onViewClick.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryViewModel ViewModel) {
        // The view model itself is not observed. Only its state LiveData and its state value are
        // registered, inside executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 is the state value taken from the
        // LiveData, 1 is the LiveData, 2 is goods, and 3 is the state from getStateValue.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState>) object, fieldId);
            case 2 :
                return onChangeGoods((com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods) object, fieldId);
            case 3 :
                return onChangeStateValue((com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState State, int fieldId) {
        // fieldId 0 means the whole object changed. Only that case marks the state dirty, so a
        // change to a single property of the state is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x4 and redoes every goods-derived value. A change to property id
     * 9 sets only 0x40, and the only write block that includes 0x40 is the batch text (mask 0xc4).
     */
    private boolean onChangeGoods(com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateValue(com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdOrderDetail.PdGoods goods = this.goods;
        StockDetailInventoryViewModel viewModel = this.viewModel;
        String goodsProduceDate;
        String goodsExpireDate;
        boolean goodsProduceDateNull;
        String goodsStockNumString;
        String numberTextGoodsGoodsLabelNames;
        boolean goodsExpireDateEmpty;
        String goodsPositionNo;
        String goodsStatusText;
        String goodsBatchNo;
        boolean goodsBatchNoEmpty;
        String goodsImgUrl;
        // 0xe7 covers every input that feeds goods-derived values, and the inner masks narrow it:
        // 0x84 is goods or a full rebind, 0xa7 adds the view model and the state, and 0xc4 adds
        // goods field 9. A value that is not recomputed stays null or false, and it is never
        // written, because its write block below uses the same mask.
        if ((dirtyFlags & 0xe7L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                int goodsStockNum;
                String goodsGoodsLabelNames;
                if (goods != null) {
                    goodsProduceDate = goods.getProduceDate();
                    goodsImgUrl = goods.getImgUrl();
                    goodsStockNum = goods.getStockNum();
                    goodsGoodsLabelNames = goods.getGoodsLabelNames();
                    goodsExpireDate = goods.getExpireDate();
                } else {
                    goodsStockNum = 0;
                    goodsProduceDate = null;
                    goodsImgUrl = null;
                    goodsGoodsLabelNames = null;
                    goodsExpireDate = null;
                }
                goodsProduceDateNull = goodsProduceDate == null;
                // For example, a stock number of 12 becomes "12", and a null goods gives "0".
                goodsStockNumString = "" + goodsStockNum;
                numberTextGoodsGoodsLabelNames = String.format(numberText.getResources().getString(2131821136), goodsGoodsLabelNames);
                // The produce date counts as missing only when it is null, while the expire date
                // counts as missing when it is null or empty.
                goodsExpireDateEmpty = TextUtils.isEmpty(goodsExpireDate);
                dirtyFlags |= goodsProduceDateNull ? 0x2000L : 0x1000L;
                dirtyFlags |= goodsExpireDateEmpty ? 0x200000L : 0x100000L;
            } else {
                goodsStockNumString = null;
                numberTextGoodsGoodsLabelNames = null;
                goodsExpireDateEmpty = false;
                goodsProduceDate = null;
                goodsImgUrl = null;
                goodsExpireDate = null;
                goodsProduceDateNull = false;
            }

            // The status text and position are also needed when only the view model or the state
            // changes, because the title and the row color below depend on them.
            if ((dirtyFlags & 0xa7L) != 0) {
                boolean goodsIsDefect;
                if (goods != null) {
                    goodsIsDefect = goods.isDefect();
                    goodsPositionNo = goods.getPositionNo();
                } else {
                    goodsIsDefect = false;
                    goodsPositionNo = null;
                }
                dirtyFlags |= goodsIsDefect ? 0x200L : 0x100L;
                // Defect and normal goods take two different string resources as the title prefix.
                goodsStatusText = goodsIsDefect ? mTitleText.getResources().getString(2131821038) : mTitleText.getResources().getString(2131821082);
            } else {
                goodsStatusText = null;
                goodsPositionNo = null;
            }

            // The batch text depends on goods and on goods field 9, but not on the view model or
            // the state.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (goods != null) {
                    goodsBatchNo = goods.getBatchNo();
                } else {
                    goodsBatchNo = null;
                }
                goodsBatchNoEmpty = TextUtils.isEmpty(goodsBatchNo);
                dirtyFlags |= goodsBatchNoEmpty ? 0x800L : 0x400L;
            } else {
                goodsBatchNo = null;
                goodsBatchNoEmpty = false;
            }
        } else {
            goodsStatusText = null;
            goodsPositionNo = null;
            goodsStockNumString = null;
            numberTextGoodsGoodsLabelNames = null;
            goodsExpireDateEmpty = false;
            goodsBatchNo = null;
            goodsBatchNoEmpty = false;
            goodsProduceDate = null;
            goodsExpireDate = null;
            goodsProduceDateNull = false;
            goodsImgUrl = null;
        }

        String titleText;
        int containerColor;
        boolean stateShowGoodsTag;
        int batchLayoutVisibility;
        boolean stateShowExpireDate;
        int inventoryLayoutVisibility;
        if ((dirtyFlags & 0xafL) != 0) {
            if ((dirtyFlags & 0xa7L) != 0) {
                // The LiveData is registered as local field 1, so a new state value triggers a
                // rebind. That value is registered as field 0, which also catches changes inside
                // the same state object. A null view model passes null to both registrations.
                LiveData<StockDetailInventoryState> viewModelStateLiveData = viewModel != null ? viewModel.getState() : null;
                updateLiveDataRegistration(1, viewModelStateLiveData);
                StockDetailInventoryState stateValue = viewModelStateLiveData != null ? viewModelStateLiveData.getValue() : null;
                updateRegistration(0, stateValue);
                int stateGoodsMask;
                String stateCurrentPositionNo;
                if (stateValue != null) {
                    stateGoodsMask = stateValue.getGoodsMask();
                    stateCurrentPositionNo = stateValue.getCurrentPositionNo();
                } else {
                    // With no state, the mask is 0 and no position can match, so the row takes the
                    // normal color.
                    stateGoodsMask = 0;
                    stateCurrentPositionNo = null;
                }
                String goodsInfo = GoodsInfoUtils.getInfo(stateGoodsMask, goods);
                // The match ignores case, so a current position "a-01" matches a goods position
                // "A-01". A null current position never matches, and a null goods position makes
                // equalsIgnoreCase return false.
                boolean stateCurrentPositionNoEqualsGoodsPositionNo = stateCurrentPositionNo != null && stateCurrentPositionNo.equalsIgnoreCase(goodsPositionNo);
                dirtyFlags |= stateCurrentPositionNoEqualsGoodsPositionNo ? 0x8000L : 0x4000L;
                // The status text is followed directly by getInfo's result, with no separator
                // added here.
                titleText = goodsStatusText + goodsInfo;
                // the row at the current position gets a highlight color
                containerColor = getColorFromResource(mContainer, stateCurrentPositionNoEqualsGoodsPositionNo ? 2131099686 : 2131099993);

                // 0xa3 leaves out goods, because these flags come only from the state and the view
                // model. Nesting this block under 0xa7 lets it reuse the state value just read.
                if ((dirtyFlags & 0xa3L) != 0) {
                    boolean stateShowBatch;
                    boolean stateShowInventoryNum;
                    if (stateValue != null) {
                        stateShowGoodsTag = stateValue.isShowGoodsTag();
                        stateShowBatch = stateValue.isShowBatch();
                        stateShowInventoryNum = stateValue.getShowInventoryNum();
                    } else {
                        stateShowInventoryNum = false;
                        stateShowGoodsTag = false;
                        stateShowBatch = false;
                    }
                    dirtyFlags |= stateShowBatch ? 0x20000L : 0x10000L;
                    dirtyFlags |= stateShowInventoryNum ? 0x80000L : 0x40000L;
                    // GONE rather than INVISIBLE, so a hidden layout takes up no space in the row.
                    batchLayoutVisibility = stateShowBatch ? View.VISIBLE : View.GONE;
                    // the inventory layout is hidden while the inventory number is shown
                    inventoryLayoutVisibility = stateShowInventoryNum ? View.GONE : View.VISIBLE;
                } else {
                    stateShowGoodsTag = false;
                    // These defaults are never written, because the visibility writes below run
                    // only under the same 0xa3 mask.
                    batchLayoutVisibility = 0;
                    inventoryLayoutVisibility = 0;
                }
            } else {
                titleText = null;
                containerColor = 0;
                stateShowGoodsTag = false;
                batchLayoutVisibility = 0;
                inventoryLayoutVisibility = 0;
            }

            // Expire-date visibility comes from getStateValue(), registered as local field 3,
            // which is separate from the LiveData path above.
            if ((dirtyFlags & 0xa8L) != 0) {
                StockDetailInventoryState viewModelStateValue = viewModel != null ? viewModel.getStateValue() : null;
                updateRegistration(3, viewModelStateValue);
                if (viewModelStateValue != null) {
                    stateShowExpireDate = viewModelStateValue.isShowExpireDate();
                } else {
                    stateShowExpireDate = false;
                }
            } else {
                stateShowExpireDate = false;
            }
        } else {
            titleText = null;
            stateShowExpireDate = false;
            containerColor = 0;
            inventoryLayoutVisibility = 0;
            stateShowGoodsTag = false;
            batchLayoutVisibility = 0;
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // An empty or null batch number is replaced by a fixed prompt string before it is
            // shown.
            if (goodsBatchNoEmpty) {
                goodsBatchNo = "\u8bf7\u9009\u62e9\u6279\u6b21";
            }
        } else {
            goodsBatchNo = null;
        }

        String quantityTextGoodsProduceDate;
        String nameTextGoodsExpireDate;
        if ((dirtyFlags & 0x84L) != 0) {
            // Either date, when missing, is shown as 0000-00-00.
            quantityTextGoodsProduceDate = goodsProduceDateNull ? "0000-00-00" : goodsProduceDate;
            nameTextGoodsExpireDate = goodsExpireDateEmpty ? "0000-00-00" : goodsExpireDate;
        } else {
            quantityTextGoodsProduceDate = null;
            nameTextGoodsExpireDate = null;
        }

        if ((dirtyFlags & 0xa8L) != 0) {
            BindingAdapters.bindVisibility(this.rootLayout, stateShowExpireDate);
        }
        if ((dirtyFlags & 0xa7L) != 0) {
            // The background is rebuilt from the chosen color on every pass that touches goods,
            // the view model or the state.
            ViewBindingAdapter.setBackground(this.mContainer, Converters.convertColorToDrawable(containerColor));
            TextViewBindingAdapter.setText(this.mTitleText, titleText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            BindingAdapters.bindImageUrl(this.mImage, goodsImgUrl, false);
            TextViewBindingAdapter.setText(this.mPositionText, goodsPositionNo);
            TextViewBindingAdapter.setText(this.mStockNumText, goodsStockNumString);
            // nameText receives the expire date and quantityText the produce date.
            TextViewBindingAdapter.setText(this.nameText, nameTextGoodsExpireDate);
            TextViewBindingAdapter.setText(this.numberText, numberTextGoodsGoodsLabelNames);
            TextViewBindingAdapter.setText(this.quantityText, quantityTextGoodsProduceDate);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            this.mTagLayout.setVisibility(batchLayoutVisibility);
            this.mInventoryLayout.setVisibility(inventoryLayoutVisibility);
            BindingAdapters.bindVisibility(this.numberText, stateShowGoodsTag);
        }
        // Underlines and click listeners do not depend on data, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.bindUnderline(this.mBatchText, true);
            BindingAdapters.bindViewClick(this.mBatchText, this.mBatchClickListener, null);
            BindingAdapters.bindUnderline(this.nameText, true);
            BindingAdapters.bindViewClick(this.nameText, this.mProduceClickListener, null);
            BindingAdapters.bindUnderline(this.quantityText, true);
            BindingAdapters.bindViewClick(this.quantityText, this.mExpireClickListener, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // This write uses the batch value after the prompt substitution above.
            TextViewBindingAdapter.setText(this.mBatchText, goodsBatchNo);
        }
    }

    // sourceId 1: batch text, 2 and 3: date texts
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            int index = this.index;
            StockDetailInventoryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.chooseBatchNo(index);
            }
        } else if (sourceId == 2) {
            StockDetailInventoryViewModel viewModel = this.viewModel;
            PdOrderDetail.PdGoods goods = this.goods;
            if (viewModel != null) {
                viewModel.onGoodsButtonClick(callbackArg_0, goods);
            }
        } else if (sourceId == 3) {
            StockDetailInventoryViewModel viewModel = this.viewModel;
            PdOrderDetail.PdGoods goods = this.goods;
            if (viewModel != null) {
                viewModel.onGoodsButtonClick(callbackArg_0, goods);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
