/*
 * Binds one list row for moving stock by position. It copies a MoveByPositionVo item's counts,
 * image, batch number and checked flag, and display switches from the MoveByPositionViewModel's
 * state, into the row's views. Setters and change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears them under the lock and rewrites only the view groups
 * whose inputs changed, re-registering the state LiveData and state object as it reads them.
 * Unlike the other row, the background comes from the item's checked flag, and a fixed title is
 * written only on a full invalidation.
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
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionVo;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemMoveByPositionDbBindingImpl extends ItemMoveByPositionDbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 14 and 15 of the 16-slot bindings array hold these id-only views; they go to the
        // base class as plain LinearLayouts and keep their tags.
        sViewsWithIds.put(R.id.batch_info_layout, 14);
        sViewsWithIds.put(R.id.layout_line, 15);
    }

    /**
     * Three views live here rather than in the base class: the title from slot 11, the available
     * number from slot 12 and the product name from slot 8.
     */
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView availableNumText;
    @NonNull
    private final TextView productNameText;

    // dirty bits: 0x1 state, 0x2 viewModel.state, 0x4 vo, 0x8 viewModel, 0x10 vo property 9, 0x20 all
    private long mDirtyFlags = -1L;

    public ItemMoveByPositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array length; slots 0 to 15 are filled from tagged views and the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemMoveByPositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is the state object, 1 the state LiveData and 2 the item, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[13]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Mapped expression views lose their binding tags here; slots 14 and 15 are not touched.
        this.ivDefault.setTag(null);
        this.productImage.setTag(null);
        this.llBatchNo.setTag(null);
        this.llProductInfo.setTag(null);
        this.llImage.setTag(null);
        this.llAvailable.setTag(null);
        this.llItem.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.availableNumText = (TextView) bindings[12];
        this.availableNumText.setTag(null);
        this.productNameText = (TextView) bindings[8];
        this.productNameText.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvItemText.setTag(null);
        this.tvExpire.setTag(null);
        this.tvStockNum.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass writes every view, including the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because 0x20 passes every write mask below, including the
            // title's 0x20 check.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit, or the initial -1, has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only ids 34 and 177, the ids the setters announce; other ids return false and a
        // mistyped value fails the cast.
        if (34 == variableId) {
            setVo((MoveByPositionVo) variable);
        } else if (177 == variableId) {
            setViewModel((MoveByPositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVo(@Nullable MoveByPositionVo Vo) {
        // Moves the slot-2 observation to the new item; with null, no item is observed and the row
        // falls back to zeros and nulls.
        updateRegistration(2, Vo);
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MoveByPositionViewModel viewModel) {
        // Only the view model's state LiveData is observed, and that registration happens in
        // executeBindings after the 0x8 bit forces a state pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeState((MoveByPositionState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<MoveByPositionState>) object, fieldId);
            case 2:
                return onChangeVo((MoveByPositionVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(MoveByPositionState State, int fieldId) {
        // Only the whole-object notification (fieldId 0) marks the state object dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<MoveByPositionState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVo(MoveByPositionVo Vo, int fieldId) {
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
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MoveByPositionVo vo = mVo;
        MoveByPositionViewModel viewModel = mViewModel;

        String availableNumString;
        int backgroundColor;
        int defaultVisibility;
        String batchNo;
        String stockNumString;
        String imgUrl;
        // Item-derived values are computed for item or full changes (0x24); the batch number also
        // for property 9 (0x34).
        if ((dirtyFlags & 0x3cL) != 0L) {
            long voFlags = dirtyFlags & 0x24L;
            if (voFlags != 0L) {
                int defaultRecId;
                int avaliableNum;
                int stockNum;
                boolean check;
                // Without an item, counts become 0, the image URL null and check false, so the row
                // shows "0" counts on the unchecked colour.
                if (vo != null) {
                    defaultRecId = vo.getDefaultRecId();
                    avaliableNum = vo.getAvaliableNum();
                    imgUrl = vo.getImgUrl();
                    stockNum = vo.getStockNum();
                    check = vo.isCheck();
                } else {
                    defaultRecId = 0;
                    avaliableNum = 0;
                    imgUrl = null;
                    stockNum = 0;
                    check = false;
                }
                if (voFlags != 0L) {
                    dirtyFlags |= check ? 0x2000L : 0x1000L;
                }
                // Only a positive defaultRecId shows ivDefault; 0 or a negative value gives
                // View.GONE.
                boolean isDefault = defaultRecId > 0;
                // Counts are shown as plain decimal text; for example, 12 becomes "12".
                availableNumString = String.valueOf(avaliableNum);
                stockNumString = String.valueOf(stockNum);
                // checked items get a different background colour
                backgroundColor = check ? getColorFromResource(llItem, 2131099995)
                        : getColorFromResource(llItem, 2131099993);
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= isDefault ? 0x20000L : 0x10000L;
                }
                defaultVisibility = isDefault ? View.VISIBLE : View.GONE;
            } else {
                defaultVisibility = 0;
                availableNumString = null;
                backgroundColor = 0;
                stockNumString = null;
                imgUrl = null;
            }
            // Read on item, property-9 or full changes; null when no item is set.
            if ((dirtyFlags & 0x34L) != 0L && vo != null) {
                batchNo = vo.getBatchNo();
            } else {
                batchNo = null;
            }
        } else {
            defaultVisibility = 0;
            availableNumString = null;
            stockNumString = null;
            imgUrl = null;
            backgroundColor = 0;
            batchNo = null;
        }

        boolean expireKey;
        boolean showProduct;
        int batchVisibility;
        String productText;
        int availableVisibility;
        int imageVisibility;
        String expireText;
        String itemText;
        // Item text, expiry text and state switches are computed for state, LiveData, item, view
        // model or full changes (0x2f).
        if ((dirtyFlags & 0x2fL) != 0L) {
            // Item and expiry text depend on both item and view model; a missing view model leaves
            // them null. No background is taken from the view model in this row.
            if ((dirtyFlags & 0x2cL) != 0L && viewModel != null) {
                itemText = viewModel.getItemText(vo);
                expireText = viewModel.getExpireText(vo);
            } else {
                expireText = null;
                itemText = null;
            }
            // State switches are re-read only for 0x2b, so an item change alone keeps the current
            // visibilities.
            long stateFlags = dirtyFlags & 0x2bL;
            if (stateFlags != 0L) {
                LiveData stateLiveData;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                } else {
                    stateLiveData = null;
                }
                // Re-registering slot 1 follows the current view model's LiveData, so swapping
                // view models stops updates from the old one.
                updateLiveDataRegistration(1, stateLiveData);
                MoveByPositionState state;
                if (stateLiveData != null) {
                    // A LiveData without a value yields null here, and all five switches then
                    // default to false.
                    state = (MoveByPositionState) stateLiveData.getValue();
                } else {
                    state = null;
                }
                // Observing the state object in slot 0 lets its whole-object notifications set
                // 0x1.
                updateRegistration(0, state);
                boolean showPositionAvailableNum;
                boolean showImage;
                boolean batchKey;
                if (state != null) {
                    expireKey = state.isExpireKey();
                    showPositionAvailableNum = state.isShowPositionAvailableNum();
                    showImage = state.isShowImage();
                    showProduct = state.isShowProduct();
                    batchKey = state.isBatchKey();
                } else {
                    batchKey = false;
                    expireKey = false;
                    showPositionAvailableNum = false;
                    showImage = false;
                    showProduct = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= expireKey ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= showPositionAvailableNum ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= showImage ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= showProduct ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x2bL) != 0L) {
                    dirtyFlags |= batchKey ? 0x800L : 0x400L;
                }
                // showPositionAvailableNum controls llAvailable, which holds the available-number
                // text.
                availableVisibility = showPositionAvailableNum ? View.VISIBLE : View.GONE;
                imageVisibility = showImage ? View.VISIBLE : View.GONE;
                // One of two string resources is chosen for the product label according to
                // showProduct.
                productText = showProduct ? productNameText.getResources().getString(2131821074)
                        : productNameText.getResources().getString(2131820996);
                batchVisibility = batchKey ? View.VISIBLE : View.GONE;
            } else {
                batchVisibility = 0;
                imageVisibility = 0;
                productText = null;
                availableVisibility = 0;
                expireKey = false;
                showProduct = false;
            }
        } else {
            itemText = null;
            batchVisibility = 0;
            imageVisibility = 0;
            productText = null;
            availableVisibility = 0;
            expireText = null;
            expireKey = false;
            showProduct = false;
        }

        // expireKey widens showProduct for the product block only. For example, showProduct false
        // with expireKey true shows llProductInfo, while productText keeps the second string
        // picked earlier.
        long stateFlags = dirtyFlags & 0x2bL;
        int productInfoVisibility;
        if (stateFlags != 0L) {
            // the product block is also shown when an expiry is tracked
            if (expireKey) {
                showProduct = true;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= showProduct ? 0x80L : 0x40L;
            }
            productInfoVisibility = showProduct ? View.VISIBLE : View.GONE;
        } else {
            productInfoVisibility = 0;
        }

        // Item-driven views are rewritten only on item or full changes.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.ivDefault.setVisibility(defaultVisibility);
            BindingAdapters.bindImageUrl(this.productImage, imgUrl, true);
            // Because the colour follows the item's check flag, a view-model change alone does not
            // repaint the background.
            ViewBindingAdapter.setBackground(this.llItem, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.availableNumText, availableNumString);
            TextViewBindingAdapter.setText(this.tvStockNum, stockNumString);
        }
        if ((dirtyFlags & 0x2bL) != 0L) {
            this.llBatchNo.setVisibility(batchVisibility);
            this.llProductInfo.setVisibility(productInfoVisibility);
            this.llImage.setVisibility(imageVisibility);
            this.llAvailable.setVisibility(availableVisibility);
            TextViewBindingAdapter.setText(this.productNameText, productText);
        }
        // The title gets one fixed string resource, written only when the full-invalidation bit is
        // set, as on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(2131821553));
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.tvBatchNo, batchNo);
        }
        // Written for item, view model or full changes, matching the 0x2c mask under which the
        // texts were computed.
        if ((dirtyFlags & 0x2cL) != 0L) {
            TextViewBindingAdapter.setText(this.tvItemText, itemText);
            TextViewBindingAdapter.setText(this.tvExpire, expireText);
        }
    }
}
