/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock;

public class PlaceHolder {
}
