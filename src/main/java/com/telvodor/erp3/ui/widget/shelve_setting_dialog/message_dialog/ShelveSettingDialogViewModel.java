/*
 * Handles the settings dialog's buttons. Cancel closes the route without writing anything, so
 * edits live only in the state object and are dropped. Ensure persists the flags relevant to the
 * current operation type under the same cache keys ShelveSettingDialogState reads, then closes.
 */
package com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class ShelveSettingDialogViewModel extends RouteFragment.RouteViewModel<ShelveSettingDialogState> {

    public void onClickCancel() {
        RouteUtils.pop();
    }

    public void onClickEnsure() {
        // Each case writes exactly the flags its matching initState case loads; for example,
        // allocation stores scan order and auto add but not position choice or auto check.
        switch (getStateValue().getOperateType()) {
            case "shelve":
                getKVCache().put("shelve_setting_scan_position_first",
                        getStateValue().isScanPositionFirst());
                break;
            case "allocation":
                getKVCache().put("allocation_setting_scan_position_first",
                        getStateValue().isScanPositionFirst());
                getKVCache().put("allocation_auto_add",
                        getStateValue().isAutoAdd());
                break;
            case "stockin_shelve":
                getKVCache().put("single_shelve_scan_position_first",
                        getStateValue().isScanPositionFirst());
                getKVCache().put("single_shelve_auto_add",
                        getStateValue().isAutoAdd());
                getKVCache().put("single_shelve_position_choose_able",
                        getStateValue().isPositionChooseAble());
                break;
            case "quick_other_stockin":
                getKVCache().put("quick_other_stockin_scan_position_first",
                        getStateValue().isScanPositionFirst());
                getKVCache().put("quick_other_stockin_auto_add",
                        getStateValue().isAutoAdd());
                getKVCache().put("quick_other_stockin_position_choose_able",
                        getStateValue().isPositionChooseAble());
                getKVCache().put("quick_other_stockin_submit_auto_check",
                        getStateValue().isAutoCheck());
                break;
            default:
                // An unrecognized type returns before pop, so the dialog stays open and nothing is
                // saved.
                return;
        }
        // Reached only after a known type has been saved.
        RouteUtils.pop();
    }
}
