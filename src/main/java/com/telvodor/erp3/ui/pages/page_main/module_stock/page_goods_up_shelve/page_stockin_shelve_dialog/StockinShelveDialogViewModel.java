package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog;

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
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

/**
 * Drives the shelve dialog: routes scans, validates input and submits the shelve request. A scan
 * with the position field focused looks up the position and its capacities, and any other scan
 * adds quantity from the goods barcode or a smart-scan result. validateInput checks position,
 * quantity and stock, then prepareShelve builds bind options and submitShelve sends one move
 * detail. On failure the request id may be renewed, some server answers switch the options to mode
 * 2, and confirming the message dialog resubmits. initStateEvent must run before any request,
 * because it creates the API client and the request id.
 */
public class StockinShelveDialogViewModel extends RouteFragment.RouteViewModel<StockinShelveDialogState> {

    Erp3Application app;
    ErpServiceApi serviceApi;
    /**
     * Sent with each shelve request and kept across retries; it is renewed only on error code 100.
     */
    String requestId;

    /**
     * When on, focus starts on the position field and a found position moves focus to quantity
     * instead of submitting at once.
     */
    boolean scanPositionFirst;

    private BaseBottomDialog dialog;

    /**
     * Only acts while the position field is focused: send, next, done or Enter looks up the typed
     * text as a position. It returns true, so the action is always consumed.
     */
    public TextView.OnEditorActionListener editorActionListener = (TextView v, int actionId, KeyEvent event) -> {
        ActivityHolder.dismissDialog();
        // A null event gets a key-down placeholder, so the keycode check cannot throw.
        event = event == null ? new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN) : event;

