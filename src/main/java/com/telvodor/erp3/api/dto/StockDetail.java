/*
 * Holds one stock row used in picking (position, batch, dates, counts, per-pack quantities and
 * code strings) as a serializable bean whose getters mostly return fields unchanged. Four getters
 * differ: getExpireDate and getMaxCapacity store a default when the field is empty, getProduceDate
 * derives a missing produce date from the expire date and validity settings, and getSortNo falls
 * back to the position number. Because some getters write back, reading them changes what later
 * reads and serialization see, so read getProduceDate only after expireDate, validityDays and
 * validityType are set.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.utils.DateShiftUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StockDetail implements Serializable {
    int avaliableNum; // 可用库存数
    int batchId; // 批次id
    String batchNo; // 批次号
    int checkNum; // 验货数量
    int defaultRecId; // 默认子单号
    boolean defect; // 是否次品
    String expireDate; // 过期日期
    boolean flag;
    private boolean isChange; // 是否修改过
    boolean isRawData;
    private BigDecimal maxCapacity;// 库位最大容量
    int num; // 当前拣货数
    String packNo; // 包装明细 多包装号
    /**
     * Starts as an empty map so entries can be put without a null check; setPackNumMap can replace
     * it with any map, including null.
     */
    private Map<String, Integer> packNumMap = new HashMap<>();
    int positionId; // 库位id
    String positionNo; // 库位编号
    String produceDate;// 生产日期
    String shelveDistrictNo;
    private List<String> snCodeList = new ArrayList<>();
    int snType; // 序列号类型
    String sortNo; // 自定义排序
    int stockNum; // 应拣库存
    int stockNumForDefect;
    int validityDays; // 有效期
    int validityType; // 有效期类型 日/月/年
    int zoneId; // 仓库分区id

    /**
     * Installs a new empty map instead of clearing the old one, so a map obtained earlier from
     * getPackNumMap keeps its entries and no longer belongs to this object.
     */
    public void clearPackNumMap() {
        this.packNumMap = new HashMap<>();
    }

    public int getAvaliableNum() {
        return avaliableNum;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public int getDefaultRecId() {
        return defaultRecId;
    }

    public boolean getDefect() {
        return defect;
    }


    /**
     * Writes the placeholder into the field itself when it is null or empty, so after this call
     * getProduceDate also sees the placeholder and treats it like no expire date.
     */
    public String getExpireDate() {
        // 当没有保质期时使用0000-00-00
        if (StringUtils.isEmpty(this.expireDate)) {
            this.expireDate = "0000-00-00";
        }
        return this.expireDate;
    }

    /**
     * Lazily stores zero when unset, so callers get a BigDecimal without a null check;
     * setMaxCapacity(null) makes the next read store zero again.
     */
    public BigDecimal getMaxCapacity() {
        if (this.maxCapacity == null) {
            this.maxCapacity = new BigDecimal(0);
        }
        return maxCapacity;
    }

    public int getNum() {
        return num;
    }

    public String getPackNo() {
        return packNo;
    }

    public Map<String, Integer> getPackNumMap() {
        return packNumMap;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    /**
     * Returns a real produce date as is; otherwise stores and returns a date computed from
     * expireDate, or the placeholder when expireDate is empty or the placeholder. For example,
     * with both dates unset the result is the placeholder, which is written into produceDate.
     */
    public String getProduceDate() {
        if (StringUtils.isEmpty(produceDate)) {
            this.produceDate = "0000-00-00";
        }
        if (!"0000-00-00".equals(this.produceDate)) {
            return this.produceDate;
        }
        if (StringUtils.isNotEmpty(this.expireDate) && !"0000-00-00".equals(this.expireDate)) {
            // The value comes from DateShiftUtil.shiftDate given the expire date, validityDays,
            // validityType and false, and is stored in produceDate.
            this.produceDate = DateShiftUtil.shiftDate(this.expireDate, this.validityDays, this.validityType, false);
            // 当保质期为当天时将过期日期给生产日期
            if (this.validityDays == 0) {
                this.produceDate = this.expireDate;
            }
        }
        return this.produceDate;
    }

    public String getShelveDistrictNo() {
        return shelveDistrictNo;
    }

    public List<String> getSnCodeList() {
        return snCodeList;
    }

    public int getSnType() {
        return snType;
    }

    /**
     * Unlike the date getters this does not write back; with no sortNo it returns positionNo,
     * which may itself be null.
     */
    public String getSortNo() {
        if (StringUtils.isEmpty(this.sortNo)) {
            return this.positionNo;
        }
        return this.sortNo;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStockNumForDefect() {
        return stockNumForDefect;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public int getValidityType() {
        return validityType;
    }

    public int getZoneId() {
        return zoneId;
    }

    public boolean isChange() {
        return this.isChange;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isRawData() {
        return isRawData;
    }

    public void setAvaliableNum(int avaliableNum) {
        this.avaliableNum = avaliableNum;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setDefaultRecId(int defaultRecId) {
        this.defaultRecId = defaultRecId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMaxCapacity(BigDecimal maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public void setPackNumMap(Map<String, Integer> packNumMap) {
        this.packNumMap = packNumMap;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setRawData(boolean rawData) {
        isRawData = rawData;
    }

    public void setShelveDistrictNo(String shelveDistrictNo) {
        this.shelveDistrictNo = shelveDistrictNo;
    }

    public void setSnCodeList(List<String> snCodeList) {
        this.snCodeList = snCodeList;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockNumForDefect(int stockNumForDefect) {
        this.stockNumForDefect = stockNumForDefect;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

}
