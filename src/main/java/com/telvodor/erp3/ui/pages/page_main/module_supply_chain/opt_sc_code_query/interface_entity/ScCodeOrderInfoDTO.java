/*
 * Serializable pair of one SC code's info object and the list of its inbound and outbound detail
 * records. Both fields start null until their setters are called.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * sc码出入库以及订单信息
 */
public class ScCodeOrderInfoDTO implements Serializable {

    /**
     * 出入库信息
     */
    private List<DetailsVO> details;

    /**
     * sc码实体
     */
    private ScCodeInfoVO scCodeInfo;

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * object.
     */
    public List<DetailsVO> getDetails() {
        return details;
    }

    public ScCodeInfoVO getScCodeInfo() {
        return scCodeInfo;
    }

    public void setDetails(List<DetailsVO> details) {
        this.details = details;
    }

    public void setScCodeInfo(ScCodeInfoVO scCodeInfo) {
        this.scCodeInfo = scCodeInfo;
    }
}
