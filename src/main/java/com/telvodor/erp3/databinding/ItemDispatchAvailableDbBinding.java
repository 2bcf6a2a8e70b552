/*
 * Base binding for a row showing a pick stock-out order: a root layout, an auto-fitting index
 * view, count and pick-count text views and a label, plus the bindable order.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class ItemDispatchAvailableDbBinding extends ViewDataBinding {
    @Bindable
    protected PickStockoutOrderData mPickOrder;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final AutoFitTextView tvIndex;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPickNum;

    @NonNull
    public final TextView tvLabel;

    /**
     * Fields are filled in parameter order. The implementation passes slot 3 as tvNum and slot 2
     * as tvPickNum, so reordering these parameters would swap the two counts on screen.
     */
    protected ItemDispatchAvailableDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutRoot, AutoFitTextView tvIndex, TextView tvNum, TextView tvPickNum,
        TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvIndex = tvIndex;
        this.tvNum = tvNum;
        this.tvPickNum = tvPickNum;
        this.tvLabel = tvLabel;
    }
}
