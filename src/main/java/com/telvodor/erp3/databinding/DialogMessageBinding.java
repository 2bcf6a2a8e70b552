/*
 * Abstract binding base for the message dialog layout. It keeps the bindable view model and
 * exposes the cancel, confirm and message views as public fields, which DialogMessageBindingImpl
 * binds and wires to clicks.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.telvodor.erp3.ui.widget.AutoLogButton;

/**
 *
 * Data Binding for {@link com.telvodor.erp3.R.layout#dialog_message}
 *
 */
public abstract class DialogMessageBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel mViewModel;
    // views
    @NonNull
    public final AutoLogButton cancelButton;
    @NonNull
    public final AutoLogButton ensureButton;
    @NonNull
    public final android.widget.TextView messageView;

    /**
     * DialogMessageBindingImpl passes 3 as _localFieldCount, then the cancel button, confirm
     * button, message view and title view, in that order.
     */
    protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoLogButton cancelButton
        , AutoLogButton ensureButton
        , TextView messageView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.ensureButton = ensureButton;
        this.messageView = messageView;
    }
}
