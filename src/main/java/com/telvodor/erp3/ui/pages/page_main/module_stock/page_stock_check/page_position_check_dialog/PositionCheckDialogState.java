/*
 * Holds the dialog's editable values: the goods item from the arguments, a count field, an
 * assist-unit field and the confirmed count text. Typing in the count field reaches checkNum
 * through the count controller's listener. Typing in the assist-unit field is converted to base
 * units and written into the count field, so it ends up in checkNum the same way. The isReset flag
 * makes getBoxList return nothing, and the view model uses the same flag to ignore and clear pack
 * counts. initState must run first, because every other method relies on currentGoods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockQcEditDetailVo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class PositionCheckDialogState extends BaseState {

    StockQcEditDetailVo currentGoods;
    EditTextController ratioController = new EditTextController();
    EditTextController numController = new EditTextController();

    boolean showStockPermission=true;
    /**
     * Only updateCheckNum assigns this; setCheckNum changes the controller text, not this field.
     */
    String checkNum = "";
    /**
     * This comes from the app setting "use_assist_unit" and defaults to false when the setting is
     * absent.
     */
    boolean showRatioInfo;
    boolean isReset;
    boolean showState;

    List<BoxGoodsInfo> boxList = new ArrayList<>();

    @Override
    protected void initState(Bundle args) {
        currentGoods = (StockQcEditDetailVo) args.getSerializable("check_goods");
        showStockPermission=args.getBoolean("show_stock_permission");
        showRatioInfo = Erp3Application.getInstance().getBoolean("use_assist_unit", false);
        // The listener is attached before the first setCheckNum, since checkNum is only ever
        // assigned through it.
        numController.setTextListener(this::updateCheckNum);
        setCheckNum(String.valueOf(currentGoods.getConfirmNum()));

        ratioController.setTextListener(this::convertRatioInput);
    }


    public void fullSysNum() {
        setCheckNum(String.valueOf(currentGoods.getStockNum()));
    }

    /**
     * Converts an assist-unit count into base units and writes it to the count field. For example,
     * "2.5" with a unit ratio of 12 gives 30, and 2.4 × 12 = 28.8 is cut to 28. Empty text, or text
     * that is not yet a whole decimal number (a lone "." or "-" as typing begins), leaves the count
     * unchanged.
     */
    private void convertRatioInput(String input) {

        if (NumberUtils.isParsable(input)) {
            BigDecimal offset = new BigDecimal(input);

            // intValue drops the fraction toward zero, so -2.5 × 12 gives -30 and -2.4 × 12 =
            // -28.8 gives -28.
            int realOffset = offset.multiply(BigDecimal.valueOf(currentGoods.getUnitRatio())).intValue();

            numController.setText(String.valueOf(realOffset));
        }
    }

    private void updateCheckNum(String s) {
        // Empty text is ignored, so clearing the field keeps the last non-empty count, e.g. "12"
        // then "" leaves "12".
        if (StringUtils.isNotEmpty(s))
            checkNum = s;
    }

    public List<BoxGoodsInfo> getBoxList() {

        // Each call builds and returns a new list and replaces the stored one.
        boxList=new ArrayList<>();

        if (isReset)
            return boxList;

        Map<String, Integer> packNumMap = currentGoods.getPackNumMap();

        Set<String> keys = currentGoods.getPackNumMap().keySet();
        BoxGoodsInfo boxGoodsInfo;
        // Each pack-number key becomes one entry carrying its count, e.g. {"A":3,"B":2} gives two
        // boxes. Entries follow the map's key order.
        for (String key : keys) {
            boxGoodsInfo = new BoxGoodsInfo();
            boxGoodsInfo.setPackNo(key);
            boxGoodsInfo.setNum(packNumMap.get(key));
            boxList.add(boxGoodsInfo);
        }
        return boxList;
    }


    public String getCheckNum() {
        return checkNum;
    }


    public StockQcEditDetailVo getCurrentGoods() {
        return currentGoods;
    }

    public EditTextController getNumController() {
        return numController;
    }

    public EditTextController getRatioController() {
        return ratioController;
    }

    public boolean isReset() {
        return isReset;
    }

    public boolean isShowRatioInfo() {
        return showRatioInfo;
    }

    public boolean isShowState() {
        return showState;
    }

    public boolean isShowStockPermission() {
        return showStockPermission;
    }

    public void setCheckNum(String checkNum) {
        numController.setText(checkNum);
    }

    public void setCurrentGoods(StockQcEditDetailVo currentGoods) {
        this.currentGoods = currentGoods;
    }

    public void setNumController(EditTextController numController) {
        this.numController = numController;
    }

    public void setRatioController(EditTextController ratioController) {
        this.ratioController = ratioController;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setShowRatioInfo(boolean showRatioInfo) {
        this.showRatioInfo = showRatioInfo;
    }

    /**
     * This flips the flag rather than setting it, so two calls restore the original value.
     */
    public void setShowState() {
        showState = !showState;
    }
}
