/*
 * Holds string key constants for page helper operations: one register-page key and five
 * goods-check keys, each valued as its constant's name in lower case.
 */
package com.telvodor.erp3.utils;

public class PageGuidePref {
    // 注册页的辅助操作
    public static final String REGISTER_F_PACKER = "register_f_packer";

    // 核对商品页的辅助操作
    public static final String CHECK_GOODS_F_NUMBER = "check_goods_f_number";
    public static final String CHECK_GOODS_F_QUICK = "check_goods_f_quick";
    public static final String CHECK_GOODS_F_UNIQUE_NO = "check_goods_f_unique_no";
    public static final String CHECK_GOODS_F_SINGLE_GOODS = "check_goods_f_single_goods";
    public static final String CHECK_GOODS_F_NORMAL = "check_goods_f_normal";
}
