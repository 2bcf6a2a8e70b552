/*
 * Binds one row of the lack-goods wave list. A TradeMessage supplies the texts, and the view
 * model's state LiveData supplies a list of OrderShow flags that decide which rows are visible.
 * The setters and the LiveData observer only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, recomputes only the groups whose bits are
 * set, and writes the results into the views. Texts depend on the trade-message and invalidate-all
 * bits; visibility depends on the state, view-model and invalidate-all bits.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.TradeMessage;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.LackGoodsReorganizationWaveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.bean.OrderShow;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

public class ItemLackGoodsReorganizationWaveBindingImpl extends ItemLackGoodsReorganizationWaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found only by id, so mapBindings locates
        // every view in this layout through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each view field is taken from a fixed slot of the bindings array in the constructor. The
     * text views are filled from the trade message. The LinearLayout rows, and the two
     * label-and-value pairs of count views, are shown or hidden by the order-show flags.
     */
    @NonNull
    private final LinearLayout layoutStockoutNo;
    @NonNull
    private final TextView tvPickGroup;
    @NonNull
    private final TextView tvShowFirst;
    @NonNull
    private final TextView tvGoodsCount;
    @NonNull
    private final TextView tvShowSecond;
    @NonNull
    private final TextView tvGoodsTypeCount;
    @NonNull
    private final TextView tvStockoutNo;
    @NonNull
    private final LinearLayout layoutLogistics;
    @NonNull
    private final TextView tvLogisticsNo;
    @NonNull
    private final LinearLayout layoutLogisticsName;
    @NonNull
    private final TextView tvLogisticsName;
    @NonNull
    private final LinearLayout layoutPicklist;
    @NonNull
    private final TextView tvPicklistNo;
    @NonNull
    private final LinearLayout layoutPickGroup;

    // dirty bits: 0x1 state, 0x2 trade message, 0x8 view model, 0x10 invalidate all
    private long mDirtyFlags;

    public ItemLackGoodsReorganizationWaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and collects 15 views into an array indexed by
        // binding tag, 0 to 14, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemLackGoodsReorganizationWaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observed local field, slot 0. executeBindings registers the
        // state LiveData there, and its changes come back through onFieldChange.
        super(bindingComponent, root, 1
        );
        // Starts with every bit set; invalidateAll then narrows the flags to the invalidate-all
        // bit and schedules the first binding pass.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the tag mapBindings used to locate this view; the same is done for every bound
        // view below.
        this.rootLayout.setTag(null);
        this.layoutStockoutNo = ((LinearLayout) bindings[1]);
        this.layoutStockoutNo.setTag(null);
        this.tvPickGroup = ((TextView) bindings[10]);
        this.tvPickGroup.setTag(null);
        this.tvShowFirst = ((TextView) bindings[11]);
        this.tvShowFirst.setTag(null);
        this.tvGoodsCount = ((TextView) bindings[12]);
        this.tvGoodsCount.setTag(null);
        this.tvShowSecond = ((TextView) bindings[13]);
        this.tvShowSecond.setTag(null);
        this.tvGoodsTypeCount = ((TextView) bindings[14]);
        this.tvGoodsTypeCount.setTag(null);
        this.tvStockoutNo = ((TextView) bindings[2]);
        this.tvStockoutNo.setTag(null);
        this.layoutLogistics = ((LinearLayout) bindings[3]);
        this.layoutLogistics.setTag(null);
        this.tvLogisticsNo = ((TextView) bindings[4]);
        this.tvLogisticsNo.setTag(null);
        this.layoutLogisticsName = ((LinearLayout) bindings[5]);
        this.layoutLogisticsName.setTag(null);
        this.tvLogisticsName = ((TextView) bindings[6]);
        this.tvLogisticsName.setTag(null);
        this.layoutPicklist = ((LinearLayout) bindings[7]);
        this.layoutPicklist.setTag(null);
        this.tvPicklistNo = ((TextView) bindings[8]);
        this.tvPicklistNo.setTag(null);
        this.layoutPickGroup = ((LinearLayout) bindings[9]);
        this.layoutPickGroup.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced rather than ORed, because 0x10 alone is enough. Every
                // group test in executeBindings (0x12 and 0x19) includes 0x10, so all texts and
                // visibilities are recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed. The bits are read under the same
            // lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 34 goes to the trade message, 59 to the index and 177 to the view
        // model. Any other id returns false, telling the caller this layout has no such variable.
        if (34 == variableId) {
            setTradeMessage((TradeMessage) variable);
        }
        else if (59 == variableId) {
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((LackGoodsReorganizationWaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only replacing the TradeMessage triggers a rebind. No observer is registered on it, so
     * changes made inside the same object appear only after some other cause of a rebind.
     */
    public void setTradeMessage(@Nullable TradeMessage TradeMessage) {
        this.mTradeMessage = TradeMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }
    /**
     * Bit 0x8 makes the next pass fetch the state LiveData from this view model and move the
     * slot-0 observer onto it.
     */
    public void setViewModel(@Nullable LackGoodsReorganizationWaveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((MutableLiveData<LackGoodsReorganizationWaveViewModel.WaveState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChanged(MutableLiveData<LackGoodsReorganizationWaveViewModel.WaveState> StateLiveData, int fieldId) {
        // Field id 0 signals a new LiveData value. Setting bit 0x1 and returning true makes the
        // base class schedule a rebind in which only the visibilities are recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter that runs after this point sets fresh bits
        // and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied into locals once, so the whole pass works on one TradeMessage and one view model.
        TradeMessage tradeMessage = mTradeMessage;
        BaseViewModel viewModel = mViewModel;
        String logisticsNo;
        String stockoutNo;
        String goodsTypeCountText;
        String goodsCountText;
        String pickGroup;
        String picklistNo;
        String logisticsName;
        // Mask 0x12 means the trade message or invalidate all. With a null message, both counts
        // become "0" and the strings stay null.
        if ((dirtyFlags & 0x12L) != 0L) {
            int goodsTypeCount;
            int goodsCount;
            if (tradeMessage != null) {
                picklistNo = tradeMessage.getPicklistNo();
                goodsTypeCount = tradeMessage.getGoodsTypeCount();
                logisticsName = tradeMessage.getLogisticsName();
                logisticsNo = tradeMessage.getLogisticsNo();
                stockoutNo = tradeMessage.getStockoutNo();
                pickGroup = tradeMessage.getPickGroup();
                goodsCount = tradeMessage.getGoodsCount();
            } else {
                goodsCount = 0;
                picklistNo = null;
                goodsTypeCount = 0;
                logisticsName = null;
                logisticsNo = null;
                stockoutNo = null;
                pickGroup = null;
            }
            // Concatenation turns each count into text, for example goodsCount 12 gives "12", and
            // 0 gives "0" rather than a blank.
            goodsTypeCountText = "" + goodsTypeCount;
            goodsCountText = "" + goodsCount;
        } else {
            goodsCountText = null;
            picklistNo = null;
            goodsTypeCountText = null;
            pickGroup = null;
            logisticsName = null;
            logisticsNo = null;
            stockoutNo = null;
        }
        // Mask 0x19 means the state value, the view model or invalidate all. Any of these requires
        // the row visibilities to be recomputed.
        long stateDirtyFlags = dirtyFlags & 0x19L;
        int picklistVisibility;
        int logisticsNameVisibility;
        int logisticsNoVisibility;
        int goodsTypeCountVisibility;
        int pickGroupVisibility;
        int goodsCountVisibility;
        int stockoutNoVisibility;
        if (stateDirtyFlags != 0L) {
            LiveData state;
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Moves the slot-0 observer to the current LiveData, or drops it when there is none,
            // so later value changes arrive through onStateLiveDataChanged.
            updateLiveDataRegistration(0, state);
            LackGoodsReorganizationWaveViewModel.WaveState stateValue;
            if (state != null) {
                stateValue = (LackGoodsReorganizationWaveViewModel.WaveState) state.getValue();
            } else {
                stateValue = null;
            }
            List<OrderShow> orderShows;
            if (stateValue != null) {
                orderShows = stateValue.orderShows;
            } else {
                orderShows = null;
            }
            // each entry of the order-show settings controls one row of the item
            OrderShow picklistShow;
            OrderShow logisticsNameShow;
            OrderShow pickGroupShow;
            OrderShow logisticsNoShow;
            OrderShow goodsCountShow;
            OrderShow stockoutNoShow;
            OrderShow goodsTypeCountShow;
            // Positions are fixed: 0 stock-out number, 1 logistics number, 2 logistics name, 3
            // picklist, 4 pick group, 5 goods count, 6 goods type count. The list must hold at
            // least seven entries, or get throws IndexOutOfBoundsException.
            if (orderShows != null) {
                picklistShow = orderShows.get(3);
                logisticsNameShow = orderShows.get(2);
                pickGroupShow = orderShows.get(4);
                logisticsNoShow = orderShows.get(1);
                goodsCountShow = orderShows.get(5);
                stockoutNoShow = orderShows.get(0);
                goodsTypeCountShow = orderShows.get(6);
            } else {
                pickGroupShow = null;
                logisticsNoShow = null;
                goodsTypeCountShow = null;
                logisticsNameShow = null;
                goodsCountShow = null;
                stockoutNoShow = null;
                picklistShow = null;
            }
            boolean picklistShown;
            // A missing entry, a missing state value or a missing LiveData all count as not shown,
            // which hides that row.
            if (picklistShow != null) {
                picklistShown = picklistShow.isShow();
            } else {
                picklistShown = false;
            }
            if (stateDirtyFlags != 0L) {
                dirtyFlags |= picklistShown ? 16384L : 8192L;
            }
            boolean logisticsNameShown;
            if (logisticsNameShow != null) {
                logisticsNameShown = logisticsNameShow.isShow();
            } else {
                logisticsNameShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= logisticsNameShown ? 65536L : 32768L;
            }
            boolean pickGroupShown;
            if (pickGroupShow != null) {
                pickGroupShown = pickGroupShow.isShow();
            } else {
                pickGroupShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= pickGroupShown ? 4096L : 2048L;
            }
            boolean logisticsNoShown;
            if (logisticsNoShow != null) {
                logisticsNoShown = logisticsNoShow.isShow();
            } else {
                logisticsNoShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= logisticsNoShown ? 262144L : 131072L;
            }
            boolean goodsCountShown;
            if (goodsCountShow != null) {
                goodsCountShown = goodsCountShow.isShow();
            } else {
                goodsCountShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= goodsCountShown ? 1024L : 512L;
            }
            boolean stockoutNoShown;
            if (stockoutNoShow != null) {
                stockoutNoShown = stockoutNoShow.isShow();
            } else {
                stockoutNoShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= stockoutNoShown ? 256L : 128L;
            }
            boolean goodsTypeCountShown;
            if (goodsTypeCountShow != null) {
                goodsTypeCountShown = goodsTypeCountShow.isShow();
            } else {
                goodsTypeCountShown = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= goodsTypeCountShown ? 64L : 32L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, entry 3 with isShow true gives
            // layoutPicklist 0, while isShow false collapses the row with 8.
            picklistVisibility = picklistShown ? 0 : 8;
            logisticsNameVisibility = logisticsNameShown ? 0 : 8;
            logisticsNoVisibility = logisticsNoShown ? 0 : 8;
            goodsTypeCountVisibility = goodsTypeCountShown ? 0 : 8;
            pickGroupVisibility = pickGroupShown ? 0 : 8;
            goodsCountVisibility = goodsCountShown ? 0 : 8;
            stockoutNoVisibility = stockoutNoShown ? 0 : 8;
        } else {
            goodsCountVisibility = 0;
            goodsTypeCountVisibility = 0;
            logisticsNoVisibility = 0;
            picklistVisibility = 0;
            logisticsNameVisibility = 0;
            pickGroupVisibility = 0;
            stockoutNoVisibility = 0;
        }
        // tvShowFirst and tvGoodsCount share the goods-count flag, and tvShowSecond and
        // tvGoodsTypeCount share the goods-type-count flag, so each label hides together with its
        // value.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.layoutStockoutNo.setVisibility(stockoutNoVisibility);
            this.tvShowFirst.setVisibility(goodsCountVisibility);
            this.tvGoodsCount.setVisibility(goodsCountVisibility);
            this.tvShowSecond.setVisibility(goodsTypeCountVisibility);
            this.tvGoodsTypeCount.setVisibility(goodsTypeCountVisibility);
            this.layoutLogistics.setVisibility(logisticsNoVisibility);
            this.layoutLogisticsName.setVisibility(logisticsNameVisibility);
            this.layoutPicklist.setVisibility(picklistVisibility);
            this.layoutPickGroup.setVisibility(pickGroupVisibility);
        }
        // Texts are written even for hidden rows. A row that a later state change reveals
        // therefore already holds the current message's values.
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPickGroup, pickGroup);
            TextViewBindingAdapter.setText(this.tvGoodsCount, goodsCountText);
            TextViewBindingAdapter.setText(this.tvGoodsTypeCount, goodsTypeCountText);
            TextViewBindingAdapter.setText(this.tvStockoutNo, stockoutNo);
            TextViewBindingAdapter.setText(this.tvLogisticsNo, logisticsNo);
            TextViewBindingAdapter.setText(this.tvLogisticsName, logisticsName);
            TextViewBindingAdapter.setText(this.tvPicklistNo, picklistNo);
        }
    }
}
