/*
 * Abstract binding base for the empty-box print screen. It exposes the confirm button, the input
 * field and three clickable text views, and declares the bindable view model that a subclass
 * assigns and binds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentEmptyPrintDbBinding extends ViewDataBinding {
  @NonNull
  public final AutoLogButton confirmButton;

  @NonNull
  public final ClearEditView inputEdit;

  @NonNull
  public final TextView packBoxText;

  @NonNull
  public final TextView printServiceText;

  @NonNull
  public final TextView printTypeText;

  @Bindable
  protected EmptyBoxPrintViewModel viewModel;

  /**
   * The constructor takes sixteen views in a fixed order but keeps only five of them. The image
   * views, layouts, hint texts and tip message are accepted and not stored.
   */
  protected FragmentEmptyPrintDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLogButton confirmButton, ClearEditView inputEdit, ImageView ivPackBox, ImageView ivPrintService,
      ImageView ivPrintType, LinearLayout mainContentLayout, RelativeLayout packBoxLayout,
      RelativeLayout printServiceLayout, RelativeLayout printTypeLayout, TextView tvPackBox,
      TextView tvPrintService, TextView tvPrintType, TextView tvPackBoxHint, TextView tvPrintServiceHint,
      TextView tvPrintTypeHint, TextView tvTipMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inputEdit = inputEdit;
    // Parameters tvPackBox, tvPrintService and tvPrintType are stored as packBoxText,
    // printServiceText and printTypeText, which are the names the subclass binds and tags.
    this.packBoxText = tvPackBox;
    this.printServiceText = tvPrintService;
    this.printTypeText = tvPrintType;
  }
}
