/*
 * Extends GoodsInfo with two int counts, num and useNum, and a positionNo string, plus a setter
 * for the inherited imgUrl.
 */
package com.telvodor.erp3.api.dto.shelve;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class CaseGoodsData extends GoodsInfo implements Serializable {
    private int num;
    private int useNum;
    private String positionNo;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public String getPositionNo() {
        return positionNo;
    }
    /**
     * Assigns the imgUrl field inherited from GoodsInfo directly, without any check.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

}
