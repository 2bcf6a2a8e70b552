/*
 * Abstract binding type for the fragment_barcode_tag_print layout. It carries a bindable
 * BarcodeTagViewModel and a MutableLiveData of BarcodeTagState, with abstract setters for the
 * subclass and getters that return the stored values. Static factories inflate or bind that layout
 * with the default binding component.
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

public abstract class FragmentBarcodeTagPrintBinding extends ViewDataBinding {
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel mViewModel;
  /**
   * The LiveData container is kept rather than its current value, so getState returns the object
   * new states are posted to.
   */
  @Bindable protected MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState> mState;

  protected FragmentBarcodeTagPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel viewModel);

  @Nullable
  public com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagViewModel getViewModel() {
    // Null until setViewModel or setVariable with BR.viewModel has run.
    return mViewModel;
  }

  public abstract void setState(@Nullable MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState> state);

  @Nullable
  public MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState> getState() {
    // Null until a LiveData has been stored through setState or setVariable with BR.state.
    return mState;
  }

  public static FragmentBarcodeTagPrintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentBarcodeTagPrintBinding>inflateInternal(inflater, R.layout.fragment_barcode_tag_print, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBarcodeTagPrintBinding bind(View view) {
    return (FragmentBarcodeTagPrintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_barcode_tag_print);
  }
}
