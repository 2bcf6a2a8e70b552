/*
 * Runs the box query page. Scanned or selected text is routed by scan mode either to a query by
 * box number, which shows one box, or to a query by barcode, which stores a list of matching
 * boxes. Both queries use the warehouse currently selected in the state, turn the loading
 * indicator on, and turn it off in their done callbacks. initStateEvent creates the api and app
 * before it calls onResume, which reads app settings and clears results when the selected
 * warehouse has changed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BoxQueryViewModel extends RouteFragment.RouteViewModel<BoxQueryState> {

    private ErpServiceApi api;
    private Erp3Application app;

    /**
     * Any id other than rb_query_by_box_no selects barcode mode. Both branches clear the scan text
     * and dismiss any open dialog.
     */
    public void onScanTypeChanged(int checkId) {
        if (checkId == R.id.rb_query_by_box_no) {
            getStateValue().setScanInfo("");
            getStateValue().setScanBoxNo(true);
            ActivityHolder.dismissDialog();
        } else {
            getStateValue().setScanInfo("");
            getStateValue().setScanBoxNo(false);
            ActivityHolder.dismissDialog();
        }
    }

    /**
     * An empty box number shows a toast and sends no request. A non-empty one records an operation
     * with DCDBHelper before the request.
     */
    public void queryByBoxNo(String boxNo) {
        ActivityHolder.dismissDialog();
        if (StringUtils.isNullOrEmpty(boxNo)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_box_no_null));
            return;
        }

        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("408");

        LoadingDialog.setLoading(true);
        api.getStock().queryBoxByBoxNo(getStateValue().getSelectWarehouseId(), boxNo).done(this::showBoxInfo);
    }

    /**
     * Barcode mode is set before the empty check, so even an empty barcode leaves the page in
     * barcode mode.
     */
    public void queryByBarcode(String barcode) {
        ActivityHolder.dismissDialog();
        getStateValue().setScanBoxNo(false);

        if (StringUtils.isNullOrEmpty(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_pleace_enter_sth));
            return;
        }

        LoadingDialog.setLoading(true);
        api.getStock().queryBoxListByBarcode(getStateValue().getSelectWarehouseId(), barcode).done(boxList -> onBoxListLoaded(barcode, boxList));
    }

    /**
     * A null or empty result keeps the previous list and scan text; otherwise the barcode becomes
     * the scan text shown with the new list.
     */
    private void onBoxListLoaded(String barcode, List<BoxGoodsInfo> boxList) {
        LoadingDialog.setLoading(false);
        if (boxList == null || boxList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_not_found_box));
        } else {
            getStateValue().setScanInfo(barcode);
            getStateValue().setBoxList(boxList);
        }
    }

    /**
     * A picked list entry goes through the same mode-based routing as a scanned barcode.
     */
    public void onListItemSelected(String selectInfo) {
        onDispatchBarcode(selectInfo);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        if (getStateValue().isScanBoxNo()) {
            queryByBoxNo(barcode);
        } else {
            queryByBarcode(barcode);
        }
    }

    /**
     * A null result leaves the previous box on screen, because setBoxShowInfo ignores null.
     */
    private void showBoxInfo(BoxGoodsInfo box) {
        LoadingDialog.setLoading(false);
        getStateValue().setBoxShowInfo(box);
    }

    /**
     * The top fragment must be a StockQueryBaseFragment. The barcode is sent to its page 0, taken
     * from the current box when isBoxNo is true and otherwise from the list entry at position.
     */
    public void openBarcodeStockQuery(boolean isBoxNo, int position) {
        if (isBoxNo) {
            ((StockQueryBaseFragment) RouteUtils.getTopFragment()).sendBarcodeToPage(0, getStateValue().getCurrentBox().getBarcode());
        } else {
            ((StockQueryBaseFragment) RouteUtils.getTopFragment()).sendBarcodeToPage(0, getStateValue().getBoxList().get(position).getBarcode());
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The api is tied to this lifecycle and tagged with this object's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        // Called after api and app are assigned, because onResume reads settings from app.
        onResume();
    }

    public void onResume() {
        // Settings are read again on every resume, so changes made elsewhere take effect on return
        // to the page.
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
        getStateValue().setGoodsShowImage(app.getBoolean("show_image", true));

        // For example, with last warehouse 1 and selected warehouse 2, the snapshot becomes 2 and
        // the scan text is cleared. Then only the current mode's result is cleared: the current
        // box in box-number mode, or the list in barcode mode.
        if (getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()) {
            getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());
            getStateValue().setScanInfo("");
            if (getStateValue().isScanBoxNo()) {
                getStateValue().setCurrentBox(null);
            } else {
                getStateValue().setBoxList(new ArrayList<>());
            }
        }
    }
}
