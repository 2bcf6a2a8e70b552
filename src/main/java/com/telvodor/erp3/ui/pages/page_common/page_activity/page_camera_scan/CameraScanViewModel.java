/*
 * A view model whose initModelEvent hook is empty, so it registers no model events.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan;

import com.telvodor.erp3.ui.widget.base.BaseViewModel;

public class CameraScanViewModel extends BaseViewModel {


    @Override
    public void initModelEvent() {

    }


}
