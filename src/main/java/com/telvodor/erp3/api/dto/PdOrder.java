/*
 * Holds a stock-count order's number, numeric mode and status. The nested PdMode enum maps a mode
 * number to a constant with a display name.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class PdOrder implements Serializable {
    private String pdNo;
    private int mode;
    private int status;

    public String getPdNo() {
        return pdNo;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public void setPdNo(String pdNo) {
        this.pdNo = pdNo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each constant pairs a mode code from 0 to 3 with its display name.
     */
    public enum PdMode {
        GOODS(0, "货品盘点"), POSITION(1, "货位盘点"), DETAIL(2, "明细盘点"), SINGLE_POSITION(3, "单货位盘点");

        private final int mode;
        private final String modeName;

        PdMode(int mode, String modeName) {
            this.mode = mode;
            this.modeName = modeName;
        }

        /**
         * Searches values() in order and returns the first constant with that code. For example,
         * get(1) gives POSITION, but get(4) gives null, so callers must check before calling
         * modeName.
         */
        public static PdMode get(int mode) {
            for (PdMode m : values()) {
                if (m.mode == mode) {
                    return m;
                }
            }
            return null;
        }

        public String modeName() {
            return modeName;
        }
    }
}
