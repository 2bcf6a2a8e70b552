/*
 * Holds a stocktake order as the client sees it: id, number and mode, the positions covered, saved
 * and unsaved goods lists, and a map of goods by position number. The nested PdGoods type is a
 * GoodsInfo with per-position stocktake data added. It can be built from a plain GoodsInfo and
 * sorted by spec id. The lists and the map are set independently: this class never derives one
 * from another.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.utils.ObjectConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点单详情
 */
public class PdOrderDetail implements Serializable {

    /**
     * Numeric id of the order; pdNo is its text number, like PD0058.
     */
    private int pdId;// 119,
    /**
     * 盘点单模式
     */
    private int mode;//"mode": 1,
    private String pdNo;// "PD0058",
    /**
     * "position_list": [
     * "1049191610",
     * "KWU12345",
     * "ZWNK-AUTO",
     * "HCgiyfjd00008",
     * "A-1-1"
     * ],
     */
    private List<String> positionList;
    /**
     * 已保存盘点商品
     */
    private List<PdGoods> saveList;
    /**
     * 未保存商品
     */
    private List<PdGoods> unsaveList;


    /**
     * The sample shows mode 1. No mode values are defined in this class.
     */
    public int getMode() {
        return mode;
    }

    public int getPdId() {
        return pdId;
    }

    public String getPdNo() {
        return pdNo;
    }

    /**
     * Returns the list as stored, or null if it was never set.
     */
    public List<String> getPositionList() {
        return positionList;
    }

    /**
     * Returns exactly what setPositionMap stored, or null. The map is not built from saveList or
     * unsaveList here, so whoever groups the goods must set it.
     */
    public Map<String, List<PdGoods>> getPositionMap() {
        return positionMap;
    }

    /**
     * Goods already saved. This may be null when unset.
     */
    public List<PdGoods> getSaveList() {
        return saveList;
    }

    /**
     * Goods not yet saved. This is a separate list from saveList, and nothing here moves items
     * between the two.
     */
    public List<PdGoods> getUnsaveList() {
        return unsaveList;
    }

    /**
     * 按货位号分组的盘点商品
     */
    private Map<String, List<PdGoods>> positionMap;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public void setPdNo(String pdNo) {
        this.pdNo = pdNo;
    }

    public void setPositionList(List<String> positionList) {
        this.positionList = positionList;
    }

    public void setPositionMap(Map<String, List<PdGoods>> positionMap) {
        this.positionMap = positionMap;
    }

    public void setSaveList(List<PdGoods> saveList) {
        this.saveList = saveList;
    }

    public void setUnsaveList(List<PdGoods> unsaveList) {
        this.unsaveList = unsaveList;
    }

    /**
     * 盘点商品详情对象
     */
    public static class PdGoods extends GoodsInfo implements Comparable<PdGoods> {

        /**
         * PdGoods redeclares auxUnitName, containNum and mainContainNum and overrides their
         * accessors. Calls through a GoodsInfo reference therefore read and write these fields,
         * not any the parent keeps.
         */
        private String auxUnitName;
        /**
         * 	"aux_unit_id": "2",
         */
        private int auxUnitId;
        /**
         * "base_uniId": "1",
         */
        private int baseUniId;
        /**
         * 	"contain_num": "1",
         */
        private int containNum;
        /**
         * 	"defect": false,
         */
        private boolean defect;
        /**
         * 	"main_contain_num": "1",
         */
        private int mainContainNum;

        /**
         * Entered count. A negative value is stored as given but read back as 0 by getNewNum.
         */
        private int newNum;

        /**
         * Stored and returned unchanged; no rule here links it to newNum or stockNum.
         */
        private int num2;
        /**
         * 	"position_id": "30",
         */
        private int positionId;
        /**
         * "position_no": "KWU12345",
         */
        private String positionNo;
        /**
         * 	"rec_id": "20",
         */
        private int recId;
        /**
         * 	"remark": "",
         */
        private String remark;
        /**
         * "sn_info": [],
         */
        private Map<String, Integer> snInfo;
        /**
         * "stock_num": "10",
         */
        private int stockNum;

        /**
         * 由GoodsInfo对象构建PdGoods对象
         */
        public static PdGoods buildWithGoodsInfo(GoodsInfo goodsInfo) {
            // Starts from an empty PdGoods and relies on ObjectConverter.copyProperties to take
            // values from goodsInfo. Fields the copy does not fill keep Java defaults: 0, false or
            // null.
            PdGoods newGoods = new PdGoods();
            ObjectConverter.copyProperties(goodsInfo, newGoods);
            return newGoods;
        }

        public int getAuxUnitId() {
            return auxUnitId;
        }

        @Override
        public String getAuxUnitName() {
            return auxUnitName;
        }

        public int getBaseUniId() {
            return baseUniId;
        }

        @Override
        public int getContainNum() {
            return containNum;
        }

        @Override
        public int getMainContainNum() {
            return mainContainNum;
        }

        public int getNewNum() {
            // Clamps at zero from below: a stored -3 reads as 0, and a stored 5 reads as 5.
            return newNum < 0 ? 0 : newNum;
        }

        public int getNum2() {
            return num2;
        }

        public int getPositionId() {
            return positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public int getRecId() {
            return recId;
        }

        public String getRemark() {
            return remark;
        }

        public Map<String, Integer> getSnInfo() {
            // Creates and keeps an empty HashMap on first access, so entries put into the returned
            // map persist on this object.
            if (snInfo == null) {
                snInfo = new HashMap<>();
            }
            return snInfo;
        }

        public int getStockNum() {
            return stockNum;
        }

        public boolean isDefect() {
            return defect;
        }

        public void setAuxUnitId(int auxUnitId) {
            this.auxUnitId = auxUnitId;
        }

        @Override
        public void setAuxUnitName(String auxUnitName) {
            this.auxUnitName = auxUnitName;
        }

        public void setBaseUniId(int baseUniId) {
            this.baseUniId = baseUniId;
        }

        @Override
        public void setContainNum(int containNum) {
            this.containNum = containNum;
        }

        public void setDefect(boolean defect) {
            this.defect = defect;
        }

        @Override
        public void setMainContainNum(int mainContainNum) {
            this.mainContainNum = mainContainNum;
        }

        public void setNewNum(int newNum) {
            this.newNum = newNum;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public void setRecId(int recId) {
            this.recId = recId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSnInfo(Map<String, Integer> snInfo) {
            this.snInfo = snInfo;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        /**
         * 按规格ID排序
         */
        @Override
        public int compareTo(PdGoods o) {
            // Sorts by ascending spec id through subtraction. For example, spec 3 against spec 7
            // gives -4, so 3 comes first. Goods of the same spec at different positions compare as
            // 0, and a stable sort keeps their existing order.
            return this.getSpecId() - o.getSpecId();
        }
    }
}
