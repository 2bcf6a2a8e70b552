/*
 * Route page for barcode maintenance whose only own behavior is re-applying the goods display
 * settings when the screen opened with request code 18 returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.content.Intent;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class BarcodeMaintenanceFragment extends RouteFragment<BarcodeMaintenanceViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_barcode_maintenances_db;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, so the settings are reread even after a cancel. Unset
        // settings fall back to true for show_image and 0x12 for goods_info.
        if (requestCode == 18) {
            Erp3Application app = Erp3Application.getInstance();
            mViewModel.applyGoodsShowSetting(app.getBoolean("show_image", true), app.getInt("goods_info", 0x12));
        }
    }
}
