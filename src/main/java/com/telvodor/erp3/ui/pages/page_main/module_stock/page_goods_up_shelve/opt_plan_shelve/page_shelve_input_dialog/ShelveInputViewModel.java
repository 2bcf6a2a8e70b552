/*
 * Drives the shelve-input dialog by turning barcode scans and editor actions into position lookups
 * or quantity increments on the ShelveInputState. A scan while the position field has focus
 * fetches that position's capacity info; otherwise it is matched to the goods barcode or searched
 * as a box code. onShelveClick validates the position and, in bind-position mode, the capacity
 * range; doShelve then sends one move detail. A failed submission may switch the save mode, and
 * after the user confirms it resubmits with the same options object and request id.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class ShelveInputViewModel extends RouteFragment.RouteViewModel<ShelveInputState> {
    Erp3Application app;
    ErpServiceApi api;
    /**
     * Sent with every submission and regenerated only when a submission fails with code 100, so a
     * confirmed retry otherwise reuses the same id.
     */
    String requestId;

    @Override
    public void initStateEvent(Lifecycle lifecycle) {
        // The API client is bound to the given lifecycle and keyed by this object's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
        app = Erp3Application.getInstance();
        requestId = UUID.randomUUID().toString();
    }

    /**
     * Routing depends on focus. With the position field focused, the text is treated as a position
     * code for the current zone and spec. Otherwise a case-insensitive match of the goods barcode
     * adds one containNum, and any other text is searched as goods.
     */
    public void onScanBarcode(String scanResult) {
        if (getStateValue().getPositionController().hasFocus()) {
            api.getShelve().getPositionAndCapacityInfo(app.getWarehouseId(), getStateValue().getZone().getZoneId(),
                    getStateValue().getDetail().getSpecId(),
                    scanResult).done(r -> applyScannedPosition(scanResult, r))
                    .fail(e -> clearPositionOnFail(e));
        } else {
            if (scanResult.equalsIgnoreCase(getStateValue().getDetail().getBarcode())) {
                if (getStateValue().checkNum(getStateValue().getDetail().getContainNum())) {
                    getStateValue().addNum(getStateValue().getDetail().getContainNum());
                } else {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_cannot_add_num_for_full_stock_in));
                }
            } else {
                api.getStock().searchGoods(app.getWarehouseId(), scanResult).done(r -> handleGoodsFound(scanResult, r));
            }
        }
    }

    /**
     * The scanned text replaces the returned position number before it is copied into the detail.
     */
    private void applyScannedPosition(String scanResult, PositionCapacityInfo positionInfo) {
        positionInfo.setPositionNo(scanResult);
        getStateValue().setPositionInfo(positionInfo);
    }

    /**
     * Only the id is zeroed, so the typed position text stays visible while onShelveClick refuses
     * to submit.
     */
    private void clearPositionOnFail(RequestError e) {
        ShelveGoodsDetail detail = getStateValue().getDetail();
        detail.setPositionId(0);
    }

    /**
     * Keeps the first search result with the detail's spec id. A scan type of 1 marks a box code,
     * which is counted once and remembered in packNoList, e.g. scanning the same box code twice
     * adds its containNum only once.
     */
    private void handleGoodsFound(String scanResult, List<SmartGoodsInfo> goodsList) {
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.find_no_goods_error));
        } else {
            ShelveGoodsDetail detail = getStateValue().getDetail();
            SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsList).filter(it -> it.getSpecId() == detail.getSpecId())
                    .findFirst().orElse(null);
            if (goodsInfo == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.find_no_goods_error));
            } else {
                byte scanType = goodsInfo.getScanType();
                int boxNum = goodsInfo.getContainNum();
                if (scanType == 1) {
                    //验证重复箱码
                    if (getStateValue().getPackNoList().indexOf(scanResult) >= 0) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_duplicate_packno));
                    } else {
                        if (getStateValue().checkNum(boxNum)) {
                            getStateValue().getPackNoList().add(scanResult);
                            getStateValue().addNum(boxNum);
                        } else {
                            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_cannot_add_num_for_full_stock_in));
                        }
                    }
                } else {
                    // For other scan types, a box that would exceed the limit is dropped without a
                    // message.
                    if (getStateValue().checkNum(boxNum)) {
                        getStateValue().addNum(boxNum);
                    }
                }
            }
        }
    }

    /**
     * Every editor action dismisses the dialog held by ActivityHolder and is consumed by returning
     * true. Only when the position field has focus do send, next, done or Enter re-run the
     * position lookup on its text.
     */
    public TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {
        ActivityHolder.dismissDialog();

        // IME actions may arrive without a key event, so a placeholder event keeps the Enter check
        // from failing on null.
        if (event == null) {
            event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
        }

        //当前焦点在仓位框中
        if (getStateValue().getPositionController().hasFocus()) {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    //Enter键
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                onScanBarcode(getStateValue().getPositionController().getText());
            }
        }
        return true;
    };

    /**
     * A zero position id means no position was resolved. In bind-position mode both capacities
     * must be positive with min strictly below max, e.g. min 5 and max 5 is rejected and nothing
     * is sent.
     */
    public void onShelveClick() {
        if (getStateValue().getDetail().getPositionId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_invalid_goods_position));
        } else {
            ShelveOptions options = new ShelveOptions();
            if (getStateValue().isShowBindPosition() && getStateValue().isBindPosition()) {
                options.setSaveGoodsPositionMode((byte) 1);

                int maxCapacity = NumberParser.parseInt(getStateValue().getMaxCapacity());
                int minCapacity = NumberParser.parseInt(getStateValue().getMinCapacity());
                if (maxCapacity <= 0 || minCapacity <= 0 || minCapacity >= maxCapacity) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.msg_min_max_capacity_should_gt_zero_and_min_less_than_max));
                    return;
                } else {
                    options.setMaxCapacity(maxCapacity);
                    options.setMinCapacity(minCapacity);
                }
            }
            doShelve(options);
        }
    }

    /**
     * The quantity is parsed from the number field at call time, so a resubmission after a
     * confirmation uses whatever the field holds then.
     */
    private void doShelve(ShelveOptions options) {
        int boxNum = NumberParser.parseInt(getStateValue().getNumController().getText());
        ShelveGoodsDetail detail = getStateValue().getDetail();
        MoveOrderDetail orderDetail = new MoveOrderDetail();
        //填充商品详细信息
        orderDetail.setSpecId(detail.getSpecId());
        //设置商品数量
        orderDetail.setNum(boxNum);
        //设置原始仓位
        orderDetail.setFromPositionId(getStateValue().getFromPositionId());
        //设置目标仓位
        orderDetail.setToPositionId(detail.getPositionId());
        //设置其它批次信息
        orderDetail.setBatchId(detail.getBatchId());
        orderDetail.setExpireDate(detail.getExpireDate());
        api.getShelve()
                .submitShelve(app.getWarehouseId(), getStateValue().getZone().getZoneId(),
                        Arrays.asList(orderDetail),
                        null,
                        options, requestId)
                .done(it -> {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.sys_op_shelve_sucess));

                    // The shelved count goes back under "shelve_num" when the route pops.
                    Bundle bundle = new Bundle();
                    bundle.putInt("shelve_num", boxNum);
                    RouteUtils.popWithBundle(bundle);
                })
                .fail(e -> handleShelveError(options, e));
    }

    /**
     * For message "1123" the detail is a JSON error list, and only the first entry's text is
     * shown. The two default-position codes switch the save mode to 2 and turn the message into a
     * question carrying the detail.
     */
    private void handleShelveError(ShelveOptions options, RequestError e) {
        //返回码为100时，重新生成requestId
        if (e.getCode() == 100) {
            this.requestId = UUID.randomUUID().toString();
        }

        String errorMsg = e.getMessage();
        String msg = e.getDetail();
        if ("1123".equals(e.getMessage())) {
            List<ErrorMessage> errors = JSON.parseArray(e.getDetail(), ErrorMessage.class);
            msg = errors.get(0).getErrorMessage();
        } else if ("wms.stockout.sales.defaultPosition.containGoods".equals(errorMsg)) {
            //目标仓位已经存放其它商品，是否将商品存放到默认库位?
            msg = String.format(ResourceUtils.getString(R.string.msg_ask_for_use_default_position_if_position_contain_other_goods), e.getDetail());
            options.setSaveGoodsPositionMode((byte) 2);
        } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(errorMsg)) {
            //您已经分配过其它仓位，是否将商品转移存放到默认库位?
            msg = String.format(ResourceUtils.getString(R.string.msg_ask_for_use_default_position_if_has_other_position), e.getDetail());
            options.setSaveGoodsPositionMode((byte) 2);
        }

        // The same options object is passed on, so confirming resubmits with the mode possibly
        // changed above; for other errors confirming repeats the original request.
        new MessageDialog().show(msg, ResourceUtils.getString(R.string.note), ResourceUtils.getString(R.string.ensure_text)).done(r -> handleMessageResult(options, r));
    }

    private void handleMessageResult(ShelveOptions options, Bundle bundle) {
        new DialogRouteContainerFragment(this.mFragment);
        // A null result ends handling without a retry; only an "ensure" value of true resubmits.
        if (bundle == null) {
            return;
        }

        boolean isEnsure = bundle.getBoolean("ensure");
        if (isEnsure) {
            doShelve(options);
        }
    }
}
