/*
 * Binds one list row for moving stock by goods number. It copies fields of a MoveByGoodsNoVo item,
 * and display switches from the MoveByGoodsNoViewModel's state, into the row's image, text and
 * layout views. Setters and change callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and rewrites only the view
 * groups whose inputs changed. The state LiveData and the state object it holds are registered
 * during each state pass, so later changes to either set their own bits.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoVo;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Reads the view fields and the mVo and mViewModel variables that it inherits from its base class.
 */
public class ItemMoveByGoodsNoDbBindingImpl extends ItemMoveByGoodsNoDbBinding {

    /**
     * Null because there are no included layouts to map; sViewsWithIds lists the views that carry
     * an id but no binding expression.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 14 of the 15-slot bindings array receive these id-only views; the
        // constructor hands them to the base class as plain LinearLayouts and does not reset their
        // tags.
        sViewsWithIds.put(R.id.batch_info_layout, 12);
        sViewsWithIds.put(R.id.ll_single_pos, 13);
        sViewsWithIds.put(R.id.layout_line, 14);
    }

    /**
     * The product name view from slot 9 is kept here rather than in the base class, and
     * executeBindings uses its Resources to look up the product label text.
     */
    @NonNull
    private final TextView productNameText;

    // dirty bits: 0x1 state, 0x2 viewModel.state, 0x4 vo, 0x8 viewModel, 0x10 vo property 9, 0x20 all
    private long mDirtyFlags = -1L;

    public ItemMoveByGoodsNoDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array; mapBindings fills slots 0 to 14 from the root's
        // tagged views and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemMoveByGoodsNoDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 for the state
        // object, 1 for the state LiveData and 2 for vo, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[11]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // Tags on expression-bound views are cleared once they have been mapped; slots 12 to 14
        // are left alone because they were found by id.
        this.ivDefault.setTag(null);
        this.productImage.setTag(null);
        this.llBatchNo.setTag(null);
        this.llProductInfo.setTag(null);
        this.llImage.setTag(null);
        this.llItem.setTag(null);
        this.productNameText = (TextView) bindings[9];
        this.productNameText.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvItemText.setTag(null);
        this.tvExpire.setTag(null);
        this.tvPositionNo.setTag(null);
        this.tvStockNum.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so no view shows layout
        // defaults after binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x20 alone passes every write mask
            // in executeBindings and so covers any finer pending bits.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not yet consumed a change; the initial
            // -1 counts as pending until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 and 177 are the only ids this row accepts, the same ids the setters announce with
        // notifyPropertyChanged. Any other id returns false so the caller can tell the variable
        // belongs elsewhere, and a value of the wrong type fails the cast.
        if (34 == variableId) {
            setVo((MoveByGoodsNoVo) variable);
        } else if (177 == variableId) {
            setViewModel((MoveByGoodsNoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVo(@Nullable MoveByGoodsNoVo Vo) {
        // Moves the slot-2 observation to the new item so its property changes reach onChangeVo;
        // with null no item is observed and executeBindings falls back to empty values.
        updateRegistration(2, Vo);
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MoveByGoodsNoViewModel viewModel) {
        // The view model itself is not observed; only its state LiveData is, and that registration
        // happens inside executeBindings once the 0x8 bit forces a state pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters so a rebind follows; slots other
        // than 0 to 2 are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeState((MoveByGoodsNoState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<MoveByGoodsNoState>) object, fieldId);
            case 2:
                return onChangeVo((MoveByGoodsNoVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(MoveByGoodsNoState State, int fieldId) {
        // fieldId 0 is the whole-object notification, so a change to a single property of the
        // state object does not mark it here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<MoveByGoodsNoState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVo(MoveByGoodsNoVo Vo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MoveByGoodsNoVo vo = mVo;
        MoveByGoodsNoViewModel viewModel = mViewModel;

        int defaultVisibility;
        String positionNo;
        String imgUrl;
        String stockNumString;
        String batchNo;
        // 0x3c covers item, view model, item property 9 and full invalidation. The item-only
        // values inside are recomputed only for 0x24, and the batch number also for 0x10.
        if ((dirtyFlags & 0x3cL) != 0L) {
            long voFlags = dirtyFlags & 0x24L;
            if (voFlags != 0L) {
                int defaultRecId;
                int stockNum;
                // Without an item, ids and counts fall back to 0 and strings to null, so ivDefault
                // is hidden and the stock shows as "0".
                if (vo != null) {
                    defaultRecId = vo.getDefaultRecId();
                    positionNo = vo.getPositionNo();
                    imgUrl = vo.getImgUrl();
                    stockNum = vo.getStockNum();
                } else {
                    defaultRecId = 0;
                    positionNo = null;
                    imgUrl = null;
                    stockNum = 0;
                }
                // Only a positive defaultRecId shows ivDefault; for example 0 or -1 give
                // View.GONE.
                boolean isDefault = defaultRecId > 0;
                stockNumString = String.valueOf(stockNum);
                if (voFlags != 0L) {
                    dirtyFlags |= isDefault ? 0x2000L : 0x1000L;
                }
                defaultVisibility = isDefault ? View.VISIBLE : View.GONE;
            } else {
                defaultVisibility = 0;
                positionNo = null;
                imgUrl = null;
                stockNumString = null;
            }
            // The batch number is read on item, property-9 or full changes, and stays null when no
            // item is set.
            if ((dirtyFlags & 0x34L) != 0L && vo != null) {
                batchNo = vo.getBatchNo();
            } else {
                batchNo = null;
            }
        } else {
            defaultVisibility = 0;
            batchNo = null;
            imgUrl = null;
            stockNumString = null;
            positionNo = null;
        }

        int backgroundColor;
        boolean showProduct;
        boolean expireKey;
        String productText;
        int batchVisibility;
        String expireText;
        int imageVisibility;
        String itemText;
        // 0x2f is state object, state LiveData, item, view model or full invalidation; both the
        // texts that need item and view model and the state switches are worked out here.
        if ((dirtyFlags & 0x2fL) != 0L) {
            // Item text, background colour and expiry text come from the view model applied to the
            // current item, so either change recomputes them; without a view model they become
            // null and colour 0.
            if ((dirtyFlags & 0x2cL) != 0L && viewModel != null) {
                itemText = viewModel.getItemText(vo);
                backgroundColor = viewModel.getItemBackgroundColor(vo);
                expireText = viewModel.getExpireText(vo);
            } else {
                expireText = null;
                itemText = null;
                backgroundColor = 0;
            }
            // The state switches are re-read only for state, LiveData, view model or full changes
            // (0x2b); an item change alone leaves them and their views untouched.
            long stateFlags = dirtyFlags & 0x2bL;
            if (stateFlags != 0L) {
                LiveData stateLiveData;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                } else {
                    stateLiveData = null;
                }
                // Re-registering slot 1 on each state pass moves the observation to the current
                // view model's LiveData; a null view model drops it.
                updateLiveDataRegistration(1, stateLiveData);
                MoveByGoodsNoState state;
                if (stateLiveData != null) {
                    // Before the LiveData holds a value this is null, so every switch defaults to
                    // false and the image, batch and product views are hidden.
                    state = (MoveByGoodsNoState) stateLiveData.getValue();
                } else {
                    state = null;
                }
                // Observing the state object in slot 0 lets its own notifications set 0x1 even
                // while the LiveData keeps the same instance.
                updateRegistration(0, state);
                boolean showImage;
                boolean batchKey;
                if (state != null) {
                    showImage = state.isShowImage();
                    showProduct = state.isShowProduct();
                    expireKey = state.isExpireKey();
                    batchKey = state.isBatchKey();
                } else {
                    batchKey = false;
                    showImage = false;
                    showProduct = false;
                    expireKey = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= showImage ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= showProduct ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= expireKey ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= batchKey ? 0x80L : 0x40L;
                }
                imageVisibility = showImage ? View.VISIBLE : View.GONE;
                // Picks one of two string resources for the product label according to
                // showProduct.
                productText = productNameText.getResources().getString(showProduct ? 2131821074 : 2131820996);
                batchVisibility = batchKey ? View.VISIBLE : View.GONE;
            } else {
                batchVisibility = 0;
                productText = null;
                showProduct = false;
                expireKey = false;
                imageVisibility = 0;
            }
        } else {
            itemText = null;
            batchVisibility = 0;
            productText = null;
            expireText = null;
            backgroundColor = 0;
            showProduct = false;
            expireKey = false;
            imageVisibility = 0;
        }

        // expireKey can force the product block visible when showProduct is false. For example,
        // showProduct false and expireKey true give llProductInfo VISIBLE, while productText keeps
        // the second string chosen above, because it was computed first.
        long stateFlags = dirtyFlags & 0x2bL;
        int productInfoVisibility;
        if (stateFlags != 0L) {
            // the product block is also shown when an expiry is tracked
            if (expireKey) {
                showProduct = true;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= showProduct ? 0x200L : 0x100L;
            }
            productInfoVisibility = showProduct ? View.VISIBLE : View.GONE;
        } else {
            productInfoVisibility = 0;
        }

        // Each block below writes only the views whose inputs are in its mask, using the same
        // masks under which the values were computed, so no view receives a defaulted value.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.ivDefault.setVisibility(defaultVisibility);
            BindingAdapters.bindImageUrl(this.productImage, imgUrl, true);
            TextViewBindingAdapter.setText(this.tvPositionNo, positionNo);
            TextViewBindingAdapter.setText(this.tvStockNum, stockNumString);
        }
        if ((dirtyFlags & 0x2bL) != 0L) {
            this.llBatchNo.setVisibility(batchVisibility);
            this.llProductInfo.setVisibility(productInfoVisibility);
            this.llImage.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.productNameText, productText);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // The colour int becomes a ColorDrawable; 0, used when there is no view model, is
            // fully transparent.
            ViewBindingAdapter.setBackground(this.llItem, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.tvItemText, itemText);
            TextViewBindingAdapter.setText(this.tvExpire, expireText);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBatchNo, batchNo);
        }
    }
}
