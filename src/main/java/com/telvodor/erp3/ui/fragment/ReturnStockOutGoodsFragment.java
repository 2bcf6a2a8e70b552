/*
 * Drives a purchase-return stock-out screen where scanned barcodes become goods rows in
 * mGoodsList, each tied to one supplier, and the done action submits all rows in one request. A
 * scan first checks rows already listed, or else asks the server for the goods. It then picks a
 * supplier from the order's provider id, a selection dialog, or the inherited
 * chooseFirst/chooseEvery helpers. The order's provider id is state shared across scans: -1 lets
 * the first resolved goods fix it, and once it is positive every later goods must match it. A
 * non-null mAlertDialog also makes scans be ignored while that dialog is open.
 */
package com.telvodor.erp3.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.vo.PurchaseReturnGoodsVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;

@EFragment(R.layout.fragment_return_goods_out)
public class ReturnStockOutGoodsFragment extends BasePurchaseStockoutGoodsFragment {

    /**
     * Order header sent with the rows on submit. Scans read and may rewrite its provider id, so it
     * carries the supplier decision from one scan to the next.
     */
    @FragmentArg
    PurchaseStockoutOrder stockoutOrder;

    /**
     * Passed unchanged as the last argument of createMultiplePurchaseReturnOut.
     */
    @FragmentArg
    boolean submitAndCheck;

    @AfterViews
    @Override
    void onInitUI() {
        setTitle("采购快退");
        super.onInitUI();
    }

    @Override
    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Reloads the goods display mask, with 18 as the second argument, and pushes it to the
        // adapter. This runs again whenever a result for request code 18 comes back.
        goodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(goodsShowMask);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item only asks for confirmation through subClick. Super is still called for
        // every item, this one included.
        if (item.getItemId() == R.id.action_done) {
            subClick("确认提交创建采购退货出库单？");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void submitInfo() {

        // One map per row, in list order, built by the inherited setGoodsMap. An empty goods list
        // gives an empty map list.
        List<Map<String, Object>> goodsMaps = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            goodsMaps.add(setGoodsMap(mGoodsList.get(i)));
        }
        api().stockout().createMultiplePurchaseReturnOut(stockoutOrder, goodsMaps, providerList, submitAndCheck)
                .done(res -> {
                    showAndSpeak("创建出库单成功。");
                    FragmentContainerActivity container = getContainer();
                    if(container != null) {
                        container.popupFragment();
                    }
                }).fail(e -> {
            // Shows the failure text. Clearing mAlertDialog on dismiss is what lets scanning
            // resume.
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(e.getMessage())
                    .setPositiveButton("确定", null)
                    .setOnDismissListener(dialog -> mAlertDialog = null)
                    .create();
            mAlertDialog.show();
        });
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        // Scans are dropped while this fragment's alert or the inherited dialog is open, so a scan
        // cannot start a second choice in the middle of a selection.
        if (mAlertDialog != null || dialog != null) {
            return;
        }

        // The local shortcut runs only when chooseEvery is false and the order's provider id is
        // exactly 0. Otherwise every scan goes to the server so the supplier rules in scanBarcode
        // are applied again.
        if ((chooseEvery || stockoutOrder.getProviderId() != 0)) {
            scanBarcode(code.trim());
            return;
        }

        // Matches on the trimmed barcode, ignoring case, and takes the first such row. A hit goes
        // to checkStockoutNum with no server call.
        PurchaseReturnGoodsVO vo = StreamSupport.stream(mGoodsList)
                .filter(vo1 -> vo1.getBarcode().trim().equalsIgnoreCase(code.trim()))
                .findFirst().orElse(null);

        if (vo == null) {
            scanBarcode(code.trim());
            return;
        }

        super.checkStockoutNum(vo);
    }

