/*
 * Subclass of BarcodeMaintenanceState whose five setters each run the parent setter and then call
 * onStateChange.onChange(). Setting the search text and then the new barcode text therefore
 * produces two separate notifications. If a parent setter throws, onChange is not reached.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceState;

public class com_telvodor_erp3_ui_pages_page_main_module_data_maintenance_page_barcode_maintenance_BarcodeMaintenanceState$$SetState extends BarcodeMaintenanceState {
    @Override
    public void setContainNum(String containNum){
        super.setContainNum(containNum);
        onStateChange.onChange();
    }

    /**
     * Takes an int and hands it to the parent unchanged; notification follows just as in the
     * String setters.
     */
    @Override
    public void setGoodsInfoStr(int goodsInfoStr){
        super.setGoodsInfoStr(goodsInfoStr);
        onStateChange.onChange();
    }

    @Override
    public void setImageUrl(String imageUrl){
        super.setImageUrl(imageUrl);
        onStateChange.onChange();
    }

    @Override
    public void setNewBarcodeText(String newBarcodeText){
        super.setNewBarcodeText(newBarcodeText);
        onStateChange.onChange();
    }

    @Override
    public void setSearchText(String searchText){
        super.setSearchText(searchText);
        onStateChange.onChange();
    }
}
