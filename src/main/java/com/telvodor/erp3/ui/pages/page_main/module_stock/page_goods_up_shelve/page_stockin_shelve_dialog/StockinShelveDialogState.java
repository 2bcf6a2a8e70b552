/*
 * Holds the shelve dialog's state: the goods being shelved, the target position with its
 * capacities, and text controllers for quantity, box count and position. initState must run first;
 * it reads the arguments and app settings, decides whether binding is offered and whether the
 * position is prefilled, then wires the text listeners. The view model changes quantity only
 * through addNum, copyNum and checkNum, which all measure against the goods' stockNum.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.NumberParser;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class StockinShelveDialogState extends BaseState {

    /**
     * Bind flag of the zone passed in by the caller; it is the third condition for showing the
     * bind option.
     */
    private boolean zoneBindPosition;
    private boolean scanPack;
    private boolean showBindView;
    private boolean bindPosition;
    private int goodsShowMask;

    private int zoneId;
    private int fromPositionId;
    private InputNumDialogDetail currentGoods;
    private PositionCapacityInfo currentPosition = new PositionCapacityInfo();

    /**
     * Set from bit 4 of the position-must-be-scanned setting. When set, no position is prefilled
     * and the user has to scan one.
     */
    private boolean positionMustScan = false;

    /**
     * 最大容量
     */
    private String maxCapacity;
    /**
     * 最小容量
     */
    private String minCapacity;

    private EditTextController numController = new EditTextController();
    private EditTextController ratioController = new EditTextController();
    private EditTextController positionController = new EditTextController();

    /**
     * Clearing the position text replaces the position with an empty one, so its id falls back to
     * the default and validateInput refuses to submit until a position is found again.
     */
    private void resetCurrentPosition(String positionNo) {
        if (positionNo == null || positionNo.isEmpty()) {
            currentPosition = new PositionCapacityInfo();
        }
    }

    /**
     * Turns a box count into pieces: the box text is parsed as an int, then multiplied by the
     * goods' box ratio and truncated. For example "3" boxes at ratio 12 gives 36, and "3" at ratio
     * 2.5 gives 7. Empty text leaves the quantity unchanged.
     */
    private void updateNumFromRatio(String ratioValue) {
        if (StringUtils.isNotEmpty(ratioValue)) {
            double ratio = NumberParser.parseInt(ratioValue);
            double unitRatio = currentGoods.getUnitRatio();
            numController.setText(String.valueOf((int) (ratio * unitRatio)));
        }
    }

    /**
     * Adds to whatever quantity is currently typed. For example, text "10" plus 6 becomes "16".
     */
    public void addNum(int num) {
        numController.setText(String.valueOf(NumberParser.parseInt(numController.getText()) + num));
    }

    /**
     * Locks the quantity field against typing once a pack has been counted, so the total stays
     * tied to scanned packs.
     */
    public void afterScanPack() {
        numController.setFocusable(false);
        scanPack = true;
    }

    /**
     * Tests the total after adding, not the increment alone. For example, "10" plus 6 against
     * stockNum 15 gives 16, which is above 15, so the result is false.
     */
    public boolean checkNum(int num) {
        return NumberParser.parseInt(numController.getText()) + num <= currentGoods.getStockNum();
    }

    public void copyNum() {
        numController.setText(String.valueOf(currentGoods.getStockNum()));
    }

    public InputNumDialogDetail getCurrentGoods() {
        return currentGoods;
    }

    public PositionCapacityInfo getCurrentPosition() {
        return currentPosition;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getGoodsName() {
        return currentGoods == null ? "" : GoodsInfoUtils.getInfo(goodsShowMask, currentGoods);
    }

    /**
     * Looks for the bind-position right in the cached JSON list of rights. Any exception during
     * parsing or matching, including an entry with no right code, gives false.
     */
    public boolean getHasRight() {
        String cachedRight = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        try {
            return StreamSupport.stream(JSON.parseArray(cachedRight, Right.class))
                    .anyMatch(right -> right.getRightCode().equals("pda_stock_stockin_shelve_bind_position"));
        } catch (Exception e) {
            return false;
        }
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public String getMinCapacity() {
        return minCapacity;
    }

    public EditTextController getNumController() {
        return numController;
    }

    public EditTextController getPositionController() {
        return positionController;
    }

    public EditTextController getRatioController() {
        return ratioController;
    }

    public int getZoneId() {
        return zoneId;
    }

    @Override
    protected void initState(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        Erp3Application app = Erp3Application.getInstance();
        // Display mask for the goods name, 18 when no setting is stored.
        goodsShowMask = app.getInt("goods_info", 18);
        currentGoods = (InputNumDialogDetail) arguments.getSerializable(StockinShelveDialogFragment.SHELVE_NUM_KEY);

        zoneBindPosition = arguments.getBoolean(StockinShelveDialogFragment.BIND_POSITION_KEY);

        // Uses non-short-circuit &, so getHasRight runs every time. The arguments must carry a
        // goods detail, or this line throws. The stored bind preference only applies when the bind
        // view is shown.
        showBindView = getHasRight() & currentGoods.isShowBindView() & zoneBindPosition;
        bindPosition = showBindView && PreferenceStore.getInstance().getBooleanWithDefault("shelve_bind_goods_position", false);

        positionMustScan = (app.getIntParsed("pda_position_must_be_scanned", 0) & 4) != 0;

        zoneId = arguments.getInt(StockinShelveDialogFragment.ZONE_ID_KEY);
        fromPositionId = arguments.getInt(StockinShelveDialogFragment.FROM_POSITION_ID_KEY);

        // Prefills position id, number and capacities from the goods so the user can submit
        // without scanning.
        if (!positionMustScan) {
            currentPosition.setPositionId(currentGoods.getPositionId());
            currentPosition.setPositionNo(currentGoods.getPositionNo());
            currentPosition.setMaxCapacity(currentGoods.getPositionMaxCapacity());
            currentPosition.setMinCapacity(currentGoods.getPositionMinCapacity());

            maxCapacity = String.valueOf(currentGoods.getPositionMaxCapacity());
            minCapacity = String.valueOf(currentGoods.getPositionMinCapacity());

            positionController.setText(currentGoods.getPositionNo());
        } else {
            positionController.setText("");
        }

        // Focus starts on the quantity; the view model may move it to the position field when
        // scan-position-first is on.
        numController.setText(String.valueOf(currentGoods.getNum()));
        numController.requestFocus();

        if (currentGoods.getSpecPackNoSetMap().size() > 0) {
            afterScanPack();
        }

        // Listeners are registered only after the initial texts are set above.
        positionController.setTextListener(this::resetCurrentPosition);
        ratioController.setTextListener(this::updateNumFromRatio);
    }

    public boolean isBindPosition() {
        return bindPosition;
    }

    public boolean isScanPack() {
        return scanPack;
    }

    public boolean isShowBindView() {
        return showBindView;
    }

    public void setBindPosition(boolean bindPosition) {
        this.bindPosition = bindPosition;
    }

    public void setCurrentPosition(PositionCapacityInfo currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMinCapacity(String minCapacity) {
        this.minCapacity = minCapacity;
    }

    public void setNumController(EditTextController numController) {
        this.numController = numController;
    }

    public void setRatioController(EditTextController ratioController) {
        this.ratioController = ratioController;
    }

}
