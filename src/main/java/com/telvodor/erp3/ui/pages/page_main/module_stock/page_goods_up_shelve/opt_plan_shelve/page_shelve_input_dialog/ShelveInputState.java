/*
 * Holds the editable state of the shelve-input dialog. initState reads the routed Bundle, seeds
 * the quantity, unit and position fields, decides whether the bind-position option is shown,
 * applies any pre-fetched position capacity and installs text listeners. resetSetting loads the
 * display mask and the must-scan-position flag from app settings. The ShelveGoodsDetail from the
 * Bundle is mutated in place: scanned or cleared positions are written into it, and the view model
 * reads its positionId to decide whether shelving may proceed. Quantity checks compare the typed
 * count against the detail's num.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ShelveInputState extends BaseState {
    /**
     * Read from the "goods_info" setting in resetSetting, defaulting to 18 when unset.
     */
    private int goodsShowMask;
    /**
     * 普通模式时默认数量
     */
    private int normalNum;
    private String title;
    private int fromPositionId;
    //region Bundle args
    private NewZone zone;
    private ShelveGoodsDetail detail;
    private PositionCapacityInfo positionInfo;
    private boolean zoneBindPosition;
    //endregion

    private boolean mustScanPosition;

    private EditTextController numController = new EditTextController();
    private EditTextController positionController = new EditTextController();
    private EditTextController unitController = new EditTextController();
    /**
     * Box codes already counted for scan-type-1 goods, used to reject duplicates; it is emptied
     * whenever the quantity field becomes empty.
     */
    private List<String> packNoList = new ArrayList<>();

    private boolean useUnitRatio;
    /**
     * Kept as strings for the capacity fields; the view model parses and validates them only when
     * bind-position mode is used.
     */
    private String minCapacity;
    private String maxCapacity;
    private boolean bindPosition;
    private boolean showBindPosition;

    /**
     * Requires the Bundle to carry "select_zone" and "shelve_goods", since zone and detail are
     * dereferenced below without null checks.
     */
    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            zone = (NewZone) bundle.getSerializable("select_zone");
            fromPositionId = bundle.getInt("from_position_id");
            detail = (ShelveGoodsDetail) bundle.getSerializable("shelve_goods");
            positionInfo = (PositionCapacityInfo) bundle.getSerializable("position_capacity");
            normalNum = bundle.getInt("goods_num");
            title = bundle.getString("title");
            zoneBindPosition = bundle.getBoolean("zone_bind_position");
        }

        useUnitRatio = false;
        bindPosition = false;
        numController.setText(String.valueOf(normalNum));
        unitController.setText("0");
        // The bind-position option appears only when the caller enabled zone binding, the zone's
        // type is 2 and the user holds the bind-position right.
        showBindPosition = zoneBindPosition && zone.getType() == 2
                && getHasRight();
        // setPositionInfo runs before resetSetting, so when scanning is mandatory the position it
        // copied into detail is cleared again below; reversing the order would leave a preset
        // position in place.
        setPositionInfo(positionInfo);

        numController.setTextListener(s -> {
            clearPackNoIfEmpty(s);
        });

        unitController.setTextListener(s -> {
            updateNumFromUnit(s);
        });

        resetSetting();

        //必须扫描货位时，清空默认货位
        if (mustScanPosition) {
            detail.setPositionId(0);
            detail.setPositionNo("");
        }

        // Shows whatever position remains on the detail after the clearing above, which may be an
        // empty string.
        positionController.setText(detail.getPositionNo());
        positionController.setTextListener(s -> clearPositionIfEmpty(s));
    }

    /**
     * Can be called again after initState; it re-reads the settings but does not repeat the
     * position clearing that initState performs.
     */
    public void resetSetting() {
        Erp3Application app = Erp3Application.getInstance();
        goodsShowMask = app.getInt("goods_info", 18);
        int positionMustBeScanned = app.getIntParsed("pda_position_must_be_scanned", 0);
        // Only the bit with value 4 of "pda_position_must_be_scanned" matters here; when it is
        // set, initState wipes any preset position so the user must scan one.
        mustScanPosition = (positionMustBeScanned & 4) != 0;
        numController.requestFocus();
    }

    private void clearPackNoIfEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            packNoList.clear();
        }
    }

    /**
     * Recomputes the piece count as units times the detail's unit ratio truncated to int, e.g. "3"
     * with a ratio of 12.0 gives 36, and a ratio of 2.5 counts as 2; an empty text leaves the
     * count untouched.
     */
    private void updateNumFromUnit(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        int unit = NumberParser.parseInt(s);
        int num = unit * (int) detail.getUnitRatio();
        numController.setText(String.valueOf(num));
    }

    /**
     * Erasing the position text drops both the number and the id from the detail, so a later
     * shelve attempt is refused for a zero position id.
     */
    private void clearPositionIfEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            detail.setPositionNo("");
            detail.setPositionId(0);
        }
    }

    /**
     * A null info only blanks the position text; the detail's position, stock and capacity strings
     * keep their previous values.
     */
    public void setPositionInfo(PositionCapacityInfo capacityInfo) {
        if (capacityInfo == null) {
            positionController.setText("");
            return;
        }

        detail.setPositionNo(TextUtils.isEmpty(capacityInfo.getPositionNo())
                ? "" : capacityInfo.getPositionNo());
        detail.setPositionId(capacityInfo.getPositionId());
        detail.setStockNum(capacityInfo.getStockNum());

        maxCapacity = String.valueOf(capacityInfo.getMaxCapacity());
        minCapacity = String.valueOf(capacityInfo.getMinCapacity());

        positionController.setText(detail.getPositionNo());
        numController.requestFocus();
    }

    /**
     * Adds i to the parsed current count, e.g. "10" plus a box of 6 writes "16".
     */
    public void addNum(int i) {
        numController.setText(String.valueOf(NumberParser.parseInt(numController.getText()) + i));
    }

    /**
     * True when the current count plus boxNum stays within the detail's num, e.g. 10 typed, a box
     * of 6 and num 15 give 16 > 15 and so false.
     */
    public boolean checkNum(int boxNum) {
        int cnt = NumberParser.parseInt(numController.getText());
        return (cnt + boxNum) <= detail.getNum();
    }

    /**
     * Parses the cached "fragment_use_right" JSON list and looks for the bind-position right code;
     * any exception while parsing or matching yields false.
     */
    public boolean getHasRight() {
        String rightList = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        boolean hasRight = false;
        try {
            hasRight = StreamSupport.stream(JSON.parseArray(rightList, Right.class))
                    .anyMatch(it -> it.getRightCode().equals("pda_stock_stockin_shelve_bind_position"));
        } catch (Exception ignore) {

        }
        return hasRight;
    }

    /*Getter,setter*/
    public int getFromPositionId() {
        return fromPositionId;
    }

    public ShelveGoodsDetail getDetail() {
        return detail;
    }

    public NewZone getZone() {
        return zone;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public EditTextController getNumController() {
        return numController;
    }

    public EditTextController getPositionController() {
        return positionController;
    }

    public List<String> getPackNoList() {
        return packNoList;
    }

    public EditTextController getUnitController() {
        return unitController;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUseUnitRatio() {
        return useUnitRatio;
    }

    public void setUseUnitRatio(boolean useUnitRatio) {
        this.useUnitRatio = useUnitRatio;
    }

    public String getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(String minCapacity) {
        this.minCapacity = minCapacity;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public boolean isBindPosition() {
        return bindPosition;
    }

    public void setBindPosition(boolean bindPosition) {
        this.bindPosition = bindPosition;
    }

    public boolean isShowBindPosition() {
        return showBindPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fills the quantity field with the detail's full num.
     */
    public void copyNum() {
        numController.setText(String.valueOf(detail.getNum()));
    }
}
