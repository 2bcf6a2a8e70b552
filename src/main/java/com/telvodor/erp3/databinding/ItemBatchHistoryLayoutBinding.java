/*
 * Base type for a row that shows one history text, exposing it as a bindable String.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBatchHistoryLayoutBinding extends ViewDataBinding {
    @Bindable
    protected String mHistoryText;

    protected ItemBatchHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
