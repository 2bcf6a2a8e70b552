/*
 * Loads the goods of one case for the case goods page. When the lifecycle is bound, it builds a
 * service client and requests the goods for the case id held in CaseGoodsState, and the result
 * replaces the state's list. It also supplies the list's item decoration, a fixed 13 dp margin
 * converted to pixels.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.CustomItemDecoration;

import java.util.List;

public class CaseGoodsViewModel extends RouteFragment.RouteViewModel<CaseGoodsState> {

    private ErpServiceApi erpService;

    private void loadCaseGoods(int caseId) {
        erpService.getShelve().getCaseGoodsList(caseId).done(this::showCaseGoods);
    }

    private void showCaseGoods(List<CaseGoodsInfo> caseGoods) {
        getStateValue().setCaseGoodsList(caseGoods);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        Context context = Erp3Application.getInstance();
        // dip2px scales by screen density, so on a density-2.0 screen 13 dp becomes 26 px.
        int margin = DensityUtils.dip2px(context, 13.0F);
        return new CustomItemDecoration(margin);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, getClass().getSimpleName());
        // Uses whatever caseId the state holds at this point, which is 0 if no argument set it.
        loadCaseGoods(getStateValue().getCaseId());
    }
}
