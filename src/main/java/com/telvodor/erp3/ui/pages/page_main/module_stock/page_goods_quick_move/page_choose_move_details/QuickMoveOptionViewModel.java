/*
 * Keeps the three child pages of the quick-move screen in LiveData so that the hosting fragment
 * can observe them and build its pager. The pages are created once per ViewModel instance and then
 * reused.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecVmFragment;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class QuickMoveOptionViewModel extends BaseViewModel {

    private MutableLiveData<List<BaseVMFragment>> mFragmentListState;

    @Override
    public void initModelEvent() {
        // Building only when no value is set means a second initModelEvent call on the same
        // ViewModel keeps the existing fragment instances instead of replacing them.
        if (getFragmentListState().getValue() == null) {
            List<BaseVMFragment> fragmentList = new ArrayList<>();
            // The order spec, position, goods number is relied on by index in
            // QuickMoveOptionVmFragment: by the tab titles, and by the casts to indices 0, 1 and 2
            // in inputBarcode.
            fragmentList.add(new MoveBySpecVmFragment());
            fragmentList.add(new MoveByPositionVmFragment());
            fragmentList.add(new MoveByGoodsNoVmFragment());
            getFragmentListState().setValue(fragmentList);
        }
    }

    /**
     * Created lazily, so callers may reach it before initModelEvent; the value is then still null.
     */
    public MutableLiveData<List<BaseVMFragment>> getFragmentListState() {
        if (mFragmentListState == null) {
            mFragmentListState = new MutableLiveData<>();
        }
        return mFragmentListState;
    }
}