    private void scanBarcode(String code){
        api().stockout().scanForPurchaseReturnGoods(app.getWarehouseId(), code,isDefect)
                .done(r -> {
                    // When goodsCheck returns true, the scan stops here and no row is built.
                    if (super.goodsCheck(r)) {
                        return;
                    }
                    // The server result is copied into a fresh row that carries the scanned code
                    // as its barcode and an empty remark.
                    PurchaseReturnGoodsVO vo = new PurchaseReturnGoodsVO();
                    BeanUtils.copy(r, vo);
                    vo.setBarcode(code);
                    vo.setRemark("");

                    // A positive order supplier is enforced before anything else, even when the
                    // goods lists several suppliers.
                    if (stockoutOrder.getProviderId() > 0) {
                        checkGoodsProviderFixed(vo);
                        return;
                    }

                    // The goods has several suppliers and the order has no fixed supplier, so the
                    // user picks one.
                    if (vo.getProviderList().size() > 1) {
                        showSelectDialog(vo);
                        return;
                    }

                    // At this point the goods has at most one supplier. With -1 that supplier
                    // becomes the order's: goods listing only supplier 7 sets the order to 7, and
                    // later scans then take the positive-id branch above.
                    if (stockoutOrder.getProviderId() == -1) {
                        stockoutOrder.setProviderId(vo.getProviderList().get(0).getProviderId());
                        checkGoodsProviderFixed(vo);
                        return;
                    }

                    // A provider id of 0, or any other value not handled above, leaves the choice
                    // to the inherited helpers.
                    if (chooseEvery) {
                        chooseEvery(vo);
                    } else {
                        chooseFirst(vo);
                    }

                });
    }

    /**
     * Binds vo to the order's supplier, then either adds it as a new row or routes the scan to the
     * existing row with the same spec id. The order's provider id must already be set, since it is
     * compared against each of vo's suppliers.
     */
    private void checkGoodsProviderFixed(PurchaseReturnGoodsVO vo) {

        ProviderInfo info = StreamSupport.stream(vo.getProviderList())
                .filter(providerInfo -> providerInfo.getProviderId() == stockoutOrder.getProviderId())
                .findFirst().orElse(null);

        // The goods is rejected when none of its suppliers equals the order's.
        if (info == null) {
            showAndSpeak("供应商下无此货品。");
            return;
        }

        // Narrows the supplier list to the single match, so the row carries only that supplier.
        vo.getProviderList().clear();
        vo.getProviderList().add(info);
        vo.setProviderId(stockoutOrder.getProviderId());

        PurchaseReturnGoodsVO vo1 = StreamSupport.stream(mGoodsList)
                .filter(vo3 -> vo3.getSpecId() == vo.getSpecId())
                .findFirst().orElse(null);
        // For a new spec, rows with zero available stock are refused. Otherwise the row starts at
        // quantity 1 and is inserted at the top of the list before refreshList runs.
        if (vo1 == null) {
            if (vo.getAvailableNum() == 0) {
                showAndSpeak("可用库存为0，不可出库");
                return;
            }
            vo.setNum(1);
            mGoodsList.add(0, vo);
            refreshList(vo);
        } else {
            // For a spec already listed, the fresh copy is discarded after its supplier id and
            // list object are moved onto the existing row. That row then goes through
            // checkStockoutNum.
            vo1.setProviderId(vo.getProviderId());
            vo1.setProviderList(vo.getProviderList());
            super.checkStockoutNum(vo1);
        }
    }

    /**
     * Shows vo's suppliers through an ArrayAdapter, which displays each entry's toString(). The
     * pick narrows the list to that supplier before deciding how to continue.
     */
    private void showSelectDialog(PurchaseReturnGoodsVO vo) {
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("供应商选择")
                .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, vo.getProviderList()), (dialog, which) -> {
                    vo.setProviderId(vo.getProviderList().get(which).getProviderId());
                    ProviderInfo info = vo.getProviderList().get(which);
                    vo.getProviderList().clear();
                    vo.getProviderList().add(info);

                    // Same rule as after a server scan: an undecided (-1) order adopts this
                    // supplier and goes through the fixed-supplier check.
                    if (stockoutOrder.getProviderId() == -1) {
                        stockoutOrder.setProviderId(info.getProviderId());
                        checkGoodsProviderFixed(vo);
                        return;
                    }

                    // Without chooseEvery the row goes to chooseFirst. With it, the row goes to
                    // checkGoodsProviderSelected.
                    if (!chooseEvery) {
                        chooseFirst(vo);
                        return;
                    }

                    checkGoodsProviderSelected(vo);
                })
                .setOnDismissListener(dialog -> {
                    // Clearing the field re-enables scanning, even when the dialog is dismissed
                    // without a pick.
                    mAlertDialog = null;
                }).create();
        mAlertDialog.show();
    }
}
