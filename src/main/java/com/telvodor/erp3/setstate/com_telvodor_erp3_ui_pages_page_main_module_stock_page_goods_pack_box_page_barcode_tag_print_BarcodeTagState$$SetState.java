/*
 * Extends BarcodeTagState so that each of its eight setters stores the value through the base
 * class and then calls onChange on the inherited onStateChange listener. Because the notification
 * follows super, a listener reading the state sees the new print info, print mode, order
 * controller, purchase orders, warehouse or zone. Nothing is compared first, so repeating a value
 * still notifies.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_barcode_tag_print_BarcodeTagState$$SetState
        extends BarcodeTagState {
	@Override
    public void setBarcodeTagPrintInfo(BarcodeTagInfo barcodeTagPrintInfo) {
        super.setBarcodeTagPrintInfo(barcodeTagPrintInfo);
        onStateChange.onChange();
    }

	@Override
    public void setCurrentPrintMode(String currentPrintMode) {
        super.setCurrentPrintMode(currentPrintMode);
        onStateChange.onChange();
    }

	@Override
    public void setOrderController(EditTextController orderController) {
        super.setOrderController(orderController);
        // Notifies only when the controller object itself is replaced; this override is not called
        // for edits made inside an existing controller.
        onStateChange.onChange();
    }

	@Override
    public void setPurchaseOrders(List<PurchaseOrderDTO> purchaseOrders) {
        super.setPurchaseOrders(purchaseOrders);
        onStateChange.onChange();
    }

	@Override
    public void setStockInWareHouse(String stockInWareHouse) {
        super.setStockInWareHouse(stockInWareHouse);
        onStateChange.onChange();
    }

	@Override
    public void setTypeMode(int typeMode) {
        super.setTypeMode(typeMode);
        onStateChange.onChange();
    }

	@Override
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }

	@Override
    public void setZoneId(int zoneId) {
        super.setZoneId(zoneId);
        onStateChange.onChange();
    }
}