        if (getStateValue().getPositionController().hasFocus()) {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                onScanBarcode(getStateValue().getPositionController().getText());
            }
        }
        return true;
    };

    /**
     * Resubmits only when the message dialog returns ensure=true, using the same options, which
     * onShelveError may have switched to mode 2. A null result does nothing.
     */
    private void onMessageResult(ShelveOptions options, Bundle args) {
        new DialogRouteContainerFragment(mFragment);

        if (null == args) {
            return;
        }

        boolean ensure = args.getBoolean("ensure");
        if (ensure) {
            submitShelve(options);
        }
    }

    /**
     * Stores the scanned text as the position number and shows its capacities as text, which
     * prepareShelve later parses back. Without scan-position-first, a found position goes straight
     * on to validation and submit.
     */
    private void onPositionFound(String text, PositionCapacityInfo detail) {
        detail.setPositionNo(text);
        getStateValue().setCurrentPosition(detail);
        getStateValue().getPositionController().setText(text);
        getStateValue().setMaxCapacity(String.valueOf(detail.getMaxCapacity()));
        getStateValue().setMinCapacity(String.valueOf(detail.getMinCapacity()));
        if (scanPositionFirst) {
            getStateValue().getNumController().requestFocus();
        } else {
            validateInput();
        }
    }

    /**
     * Setting the id to 0 makes validateInput refuse to submit until a position is found again.
     */
    private void onPositionFailed(RequestError error) {
        getStateValue().getCurrentPosition().setPositionId(0);
    }

    /**
     * Uses only the smart-scan entry whose spec matches the dialog's goods; an empty list or no
     * match shows an error.
     */
    private void onSmartGoodsLoaded(String barcode, List<SmartGoodsInfo> goodsInfos) {
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_empty_smartscan));
            return;
        }

        InputNumDialogDetail goods = getStateValue().getCurrentGoods();
        SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsInfos)
                .filter(goodsInfo1 -> goodsInfo1.getSpecId() == goods.getSpecId())
                .findFirst().orElse(null);

        if (goodsInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_empty_smartscan));
            return;
        }
        byte specType = goodsInfo.getScanType();
        int containNum = goodsInfo.getContainNum();
        // Scan type 1 records the barcode in the pack map, so scanning the same barcode again is
        // rejected. The map is updated only when the contained count fits within stock.
        switch (specType) {
            case 1:
                if (goods.getSpecPackNoSetMap().containsKey(barcode)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_pack_aready_scan));
                } else {
                    if (getStateValue().checkNum(containNum)) {
                        goods.getSpecPackNoSetMap().put(barcode, containNum);
                        getStateValue().afterScanPack();
                        getStateValue().addNum(containNum);
                    } else {
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_num_greater_than_expect));
                    }
                }
                break;
            // Any other scan type just adds its contained count, so the same barcode can be
            // counted repeatedly.
            default:
                if (getStateValue().checkNum(containNum)) {
                    getStateValue().addNum(containNum);
                } else {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_num_greater_than_expect));
                }
                break;
        }

    }

    /**
     * Returns the goods, whose num was set in submitShelve, through the dialog result so the
     * promise from showShelveDialog receives it.
     */
    private void onShelveSuccess(InputNumDialogDetail goods, Void aVoid) {
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.shelve_success));

        Bundle result = new Bundle();
        result.putSerializable(StockinShelveDialogFragment.SHELVE_NUM_KEY, goods);
        if (dialog != null) {
            dialog.closeAnim(result);
        }
    }

    private void onShelveError(ShelveOptions options, RequestError error) {
        // a processed request needs a new request id before it can be retried
        if (error.getCode() == 100) {
            requestId = UUID.randomUUID().toString();
        }

        String errorMessage = error.getMessage();
        String errorDetail;
        // For these two default-position answers, the options switch to mode 2 so that confirming
        // resubmits with it. This happens only when options were sent at all.
        if ("wms.stockout.sales.defaultPosition.containGoods".equals(errorMessage)) {
            errorDetail = String.format(ResourceUtils.getString(R.string.shelf_exist_goods_rule), error.getDetail());
            if (options != null) {
                options.setSaveGoodsPositionMode((byte) 2);
            }
        } else if ("wms.stockout.sales.defaultPosition.allocOtherPosition".equals(errorMessage)) {
            errorDetail = String.format(ResourceUtils.getString(R.string.shelf_exist_goods_rule_allocother), error.getDetail());
            if (options != null) {
                options.setSaveGoodsPositionMode((byte) 2);
            }
        } else if ("1123".equals(error.getMessage())) {
            List<ErrorMessage> list = JSON.parseArray(error.getDetail(), ErrorMessage.class);
            errorDetail = list.get(0).getErrorMessage();
        } else {
            errorDetail = error.getDetail();
        }
        // Confirming the message calls onMessageResult, which may resubmit.
        new MessageDialog()
                .show(errorDetail, ResourceUtils.getString(R.string.title_attention), ResourceUtils.getString(R.string.btn_confirm))
                .done(result -> onMessageResult(options, result));
    }

    /**
     * Closes with a null result, as opposed to the goods Bundle sent on success.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.closeAnim(null);
        }
    }

    /**
     * Focus decides the meaning of a scan: with the position field focused it is a position
     * number, otherwise it is goods.
     */
    public void onScanBarcode(String barcode) {
        ActivityHolder.dismissDialog();
        if (getStateValue().getPositionController().hasFocus()) {
            serviceApi.getShelve().getPositionAndCapacityInfo(app.getWarehouseId(), getStateValue().getZoneId(), getStateValue()
                    .getCurrentGoods().getSpecId(), barcode)
                    .done(detail -> onPositionFound(barcode, detail))
                    .fail(error -> onPositionFailed(error));
        } else {
            // The goods' own barcode, compared ignoring case, adds its contain count locally. Any
            // other barcode goes to smart scan.
            if (barcode.equalsIgnoreCase(getStateValue().getCurrentGoods().getBarcode())) {
                if (getStateValue().checkNum(getStateValue().getCurrentGoods().getContainNum())) {
                    getStateValue().addNum(getStateValue().getCurrentGoods().getContainNum());
                } else {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_num_greater_than_expect));
                }

            } else {
                serviceApi.getStock().smartScan(app.getWarehouseId(), barcode)
                        .done(data -> onSmartGoodsLoaded(barcode, data));
            }
        }
    }

    /**
     * Options are sent only when the goods flag and the bind choice are both on: mode 1 with the
     * entered capacities, and a max or min capacity of 0 stops the submit. In every other case
     * options stay null.
     */
    public void prepareShelve() {
        ShelveOptions options = null;
        if (getStateValue().getCurrentGoods().isShowBindView() && getStateValue().isBindPosition()) {
            options = new ShelveOptions();
            options.setSaveGoodsPositionMode((byte) 1);

            options.setMaxCapacity(NumberParser.parseInt(getStateValue().getMaxCapacity()));

            options.setMinCapacity(NumberParser.parseInt(getStateValue().getMinCapacity()));

            if (options.getMaxCapacity() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(
                        R.string.max_capacity_must_non_zero));
                return;
            }

            if (options.getMinCapacity() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(
                        R.string.min_capacity_must_non_zero));
                return;
            }
        }

        submitShelve(options);
    }

    /**
     * Sends a single move detail from the source position to the current position. The quantity
     * comes from the typed text, not from goods.num.
     */
    public void submitShelve(ShelveOptions options) {
        StockinShelveDialogState state = getStateValue();
        InputNumDialogDetail goods = state.getCurrentGoods();
        MoveOrderDetail detail = new MoveOrderDetail();
        detail.setSpecId(goods.getSpecId());
        detail.setNum(NumberParser.parseInt(state.getNumController().getText()));
        detail.setFromPositionId(state.getFromPositionId());
        detail.setToPositionId(state.getCurrentPosition().getPositionId());
        detail.setBatchId(goods.getBatchId());
        detail.setExpireDate(goods.getExpireDate());
        // Writes the sent quantity back so the success result carries it.
        goods.setNum(detail.getNum());

        // Saves the bind choice under the same key name that initState reads as the bind default.
        getKVCache().put("shelve_bind_goods_position", getStateValue().isBindPosition());

        // Pack barcodes go with the request, and options are null unless binding applies.
        serviceApi.getShelve().stockinShelve(
                app.getWarehouseId(),
                getStateValue().getZoneId(),
                Arrays.asList(detail),
                goods.getSpecPackNoSetMap(),
                options,
                requestId)
                .done(aVoid -> onShelveSuccess(goods, aVoid))
                .fail(error -> onShelveError(options, error));
    }

    @Override
    public void initStateEvent(Lifecycle lifecycle) {
        // The client is tied to this lifecycle, so requests created here follow it.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        requestId = UUID.randomUUID().toString();

        scanPositionFirst = getKVCache().getBooleanWithDefault(
                "shelve_setting_scan_position_first", false);

        if (mFragment instanceof BaseBottomDialog) {
            dialog = (BaseBottomDialog) mFragment;
        }

        // Moves focus to the position field only when no valid position was prefilled, that is, a
        // null position or an id of 0 or less.
        if (scanPositionFirst) {
            if (getStateValue().getCurrentPosition() == null
                    || getStateValue().getCurrentPosition().getPositionId() <= 0) {
                getStateValue().getPositionController().requestFocus();
            }
        }
    }

    /**
     * 校验输入
     */
    public void validateInput() {
        // Refuses while any request is still pending, so repeated triggers cannot send a second
        // shelve. The checks then run in order: position, then non-empty quantity, then quantity
        // at or below stockNum. For example, quantity "20" with stockNum 15 stops at the last
        // check.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.requesting));
            return;
        }

        StockinShelveDialogState state = getStateValue();

        if (state.getCurrentPosition().getPositionId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_title_position_must_not_empty));
            return;
        }
        if (state.getNumController().getText() == null || state.getNumController().getText().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_num_must_non_zero));
            return;
        }
        if (NumberParser.parseInt(state.getNumController().getText()) > state.getCurrentGoods().getStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.error_num_greater_than_expect));
            return;
        }

        prepareShelve();
    }
}
