package com.telvodor.erp3.api.dto_pure.base;

import java.io.Serializable;

public class OperationDetails implements Serializable {
    private int reasonId;

    public int getReasonId() {
        return reasonId;
    }
    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

}
