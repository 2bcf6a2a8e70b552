/*
 * Simple holder for a stock-in reason, an int id paired with a title; its text form is the title
 * alone, or null when no title has been set.
 */
package com.telvodor.erp3.local;

/**
 * description：入库原因
 */
public class StockinReason {
    private int reasonId;
    private String title;

    public int getReasonId() {
        return reasonId;
    }

    public String getTitle() {
        return title;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
