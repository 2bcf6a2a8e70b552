/*
 * Lets the user confirm a picked quantity and a goods position for a sales order line, building on
 * GoodsNumDialogActivity. A scan fills the position when the position field has focus and
 * otherwise goes to the parent's scan handling. confirm runs tryPick, then submitResult builds the
 * result intent, validates it with checkResult, and only then sets RESULT_OK and finishes.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.text.InputType;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.NumberParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_dialog_sales_by_order)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class SalesByOrderDialogActivity extends GoodsNumDialogActivity {

  @ViewById(R.id.et_goods_belong)
  ClearEditView positionInput;
  @ViewById(R.id.txt_usable_quantity)
  TextView expectText;

  private void resetPosition() {
    // An id of 0 is what checkResult treats as no position, so clearing the field blocks
    // confirmation until a new scan.
    stockInfo.setPositionId(0);
  }

  private void applyPosition(PositionInfo positionInfo) {
    // Sets both the id and the number, so the text that checkResult inspects and the id that it
    // requires stay consistent.
    stockInfo.setPositionId(positionInfo.getRecId());
    stockInfo.setPositionNo(positionInfo.getPositionNo());
    positionInput.setText(positionInfo.getPositionNo());
  }

  private void submitResult() {
    Intent data = new Intent();
    data.putExtra("position_no", stockInfo.getPositionNo());
    // NumberParser.parseInt is applied to the field text, and the same parsed value is compared
    // against the expected amount in checkResult.
    data.putExtra("num", NumberParser.parseInt(numEdit.getText()));
    data.putExtra("position_id", stockInfo.getPositionId());
    data.putExtra("pack_map", packMap);

    // Validation happens after the intent is built, so a rejected attempt leaves the activity open
    // with no result set.
    if (!checkResult(data)) {
      return;
    }
    this.setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void onScanResult(String barcode) {
    // The scanned barcode is looked up as a position number in warehouseId, and the position is
    // applied only when the lookup resolves.
    if (positionInput.isFocused()) {
      //scan position
      this.getApiService().positionApi().getPositionByNo(warehouseId, barcode).done(positionInfo -> applyPosition(positionInfo));
    } else {
      super.onScanResult(barcode);
    }
  }

  @Override
  public void confirm() {
    // A false result from tryPick stops confirmation before any result intent is built.
    if (!tryPick(NumberParser.parseInt(numEdit.getText()))) {
      return;
    }
    submitResult();
  }

  @AfterViews
  void initSalesViews() {
    DialogUtils2.setWindowWidthRatio(this, 0.9);
    positionInput.setText(stockInfo.getPositionNo());
    // Removing the key listener and setting TYPE_NULL keep the field from being typed into, so it
    // changes only through a scan or the clear action.
    positionInput.setKeyListener(null);
    positionInput.setOnClearListener(() -> {
      resetPosition();
    });
    numEdit.setText(String.valueOf(stockInfo.getNum()));
    expectText.setText(String.valueOf(stockInfo.getExpect()));
    numEdit.requestFocus();
    // Replaces whatever packMap the extras supplied with the stock record's own map; this map is
    // returned as pack_map.
    packMap = stockInfo.getSpecPackNoSetMap();
    positionInput.setInputType(InputType.TYPE_NULL);
  }

  @Override
  public boolean checkResult(Intent data) {
    // Both the text and a non-zero id are required, so a position shown from the extras but with
    // id 0 is still rejected.
    if (StringUtils.isEmpty(positionInput.getText()) || stockInfo.getPositionId() == 0) {
      showAndSpeak("请扫入货位");
      return false;
    }

    // The entered amount may not exceed the expected amount: with an expected 5, an input of 5
    // passes and 6 is rejected with a spoken message.
    if (NumberParser.parseInt(numEdit.getText()) > stockInfo.getExpect()) {
      showAndSpeak("不可大于应拣量");
      return false;
    }
    return true;
  }


}
