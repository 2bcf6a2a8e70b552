/*
 * Shows a screen for printing goods labels and logistics documents for a sales pick order, then
 * moves on to the picking screen. The pick order decides which print sections appear: a
 * print-sales-label flag of 1 shows the label printer row, and a print time of 3 shows the
 * logistics printer row. Tapping a printer row fetches the warehouse's print services and opens a
 * chooser, and the choice is kept in currentLabelPrinter or currentLogisticsPrinter. printOrder
 * checks that each needed printer is chosen and sends one print task per enabled section.
 * afterPrint then calls goPickFragment, which chooses the next fragment from the pick type and app
 * settings.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElectricPickingListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElectricPickingListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick.MoreZonePickListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type.SalesNewPickTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type.SalesNewPickTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesNewOneCaseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesNewOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesOneCaseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order.SalesOneCaseOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongNewPickTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongNewPickTypeFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongPickAndSortFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort.SalesStrongPickAndSortFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongNewPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongNewPickOnlyFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only.SalesStrongPickOnlyFragment_;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(2131493249)
public class SalesPrintLabelFragment extends BaseGoodsFragment {
    /**
     * Minimum gap in milliseconds between two accepted print clicks; see printOrder.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @App
    Erp3Application app;
    @FragmentArg
    String cartNo;
    /**
     * Name of the chosen label printer, null until the user picks one in the chooser.
     */
    String currentLabelPrinter;
    /**
     * Name of the chosen logistics printer, null until the user picks one in the chooser.
     */
    String currentLogisticsPrinter;
    @FragmentArg
    boolean isReverse;
    @ViewById(R.id.ll_print_logistics)
    LinearLayout llPrintLogistics;
    @ViewById(R.id.mPrinterInfo)
    TextView mPrinterInfoTextView;
    @FragmentArg
    SalesPickData pickOrder;
    @ViewById(R.id.print_service)
    LinearLayout printService;
    @ViewById(R.id.tv_printer_logistics)
    TextView tvPrinterLogistics;
    /**
     * Time of the last accepted print click in milliseconds; the starting value of 0 lets the
     * first click through.
     */
    long lastTime = 0;

    private void afterPrint(List<ErrorMessage> errorMessageList) {
        // Hides the loading dialog that printOrder turned on.
        LoadingDialog.setLoading(false);
        // The success message is spoken only when the service returned no error messages; a null
        // list counts as success.
        if (errorMessageList == null || errorMessageList.size() == 0) {
            showAndSpeak(getString(R.string.print_operate_success));
        }

        // Navigation to the picking screen happens whether or not error messages were returned.
        goPickFragment(pickOrder, cartNo);
    }

    // printType: 8 = label printer, 2 = logistics printer
    private void printerChoose(final int printType) {
        // The loading dialog stays on until showPrinterDialog turns it off when the list arrives.
        LoadingDialog.setLoading(true);
        api().print().getPrintServiceList(app.getWarehouseId(), printType).done(printers -> showPrinterDialog(printType, printers));
    }

    private void onPrinterSelected(final int printType, List printers, DialogInterface dialog, int which) {

        // Returns without a choice when the view that shows this printer type's selection is null.
        // Any printType other than 8 goes to the logistics branch below.
        if (printType == 8 && mPrinterInfoTextView == null
                || printType == 2 && tvPrinterLogistics == null) {
            return;
        }

        if (printType == 8) {
            // which is the tapped position in an adapter built from this same list, so it indexes
            // printers directly.
            currentLabelPrinter = (String) printers.get(which);
            mPrinterInfoTextView.setText(currentLabelPrinter);
            // Only the label printer is saved to the app config; the logistics choice is kept only
            // in this fragment instance.
            app.putConfig("pick_current_printer", currentLabelPrinter);
        } else {
            currentLogisticsPrinter = (String) printers.get(which);
            tvPrinterLogistics.setText(currentLogisticsPrinter);
        }
    }

    private void showPrinterDialog(final int printType, List printers) {
        LoadingDialog.setLoading(false);

        if (printType == 8 && mPrinterInfoTextView == null
                || printType == 2 && tvPrinterLogistics == null) {
            return;
        }

        // If the previously chosen printer is missing from the fresh list, the row text falls back
        // to the prompt text. The field itself keeps the old name until a new choice is made.
        if (printType == 8 && StringUtils.isNotEmpty(currentLabelPrinter)
                && !printers.contains(currentLabelPrinter)) {
            mPrinterInfoTextView.setText(getString(R.string.check_printers));
        } else if (printType == 2 && StringUtils.isNotEmpty(currentLogisticsPrinter)
                && !printers.contains(currentLogisticsPrinter)) {
            tvPrinterLogistics.setText(getString(R.string.check_printers));
        }
        // The dialog lists the printers in list order, and a tap calls onPrinterSelected with that
        // position.
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.check_printers))
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printers),
                        (dialog, which) -> onPrinterSelected(printType, printers, dialog, which))
                .create().show();
    }

    /**
     * Builds the next screen from pickOrder.getPickType(), passes the cart number and (except for
     * type 2) isReverse, and replaces this fragment with it. A type without a case leaves this
     * screen in place. pickOrder must be non-null.
     */
    public void goPickFragment(SalesPickData pickOrder, String cartNo) {
        switch (pickOrder.getPickType()) {
            case 2:  //电子标签
                ElectricPickingListFragment_.ElectricPickingListFragmentBuilder electricPickBuilder = ElectricPickingListFragment_.builder();
                electricPickBuilder.withSalesPickOrder(pickOrder);
                electricPickBuilder.withCartNo(cartNo);
                ElectricPickingListFragment pickingListFragment = electricPickBuilder.build();
                getContainer().replaceFragment(pickingListFragment);
                break;
            case 1:  //普通拣货
                // The strong screens are used only when the allocation position mode setting
                // parses to 2 (default 1) and the cancel-order-not-pick flag is false. For
                // example, mode 2 with the flag false gives a strong screen, while mode 1 or the
                // flag true gives the plain ones.
                if (app.getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                        (!app.getBooleanParsed("pda_cancel_order_not_pick", false))) {
                    // pick_old_pick_only_type defaults to true, which chooses the old screen;
                    // false switches to the new one.
                    if (app.getBoolean("pick_old_pick_only_type", true)) {
                        SalesStrongPickOnlyFragment_.FragmentBuilder_ builder = SalesStrongPickOnlyFragment_.builder();
                        builder.salespickOrder(pickOrder);
                        builder.mCartNo(cartNo);
                        builder.isReverse(isReverse);
                        SalesStrongPickOnlyFragment pickOnlyFragment = builder.build();
                        getContainer().replaceFragment(pickOnlyFragment);
                    } else {
                        SalesStrongNewPickOnlyFragment_.SalesStrongNewPickOnlyFragmentBuilder vestBuilder = SalesStrongNewPickOnlyFragment_.builder();
                        vestBuilder.setSalesPickOrder(pickOrder);
                        vestBuilder.setCartNo(cartNo);
                        vestBuilder.setIsReverse(isReverse);
                        SalesStrongNewPickOnlyFragment newPickOnlyFragment = vestBuilder.build();
                        getContainer().replaceFragment(newPickOnlyFragment);
                    }
                } else {
                    if (app.getBoolean("pick_old_pick_only_type", true)) {
                        SalesPickOnlyFragment_.SalesPickOnlyFragmentBuilder pickOnlyBuilder = SalesPickOnlyFragment_.builder();
                        pickOnlyBuilder.setSalesPickData(pickOrder);
                        pickOnlyBuilder.setCartNo(cartNo);
                        pickOnlyBuilder.setIsReverse(isReverse);
                        SalesPickOnlyFragment pickOnlyFragment = pickOnlyBuilder.build();
                        getContainer().replaceFragment(pickOnlyFragment);
                    } else {
                        // With the old-type setting off, this plain branch also opens the strong
                        // new pick-only screen, the same one as the strong branch.
                        SalesStrongNewPickOnlyFragment_.SalesStrongNewPickOnlyFragmentBuilder newPickOnlyBuilder = SalesStrongNewPickOnlyFragment_.builder();
                        newPickOnlyBuilder.setSalesPickOrder(pickOrder);
                        newPickOnlyBuilder.setCartNo(cartNo);
                        newPickOnlyBuilder.setIsReverse(isReverse);
                        SalesStrongNewPickOnlyFragment pickOnlyFragment = newPickOnlyBuilder.build();
                        getContainer().replaceFragment(pickOnlyFragment);
                    }
                }
                break;
            case 0: //拣货分拣
                // Applies the same mode and flag test as the pick-only case, here choosing between
                // the strong and plain pick-and-sort screens.
                if (app.getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                        (!app.getBooleanParsed("pda_cancel_order_not_pick", false))) {
                    // The pick-and-sort and single-order cases share pick_old_pick_type (default
                    // true) instead of the pick-only key.
                    if (app.getBoolean("pick_old_pick_type", true)) {
                        SalesStrongPickAndSortFragment_.SalesStrongPickAndSortBuilder strongPickAndSortBuilder = SalesStrongPickAndSortFragment_.builder();
                        strongPickAndSortBuilder.setSalesPickOrder(pickOrder);
                        strongPickAndSortBuilder.setCartNo(cartNo);
                        strongPickAndSortBuilder.setIsReverse(isReverse);
                        SalesStrongPickAndSortFragment strongPickAndSortFragment = strongPickAndSortBuilder.build();
                        getContainer().replaceFragment(strongPickAndSortFragment);
                    } else {
                        SalesStrongNewPickTypeFragment_.Builder strongNewPickTypeBuilder = SalesStrongNewPickTypeFragment_.builder();
                        strongNewPickTypeBuilder.setSalesPickOrder(pickOrder);
                        strongNewPickTypeBuilder.setCartNo(cartNo);
                        strongNewPickTypeBuilder.setReverse(isReverse);
                        SalesStrongNewPickTypeFragment strongNewPickTypeFragment = strongNewPickTypeBuilder.build();
                        getContainer().replaceFragment(strongNewPickTypeFragment);
                    }
                } else {
                    if (app.getBoolean("pick_old_pick_type", true)) {
                        SalesPickAndSortFragment_.SalesPickAndSortFragmentBuilder pickAndSortBuilder = SalesPickAndSortFragment_.builder();
                        pickAndSortBuilder.withSalesPickOrder(pickOrder);
                        pickAndSortBuilder.withCartNo(cartNo);
                        pickAndSortBuilder.withIsReverse(isReverse);
                        SalesPickAndSortFragment pickAndSortFragment = pickAndSortBuilder.build();
                        getContainer().replaceFragment(pickAndSortFragment);
                    } else {
                        SalesNewPickTypeFragment_.SalesNewPickTypeBuilder newPickTypeBuilder = SalesNewPickTypeFragment_.builder();
                        newPickTypeBuilder.withSalesPickOrder(pickOrder);
                        newPickTypeBuilder.withCartNo(cartNo);
                        newPickTypeBuilder.withIsReverse(isReverse);
                        SalesNewPickTypeFragment pickAndSortFragment = newPickTypeBuilder.build();
                        getContainer().replaceFragment(pickAndSortFragment);
                    }
                }
                break;
            case 5:  //单订单捡货
                // Has no allocation-mode check; only the old/new setting decides the screen.
                if (app.getBoolean("pick_old_pick_type", true)) {
                    SalesOneCaseOrderFragment_.SalesOneCaseOrderFragmentBuilder oneCaseOrderBuilder = SalesOneCaseOrderFragment_.builder();
                    oneCaseOrderBuilder.withSalesPickOrder(pickOrder);
                    oneCaseOrderBuilder.withCartNo(cartNo);
                    oneCaseOrderBuilder.withIsReverse(isReverse);
                    SalesOneCaseOrderFragment oneCaseOrderFragment = oneCaseOrderBuilder.build();
                    getContainer().replaceFragment(oneCaseOrderFragment);
                } else {
                    SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder oneCaseBuilder = SalesNewOneCaseOrderFragment_.builder();
                    oneCaseBuilder.withSalesPickOrder(pickOrder);
                    oneCaseBuilder.withCartNo(cartNo);
                    oneCaseBuilder.withIsReverse(isReverse);
                    SalesNewOneCaseOrderFragment oneCaseOrderFragment = oneCaseBuilder.build();
                    getContainer().replaceFragment(oneCaseOrderFragment);
                }
                break;
            case 4:
            case 6:
                // Types 4 and 6 share one screen, and isReverse is passed as its pickSort
                // argument.
                MoreZonePickListFragment_.ArgsBuilder builder = MoreZonePickListFragment_.builder();
                builder.salesPickOrder(pickOrder);
                builder.cartNo(cartNo);
                builder.pickSort(isReverse);
                MoreZonePickListFragment moreZonePickListFragment = builder.build();
                getContainer().replaceFragment(moreZonePickListFragment);
        }
    }

    @AfterViews
    void onInitUI() {
        // Runs after view binding, so printService and llPrintLogistics are set. A null pickOrder
        // argument makes the checks below throw.
        setHasOptionsMenu(true);
        setTitle("订单货品标签打印");
        // The sections keep the visibility the layout gives them unless made visible here; this
        // method never hides them.
        if (pickOrder.getPrintSalesLabel() == 1) {
            printService.setVisibility(View.VISIBLE);
        }
        if (pickOrder.getPrintTime() == 3) {
            llPrintLogistics.setVisibility(View.VISIBLE);
        }
        // When only logistics printing applies (for example, label flag 0 and print time 3), the
        // title is replaced. If both sections are enabled, the label title stays.
        if (pickOrder.getPrintSalesLabel() != 1
                && pickOrder.getPrintTime() == 3) {
            setTitle("物流单打印");
        }
    }

    @Click(R.id.btn_print_order)
    public void printOrder() {
        // Example: with lastTime 5000, a click at 5800 is ignored (800 ≤ 1000) and lastTime stays
        // 5000, while a click at 6001 passes. lastTime is updated before the printer checks, so a
        // click rejected for a missing printer still starts a new one-second window.
        long curTime = System.currentTimeMillis();
        if ((curTime - lastTime) <= MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastTime = curTime;

        // 1、订单打印是否启用 2、打印时机
        if (pickOrder.getPrintSalesLabel() == 1 &&
                TextUtils.isEmpty(currentLabelPrinter)) {
            showAndSpeak(getString(R.string.no_checked_printer));
            return;
        }
        if (pickOrder.getPrintTime() == 3 &&
                TextUtils.isEmpty(currentLogisticsPrinter)) {
            showAndSpeak(getString(R.string.no_checked_print_printers));
            return;
        }

        // If another request is already in flight, printing is blocked with a hint and nothing is
        // queued.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getString(R.string.request_interval_tip));
            return;
        }

        // Adds one map per enabled section, holding the printer name, the pick id as the print
        // parameter, and service type 2 for the label printer or 8 for the logistics printer. If
        // neither section is enabled, the list is sent empty.
        List<Map<String, Object>> printerList = new ArrayList<>();
        if (pickOrder.getPrintSalesLabel() == 1) {
            Map<String, Object> printerDate = new HashMap<>();
            printerDate.put("service_name", currentLabelPrinter);
            printerDate.put("print_param", pickOrder.getPickId());
            printerDate.put("service_type", 2);
            printerList.add(printerDate);
        }
        if (pickOrder.getPrintTime() == 3) {
            Map<String, Object> printerDate = new HashMap<>();
            printerDate.put("service_name", currentLogisticsPrinter);
            printerDate.put("print_param", pickOrder.getPickId());
            printerDate.put("service_type", 8);
            printerList.add(printerDate);
        }

        // Cleared again in afterPrint once the service answers.
        LoadingDialog.setLoading(true);
        api().print().printTasks(app.getWarehouseId(), printerList).done(errorMessageList -> afterPrint(errorMessageList));
    }

    @Click(R.id.tv_printer_logistics)
    public void refreshLogisticsList() {
        // Opens the chooser for print type 2, the logistics printer row.
        printerChoose(2);
    }

    @Click(R.id.mPrinterInfo)
    public void refreshPrinterList() {
        // Opens the chooser for print type 8, the label printer row.
        printerChoose(8);
    }
}
