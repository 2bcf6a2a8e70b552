/*
 * Runs the sc code lookup: a barcode scan or the submit button calls queryByScCode, which records
 * an operation, shows a loading dialog and asks the supply chain service for the code's order in
 * the selected warehouse. The reply goes to handleScCodeOrder, which hides the dialog, reorders
 * the details and stores the order in the state. onResume reloads display settings and drops the
 * stored order when the warehouse changed. initStateEvent sets erpService and erpApp, so it must
 * run before any query.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.DetailsVO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScGoodsQueryViewModel extends RouteFragment.RouteViewModel<ScGoodsQueryState> {

    private ErpServiceApi erpService;
    private Erp3Application erpApp;

    @Override
    public void onDispatchBarcode(String code) {
        queryByScCode(code);
    }

    private void handleScCodeOrder(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        LoadingDialog.setLoading(false);
        reorderDetails(scCodeOrderInfoDTO);

        getStateValue().setScCodeOrderInfoDTO(scCodeOrderInfoDTO);
        // A stockout status of 5 on the order's code info only adds a toast; the order is still
        // stored and shown.
        if (5 ==getStateValue().getScCodeOrderInfoDTO().getScCodeInfo().getStockoutStatus()){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.has_return_warehouse));
        }
    }

    // Moves details without a sc code (or of type 2) to the end, sorted by spec no, with equal specs merged
    private void reorderDetails(ScCodeOrderInfoDTO scCodeOrderInfoDTO) {
        List<DetailsVO> detailsVOS = new ArrayList<>();

        for (int i = 0; i < scCodeOrderInfoDTO.getDetails().size(); i++) {
            // Removing shifts later items down, so i-- makes the loop re-check the index that now
            // holds the next item; for details [A without code, B], A is moved out at i=0 and B is
            // then checked at i=0.
            if (scCodeOrderInfoDTO.getDetails().get(i).getScCode() == null || scCodeOrderInfoDTO.getDetails().get(i).getScCode().isEmpty()
                    || scCodeOrderInfoDTO.getDetails().get(i).getType() == 2) {
                detailsVOS.add(scCodeOrderInfoDTO.getDetails().get(i));
                scCodeOrderInfoDTO.getDetails().remove(scCodeOrderInfoDTO.getDetails().get(i));
                i--;
            }
        }

        if(detailsVOS.size()>=2) {
            Collections.sort(detailsVOS, (o1, o2) -> o1.getSpecNo().compareTo(o2.getSpecNo()));

            // Walks backwards so removing index i leaves lower indexes valid. Only adjacent
            // entries with equal specId merge. Both entries of a pair have a zero num raised to 1
            // before merging. Example: sorted nums 2 then 0 on one specId become one detail of 3.
            for (int i = detailsVOS.size() - 1; i >= 1; i--) {
                if (detailsVOS.get(i).getNum() == 0) {
                    detailsVOS.get(i).setNum(1);
                }
                if (detailsVOS.get(i - 1).getNum() == 0) {
                    detailsVOS.get(i - 1).setNum(1);
                }
                if (detailsVOS.get(i).getSpecId() == detailsVOS.get(i - 1).getSpecId()) {
                    detailsVOS.get(i - 1).setNum(detailsVOS.get(i - 1).getNum() + detailsVOS.get(i).getNum());
                    detailsVOS.remove(i);
                }
            }
        }

        for (int i = 0; i < detailsVOS.size(); i++) {
            scCodeOrderInfoDTO.getDetails().add(detailsVOS.get(i));
        }
    }

    public void queryByScCode(String code) {

        DCDBHelper dcdbHelper = DCDBHelper.getInstants(mFragment.getContext(), erpApp);
        // Records operation 953 with the DC database helper before each query, whether or not the
        // query later succeeds.
        dcdbHelper.addOp("953");
        LoadingDialog.setLoading(true);
        // handleScCodeOrder runs only when the request succeeds, and it is where the loading
        // dialog is turned off.
        erpService.supplyChain().getScCodeOrderInfo(getStateValue().getSelectWarehouseId(), code).done(this::handleScCodeOrder);

    }

    public void onSubmitClick() {
        String code = getStateValue().getScCodeInputTextController().getText();
        // An empty input stops with a hint toast instead of sending a blank code.
        if (code.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sc_code_input_hint));
            return;
        }
        this.queryByScCode(code);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        erpApp=Erp3Application.getInstance();
    }

    public void onResume() {
        getStateValue().refreshGoodsMask();
        // The stored order was fetched for the old warehouse, so it is cleared once the cached
        // selection differs; a snapshot of 3 and a selection of 5 sets the snapshot to 5 and
        // removes the order.
        if (getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()) {
            getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());
            getStateValue().setScCodeOrderInfoDTO(null);
        }
    }
}
