/*
 * Data-bound pack-box page that handles printer choice and a permission result. The view model
 * receives this fragment and exposes a printer list; each non-empty list it publishes opens a
 * chooser. The chosen printer's id goes to the view model and to app config, and its name goes to
 * the view model's printer-name value. A result for permission request 100 hides the view model's
 * permission overlay and, when every permission was granted, starts the device search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.List;

public class GoodsPackBoxVmFragment extends BaseVMFragment<GoodsPackBoxFragmentViewModel, ViewDataBinding> {

    @Override
    protected int initView() {
        return R.layout.fragment_goods_pack_box_vm_db;
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        viewModel.setFragment(this);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add a second one.
        viewModel.getPrinterList().observe(getViewLifecycleOwner(), this::showPrinterList);
    }

    private void showPrinterList(List<Printer> printerList) {
        // A detached fragment has no activity to host the dialog, so the list is dropped.
        if (printerList == null || printerList.isEmpty() || getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择打印机")
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, printerList),
                        (dialog, which) -> onPrinterSelected(printerList.get(which)))
                .show();
    }

    private void onPrinterSelected(Printer printer) {
        Erp3Application app = Erp3Application.getInstance();
        viewModel.setPrinterId(printer.getId());
        // A printer with a null id removes both saved keys instead of storing a null value, which
        // leaves no saved printer.
        if (printer.getId() == null) {
            app.removeConfig("pack_box_service_printer");
            app.removeConfig("pack_box_service_printer_name");
        } else {
            app.putConfig("pack_box_service_printer", printer.getId());
            app.putConfig("pack_box_service_printer_name", printer.getName());
        }
        viewModel.getPrinterName().setValue(printer.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (viewModel.getPermissionBg() != null) {
                viewModel.getPermissionBg().hide();
            }
            // The device search starts only if every requested permission was granted; the overlay
            // is hidden either way.
            if (PermissionUtils.isAllGranted(grantResults)) {
                viewModel.showDeviceSearch();
            }
        }
    }
}
