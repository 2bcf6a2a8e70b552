/*
 * Dialog for entering how many of one goods item to shelve into a position. It adds position
 * scanning, an optional unit-based count and a capacity warning to the shared count dialog. A scan
 * while the position field has focus fetches that position's capacity and fills the position
 * fields; other scans go to the parent. The piece count and unit count follow each other through
 * unitRatio, each handler acting only while its own field has focus. Confirm checks the count with
 * tryPick and asks before exceeding maxNum, then returns the spec id, picked count, position id
 * and pack map.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.DialogUtils2;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_shelve_in)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SupplyShelveInDialogActivity extends GoodsNumDialogActivity {

    @ViewById(R.id.ckb_unit)
    CheckBox unitCheckBox;

    @ViewById(R.id.layout_unit)
    LinearLayout unitLayout;

    @ViewById(R.id.tv_unit_ratio)
    TextView unitRatioText;

    @ViewById(R.id.layout_box)
    LinearLayout boxLayout;

    @ViewById(R.id.et_unit_num)
    ClearEditView unitNumEdit;

    @ViewById(R.id.et_position)
    ClearEditView positionEdit;

    @ViewById(R.id.et_max_capacity)
    ClearEditView maxCapacityEdit;

    @ViewById(R.id.et_min_capacity)
    ClearEditView minCapacityEdit;

    @ViewById(R.id.tv_total_in_num)
    TextView totalNumText;

    @ViewById(R.id.tv_position)
    TextView positionText;

    @ViewById(R.id.iv_good_img)
    ImageView goodsImage;

    @ViewById(R.id.tv_batch_no)
    TextView batchNoText;

    @ViewById(R.id.tv_expire)
    TextView expireDateText;

    @Extra
    int maxNum;

    @Extra
    int warehouseId2;

    @Extra
    double unitRatio;

    /**
     * Clearing the field resets only the position id, to 0; the returned position_id stays 0
     * unless a new position is scanned.
     */
    private void clearPosition() {
        stockInfo.setPositionId(0);
    }

    /**
     * Focus moves back to the count field, so the next scan is no longer taken as a position.
     */
    private void applyPosition(String positionCode, PositionCapacityInfo capacityInfo) {
        maxCapacityEdit.setText(String.valueOf(capacityInfo.getMaxCapacity()));
        minCapacityEdit.setText(String.valueOf(capacityInfo.getMinCapacity()));
        positionEdit.setText(positionCode);
        stockInfo.setPositionId(capacityInfo.getPositionId());
        stockInfo.setPositionNo(capacityInfo.getPositionNo());
        numEdit.requestFocus();
    }

    /**
     * Declining the overflow prompt leaves the dialog open and returns nothing.
     */
    private void onOverflowConfirm(Boolean ok) {
        if (ok) {
            submitResult();
        }
    }

    private void submitResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra("spec_id", stockInfo.getSpecId());
        // Returns pickedNum, not the number typed in the field.
        mIntent.putExtra("num", pickedNum);
        mIntent.putExtra("position_id", stockInfo.getPositionId());
        mIntent.putExtra("pack_map", packMap);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onNumChanged() {
        super.onNumChanged();

        // Empty text leaves the unit count alone, and so does a change made while the field lacks
        // focus, such as one written by onUnitNumChanged.
        if (StringUtils.isEmpty(numEdit.getText())) {
            return;
        }

        if (!numEdit.isFocused()) {
            return;
        }

        double total = Double.parseDouble(numEdit.getText().toString());

        // A ratio of 0 is treated as 1, so the division gives a finite value instead of Infinity
        // or NaN.
        if (unitRatio == 0) {
            unitRatio = 1;
        }

        // For example, ratio 12 and count 24 give a unit count of 2.0.
        unitNumEdit.setText(String.valueOf(total / unitRatio));
    }

    @Override
    public void onScanResult(String code) {
        if (positionEdit.isFocused()) {
            getApiService().base().getPositionCapacity(app.getWarehouseId(), warehouseId2, stockInfo.getSpecId(), code)
                    .done(r -> applyPosition(code, r));
        } else {
            super.onScanResult(code);
        }
    }

    @Override
    public void confirm() {
        int num = NumberParser.parseInt(numEdit.getText());
        // A count rejected by tryPick stops confirmation without returning anything.
        if (!tryPick(num)) {
            return;
        }

        // A position with an available value of 0 never triggers the warning. Otherwise, with
        // available 40, count 70 and maxNum 100, the sum of 110 exceeds the limit and the user
        // must confirm.
        if (stockInfo.getAvailable() != 0 && num + stockInfo.getAvailable() > maxNum) {
            showConfirmDialog(getStringRes(R.string.msg_confirm_overflow),
                    true, this::onOverflowConfirm);
            return;
        }

        submitResult();
    }

    @CheckedChange(R.id.ckb_unit)
    public void onUnitChecked() {
        boolean isChecked = unitCheckBox.isChecked();
        // Saved under the key initViews reads, so the choice carries over to the next opening.
        app.putConfig("shelve_goods_unit", unitCheckBox.isChecked());
        unitLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        boxLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @AfterViews
    public void initViews() {
        DialogUtils2.setWindowWidthRatio(this, 0.97);
        positionEdit.setText(stockInfo.getPositionNo());
        // With no key listener and no input type, the position changes only through a scan or the
        // clear action.
        positionEdit.setKeyListener(null);
        positionEdit.setOnClearListener(SupplyShelveInDialogActivity.this::clearPosition);
        positionEdit.setInputType(InputType.TYPE_NULL);

        numEdit.setText(String.valueOf(stockInfo.getNum()));

        totalNumText.setText(String.valueOf(stockInfo.getExpect()));

        numEdit.requestFocus();

        // packMap starts as the map taken from stockInfo; copyTotalInNum empties it in place.
        packMap = stockInfo.getSpecPackNoSetMap();

        positionText.setText(getStringRes(R.string.title_main_location) + stockInfo.getPositionNo());

        if (app.getBoolean("show_image", true)) {
            ImageLoadUtils.loadImageLegacy(getApplicationContext(), stockInfo.getImgUrl(), goodsImage, null, this);
            goodsImage.setVisibility(View.VISIBLE);
        } else {
            goodsImage.setVisibility(View.GONE);
        }

        batchNoText.setText(stockInfo.getBatchNo());

        expireDateText.setText(stockInfo.getExpireDate());

        boolean isUnitChecked = app.getBoolean("shelve_goods_unit", false);
        if (isUnitChecked) {
            unitCheckBox.setChecked(true);
            unitLayout.setVisibility(View.VISIBLE);
            boxLayout.setVisibility(View.VISIBLE);
        } else {
            unitCheckBox.setChecked(false);
            unitLayout.setVisibility(View.GONE);
            boxLayout.setVisibility(View.GONE);
        }

        if (unitRatio == 0) {
            unitRatio = 1;
        }

        unitRatioText.setText(String.valueOf(unitRatio));

        unitNumEdit.setText(String.valueOf(stockInfo.getNum() / unitRatio));

    }

    @AfterTextChange(R.id.et_unit_num)
    public void onUnitNumChanged() {
        if (StringUtils.isEmpty(unitNumEdit.getText())) {
            return;
        }

        if (!unitNumEdit.isFocused()) {
            return;
        }

        try {
            double unitNum = Double.parseDouble(unitNumEdit.getText().toString());
            // For example, ratio 12 and 1.5 units give 18.0 in the count field; text that is not a
            // number empties the unit field instead.
            numEdit.setText(String.valueOf(unitNum * unitRatio));
        } catch (NumberFormatException e) {
            unitNumEdit.setText("");
        }


    }

    @Click({R.id.btn_copy})
    public void copyTotalInNum(View view) {
        // Resets the picked count, pack map and last barcode, so the copied total starts a fresh
        // count.
        pickedNum = 0;
        packMap.clear();
        currentBarcode = null;
        // Focus moves first because onNumChanged updates the unit count only while the count field
        // is focused.
        numEdit.requestFocus();
        numEdit.setText(totalNumText.getText());
    }
}
