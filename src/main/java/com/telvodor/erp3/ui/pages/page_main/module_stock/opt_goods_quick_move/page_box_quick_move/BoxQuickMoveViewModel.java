/*
 * Drives the box quick-move page as a two-step scan. In mode 1, the submitted text is loaded as a
 * position number, and success switches the page to mode 2. In mode 2, each scanned pack number is
 * matched against the list without regard to case, and the matching pack is fully moved to that
 * position. A moved entry is flagged, stamped with the target position number and sent to the end
 * of the list. The page closes itself once every entry is flagged. attachFragment must have run
 * before a move finishes or the settings menu opens.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class BoxQuickMoveViewModel extends RouteFragment.RouteViewModel<BoxQuickMoveState> {

    private ErpServiceApi erpService;
    private Fragment fragment;

    /**
     * An empty list counts as all moved, so the check pops the page at once.
     */
    private void checkAllMoved() {
        boolean isAllMoved = true;
        for (GoodsPackInfo info : getStateValue().getListData()) {
            if (!info.isAlreadyMove()) {
                isAllMoved = false;
                break;
            }
        }
        if (isAllMoved) {
            RouteUtils.pop();
        }
    }

    private void moveGoodsPack(final GoodsPackInfo info) {
        Map<String, Object> data = new HashMap<>();
        data.put("warehouse_id", getStateValue().getWarehouseId());
        getStateValue().getPositionInfo().getRecId();
        LoadingDialog.setLoading(true);
        // The whole pack goes to the loaded position's rec id, and the result is passed to
        // onMoveDone.
        erpService.getMove().fullPackMove(data, Arrays.asList(info.getPackNo()), getStateValue().getPositionInfo().getRecId(), true).done(integer -> {
            onMoveDone(info, integer);
        });
    }

    private void loadPositionByNo(String positionNo) {
        LoadingDialog.setLoading(true);
        erpService.getBase().getPositionByNo(getStateValue().getWarehouseId(), positionNo).done(positionInfo -> onPositionLoaded(positionInfo));
    }

    private void loadGoodsPackByNo(String goodsPackNo) {
        LoadingDialog.setLoading(true);
        erpService.getStock().scanGoodsPack(getStateValue().getWarehouseId(), goodsPackNo).done(info -> onGoodsPackLoaded(goodsPackNo, info));
    }

    private void onMoveDone(GoodsPackInfo info, Integer integer) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.success));
        // Finds the entry by list equality before it is marked as moved.
        int pos = getStateValue().getListData().indexOf(info);
        markMovedAt(pos);
        // Uses the attached fragment's context, so attachFragment must already have run.
        DCDBHelper.getInstants(fragment.requireContext(), Erp3Application.getInstance()).addOp("929");
    }

    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        getStateValue().setPositionInfo(positionInfo);
        // The page switches to pack mode only after a position has loaded.
        getStateValue().setSelectType(2);
    }

    private void onGoodsPackLoaded(String goodsPackNo, GoodsPackInfo goodsPackInfo) {
        LoadingDialog.setLoading(false);
        // Matches against the local list by the scanned number. The record returned by the server
        // is not used, and only the first match counts.
        List<GoodsPackInfo> packInfos = StreamSupport.stream(getStateValue().getListData()).filter(independentBoxInfo ->
                independentBoxInfo.getPackNo().equalsIgnoreCase(goodsPackNo)).collect(Collectors.toList());

        if (packInfos.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_this_box));
            return;
        }

        // A pack that is already flagged is not sent again.
        if (packInfos.get(0).isAlreadyMove()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.box_already_move_success));
            return;
        }

        moveGoodsPack(packInfos.get(0));
    }


    private void markMovedAt(int position) {
        GoodsPackInfo data = getStateValue().getListData().get(position);
        // Removing the entry and adding it back moves it to the end, so unmoved packs stay at the
        // top. For example, moving the first of three packs leaves the order 2, 3, 1.
        getStateValue().getListData().remove(position);
        data.setAlreadyMove(true);
        data.setToPositionNo(getStateValue().getPositionInfo().getPositionNo());
        getStateValue().getListData().add(data);
        getStateValue().refresh();
        checkAllMoved();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    /**
     * Returns true, which consumes the exit request. The page pops only when the dialog result has
     * "ensure" set to true.
     */
    public boolean onExitRequested() {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.show(ResourceUtils.getString2(R.string.box_not_move_caution),
                ResourceUtils.getString2(R.string.ensure),
                ResourceUtils.getString2(R.string.cancel)).done(result -> {
            if (result.getBoolean("ensure")) {
                RouteUtils.pop();
            }
        });

        return true;
    }

    public boolean onMenuItemClick(int menuId) {
        if (menuId == 1) {
            GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every menu id.
        return true;
    }

    public void onInputSubmit(String value) {
        getStateValue().getController().setText(value);
        // Mode 1 treats the input as a position number.
        if (getStateValue().getSelectType() == 1) {
            loadPositionByNo(value);
            return;
        }

        // A position is required before any pack can be scanned. If there is none, or its rec id
        // is 0, the page drops back to mode 1.
        if (getStateValue().getPositionInfo() == null || getStateValue().getPositionInfo().getRecId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.caution_input_right_positon));
            getStateValue().setSelectType(1);
            return;
        }

        // Modes other than 1 and 2 do nothing here.
        if (getStateValue().getSelectType() == 2) {
            loadGoodsPackByNo(value);
        }
    }

    public void resetSelectType() {
        getStateValue().setSelectType(1);
    }

    public void selectPositionMode() {
        // Sets mode 2, which is pack-number input.
        getStateValue().setSelectType(2);
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
