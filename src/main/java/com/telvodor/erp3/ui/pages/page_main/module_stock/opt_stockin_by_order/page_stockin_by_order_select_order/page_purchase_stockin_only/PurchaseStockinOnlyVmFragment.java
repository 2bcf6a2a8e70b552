/*
 * Fragment for the purchase-only stock-in screen: it inflates fragment_purchase_stockin_only2 and
 * passes activity results to its view model. After a permission request it hides the view model's
 * permission overlay, if one exists, before any dialog shows. It then opens the camera when
 * PermissionUtils reports the permissions granted. Otherwise it shows a settings dialog if they
 * are permanently denied and a rationale dialog if not.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class PurchaseStockinOnlyVmFragment extends RouteFragment<PurchaseStockinOnlyViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_purchase_stockin_only2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has handled the result, so the view model sees every
        // request code, including ones the base class also handles.
        mViewModel.onResultReturned(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        if (mViewModel.getPermissionBg() != null) {
            mViewModel.getPermissionBg().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            mViewModel.openCamera();
        }
    }
}
