/*
 * Binds one row of a purchase stock-in list to its views and forwards the row's user actions. It
 * observes the view model's state LiveData, the state object and the row's goods through five
 * numbered registrations, and records each change as a bit in mDirtyFlags. The setters for index,
 * goods item and view model set their own bits and ask for a rebind. executeBindings takes and
 * clears those bits, recomputes only the values whose inputs are dirty, and writes them to the
 * views. Clicks, long clicks and clear actions come back through relay objects that carry a source
 * id, and the three handler methods send them on to the view model or the state.
 */
package com.telvodor.erp3.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.listeners.ViewLongClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.base.OnViewLongClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Serves as the click, long-click and clear handler for its own relays, so every user action on
 * the row comes back into this object with the source id that relay was built with.
 */
public class ItemPurchaseStockinOnlyBindingImpl extends ItemPurchaseStockinOnlyBinding implements ViewClickRelay.ViewClickHandler, ViewLongClickRelay.ViewLongClickHandler, ClearRelay.ClearHandler {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_INDEXES;

    static {
        // No included layouts are passed to mapBindings for this row.
        INCLUDES = null;
        // Maps the ids of views that have no bound values to slots 25 to 30 of the bindings array,
        // so mapBindings can place them by id; slots 0 to 24 are filled by mapBindings itself.
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.tv_edit_qty, 25);
        VIEW_ID_INDEXES.put(R.id.view_top, 26);
        VIEW_ID_INDEXES.put(R.id.btn_quick_in, 27);
        VIEW_ID_INDEXES.put(R.id.btn_quick_out, 28);
        VIEW_ID_INDEXES.put(R.id.fl_tag, 29);
        VIEW_ID_INDEXES.put(R.id.view_bottom, 30);
    }

    /**
     * Each listener wraps this object with a fixed source id, and onViewClick switches on that id.
     * The field names do not match the views they end up on; the block that binds them on full
     * invalidation shows which view gets which id.
     */
    private final OnViewClickListener clickToggleListener;
    private final OnViewClickListener clickSelectListener;
    private final OnViewClickListener clickCounterListener;
    private final OnViewClickListener clickRemoveListener;
    private final OnViewClickListener clickEditListener;
    private final OnViewClickListener clickStockPosListener;
    private final OnViewClickListener clickNextListener;
    private final OnViewClickListener clickSubtractListener;
    private final OnViewClickListener clickItemCopyListener;
    private final OnViewClickListener clickNumListener;
    private final OnViewClickListener clickCopyListener;
    private final OnViewLongClickListener longClickListener;
    private final ClearEditView.OnClearListener clearListener;
    /**
     * Slot 24 is not among the views passed to the superclass constructor, so this class keeps it
     * in its own field.
     */
    @NonNull
    private final TextView stockPositionView;
    /**
     * Bits 0x1 to 0x10 stand for registrations 0 to 4, 0x20 for the index, 0x40 for the goods
     * item, 0x80 for the view model and 0x100 for a full refresh. The starting value -1 is
     * replaced by 256 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPurchaseStockinOnlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots cover indexes 0 to 30, which include the six id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDES, VIEW_ID_INDEXES));
    }

    private ItemPurchaseStockinOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registrations, local field ids 0 to 4, that
        // onFieldChange routes.
        super(bindingComponent, root, 5
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[23]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[17]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[26]
        );
        // Each view that receives bound values has its tag cleared; the id-only views in slots 25
        // to 30 are left as they are.
        this.boxCountEdit.setTag(null);
        this.expectNumText.setTag(null);
        this.goodsImage.setTag(null);
        this.goodsInfoText.setTag(null);
        this.multipleDataView.setTag(null);
        this.boxEditIcon.setTag(null);
        this.numEditIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.batchLayout.setTag(null);
        this.deliverNumLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.quickConsignLayout.setTag(null);
        this.stockPositionView = (android.widget.TextView) bindings[24];
        this.stockPositionView.setTag(null);
        this.stockinNumEdit.setTag(null);
        this.batchNoText.setTag(null);
        this.copyDeliverButton.setTag(null);
        this.copyItemButton.setTag(null);
        this.editBatchButton.setTag(null);
        this.deliveredNumText.setTag(null);
        this.expireDateText.setTag(null);
        this.calcExpireDateText.setTag(null);
        this.snButton.setTag(null);
        this.stockoutCountText.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        this.clickToggleListener = new ViewClickRelay(this, 11);
        this.clickSelectListener = new ViewClickRelay(this, 7);
        this.clickCounterListener = new ViewClickRelay(this, 12);
        this.clickRemoveListener = new ViewClickRelay(this, 8);
        this.clickEditListener = new ViewClickRelay(this, 5);
        this.clickStockPosListener = new ViewClickRelay(this, 6);
        this.clickNextListener = new ViewClickRelay(this, 3);
        this.clickSubtractListener = new ViewClickRelay(this, 4);
        this.clickItemCopyListener = new ViewClickRelay(this, 13);
        this.clickNumListener = new ViewClickRelay(this, 1);
        this.clickCopyListener = new ViewClickRelay(this, 9);
        this.longClickListener = new ViewLongClickRelay(this, 2);
        this.clearListener = new ClearRelay(this, 10);
        // Marks everything dirty so the first executeBindings computes every value and binds every
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, including bit 0x20, which no view
        // depends on.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit that every section mask in executeBindings contains. It is the
            // only bit that turns on listener binding, so a full refresh both recomputes all
            // values and reattaches the listeners.
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChanged((MutableLiveData<PurchaseStockinOnlyState>) object, fieldId);
            case 1:
                return onListDataChanged((MutableLiveData<PurchaseStockinOnlyState>) object, fieldId);
            case 2:
                return onStateChanged((PurchaseStockinOnlyState) object, fieldId);
            case 3:
                return onStateFlagChanged((PurchaseStockinOnlyState) object, fieldId);
            case 4:
                return onGoodsChanged((PurchaseStockinGoods) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(MutableLiveData<PurchaseStockinOnlyState> LiveData, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other property id returns false and causes no
        // rebind. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 feeds the controller, goods text, batch-button and visibility sections,
                // and also the stock-position visibility.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onListDataChanged(MutableLiveData<PurchaseStockinOnlyState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 appears only in mask 0x186, so it refreshes nothing but the goods image
                // visibility.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(PurchaseStockinOnlyState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Like 0x2, bit 0x4 only reaches the image visibility section.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateFlagChanged(PurchaseStockinOnlyState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 reaches the state sections (0x1c9 and 0x189) and the stock-position
                // visibility, but not the image.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onGoodsChanged(PurchaseStockinGoods Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 reaches the goods sections (0x150) and, through 0x1d9, the
                // stock-position visibility.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PurchaseStockinGoods.AdditionalData item = mGoodsItem;
        PurchaseStockinOnlyViewModel viewModel = mViewModel;
        // 8 is View.GONE. In the visibility values below, 0 is VISIBLE and 4 is INVISIBLE.
        int goneVisibility = 8;
        String batchNo;
        String expireDate;
        int firstVisibility;
        String packCountStr;
        boolean batchNoEmpty;
        boolean expireDateEmpty;
        boolean hasStockPositionMessage;
        boolean multipleData;
        boolean isSn;
        String stockPositionMessage;
        int snVisibility;
        boolean isFocus;
        String deliveredNumStr;
        int packCountVisibility;
        PurchaseStockinGoods goods;
        int multipleDataVisibility;
        String imgUrl;
        boolean stockinNumTouchFocusable;
        String stockinNumStr;
        String stockoutCountStr;
        String expectNumStr;
        boolean hasCurrentPackNo;
        int editIconRes;
        // item and goods dependent values
        if ((dirtyFlags & 0x1d9L) != 0L) {
            // Focus is read only when the item or its goods changed (0x150); otherwise it stays
            // false, and the views that use it are skipped too.
            if ((dirtyFlags & 0x150L) != 0L && item != null) {
                isFocus = item.isFocus();
            } else {
                isFocus = false;
            }
            // Values read only from the item itself, recomputed on a full refresh or a new goods
            // item (0x140).
            long itemDirty = dirtyFlags & 0x140L;
            if (itemDirty != 0L) {
                boolean first;
                List<?> stockoutIdList;
                int stockinNum;
                int currentPackCount;
                if (item != null) {
                    hasCurrentPackNo = item.hasCurrentPackNo();
                    stockinNum = item.getStockinNum2();
                    first = item.isFirst();
                    currentPackCount = item.getCurrentPackCount();
                    batchNo = item.getBatchNo();
                    stockoutIdList = item.getStockoutIdList();
                    expireDate = item.getExpireDate();
                } else {
                    currentPackCount = 0;
                    stockinNum = 0;
                    hasCurrentPackNo = false;
                    first = false;
                    batchNo = null;
                    stockoutIdList = null;
                    expireDate = null;
                }
                if (itemDirty != 0L) {
                    // Bits set here and at the similar steps below go only into the local copy. Of
                    // those, only 0x4000000 and 0x8000000000 are tested later in this method.
                    if (hasCurrentPackNo) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= first ? 4096L : 2048L;
                }
                if (hasCurrentPackNo) {
                    packCountVisibility = 0;
                } else {
                    packCountVisibility = 8;
                }
                // The stock-in number can take touch focus only when there is no current pack
                // number; the box-count field gets the opposite setting.
                stockinNumTouchFocusable = !hasCurrentPackNo;
                // Concatenating with an empty string gives the decimal text, for example 12
                // becomes "12".
                stockinNumStr = "" + stockinNum;
                firstVisibility = first ? 0 : 8;
                packCountStr = "" + currentPackCount;
                batchNoEmpty = TextUtils.isEmpty(batchNo);
                expireDateEmpty = TextUtils.isEmpty(expireDate);
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= batchNoEmpty ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= expireDateEmpty ? 17592186044416L : 8796093022208L;
                }
                // Shows how many stock-out ids the item holds, for example three ids give "3". A
                // null list gives "0".
                stockoutCountStr = "" + (stockoutIdList != null ? stockoutIdList.size() : 0);
            } else {
                // These defaults never reach the views, because every view that uses them is
                // written under the same 0x140 mask.
                packCountStr = null;
                stockinNumStr = null;
                hasCurrentPackNo = false;
                stockoutCountStr = null;
                firstVisibility = 0;
                batchNoEmpty = false;
                packCountVisibility = 0;
                stockinNumTouchFocusable = false;
                expireDateEmpty = false;
                batchNo = null;
                expireDate = null;
            }
            if (item != null) {
                goods = item.getGoods();
            } else {
                goods = null;
            }
            // Moves observer 4 onto the item's current goods, or drops it when goods is null.
            // Doing this on each pass keeps the row watching the goods of a newly set item, whose
            // changes then arrive as bit 0x10.
            updateRegistration(4, goods);
            if (goods != null) {
                stockPositionMessage = goods.buildStockPositionMessage();
            } else {
                stockPositionMessage = null;
            }
            // A null or empty message counts as absent, for example "" has length 0 and gives
            // false.
            hasStockPositionMessage = (stockPositionMessage != null ? stockPositionMessage.length() : 0) > 0;
            if ((dirtyFlags & 0x1d9L) != 0L) {
                if (hasStockPositionMessage) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // Values read from the goods, recomputed when the goods, the item or everything is
            // dirty (0x150).
            long goodsDirty = dirtyFlags & 0x150L;
            if (goodsDirty != 0L) {
                int deliveredNum;
                int expectNum;
                int snType;
                if (goods != null) {
                    snType = goods.getSnType();
                    deliveredNum = goods.getDeliveredNum();
                    imgUrl = goods.getImgUrl();
                    expectNum = goods.getExpectNum();
                    multipleData = goods.isMultipleData();
                } else {
                    snType = 0;
                    deliveredNum = 0;
                    imgUrl = null;
                    expectNum = 0;
                    multipleData = false;
                }
                if (goodsDirty != 0L) {
                    if (multipleData) {
                        dirtyFlags |= 0x4000L | 0x40000L | 68719476736L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L | 34359738368L;
                    }
                }
                // Only an snType equal to 1 shows the serial-number button, blocks copying and
                // locks the stock-in field. Any other value, including the default 0 for missing
                // goods, does not.
                isSn = snType == 1;
                deliveredNumStr = String.valueOf(deliveredNum);
                expectNumStr = String.valueOf(expectNum);
                // Both edit icons get the same resource, chosen only by multipleData.
                editIconRes = multipleData ? 2131623962 : 2131624027;
                // The multiple-data view is visible only for goods that report multiple data.
                multipleDataVisibility = multipleData ? 0 : 8;
                if ((dirtyFlags & 0x150L) != 0L) {
                    if (isSn) {
                        dirtyFlags |= 0x100000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L | 0x8000000000L;
                    }
                }
                snVisibility = isSn ? 0 : 8;
            } else {
                isSn = false;
                imgUrl = null;
                expectNumStr = null;
                deliveredNumStr = null;
                editIconRes = 0;
                multipleData = false;
                snVisibility = 0;
                multipleDataVisibility = 0;
            }
        } else {
            isSn = false;
            stockinNumTouchFocusable = false;
            packCountStr = null;
            stockinNumStr = null;
            multipleDataVisibility = 0;
            packCountVisibility = 0;
            stockoutCountStr = null;
            imgUrl = null;
            firstVisibility = 0;
            batchNoEmpty = false;
            expectNumStr = null;
            hasCurrentPackNo = false;
            deliveredNumStr = null;
            expireDateEmpty = false;
            batchNo = null;
            isFocus = false;
            expireDate = null;
            hasStockPositionMessage = false;
            goods = null;
            editIconRes = 0;
            multipleData = false;
            stockPositionMessage = null;
            snVisibility = 0;
        }
        boolean batchEditable;
        boolean showDeliverNum;
        Spanned goodsHtml;
        EditTextController boxController;
        EditTextController numController;
        int quickConsignVisibility;
        int expireVisibility;
        String calcExpireDateStr;
        int batchVisibility;
        int boxEditIconVisibility;
        LiveData stateData;
        int imageVisibility;
        PurchaseStockinOnlyState stateValue;
        // state and view model dependent values
        if ((dirtyFlags & 0x1cfL) != 0L) {
            if ((dirtyFlags & 0x1c9L) != 0L) {
                if (viewModel != null) {
                    // Each pass fetches the LiveData again from the current view model, so setting
                    // a new view model moves the observers onto its state.
                    stateData = viewModel.getState();
                } else {
                    stateData = null;
                }
                // Registration 0 watches the LiveData, so a newly posted state value sets bit 0x1.
                updateLiveDataRegistration(0, stateData);
                if (stateData != null) {
                    stateValue = (PurchaseStockinOnlyState) stateData.getValue();
                } else {
                    stateValue = null;
                }
                // Registration 3 watches the current state object itself, so a change inside it
                // sets bit 0x8.
                updateRegistration(3, stateValue);
                boolean editBatchUnAble;
                List<EditTextController> numControllers;
                List<EditTextController> boxControllers;
                int childIndex;
                int goodsProMask;
                int goodsShowMask;
                if (stateValue != null) {
                    goodsProMask = stateValue.getGoodsProMask();
                    goodsShowMask = stateValue.getGoodsShowMask();
                    boxControllers = stateValue.getBoxControllers();
                    // editBatchUnAble and childIndex both take the row's item, so they are rerun
                    // whenever the item changes (0x40 is part of 0x1c9).
                    editBatchUnAble = stateValue.editBatchUnAble(item);
                    childIndex = stateValue.childIndex(item);
                    numControllers = stateValue.getNumControllers();
                } else {
                    numControllers = null;
                    boxControllers = null;
                    goodsShowMask = 0;
                    childIndex = 0;
                    goodsProMask = 0;
                    editBatchUnAble = false;
                }
                if (item != null) {
                    // The goods text is built from the state's show and property masks, which are
                    // both 0 when there is no state.
                    goodsHtml = item.buildGoodsHtml(goodsShowMask, goodsProMask);
                } else {
                    goodsHtml = null;
                }
                batchEditable = !editBatchUnAble;
                if (boxControllers != null) {
                    // childIndex must fall inside both controller lists, or get throws
                    // IndexOutOfBoundsException. The row then shares the controller objects held
                    // at that index in the state.
                    boxController = boxControllers.get(childIndex);
                } else {
                    boxController = null;
                }
                if (numControllers != null) {
                    numController = numControllers.get(childIndex);
                } else {
                    numController = null;
                }
                // 0x189 leaves out the goods-item bit, because these visibilities depend only on
                // the state and the view model.
                long stateDirty = dirtyFlags & 0x189L;
                if (stateDirty != 0L) {
                    boolean showExpire;
                    boolean openQuickConsign;
                    boolean showBatch;
                    if (stateValue != null) {
                        showExpire = stateValue.isShowExpire();
                        openQuickConsign = stateValue.isOpenQuickConsign();
                        showBatch = stateValue.isShowBatch();
                        showDeliverNum = stateValue.isShowDeliverNum();
                    } else {
                        showExpire = false;
                        openQuickConsign = false;
                        showBatch = false;
                        showDeliverNum = false;
                    }
                    if (stateDirty != 0L) {
                        if (showExpire) {
                            dirtyFlags |= 0x400L | 268435456L;
                        } else {
                            dirtyFlags |= 0x200L | 134217728L;
                        }
                    }
                    if ((dirtyFlags & 0x189L) != 0L) {
                        dirtyFlags |= openQuickConsign ? 1073741824L : 536870912L;
                    }
                    if ((dirtyFlags & 0x189L) != 0L) {
                        dirtyFlags |= showBatch ? 4194304L : 2097152L;
                    }
                    expireVisibility = showExpire ? 0 : 8;
                    // The box edit icon becomes INVISIBLE while the expiry row is shown, so it
                    // still takes up its space, and stays visible otherwise.
                    boxEditIconVisibility = showExpire ? 4 : 0;
                    quickConsignVisibility = openQuickConsign ? 0 : 8;
                    batchVisibility = showBatch ? 0 : 8;
                } else {
                    batchVisibility = 0;
                    boxEditIconVisibility = 0;
                    quickConsignVisibility = 0;
                    expireVisibility = 0;
                    showDeliverNum = false;
                }
            } else {
                numController = null;
                boxController = null;
                stateData = null;
                goodsHtml = null;
                stateValue = null;
                batchVisibility = 0;
                boxEditIconVisibility = 0;
                quickConsignVisibility = 0;
                batchEditable = false;
                expireVisibility = 0;
                showDeliverNum = false;
            }
            // The calculated expiry date is rerun when the item or view model changes, not on
            // state changes.
            if ((dirtyFlags & 0x1c0L) != 0L && viewModel != null) {
                calcExpireDateStr = viewModel.calcExpireDate(item);
            } else {
                calcExpireDateStr = null;
            }
            // The image section uses registrations 1 and 2, second observers on the same LiveData
            // and state object. Their bits 0x2 and 0x4 refresh only the image visibility.
            long imageDirty = dirtyFlags & 0x186L;
            if (imageDirty != 0L) {
                LiveData imageStateData;
                if (viewModel != null) {
                    imageStateData = viewModel.getState();
                } else {
                    imageStateData = null;
                }
                updateLiveDataRegistration(1, imageStateData);
                PurchaseStockinOnlyState imageStateValue;
                if (imageStateData != null) {
                    imageStateValue = (PurchaseStockinOnlyState) imageStateData.getValue();
                } else {
                    imageStateValue = null;
                }
                updateRegistration(2, imageStateValue);
                boolean showImage;
                if (imageStateValue != null) {
                    showImage = imageStateValue.isShowImage();
                } else {
                    showImage = false;
                }
                if (imageDirty != 0L) {
                    dirtyFlags |= showImage ? 65536L : 32768L;
                }
                imageVisibility = showImage ? 0 : 8;
            } else {
                imageVisibility = 0;
            }
        } else {
            numController = null;
            boxController = null;
            boxEditIconVisibility = 0;
            goodsHtml = null;
            batchVisibility = 0;
            imageVisibility = 0;
            stateData = null;
            stateValue = null;
            batchEditable = false;
            showDeliverNum = false;
            expireVisibility = 0;
            quickConsignVisibility = 0;
            calcExpireDateStr = null;
        }
        // 0x8000000000 is set only when goods data was dirty and the row is not a serial-number
        // row. If only the goods changed (0x10), the item section was skipped and hasCurrentPackNo
        // is still false, so it is read from the item here to keep the stock-in lock right. For
        // serial-number rows the lock is on anyway.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (item != null) {
                hasCurrentPackNo = item.hasCurrentPackNo();
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= hasCurrentPackNo ? 16777216L : 8388608L;
            }
        }
        // Both copy buttons are hidden when the goods have multiple data or are serial-number
        // goods. For example, multipleData false with isSn true still gives GONE.
        long copyDirty = dirtyFlags & 0x150L;
        int copyVisibility;
        if (copyDirty != 0L) {
            boolean hideCopy;
            if (multipleData) {
                hideCopy = true;
            } else {
                hideCopy = isSn;
            }
            if (copyDirty != 0L) {
                dirtyFlags |= hideCopy ? 17179869184L : 8589934592L;
            }
            copyVisibility = hideCopy ? 8 : 0;
        } else {
            copyVisibility = 0;
        }
        String batchNoDisplay;
        String expireDateDisplay;
        if ((dirtyFlags & 0x140L) != 0L) {
            // An empty batch number shows a fixed prompt text, and an empty expiry date shows
            // "0000-00-00", so the underlined clickable texts never appear blank.
            batchNoDisplay = batchNoEmpty ? "\u8bf7\u70b9\u51fb\u9009\u62e9" : batchNo;
            expireDateDisplay = expireDateEmpty ? "0000-00-00" : expireDate;
        } else {
            expireDateDisplay = null;
            batchNoDisplay = null;
        }
        boolean showRecommendPosition;
        // The state's recommend-position flag is read only when a stock-position message exists
        // (bit 0x4000000). It reuses registration ids 0 and 3, so it moves the existing observers
        // rather than adding new ones.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (viewModel != null) {
                stateData = viewModel.getState();
            }
            updateLiveDataRegistration(0, stateData);
            if (stateData != null) {
                stateValue = (PurchaseStockinOnlyState) stateData.getValue();
            }
            updateRegistration(3, stateValue);
            if (stateValue != null) {
                showRecommendPosition = stateValue.isShowRecommendPosition();
            } else {
                showRecommendPosition = false;
            }
        } else {
            showRecommendPosition = false;
        }
        long stockPositionDirty = dirtyFlags & 0x1d9L;
        int stockPositionVisibility;
        if (stockPositionDirty != 0L) {
            // The position view shows only when the message is non-empty and the state enables
            // recommendations. For example, a message with isShowRecommendPosition false gives
            // GONE.
            if (!hasStockPositionMessage) {
                showRecommendPosition = false;
            }
            if (stockPositionDirty != 0L) {
                dirtyFlags |= showRecommendPosition ? 274877906944L : 137438953472L;
            }
            stockPositionVisibility = showRecommendPosition ? 0 : goneVisibility;
        } else {
            stockPositionVisibility = 0;
        }
        long stockinNumDirty = dirtyFlags & 0x150L;
        boolean stockinNumFocusable;
        // The stock-in field loses focus when the row is serial-number goods or has a current pack
        // number. For example, isSn false with hasCurrentPackNo true still locks it.
        if (stockinNumDirty != 0L) {
            boolean lockStockinNum;
            if (isSn) {
                lockStockinNum = true;
            } else {
                lockStockinNum = hasCurrentPackNo;
            }
            if (stockinNumDirty != 0L) {
                dirtyFlags |= lockStockinNum ? 4398046511104L : 2199023255552L;
            }
            stockinNumFocusable = !lockStockinNum;
        } else {
            stockinNumFocusable = false;
        }
        if ((dirtyFlags & 0x1c9L) != 0L) {
            // The two edit fields take the controllers at the row's child index, so text typed
            // into them goes to the state's controller lists.
            EditTextController.bindController(boxCountEdit, boxController);
            BindingAdapters.bindSpanned(goodsInfoText, goodsHtml);
            EditTextController.bindController(stockinNumEdit, numController);
            BindingAdapters.bindVisibility(editBatchButton, batchEditable);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // The box count is editable and visible only while the item has a current pack number,
            // the reverse of the stock-in field's touch focus.
            boxCountEdit.setFocusable(hasCurrentPackNo);
            boxCountEdit.setFocusableInTouchMode(hasCurrentPackNo);
            TextViewBindingAdapter.setText(boxCountEdit, packCountStr);
            boxCountEdit.setVisibility(packCountVisibility);
            headerLayout.setVisibility(firstVisibility);
            stockinNumEdit.setFocusableInTouchMode(stockinNumTouchFocusable);
            TextViewBindingAdapter.setText(stockinNumEdit, stockinNumStr);
            TextViewBindingAdapter.setText(batchNoText, batchNoDisplay);
            TextViewBindingAdapter.setText(expireDateText, expireDateDisplay);
            TextViewBindingAdapter.setText(stockoutCountText, stockoutCountStr);
        }
        if ((dirtyFlags & 0x150L) != 0L) {
            TextViewBindingAdapter.setText(expectNumText, expectNumStr);
            BindingAdapters.bindImageUrl(goodsImage, imgUrl, true);
            multipleDataView.setVisibility(multipleDataVisibility);
            boxEditIcon.setImageResource(editIconRes);
            numEditIcon.setImageResource(editIconRes);
            // The row background depends on the goods and on whether the item has focus. It is
            // redrawn under the goods mask, so a focus change is shown when the item or goods is
            // marked dirty.
            PurchaseStockinOnlyViewModel.setItemBackground(itemLayout, goods, isFocus);
            TextViewBindingAdapter.setText(stockPositionView, stockPositionMessage);
            stockinNumEdit.setFocusable(stockinNumFocusable);
            // Passes the serial-number flag to the ClearEditView.
            stockinNumEdit.setHidex(isSn);
            copyDeliverButton.setVisibility(copyVisibility);
            copyItemButton.setVisibility(copyVisibility);
            TextViewBindingAdapter.setText(deliveredNumText, deliveredNumStr);
            snButton.setVisibility(snVisibility);
        }
        if ((dirtyFlags & 0x186L) != 0L) {
            goodsImage.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Listeners are attached only on a full refresh, which the constructor triggers. The
            // relays read mIndex, mViewModel and mGoodsItem when an event happens, so they need no
            // rebinding when those change. The source ids go to these views: 1 and 2 to
            // contentLayout, 3 to copyDeliverButton, 4 to boxEditIcon, 5 to batchNoText, 6 to
            // editBatchButton, 7 to numEditIcon, 8 to calcExpireDateText, 9 to expireDateText, 10
            // to the stock-in clear, 11 to snButton, 12 to multipleDataView and 13 to
            // copyItemButton.
            BindingAdapters.bindViewClick(multipleDataView, clickCounterListener, null);
            BindingAdapters.bindViewClick(boxEditIcon, clickSubtractListener, null);
            BindingAdapters.bindViewClick(numEditIcon, clickSelectListener, null);
            BindingAdapters.bindViewClick(contentLayout, clickNumListener, null);
            BindingAdapters.bindViewLongClick(contentLayout, longClickListener, null);
            BindingAdapters.bindClearEditView(stockinNumEdit, clearListener);
            BindingAdapters.bindUnderline(batchNoText, true);
            BindingAdapters.bindViewClick(batchNoText, clickEditListener, null);
            BindingAdapters.bindViewClick(copyDeliverButton, clickNextListener, null);
            BindingAdapters.bindViewClick(copyItemButton, clickItemCopyListener, null);
            BindingAdapters.bindViewClick(editBatchButton, clickStockPosListener, null);
            BindingAdapters.bindUnderline(expireDateText, true);
            BindingAdapters.bindViewClick(expireDateText, clickCopyListener, null);
            BindingAdapters.bindUnderline(calcExpireDateText, true);
            BindingAdapters.bindViewClick(calcExpireDateText, clickRemoveListener, null);
            BindingAdapters.bindViewClick(snButton, clickToggleListener, null);
        }
        if ((dirtyFlags & 0x189L) != 0L) {
            // The layout visibilities follow the state's show flags; without a state every such
            // layout is GONE.
            boxEditIcon.setVisibility(boxEditIconVisibility);
            batchLayout.setVisibility(batchVisibility);
            BindingAdapters.bindVisibility(deliverNumLayout, showDeliverNum);
            expireLayout.setVisibility(expireVisibility);
            quickConsignLayout.setVisibility(quickConsignVisibility);
        }
        if ((dirtyFlags & 0x1d9L) != 0L) {
            // Written under the wide 0x1d9 mask because the value depends on the goods, the item,
            // the state and the view model.
            stockPositionView.setVisibility(stockPositionVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // The calculated expiry date is written only when the item, view model or everything
            // is dirty.
            TextViewBindingAdapter.setText(calcExpireDateText, calcExpireDateStr);
        }
    }

    /**
     * Bit 0x20 is in none of the masks in executeBindings, so a new index changes no view. The
     * index is only read by the handlers when an event happens.
     */
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // 59 is the same id that setVariable maps to the index.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Routes the three ids 59, 34 and 177 to their setters, and returns false for any other id so
     * the caller knows the variable does not exist here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setGoodsItem((PurchaseStockinGoods.AdditionalData) variable);
        } else if (177 == variableId) {
            setViewModel((PurchaseStockinOnlyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsItem(@Nullable PurchaseStockinGoods.AdditionalData Goods) {
        this.mGoodsItem = Goods;
        synchronized (this) {
            // Bit 0x40 drives every item-dependent section, including the state values that take
            // the item as an argument.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PurchaseStockinOnlyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 refreshes everything read through the view model, including the LiveData
            // registrations, which then move onto the new model's state.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public final void onClear(int sourceId) {
        PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
        PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
        if (viewModel != null) {
            LiveData state = viewModel.getState();
            if (state != null) {
                PurchaseStockinOnlyState value = (PurchaseStockinOnlyState) state.getValue();
                if (value != null) {
                    viewModel.resetRow(value.childIndex(item));
                }
            }
        }
    }

    @Override
    public final void onViewLongClick(int sourceId, View view) {
        int index = this.mIndex;
        PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.editRemark(index);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                int index = this.mIndex;
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickItem(index);
                }
                break;
            }
            case 3: {
                int index = this.mIndex;
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // The copy actions need a live state value; a null LiveData or value skips the
                    // click silently.
                    LiveData state = viewModel.getState();
                    if (state != null) {
                        PurchaseStockinOnlyState value = (PurchaseStockinOnlyState) state.getValue();
                        if (value != null) {
                            value.onClickCopyDelive(index);
                        }
                    }
                }
                break;
            }
            case 4: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    // The item may be null here; it is passed on unchanged.
                    viewModel.onClickEditIcon(item);
                }
                break;
            }
            case 5: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    viewModel.onClickBatchNo(item);
                }
                break;
            }
            case 6: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    viewModel.onClickEditBatch(item);
                }
                break;
            }
            case 7: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    viewModel.onClickEditIcon(item);
                }
                break;
            }
            case 8: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    viewModel.onClickCalcExpireDate(item);
                }
                break;
            }
            case 9: {
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                PurchaseStockinGoods.AdditionalData item = this.mGoodsItem;
                if (viewModel != null) {
                    viewModel.onClickExpireDate(item);
                }
                break;
            }
            case 11: {
                int index = this.mIndex;
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickSn(index);
                }
                break;
            }
            case 12: {
                int index = this.mIndex;
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickMultipleData(index);
                }
                break;
            }
            case 13: {
                int index = this.mIndex;
                PurchaseStockinOnlyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    LiveData state = viewModel.getState();
                    if (state != null) {
                        PurchaseStockinOnlyState value = (PurchaseStockinOnlyState) state.getValue();
                        if (value != null) {
                            value.onClickItemCopy(index);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
