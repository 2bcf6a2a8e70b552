/*
 * Binds one return-order goods row: a ReturnGoods item, its list index and a
 * SmartReturnOrderViewModel drive texts, visibilities, the row background, four edit-text
 * controllers and five click handlers. Three observed slots feed dirty bits: the view model's
 * state LiveData in slot 0, the state object it holds in slot 1 and the goods in slot 2, while the
 * index and view model setters add their own bits. executeBindings copies and clears the bits,
 * derives goods values, then state values, then combined flags, and writes only the view groups
 * whose masks are hit. Clicks come back through ViewClickRelay into onViewClick, which acts on the
 * view model and goods current at click time.
 */
package com.telvodor.erp3.databinding;

import android.content.res.Resources;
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

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ReturnGoods;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderState;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemSmartReturnOrderGoodsBindingImpl extends ItemSmartReturnOrderGoodsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refund_click_area, 24);
        sViewsWithIds.put(R.id.recv_click_area, 25);
        sViewsWithIds.put(R.id.show_goods_click_area, 26);
        sViewsWithIds.put(R.id.life_click_area, 27);
        sViewsWithIds.put(R.id.sn_click_area, 28);
        sViewsWithIds.put(R.id.set_sn_click_area, 29);
        sViewsWithIds.put(R.id.sn_with_img, 30);
        sViewsWithIds.put(R.id.img_return_none, 31);
        sViewsWithIds.put(R.id.img_return_exp, 32);
    }

    /**
     * Each relay holds a fixed source id from 1 to 5 that onViewClick switches on. All five are
     * built once in the constructor.
     */
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final OnViewClickListener mCallback4;
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback2;
    /**
     * The superclass has no fields for slots 10, 12 and 14, which show the position number, batch
     * number and expire date.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;

    public ItemSmartReturnOrderGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the total slot count, 0 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ItemSmartReturnOrderGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots (state LiveData, state object and goods), matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3, (ClearEditView) bindings[23], (ClearEditView) bindings[18], (ClearEditView) bindings[20], (ClearEditView) bindings[15], (ImageView) bindings[1], (LinearLayout) bindings[22], (RelativeLayout) bindings[25], (LinearLayout) bindings[24], (RelativeLayout) bindings[28], (RelativeLayout) bindings[19], (LinearLayout) bindings[17], (LinearLayout) bindings[11], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[0], (LinearLayout) bindings[9], (LinearLayout) bindings[13], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[3], (TextView) bindings[26], (TextView) bindings[2], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[27], (TextView) bindings[16], (TextView) bindings[21]);
        this.defectPositionEdit.setTag(null);
        this.goodsPositionEdit.setTag(null);
        this.defectNumEdit.setTag(null);
        this.numEdit.setTag(null);
        this.goodsImage.setTag(null);
        this.positionLayout.setTag(null);
        this.defectLayout.setTag(null);
        this.refundPositionLayout.setTag(null);
        this.batchLayout.setTag(null);
        this.refundOrderNumLayout.setTag(null);
        this.mismatchLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.showOnlyPositionLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.refundNumText.setTag(null);
        this.returnAll.setTag(null);
        this.returnNone.setTag(null);
        this.returnSn.setTag(null);
        this.searchSn.setTag(null);
        this.showGoods.setTag(null);
        this.showPosition.setTag(null);
        setRootTag(root);
        // The relays are built before invalidateAll, so they are set by the time the first full
        // bind attaches them.
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets bit 5 alone. Mask 0x20 attaches the click handlers and underlines, and
            // every other mask tested includes it.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setGoods((ReturnGoods) variable);
        } else if (177 == variableId) {
            setViewModel((SmartReturnOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(int Index) {
        // Bit 3 reaches only masks 0x3b and 0x3f, so a new index rebinds the four edit-text
        // controllers but not the goods texts.
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setGoods(@Nullable ReturnGoods Goods) {
            // Registering before storing moves slot 2 to the new goods, so notifications from the
            // previous item no longer reach this row. Bit 2 then reruns every goods-derived view.
            updateRegistration(2, Goods);
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SmartReturnOrderViewModel ViewModel) {
        // The view model itself isn't observed. Its state LiveData is registered into slot 0
        // during executeBindings, so bit 4 forces that lookup.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData value changes arrive at slot 0 and set bit 0, and the held state's
        // notifications arrive at slot 1 and set bit 1. Goods notifications set bit 2, the same
        // bit setGoods uses.
        switch (localFieldId) {
            case 0:
                return onChangeStateLiveData((MutableLiveData<SmartReturnOrderState>) object, fieldId);
            case 1:
                return onChangeViewModelState((SmartReturnOrderState) object, fieldId);
            case 2:
                return onChangeGoods((ReturnGoods) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateLiveData(MutableLiveData<SmartReturnOrderState> StateLiveData, int fieldId) {
        // Here and in the two handlers below, only whole-object notifications count. Other field
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(SmartReturnOrderState ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoods(ReturnGoods Goods, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so setters called mid-pass set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one set of inputs even if
        // a setter runs meanwhile.
        int index = mIndex;
        ReturnGoods goods = mGoods;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        long goodsDirty;
        boolean refundOrderNumVisible;
        boolean hasWaitStockin;
        String showGoodsText;
        boolean allInput;
        int refundNum;
        String imgUrl;
        String batchNo;
        int refundOrderGoodsNum;
        int actualWaitStockinNum;
        String positionNo;
        String expireDate;
        int inputNum;
        String refundNumStr;
        String refundOrderGoodsNumStr;
        String waitStockinNumStr;
        boolean hasSnType;
        String showPositionText;
        boolean isSerial;

        // 0x24 (goods or rebind-all) is a subset of 0x37, so goods values are derived only when
        // goods or a full rebind is pending. Otherwise every goods local falls to an empty
        // default.
        if ((dirtyFlags & 0x37L) != 0 && (goodsDirty = dirtyFlags & 0x24L) != 0) {
            int inputDefectNum;
            int snType;
            if (goods != null) {
                imgUrl = goods.getImgUrl();
                snType = goods.getSnType();
                refundNum = goods.getRefundNum();
                batchNo = goods.getBatchNo();
                refundOrderGoodsNum = goods.getRefundOrderGoodsNum();
                actualWaitStockinNum = goods.getActualWaitStockinNum();
                positionNo = goods.getPositionNo();
                expireDate = goods.getExpireDate();
                inputNum = goods.getInputNum();
                inputDefectNum = goods.getInputDefectNum();
            } else {
                snType = 0;
                imgUrl = null;
                refundNum = 0;
                batchNo = null;
                refundOrderGoodsNum = 0;
                actualWaitStockinNum = 0;
                positionNo = null;
                expireDate = null;
                inputNum = 0;
                inputDefectNum = 0;
            }
            // snType 1 marks serial goods. Any positive snType shows the two SN buttons, whose
            // labels switch on isSerial.
            isSerial = snType == 1;
            hasSnType = snType > 0;
            refundNumStr = String.valueOf(refundNum);
            refundOrderNumVisible = refundOrderGoodsNum > 0;
            refundOrderGoodsNumStr = String.valueOf(refundOrderGoodsNum);
            waitStockinNumStr = String.valueOf(actualWaitStockinNum);
            // hasWaitStockin sets bit 0x200, which later gates the mismatch row.
            hasWaitStockin = actualWaitStockinNum > 0;
            int totalInputNum = inputNum + inputDefectNum;
            if (goodsDirty != 0) {
                if (isSerial) {
                    dirtyFlags |= 0x800L | 0x2000L;
                } else {
                    dirtyFlags |= 0x400L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (hasWaitStockin) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            Resources resources = showGoods.getResources();
            showGoodsText = isSerial ? resources.getString(2131822026) : resources.getString(2131822027);
            if (isSerial) {
                showPositionText = showPosition.getResources().getString(2131822026);
            } else {
                showPositionText = showPosition.getResources().getString(2131822027);
            }
            // Example: refundNum 5 with inputNum 3 and inputDefectNum 2 gives a total of 5, so
            // allInput is true and bit 0x80 is set. inputNum 4 with no defects would give false
            // and 0x40.
            allInput = refundNum == totalInputNum;
            if ((dirtyFlags & 0x24L) != 0) {
                if (allInput) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            allInput = false;
            hasSnType = false;
            showPositionText = null;
            imgUrl = null;
            refundOrderGoodsNum = 0;
            actualWaitStockinNum = 0;
            showGoodsText = null;
            refundNum = 0;
            refundOrderNumVisible = false;
            hasWaitStockin = false;
            batchNo = null;
            positionNo = null;
            expireDate = null;
            inputNum = 0;
            isSerial = false;
            refundNumStr = null;
            refundOrderGoodsNumStr = null;
            waitStockinNumStr = null;
        }

        EditTextController goodsPositionController;
        EditTextController defectGoodsPositionController;
        EditTextController numController;
        EditTextController defectNumController;
        boolean useShowOnlyPosition;
        boolean openPrint;
        boolean showExpire;
        boolean showBatch;
        boolean showRefundPosition;
        boolean showDefect;
        String goodsName;
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveData stateLiveData;
            if (viewModel != null) {
                stateLiveData = viewModel.getState();
            } else {
                stateLiveData = null;
            }
            // Observing the LiveData lets a new state value set bit 0 and rerun this block, and
            // the value it holds is then observed in slot 1. A null view model passes null to both
            // registrations.
            updateLiveDataRegistration(0, stateLiveData);
            SmartReturnOrderState state;
            if (stateLiveData != null) {
                state = (SmartReturnOrderState) stateLiveData.getValue();
            } else {
                state = null;
            }
            updateRegistration(1, state);
            // 0x3b leaves out the goods bit because the controllers depend on state and index, not
            // on the goods item.
            if ((dirtyFlags & 0x3bL) != 0) {
                List<EditTextController> goodsPositionControllers;
                List<EditTextController> defectGoodsPositionControllers;
                List<EditTextController> defectNumControllers;
                List<EditTextController> numControllerList;
                // A null state leaves all four lists null, so every controller below is null.
                if (state != null) {
                    goodsPositionControllers = state.getGoodsPositionControllers();
                    defectGoodsPositionControllers = state.getDefectGoodsPositionControllers();
                    numControllerList = state.getNumControllerList();
                    defectNumControllers = state.getDefectNumControllers();
                } else {
                    defectGoodsPositionControllers = null;
                    goodsPositionControllers = null;
                    defectNumControllers = null;
                    numControllerList = null;
                }
                // index must be a valid position in each non-null list, or get throws
                // IndexOutOfBoundsException. A null list yields a null controller.
                goodsPositionController = goodsPositionControllers != null ? goodsPositionControllers.get(index) : null;
                defectGoodsPositionController = defectGoodsPositionControllers != null ? defectGoodsPositionControllers.get(index) : null;
                numController = numControllerList != null ? numControllerList.get(index) : null;
                defectNumController = defectNumControllers != null ? defectNumControllers.get(index) : null;
            } else {
                defectNumController = null;
                defectGoodsPositionController = null;
                goodsPositionController = null;
                numController = null;
            }
            // The goods name needs both state and goods, hence mask 0x37 and the null-state check.
            // A null goods is passed through unchanged.
            if ((dirtyFlags & 0x37L) != 0 && state != null) {
                goodsName = state.getGoodsName(goods);
            } else {
                goodsName = null;
            }
            // 0x33 covers the two state bits, the view model and rebind-all. The six display
            // switches come from the state and default to false when it is null.
            long stateDirty = dirtyFlags & 0x33L;
            if (stateDirty != 0) {
                if (state != null) {
                    useShowOnlyPosition = state.isUseShowOnlyPosition();
                    openPrint = state.isOpenPrint();
                    showExpire = state.isShowExpire();
                    showBatch = state.isShowBatch();
                    showRefundPosition = state.isShowRefundPosition();
                    showDefect = state.isShowDefect();
                } else {
                    showDefect = false;
                    useShowOnlyPosition = false;
                    openPrint = false;
                    showExpire = false;
                    showBatch = false;
                    showRefundPosition = false;
                }
                if (stateDirty != 0) {
                    if (useShowOnlyPosition) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= showDefect ? 0x80000L : 0x40000L;
                }
            } else {
                showDefect = false;
                useShowOnlyPosition = false;
                openPrint = false;
                showExpire = false;
                showBatch = false;
                showRefundPosition = false;
            }
        } else {
            defectNumController = null;
            defectGoodsPositionController = null;
            showDefect = false;
            goodsName = null;
            goodsPositionController = null;
            useShowOnlyPosition = false;
            numController = null;
            openPrint = false;
            showExpire = false;
            showBatch = false;
            showRefundPosition = false;
        }

        // Mismatch shows only when goods are waiting for stock-in and that count differs from the
        // refund order quantity. For example, wait 3 against order 5 shows it, while wait 0 never
        // does.
        boolean mismatchVisible = (dirtyFlags & 0x200L) != 0 && actualWaitStockinNum != refundOrderGoodsNum;
        // allInputDone also needs a nonzero refundNum, so a row with nothing to refund and nothing
        // entered is not treated as complete.
        boolean allInputDone = (dirtyFlags & 0x80L) != 0 && refundNum != 0;
        // The split position row shows only when both defects and refund positions are shown.
        boolean positionVisible = ((dirtyFlags & 0x33L) != 0 && showDefect) ? showRefundPosition : false;
        // The show-only-position row needs useShowOnlyPosition (bit 0x200000) and no
        // refund-position row. The check below also clears it when no state bit is pending.
        boolean showOnlyPositionVisible = (dirtyFlags & 0x200000L) != 0 ? !showRefundPosition : false;
        long goodsFlagsDirty = dirtyFlags & 0x24L;
        if (goodsFlagsDirty != 0) {
            if (!allInput) {
                allInputDone = false;
            }
            if (!hasWaitStockin) {
                mismatchVisible = false;
            }
            if (goodsFlagsDirty != 0) {
                // Bit 0x4000 marks a row that isn't complete and selects one of two backgrounds
                // below, while 0x8000 marks a complete row.
                if (allInputDone) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            mismatchVisible = false;
            allInputDone = false;
        }
        if ((dirtyFlags & 0x33L) == 0 || !useShowOnlyPosition) {
            showOnlyPositionVisible = false;
        }
        long backgroundPendingDirty = dirtyFlags & 0x4000L;
        Drawable rowBackground;
        if (backgroundPendingDirty != 0) {
            // Example: refundNum 4 with inputNum 6 counts as over-input and gets the first
            // drawable, while inputNum 2 gets the second. Only inputNum is compared here, not the
            // defect count.
            boolean overInput = inputNum > refundNum;
            if (backgroundPendingDirty != 0) {
                dirtyFlags |= overInput ? 0x20000L : 0x10000L;
            }
            rowBackground = AppCompatResources.getDrawable(rowLayout.getContext(), overInput ? 2131230988 : 2131230989);
        } else {
            rowBackground = null;
        }
        long goodsBindingDirty = dirtyFlags & 0x24L;
        if (goodsBindingDirty != 0) {
            // fully received rows get their own background
            if (allInputDone) {
                rowBackground = AppCompatResources.getDrawable(rowLayout.getContext(), 2131230987);
            }
        } else {
            // When goods aren't dirty the background stays null, and it is applied only in the
            // goods block below.
            rowBackground = null;
        }

        if ((dirtyFlags & 0x3bL) != 0) {
            // Controllers are rebound on state or index changes, and each may be null when the
            // state or its list is absent.
            EditTextController.bindController(this.defectPositionEdit, defectGoodsPositionController);
            EditTextController.bindController(this.goodsPositionEdit, goodsPositionController);
            EditTextController.bindController(this.defectNumEdit, defectNumController);
            EditTextController.bindController(this.numEdit, numController);
        }
        if (goodsBindingDirty != 0) {
            this.defectNumEdit.setHidex(isSerial);
            this.numEdit.setHidex(isSerial);
            BindingAdapters.bindImageUrl(this.goodsImage, imgUrl, true);
            BindingAdapters.bindVisibility(this.refundOrderNumLayout, refundOrderNumVisible);
            BindingAdapters.bindVisibility(this.mismatchLayout, mismatchVisible);
            ViewBindingAdapter.setBackground(this.rowLayout, rowBackground);
            TextViewBindingAdapter.setText(this.mboundView10, positionNo);
            TextViewBindingAdapter.setText(this.mboundView12, batchNo);
            TextViewBindingAdapter.setText(this.mboundView14, expireDate);
            // returnSn shows the refund order quantity and searchSn the waiting stock-in quantity,
            // both as plain decimal strings.
            TextViewBindingAdapter.setText(this.refundNumText, refundNumStr);
            TextViewBindingAdapter.setText(this.returnSn, refundOrderGoodsNumStr);
            TextViewBindingAdapter.setText(this.searchSn, waitStockinNumStr);
            TextViewBindingAdapter.setText(this.showGoods, showGoodsText);
            BindingAdapters.bindVisibility(this.showGoods, hasSnType);
            TextViewBindingAdapter.setText(this.showPosition, showPositionText);
            BindingAdapters.bindVisibility(this.showPosition, hasSnType);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Each layout here follows one state switch, except positionLayout and
            // showOnlyPositionLayout, which use the combined flags computed above.
            BindingAdapters.bindVisibility(this.positionLayout, positionVisible);
            BindingAdapters.bindVisibility(this.defectLayout, showDefect);
            BindingAdapters.bindVisibility(this.refundPositionLayout, showRefundPosition);
            BindingAdapters.bindVisibility(this.batchLayout, showBatch);
            BindingAdapters.bindVisibility(this.showOnlyPositionLayout, showOnlyPositionVisible);
            BindingAdapters.bindVisibility(this.expireLayout, showExpire);
            BindingAdapters.bindVisibility(this.returnNone, openPrint);
        }
        // Click relays and underlines don't depend on data, so they are attached only on a full
        // rebind. The relays read the current view model and goods when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.batchLayout, mCallback2, null);
            BindingAdapters.bindViewClick(this.expireLayout, mCallback3, null);
            BindingAdapters.bindUnderline(this.mboundView12, true);
            BindingAdapters.bindUnderline(this.mboundView14, true);
            BindingAdapters.bindViewClick(this.returnNone, mCallback1, null);
            BindingAdapters.bindViewClick(this.showGoods, mCallback4, null);
            BindingAdapters.bindViewClick(this.showPosition, mCallback5, null);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.returnAll, goodsName);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                ReturnGoods goods = mGoods;
                if (viewModel != null) {
                    viewModel.printGoodsBarcode(goods);
                }
                break;
            }
            case 2: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                ReturnGoods goods = mGoods;
                if (viewModel != null) {
                    viewModel.loadBatchList(goods);
                }
                break;
            }
            case 3: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                ReturnGoods goods = mGoods;
                if (viewModel != null) {
                    viewModel.loadBatchList(goods);
                }
                break;
            }
            case 4: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                ReturnGoods goods = mGoods;
                if (viewModel != null) {
                    viewModel.showSnDialog(goods, false);
                }
                break;
            }
            case 5: {
                SmartReturnOrderViewModel viewModel = mViewModel;
                ReturnGoods goods = mGoods;
                if (viewModel != null) {
                    viewModel.showSnDialog(goods, true);
                }
                break;
            }
        }
    }
    // bit 0: state live data, bit 1: state, bit 2: goods, bit 3: index, bit 4: viewModel, bit 5: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
