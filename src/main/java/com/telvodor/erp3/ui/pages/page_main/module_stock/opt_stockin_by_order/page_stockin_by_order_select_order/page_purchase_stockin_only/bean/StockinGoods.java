/*
 * Holds one stock-in order line as a StockinGoodsDetail whose received quantity is split into
 * AdditionalData entries. Each entry has its own batch, dates, scanned pack counts and received
 * count. Each entry points back to its goods, and addStockinNum, subtractStockinNum and
 * setStockinNum3 move the entry count and the goods' inherited stockinNum together.
 * buildWithGoodsList seeds instances from server details, including up to three stock positions
 * for the position message. convertToGoodsList expands the entries into one submission row each.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * 入库与商品和附加数据的关系
 */
public class StockinGoods extends StockinGoodsDetail {
    /**
     * 附加信息列表
     */
    private final List<AdditionalData> additionalDataList = new ArrayList<>();
    /**
     * Only buildWithGoodsList fills this list and only buildStockPositionMessage reads it.
     * Instances built otherwise give an empty position message.
     */
    private final List<StockDetail> mStockDetails = new ArrayList<>();


    /**
     * Only goods fields are copied. The constructor's default entry keeps batch id 0, "0000-00-00"
     * dates and no stock positions.
     */
    public static StockinGoods buildWithGoods(GoodsInfo goodsInfo) {
        StockinGoods goods = new StockinGoods();
        ObjectConverter.copyProperties(goodsInfo, goods);
        return goods;
    }

