/*
 * Drives a page that shelves goods into warehouse positions, keeping its data in the shared page
 * state reached through getStateValue(). initStateEvent builds the service API and reads the
 * warehouse id, then loads zones; picking a zone fetches shelve positions for the spec ids already
 * listed and replaces the list with the server's rows, sorted by position number. A scanned
 * barcode is matched against that list first and otherwise searched on the server, with selection
 * dialogs narrowing several matches to one row. shelveDetail may query position capacity before
 * opening the quantity dialog, and each confirmed quantity is subtracted from its row until the
 * emptied list closes the page. zoneEmptyFlag is refreshed after every position fetch and decides
 * one flag passed to that dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PlanShelveGoodsViewModel extends RouteFragment.RouteViewModel<PlanShelveGoodsState> {

    /**
     * Set in initStateEvent, together with serviceApi and shopId; the other methods assume that
     * has already run.
     */
    Erp3Application app;
    ErpServiceApi serviceApi;

    /**
     * Warehouse id from the application, sent as the shop parameter of zone, position, barcode and
     * detail queries.
     */
    private short shopId;
    /**
     * Written asynchronously by queryZoneFlag after each position fetch; showShelveInput passes
     * its negation, so it reads false until the first response arrives.
     */
    private boolean zoneEmptyFlag = false;

    /**
     * Rescans the text entered in the edit dialog as if it were a barcode, but only when the
     * dialog was confirmed and the text is not empty.
     */
    private void onEditDialogResult(Bundle data) {
        if (data.getBoolean("ensure")) {
            final String text = data.getString("text");
            if (!TextUtils.isEmpty(text)) {
                // The rescan is posted to the main looper and runs half a second later instead of
                // inside the dialog callback.
                new Handler(Looper.getMainLooper()).postDelayed(() -> retryScan(text), 500L);
            }
        }
    }

    /**
     * The "index" from the selection dialog picks the detail row; the pack size comes from the
     * goods the server resolved for the scan.
     */
    private void onMultiDetailSelectedForGoods(List<ShelveGoodsDetail> detailList, SmartGoodsInfo goodsInfo, Bundle data) {
        if (data != null) {
            shelveDetail(detailList.get(data.getInt("index")), goodsInfo.getContainNum());
        }
    }

    /**
     * Only a result with "save" set resets the display setting; a cancelled settings page leaves
     * it as it was.
     */
    private void onSettingResult(Bundle data) {
        if (data != null && data.getBoolean("save")) {
            getStateValue().resetSetting();
        }
    }

    /**
     * Reached only when barcode search left exactly one goods, so index 0 is that goods and
     * supplies the pack size.
     */
    private void onMultiDetailSelected(List<ShelveGoodsDetail> detailList, List<SmartGoodsInfo> goodsList, Bundle data) {
        if (data != null) {
            shelveDetail(detailList.get(data.getInt("index")), goodsList.get(0).getContainNum());
        }
    }

    /**
     * Subtracts the entered quantity from both num and packNum; e.g. num 5, packNum 5 and input 5
     * give 0 and 0, so the row is removed, and once no rows remain the page pops.
     */
    private void onShelveNumInput(final ShelveGoodsDetail shelveGoodsDetail, Bundle data) {
        if (data == null) return;
        final int shelveNum = data.getInt("shelve_num");

        shelveGoodsDetail.setNum(shelveGoodsDetail.getNum() - shelveNum);
        shelveGoodsDetail.setPackNum(shelveGoodsDetail.getPackNum() - shelveNum);
        if (shelveGoodsDetail.getNum() == 0 && shelveGoodsDetail.getPackNum() <= 0) {
            getStateValue().getShelveGoodsList().remove(shelveGoodsDetail);
        }
        getStateValue().refresh();
        if (getStateValue().getShelveGoodsList().size() == 0) {
            RouteUtils.pop();
        }
    }

    /**
     * Continues the scan with the goods chosen among several barcode matches, querying its shelve
     * details.
     */
    private void onMultiGoodsSelected(List<SmartGoodsInfo> goodsList, String barcode, Bundle data) {
        if (data != null) {
            shelveSingleGoods(goodsList.get(data.getInt("index")), barcode);
        }
    }

    /**
     * 获取货区列表
     */
    private void loadZones() {
        // Cleared in onZonesLoaded when the zone list arrives.
        LoadingDialog.setLoading(true);
        serviceApi.getBase().queryZoneList(shopId, -1)
                .done(this::onZonesLoaded);
    }

    private void retryScan(String barcode) {
        onScanBarcode(barcode);
    }

    private void onZoneFlagLoaded(Boolean flag) {
        this.zoneEmptyFlag = flag;
    }

    /**
     * Stores the zones, then restores the zone whose id was saved under "stockin_shelve_zone",
     * e.g. saved id 7 with zone ids [3, 7] selects index 1; with no match the first zone is used.
     * An empty or null list shows a message and leaves no zone selected.
     */
    private void onZonesLoaded(List<NewZone> zones) {
        LoadingDialog.setLoading(false);
        if (zones == null || zones.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821967));
            return;
        }
        getStateValue().setZoneList(zones);
        final int defaultZoneId = app.getInt("stockin_shelve_zone", 0);
        NewZone defaultZone = StreamSupport.stream(zones)
                .filter(x -> x.getZoneId() == defaultZoneId)
                .findAny()
                .orElse(null);
        if (defaultZone != null) {
            selectZone(zones.indexOf(defaultZone));
        } else {
            selectZone(0);
        }
    }

    /**
     * Returns true when it handled the back press itself. Position id 3 on the shelve orders jumps
     * back to BlockPickingFragment; a non-empty list asks for confirmation and pops only on
     * "ensure".
     */
    public boolean handleBack() {
        if (getStateValue().getShelveOrders() != null && getStateValue().getShelveOrders().getPositionId() == 3) {
            RouteUtils.popToRoute("BlockPickingFragment");
            return true;
        }
        if (getStateValue().getShelveGoodsList().size() > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131820929),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750))
                    .done(resultData -> {
                        if (resultData.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Maps toolbar ids 1 to 4 to settings, empty positions, refetch and manual barcode entry; it
     * returns true for every id, including unknown ones.
     */
    public boolean onToolbarAction(int id) {
        switch (id) {
            case 2:
                RouteUtils.startFragment(new EmptyPositionFragment());
                break;
            case 3:
                fetchFromPositions(getStateValue().getShelveGoodsList());
                break;
            case 1:
                GoodsInfoSelectFragment infoSelectFragment = new GoodsInfoSelectFragment();
                Bundle args = new Bundle();
                args.putBoolean("show_image", true);
                args.putBoolean("show_batch_expire", true);
                args.putBoolean("show_product", true);
                RouteUtils.startFragmentWithArgs(infoSelectFragment, args).done(this::onSettingResult);
                break;
            case 4:
                showEditDialog();
                break;
        }
        return true;
    }

    /**
     * The index is not range checked here, since onTypeSelected does that; the index, not the
     * type, is saved under "stockin_type".
     */
    public void selectType(int index) {
        getStateValue().setCurrentType(getStateValue().getTypeList().get(index));
        fetchFromPositions(getStateValue().getShelveGoodsList());
        app.putConfig("stockin_type", index);
    }

    /**
     * Ignores a missing zone list or an index past its end; callers pass non-negative indices.
     * Choosing a zone refetches positions for the current list and saves the zone id for the next
     * load.
     */
    public void selectZone(int index) {
        if (getStateValue().getZoneList() == null || index >= getStateValue().getZoneList().size()) {
            return;
        }
        getStateValue().setCurrentZone(getStateValue().getZoneList().get(index));
        fetchFromPositions(getStateValue().getShelveGoodsList());
        app.putConfig("stockin_shelve_zone", getStateValue().getZoneList().get(index).getZoneId());
    }

    /**
     * Bounds-checks the index returned by the type dialog before applying it.
     */
    private void onTypeSelected(Bundle data) {
        if (data != null) {
            final int index = data.getInt("index");
            if (index < 0 || index >= getStateValue().getTypeList().size()) {
                return;
            }
            selectType(index);
        }
    }

    /**
     * Bounds-checks the index returned by the zone dialog before applying it.
     */
    private void onZoneSelected(Bundle data) {
        if (data != null) {
            final int index = data.getInt("index");
            if (index < 0 || index >= getStateValue().getZoneList().size()) {
                return;
            }
            selectZone(index);
        }
    }

    /**
     * Preselects the current type; indexOf gives -1 when it is not in the list.
     */
    private void showTypeDialog() {
        if (getStateValue().getTypeList() == null || getStateValue().getTypeList().isEmpty()) {
            return;
        }
        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions(ResourceUtils.getString2(2131820648),
                getStateValue().getTypeList(), getStateValue().getTypeList().indexOf(getStateValue().getCurrentType()))
                .done(this::onTypeSelected);
    }

    /**
     * Lists zones by their toString text and preselects the current zone.
     */
    private void showZoneDialog() {
        if (getStateValue().getZoneList() == null || getStateValue().getZoneList().size() == 0) {
            return;
        }
        List<String> zones = StreamSupport.stream(getStateValue().getZoneList())
                .map(NewZone::toString).toList();
        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions(ResourceUtils.getString2(2131820648), zones,
                getStateValue().getZoneList().indexOf(getStateValue().getCurrentZone()))
                .done(this::onZoneSelected);
    }

    /**
     * The entered text is handled by onEditDialogResult.
     */
    private void showEditDialog() {
        new EditDialog().show(Boolean.FALSE,
                ResourceUtils.getString2(2131821845),
                ResourceUtils.getString2(2131821850),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750),
                true, true)
                .done(this::onEditDialogResult);
    }

    /**
     * Only the type and zone labels react; other views are ignored.
     */
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.tv_zone:
                showZoneDialog();
                break;
        }
    }

    /**
     * The order matters: loadZones uses serviceApi and shopId, so both are set before it runs.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The API is bound to the page lifecycle and tagged with this view model's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));

        app = Erp3Application.getInstance();
        shopId = app.getWarehouseId();

        loadZones();
    }

    /**
     * Does nothing until a zone is selected. Spec ids are collected in list order, duplicates
     * included, and sent with the current zone and source position.
     */
    private void fetchFromPositions(List<ShelveGoodsDetail> shelveGoodsList) {
        if (getStateValue().getCurrentZone() == null) {
            return;
        }
        List<Integer> specIds = new ArrayList<>();
        for (ShelveGoodsDetail goodsDetail : shelveGoodsList) {
            specIds.add(goodsDetail.getSpecId());
        }
        LoadingDialog.setLoading(true);
        serviceApi.getShelve()
                .queryShelvePositions(shopId, getStateValue().getCurrentZone().getZoneId(), getStateValue().getFromPositionId(), specIds)
                .done(response -> onPositionsFetched(shelveGoodsList, response));
    }

    /**
     * Starts the zone-flag query whatever the result, then replaces the list with the fetched
     * rows. Each row's num starts at its stock number, and packNum and packMap are copied from
     * earlier rows with the same spec id, so both rows fetched for spec 10 inherit packNum 4 from
     * the old spec-10 row; with several old matches the last one wins.
     */
    private void onPositionsFetched(List<ShelveGoodsDetail> shelveGoodsList, List<ShelveGoodsDetail> result) {
        LoadingDialog.setLoading(false);
        serviceApi.getBase()
                .queryZoneFlag(getStateValue().getCurrentZone().getZoneId())
                .done(this::onZoneFlagLoaded);

        if (result == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }
        for (ShelveGoodsDetail goodsDetail : result) {
            goodsDetail.setNum(goodsDetail.getStockNum());
        }
        for (ShelveGoodsDetail goodsDetail : shelveGoodsList) {
            for (ShelveGoodsDetail rusultGoodsDetial : result) {
                if (goodsDetail.getSpecId() == rusultGoodsDetial.getSpecId()) {
                    rusultGoodsDetial.setPackNum(goodsDetail.getPackNum());
                    rusultGoodsDetial.setPackMap(goodsDetail.getPackMap());
                }
            }
        }
        // Plain string order, so "A-10" sorts before "A-2".
        Collections.sort(result, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        getStateValue().setShelveGoodsList(result);
    }

    /**
     * Needs a selected zone. Listed rows with a one-to-one barcode equal to the scan, ignoring
     * case, are shelved one unit at a time; one match goes straight to shelveDetail, several open
     * a selection dialog, and none falls through to a server barcode search.
     */
    public void onScanBarcode(String barcode) {
        if (getStateValue().getCurrentZone() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821967));
            return;
        }
        List<ShelveGoodsDetail> oneGoodsList = StreamSupport.stream(getStateValue().getShelveGoodsList())
                .filter(x -> x.getBarcode().equalsIgnoreCase(barcode) && x.isOneToOneBarcode())
                .collect(Collectors.toList());
        if (oneGoodsList.size() == 1) {
            shelveDetail(oneGoodsList.get(0), 1);
            return;
        }
        if (oneGoodsList.size() > 1) {
            new MultipleGoodsSelectDialog().show(oneGoodsList, getStateValue().getGoodsShowMask(), true, true)
                    .done(data -> onSelectDetailResult(oneGoodsList, data));
            return;
        }
        LoadingDialog.setLoading(true);
        serviceApi.getStock()
                .searchGoodsByBarcode(shopId, barcode)
                .done(goodsInfos -> {
                    onBarcodeGoodsLoaded(barcode, goodsInfos);
                });
    }

    /**
     * The chosen row is shelved with a pack size of 1, as for a single one-to-one match.
     */
    private void onSelectDetailResult(List<ShelveGoodsDetail> oneGoodsList, Bundle data) {
        if (data != null) {
            final int index = data.getInt("index");
            shelveDetail(oneGoodsList.get(index), 1);
        }
    }

    /**
     * Drops goods of type 2 in place; i-- keeps the loop on the element that shifted into the
     * removed slot, so types [1, 2, 2, 1] end as [1, 1]. One remaining goods is marked one-to-one
     * and matched by spec id against the list: no row queries its details, one row is shelved
     * directly, several open a selection dialog. Several goods let the user choose one first.
     */
    private void onBarcodeGoodsLoaded(String barcode, List<SmartGoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (goodsInfos == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }
        for (int i = 0; i < goodsInfos.size(); i++) {
            final SmartGoodsInfo goodsInfo = goodsInfos.get(i);
            if (goodsInfo.getType() == 2) {
                goodsInfos.remove(goodsInfo);
                i--;
            }
        }
        switch (goodsInfos.size()) {
            case 0:
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                break;
            case 1:
                final SmartGoodsInfo goodsInfo = goodsInfos.get(0);
                goodsInfo.setOneToOneBarcode(true);
                List<ShelveGoodsDetail> smartGoodsDetails = StreamSupport.stream(getStateValue().getShelveGoodsList())
                        .filter(x -> goodsInfo.getSpecId() == x.getSpecId())
                        .collect(Collectors.toList());
                switch (smartGoodsDetails.size()) {
                    case 0:
                        shelveSingleGoods(goodsInfo, barcode);
                        break;
                    case 1:
                        shelveDetail(smartGoodsDetails.get(0), goodsInfo.getContainNum());
                        break;
                    default:
                        new MultipleGoodsSelectDialog().show(smartGoodsDetails, getStateValue().getGoodsShowMask(), true, true)
                                .done(data -> onMultiDetailSelected(smartGoodsDetails, goodsInfos, data));
                        break;
                }
                break;
            default:
                new MultipleGoodsSelectDialog().show(goodsInfos, getStateValue().getGoodsShowMask())
                        .done(data -> onMultiGoodsSelected(goodsInfos, barcode, data));
        }
    }

    /**
     * Capacity is looked up only when the row has a position number and the current zone's type is
     * 2; otherwise the quantity dialog opens without capacity data. A current zone must be
     * selected.
     */
    void shelveDetail(ShelveGoodsDetail goodsDetail, int containNum) {
        if (StringUtils.isEmpty(goodsDetail.getPositionNo()) || getStateValue().getCurrentZone().getType() != 2) {
            showShelveInput(goodsDetail, null, containNum);
            return;
        }

        LoadingDialog.setLoading(true);
        serviceApi.getShelve()
                .getPositionAndCapacityInfo(app.getWarehouseId(), getStateValue().getCurrentZone().getZoneId(), goodsDetail.getSpecId(), goodsDetail.getPositionNo())
                .done(response -> onPositionCapacityLoaded(goodsDetail, containNum, response));
    }

    /**
     * A null response is replaced by an empty capacity object so the dialog still opens; either
     * way the row's position id and stock number are overwritten from it, and the position number
     * is copied into the info only when the server returned one.
     */
    private void onPositionCapacityLoaded(final ShelveGoodsDetail goodsDetail, int containNum, PositionCapacityInfo stockInfo) {
        LoadingDialog.setLoading(false);
        if (stockInfo == null) {
            stockInfo = new PositionCapacityInfo();
        } else {
            stockInfo.setPositionNo(goodsDetail.getPositionNo());
        }
        goodsDetail.setPositionId(stockInfo.getPositionId());
        goodsDetail.setStockNum(stockInfo.getStockNum());
        showShelveInput(goodsDetail, stockInfo, containNum);
    }

    /**
     * 显示上架数量输入框
     *
     * @param goodsDetail  商品信息
     * @param positionInfo 货位容量信息，可为空
     */
    void showShelveInput(final ShelveGoodsDetail goodsDetail, PositionCapacityInfo positionInfo, int containNum) {
        new ShelveInputDialog().showShelveInput(ResourceUtils.getString2(2131822345),
                getStateValue().getCurrentZone(),
                getStateValue().getFromPositionId(),
                goodsDetail,
                positionInfo,
                containNum,
                !zoneEmptyFlag)
                .done(data -> onShelveNumInput(goodsDetail, data));
    }

    /**
     * 查询指定商品的上架明细
     *
     * @param goodsInfoSelected 已选择商品
     */
    private void shelveSingleGoods(SmartGoodsInfo goodsInfoSelected, String barcode) {
        LoadingDialog.setLoading(true);
        serviceApi.getShelve()
                .querySpecShelveDetails(shopId, getStateValue().getCurrentZone().getZoneId(), goodsInfoSelected.getSpecId(), getStateValue().getFromPositionId())
                .done(response -> onSpecDetailsFetched(goodsInfoSelected, response));
    }

    /**
     * Copies the goods' one-to-one flag to every returned detail. Several details open a selection
     * dialog. A single detail is looked up in the list by spec id, expire date and batch id: a new
     * one is appended with num set to its stock number, an existing one is reused so the later
     * subtraction hits the row already listed.
     */
    private void onSpecDetailsFetched(SmartGoodsInfo goodsInfoSelected, List<ShelveGoodsDetail> shelveGoodsDetails) {
        LoadingDialog.setLoading(false);
        if (shelveGoodsDetails == null || shelveGoodsDetails.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            return;
        }
        ShelveGoodsDetail goodsDetail = shelveGoodsDetails.get(0);
        for (ShelveGoodsDetail detail : shelveGoodsDetails) {
            detail.setOneToOneBarcode(goodsInfoSelected.isOneToOneBarcode());
        }
        if (shelveGoodsDetails.size() > 1) {
            final List<ShelveGoodsDetail> goodsDetails = shelveGoodsDetails;
            new MultipleGoodsSelectDialog().show(shelveGoodsDetails, getStateValue().getGoodsShowMask(), true, true)
                    .done(data -> onMultiDetailSelectedForGoods(goodsDetails, goodsInfoSelected, data));
        } else if (shelveGoodsDetails.size() == 1) {
            final ShelveGoodsDetail firstDetail = goodsDetail;
            ShelveGoodsDetail existingDetail = StreamSupport.stream(getStateValue().getShelveGoodsList())
                    .filter(x -> x.getSpecId() == firstDetail.getSpecId()
                            && x.getExpireDate().equals(firstDetail.getExpireDate())
                            && x.getBatchId() == firstDetail.getBatchId())
                    .findAny().orElse(null);
            if (existingDetail == null) {
                goodsDetail.setNum(goodsDetail.getStockNum());
                goodsDetail.setOneToOneBarcode(goodsInfoSelected.isOneToOneBarcode());
                getStateValue().getShelveGoodsList().add(goodsDetail);
            } else {
                goodsDetail = existingDetail;
            }
            shelveDetail(goodsDetail, goodsInfoSelected.getContainNum());
        }
    }
}
