/*
 * Extends SearchScanUtilsDialogState so that refreshing, or setting the current item, the filtered
 * list or the full item list, also calls the inherited onStateChange.onChange().
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.vo.dialog.SearchScanItem;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialogState;

import java.util.List;

/**
 * 修改状态后通知 onStateChange
 */
public class com_telvodor_erp3_ui_widget_search_scan_utils_dialog_SearchScanUtilsDialogState$$SetState extends SearchScanUtilsDialogState {

    /**
     * If super.refresh() calls the setters overridden below, dynamic dispatch makes each of them
     * notify too, before this final notification.
     */
    @Override
    public void refresh() {
        super.refresh();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentItem(SearchScanItem currentItem) {
        super.setCurrentItem(currentItem);
        // A null item is passed through, and the listener is still notified.
        onStateChange.onChange();
    }

    @Override
    public void setFilterItemList(List<SearchScanItem> filterItemList) {
        super.setFilterItemList(filterItemList);
        onStateChange.onChange();
    }

    /**
     * Fires once per call; setting the full list and then the filtered list makes two
     * notifications.
     */
    @Override
    public void setSearchScanItemList(List<SearchScanItem> searchScanItemList) {
        super.setSearchScanItemList(searchScanItemList);
        onStateChange.onChange();
    }

}
