/*
 * Drives the scan-based goods status conversion page. Each barcode is treated as a position while
 * position mode is on, and as goods at the current position after that. Goods that are found go
 * through a quantity dialog into the state's detail list. The menu can open display settings, pick
 * a special position instead of scanning one, or take a remark and submit the order with deliver 1
 * or 2. A successful submit clears the list, turns position scanning back on and pops the page.
 * Menu item 1 and the submit result both use hostFragment, so it must already be set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputDialog;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ConvertGoodsStatusModel extends BaseViewModel<ConvertGoodsStatusState> {

    /**
     * The page fragment sets this in each onResume. It is used to start the settings screen and to
     * get a context for recording the submitted operation.
     */
    private Fragment hostFragment;

    public void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void applyStockNumInput(StockPositionInfoDetail sameItem, StockPositionInfoDetail detail,
                                    List<StockPositionInfoDetail> infoDetailsList, Bundle bundle) {

        // A null result bundle leaves the list unchanged.
        if (bundle == null) {return;}

        int goodsNum = (int) bundle.getSerializable("goodsNum");

        // A new row is added only when no matching row exists. For a match, the entered quantity
        // replaces the old count, so the prefilled value (old count plus one) is what gives the
        // increment.
        if (sameItem == null) {
            detail.setStockNum(goodsNum);
            getStateValue().addToInfoDetailsList(detail);
        } else {
            sameItem.setStockNum(goodsNum);
        }

        // 发出状态改变通知
        getStateValue().setInfoDetailsList(infoDetailsList);
    }

    // 商品输入
    @SuppressLint("CheckResult")
    private void showGoodsInputDialog(StockPositionInfoDetail detail) {
        // The current position is stamped onto the scanned item before matching, so the
        // fromPositionId test below compares against the position the user is working in.
        detail.setPositionNo(getStateValue().getPositionInfo().getPositionNo()); // 该商品所在的位置
        detail.setFromPositionId(getStateValue().getPositionInfo().getRecId());

        List<StockPositionInfoDetail> infoDetailsList = getStateValue().getInfoDetailsList();

        // A row matches only when spec, batch, expire date and source position all agree. For
        // example, scanning the same batch twice at one position finds the first row, and the
        // dialog opens with its count plus one, so 3 becomes 4.
        StockPositionInfoDetail sameItem = StreamSupport.stream(infoDetailsList).filter(stockDetail -> stockDetail.getSpecId() == detail.getSpecId()
                && stockDetail.getBatchId() == detail.getBatchId()
                && stockDetail.getExpireDate().equals(detail.getExpireDate())
                && stockDetail.getFromPositionId() == detail.getFromPositionId()).findAny().orElse(null);

        // 列表中已有相同货品时数量加1，否则默认是1
        int num = sameItem != null ? sameItem.getStockNum() + 1 : 1;

        // Opens the dialog with the prefilled count and the batch and expire display flags. Its
        // result goes to applyStockNumInput together with the match found above.
        new GoodsInfoInputDialog().showDialog(detail, num, getStateValue().isShowBatch(), getStateValue().isShowExpire())
                .done(bundle -> applyStockNumInput(sameItem, detail, infoDetailsList, bundle));
    }

    // 删除货品
    @SuppressLint("CheckResult")
    public void confirmDeleteDetail(int position) {
        // The row is removed only from the done callback, after the user confirms.
        new MessageDialog()
                .show("是否确认删除此货品？", "确定", "取消")
                .done(bundle -> removeDetailAt(position, bundle));
    }

    private void removeDetailAt(int position, Bundle bundle) {
        // position is a list index, so removing a row shifts the later rows down. Setting the same
        // list again publishes the change, as in applyStockNumInput.
        getStateValue().getInfoDetailsList().remove(position);
        getStateValue().setInfoDetailsList(getStateValue().getInfoDetailsList());
    }

    // 扫码匹配到多个货品时，选择列表的回调
    private void onGoodsItemSelected(List<StockPositionInfoDetail> stockPositionInfoDetails, int index) {
        // Rejects zero-stock items before the quantity dialog, the same rule used for a
        // single-result scan.
        if (stockPositionInfoDetails.get(index).getStockNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warning_goods_out_of_stock));
            return;
        }

        showGoodsInputDialog(stockPositionInfoDetails.get(index));
    }

    // 切换货位对话框中选中货位后的回调
    private void onPositionChosen(CharSequence[] item, DialogInterface dialog, int which) {

        // which is the index of the label in the dialog, in the order built in onMenuItemSelected.
        // For example, the fourth label (which 3) gives SPECIAL_OTHER_OFFSHELF, and an index
        // outside 0–5 keeps id 0.
        int positionId = 0;

        switch (which) {
            case 0:
                positionId = PositionInfo.SPECIAL_PURCHASE_OFFSHELF;
                break;
            case 1:
                positionId = PositionInfo.SPECIAL_SALES_UNCONSIGN;
                break;
            case 2:
                positionId = PositionInfo.SPECIAL_REFUND_OFFSHELF;
                break;
            case 3:
                positionId = PositionInfo.SPECIAL_OTHER_OFFSHELF;
                break;
            case 4:
                positionId = PositionInfo.SPECIAL_SUPPLY_OFFSHELF;
                break;
            case 5:
                positionId = PositionInfo.SPECIAL_DOWN_GOODS;
                break;
        }

        // 此商品所在的位置名称
        getStateValue().setPositionNo((String) item[which]);
        getStateValue().getPositionInfo().setPositionNo((String) item[which]);

        getStateValue().getPositionInfo().setRecId(positionId);

        // With position mode off, the next scan is treated as a goods barcode.
        getStateValue().setIsScanPositionMode(false);

        dialog.dismiss();
    }

    // 备注输入后的回调
    private void onRemarkInput(Bundle bundle) {
        String remark = bundle.getString("remark", "");
        getStateValue().setRemark(remark);
        // The ensure flag selects deliver 1, and anything else selects 2. In both cases the order
        // is submitted at once with the remark just stored.
        if (bundle.getBoolean("ensure")) {
            submitOrder(1);
        } else {
            submitOrder(2);
        }
    }

    // 菜单中，切换商品显示模式，切换货位，输入备注
    public boolean onMenuItemSelected(int itemId) {
        // These ids match the menu built in ConvertGoodsStatusState.initState: 1 for settings, 2
        // for the special position picker and 3 for the remark. The method returns true for every
        // id, including unknown ones.
        switch (itemId) {
            case 1:
                // Starts the settings screen from the host fragment, so its result comes back
                // there under Pref.REQUEST_GOODS_SHOW_SETTING.
                GoodsShowSettingActivity_.intent(hostFragment).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // The order of these labels must stay in step with the which-to-id switch in
                // onPositionChosen.
                CharSequence[] items = {ResourceUtils.getString2(R.string.main_stockTransfer1_Goods1),
                        ResourceUtils.getString2(R.string.main_stockTransfer1_Goods2),
                        ResourceUtils.getString2(R.string.main_stockTransfer1_Goods3),
                        ResourceUtils.getString2(R.string.main_batchAdjustment_stockLoss),
                        ResourceUtils.getString2(R.string.main_batchAdjustment_incident),
                        ResourceUtils.getString2(R.string.main_batchAdjustment_scrap)
                };
                new AlertDialog.Builder(mContext).setTitle(ResourceUtils.getString2(R.string.select_position))
                        .setItems(items, (dialog, which) -> onPositionChosen(items, dialog, which)).show();
                break;
            case 3:

                new MessageDialog()
                        .showRemark(ResourceUtils.getString2(R.string.remark_input),
                                ResourceUtils.getString2(R.string.ensure_use_this_remark),
                                ResourceUtils.getString2(R.string.input_remark))
                        .done(bundle -> onRemarkInput(bundle));
                break;
        }
        return true;
    }



    private void onScanGoods(String data) {
        // The loading indicator is switched off in onGoodsScanned.
        LoadingDialog.setLoading(true);
        // The search is limited to the current warehouse and the current position's rec id, and it
        // passes the conversion direction.
        api().goods().searchPositionGoods(mApp.getWarehouseId(), getStateValue().getPositionInfo().getRecId(), data, getStateValue().isConvertToDefectMode())
                .done(list -> onGoodsScanned(list));
    }
    private void onGoodsScanned(List<StockPositionInfoDetail> list) {
        LoadingDialog.setLoading(false);
        // One result goes straight to the quantity dialog, several results open a chooser handled
        // by onGoodsItemSelected, and no result shows a stock-info warning.
        if (list.size() > 0) {
            if (list.size() == 1) {
                if (list.get(0).getStockNum() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warning_goods_out_of_stock));
                    return;
                }
                showGoodsInputDialog(list.get(0));

            } else {
                BarcodeMultiProductDialog dialog = new BarcodeMultiProductDialog(mContext, getStateValue().getGoodsMask(),
                        mApp.getBoolean("show_image", true), list);
                dialog.setButtonListener(i -> onGoodsItemSelected(list, i));
                dialog.show2();
                // The chooser's adapter is refreshed with the batch and expire flags after it is
                // shown.
                dialog.refreshAdapter(getStateValue().isShowBatch(), getStateValue().isShowExpire());
            }

        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warning_goodsinput_stockinfo));
        }
    }

    private void onScanPosition(String data) {
        LoadingDialog.setLoading(true);
        api().position().getPositionByNo(mApp.getWarehouseId(), data)
                .done(positionInfo -> onPositionScanned(data, positionInfo));
    }
    private void onPositionScanned(String data, PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        // The stored position name is the raw scanned text, not a field of the returned
        // PositionInfo.
        getStateValue().setPositionNo(data);
        getStateValue().setIsScanPositionMode(false);
        getStateValue().setPositionInfo(positionInfo);
    }

    @Override
    public void onScanBarcode(String data) {
        super.onScanBarcode(data);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // A scan that arrives while a request is still pending is dropped with a spoken loading
        // message instead of starting a second lookup.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(BaseViewModel.getStringRes(R.string.speak_loading));
            return;
        }

        // Position mode is true at the start and after resetScanState. It becomes false after a
        // position is scanned or chosen.
        if (getStateValue().isScanPositionMode()) {
            onScanPosition(data);
        } else {
            onScanGoods(data);
        }
    }

    // 回车、点提交后，提交订单
    @SuppressLint("CheckResult")
    public void submitOrder(int deliver) {
        LoadingDialog.setLoading(true);
        // Builds the order header and the detail lines from the state as it is at submit time.
        // deliver comes from onRemarkInput.
        api().stock().addDefectChangeOrder(getStateValue().getDefectChangeOrder(),
                getStateValue().getDefectChangeList(), null, deliver, "")
                .done(recId -> onOrderSubmitted(recId));
    }

    private void onOrderSubmitted(Integer recId) {
        LoadingDialog.setLoading(false);
        // Records operation code "922" when converting to defect and "921" otherwise.
        DCDBHelper.getInstants(hostFragment.getContext(), Erp3Application.getInstance()).addOp(
                getStateValue().isConvertToDefectMode() ? "922" : "921");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.order_success));

        getStateValue().setInfoDetailsList(new ArrayList<>());
        resetScanState();
        RouteUtils.pop();
    }

    /**
     * Goes back to position scanning with no position name, while the current PositionInfo object
     * is kept.
     */
    public void resetScanState(){
        getStateValue().setPositionNo(null);
        getStateValue().setIsScanPositionMode(true);
    }

    public boolean confirmExit() {
        // Asks for confirmation only when rows exist, and returns true in both cases.
        if (getStateValue().getInfoDetailsList().size() > 0) {
            MessageDialogFactory.show(mContext, MessageDialogFactory.Style.style1, "确认操作",
                    ResourceUtils.getString2(R.string.msg_confirm_exit), "确定", "取消")
                    .done(s -> RouteUtils.pop());
        } else {
            RouteUtils.pop();
        }
        return true;
    }
}
