/*
 * Holds the bindable state for shelving purchased goods one item at a time, with a target
 * position, quantities, batch and date fields, and a list of recommended positions. initState
 * reads the order options from the fragment arguments and the display switches from app settings.
 * It also works out whether recommended positions are used and builds the menu. Quantities are
 * kept as display strings, and getPackNum and getTotalNum parse that text, so callers read back
 * whatever was last shown or typed. Bindable setters notify the layout; plain setters only store.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.ArrayList;
import java.util.List;

public class QuickPurchaseShelveState extends BaseState {

    /**
     * Application instance captured in initState and used there to read settings; it is null until
     * initState runs.
     */
    private Erp3Application mApp;
    /**
     * Defaults to 0 and is overwritten from the printType argument; when arguments exist but lack
     * the key, getInt also gives 0.
     */
    private int printType = 0;


    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    /**
     * One input helper per editable field; each is created with the state and never replaced,
     * since there are no setters.
     */
    public TextInputHelper inputNumFocusNode = new TextInputHelper();
    public TextInputHelper positionFocusNode = new TextInputHelper();
    public TextInputHelper unitFocusNode = new TextInputHelper();
    public TextInputHelper numFocusNode = new TextInputHelper();
    public TextInputHelper packNumFocusNode = new TextInputHelper();


    /**
     * Set only in initState from the arguments and read-only afterwards; a missing key gives
     * false.
     */
    private boolean createNewOrder;
    private boolean useRecommendPosition;
    private boolean defect;

    @Bindable
    public boolean isShowBatchNo() {
        return showBatchNo;
    }

    public void setShowBatchNo(boolean showBatchNo) {
        this.showBatchNo = showBatchNo;
        notifyPropertyChanged(BR.showBatchNo);
    }

    private boolean showBatchNo;

    //是否显示批次
    private boolean showGoodsBatch;

    @Bindable
    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
        notifyPropertyChanged(BR.goodsInfo);
    }

    //商品信息
    private String goodsInfo;
    /**
     * Starts empty, but initState replaces it with Bundle.getString, which gives null when
     * arguments are present without order_remark; it stays empty only when arguments is null.
     */
    private String orderRemark = "";

    public String getProviderNo() {
        return providerNo;
    }

    /**
     * Behaves like orderRemark: it becomes null after initState if the arguments lack provider_no.
     */
    private String providerNo = "";
    private int providerId;

    public int getStockInZoneId() {
        return stockInZoneId;
    }

    /**
     * Read from stockin_zone_id, giving 0 when the key is missing; there is no setter.
     */
    private int stockInZoneId;

    public boolean isCreateNewOrder() {
        return createNewOrder;
    }

    public boolean isDefect() {
        return defect;
    }

    @Bindable
    public String getShelvePositionNo() {
        return shelvePositionNo;
    }

    public void setShelvePositionNo(String shelvePositionNo) {
        this.shelvePositionNo = shelvePositionNo;
        notifyPropertyChanged(BR.shelvePositionNo);
    }

    private String shelvePositionNo;

    @Bindable
    public boolean isShowGoodsUseAssistUnit() {
        return showGoodsUseAssistUnit;
    }

    public void setShowGoodsUseAssistUnit(boolean showGoodsUseAssistUnit) {
        this.showGoodsUseAssistUnit = showGoodsUseAssistUnit;
        notifyPropertyChanged(BR.showGoodsUseAssistUnit);
    }

    private boolean showGoodsUseAssistUnit;

    public String getRemark() {
        return remark;
    }

    @Bindable
    public List<PurchaseGoodDetail> getGoodsList() {
        if(goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setGoodsList(List<PurchaseGoodDetail> goodsList) {
        this.goodsList = goodsList;
        notifyPropertyChanged(BR.goodsList);
    }

    /**
     * Appends and then notifies goodsList so the bound view redraws. Duplicates are not checked,
     * so adding the same detail twice lists it twice.
     */
    public void addToGoodsList(PurchaseGoodDetail item){
        if(goodsList == null) {
            goodsList = new ArrayList<>();
        }
        this.goodsList.add(item);
        notifyPropertyChanged(BR.goodsList);
    }

    private List<PurchaseGoodDetail> goodsList = new ArrayList<>();

    /**
     * Reads the shown text, not packNum: after setPackNum(5) this returns 5, but if setShowPackNum
     * later sets the text to "12" it returns 12 while packNum stays 5.
     */
    public int getPackNum() {
        return NumberUtils2.parseInt(showPackNum);
    }

    /**
     * Writes both the int field and its text form but notifies only showPackNum, the value that
     * getPackNum reads.
     */
    public void setPackNum(int packNum) {
        this.packNum = packNum;
        this.showPackNum = String.valueOf(packNum);
        notifyPropertyChanged(BR.showPackNum);
    }

    /**
     * Written by setPackNum but never read in this class; getPackNum ignores it.
     */
    private int packNum;

    @Bindable
    public String getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(String unitRatio) {
        this.unitRatio = unitRatio;
        notifyPropertyChanged(BR.unitRatio);
    }

    private String unitRatio;

    @Bindable
    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
        notifyPropertyChanged(BR.unitNum);
    }

    private String unitNum;

    /**
     * Parses showTotalNum, so it reflects the last text set by setShowTotalNum or setTotalNum;
     * with the initial "0" it returns 0.
     */
    public int getTotalNum() {
        return NumberUtils2.parseInt(showTotalNum);
    }

    @Bindable
    public String getShowTotalNum() {
        return showTotalNum;
    }

    public void setShowTotalNum(String showTotalNum) {
        this.showTotalNum = showTotalNum;
        notifyPropertyChanged(BR.showTotalNum);
    }

    private String showTotalNum = "0";

    /**
     * Stores only the text form; there is no int field for the total, so the string is the only
     * place the value lives.
     */
    public void setTotalNum(int totalNum) {
        this.showTotalNum = String.valueOf(totalNum);
        notifyPropertyChanged(BR.showTotalNum);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    public boolean isUseRecommendPosition() {
        return useRecommendPosition;
    }

    @Bindable
    public List<StockDetail> getRecPositionList() {
        // Like getGoodsList, this replaces a null list with a new empty one, so it never returns
        // null.
        if (recPositionList == null) {
            recPositionList = new ArrayList<>();
        }
        return recPositionList;
    }

    public void setRecPositionList(List<StockDetail> recPositionList) {
        this.recPositionList = recPositionList;
        notifyPropertyChanged(BR.recPositionList);
    }

    private List<StockDetail> recPositionList = new ArrayList<>();//推荐货位列表

    public PositionInfo getShelvePosition() {
        return shelvePosition;
    }

    /**
     * Not bindable, and it does not touch shelvePositionNo; the position object and the bound
     * position number are updated separately.
     */
    public void setShelvePosition(PositionInfo shelvePosition) {
        this.shelvePosition = shelvePosition;
    }

    /**
     * Unlike the lazily created lists, this has no default, so getShelvePosition returns null
     * until a position is set.
     */
    private PositionInfo shelvePosition;

    @Bindable
    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
        notifyPropertyChanged(BR.productTime);
    }

    private String productTime;

    @Bindable
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
        notifyPropertyChanged(BR.expireTime);
    }
    private String expireTime;

    @Bindable
    public PurchaseGoodDetail getCurrentGoodsInfo() {
        return currentGoodsInfo;
    }

    /**
     * Notifies only currentGoodsInfo; goodsInfo, imageUrl and the other per-item fields have their
     * own setters and do not change with it.
     */
    public void setCurrentGoodsInfo(PurchaseGoodDetail currentGoodsInfo) {
        this.currentGoodsInfo = currentGoodsInfo;
        notifyPropertyChanged(BR.currentGoodsInfo);
    }

    private PurchaseGoodDetail currentGoodsInfo;

    @Bindable
    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        notifyPropertyChanged(BR.batchNo);
    }

    private String batchNo;


    private int goodsShowMask;//公共信息控制
    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Read from switch_show_custom_property with a default of 0 and kept as a raw int that this
     * class does not interpret.
     */
    private int goodsProMask;

    public int getGoodsProMask() {
        return goodsProMask;
    }

    public void setGoodsProMask(int goodsProMask) {
        this.goodsProMask = goodsProMask;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public int getProviderId() {
        return providerId;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    /**
     * Stores without notifying, unlike the neighbouring bindable display setters. initState never
     * sets this flag, so it stays false unless this setter is called.
     */
    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(BR.showImage);
    }

    @Bindable
    public boolean isShowGoodsTag() {
        return showGoodsTag;
    }

    public void setShowGoodsTag(boolean showGoodsTag) {
        this.showGoodsTag = showGoodsTag;
        notifyPropertyChanged(BR.showGoodsTag);
    }

    private boolean showImage;

    private boolean showGoodsTag;

    @Bindable
    public boolean isShowGoodsProduct() {
        return showGoodsProduct;
    }

    public void setShowGoodsProduct(boolean showGoodsProduct) {
        this.showGoodsProduct = showGoodsProduct;
        notifyPropertyChanged(BR.showGoodsProduct);
    }

    private boolean showGoodsProduct;

    @Bindable
    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
        notifyPropertyChanged(BR.providerName);
    }

    @Bindable
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        notifyPropertyChanged(BR.orderNum);
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    private String imageUrl;//商品图片地址

    private String providerName = "";//供应商名称

    private String orderNum = "";//采购入库单号

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    private int unitCount;

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    //是否显示过期时间
    private boolean showExpire;

    @Bindable
    public String getShowPackNum() {
        return showPackNum;
    }

    /**
     * Also serves direct text updates; getPackNum parses whatever string is stored here through
     * NumberUtils2.parseInt.
     */
    public void setShowPackNum(String showPackNum) {
        this.showPackNum = showPackNum;
        notifyPropertyChanged(BR.showPackNum);
    }

    /**
     * Starts as "0" so getPackNum has text to parse before any pack number is set.
     */
    private String showPackNum = "0";

    /**
     * Arguments are read without explicit defaults, so missing keys give false, 0 or null.
     * Settings are read afterwards whether or not arguments exist.
     */
    @Override
    protected void initState(Bundle arguments) {
        if(arguments != null) {
            defect = arguments.getBoolean("goods_defect");
            providerId = arguments.getInt("provider_id");
            stockInZoneId = arguments.getInt("stockin_zone_id");
            orderRemark = arguments.getString("order_remark");
            providerNo = arguments.getString("provider_no");
            createNewOrder = arguments.getBoolean("create_order");
            printType = arguments.getInt("printType");
        }
        mApp = Erp3Application.getInstance();
        showImage = mApp.getBoolean("show_image", true);//显示图片
        // Unset settings give 18 for goods_info and 0 for switch_show_custom_property.
        goodsShowMask = mApp.getInt("goods_info",  18);
        goodsProMask = mApp.getInt("switch_show_custom_property",  0);
        showGoodsProduct = mApp.getBoolean("product_key",  false);//显示生产日期
        showGoodsUseAssistUnit = mApp.getBoolean("use_assist_unit",  false);//显示辅助单位
        showGoodsTag = mApp.getBoolean("showGoodsTag",  false);//显示商品标签备注
        // Only bit 0 of the parsed setting counts: a value of 3 gives 3 & 1 = 1, so recommended
        // positions are used; 2 gives 0, so they are not. The default of 0 leaves them off.
        useRecommendPosition = (mApp.getIntParsed("pda_position_must_be_scanned", 0) & 0x1) != 0;//是否开启推荐货位
        // Four items with ids 1 to 4. Item 2 carries the extra true flag and gets its label from
        // ResourceUtils.getString2. Each call appends to the list without clearing it.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.title_goods_stockin)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.unChosen_enter), true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.stockin_record)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.setting_functions)));
    }
}
