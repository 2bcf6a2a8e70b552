/*
 * Drives the quick goods-move page: it turns a scanned or typed code into a target position
 * through the server, lets the user set a move quantity and shelving option per goods row, and
 * submits one move order. Barcodes from the scanner, camera page, manual-entry dialog and
 * position-associate dialog all go through onDispatchBarcode to queryPosition, whose success
 * handler stores the position id, zone id and code in the state and in positionNo. submit checks
 * that the position text still equals positionNo before submitMove builds the order from the goods
 * list and the shelve-options list, which must be parallel by index. A server reply either pops
 * the page, opens an error dialog listing rejected goods, or flags rows and refreshes the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog.MoveGoodsErrorDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.DialogUtils;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

/**
 * Page logic over MoveGoodsState, read and changed through getStateValue(); mFragment is the
 * hosting fragment used to start activities and to get a context.
 */
public class MoveGoodsViewModel extends RouteFragment.RouteViewModel<MoveGoodsState> {


    /**
     * Set in initStateEvent, so no server call here may run before that; every request in this
     * class goes through it.
     */
    private ErpServiceApi api;
    private Erp3Application app;
    // Code of the position that the last lookup found, whose id the state holds.
    private String positionNo;

    // 数量输入框只收起弹窗；位置输入框回车后查询位置
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // An IME action arrives with a null event, so a dummy key event stands in and the
            // later getKeyCode checks cannot throw.
            if (event == null) {
                event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
            }
            if( v.getId() == R.id.et_move_num ) {
                // Action ids up to IME_ACTION_DONE cover UNSPECIFIED, NONE, GO, SEARCH, SEND, NEXT
                // and DONE (0 to 6), so IME_ACTION_PREVIOUS (7) only counts together with an Enter
                // key.
                if ((actionId <= EditorInfo.IME_ACTION_DONE) || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    DialogUtils.dismissDialog();
                }
                // The quantity field's action is always consumed here, so it never reaches the
                // position lookup below.
                return true;
            }
            else {
                DialogUtils.dismissDialog();
            }

