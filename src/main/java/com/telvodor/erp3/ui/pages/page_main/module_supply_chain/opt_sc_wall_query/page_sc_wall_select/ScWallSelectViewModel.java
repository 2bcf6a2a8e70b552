/*
 * Drives the wall-selection page. Setup creates an API client and requests every wall of the
 * current warehouse, appending them to the state's list behind the placeholder. Picking a row
 * stores that wall; confirming fetches its detail and routes to the wall display page.
 * attachFragment must have run before the detail arrives, because the handler reads the fragment's
 * context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class ScWallSelectViewModel extends RouteFragment.RouteViewModel<ScWallSelectState> {

    private ErpServiceApi api;
    private Erp3Application app;
    private Fragment fragment;

    public void confirmSelect() {
        // A rec id of 0 is the placeholder entry, so only a real wall goes on to the detail
        // request.
        if (ScWallSelectViewModel.this.getStateValue().getSelectWall().getRecId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.text_stall_wall_plz_select));
        } else {
            ScWallSelectViewModel.this.fetchWallDetail();
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        loadPickWalls();
    }

    public void loadPickWalls() {
        LoadingDialog.setLoading(true);
        api.getStall().getAllWall(app.getWarehouseId()).done(this::onPickWallsLoaded);
    }

    public void setSelectWall(int position) {
        // The position indexes the state list directly, so position 0 selects the placeholder;
        // with walls A and B loaded, position 2 selects B.
        getStateValue().setSelectWall(getStateValue().getPickWall().get(position));
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void fetchWallDetail() {
        LoadingDialog.setLoading(true);
        api.getStall().getWallDetail(getStateValue().getSelectWall().getRecId()).done(this::openWallDetail);
    }

    private void onPickWallsLoaded(List<StallPickWallDTO> pickWalls) {
        LoadingDialog.setLoading(false);
        if (pickWalls != null) {
            // Appends rather than replaces, which keeps the placeholder at index 0; a null
            // response leaves the list unchanged.
            getStateValue().getPickWall().addAll(pickWalls);
        }
    }

    private void openWallDetail(StallPickWallDTO wallDTO) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("950");
        Bundle bundle = new Bundle();
        bundle.putSerializable("wall_detail", wallDTO);
        // The display page gets the detail object, the selected wall's number and a from_type of 0
        // under these keys, which its state reads in initState.
        bundle.putString("stall_wall", getStateValue().getSelectWall().getWallNo());
        bundle.putInt("from_type", 0);
        RouteUtils.startPageWithArgs(RouteUtils.Page.STALL_PICK_SHOW_WALL, bundle);
    }

}
