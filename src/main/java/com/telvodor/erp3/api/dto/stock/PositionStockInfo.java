/*
 * Pairs a position id with its stock detail lines. details is returned as stored and may be null,
 * because nothing here creates it.
 */
package com.telvodor.erp3.api.dto.stock;

import java.io.Serializable;
import java.util.List;

public class PositionStockInfo implements Serializable {
    int positionId;
    List<PositionStockDetail> details;

    public List<PositionStockDetail> getDetails() {
        return details;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setDetails(List<PositionStockDetail> details) {
        this.details = details;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }
}
