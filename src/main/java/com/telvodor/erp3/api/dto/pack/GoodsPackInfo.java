/*
 * Extends GoodsInfo with an int boxCapacity and optional minimum and maximum capacities.
 */
package com.telvodor.erp3.api.dto.pack;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import java.io.Serializable;

public class GoodsPackInfo extends GoodsInfo implements Serializable {
    private int boxCapacity;
    /**
     * Integer rather than int, so null means no value was given, which is distinct from 0; callers
     * that unbox either bound must check for null first.
     */
    private Integer minCapacity;
    private Integer maxCapacity;

    public int getBoxCapacity() {
        return boxCapacity;
    }

    public void setBoxCapacity(int boxCapacity) {
        this.boxCapacity = boxCapacity;
    }

    public Integer getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(Integer minCapacity) {
        this.minCapacity = minCapacity;
    }

    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(Integer maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
    /**
     * Writes the specNo field inherited from GoodsInfo.
     */
    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

}
