/*
 * Holds the state of a page that shelves a stock-in order whose goods rows each carry a list of
 * batches. initState reads display settings, the order, print type, purchase list, purchase ids,
 * provider id and operation type from the launch arguments, and gives every goods row at least one
 * batch. The page reads its rows through getItemData and goodsInfo. checkSnCode accepts each
 * serial number only once across the whole page and sets the receiving batch's check count to the
 * number of codes it holds.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class OtherStockinMoreBatchShelveState extends BaseState {

    private boolean goodsShowImage;

    /**
     * True when bit 0 of the pda_position_must_be_scanned setting is set.
     */
    private boolean mastScanPosition;

    /**
     * Bit mask that GoodsInfoUtils.getInfo uses to choose a row's title fields; it is 0x12 when
     * the setting is absent.
     */
    private int goodsShowMask;

    private int goodsProMask;

    /**
     * Every serial number accepted on this page across all batches; it is created lazily and is
     * never null once read.
     */
    private List<String> allSnList;

    private List<StockinGoodsDetail> goodsList;

    /**
     * Used to redraw row 0 after a serial number is added.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();

    private StockinOrder stockinOrder;

    private String operateType;

    private ArrayList<String> purchaseList;

    private String purchaseIds;
    
    private List<Scaffold.MenuItem> menuItems;
    
    /**
     * Read with Bundle.getInt, so it is 0 when the argument is absent.
     */
    private int providerId;
    
    private boolean positionFocusNode;

    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    private StockInSelectOrderViewModel.PrintType printType;

    public StockinOrder getStockinOrder() {
        return stockinOrder;
    }

    public void setStockinOrder(StockinOrder stockinOrder) {
        this.stockinOrder = stockinOrder;
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public int getGoodsProMask() {
        return goodsProMask;
    }

    public void setGoodsProMask(int goodsProMask) {
        this.goodsProMask = goodsProMask;
    }

    public List<String> getAllSnList() {
        if(allSnList==null){
            allSnList = new ArrayList<>();
        }
        return allSnList;
    }

    public void setAllSnList(List<String> allSnList) {
        this.allSnList = allSnList;
    }

    public List<StockinGoodsDetail> getGoodsList() {
        if(goodsList==null){
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setGoodsList(List<StockinGoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public StockInSelectOrderViewModel.PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(StockInSelectOrderViewModel.PrintType printType) {
        this.printType = printType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public ArrayList<String> getPurchaseList() {
        return purchaseList;
    }

    public String getPurchaseIds() {
        return purchaseIds;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public int getProviderId() {
        return providerId;
    }

    public boolean getPositionFocusNode() {
        return positionFocusNode;
    }

    public void setPositionFocusNode(boolean positionFocusNode) {
        this.positionFocusNode = positionFocusNode;
    }
    
    public boolean isMastScanPosition() {
        return mastScanPosition;
    }

    public void setMastScanPosition(boolean mastScanPosition) {
        this.mastScanPosition = mastScanPosition;
    }

    public RecyclerSelectionHolder getScrollController (){
        return scrollController;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        this.scrollController = scrollController;
    }

    @Override
    protected void initState(Bundle arguments) {
        Erp3Application application = Erp3Application.getInstance();

        setGoodsShowMask(application.getInt("goods_info", 0x12));
        setGoodsProMask(application.getInt("switch_show_custom_property", 0));
        setGoodsShowImage(application.getBoolean("show_image", true));

        // If the order is missing, the stream over its goods list below dereferences null and
        // initState fails there.
        setStockinOrder((StockinOrder) arguments.getSerializable("stockinOrder"));

        // Enum.valueOf throws if the argument is null or names no PrintType constant.
        printType = StockInSelectOrderViewModel.PrintType.valueOf(arguments.getString("printType"));
        purchaseList = arguments.getStringArrayList("purchaseList");
        purchaseIds = arguments.getString("purchaseIds");
        providerId = arguments.getInt("providerId");
        operateType = arguments.getString("operateType");

        // Seeds each row's mainContainNum from its containNum, and fills in a batch list where one
        // is missing.
        StreamSupport.stream(getStockinOrder().getGoodsList())
                .forEach(item -> {
                    item.setMainContainNum(item.getContainNum());
                    // A row with a null or empty batch list gets one placeholder batch that copies
                    // the row's validity days, validity type and serial type, so every row has a
                    // batch to record counts against.
                    if(item.getBatchList()==null || item.getBatchList().isEmpty()){
                        ArrayList batchList = new ArrayList<>();
                        PurchaseBatchDetail detail = new PurchaseBatchDetail();
                        detail.setValidityDays(item.getValidityDays());
                        detail.setValidityType(item.getValidityType());
                        detail.setSnType(item.getSnType());
                        batchList.add(detail);
                        item.setBatchList(batchList);
                    }
                });
        // Keeps the order's own list rather than a copy, so later row edits also change the
        // order's goods.
        setGoodsList(getStockinOrder().getGoodsList());
        setMastScanPosition((application.getIntParsed("pda_position_must_be_scanned", 0) & 1) != 0);

        // Menu ids 1 to 4 identify the actions; item 2 shows only an icon and has an empty title.
        List<Scaffold.MenuItem> list = new ArrayList<>();
        list.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.menu_scan)));
        list.add(new Scaffold.MenuItem(2, "", R.mipmap.btn_add_dark, true));
        list.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.menu_goods_info)));
        list.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.menu_option)));
        setMenuItems(list);
    }

    public void refreshPage() {

    }

    public StockinGoodsDetail getItemData(int position) {
        // Returns null for a position past the end of the list.
        if (position >= getGoodsList().size()) return null;
        StockinGoodsDetail item = getGoodsList().get(position);
        return item;
    }

    public String goodsInfo(int position) {
        // Builds the title from the fields chosen by goodsShowMask, then appends the custom
        // properties chosen by goodsProMask; returns "" for a position past the end.
        if (position >= getGoodsList().size()) return "";
        StockinGoodsDetail item = getGoodsList().get(position);
        String goodsName = GoodsInfoUtils.getInfo(getGoodsShowMask(), item.getGoodsName(), item.getShortName(),
                item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode());
        return GoodsInfoUtils.bindGoodsProperty(goodsName, getGoodsProMask(), item.getProp1(), item.getProp2(), item.getProp3(),
                item.getProp4(), item.getProp5(), item.getProp6());
    }

    public void refreshAllList() {
        // The only effect is that a null list is replaced by an empty one.
        this.goodsList = getGoodsList();
    }

    /**
     * Rejects a code already scanned into any batch on this page. Otherwise it records the code
     * both page-wide and on the batch.
     */
    public void checkSnCode(String snCode, PurchaseBatchDetail detail) {
        if (getAllSnList().indexOf(snCode) >= 0) {
            ToastUtils.showToastAndReport("序列号已扫描");
            return;
        }
        // The field is non-null here because getAllSnList created it if needed.
        allSnList.add(snCode);
        detail.getSnCodeList().add(snCode);
        // The batch's check count always equals the number of codes scanned into it. For example,
        // a third accepted code sets it to 3.
        detail.setCheckNum(detail.getSnCodeList().size());
        // Redraws row 0 whichever batch received the code.
        refreshController.refreshItem2(0);
    }


    public boolean isOtherStockin() {
        // The equals call is made on the literal, so a null operation type returns false instead
        // of throwing.
        return "other_stockin".equals(getOperateType());
    }
}
