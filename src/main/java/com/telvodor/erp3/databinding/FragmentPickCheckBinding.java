/*
 * Gives typed access to the views of the fragment_pick_check layout and holds the
 * PickCheckViewModel it is bound to. Instances come from the static inflate and bind methods,
 * which pass the layout resource and the default binding component to ViewDataBinding.
 * ViewDataBinding builds the concrete subclass and feeds each located view into the protected
 * constructor. After that, the caller supplies the view model through the abstract setViewModel.
 * The view fields are final and are set once.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentPickCheckBinding extends ViewDataBinding {
  public final AutoLogButton confirmButton;
  public final AutoHideXClearEditView barcodeInput;
  public final ImageView checkIcon;
  public final LinearLayout contentLayout;
  public final LinearLayout emptyLayout;
  public final LinearLayout printerLayout;
  public final RelativeLayout rlGoods;
  public final RelativeLayout rlTaobao;
  public final RecyclerView rvGoods;
  public final TextView submitCheckedText;
  public final TextView noGoodsOrderInfoText;
  public final TextView scheduleInfoText;
  public final TextView currentPrinterText;
  public final TextView moreMenuText;
  public final TextView orderInfoText;
  @Bindable protected PickCheckViewModel mViewModel;

  /**
   * Passes _localFieldCount to ViewDataBinding for its observed-field table, then stores each view
   * exactly as received. A view absent from the layout would be stored as null.
   */
  protected FragmentPickCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton confirmButton, AutoHideXClearEditView barcodeInput, ImageView checkIcon, LinearLayout contentLayout, LinearLayout emptyLayout, LinearLayout printerLayout, RelativeLayout rlGoods, RelativeLayout rlTaobao, RecyclerView rvGoods, TextView submitCheckedText, TextView noGoodsOrderInfoText, TextView scheduleInfoText, TextView currentPrinterText, TextView moreMenuText, TextView orderInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.barcodeInput = barcodeInput;
    this.checkIcon = checkIcon;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.printerLayout = printerLayout;
    this.rlGoods = rlGoods;
    this.rlTaobao = rlTaobao;
    this.rvGoods = rvGoods;
    this.submitCheckedText = submitCheckedText;
    this.noGoodsOrderInfoText = noGoodsOrderInfoText;
    this.scheduleInfoText = scheduleInfoText;
    this.currentPrinterText = currentPrinterText;
    this.moreMenuText = moreMenuText;
    this.orderInfoText = orderInfoText;
  }

  /**
   * Left abstract so that the concrete subclass chooses whether setting a view model triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PickCheckViewModel ViewModel);

  /**
   * If attachToRoot is true the layout becomes a child of root. Otherwise root only provides
   * layout parameters, and root may be null.
   */
  public static FragmentPickCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPickCheckBinding>inflateInternal(inflater, R.layout.fragment_pick_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and no attachment, so the caller must add the returned root view to a
   * container.
   */
  public static FragmentPickCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an already inflated fragment_pick_check view. The cast only holds when that view's
   * binding was created for this layout.
   */
  public static FragmentPickCheckBinding bind(View view) {
    return (FragmentPickCheckBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pick_check);
  }
}
