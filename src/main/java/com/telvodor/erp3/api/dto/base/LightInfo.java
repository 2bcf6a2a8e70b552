/*
 * Holds two strings, lightNo and remark, with plain getters and setters and no validation, so both
 * stay null until set.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class LightInfo implements Serializable {
    private String lightNo;
    private String remark;

    public String getLightNo() {
        return lightNo;
    }

    public void setLightNo(String lightNo) {
        this.lightNo = lightNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

}
