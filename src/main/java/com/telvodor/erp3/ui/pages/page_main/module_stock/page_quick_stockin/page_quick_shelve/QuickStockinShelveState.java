/*
 * Holds the view state for a quick stock-in shelving screen: launch arguments from a Bundle,
 * app-wide settings, per-screen preferences from the key-value cache, and the bindable fields the
 * layout observes. initState reads these sources once and builds the toolbar menu. After that,
 * setters push changes to bound views through notifyPropertyChanged with a numeric property id.
 * Pack and total quantities are stored as display strings and parsed back on read. The selected
 * zone index sets selectZoneId, which also filters the recommended position list, so setZoneList
 * must come before setSelectPosition for the zone id to change.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class QuickStockinShelveState extends BaseState {

    /**
     * Bundle keys for the screen's launch arguments; initState reads each of them, plus the
     * literal keys shelve_goods and warehouse_Id.
     */
    public static final String STOCKIN_SHELVE_ORDER_REASON = "stockin_shelve_reason";
    public static final String STOCKIN_SHELVE_ORDER_REMARK = "stockin_shelve_order_remark_arg";
    public static final String LOGISTIC_ID = "logistic_id";
    public static final String LOGISTIC_ORDER_NO = "logistic_order_no";

    /**
     * Filled only by initState with ids 1, 2 and 3; nothing in this class clears it.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    public TextInputHelper assistFocusNode = new TextInputHelper();
    public TextInputHelper positionFocusNode = new TextInputHelper();
    public EditTextController numInputController = new EditTextController();

    private boolean submitAutoCheck;
    /**
     * Two-bit value from getFlag: bit 0 comes from the batch setting, bit 1 from the expire or
     * product setting, giving 0 to 3.
     */
    private int batchExpireFlag;
    private boolean editAssistFocus;
    private boolean packFocus;
    private boolean positionFocus;
    private boolean showExpire;
    private boolean showGoodsBatch;
    private boolean showGoodsProduct;
    private boolean showGoodsUseAssistUnit;
    private boolean showImage;
    private boolean showNeedStockoutOrderNum;
    /**
     * Defaults to 18 when the goods_info setting is absent; stored without notifying bound views.
     */
    private int goodsShowMask;
    private String goodsInfo;
    private String expireTime;
    private String productTime;
    private String imageUrl;
    private String remark;
    private int stockinReason;
    private String logisticOrderNo;
    private int logisticId;
    /**
     * showPackNum and showTotalNum start as "0" and are the values the int getters parse.
     */
    private String showPackNum = "0";
    private int packNum = 0;
    private String showTotalNum = "0";
    private int totalNum = 0;
    private String showPosition;
    private String shelvePositionNo;
    /**
     * Index into getZoneList(); setSelectPosition turns it into selectZoneId.
     */
    private int selectPosition;
    private String unitNum;
    private int selectZoneId;
    private String unitRatio;
    /**
     * Starts as a localized resource string read when the object is built, and stays so until
     * setBatchNo replaces it.
     */
    private String batchNo = ResourceUtils.getString2(R.string.batch_no);
    private List<NewZone> zoneList;
    private boolean scanPositionFirst = false;
    private boolean autoAdd = false;
    private boolean openScanOnce = false;
    private ShelveGoodsDetail currentGoodsInfo;
    private PositionInfo shelvePosition;
    private StockSpecInfo shelveGoods;
    /**
     * Read from the Bundle only when shelve goods were passed; otherwise it stays 0.
     */
    private short shelveWarehouseId;
    /**
     * List held for recommendPositionList for all zone
     */
    List<StockDetail> recommendPositionList = new ArrayList<>();
    /**
     * Both flags can change in initState; positionMustScan has no setter, so it is fixed after
     * initState runs.
     */
    private boolean positionChooseAble = true;
    private boolean positionMustScan = false;

    @Override
    protected void initState(Bundle bundle) {
        // With a null Bundle, remark, reason, logistic fields and shelveGoods keep their defaults
        // (null or 0).
        if (null != bundle) {
            remark = bundle.getString(STOCKIN_SHELVE_ORDER_REMARK);
            stockinReason = bundle.getInt(STOCKIN_SHELVE_ORDER_REASON);
            logisticOrderNo = bundle.getString(LOGISTIC_ORDER_NO);
            logisticId = bundle.getInt(LOGISTIC_ID);
            // Cast to StockSpecInfo, so whatever was stored under this key must be of that type.
            shelveGoods = (StockSpecInfo) bundle.getSerializable("shelve_goods");
            if (null != shelveGoods) {
                // The warehouse id falls back to 0 when the key is missing.
                shelveWarehouseId = bundle.getShort("warehouse_Id", (short) 0);
            }
        }

        Erp3Application application = Erp3Application.getInstance();
        // Only bit 0 of the integer setting counts: a value of 3 gives true, 2 gives false, and a
        // missing setting (0) gives false.
        positionMustScan = (application.getIntParsed("pda_position_must_be_scanned", 0) & 1) != 0;
        // The following flags come from the screen's key-value cache rather than the application
        // settings, each with its own default.
        positionChooseAble = getKVCache().getBooleanWithDefault("quick_other_stockin_position_choose_able", true);

        showImage = application.getBoolean("show_image", true);
        // Display mask for the goods text, 18 unless the setting exists.
        goodsShowMask = application.getInt("goods_info", 18);

        showGoodsProduct = application.getBoolean("product_key", false);
        showGoodsUseAssistUnit = application.getBoolean("use_assist_unit", false);
        showNeedStockoutOrderNum = application.getBoolean("setting_need_stockout_order_num", false);

        openScanOnce = getKVCache().getBooleanWithDefault("other_stockin_scan_once", false);
        scanPositionFirst = getKVCache().getBooleanWithDefault("quick_other_stockin_scan_position_first", false);
        autoAdd = getKVCache().getBooleanWithDefault("quick_other_stockin_auto_add", false);
        submitAutoCheck = getKVCache().getBooleanWithDefault("quick_other_stockin_submit_auto_check", true);
        // Uses the setter rather than the field so bound views get the change notification.
        setBatchExpireFlag(getFlag(application));

        // Menu ids 1 to 3 identify the items; id 2 has an empty title and shows only the
        // close-scan icon.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.pack_type_list)));
        menuItems.add(new Scaffold.MenuItem(2, "", R.drawable.ic_close_scan, true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.app_setting)));
    }

    /**
     * Packs two settings into one int: the batch flag adds 1, and expire or product adds 2. For
     * example, batch off, expire off and product on gives 0 + (1 << 1) = 2. With all three on it
     * gives 1 + 2 = 3.
     */
    public int getFlag(Erp3Application application) {
        return (application.getBoolean("batch_key", false) ? 1 : 0)
                + ((application.getBoolean("expire_key", false) || application.getBoolean("product_key", false) ? 1 : 0) << 1);
    }

    @Bindable
    public int getBatchExpireFlag() {
        return batchExpireFlag;
    }

    public void setBatchExpireFlag(int batchExpireFlag) {
        this.batchExpireFlag = batchExpireFlag;
        // Each setter passes the binding id of its own property. setPackNum and setShowPackNum
        // share 145, and setShowTotalNum and setTotalNum share 157, so both ways of writing a
        // quantity refresh the same view.
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean isEditAssistFocus() {
        return editAssistFocus;
    }

    public void setEditAssistFocus(boolean editAssistFocus) {
        this.editAssistFocus = editAssistFocus;
        notifyPropertyChanged(38);
    }

    @Bindable
    public boolean isPackFocus() {
        return packFocus;
    }

    public void setPackFocus(boolean packFocus) {
        this.packFocus = packFocus;
        notifyPropertyChanged(83);
    }

    @Bindable
    public boolean isPositionFocus() {
        return positionFocus;
    }

    public void setPositionFocus(boolean positionFocus) {
        this.positionFocus = positionFocus;
        notifyPropertyChanged(87);
    }

    /**
     * The setters for showExpire and showGoodsBatch do not call notifyPropertyChanged, so bound
     * views refresh from these values only when another notification triggers a rebind.
     */
    public boolean isShowExpire() {
        return showExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public boolean isShowGoodsBatch() {
        return showGoodsBatch;
    }

    public void setShowGoodsBatch(boolean showGoodsBatch) {
        this.showGoodsBatch = showGoodsBatch;
    }

    @Bindable
    public boolean isShowGoodsUseAssistUnit() {
        return showGoodsUseAssistUnit;
    }

    public void setShowGoodsUseAssistUnit(boolean showGoodsUseAssistUnit) {
        this.showGoodsUseAssistUnit = showGoodsUseAssistUnit;
        notifyPropertyChanged(137);
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(138);
    }

    @Bindable
    public boolean isShowNeedStockoutOrderNum() {
        return showNeedStockoutOrderNum;
    }

    public void setShowNeedStockoutOrderNum(boolean showNeedStockoutOrderNum) {
        this.showNeedStockoutOrderNum = showNeedStockoutOrderNum;
        notifyPropertyChanged(142);
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    @Bindable
    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
        notifyPropertyChanged(48);
    }

    @Bindable
    public String getExpireTime() {
        // An empty or null value is replaced by the all-zero date placeholder and stored. After
        // the first read the field is never empty until setExpireTime is called again.
        // getProductTime follows the same rule.
        if (TextUtils.isEmpty(expireTime)) {
            expireTime = "0000-00-00";
        }
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
        notifyPropertyChanged(40);
    }

    @Bindable
    public String getProductTime() {
        if (TextUtils.isEmpty(productTime)) {
            productTime = "0000-00-00";
        }
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
        notifyPropertyChanged(93);
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(58);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStockinReason() {
        return stockinReason;
    }

    public String getLogisticOrderNo() {
        return logisticOrderNo;
    }

    public void setLogisticOrderNo(String logisticOrderNo) {
        this.logisticOrderNo = logisticOrderNo;
    }

    public int getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(int logisticId) {
        this.logisticId = logisticId;
    }

    /**
     * Parses the display string, not the packNum field. Text typed into a bound view through
     * setShowPackNum is therefore what this returns, e.g. "12" gives 12.
     */
    public int getPackNum() {
        return NumberParser.parseInt(showPackNum);
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
        // Keeps the display string in step with the int so getPackNum reads the same value back.
        showPackNum = String.valueOf(packNum);
        notifyPropertyChanged(145);
    }

    @Bindable
    public String getShowPackNum() {
        return showPackNum;
    }

    public void setShowPackNum(String showPackNum) {
        this.showPackNum = showPackNum;
        notifyPropertyChanged(145);
    }

    /**
     * Parses showTotalNum, so it reflects whichever of setTotalNum or setShowTotalNum ran last.
     */
    public int getTotalNum() {
        return NumberParser.parseInt(showTotalNum);
    }

    @Bindable
    public String getShowTotalNum() {
        return showTotalNum;
    }

    public void setShowTotalNum(String showTotalNum) {
        this.showTotalNum = showTotalNum;
        notifyPropertyChanged(157);
    }

    /**
     * Writes only the display string; the totalNum field is left as it was.
     */
    public void setTotalNum(int total) {
        this.showTotalNum = String.valueOf(total);
        notifyPropertyChanged(157);
    }

    @Bindable
    public String getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
        notifyPropertyChanged(146);
    }

    @Bindable
    public String getShelvePositionNo() {
        return shelvePositionNo;
    }

    public void setShelvePositionNo(String shelvePositionNo) {
        this.shelvePositionNo = shelvePositionNo;
        notifyPropertyChanged(121);
    }

    @Bindable
    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * The index must not be negative: a negative value passes the size check and then fails in
     * get.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        // An index at or past the end leaves selectZoneId at its previous value. For example, with
        // two zones, selecting 2 keeps the old id, and before any zone list is set the id stays 0.
        if (getZoneList().size() > selectPosition) {
            selectZoneId = getZoneList().get(selectPosition).getZoneId();
        }

        notifyPropertyChanged(111);
    }

    public int getSelectZoneId() {
        return selectZoneId;
    }

    @Bindable
    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
        notifyPropertyChanged(174);
    }

    @Bindable
    public String getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(String unitRatio) {
        this.unitRatio = unitRatio;
        notifyPropertyChanged(175);
    }

    @Bindable
    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        notifyPropertyChanged(9);
    }

    @Bindable
    public List<NewZone> getZoneList() {
        // Lazily replaces a null list with a new empty one and keeps it. Callers always get a
        // list, even after setZoneList(null).
        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(180);
    }

    public boolean isScanPositionFirst() {
        return scanPositionFirst;
    }

    public void setScanPositionFirst(boolean scanPositionFirst) {
        this.scanPositionFirst = scanPositionFirst;
    }

    public boolean isAutoAdd() {
        return autoAdd;
    }

    public void setAutoAdd(boolean autoAdd) {
        this.autoAdd = autoAdd;
    }

    @Bindable
    public boolean isOpenScanOnce() {
        return openScanOnce;
    }

    public void setOpenScanOnce(boolean openScanOnce) {
        this.openScanOnce = openScanOnce;
        notifyPropertyChanged(76);
    }

    @Bindable
    public ShelveGoodsDetail getCurrentGoodsInfo() {
        return currentGoodsInfo;
    }

    public void setCurrentGoodsInfo(ShelveGoodsDetail currentGoodsInfo) {
        this.currentGoodsInfo = currentGoodsInfo;
        notifyPropertyChanged(26);
    }

    public StockSpecInfo getShelveGoods() {
        return shelveGoods;
    }

    public void setShelveGoods(StockSpecInfo shelveGoods) {
        this.shelveGoods = shelveGoods;
    }

    public short getShelveWarehouseId() {
        return shelveWarehouseId;
    }

    public EditTextController getNumInputController() {
        return numInputController;
    }

    public void setNumInputController(EditTextController numInputController) {
        this.numInputController = numInputController;
    }

    public void setShelvePosition(PositionInfo shelvePosition) {
        this.shelvePosition = shelvePosition;
    }

    public PositionInfo getShelvePosition() {
        return shelvePosition;
    }

    @Bindable
    public List<StockDetail> getRecommendPositionList() {
        // A null list yields a fresh empty list that is not stored.
        if (recommendPositionList == null) {
            return new ArrayList<>();
        }

        // Returns a new list holding only entries whose zone id equals selectZoneId. With
        // recommendations in zones 5 and 7 and selectZoneId 7, only the zone-7 entries come back.
        // Changes to the returned list do not affect the stored one.
        return StreamSupport.stream(recommendPositionList)
                .filter(this::isSelectedZone)
                .collect(Collectors.toList());
    }

    private boolean isSelectedZone(StockDetail detail) {
        return selectZoneId == detail.getZoneId();
    }

    public void setRecommendPositionList(List<StockDetail> recommendPositionList) {
        // Stores the caller's list reference; getRecommendPositionList filters it on every read.
        this.recommendPositionList = recommendPositionList;
        notifyPropertyChanged(103);
    }

    public boolean isPositionChooseAble() {
        return positionChooseAble;
    }

    public void setPositionChooseAble(boolean positionChooseAble) {
        this.positionChooseAble = positionChooseAble;
    }

    /**
     * Comes from bit 0 of the pda_position_must_be_scanned setting read in initState.
     */
    public boolean isPositionMustScan() {
        return positionMustScan;
    }

    public boolean isSubmitAutoCheck() {
        return submitAutoCheck;
    }

    public void setSubmitAutoCheck(boolean submitAutoCheck) {
        this.submitAutoCheck = submitAutoCheck;
    }
}
