/*
 * Wraps a list of PositionDetail entries, stored by reference with no copy, so changes to the list
 * passed in show through getPositionList; it is null until set.
 */
package com.telvodor.erp3.api.dto.stock;

import com.telvodor.erp3.api.dto.PositionDetail;
import java.io.Serializable;
import java.util.List;

public class CheckGoodsPositionInfo implements Serializable {
    private List<PositionDetail> positionList;

    public List<PositionDetail> getPositionList() {
        return positionList;
    }
    public void setPositionList(List<PositionDetail> positionList) {
        this.positionList = positionList;
    }

}
