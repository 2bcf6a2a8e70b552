/*
 * Shows the archive serial-code list layout. Each time the fragment resumes, it hands itself to
 * its view model so that the settings menu can start an activity from it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class ArchiveScCodeListVmFragment extends RouteFragment<ArchiveScCodeListViewModel> {

    @Override
    protected int initView() {
        return R.layout.fragment_archive_sc_code_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setFragment(this);
    }
}
