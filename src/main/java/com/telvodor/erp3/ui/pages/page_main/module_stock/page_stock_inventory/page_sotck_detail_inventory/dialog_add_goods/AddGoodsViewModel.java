/*
 * Drives the add-goods dialog. It routes each scanned barcode by which controller has focus, looks
 * up positions and goods through the ERP API, and returns the chosen goods as a PdGoods under
 * "goods" in the popped Bundle. In normal mode the steps are position, then goods, then quantity,
 * with focus moved forward after each lookup succeeds. In position mode the position step is
 * skipped and both quantities are sent as zero. Batch and date pickers write into the selected
 * GoodsInfo through the shared AddGoodsState, and choosing one date derives the other.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class AddGoodsViewModel extends RouteFragment.RouteViewModel<AddGoodsState> {

    ErpServiceApi erpApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is created with the lifecycle and this object's hash code as its string tag.
        // It must exist before onScanBarcode runs.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle,"" + this.hashCode());

        // The initial focus decides what the first scan is treated as.
        if(getStateValue().isPosition()) {
            getStateValue().getGoodsController().requestFocus();
        } else {
            getStateValue().getPositionNoController().requestFocus();
        }
    }

    public void onScanBarcode(String barcode) {
        // Position scans are taken only in normal mode, even when the position field has focus.
        if (getStateValue().getPositionNoController().hasFocus() && !getStateValue().isPosition()) { // 扫描仓位
            LoadingDialog.setLoading(true);
            erpApi.getBase().getPositionByNo(getStateValue().getWarehouseId(), barcode)
                    .done(positionInfo -> onPositionScanned(barcode, positionInfo));
        } else if (getStateValue().getGoodsController().hasFocus()) { // 扫描商品
            LoadingDialog.setLoading(true);
            erpApi.getStock().queryGoodsByBarcode(getStateValue().getWarehouseId(), barcode)
                    .done(goods -> onGoodsListScanned(barcode, goods));
        } else if (getStateValue().getNumController().hasFocus()) { // 扫描商品个数
            if (getStateValue().getGoodsInfo() == null) {
                ToastUtils.showToastAndReport("请先扫描货品");
                return;
            }

            if (barcode.equalsIgnoreCase(getStateValue().getGoodsInfo().getBarcode())) {
                int newNum = NumberParser.parseInt(getStateValue().getNumController().getText()) + 1;
                getStateValue().getNumController().setText(String.valueOf(newNum));
            } else {
                ToastHelper.getInstance().showToastRes(R.string.error_goods_barcode_not_matched);
            }
        }
    }

    /**
     * 扫描仓位返回
     *
     * @param barcode
     * @param positionInfo
     */
    private void onPositionScanned(String barcode, PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setPositionInfo(positionInfo);
        getStateValue().getPositionNoController().setText(barcode);
        getStateValue().getGoodsController().requestFocus(); // 将焦点移到商品控件
    }

    /**
     * 扫描到货品列表
     *
     * @param barcode
     * @param goodsInfoList
     */
    private void onGoodsListScanned(String barcode, List<? extends GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        // A null or empty list shows a toast, and exactly one match is taken directly. More than
        // one match opens a selection dialog.
        if (goodsInfoList != null && goodsInfoList.size() != 0) {
            if (goodsInfoList.size() == 1) {
                getStateValue().setGoodsInfo(goodsInfoList.get(0));
                getStateValue().getGoodsController().setText(barcode);
                getStateValue().getNumController().requestFocus(); // 将焦点移到商品数量控件
            } else { // 货品大于1个，弹出列表选择
                MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
                dialog.show(goodsInfoList, getStateValue().getGoodsMask()).done(bundle -> onGoodsFromBundle(barcode, bundle));
            }
        } else {
            ToastUtils.showToastAndReport("没有搜索到货品");
        }
    }

    /**
     * 列表选择货品后
     *
     * @param barcode
     * @param bundle
     */
    private void onGoodsFromBundle(String barcode, Bundle bundle) {

        // A null bundle leaves the current goods untouched.
        if (bundle == null)
            return;

        // The picked goods replaces any earlier one, while the goods field shows the scanned
        // barcode rather than the pick's own.
        GoodsInfo goodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        getStateValue().setGoodsInfo(goodsInfo);
        getStateValue().getGoodsController().setText(barcode);
        getStateValue().getNumController().requestFocus(); // 将焦点移到商品数量控件
    }

    public void onClickEnsure() {

        // 检查仓位
        if (!getStateValue().isPosition() && getStateValue().getPositionInfo() == null) {
            ToastUtils.showToastAndReport("请扫描货位");
            return;
        }

        // 检查货品
        if (getStateValue().getGoodsInfo() == null) {
            ToastUtils.showToastAndReport("请扫描货品");
            return;
        }

        // 检查个数
        if (!getStateValue().isPosition() && NumberParser.parseInt(getStateValue().getNumController().getText()) == 0) {
            ToastUtils.showToastAndReport("请输入数量");
            return;
        }

        // 通过检查，返回值
        PdOrderDetail.PdGoods goods = PdOrderDetail.PdGoods.buildWithGoodsInfo(getStateValue().getGoodsInfo());
        // Num2 and NewNum both get the entered quantity, or 0 in position mode, and StockNum is
        // always 0.
        goods.setNum2(getStateValue().isPosition() ? 0 : NumberParser.parseInt(getStateValue().getNumController().getText()));
        goods.setStockNum(0);
        goods.setNewNum(getStateValue().isPosition() ? 0 : NumberParser.parseInt(getStateValue().getNumController().getText())); // 修改后数量

        // In normal mode, the check above has already guaranteed a non-null PositionInfo here.
        if (!getStateValue().isPosition()) {
            goods.setPositionId(getStateValue().getPositionInfo().getRecId());
            goods.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
        }
        goods.setRemark("");

        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goods);
        // Hands the bundle back through the route to the promise returned by show or showDetail.
        RouteUtils.popWithBundle(bundle);
    }

    public void onClickCancel() { // 点击取消
        RouteUtils.pop();
    }

    /**
     * 选择批次
     */
    public void selectBatchNo() {
        if (getStateValue().getGoodsInfo() == null) { // 确保先扫商品条码
            ToastUtils.showToastAndReport("请先扫描货品");
            return;
        }

        SelectBatchNoDialog selectBatchNoDialog = new SelectBatchNoDialog();
        // The batch list is queried by the goods' spec id. Its result carries "batch_id" and
        // "batch_no".
        selectBatchNoDialog.showSelectBatchNoDialog(getStateValue().getGoodsInfo().getSpecId())
                .done(this::onBatchNoSelected);
    }

    /**
     * 选择批次回调
     *
     * @param bundle 带回的数据
     */
    private void onBatchNoSelected(Bundle bundle) {
        if (bundle == null)
            return;

        // Bundle.getInt yields 0 when "batch_id" is absent.
        getStateValue().setBatchNo(bundle.getInt("batch_id"), bundle.getString("batch_no"));
    }

    /**
     * 打开日期选择对话框
     * @param isProductDate 为true是生产日期
     */
    public void openDatePicker(boolean isProductDate) {
        if (getStateValue().getGoodsInfo() == null) { // 确保先扫商品条码
            ToastUtils.showToastAndReport("请先扫描货品");
            return;
        }

        showDatePickerDialog(isProductDate);
    }

    private void showDatePickerDialog(boolean isProductDate) {
        GoodsInfo goodsInfo = getStateValue().getGoodsInfo();
        String initialDate = isProductDate ? goodsInfo.getProduceDate() : goodsInfo.getExpireDate();
        // The picker starts from the goods' current date for the chosen field.
        DateChooserDialog dateDlg = new DateChooserDialog(mFragment.getActivity(), initialDate);
        dateDlg.show3();
        // The listener captures the goods that was selected when the picker opened.
        dateDlg.setDateListener(date -> applyInputDate(isProductDate, goodsInfo, date));
    }

    private void applyInputDate(boolean isProductDate, GoodsInfo goodsInfo, String inputDate) {
        // Turns a date such as Y年M月D日 into Y-M-D before it is stored.
        inputDate = inputDate.replaceAll("[年|月]", "-").replaceAll("[日]", "");

        // 根据有效期天数算出后面一个日期
        int validityDays = getStateValue().getGoodsInfo().getValidityDays();
        if (isProductDate) {
            getStateValue().setProductDate(inputDate); // 设置生产日期
            // Deriving expiry from production passes true, and the reverse branch passes false.
            // Both use the goods' validity days and type.
            String expireDate = DateShiftUtil.shiftDate(inputDate, validityDays, goodsInfo.getValidityType(), true);
            getStateValue().setExpireDate(expireDate);
        } else {
            getStateValue().setExpireDate(inputDate);
            String produceDate = DateShiftUtil.shiftDate(inputDate, validityDays, goodsInfo.getValidityType(), false);
            getStateValue().setProductDate(produceDate);
        }
    }

}
