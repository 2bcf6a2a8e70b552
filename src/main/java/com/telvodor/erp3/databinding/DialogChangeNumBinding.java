/*
 * Abstract base for the number-change dialog binding: it keeps the title text, number input and
 * two buttons, each under two field names, and offers static inflate methods that build the
 * binding from a LayoutInflater.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChangeNumBinding extends ViewDataBinding {
    public final android.widget.EditText etNum;
    public final android.widget.TextView tvTitle;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnConfirm;

    // views
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final EditText numberEditText;
    @NonNull
    public final TextView titleText;

    protected DialogChangeNumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelImage, android.widget.Button confirmImage, android.widget.EditText numberEditText, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // etNum and numberEditText hold the same EditText, as do tvTitle and titleText; btnCancel
        // and cancelButton hold cancelImage, while btnConfirm and confirmButton hold confirmImage,
        // so either name reaches the same view.
        this.etNum = numberEditText;
        this.tvTitle = titleText;
        this.btnCancel = cancelImage;
        this.btnConfirm = confirmImage;
        this.confirmButton = confirmImage;
        this.cancelButton = cancelImage;
        this.numberEditText = numberEditText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogChangeNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater,  androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root view has no parent.
        return ((DialogChangeNumBinding)androidx.databinding.ViewDataBinding.<DialogChangeNumBinding>inflateInternal(inflater, 2131492993, null, false, _bindingComponent ));
    }

}
