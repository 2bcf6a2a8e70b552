/*
 * Binds one already-inventoried goods row by copying a goods record, a row index and a view
 * model's state LiveData into eleven mapped views. Setters and observer callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock and recomputes only the texts and visibilities whose mask matches. The goods, the state
 * LiveData and the state object are watched through local observer slots 2, 1 and 0, so changes
 * inside them also mark bits. The row index picks an entry from the state's new-number list.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail.PdGoods;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.page_stock_detail_already_inventory.StockDetailAlreadyInventoryViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemStockDetailAlreadyInventoryBindingImpl extends ItemStockDetailAlreadyInventoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    /**
     * Bits: 1 state object, 2 state LiveData, 4 goods, 8 index, 16 view model, 32 goods field 9,
     * 64 full refresh; executeBindings adds 128 to 16384 to its local copy to record branch
     * choices.
     */
    private long mDirtyFlags;

    public ItemStockDetailAlreadyInventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an array of 11 views indexed by binding order; there are no
        // includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemStockDetailAlreadyInventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields (state, state LiveData, goods); array slot
        // 8 is the goods-label text view held by the superclass.
        super(bindingComponent, root, 3, (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.tvGoodsLabel.setTag((Object) null);
        setRootTag(root);
        // Replaces the all-ones flags with the full-refresh bit 64 and schedules the first bind,
        // so every masked block runs once.
        invalidateAll();
    }

    /**
     * Id 0 (all properties) marks bit 4 like setGoods; id 9 marks only bit 32, which among the
     * masks below appears only in 119 and 100, so it refreshes just the batch-number text; other
     * ids are ignored.
     */
    private boolean onChangeGoods(PdGoods goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 9) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * A newly emitted state sets bit 2, which reruns every state-dependent block (masks 95, 87,
     * 83, 91).
     */
    private boolean onChangeStateLiveData(MutableLiveData<StockDetailAlreadyInventoryState> stockDetailAlreadyInventoryStateMutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * A property change inside the current state object sets bit 1, which reaches the same
     * state-dependent blocks as bit 2.
     */
    private boolean onChangeState(StockDetailAlreadyInventoryState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock so changes arriving mid-bind set fresh bits
     * for the next pass, recomputes each value only when its mask meets the snapshot, then writes
     * views under matching masks.
     */
    @Override
    protected void executeBindings() {

        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean isShowGoodsTag;
        boolean isShowInventoryNum;
        String newNum;
        int i;
        int i1;
        String infoText;
        String defectText;
        String string;
        String batchNo;
        String position_no;
        String expire_date;
        String img_url;
        String position = null;
        PdGoods goods = this.mGoods;
        int position1 = this.mPosition;
        RouteFragment.RouteViewModel viewModel = this.mViewModel;

        // Mask 119 covers every goods-driven value; 100 is goods, goods field 9 or full refresh.
        if ((l & 119) != 0) {
            if ((l & 100) != 0 && goods != null) {
                batchNo = goods.getBatchNo();
            } else {
                batchNo = null;
            }

            // Mask 68 (goods or full refresh) yields the image, position, expiry and label texts;
            // null goods pass null into the label format.
            if ((l & 68) != 0) {
                String goods_label;
                if (goods != null) {
                    position_no = goods.getPositionNo();
                    expire_date = goods.getExpireDate();
                    img_url = goods.getImgUrl();
                    goods_label = goods.getGoodsLabelNames();
                } else {
                    goods_label = null;
                    position_no = null;
                    expire_date = null;
                    img_url = null;
                }
                string = String.format(tvGoodsLabel.getResources().getString(R.string.format_goods_label), goods_label);
            } else {
                position_no = null;
                string = null;
                expire_date = null;
                img_url = null;
            }

            // Defect text also depends on state (87 includes bits 1, 2 and 16) because it is
            // concatenated into infoText below; null goods count as not defective.
            if ((l & 87) != 0) {
                boolean isDefect;
                if (goods != null) {
                    isDefect = goods.isDefect();
                } else {
                    isDefect = false;
                }

                if ((l & 87) != 0) {
                    if (isDefect) {
                        l = l | 256;
                    } else {
                        l = l | 128;
                    }
                }

                if (isDefect) {
                    defectText = mboundView2.getResources().getString(R.string.label_normal_defect);
                } else {
                    defectText = mboundView2.getResources().getString(R.string.label_not_defect);
                }
            } else {
                defectText = null;
            }
        } else {
            batchNo = null;
            position_no = null;
            defectText = null;
            expire_date = null;
            string = null;
            img_url = null;
        }

        // Mask 95 covers anything that reads the view model state; the LiveData and its current
        // value are re-registered on each pass so observers follow a replaced view model or a
        // newly emitted state.
        if ((l & 95) != 0) {
            LiveData result = null;
            if (viewModel != null) {
                result = viewModel.getState();
            }
            updateLiveDataRegistration(1, result);
            StockDetailAlreadyInventoryState state = null;
            if (result != null) {
                state = (StockDetailAlreadyInventoryState) result.getValue();
            }
            updateRegistration(0, state);

            // With no state, goodsMask 0 and isShowInventoryNum false are used, so the count
            // column falls back to the goods stock number.
            if ((l & 87) != 0) {
                int goodsMask;
                if (state != null) {
                    goodsMask = state.getGoodsMask();
                    isShowInventoryNum = state.isShowInventoryNum();
                } else {
                    goodsMask = 0;
                    isShowInventoryNum = false;
                }
                if ((l & 87) != 0) {
                    if (isShowInventoryNum) {
                        l = l | 4096;
                    } else {
                        l = l | 2048;
                    }
                }
                // Example: a defective goods yields the normal-defect label followed by whatever
                // GoodsInfoUtils builds from goodsMask and the goods.
                infoText = defectText + GoodsInfoUtils.getInfo(goodsMask, goods);
            } else {
                infoText = null;
                isShowInventoryNum = false;
            }

            // Mask 83 (state, LiveData, view model, full refresh) drives only visibility, so a
            // goods change alone skips it.
            if ((l & 83) != 0) {
                boolean isShowExpireDate;
                boolean isShowBatch;
                if (state != null) {
                    isShowExpireDate = state.isShowExpireDate();
                    isShowGoodsTag = state.isShowGoodsTag();
                    isShowBatch = state.isShowBatch();
                } else {
                    isShowExpireDate = false;
                    isShowGoodsTag = false;
                    isShowBatch = false;
                }

                if ((l & 83) != 0) {
                    if (isShowExpireDate) {
                        l = l | 16384;
                    } else {
                        l = l | 8192;
                    }
                }

                if ((l & 83) != 0) {
                    if (isShowBatch) {
                        l = l | 1024;
                    } else {
                        l = l | 512;
                    }
                }

                // Hidden sections use GONE, so they take no space in the row.
                if (isShowExpireDate) {
                    i = View.VISIBLE;
                } else {
                    i = View.GONE;
                }

                if (isShowBatch) {
                    i1 = View.VISIBLE;
                } else {
                    i1 = View.GONE;
                }
            } else {
                i = 0;
                isShowGoodsTag = false;
                i1 = 0;
            }

            // Mask 91 adds index bit 8; the index is a position into getNewNumList, so it must lie
            // within that list's size when a list is present.
            if ((l & 91) != 0) {
                List<Integer> newNumList = null;
                if (state != null) {
                    newNumList = state.getNewNumList();
                }
                newNum = "" + String.valueOf(newNumList != null ? newNumList.get(position1) : null);
            } else {
                newNum = null;
            }

        } else {
            newNum = null;
            infoText = null;
            i1 = 0;
            i = 0;
            isShowGoodsTag = false;
            isShowInventoryNum = false;
        }

        // Stock text is built only on the branch that recorded bit 2048 (inventory number hidden);
        // e.g. stock 12 gives "12", and null goods give "0".
        String stockNum = null;
        if ((l & 2048) != 0) {
            stockNum = "" + (goods != null ? goods.getStockNum() : 0);
        }

        // When the inventory number is shown, the stock column shows "-" instead of the stock
        // count.
        if ((l & 87) != 0) {
            if (isShowInventoryNum) {
                position = "-";
            } else {
                position = stockNum;
            }
        }

        // Each view is written only under the mask of the values it reads, so a change of index
        // alone (bit 8) touches just the new-number text.
        if ((l & 68) != 0) {
            BindingAdapters.bindImageUrl(mboundView1, img_url, false);
            TextViewBindingAdapter.setText(mboundView3, position_no);
            TextViewBindingAdapter.setText(mboundView5, expire_date);
            TextViewBindingAdapter.setText(tvGoodsLabel, string);
        }

        if ((91 & l) != 0) {
            TextViewBindingAdapter.setText(mboundView10, newNum);
        }

        if ((87 & l) != 0) {
            TextViewBindingAdapter.setText(mboundView2, infoText);
            TextViewBindingAdapter.setText(mboundView9, position);
        }

        if ((l & 83) != 0) {
            mboundView4.setVisibility(i);
            mboundView6.setVisibility(i1);
            BindingAdapters.bindVisibility(tvGoodsLabel, isShowGoodsTag);
        }

        if ((l & 100) != 0) {
            TextViewBindingAdapter.setText(mboundView7, batchNo);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 64 after invalidateAll, means executeBindings still has work to
        // do.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 alone is in every view mask, so it forces a complete
            // refresh.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by local slot, matching the updateRegistration calls: 0 state
        // object, 1 state LiveData, 2 goods; true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeState((StockDetailAlreadyInventoryState) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeGoods((PdGoods) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Stores the row index and marks bit 8; requestRebind defers the work to executeBindings.
     */
    public void setIndex(int Index) {
        this.mPosition = Index;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id so the caller can tell it was not applied; for
        // id 59 the value is cast and unboxed, so a null index fails.
        if (34 == variableId) {
            setGoods((PdGoods) variable);
        } else if (59 == variableId) {
            setIndex (((Integer) variable).intValue());
        } else if (177 == variableId) {
            setViewModel((StockDetailAlreadyInventoryViewModel) variable);
        } else return false;
        return true;
    }

    public void setGoods(@Nullable PdGoods goods) {
        // Moves observer slot 2 to the new goods so its property changes reach onChangeGoods, then
        // stores it and marks bit 4.
        updateRegistration(2, goods);
        mGoods = goods;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * The view model itself is not observed; only its state LiveData, fetched in executeBindings,
     * gets a registration.
     */
    public void setViewModel(@Nullable StockDetailAlreadyInventoryViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

}
