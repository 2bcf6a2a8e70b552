/*
 * Builds a quick-allocation list on the add page from scans in the source warehouse. The first
 * scan is looked up as a position, and later scans as goods in that warehouse; several matches
 * open a picker before the state shows the chosen goods. Per-row serials are edited through
 * SnCodeDialog, and mergeDetailsIntoShowList folds the entered rows into the show list.
 * openShowList hands that list as JSON to DetailAllocationShowListFragment and rebuilds it from
 * the returned result. snCodeList is the pool of serials already taken by the show list and the
 * current rows, and it is passed to every serial dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class DetailAllocationGoodsViewModel extends RouteFragment.RouteViewModel<DetailAllocationGoodsState> {

    private ErpServiceApi erpApi;
    /**
     * Serials already claimed on this page. openSnCodeDialog passes it to the dialog, and
     * onSnListReturned replaces it with the dialog's full list. Menu item 4 frees the current
     * rows' serials, and onDetailListReturned rebuilds it from the returned list.
     */
    List<String> snCodeList = new ArrayList<>();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // Created here, so every request method below needs initStateEvent to have run first. The
        // lifecycle and this instance's hash code are passed to the client.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }

    /**
     * A null bundle leaves the state unchanged; otherwise the goods stored under key goods is
     * shown.
     */
    private void onGoodsSelected(Bundle bundle) {
        if (bundle == null)
            return;
        StockSpecInfo goodsInfo = (StockSpecInfo) bundle.getSerializable("goods");
        getStateValue().showInfo(goodsInfo);
    }

    /**
     * Ends the loading state set by onScanBarcode and stores the position, so later scans are
     * treated as goods barcodes. Also formats the position number into the displayed position
     * text.
     */
    private void onPositionFound(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setCurrentPosition(positionInfo);
        getStateValue().setShowPosition(String.format(ResourceUtils.getString2(2131820910), positionInfo.getPositionNo()));
    }

    /**
     * Resolves a goods lookup in three cases: none found shows a toast, several found open a
     * picker whose choice goes through onGoodsSelected, and exactly one is shown directly. For
     * example, two matching specs for one barcode open the picker, while a single match skips it.
     */
    private void onGoodsFound(List<StockSpecInfo> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }

        if (goodsList.size() > 1) {
            new MultipleGoodsSelectDialog()
                    .show(goodsList, getStateValue().getGoodsShowMask())
                    .done(bundle -> onGoodsSelected(bundle));
            return;
        }

        getStateValue().showInfo(goodsList.get(0));
    }

    /**
     * Scans are routed by state. With no current position, the code is looked up as a position in
     * the source warehouse. Once a position is set and goods are shown, further scans are ignored.
     * Otherwise the code is queried as goods, passing 1 when defect viewing is on and 0 when it is
     * off.
     */
    public void onScanBarcode(String code) {

        if (getStateValue().getCurrentPosition() == null) {
            LoadingDialog.setLoading(true);
            erpApi.getBase()
                    .getPositionByNo(getStateValue().getFromWarehouseId(), code)
                    .done(positionInfo -> onPositionFound(positionInfo));
            return;
        }

        if (getStateValue().getCurrentGoods() != null)
            return;

        LoadingDialog.setLoading(true);
        erpApi.getStock()
                .queryStockGoodsByBarcode(getStateValue().getFromWarehouseId(), code, getStateValue().isViewDefect() ? 1 : 0, true)
                .done(goodsInfoFounds -> onGoodsFound(goodsInfoFounds));
    }

    /**
     * Returns false only when the defect toggle is refused, and true in every other case, unknown
     * ids included.
     */
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 5:
                GoodsShowSettingActivity_.intent(mFragment).showPositionAndGoodsInfo(false).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Defect mode feeds the goods query in onScanBarcode, so it can only change while
                // no goods are current and the show list is empty.
                if (getStateValue().getCurrentGoods() == null && getStateValue().getShowList().size() <= 0) {
                    getStateValue().changeDefect();
                } else {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820618));
                    return false;
                }
                break;
            case 4:
                // Serials of the rows being discarded go back to the pool so they can be picked
                // again; rows already merged into the show list keep theirs.
                if (getStateValue().getCurrentGoods() != null) {
                    for (DetailAllocationVO detailAllocationVO : getStateValue().getGoodsDetailList()) {
                        snCodeList.removeAll(detailAllocationVO.getSnList());
                    }
                }
                getStateValue().resetView();
                break;
            case 1:
                showScanInputDialog();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Unsaved work means current goods or any listed row, and leaving then needs a confirmation
     * whose ensure flag is true. Always returns true, so the back press is consumed here.
     */
    public boolean onBackPressed() {
        if (getStateValue().getCurrentGoods() != null || getStateValue().getShowList().size() > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131820602), "确定", "取消").done(bundle -> {
                if (bundle.getBoolean("ensure"))
                    RouteUtils.pop();
            });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Skipped if the fragment has no activity. A confirmed non-empty text takes the same path as a
     * scanned code.
     */
    private void showScanInputDialog() {
        if (mFragment.getActivity() == null)
            return;

        new EditDialog()
                .show(false, ResourceUtils.getString2(2131821845), ResourceUtils.getString2(2131821850)
                        , ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(result -> onBarcodeConfirmed(result));
    }

    /**
     * Ignores a cancelled or empty entry before passing the text to onScanBarcode.
     */
    private void onBarcodeConfirmed(Bundle bundle) {
        if (!bundle.getBoolean("ensure"))
            return;
        String code = bundle.getString("text");
        if (TextUtils.isEmpty(code))
            return;
        onScanBarcode(code);
    }

    /**
     * Nothing opens for an empty list. The keys here match those read by
     * DetailAllocationShowListState.initState, and the list travels as a JSON string.
     */
    public void openShowList() {
        if (getStateValue().getShowList().size() == 0)
            return;
        Bundle bundle = new Bundle();
        bundle.putShort("from_warehouse_id", getStateValue().getFromWarehouseId());
        bundle.putShort("to_warehouse_id", getStateValue().getToWarehouseId());
        bundle.putBoolean("contain_shelve", getStateValue().isContainShelve());
        bundle.putString("to_warehouse_no", getStateValue().getToWarehouseNo());
        bundle.putString("order_remark", getStateValue().getOrderRemark());
        bundle.putString("goods_list_string", JSON.toJSONString(getStateValue().getShowList()));
        RouteUtils.startFragmentWithArgs(new DetailAllocationShowListFragment(), bundle)
                .done(result -> onDetailListReturned(result));
    }

    /**
     * A null result clears the list, its counts and the serial pool. A non-empty list string
     * replaces the list and rebuilds the pool from every row's serials. An empty or missing string
     * leaves both as they were.
     */
    private void onDetailListReturned(Bundle bundle) {
        if (bundle == null) {
            getStateValue().getShowList().clear();
            getStateValue().setNumInfo();
            snCodeList.clear();
            return;
        }
        String showList = bundle.getString("goods_list_string");
        if (!StringUtils.isNullOrEmpty(showList)) {
            getStateValue().setShowList(JSON.parseArray(showList, DetailAllocationVO.class));
            snCodeList.clear();
            for (DetailAllocationVO goodsInfo : getStateValue().getShowList()) {
                snCodeList.addAll(goodsInfo.getSnList());
            }
        }
    }

    /**
     * index selects a row of the detail list, and current goods must be set. The row's stock
     * number is copied into the goods as its contain number before the dialog opens. The order
     * carries only the source warehouse id.
     */
    public void openSnCodeDialog(int index) {
        StockinOrder order = new StockinOrder();
        order.setWarehouseId(getStateValue().getFromWarehouseId());
        getStateValue().getCurrentGoods().setContainNum(getStateValue().getGoodsDetailList().get(index).getStockNum());
        new SnCodeDialog()
                .show(getStateValue().getCurrentGoods()
                        , order
                        , snCodeList
                        , getStateValue().getGoodsDetailList().get(index).getSnList()
                        , "allocation")
                .done(result -> onSnListReturned(index, result));
    }

    /**
     * A null result changes nothing. Empty strings clear the pool or the row's serials instead of
     * being parsed. The row's quantity field is then set to its serial count, so three serials
     * show as 3.
     */
    private void onSnListReturned(int index, Bundle result) {
        if (result == null)
            return;
        String allSnList = result.getString("all_sn_list", "");
        String snList = result.getString("goods_sn_list", "");
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(allSnList)) {
            this.snCodeList = JSON.parseArray(allSnList, String.class);
        } else {
            this.snCodeList.clear();
        }
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(snList)) {
            getStateValue().getGoodsDetailList().get(index).setSnList(JSON.parseArray(snList, String.class));
        } else {
            getStateValue().getGoodsDetailList().get(index).getSnList().clear();
        }

        getStateValue().getNumControllers().get(index).setText(String.valueOf(getStateValue().getGoodsDetailList().get(index).getSnList().size()));
    }

    /**
     * 把输入的商品详情合并到清单里
     */
    public void mergeDetailsIntoShowList() {
        // Needs current goods and at least one entered row.
        if (getStateValue().getCurrentGoods() == null || getStateValue().getGoodsDetailList().size() <= 0)
            return;

        // Any row with more serials than quantity stops the merge before any row is merged.
        for (DetailAllocationVO detail : getStateValue().getGoodsDetailList()) {
            if (detail.getNum() > 0 && detail.getSnList().size() > detail.getNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822025));
                return;
            }
        }

        for (DetailAllocationVO detail : getStateValue().getGoodsDetailList()) {
            // Rows with no quantity are left out of the merge.
            if (detail.getNum() <= 0)
                continue;

            // A row matches a list entry only when spec, position, batch and expire date are all
            // equal. Expire date is compared with equals, so the row's own date must not be null.
            DetailAllocationVO findGoodsInfo = StreamSupport.stream(getStateValue().getShowList())
                    .filter(info -> detail.getSpecId() == info.getSpecId()
                            && detail.getPositionId() == info.getPositionId()
                            && detail.getBatchId() == info.getBatchId()
                            && detail.getExpireDate().equals(info.getExpireDate())).findAny().orElse(null);
            // More serials than quantity stops the merge, and the view is not reset.
            if (detail.getSnList().size() > detail.getNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822025));
                return;
            }
            // A new key adds the row object itself. A match adds the quantities and appends the
            // serials, so an entry of 2 plus a row of 3 becomes 5.
            if (findGoodsInfo == null) {
                getStateValue().getShowList().add(detail);
            } else {
                findGoodsInfo.setNum(detail.getNum() + findGoodsInfo.getNum());
                findGoodsInfo.getSnList().addAll(detail.getSnList());
            }
        }

        // The entry area is cleared and the list recounted only after every row has been merged.
        getStateValue().resetView();
        getStateValue().setNumInfo();
    }

}