            if ((actionId <= EditorInfo.IME_ACTION_DONE) || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Returning false on empty text leaves the action to the default handling, and no
                // lookup is sent.
                if (StringUtils.isNullOrEmpty(getStateValue().getPositionTextController().getText())) {
                    return false;
                } else {
                    queryPosition(getStateValue().getPositionTextController().getText());
                }
            }
            return true;
        }
    };

    /**
     * Opens the text-entry dialog; isExit only picks which pair of title and hint strings it
     * shows, and a confirmed entry goes on to onEnsureResult.
     */
    private void showEnsureDialog(boolean isExit) {
        if (mFragment.getActivity() == null) {
            return;
        }
        new EditDialog().show(Boolean.FALSE, isExit ? ResourceUtils.getString2(2131822156) : ResourceUtils.getString2(2131821845), isExit ? ResourceUtils.getString2(2131821066) : ResourceUtils.getString2(2131821850), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750)).done(bundle -> onEnsureResult(bundle));
    }

    private void submitMove(boolean isForce) {
        Map<String, Object> request = new HashMap<>();
        request.put("warehouse_id", getStateValue().getWarehouseId());
        List<MoveOrderDetail> moveOrderDetails = new ArrayList<>();
        boolean isHasZero = false;
        List<MoveGoodsDto> goodsList = getStateValue().getGoodsList();
        for (MoveGoodsDto moveGoodsDto : goodsList) {
            // Flags from a previous failed submit are cleared first, so after this attempt only
            // rows named by the latest server error stay marked.
            moveGoodsDto.setFlag(false);
            // Zero-quantity rows are left out of the order but remembered, so the user can be
            // asked before they are dropped.
            if (moveGoodsDto.getMoveNum() == 0) {
                isHasZero = true;
                continue;
            }
            MoveOrderDetail orderDetail = new MoveOrderDetail();
            orderDetail.setFromPositionId(moveGoodsDto.getPositionId());
            orderDetail.setToPositionId(getStateValue().getPositionId());
            orderDetail.setBatchId(moveGoodsDto.getBatchId());
            orderDetail.setNum(moveGoodsDto.getMoveNum());
            orderDetail.setDefect(moveGoodsDto.isDefect());
            orderDetail.setExpireDate(moveGoodsDto.getExpireDate());
            orderDetail.setSpecId(moveGoodsDto.getSpecId());
            // The option is read at the goods row's own index, which assumes the shelve-options
            // list runs parallel to the goods list.
            ShelveOptions shelveOption = getStateValue().getShelveOptionsList().get(goodsList.indexOf(moveGoodsDto));
            // Only mode 2 sends the options with the detail; for any other mode the detail goes
            // out without them.
            if (shelveOption.getSaveGoodsPositionMode() == 2) {
                orderDetail.setShelveOptions(shelveOption);
            }
            moveOrderDetails.add(orderDetail);
        }
        // When every row is zero or the list is empty, no request is sent and only a toast is
        // shown.
        if (moveOrderDetails.size() == 0) {
            ToastUtils.showToastAndReport( ResourceUtils.getString2(2131821727));
            return;
        }
        // For quantities 5, 0 and 2 two details are built and isHasZero is true; the first call
        // stops at this dialog, and confirming calls back with isForce true, which skips it.
        if (isHasZero && !isForce) {
            new MessageDialog().show(
                    ResourceUtils.getString2(2131821724),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750)).done(result -> onConfirmMoveResult(result));
            return;
        }
        LoadingDialog.setLoading(true);
        // The request map holds only the warehouse id and the details travel on their own; both
        // are passed to onMoveResult so the error dialog can show what was sent.
        api.getMove().createMoveOrder(request, moveOrderDetails, true, "").done(result -> onMoveResult(request, moveOrderDetails, result)).fail(error -> onMoveFailed(error));
    }

    private void updateBindPosition(Boolean bindPosition) {
        getStateValue().setBindPosition(bindPosition);
    }

    private void onPositionAssociate(Bundle result) {
        new DialogRouteContainerFragment().clearContent();
        String sku = result.getString("position_associate");
        // A non-empty code from the associate dialog is handled like a scan, so it also goes
        // through the position lookup.
        if (!sku.isEmpty()) {
            onDispatchBarcode(sku);
        }
    }

    private void onPositionFound(String queryCode, PositionInfo result) {
        LoadingDialog.setLoading(false);

        // In spec mode the toast depends on whether the found position id matches any row of the
        // normal position list, so a count of 1 picks the first message and 0 the second.
        if (getStateValue().isSpec()) {
            int count = (int) StreamSupport.stream(getStateValue().getNormalPositionList()).filter(quickMoveGoodsPositionStockVo -> result.getRecId() == quickMoveGoodsPositionStockVo.getPositionId()).count();

            if (count > 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821503));
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821569));
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821575));
        }

        // The zone-binding check is asynchronous, so the fields below are set before
        // updateBindPosition receives its result.
        api.getBase().checkZoneBindPosition(result.getZoneId()).done(isMixed -> updateBindPosition(isMixed));

        getStateValue().setPositionId(result.getRecId());
        // Storing the queried code makes submit accept exactly this text in the position field.
        positionNo = queryCode;
        getStateValue().setZoneId(result.getZoneId());
        getStateValue().getPositionTextController().setText(queryCode);

        // Focus moves to the first quantity field, which needs at least one text controller in the
        // state.
        getStateValue().getTextControllers().get(0).requestFocus();
    }

    private void onPositionNotFound(RequestError error) {
        // positionNo keeps its earlier value, but the cleared text makes submit refuse until a new
        // lookup succeeds.
        getStateValue().getPositionTextController().setText("");
    }

    private void onEnsureResult(Bundle result) {
        boolean isEnsure = result.getBoolean("ensure");
        if (isEnsure) {
            String barcode = result.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                onDispatchBarcode(barcode);
            }
        }
    }


    private void onMoveFailed(RequestError error) {
        // Only a failure whose message is "1123" is handled; its detail, when present, is a JSON
        // array of goods rows.
        if ("1123".equals(error.getMessage())) {
            //自定义错误，如果返回脏数据则进行错误标记
            ToastUtils.showToastAndReport("存在货品不满足一货一位");

            if (StringUtils.isNotNullOrEmpty(error.getDetail())) {
                List<MoveGoodsDto> diatyList = JSON.parseArray(error.getDetail(), MoveGoodsDto.class);
                for (MoveGoodsDto dirtyGoods :
                        diatyList) {
                    for (MoveGoodsDto goodsBean :
                            getStateValue().getGoodsList()) {
                        // Each returned row marks only the first page row with the same spec id
                        // and position id, and the page is refreshed once after all rows are
                        // matched.
                        if (dirtyGoods.getSpecId() == goodsBean.getSpecId() && dirtyGoods.getPositionId() == goodsBean.getPositionId()) {
                            goodsBean.setFlag(true);
                            break;
                        }

                    }
                }
                getStateValue().onRefreshPage();
            }
        }
    }

    private void onConfirmMoveResult(Bundle bundle) {
        boolean isConfirm = bundle.getBoolean("ensure");
        if (isConfirm) {
            submitMove(true);
        }
    }

    private void onMoveResult(Map<String, Object> request, List<MoveOrderDetail> moveOrderDetails, Map<String, Object> result) {
        LoadingDialog.setLoading(false);
        List<JSONObject> errorJsonList = (List<JSONObject>) result.get("errorList");
        // A missing or empty errorList counts as success: an operation record is added, a toast is
        // shown and the page is popped.
        if (errorJsonList == null || errorJsonList.size() == 0) {
            DCDBHelper.getInstants(mFragment.getContext(), app).addOp("474");
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821257));
            RouteUtils.pop();
            return;
        } else {
            List<MoveGoodsDto> errorList = new ArrayList<>();
            for (JSONObject object : errorJsonList) {
                // Each error entry is turned back into JSON text and parsed as MoveGoodsDto, so
                // the fields are mapped by name.
                MoveGoodsDto goodsDto = JSON.parseObject(JSON.toJSONString(object), MoveGoodsDto.class);
                errorList.add(goodsDto);
            }
            new MoveGoodsErrorDialog()
                    .showErrorDialog(request, moveOrderDetails, errorList)
                    .done(bundle -> {
                        // The page closes only when the error dialog reports result_info true;
                        // otherwise the user stays on the page with the same rows.
                        if (bundle.getBoolean("result_info")) {
                            RouteUtils.pop();
                        }
                    });
        }

    }

    /**
     * Sets the row's move quantity to its whole stock in both the goods row and the field at the
     * same index; with a stock of 12 the field shows "12" and takes focus.
     */
    public void fillStockNum(int pos) {
        MoveGoodsDto goodsBean = getStateValue().getGoodsList().get(pos);
        EditTextController controller = getStateValue().getTextControllers().get(pos);
        goodsBean.setMoveNum(goodsBean.getStockNum());
        controller.setText(goodsBean.getStockNum() + "");
        controller.updateSelection();
        controller.requestFocus();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to the given lifecycle and keyed by this instance's hash code, so
        // each view model gets its own.
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
    }

    public boolean onMenuItemSelected(int id) {
        // Ids 1 to 4 map to the menu actions; any id, known or not, returns true.
        switch (id) {
            case 1://展示设置
                GoodsShowSettingActivity_
                        .intent(mFragment)
                        .showBatchExpire(true)
                        .useAssistUnit(true)
                        .positionAvailableNum(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2://位置关联
                new PositionAssociateDialog()
                        .show()
                        .done(result -> onPositionAssociate(result));
                break;
            case 3://相机扫描
                Intent scanIntent = new Intent(mFragment.getContext(), CameraScanActivity.class);
                // Request code 53 is the one that onActivityResult reads the scan result for.
                mFragment.startActivityForResult(scanIntent, 53);
                break;
            case 4://手动输入
                showEnsureDialog(false);
                break;
        }
        return true;
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        queryPosition(barcode);
    }

    /**
     * Returns true at once; the page is popped only later, when the dialog comes back with ensure
     * set.
     */
    public boolean confirmExit() {
        new MessageDialog().show(ResourceUtils.getString2(2131821963), "确定", "取消")
                .done(bundle -> {
                    if (bundle.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }

    public void submit() {
        // A target position text is required here, and it must be the code that the last lookup
        // found (a code typed but not confirmed has no id), because submitMove does not check it.
        if (TextUtils.isEmpty(getStateValue().positionTextController.getText())
                || !getStateValue().positionTextController.getText().equals(positionNo)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821876));
            return;
        }
        submitMove(false);
    }

    public void toggleSavePositionMode(int pos) {
        ShelveOptions bean = getStateValue().getShelveOptionsList().get(pos);
        // Flips between mode 2 and mode 0; any other value, such as 1, becomes 2.
        if (bean.getSaveGoodsPositionMode() == 2) {
            bean.setSaveGoodsPositionMode((byte) 0);
        } else {
            bean.setSaveGoodsPositionMode((byte) 2);
        }
    }

    public void queryPosition(String code) {
        LoadingDialog.setLoading(true);
        api.getBase().getPositionByNo(getStateValue().getWarehouseId(), code).done(result -> onPositionFound(code, result)).fail(error -> onPositionNotFound(error));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 53:
                if (data != null) {
                    Bundle result = data.getExtras();
                    if (result == null) {
                        return;
                    }
                    // Only a result of type 1 is passed on as a barcode; any other type is
                    // ignored.
                    if (result.getInt("result_type") == 1) {
                        onDispatchBarcode(result.getString("result_string"));
                    }
                }
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                // The display settings are read again from the app's stored values with these
                // defaults, then a single refresh redraws the page.
                getStateValue().setShowBatch(app.getBoolean("batch_key", false));
                getStateValue().setShowExpire(app.getBoolean("expire_key", false));
                getStateValue().setShowImage(app.getBoolean("show_image", true));
                getStateValue().setUseAssistUnit(app.getBoolean("use_assist_unit", false));
                getStateValue().setShowProduct(app.getBoolean("product_key", false));
                getStateValue().setGoodsMask(app.getInt("goods_info", 18));
                getStateValue().setShowPositionAvailableNum(app.getBoolean("goods_f_position_available_num", false));
                getStateValue().onRefreshPage();
                break;
        }
    }

    public void toggleAllSavePositionMode() {
        List<ShelveOptions> originDataList = getStateValue().getShelveOptionsList();
        for (ShelveOptions bean :
                originDataList) {
            // Each entry is flipped on its own, so a mixed list stays mixed: modes [2, 0] become
            // [0, 2].
            if (bean.getSaveGoodsPositionMode() == 2) {
                bean.setSaveGoodsPositionMode((byte) 0);
            } else {
                bean.setSaveGoodsPositionMode((byte) 2);
            }
        }
    }
}