    public static List<StockinGoods> buildWithGoodsList(List<StockinGoodsDetail> goodsList) {
        // Each source detail becomes one new instance, and its first entry takes the detail's
        // batch and dates.
        return ObjectConverter.convertList(goodsList, src -> {
            StockinGoods target = new StockinGoods();
            ObjectConverter.copyProperties(src, target);
            // get(0) finds the entry the constructor added, since nothing here removes it first.
            target.getAdditionalDataList().get(0).setBatchId(src.getBatchId());
            target.getAdditionalDataList().get(0).setBatchNo(src.getBatchNo());
            target.getAdditionalDataList().get(0).setExpireDate(src.getExpireDate());
            // The production date is derived, not copied: DateShiftUtil shifts the expiry date by
            // the validity days and validity type.
            target.getAdditionalDataList().get(0).setProduceDate(DateShiftUtil.shiftDate(src.getExpireDate(), src.getValidityDays(), src.getValidityType(), false));
            // Details without a positive position id are dropped.
            List<StockDetail> stockDetails = StreamSupport.stream(src.getDetails())
                    .filter(stockDetail -> stockDetail.getPositionId() > 0)
                    .collect(Collectors.toList());
            // At most the first three remain in source order: four details give three, one gives
            // one.
            if (stockDetails.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    target.mStockDetails.add(stockDetails.get(i));
                }
            } else {
                target.mStockDetails.addAll(stockDetails);
            }
            return target;
        });
    }

    /**
     * Each instance starts with one entry, which index-0 lookups in findHasFocusAdditionalData and
     * isFirst depend on.
     */
    public StockinGoods() {
        additionalDataList.add(new AdditionalData(this));
    }

    public List<AdditionalData> getAdditionalDataList() {
        return additionalDataList;
    }

    /**
     * True only after entries beyond the default one have been added.
     */
    public boolean isMultipleData() {
        return additionalDataList.size() > 1;
    }

    /**
     * 创建新的附加数据（不加入附加信息列表）
     *
     * @return 附加数据
     */
    public AdditionalData addAdditionalData() {
        // The entry already updates this goods' total when its quantity changes. It only takes
        // part in lookups and convertToGoodsList once the caller adds it to getAdditionalDataList.
        return new AdditionalData(this);
    }


    /**
     * 检查是否满足入库条件（未达到上限
     *
     * @param stockinNum 入库数量
     * @return 入库结果
     */
    public boolean attemptAddStockinNum(int stockinNum) {
        // An expected count of 0 places no limit. Example: expected 6 and received 5, so adding 1
        // returns true and adding 2 returns false.
        int expectNum = getExpectNum();
        if (expectNum == 0) {
            return true;
        }
        int currStockinNum = getStockinNum();
        if (currStockinNum + stockinNum > getExpectNum()) {
            return false;
        }
        return true;
    }

    /**
     * 增加商品本单的入库数量
     *
     * @param stockinNum 入库数量
     */
    private void increaseStockinNum(int stockinNum) {
        // Private and reached only through AdditionalData, which keeps the goods total moving in
        // step with entry counts.
        setStockinNum(getStockinNum() + stockinNum);
    }


    /**
     * 扣减商品本单的入库数量
     *
     * @param stockinNum 入库数量
     */
    private void decreaseStockinNum(int stockinNum) {
        setStockinNum(getStockinNum() - stockinNum);
    }

    /**
     * 是否已经完成入库
     *
     * @return 是否已经完成
     */
    public boolean isFinish() {
        // With an expected count of 0 this is true whenever the received count is 0 or more.
        return getExpectNum() <= getStockinNum();
    }


    /**
     * 根据包裹号检查商品本单是否存在此包裹号
     *
     * @param packNo 包裹号
     * @return 是否
     */
    public boolean hasPackNo(String packNo) {
        // Searches every entry's pack map, including packs that are no longer current.
        for (AdditionalData additionalData : additionalDataList) {
            if (additionalData.hasPackNo3(packNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找关注的附加数据
     * 如果没有关注的就走第一个
     *
     * @return 附加数据
     */
    public AdditionalData findHasFocusAdditionalData() {
        for (AdditionalData additionalData : additionalDataList) {
            if (additionalData.isFocus()) {
                return additionalData;
            }
        }
        // With no focused entry, the constructor's first entry is returned.
        return additionalDataList.get(0);
    }

    /**
     * 根据批次号和有效期以及生产日期找到指向同一个条目的附加数据
     *
     * @param batchId     批次号
     * @param expireDate  有效期
     * @param produceDate 生产日期
     * @return 寻找结果
     */
    public AdditionalData findSameBatchAndDate(
            int batchId, String expireDate, String produceDate) {
        for (AdditionalData additionalData : additionalDataList) {
            // An empty expiry reads as "0000-00-00" through getExpireDate and matches that string.
            // Null means no entry matched.
            if (additionalData.batchId == batchId
                    && additionalData.getExpireDate().equals(expireDate)
                    && additionalData.getProduceDate().equals(produceDate)) {
                return additionalData;
            }
        }
        return null;
    }

    /**
     * 将附加数据列表转换成商品列表，记录批次和入库数量等
     *
     * @return 商品列表
     */
    public List<StockinGoodsDetail> convertToGoodsList() {
        List<StockinGoodsDetail> result = new ArrayList<>();
        // Each entry yields one output row, in list order.
        for (AdditionalData additionalData : additionalDataList) {
            StockinGoods goods = new StockinGoods();
            result.add(goods);
            // The goods fields are copied first and the per-entry values set next override them.
            // The reverse order would lose the entry values.
            ObjectConverter.copyProperties(this, goods);
            goods.setStockinNum(additionalData.getStockinNum3());  // 实际入库数量
            goods.setProduceDate(additionalData.getProduceDate());  // 生产日期
            goods.setExpireDate(additionalData.getExpireDate());  // 有效期
            goods.setBatchId(additionalData.getBatchId());  // 批次号 (编号
            // getBatchNo fills in the default batch text for an empty batch number.
            goods.setBatchNo(additionalData.getBatchNo()); // 批次号 (名称
            // getStockoutIdList yields an empty list rather than null.
            goods.setStockoutIdList(additionalData.getStockoutIdList());  // 扣减预占库存批次的编号
            goods.setRecId(additionalData.getRecId());
        }
        return result;
    }

    public String buildStockPositionMessage() {
        StringBuilder stringBuilder = new StringBuilder();
        for (StockDetail stockDetail : mStockDetails) {
            // Capacity 0 uses the short format without a remaining-room figure.
            int maxCapacity = stockDetail.getMaxCapacity().intValue();
            if (maxCapacity == 0) {
                stringBuilder.append(
                        String.format(ResourceUtils.getString2(R.string.stockin_position_simple),
                                stockDetail.getPositionNo(),
                                stockDetail.getStockNum()));
            } else {
                // Remaining room is capacity minus stock, floored at 0: capacity 50 and stock 20
                // give 30, stock 60 gives 0.
                stringBuilder.append(
                        String.format(ResourceUtils.getString2(R.string.stockin_position_detail),
                                stockDetail.getPositionNo(),
                                stockDetail.getStockNum(),
                                Math.max(maxCapacity - stockDetail.getStockNum(), 0)));
            }
            // Adds a newline between positions only, not after the last.
            if (mStockDetails.lastIndexOf(stockDetail) != mStockDetails.size() - 1) {
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取剩余的预期入库数量
     *
     * @return 入库数量
     */
    public int getLastExpectNum() {
        // Negative when more than expected was received: expected 5 and received 7 give -2.
        return getExpectNum() - getStockinNum();
    }

    /**
     * 附加数据
     */
    public static class AdditionalData {
        /**
         * 当前包裹号
         */
        private String currentPackNo;
        /**
         * 包裹号和对应的商品个数
         */
        private Map<String, Integer> packNoCounts = new HashMap<>();
        /**
         * 批次号
         */
        private String batchNo;
        /**
         * 批次编号
         */
        private int batchId = 0;
        /**
         * 关注
         */
        private boolean focus;
        /**
         * 生产日期
         */
        private String produceDate = "0000-00-00";
        /**
         * 有效期
         */
        private String expireDate = "0000-00-00";
        /**
         * 数量
         */
        private int stockinNum = 0;
        /**
         * 包裹号列表
         */
        private List<String> packNos;
        /**
         * 扣减批次的出库
         */
        private List<Integer> stockoutIdList;
        /**
         * recId
         */
        private int recId;

        /**
         * 商品数据
         */
        private StockinGoods goods;

        /**
         * Quantity changes on this entry are forwarded to this goods' total.
         */
        public AdditionalData(StockinGoods goods) {
            this.goods = goods;
        }

        /**
         * 重置（摧毁
         */
        public void reset() {
            // Releasing first clears currentPackNo before the map is emptied.
            if (hasCurrentPackNo()) {
                releaseCurrentPack();
            }
            packNoCounts.clear();
            // Removes this entry's count from the goods total. Example: entry 3 and goods 8 leave
            // the goods at 5.
            setStockinNum3(0);
        }

        /**
         * 释放当前包裹号，如果当前包裹号对应值为0则删除并清空，否则只清空
         */
        public void releaseCurrentPack() {
            // A current pack with count 0 or no map entry is removed, and one with a positive
            // count stays. Either way no pack is current afterwards.
            Integer currentCount = packNoCounts.get(currentPackNo);
            if (currentCount == null || currentCount == 0) {
                packNoCounts.remove(currentPackNo);
            }
            currentPackNo = null;
        }

        /**
         * 未设置预期数量，或加上入库数量后超出预期数量时返回true
         *
         * @param stockinNum 入库数量
         * @return 检查结果
         */
        public boolean canAddStockinNum(int stockinNum) {
            // Uses the goods-wide total. Example: expected 6 and received 5, so adding 1 returns
            // false and adding 2 returns true.
            int expectNum = getGoods().getExpectNum();
            if (expectNum == 0) {
                return true;
            }
            int currStockinNum = getGoods().getStockinNum();
            if (currStockinNum + stockinNum <= getGoods().getExpectNum()) {
                return false;
            }
            return true;
        }

        /**
         * 增加本次的入库数量
         *
         * @param stockinNum 入库商品的数量
         */
        public void addStockinNum(int stockinNum) {
            // Raises this entry's count and the goods total by the same amount.
            this.stockinNum += stockinNum;
            goods.increaseStockinNum(stockinNum);
        }

        /**
         * 扣减本次的入库数量
         *
         * @param stockinNum 入库商品数量
         */
        public void subtractStockinNum(int stockinNum) {
            // Lowers both counters by the same amount.
            this.stockinNum -= stockinNum;
            goods.decreaseStockinNum(stockinNum);
        }


        /**
         * 设置本次的入库数量（清空已输入的
         *
         * @param stockinNum 入库商品数量
         */
        public void setStockinNum3(int stockinNum) {
            // The old value is removed from the goods total before the new value is added.
            // Example: entry 2, goods 5, new value 6 gives goods 3 and then 9.
            goods.decreaseStockinNum(this.stockinNum);
            this.stockinNum = stockinNum;
            goods.increaseStockinNum(stockinNum);
        }

        /**
         * 检查包裹号是否存在
         *
         * @param packNo 包裹号
         * @return 检查结果
         */
        public boolean hasPackNo3(String packNo) {
            // Only key presence is checked, so a pack with count 0 still matches until it is
            // released.
            return packNoCounts.containsKey(packNo);
        }

        /**
         * 添加包裹号
         * 设为当前包裹号并累加入库数量
         *
         * @param packNo 包裹号
         * @param count  包裹内的商品数量
         */
        public void addPackNo(String packNo, int count) {
            // Makes the pack current and adds its count to the entry and goods totals.
            getPackNoCounts().put(packNo, count);
            currentPackNo = packNo;
            addStockinNum(count);
        }

        /**
         * 更新当前包裹的数据
         *
         * @param count 本次包裹的商品数量
         */
        public void updateCurrentPackCount(int count) {
            // Returns without any change when no pack is current.
            if (TextUtils.isEmpty(currentPackNo)) {
                return;
            }
            // Swaps the old count for the new one in both totals. Example: current pack at 4
            // updated to 2 lowers both totals by 2.
            subtractStockinNum(packNoCounts.get(currentPackNo));
            packNoCounts.put(currentPackNo, count);
            addStockinNum(count);
        }

        public int getTotalPackNum() {
            // AtomicInteger acts as a mutable total inside the lambda. The sum covers every pack,
            // and an empty map gives 0.
            AtomicInteger total = new AtomicInteger();
            StreamSupport.stream(packNoCounts.values())
                    .forEach(total::addAndGet);
            return total.get();
        }

        /**
         * 获取批次号
         *
         * @return 批次号
         */
        public String getBatchNo() {
            // Null or empty falls back to the default batch text resource.
            if (StringUtils.isEmpty(batchNo)) {
                return ResourceUtils.getString2(R.string.default_batch_no);
            }
            return batchNo;
        }

        /**
         * 获取当前包裹的商品数量
         *
         * @return 商品数量
         */
        public int getCurrentPackCount() {
            // Returns 0 when no pack is current or the current pack has no stored count.
            if (TextUtils.isEmpty(currentPackNo)) {
                return 0;
            }
            Integer count = packNoCounts.get(currentPackNo);
            if (count == null) {
                return 0;
            }
            return count;
        }

        /**
         * 设置生产日期
         *
         * @param produceDate 生产日期
         */
        public void setProduceDate(String produceDate) {
            this.produceDate = produceDate;
        }

        /**
         * 设置关注
         *
         * @param focus 是否关注
         */
        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        /**
         * 设置批次编号
         *
         * @param batchId 批次编号
         */
        public void setBatchId(int batchId) {
            this.batchId = batchId;
        }

        /**
         * 获取批次编号
         *
         * @return 批次编号
         */
        public int getBatchId() {
            return batchId;
        }

        /**
         * 设置批次号
         *
         * @param batchNo 批次号
         */
        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        /**
         * 获取有效期
         *
         * @return 有效期
         */
        public String getExpireDate() {
            if (StringUtils.isEmpty(expireDate)) {
                // Stores the default back into the field, so every later read returns the same
                // string.
                expireDate = "0000-00-00";
            }
            return expireDate;
        }

        /**
         * 设置有效期
         *
         * @param expireDate 有效期
         */
        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        /**
         * 构建商品的Html
         *
         * @return Html
         */
        public Spanned buildGoodsHtml(int goodsId, int specId) {
            // GoodsInfoUtils builds the description from the ids, names, codes and six goods
            // properties.
            String goodsInfo = GoodsInfoUtils.bindGoodsProperty(
                    GoodsInfoUtils.getInfo(
                            goodsId,
                            goods.getGoodsName(),
                            goods.getShortName(),
                            goods.getGoodsNo(),
                            goods.getSpecNo(),
                            goods.getSpecName(),
                            goods.getSpecCode(),
                            goods.getBarcode()),
                    specId,
                    goods.getProp1(),
                    goods.getProp2(),
                    goods.getProp3(),
                    goods.getProp4(),
                    goods.getProp5(),
                    goods.getProp6());
            // Appends a separator and the provider goods number, escaped so it shows as text, in
            // red. A fixed placeholder is used when the number is empty.
            return Html.fromHtml(
                    goodsInfo
                            + "┃"
                            + (StringUtils.isEmpty(goods.getProviderGoodsNo()) ? "无" :
                            "<font color='#ff0000'>"
                                    + Html.escapeHtml(goods.getProviderGoodsNo()))
                            + "</font>");
        }

        /**
         * 获取是否关注
         *
         * @return 是否关注
         */
        public boolean isFocus() {
            return focus;
        }

        /**
         * 获取生产日期
         *
         * @return 生产日期
         */
        public String getProduceDate() {
            return produceDate;
        }

        public String getCurrentPackNo() {
            return currentPackNo;
        }

        /**
         * 检查是否存在包裹号
         *
         * @return 检查结果
         */
        public boolean hasCurrentPackNo() {
            return !TextUtils.isEmpty(currentPackNo);
        }

        /**
         * 获取RecId
         *
         * @return RecId
         */
        public int getRecId() {
            return recId;
        }

        /**
         * 获取包裹列表
         *
         * @return 包裹列表
         */
        public List<String> getPackNos() {
            // Created on first access, so it is never null. Callers get the field itself and their
            // changes persist.
            if (packNos == null) {
                packNos = new ArrayList<>();
            }
            return packNos;
        }

        /**
         * 设置包裹列表
         *
         * @param packNos 包裹列表
         */
        public void setPackNos(List<String> packNos) {
            this.packNos = packNos;
        }

        /**
         * 获取包裹号个数的map
         *
         * @return map
         */
        public Map<String, Integer> getPackNoCounts() {
            // The live map is returned. Direct edits skip the entry and goods total updates.
            return packNoCounts;
        }

        /**
         * 获取入库数量
         *
         * @return 入库数量
         */
        public int getStockinNum3() {
            return stockinNum;
        }

        /**
         * 获取订单商品
         *
         * @return 订单商品
         */
        public StockinGoods getGoods() {
            return goods;
        }

        /**
         * 获取预占批次出库
         *
         * @return 预占批次出库
         */
        public List<Integer> getStockoutIdList() {
            // Lazily created, so convertToGoodsList always passes a list.
            if (stockoutIdList == null) {
                stockoutIdList = new ArrayList<>();
            }
            return stockoutIdList;
        }

        /**
         * 检查是否第一条
         *
         * @return 第一条
         */
        public boolean isFirst() {
            // Reference comparison with the first entry of the owning goods.
            return goods.additionalDataList.get(0) == this;
        }
    }

}
