/*
 * Holds the jump-goods page state: a sales pick order taken from the route bundle, its jump-pack
 * goods and pick-progress lists, and the goods-info display mask. initState must run first,
 * because the other methods read salesPickOrder. getDistribute splits a jump item's quantity
 * across the stockout orders of the matching pick-goods entry. It skips quantity already recorded
 * by setOldNum and formats the result. getPositionInfo formats positions with their stock counts.
 * A jump item matches a pick-goods entry when spec id, batch id and expire date are all equal.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PickJumpGoodsState extends BaseState {

    SalesPickData salesPickOrder;
    private int mGoodsMask;
    private List<StockoutPickProgress> pickProgressList;
    private List<SalesPickGoodsData> jumpGoodsList;


    @Override
    protected void initState(Bundle bundle) {
        // With no bundle, the route is popped and every field stays unset.
        if (bundle == null) {
            RouteUtils.pop();
            return;
        }
        // The bundle must hold "sales_pick_order", because the next line dereferences it.
        salesPickOrder = (SalesPickData) bundle.getSerializable("sales_pick_order");
        jumpGoodsList = salesPickOrder.getJumpPackList();
        pickProgressList = salesPickOrder.getPickProgressList();
        refreshGoodsMask();
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public String getGoodsInfo(SalesPickGoodsData jumpGoods) {
        return GoodsInfoUtils.getInfo(mGoodsMask, jumpGoods);
    }

    public ArrayList<Scaffold.MenuItem> getMenuList() {
        ArrayList<Scaffold.MenuItem> menuItems = new ArrayList<>();
        // Menu ids are 1 and 2; the second item has an empty title and a save icon.
        menuItems.add(new Scaffold.MenuItem(1, BaseComponentViewModel.getStringRes(R.string.text_jump_pack_info)));
        menuItems.add(new Scaffold.MenuItem(2, "", R.drawable.ic_save_white_24dp, true));
        return menuItems;
    }


    public void refreshGoodsMask() {
        // The mask is read from the application value "goods_info", with 18 used when unset. Call
        // this again after that setting changes so getGoodsInfo uses the new mask.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
    }

    public List<SalesPickGoodsData> getJumpGoodsList() {
        return jumpGoodsList;
    }

    public void setJumpGoodsList(List<SalesPickGoodsData> jumpGoodsList) {
        this.jumpGoodsList = jumpGoodsList;
    }

    public List<StockoutPickProgress> getPickProgressList() {
        return pickProgressList;
    }

    public void setPickProgressList(List<StockoutPickProgress> pickProgressList) {
        this.pickProgressList = pickProgressList;
    }

    public SalesPickData getSalesPickOrder() {
        return salesPickOrder;
    }

    public void setSalesPickOrder(SalesPickData salesPickOrder) {
        this.salesPickOrder = salesPickOrder;
    }

    public String getDistribute(SalesPickGoodsData jumpGoods) {
        int pickType = salesPickOrder.getPickType();
        // only pick type 0 is distributed over stockout orders
        if (pickType != 0) {
            // Other pick types return an empty string without touching the stockout list.
            return "";
        }
        String distribute = "";
        int newNum = jumpGoods.getNum();
        // The item's stockout list is cleared and rebuilt on each call, so repeated calls do not
        // accumulate entries.
        jumpGoods.getStockoutList().clear();

        SalesPickGoodsData findGoods = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(
                salesPickGoodsData ->
                        jumpGoods.getSpecId() == salesPickGoodsData.getSpecId()
                                && jumpGoods.getBatchId() == salesPickGoodsData.getBatchId()
                                && jumpGoods.getExpireDate().equals(salesPickGoodsData.getExpireDate())

        ).findFirst().orElse(null);

        // oldNum is the quantity already covered by earlier jumps. Orders fully inside it are
        // skipped, the first partly covered order gives its remainder, and later orders are taken
        // whole until newNum runs out. Example: order nums 3, 5, 4 with oldNum 4 and newNum 6
        // gives skip, then 4, then 2.
        int oldNum = findGoods.getOldNum();
        for (PickStockoutOrderData stockPickOrder : findGoods.getStockoutList()) {
            // When oldNum equals an order's num, that order is fully covered, so it is skipped and
            // oldNum drops to 0.
            if (oldNum < stockPickOrder.getNum()) {
                if (newNum != 0) {
                    PickStockoutOrderData po = new PickStockoutOrderData();
                    // setNum below acts on the new object po, not on the pick-goods entry's own
                    // stockout order.
                    ObjectConverter.copyProperties(stockPickOrder, po);
                    if (newNum >= po.getNum() - oldNum) {
                        po.setNum(po.getNum() - oldNum);
                        newNum -= po.getNum();
                        oldNum = 0;
                    } else {
                        // oldNum is not reset here because newNum reaches 0 and the next iteration
                        // breaks.
                        po.setNum(newNum);
                        newNum -= po.getNum();
                    }
                    jumpGoods.getStockoutList().add(po);
                } else {
                    break;
                }
            } else {
                oldNum -= stockPickOrder.getNum();
            }
        }

        // Zero-quantity entries are removed. The i-- keeps the index on the element that shifts
        // into the removed slot.
        for (int i = 0; i < jumpGoods.getStockoutList().size(); i++) {
            PickStockoutOrderData pickStockoutOrderData = jumpGoods.getStockoutList().get(i);
            if (pickStockoutOrderData.getNum() == 0) {
                jumpGoods.getStockoutList().remove(pickStockoutOrderData);
                i--;
            } else {
                distribute += "【" + pickStockoutOrderData.getIndex() + "】* " + pickStockoutOrderData.getNum() + ",";
            }
        }
        // This drops the trailing comma, for example "【3】* 4,【5】* 2". The result is empty when
        // nothing was distributed.
        distribute = distribute.isEmpty() ? distribute : distribute.substring(0, distribute.length() - 1);
        return distribute;
    }

    public String getPositionInfo(SalesPickGoodsData jumpGoods) {
        String positionInfo = "";
        for (PickPositionData pickPositionData : jumpGoods.getPositionList()) {
            positionInfo += pickPositionData.getPositionNo() + "（" + pickPositionData.getStockNum() + "）" + ",";
        }
        // This trims the trailing comma, for example "A01（5）,B02（3）". The result is empty for an
        // empty position list.
        return positionInfo.isEmpty() ? positionInfo : positionInfo.substring(0, positionInfo.length() - 1);
    }

    public void setOldNum(SalesPickGoodsData jumpGoods, int num) {
        SalesPickGoodsData findGoods = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(
                salesPickGoodsData ->
                        jumpGoods.getSpecId() == salesPickGoodsData.getSpecId()
                                && jumpGoods.getBatchId() == salesPickGoodsData.getBatchId()
                                && jumpGoods.getExpireDate().equals(salesPickGoodsData.getExpireDate())
        ).findFirst().orElse(null);
        // num is added to the matching entry's oldNum, so later getDistribute calls for the same
        // goods start after the quantities already recorded.
        findGoods.setOldNum(num + findGoods.getOldNum());
    }
}
