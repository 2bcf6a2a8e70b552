/*
 * Abstract binding base for the exchange-case screen. It holds the confirm button and three edit
 * fields passed in by a subclass, and declares the bindable view model fields a subclass fills.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentExchangeCaseBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseViewModel mViewModel;
  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final AutoHideXClearEditView editOne;

  @NonNull
  public final AutoHideXClearEditView editThree;

  @NonNull
  public final AutoHideXClearEditView editTwo;

  @Bindable
  protected ExchangeCaseViewModel viewModel;

  /**
   * The four views are stored exactly as passed, so a subclass must supply them in this order:
   * confirm button, then edit fields one, two and three.
   */
  protected FragmentExchangeCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton confirmButton, AutoHideXClearEditView editOne, AutoHideXClearEditView editTwo,
      AutoHideXClearEditView editThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.editThree = editThree;
  }
}
