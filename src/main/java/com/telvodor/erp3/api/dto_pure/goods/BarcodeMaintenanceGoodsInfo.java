/*
 * A distinct type for barcode maintenance goods, adding nothing to GoodsInfo.
 */
package com.telvodor.erp3.api.dto_pure.goods;

import com.telvodor.erp3.api.dto.base.GoodsInfo;

public class BarcodeMaintenanceGoodsInfo extends GoodsInfo {
}
