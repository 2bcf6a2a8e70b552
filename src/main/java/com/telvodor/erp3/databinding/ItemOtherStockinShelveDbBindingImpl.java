/*
 * Binds one row of the other-stock-in shelving list, using a goods detail, a row index and a view
 * model to drive the row's texts, visibility, edit controllers and a nested position list. Setters
 * and observable callbacks OR bits into dirtyFlags and request a rebind. executeBindings takes a
 * snapshot of those bits, clears them, recomputes only the groups whose bits are set, then pushes
 * the results to the views. Click, view-click and clear relays call back into the view model, and
 * two of them pass the current row index. The constructor maps the views, creates the relays and
 * only then calls invalidateAll, so the first pass can attach the relays as listeners.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemOtherStockinShelveDbBindingImpl extends ItemOtherStockinShelveDbBinding implements ClearRelay.ClearHandler, ClickRelay.ClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no expressions go into fixed slots of the bindings array:
        // btnLess at 19 and imgBtnBuildPack at 20, the slots the constructor reads for them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLess, 19);
        sViewsWithIds.put(R.id.imgBtnBuildPack, 20);
    }

    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener viewClickListener;
    @Nullable
    private final ClearEditView.OnClearListener clearListener;

    /**
     * Bit map: 0x1 is the state object, 0x2 the state LiveData, 0x4 goodsDetail, 0x8 itemIndex,
     * 0x10 viewModel and 0x20 a full rebind. Higher bits are set only as branch markers inside
     * executeBindings. Starting at -1 marks everything dirty until invalidateAll narrows it to
     * 0x20.
     */
    private long dirtyFlags = -1L;

    public ItemOtherStockinShelveDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the number of mapped views, slots 0 to 20, which the private constructor then
        // casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemOtherStockinShelveDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: state (0), state LiveData (1) and goodsDetail
        // (2), the same slots handled by onFieldChange.
        super(bindingComponent, root, 3, (ClearEditView) bindings[14], (ClearEditView) bindings[12], (ClearEditView) bindings[17], (ImageView) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[11], (LinearLayout) bindings[16], (LinearLayout) bindings[9], (LinearLayout) bindings[19], (LinearLayout) bindings[4], (RelativeLayout) bindings[13], (RecyclerView) bindings[18], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[20], (TextView) bindings[7]
        );
        // Once the views are mapped, their layout tags are cleared; views that are not listed here
        // keep theirs.
        this.stockinNumEdit.setTag(null);
        this.boxNumEdit.setTag(null);
        this.positionEdit.setTag(null);
        this.itemActionImage.setTag(null);
        this.goodsImage.setTag(null);
        this.changeInfoLayout.setTag(null);
        this.itemLayout.setTag(null);
        this.changeEditLayout.setTag(null);
        this.firstItemLayout.setTag(null);
        this.otherItemLayout.setTag(null);
        this.otherItemDetailLayout.setTag(null);
        this.unchangedLayout.setTag(null);
        this.positionRecycler.setTag(null);
        this.goodsInfoText.setTag(null);
        this.positionText.setTag(null);
        this.expectNumText.setTag(null);
        this.sumNumText.setTag(null);
        this.snText.setTag(null);
        this.totalNumText.setTag(null);
        // Ties the root view to this binding, so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListener = new ClickRelay(this, 1);
        viewClickListener = new ViewClickRelay(this, 2);
        clearListener = new ClearRelay(this, 3);
        // runs a binding pass
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which every group mask in executeBindings
            // includes, so every group recomputes. It is also the only bit that makes the
            // listeners attach.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34, 59 and 177 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (34 == variableId) {
            setGoodsDetail((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) variable);
        } else if (59 == variableId) {
            setItemIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsDetail(@Nullable com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail) {
        // Moves observation from the old detail to the new one, so that later notifications from
        // it arrive through local field 2 in onGoodsDetailChanged.
        updateRegistration(2, GoodsDetail);
        this.goodsDetail = GoodsDetail;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setItemIndex(@Nullable Integer ItemIndex) {
        // The index is not observed; it changes only through this setter.
        this.itemIndex = ItemIndex;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * The view model is not registered itself. Its state LiveData is registered during
     * executeBindings, so observation of a new model's state starts on the next pass.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true makes the base class schedule a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState>) object, fieldId);
            case 2:
                return onGoodsDetailChanged((com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState State, int fieldId) {
        // Only a whole-object change (BR._all) marks the state dirty; a notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveState> StateLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onGoodsDetailChanged(com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail GoodsDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The fields are read at click time, so the view model gets whatever index this binding
        // shows at that moment, possibly null. Without a view model the click does nothing.
        Integer itemIndex = this.itemIndex;
        OtherStockinShelveViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClick(itemIndex);
        }
    }

    @Override
    public final void onClear(int sourceId) {
        // Clearing the position field reports the current row index the same way onClick does, and
        // is ignored when there is no view model.
        Integer itemIndex = this.itemIndex;
        OtherStockinShelveViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPositionClear(itemIndex);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg) {
        // Unlike the other two handlers, this one passes no row index to the view model.
        OtherStockinShelveViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSnTextClick();
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means a change made during the pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StockinGoodsDetail goodsDetail = this.goodsDetail;
        Integer itemIndex = this.itemIndex;
        OtherStockinShelveViewModel viewModel = this.viewModel;
        String goodsImageUrl = null;
        boolean onlySn = false;
        String onlyNumStr = null;
        int snVisibility = 0;
        String sumNumStr = null;
        String expectNumStr = null;
        String snNumStr = null;
        List<StockDetail> positionList = null;
        String positionStr = null;
        // 0x34 covers goodsDetail, viewModel and a full rebind. The position list is fetched here
        // because the nested adapter near the end also takes the view model.
        if ((dirtyFlags & 0x34L) != 0) {
            if (goodsDetail != null) {
                positionList = goodsDetail.getPosition();
            }
            if ((dirtyFlags & 0x24L) != 0) {
                int stockinNum = 0;
                int snType = 0;
                int num = 0;
                int expectNum = 0;
                // A null detail leaves every number at 0, so the texts show "0". Example:
                // stockinNum 3 and num 5 give sumNumStr "8". snType 1 sets onlySn, so snVisibility
                // becomes 0 (VISIBLE); any other snType gives 8 (GONE).
                if (goodsDetail != null) {
                    goodsImageUrl = goodsDetail.getImgUrl();
                    stockinNum = goodsDetail.getStockinNum();
                    snType = goodsDetail.getSnType();
                    num = goodsDetail.getNum();
                    positionStr = goodsDetail.getPositionNo();
                    expectNum = goodsDetail.getExpectNum();
                }
                snNumStr = String.valueOf(stockinNum);
                onlySn = snType == 1;
                int sumNumInt = stockinNum + num;
                onlyNumStr = String.valueOf(num);
                expectNumStr = String.valueOf(expectNum);
                if ((dirtyFlags & 0x24L) != 0) {
                    if (onlySn) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                snVisibility = onlySn ? 0 : 8;
                sumNumStr = String.valueOf(sumNumInt);
            }
        }

        boolean firstItem = false;
        Drawable itemBackgroundDrawable = null;
        EditTextController boxEditController = null;
        EditTextController snEditController = null;
        EditTextController positionEditController = null;
        int goodsImageVisibility = 0;
        String goodInfoStr = null;
        String totalNum = null;
        int firstItemVisibility = 0;
        int otherItemVisibility = 0;
        if ((dirtyFlags & 0x3fL) != 0) {
            // safeUnbox turns a null index into 0, so such a row is treated as the first item, and
            // each get(index) below reads element 0.
            int index = ViewDataBinding.safeUnbox(itemIndex);
            if ((dirtyFlags & 0x2cL) != 0) {
                // 0x2c covers goodsDetail, itemIndex and a full rebind. The marker bits set here
                // (0x2000, 0x80000, 0x800000 for the first item) are what the change-state block
                // below tests.
                firstItem = index == 0;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (firstItem) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (firstItem) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // 0x28 covers itemIndex and a full rebind. Example: index 2 gives the non-first
                // drawable, with the first-item views at 8 (GONE) and the other-item views at 0
                // (VISIBLE).
                if ((dirtyFlags & 0x28L) != 0) {
                    // the first item gets its own background
                    itemBackgroundDrawable = AppCompatResources.getDrawable(this.itemLayout.getContext(), firstItem ? 2131230978 : 2131230983);
                    firstItemVisibility = firstItem ? 0 : 8;
                    otherItemVisibility = firstItem ? 8 : 0;
                }
            }
            // 0x3b covers the state, its LiveData, itemIndex, viewModel and a full rebind.
            // Registering slots 1 and 0 on every pass makes observation follow a swapped view
            // model and a new state value.
            if ((dirtyFlags & 0x3bL) != 0) {
                LiveData<OtherStockinShelveState> stateLiveData = null;
                if (viewModel != null) {
                    stateLiveData = viewModel.getState();
                }
                updateLiveDataRegistration(1, stateLiveData);
                OtherStockinShelveState stateValue = null;
                if (stateLiveData != null) {
                    stateValue = stateLiveData.getValue();
                }
                updateRegistration(0, stateValue);
                List<EditTextController> boxEditControllerList = null;
                List<EditTextController> snEditControllerList = null;
                List<EditTextController> positionEditControllerList = null;
                if (stateValue != null) {
                    boxEditControllerList = stateValue.getBoxNumControllers();
                    snEditControllerList = stateValue.getStockinNumControllers();
                    positionEditControllerList = stateValue.getPositionControllers();
                    goodInfoStr = stateValue.goodsInfo(index);
                }
                // Each controller list must hold an entry for this row's index, or get(index)
                // throws. A null state or list leaves that controller null.
                boxEditController = boxEditControllerList != null ? boxEditControllerList.get(index) : null;
                snEditController = snEditControllerList != null ? snEditControllerList.get(index) : null;
                positionEditController = positionEditControllerList != null ? positionEditControllerList.get(index) : null;
                // 0x33 covers the state, its LiveData and viewModel, plus a full rebind. A null
                // state counts as false, which hides the goods image (8).
                if ((dirtyFlags & 0x33L) != 0) {
                    boolean goodsShowImageBoolean = false;
                    if (stateValue != null) {
                        goodsShowImageBoolean = stateValue.isGoodsShowImage();
                    }
                    if ((dirtyFlags & 0x33L) != 0) {
                        if (goodsShowImageBoolean) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    goodsImageVisibility = goodsShowImageBoolean ? 0 : 8;
                }
            }
            // A missing view model leaves totalNum null, which clears totalNumText when it is set
            // below.
            if ((dirtyFlags & 0x34L) != 0 && viewModel != null) {
                totalNum = viewModel.getTotalNumText(goodsDetail);
            }
        }

        boolean changed = false;
        boolean unchanged = false;
        boolean positionFocusable = false;
        // 0x882000 collects the first-item markers, so isChange() is read only when this row has
        // index 0. Example: isChange true gives changed true, unchanged false and
        // positionFocusable false.
        if ((dirtyFlags & 0x882000L) != 0) {
            if ((dirtyFlags & 0x80000L) != 0) {
                positionFocusable = !(goodsDetail != null ? goodsDetail.isChange() : false);
            }
            if ((dirtyFlags & 0x802000L) != 0) {
                if (goodsDetail != null) {
                    changed = goodsDetail.isChange();
                }
                if ((dirtyFlags & 0x800000L) != 0) {
                    unchanged = !changed;
                }
            }
        }
        int unchangedVisibility;
        int changedVisibility;
        // Rows after the first have all three flags forced false, which hides the changed and
        // unchanged layouts and makes the position edit non-focusable. On the first row with
        // isChange false, unchangedVisibility is 0 and changedVisibility is 8.
        if ((dirtyFlags & 0x2cL) != 0) {
            // change state only matters for the first item
            if (!firstItem) {
                changed = false;
                positionFocusable = false;
                unchanged = false;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= changed ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= unchanged ? 0x200000L : 0x100000L;
            }
            unchangedVisibility = unchanged ? 0 : 8;
            changedVisibility = changed ? 0 : 8;
        } else {
            // These defaults are never applied, because the views that use them are only written
            // under the same 0x2c mask.
            positionFocusable = false;
            changedVisibility = 0;
            unchangedVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x3bL) != 0) {
            // The three editors get the controllers at this row's index whenever the state, index
            // or view model changes; goodsInfoText shows the state's goodsInfo for that index.
            com.telvodor.erp3.utils.EditTextController.bindController(this.stockinNumEdit, snEditController);
            com.telvodor.erp3.utils.EditTextController.bindController(this.boxNumEdit, boxEditController);
            com.telvodor.erp3.utils.EditTextController.bindController(this.positionEdit, positionEditController);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoText, goodInfoStr);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // stockinNumEdit shows stockinNum, boxNumEdit shows num, and positionStr is written to
            // both the position edit and the position text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockinNumEdit, snNumStr);
            this.stockinNumEdit.setHidex(onlySn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boxNumEdit, onlyNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionEdit, positionStr);
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImage, goodsImageUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expectNumText, expectNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sumNumText, sumNumStr);
            this.snText.setVisibility(snVisibility);
        }
        // Runs only after invalidateAll, because the relays are final and never need replacing.
        if ((dirtyFlags & 0x20L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindClearEditView(this.positionEdit, this.clearListener);
            this.itemActionImage.setOnClickListener(this.clickListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.snText, this.viewClickListener, null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Both focus flags are set, so the field can be focused neither by key nor by touch
            // unless it is the first row and the detail is unchanged.
            this.positionEdit.setFocusable(positionFocusable);
            this.positionEdit.setFocusableInTouchMode(positionFocusable);
            this.changeInfoLayout.setVisibility(changedVisibility);
            this.changeEditLayout.setVisibility(changedVisibility);
            this.unchangedLayout.setVisibility(unchangedVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.goodsImage.setVisibility(goodsImageVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The background and the first-row versus other-row layouts switch together. The
            // position recycler appears only on the first row.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemLayout, itemBackgroundDrawable);
            this.firstItemLayout.setVisibility(firstItemVisibility);
            this.otherItemLayout.setVisibility(otherItemVisibility);
            this.otherItemDetailLayout.setVisibility(otherItemVisibility);
            this.positionRecycler.setVisibility(firstItemVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The nested list is rebound with the detail's positions and the view model whenever
            // either changes; a null detail passes a null list.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.positionRecycler, 2131493455, positionList, null, null, viewModel, null, null, null, null, 0, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalNumText, totalNum);
        }
    }
}
