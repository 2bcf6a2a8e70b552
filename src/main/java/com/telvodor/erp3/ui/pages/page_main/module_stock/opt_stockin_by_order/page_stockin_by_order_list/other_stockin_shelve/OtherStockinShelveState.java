/*
 * Holds the state of a page that shelves the goods of one stock-in order. initState loads display
 * settings and the order from the launch arguments and shares the order's goods list as the page's
 * rows. It then builds three text controllers for each row: box count, stock-in count and
 * position. The controller lists run parallel to the goods list, and each listener finds its row
 * from its controller's current index, so any reordering done through changeController or
 * removeController has to be matched in the goods list. Typed counts are checked against row 0's
 * expected quantity by checkStockinNum. Serial numbers are deduplicated across the whole page by
 * checkSnCode.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class OtherStockinShelveState extends BaseState {

    private boolean isScroll;

    private boolean goodsShowImage;

    /**
     * True when bit 0 of the pda_position_must_be_scanned setting is set; callers read it through
     * isMastScanPosition.
     */
    private boolean mastScanPosition;

    /**
     * Bit mask that GoodsInfoUtils.getInfo uses to choose which name and code fields make up a row
     * title; it is 0x12 when the setting is absent.
     */
    private int goodsShowMask;

    private int goodsProMask;

    /**
     * Every serial number accepted on this page, across all rows, so the same code cannot be
     * counted twice; it is created lazily and is never null once read.
     */
    private List<String> allSnCodeList;

    private List<StockinGoodsDetail> goodsList;

    /**
     * True only while row 0's position field has focus; it is cleared when row 0's stock-in field
     * gains focus or any other row's position field changes focus.
     */
    private boolean positionFocusNode;

    private StockInSelectOrderViewModel.PrintType printType;

    private List<Scaffold.MenuItem> menuItems;

    /**
     * Used to redraw row 0 after a count is clamped or a serial number is added.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();

    private StockinOrder stockinOrder;

    private String operateType;
    /**
     * Index i of each controller list belongs to goodsList row i; the listeners depend on this
     * alignment.
     */
    List<EditTextController> boxNumControllers = new ArrayList<>();
    List<EditTextController> stockinNumControllers = new ArrayList<>();
    List<EditTextController> positionControllers = new ArrayList<>();

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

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

    public List<String> getAllSnCodeList() {
        if (allSnCodeList == null) {
            allSnCodeList = new ArrayList<>();
        }
        return allSnCodeList;
    }

    public void setAllSnCodeList(List<String> allSnCodeList) {
        this.allSnCodeList = allSnCodeList;
    }

    public List<StockinGoodsDetail> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setGoodsList(List<StockinGoodsDetail> goodsList) {
        this.goodsList = goodsList;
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

    public StockInSelectOrderViewModel.PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(StockInSelectOrderViewModel.PrintType printType) {
        this.printType = printType;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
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
        operateType = arguments.getString("operateType");

        // Seeds each row's mainContainNum from its own containNum before the rows are shown.
        StreamSupport.stream(getStockinOrder().getGoodsList())
                .forEach(x -> x.setMainContainNum(x.getContainNum()));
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
        // Clearing first makes the rebuilt controllers start at index 0, so they line up with the
        // goods rows even if initState runs again.
        clearController();
        // Each call here passes pos equal to the current list size, so the controllers are
        // appended in row order.
        for (int i = 0; i < goodsList.size(); i++) {
            setEditListener(getGoodsList().get(i), i);
        }
    }

    public void refreshPage() {

    }

    /**
     * Creates the three controllers for one row and inserts them at pos; pos must not exceed the
     * current list size, or List.add throws.
     */
    public void setEditListener(StockinGoodsDetail item, int pos) {
        EditTextController editBoxNumController = new EditTextController();
        EditTextController editStockInNumController = new EditTextController();
        EditTextController editPositionController = new EditTextController();
        // The box and stock-in texts start from the row's stored counts, while the position field
        // starts empty.
        editBoxNumController.setText(String.valueOf(item.getNum()));
        editStockInNumController.setText(String.valueOf(item.getStockinNum()));
        boxNumControllers.add(pos, editBoxNumController);
        stockinNumControllers.add(pos, editStockInNumController);
        positionControllers.add(pos, editPositionController);
        // Only the first row takes focus automatically, and only when it is unchanged and its
        // serial type is not 1.
        if (pos == 0 && !item.isChange() && item.getSnType() != 1) {
            editStockInNumController.requestFocus();
        }
        // The listeners look up their controller's index when each event fires instead of
        // capturing pos, so they keep working after rows are reordered.
        editBoxNumController.setTextListener(s -> {
            onBoxNumTextChanged(editBoxNumController, s);
        });
        editStockInNumController.setTextListener(s -> {
            onStockinNumTextChanged(editStockInNumController, s);
        });
        editStockInNumController.setFocusListener(hasFoucus -> {
            onStockinNumFocusChanged(editStockInNumController, hasFoucus);
        });
        editPositionController.setFocusListener(hasFoucus -> {
            onPositionFocusChanged(editPositionController, hasFoucus);
        });
    }

    private void onPositionFocusChanged(EditTextController controller, boolean hasFocus) {
        // A controller that has been removed has index -1 and falls into the non-zero branch,
        // which clears the flag.
        int index = positionControllers.indexOf(controller);
        if (index != 0) {
            setPositionFocusNode(false);
            return;
        }
        setPositionFocusNode(hasFocus);
    }

    private void onBoxNumTextChanged(EditTextController controller, String s) {
        int index = boxNumControllers.indexOf(controller);
        if (index < 0) {
            return;
        }
        // This writes to the row at the controller's current index, but the check that follows
        // always validates row 0 and the rows that share its spec.
        getGoodsList().get(index).setNum(NumberParser.parseInt(s));
        checkStockinNum(0, true);
    }

    private void onStockinNumTextChanged(EditTextController controller, String s) {
        int index = stockinNumControllers.indexOf(controller);
        if (index < 0) {
            return;
        }
        //长度大于1时，不能以0开头
        StockinGoodsDetail item = getGoodsList().get(index);
        // A row with serial type 1 gets its count only from scans, so typed text is reset to the
        // stored count.
        if (item.getSnType() == 1) {
            controller.setText(String.valueOf(item.getStockinNum()));
            return;
        }
        // Only one leading zero is dropped per call: "007" becomes "07".
        if (s.length() > 1 && s.startsWith("0")) {
            controller.setText(s.substring(1));
            return;
        }
        // Typed counts on rows other than 0 are not stored on the goods detail.
        if (index == 0) {
            getGoodsList().get(index).setStockinNum(NumberParser.parseInt(s));
            checkStockinNum(0, false);
        }
    }

    private void onStockinNumFocusChanged(EditTextController controller, boolean hasFocus) {
        // Only row 0's stock-in field takes part in position-focus tracking.
        if (stockinNumControllers.indexOf(controller) != 0) {
            return;
        }
        if (hasFocus) {
            setPositionFocusNode(!hasFocus);
        }
    }

    /**
     * Drops the first row's controllers. Row 0 of the goods list must be dropped as well, or every
     * listener would map to the wrong row.
     */
    public void removeController() {
        boxNumControllers.remove(0);
        stockinNumControllers.remove(0);
        positionControllers.remove(0);
    }

    /**
     * Moves the controllers at position to the front. For [A,B,C] and position 2: add(0,C) gives
     * [C,A,B,C], then remove(3) gives [C,A,B].
     */
    public void changeController(int position) {
        boxNumControllers.add(0, boxNumControllers.get(position));
        boxNumControllers.remove(position + 1);
        stockinNumControllers.add(0, stockinNumControllers.get(position));
        stockinNumControllers.remove(position + 1);
        positionControllers.add(0, positionControllers.get(position));
        positionControllers.remove(position + 1);
        // This reads goodsList row 0, so the goods list must already have the moved row at its
        // front.
        if (goodsList.get(0).isChange() || goodsList.get(0).getSnType() == 1) {
            return;
        }
        stockinNumControllers.get(0).requestFocus();
    }

    /**
     * Adds up the stock-in counts of the other rows with row 0's spec, plus row 0's stock-in
     * count, its box count and tempNum. If that total is more than row 0's expected quantity, it
     * shows a toast and clamps row 0.
     */
    public boolean checkStockinNum(int tempNum, boolean isTextNum) {
        StockinGoodsDetail mainGood = getGoodsList().get(0);
        List<StockinGoodsDetail> list = StreamSupport.stream(getGoodsList()).filter(item -> mainGood.getSpecId() == item.getSpecId())
                .collect(Collectors.toList());
        int sumNum = 0;
        for (int i = 0; i < list.size(); i++) {
            // Index 0 of the filtered list is row 0 itself, because row 0 comes first and matches
            // its own spec.
            if (i == 0) continue;
            sumNum += list.get(i).getStockinNum();
        }
        // Example: expected 10, other rows 3, row 0 stock-in 5 and box 4 give 12, which is over
        // 10. A box edit then sets the box count to 10-5-3=2; a stock-in edit sets the stock-in
        // count to 10-3=7.
        if (sumNum + getGoodsList().get(0).getStockinNum() + mainGood.getNum() + tempNum > mainGood.getExpectNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stockin_order_max_num));
            // When tempNum is non-zero, the method only shows the toast and redraws the row.
            if (tempNum == 0) {
                if (isTextNum) {
                    mainGood.setNum(mainGood.getExpectNum() - mainGood.getStockinNum() - sumNum);
                } else {
                    mainGood.setStockinNum(mainGood.getExpectNum() - sumNum);
                }
            }
            refreshController.refreshItem2(0);
        }
        // The result is true whether or not the limit was exceeded.
        return true;
    }

    public boolean isOtherStockin() {
        return "other_stockin".equals(getOperateType());
    }

    public void clearController() {
        boxNumControllers.clear();
        stockinNumControllers.clear();
        positionControllers.clear();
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

    public List<EditTextController> getBoxNumControllers() {
        return boxNumControllers;
    }

    public List<EditTextController> getStockinNumControllers() {
        return stockinNumControllers;
    }

    public List<EditTextController> getPositionControllers() {
        return positionControllers;
    }

    public void refreshAllList() {
        // The only effect is that a null list is replaced by an empty one.
        this.goodsList = getGoodsList();
    }

    public void checkSnCode(String snCode, StockinGoodsDetail detail) {
        // Rejects a code already scanned for any row on this page, not only for this detail.
        if (getAllSnCodeList().indexOf(snCode) >= 0) {
            ToastUtils.showToastAndReport("序列号已扫描");
            return;
        }
        // The field is non-null here because getAllSnCodeList created it if needed.
        allSnCodeList.add(snCode);
        detail.getSnCodeList().add(snCode);
        // The stock-in count of a serial row always equals the number of codes scanned into it.
        detail.setStockinNum(detail.getSnCodeList().size());
        // Redraws row 0 whichever detail received the code.
        refreshController.refreshItem2(0);
    }
}
