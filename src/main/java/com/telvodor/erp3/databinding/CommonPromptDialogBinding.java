/*
 * Abstract binding for the common prompt dialog layout. It exposes the prompt text view and holds
 * a CommonPromptViewModel, which the subclass's setViewModel stores.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class CommonPromptDialogBinding extends ViewDataBinding {
  public final android.widget.TextView promptText;
  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  @Bindable protected com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel mViewModel;

  protected CommonPromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView promptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptText = promptText;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptViewModel ViewModel);

  public static CommonPromptDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CommonPromptDialogBinding>inflateInternal(inflater, R.layout.common_prompt_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A short form that inflates with no parent and without attaching, so the caller must place the
   * returned root view itself.
   */
  public static CommonPromptDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * bind expects a view inflated from common_prompt_dialog and uses the default binding component.
   */
  public static CommonPromptDialogBinding bind(View view) {
    return (CommonPromptDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_prompt_dialog);
  }
}
