/*
 * Reads the goods-detail visible-field value from Erp3Application.app under key goods_info,
 * passing 18 as the second argument to getInt.
 */
package com.telvodor.erp3.utils;

import com.telvodor.erp3.Erp3Application;

public class DisplayFieldUtils {
    /**
     * 商品详情可见字段
     * @return
     */
    public static int getGoodsShowFlag(){
        return Erp3Application.app.getInt("goods_info",18);
    }

}
