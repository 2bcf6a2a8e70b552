/*
 * Header row for the Bluetooth picker list, holding a title, whether it heads the unbound
 * (available) group, and a loading flag copied when the row is built. The adapter renders it with
 * the header layout and adds a top gap when unBind is true and the header is not the first row.
 */
package com.telvodor.erp3.ui.widget.blueToothChoose;

import androidx.annotation.Keep;

@Keep
public class BlueToothTitleBean {

    private String title;
    private boolean unBind;
    private boolean startLoading;

    public BlueToothTitleBean(String title, boolean unBind, boolean startLoading) {
        this.title = title;
        this.unBind = unBind;
        this.startLoading = startLoading;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStartLoading() {
        return startLoading;
    }

    public boolean isUnBind() {
        return unBind;
    }

    public void setStartLoading(boolean startLoading) {
        this.startLoading = startLoading;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnBind(boolean unBind) {
        this.unBind = unBind;
    }
}
