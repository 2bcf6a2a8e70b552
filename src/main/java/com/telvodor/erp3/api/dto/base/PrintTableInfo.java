package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class PrintTableInfo implements Serializable {
    private String field;
    private String title;
    private String hfont;
    private String vfont;
    private int hide;

    public String getField() {
        return field;
    }

    public String getTitle() {
        return title;
    }

    public String getHfont() {
        return hfont;
    }

    public String getVfont() {
        return vfont;
    }

    public int getHide() {
        return hide;
    }
    public void setField(String field) {
        this.field = field;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHfont(String hfont) {
        this.hfont = hfont;
    }

    public void setVfont(String vfont) {
        this.vfont = vfont;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

}
