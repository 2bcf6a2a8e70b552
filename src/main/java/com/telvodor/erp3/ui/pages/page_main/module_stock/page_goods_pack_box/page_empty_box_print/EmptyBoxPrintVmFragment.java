/*
 * Hosts the view model for the empty-box print screen and hands it this fragment on every resume.
 * It routes the Bluetooth permission result back to the view model: on a grant the device search
 * is retried, and otherwise a settings or rationale dialog is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class EmptyBoxPrintVmFragment extends RouteFragment<EmptyBoxPrintViewModel> {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The explanation panel from checkBluetoothPermission is hidden whatever the outcome.
        if (mViewModel.getPermissionBg() != null) {
            mViewModel.getPermissionBg().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
            mViewModel.checkBluetoothPermission();
        } else {
            // A permanent denial leads to the settings dialog; otherwise the rationale dialog
            // lists the requested permissions.
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_empty_print_db;
    }
}
