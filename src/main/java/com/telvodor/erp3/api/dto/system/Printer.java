/*
 * Names a printer by id and display name.
 */
package com.telvodor.erp3.api.dto.system;

import java.io.Serializable;

public class Printer implements Serializable {
    private String name;
    private Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns name itself, or null if unset, so text views of the object show the printer name.
     */
    @Override
    public String toString() {
        return name;
    }
}
