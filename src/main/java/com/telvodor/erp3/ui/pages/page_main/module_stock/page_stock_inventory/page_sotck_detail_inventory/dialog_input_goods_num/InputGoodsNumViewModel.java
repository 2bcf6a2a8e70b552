/*
 * Handles the quantity dialog's actions: cancel, confirm, and scans that add to the count. On
 * confirm it checks that the count field is not empty. It also enforces the batch and expiry rules
 * when the system setting turns them on, then closes with the parsed count under "num". A scan
 * that equals the opening barcode adds the goods' contain number locally. Any other scan asks the
 * server for the goods behind the barcode, and handleSmartGoodsResult adds that result's contain
 * number only when its spec matches the dialog's goods. All state is read and changed through
 * InputGoodsNumState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class InputGoodsNumViewModel extends RouteFragment.RouteViewModel<InputGoodsNumState> {
    ErpServiceApi apiService;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is built for this page's lifecycle, with the view model's hash code as
        // its tag.
        apiService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    /**
     * 点击取消
     */
    public void onClickCancel() {
        RouteUtils.pop();
    }

    /**
     * 点击确定
     */
    public void onClickEnsure() {

        if (TextUtils.isEmpty(this.getStateValue().getNumTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.please_input_correct_num));
            return;
        }

        //阻止批次未按规定录入（根据系统参数）
        Erp3Application application = Erp3Application.getInstance();
        boolean check_batch_expire = application.getBooleanParsed("stock_pd_check_batch_expire", false);
        int expireType = Erp3Application.getInstance().getIntParsed("stock_pd_check_batch_expire_type", 0);
        // Expire type 0 requires a batch id, type 1 requires an expiry date that is neither empty
        // nor "0000-00-00", and type 2 requires both. Any other value skips the check.
        if (check_batch_expire) {
            boolean msgShow = false;
            String msgContent = "";
            switch (expireType) {
                case 0:
                    msgContent = ResourceUtils.getString2(R.string.batch_no_index);
                    if (getStateValue().getPdGoods().getBatchId() == 0) {
                        msgShow = true;
                    }
                    break;
                case 1:
                    msgContent = ResourceUtils.getString2(R.string.expire_index);
                    if (TextUtils.isEmpty(getStateValue().getPdGoods().getExpireDate()) || "0000-00-00".equals(getStateValue().getPdGoods().getExpireDate())) {
                        msgShow = true;
                    }
                    break;
                case 2:
                    msgContent = ResourceUtils.getString2(R.string.produce_date_index);
                    if (getStateValue().getPdGoods().getBatchId() == 0 || TextUtils.isEmpty(getStateValue().getPdGoods().getExpireDate()) || "0000-00-00".equals(getStateValue().getPdGoods().getExpireDate())) {
                        msgShow = true;
                    }
                    break;
                default:
                    break;
            }
            if (msgShow) {
                // Shows the label of the missing field and returns without closing, so the user
                // can correct the entry.
                new MessageDialog().show(msgContent + "请校验", "返回录入", "");
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("num", NumberUtils2.parseInt(this.getStateValue().getNumTextController().getText()));
        RouteUtils.popWithBundle(bundle);
    }

    public void onScanBarcode(String barcode) {
        // Checks the pack list before anything else, so a pack barcode already counted is rejected
        // even when it equals the opening barcode.
        if(getStateValue().checkPackNoList(barcode)){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.has_scaned));
            return;
        }
        if (barcode.equalsIgnoreCase(getStateValue().getBarcode())) {
            // The same barcode as the one that opened the dialog (ignoring case) adds one contain
            // number to the current count with no server call. Example: "5" with a contain number
            // of 12 becomes "17".
            int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
            String newNum = String.valueOf(num + getStateValue().getPdGoods().getContainNum());
            getStateValue().getNumTextController().setText(newNum);
        } else {
            // The loading indicator is turned off in handleSmartGoodsResult once the result
            // arrives.
            LoadingDialog.setLoading(true);
            apiService.getStock().getSmartGoodsInfo(Erp3Application.getInstance().getWarehouseId(), barcode)
                    .done(goods -> {
                        this.handleSmartGoodsResult(barcode,goods);
                    });
        }
    }

    private void handleSmartGoodsResult(String barcode, List<SmartGoodsInfo> goods) {
        LoadingDialog.setLoading(false);
        // An empty or null result only hides the loading indicator and shows no message.
        if (goods == null || goods.size() == 0) {
            return;
        }
        // With one match, the spec must equal the dialog goods' spec. Scan type 1 marks a pack
        // barcode, which is recorded so a repeat is rejected. The repeat is checked again here
        // because this path is reached only after the server call.
        if(goods.size()==1){
            SmartGoodsInfo goodsInfo = goods.get(0);
            int pdSpecId = getStateValue().getPdGoods().getSpecId();
            if (goodsInfo.getSpecId() == pdSpecId) {
                if (goodsInfo.getScanType() == 1) {
                    if(getStateValue().checkPackNoList(barcode)){
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.has_scaned));
                        return;
                    }
                    getStateValue().addToPackNoList(barcode);
                }

                int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
                int containNum = goodsInfo.getContainNum();
                String newNum = String.valueOf(num + containNum);
                getStateValue().getNumTextController().setText(newNum);
                return;
            }
        }else{
            // With several matches, the first one whose spec matches and whose scan type is 0 or 4
            // adds its contain number. Scan type 1 entries are not taken on this path.
            for(int i=0;i < goods.size();i++){
                SmartGoodsInfo goodsInfo = goods.get(i);
                int pdSpecId = getStateValue().getPdGoods().getSpecId();
                if(goodsInfo.getSpecId() == pdSpecId && (goodsInfo.getScanType() == 0 || goodsInfo.getScanType() == 4)){
                    int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
                    int containNum = goodsInfo.getContainNum();
                    String newNum = String.valueOf(num + containNum);
                    getStateValue().getNumTextController().setText(newNum);
                    return;
                }
            }
        }
        // Reached when the single match has another spec or no entry in a multi-match qualifies.
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pd_error_barcode));
    }
}
