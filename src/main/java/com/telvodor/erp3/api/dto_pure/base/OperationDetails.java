/*
 * Pairs a numeric reason id with a title.
 */
package com.telvodor.erp3.api.dto_pure.base;

import java.io.Serializable;

public class OperationDetails implements Serializable {
    private int reasonId;
    /**
     * No getter exists for title, so it is read only through toString, which yields null when
     * unset.
     */
    private String title;

    public int getReasonId() {
        return reasonId;
    }
    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The reason spinner shows the title, as StockinReason does.
     */
    @Override
    public String toString() {
        return title;
    }
}
