/*
 * Drives the barcode stock query: a barcode, or a barcode with a spec id, is sent to the stock API
 * for the selected warehouse, and the returned specs are narrowed to one, directly when exactly
 * one comes back and through MultipleGoodsSelectDialog otherwise. applySpecGoods then stores that
 * spec and its sorted, filtered rows in the state and speaks voice cues. A quick stocktake on one
 * row goes through GoodsStockPdDialog, then fastPd, then a reload of the current barcode that
 * keeps only the same spec id. erpApi and app are assigned in initStateEvent and must be set
 * before any query or callback runs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SpeakUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class GoodsQueryByBarcodeViewModel extends RouteFragment.RouteViewModel<GoodsQueryByBarcodeState> {
    /**
     * Created in initStateEvent, bound to the page lifecycle and tagged with this object's hash
     * code.
     */
    private ErpServiceApi erpApi;
    private Erp3Application app;

    /**
     * Reports the barcode with the chosen spec id under the current user id and the fixed type 20;
     * the call's result is not waited on.
     */
    private void recordWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);

        erpApi.getBase().addWrongBarcode(app.getUserId(), 20, wrongBarcode);
    }

    /**
     * A null selection, such as a dialog result without a "goods" entry, leaves the state
     * untouched. The spec is stored first because the voice cues and recording below read from the
     * state.
     */
    private void applySpecGoods(String barcode, boolean recordBarcode, StockSpecInfo selectSpecGoods) {
        if (selectSpecGoods == null) {
            return;
        }

        getStateValue().setCurrentSpecGoods(selectSpecGoods);
        getStateValue().setPositionList(buildPositionList(selectSpecGoods.getDetails(),
                selectSpecGoods.getValidityDays(), selectSpecGoods.getValidityType()));

        // A positive match order count speaks only a fixed prompt and skips the case and district
        // cues.
        if (selectSpecGoods.getMatchOrderCount() > 0) {
            SpeakUtil.getInstant().speak("极速直发");
        } else {
            if (StringUtils.isNotEmpty(getStateValue().getCurrentSpecGoods().getCaseNo())) {
                // The case number is spoken followed by a fixed suffix.
                SpeakUtil.getInstant().speak(getStateValue().getCurrentSpecGoods().getCaseNo() + "号筐");
            }
            if (!getStateValue().getPositionList().isEmpty()) {
                String caseNo = getStateValue().getPositionList().get(0).getShelveDistrictNo();

                // Only the first row's shelve district number is spoken, and only when the
                // "goods_query_speak_case" preference is on.
                if (app.getBoolean("goods_query_speak_case", false) && StringUtils.isNotEmpty(caseNo)) {
                    SpeakUtil.getInstant().speak(getStateValue().getPositionList().get(0).getShelveDistrictNo());
                }
            }
        }

        // Recording comes last, after the state already shows the chosen spec.
        if (recordBarcode)
            recordWrongBarcode(barcode, selectSpecGoods.getSpecId());
    }

    /**
     * A negative or out-of-range index skips the swap; otherwise the edited row replaces the old
     * one at once, and the reload below runs in every case to bring in server values.
     */
    private void updatePosition(int posIndex, StockDetail position, Integer statusCode) {
        if (posIndex >= 0) {
            if (getStateValue().getPositionList().size() > posIndex) {
                getStateValue().getPositionList().remove(posIndex);
                getStateValue().getPositionList().add(posIndex, position);
            }
        }
        reloadPositions();
    }

    private void reloadPositions() {
        // Looks up the current spec's barcode again in the selected warehouse; the result goes to
        // onSpecListLoaded, so no selection dialog appears even if several specs match, and that
        // callback hides the loading dialog turned on by submitPositionChange.
        erpApi.getStock().getStockDetails(getStateValue().getSelectWarehouseId(),
                getStateValue().getCurrentSpecGoods().getBarcode(), -1, true)
                .done(stockSpecInfoList -> onSpecListLoaded(stockSpecInfoList));
    }

    /**
     * Sorts the given list in place, so the spec's own details list is reordered too, then returns
     * a new list. The order comes from "stock_query_sort_type": 0 by sort number, 1 by expire
     * date, 2 and 3 by stock number within groups, and any other value keeps the incoming order.
     */
    private List<StockDetail> buildPositionList(List<StockDetail> stockDetailList, int validityDays, int validityType) {
        int sort = app.getInt("stock_query_sort_type", 0);
        switch (sort) {
            case 0:
                Collections.sort(stockDetailList, (o1, o2) -> o1.getSortNo().compareTo(o2.getSortNo()));
                break;
            case 1:
                // Sort 1 orders by expire date, then counts rows that have one; if none do, the
                // list is re-sorted by position number, e.g. three rows all without expire date
                // end up in position number order.
                Collections.sort(stockDetailList, (o1, o2) -> o1.getExpireDate().compareTo(o2.getExpireDate()));
                int expireDateCount = 0;
                for (StockDetail stockDetail : stockDetailList) {
                    if (StringUtils.isNotEmpty(stockDetail.getExpireDate())) {
                        expireDateCount++;
                    } else continue;
                }
                if (expireDateCount == 0) {
                    Collections.sort(stockDetailList, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
                }
                break;
            case 2:
                // Sort 2 puts rows with a position id above 0 first, each group ascending by
                // stock, e.g. (pos 5, num 3), (pos 0, num 1), (pos 7, num 2) becomes pos 7, pos 5,
                // pos 0.
                List<StockDetail> onPosition = new ArrayList<>(StreamSupport.stream(stockDetailList).filter(s -> s.getPositionId() > 0).toList());
                Collections.sort(onPosition, (o1, o2) -> (o1.getStockNum() - o2.getStockNum()));
                stockDetailList.removeAll(onPosition);

                Collections.sort(stockDetailList, (o1, o2) -> (o1.getStockNum() - o2.getStockNum()));
                // The combined order is written back into stockDetailList so the later steps and
                // the caller's list see it.
                onPosition.addAll(stockDetailList);
                stockDetailList.clear();
                stockDetailList.addAll(onPosition);
                break;
            case 3:
                List<StockDetail> onPosition1 = new ArrayList<>(StreamSupport.stream(stockDetailList).filter(s -> s.getPositionId() > 0).toList());
                // Sort 3 uses the same grouping as sort 2 but descending by stock within each
                // group.
                Collections.sort(onPosition1, (o1, o2) -> (o2.getStockNum() - o1.getStockNum()));
                stockDetailList.removeAll(onPosition1);

                Collections.sort(stockDetailList, (o1, o2) -> (o2.getStockNum() - o1.getStockNum()));
                onPosition1.addAll(stockDetailList);
                stockDetailList.clear();
                stockDetailList.addAll(onPosition1);
                break;
            default:
                break;
        }

        //排序完成后，默认仓位，放在前面
        for (int i=0;i<stockDetailList.size();i++){
            StockDetail stockDetail = stockDetailList.get(i);
            stockDetail.setValidityDays (validityDays);
            stockDetail.setValidityType(validityType);
            if((sort == 0 || sort == 1)&&stockDetail.getDefaultRecId ()>0){
                //如果是默认仓位置顶
                stockDetailList.add (0,stockDetail);
                stockDetailList.remove (i+1);
            }
        }
        List<StockDetail> newStockInfoList = new ArrayList<>();
        // With zero stock shown the same row objects are kept; otherwise only rows with stock
        // above 0 are copied into new StockDetail objects, e.g. stocks 4, 0, 2 leave two rows.
        if (getStateValue().isShowZeroGoods()) {
            newStockInfoList.addAll(stockDetailList);
        } else {
            for (StockDetail stockDetail : stockDetailList) {
                if (stockDetail.getStockNum() > 0) {
                    StockDetail newStockInfo = new StockDetail();
                    BeanUtils.copy(stockDetail, newStockInfo);

                    newStockInfoList.add(newStockInfo);
                }
            }
        }

        return newStockInfoList;
    }

    /**
     * The choice is saved before the state is updated so the next setSetting reads the same value;
     * the list is rebuilt from the stored details without a network call.
     */
    public void toggleZeroGoods(boolean show) {
        app.putConfig("stock_query_show_zero_stock", show);
        StockSpecInfo stockSpecInfo = getStateValue().getCurrentSpecGoods();
        getStateValue().setShowZeroGoods(show);
        getStateValue().setPositionList(buildPositionList(stockSpecInfo.getDetails(), stockSpecInfo.getValidityDays(), stockSpecInfo.getValidityType()));
    }

    /**
     * Logs operation "411", shows loading, and queries by spec id and barcode; results never
     * trigger wrong-barcode recording.
     */
    public void queryBySpec(String barcode, int specId) {
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("411");
        LoadingDialog.setLoading(true);
        erpApi.getStock().getStockDetailsBySpec(getStateValue().getSelectWarehouseId(),
                specId, barcode, -1, true)
                .done(stockSpecInfoList -> onQueryResultNoSelect(barcode, stockSpecInfoList));
    }

    /**
     * Same logging and loading as queryBySpec, but queries by barcode only; recordBarcode is
     * passed through to applySpecGoods.
     */
    public void queryByBarcode(String barcode, boolean recordBarcode) {
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("411");
        LoadingDialog.setLoading(true);
        erpApi.getStock().getStockDetails(getStateValue().getSelectWarehouseId(),
                barcode, -1, true)
                .done(stockSpecInfoList -> onQueryResult(barcode, recordBarcode, stockSpecInfoList));
    }

    /**
     * Null data means the dialog returned nothing. The spec's details are copied so the edit does
     * not touch the state; the row matching the original on position id, batch id, expire date and
     * defect takes the target's batch, dates, defect and stock; the whole copied list is submitted
     * even when no row matched.
     */
    private void onPositionChangeResult(StockDetail position, int posIndex, Bundle data) {
        if (data == null) return;

        StockDetail target = (StockDetail) data.getSerializable("change_position");
        List<StockDetail> stockDetails = BeanUtils.copyList(getStateValue().getCurrentSpecGoods().getDetails(), source -> new StockDetail());
        StockDetail details = StreamSupport.stream(stockDetails).filter(stockDetail -> position.getPositionId() == stockDetail.getPositionId()
                && position.getBatchId() == stockDetail.getBatchId() && position.getExpireDate().equals(stockDetail.getExpireDate())
                && position.getDefect() == stockDetail.getDefect()).findAny().orElse(null);
        if (details != null) {
            details.setBatchId(target.getBatchId());
            details.setBatchNo(target.getBatchNo());
            details.setProduceDate(target.getProduceDate());
            details.setExpireDate(target.getExpireDate());
            details.setDefect(target.getDefect());
            details.setStockNum(target.getStockNum());
        }
        submitPositionChange(posIndex, target, stockDetails);
    }

    /**
     * Keeps only the returned spec whose id equals the current one; if it is missing, the state
     * stays as it was.
     */
    private void onSpecListLoaded(List<StockSpecInfo> stockSpecInfoList){
        LoadingDialog.setLoading(false);
        int specId = getStateValue().getCurrentSpecGoods().getSpecId();
        StockSpecInfo newSpec = StreamSupport.stream(stockSpecInfoList)
                .filter(stockSpecInfo -> specId == stockSpecInfo.getSpecId()).findAny().orElse(null);
        if (newSpec == null) {
            return;
        }
        applySpecGoods(newSpec.getBarcode(), false, newSpec);
    }

    private void onQueryResult(String barcode, boolean recordBarcode, List<StockSpecInfo> stockSpecInfoList) {
        LoadingDialog.setLoading(false);

        handleSpecList(stockSpecInfoList, barcode, recordBarcode);
    }

    private void onQueryResultNoSelect(String barcode, List<StockSpecInfo> stockSpecInfoList) {
        LoadingDialog.setLoading(false);

        handleSpecList(stockSpecInfoList, barcode, false);
    }

    /**
     * Null data means the selection dialog was dismissed without a choice.
     */
    private void onSpecSelected(String barcode, boolean recordBarcode, Bundle data) {
        if (data == null) {
            return;
        }

        StockSpecInfo stockSpecInfo = (StockSpecInfo) data.getSerializable("goods");
        applySpecGoods(barcode, recordBarcode, stockSpecInfo);
    }

    /**
     * Callers have already hidden the loading dialog, so an empty or null result simply ends here
     * with nothing shown.
     */
    private void handleSpecList(List<StockSpecInfo> stockSpecInfoList, String barcode, boolean recordBarcode) {
        if (stockSpecInfoList == null || stockSpecInfoList.size() == 0) {
            return;
        }
        if (stockSpecInfoList.size() == 1) {
            // 直接应用
            applySpecGoods(barcode, recordBarcode, stockSpecInfoList.get(0));
            return;
        }

        MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
        // The dialog lists specs using the same goods mask as the name shown on the page.
        dialog.show(stockSpecInfoList, getStateValue().getGoodsShowMask())
                .done(data -> onSpecSelected(barcode, recordBarcode, data));
    }

    /**
     * Every row of the spec is sent, not just the edited one, with its current stock as the new
     * number, defect mode 0 and empty remarks. Loading is shown here and hidden by
     * onSpecListLoaded after the reload that updatePosition starts.
     */
    private void submitPositionChange(int posIndex, StockDetail position, List<StockDetail> stockDetails) {
        Map<String, Object> params = new HashMap<>();
        params.put("defect_mode", 0);
        params.put("spec_id", getStateValue().getCurrentSpecGoods().getSpecId());
        params.put("remark", "");
        params.put("warehouse_id", getStateValue().getSelectWarehouseId());
        List<Map<String, Object>> details = new ArrayList<>();
        for (StockDetail stockDetail : stockDetails) {
            Map<String, Object> map = new HashMap<>();
            map.put("defect", stockDetail.getDefect());
            map.put("expire_date", stockDetail.getExpireDate());
            map.put("batch_id", stockDetail.getBatchId());
            map.put("new_num", stockDetail.getStockNum());
            map.put("remark", "");
            map.put("position_id", stockDetail.getPositionId());

            details.add(map);
        }
        LoadingDialog.setLoading(true);
        erpApi.getStockPd().fastPd(params, details)
                .done(statusCode -> updatePosition(posIndex, position, statusCode));
    }

    public void openPositionDetail(int position) {
        // Rows with a negative position id have no position page to open.
        if (getStateValue().getPositionList().get(position).getPositionId() < 0) {
            return;
        }
        // This cast throws ClassCastException when the top fragment is another type;
        // onPositionAction catches it.
        StockQueryBaseFragment stockQueryBaseFragment = (StockQueryBaseFragment) RouteUtils.getTopFragment();
        // Page 1 of the base fragment receives the position number as if it were scanned.
        stockQueryBaseFragment.sendBarcodeToPage(1, getStateValue().getPositionList().get(position).getPositionNo());
    }

    public void openGoodsDetail() {
        StockQueryBaseFragment stockQueryBaseFragment = (StockQueryBaseFragment) RouteUtils.getTopFragment();
        // Page 2 receives the goods number; the same cast rule as openPositionDetail applies.
        stockQueryBaseFragment.sendBarcodeToPage(2, getStateValue().getCurrentSpecGoods().getGoodsNo());
    }

    public void showPositionPd(int position) {
        // Without the "pda_stock_query_fast_pd" right nothing opens.
        if (!checkUserRight("pda_stock_query_fast_pd")) {
            return;
        }

        StockDetail stockDetail = getStateValue().getPositionList().get(position);
        StockDetail newStockDetail = new StockDetail();
        // The dialog edits a copy so the displayed row stays unchanged until the reload, and the
        // original row is kept for matching in onPositionChangeResult.
        BeanUtils.copy(stockDetail, newStockDetail);
        GoodsStockPdDialog goodsStockPdDialog = new GoodsStockPdDialog();
        goodsStockPdDialog.showPositionDialog(getStateValue().getCurrentSpecGoods().getSpecId(), newStockDetail)
                .done(data -> onPositionChangeResult(stockDetail, position, data));
    }

    public void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 53: {
                if (data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                // For request code 53, only result type 1 is treated as a barcode and run like a
                // scan.
                if (bundle.getInt("result_type") == 1) {
                    onDispatchBarcode(bundle.getString("result_string"));
                }
                break;
            }
            case 18:
                // Request code 18 rereads settings and rebuilds the rows from the current spec, so
                // new sort or zero-stock choices apply without a query; other request codes are
                // ignored.
                getStateValue().setSetting();
                StockSpecInfo stockSpecInfo = getStateValue().getCurrentSpecGoods();
                getStateValue().setPositionList(buildPositionList(stockSpecInfo.getDetails(),
                        stockSpecInfo.getValidityDays(), stockSpecInfo.getValidityType()));
        }

    }

    public void onResume() {
        // Settings are reread on each resume, but the rows are reloaded only when the warehouse
        // changed.
        getStateValue().setSetting();
        if (getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()) {
            getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());

            // With no spec shown there is nothing to reload, so an empty spec is set and the page
            // waits for a scan.
            if (getStateValue().getCurrentSpecGoods() == null || getStateValue().getCurrentSpecGoods().getSpecId() <= 0) {
                getStateValue().setCurrentSpecGoods(new StockSpecInfo());
                return;
            }
            reloadPositions();
        }
    }

    /**
     * Action 0 opens goods detail, 1 opens position detail, any other value does nothing; a top
     * fragment of the wrong type makes the tap a no-op instead of a crash.
     */
    public void onPositionAction(int action, int position) {
        try {
            if (action == 0) {
                openGoodsDetail();
            } else if (action == 1) {
                openPositionDetail(position);
            }
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scanned barcodes never trigger wrong-barcode recording.
        queryByBarcode(barcode, false);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
        app = Erp3Application.getInstance();
    }
}
