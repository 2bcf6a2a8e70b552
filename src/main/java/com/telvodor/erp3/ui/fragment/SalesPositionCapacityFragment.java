/*
 * Lets a warehouse operator set the capacity limits of a pick position: scan a position, then scan
 * the goods for it, enter a maximum and a minimum, and save. Scans arrive as local broadcasts into
 * onScanTrade, which branches on currentScanPosition. A position scan loads the position's size
 * and any goods already assigned to it, and a goods scan loads that spec's current limits.
 * positionId, sizeId, specId, currentGoods and currentStockNum are the state shared by the API
 * callbacks, and saving needs sizeId and specId to be non-zero. Saving first posts a stock count
 * adjustment when the checked count differs from currentStockNum, then submits the limits, and a
 * successful save clears the form.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_sales_position_capacity)
public class SalesPositionCapacityFragment extends BaseGoodsFragment {

    @ViewById(R.id.tv_position_no)
    TextView positionNoView;
    @ViewById(R.id.tv_position_size)
    TextView positionSizeView;
    @ViewById(R.id.tv_scan_position)
    TextView scanPositionView;
    @ViewById(R.id.tv_scan_goods)
    TextView scanGoodsView;

    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;
    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;

    @ViewById(R.id.ev_max_capacity)
    EditText maxCapacityEdit;
    @ViewById(R.id.ev_min_capacity)
    EditText minCapacityEdit;

    @ViewById(R.id.ck_position_check)
    CheckBox mCheckControl;
    @ViewById(R.id.line_position_check)
    LinearLayout mPositionCheck;
    @ViewById(R.id.tv_check_num)
    TextView mCheckNum;

    @App
    Erp3Application app;

    /**
     * Read from the application once the views are ready, and passed with every warehouse-scoped
     * API call.
     */
    private short warehouseId;
    /**
     * Chooses which branch onScanTrade takes; it starts true so the first scan is read as a
     * position.
     */
    private boolean currentScanPosition = true;
    /**
     * Goods last returned by either scan, or null after refreshView; its barcode is what
     * getPositionStockNum queries.
     */
    GoodsPositionCapacity currentGoods;
    /**
     * Zero means no position has been looked up; saveCapacity refuses to run until the position
     * callback sets it.
     */
    private int sizeId = 0;
    /**
     * Zero means unset; specId gates saving, and positionId gates goods scans and back navigation.
     */
    private int specId = 0;
    private int positionId = 0;
    /**
     * Stock on the position as last loaded or counted; checkPositionStock compares it with the
     * count field to decide whether an adjustment is sent before saving.
     */
    int currentStockNum = 0;


    @AfterViews
    void onInitUI() {

        setTitle("拣货货位");
        setHasOptionsMenu(true);

        warehouseId = app.getWarehouseId();
        // Bits of this mask choose which goods fields setGoodsName shows. It is 18 when no setting
        // is stored, which is 0x10 | 0x2, so the name row shows the short name, the spec name row
        // is shown and the other rows are hidden.
        goodsShowMask = app.getInt("goods_info", 18);
        mCheckNum.setText("0");
        mPositionCheck.setVisibility(View.GONE);
        // Applies the mask to the rows before any goods are loaded, so hidden rows never flash on
        // screen.
        setGoodsName(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);

        // Item ids 1 and 2 are the values matched in onOptionsItemSelected.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 routes the result back to onGoodsShowSet.
                GoodsShowSettingActivity_.intent(this).startForResult(18);
                break;
            case 2:
                // Request code 11 routes the result back to onScanByNearbyPositionResult.
                PositionAssociateActivity_.intent(this).startForResult(11);
                break;
        }
        // Returns true for every item, including items from the inflated menu resource, so each
        // selection counts as handled here.
        return true;
    }


    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the mask, which the settings screen may have changed, and redraws the current
        // goods with it.
        goodsShowMask = app.getInt("goods_info", 18);
        setGoodsName(currentGoods);
    }

    @OnActivityResult(11)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        // Null when the result carried no position_no extra; nothing changes in that case.
        if (positionNo == null)
            return;
        // Forces position mode first so the chosen number is handled exactly like a scanned
        // position barcode.
        switchScan(R.id.tv_scan_position);
        onScanTrade(positionNo);
    }

    /**
     * Only the goods view id selects goods mode; any other id selects position mode. The active
     * target is coloured yellow and the other black.
     */
    void switchScan(int viewId) {
        Resources resources = getResources();
        if (viewId == R.id.tv_scan_goods) {
            currentScanPosition = false;
            scanGoodsView.setTextColor(resources.getColor(R.color.yellow));
            scanPositionView.setTextColor(resources.getColor(R.color.black));
        } else {
            currentScanPosition = true;
            scanPositionView.setTextColor(resources.getColor(R.color.yellow));
            scanGoodsView.setTextColor(resources.getColor(R.color.black));
        }
    }

    @Click(R.id.tv_scan_position)
    void onSwitchToPosition() {
        switchScan(R.id.tv_scan_position);
    }

    @Click(R.id.tv_scan_goods)
    void onSwitchToGoods() {
        switchScan(R.id.tv_scan_goods);
    }


    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a dialog is open, such as the force-replace confirmation.
        if (isDialogShown()) {
            return;
        }

        if (currentScanPosition) {    // 扫货位
            // Clears the previous position and goods before the lookup, so a failed lookup leaves
            // nothing half-loaded and saving stays blocked. sizeId is reset here because
            // refreshView does not touch it.
            positionId = 0;
            sizeId = 0;
            specId = 0;
            refreshView();
            api().shelve().getCapacityByPosition(warehouseId, barcode)
                    .done(goods -> {
                        positionId = goods.getPositionId();
                        sizeId = goods.getSizeId();
                        currentGoods = goods;
                        // A non-zero spec means the position already has goods assigned; the stock
                        // count is loaded for them and the scan mode stays on position.
                        if (currentGoods.getSpecId() != 0) {
                            specId = currentGoods.getSpecId();
                            getPositionStockNum();
                        }
                        positionNoView.setText(barcode);
                        positionSizeView.setText(goods.getSizeName());
                        setGoodsName(currentGoods);
                        if (goods.getMaxCapacity() != null)
                            maxCapacityEdit.setText(Integer.toString(goods.getMaxCapacity()));
                        if (goods.getMinCapacity() != null)
                            minCapacityEdit.setText(Integer.toString(goods.getMinCapacity()));
                        // Only an empty position moves the scanner on to goods.
                        if (specId == 0)
                            switchScan(R.id.tv_scan_goods);
                    })
                    .fail(error -> showAndSpeak(error.getMessage()));
        } else {                      // 扫货品
            // Goods can only be matched against a position, so without one the operator is told by
            // text and speech and sent back to position mode.
            if (positionId == 0) {
                showMessage("请扫描货位。");
                app.speak("请扫描货位。");
                onSwitchToPosition();
            } else {
                api().shelve().scanSpec(barcode, positionId)
                        .done(capacity -> {
                            specId = capacity.getSpecId();
                            currentGoods = capacity;
                            // The scanned barcode is stored on the result because
                            // getPositionStockNum looks up stock by currentGoods' barcode.
                            currentGoods.setBarcode(barcode);
                            setGoodsName(currentGoods);
                            maxCapacityEdit.setText(capacity.getMaxCapacity() == null ? "" : String.valueOf(capacity.getMaxCapacity()));
                            minCapacityEdit.setText(capacity.getMinCapacity() == null ? "" : String.valueOf(capacity.getMinCapacity()));
                            // Focus moves to the maximum field so the limit can be typed straight
                            // after the scan.
                            maxCapacityEdit.requestFocus();
                            getPositionStockNum();
                        })
                        .fail(error -> showAndSpeak(error.getMessage()));
            }
        }

    }

    @Click(R.id.bt_save)
    void onSave() {
        // A save from the button is never forced; a forced save only follows the confirmation in
        // submitCapacity.
        saveCapacity(false);
    }

    @CheckedChange(R.id.ck_position_check)
    void showmoreCheck(boolean isCheck) {
        mPositionCheck.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in the order position, goods, maximum, minimum, and only the first missing value
     * is announced. Each field must hold a plain integer because Integer.parseInt throws on other
     * text. For example, "50" and "10" give a max of 50 and a min of 10 and continue to
     * checkPositionStock.
     */
    void saveCapacity(boolean isForce) {
        if (sizeId == 0) {
            showAndSpeak("请扫描货位");
            return;
        }
        if (specId == 0) {
            showAndSpeak("请扫描货品");
            return;
        }
        int maxCapacity;
        String mC = maxCapacityEdit.getText().toString();
        if (StringUtils.isEmpty(mC)) {
            showAndSpeak("请输入容量");
            return;
        }
        maxCapacity = Integer.parseInt(mC);
        int minCapacity;
        String mC1 = minCapacityEdit.getText().toString();
        if (StringUtils.isEmpty(mC1)) {
            showAndSpeak("请输入上架提示值");
            return;
        }
        minCapacity = Integer.parseInt(mC1);
        checkPositionStock(minCapacity, maxCapacity, isForce);

    }

    private void submitCapacity(int minCapacity, int maxCapacity, boolean isForce) {
        // On success the scanner returns to position mode and the form is cleared for the next
        // position.
        api().shelve().updatePickPosition(specId, positionId, minCapacity, maxCapacity, isForce)
                .done(result -> {
                    switchScan(R.id.tv_scan_position);
                    showSuccess();
                }).fail(error -> {
            // The error message doubles as an error code. Two known codes mean either that the
            // position holds other goods or that these goods are on another position, and each
            // leads to a prompt asking whether to force the change.
            String errorCode = error.getMessage();
            String message = null;
            if (Objects.equals(errorCode, "wms.stockout.sales.defaultPosition.containGoods")) {
                message = error.getMessage() + ",是否强制更换成当前货品?";
            } else if (Objects.equals(errorCode, "wms.stockout.sales.defaultPosition.allocOtherPosition")) {
                message = error.getMessage() + ",是否强制更换到此货位?";
            }
            if (message != null)
                alert(message, true, (result) -> {
                    // A confirmed prompt goes back through saveCapacity with isForce true, so
                    // validation and the stock check run again. After a successful count,
                    // currentStockNum already equals the field, so no second adjustment is sent.
                    if (result)
                        saveCapacity(true);
                });
            else
                showAndSpeak(error.getMessage());
        });
    }


    private void getPositionStockNum() {
        // Skips the lookup only when both ids are zero; the count then shows 0.
        if (positionId == 0 && specId == 0) {
            mCheckNum.setText("0");
            return;
        }

        // Queries stock for the barcode across the whole warehouse; the result is narrowed to this
        // position below.
        api().stock().queryStockSpec(warehouseId, currentGoods.getBarcode())
                .done(detail -> {
                    if (detail == null) {
                        mCheckNum.setText("0");
                        currentStockNum = 0;
                        return;
                    }
                    // Takes the first detail whose positionId matches the current one; no match
                    // means the goods are not stocked here, which shows as 0.
                    StockDetail stockDetail = StreamSupport.stream(detail.getDetails()).filter(i -> i.getPositionId() == positionId).findFirst().orElse(null);
                    if (stockDetail != null) {
                        currentStockNum = stockDetail.getStockNum();
                        mCheckNum.setText(String.valueOf(stockDetail.getStockNum()));
                    } else {
                        mCheckNum.setText("0");
                        currentStockNum = 0;
                    }
                });

    }

    /**
     * The count field is taken as the checked quantity. An empty field is first filled from
     * currentStockNum so the parse below never sees an empty string.
     */
    private void checkPositionStock(final int minCapacity, final int maxCapacity, final boolean isForce) {
        if (TextUtils.isEmpty(mCheckNum.getText())) {
            mCheckNum.setText(String.valueOf(currentStockNum));
        }

        // A differing count, for example 12 shown against 10 loaded, posts one adjustment line
        // that sets the spec's quantity on this position to 12 with no batch or expiry, and then
        // saves the limits. An equal count saves directly.
        if (currentStockNum != Integer.parseInt(mCheckNum.getText().toString())) {
            StockQcOrder order = new StockQcOrder();
            order.setPositionId(positionId);
            order.setWarehouseId(warehouseId);
            order.setIsBatchExpire(true);
            order.setRemark("拣货货位");

            List<StockQcDetail> details = new ArrayList<>();
            StockQcDetail detail = new StockQcDetail();
            detail.setSpecId(specId);
            detail.setDefect(false);
            detail.setBatchId(0);
            detail.setExpireDate("");
            final int newNum = Integer.parseInt(mCheckNum.getText().toString());
            detail.setNewNum(newNum);

            details.add(detail);

            api().move().makeQcMoveOrder(order, details, false)
                    .done(res -> {
                        // The new count becomes the baseline before submitting, so a forced retry
                        // through saveCapacity does not post it again. Unticking the box hides the
                        // count row through showmoreCheck.
                        currentStockNum = newNum;
                        submitCapacity(minCapacity, maxCapacity, isForce);
                        showAndSpeak("清点成功");
                        mCheckControl.setChecked(false);
                    });
        } else {
            submitCapacity(minCapacity, maxCapacity, isForce);
        }
    }

    private void showSuccess() {
        showAndSpeak("设置成功");
        // Clears the form so the next position starts empty; sizeId is reset by the next position
        // scan.
        refreshView();
    }

    private void refreshView() {
        positionNoView.setText("");
        positionSizeView.setText("");
        maxCapacityEdit.setText("");
        minCapacityEdit.setText("");
        // Leaves currentScanPosition untouched, so callers choose the scan mode themselves.
        currentGoods = null;
        currentStockNum = 0;
        positionId = 0;
        specId = 0;
        mCheckNum.setText("0");
        setGoodsName(null);
    }

    /**
     * Each mask bit controls one row: a set bit shows the row with its value, or an empty string
     * if the value is missing, and a clear bit hides the row. Bit 1 (full name) takes precedence
     * over bit 2 (short name) for the shared name row. A null argument blanks every shown row.
     */
    public void setGoodsName(GoodsPositionCapacity currentGoods) {
        if ((goodsShowMask & 1) != 0) {
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getGoodsName()) ? "" : currentGoods.getGoodsName());
        } else if ((goodsShowMask & 2) != 0) {
            if (StringUtils.isNotBlank(currentGoods == null ? "" : currentGoods.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getShortName()) ? "" : currentGoods.getShortName());
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getShortName()) ? "" : currentGoods.getShortName());
            }
        } else {
            lineGoodsName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 4) != 0) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getGoodsNo()) ? "" : currentGoods.getGoodsNo());
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 8) != 0) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getSpecNo()) ? "" : currentGoods.getSpecNo());
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x10) != 0) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getSpecName()) ? "" : currentGoods.getSpecName());
        } else {
            lineSpecName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x20) != 0) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getSpecCode()) ? "" : currentGoods.getSpecCode());
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }

        if ((goodsShowMask & 0x40) != 0) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(currentGoods == null || TextUtils.isEmpty(currentGoods.getBarcode()) ? "" : currentGoods.getBarcode());
        } else {
            lineBarcode.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false without calling the base handler while no position is loaded; once a
        // position is loaded it defers to the base class.
        return positionId != 0 && super.onBackPressed();
    }
}
