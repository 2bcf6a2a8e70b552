/*
 * Abstract binding for the countdown dialog layout that exposes its text and progress bar views.
 * The inflate methods build it from R.layout.dialog_countdown with no parent, so the caller must
 * place the returned root view itself.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;

public abstract class DialogCountdownBinding extends ViewDataBinding {
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The progress bar comes before the text here, and the subclass passes bindings[2] then
     * bindings[1] in that order.
     */
    protected DialogCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView countdownText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.countdownText = countdownText;
    }

    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach mean the root is not added to any view group at
        // inflation.
        return ViewDataBinding.<DialogCountdownBinding>inflateInternal(inflater, R.layout.dialog_countdown, null, false, component);
    }
}
