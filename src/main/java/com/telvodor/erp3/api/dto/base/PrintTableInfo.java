/*
 * Pairs a field string and a title with two Font values and an int hide setting, all reached
 * through plain accessors, while the nested Font holds a single int font_size.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class PrintTableInfo implements Serializable {
    private String field;
    private String title;
    /**
     * hfont and vfont stay null until set, so code calling getHfont or getVfont must handle null.
     */
    private Font hfont;
    private Font vfont;
    /**
     * Kept as an int rather than a boolean, and no value is checked or interpreted here.
     */
    private int hide;

    public String getField() {
        return field;
    }

    public String getTitle() {
        return title;
    }

    public Font getHfont() {
        return hfont;
    }

    public Font getVfont() {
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

    public void setHfont(Font hfont) {
        this.hfont = hfont;
    }

    public void setVfont(Font vfont) {
        this.vfont = vfont;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }


    /** A column's font in the print template: {"font_size": n}. */
    public static class Font implements Serializable {
        /**
         * The name keeps the snake_case spelling of the key, and an unset size stays 0.
         */
        private int font_size;

        public int getFont_size() {
            return font_size;
        }

        public void setFont_size(int font_size) {
            this.font_size = font_size;
        }
    }
}
