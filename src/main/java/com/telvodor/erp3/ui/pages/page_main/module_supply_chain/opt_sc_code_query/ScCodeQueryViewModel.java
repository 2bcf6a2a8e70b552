/*
 * Handles the sc-code query screen: a typed or scanned code is sent to the server with the
 * warehouse chosen in the state, and the reply's details are reordered before being stored in
 * ScCodeQueryState. The menu opens the goods display settings (id 1) or a warehouse picker (id 6).
 * Choosing a different warehouse writes it to the cache and clears the stored result. setFragment
 * must run before a query or the settings launch, since both use the fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.DetailsVO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.widget.search_scan_utils_dialog.SearchScanUtilsDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScCodeQueryViewModel extends RouteFragment.RouteViewModel<ScCodeQueryState> {

    private ErpServiceApi serviceApi;
    private Fragment fragment;
    private Erp3Application app;

    public void setFragment(Fragment aty) {
        fragment = aty;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle,String.valueOf(this.hashCode()));
        app = Erp3Application.getInstance();
    }

    public boolean exitPage(){
        RouteUtils.pop();
        return true;
    }

    public boolean onMenuItemSelected(int menuId) {
        if (menuId == 1) {
            GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (menuId == 6) {
            this.showWarehouseDialog();
        }

        return true;
    }

    /**
     * Typed input is checked for emptiness here, while scans go through onScanBarcode straight to
     * the query without that check.
     */
    public void onSearchSubmit() {
        String code = getStateValue().getScCodeInputTextController().getText();

        if (code.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.SCAN_INFO_NULL));

            return;
        }

        queryByCode(code);
    }

    public void showWarehouseDialog() {
        SearchScanUtilsDialog dialog = new SearchScanUtilsDialog();
        dialog.showWarehouse().done((doneArgs -> {
            this.onWarehouseChosen(doneArgs);
        }));
    }

    private void onWarehouseChosen(Bundle arg) {
        if(arg == null){
            return;
        }
        // Only a non-null chosen warehouse is written to the cache; the old result is cleared only
        // when it differs from the last one.
        NewWarehouse warehouse = (NewWarehouse)arg.getSerializable("chooseItem");
        if(warehouse != null) {
            this.getKVCache().put("stock_query_change_warehouse_id", warehouse.getWarehouseId());
            if(getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()){
                getStateValue().setScCodeOrderInfoDTO(null);
                getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());
            }
        }
    }

    public void onScanBarcode(String code) {
        queryByCode(code);
    }

    public void queryByCode(String code) {
        // Logs the query operation and shows loading before the request; the reply handler hides
        // it again.
        DCDBHelper.getInstants(fragment.getContext(),app).addOp("953");
        LoadingDialog.setLoading(true);
        serviceApi.getStall().getScCodeOrderInfo(getStateValue().getSelectWarehouseId(), code)
                .done(this::onQueryResult);
    }

    /**
     * Details are reordered before the reply is stored, so the screen only ever sees the reordered
     * list.
     */
    private void onQueryResult(ScCodeOrderInfoDTO infoDTO) {
        LoadingDialog.setLoading(false);
        reorderDetails(infoDTO);
        getStateValue().setScCodeOrderInfoDTO(infoDTO);
        if(getStateValue().getScCodeOrderInfoDTO().getScCodeInfo().getStockoutStatus() == 5){
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sc_code_on_show));
        }
    }


    /**
     * 把无sc码或type为2的明细移到末尾，并按规格合并数量
     */
    private void reorderDetails(ScCodeOrderInfoDTO infoDTO) {
        // Collects details with a null or empty sc code, or of type 2, to be merged and appended
        // after the rest.
        List<DetailsVO> detailsVO = new ArrayList<>();
        for (int i = 0; i < infoDTO.getDetails().size(); i++) {
            if (infoDTO.getDetails().get(i).getScCode() == null || infoDTO.getDetails().get(i).getScCode().isEmpty() || infoDTO.getDetails().get(i).getType() == 2) {
                detailsVO.add(infoDTO.getDetails().get(i));
                infoDTO.getDetails().remove(infoDTO.getDetails().get(i));
                // Stepping back keeps the index on the element that shifted into slot i after the
                // removal, so no detail is skipped.
                i--;
            }
        }
        // Merging compares only neighbours, so it depends on the sort by spec number placing
        // details of one spec together; a single collected detail skips both steps and keeps a
        // quantity of 0.
        if (detailsVO.size() >= 2) {
            Collections.sort(detailsVO, new Comparator<DetailsVO>() {
                @Override
                public int compare(DetailsVO o1, DetailsVO o2) {
                    return o1.getSpecNo().compareTo(o2.getSpecNo());
                }
            });
            // Walks from the end so removing entry j never shifts an unvisited one, and a quantity
            // of 0 counts as 1. For example, three details of one spec with nums 0, 2, 1: j=2
            // merges to 0, 3; j=1 turns 0 into 1 and merges to a single 4.
            for (int j = detailsVO.size() - 1; j >= 1; j--) {
                if (detailsVO.get(j).getNum() == 0) {
                    detailsVO.get(j).setNum(1);
                }
                if (detailsVO.get(j - 1).getNum() == 0) {
                    detailsVO.get(j - 1).setNum(1);
                }
                if (detailsVO.get(j).getSpecId() == detailsVO.get(j - 1).getSpecId()) {
                    detailsVO.get(j - 1).setNum(detailsVO.get(j - 1).getNum() + detailsVO.get(j).getNum());
                    detailsVO.remove(j);
                }

            }
        }
        // Appended after the details with sc codes, which keep their original order at the front.
        for (int i = 0; i < detailsVO.size(); i++) {
            infoDTO.getDetails().add(detailsVO.get(i));
        }
    }
}
