/*
 * Abstract binding for the pick jump goods dialog. It exposes eleven views, including the position
 * and pick quantity inputs, a clear image and a cancel button, and holds a
 * PickJumpGoodsDialogViewModel. Its subclass supplies the views through the constructor, and
 * callers create it through inflate or bind, then pass a view model to setViewModel.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog.PickJumpGoodsDialogViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class DialogPickJumpGoodsBinding extends ViewDataBinding {
  public final AutoLogButton cancelView;
  public final ImageView clearInputView;
  public final RelativeLayout tvJumpNum;
  public final TextView pickGoodsBatchTv;
  public final TextView pickGoodsExpireTv;
  public final TextView pickGoodsInfo;
  public final AutoHideXClearEditView positionInput;
  public final ClearEditView pickInput;
  public final TextView pickJumpPosition;
  public final TextView pickNumTv;
  public final TextView vgControl;
  /**
   * This field is named viewModel rather than carrying the m prefix used elsewhere. It stays null
   * until setViewModel stores a value.
   */
  @Bindable protected PickJumpGoodsDialogViewModel viewModel;

  /**
   * Each view is assigned to the field of the same name. tvJumpNum is a RelativeLayout and
   * vgControl is a TextView, so the subclass must pass views of exactly these types in this order.
   */
  protected DialogPickJumpGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton cancelView, ImageView clearInputView, RelativeLayout tvJumpNum, TextView pickGoodsBatchTv, TextView pickGoodsExpireTv, TextView pickGoodsInfo, AutoHideXClearEditView positionInput, ClearEditView pickInput, TextView pickJumpPosition, TextView pickNumTv, TextView vgControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.clearInputView = clearInputView;
    this.tvJumpNum = tvJumpNum;
    this.pickGoodsBatchTv = pickGoodsBatchTv;
    this.pickGoodsExpireTv = pickGoodsExpireTv;
    this.pickGoodsInfo = pickGoodsInfo;
    this.positionInput = positionInput;
    this.pickInput = pickInput;
    this.pickJumpPosition = pickJumpPosition;
    this.pickNumTv = pickNumTv;
    this.vgControl = vgControl;
  }

  /**
   * Implemented by the concrete subclass, which stores the view model in the viewModel field.
   */
  public abstract void setViewModel(@Nullable PickJumpGoodsDialogViewModel viewModel);

  public static DialogPickJumpGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Creates fresh views from dialog_pick_jump_goods through the default binding component.
    return ViewDataBinding.<DialogPickJumpGoodsBinding>inflateInternal(inflater, R.layout.dialog_pick_jump_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and does not attach, so the caller places the returned root.
   */
  public static DialogPickJumpGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * bind works on views already inflated from dialog_pick_jump_goods, using the default binding
   * component.
   */
  public static DialogPickJumpGoodsBinding bind(View view) {
    return (DialogPickJumpGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_pick_jump_goods);
  }
}
