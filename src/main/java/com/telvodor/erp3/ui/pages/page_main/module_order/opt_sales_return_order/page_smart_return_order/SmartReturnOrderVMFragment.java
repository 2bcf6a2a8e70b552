/*
 * Hosts the smart return screen and sends permission and activity results to its view model. After
 * a permission reply, the view model's permission hint is hidden if it exists. If the permissions
 * are granted the camera is opened; if they are denied permanently a settings dialog appears, and
 * otherwise a rationale dialog lists the permissions. Activity results go to the view model so it
 * can handle photo capture.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class SmartReturnOrderVMFragment extends RouteFragment<SmartReturnOrderViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_smart_return_order_db;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so the view model always holds the current fragment.
        mViewModel.setFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The hint may be null, so it is checked before hiding.
        if (mViewModel.getPermissionBg()!=null) {
            mViewModel.getPermissionBg().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionsGranted = PermissionUtils.hasPermissions(getActivity(), permissions);
        if (!permissionsGranted) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                // A permanent denial can no longer be answered in-app, so the user is sent toward
                // system settings.
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            mViewModel.openTakePhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is passed on; the view model decides which ones are photo results.
        mViewModel.onPhotoResult(requestCode, resultCode, data);
    }
}
