/*
 * Holds the screen state for shelving purchase-order goods during stock-in: the order's goods
 * rows, serial numbers scanned so far, display and print settings, and one box-count,
 * stock-in-count and position input controller per row. initState loads settings and extras,
 * points the goods list at the order's own detail list and builds the controllers in row order.
 * Edit and focus callbacks find their row by looking up the controller's current index, so the
 * three controller lists must be kept in the same order as the goods list. Row 0 is the active
 * row: only it writes typed stock-in counts back, is checked against the expected quantity and is
 * refreshed after a scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class PurchaseStockinShelveState extends BaseState {
    /**
     * 上架入库列表
     */
    private List<PurchaseGoodDetail> goodsList; //订单中的商品
    /**
     * Every serial code accepted on this page across all rows, used by checkSnCode to reject a
     * code already scanned for any row.
     */
    private List<String> allSnCodeList;
    /**
     * 跳转范畴
     */
    private PurchaseOrder stockinOrder; //欲入库订单
    private StockInSelectOrderViewModel.PrintType printType;
    /**
     * menu
     */
    private List<Scaffold.MenuItem> menuItems;
    /*
     * 商品信息显示/商品属性显示/商品图片
     */
    private int goodsShowMask;
    private int goodsProMask;
    private boolean goodsShowImage;
    private boolean isPreOrder;
    private boolean isScroll;
    /**
     * True when bit 0 of the position-scan setting is set.
     */
    private boolean mastScanPosition;  //必须扫描货位
    /**
     * Set only by focus on row 0's position field; focus on any other row's position field clears
     * it.
     */
    private boolean positionFocusNode;  //货位输入框焦点状态
    /**
     * 采购收货参数
     */
    private ArrayList<String> purchaseList;
    private String purchaseIds;
    private int providerId;

    /**
     * Enables the expected-quantity check in checkStockinNum; initState can switch it off for the
     * current warehouse.
     */
    boolean checkNum;

    /**
     * Used to redraw single rows after a count is clamped or a serial code is added.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();
    /**
     * 文本输入框及存储
     */
    List<EditTextController> boxNumControllers = new ArrayList<>();
    List<EditTextController> stockinNumControllers = new ArrayList<>();
    List<EditTextController> positionControllers = new ArrayList<>();

    /**
     * A position field in any row but row 0 clears the flag, and row 0 passes its focus state
     * through.
     */
    private void onPositionFocusChanged(EditTextController controller, boolean value) {
        int position = positionControllers.indexOf(controller);
        if (position != 0) {
            setPositionFocusNode(false);
        } else {
            setPositionFocusNode(value);
        }
    }

    /**
     * The row's num is taken from the typed text and re-checked against the expected quantity as a
     * box-count change; indexOf returns -1 for a controller no longer in the list, so such stale
     * callbacks are ignored.
     */
    private void onBoxNumChanged(EditTextController controller, String value) {
        int position = boxNumControllers.indexOf(controller);
        if (position < 0) {
            return;
        }
        PurchaseGoodDetail purchaseGoodDetail = getGoodsList().get(position);
        purchaseGoodDetail.setNum(NumberUtils2.parseInt(value));
        checkStockinNum(0, true);
    }

    private void onStockinNumChanged(EditTextController controller, String value) {
        int position = stockinNumControllers.indexOf(controller);
        if (position < 0) {
            return;
        }
        PurchaseGoodDetail purchaseGoodDetail = getGoodsList().get(position);
        // Serial-tracked rows (snType 1) get their count only from scans, so typed text is
        // replaced by the stored stock-in count.
        if (purchaseGoodDetail.getSnType() == 1) {
            controller.setText(String.valueOf(purchaseGoodDetail.getStockinNum()));
            return;
        }
        // A leading zero is stripped, e.g. "05" becomes "5", and the text is rewritten; the stored
        // count is not updated in this pass. A single "0" is kept.
        if (value.length() > 1 && value.startsWith("0")) {
            value = value.substring(1);
            controller.setText(value);
        } else {
            // Only row 0 stores the typed value and runs the quantity check.
            if (position == 0) {
                purchaseGoodDetail.setStockinNum(NumberUtils2.parseInt(value));
                checkStockinNum(0, false);
            }
        }
    }

    private void onStockinFocusChanged(EditTextController controller, boolean value) {
        int position = stockinNumControllers.indexOf(controller);
        // Only row 0's stock-in field is watched; when it gains focus the position-focus flag is
        // cleared.
        if (position != 0) {
            return;
        }
        if (value) {
            setPositionFocusNode(!value);

        }
    }

    /**
     * Moves the controllers at index to the front of all three lists: for [a,b,c,d] and index 3,
     * adding d at 0 gives [d,a,b,c,d], and removing index 4 leaves [d,a,b,c]. The handlers map
     * controllers to goodsList rows by index, so goodsList must get the same reorder; the focus
     * step reads goodsList row 0, so that row should already be in front.
     */
    public void changeController(int index) {
        boxNumControllers.add(0, boxNumControllers.get(index));
        boxNumControllers.remove(index + 1);
        stockinNumControllers.add(0, stockinNumControllers.get(index));
        stockinNumControllers.remove(index + 1);
        positionControllers.add(0, positionControllers.get(index));
        positionControllers.remove(index + 1);
        if (!goodsList.get(0).isChange() && goodsList.get(0).getSnType() != 1) {
            stockinNumControllers.get(0).requestFocus();
        }
    }

    /**
     * A code already in the page-wide list only shows a toast; a new code is added to both the
     * page list and the row's list, and the row's stock-in count becomes the size of its list.
     */
    public void checkSnCode(String snCode, PurchaseGoodDetail purchaseGoodDetail) {
        int position = getAllSnCodeList().indexOf(snCode);
        if (position < 0) {
            allSnCodeList.add(snCode);
            purchaseGoodDetail.getSnCodeList().add(snCode);
            purchaseGoodDetail.setStockinNum(purchaseGoodDetail.getSnCodeList().size());
            refreshController.refreshItem2(0);
        } else {
            ToastUtils.showToastAndReport("\u5e8f\u5217\u53f7\u5df2\u626b\u63cf");
        }
    }

    /**
     * With checking on, sums the stock-in counts of the other rows with row 0's spec (the first
     * match is skipped), plus row 0's num, row 0's stock-in count and extra. Example: expect 10,
     * others 3, num 2, stock-in 6, extra 0 gives 11 > 10, so a toast shows; with change true num
     * becomes 10-6-3=1, otherwise stock-in becomes 10-3=7. A nonzero extra only shows the toast
     * and refreshes. The result is true on every path.
     */
    public boolean checkStockinNum(int extra, boolean change) {
        if(!checkNum) return true;
        PurchaseGoodDetail purchaseGoodDetail = getGoodsList().get(0);
        List<PurchaseGoodDetail> purchaseGoodDetails = StreamSupport.stream(getGoodsList())
                .filter(purchaseGoodDetail1 -> purchaseGoodDetail.getSpecId() == purchaseGoodDetail1.getSpecId())
                .collect(Collectors.toList());
        int stockinNum = 0;
        for (int j = 0; j < purchaseGoodDetails.size(); j++) {
            if (j != 0) {
                stockinNum += purchaseGoodDetails.get(j).getStockinNum();
            }
        }
        int sum = stockinNum + purchaseGoodDetail.getNum() + getGoodsList().get(0).getStockinNum() + extra;
        if (sum > purchaseGoodDetail.getExpectNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stockin_num_exceed_expect_num));
            if(extra==0){
                if(change){
                    purchaseGoodDetail.setNum(purchaseGoodDetail.getExpectNum() - purchaseGoodDetail.getStockinNum() - stockinNum);
                }else{
                    purchaseGoodDetail.setStockinNum(purchaseGoodDetail.getExpectNum() - stockinNum);
                }
            }
            refreshController.refreshItem2(0);
        }
        return true;
    }

    /**
     * Must be followed by rebuilding the controllers so they line up with goodsList again.
     */
    public void clearController() {
        boxNumControllers.clear();
        stockinNumControllers.clear();
        positionControllers.clear();
    }

    public List<String> getAllSnCodeList() {
        if (allSnCodeList == null) {
            allSnCodeList = new ArrayList<>();
        }
        return allSnCodeList;
    }

    public List<EditTextController> getBoxNumControllers() {
        return boxNumControllers;
    }

    public List<PurchaseGoodDetail> getGoodsList() {
        if (goodsList == null) {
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
     * Returns null for an index past the end of the list.
     */
    public PurchaseGoodDetail getItemData(int idx) {
        if (idx >= getGoodsList().size()) {
            return null;
        }
        return getGoodsList().get(idx);
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public List<EditTextController> getPositionControllers() {
        return positionControllers;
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

    public List<EditTextController> getStockinNumControllers() {
        return stockinNumControllers;
    }

    public PurchaseOrder getStockinOrder() {
        return stockinOrder;
    }

    /**
     * Builds the row's label from the fields picked by the show mask, then adds the custom
     * properties picked by the property mask; an index past the end gives an empty string.
     */
    public String goodsInfo(int idx) {
        if (idx >= getGoodsList().size()) {
            return "";
        } else {
            GoodsInfo goodsInfo = getGoodsList().get(idx);
            String goodsName = GoodsInfoUtils.getInfo(getGoodsShowMask(),
                    goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                    goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(),
                    goodsInfo.getBarcode()
            );
            goodsName = GoodsInfoUtils.bindGoodsProperty(
                    goodsName, getGoodsProMask(), goodsInfo.getProp1(), goodsInfo.getProp2(), goodsInfo.getProp3(),
                    goodsInfo.getProp4(), goodsInfo.getProp5(), goodsInfo.getProp6());
            return goodsName;
        }
    }

    @Override
    protected void initState(Bundle extras) {
        Erp3Application erp3 = Erp3Application.getInstance();
        // Settings are read with defaults, so missing keys still produce a usable state.
        setGoodsShowMask(erp3.getInt("goods_info", 18));
        setGoodsProMask(erp3.getInt("switch_show_custom_property", 0));
        setGoodsShowImage(erp3.getBoolean("show_image", true));
        setStockinOrder((PurchaseOrder) extras.get("purchase_order"));
        setPrintType((StockInSelectOrderViewModel.PrintType) extras.get("print_type"));
        purchaseList = extras.getStringArrayList("purchaseList");
        purchaseIds = extras.getString("purchaseIds");
        providerId = extras.getInt("providerId");
        isPreOrder = extras.getBoolean("is_pre_order");
        // Each row's mainContainNum is set from its containNum before the list is used.
        StreamSupport.stream(getStockinOrder().getGoodsList()).forEach(purchaseGoodDetail -> purchaseGoodDetail.setMainContainNum(purchaseGoodDetail.getContainNum()));
        // goodsList is the same list object as the order's, so edits to rows change the order's
        // details.
        setGoodsList(getStockinOrder().getGoodsList());
        int must = erp3.getIntParsed("pda_position_must_be_scanned", 0);
        // Only bit 0 counts: a setting of 3 gives true and 2 gives false.
        setMastScanPosition((must & 1) != 0);
        checkNum = erp3.getBooleanParsed("stockin_purchase_check_num", true);
        // A comma-separated warehouse id list limits checking to those warehouses: with "1,5",
        // warehouse 5 keeps the check and warehouse 7 turns it off. An empty value leaves checkNum
        // as it is. toShort gives 0 for text that is not a number.
        String warehouseIds = erp3.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        if (!warehouseIds.isEmpty()) {
            String[] split = StringUtils.split(warehouseIds, ',');
            int count = 0;
            for (String warecode : split) {
                if (erp3.getWarehouseId() == NumberUtils.toShort(warecode)) {
                    count++;
                }
            }
            if (count == 0) {
                checkNum = false;
            }
        }
        List<Scaffold.MenuItem> menuItems = new ArrayList<>();
        // The menu item ids 1 to 4 identify the actions to whatever handles menu clicks.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.share_print)));
        menuItems.add(new Scaffold.MenuItem(2, "", R.drawable.icon_no_print, true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.msg_switch_auto_stockin)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.salary)));
        setMenuItems(menuItems);
        // init edit controllers
        clearController();
        // Rows are added in index order, so each insert at idx lands at the end and the lists stay
        // aligned with goodsList.
        for (int i = 0; i < goodsList.size(); i++) {
            setEditListener(getGoodsList().get(i), i);
        }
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

    /**
     * The only effect is that a null list becomes an empty one.
     */
    public void refreshAllList() {
        goodsList = getGoodsList();
    }

    public void refreshPage() {

    }

    /**
     * Drops row 0's controllers; goodsList row 0 must be removed alongside to keep the indexes
     * paired.
     */
    public void removeController() {
        boxNumControllers.remove(0);
        stockinNumControllers.remove(0);
        positionControllers.remove(0);
    }

    public void setAllSnCodeList(List<String> allSnCodeList) {
        this.allSnCodeList = allSnCodeList;
    }

    /**
     * Creates the row's three controllers, fills the box and stock-in fields from the row's num
     * and stock-in count, and inserts them at idx. Row 0's stock-in field takes focus unless the
     * row is marked changed or is serial-tracked. Listeners hold the controller rather than idx,
     * so after a reorder each callback still finds its current row.
     */
    public void setEditListener(PurchaseGoodDetail item, int idx) {
        EditTextController boxNumController = new EditTextController();
        EditTextController stockinNumController = new EditTextController();
        EditTextController positionController = new EditTextController();
        boxNumController.setText(String.valueOf(item.getNum()));
        stockinNumController.setText(String.valueOf(item.getStockinNum()));
        boxNumControllers.add(idx, boxNumController);
        stockinNumControllers.add(idx, stockinNumController);
        positionControllers.add(idx, positionController);
        if (idx == 0&&!item.isChange()&&item.getSnType()!=1) {
            stockinNumController.requestFocus();
        }
        boxNumController.setTextListener(value -> onBoxNumChanged(boxNumController, value));
        stockinNumController.setTextListener(value -> onStockinNumChanged(stockinNumController, value));
        stockinNumController.setFocusListener(value -> onStockinFocusChanged(stockinNumController, value));
        positionController.setFocusListener(value -> onPositionFocusChanged(positionController, value));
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

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setStockinOrder(PurchaseOrder stockinOrder) {
        this.stockinOrder = stockinOrder;
    }

}
