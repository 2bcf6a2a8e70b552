/*
 * Holds a text string and a count, both readable and writable through getters and setters; text
 * starts empty and count starts at 1.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

public class PackerInfo {
    String text = "";
    int count = 1;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
