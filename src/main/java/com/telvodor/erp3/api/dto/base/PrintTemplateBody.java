/*
 * Holds a print template's overall size as strings, plus its top-level nodes. The width and height
 * getters parse the strings, multiply by 8 and truncate to int.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;
import java.util.List;

public class PrintTemplateBody implements Serializable {
    private String height;
    private List<PrintTemplateNode> nodes;
    private String width;

    /**
     * Float.valueOf throws on a null or non-numeric height. For example, "40.5" gives 324.
     */
    public int getHeight() {
        return (int) (Float.valueOf(height) * 8);
    }

    public List<PrintTemplateNode> getNodes() {
        return nodes;
    }

    public int getWidth() {
        return (int) (Float.valueOf(width) * 8);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNodes(List<PrintTemplateNode> nodes) {
        this.nodes = nodes;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
