/*
 * Holds the data for one box being filled during box checking. allGoodsList is the order's
 * per-goods pack difference list, while goodsList holds copies of the goods added to the current
 * box. numControllers runs in parallel with goodsList by index, so every add, delete and reset
 * must change both lists together. Quantity edits go through a controller's text listener, which
 * writes the goods row and adjusts currentCount. sumCount and packedCount are totals over the
 * whole order, recomputed only by initCount.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class BoxAddGoodsState extends BaseState {
    public static final String BOX_CHECK_ORDER_INFO = "box_check_order_info";

    /**
     * Kept across reloads; BoxAddGoodsViewModel copies it back onto each freshly loaded order and
     * queries by it.
     */
    private String orderNo;
    private BoxCheckOrderInfo boxCheckOrder;
    private List<BoxCheckGoodsInfo> allGoodsList;
    private int sumCount = 0;
    private int packedCount = 0;
    private int currentCount = 0;
    /**
     * Read by the view model when it opens the multi-goods picker, and refreshed from app settings
     * by refreshSetting.
     */
    private int goodsShowMask;
    private boolean showImage;
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    private List<BoxCheckGoodsInfo> goodsList = new ArrayList<>();
    private final List<EditTextController> numControllers = new ArrayList<>();
    RecyclerViewController refreshController = new RecyclerViewController();
    RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    @Override
    protected void initState(Bundle arguments) {
        // With no arguments the page is popped and every field keeps its default, so allGoodsList
        // stays null.
        if (arguments == null) {
            RouteUtils.pop();
            return;
        }
        menuItems = new ArrayList<>();
        // Id 1 is the id that BoxAddGoodsViewModel.onMenuSelected treats as opening the goods info
        // settings page.
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_info_setting)));
        boxCheckOrder = (BoxCheckOrderInfo) arguments.getSerializable(BOX_CHECK_ORDER_INFO);
        orderNo = boxCheckOrder.getOrderNo();
        allGoodsList = boxCheckOrder.getStockoutPackDiff();
        // initCount runs last because it needs allGoodsList; goodsList is still empty here, so
        // currentCount starts at 0.
        refreshSetting();
        initCount();
    }

    /**
     * For example, two order rows with num 3 and 2 and packNum 1 and 0 give sumCount 5 and
     * packedCount 1. currentCount sums currentPackNum over the goods in the box.
     */
    private void initCount() {
        sumCount = 0;
        packedCount = 0;
        currentCount = 0;
        for (BoxCheckGoodsInfo boxCheckGoodsInfo : allGoodsList) {
            sumCount += boxCheckGoodsInfo.getNum();
            packedCount += boxCheckGoodsInfo.getPackNum();
        }
        for (BoxCheckGoodsInfo boxCheckGoodsInfo : goodsList) {
            currentCount += boxCheckGoodsInfo.getCurrentPackNum();
        }
    }

    public void refreshSetting() {
        Erp3Application app = Erp3Application.getInstance();
        // The defaults apply only when the app has no stored value under these keys.
        goodsShowMask = app.getInt("goods_info", 18);
        showImage = app.getBoolean("show_image", true);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BoxCheckOrderInfo getBoxCheckOrder() {
        return boxCheckOrder;
    }

    public void setBoxCheckOrder(BoxCheckOrderInfo boxCheckOrder) {
        this.boxCheckOrder = boxCheckOrder;
        // Only the order and its goods list are replaced; the totals keep their old values until
        // initCount runs, through resetList.
        this.allGoodsList = boxCheckOrder.getStockoutPackDiff();
    }

    /**
     * Not marked Bindable, so a binding learns of a new value only when it re-reads it.
     */
    public String getSumCount() {
        return String.valueOf(sumCount);
    }

    public String getPackedCount() {
        return String.valueOf(packedCount);
    }

    @Bindable
    public String getCurrentCount() {
        return String.valueOf(currentCount);
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        notifyPropertyChanged(BR.currentCount);
    }

    @Bindable
    public List<BoxCheckGoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BoxCheckGoodsInfo> goodsList) {
        this.goodsList = goodsList;
        // Notifies even when the same list instance is passed back, which is how addItem makes the
        // binding re-read the list after changing it in place.
        notifyPropertyChanged(BR.goodsList);
    }

    public List<EditTextController> getNumControllers() {
        return numControllers;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public RecyclerSelectionHolder getScrollController() {
        return scrollController;
    }

    public List<BoxCheckGoodsInfo> getAllGoodsList() {
        return allGoodsList;
    }

    public void setAllGoodsList(List<BoxCheckGoodsInfo> allGoodsList) {
        this.allGoodsList = allGoodsList;
    }

    /**
     * Rebuilds one controller per row, seeded from packNum rather than currentPackNum. Each
     * listener writes through syncPackNum.
     */
    public void refreshController() {
        numControllers.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            EditTextController editTextController = new EditTextController();
            editTextController.setText(String.valueOf(goodsList.get(i).getPackNum()));
            numControllers.add(editTextController);
            editTextController.setTextListener(newText -> syncPackNum(editTextController, newText));
        }
    }

    private void syncPackNum(EditTextController currentController, String text) {
        // The row is found by the controller's position in numControllers, so the two lists must
        // stay aligned.
        int position = numControllers.indexOf(currentController);
        // Parses the controller's current text, not the text passed in, then refreshes, selects
        // and focuses that same row.
        goodsList.get(position).setPackNum(NumberUtils2.parseInt(currentController.getText()));
        refreshController.refreshItem2(position);
        scrollController.notifySelected(position);
        currentController.requestFocus();
    }

    /**
     * The goods are copied, so later quantity edits change only the box copy and leave the
     * allGoodsList entry untouched.
     */
    public void addItem(BoxCheckGoodsInfo goos) {
        BoxCheckGoodsInfo addGoodsInfo = new BoxCheckGoodsInfo();
        ObjectConverter.copyProperties(goos, addGoodsInfo);
        goodsList.add(addGoodsInfo);
        setGoodsList(goodsList);

        EditTextController editTextController = new EditTextController();
        // The listener is set and the controller stored before setText("1"). If setText notifies
        // the listener, updateCurrentPackNum can find the new row by indexOf and count the
        // starting quantity of 1.
        editTextController.setTextListener(newText -> updateCurrentPackNum(editTextController, newText));
        numControllers.add(editTextController);
        editTextController.setText("1");
        scrollController.notifySelected(goodsList.size() - 1);
    }

    private void updateCurrentPackNum(EditTextController editTextController, String newText) {
        int position = numControllers.indexOf(editTextController);
        // A controller that has already been removed from numControllers is ignored.
        if (position < 0) {
            return;
        }
        int oldPackNum = goodsList.get(position).getCurrentPackNum();
        int newPackNum = ObjectConverter.toInt(newText);
        goodsList.get(position).setCurrentPackNum(newPackNum);
        // Applies only the difference. For example, currentCount 5 with the row going from 1 to 3
        // gives 5 - 1 + 3 = 7.
        setCurrentCount(currentCount - oldPackNum + newPackNum);
    }

    public void deleteItem(int position) {
        // Subtracts before removing, because the row's quantity is read from the list.
        currentCount -= goodsList.get(position).getCurrentPackNum();
        goodsList.remove(position);
        numControllers.remove(position);
        // Moves the selection to the previous row. For example, deleting position 3 selects 2, but
        // nothing is selected when the list becomes empty or the first row is removed.
        if (goodsList.size() == 0 || position == 0) {
            return;
        }
        scrollController.notifySelected(position - 1);
    }

    /**
     * A non-null goods is located by indexOf and the position argument is ignored; otherwise the
     * goods is taken at that position.
     */
    public void addNum(BoxCheckGoodsInfo goods, int position) {
        if (goods != null) {
            position = goodsList.indexOf(goods);
        } else {
            goods = goodsList.get(position);
        }
        EditTextController controller = numControllers.get(position);
        // Raises the quantity only by setting the controller's text, for example currentPackNum 2
        // becomes "3". The goods row and currentCount change through the controller's listener.
        int num = goods.getCurrentPackNum() + 1;
        controller.setText(num + "");
    }

    public void resetList() {
        goodsList.clear();
        // Totals are recomputed from the current allGoodsList after the box is emptied, so
        // currentCount ends at 0.
        initCount();
        numControllers.clear();
    }
}
