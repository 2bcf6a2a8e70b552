/*
 * Holds the show-list page state, filled in initState from the arguments the add page sends:
 * warehouses, target warehouse number, shelve flag, remark, and the goods list as JSON.
 * setCountInfo derives the quantity total, row count and distinct spec count from the list, and
 * deleteGoods keeps them current. When containShelve is set, rows can be toggled as selected, and
 * the view model assigns a scanned target position to those rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailAllocationShowListState extends BaseState {
    private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

    // 入参
    public static final String GOODS_LIST_STRING = "goods_list_string";
    private short fromWarehouseId;
    private short toWarehouseId;
    private String toWarehouseNo;
    private boolean containShelve;
    private String orderRemark;

    /**
     * Parsed from the list argument; stays null when that argument is absent.
     */
    private List<DetailAllocationVO> goodsList;
    /**
     * 控制商品显示内容的掩码
     */
    private int goodsShowMask;

    /**
     * 控制商品列表
     */
    private RecyclerViewController refreshController = new RecyclerViewController();

    // 统计信息
    private int numCount;
    private int detailCount;
    private int skuNum;
    /**
     * The last scanned target position code, exposed to data binding.
     */
    private String scanPosition;

    /**
     * Removes the row by equality, then recomputes the counts; deleting one of three rows drops
     * the row count to 2.
     */
    public void deleteGoods(DetailAllocationVO goodsInfo) {
        goodsList.remove(goodsInfo);
        setGoodsList(goodsList);
        setCountInfo();
    }

    @Override
    protected void initState(Bundle arguments) {
        fromWarehouseId = arguments.getShort("from_warehouse_id");
        toWarehouseId = arguments.getShort("to_warehouse_id");
        toWarehouseNo = arguments.getString("to_warehouse_no");
        containShelve = arguments.getBoolean("contain_shelve", false);
        orderRemark = arguments.getString("order_remark", "");
        if (arguments.getString(GOODS_LIST_STRING) != null) {
            goodsList = JSON.parseArray(arguments.getString(GOODS_LIST_STRING), DetailAllocationVO.class);
            // Collections.sort is stable, so sorting by position number first and then by spec id
            // orders rows by spec id, with position number breaking ties. For example, specs 7/B,
            // 3/C, 7/A end as 3/C, 7/A, 7/B.
            Collections.sort(goodsList, (detailAllocationVO, t1) -> detailAllocationVO.getPositionNo().compareTo(t1.getPositionNo()));
            Collections.sort(goodsList, (detailAllocationVO, t1) -> detailAllocationVO.getSpecId() - t1.getSpecId());
        }
        // The display mask is read from the application under key goods_info and later passed to
        // GoodsInfoUtils when formatting a row.
        goodsShowMask = Erp3Application.getInstance().getInt("goods_info", 18);
        initMenuItem();
        setCountInfo();
    }

    private void initMenuItem() {
        // The page's only menu entry is submit, which the view model handles in onMenuItemClick.
        menuItemList.add(new Scaffold.MenuItem(R.id.action_submit, ResourceUtils.getString2(2131822301), 2131230875, true));
    }

    public void refreshView() {
    }

    /**
     * numCount sums every row's quantity, skuNum counts distinct spec ids, and detailCount counts
     * rows. Rows with specs 5, 5, 7 and quantities 2, 3, 1 give 6, 2 and 3.
     */
    public void setCountInfo() {
        List<Integer> skuIds = new ArrayList<>();

        numCount = 0;
        for (DetailAllocationVO goods : goodsList) {
            // indexOf compares boxed ids with equals, so a repeated spec is counted once.
            if (skuIds.indexOf(goods.getSpecId()) < 0) {
                skuIds.add(goods.getSpecId());
            }
            numCount += goods.getNum();
        }
        skuNum = skuIds.size();
        detailCount = goodsList.size();
    }

    /**
     * A null row yields an empty string; otherwise the row is formatted through the stored display
     * mask.
     */
    public String getGoodsInfo(DetailAllocationVO goodsInfo) {
        if (goodsInfo == null) {
            return "";
        } else {
            return GoodsInfoUtils.getInfo(getGoodsShowMask(), goodsInfo);
        }
    }

    public short getFromWarehouseId() {
        return fromWarehouseId;
    }

    public short getToWarehouseId() {
        return toWarehouseId;
    }

    public String getToWarehouseNo() {
        return toWarehouseNo;
    }

    public List<DetailAllocationVO> getGoodsList() {
        return goodsList;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsList(List<DetailAllocationVO> goodsList) {
        this.goodsList = goodsList;
    }

    public int getNumCount() {
        return numCount;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public boolean isContainShelve() {
        return containShelve;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    @Bindable
    public String getScanPosition() {
        return scanPosition;
    }

    public void setScanPosition(String scanPosition) {
        this.scanPosition = scanPosition;
        notifyPropertyChanged(108);
    }

    /**
     * Selection works only in shelve mode. Each call flips the row's flag and refreshes that row,
     * so tapping twice unselects it.
     */
    public void setItemSelect(int index) {
        if (!containShelve)
            return;
        goodsList.get(index).setSelect(!goodsList.get(index).isSelect());
        refreshController.refreshItem2(index);
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}
