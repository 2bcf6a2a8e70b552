/*
 * Holds one order line's stock-in state, split into AdditionalData entries, each with its own
 * batch, dates, scanned packs and received count. Each entry keeps a back reference to its goods.
 * Entry quantity changes go through addStockinNum, subtractStockinNum and setStockinNum2, which
 * also move the goods' inherited stockinNum by the same amount, so the goods total tracks its
 * entries. buildWithGoodsList turns server details into instances and seeds the first entry and up
 * to three stock positions. convertToGoodsList turns the entries back into one StockinGoodsDetail
 * row each for submission.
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
 * 采购入库单明细与商品的关系
 */
public class PurchaseStockinGoods extends StockinGoodsDetail {
    /**
     * 附加信息列表
     */
    private final List<PurchaseStockinGoods.AdditionalData> additionalDataList = new ArrayList<>();
    /**
     * Filled only by buildWithGoodsList and read only by buildStockPositionMessage, so it is empty
     * for instances made any other way and the message is then an empty string.
     */
    private final List<StockDetail> mStockDetails = new ArrayList<>();


    /**
     * Only the copied goods fields are set; the constructor's default entry keeps batch id 0,
     * "0000-00-00" dates and no stock positions.
     */
    public static PurchaseStockinGoods buildWithGoods(GoodsInfo goodsInfo) {
        PurchaseStockinGoods goods = new PurchaseStockinGoods();
        ObjectConverter.copyProperties(goodsInfo, goods);
        return goods;
    }

