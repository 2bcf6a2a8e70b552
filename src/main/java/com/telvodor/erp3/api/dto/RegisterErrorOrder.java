/*
 * Carries a register result: the error list plus the register count and the spec count, matching
 * the sample keys.
 */
package com.telvodor.erp3.api.dto;

import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;

import java.util.List;

public class RegisterErrorOrder {

    /**
     * "error": [],
     * "register_count": 0,
     * "spec_count": 0
     */

    private List<RegisterError> error;
    /**
     * Both counts default to 0, matching the sample.
     */
    private int registerCount;
    private int specCount;

    /**
     * Returns null when unset, unlike the getters in RegisterCheckInfo.
     */
    public List<RegisterError> getError() {
        return error;
    }

    public int getRegisterCount() {
        return registerCount;
    }

    public int getSpecCount() {
        return specCount;
    }

    public void setError(List<RegisterError> error) {
        this.error = error;
    }

    public void setRegisterCount(int registerCount) {
        this.registerCount = registerCount;
    }

    public void setSpecCount(int specCount) {
        this.specCount = specCount;
    }
}
