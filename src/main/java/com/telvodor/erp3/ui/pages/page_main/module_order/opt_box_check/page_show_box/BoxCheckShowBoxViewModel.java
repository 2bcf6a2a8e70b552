/*
 * Drives the box display page: confirming the box check, choosing a printer and printing the
 * selected boxes. confirmBoxCheck refuses while any goods still have a positive diff. Otherwise it
 * fetches the trade detail for the order number, builds one check line per pack-diff item and
 * submits them with the current request id, and showCheckErrors reports success or lists the
 * errors in a dialog. loadPrinters shows the warehouse's printers in a picker that updates the
 * state, and printSelectedBoxes sends the selected boxes' record ids to that printer. Each network
 * step raises the loading indicator and its callback lowers it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class BoxCheckShowBoxViewModel extends RouteFragment.RouteViewModel<BoxCheckShowBoxState> {

    /**
     * Request id sent with checkGoods. It is regenerated after every check reply, so sends made
     * before a reply reuse the same id while a send after a reply carries a new one.
     */
    String requestId;
    ErpServiceApi api;
    Erp3Application app;

    private void loadTradeDetail(String orderNo){
        LoadingDialog.setLoading(true);

        api.getStockout().getTradeAndDetailForExamine(orderNo, false, false)
                .done(tradeDetailInfo -> submitPackCheck(tradeDetailInfo));
    }

    private void submitPackCheck(TradeDetailInfo tradeDetailInfo){
        LoadingDialog.setLoading(false);

        // Each pack-diff item becomes one map holding the stockout id from the trade detail, its
        // spec id and num, defect false, scan type 1 and no serial list; two items, for example,
        // give a two-entry plan.
        List checkPlanList = new ArrayList<>();
        for(BoxCheckGoodsInfo boxCheckGoodsInfo : getStateValue().orderInfo.getStockoutPackDiff()){
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("stockout_id", tradeDetailInfo.getStockoutId());
            tmp.put("spec_id", boxCheckGoodsInfo.getSpecId());
            tmp.put("defect", false);
            tmp.put("num", boxCheckGoodsInfo.getNum());
            tmp.put("scan_type", 1);
            tmp.put("sn_list", null);
            checkPlanList.add(tmp);
        }

        // The indicator was lowered when the trade detail arrived and is raised again for the
        // check call.
        LoadingDialog.setLoading(true);
        api.getStockout().checkGoods(tradeDetailInfo.getStockoutIdList(),
                checkPlanList, tradeDetailInfo.getPickerId(), 4, null,
                -1, false, -1.0f, 0, requestId)
                .done(checkErrors -> showCheckErrors(checkErrors));
    }

    public void confirmBoxCheck(){

        // Counts items whose diff number is above zero; diffs of 0, 2 and 0, for example, give a
        // count of 1, so the submit is blocked with a toast.
        Long diffCount = StreamSupport.stream(getStateValue().orderInfo.getStockoutPackDiff())
                .filter(boxCheckGoodsInfo -> boxCheckGoodsInfo.getDiffNum() > 0).count();

        if(diffCount > 0){
            ToastUtils.showToastAndReport("存在货品未装箱");
            return;
        }

        loadTradeDetail(getStateValue().orderInfo.getOrderNo());
    }

    private void showCheckErrors(List checkErrors) {
        LoadingDialog.setLoading(false);

        // A fresh id is made on every reply, with or without errors, before the result is shown.
        requestId = UUID.randomUUID().toString();

        if(checkErrors == null || checkErrors.size() == 0){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_box_check_finish));
        }else{
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_pick_check_error));

            DisplayMetrics displayMetrics = mFragment.getResources().getDisplayMetrics();
            // The error dialog is 96% of the screen width, truncated to an int; on a
            // 1080-pixel-wide screen that is 1036 pixels.
            CheckGoodsErrorDialog dialog = new CheckGoodsErrorDialog(mFragment.getContext(),  (int)(displayMetrics.widthPixels * 0.96));
            dialog.showErrors(checkErrors);
            dialog.show();
        }
    }

    /**
     * which is the tapped row of the adapter built from this same printers list, so it indexes
     * that list directly.
     */
    private void onPrinterSelected(List<Printer> printers, DialogInterface dialog, int which) {
        getStateValue().setCurrentPrinter(printers.get(which));
    }

    private void showPrinterDialog(List<Printer> printers) {
        LoadingDialog.setLoading(false);    //printers为空也要关闭
        // A null list ends here with no dialog; an empty list still opens a picker with no rows.
        if (printers == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mFragment.getContext())
                .setTitle(ResourceUtils.getString2(R.string.title_select_printer))
                .setAdapter(new ArrayAdapter<Printer>(mFragment.getContext(),
                      android.R.layout.simple_spinner_dropdown_item, printers), (dialog, which) -> onPrinterSelected(printers, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void loadPrinters() {
        LoadingDialog.setLoading(true);
        api.getSystem().getPrinterList(app.getWarehouseId(), 6)
                .done(printers -> showPrinterDialog(printers));
    }

    /**
     * After a successful print, every box is deselected and the bound select-all flag is cleared.
     */
    private void onPrintSuccess(Void result) {
        LoadingDialog.setLoading(false);
        getStateValue().selectAll(false);
        ToastUtils.showToastAndReport("打印成功");
    }

    public void printSelectedBoxes(){
        // Id 0 is the placeholder printer set by the state, so printing is refused until a real
        // printer has been picked through loadPrinters.
        if(getStateValue().getCurrentPrinter().getId() == 0){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.title_select_printer));
            return;
        }

        // Collects the record id of each selected box in list order; for example, boxes with
        // record ids 5, 7 and 9 where only 7 and 9 are selected give [7, 9].
        List<Integer> selectedBoxes = new ArrayList<>();
        for(StockoutBoxDetail detail : getStateValue().getBoxList()){
            if(detail.isSelected()){
                selectedBoxes.add(detail.getRecId());
            }
        }

        if(selectedBoxes.size() == 0){
            ToastUtils.showToastAndReport("请选择待打印的装箱单");
            return;
        }

        LoadingDialog.setLoading(true);
        api.getSystem().printBoxList(getStateValue().getCurrentPrinter().getId(), selectedBoxes, 1).
                done(result -> onPrintSuccess(result));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        // An id exists from the start, so the first checkGoods call already has one.
        requestId = UUID.randomUUID().toString();
    }


}
