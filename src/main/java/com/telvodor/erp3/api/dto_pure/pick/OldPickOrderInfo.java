/*
 * Lists a past pick order by its number and creation time.
 */
package com.telvodor.erp3.api.dto_pure.pick;

import java.io.Serializable;

public class OldPickOrderInfo implements Serializable {
    private String orderNo;
    /**
     * The creation time is kept as a String, and this class does no date parsing.
     */
    private String created;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreated() {
        return created;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
