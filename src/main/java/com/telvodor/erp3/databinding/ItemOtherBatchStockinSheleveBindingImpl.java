/*
 * Binds one batch row of a multi-batch stock-in shelving list. A PurchaseBatchDetail supplies the
 * three edit fields, the batch number, expiry and produce date texts, and which optional views
 * appear. An OtherStockinMoreBatchShelveViewModel supplies the checked-count text and whether
 * adding a batch is allowed. Click, clear and reset listeners are relays built once in the
 * constructor that call back into this binding, and the handlers forward each action to the view
 * model with the row index from setIndex. Setters only set dirty bits and request a rebind;
 * executeBindings later updates the views those bits cover.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

public class ItemOtherBatchStockinSheleveBindingImpl extends ItemOtherBatchStockinSheleveBinding implements ClearRelay.ClearHandler, ClickRelay.ClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Relay listeners, each built with this binding and an id. The ids select the branch taken in
     * onViewClick; the ClickRelay leads to onClick and the ClearRelay leads to onClear.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback6;
    @Nullable
    private final OnViewClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback2;
    @Nullable
    private final ClearEditView.OnClearListener mCallback11;
    @Nullable
    private final OnViewClickListener mCallback8;
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final OnViewClickListener mCallback5;

    static {
        sIncludes = null;

        // Four views with ids but no expressions take indices 16 to 19 in the 20-slot array that
        // mapBindings fills, with index 0 being the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_body, 16);
        sViewsWithIds.put(R.id.other_sn_scan, 17);
        sViewsWithIds.put(R.id.other_sn_text, 18);
        sViewsWithIds.put(R.id.other_sn_scan_icon, 19);
    }


    public ItemOtherBatchStockinSheleveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemOtherBatchStockinSheleveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this row is observed, so only the setters and
        // invalidateAll cause rebinds.
        super(bindingComponent, root, 0
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[13]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[11]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[8]
        );
        this.boxEdit.setTag(null);
        this.changeEdit.setTag(null);
        this.kuweiEdit.setTag(null);
        this.more.setTag(null);
        this.moreAddBatchView.setTag(null);
        this.moreBatchEntryView.setTag(null);
        this.moreDelBatchView.setTag(null);
        this.other4.setTag(null);
        this.other51.setTag(null);
        this.other52.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.other6Value.setTag(null);
        this.other7Value.setTag(null);
        this.other8Value.setTag(null);
        this.otherRfidShelve.setTag(null);
        this.stockinText.setTag(null);
        setRootTag(root);
        // The relays are created before invalidateAll, so the first executeBindings attaches
        // non-null listeners under bit 0x8. Id 7 goes to the ClickRelay for the more view and id 9
        // to the ClearRelay for the position field. The other relays are view-click ids 1 to 6 and
        // 8.
        mCallback1 = new ClickRelay(this, 7);
        mCallback6 = new ViewClickRelay(this, 3);
        mCallback7 = new ViewClickRelay(this, 8);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback2 = new ViewClickRelay(this, 1);
        mCallback11 = new ClearRelay(this, 9);
        mCallback8 = new ViewClickRelay(this, 5);
        mCallback3 = new ViewClickRelay(this, 2);
        mCallback5 = new ViewClickRelay(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-refresh bit and is in every mask tested in executeBindings (0xd,
            // 0x9, 0xc, 0x8). The branch that tests 0x8 alone attaches the listeners, so they are
            // set again only on a full invalidation.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 34, 59 and 177 select the batch detail, the index and the view model. Other ids
        // return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (34 == variableId) {
            setBatchDetail((com.telvodor.erp3.api.dto.PurchaseBatchDetail) variable);
        } else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBatchDetail(@Nullable com.telvodor.erp3.api.dto.PurchaseBatchDetail BatchDetail) {
        this.mBatchDetail = BatchDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * No branch of executeBindings tests bit 0x2, so a new index changes no view. The handlers
     * read mIndex when an event fires, so they use whatever index was set last.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Bit 0x4 recomputes the checked-count text (mask 0xd) and the add-batch visibility (mask
     * 0xc).
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so a setter running during the update
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseBatchDetail batchDetail = mBatchDetail;
        OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        java.lang.String batchDetailBatchNo = null;
        java.lang.String batchDetailExpireDate = null;
        java.lang.String batchDetailProduceDate = null;
        java.lang.String batchDetailPositionNo = null;
        boolean batchDetailSnTypeIsOne = false;
        java.lang.String batchDetailNumText = null;
        java.lang.String batchDetailCheckNumText = null;
        boolean batchNoEmpty = false;
        boolean expireDateEmpty = false;
        EditTextController boxNumController = null;
        EditTextController positionController = null;
        EditTextController stockinNumController = null;
        int changeVisibility = 0;
        int notChangeVisibility = 0;
        java.lang.String viewModelCheckedNumText = null;
        int addBatchVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {
            // Batch-detail values are read only when the detail changed or a full refresh is due
            // (bit 0x1 or 0x8). With a null detail every value stays at its default: quantities of
            // 0 shown as "0", sn type 0, change flag false, and an empty batch number and expiry
            // date.
            if ((dirtyFlags & 0x9L) != 0) {
                int batchDetailNum = 0;
                boolean batchDetailChange = false;
                int batchDetailCheckNum = 0;
                int batchDetailSnType = 0;

                if (batchDetail != null) {
                    batchDetailProduceDate = batchDetail.getProduceDate();
                    batchDetailSnType = batchDetail.getSnType();
                    batchDetailNum = batchDetail.getNum();
                    batchDetailBatchNo = batchDetail.getBatchNo();
                    batchDetailPositionNo = batchDetail.getPositionNo();
                    boxNumController = batchDetail.getBoxNumController();
                    positionController = batchDetail.getPositionController();
                    batchDetailExpireDate = batchDetail.getExpireDate();
                    stockinNumController = batchDetail.getStockinNumController();
                    batchDetailChange = batchDetail.isChange();
                    batchDetailCheckNum = batchDetail.getCheckNum();
                }
                dirtyFlags |= batchDetailChange ? 0x20L : 0x10L;

                // Sn type 1 passes true both to setHidex on the box edit and to the visibility
                // adapter of the RFID shelving view. Any other value passes false to both.
                batchDetailSnTypeIsOne = batchDetailSnType == 1;
                batchDetailNumText = java.lang.String.valueOf(batchDetailNum);
                batchNoEmpty = TextUtils.isEmpty(batchDetailBatchNo);
                expireDateEmpty = TextUtils.isEmpty(batchDetailExpireDate);
                // With the change flag true, other4 and other52 become VISIBLE and other51 becomes
                // GONE; with it false, all three are reversed.
                changeVisibility = batchDetailChange ? View.VISIBLE : View.GONE;
                boolean batchDetailNotChange = !batchDetailChange;
                batchDetailCheckNumText = java.lang.String.valueOf(batchDetailCheckNum);
                dirtyFlags |= batchNoEmpty ? 0x200L : 0x100L;
                dirtyFlags |= expireDateEmpty ? 0x2000L : 0x1000L;
                dirtyFlags |= batchDetailNotChange ? 0x800L : 0x400L;
                notChangeVisibility = batchDetailNotChange ? View.VISIBLE : View.GONE;
            }

            // formatCheckedNum runs whenever mask 0xd matched and receives the batch detail even
            // when it is null. Without a view model the text stays null.
            if (viewModel != null) {
                viewModelCheckedNumText = viewModel.formatCheckedNum(batchDetail);
            }
            // canAddBatch is read only on a view-model change or a full refresh. Without a view
            // model it counts as false, and the add-batch view becomes GONE.
            if ((dirtyFlags & 0xcL) != 0) {
                boolean viewModelCanAddBatch = false;
                if (viewModel != null) {
                    viewModelCanAddBatch = viewModel.canAddBatch();
                }
                dirtyFlags |= viewModelCanAddBatch ? 0x80L : 0x40L;
                addBatchVisibility = viewModelCanAddBatch ? View.VISIBLE : View.GONE;
            }
        }
        java.lang.String batchNoText = null;
        java.lang.String expireDateText = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // A null or empty batch number is replaced by a fixed prompt string, and an empty
            // expiry date by "0000-00-00". Non-empty values pass through unchanged. The produce
            // date gets no fallback and may be set as null.
            batchNoText = batchNoEmpty ? "\u8bf7\u70b9\u51fb\u9009\u62e9" : batchDetailBatchNo;
            expireDateText = expireDateEmpty ? "0000-00-00" : batchDetailExpireDate;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Each edit field first gets its controller from the batch detail and then its text.
            // The box edit takes the stock-in quantity controller and shows the check count; the
            // change edit takes the box-number controller and shows num. For example, check count
            // 3 and num 10 show "3" and "10".
            EditTextController.bindController(this.boxEdit, stockinNumController);
            TextViewBindingAdapter.setText(this.boxEdit, batchDetailCheckNumText);
            this.boxEdit.setHidex(batchDetailSnTypeIsOne);
            EditTextController.bindController(this.changeEdit, boxNumController);
            TextViewBindingAdapter.setText(this.changeEdit, batchDetailNumText);
            EditTextController.bindController(this.kuweiEdit, positionController);
            TextViewBindingAdapter.setText(this.kuweiEdit, batchDetailPositionNo);
            this.other4.setVisibility(changeVisibility);
            this.other51.setVisibility(notChangeVisibility);
            this.other52.setVisibility(changeVisibility);
            TextViewBindingAdapter.setText(this.other6Value, batchNoText);
            TextViewBindingAdapter.setText(this.other7Value, expireDateText);
            TextViewBindingAdapter.setText(this.other8Value, batchDetailProduceDate);
            BindingAdapters.bindVisibility(this.otherRfidShelve, batchDetailSnTypeIsOne);
        }
        // Listeners are attached only under bit 0x8, the full refresh from invalidateAll, because
        // the relay objects never change. The batch-number and date text views are each passed to
        // bindClickOnly before they get their click relays.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindClearEditView(this.kuweiEdit, mCallback11);
            this.more.setOnClickListener(mCallback1);
            BindingAdapters.bindViewClick(this.moreAddBatchView, mCallback6, null);
            BindingAdapters.bindViewClick(this.moreBatchEntryView, mCallback2, null);
            BindingAdapters.bindViewClick(this.moreDelBatchView, mCallback4, null);
            BindingAdapters.bindClickOnly(this.other6Value, true);
            BindingAdapters.bindViewClick(this.other6Value, mCallback3, null);
            BindingAdapters.bindClickOnly(this.other7Value, true);
            BindingAdapters.bindViewClick(this.other7Value, mCallback5, null);
            BindingAdapters.bindClickOnly(this.other8Value, true);
            BindingAdapters.bindViewClick(this.other8Value, mCallback8, null);
            BindingAdapters.bindViewClick(this.otherRfidShelve, mCallback7, null);
        }
        // Add-batch visibility follows the view model alone (bits 0x4 and 0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.moreAddBatchView.setVisibility(addBatchVisibility);
        }
        // The checked-count text depends on both the batch detail and the view model. It therefore
        // refreshes on a change to either one or on a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.stockinText, viewModelCheckedNumText);
        }
    }

/**
 * Dispatches the view-click relays by the id each was given in the constructor. The ids map as
 * follows: 1, the batch-entry view, opens batch entry; 2, the batch-number text, selects a batch
 * number; 3, the add view, adds a batch; 4, the delete view, removes it; 5, the produce-date text,
 * and 6, the expiry-date text, open their date pickers; 8, the RFID shelving view, opens the SN
 * code dialog. Each case reads mViewModel and mIndex at click time. A null view model drops the
 * click, and an index that was never set is passed as null.
 */
@Override
public final void onViewClick(int viewId, android.view.View callbackArg_0) {
        switch (viewId) {
            case 1: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openBatchEntry(index);
                }
                break;
            }
            case 2: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectBatchNo(index);
                }
                break;
            }
            case 3: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.addBatch(index);
                }
                break;
            }
            case 4: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.removeBatch(index);
                }
                break;
            }
            case 5: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectProduceDate(index);
                }
                break;
            }
            case 6: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectExpireDate(index);
                }
                break;
            }
            case 8: {
                com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                java.lang.Integer index = mIndex;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openSnCodeDialog(index);
                }
                break;
            }
        }
}


/**
 * Handles the ClickRelay on the more view. The code argument plays no part: the click resets the
 * batch pack for the current mIndex when a view model is set.
 */
@Override
public final void onClick(int code, android.view.View callbackArg_0) {
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        java.lang.Integer index = mIndex;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.resetBatchPack(index);
        }
}


    /**
     * Called through the ClearRelay on the position edit field. The row comes from mIndex, not
     * from the position argument, and nothing happens without a view model.
     */
    @Override
    public final void onClear(int position) {
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        java.lang.Integer index = mIndex;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearPosition(index);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
