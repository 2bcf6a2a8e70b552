/*
 * Hosts the smart shelving list screen, closes its Bluetooth link on destroy and answers
 * permission results, leaving screen state and logic to its view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class SmartPurchaseShelveShowListFragment extends RouteFragment<SmartPurchaseShelveShowListViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_smart_stockin_shelve_show_list;
    }

    @Override
    public void onDestroy() {
        // Closes the view model's Bluetooth manager, when one exists, before the fragment is
        // destroyed.
        if(mViewModel.getBluetoothManager() != null) {
            mViewModel.getBluetoothManager().close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hides any open permission prompt first, so it does not stay behind the dialogs shown
        // below.
        if (mViewModel.getPermissionDialog() != null) {
            mViewModel.getPermissionDialog().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 检查权限并显示相应的对话框或执行相关操作
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            // Permanently denied permissions can be granted only in system settings, so that
            // dialog is shown; otherwise a rationale dialog lists the requested permissions.
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            // Everything requested was granted, so the view model runs its Bluetooth permission
            // check again.
            mViewModel.checkBluetoothPermission();
        }
    }
}
