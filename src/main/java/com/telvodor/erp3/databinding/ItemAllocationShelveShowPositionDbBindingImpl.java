/*
 * Shows one stock position for allocation shelving. The text gives the position number and the
 * stock quantity. It adds the room left up to the maximum capacity, or uses a plain stock message
 * when the capacity is zero. The hint icon appears only when the detail has a default record id.
 * The click icon is visible only for a real position that the view model's state has not locked.
 * Nothing is observed, so all of this is recomputed only after a setter or invalidateAll, and a
 * tap on the click icon passes the current detail to the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.math.BigDecimal;

public class ItemAllocationShelveShowPositionDbBindingImpl extends ItemAllocationShelveShowPositionDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Input bits: 1 stockDetail, 2 viewModel, 4 full rebind. executeBindings adds higher bits to
     * its local copy to record each branch taken: 8/16 position absent/present, 32/64 record id
     * absent/present, 128/256 capacity nonzero/zero, 512/1024 click icon hidden/shown.
     */
    private long dirtyFlags;
    @Nullable
    private final OnViewClickListener callback;

    public ItemAllocationShelveShowPositionDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAllocationShelveShowPositionDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);




        this.dirtyFlags = -1L;
        this.clickIcon.setTag((Object)null);
        this.hintIcon.setTag((Object)null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.positionText.setTag((Object)null);
        this.setRootTag(root);
        this.callback = new ViewClickRelay(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            this.setStockDetail((StockDetail) variable);
        } else if (177 == variableId) {
            this.setViewModel((AllocationShelveGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setStockDetail(@Nullable StockDetail stockDetail) {
        this.stockDetail = stockDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AllocationShelveGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StockDetail detail = this.stockDetail;
        AllocationShelveGoodsViewModel viewModel = this.viewModel;
        boolean havePosition = false;
        int shortageVisibility = 0;
        String showPosition = null;
        String showShortage = null;
        BigDecimal maxCap = null;
        int positionId = 0;
        int maxCapacity = 0;
        int defaultRecId = 0;
        boolean hasCapacity = false;
        boolean capacityEmpty = false;
        boolean showPositionEnable = false;
        int currentPositionShortage = 0;
        int stockNum = 0;
        int imgViewVisibility = 0;

        // A position id of 0 or less, or a missing detail, counts as no position.
        if ((dirtyFlags & 7L) != 0L) {
            if (detail != null) {
                positionId = detail.getPositionId();
            }
            havePosition = positionId > 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            if (havePosition) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            if (detail != null) {
                maxCap = detail.getMaxCapacity();
                defaultRecId = detail.getDefaultRecId();
            }
            // intValue drops any fraction. A null capacity stays 0 and so leads to the no-capacity
            // text.
            if (maxCap != null) {
                maxCapacity = maxCap.intValue();
            }
            // hasCapacity follows the default record id, not the capacity value, and it drives
            // only the hint icon. GONE also removes the icon's space.
            hasCapacity = defaultRecId > 0;
        }
        if ((dirtyFlags & 5L) != 0L) {
            if (hasCapacity) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }
            capacityEmpty = maxCapacity == 0;
            imgViewVisibility = hasCapacity ? View.VISIBLE : View.GONE;
            if (capacityEmpty) {
                dirtyFlags |= 256L;
            } else {
                dirtyFlags |= 128L;
            }
        }
        // Room left is capacity minus stock, floored at 0. Example: capacity 50 with 30 in stock
        // gives 20, and with 60 in stock gives 0.
        if ((dirtyFlags & 128L) != 0L) {
            currentPositionShortage = Math.max(maxCapacity - (detail != null ? detail.getStockNum() : 0), 0);
        }
        // Only one of the two strings is built, chosen by bit 128 or 256, and the other stays
        // null.
        if ((dirtyFlags & 384L) != 0L) {
            String positionNo = null;
            if (detail != null) {
                positionNo = detail.getPositionNo();
                stockNum = detail.getStockNum();
            }
            if ((dirtyFlags & 128L) != 0L) {
                showPosition = String.format(this.positionText.getResources().getString(R.string.allocation_shelve_shortage), positionNo, stockNum, currentPositionShortage);
            }
            if ((dirtyFlags & 256L) != 0L) {
                showShortage = String.format(this.positionText.getResources().getString(R.string.allocation_shelve_has_max_capacity), positionNo, stockNum);
            }
        }
        // Bit 16 means a position exists, and only then is the view model's state read. A missing
        // view model or state counts as unlocked.
        if ((dirtyFlags & 16L) != 0L) {
            AllocationShelveGoodsViewModel.AllocationShelveGoodsState state = viewModel == null ? null : (AllocationShelveGoodsViewModel.AllocationShelveGoodsState) viewModel.getStateValue();
            showPositionEnable = !(state != null ? state.isPositionLocked() : false);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Example: a position id of 0 hides the icon whatever the lock, while a real, unlocked
            // position shows it.
            showPositionEnable = havePosition && showPositionEnable;
            if ((dirtyFlags & 7L) != 0L) {
                if (showPositionEnable) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // INVISIBLE keeps the icon's space, so the row layout does not shift when it is
            // hidden.
            shortageVisibility = showPositionEnable ? View.VISIBLE : View.INVISIBLE;
        }
        // Picks the string built above. Outside mask 5 it is cleared, but positionText is written
        // only under that same mask.
        if ((dirtyFlags & 5L) != 0L) {
            showPosition = capacityEmpty ? showShortage : showPosition;
        } else {
            showPosition = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.clickIcon.setVisibility(shortageVisibility);
        }
        // The listener is attached only on the full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.bindViewClick(this.clickIcon, this.callback, null);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.hintIcon.setVisibility(imgViewVisibility);
            TextViewBindingAdapter.setText(this.positionText, showPosition);
        }
    }

    @Override
    public final void onViewClick(int fieldId, View view) {
        StockDetail detail = this.stockDetail;
        AllocationShelveGoodsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPositionClick(detail);
        }
    }

}
