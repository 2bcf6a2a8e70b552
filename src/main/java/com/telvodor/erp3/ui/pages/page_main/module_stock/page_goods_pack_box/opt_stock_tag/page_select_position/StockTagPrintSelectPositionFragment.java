/*
 * Hosts the stock-tag position-selection page and passes the Bluetooth permission result back to
 * its view model. onResume gives the fragment to the view model, which needs it to request
 * permissions and open dialogs. The permission callback hides the explanation overlay, then either
 * retries the printer connection or shows a denial dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class StockTagPrintSelectPositionFragment extends RouteFragment<StockTagPrintSelectPositionViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_stock_tag_print_select_position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mViewModel.getPermissionBg() != null) {
            mViewModel.getPermissionBg().hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any requested permission is missing, a permanent denial leads to a settings dialog
        // and any other denial to a rationale dialog. Only a full grant retries connectPrinter,
        // which then opens the device search.
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            mViewModel.connectPrinter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
