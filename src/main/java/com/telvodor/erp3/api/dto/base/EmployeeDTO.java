/*
 * Holds an employee's number, id, short name and an integer role mask, with toString returning the
 * short name.
 */
package com.telvodor.erp3.api.dto.base;

import java.io.Serializable;

public class EmployeeDTO implements Serializable {
    private String employeeNo;
    private int employeeId;
    private String shortName;
    /**
     * rolesMask is a 32-bit int stored as given, and no code here reads or tests individual bits.
     */
    private int rolesMask;

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getRolesMask() {
        return rolesMask;
    }
    public void setRolesMask(int rolesMask) {
        this.rolesMask = rolesMask;
    }

    /**
     * Spinners and lists show the employee by its short name.
     */
    @Override
    public String toString() {
        // Returns null when shortName was never set.
        return shortName;
    }
}
