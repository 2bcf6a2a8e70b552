/*
 * Drives the shelving page for one tuning order. It loads the order's position entries, then runs
 * a two-step scan flow: a position code selects the entries bound for that position, and each
 * following goods barcode tallies one of them on the server. Status 1 marks entries of the active
 * position, and 2 marks tallied ones. The four Function singletons change these values in place,
 * so positionMatches and the state list share the same objects. After each successful submit the
 * page checks whether the position or the whole order is finished, and the finish paths pop back
 * to the matching order list route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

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

public class TuningTallyUpShelvesViewModel extends RouteFragment.RouteViewModel<TuningTallyUpShelvesState> {
    private ErpServiceApi api;
    public RecyclerSelectionHolder scroller = new RecyclerSelectionHolder();
    private Erp3Application app;
    private short shopId;
    /**
     * Entries from the last position scan, the same objects held in the state list; stays null
     * until the first position scan.
     */
    private List<TuningTallyGoodsPositionInfo> positionMatches;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        api = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + this.hashCode());
        shopId = app.getWarehouseId();
        // Loads as soon as the API client exists; the request uses the order number the state read
        // from the page arguments.
        loadGoodsPositions();
    }

    private void loadGoodsPositions() {
        LoadingDialog.setLoading(true);
        api.getOther().getTuningTallyPositionList(shopId, getStateValue().getOrderNo()).done(this::onGoodsPositionsLoaded);
    }

    private void onGoodsPositionsLoaded(List<TuningTallyGoodsPositionInfo> goodsPositions) {
        LoadingDialog.setLoading(false);
        getStateValue().setGoodsPositionInfoList(goodsPositions);
    }

    @Override
    public void onDispatchBarcode(String code) {
        if (getStateValue().getGoodsPositionInfoList().isEmpty()) {
            return;
        }
        // An empty current position means the scan is read as a position code. In that case every
        // entry first loses its pending mark, then entries whose target position equals the code
        // are set to 1, so even a rejected scan clears earlier pending marks.
        if (TextUtils.isEmpty(getStateValue().getCurrentPosition())) {
            // 优化位置码处理
            positionMatches = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                    .map(ClearPendingStatusFunction.INSTANCE)
                    .filter(item -> item.getToPositionNo().equals(code))
                    .map(MarkPendingStatusFunction.INSTANCE)
                    .toList();

            // allMatch is true for an empty stream, which is why the next test also requires a
            // non-empty match list.
            boolean isDone = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                    .filter(item -> item.getToPositionNo().equals(code))
                    .allMatch(item -> item.getStatus() == 2);

            // Example: scanning position code P when both of its entries are already 2 gives two
            // matches, both still 2, so isDone is true and no position becomes active.
            if (!positionMatches.isEmpty() && isDone) {
                ToastUtils.showToastRes(R.string.position_has_been_tallied);
                return;
            } else if (positionMatches == null || positionMatches.isEmpty()) {
                ToastUtils.showToastRes(R.string.position_not_in_order);
                return;
            } else {
                getStateValue().setCurrentPosition(code);
                getStateValue().refreshList();
                // The clearing step left status 1 only on the matches, so the first status 1 entry
                // in the whole list is the first entry of the new position; its index drives the
                // scroll.
                TuningTallyGoodsPositionInfo firstIndex = StreamSupport.stream(getStateValue().getGoodsPositionInfoList()).filter(item -> item.getStatus() == 1)
                        .findFirst()
                        .orElse(null);
                if (firstIndex != null) {
                    int index = getStateValue().getGoodsPositionInfoList().indexOf(firstIndex);
                    if (index >= 0 && index < getStateValue().getGoodsPositionInfoList().size()) {
                        scroller.notifySelected(index);
                    }
                }
            }
        } else {
            // 货品条码处理
            if (positionMatches == null || positionMatches.isEmpty()) {
                // With a position set but no match list, the position is cleared so the next scan
                // is read as a position code again.
                getStateValue().setCurrentPosition("");
                ToastUtils.showToastRes(R.string.position_has_not_code);
                return;
            } else {
                // Only the first entry of the active position with this barcode and status 1 moves
                // to 2, because findFirst stops the stream after it; two pending entries with
                // barcode B at one position therefore take two scans of B.
                TuningTallyGoodsPositionInfo goodsIndex = StreamSupport.stream(positionMatches)
                        .filter(item -> code.equals(item.getBarcode()) && item.getStatus() == 1)
                        .map(MarkItemDoneFunction.INSTANCE)
                        .findFirst()
                        .orElse(null);
                if (goodsIndex != null) {
                    submitPosition(goodsIndex);
                } else if (!code.equals(positionMatches.get(0).getToPositionNo())) {
                    ToastUtils.showToastRes(R.string.barcode_not_in_position);
                    return;
                }
            }
        }
    }

    private void submitPosition(TuningTallyGoodsPositionInfo goodsItem) {
        Map<String, Object> map = new HashMap<>();
        // Builds the submit body from the entry's record, order, position and spec fields and its
        // to_up_num value, under the key names the server call receives.
        map.put("rec_id", goodsItem.getRecId());
        map.put("optimize_id", goodsItem.getOptimizeId());
        map.put("to_position_id", goodsItem.getToPositionId());
        map.put("to_position_no", goodsItem.getToPositionNo());
        map.put("spec_id", goodsItem.getSpecId());
        map.put("spec_no", goodsItem.getSpecNo());
        map.put("position_type", goodsItem.getPositionType());
        map.put("to_up_num", goodsItem.getToUpNum());
        LoadingDialog.setLoading(true);

        api.getOther().submitTuningTallyPosition(shopId, map).done(data ->
                onSubmitSuccess(goodsItem, data)).fail(error -> {
            LoadingDialog.setLoading(false);
            goodsItem.setStatus(1);
        });
    }

    private void onSubmitSuccess(TuningTallyGoodsPositionInfo goodsItem, List<TuningTallyGoodsPositionInfo> data) {
        LoadingDialog.setLoading(false);

        ToastUtils.showToastRes(R.string.submit_success);
        // Removing and re-adding moves the tallied entry to the end of the list, below the entries
        // still to do.
        getStateValue().getGoodsPositionInfoList().remove(goodsItem);
        getStateValue().getGoodsPositionInfoList().add(goodsItem);
        // Counts the pending entries of the active position; at zero the position is cleared, so
        // the next scan is read as a new position code.
        long count = StreamSupport.stream(positionMatches)
                .filter(item -> item.getStatus() == 1).count();
        if (count == 0) {
            getStateValue().setCurrentPosition("");
        }
        getStateValue().refreshList();

        // allMatch is true on an empty list, so the non-empty test below keeps an empty order from
        // opening the completion dialog.
        boolean isAllTallied = StreamSupport.stream(getStateValue().getGoodsPositionInfoList()).allMatch(item -> item.getStatus() == 2);
        if (!getStateValue().getGoodsPositionInfoList().isEmpty() && isAllTallied) {
            showCompleteDialog();
        }
    }

    public void clearPosition() {
        getStateValue().setCurrentPosition("");
        // toList is a terminal step that forces the map to run; its result is discarded because
        // ResetItemStatusFunction changes the entries in place.
        StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                .filter(item -> item.getStatus() == 1)
                .map(ResetItemStatusFunction.INSTANCE).toList();
        getStateValue().refreshList();
    }

    private void showCompleteDialog() {
        new MessageDialog().show(ResourceUtils.getString(R.string.all_position_has_been_tallied),
                ResourceUtils.getString(R.string.confirm),
                ResourceUtils.getString(R.string.cancel)).done(this::onCompleteConfirmed);
    }

    /**
     * Pops back only when the result carries a true "ensure" flag; a null result, or a missing or
     * false flag, keeps the page open.
     */
    private void onCompleteConfirmed(Bundle result) {
        if (result != null && result.getBoolean("ensure")) {
            // The route is chosen by the mode passed in from the order list page.
            RouteUtils.popToRoute(getStateValue().isUpShelves() ? "TUNING_TALLY_UP_SHELVES_ORDER" : "TUNING_TALLY_DOWN_SHELVES_ORDER");
        }
    }

    public boolean onFinishClick() {
        // An empty list counts as all put away, so finishing goes straight back without a prompt.
        boolean allPutaway = StreamSupport.stream(getStateValue().getGoodsPositionInfoList())
                .allMatch(it -> it.getStatus() == 2);
        if (!allPutaway) {
            new MessageDialog().show(ResourceUtils.getString(R.string.some_items_are_not_putaway),
                    ResourceUtils.getString(R.string.confirm),
                    ResourceUtils.getString(R.string.cancel)).done(this::onUnfinishedConfirmed);
        } else {
            RouteUtils.popToRoute(getStateValue().isUpShelves() ? "TUNING_TALLY_UP_SHELVES_ORDER" : "TUNING_TALLY_DOWN_SHELVES_ORDER");
        }
        return true;
    }

    private void onUnfinishedConfirmed(Bundle result) {
        if (result != null && result.getBoolean("ensure")) {
            RouteUtils.popToRoute(getStateValue().isUpShelves() ? "TUNING_TALLY_UP_SHELVES_ORDER" : "TUNING_TALLY_DOWN_SHELVES_ORDER");
        }
    }

    public boolean onMenuItemClick(int itemId) {
        if (itemId == 1) {
            // Passes true for showImage and showStockNum and requests a result under
            // Pref.REQUEST_GOODS_SHOW_SETTING.
            GoodsShowSettingActivity_.intent(mFragment).showImage(true).showStockNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    public Drawable getStatusDrawable(TuningTallyGoodsPositionInfo goods) {
        Drawable drawable;
        // Status 1 (active position) draws blue, 2 (tallied) green, and any other value, 0
        // included, the plain circle.
        switch (goods.getStatus()) {
            case 1:
                drawable = ResourceUtils.getDrawable(R.drawable.bg_circle_blue);
                break;
            case 2:
                drawable = ResourceUtils.getDrawable(R.drawable.bg_circle_green);
                break;
            default:
                drawable = ResourceUtils.getDrawable(R.drawable.bg_circle);
                break;
        }
        return drawable;
    }

    public void reloadSettings() {
        // Rereads the same preference keys and defaults as the state's initState, but sets the
        // mask through its setter so bindings are notified.
        getStateValue().setShowTuningTallyPosition(app.getBoolean("tuningTallyPosition", false));
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowInventory(app.getBoolean("show_stock_num", false));
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
    }
}
