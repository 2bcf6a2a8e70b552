package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

/**
 * Generic over the item type; it declares no members or behavior.
 */
public class SearchDialog<T> {
}
