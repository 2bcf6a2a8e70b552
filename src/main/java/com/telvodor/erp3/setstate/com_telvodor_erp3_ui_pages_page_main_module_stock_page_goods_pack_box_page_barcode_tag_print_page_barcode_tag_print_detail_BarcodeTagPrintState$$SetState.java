/*
 * Extends BarcodeTagPrintState so that refreshGoodsMask and nine setters each run the base method
 * first and then call onStateChange.onChange. The listener therefore sees the barcode, mask,
 * printer and title fields after they have been stored. A refresh and a setter called back to back
 * notify twice, once for each call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintState;
import com.telvodor.erp3.utils.EditTextController;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_barcode_tag_print_page_barcode_tag_print_detail_BarcodeTagPrintState$$SetState
        extends BarcodeTagPrintState {
	@Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        // Placed after super so the listener observes the mask values the base refresh produces
        // rather than the previous ones.
        onStateChange.onChange();
    }

	@Override
    public void setBarcodeMode(boolean barcodeMode) {
        super.setBarcodeMode(barcodeMode);
        onStateChange.onChange();
    }

	@Override
    public void setBarcodeTagPrintInfo(BarcodeTagInfo barcodeTagPrintInfo) {
        super.setBarcodeTagPrintInfo(barcodeTagPrintInfo);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsBarcodeControllers(EditTextController goodsBarcodeControllers) {
        super.setGoodsBarcodeControllers(goodsBarcodeControllers);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

	@Override
    public void setImageMask(boolean imageMask) {
        super.setImageMask(imageMask);
        onStateChange.onChange();
    }

	@Override
    public void setPrintService(String printService) {
        super.setPrintService(printService);
        onStateChange.onChange();
    }

	@Override
    public void setPrinter(Printer printer) {
        super.setPrinter(printer);
        onStateChange.onChange();
    }

	@Override
    public void setServicePrinterId(Integer servicePrinterId) {
        super.setServicePrinterId(servicePrinterId);
        // A null Integer is passed straight to the base setter; this override adds no check of its
        // own before notifying.
        onStateChange.onChange();
    }

	@Override
    public void setTitle(String title) {
        super.setTitle(title);
        onStateChange.onChange();
    }
}
