/*
 * Runs a dialog for shelving one goods spec: the user enters a quantity and scans a target
 * position, and may also enter the quantity in larger units or bind the goods to that position
 * with a maximum and minimum capacity. initViews fills the fields from stockInfo and saved config,
 * and hardware Enter keys move focus from the quantity field to the position field to the confirm
 * button. A scan made while the position field has focus queries the position's capacity, and
 * applyPosition stores the result in stockInfo. confirm runs tryPick, may warn about exceeding
 * capacity, then goes through confirmSubmit, checkResult and submitMove to a moveGoods request.
 * Success returns the result intent with RESULT_OK; a failure shows the error with a retry that
 * resends the same intent and options.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(2131492909)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsShelveNumDialogActivity extends GoodsNumDialogActivity {
    @ViewById(R.id.checkbox_unit)
    CheckBox unitCheckBox;
    @ViewById(R.id.unit_layout)
    LinearLayout unitLayout;
    @ViewById(R.id.unit_ratio)
    TextView unitRatioText;
    @ViewById(R.id.unit_row)
    LinearLayout unitRow;
    @ViewById(R.id.edittext_unit_num)
    ClearEditView unitNumEdit;
    @ViewById(R.id.checkbox_bind_position)
    CheckBox bindPositionCheckBox;
    @ViewById(R.id.edittext_position)
    ClearEditView positionEdit;
    @ViewById(R.id.bind_position_layout)
    LinearLayout bindPositionLayout;
    @ViewById(R.id.edittext_max_capacity)
    ClearEditView maxCapacityEdit;
    @ViewById(R.id.bind_position_extra_layout)
    LinearLayout bindPositionExtraLayout;
    @ViewById(R.id.edittext_min_capacity)
    ClearEditView minCapacityEdit;
    @ViewById(R.id.text_available)
    TextView availableText;
    @ViewById(2131296457)
    Button confirmButton;

    /**
     * Sent with both the position capacity query and the move request.
     */
    @Extra
    int orderId;
    /**
     * Used as the source position of the move detail, while the target comes from stockInfo.
     */
    @Extra
    int fromPositionId;
    /**
     * Idempotency key for moveGoods; it is replaced by a random UUID when a request fails with
     * code 100.
     */
    @Extra
    String requestId;
    /**
     * Prefilled into the max field when positive, and used by confirm's capacity check whenever
     * that field is empty.
     */
    @Extra
    int defaultMaxCapacity;
    @Extra
    int defaultMinCapacity;
    /**
     * When false, the unit controls stay hidden even if the saved unit setting is on, because
     * initViews applies this after that setting.
     */
    @Extra
    boolean showUnitFields;
    @Extra
    boolean bindPositionEnabled = false;
    /**
     * Base quantity per unit; a value of 0 is reset to 1 before any division.
     */
    @Extra
    double unitRatio = 1.0;
    /**
     * Controls only whether the bind checkbox is shown; the bind rules still depend on
     * bindPositionEnabled and the user right.
     */
    @Extra
    boolean showBindPosition = true;

    private boolean positionMustBeScanned;
    /**
     * Counts Enter events and is shared by onPositionKey and onConfirmKey, so each handler's reset
     * affects the other.
     */
    private int keyPressCount = 0;

    /**
     * The positive button runs the listener only if it is non-null, and the negative button just
     * closes the dialog. setCancelable(false) stops Back from dismissing it, and the positive
     * button takes focus so a hardware Enter selects it.
     */
    private Dialog createConfirmDialog(String message, String positiveButtonText, Runnable listener){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, (DialogInterface dialog, int which) -> {
                if(listener != null){
                    listener.run();
                }
            })
            .setNegativeButton(getStringRes(2131820750), (DialogInterface dialog, int which) -> {

            })
            .setCancelable(false)
            .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        return alertDialog;
    }

    protected void showConfirm(String message, String positive, Runnable runnable){
        showDialogAsync(() -> createConfirmDialog(message, positive, runnable));
    }

    /**
     * Saves the choice to config and shows or hides both capacity layouts together;
     * initBindPosition also calls it directly to sync the layouts.
     */
    @CheckedChange(R.id.checkbox_bind_position)
    void onBindPositionToggled(){
        boolean checked = bindPositionCheckBox.isChecked();
        app.putConfig("shelve_bind_goods_position", checked);
        int visibility = checked ? View.VISIBLE : View.GONE;
        bindPositionLayout.setVisibility(visibility);
        bindPositionExtraLayout.setVisibility(visibility);
    }

    @Click(2131296885)
    @Override
    public void cancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @AfterViews
    @Override
    public void initViews() {
        super.initViews();

        // The saved flag defaults to 0; only bit value 4 is tested here.
        int flags = app.getIntParsed("pda_position_must_be_scanned", 0);
        positionMustBeScanned = (flags & 4) != 0;
        if(positionMustBeScanned){
            positionEdit.setText("");
            stockInfo.setPositionId(0);
            stockInfo.setPositionNo("");
        }

        positionEdit.setText(stockInfo.getPositionNo());
        positionEdit.setOnClearListener(this::clearPosition);
        // With TYPE_NULL the position can't be typed, so it changes only through onScanResult or
        // the clear button.
        positionEdit.setInputType(InputType.TYPE_NULL);

        // A positive expected quantity takes priority over the current count.
        if(stockInfo.getExpect() > 0){
            numEdit.setText(String.valueOf(stockInfo.getExpect()));
        } else {
            numEdit.setText(String.valueOf(stockInfo.getNum()));
        }

        numEdit.requestFocus();

        availableText.setText(String.valueOf(stockInfo.getAvailable()));

        packMap = stockInfo.getSpecPackNoSetMap();
        initBindPosition();
        bindKeyListeners();

        if(app.getBoolean("shelve_goods_unit", false)){
            unitCheckBox.setChecked(true);
            unitLayout.setVisibility(View.VISIBLE);
            unitRow.setVisibility(View.VISIBLE);
        } else {
            unitCheckBox.setChecked(false);
            unitLayout.setVisibility(View.GONE);
            unitRow.setVisibility(View.GONE);
        }

        // Guards the division below; for example, a count of 24 with a ratio of 12 shows 2.0
        // units.
        if(unitRatio == 0) {
            unitRatio = 1;
        }
        unitRatioText.setText(String.valueOf(unitRatio));
        unitNumEdit.setText(String.valueOf(stockInfo.getNum() / unitRatio));

        // Applied after the saved unit setting so that this extra overrides it.
        if(!showUnitFields) {
            unitCheckBox.setVisibility(View.GONE);
            unitLayout.setVisibility(View.GONE);
            unitRow.setVisibility(View.GONE);
        }

        // Changes the button's background while it has focus, since Enter navigation gives little
        // other visual cue.
        confirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    confirmButton.setBackgroundColor(ContextCompat.getColor(getBaseContext(), 2131099683));
                else {
                    confirmButton.setBackgroundResource(2131230856);
                }
            }
        });
    }

    @Override
    public void onNumChanged() {
        super.onNumChanged();

        // The focus check keeps text set by onUnitQuantityChanged from feeding back into the unit
        // field, so the two fields don't update each other in a loop. For example, typing 36 with
        // a ratio of 12 sets the unit field to 3.0.
        if(StringUtils.isEmpty(numEdit.getText())) {
            return;
        }
        if(!numEdit.isFocused()){
            return;
        }

        try {
            double num = Double.parseDouble(numEdit.getText().toString());
            if(unitRatio == 0) {
                unitRatio = 1;
            }
            unitNumEdit.setText(String.valueOf(num / unitRatio));
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(2131821306));
        }
    }

    @Override
    public void onScanResult(String result) {
        // A scan made while the position field has focus is treated as a position code; any other
        // scan goes to the base class handling.
        if(positionEdit.isFocused()){
            getApiService()
                .stock()
                .queryPositionCapacity(app.getWarehouseId(), orderId, stockInfo.getSpecId(), result)
                .done(positionInfo -> applyPosition(result, positionInfo));
        } else {
            super.onScanResult(result);
        }
    }

    @Override
    public void confirm() {
        // tryPick validates the quantity and rejects it before any capacity check.
        int num = NumberUtils2.parseInt(numEdit.getText());
        if (!tryPick(num)) {
            return;
        }

        // Ask before exceeding the bound position's maximum capacity
        if (bindPositionEnabled && stockInfo.getAvailable() != 0
                && num + stockInfo.getStockNum() > (StringUtils.isEmpty(maxCapacityEdit.getText())
                        ? defaultMaxCapacity : NumberUtils2.parseInt(maxCapacityEdit.getText()))) {
            // Reached when stock already at the position plus the new quantity exceeds the
            // maximum, for example 80 + 30 = 110 > 100; confirmSubmit then runs only if the user
            // agrees.
            showConfirmDialog(getStringRes(2131821960), true, confirmed -> onConfirmResult(confirmed));
            return;
        }
        this.confirmSubmit();
    }

    /**
     * Consumes every Enter on the quantity field. On key-down, with a barcode scanned and the
     * field editable, a positive quantity is added through tryPick and the field is cleared. Any
     * other Enter event, including the matching key-up, resets keyPressCount and moves focus to
     * the position field.
     */
    private boolean onQuantityKey(View v, int keyCode, KeyEvent event) {
        if (numEdit.isFocused() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && StringUtils.isNotEmpty(currentBarcode) &&
                numEdit.getInputType() != (InputType.TYPE_NULL)) {
                int num = NumberUtils2.parseInt(numEdit.getText());
                if (num > 0 && this.tryPick(num)) {
                    numEdit.setText("");
                }
            } else {
                keyPressCount = 0;
                positionEdit.requestFocus();
            }
            return true;
        }

        return false;
    }

    // The second Enter on the position field moves focus to the confirm button
    private boolean onPositionKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so the key-down and key-up of a single press each count as
        // one event.
        if (positionEdit.isFocused()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (keyPressCount != 0) {
                    confirmButton.requestFocus();
                    keyPressCount = 0;
                } else {
                    keyPressCount++;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * After onPositionKey resets the counter, the first Enter event on the button only counts, and
     * a later one calls confirm. The counter keeps growing after that, so further events confirm
     * again.
     */
    private boolean onConfirmKey(View v, int keyCode, KeyEvent event) {
        if (confirmButton.hasFocus()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (keyPressCount != 0) {
                    confirm();
                    confirmButton.clearFocus();
                }
                keyPressCount++;
                return true;
            }
        }

        return false;
    }

    private void bindKeyListeners() {
        numEdit.setOnKeyListener(this::onQuantityKey);
        positionEdit.setOnKeyListener(this::onPositionKey);
        confirmButton.setOnKeyListener(this::onConfirmKey);
    }

    /**
     * Requires both the position text and a nonzero position id, so a cleared position is
     * rejected. When binding is on, both capacities must be positive and max must be greater than
     * min; max 50 with min 50 fails.
     */
    @Override
    public boolean checkResult(Intent intent) {
        if (StringUtils.isEmpty(positionEdit.getText()) || stockInfo.getPositionId() == 0) {
            showAndSpeak(getStringRes(2131821854));
            return false;
        }

        if (bindPositionEnabled && bindPositionCheckBox.isChecked()) {
            int maxCapacity = NumberUtils2.parseInt(maxCapacityEdit.getText());
            int minCapacity = NumberUtils2.parseInt(minCapacityEdit.getText());
            if (maxCapacity <= 0) {
                showAndSpeak(getStringRes(2131821971));
                return false;
            }
            if (minCapacity <= 0) {
                showAndSpeak(getStringRes(2131821972));
                return false;
            }
            if (maxCapacity <= minCapacity) {
                showAndSpeak(getStringRes(2131821975));
                return false;
            }
        }

        return true;
    }

    @Override
    public void applyScan(int stockNum, String packNo) {
        // The first scan after an expected quantity was prefilled discards that prefill: the
        // count, the expectation and the pack map are reset, and the scanned pack number is
        // dropped, so counting starts again from the scans.
        if(stockInfo.getExpect() > 0) {
            stockInfo.setExpect(0);
            stockInfo.setNum(0);
            stockInfo.setSpecPackNoSetMap(new HashMap<>());
            numEdit.setText(String.valueOf(stockInfo.getNum()));
            packNo = "";
        }
        super.applyScan(stockNum, packNo);
    }

    @Click(R.id.btn_cancel_num)
    public void copyTotalInNum(View v) {
        pickedNum = 0;
        packMap.clear();
        currentBarcode = null;
        numEdit.requestFocus();
        numEdit.setText(availableText.getText());
    }

    /**
     * Saves the unit display choice to config so initViews restores it next time.
     */
    @CheckedChange(R.id.checkbox_unit)
    public void onUnitToggled(){
        boolean checked = unitCheckBox.isChecked();
        app.putConfig("shelve_goods_unit", unitCheckBox.isChecked());
        unitLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        unitRow.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @AfterTextChange(R.id.edittext_unit_num)
    public void onUnitQuantityChanged(){
        // Acts only on user edits in the unit field and clears any text that isn't a number. For
        // example, 2.5 units with a ratio of 12 sets the quantity to 30.0.
        if(StringUtils.isEmpty(unitNumEdit.getText())){
            return;
        }
        if(!unitNumEdit.isFocused()){
            return;
        }

        try {
            Double.parseDouble(unitNumEdit.getText().toString());
        } catch(NumberFormatException e){
            unitNumEdit.setText("");
            return;
        }

        double unit = Double.parseDouble(unitNumEdit.getText().toString());
        numEdit.setText(String.valueOf(unit * this.unitRatio));
    }

    /**
     * Called when the position field is cleared; with the id at 0, checkResult blocks submitting.
     */
    private void clearPosition() {
        GoodsStockNumInfo data = stockInfo;
        data.setPositionId(0);
    }

    public void onConfirmResult(Boolean aBoolean) {
        if (aBoolean) {
            confirmSubmit();
        }
    }

    /**
     * The result intent carries the spec, pickedNum, the target position and the pack map. Bind
     * options, in mode 1 with the two capacities, are created only when binding is enabled and
     * checked.
     */
    private void confirmSubmit() {
        GoodsStockNumInfo data = stockInfo;
        Intent intent = new Intent();
        intent.putExtra("spec_id", data.getSpecId());
        intent.putExtra("num", pickedNum);
        intent.putExtra("position_id", data.getPositionId());
        intent.putExtra("pack_map", packMap);

        if (!checkResult(intent)) {
            return;
        }

        ShelveOptions options = null;

        if (bindPositionEnabled && bindPositionCheckBox.isChecked()) {
            options = new ShelveOptions();
            options.setSaveGoodsPositionMode((byte) 1);
            int max = NumberUtils2.parseInt(maxCapacityEdit.getText());
            int min = NumberUtils2.parseInt(minCapacityEdit.getText());
            options.setMaxCapacity(max);
            options.setMinCapacity(min);
        }

        submitMove(intent, options);
    }

    /**
     * The detail quantity is read from scanCountView rather than from pickedNum, and the target
     * position comes from stockInfo as set by applyPosition.
     */
    private void submitMove(Intent intent, ShelveOptions options) {
        GoodsStockNumInfo data = stockInfo;
        MoveOrderDetail detail = new MoveOrderDetail();
        detail.setSpecId(data.getSpecId());
        detail.setNum(NumberUtils2.parseInt(scanCountView.getText()));
        detail.setFromPositionId(fromPositionId);
        detail.setToPositionId(data.getPositionId());
        detail.setBatchId(data.getBatchId());
        detail.setExpireDate(data.getExpireDate());
        // When stockInfo holds packs, packMap is pointed at that map.
        if(data.getSpecPackNoSetMap().size() > 0) {
            packMap = data.getSpecPackNoSetMap();
        }
        getApiService()
            .stock()
            .moveGoods(warehouseId, orderId, Arrays.asList(detail), null, options, requestId)
            .done(msg -> onSubmitSuccess(intent, msg))
            .fail(e -> onSubmitFailed(options, intent, e));
    }

    private void onSubmitSuccess(Intent intent, Void v) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * For the two known position errors, the message is formatted with the server detail and the
     * options are switched to mode 2 for the retry. For error 1123, the detail is parsed as a JSON
     * array and its first entry's message is shown. Confirming the dialog resends the move with
     * the same intent and options.
     */
    private void onSubmitFailed(ShelveOptions options, Intent intent, RequestError error) {
        if (error.getCode() == 100) {
            requestId = UUID.randomUUID().toString();
        }

        String message = error.getMessage();
        String detail;

        if ("wms.stockout.sales.defaultPosition.containGoods".equals(message)) {
            detail = getString(2131821496, error.getDetail());
            options.setSaveGoodsPositionMode((byte) 2);
        } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(message)) {
            detail = getString(2131821495, error.getDetail());
            options.setSaveGoodsPositionMode((byte) 2);
        } else if("1123".equals(error.getMessage())) {
            detail = JSON.parseArray(error.getDetail(), ErrorMessage.class).get(0).getErrorMessage();
        } else {
            detail = error.getDetail();
        }

        showConfirm(detail, getStringRes(2131822352), () -> {
            submitShelve(intent, options);
        });
    }

    private void submitShelve(Intent intent, ShelveOptions options) {
        submitMove(intent, options);
    }

    /**
     * The capacity fields show the server values, while the field shows the scanned text. stockNum
     * is stored because confirm adds it to the new quantity to check the maximum.
     */
    private void applyPosition(String value, PositionCapacityInfo result) {
        maxCapacityEdit.setText(String.valueOf(result.getMaxCapacity()));
        minCapacityEdit.setText(String.valueOf(result.getMinCapacity()));
        positionEdit.setText(value);
        GoodsStockNumInfo data = stockInfo;
        data.setPositionId(result.getPositionId());
        data.setPositionNo(result.getPositionNo());
        data.setStockNum(result.getStockNum());
    }

    private void initBindPosition() {
        // Reads the user's rights from a cached JSON list, where a null or empty value becomes an
        // empty list. Binding is offered only when the bind right is present and
        // bindPositionEnabled is set.
        String rights = app.getStringCached("fragment_use_right", "");
        List<Right> rightList = JSON.parseArray(rights == null || rights.length() == 0 ? "[]" : rights, Right.class);
        Right bindPositionRight = StreamSupport.stream(rightList)
            .filter(r -> r.getRightCode().equals("pda_stock_stockin_shelve_bind_position"))
            .findAny()
            .orElse(null);

        if (bindPositionRight != null && bindPositionEnabled) {
            if (showBindPosition) {
                bindPositionCheckBox.setVisibility(View.VISIBLE);
            }

            if (this.defaultMaxCapacity > 0) {
                maxCapacityEdit.setText(String.valueOf(this.defaultMaxCapacity));
            }

            if (this.defaultMinCapacity > 0) {
                minCapacityEdit.setText(String.valueOf(this.defaultMinCapacity));
            }

            // Restores the saved choice, then calls the toggle handler directly so the layouts
            // match it even if setChecked makes no change.
            bindPositionCheckBox.setChecked(app.getBoolean("shelve_bind_goods_position", false));
            onBindPositionToggled();
        } else {
            bindPositionCheckBox.setVisibility(View.GONE);
            bindPositionLayout.setVisibility(View.GONE);
        }
    }
}
