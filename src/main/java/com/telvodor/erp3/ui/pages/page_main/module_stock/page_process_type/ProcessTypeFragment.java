/*
 * Shows the process-type menu with two buttons, one for quick and one for step-by-step processing.
 * Each click checks its own user right and, if it is granted, replaces the current fragment in the
 * container with a newly built page. Without the right it shows and speaks a no-permission warning
 * and stays on this page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.QuickProcessStockoutFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.QuickProcessStockoutFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_step_process_scan_order_no.ProcessSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_step_process_scan_order_no.ProcessSelectFragment_;
import com.telvodor.erp3.utils.ResourceUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_process_type)
public class ProcessTypeFragment extends BaseFragment {

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.process));
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true);
    }

    @Click(R.id.btn_process_quick)
    public void toQuickProcessFragment() {
        // Quick processing needs the pda_stock_goods_process_quick right; the fragment tag passed
        // to replaceFragment is its class name.
        if (checkUserRight("pda_stock_goods_process_quick")) {
            QuickProcessStockoutFragment stockoutFragment = QuickProcessStockoutFragment_.builder().build();
            getContainer().replaceFragment(stockoutFragment, "QuickProcessStockoutFragment", null);
        } else {
            showAndSpeak(ResourceUtils.getString2(R.string.warning_no_right));
        }
    }

    @Click(R.id.btn_process_step)
    public void toStepProcessFragment() {
        // Step processing is gated separately by pda_stock_goods_process_substep.
        if (checkUserRight("pda_stock_goods_process_substep")) {
            ProcessSelectFragment selectFragment = ProcessSelectFragment_.builder().build();
            getContainer().replaceFragment(selectFragment, "ProcessSelectFragment", null);
        } else {
            showAndSpeak(ResourceUtils.getString2(R.string.warning_no_right));
        }
    }

}
