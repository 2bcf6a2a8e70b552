/*
 * Base binding for a dispatch wall row that exposes a label text view and an auto-fitting number
 * view, plus the bindable label and number strings the implementation writes into them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class ItemDispatchAllWallDbBinding extends ViewDataBinding {
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mNum;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final AutoFitTextView tvNum;

    /**
     * Stores the two views in parameter order. The implementation passes slot 2 as tvLabel and
     * slot 1 as tvNum.
     */
    protected ItemDispatchAllWallDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvLabel, AutoFitTextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLabel = tvLabel;
        this.tvNum = tvNum;
    }
}
