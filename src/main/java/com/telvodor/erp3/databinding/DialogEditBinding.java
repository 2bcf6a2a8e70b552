/*
 * Abstract base for the edit dialog binding. It exposes the edit view and the radio group, and it
 * holds two bindable view-model fields of the same type named mViewModel and viewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialogViewModel;

public abstract class DialogEditBinding extends ViewDataBinding {
    @Bindable
    protected EditDialogViewModel mViewModel;
    @Bindable
    protected EditDialogViewModel viewModel;
    @NonNull
    public final AutoHideXClearEditView editView;
    @NonNull
    public final RadioGroup radioGroup;

    protected DialogEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoHideXClearEditView editView, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editView = editView;
        this.radioGroup = radioGroup;
    }
}
