/*
 * Wraps a PrintTemplateBody in a single json field that stays null until setJson is called.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class PrintTemplate implements Serializable {
    private PrintTemplateBody json;

    public PrintTemplateBody getJson() {
        return json;
    }
    public void setJson(PrintTemplateBody json) {
        this.json = json;
    }

}
