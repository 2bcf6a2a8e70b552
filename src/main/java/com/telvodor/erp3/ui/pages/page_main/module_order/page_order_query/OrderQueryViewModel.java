/*
 * Drives an order query screen for a scanner. A scanned or typed code is either sent to the server
 * as an order or son/mother order lookup, or matched against the lines of the order already
 * loaded, where each match raises that line's check count. Server replies arrive in onOrderLoaded,
 * onSonMotherLoaded and onSmartGoodsLoaded, which fill the shared OrderQueryState and recompute
 * totals; picks from a multiple-goods dialog come back through onGoodsPicked or onGoodsSelected
 * into checkGoods. initStateEvent must run before any search, because it creates the service
 * client and reads the warehouse id that every request uses.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockout.SonMotherData;
import com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail;
import com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.page_goods_info_setting.OrderShowSettingFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class
OrderQueryViewModel extends RouteFragment.RouteViewModel<OrderQueryState> {
    /**
     * Bound text of the manual input box, read by searchFromInput.
     */
    public TextInputHelper barcodeInput = new TextInputHelper();
    /**
     * Assigned in initStateEvent, so it stays null until that has run.
     */
    private ErpServiceApi serviceApi;
    /**
     * Warehouse id read from the application in initStateEvent and passed as the shop argument of
     * every query.
     */
    private short shopId;
    private Erp3Application app;

    /**
     * Matches a barcode against the loaded order lines by exact equality. One match is checked
     * directly, several open a selection dialog whose pick returns through onGoodsPicked, and none
     * falls back to a server lookup by barcode that is handled in onSmartGoodsLoaded.
     */
    private void handleBarcode(String barcode) {
        List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList = getStateValue().getOrderDetailList();
        List<StockOutOrderInfo.OrderDetailListDTO> listDTOList = StreamSupport.stream(orderDetailList)
                .filter(orderDetailListDTO -> barcode.equals(orderDetailListDTO.getBarcode())).toList();
        if (!listDTOList.isEmpty()) {
            if (listDTOList.size() == 1) {
                StockOutOrderInfo.OrderDetailListDTO detailListDTO = listDTOList.get(0);
                checkGoods(detailListDTO);
            } else {
                // The dialog's display mask comes from the app setting goods_info, default 18,
                // which is the same key refreshMask reads.
                int mask = Erp3Application.getInstance().getInt("goods_info", 18);
                List<GoodsInfo> goodsInfosNoShare = ObjectConverter.convertList(listDTOList, dtoItem -> new GoodsInfo());

                new MultipleGoodsSelectDialog()
                        .show(goodsInfosNoShare, mask)
                        .done(this::onGoodsPicked);
            }
        } else {
            // The loading indicator stays on until onSmartGoodsLoaded turns it off.
            LoadingDialog.setLoading(true);
            serviceApi.getStock()
                    .getGoodsByBarcode(shopId, barcode)
                    .done(this::onSmartGoodsLoaded);
        }
    }

    /**
     * Recomputes both summary counts on the state; submitCheck compares them, so this must follow
     * every change to check counts or to the line list.
     */
    private void refreshTotals() {
        getStateValue().setTotalGoodsNum();
        getStateValue().setTotalCheckNum();
    }


    /**
     * Adds one to the line's check count and always recomputes totals, but redraws and scrolls to
     * the row only when the object is found in the current list. Example: a line at position 2
     * with checkNum 3 becomes 4, and row 2 is refreshed and marked selected.
     */
    private void checkGoods(StockOutOrderInfo.OrderDetailListDTO detailListDTO) {
        int count = detailListDTO.getCheckNum();
        detailListDTO.setCheckNum(++count);
        int position = getStateValue().getOrderDetailList().indexOf(detailListDTO);
        if (position >= 0 && position < getStateValue().getOrderDetailList().size()) {
            getStateValue().refreshController.refreshItem2(position);
            getStateValue().scrollController.notifySelected(position);
        }
        refreshTotals();
    }

    /**
     * Result of the dialog opened from onSmartGoodsLoaded; maps the picked goods back to the first
     * order line with the same spec id and checks it.
     */
    private void onGoodsSelected(Bundle bundle) {
        GoodsInfo goodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        if (goodsInfo != null) {
            StockOutOrderInfo.OrderDetailListDTO orderDetailListDTO = StreamSupport.stream(getStateValue().getOrderDetailList())
                    .filter(listDTO -> goodsInfo.getSpecId() == listDTO.getSpecId())
                    .findFirst()
                    .orElse(null);
            checkGoods(orderDetailListDTO);
        }
    }

    /**
     * Fills the son/mother list from a server reply. Parent rows come first, flagged as mother,
     * then sub rows; within each group the order number is shown on the first row and wherever the
     * logistics number differs from the row before.
     */
    private void onSonMotherLoaded(SonMotherData orderInfo) {
        LoadingDialog.setLoading(false);
        //添加操作
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("1260");
        // A null reply leaves the previous list and summary untouched, after the loading flag is
        // cleared and the operation is recorded.
        if (orderInfo == null) {
            return;
        }
        // Only the first summary entry is kept on the state.
        getStateValue().setSonMotherOrderInfo(orderInfo.getSummerize().get(0));

        // False marks that a result is on screen; searchBarcode sends scans to the server while
        // this flag is true.
        getStateValue().setShowContent(false);
        getStateValue().getSonMotherList().clear();
        for (int i = 0; i < orderInfo.getParent().size(); i++) {
            SonMotherGoodsDetail sonMotherGoodsDetail = orderInfo.getParent().get(i);
            sonMotherGoodsDetail.setMother(true);
            sonMotherGoodsDetail.setShowOrderNo(true);
            // Example: logistics numbers A, A, B give order-number flags true, false, true.
            if (i > 0) {
                sonMotherGoodsDetail.setShowOrderNo(!sonMotherGoodsDetail.getLogisticsNo().equals(orderInfo.getParent().get(i - 1).getLogisticsNo()));
            }
            getStateValue().getSonMotherList().add(sonMotherGoodsDetail);
        }
        for (int i = 0; i < orderInfo.getSub().size(); i++) {
            SonMotherGoodsDetail sonMotherGoodsDetail = orderInfo.getSub().get(i);
            sonMotherGoodsDetail.setMother(false);
            sonMotherGoodsDetail.setShowOrderNo(true);
            if (i > 0) {
                sonMotherGoodsDetail.setShowOrderNo(!sonMotherGoodsDetail.getLogisticsNo().equals(orderInfo.getSub().get(i - 1).getLogisticsNo()));
            }
            getStateValue().getSonMotherList().add(sonMotherGoodsDetail);
        }
        // One full refresh after both groups are added, rather than one per row.
        getStateValue().refreshView();
    }

    /**
     * Handles the reply of queryOrderByScanNo. A reply without an order shows a not-exist toast
     * and keeps the previous state; otherwise the order and its lines replace the current ones and
     * totals are recomputed. A null reply only clears loading and records the operation.
     */
    private void onOrderLoaded(StockOutOrderInfo orderInfo) {
        LoadingDialog.setLoading(false);

        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("1259");
        if (orderInfo != null) {
            StockOutOrderInfo.OrderDTO order = orderInfo.getOrder();
            if (order == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.order_not_exist));
                return;
            }
            List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList = orderInfo.getOrderDetailList();
            getStateValue().setOrder(order);
            getStateValue().setOrderDetailList(orderDetailList);
            getStateValue().setShowContent(false);

            refreshTotals();
        }
    }


    /**
     * Result from the goods info field picker; the mask is re-read only when the picker reports it
     * saved, so backing out changes nothing.
     */
    private void onGoodsInfoSettingResult(Bundle bundle) {
        if (bundle != null) {
            boolean isSaved = bundle.getBoolean("save");
            if (isSaved) {
                refreshMask();
            }
        }
    }

    /**
     * Runs on every return from the order display settings, whether or not the user saved.
     */
    private void onOrderSettingResult(Bundle bundle) {
        getStateValue().setSettingList();
    }


    /**
     * Reply of the barcode lookup made when no order line had the barcode. It keeps only server
     * goods whose spec id appears in the loaded order: none shows and speaks an error, one checks
     * the first order line with that spec id, and several open a selection dialog answered by
     * onGoodsSelected.
     */
    private void onSmartGoodsLoaded(List<SmartGoodsInfo> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        List<SmartGoodsInfo> resList = new ArrayList<>();

            List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList = getStateValue().getOrderDetailList();
            for (SmartGoodsInfo goodsInfo : smartGoodsInfos) {
                for (StockOutOrderInfo.OrderDetailListDTO detailListDTO : orderDetailList) {
                    if (detailListDTO.getSpecId() == goodsInfo.getSpecId()) {
                        resList.add(goodsInfo);
                    }
                }
            }
        if (resList.isEmpty()) {
            DialogUtils.showAndSpeak("货品错误");
        } else {
            if (resList.size() == 1) {
                SmartGoodsInfo goodsInfo = resList.get(0);
                StockOutOrderInfo.OrderDetailListDTO orderDetailListDTO = StreamSupport.stream(getStateValue().getOrderDetailList())
                        .filter(listDTO -> goodsInfo.getSpecId() == listDTO.getSpecId())
                        .findFirst()
                        .orElse(null);

                if (orderDetailListDTO == null) {
                    DialogUtils.showAndSpeak("货品错误");
                } else {
                    checkGoods(orderDetailListDTO);
                }
            } else {
                int mask = Erp3Application.getInstance().getInt("goods_info", 18);

                new MultipleGoodsSelectDialog()
                        .show(resList, mask)
                        .done(this::onGoodsSelected);
            }
        }
    }

    private void onGoodsPicked(Bundle bundle) {
        GoodsInfo goodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        if (goodsInfo != null) {
            StockOutOrderInfo.OrderDetailListDTO listDTO = StreamSupport.stream(getStateValue().getOrderDetailList())
                    .filter(detail -> goodsInfo.getSpecId() == detail.getSpecId()).findFirst()
                    .orElse(null);
            checkGoods(listDTO);
        }
    }

    /**
     * Pushes the stored goods_info mask, default 18, into the state.
     */
    public void refreshMask() {
        int mask = app.getInt("goods_info", 18);
        getStateValue().setMask(mask);
    }

    // 扫描事件
    public void searchBarcode(String barcode, boolean fromInput) {
        // Closes any open dialog first. A scan queries the server when it was typed, when order
        // check is off, when no order is loaded, or in the son/mother query. Otherwise it is
        // checked against the loaded order.
        ActivityHolder.dismissDialog();
        // The query type is read from barcodeInfos at currentTypeIndex, so selectBarcodeType must
        // have set a valid index before a scan arrives.
        if (fromInput == true || !getStateValue().isOpenOderCheck() || getStateValue().isShowContent()
                || getStateValue().getBarcodeInfos().get(getStateValue().getCurrentTypeIndex()).getType() == 4) {
            LoadingDialog.setLoading(true);
            // Type 4 goes to the son/mother endpoint; every other type is passed through as the
            // scan type of the order query.
            if (getStateValue().getBarcodeInfos().get(getStateValue().getCurrentTypeIndex()).getType() == 4) {
                serviceApi.getStockout()
                        .querySonMotherOrder(shopId, barcode)
                        .done(this::onSonMotherLoaded);
            } else {
                serviceApi.getStockout()
                        .queryOrderByScanNo(shopId, barcode, getStateValue().getBarcodeInfos().get(getStateValue().getCurrentTypeIndex()).getType())
                        .done(this::onOrderLoaded);
            }
        } else {
            handleBarcode(barcode);
        }
    }

    // 单号检测开关
    public boolean onOpenCheckChanged(MenuItem menuItem) {
        // The new value is the inverse of the item's current check mark. It is applied to the
        // menu, the state and KVCache under openOrderCheck, so it outlasts the screen.
        if (menuItem.getItemId() == R.id.action_order_check) {
            boolean isOpenCheckClick = !menuItem.isChecked();
            menuItem.setChecked(isOpenCheckClick);
            getStateValue().setOpenOderCheck(isOpenCheckClick);
            getStateValue().refreshOrderDetailList();
            KVCache.getInstance().put("openOrderCheck", isOpenCheckClick);
        }
        return true;
    }

    /**
     * Menu id 1 opens the goods info field picker and 2 opens the order display settings, each
     * answered by its own callback; other ids do nothing.
     */
    public boolean onSettingMenuSelected(int menuId) {
        switch (menuId) {
            case 1:
                RouteUtils.startFragment(new GoodsInfoSelectFragment())
                        .done(this::onGoodsInfoSettingResult);
                break;
            case 2:
                RouteUtils.startFragment(new OrderShowSettingFragment())
                        .done(this::onOrderSettingResult);
                break;
        }

        return true;
    }

    //输入框搜索
    public void searchFromInput() {
        // Null or empty text is ignored; anything else is searched as typed input, which always
        // queries the server.
        String text = barcodeInput.getText();
        if (!TextUtils.isEmpty(text)) {
            searchBarcode(text, true);
        }
    }

    // 选择查询方式
    public void selectBarcodeType(int index, boolean isClear) {
        // An index at or past the list size changes nothing, including the stored choice.
        if (index < getStateValue().getBarcodeInfos().size()) {
            OrderQueryState.BarcodeInfo barcodeInfo = getStateValue().getBarcodeInfos().get(index);
            getStateValue().setCurrentBarcodeInfo(barcodeInfo);
            getStateValue().setCurrentTypeIndex(index);
            // Clearing returns to the empty view and drops both order results; initStateEvent
            // passes false to restore the saved type without clearing.
            if (isClear) {
                getStateValue().setShowContent(true);
                getStateValue().setOrder(null);
                getStateValue().setSonMotherOrderInfo(null);
            }

            // Saved under order_query_select_type so initStateEvent restores it next time.
            getKVCache().put("order_query_select_type", index);
        }
    }

    /**
     * Menu variant that always clears and always returns true.
     */
    public boolean selectBarcodeType(int index) {
        selectBarcodeType(index, true);
        return true;
    }

    public boolean onSettingMenuSelected(MenuItem item) {
        return onSettingMenuSelected(item.getItemId());
    }

    public void onRouteSelected(String barcode, boolean fromInput) {
        searchBarcode(barcode, fromInput);
    }

    public void onMenuItemChecked(int itemId, boolean checked) {
        // Item id 3 is the order-check switch; it applies the same state, refresh and KVCache key
        // as onOpenCheckChanged, but takes the new value from the caller.
        if (itemId == 3) {
            getStateValue().setOpenOderCheck(checked);
            getStateValue().refreshOrderDetailList();
            KVCache.getInstance().put("openOrderCheck", checked);
        }
    }

    // 校验完成: all lines of the loaded order must be checked
    public void submitCheck() {
        OrderQueryState state = getStateValue();
        if (state.getOrder() == null) {
            return;
        }
        // Example: 5 goods with 3 checked shows and speaks an incomplete message and keeps the
        // order; 5 with 5 checked shows a completion toast and clears the order.
        if (state.getTotalCheckNum() < state.getTotalGoodsNum()) {
            DialogUtils.showAndSpeak("货品未校验完成");
            return;
        }
        ToastUtils.showToastAndReport("校验完成");
        clearOrder();
    }

    /**
     * Null or empty messages are skipped; otherwise a message dialog shows with the OK text as its
     * button label.
     */
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        new MessageDialog().show(message, ResourceUtils.getString(R.string.text_ok), "");
    }

    /**
     * Returns to the empty state, which also makes the next scan query the server.
     */
    public void clearOrder() {
        getStateValue().setOrder(null);
        getStateValue().setOrderDetailList(null);
        getStateValue().setShowContent(true);
    }

    /**
     * The service client, app and warehouse id are set before selectBarcodeType runs, and the
     * saved query type is restored without clearing. refreshSelectType receives whether the cached
     * right list, which defaults to an empty JSON array, contains pda_sales_sub_parent_search.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The client is created with the lifecycle and named by class name plus hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        app = Erp3Application.getInstance();
        shopId = app.getWarehouseId();

        // 查询方式
        int index = getKVCache().getIntWithDefault("order_query_select_type", 0);
        selectBarcodeType(index, false);
        List<Right> rights = JSON.parseArray(app.getStringCached("fragment_use_right", "[]"), Right.class);
        getStateValue().refreshSelectType(StreamSupport.stream(rights).anyMatch(item -> item.getRightCode().equals("pda_sales_sub_parent_search")));
    }
}
