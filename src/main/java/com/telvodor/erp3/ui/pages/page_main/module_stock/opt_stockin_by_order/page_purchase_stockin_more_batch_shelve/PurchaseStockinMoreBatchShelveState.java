/*
 * Holds the state of the multi-batch shelve page for a purchase stock-in. initState reads display
 * settings and the bundle arguments and gives each goods line that has no batches one empty batch
 * carrying its validity and serial settings. It then exposes the order's goods as the list the
 * page shows. Scanned serial numbers are checked against one list shared by all batches, so a code
 * is accepted only once. Each accepted code also goes into its batch and updates that batch's
 * count.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PurchaseBatchDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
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

public class PurchaseStockinMoreBatchShelveState extends BaseState {

    private int goodsShowMask;
    private int goodsProMask;
    private boolean goodsShowImage;
    private PurchaseOrder stockinOrder;
    private List<PurchaseGoodDetail> goodsList;
    /**
     * Created together with the state; checkSnCode uses it to refresh row 0 after a serial is
     * added.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    private boolean mastScanPosition;
    /**
     * Every serial accepted on this page across all batches, used for the duplicate check.
     * getAllSnList creates it on first use.
     */
    private List<String> allSnList;
    private List<Scaffold.MenuItem> menuItems;
    private StockInSelectOrderViewModel.PrintType printType;
    private String purchaseIds;
    private int providerId;
    private ArrayList<String> purchaseList;
    private boolean isPreOrder;
    private boolean positionFocusNode;

    /**
     * A serial already present anywhere in allSnList is rejected with a toast. Otherwise it is
     * added to the shared list and to the batch, and checkNum becomes the batch's serial count,
     * e.g. a batch holding 2 codes ends with checkNum 3.
     */
    public void checkSnCode(String snCode, PurchaseBatchDetail batchDetail) {
        // getAllSnList creates the list if needed, so allSnList is non-null from here on.
        int index = getAllSnList().indexOf(snCode);
        if (index >= 0) {
            ToastUtils.showToastAndReport("序列号已扫描");
            return;
        }
        allSnList.add(snCode);
        // 当前批次添加序列号
        batchDetail.getSnCodeList().add(snCode);
        batchDetail.setCheckNum(batchDetail.getSnCodeList().size());
        // Row 0 is the one passed here, regardless of which goods line holds the batch.
        refreshController.refreshItem2(0);
    }

    public List<String> getAllSnList() {
        if(allSnList == null){
            allSnList = new ArrayList<>();
        }
        return allSnList;
    }

    public List<PurchaseGoodDetail> getGoodsList() {
        if(goodsList == null){
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public int getGoodsProMask() {
        return goodsProMask;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    /**
     * Returns null instead of throwing for a position at or past the end.
     */
    public PurchaseGoodDetail getItemData(int position) {
        return position >= getGoodsList().size() ? null : getGoodsList().get(position);
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public boolean getPositionFocusNode() {
        return positionFocusNode;
    }

    public StockInSelectOrderViewModel.PrintType getPrintType() {
        return printType;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getPurchaseIds() {
        return purchaseIds;
    }

    public ArrayList<String> getPurchaseList() {
        return purchaseList;
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    public PurchaseOrder getStockinOrder() {
        return stockinOrder;
    }

    /**
     * Returns an empty string past the end. Otherwise the text is built under the show mask and
     * then passed with the six properties to bindGoodsProperty under the property mask.
     */
    public String goodsInfo(int position) {
        if(position >= getGoodsList().size()){
            return "";
        }
        PurchaseGoodDetail itemData = getGoodsList().get(position);
        String info = GoodsInfoUtils.getInfo(getGoodsShowMask(), itemData.getGoodsName(), itemData.getShortName(),
                itemData.getGoodsNo(), itemData.getSpecNo(), itemData.getSpecName(), itemData.getSpecCode(), itemData.getBarcode());
        return GoodsInfoUtils.bindGoodsProperty(info, getGoodsProMask(), itemData.getProp1(), itemData.getProp2(),
                itemData.getProp3(), itemData.getProp4(), itemData.getProp5(), itemData.getProp6());
    }

    @Override
    protected void initState(Bundle arguments) {
        Erp3Application app = Erp3Application.getInstance();
        // Saved settings are used, with these defaults when unset: the show mask, the property
        // mask, and image display turned on.
        setGoodsShowMask(app.getInt("goods_info", 18));
        setGoodsProMask(app.getInt("switch_show_custom_property", 0));
        setGoodsShowImage(app.getBoolean("show_image", true));
        // The purchase_order argument must be present, since the loop below dereferences it.
        setStockinOrder((PurchaseOrder) arguments.get("purchase_order"));
        setPrintType((StockInSelectOrderViewModel.PrintType) arguments.get("print_type"));
        purchaseList = arguments.getStringArrayList("purchaseList");
        purchaseIds = arguments.getString("purchaseIds");
        providerId = arguments.getInt("providerId");
        isPreOrder = arguments.getBoolean("is_pre_order");

        // goods without batches get one empty batch carrying their validity and serial settings
        StreamSupport.stream(getStockinOrder().getGoodsList()).forEach(g->{
            // The main contain number starts out equal to the contain number for every goods line.
            g.setMainContainNum(g.getContainNum());
            // A null batch list and an empty one are treated alike; existing batches are left
            // untouched.
            if (g.getBatchList() == null || g.getBatchList().isEmpty()) {
                List<PurchaseBatchDetail> batchList = new ArrayList<>();
                PurchaseBatchDetail batchDetail = new PurchaseBatchDetail();
                batchDetail.setValidityDays(g.getValidityDays());
                batchDetail.setValidityType(g.getValidityType());
                batchDetail.setSnType(g.getSnType());

                batchList.add(batchDetail);
                g.setBatchList(batchList);
            }
        });
        // The page list is what the order's getGoodsList returns, including the batches added
        // above.
        setGoodsList(getStockinOrder().getGoodsList());
        // Only bit 0 of the parsed setting decides the flag, e.g. 3 gives true and 2 gives false.
        setMastScanPosition((app.getIntParsed("pda_position_must_be_scanned", 0) & 0x1) != 0);

        // The menu is rebuilt on every initState, so ids 1 to 4 always appear in this order.
        menuItems = new ArrayList<>();
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(2131821007)));
        menuItems.add(new Scaffold.MenuItem(2, "", 2131230875, true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(2131821845)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(2131822161)));
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public boolean isMastScanPosition() {
        return mastScanPosition;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public void refreshAllList() {
        // The only effect is creating an empty list when none is set; otherwise getGoodsList
        // returns the existing one.
        this.goodsList = getGoodsList();
    }

    public void refreshPage() {

    }

    public void setAllSnList(List<String> allSnList) {
        this.allSnList = allSnList;
    }

    public void setGoodsList(List<PurchaseGoodDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsProMask(int goodsProMask) {
        this.goodsProMask = goodsProMask;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setMastScanPosition(boolean mastScanPosition) {
        this.mastScanPosition = mastScanPosition;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setPositionFocusNode(boolean positionFocusNode) {
        this.positionFocusNode = positionFocusNode;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    public void setPrintType(StockInSelectOrderViewModel.PrintType printType) {
        this.printType = printType;
    }

    public void setScrollController(RecyclerSelectionHolder scrollController) {
        this.scrollController = scrollController;
    }

    public void setStockinOrder(PurchaseOrder stockinOrder) {
        this.stockinOrder = stockinOrder;
    }

}
