/*
 * Holds screen state for matching arrived goods: the chosen source tab, two menu entries, the
 * current goods spec, a position stock list and display settings. initState loads the settings
 * from application preferences and builds three tab labels. getFromPositionId maps the tab indexes
 * 0 to 2 to special shelf position constants. setFromPosition also saves the chosen index in the
 * KV cache. getGoodsName and getToastInfo build display text from currentSpecGoods, using the
 * masks and the match counts.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickMatchConsignState extends BaseState {

    /**
     * Only holds the last getToastInfo result, which is recomputed on every call.
     */
    private String tostInfo;
    /**
     * Starts as an empty StockSpecInfo rather than null.
     */
    private StockSpecInfo currentSpecGoods = new StockSpecInfo();
    /**
     * 菜单
     */
    private List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    /**
     * 出发的 tab 列表
     */
    private List<String> fromPositionList;
    /**
     * 商品显示字段信息
     */
    private int goodsShowMask;
    /**
     * 商品显示其它自定义属性的掩码标签
     */
    private int goodsProMask;
    /**
     * 商品显示图片
     */
    private boolean goodsShowImage;
    /**
     * 显示可用货位数
     */
    private boolean showPositionAvailableNum;
    /**
     * 订单占用数
     */
    private boolean orderOccupyNum;
    /**
     * 选择的 tab id
     */
    private int fromPosition;
    /**
     * 提示信息
     */
    private String checkNumToast;
    /**
     * 提示信息
     */
    private String reserveNumToast;

    private List<StockDetail> positionList = new ArrayList<>();

    @Override
    protected void initState(Bundle savedState) {
        // Settings are loaded before anything else so the masks and flags hold preference values
        // from the start.
        setSetting();
        // The order of these labels matters. Each label's index is the fromPosition value that
        // getFromPositionId translates into a position id.
        fromPositionList = new ArrayList<>();
        fromPositionList.add("销退到货匹配");
        fromPositionList.add("采购到货匹配");
        fromPositionList.add("其它到货匹配");
        // Ids 1 and 2 tell the two menu entries apart. Their titles come from string resources.
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(2131821007)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(2131821845)));
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public List<String> getFromPositionList() {
        return fromPositionList;
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }


    public void setPositionList(List<StockDetail> positionList) {
        this.positionList = positionList;
    }

    public List<StockDetail> getPositionList() {
        return positionList;
    }

    public StockSpecInfo getCurrentSpecGoods() {
        return currentSpecGoods;
    }

    public void setCurrentSpecGoods(StockSpecInfo currentSpecGoods) {
        this.currentSpecGoods = currentSpecGoods;
    }

    public String getGoodsName() {
        // A null spec returns an empty string without calling GoodsInfoUtils.
        if (currentSpecGoods == null) return "";
        // The base text is chosen by goodsShowMask. It is then passed, together with the six
        // custom properties, to bindGoodsProperty under goodsProMask.
        String goodsShowInfo = GoodsInfoUtils.getInfo(goodsShowMask, currentSpecGoods);
        return GoodsInfoUtils.bindGoodsProperty(goodsShowInfo, getGoodsProMask(),
                currentSpecGoods.getProp1(), currentSpecGoods.getProp2(), currentSpecGoods.getProp3(),
                currentSpecGoods.getProp4(), currentSpecGoods.getProp5(), currentSpecGoods.getProp6());
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public int getGoodsProMask() {
        return goodsProMask;
    }

    /**
     * Re-reads every preference, so later getters reflect the settings as they are now.
     */
    public void refreshView() {
        setSetting();
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getFromPositionId() {
        // Maps a tab index to its shelf constant; any index outside 0 to 2 gives 0.
        switch (fromPosition) {
            case 0:
                return PositionInfo.SPECIAL_REFUND_OFFSHELF;    // 销退到货区
            case 1:
                return PositionInfo.SPECIAL_PURCHASE_OFFSHELF;    // 采购到货区
            case 2:
                return PositionInfo.SPECIAL_OTHER_OFFSHELF;    // 其它到货区
            default:
                return 0;
        }
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
        // The index is also written to the KV cache under "quick_match_consign_type", replacing
        // any earlier value.
        getKVCache().put("quick_match_consign_type", this.fromPosition);
    }

    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
    }

    public boolean isOrderOccupyNum() {
        return orderOccupyNum;
    }

    public void setOrderOccupyNum(boolean orderOccupyNum) {
        this.orderOccupyNum = orderOccupyNum;
    }

    public String getCheckNumToast() {
        return checkNumToast;
    }

    public void setCheckNumToast(String checkNumToast) {
        this.checkNumToast = checkNumToast;
    }

    public String getReserveNumToast() {
        return reserveNumToast;
    }

    public void setReserveNumToast(String reserveNumToast) {
        this.reserveNumToast = reserveNumToast;
    }

    public void setSetting() {
        Erp3Application erpApplication = Erp3Application.getInstance();
        // Defaults apply when a key is missing: goods_info 0x12 (18), no custom property mask,
        // images shown, and both count columns hidden.
        goodsShowMask = erpApplication.getInt("goods_info", 0x12);
        goodsProMask = erpApplication.getInt("switch_show_custom_property", 0);
        goodsShowImage = erpApplication.getBoolean("show_image", true);
        showPositionAvailableNum = erpApplication.getBoolean("goods_f_position_available_num", false);
        orderOccupyNum = erpApplication.getBoolean("goods_f_order_occupy_num", false);
    }

    public String getToastInfo() {
        // With exactly one matching order and exactly one shop name, the toast is that shop's
        // name. Otherwise the count goes into a format string, so a count of 3 is inserted as 3.
        if (currentSpecGoods.getMatchOrderCount() == 1 && currentSpecGoods.getShopNameList().size() == 1) {
            tostInfo = currentSpecGoods.getShopNameList().get(0);
        } else {
            tostInfo = String.format(ResourceUtils.getString2(2131822146), currentSpecGoods.getMatchOrderCount());
        }
        return tostInfo;
    }
}
