package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class Employee implements Serializable {
    private String shortName;
    private int employeeId;
    private String employeeNo;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }
    public String getEmployeeNo() {
        return employeeNo;
    }

}
