/*
 * Wraps NewPackBoxPrintState so that each of its four setters notifies the inherited onStateChange
 * listener. Every override passes the value to the parent setter first and then calls onChange, so
 * any observer sees one notification per call, after the new box, warehouse, zone or print mode
 * has been stored.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_new_pack_box_print_NewPackBoxPrintState$$SetState extends NewPackBoxPrintState {
    @Override
    public void setPackBox(PackBox mPackBox) {
        super.setPackBox(mPackBox);
        // The notification comes after the super call so the listener reads the stored value. It
        // also fires when the value passed in equals the current one, because nothing here
        // compares them.
        onStateChange.onChange();
    }

    @Override
    public void setPrintByBluetooth(boolean mPrintByBluetooth) {
        super.setPrintByBluetooth(mPrintByBluetooth);
        onStateChange.onChange();
    }

    @Override
    public void setWarehouse(NewWarehouse mWarehouse) {
        super.setWarehouse(mWarehouse);
        onStateChange.onChange();
    }

    @Override
    public void setZone(NewZone mZone) {
        super.setZone(mZone);
        onStateChange.onChange();
    }

}
