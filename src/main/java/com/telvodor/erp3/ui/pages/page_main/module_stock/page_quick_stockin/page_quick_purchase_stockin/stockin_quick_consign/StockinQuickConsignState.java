/*
 * Keeps the data-bound state of the quick consign stock-in page. That covers session settings from
 * route arguments, display switches from app settings, the goods being stocked in, and derived
 * kind and quantity totals. Session settings and the goods list persist in the key-value cache
 * under "stockin_consign_bundle" and "stockin_consign_info". Reopening with saved goods therefore
 * restores the earlier session over new arguments. setNumInfo is the only method here that
 * rewrites the cached list, right after recomputing the totals. setStockInGoodsList alone only
 * notifies binding.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class StockinQuickConsignState extends BaseState {

    /**
     * Application instance used as the settings store; assigned in initState before any setting is
     * read.
     */
    private Erp3Application app;
    /**
     * Short because it is read with Bundle.getShort, while MemoryInfo keeps it as an int.
     */
    private short warehouseId;                                              // 仓库ID
    private int providerId;                                                 // 供应商ID
    private String providerName;                                            // 供应商名称
    private String orderRemark;                                             // 单据备注
    private int operateType;                                                // 操作类型
    private boolean isCheckNum;                                             // 验货完商品后出现校验完成商品数弹窗
    private boolean chooseFirst;                                            // 先货后单
    private boolean byGoodsSku;                                             // 按款号发货
    private int zoneId;                                                     // 分区

    private int goodsShowMask;                                              // 商品信息显示掩码
    private int goodsProMask;                                               // 商品自定义属性掩码
    private boolean showImage;                                              // 商品图片
    private boolean showBatch;                                              // 批次号
    private boolean showDate;                                               // 生产/有效日期
    private boolean showRecommendPosition;                                  // 推荐库位
    private boolean showGoodsTag;                                           // 商品标记
    private boolean openQuickConsign;                                       // 是否开启快递单匹配入库

    private int goodsKindCount;                                             // 商品种类
    private int sumCount;                                                   // 总数量

    /**
     * Page menu entries, filled in initState.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    /**
     * GoodsInfoUtils.getInfo combines the names, codes and barcode under goodsShowMask.
     * bindGoodsProperty then adds the six custom properties under goodsProMask.
     */
    public String getGoodsInfo(PurchaseGoodDetail goodDetail) {
        return GoodsInfoUtils.bindGoodsProperty(GoodsInfoUtils.getInfo(goodsShowMask, goodDetail.getGoodsName(), goodDetail.getShortName(),
                goodDetail.getGoodsNo(), goodDetail.getSpecNo(), goodDetail.getSpecName(), goodDetail.getSpecCode(), goodDetail.getBarcode()),
                goodsProMask,
                goodDetail.getProp1(), goodDetail.getProp2(), goodDetail.getProp3(), goodDetail.getProp4(), goodDetail.getProp5(), goodDetail.getProp6());
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public short getWarehouseId() {

        return warehouseId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public boolean isChooseFirst() {
        return chooseFirst;
    }

    public boolean isByGoodsSku() {
        return byGoodsSku;
    }

    @Bindable
    public boolean isShowImage() {
        return showImage;
    }

    @Bindable
    public boolean isShowBatch() {
        return showBatch;
    }

    @Bindable
    public boolean isShowDate() {
        return showDate;
    }

    @Bindable
    public boolean isShowRecommendPosition() {
        return showRecommendPosition;
    }

    @Bindable
    public boolean isShowGoodsTag() {
        return showGoodsTag;
    }

    @Bindable
    public boolean isOpenQuickConsign() {
        return openQuickConsign;
    }

    @Bindable
    public boolean isCheckNum() {
        return isCheckNum;
    }

    @Bindable
    public int getGoodsKindCount() {
        return goodsKindCount;
    }

    @Bindable
    public int getSumCount() {
        return sumCount;
    }

    /**
     * Creates an empty list on the first read so bindings never see null; this read sends no
     * notification.
     */
    @Bindable
    public List<PurchaseGoodDetail> getStockInGoodsList() {
        if (stockInGoodsList == null) {
            stockInGoodsList = new ArrayList<>();
        }
        return stockInGoodsList;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setChooseFirst(boolean chooseFirst) {
        this.chooseFirst = chooseFirst;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyPropertyChanged(BR.showImage);
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
        notifyPropertyChanged(BR.showBatch);
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
        notifyPropertyChanged(BR.showDate);
    }

    public void setShowRecommendPosition(boolean showRecommendPosition) {
        this.showRecommendPosition = showRecommendPosition;
        notifyPropertyChanged(BR.showRecommendPosition);
    }

    public void setShowGoodsTag(boolean showGoodsTag) {
        this.showGoodsTag = showGoodsTag;
        notifyPropertyChanged(BR.showGoodsTag);
    }

    public void setOpenQuickConsign(boolean openQuickConsign) {
        this.openQuickConsign = openQuickConsign;
        notifyPropertyChanged(BR.openQuickConsign);
    }

    public void setCheckNum(boolean checkNum) {
        isCheckNum = checkNum;
        notifyPropertyChanged(BR.checkNum);
    }

    public void setGoodsKindCount(int goodsKindCount) {
        this.goodsKindCount = goodsKindCount;
        notifyPropertyChanged(BR.goodsKindCount);
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
        notifyPropertyChanged(BR.sumCount);
    }

    /**
     * Replaces the list and notifies binding, but the totals and the cached copy change only when
     * setNumInfo runs.
     */
    public void setStockInGoodsList(List<PurchaseGoodDetail> stockInGoodsList) {
        this.stockInGoodsList = stockInGoodsList;
        notifyPropertyChanged(BR.stockInGoodsList);
    }


    /**
     * Rows being stocked in; restored from the cache in initState and saved back by every
     * setNumInfo call.
     */
    private List<PurchaseGoodDetail> stockInGoodsList;

    /**
     * Order matters. Arguments are read first, then settings. A cached session then overrides the
     * arguments. The warehouse list check comes last, so it sees the restored warehouse and can
     * still clear isCheckNum.
     */
    @Override
    protected void initState(Bundle arguments) {
        if (arguments != null) {
            // Absent keys fall back to Bundle defaults: 0 for numbers, false for flags and null
            // for strings.
            warehouseId = arguments.getShort("warehouseId");
            providerId = arguments.getInt("providerId");
            providerName = arguments.getString("providerName");
            orderRemark = arguments.getString("orderRemark");
            operateType = arguments.getInt("operateType");
            chooseFirst = arguments.getBoolean("chooseFirst");
            byGoodsSku = arguments.getBoolean("byGoodsSku");
            zoneId = arguments.getInt("zoneId");

            // Saved on an open that has arguments when no goods are cached (nothing, or an empty
            // "[]" list), so an unfinished session keeps the bundle it was entered under.
            MemoryInfo memoryInfo = new MemoryInfo();
            memoryInfo.setWarehouseId(warehouseId);
            memoryInfo.setProviderId(providerId);
            memoryInfo.setProviderName(providerName);
            memoryInfo.setOrderRemark(orderRemark);
            memoryInfo.setOperateType(operateType);
            memoryInfo.setChooseFirst(chooseFirst);
            memoryInfo.setByGoodsSku(byGoodsSku);
            memoryInfo.setZoneId(zoneId);
            String s = JSON.toJSONString(memoryInfo);
            String cached = getKVCache().getString("stockin_consign_info");
            if (StringUtils.isEmpty(cached) || cached.length() <= 2) {
                getKVCache().put("stockin_consign_bundle", JSON.toJSONString(memoryInfo));
            }
        }

        app = Erp3Application.getInstance();
        // Uses 18 as the mask when the setting is missing.
        goodsShowMask = app.getInt("goods_info", 18);                                    // 商品信息显示
        showImage = app.getBoolean("show_image", true);                                  // 显示商品图片
        showBatch = app.getBoolean("batch_key", false);                                  // 显示批次号
        // Dates are shown when either the expiry or the production flag is set.
        showDate = app.getBoolean("expire_key", false) || app.getBoolean("product_key", false);   // 显示生产/有效日期
        showRecommendPosition = app.getBoolean("show_recommend_position", false);        // 推荐库位
        showGoodsTag = app.getBoolean("showGoodsTag", false);
        goodsProMask = app.getInt("switch_show_custom_property", 0);
        openQuickConsign = app.getBooleanParsed("purchase_stockin_quick_consign", false);
        // Defaults to on; the warehouse check at the end of this method can still turn it off.
        isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);

        // The ids 1 to 4 go with finish, scroll to top, delete goods and change info; only the
        // scroll entry passes the extra true argument.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.short_finish)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.scroll_to_top), true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.delete_goods)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.change_info)));

        // Any non-empty cached list, even "[]", restores the saved session. When this open had
        // arguments and the cache held "[]" or nothing, the block above just rewrote the bundle
        // from those arguments, so the same values come back.
        String data = getKVCache().getString("stockin_consign_info");
        if (StringUtils.isNotEmpty(data)) {
            // Saved bundle values replace the ones read from the arguments. An unfinished session
            // therefore keeps its warehouse and provider even if the page is opened for another.
            MemoryInfo memoryInfo = JSON.parseObject(getKVCache().getString("stockin_consign_bundle"), MemoryInfo.class);
            warehouseId = (short) memoryInfo.getWarehouseId();
            providerId = memoryInfo.getProviderId();
            providerName = memoryInfo.getProviderName();
            orderRemark = memoryInfo.getOrderRemark();
            operateType = memoryInfo.getOperateType();
            chooseFirst = memoryInfo.isChooseFirst();
            byGoodsSku = memoryInfo.isByGoodsSku();
            zoneId = memoryInfo.getZoneId();

            // Takes the cached rows, and setNumInfo then recounts the totals and writes the same
            // list back.
            stockInGoodsList = JSON.parseArray(data, PurchaseGoodDetail.class);
            setNumInfo();
        }

        // When a comma list of warehouse ids is configured, the check-count popup stays on only
        // for listed warehouses. With "3,7" and warehouse 5, flag stays 0 and isCheckNum becomes
        // false. An empty setting leaves it as read.
        String warehouseIdText = app.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        if (!warehouseIdText.isEmpty()) {
            String[] warehouseIds = StringUtils.split(warehouseIdText, ',');
            int flag = 0;
            for (String listedId : warehouseIds) {
                // NumberUtils.toShort gives 0 for text that is not a number, so such an entry
                // matches only warehouse 0.
                if (warehouseId == NumberUtils.toShort(listedId)) flag++;
            }
            if (flag == 0) isCheckNum = false;
        }
    }

    /**
     * 刷新商品列表
     */
    public void reFreshList() {
        notifyPropertyChanged(BR.stockInGoodsList);
    }

    /**
     * 刷新入库数
     *
     * @param goodsIndex 第几项
     * @param stockinNum 入库数
     */
    public void setStockinNum(int goodsIndex, int stockinNum) {
        setNumInfo();
        scrollController.notifySelected(goodsIndex);
    }

    /**
     * 入库种类和数量
     */
    public void setNumInfo() {
        // Both totals restart from zero, so each call is a full recount rather than an increment.
        sumCount = 0;
        goodsKindCount = 0;
        List<Integer> goodsSpec = new ArrayList<>();
        // Kinds count distinct spec ids. Take two rows of spec 10 with stock-in numbers 3 and 2,
        // each with one consign order and no matched orders. They give 1 kind and 3+1+2+1 = 7 in
        // total.
        for (PurchaseGoodDetail goodDetail : stockInGoodsList) {
            if (goodsSpec.indexOf(goodDetail.getSpecId()) < 0) {
                goodsSpec.add(goodDetail.getSpecId());
            }
            sumCount += goodDetail.getStockinNum() + goodDetail.getConsignOrderList().size() + goodDetail.getMatchOrderList().size();
        }
        goodsKindCount = goodsSpec.size();
        // The setters store the values just computed and send the binding notifications.
        setGoodsKindCount(goodsKindCount);
        setSumCount(sumCount);
        // Every recount saves the whole list as JSON, which is what lets initState restore the
        // session later.
        getKVCache().put("stockin_consign_info", JSON.toJSONString(stockInGoodsList));
    }

    /**
     * 删除商品
     *
     * @param index 删除的商品
     */
    public void deleteGoods(int index) {
        // An index outside the list throws IndexOutOfBoundsException; removing the last row leaves
        // "[]" in the cache.
        stockInGoodsList.remove(index);
        setNumInfo();
        reFreshList();
    }

    /**
     * 列表定位
     *
     * @param goods 定位的商品
     */
    public void scrollToGoods(PurchaseGoodDetail goods) {
        // Finds the row by equals; goods not in the list leave the scroll position unchanged.
        int index = stockInGoodsList.indexOf(goods);
        if (index >= 0) scrollController.notifySelected(index);
    }

}
