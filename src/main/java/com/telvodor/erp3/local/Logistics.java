/*
 * Holds one carrier: a short id, its name, and an integer ebillApi value. The class is
 * Serializable for passing between components, and toString returns the name.
 */
package com.telvodor.erp3.local;

import java.io.Serializable;

/**
 * Logistics company (carrier) as the ERP lists it.
 */
public class Logistics implements Serializable {

    /**
     * A short holds only -32768 to 32767, so callers narrowing an int must cast: (short) 40000
     * becomes -25536.
     */
    short logisticsId;
    String logisticsName;
    int ebillApi;

    public short getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public int getEbillApi() {
        return ebillApi;
    }

    public void setEbillApi(int ebillApi) {
        this.ebillApi = ebillApi;
    }

    public void setLogisticsId(short logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    @Override
    public String toString() {
        return logisticsName;
    }
}
