/*
 * Declares the binding for the fragment_message_dialog layout, exposing the message TextView as a
 * final field. It also holds a bindable view model and a LiveData of dialog state. The abstract
 * setters leave registration and rebinding to the concrete subclass, and the getters return the
 * stored references. Both inflate and bind create the binding with the default binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.telvodor.erp3.R;

public abstract class FragmentMessageDialogBinding extends ViewDataBinding {
  public final android.widget.TextView tvMsg;
  @Bindable protected com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel mViewModel;
  /**
   * Keeps the LiveData container rather than a state snapshot, so the subclass can react to each
   * new dialog state.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState> mState;

  protected FragmentMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.widget.message_dialog.MessageDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.widget.message_dialog.MessageDialogState> getState() {
    return mState;
  }

  public static FragmentMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMessageDialogBinding>inflateInternal(inflater, R.layout.fragment_message_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout for the cast to hold.
   */
  public static FragmentMessageDialogBinding bind(View view) {
    return (FragmentMessageDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_message_dialog);
  }
}
