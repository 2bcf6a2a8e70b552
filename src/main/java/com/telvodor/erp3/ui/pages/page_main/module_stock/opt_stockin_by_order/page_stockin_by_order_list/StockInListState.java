/*
 * Holds the screen state for a stock-in list built from one stock-in order. initState reads app
 * settings and the launching Bundle, decides which checks apply for the operate type, builds the
 * menu and loads the display flags. setStockinOrder turns the order's goods into StockinGoods and
 * flattens each one's additional-data rows into mShowList, which the list view indexes by
 * position. Item actions such as copy and focus find rows by that position and ask
 * refreshController to redraw only the touched items. stockinNumControllers is read with the same
 * index, so it has to stay aligned with mShowList.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.StockinGoods;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class StockInListState extends BaseState {

    private List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    /**
     * Bit mask read from the "goods_info" setting in refresh.
     */
    private int mGoodsShowMask;
    private boolean mShowImg;
    private boolean mShowBatch;
    private boolean mShowExpire;
    private boolean mShowProduct;
    private List<StockinGoods> mGoodsList = new ArrayList<>();
    /**
     * Flattened rows across all goods, in goods order, so one goods can give several rows and row
     * positions are not goods positions.
     */
    private List<StockinGoods.AdditionalData> mShowList = new ArrayList<>();
    private String operateType;
    private short warehouseId;
    public boolean mShowAndSpeakOrderNum;
    public int lastOperateSpecId = 0;
    public boolean isCheckNum = true;
    public boolean mCheckGoodsNotInOrder = true;
    public int mStockinOrderId = 0;
    public StockInSelectOrderViewModel.PrintType printType = StockInSelectOrderViewModel.PrintType.NonePrint;
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    public RecyclerViewController refreshController = new RecyclerViewController();

    public List<EditTextController> boxNumControllers = new ArrayList<>();
    public List<EditTextController> stockinNumControllers = new ArrayList<>();
    public String orderNo;
    private List<String> snCodeList;
    /**
     * Replaced with a fresh random UUID every time an order is loaded.
     */
    private String requestId;
    private StockinOrder stockinOrder;
    private boolean containSn = false;


    @Override
    protected void initState(Bundle bundle) {

        KVCache kvCache = KVCache.getInstance();
        final Erp3Application app = Erp3Application.getInstance();
        // Read before the Bundle is parsed because the check-num warehouse filter compares against
        // it.
        warehouseId = app.getWarehouseId();
        mShowAndSpeakOrderNum = kvCache.getBooleanWithDefault("show_and_speak_order_num", false);

        if (bundle != null) {
            operateType = bundle.getString("operateType");
            if ("purchase_stockin".equals(operateType)) {
                // Starts from the global setting; the warehouse list below can only turn it off,
                // never on.
                isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);
                String checkNumWarehouseId = app.getStringValue("stockin_purchase_check_num_warehouse_id", "");
                // An empty list means every warehouse keeps the global setting.
                if (!checkNumWarehouseId.isEmpty()) {
                    // check the count only when the current warehouse is in the configured list
                    String[] ids = StringUtils.split(checkNumWarehouseId, ',');
                    // Counts list entries equal to this warehouse. With the list "3,7", warehouse
                    // 5 gives k = 0 and the check is turned off, while warehouse 7 gives k = 1 and
                    // the setting stands.
                    int k = 0;
                    for (String id : ids) {
                        // NumberUtils.toShort returns 0 for text that is not a number, so such an
                        // entry only matches warehouse 0.
                        short wid = NumberUtils.toShort(id);
                        if (warehouseId == wid) k++;
                    }
                    if (k == 0) isCheckNum = false;
                }
                // Read only for purchase stock-in; other operate types keep the field's default of
                // true.
                mCheckGoodsNotInOrder = app.getBooleanParsed("stockin_purchase_check_purchase_goods", true);
            }
            // Serial numbers are enabled for transfer and other stock-in; purchase stock-in leaves
            // containSn false.
            if ("transfer_stockin".equals(operateType)
                    || "other_stockin".equals(operateType)) {
                containSn = true;
            }
            // The Bundle must carry a non-null stockinOrder, because setStockinOrder reads its
            // goods list straight away.
            setStockinOrder((StockinOrder) bundle.getSerializable("stockinOrder"));
            stockinOrder = (StockinOrder) bundle.getSerializable("stockinOrder");
            orderNo = bundle.getString("orderNo");
            // The printType string must name a PrintType constant, or valueOf throws
            // IllegalArgumentException.
            printType = StockInSelectOrderViewModel.PrintType.valueOf(bundle.getString("printType"));

        }
        kvCache.getBooleanWithDefault("show_and_speak_order_num", false);

        // Menu ids 1 to 4 are what item handlers match on; item 2 has an empty title and an icon
        // instead.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(2131821007)));
        menuItems.add(new Scaffold.MenuItem(2, "", 2131230875, true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(2131821845)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(2131822161)));
        refresh();
    }

    public boolean isContainSn() {
        return containSn;
    }

    public void setStockinOrder(StockinOrder stockinOrder) {
        this.stockinOrder = stockinOrder;
        // Replaces mGoodsList with a new list, so references taken earlier from getGoodsList keep
        // the old goods.
        mGoodsList = StockinGoods.buildWithGoodsList(stockinOrder.getGoodsList());
        // Cleared and refilled in place, so mShowList remains the same list object across order
        // loads.
        mShowList.clear();
        requestId = UUID.randomUUID().toString();
        for (StockinGoods goods : mGoodsList) {
            mShowList.addAll(goods.getAdditionalDataList());
        }
    }

    /**
     * Linear scan that returns the first goods with that spec id, or null when none matches.
     */
    public StockinGoods findGoodsWithId(int specId) {
        for (StockinGoods goods : mGoodsList) {
            if (goods.getSpecId() == specId) return goods;
        }
        return null;
    }

    public List<EditTextController> getBoxNumControllers() {
        return boxNumControllers;
    }

    public List<StockinGoods> getGoodsList() {
        return mGoodsList;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItems;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<StockinGoods.AdditionalData> getShowList() {
        return mShowList;
    }

    public List<String> getSnCodeList() {
        // Created lazily so callers never get null before setSnCodeList is used.
        if (snCodeList == null) snCodeList = new ArrayList<>();
        return snCodeList;
    }

    public List<EditTextController> getStockinNumControllers() {
        return stockinNumControllers;
    }

    public StockinOrder getStockinOrder() {
        return stockinOrder;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    /**
     * True as soon as any goods reports the pack number.
     */
    public boolean hasPackNo(String packNo) {
        for (StockinGoods goods : mGoodsList) {
            if (goods.hasPackNo(packNo)) return true;
        }
        return false;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    /**
     * index is a mShowList position. With a current pack, the goods' last expected count is added
     * to the pack count, so last 5 and current 3 give 8 and that row is redrawn. Without one, the
     * goods' expected count replaces the text of that row's stock-in field.
     */
    public void onClickItemCopy(int index) {
        StockinGoods.AdditionalData data = getShowList().get(index);
        if (data.hasCurrentPackNo()) {
            int lastNum = data.getGoods().getLastExpectNum();
            int currentCount = data.getCurrentPackCount();
            data.updateCurrentPackCount(lastNum + currentCount);
            refreshController.refreshItem2(index);
        } else {
            EditTextController controller = stockinNumControllers.get(index);
            controller.setText(data.getGoods().getExpectNum() + "");
        }
    }

    public void refresh() {
        mGoodsShowMask = Erp3Application.getInstance().getInt("goods_info", 0x012);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", true);
        // Expiry display is on when either the expire or the product setting is on. With expire
        // off and product on, both mShowExpire and mShowProduct are true.
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", true) || Erp3Application.getInstance().getBoolean("product_key", false);
        mShowProduct = Erp3Application.getInstance().getBoolean("product_key", false);
    }

    public void refreshAllList() {
        mShowList = getShowList();
    }

    /**
     * -1 means no row has focus.
     */
    private int focusIndex = -1;

    /**
     * Repeated calls for the same row do nothing. The old row is only cleared if it still lies
     * inside the current list, which may have shrunk after a reload. index itself must be a valid
     * mShowList position.
     */
    public void setFocus(int index) {
        if (focusIndex == index) return;
        if (focusIndex >= 0 && focusIndex < mShowList.size()) {
            mShowList.get(focusIndex).setFocus(false);
            refreshController.refreshItem2(focusIndex);
        }
        mShowList.get(index).setFocus(true);
        refreshController.refreshItem2(index);
        focusIndex = index;
    }

    /**
     * Copies into the existing list so held references see the new goods; mShowList is not rebuilt
     * here.
     */
    public void setGoodsList(List<StockinGoods> goodsList) {
        this.mGoodsList.clear();
        mGoodsList.addAll(goodsList);
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A null argument clears the current list instead of storing null, so getShowList never
     * returns null. A non-null list is stored as given and shared with the caller.
     */
    public void setShowList(List<StockinGoods.AdditionalData> showList) {
        if (showList != null) {
            this.mShowList = showList;
        } else {
            this.mShowList.clear();
        }
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }
}
