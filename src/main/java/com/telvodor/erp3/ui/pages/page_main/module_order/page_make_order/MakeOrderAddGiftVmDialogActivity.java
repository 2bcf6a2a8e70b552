/*
 * A dialog-styled activity asks for a gift barcode, either typed into an input bound to the view
 * model or scanned, and returns it to the caller under the "barcode" extra with RESULT_OK. It
 * takes 90% of the window width, does not close on outside touches and ignores the back key.
 * Tapping the title confirms, tapping the icon cancels without a result, and a scan returns at
 * once.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityMakeOrderAddGiftDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.utils.DialogUtils2;

public class MakeOrderAddGiftVmDialogActivity extends BaseVMActivity<MakeOrderAddGiftViewModel, ActivityMakeOrderAddGiftDbBinding> {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_make_order_add_gift_db;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void restoreState(@Nullable Bundle savedInstanceState) {
    DialogUtils2.setWindowWidthRatio(this, 0.9);
    setFinishOnTouchOutside(false);
    binding.inputEdit.setHintTextColor(ContextCompat.getColor(this, R.color.system_text_color_hint));
    binding.titleText.setOnClickListener(this::onConfirmClick);
    binding.iconImage.setOnClickListener(this::onCancelClick);
  }

  @Override
  protected void bindViews() {
    binding.setViewModel(viewModel);
  }

  @Override
  public void onBackPressed() {
    //屏蔽返回键
  }

  private void onConfirmClick(View view) {
    // Empty input is rejected with a spoken hint and the dialog stays open.
    if (TextUtils.isEmpty(viewModel.getBarcode().getValue())) {
      showAndSpeak(getResString(R.string.inv_sync_config_barcode));
    } else {
      returnBarcode(viewModel.getBarcode().getValue());
    }

  }

  private void onCancelClick(View view) {
    finish();
  }

  private void returnBarcode(String barcode) {
    Intent intent = new Intent();
    intent.putExtra("barcode", barcode);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onBarcodeScanned(String barcode) {
    // A scan skips the empty check and the input field, returning the scanned text directly.
    returnBarcode(barcode);
  }

}
