/*
 * Runs the planned up-shelving screen, which moves goods from a source storage area onto target
 * positions. Two spinners hold the zone and the goods source, and the fragment fetches the planned
 * goods list for that zone and source and shows it sorted by position number. A scanned barcode is
 * matched first against rows already listed and is otherwise resolved on the server. The item's
 * target position and capacity are then fetched and a quantity dialog activity is opened. Its
 * result lowers the row's remaining stock, its pack number and the box-code counts. mScanStep,
 * mCurrentGoods, mCurrentPosition and mCurrentPackNo carry state between these asynchronous steps.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.ChooseStockinShelveAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_plan_shelve)
public class PlanShelveFragment extends BaseGoodsFragment {
    /**
     * Chooser shown when the server resolves one barcode to several products; clicking an entry
     * passes its spec id on to getUpGoodsInfo.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    @App
    Erp3Application mApp;
    @ViewById(R.id.ll_stockin_zone)
    LinearLayout llStockinZone;
    @ViewById(R.id.ll_goods_source)
    LinearLayout llGoodsSource;
    @ViewById(R.id.lv_shelve_list)
    ListView lvShelveList;
    @ViewById(R.id.sp_stockin_zone)
    Spinner spStockinZone;
    @ViewById(R.id.sp_goods_source)
    Spinner spGoodsSource;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * When this has a goods list, onInitUI takes the block-order path, and its position id is then
     * used directly as the source spinner index and also decides where back navigation returns to.
     */
    @FragmentArg
    StockinShelveOrders mShelveOrders;
    @ViewById(R.id.ll_shelve_up_tip)
    LinearLayout llShelveUpTip;
    /**
     * Source spinner index to preselect and lock; the default -1 means unlocked, so the remembered
     * "stockin_type" index is used instead.
     */
    @FragmentArg
    int mLockSourcePosition = -1;

    /**
     * Set by getDefaultPosition, or to the adapter's data when a scanned item is added; while
     * null, the spinner selection handlers do not refetch.
     */
    List<ShelveGoodsDetail> mShelveGoodsList;
    Menu menu;
    /**
     * Set by setRemeberZone or the zone spinner; while null, scanning goods reports a zone error
     * and the zone button reloads zones.
     */
    Zone mCurrentZone;
    StockinShelveListAdapter mShelveAdapter;
    ChooseStockinShelveAdapter mChooseStockinAdapter;
    short mWarehouseId;
    /**
     * Sent with every quantity dialog and replaced after each finished or abandoned entry, so
     * consecutive entries carry different ids.
     */
    private String mRequestId;
    /**
     * Target position of the entry in progress; it is a blank PositionCapacityInfo when the goods
     * have no position number.
     */
    private PositionCapacityInfo mCurrentPosition;
    private ShelveGoodsDetail mCurrentGoods;
    /**
     * Only SCAN_GOODS makes a scan do anything; INPUT_NUM is set while the quantity dialog is open
     * and reset when its result arrives.
     */
    private ScanStep mScanStep = ScanStep.SCAN_GOODS;
    //key - 商品id，value - <key - 箱码，value - 箱码商品剩余数量>
    private Map<Integer, Map<String, Integer>> mSpecPackNoSetMap = new HashMap<>();
    /**
     * Box codes scanned for the current entry, each with its contained count; filled for box scans
     * in getUpGoodsInfo and replaced by an empty map on every dialog result.
     */
    private HashMap<String, Integer> mCurrentPackNo = new HashMap<>();

    enum ScanStep {
        SCAN_POSITION,

        SCAN_GOODS,

        INPUT_NUM
    }

    /**
     * Runs once the views are injected and decides between the block-order path and plain zone and
     * source loading.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.shelve_up_f_plan_shelve_title));
        mScanStep = ScanStep.SCAN_GOODS;

        lvShelveList.setEmptyView(tvEmptyView);

        // Gives the first entry of this screen its own request id.
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        // Reads the goods display mask from the "goods_info" setting, with the literal as its
        // default.
        mGoodsShowMask = mApp.getInt("goods_info", 0x012);

        // Placeholder adapter so the refresh and back handlers have something to check and goods
        // scanned before any list load are shown; getDefaultPosition replaces it once data arrives.
        mShelveAdapter = new StockinShelveListAdapter(mShelveGoodsList, getActivity(), mGoodsShowMask, false, this);
        lvShelveList.setAdapter(mShelveAdapter);

        // Only the block path fetches the planned list right away; on the other path the spinner
        // handlers refetch only after mShelveGoodsList has been set.
        if (mShelveOrders != null && mShelveOrders.getGoodsList() != null) {
            getBlockGoodsList();
        } else {
            loadZoneList();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item added with id 1 is the one matched by case 1 in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_refresh, menu);
        //添加商品显示设置
        menu.add(0, 1, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (mShelveAdapter != null) {
                    // Refetches the planned list, sending the spec ids of the rows now shown.
                    getDefaultPosition(mShelveAdapter.getData());
                }
                break;
            case 1:
                //商品显示项设置
                GoodsShowSettingActivity_.intent(this).showImage(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        // Consumes every menu item, including ids not handled above.
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x012);
        //刷新列表
        if (mShelveAdapter != null) {
            mShelveAdapter.setGoodsShowMask(mGoodsShowMask);
            mShelveAdapter.setShowImage(mApp.getBoolean("show_image", true));
            mShelveAdapter.setFlag(getFlag(mApp));
            mShelveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The local receiver is registered only between onResume and onPause, so scans arriving while
     * the screen is paused are not handled.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown() && !mScanStep.equals(ScanStep.SCAN_POSITION)) { // dialog显示时，且不是扫码调用dialog 不响应
            return;
        }
        // Refuses a scan while any API request is still pending, so two lookups never overlap.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        // The single flag is not read by scanBarcode.
        scanBarcode(barcode, false);
    }

    @ItemSelect(R.id.sp_stockin_zone)
    public void onStockinZoneSelected(boolean selected, Zone zone) {
        mCurrentZone = zone;
        if (mShelveGoodsList != null) {
            getDefaultPosition(mShelveGoodsList);
        }
        mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());
    }

    @ItemSelect(R.id.sp_goods_source)
    public void onGoodsSourceSelect(boolean selected, int position) {
        if (mShelveGoodsList != null) {
            getDefaultPosition(mShelveGoodsList);
        }
        mApp.putConfig("stockin_type", spGoodsSource.getSelectedItemPosition());
    }

    /**
     * Fills the source spinner synchronously, then the zone spinner when the zone list arrives,
     * without a progress dialog.
     */
    private void loadZoneList() {
        loadSourcePosition();
        api().base().getZoneList(mWarehouseId)
                .done(zones -> {
                    spStockinZone.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, zones));
                    //记忆上次启用的库位
                    setRemeberZone(zones);
                });
    }

    /**
     * The entries must stay in the order used by getFromPositionId, because the selected index is
     * mapped to a position id there; the seventh entry, index 6, exists only while
     * "stockin_sales_inspect" is off.
     */
    private void loadSourcePosition() {
        List<String> positions = new ArrayList<>();
        positions.add(getString(R.string.position_f_purchase_temporary_storage));
        positions.add(getString(R.string.position_f_other_temporary_storage));
        positions.add(getStringRes(R.string.position_f_shelve_down_tmp));
        positions.add(getStringRes(R.string.position_f_shipment_temporary_storage));
        positions.add(getStringRes(R.string.position_f_replenishment_tmp));
        positions.add(getStringRes(R.string.position_f_return_wait_inspect));
        //客户设置关闭销退待验后才显示销退暂存位
        if (!mApp.getBooleanParsed("stockin_sales_inspect", false)) {
            positions.add(getStringRes(R.string.position_f_return_goods_temporary_storage));
        }

        spGoodsSource.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, positions));

        //设置来源位置
        if (mLockSourcePosition >= 0) {
            spGoodsSource.setSelection(mLockSourcePosition);
            spGoodsSource.setEnabled(false);
        } else {
            //记忆上次启用的搬运类型
            int defaultStockinType = mApp.getInt("stockin_type", 0);
            // A remembered index that no longer exists falls back to 0; for example a saved 6 with
            // only six entries, indexes 0 to 5, selects 0.
            defaultStockinType = (defaultStockinType >= positions.size() ? 0 : defaultStockinType);
            spGoodsSource.setSelection(defaultStockinType);
        }
    }

    /**
     * Public entry point for scans; SCAN_POSITION and INPUT_NUM drop the barcode.
     */
    public void scanBarcode(String barcode, boolean single) {
        switch (mScanStep) {
            case SCAN_GOODS:
                shelveGoods(barcode);
                break;
            case SCAN_POSITION:
                break;
        }
    }

    /**
     * Selects the zone whose id was saved last, otherwise the first zone; an empty list leaves
     * mCurrentZone and the spinner unchanged.
     */
    private void setRemeberZone(List<Zone> zones) {
        if (zones.isEmpty()) {
            return;
        }
        int zoneId = mApp.getInt("stockin_shelve_zone", 0);
        Zone zoneT = StreamSupport.stream(zones).filter(zone -> zone.getZoneId() == zoneId).findAny().orElse(null);
        if (zoneT != null) {
            // indexOf finds zoneT because it is the same object taken from zones.
            int index = zones.indexOf(zoneT);
            spStockinZone.setSelection(index);
            mCurrentZone = zones.get(index);
        } else {
            mCurrentZone = zones.get(0);
            spStockinZone.setSelection(0);
        }
    }

    @Click(R.id.btn_stockin_zone_more)
    public void onZoneSelect() {
        // Reloads only when no zone is set yet, such as when an earlier zone list came back empty.
        if (mCurrentZone == null) {
            loadZoneList();
        }
    }

    @Click(R.id.btn_goods_source_more)
    public void getGoodsSorce() {
        // A locked source spinner is not reloaded, since rebuilding it would reset the locked
        // selection.
        if (spGoodsSource.isEnabled())
            loadSourcePosition();
    }

    /**
     * Returns the adapter row with the same spec id, expiry date and batch id, or null; this lets
     * server results reuse an existing row instead of adding a duplicate.
     */
    private ShelveGoodsDetail getShelveGoods(final ShelveGoodsDetail shelveGood) {
        return StreamSupport.stream(mShelveAdapter.getData())
                .filter(good -> good.getSpecId() == shelveGood.getSpecId() &&
                        good.getExpireDate().equals(shelveGood.getExpireDate()) &&
                        good.getBatchId() == shelveGood.getBatchId()).findAny()
                .orElse(null);
    }

    /**
     * 获取默认库位
     *
     * @param goodsList 商品信息
     */
    private void getDefaultPosition(List<ShelveGoodsDetail> goodsList) {
        //已存在的商品ID
        List<Integer> specIds = new ArrayList<>();
        for (ShelveGoodsDetail detail : goodsList) {
            specIds.add(detail.getSpecId());
        }
        // The progress dialog is closed only in the done callback.
        showNetworkRequestDialog(true);
        //获取计划上架商品列表
        api().shelve().fetchUpGoodsList(mWarehouseId, mCurrentZone.getZoneId(), getFromPositionId(), specIds)
                .done(shelveGoodsDetails -> {
                    showNetworkRequestDialog(false);
                    // A null response leaves the shown list and adapter as they were.
                    if (shelveGoodsDetails == null) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }
                    //更新商品数量
                    this.mShelveGoodsList = shelveGoodsDetails;
                    // Starts each row's displayed quantity at its full stock.
                    for (ShelveGoodsDetail shelveGoodsDetail : mShelveGoodsList) {
                        shelveGoodsDetail.setNum(shelveGoodsDetail.getStockNum());
                    }
                    //箱码信息赋值
                    for (ShelveGoodsDetail detail : goodsList) {
                        for (ShelveGoodsDetail shelveGoodsDetail : mShelveGoodsList) {
                            if (detail.getSpecId() == shelveGoodsDetail.getSpecId()) {
                                shelveGoodsDetail.setPackNum(detail.getPackNum());
                                shelveGoodsDetail.setPackMap(detail.getPackMap());
                            }
                        }
                    }
                    //对列表按储位排序
                    Collections.sort(mShelveGoodsList, (shelveGoodsDetail, t1) -> shelveGoodsDetail.getPositionNo().compareTo(t1.getPositionNo()));
                    mScanStep = ScanStep.SCAN_GOODS;
                    // A new adapter replaces the old one, so a row added by scanning stays only if
                    // the server returned it again.
                    mShelveAdapter = new StockinShelveListAdapter(mShelveGoodsList, getActivity(), mGoodsShowMask, false, this);
                    mShelveAdapter.setShowImage(mApp.getBoolean("show_image", true));
                    lvShelveList.setAdapter(mShelveAdapter);
                    mShelveAdapter.setFlag(getFlag(mApp));
                    mShelveAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Tries the listed rows first: rows whose barcode matches ignoring case and that are flagged
     * one-to-one. One match goes straight to entry, several open a chooser, and none falls through
     * to the server lookup.
     */
    private void shelveGoods(String barcode) {
        if (mCurrentZone == null) {
            showAndSpeak(getString(R.string.shelve_up_f_get_zone_error));
            return;
        }

        List<ShelveGoodsDetail> goodslist = StreamSupport.stream(mShelveAdapter.getData())
                .filter(shelveGoodsDetail -> shelveGoodsDetail.getBarcode().equalsIgnoreCase(barcode) && shelveGoodsDetail.isOneToOneBarcode())
                .collect(Collectors.toList());
        if (goodslist.size() == 1) {
            // A quantity of 1 is later replaced by the row's pack number in
            // showInputGoodsNumDialog.
            shelveGoods(goodslist.get(0), 1, null);
            return;
        } else if (goodslist.size() > 1) {
            showGoodsChooseBatchDialog(goodslist, 0 , null, false);
            return;
        }

        showNetworkRequestDialog(true);
        api().stock().smartScanIn(mWarehouseId, barcode)
                .done(smartGoodsInfos -> {
                    showNetworkRequestDialog(false);
                    switch (smartGoodsInfos.size()) {
                        case 0:
                            showAndSpeak(getString(R.string.goods_f_error_goods));
                            return;
                        case 1:
                            //标记条码对应的商品唯一
                            smartGoodsInfos.get(0).setOneToOneBarcode(true);
                            getUpGoodsInfo(smartGoodsInfos.get(0), barcode);
                            break;
                        default:
                            multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", true), smartGoodsInfos, null);
                            multiProductDialog.setOnClickListener(id -> getUpGoodsInfo(StreamSupport.stream(smartGoodsInfos)
                                    .filter(goodsInfo -> goodsInfo.getSpecId() == id).findFirst()
                                    .orElse(null), barcode));
                            multiProductDialog.show();
                            break;
                    }
                });
    }

    /**
     * Makes info the current goods. Without a position number it skips the server and opens the
     * quantity dialog at once; otherwise it fetches stock and capacity for the position, stores
     * the position id on the goods, closes any chooser dialog and then opens the quantity dialog.
     */
    void shelveGoods(ShelveGoodsDetail info, int num, String uniqueNo) {
        mCurrentGoods = info;
        if (StringUtils.isEmpty(mCurrentGoods.getPositionNo())) {
            mCurrentPosition = new PositionCapacityInfo();
            //无货位时不获取货位库存和最大最小容量
            showInputGoodsNumDialog(num, uniqueNo);
            return;
        }
        showNetworkRequestDialog(true);
        api().shelve().getPositionAndCapacityInfo(mApp.getWarehouseId(), mCurrentZone.getZoneId(), mCurrentGoods.getSpecId(), info.getPositionNo())
                .done(positionCapacityInfo -> {
                    showNetworkRequestDialog(false);
                    mCurrentPosition = positionCapacityInfo;
                    mCurrentGoods.setPositionId(mCurrentPosition.getPositionId());
                    mScanStep = ScanStep.INPUT_NUM;
                    dismissDialog();
                    showInputGoodsNumDialog(num, uniqueNo);
                });
    }

    /**
     * Builds the dialog's goods info from mCurrentGoods, with available set to the row's remaining
     * stock and stock set to the target position's stock. A num of 1 is replaced by the pack
     * number: with packNum 12 the dialog starts at 12, while a box scan of 24 starts at 24.
     */
    void showInputGoodsNumDialog(int num, String uniqueNo) {
        GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(mCurrentGoods, goodsInfo);
        goodsInfo.setNum(num == 1 ? mCurrentGoods.getPackNum() : num);
        goodsInfo.setExpect(0);
        goodsInfo.setAvailable(mCurrentGoods.getStockNum());
        goodsInfo.setStockNum(mCurrentPosition.getStockNum());
        goodsInfo.setIgnoreAvailable(true);
        // Passes the map object itself; onGoodsShelveRequest later replaces the field with a new
        // map.
        goodsInfo.setSpecPackNoSetMap(mCurrentPackNo);

        if (StringUtils.isNotEmpty(mCurrentGoods.getPositionNo())) {
            // Speaks the target position number as the dialog opens.
            showAndSpeak(mCurrentGoods.getPositionNo());
        }
        GoodsShelveNumDialogActivity_.intent(this)
                .warehouseId(mWarehouseId)
                .zoneId(mCurrentZone.getZoneId())
                .fromPositionId(getFromPositionId())
                .currentBarcode(uniqueNo)
                .goodsShowMask(mGoodsShowMask)
                .showBindGoodsPosition(mCurrentZone.getType() == 2)
                .currentMaxCapacity(mCurrentPosition.getMaxCapacity())
                .currentMinCapacity(mCurrentPosition.getMinCapacity())
                .unitRatio(mCurrentGoods.getUnitRatio())
                .showUnitRatio(true)
                .inputNormalNum(mCurrentGoods.getPackMap().size() > 0 || mCurrentPackNo.size() > 0)
                .requestId(mRequestId)
                .goodsInfo(goodsInfo).startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    /**
     * Clears the scanned box codes and returns to SCAN_GOODS whatever the result, so the next scan
     * is accepted.
     */
    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onGoodsShelveRequest(int resultCode,
                              @OnActivityResult.Extra("spec_id") int specId,
                              @OnActivityResult.Extra("num") int num,
                              @OnActivityResult.Extra("pack_map") HashMap<String,Integer> packMap) {
        mCurrentPackNo = new HashMap<>();
        mScanStep = ScanStep.SCAN_GOODS;
        // Anything but RESULT_OK, or no goods, spec or quantity, counts as abandoned.
        if (resultCode != Activity.RESULT_OK || mCurrentGoods == null || specId == 0 || num == 0) {
            // A cancel, no spec or a zero quantity only renews the request id; the list stays
            // unchanged.
            mRequestId = UUID.randomUUID().toString();
            return;
        }

        // Only updates the local rows here, using the quantity and box codes sent back by the
        // dialog.
        shelveGoodsSuccess(num, packMap);
    }

    /**
     * 获取商品来源的位置ID
     *
     * @return 位置id
     */
    private int getFromPositionId() {
        int frompos = 0;
        switch (spGoodsSource.getSelectedItemPosition()) {
            case 0:
                frompos = -2;
                break;
            case 1:
                frompos = -6;
                break;
            case 2:
                //下架暂存位
                frompos = -9;
                break;
            case 3:
                frompos = -3;
                break;
            case 4:
                frompos = -7;
                break;
            case 5:
                frompos = -8;
                break;
            case 6:
                frompos = -5;
                break;
        }
        return frompos;
    }

    /**
     * Subtracts the shelved quantity from the current row. With stock 10, pack number 6 and num 4,
     * the row stays with stock and quantity 6 and pack number 2; with num 12 the stock goes to -2,
     * so the row is removed and the pack number is clamped to 0.
     */
    private void shelveGoodsSuccess(int num, Map<String, Integer> packMap) {
        showAndSpeak(getString(R.string.shelve_up_f_shelve_up_successfully));
        mRequestId = UUID.randomUUID().toString();

        // Empties the current row's pack map, so for its next entry inputNormalNum depends on
        // fresh box scans only.
        mCurrentGoods.setPackMap(new HashMap<>());
        int stockNum = mCurrentGoods.getStockNum() - num;
        int packNum = mCurrentGoods.getPackNum() - num;
        for (ShelveGoodsDetail mShelveGoods : mShelveGoodsList) {
            if (mCurrentGoods.getSpecId() == mShelveGoods.getSpecId()) {
                // Every row of the same spec, whatever its batch, gets the same reduced pack
                // number.
                mShelveGoods.setPackNum(packNum > 0 ? packNum : 0);
            }
        }
        //列表中除去已上架商品的属性
        if (stockNum <= 0) {
            mShelveAdapter.removeData(mCurrentGoods);
        } else {
            mCurrentGoods.setNum(stockNum);
            mCurrentGoods.setStockNum(stockNum);
        }

        // Reduces the remaining count of each box code for this spec. If 10 are left and 4 are
        // shelved, 6 remain; shelving 10 or more removes the code, and removing the last code
        // removes the spec key. Specs with no entry in the map are skipped.
        if (packMap != null) {
            Integer specId = mCurrentGoods.getSpecId();
            for (Map.Entry<String, Integer> entry : packMap.entrySet()) {
                String packNo = entry.getKey();
                int number = entry.getValue();
                Map<String, Integer> packNoSetMap = mSpecPackNoSetMap.get(specId);
                if (packNoSetMap != null) {
                    int leftPackNum = packNoSetMap.get(packNo);
                    if (number < leftPackNum) {//箱码中商品数量不足一整箱
                        packNoSetMap.put(packNo, leftPackNum - number);
                    } else {
                        packNoSetMap.remove(packNo);
                        if (packNoSetMap.isEmpty()) {
                            mSpecPackNoSetMap.remove(specId);
                        }
                    }
                }
            }
        }

        mShelveAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the chooser adapter, then checks and scrolls to the row equal to goodsInfo.
     */
    public void refreshList(GoodsInfo goodsInfo) {
        mChooseStockinAdapter.notifyDataSetChanged();
        scrollToGoods(goodsInfo);
    }

    private void scrollToGoods(GoodsInfo goodsInfo) {
        int index = mShelveAdapter.getData().indexOf(goodsInfo);
        lvShelveList.setItemChecked(index, true);
        lvShelveList.smoothScrollToPosition(index);
    }

    /**
     * With rows still listed, asks before leaving and consumes the key; with no rows, returns
     * false so the default back handling runs.
     */
    @Override
    public boolean onBackPressed() {
        // 若要断单则提示是否退出单子
        if (mShelveAdapter != null && mShelveAdapter.getData() != null && mShelveAdapter.getData().size() != 0) {
            alert(getString(R.string.exit_query), true, (interrupt) -> {
                if (interrupt) {
                    // Orders with position id 3 pop back to the "SALES_BLOCK_STOCK_PICK" fragment;
                    // any other case pops only this fragment.
                    if (mShelveOrders != null && mShelveOrders.getPositionId() == 3) {
                        FragmentContainerActivity fragmentContainerActivity = getContainer();
                        if (fragmentContainerActivity != null) {
                            fragmentContainerActivity.popupFragment("SALES_BLOCK_STOCK_PICK", 0);
                        }
                    } else {
                        FragmentContainerActivity fragmentContainerActivity = getContainer();
                        if (fragmentContainerActivity != null) {
                            fragmentContainerActivity.popupFragment();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Block-order path: shows the tip, loads zones if none is set, and builds the source list in
     * the same order as loadSourcePosition so getFromPositionId stays consistent. It then fetches
     * the list using the order's own goods, which also supply the pack numbers and pack maps.
     */
    private void getBlockGoodsList() {
        mScanStep = ScanStep.SCAN_GOODS;
        llShelveUpTip.setVisibility(View.VISIBLE);
        if (mCurrentZone == null) {
            showNetworkRequestDialog(true);
            api().base().getZoneList(mWarehouseId)
                    .done(zones -> {
                        showNetworkRequestDialog(false);
                        spStockinZone.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, zones));
                        //记忆上次启用的库位
                        setRemeberZone(zones);
                        List<String> positions = new ArrayList<>();
                        positions.add(getString(R.string.position_f_purchase_temporary_storage));
                        positions.add(getString(R.string.position_f_other_temporary_storage));
                        positions.add(getStringRes(R.string.position_f_shelve_down_tmp));
                        positions.add(getStringRes(R.string.position_f_shipment_temporary_storage));
                        positions.add(getStringRes(R.string.position_f_replenishment_tmp));
                        positions.add(getStringRes(R.string.position_f_return_wait_inspect));
                        if (!mApp.getBooleanParsed("stockin_sales_inspect", false)) {
                            positions.add(getStringRes(R.string.position_f_return_goods_temporary_storage));
                        }

                        spGoodsSource.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, positions));

                        //设置来源位置
                        if (mShelveOrders != null) {
                            // The order's position id is used directly as the spinner index.
                            spGoodsSource.setSelection(mShelveOrders.getPositionId());
                        } else {
                            //记忆上次启用的搬运类型
                            int defaultStockinType = mApp.getInt("stockin_type", 0);
                            defaultStockinType = (defaultStockinType >= positions.size() ? 0 : defaultStockinType);
                            spGoodsSource.setSelection(defaultStockinType);
                        }
                        // Runs after setRemeberZone, because getDefaultPosition reads
                        // mCurrentZone.
                        getDefaultPosition(mShelveOrders.getGoodsList());
                    });
        } else {
            getDefaultPosition(mShelveOrders.getGoodsList());
        }
    }

    /**
     * With get_api_flag true the candidates came from the server, so the picked one is matched to
     * an existing row by spec, expiry and batch, or added as a new row; with false they are
     * already rows of the list.
     */
    private void showGoodsChooseBatchDialog(final List<ShelveGoodsDetail> goodslist, int num, String uniqueNo, boolean get_api_flag) {
        // Candidates show their full stock as the quantity in the chooser.
        for (ShelveGoodsDetail goods : goodslist) {
            goods.setNum(goods.getStockNum());
        }
        showDialog(() -> new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.goods_f_choose_goods))
                .setAdapter(new StockinShelveListAdapter(goodslist, getActivity(), mGoodsShowMask, false,
                        PlanShelveFragment.this), (dialogInterface, which) -> {
                    dismissDialog();
                    if (get_api_flag) {
                        ShelveGoodsDetail tmp = getShelveGoods(goodslist.get(which));
                        if (tmp == null) {
                            tmp = goodslist.get(which);
                            tmp.setNum(tmp.getStockNum());
                            mShelveAdapter.addData(tmp);
                            mShelveAdapter.notifyDataSetChanged();
                            mShelveGoodsList = mShelveAdapter.getData();
                        }
                        shelveGoods(tmp, num, uniqueNo);
                    } else {
                        mCurrentGoods = goodslist.get(which);
                        shelveGoods(mCurrentGoods, num, uniqueNo);
                    }
                }).create());
    }

    /**
     * Fetches the rows for this spec from the zone selected in the spinner and the current source.
     * The scan type then sets the quantity and whether the barcode stays as the unique number. One
     * result is merged or added, then shelved; several open a chooser; none does nothing.
     */
    private void getUpGoodsInfo(SmartGoodsInfo barcodeInfo, String uniqueNo) {
        showNetworkRequestDialog(true);
        api().shelve().scanUpGoods(mWarehouseId, ((Zone) spStockinZone.getSelectedItem()).getZoneId(), barcodeInfo.getSpecId(), getFromPositionId())
                .done(smartGoodsResponses -> {
                    String scanUniqueNo = uniqueNo;
                    showNetworkRequestDialog(false);
                    //根据标码类型重置数量和暂存的uniqueNo
                    switch (barcodeInfo.getScanType()) {
                        case 1:  //按箱扫码
                            // Box scan: records the code with its contained count, for example 24,
                            // and passes 24 as the quantity while dropping the unique number.
                            mCurrentPackNo.put(scanUniqueNo, barcodeInfo.getContainNum());
                            scanUniqueNo = null;
                            break;
                        case 2:  //按件扫码
                            // Piece scan: quantity 1, and the barcode is kept as the unique number
                            // for the dialog.
                            barcodeInfo.setContainNum(1);
                            break;
                        case 4:
                            scanUniqueNo = null;
                            break;
                        default:
                            barcodeInfo.setContainNum(1);
                            scanUniqueNo = null;
                            break;
                    }
                    // Carries the one-to-one flag onto the rows so that, once listed, they match
                    // later scans locally.
                    for (ShelveGoodsDetail good : smartGoodsResponses) {
                        good.setOneToOneBarcode(barcodeInfo.isOneToOneBarcode());
                    }
                    //大于一个选商品，只有一个显示数量
                    if (smartGoodsResponses.size() > 1) {
                        showGoodsChooseBatchDialog(smartGoodsResponses, barcodeInfo.getContainNum(), scanUniqueNo, true);
                    } else if (smartGoodsResponses.size() == 1) {
                        ShelveGoodsDetail shelveGoods = smartGoodsResponses.get(0);
                        ShelveGoodsDetail goodsTmp = getShelveGoods(shelveGoods);
                        if (goodsTmp == null) {
                            shelveGoods.setNum(shelveGoods.getStockNum());
                            shelveGoods.setOneToOneBarcode(barcodeInfo.isOneToOneBarcode());
                            mShelveAdapter.addData(shelveGoods);
                            mShelveAdapter.notifyDataSetChanged();
                            mShelveGoodsList = mShelveAdapter.getData();
                            goodsTmp = shelveGoods;
                        }
                        shelveGoods(goodsTmp, barcodeInfo.getContainNum(), scanUniqueNo);
                    }
                }).fail(e -> {
            // On failure, the barcode as scanned is handed to the shared unique-number error
            // handler.
            DialogUtils.handleUniqueNoStockin(this, e, mWarehouseId, uniqueNo);
        });
    }
}
