/*
 * Declares the message RecyclerView and the bindable SelectErrorMessageViewModel slot for an
 * error-message selection dialog. A subclass supplies the mapped views through the constructor,
 * which assigns messageList once, and binds the model to them.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageViewModel;

public abstract class DialogSelectErrorMessageBinding extends ViewDataBinding {

    @Bindable
    protected SelectErrorMessageViewModel viewModel;

    @NonNull
    public final RecyclerView messageList;

    protected DialogSelectErrorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView messageList, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
    }
}