    public static List<PurchaseStockinGoods> buildWithGoodsList(List<StockinGoodsDetail> goodsList) {
        // Each source detail becomes one new instance whose first entry receives the detail's
        // batch and dates.
        return ObjectConverter.convertList(goodsList, src -> {
            PurchaseStockinGoods target = new PurchaseStockinGoods();
            ObjectConverter.copyProperties(src, target);
            // get(0) always finds the entry the constructor added, because no code here removes it
            // before this point.
            target.getAdditionalDataList().get(0).setBatchId(src.getBatchId());
            target.getAdditionalDataList().get(0).setBatchNo(src.getBatchNo());
            target.getAdditionalDataList().get(0).setExpireDate(src.getExpireDate());
            // The production date is not copied; it is computed by shifting the expiry date by the
            // validity days and validity type through DateShiftUtil.
            target.getAdditionalDataList().get(0).setProduceDate(DateShiftUtil.shiftDate(src.getExpireDate(), src.getValidityDays(), src.getValidityType(), false));
            // Only details with a positive position id are kept as stock positions.
            List<StockDetail> stockDetails = StreamSupport.stream(src.getDetails())
                    .filter(stockDetail -> stockDetail.getPositionId() > 0)
                    .collect(Collectors.toList());
            // Keeps at most the first three in source order: five positioned details give three
            // entries, two give both.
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
     * Every instance starts with exactly one entry, and findHasFocusAdditionalData and isFirst
     * rely on index 0.
     */
    public PurchaseStockinGoods() {
        additionalDataList.add(new AdditionalData(this));
    }

    public List<AdditionalData> getAdditionalDataList() {
        return additionalDataList;
    }

    /**
     * True once at least one entry has been added beyond the constructor's default entry.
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
        // The new entry points back to this goods, so its quantity changes already affect this
        // goods' total. The caller must still add it to getAdditionalDataList for lookups and
        // convertToGoodsList to see it.
        return new AdditionalData(this);
    }


    /**
     * 检查是否满足入库条件（未达到上限
     *
     * @param stockinNum 入库数量
     * @return 入库结果
     */
    public boolean attemptAddStockinNum(int stockinNum) {
        // An expected count of 0 means no upper limit. Example: expected 10 and received 8, so
        // adding 2 gives 10 and returns true, while adding 3 gives 11 and returns false.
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
        // Private and called only from AdditionalData, so the goods total changes only together
        // with an entry's own count.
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
        // An expected count of 0 reads as finished as soon as the received count is 0 or more.
        return getExpectNum() <= getStockinNum();
    }


    /**
     * 根据包裹号检查商品本单是否存在此包裹号
     *
     * @param packNo 包裹号
     * @return 是否
     */
    public boolean hasPackNo(String packNo) {
        // Checks every entry's pack map, whether or not the pack is the entry's current one.
        for (PurchaseStockinGoods.AdditionalData additionalData : additionalDataList) {
            if (additionalData.hasPackNo2(packNo)) {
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
    public PurchaseStockinGoods.AdditionalData findHasFocusAdditionalData() {
        for (PurchaseStockinGoods.AdditionalData additionalData : additionalDataList) {
            if (additionalData.isFocus()) {
                return additionalData;
            }
        }
        // Falls back to the constructor's default entry when no entry is focused.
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
    public PurchaseStockinGoods.AdditionalData findSameBatchAndDate(
            int batchId, String expireDate, String produceDate) {
        for (PurchaseStockinGoods.AdditionalData additionalData : additionalDataList) {
            // getExpireDate turns an empty expiry into "0000-00-00", so an entry with no expiry
            // matches that string. Returns null when nothing matches.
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
        // Produces one output row per entry, in list order.
        for (PurchaseStockinGoods.AdditionalData additionalData : additionalDataList) {
            PurchaseStockinGoods goods = new PurchaseStockinGoods();
            result.add(goods);
            // All goods fields are copied first, so the per-entry fields set below override them.
            // Reversing the order would let the copy overwrite the entry values.
            ObjectConverter.copyProperties(this, goods);
            goods.setStockinNum(additionalData.getStockinNum2());  // 实际入库数量
            goods.setProduceDate(additionalData.getProduceDate());  // 生产日期
            goods.setExpireDate(additionalData.getExpireDate());  // 有效期
            goods.setBatchId(additionalData.getBatchId());  // 批次号 (编号
            // getBatchNo substitutes the default batch text when the batch is empty, so rows never
            // carry an empty batch number.
            goods.setBatchNo(additionalData.getBatchNo()); // 批次号 (名称
            // getStockoutIdList creates an empty list instead of returning null.
            goods.setStockoutIdList(additionalData.getStockoutIdList());  // 扣减预占库存批次的编号
            goods.setRecId(additionalData.getRecId());
        }
        return result;
    }

    public String buildStockPositionMessage() {
        StringBuilder stringBuilder = new StringBuilder();
        for (StockDetail stockDetail : mStockDetails) {
            // A capacity of 0 selects the short format, which shows only position and stock. Any
            // other capacity also shows the room left.
            int maxCapacity = stockDetail.getMaxCapacity().intValue();
            if (maxCapacity == 0) {
                stringBuilder.append(
                        String.format(ResourceUtils.getString2(R.string.stockin_position_simple),
                                stockDetail.getPositionNo(),
                                stockDetail.getStockNum()));
            } else {
                // The room left is capacity minus stock, floored at 0: capacity 100 and stock 30
                // give 70, capacity 100 and stock 120 give 0.
                stringBuilder.append(
                        String.format(ResourceUtils.getString2(R.string.stockin_position_detail),
                                stockDetail.getPositionNo(),
                                stockDetail.getStockNum(),
                                Math.max(maxCapacity - stockDetail.getStockNum(), 0)));
            }
            // Newlines separate positions, with none after the last one.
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
        // Becomes negative after over-receiving: expected 10 and received 12 give -2.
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
        private PurchaseStockinGoods goods;

        /**
         * Every quantity change on this entry is forwarded to this goods so its total stays in
         * step.
         */
        public AdditionalData(PurchaseStockinGoods goods) {
            this.goods = goods;
        }

        /**
         * 重置（摧毁
         */
        public void reset() {
            // Releasing first clears currentPackNo, which clearing the map alone would not do.
            if (hasCurrentPackNo()) {
                releaseCurrentPack();
            }
            packNoCounts.clear();
            // Removes this entry's whole count from the goods total. Example: entry 7 and goods 12
            // leave the entry at 0 and the goods at 5.
            setStockinNum2(0);
        }

        /**
         * 释放当前包裹号，如果当前包裹号对应值为0则删除并清空，否则只清空
         */
        public void releaseCurrentPack() {
            // Example: current pack "P1" with count 0 is removed from the map, while with count 5
            // it stays. In both cases the entry no longer has a current pack.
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
            // Reads the goods-wide received total, not this entry's count. Example: expected 10
            // and received 8, so adding 2 returns false and adding 3 returns true.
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
            // Updates both counters so the goods total equals its earlier value plus this change.
            this.stockinNum += stockinNum;
            goods.increaseStockinNum(stockinNum);
        }

        /**
         * 扣减本次的入库数量
         *
         * @param stockinNum 入库商品数量
         */
        public void subtractStockinNum(int stockinNum) {
            this.stockinNum -= stockinNum;
            goods.decreaseStockinNum(stockinNum);
        }


        /**
         * 设置本次的入库数量（清空已输入的
         *
         * @param stockinNum 入库商品数量
         */
        public void setStockinNum2(int stockinNum) {
            // The old value comes out of the goods total before the new one goes in. Example:
            // entry 4, goods 10, new value 9 gives goods 6 and then 15.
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
        public boolean hasPackNo2(String packNo) {
            // A key check only, so a pack whose count is 0 still counts until releaseCurrentPack
            // removes it.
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
            // The pack becomes current and its count is added to both this entry's and the goods'
            // totals.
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
            // Without a current pack there is nothing to update, and no totals change.
            if (TextUtils.isEmpty(currentPackNo)) {
                return;
            }
            // The old count is replaced by the new one in both totals. Example: current pack at 5
            // updated to 8 moves the entry and goods totals up by 3.
            subtractStockinNum(packNoCounts.get(currentPackNo));
            packNoCounts.put(currentPackNo, count);
            addStockinNum(count);
        }

        public int getTotalPackNum() {
            // AtomicInteger serves as a mutable accumulator that the lambda can update. It sums
            // all packs, current or not, and gives 0 for an empty map.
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
            // A null or empty batch number is shown as the default batch text from resources.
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
            // Returns 0 both when no pack is current and when the current pack has no map entry.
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
         * 设置recId
         *
         * @param recId recId
         */
        public void setRecId(int recId) {
            this.recId = recId;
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
                // Writes the default back into the field, so later reads and findSameBatchAndDate
                // see the same value.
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
            // The goods description comes from GoodsInfoUtils, built from the given ids, the names
            // and codes, and the six goods properties.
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
            // After a separator, the provider goods number is escaped so that it shows as text
            // rather than markup, and is drawn in red. A fixed placeholder is used when it is
            // empty.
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
            // Created on first access, so it is never null. The returned list is the field itself,
            // so callers' edits persist.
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
            // Returns the live map. Edits made directly to it do not update the entry or goods
            // totals.
            return packNoCounts;
        }

        /**
         * 获取入库数量
         *
         * @return 入库数量
         */
        public int getStockinNum2() {
            return stockinNum;
        }

        /**
         * 获取订单商品
         *
         * @return 订单商品
         */
        public PurchaseStockinGoods getGoods() {
            return goods;
        }

        /**
         * 获取预占批次出库
         *
         * @return 预占批次出库
         */
        public List<Integer> getStockoutIdList() {
            // Created on first access, so convertToGoodsList never passes null.
            if (stockoutIdList == null) {
                stockoutIdList = new ArrayList<>();
            }
            return stockoutIdList;
        }

        /**
         * 设置预占批次出库
         *
         * @param stockoutIdList 预占批次出库
         */
        public void setStockoutIdList(List<Integer> stockoutIdList) {
            this.stockoutIdList = stockoutIdList;
        }

        /**
         * 检查是否第一条
         *
         * @return 第一条
         */
        public boolean isFirst() {
            // Compares by reference with the first entry in the owning goods' list.
            return goods.additionalDataList.get(0) == this;
        }
    }

}
