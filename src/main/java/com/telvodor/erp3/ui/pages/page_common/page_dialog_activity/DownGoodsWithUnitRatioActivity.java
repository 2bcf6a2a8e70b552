/*
 * Bottom-anchored dialog for entering a goods quantity, built on GoodsNumDialogActivity, with
 * three additions: a unit-ratio converter, an optional position field that only scanning can fill,
 * and serial-number capture. After the views are bound, initViews2 sizes the window from the saved
 * "shelve_goods_unit" preference and seeds the number fields. For serial-tracked goods it also
 * opens SnDownGoodsDialogActivity_, whose result replaces snCodeList and the count. A scan is
 * looked up as a position when the position field has focus; otherwise the parent handles it.
 * confirm builds a result Intent from stockInfo, pickedNum, packMap and the JSON serial list, then
 * finishes only if checkResult passes.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_down_good)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class DownGoodsWithUnitRatioActivity extends GoodsNumDialogActivity {
    /**
     * Holds the boolean preferences "shelve_goods_unit" (read and written) and
     * "goods_f_position_available_num" (read).
     */
    @App
    Erp3Application app2;
    @ViewById(R.id.unit_checkbox)
    CheckBox unitCheckBox;
    @ViewById(R.id.ratio_layout)
    RelativeLayout ratioLayout;
    @ViewById(R.id.unit_layout)
    LinearLayout unitLayout;
    @ViewById(R.id.unit_ratio_text)
    TextView unitRatioText;
    @ViewById(R.id.unit_ratio_layout)
    LinearLayout unitRatioLayout;
    @ViewById(R.id.num_input)
    AutoHideXClearEditView numInput;
    @ViewById(R.id.position_layout)
    LinearLayout positionLayout;
    @ViewById(R.id.position_input)
    ClearEditView positionInput;
    @ViewById(R.id.confirm_button)
    TextView confirmButton;
    @ViewById(R.id.clear_icon)
    ImageView closeIcon;
    @ViewById(R.id.available_goods_num)
    TextView availableText;

    @Extra("mReturnOrder")
    PickData returnOrder;
    /**
     * Base units per input unit. A 0 passed in is replaced by 1 in initViews2, so the division
     * there and the multiplication in onRatioTextChanged never use zero.
     */
    @Extra("mUnitRatio")
    double unitRatio = 1.0;
    @Extra("isShowUnitRatio")
    boolean showUnitRatio;
    /**
     * When true, the position field is shown and confirm returns position data. When false,
     * confirm takes the serial-list path or the parent's confirm.
     */
    @Extra("isShowPosition")
    boolean showPosition = false;
    /**
     * A scanned position must belong to this zone; onPositionScanned rejects positions from any
     * other zone.
     */
    @Extra("mZoneId")
    int zoneId;
    @Extra("mShowSnInfo")
    boolean showSnInfo;

    /**
     * Stock found at the last scanned position, returned as "new_stock_num" by the position path
     * of confirm; it stays 0 if no position was scanned.
     */
    private int newStockNum;
    /**
     * Serial codes chosen in the serial dialog; each OK result replaces the list. It goes into
     * every result Intent as JSON and is sent back to the serial dialog so that dialog starts from
     * the current list.
     */
    private List<String> snCodeList = new ArrayList<>();

    /**
     * Runs when the position field is cleared. Setting the id to 0 makes checkResult refuse
     * confirmation until a new position is scanned; the position number and available stock are
     * left as they were.
     */
    private void clearPosition() {
        stockInfo.setPositionId(0);
    }

    /**
     * A count of 0 or less only warns and keeps the earlier position. A positive count, say 12,
     * sets the position id and number, shows the number in the field, and stores 12 both as
     * available stock and as newStockNum.
     */
    private void applyPosition(PositionInfo positionInfo, Integer integer) {
        if (integer <= 0) {
            showAndSpeak(getStringRes(R.string.goods_not_in_position));
        } else {
            stockInfo.setPositionId(positionInfo.getRecId());
            stockInfo.setPositionNo(positionInfo.getPositionNo());
            positionInput.setText(positionInfo.getPositionNo());
            stockInfo.setAvailable(integer);
            newStockNum = integer;
        }
    }

    /**
     * Second step of a position scan. The position's zone must equal zoneId; then the stock for
     * this spec, batch and expiry date is fetched, and applyPosition runs when the request
     * succeeds. A null expiry date is sent as an empty string.
     */
    private void onPositionScanned(PositionInfo positionInfo) {
        if (positionInfo.getZoneId() != zoneId) {
            showAndSpeak(getStringRes(R.string.zone_info_error));
            return;
        }

        getApiService().stock().getDetailStock(warehouseId, positionInfo.getRecId(), stockInfo.getSpecId(),
                false, stockInfo.getBatchId(), stockInfo.getExpireDate() == null ? "" : stockInfo.getExpireDate())
                .done(integer -> applyPosition(positionInfo, integer));
    }

    @Override
    public void onNumChanged() {
        super.onNumChanged();

        // For type-1 serial goods the quantity field is made unfocusable on every change, so the
        // count can only come from the serial list.
        if (showSnInfo && stockInfo.getSnType() == 1){
            numEdit.setFocusable(false);
            return;
        }

        if (StringUtils.isEmpty(numEdit.getText())) {
            return;
        }
        if(!numEdit.isFocused()){
            return;
        }
    }

    @Override
    public void onScanResult(String barcode) {
        // Scans are ignored while a dialog is open. With the position field focused, the barcode
        // is looked up as a position number. Type-1 serial goods refuse a scanned quantity. Any
        // other scan goes to the parent's handling.
        if (hasDialog()) {
            return;
        }

        if (positionInput.hasFocus()) {
            getApiService().base().getPositionByNo(warehouseId, barcode)
                    .done(positionInfo -> onPositionScanned(positionInfo));
            return;
        }

        if (showSnInfo && stockInfo.getSnType() == 1){
            showAndSpeak(getStringRes(R.string.hint_sn_disable_for_enter_number));
            return;
        }
        super.onScanResult(barcode);
    }


    @Override
    public void confirm() {
        // With no position and a non-empty serial list, the quantity is the serial count for type
        // 1 and the typed number otherwise. With no position and no serials, the parent's confirm
        // decides.
        if (!showPosition) {
            if (snCodeList.size() > 0) {
                int num = 0;
                if (stockInfo.getSnType() == 1){
                    num = snCodeList.size();
                }else {
                    num = NumberUtils2.parseInt(numEdit.getText());
                }
                // Type-2 goods need at least as many units as serials. Typing 3 with 5 serials
                // stops here with a spoken warning; typing 5 or more goes on.
                if(stockInfo.getSnType() == 2 && num < snCodeList.size()){
                    showAndSpeak("数量小于序列号数量，请确认");
                    return;
                }

                // tryPick may refuse the quantity. When it accepts, the result carries pickedNum,
                // except for type-1 goods, which return the serial count.
                if (!tryPick(num)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("spec_id", stockInfo.getSpecId());
                intent.putExtra("num", stockInfo.getSnType() == 1 ? snCodeList.size() : pickedNum);
                intent.putExtra("pack_map", packMap);
                intent.putExtra("sn_goods_list_str", JSON.toJSONString(snCodeList));

                if(!checkResult(intent)){
                    return;
                }
                setResult(RESULT_OK, intent);

                finish();
            }else {
                super.confirm();
            }

            return;
        }

        // Position path: the typed quantity must pass tryPick. The position id, number,
        // newStockNum and pack map are then returned, and checkResult blocks the result when no
        // position is set.
        if (!tryPick(NumberUtils2.parseInt(numEdit.getText()))) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("position_no", stockInfo.getPositionNo());
        intent.putExtra("num", pickedNum);
        intent.putExtra("position_id", stockInfo.getPositionId());
        intent.putExtra("pack_map", packMap);
        intent.putExtra("new_stock_num", newStockNum);
        intent.putExtra("sn_goods_list_str", JSON.toJSONString(snCodeList));

        if(!checkResult(intent)){
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @AfterViews
    public void initViews2() {
        boolean checked = app2.getBoolean("shelve_goods_unit", false);
        DialogUtils2.setWindowHeightRatio(this, checked ? 0.8 : 0.6);
        DialogUtils2.setWindowWidthRatio(this, 1.0);

        getWindow().setGravity(Gravity.BOTTOM);
        if (checked) {
            unitCheckBox.setChecked(true);
            unitLayout.setVisibility(View.VISIBLE);
            unitRatioLayout.setVisibility(View.VISIBLE);
        } else {
            unitCheckBox.setChecked(false);
            unitLayout.setVisibility(View.GONE);
            unitRatioLayout.setVisibility(View.GONE);
        }

        // With a ratio of 0 the division below would give Infinity or NaN, so the ratio falls back
        // to 1.
        if (0.0D == unitRatio) {
            unitRatio = 1.0D;
        }
        unitRatioText.setText(String.valueOf(unitRatio));

        // Shows the stock quantity in input units: a num of 24 with ratio 6.0 makes the field read
        // "4.0".
        numInput.setText(String.valueOf(stockInfo.getNum() / unitRatio));

        // Hides the converter when the caller did not ask for it, or for type-1 serial goods,
        // overriding the preference-based visibility set just above.
        if (!showUnitRatio || (showSnInfo && stockInfo.getSnType() == 1)) {
            ratioLayout.setVisibility(View.GONE);
            unitLayout.setVisibility(View.GONE);
            unitRatioLayout.setVisibility(View.GONE);
        }
        // Unless fillNumber is set, the quantity starts at 1.
        if (!fillNumber) {
            setNumText("1");
        }

        positionLayout.setVisibility(showPosition ? View.VISIBLE : View.GONE);
        // Position available stock is shown only when the preference is on and the count is above
        // 0.
        if (app2.getBoolean("goods_f_position_available_num", false) && stockInfo.getPosAvailable() > 0) {
            availableText.setVisibility(View.VISIBLE);
            availableText.setText("货位可用   " + stockInfo.getPosAvailable());
        } else {
            availableText.setVisibility(View.GONE);
        }
        if (showPosition) {
            positionInput.setText(stockInfo.getPositionNo());
            // With a null key listener the position field accepts no typing, so it changes only by
            // scanning or by being cleared.
            positionInput.setKeyListener(null);
            positionInput.setOnClearListener(this::clearPosition);

            numEdit.setText(String.valueOf(stockInfo.getNum()));
            packMap = stockInfo.getSpecPackNoSetMap();
            numEdit.requestFocus();
            // The cursor goes to the end of the number, capped at index 9; for example, "12345"
            // puts it at 5.
            numEdit.setSelection(String.valueOf(stockInfo.getNum()).length() > 9 ? 9 : String.valueOf(stockInfo.getNum()).length());
        }


        goodsInfoView.setText(String.format(ResourceUtils.getString(R.string.down_good_title), GoodsInfoUtils.getInfo(goodsShowMask, stockInfo.getGoodsName(),
                stockInfo.getShortName(), stockInfo.getGoodsNo(), stockInfo.getSpecNo(),
                stockInfo.getSpecName(), stockInfo.getSpecCode(), stockInfo.getBarcode())));

        // Serial goods start at 0 and open the serial dialog at once. Type 2 keeps the quantity
        // editable and selects it on focus; any other non-zero type locks it. Unchecking the unit
        // box here fires onUnitCheckedChanged, which for types other than 1 also saves false to
        // the preference.
        if (showSnInfo && stockInfo.getSnType() != 0) {
            numEdit.setText("0");
            confirmButton.setVisibility(View.VISIBLE);
            if (stockInfo.getSnType() == 2){
                confirmButton.setText(ResourceUtils.getString(R.string.button_now_create));
                numEdit.setFocusable(true);
                numEdit.requestFocus();
                numEdit.setSelectAllOnFocus(true);
            }else {
                numEdit.setFocusable(false);
            }
            unitCheckBox.setChecked(false);
            numEdit.setHidex(true);
            closeIcon.setVisibility(View.GONE);

            openSnDialog();
        }
    }

    @CheckedChange(R.id.unit_checkbox)
    public void onUnitCheckedChanged() {
        // Type-1 serial goods keep the box unchecked. Otherwise the choice is saved to the
        // preference that initViews2 reads and the unit rows are shown or hidden. When unchecked,
        // the height here is 0.65, not the 0.6 used at start.
        if (showSnInfo && stockInfo.getSnType() == 1){
            unitCheckBox.setChecked(false);
            return;
        }
        boolean checked = unitCheckBox.isChecked();
        app2.putConfig("shelve_goods_unit", unitCheckBox.isChecked());
        unitLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        unitRatioLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        DialogUtils2.setWindowHeightRatio(this, checked ? 0.8 : 0.65);
    }

    @Click(R.id.btn_cancel)
    public void onCancelClick() {
        // Cancels with an empty Intent, so the caller gets no extras.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }


    @AfterTextChange(R.id.num_input)
    public void onRatioTextChanged() {
        // Converts the unit count typed here into base units in numEdit: 3 units at ratio 6.0 set
        // it to "18.0". The focus check skips the value filled in by initViews2, and text that
        // does not parse as a double is cleared.
        if (StringUtils.isEmpty(numInput.getText())) {
            return;
        }

        if(!numInput.isFocused()){
            return;
        }
        try {
            Double.parseDouble(numInput.getText().toString());
        } catch (NumberFormatException e) {
            numInput.setText("");
            return;
        }
        double num = Double.parseDouble(numInput.getText().toString());
        numEdit.setText(String.valueOf(num * unitRatio));
    }

    @Click(R.id.confirm_button)
    public void openSnDialog(){
        SnDownGoodsDialogActivity_.intent(this).goodsInfo(stockInfo).returnOrder(returnOrder)
                .goodsShowMask(goodsShowMask).snCodeListStr(JSON.toJSONString(snCodeList)).startForResult(58);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result the serial list is replaced, or emptied when the extra is empty or
        // absent. Setting the quantity text to the new count fires onNumChanged.
        if (requestCode == 58 && resultCode == RESULT_OK) {
            if (StringUtils.isNotEmpty(data.getStringExtra("sn_code_list"))) {
                snCodeList = JSON.parseArray(data.getStringExtra("sn_code_list"), String.class);
            } else {
                snCodeList.clear();
            }
            numEdit.setText(String.valueOf(snCodeList.size()));
        }
    }

    @Override
    public boolean checkResult(Intent data) {
        // Only the position path can fail: an empty position field, or a position id of 0 as left
        // by clearPosition, blocks the result with a spoken hint.
        if (showPosition) {
            if (StringUtils.isEmpty(positionInput.getText()) || stockInfo.getPositionId() == 0) {
                showAndSpeak(getStringRes(R.string.hint_invalid_position));
                return false;
            }
        }
        return true;
    }
}
