/*
 * Backs the new pack-box screen. It supplies the layout and binds itself to its view model on
 * every resume. After a permission request it hides the view model's permission background, then
 * either shows a dialog or hands control back to the view model's Bluetooth permission request.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box;

import androidx.annotation.NonNull;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class NewGoodsPackBoxFragment extends RouteFragment<NewGoodsPackBoxViewModel> {

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission background may not be set, so it is hidden only when present, and always
        // before any dialog below appears.
        if (mViewModel.getPermissionBg() != null) {
            mViewModel.getPermissionBg().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If the check reports the permissions as not held, a permanent denial opens the settings
        // dialog. Otherwise the rationale dialog lists the requested permissions, with an empty
        // message and no callback.
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            // The permissions are held, so the Bluetooth permission request in the view model is
            // run to carry on.
            mViewModel.requestBluetoothPermission();
        }
    }

    @Override
    public void onResume() {
        // Binding again on each resume keeps the view model pointing at the current fragment
        // instance.
        super.onResume();
        // 绑定Fragment
        mViewModel.setFragment(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_new_goods_pack_box;
    }
}
