/*
 * Holds one goods line of a sales pick: goods and spec identity, batch, expiry, position, the
 * required and picked counts, and the per-order split kept in two stockout lists. Most members are
 * plain accessors, and the ones overriding GoodsInfo read and write this class's own fields. A few
 * getters normalise on read: expiry is cut to 10 characters, a blank or "无" unit shows as "个", and
 * a missing position or new stockout list is created on first access and kept. getDistribute turns
 * the stockout list into a summary string, and clone returns a copy made through the parent's
 * clone.
 */
package com.telvodor.erp3.api.dto.pick;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品/货位/库存信息
 *
 */

public class SalesPickGoodsData extends GoodsInfo implements Cloneable, Serializable {

    /**
     * Values meant for pickStatus: 0 waiting to pick, 1 picked, -1 lacking stock; they are bytes,
     * while the field they are compared with is an int.
     */
    public static final byte PICK_STATUS_WAIT_PICK = 0;
    public static final byte PICK_STATUS_PICKED = 1;
    public static final byte PICK_STATUS_LACK = -1;

    private int mask;
    private String goodsNo;             // 商品货号
    private String goodsName;           // 商品名称
    private String specNo;              // 商品规格码
    private String specName;            // 商品规格名
    private String specCode;            // 商品条形码
    private String imgUrl;              // 商品图片路径
    private String expireDate;          // 保质期
    private String positionNo;          // 货位名称
    private String unitName;            // 单位名称
    private int batchId;                // 批次id
    private String batchNo;             // 批次号
    private String auxName;            // 辅助箱名称
    private String shortName;            // 简称
    private int snType;                 // 序列码管理
    private int num;                    // 应拣货数（订单商品数量）
    private int stockPickNum;              // 库存现有数
    private int pickNum;
    private boolean flag;               // 当前（多）货位是否已扫码过
    private int oldNum;                 // 起始的所需拣货商品数量
    private String barcode;
    private int aisleFlag;
    private boolean isNotNeedPick = false;        //是否拣货
    private boolean isNotNeedExamine = false;     //是否验货
    private long mixedId;
    private boolean defect;              //商品是否残次品

    /**
     * Six spec property values, visible within the package, that returnGoodsPropInfo passes in
     * order 1 to 6 to GoodsInfoUtils.bindGoodsProperty.
     */
    String goodsSpecProp1;
    String goodsSpecProp2;
    String goodsSpecProp3;
    String goodsSpecProp4;
    String goodsSpecProp5;
    String goodsSpecProp6;

    /**
     * May stay null, because it has no lazy default; getDistribute checks for null before using
     * it.
     */
    private List<PickStockoutOrderData> stockoutList;         //此商品在此组拣货单中，对应在各个订单中的索引
    /**
     * Unlike stockoutList, this list is not handed out as null: its getter creates an empty list
     * on the first call.
     */
    private List<PickStockoutOrderData> newStockoutList;         //此商品在此组拣货单中，对应在各个订单中的索引

    /**
     * Read through getPositionData, which replaces a null here with a placeholder position.
     */
    private PickPositionData positionData;
    private List<PickPositionData> positionList;
    private String possiblePosition;//可能货位
    private boolean isCurrent;//是否为当前货位 拣货用
    private int lackIndex;//拣货缺货时改变的货号的index
    private boolean isOneToOneBarcode = false;
    private int pickStatus;
    /**
     * Created eagerly and has no setter; getScCodeList hands out this same list, so callers add
     * codes to it directly.
     */
    List<String> scCodeList = new ArrayList<>();

    public int getAisleFlag() {
        return aisleFlag;
    }

    public void setAisleFlag(int aisleFlag) {
        this.aisleFlag = aisleFlag;
    }

    public String getAuxName() {
        return auxName;
    }

    public void setAuxName(String auxName) {
        this.auxName = auxName;
    }

    public int getOldNum() {
        return oldNum;
    }

    public void setOldNum(int oldNum) {
        this.oldNum = oldNum;
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    @Override
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getLackIndex() {
        return lackIndex;
    }

    public void setLackIndex(int lackIndex) {
        this.lackIndex = lackIndex;
    }

    public int getMask() {
        return mask;
    }

    /**
     * Forwards the order's property string and the refresh flag, together with the six spec
     * properties, to GoodsInfoUtils.bindGoodsProperty and returns its string unchanged.
     */
    public String returnGoodsPropInfo(String orderGoodsPropStr, int refreshFlag) {
        String info = GoodsInfoUtils.bindGoodsProperty(orderGoodsPropStr, refreshFlag, goodsSpecProp1, goodsSpecProp2, goodsSpecProp3,
                goodsSpecProp4, goodsSpecProp5, goodsSpecProp6);
        return info;
    }

    public String getGoodsSpecProp1() {
        return goodsSpecProp1;
    }

    public void setGoodsSpecProp1(String goodsSpecProp1) {
        this.goodsSpecProp1 = goodsSpecProp1;
    }

    public String getGoodsSpecProp2() {
        return goodsSpecProp2;
    }

    public void setGoodsSpecProp2(String goodsSpecProp2) {
        this.goodsSpecProp2 = goodsSpecProp2;
    }

    public String getGoodsSpecProp3() {
        return goodsSpecProp3;
    }

    public void setGoodsSpecProp3(String goodsSpecProp3) {
        this.goodsSpecProp3 = goodsSpecProp3;
    }

    public String getGoodsSpecProp4() {
        return goodsSpecProp4;
    }

    public void setGoodsSpecProp4(String goodsSpecProp4) {
        this.goodsSpecProp4 = goodsSpecProp4;
    }

    public String getGoodsSpecProp5() {
        return goodsSpecProp5;
    }

    public void setGoodsSpecProp5(String goodsSpecProp5) {
        this.goodsSpecProp5 = goodsSpecProp5;
    }

    public String getGoodsSpecProp6() {
        return goodsSpecProp6;
    }

    public void setGoodsSpecProp6(String goodsSpecProp6) {
        this.goodsSpecProp6 = goodsSpecProp6;
    }

    @Override
    public String getGoodsNo() {
        return goodsNo;
    }

    @Override
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String getSpecNo() {
        return specNo;
    }

    @Override
    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    @Override
    public String getSpecName() {
        return specName;
    }

    @Override
    public void setSpecName(String specName) {
        this.specName = specName;
    }

    @Override
    public String getSpecCode() {
        return specCode;
    }

    @Override
    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getExpireDate() {
        // Anything past 10 characters is cut off and written back to the field, so the cut is
        // permanent: a stored value of 19 characters becomes its first 10. A null or empty value
        // skips this step.
        if (!StringUtils.isNullOrEmpty(expireDate) && expireDate.length() > 10) {
            expireDate = expireDate.substring(0, 10);
        }
        // Null comes back as an empty string, so callers never get null; an empty value passes
        // through as it is.
        return expireDate == null ? "" : expireDate;
    }

    @Override
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }


