/*
 * Shared integer constants for consign status, sales consign type, create mode and the goods
 * display setting.
 */
package com.telvodor.erp3.api.dto;

public class Common {

    public static final int CONSIGN_STATUS_EXAMINE = 1;
    public static final int SALES_CONSIGN = 1;
    /**审核状态*/
    public static final int CREATE_MODE_CHECKED = 2;
    /**提审状态*/
    public static final int CREATE_MODE_SUBMIT = 1;
    /**
     * Create mode counts up: editing 0, submit 1, checked 2.
     */
    public static final int CREATE_MODE_EDITING = 0;

    /**商品显示配置*/
    public static final int GOODS_SHOW_SETTING = 1;
}
