/*
 * Groups a summary error text, a list of ErrorMessage entries and a boolean flag. All three are
 * plain properties, and the list is null until set.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class ErrorMessageVo implements Serializable {
    private String errorInfo;
    /**
     * This refers to the top-level ErrorMessage in this package, not the type nested in
     * CreatePickOrderResult.
     */
    private List<ErrorMessage> errorList;
    private boolean flag;

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public List<ErrorMessage> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorMessage> errorList) {
        this.errorList = errorList;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