    @Override
    public String getUnitName() {
        // Null, empty, or the literal "无" fall back to "个" for display; unlike getExpireDate, the
        // stored field is left untouched.
        if (StringUtils.isNullOrEmpty(this.unitName) || "无".equals(this.unitName)) {
            return "个";
        } else {
            return this.unitName;
        }
    }

    @Override
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    public int getBatchId() {
        return batchId;
    }

    @Override
    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    @Override
    public String getBatchNo() {
        return batchNo;
    }

    @Override
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int getSnType() {
        return snType;
    }

    @Override
    public void setSnType(int snType) {
        this.snType = snType;
    }

    public int getNum() {
        return num;
    }

    public int getStockPickNum() {
        return stockPickNum;
    }

    public void setStockPickNum(int stockPickNum) {
        this.stockPickNum = stockPickNum;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isNotNeedPick() {
        return isNotNeedPick;
    }

    public void setNotNeedPick(boolean notNeedPick) {
        isNotNeedPick = notNeedPick;
    }

    public boolean isNotNeedExamine() {
        return isNotNeedExamine;
    }

    public void setNotNeedExamine(boolean notNeedExamine) {
        isNotNeedExamine = notNeedExamine;
    }

    public long getMixedId() {
        return mixedId;
    }

    public void setMixedId(long mixedId) {
        this.mixedId = mixedId;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getPossiblePosition() {
        return possiblePosition;
    }

    public void setPossiblePosition(String possiblePosition) {
        this.possiblePosition = possiblePosition;
    }

    public List<PickPositionData> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<PickPositionData> positionList) {
        this.positionList = positionList;
    }

    public PickPositionData getPositionData() {
        // A null position is replaced by a placeholder with id 0 and number "无". It is stored in
        // the field, so repeat calls return the same object and edits made to it persist.
        if (this.positionData == null) {
            this.positionData = new PickPositionData();
            this.positionData.setPositionId(0);
            this.positionData.setPositionNo("无");
        }
        return positionData;
    }

    public void setPositionData(PickPositionData positionData) {
        this.positionData = positionData;
    }

    public List<PickStockoutOrderData> getStockoutList() {
        return stockoutList;
    }

    public void setStockoutList(List<PickStockoutOrderData> stockoutList) {
        this.stockoutList = stockoutList;
    }

    public List<PickStockoutOrderData> getNewStockoutList() {
        // Creating the list here and storing it means callers can add entries to the returned list
        // without checking for null.
        if (newStockoutList == null) {
            newStockoutList = new ArrayList<>();
        }
        return newStockoutList;
    }

    @Override
    public boolean isOneToOneBarcode() {
        return isOneToOneBarcode;
    }

    @Override
    public void setOneToOneBarcode(boolean oneToOneBarcode) {
        isOneToOneBarcode = oneToOneBarcode;
    }


    public String getDistribute() {
        StringBuffer buffer = new StringBuffer();
        // A null or empty list gives an empty string. This check is needed because, on an empty
        // buffer, the trailing trim below would call substring with a negative end and throw.
        if (stockoutList != null && stockoutList.size() != 0) {
            for (PickStockoutOrderData data : getStockoutList()) {
                // Each entry appends "[index]*num, ". Entries with index 1 num 2 and index 3 num 1
                // build "[1]*2, [3]*1, ".
                buffer.append('[');
                buffer.append(data.getIndex());
                buffer.append("]*");
                buffer.append(data.getNum());
                buffer.append(", ");
            }
            String str = buffer.toString();
            // Drops the last two characters, the separator after the final entry, so the example
            // becomes "[1]*2, [3]*1".
            return str.substring(0, str.length() - 2);
        }
        return "";
    }

    public void setNewStockoutList(List<PickStockoutOrderData> newStockoutList) {
        this.newStockoutList = newStockoutList;
    }

    public int getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(int pickStatus) {
        this.pickStatus = pickStatus;
    }

    public List<String> getScCodeList() {
        return scCodeList;
    }

    @Override
    public SalesPickGoodsData clone() {
        return (SalesPickGoodsData) super.clone();
    }
}
