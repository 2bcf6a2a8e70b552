package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail;

import com.telvodor.erp3.api.dto.ErrorMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of print errors through an intent extra.
 */
public class PrintErrorListBean implements Serializable {
    private List<ErrorMessage> errorList;

    public PrintErrorListBean(List<ErrorMessage> errorList) {
        this.errorList = errorList;
    }

    public List<ErrorMessage> getErrorList() {
        return errorList;
    }
}
