/*
 * Tracks how much of one order line has been picked in a dialog, holding every count as a LiveData
 * string that the view binds to. setPickData loads the line and seeds either box and piece fields
 * (box mode) or a single input quantity. onBarcodeScanned adds one for the line's own barcode;
 * otherwise it asks the goods API which goods match and sends the match through pickMatchedGoods.
 * Package barcodes (scan type 1) are remembered in barcodeCounts and lastBarcode so the same
 * package is not counted twice. Count changes made through addCount, recordScan and setPickData
 * end in refreshTotals, which recomputes the picked total and the gap to the ordered quantity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class SalesByOrderDialogViewModel extends BaseViewModel {

    @Override
    public void initModelEvent(){
        // The warehouse id is read once here and then used for both barcode and position lookups.
        warehouseId = mApp.getWarehouseId();
        // Observers see no position until loadPositionByNo succeeds.
        positionFound.setValue(false);
    }

    private SalesPickGoodsData pickGoods = new SalesPickGoodsData();

    short warehouseId;
    /**
     * Holds the most recent package barcode in upper case; in single-input mode its quantity sits
     * in inputNum until commitPendingBarcode moves it out.
     */
    String lastBarcode;
    /**
     * Sum of package quantities already committed in single-input mode; refreshTotals adds the
     * current input to it.
     */
    int scannedCount = 0;

    /**
     * Keys are checked by pickMatchedGoods to reject a package barcode that was already counted.
     */
    Map<String,Integer> barcodeCounts = new HashMap<String, Integer>();// <barcode, quantity>

    private MutableLiveData<Boolean> positionFound = new MutableLiveData<>();

    /**
     * Zeroes only the fields the current mode shows; getUseBoxMode fills a null value first, so
     * the unboxing in the condition has a value to work with.
     */
    public void reset(){
        barcodeCounts.clear();
        lastBarcode = null;
        scannedCount = 0;
        getPickedTotal().setValue("0");
        if (getUseBoxMode().getValue()){
            getBoxCount().setValue("0");
            getPieceCount().setValue("0");
        } else {
            getInputNum().setValue("0");;
        }
        refreshTotals();
    }

    public void clearBarcodes() {
        barcodeCounts.clear();
        lastBarcode = null;
    }

    /**
     * Splits the ordered quantity into whole boxes and leftover pieces, for example 25 with ratio
     * 12 gives 2 boxes and 1 piece; a ratio of 0 leaves all 25 as pieces.
     */
    public void resetQuantities(){
        int boxes = 0;
        int pieces = pickGoods.getNum();
        if (pickGoods.getUnitRatio() != 0){
            boxes =  (int)((double)pickGoods.getNum() / pickGoods.getUnitRatio());
            pieces =  (int)((double)pickGoods.getNum() % pickGoods.getUnitRatio());
        }
        getBoxCount().setValue(String.valueOf(boxes));
        getPieceCount().setValue(String.valueOf(pieces));
    }

    public void onBarcodeScanned(String barcode){
        // The line's own barcode matches regardless of case and adds a single unit, unless that
        // would exceed the ordered quantity.
        if(barcode.equalsIgnoreCase(pickGoods.getBarcode())){
            if (parseCount(getInputNum().getValue()) + 1 > pickGoods.getNum()){
                showAndSpeak(getStringRes(2131821365));
                return;
            }
            addCount(1);
            return;
        }
        // The loading indicator stays up until onGoodsFound clears it.
        LoadingDialog.setLoading(true);
        api().goods().searchByBarcode(warehouseId, barcode)
                .done(goodsInfos -> onGoodsFound(barcode, goodsInfos));
    }

    private void onGoodsFound(String barcode, List<SmartGoodsInfo> goodsInfos){
        LoadingDialog.setLoading(false);
        // A null or empty result is reported the same way as a spec mismatch.
        if(goodsInfos != null && goodsInfos.size() != 0) {
            pickMatchedGoods(goodsInfos, barcode);
        } else {
            showAndSpeak(getStringRes(2131820993));
        }
    }

    void pickMatchedGoods(List<SmartGoodsInfo> goodsInfos, String barcode){
        // Only the first result with the same spec id as the order line is used; any others are
        // ignored.
        SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsInfos)
                .filter(info -> this.matchesSpec(info))
                .findFirst().orElse(null);

        if (goodsInfo == null) {
            showAndSpeak(getStringRes(2131820993));
            return;
        }

        byte scanType = goodsInfo.getScanType();
        int quantity = 1;
        // scan type 1 identifies a single package; every other type adds to the count
        if (scanType != 1) {
            // Type 4 counts the goods' contained number; other non-package types keep a quantity
            // of 1.
            if (scanType == 4) {
                quantity = goodsInfo.getContainNum();
            }
            if(!getUseBoxMode().getValue()) {
                // In single-input mode a pending package quantity is first moved into
                // scannedCount, so the increment below starts from a zeroed input.
                commitPendingBarcode();
            }

            // Rejects a scan that would pass the ordered quantity, for example input 8 plus 6
            // against an order of 12 gives 14, so nothing is added.
            if (parseCount(getInputNum().getValue()) + quantity > pickGoods.getNum()){
                showAndSpeak(getStringRes(2131821365));
                return;
            }

            addCount(quantity);
            return;
        }
        // Keys can be stored raw (box mode) or upper case (commitPendingBarcode), so both forms
        // are checked, plus the package still pending.
        if(barcodeCounts.containsKey(barcode) || barcodeCounts.containsKey(barcode.toUpperCase()) || barcode.equalsIgnoreCase(lastBarcode)){
            showAndSpeak(getStringRes(2131820975));
            return;
        }

        quantity = goodsInfo.getContainNum();
        if (parseCount(getInputNum().getValue()) + quantity > pickGoods.getNum()){
            showAndSpeak(getStringRes(2131821365));
            return;
        }
        recordScan(barcode, quantity);
        // Stored upper case, which is the form commitPendingBarcode uses as the map key.
        lastBarcode = barcode.toUpperCase();
    }

    private boolean matchesSpec(SmartGoodsInfo goodsInfo){
        return goodsInfo.getSpecId() == pickGoods.getSpecId();
    }

    /**
     * In box mode a package holding exactly one unit ratio counts as a box and any other size adds
     * pieces; in single-input mode the previous package is committed and the input is replaced by
     * this package's quantity.
     */
    private void recordScan(String barcode, int quantity){
        if (getUseBoxMode().getValue()){
            barcodeCounts.put(barcode, quantity);
            if (quantity == pickGoods.getUnitRatio()) {
                getBoxCount().setValue(String.valueOf(parseCount(getBoxCount().getValue()) + 1));
            } else {
                getPieceCount().setValue(String.valueOf(parseCount(getPieceCount().getValue()) + quantity));
            }
        } else {
            commitPendingBarcode();
            getInputNum().setValue(String.valueOf(quantity));
        }
        refreshTotals();
    }

    /**
     * Does nothing when no package is pending; otherwise the current input is recorded under the
     * pending barcode, added to scannedCount and then zeroed.
     */
    public void commitPendingBarcode() {
        if (lastBarcode != null) {
            barcodeCounts.put(lastBarcode, parseCount(getInputNum().getValue()));
            lastBarcode = null;
            scannedCount += parseCount(getInputNum().getValue());
            getInputNum().setValue("0");
        }
    }

    private MutableLiveData<Boolean> useBoxMode;
    /**
     * The value is loaded from the stored preference when it is null, defaulting to false, so
     * callers can unbox it without a null check.
     */
    public MutableLiveData<Boolean> getUseBoxMode(){
        if (useBoxMode == null){
            useBoxMode = new MutableLiveData<>();
        }

        if(useBoxMode.getValue() == null){
            useBoxMode.setValue(mApp.getBoolean("sales_by_order_use_box_prompt", false));
        }
        return useBoxMode;
    }

    private MutableLiveData<String> pickedTotal;

    public MutableLiveData<String> getPickedTotal() {
        if (pickedTotal == null){
            pickedTotal = new MutableLiveData<>();
        }
        return pickedTotal;
    }

    private MutableLiveData<String> margin;

    /**
     * Backed by the margin field and written only by refreshTotals.
     */
    public MutableLiveData<String> getDifference() {
        if (margin == null){
            margin = new MutableLiveData<>();
        }
        return margin;
    }

    /**
     * Empty or null text gives 0; a non-integer number is rounded and cut to its first 8
     * characters, for example "12.6" becomes 13. Text that is not a number still throws
     * NumberFormatException from parseDouble.
     */
    private int parseCount(String value){
        if (StringUtils.isNotEmpty(value)) {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException e) {
                double oldNum = Double.parseDouble(value);
                long num = Math.round(oldNum);
                String str = String.valueOf(num);
                String reStr = StringUtils.substring(str, 0, 8);
                value = reStr;
            }

            return Integer.parseInt(value);
        } else {
            return 0;
        }
    }

    /**
     * Box mode counts boxes times ratio plus pieces, for example 2 boxes at ratio 12 plus 3 pieces
     * gives 27; otherwise it adds committed scans to the current input.
     */
    public void refreshTotals() {
        int quantity;
        int difference;
        if (getUseBoxMode().getValue()){
            quantity = (int)(parseCount(getBoxCount().getValue()) * pickGoods.getUnitRatio()) + parseCount(getPieceCount().getValue());
        }
        else {
            quantity = scannedCount + parseCount(getInputNum().getValue());
        }
        getPickedTotal().setValue(String.valueOf(quantity));

        // The difference is always non-negative: with an order of 30, totals of 27 and 33 both
        // show 3.
        if (pickGoods.getNum() - quantity > 0) {
            difference = pickGoods.getNum() - quantity;
        } else {
            difference = quantity - pickGoods.getNum();
        }
        getDifference().setValue(String.valueOf(difference));
    }

    private MutableLiveData<String> boxCount;

    public MutableLiveData<String> getBoxCount() {
        if (boxCount == null){
            boxCount = new MutableLiveData<>();
        }
        return boxCount;
    }

    private MutableLiveData<String> pieceCount;

    public MutableLiveData<String> getPieceCount() {
        if (pieceCount == null){
            pieceCount = new MutableLiveData<>();
        }
        return pieceCount;
    }

    private MutableLiveData<String> ratioQuantity;
    public MutableLiveData<String> getRatioQuantity(){
        if (ratioQuantity == null){
            ratioQuantity = new MutableLiveData<>();
        }
        return ratioQuantity;
    }

    private MutableLiveData<String> unitRatioText;
    public MutableLiveData<String> getUnitRatioText() {
        if (unitRatioText == null){
            unitRatioText = new MutableLiveData<>();
        }

        return unitRatioText;
    }

    private MutableLiveData<String> displayText;
    public MutableLiveData<String> getDisplayText(){
        if (displayText == null){
            displayText = new MutableLiveData<>();
        }
        return displayText;
    }

    public SalesPickGoodsData getPickGoods(){
        return pickGoods;
    }

    /**
     * A null line is ignored; tipMessage becomes the pending barcode and is later counted or
     * checked as a duplicate.
     */
    public void setPickData(SalesPickGoodsData pickGoods, String tipMessage){
        if (pickGoods == null){
            return;
        }
        this.pickGoods = pickGoods;
        lastBarcode = tipMessage;

        getPositionNo2().setValue(this.pickGoods.getPositionData().getPositionNo());

        if(getUseBoxMode().getValue()){
            if(lastBarcode != null){
                // In box mode the pending barcode is recorded at once with the line's old
                // quantity.
                barcodeCounts.put(lastBarcode, pickGoods.getOldNum());
            }
            int boxes = 0;
            int pieces = pickGoods.getNum();
            if (pickGoods.getUnitRatio() != 0){
                double num = pickGoods.getNum();
                double unitRatio = pickGoods.getUnitRatio();
                boxes = (int)(num / unitRatio);
                // With num 25 and ratio 12 this gives 2 boxes and 1 piece, shown as the target in
                // the display text, while the entered fields start at 0 boxes and the old quantity
                // in pieces.
                pieces = (int)(pickGoods.getNum() % pickGoods.getUnitRatio());
            }
            getBoxCount().setValue("0");
            getPieceCount().setValue(String.valueOf(pickGoods.getOldNum()));
            String units = " [" + pickGoods.getAuxName() + "] ";
            String unit = " [" + pickGoods.getUnitName() + "] ";
            getDisplayText().setValue(boxes + units + pieces + unit);
        }
        else{
            if (pickGoods.getUnitRatio() == 0){
                // The ratio of 0 is replaced on the passed line itself, so this division and later
                // box arithmetic use 1.
                pickGoods.setUnitRatio(1);
            }
            double num = pickGoods.getNum();
            double unitRatio = pickGoods.getUnitRatio();
            double result = num / unitRatio;
            getUnitRatioText().setValue(String.valueOf(pickGoods.getUnitRatio()));
            getRatioQuantity().setValue(String.valueOf(result));
            getInputNum().setValue(String.valueOf(pickGoods.getOldNum()));
        }

        // Set to scannedCount first; refreshTotals below then recomputes it from the current mode.
        getPickedTotal().setValue(String.valueOf(scannedCount));
        refreshGoodsInfo();
        refreshTotals();
    }

    private MutableLiveData<String> inputNum;
    public MutableLiveData<String> getInputNum(){
        if (inputNum == null){
            inputNum = new MutableLiveData<>();
        }
        return inputNum;
    }

    /**
     * In box mode increments go to pieces, never to boxes.
     */
    public void addCount(int count)
    {
        if (getUseBoxMode().getValue()){
            getPieceCount().setValue(String.valueOf(parseCount(getPieceCount().getValue()) + count));
        } else {
            getInputNum().setValue(String.valueOf(parseCount(getInputNum().getValue()) + count));
        }
        refreshTotals();

    }

    private MutableLiveData<String> goodsInfo;

    public MutableLiveData<String> getGoodsInfo() {
        if (goodsInfo == null){
            goodsInfo = new MutableLiveData<>();
        }
        return goodsInfo;
    }

    private void refreshGoodsInfo(){
        // The display format comes from the "goods_info" app setting, with 18 used when it is
        // unset.
        int goodsInfoType = mApp.getInt("goods_info", 18);
        getGoodsInfo().setValue(GoodsInfoUtils.getInfo(goodsInfoType, pickGoods.getGoodsName(), pickGoods.getShortName(), pickGoods.getGoodsNo(),
                pickGoods.getSpecNo(), pickGoods.getSpecName(), pickGoods.getSpecCode(), pickGoods.getBarcode()));
    }

    private MutableLiveData<String> positionNo;
    public MutableLiveData<String> getPositionNo2(){
        if (positionNo == null){
            positionNo = new MutableLiveData<>();
        }

        return positionNo;
    }

    public MutableLiveData<Boolean> getPositionFound() {
        return positionFound;
    }



    /**
     * On success the line's position id and number are updated; on failure positionFound becomes
     * false.
     */
    public void loadPositionByNo(String positionNo){
        LoadingDialog.setLoading(true);
        api().position().getPositionByNo(warehouseId, positionNo)
                .done(positionInfo -> onPositionLoaded(positionNo, positionInfo))
                .fail(requestError -> onPositionLoadFailed(requestError));
    }

    private void onPositionLoaded(String positionNo, PositionInfo positionInfo){
        LoadingDialog.setLoading(false);
        pickGoods.getPositionData().setPositionId(positionInfo.getRecId());
        pickGoods.getPositionData().setPositionNo(positionInfo.getPositionNo());
        // The view shows the number that was typed in, while the stored position number comes from
        // the server.
        getPositionNo2().setValue(positionNo);
        positionFound.setValue(true);
    }

    private void onPositionLoadFailed(RequestError error){
        positionFound.setValue(false);
    }
}
