/*
 * An empty view model for the notice dialog; it adds nothing to RouteViewModel.
 */
package com.telvodor.erp3.ui.widget.noticeOnlyConfirmDialog;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NoticeOnlyConfirmViewModel extends RouteFragment.RouteViewModel<NoticeOnlyConfirmState> {
}
