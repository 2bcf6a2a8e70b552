/*
 * Holds the dialog's working data: the goods item, the order context, two lists of serial numbers,
 * an optional list of return goods to check against, and the result of the last scan. initState
 * rebuilds all of it from the arguments that SnCodeDialog.show puts in the Bundle. The view model
 * then changes it through addSnCode, deleteSnCode and the list getters. snCodeList and
 * goodsSnCodeList both get codes from addSnCode and the like-code search. The return-check paths
 * in the view model add to goodsSnCodeList only.
 */
package com.telvodor.erp3.ui.widget.sn_code_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class SnCodeDialogState extends BaseState {

    private GoodsInfo goodsInfo;
    private StockinOrder stockinOrder;
    /**
     * snCodeList is the list that addSnCode and afterSelect check for duplicates. goodsSnCodeList
     * gets every accepted code on every path.
     */
    private List<String> snCodeList;
    private List<String> goodsSnCodeList;
    /**
     * The last scan's outcome and its message. Every accept or reject path sets both through
     * setScanStatus.
     */
    private boolean scanStatus = true;
    private String scanStatusTag;
    /**
     * Any value above zero makes onScanBarcode use like-code search instead of the exact status
     * query.
     */
    private int searchType;
    private boolean defect = false;
    /**
     * A non-empty list switches both scanning and deleting to the sales-return check mode.
     */
    private List<SalesReturnSnGoods> checkGoodsList = new ArrayList<>();
    private boolean notCheckSn = false;
    private String operateType;
    private List<String> typeList = new ArrayList<>();

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public StockinOrder getStockinOrder() {
        return stockinOrder;
    }

    /**
     * Created on first use, so callers never get null even if initState has not run.
     */
    public List<String> getSnCodeList() {
        if (snCodeList == null) {
            snCodeList = new ArrayList<>();
        }
        return snCodeList;
    }

    public List<String> getGoodsSnCodeList() {
        if (goodsSnCodeList == null) {
            goodsSnCodeList = new ArrayList<>();
        }
        return goodsSnCodeList;
    }

    public void setGoodsSnCodeList(List<String> goodsSnCodeList) {
        this.goodsSnCodeList = goodsSnCodeList;
    }

    public boolean isScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(boolean scanStatus, String tag) {
        this.scanStatus = scanStatus;
        this.scanStatusTag = tag;
    }

    public String getScanStatusTag() {
        return scanStatusTag;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * The duplicate check uses snCodeList only. For example, scanning "A1" twice rejects the
     * second scan with sn_exists and leaves both lists unchanged. This method reads the fields
     * directly, so initState must have run first.
     */
    public void addSnCode(String snCode){
        if (snCodeList.indexOf(snCode) >= 0) {
            setScanStatus(false, ResourceUtils.getString2(R.string.sn_exists));
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_exists));
            return;
        }
        snCodeList.add(snCode);
        goodsSnCodeList.add(snCode);
        this.setScanStatus(true, ResourceUtils.getString2(R.string.can_continue_scan));
    }

    /**
     * In return mode, a matched goods entry goes back to status 40. For example, a code scanned to
     * 41 and then deleted returns to 40, so matchesCheckedGoods accepts it again. The code stays
     * in snCodeList in this mode.
     */
    public void deleteSnCode(String snCode){
        if (checkGoodsList.size() > 0) {
            SalesReturnSnGoods goods = StreamSupport.stream(getCheckGoodsList())
                    .filter(g -> snCode.equalsIgnoreCase(g.getSn()))
                    .findAny().orElse(null);
            // an sn added without check may not be in the check list
            if (goods != null) {
                goods.setStatus(40);
            }
        }else {
            snCodeList.remove(snCode);
        }
        // Runs in both modes. List.remove(Object) removes only the first equal entry.
        goodsSnCodeList.remove(snCode);
    }

    /**
     * Needs stockinOrder, which is null when the dialog is opened through the return overload. In
     * that case the search type choice is not offered.
     */
    public boolean showSearchType() {
        if (stockinOrder == null) {
            return false;
        }
        // The search-type choice is shown only when three things hold: the application setting is
        // on (it defaults to false), the goods SN type is 1, and the source order type is 2.
        return (Erp3Application.getInstance().getBooleanParsed("open_strong_sn_montage_identify_rule", false)
                && goodsInfo.getSnType() == 1 && stockinOrder.getSrcOrderType() == 2);
    }

    public boolean isDefect() {
        return defect;
    }

    public List<SalesReturnSnGoods> getCheckGoodsList() {
        if (checkGoodsList == null) {
            checkGoodsList = new ArrayList<>();
        }
        return checkGoodsList;
    }

    public void setCheckGoodsList(List<SalesReturnSnGoods> goodsList) {
        this.checkGoodsList = goodsList;
    }

    public boolean isNotCheckSn() {
        return notCheckSn;
    }

    public String getOperateType() {
        return operateType;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    /**
     * Falls back to 18 when the application has no "goods_info" setting.
     */
    public int getGoodsShowMask() {
        return Erp3Application.getInstance().getInt("goods_info", 18);
    }

    /**
     * The lists and the default status message are reset first, so a key missing from the
     * arguments still leaves usable empty lists. The three list strings fall back to "", matching
     * what show writes for empty lists.
     */
    @Override
    protected void initState(Bundle arguments) {
        snCodeList = new ArrayList<>();
        goodsSnCodeList = new ArrayList<>();
        scanStatusTag = ResourceUtils.getString2(R.string.can_continue_scan);
        String snCodeStr = arguments.getString("sn_code_str", "");
        String goodsSnCodeStr = arguments.getString("goods_sn_code_str", "");
        String salesReturnListStr = arguments.getString("sales_return_list", "");
        operateType = arguments.getString("operate_type", "");
        goodsInfo = (GoodsInfo) arguments.getSerializable("goods_info");
        stockinOrder = (StockinOrder) arguments.getSerializable("order_detail");
        if (stockinOrder == null && arguments.containsKey("warehouse_id")) {
            // The stock-out overload passes the warehouse and source order as plain ids.
            stockinOrder = new StockinOrder();
            stockinOrder.setWarehouseId(arguments.getInt("warehouse_id"));
            stockinOrder.setSrcOrderId(arguments.getInt("src_order_id"));
            stockinOrder.setSrcOrderType(arguments.getInt("src_order_type"));
        }
        notCheckSn = arguments.getBoolean("not_check_sn", false);
        defect = arguments.getBoolean("goods_defect", false);
        // Each list is parsed only when its string is non-empty, so a missing key or an empty
        // string keeps the fresh ArrayList.
        if (StringUtils.isNotEmpty(snCodeStr)) {
            snCodeList = JSON.parseArray(snCodeStr, String.class);
        }
        if (StringUtils.isNotEmpty(goodsSnCodeStr)) {
            goodsSnCodeList = JSON.parseArray(goodsSnCodeStr, String.class);
        }
        if (StringUtils.isNotEmpty(salesReturnListStr)) {
            checkGoodsList = JSON.parseArray(salesReturnListStr, SalesReturnSnGoods.class);
        }
        // The three labels are appended to typeList, not assigned, so they follow any entries
        // already in the list.
        typeList.add("精确");
        typeList.add("整托");
        typeList.add("整箱");
    }
}
