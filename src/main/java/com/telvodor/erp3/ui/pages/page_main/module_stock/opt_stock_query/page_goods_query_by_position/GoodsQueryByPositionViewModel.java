/*
 * Runs the position stock query and shapes its result for display. A scan goes to the server;
 * onPositionLoaded stores the raw result, then mergeGoods groups rows, filterGoods orders and
 * filters them, and getGoodsKindCount refreshes the totals. Toggling zero-stock rows and resuming
 * rebuild the list from the stored raw details without a new request. A quick move opens the move
 * page and repeats the query when that page finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsQueryByPositionViewModel extends RouteFragment.RouteViewModel<GoodsQueryByPositionState> {

    /**
     * Created in initStateEvent and bound to the lifecycle, so it is not available before that
     * runs.
     */
    private ErpServiceApi serviceApi;

    private Erp3Application application;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf((hashCode())));

        application = Erp3Application.getInstance();
    }

    @Override
    public void onDispatchBarcode(String barcode) {

        // Records an operation code through DCDBHelper before the request is sent.
        DCDBHelper.getInstants(mFragment.getContext(), application).addOp("409");
        // The loading indicator is turned off in onPositionLoaded.
        LoadingDialog.setLoading(true);
        // The scanned barcode is used as the position number, and the query goes to the warehouse
        // currently selected in the cache.
        serviceApi.getStock().getPositionStock(getStateValue().getSelectWarehouseId(), barcode)
                .done(positionStockInfo -> onPositionLoaded(barcode, positionStockInfo));
    }

    /**
     * Merging must come before filtering, because zero-stock rows can be merged into groups with
     * positive totals. getGoodsKindCount is called only to refresh goodsSum for the new list.
     */
    private void onPositionLoaded(String positionNo, PositionStockInfo positionStockInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setCurrentPosition(positionStockInfo);
        getStateValue().setPositionNo(positionNo);
        List<PositionStockDetail> list = mergeGoods(positionStockInfo.getDetails());
        getStateValue().setGoodsList(filterGoods(list));
        getStateValue().getGoodsKindCount();
    }

    /**
     * The choice is saved to settings so that the next setSetting call, made on every resume,
     * keeps it.
     */
    public void toggleShowZeroGoods(boolean isShow) {
        application.putConfig("stock_query_show_zero_stock", isShow);

        getStateValue().setShowZeroGoods(isShow);
        if (getStateValue().getCurrentPosition() == null) {
            return;
        }
        // Rebuilds from the raw details, not from the shown list, so rows hidden by an earlier
        // filter can return.
        List<PositionStockDetail> list = mergeGoods(getStateValue().getCurrentPosition().getDetails());
        getStateValue().setGoodsList(filterGoods(list));
    }

    /**
     * Groups rows into result rows by spec and adds stock and available counts. The batch setting
     * adds batch id to the key, the expire setting adds expire date, and the product setting adds
     * both expire date and validity days. Example with every setting off: rows (spec 1, 3), (spec
     * 2, 4), (spec 1, 5). The second row differs from the only group and becomes a new group; the
     * third matches the spec 1 group, giving (spec 1, 8) and (spec 2, 4).
     */
    private List<PositionStockDetail> mergeGoods(List<PositionStockDetail> goodsList) {

        boolean batchKey = application.getBoolean("batch_key", false);
        boolean expireKey = application.getBoolean("expire_key", false);
        boolean productKey = application.getBoolean("product_key", false);

        // Empty input comes back as the same list object; otherwise a new list is built.
        if (goodsList.size() == 0) {
            return goodsList;
        }

        List<PositionStockDetail> resultList = new ArrayList<>();
        PositionStockDetail sameSpecDetail = new PositionStockDetail();
        // Totals are written to new objects, not to the rows held in currentPosition, which are
        // merged again on toggle and on resume.
        ObjectConverter.copyProperties(goodsList.get(0), sameSpecDetail);
        resultList.add(sameSpecDetail);

        LoadingDialog.setLoading(true);
        for (PositionStockDetail detail : goodsList) {

            // Skips the row already used as the first group.
            if (goodsList.indexOf(detail) == 0) {
                continue;
            }

            // Result groups are checked in order, and a row joins the first group that matches.
            for (PositionStockDetail sameSpec : resultList) {
                if (detail.getSpecId() == sameSpec.getSpecId()) {
                    if (batchKey) {
                        if (!expireKey && !productKey && sameSpec.getBatchId() == detail.getBatchId()) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        } else if (expireKey && !productKey && sameSpec.getBatchId() == detail.getBatchId() && sameSpec.getExpireDate().equals(detail.getExpireDate())) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        } else if (productKey && sameSpec.getBatchId() == detail.getBatchId() &&
                                sameSpec.getExpireDate().equals(detail.getExpireDate()) && sameSpec.getValidityDays() == detail.getValidityDays()) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        }
                    } else {
                        if (!expireKey && !productKey && sameSpec.getSpecId() == detail.getSpecId()) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        } else if (expireKey && !productKey && sameSpec.getExpireDate().equals(detail.getExpireDate())) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        } else if (productKey && sameSpec.getExpireDate().equals(detail.getExpireDate())
                                && sameSpec.getValidityDays() == detail.getValidityDays()) {
                            sameSpec.setStockNum(sameSpec.getStockNum() + detail.getStockNum());
                            sameSpec.setAvaliableNum(sameSpec.getAvaliableNum() + detail.getAvaliableNum());
                            break;
                        }
                    }

                    if (resultList.indexOf(sameSpec) == resultList.size() - 1) {
                        PositionStockDetail resultDetail = new PositionStockDetail();
                        ObjectConverter.copyProperties(detail, resultDetail);
                        resultList.add(resultDetail);
                        // stop iterating the list that was just extended
                        break;
                    }
                } else {
                    // A row whose spec differs from every group reaches the last group and starts
                    // a new group. The break stops the enhanced for loop from continuing over the
                    // grown list, which would throw ConcurrentModificationException.
                    if (resultList.indexOf(sameSpec) == resultList.size() - 1) {
                        PositionStockDetail resultDetail = new PositionStockDetail();
                        ObjectConverter.copyProperties(detail, resultDetail);
                        resultList.add(resultDetail);
                        break;
                    }
                }
            }
        }
        LoadingDialog.setLoading(false);
        return resultList;
    }

    /**
     * Changes the passed list in place to bring default-position rows forward, then returns a new
     * list that holds either every row or only copies of rows with positive stock.
     */
    private List<PositionStockDetail> filterGoods(List<PositionStockDetail> goodsList) {

        // move goods with a default position record to the front
        for (int i = 0; i < goodsList.size(); i++) {
            PositionStockDetail detail = goodsList.get(i);
            // Example: [a, b] with only b having defaultRecId > 0. At i = 1, b is inserted at 0 to
            // give [b, a, b], then index 2 is removed, leaving [b, a].
            if (detail.getDefaultRecId() > 0) {
                goodsList.add(0, detail);
                goodsList.remove(i + 1);
            }
        }

        List<PositionStockDetail> resultList = new ArrayList<>();
        if (getStateValue().isShowZeroGoods()) {
            // When zero stock is shown, the rows themselves are added instead of copies.
            resultList.addAll(goodsList);
        } else {
            for (PositionStockDetail detail : goodsList) {
                // Rows with stock of zero or less are dropped.
                if (detail.getStockNum() > 0) {
                    PositionStockDetail resultDetail = new PositionStockDetail();
                    ObjectConverter.copyProperties(detail, resultDetail);
                    resultList.add(resultDetail);
                }
            }
        }
        return resultList;
    }

    public void openGoodsDetail(int position) {
        // Expects the top fragment to be a StockQueryBaseFragment. The position indexes the
        // filtered list shown on screen.
        StockQueryBaseFragment fragment = (StockQueryBaseFragment) RouteUtils.getTopFragment();
        fragment.sendBarcodeToPage(0, getStateValue().getGoodsList().get(position).getBarcode());
    }

    public boolean canQuickMove(){
        return checkUserRight("pda_stock_quick_move");
    }

    /**
     * Sends one row to the move page with the current position's id and number, so a position must
     * have been loaded first.
     */
    public void quickMoveGoods(PositionStockDetail detail) {
        List<MoveGoodsDto> moveGoodsDtoList = new ArrayList<>();
        MoveGoodsDto moveGoodsDto = new MoveGoodsDto();
        ObjectConverter.copyProperties(detail, moveGoodsDto);
        moveGoodsDto.setPositionId(getStateValue().getCurrentPosition().getPositionId());
        moveGoodsDto.setPositionNo(getStateValue().getPositionNo());
        moveGoodsDtoList.add(moveGoodsDto);

        Bundle bundle = new Bundle();
        MoveGoodsVo moveGoodsVo = new MoveGoodsVo();
        moveGoodsVo.setMoveGoodsList(moveGoodsDtoList);
        bundle.putSerializable("move_info_args", moveGoodsVo);

        RouteUtils.startPageWithArgs(RouteUtils.Page.MOVE_GOODS, bundle).done(this::onMoveGoodsDone);
    }

    private void onMoveGoodsDone(Bundle bundle){
        //刷新数据
        onDispatchBarcode(getStateValue().getPositionNo());
    }

    /**
     * Reloads settings and then handles two cases. If the selected warehouse changed, it clears
     * the position and list and records the new warehouse, without querying. Otherwise it merges
     * the stored details again so that changed batch, expiry or zero-stock settings take effect
     * without a request.
     */
    public void onResume() {

        getStateValue().setSetting();
        if (getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()) {
            getStateValue().setPositionNo("");
            getStateValue().setCurrentPosition(null);
            getStateValue().setGoodsList(new ArrayList<>());
            getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());
            return;
        }

        if (getStateValue().getCurrentPosition() == null) {
            return;
        }
        List<PositionStockDetail> list = mergeGoods(getStateValue().getCurrentPosition().getDetails());
        getStateValue().setGoodsList(filterGoods(list));

    }
}
