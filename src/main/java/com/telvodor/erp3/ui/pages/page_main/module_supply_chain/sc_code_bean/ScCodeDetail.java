/*
 * Holds one code string with integer type and status values as a Serializable bean of plain
 * getters and setters; nothing is checked, so unset fields stay null or zero.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean;

import java.io.Serializable;

/**
 * One serial code of a stockout order line.
 */
public class ScCodeDetail implements Serializable {

    String scCode;
    int type;
    int status;

    public String getScCode() {
        return scCode;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setScCode( String scCode ) {
        this.scCode = scCode;
    }

    public void setStatus( int status ) {
        this.status = status;
    }

    public void setType( int type ) {
        this.type = type;
    }
}
