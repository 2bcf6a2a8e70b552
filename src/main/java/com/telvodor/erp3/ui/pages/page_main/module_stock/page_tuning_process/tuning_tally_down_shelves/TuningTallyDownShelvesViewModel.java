/*
 * Drives the down-shelving scan flow for one tuning tally order. On start it loads the order's
 * items. The first scan of a position code sets that position's unfinished items to pending (1)
 * and every other unfinished item to 0. Later scans of a goods barcode mark one pending item as
 * done (2) and submit it. matchedPositions keeps the current position's items between scans and is
 * read again in the success callback. When every item is done, or when the check menu item is
 * tapped, a confirm dialog can open up-shelving for the same order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class TuningTallyDownShelvesViewModel extends RouteFragment.RouteViewModel<TuningTallyDownShelvesState> {

    private Erp3Application app;
    private ErpServiceApi api;
    /**
     * Holds items from the last accepted position scan; these are the same objects as in the state
     * list, so status changes made here show up in the list.
     */
    private List<TuningTallyGoodsPositionInfo> matchedPositions;

    /**
     * Taken from the app's warehouse id and sent as the first argument of both API calls.
     */
    private short tallyMode;
    public RecyclerSelectionHolder scroller = new RecyclerSelectionHolder();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        // The client receives the lifecycle and a key made of the class name plus hash code, so
        // each view model instance gets its own key.
        api = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        tallyMode = app.getWarehouseId();
        // This runs last because it reads the order number from state and needs api and tallyMode
        // to be set first.
        loadGoodsPositions();
    }

    /**
     * 提交下架
     *
     * @param positionInfo 实体数据
     */
    private void submitMove(TuningTallyGoodsPositionInfo positionInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("rec_id", positionInfo.getRecId());
        map.put("optimize_id", positionInfo.getOptimizeId());
        map.put("from_position_id", positionInfo.getFromPositionId());
        map.put("from_position_no", positionInfo.getFromPositionNo());
        map.put("spec_id", positionInfo.getSpecId());
        map.put("spec_no", positionInfo.getSpecNo());
        map.put("position_type", positionInfo.getPositionType());
        map.put("from_stock_num", positionInfo.getFromStockNum());
        // Both callbacks clear the loading dialog; on failure the item returns to status 1, so the
        // same barcode can be scanned again.
        LoadingDialog.setLoading(true);
        api.getOther()
                .submitTuningTallyDown(tallyMode, map)
                .done(entityList -> onSubmitSuccess(positionInfo, entityList))
                .fail(error -> {
                    LoadingDialog.setLoading(false);
                    positionInfo.setStatus(1);
                });
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are ignored until a non-empty list has loaded.
        if (getStateValue().getGoodsPositionInfoList().isEmpty()) {
            return;
        }

        // An empty current position means the scan is read as a position code; otherwise it is
        // read as a goods barcode for that position.
        if (TextUtils.isEmpty(getStateValue().getCurrentPosition())) {
            // Per item, the unselected mapper runs before the filter. Example: items at positions
            // A, A, B with statuses 1, 2, 1 and barcode A become 0, 2, 0, then the first A becomes
            // 1; matchedPositions holds both A items, including the done one.
            matchedPositions = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                    .map(StatusToUnselectedMapper.INSTANCE)
                    .filter(item -> item.getFromPositionNo().equals(barcode))
                    .map(StatusToPendingMapper.INSTANCE)
                    .toList();

            // allMatch over no items is true, which is why this check also requires
            // matchedPositions to be non-empty before showing the finished message.
            boolean hasAllCompleted = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                    .filter(item -> item.getFromPositionNo().equals(barcode))
                    .allMatch(item -> item.getStatus() == 2);

            if (!matchedPositions.isEmpty() && hasAllCompleted) {
                ToastUtils.showToastRes(R.string.position_down_finished);
                return;
            }
            if (matchedPositions == null || matchedPositions.isEmpty()) {
                ToastUtils.showToastRes(R.string.no_such_position);
                return;
            }
            getStateValue().setCurrentPosition(barcode);
            getStateValue().refreshList();

            // This searches the whole list, but after the mappers above only items at the scanned
            // position can still be at status 1.
            TuningTallyGoodsPositionInfo pendingItem = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                    .filter(item -> item.getStatus() == 1)
                    .findFirst().orElse(null);

            if (pendingItem != null) {
                int index = getStateValue().getGoodsPositionInfoList().indexOf(pendingItem);
                if (index >= 0 && index < getStateValue().getGoodsPositionInfoList().size())
                    scroller.notifySelected(index);
            }
        } else {
            // Guards a current position that has no matched items; clearing it makes the next scan
            // count as a position scan again.
            if (matchedPositions == null || matchedPositions.isEmpty()) {
                getStateValue().setCurrentPosition("");
                ToastUtils.showToastRes(R.string.please_scan_position_barcode);
                return;
            }

            // findFirst stops at the first pending item with this barcode, so only that one is
            // marked done before submitting.
            TuningTallyGoodsPositionInfo targetInfo = StreamSupport.stream(matchedPositions)
                    .filter(info -> info.getStatus() == 1 && barcode.equals(info.getBarcode()))
                    .map(StatusToDoneMapper.INSTANCE)
                    .findFirst()
                    .orElse(null);

            // If no pending item matched, scanning the current position code again does nothing,
            // and any other code shows the wrong-barcode toast.
            if (targetInfo != null) {
                submitMove(targetInfo);
            } else if (!barcode.equals(matchedPositions.get(0).getFromPositionNo())) {
                ToastUtils.showToastRes(R.string.wrong_goods_barcode);
            }
        }
    }

    /**
     * 下架提交成功时回调
     *
     * @param positionInfo 提交成功的数据
     * @param entityList   接口返回的列表
     */
    private void onSubmitSuccess(TuningTallyGoodsPositionInfo positionInfo, List<TuningTallyGoodsPositionInfo> entityList) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastRes(R.string.submit_success);
        // Removing and re-adding the item moves it to the end of the list, so submitted rows sink
        // below the remaining ones.
        getStateValue().getGoodsPositionInfoList().remove(positionInfo);
        getStateValue().getGoodsPositionInfoList().add(positionInfo);
        // Only the current position's items are counted; once none is pending, the position is
        // cleared and the next scan is read as a position code.
        long pendingCount = StreamSupport.stream(matchedPositions)
                .filter(item -> item.getStatus() == 1).count();
        if (pendingCount == 0) {
            getStateValue().setCurrentPosition("");
        }
        getStateValue().refreshList();
        boolean allDone = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                .allMatch(item -> item.getStatus() == 2);
        // The emptiness check is needed because allMatch on an empty list returns true.
        if (!getStateValue().getGoodsPositionInfoList().isEmpty() && allDone)
            showConfirmDialog(true);
    }

    /**
     * 重置状态
     */
    public void onImageClick() {
        // Puts pending items back to 0; toList forces the lazy stream to run the mapper.
        // matchedPositions is rebuilt at the next position scan.
        getStateValue().setCurrentPosition("");
        StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                .filter(info -> info.getStatus() == 1)
                .map(StatusResetMapper.INSTANCE)
                .toList();

        getStateValue().refreshList();
    }

    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 1:
               startGoodsShowSettingActivity();
                break;
            case 2:
                boolean allCompleted = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                        .allMatch(item -> item.getStatus() == 2);
                showConfirmDialog(allCompleted);
                break;
        }
        return true;
    }

    private void startGoodsShowSettingActivity() {
        GoodsShowSettingActivity_.intent(mFragment).showImage(true).showStockNum(true).showTuningTallyPosition(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
    }

    /**
     * confirm only chooses the title and button texts; in either case a confirmed answer leads to
     * openUpShelves, even if some items are not done.
     */
    private void showConfirmDialog(boolean confirm) {
        new MessageDialog()
                .show(
                        ResourceUtils.getString(confirm ? R.string.can_save_work : R.string.check_can_not_save_work),
                        ResourceUtils.getString(confirm ? R.string.continue_to_finish : R.string.exit_working),
                        ResourceUtils.getString(confirm ? R.string.msg_cancel : R.string.msg_finish))
                .done(this::onConfirmResult);
    }

    private void onConfirmResult(Bundle bundle) {
        // A null bundle or a false ensure flag means the dialog was not confirmed, so nothing
        // happens.
        if (bundle == null) return;
        if (!bundle.getBoolean("ensure")) {
            return;
        }
        openUpShelves();
    }

    /**
     * 获取下架的商品信息
     */
    private void loadGoodsPositions() {
        LoadingDialog.setLoading(true);
        api.getOther()
                .getDownOptimizeDetails(tallyMode, getStateValue().getOrderNo())
                .done(entityList -> onGoodsLoaded(entityList));
    }

    /**
     * 打开上架页面
     */
    private void openUpShelves() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", getStateValue().getOrderNo());
        TuningTallyUpShelvesFragment fragment = new TuningTallyUpShelvesFragment();
        RouteUtils.startFragmentWithArgs(fragment, bundle);
    }

    private void onGoodsLoaded(List<TuningTallyGoodsPositionInfo> entityList) {
        LoadingDialog.setLoading(false);
        getStateValue().setGoodsPositionInfoList(entityList);
    }

    public void refreshDisplaySettings() {
        getStateValue().setShowTuningTallyPosition(app.getBoolean("tuningTallyPosition", false));
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowInventory(app.getBoolean("show_stock_num", false));
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
    }

    /**
     * 获取下架部分的状态图标
     *
     * @param goodsPositionInfo 商品信息
     * @return 状态图标
     */
    public Drawable getStatusDrawable(TuningTallyGoodsPositionInfo goodsPositionInfo) {
        // Status 1 shows the scanning icon, 2 shows the done icon, and 0 or any other value shows
        // the unselected icon.
        int status = goodsPositionInfo.getStatus();
        return ResourceUtils.getDrawable(status == 1 ? R.drawable.ic_scaning :
                (status == 2 ? R.drawable.ic_done : R.drawable.ic_unselect));
    }
}
