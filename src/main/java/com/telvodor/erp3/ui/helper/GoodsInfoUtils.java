/*
 * Builds one-line goods descriptions from a bit mask: each selected, non-blank field is appended
 * in a fixed order, joined by '/'. The getInfo overloads pull the fields from three goods types
 * into one formatting path, which also migrates the stored mask. bindGoodsProperty does the same
 * joining after a given prefix, without the barcode.
 */
package com.telvodor.erp3.ui.helper;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.new_base.NewGoodsInfo;
import com.telvodor.erp3.utils.KVCache;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品信息
 */
public class GoodsInfoUtils {

    /**
     * Distinct powers of two, so they combine with OR: 1 | 8 = 9 selects goods name and spec
     * number.
     */
    public static final int MASK_GOODS_NAME = 1;
    public static final int MASK_SHORT_NAME = 2;
    public static final int MASK_GOODS_NO = 4;
    public static final int MASK_SPEC_NO = 8;
    public static final int MASK_SPEC_NAME = 16;
    public static final int MASK_SPEC_CODE = 32;
    public static final int MASK_BARCODE = 64;


    /**
     * Starts from sp, which must be non-null, and adds '/' before a field only when something is
     * already written. With sp A, mask 5, name Tee and goods number T01 the result is A/Tee/T01,
     * and an empty sp gives Tee/T01. MASK_BARCODE has no effect here.
     */
    public static String bindGoodsProperty(String sp, int mask, String goodsName, String shortName,
                                           String goodsNo, String specNo, String specName, String specCode) {
        StringBuffer sb = new StringBuffer(sp);

        if ((mask & MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsName)) {
            if (sb.length() > 0) {
                sb.append('/');
            }

            sb.append(goodsName);
        }

        if ((mask & MASK_SHORT_NAME) != 0 && StringUtils.isNotBlank(shortName)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(shortName);
        }

        if ((mask & MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsNo)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(goodsNo);
        }

        if ((mask & MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(specNo)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specNo);
        }

        if ((mask & MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(specName)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specName);
        }

        if ((mask & MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(specCode)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specCode);
        }

        return sb.toString();
    }

    /**
     * Each typed overload only reads the seven fields and shares the migration and formatting of
     * the string-based getInfo.
     */
    public static String getInfo(int mask, GoodsInfo goodsInfo) {
        return getInfo(mask, goodsInfo.getGoodsName(), goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode());

    }

    public static String getInfo(int mask, NewGoodsInfo newGoodsInfo) {
        return getInfo(mask, newGoodsInfo.getGoodsName(), newGoodsInfo.getShortName(), newGoodsInfo.getGoodsNo(), newGoodsInfo.getSpecNo(),
                newGoodsInfo.getSpecName(), newGoodsInfo.getSpecCode(), newGoodsInfo.getBarcode());

    }

    public static String getInfo(int mask, CaseGoodsInfo newGoodsInfo) {
        return getInfo(mask, newGoodsInfo.getGoodsName(), newGoodsInfo.getShortName(), newGoodsInfo.getGoodsNo(), newGoodsInfo.getSpecNo(),
                newGoodsInfo.getSpecName(), newGoodsInfo.getSpecCode(), newGoodsInfo.getBarcode());

    }

    public static String getInfo(int mask, String goodsName, String shortName, String goodsNo, String specNo,
                                 String specName, String specCode, String barcode) {
        // While the goods_info_key_change flag is unset or false, a mask with both name bits loses
        // the goods-name bit and is saved as goods_info. For example, mask 3 becomes 2, so only
        // the short name shows. The flag is not set here, so this check repeats on every call.
        if (!KVCache.getInstance().getBooleanWithDefault("goods_info_key_change", false)) {
            // 兼容旧配置：同时选中商品名称和商品简称时，去掉商品名称并保存
            if ((mask & MASK_GOODS_NAME) != 0 && (mask & MASK_SHORT_NAME) != 0) {
                mask = mask & (~MASK_GOODS_NAME);
                Erp3Application.getInstance().putConfig("goods_info", mask);
            }
        }


        // Fields follow in a fixed order: goods name, short name, goods number, spec number, spec
        // name, spec code, barcode. Blank fields are skipped without leaving a double '/', and a
        // mask selecting nothing yields an empty string.
        StringBuffer sb = new StringBuffer();

        if ((mask & MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsName)) {
            sb.append(goodsName);
        }

        if ((mask & MASK_SHORT_NAME) != 0 && StringUtils.isNotBlank(shortName)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(shortName);
        }

        if ((mask & MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsNo)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(goodsNo);
        }

        if ((mask & MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(specNo)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specNo);
        }

        if ((mask & MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(specName)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specName);
        }

        if ((mask & MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(specCode)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(specCode);
        }

        if ((mask & MASK_BARCODE) != 0 && StringUtils.isNotBlank(barcode)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(barcode);
        }

        return sb.toString();
    }

}
