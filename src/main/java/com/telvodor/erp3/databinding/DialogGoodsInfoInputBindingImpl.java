/*
 * Binds a goods info input dialog to a GoodsInfoInputViewModel whose state LiveData holds a
 * GoodsInfoInputState, which in turn holds a StockPositionInfoDetail. executeBindings fills the
 * views from two sources. From the state it takes number texts, edit controllers and show flags.
 * From the goods detail it takes name, stock, ratio, expiry and batch. Two text watchers push user
 * edits of the number fields back into the state. The state, its LiveData, the goods detail and
 * the view model each raise their own bits in mDirtyFlags, and per-view masks let a change refresh
 * only the views it affects. Relay source ids select actions: 1 scan, 2 back, 3 unit ratio, 4
 * clear, 5 confirm.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

public class DialogGoodsInfoInputBindingImpl extends DialogGoodsInfoInputBinding implements ViewClickRelay.ViewClickHandler, StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way listener for the unit number field: on each text change it reads the field and
     * stores the text with setUnitNum on the current state. It silently does nothing if the view
     * model, LiveData or value is null.
     */
    private InverseBindingListener unitNumEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(unitNumEdit);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData state = viewModel.getState();
                if (state != null) {
                    GoodsInfoInputState value = (GoodsInfoInputState) state.getValue();
                    if (value != null) {
                        value.setUnitNum(text);
                    }
                }
            }

        }
    };
    /**
     * Same pattern for the goods number field, storing the text through setGoodsNumString.
     */
    private InverseBindingListener goodsNumEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(goodsNumEdit);
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData state = viewModel.getState();
                if (state != null) {
                    GoodsInfoInputState value = (GoodsInfoInputState) state.getValue();
                    if (value != null) {
                        value.setGoodsNumString(text);
                    }
                }
            }

        }
    };
    /**
     * Bits: 1 state object, 2 state LiveData, 4 goods detail as a whole, 8 view model replaced, 16
     * goods detail field id 9, 32 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final Scaffold scaffold;
    @Nullable
    private final OnViewClickListener backClickListener;
    @Nullable
    private final OnViewClickListener confirmClickListener;
    @Nullable
    private final RouteUtils.ScanListener scanListener;
    @Nullable
    private final OnViewClickListener clearClickListener;
    @Nullable
    private final OnViewClickListener unitRatioClickListener;

    public DialogGoodsInfoInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: tagged views at 0–14 and five layouts at 15–19 found by id through
        // sViewsWithIds. The cast positions in the private constructor depend on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DialogGoodsInfoInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observer slots 0 (state), 1 (its LiveData) and 2 (goods
        // detail), matching onFieldChange.
        super(bindingComponent, root, 3, (AutoLogButton) bindings[12], (AutoLogButton) bindings[14], (CheckBox) bindings[7], (ClearEditView) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[17], (LinearLayout) bindings[16], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[15], (LinearLayout) bindings[19], (LinearLayout) bindings[18], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (ClearEditView) bindings[13], (TextView) bindings[11]);
        this.clearButton.setTag(null);
        this.confirmButton.setTag(null);
        this.unitRatioCheck.setTag(null);
        this.unitNumEdit.setTag(null);
        this.backButton.setTag(null);
        this.batchLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.unitRatioLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.unitRatioText.setTag(null);
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsNumEdit.setTag(null);
        this.stockNumText.setTag(null);
        this.setRootTag(root);
        this.backClickListener = new ViewClickRelay(this, 2);
        this.confirmClickListener = new ViewClickRelay(this, 5);
        this.scanListener = new StringRelay(this, 1);
        this.clearClickListener = new ViewClickRelay(this, 4);
        this.unitRatioClickListener = new ViewClickRelay(this, 3);
        // Sets bit 32 and schedules the first pass, so click listeners and text watchers are
        // attached before any view model exists.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset under the lock, so notifications arriving during binding mark a
            // further pass.
            this.mDirtyFlags = 0L;
        }
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        String unitNum = null;
        EditTextController goodsNumTextController = null;
        String goodsNumString = null;
        EditTextController unitNumTextController = null;
        String unitRatioString = null;
        String goodsName = null;
        String expireDate = null;
        String batchNo = null;
        String stockNumString = null;
        int unitRatioVisibility = 0;
        int batchVisibility = 0;
        int expireVisibility = 0;
        // Mask 63 covers every source bit, so observer registrations are refreshed on any change,
        // including a bit-16 change from the goods detail.
        if ((dirtyFlags & 63L) != 0L) {
            LiveData state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }

            this.updateLiveDataRegistration(1, state);
            GoodsInfoInputState value = null;
            if (state != null) {
                value = (GoodsInfoInputState) state.getValue();
            }

            this.updateRegistration(0, value);
            // 43 = 1 + 2 + 8 + 32, which leaves out the goods-detail bits 4 and 16. A goods-detail
            // change alone therefore leaves the edit fields and layout visibility untouched.
            long stateDirty = dirtyFlags & 43L;
            if (stateDirty != 0L) {
                boolean useUnitRatio = false;
                boolean showBatch = false;
                boolean showExpire = false;
                if (value != null) {
                    useUnitRatio = value.isUseUnitRatio();
                    showBatch = value.isShowBatch();
                    goodsNumString = value.getGoodsNumString();
                    unitNumTextController = value.getUnitNumTextController();
                    unitNum = value.getUnitNum();
                    goodsNumTextController = value.getGoodsNumTextController();
                    showExpire = value.isShowExpire();
                }

                // Bits above 63 only record which branch was taken
                if (stateDirty != 0L) {
                    if (useUnitRatio) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                if ((dirtyFlags & 43L) != 0L) {
                    if (showBatch) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                if ((dirtyFlags & 43L) != 0L) {
                    if (showExpire) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE; for example, showBatch false yields 8
                // and the batch layout is hidden.
                unitRatioVisibility = useUnitRatio ? 0 : 8;
                batchVisibility = showBatch ? 0 : 8;
                expireVisibility = showExpire ? 0 : 8;
            }

            // The detail is taken from whatever state value is current and re-registered in slot
            // 2, so replacing it inside the state moves the observer to the new object.
            StockPositionInfoDetail goodsInfo;
            if (value != null) {
                goodsInfo = value.getGoodsInfo();
            } else {
                goodsInfo = null;
            }

            this.updateRegistration(2, goodsInfo);
            // 47 adds bit 4 to mask 43, so a whole-object change in the goods detail refreshes
            // these four texts but a bit-16 change does not.
            if ((dirtyFlags & 47L) != 0L) {
                double unitRatio = 0.0;
                int stockNum = 0;
                if (goodsInfo != null) {
                    expireDate = goodsInfo.getExpireDate();
                    unitRatio = goodsInfo.getUnitRatio();
                    stockNum = goodsInfo.getStockNum();
                    goodsName = goodsInfo.getGoodsName();
                }

                // Converted even when goodsInfo is null, giving "0.0" and "0"; a ratio of 12 is
                // shown as "12.0".
                unitRatioString = String.valueOf(unitRatio);
                stockNumString = String.valueOf(stockNum);
            }

            // batchNo falls under mask 63 only, the one place bit 16 reaches a view. Example:
            // fieldId 9 gives flags 16, and 16 & 47 = 0 while 16 & 63 = 16, so only the batch
            // number text changes.
            if (goodsInfo != null) {
                batchNo = goodsInfo.getBatchNo();
            }
        }

        // Listeners are only attached on a full rebind
        if ((dirtyFlags & 32L) != 0L) {
            BindingAdapters.bindViewClick(this.clearButton, this.clearClickListener, null);
            BindingAdapters.bindViewClick(this.confirmButton, this.confirmClickListener, null);
            BindingAdapters.bindViewClick(this.unitRatioCheck, this.unitRatioClickListener, null);
            TextViewBindingAdapter.setTextWatcher(this.unitNumEdit, null, null, null, this.unitNumEditandroidTextAttrChanged);
            BindingAdapters.bindViewClick(this.backButton, this.backClickListener, null);
            Scaffold.scaffoldSetting(this.scaffold, null, null, null, null, null, null, null, null, null, this.scanListener);
            TextViewBindingAdapter.setTextWatcher(this.goodsNumEdit, null, null, null, this.goodsNumEditandroidTextAttrChanged);
        }

        // These views take only state-derived values, so they refresh under mask 43.
        if ((dirtyFlags & 43L) != 0L) {
            EditTextController.bindController(this.unitNumEdit, unitNumTextController);
            TextViewBindingAdapter.setText(this.unitNumEdit, unitNum);
            this.batchLayout.setVisibility(batchVisibility);
            this.expireLayout.setVisibility(expireVisibility);
            this.unitRatioLayout.setVisibility(unitRatioVisibility);
            EditTextController.bindController(this.goodsNumEdit, goodsNumTextController);
            TextViewBindingAdapter.setText(this.goodsNumEdit, goodsNumString);
        }

        if ((dirtyFlags & 47L) != 0L) {
            TextViewBindingAdapter.setText(this.unitRatioText, unitRatioString);
            TextViewBindingAdapter.setText(this.expireDateText, expireDate);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            TextViewBindingAdapter.setText(this.stockNumText, stockNumString);
        }

        if ((dirtyFlags & 63L) != 0L) {
            TextViewBindingAdapter.setText(this.batchNoText, batchNo);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 32, which every mask in executeBindings includes.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final void onRouteChanged(int sourceId, String barcode) {
        GoodsInfoInputViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(barcode);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onStateChanged((GoodsInfoInputState) object, fieldId);
            case 1:
                return this.onLiveDataChanged((MutableLiveData) object, fieldId);
            case 2:
                return this.onGoodsInfoChanged((StockPositionInfoDetail) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLiveDataChanged(MutableLiveData<GoodsInfoInputState> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onStateChanged(GoodsInfoInputState state, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onGoodsInfoChanged(StockPositionInfoDetail goodsInfo, int fieldId) {
        // Two field ids matter: 0 sets bit 4 for a whole-object change, and 9 sets bit 16, which
        // only refreshes batchNoText. Any other id returns false.
        if (fieldId != 0) {
            if (fieldId != 9) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            }
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        if (sourceId != 2) {
            GoodsInfoInputViewModel viewModel;
            if (sourceId != 3) {
                if (sourceId != 4) {
                    if (sourceId == 5) {
                        viewModel = this.mViewModel;
                        if (viewModel != null) {
                            viewModel.onClickConfirm();
                        }
                    }
                } else {
                    viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.onClickClear();
                    }
                }
            } else {
                RouteFragment.RouteViewModel routeViewModel = this.mViewModel;
                if (routeViewModel != null) {
                    LiveData state = routeViewModel.getState();
                    if (state != null) {
                        GoodsInfoInputState value = (GoodsInfoInputState) state.getValue();
                        if (value != null) {
                            // The unit-ratio layout follows the new value on the next pass that
                            // reads isUseUnitRatio; this handler requests no rebind itself.
                            value.setUseUnitRatio(!value.isUseUnitRatio());
                        }
                    }
                }
            }
        } else {
            RouteUtils.pop();
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 177 is accepted, via setViewModel; others return false.
        if (177 == variableId) {
            this.setViewModel((GoodsInfoInputViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable GoodsInfoInputViewModel viewModel) {
        // Assigned before bit 8 is set so the pass sees the new model; bit 8 lies in every mask,
        // so all values and registrations refresh.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(177);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        // Five layouts found by view id, placed in slots 15–19 of the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297122, 15);
        sViewsWithIds.put(2131297091, 16);
        sViewsWithIds.put(2131297050, 17);
        sViewsWithIds.put(2131297331, 18);
        sViewsWithIds.put(2131297146, 19);
    }
}
