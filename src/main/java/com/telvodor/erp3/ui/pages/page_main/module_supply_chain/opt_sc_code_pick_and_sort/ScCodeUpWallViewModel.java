/*
 * Drives the up-wall screen: a scanned code is looked up on the server for the app's warehouse,
 * checked against the wall already bound in the state, and turned into a merged goods list stored
 * in ScCodeUpWallState. A loading dialog is shown around the request, and each reply is logged
 * through DCDBHelper with the fragment's context, so setFragment must have run before a scan
 * returns. The menu opens a wall-detail page for the bound wall, and a basket sequence of 0 on the
 * current order lets a back press pass through without a prompt.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ScCodeUpWallViewModel extends RouteFragment.RouteViewModel<ScCodeUpWallState> {

    Fragment fragment;

    private ErpServiceApi serviceApi;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the lifecycle and keyed by this view model's hash code as
        // text.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
    }



    public void onScanBarcode(String code) {

        // Null or empty scans return before any open dialog is closed or any request is sent.
        if (StringUtils.isNullOrEmpty(code)) {
            return;
        }
        ActivityHolder.dismissDialog();

        fetchOrderByCode(code);

    }

    private void fetchOrderByCode(String code) {
        LoadingDialog.setLoading(true);
        serviceApi.getStall().getScCodeOrderForUpWall(app.getWarehouseId(), code).done(
                this::onOrderLoaded
        );
    }

    /**
     * Rejects a null reply or one whose wall id is 0 with the same error toast, leaving the state
     * unchanged.
     */
    private void onOrderLoaded(ScCodeOrderInfoDTO orderInfo) {
        LoadingDialog.setLoading(false);
        // The operation is logged before the null check, so failed lookups are recorded too.
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("946");
        if (orderInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.get_sc_code_info_error));
            return;
        }
        if (orderInfo.getScCodeInfo().getWallId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.get_sc_code_info_error));
            return;
        }

        // A state wall of 0 means nothing is bound, so the first order binds its wall; for
        // example, with wall 7 bound, an order on wall 9 only shows a toast.
        if (getStateValue().getWallId() == 0 || orderInfo.getScCodeInfo().getWallId() == getStateValue().getWallId()) {
            buildPickOrder(orderInfo);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.not_sc_wall_information_cannot_get));
        }


    }




    /**
     * Non-type-2 details each become one line of quantity 1, picked once status reaches 20. Type 2
     * details get an empty sc code and merge into an earlier line with the same spec id and empty
     * sc code, counting quantity 0 as 1 and picked once status reaches 45. For example, two type 2
     * details of spec 5 with num 0 and 2 and statuses 50 and 10 become one line with num 3 and
     * pickNum 1.
     */
    private void buildPickOrder(ScCodeOrderInfoDTO info) {
        List<StallGoodsDetail> result = new ArrayList<>();

        StreamSupport.stream(info.getDetails())
                .forEach(
                        goods -> {
                            StallGoodsDetail destGoods = new StallGoodsDetail();

                            ObjectConverter.copyProperties(goods, destGoods);

                            if (destGoods.getType() != 2) {
                                destGoods.setNum(1);
                                destGoods.setPickNum(goods.getStatus() >= 20 ? 1: 0);
                                result.add(destGoods);
                            } else {
                                StallGoodsDetail originGoods = StreamSupport.stream(result)
                                        .filter(item -> destGoods.getSpecId() == item.getSpecId() && StringUtils.isNullOrEmpty(item.getScCode()))
                                        .findAny().orElse(null);
                                if (originGoods == null) {
                                    destGoods.setScCode("");
                                    destGoods.setNum(destGoods.getNum() == 0 ? 1 : destGoods.getNum());
                                    destGoods.setPickNum(goods.getStatus() >= 45 ? 1 : 0);
                                    result.add(destGoods);
                                } else {
                                    originGoods.setNum(originGoods.getNum() + (destGoods.getNum() == 0 ? 1 : destGoods.getNum()));
                                    originGoods.setPickNum(originGoods.getPickNum() + (destGoods.getStatus() >= 45 ? 1 : 0));
                                }
                            }
                        }
                );

        // The order header is copied from the reply's sc-code info, and setShowInfo must follow
        // setCurrentOrder so the labels and totals use the new order.
        StallPickOrderInfo order = new StallPickOrderInfo();

        ObjectConverter.copyProperties(info.getScCodeInfo(), order);
        order.setGoodsList(result);
        getStateValue().setCurrentOrder(order);
        getStateValue().setShowInfo();
        ToastUtils.showToastAndReport(order.getBasketNo() + "-" + order.getBasketSeq());
        // Counts the lines whose pick count has reached their quantity; when every line has, an
        // already-put notice follows, and an empty list also satisfies this.
        int scanNum = (int) StreamSupport.stream(result).filter(goodsInfo -> goodsInfo.getPickNum() == goodsInfo.getNum()).count();
        if (scanNum == result.size()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sc_code_put_already));
        }
    }


    /**
     * Opens the wall view page with the wall detail, the current wall number and a from_type of 1,
     * then waits for its result.
     */
    private void showWallDetail(StallPickWallDTO wallDTO) {
        Bundle args = new Bundle();
        args.putSerializable("wall_detail", wallDTO);
        args.putString("stall_wall", getStateValue().getPickWall());
        args.putInt("from_type", 1);

        RouteUtils.startPageWithArgs(RouteUtils.Page.STALL_PICK_SHOW_WALL, args)
                .done(this::handleExitResult);
    }

    private void handleExitResult(Bundle args) {
        // An is_exit flag from the wall page replaces the current order with a new empty one.
        if (args != null && args.getBoolean("is_exit")) {
            getStateValue().setCurrentOrder(new StallPickOrderInfo());
        }
    }


    /**
     * Returns false when the current order's basket sequence is 0, so the caller handles the back
     * press itself. Otherwise it shows a confirm dialog and returns true at once, and the page is
     * popped only when the dialog reports ensure.
     */
    public boolean confirmExit() {

        if (getStateValue().getCurrentOrder().getBasketSeq() == 0) {
            return false;
        }
        new MessageDialog().show(
                ResourceUtils.getString(R.string.STALL_PICK_CONFORM_QUIT),
                ResourceUtils.getString(R.string.cancel),
                ResourceUtils.getString(R.string.sure))
                .done(args -> {
                    if (args.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }


    /**
     * Menu 1 returns false while no wall is bound; with a wall it fetches the wall detail and
     * opens it. Any other id returns true without action.
     */
    public boolean onMenuItemSelected(int menuId) {
        if (menuId == 1) {

            if (getStateValue().getWallId() == 0) {
                return false;
            }

            serviceApi.getStall().getWallDetail(getStateValue().getWallId())
                    .done(this::showWallDetail);
        }
        return true;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
