/*
 * Mutable holder for one weight text string, set in the constructor or later; unlike the other vo
 * classes it is not Serializable.
 */
package com.telvodor.erp3.vo;

public class WeightInfoMessage {
    private String weightInfo;

    public WeightInfoMessage(String weightInfo) {
        this.weightInfo = weightInfo;
    }

    public String getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(String weightInfo) {
        this.weightInfo = weightInfo;
    }
}
