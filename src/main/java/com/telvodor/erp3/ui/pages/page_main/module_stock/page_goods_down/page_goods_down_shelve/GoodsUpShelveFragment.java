/*
 * Lets the user move goods held in the special taken-down position into positions of a chosen
 * zone, one scan at a time, and keeps a list of what still has to be shelved. Startup loads the
 * zone list, picks the stored zone, and asks the server for default shelve positions for the spec
 * ids in listInfo. applyDefaultPosition then merges the counted quantities, drops empty rows,
 * sorts the rest and builds the adapter. A scanned barcode is matched against that list, or
 * resolved on the server into a goods or suite result. Each branch ends in a quantity or
 * suite-position dialog, and its activity result lowers the row quantities until the list is empty
 * and the container goes back. The flow relies on shared fields (currentZone, currentGoods,
 * currentPosition, shelveGoodsList, currentSuiteDetailList, currentPackNo), each set by one step
 * and read by the later callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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

/**
 * 入库上架 UI
 */
@EFragment(R.layout.fragment_goods_up_shelve)
public class GoodsUpShelveFragment extends BaseGoodsFragment {

    /** 上架 ListView */
    @ViewById(R.id.lv_shelve_list)
    ListView lvShelveList;
    /** 收货区域 Spinner */
    @ViewById(R.id.sp_stockin_zone)
    Spinner spStockinZone;
    /** ListView 空空如也 */
    @ViewById(R.id.tv_shelve_list_empty)
    TextView mEmptyView;

    /** 上架 Adapter */
    StockinShelveListAdapter mShelveAdapter;
    /** 列表数据 */
    @FragmentArg
    PositionStockInfo listInfo;

    /**
     * When true, a direct barcode or batch match proposes the row's whole remaining num instead of
     * 1, and the quantity dialog uses num rather than stockNum as its expected and available
     * amount.
     */
    @FragmentArg
    boolean defaultAllNum = false;

    /**
     * Obtained in onInitUI; onPositionSelected plays sound 1 each time a position's capacity
     * answer arrives.
     */
    SoundEffectPlayer sounds;

    @App
    Erp3Application app;

    /**
     * Rows still waiting to be shelved, replaced by each applyDefaultPosition call; it stays null
     * until the first load, which onStockinZoneSelected checks before reloading positions.
     */
    List<ShelveGoodsDetail> shelveGoodsList;
    /**
     * Component list of the last scanned suite, kept so onSuitePositionNum can build one move
     * detail per component after the dialog returns.
     */
    List<GoodsNumInfo> currentSuiteDetailList;
    /**
     * Row being shelved, set by shelveGoods(detail, num) and read later by the quantity dialog and
     * by shelveGoodsSuccess.
     */
    private ShelveGoodsDetail currentGoods;

    /**
     * Read once in onInitUI and used for the zone, scan, default-position and move-order requests.
     */
    short warehouseId;
    NewZone currentZone;
    /**
     * Regenerated before every move order submission, so each submission carries its own id.
     */
    private String requestId;
    /**
     * Capacity of the target position; it is an empty instance when the row has no position
     * number, and the dialog takes its max and min capacity from here.
     */
    private PositionCapacityInfo currentPosition;

    /**
     * Maps a scanned barcode to the pack quantity reported for scan type 1; it is handed to the
     * quantity dialog and replaced with an empty map after every dialog result.
     */
    private HashMap<String, Integer> currentPackNo = new HashMap<>();

    /**
     * Result of the zone-bind query, refreshed on every applyDefaultPosition; when true the dialog
     * does not offer the bind-position option.
     */
    private boolean bindPosition;

    /**
     * Tapping the scan icon reloads the zones, and setRemeberZone then reselects a zone and
     * reloads default positions from listInfo.
     */
    @Click(R.id.iv_scan_code)
    public void loadZoneList() {
        api().base().getZoneList( warehouseId, -1)
                .done(this::showZoneList);
    }

    private void setBindPosition(Boolean bool){
        bindPosition=bool;
    }

    /**
     * Returns true so the back key is always consumed; leaving happens only through the
     * confirmation callback.
     */
    @Override
    public boolean onBackPressed() {
        alert(getString(R.string.msg_alert_exit_on_goods_shelve), true, this::closeContainerIfConfirmed);
        return true;
    }

    /**
     * The container can be null, so goBack is guarded; a declined prompt leaves the page as is.
     */
    private void closeContainerIfConfirmed(Boolean confirmed) {
        if (!confirmed) {
            return;
        }

        FragmentContainerActivity containerActivity = getContainer();
        if (containerActivity != null) {
            containerActivity.goBack();
        }
    }

    /**
     * Adds items 1 (display settings) and 2 (manual barcode), which onOptionsItemSelected
     * dispatches by these ids, and hides two items that the shared menu resource brings in.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.goods_action, menu);

        MenuItem configMenu = menu.add(Menu.NONE, 1, 0, getString(R.string.goods_show_setting));
        configMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem inputMenu = menu.add(Menu.NONE, 2, 0, getString(R.string.input_barcode));
        inputMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        
        MenuItem tabManageGoodsAdapter = menu.findItem(R.id.menu_tab_manage_goods_adapter);
        tabManageGoodsAdapter.setVisible(false);

        MenuItem menu_zone_task = menu.findItem(R.id.menu_zone_task);
        menu_zone_task.setVisible(false);
    }

    /**
     * warehouseId must be read before loadZoneList, because the zone request and every later
     * request use it; the display mask falls back to 18 when nothing is stored.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("货品上架");

        lvShelveList.setEmptyView(mEmptyView);

        warehouseId = app.getWarehouseId();
        mGoodsShowMask = app.getInt("goods_info", 18);
        requestId = UUID.randomUUID().toString();

        sounds = SoundEffectPlayer.getInstance(getActivity());

        loadZoneList();
    }

    /**
     * Returns true for every item id, including ids not handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true)
                        .showProduct(true)
                        .showGoodsTag(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case 2:
                // A typed barcode goes through the same guards as a hardware scan.
                inputBarcode().done(this::onScanBarcode);
                break;
        }
        return true;
    }

    /**
     * 显示收货区域
     *
     * @param zoneList 收货区域
     *
     */
    private void showZoneList(List<NewZone> zoneList) {
        // The spinner shows each zone through the adapter's default text rendering.
        ArrayAdapter<NewZone> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                zoneList);

        spStockinZone.setAdapter(adapter);
        setRemeberZone(zoneList);
    }

    /**
     * A zone change re-requests default positions for the current rows' spec ids, so positions
     * match the new zone, and stores the zone id that setRemeberZone restores next time.
     */
    @ItemSelect(R.id.sp_stockin_zone)
    public void onStockinZoneSelected(boolean selected, NewZone zone) {
        currentZone = zone;
        if (shelveGoodsList != null) {
            getDefaultPosition(shelveGoodsList);
        }
        app.putConfig("stockin_shelve_zone", currentZone.getZoneId());
    }

    /**
     * Selects the zone whose id equals the stored one, else the first zone. For example, with the
     * default 0 stored and no zone with id 0, the first zone is used. An empty list only shows a
     * tip, so no default positions are requested.
     */
    private void setRemeberZone(List<NewZone> zoneList) {

        if (zoneList.isEmpty()) {
            showAndSpeak("货区获取失败，请重试");
            return;
        }

        int zoneId = app.getInt("stockin_shelve_zone", 0);
        NewZone zone = StreamSupport.stream(zoneList).filter(item -> item.getZoneId() == zoneId).findAny().orElse(null);
        if (zone != null) {
            int position = zoneList.indexOf(zone);
            spStockinZone.setSelection(position);
            currentZone = zoneList.get(position);
        } else {
            currentZone = zoneList.get(0);
            spStockinZone.setSelection(0);
        }

        // Passing null makes getDefaultPosition take spec ids and quantities from the listInfo
        // argument rather than from current rows.
        getDefaultPosition(null);

    }


    /**
     * 货品扫描
     * 根据输入的条码到应上架商品列表里提取商品。
     *
     * @param code     条码
     */
    @Receiver(actions = {"android.intent.action.SCANRESULT"}, local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        // Scans are dropped while a dialog is open or a server request is pending, so one scan
        // cannot start a second shelve flow over the first.
        if (isDialogShown()) {
            return;
        }

        if (ErpServiceClient.hasPendingRequest()){
            showAndSpeak(getString(R.string.warning_waiting_for_server_response));
            return;
        }

        shelveGoods(code);
    }

    /**
     * Matches the barcode case-insensitively against adapter rows. One match shelves it directly.
     * Several matches with one spec id (for example two batches) open the batch/expiry chooser.
     * Several spec ids open the product chooser, which lists one row per spec. No match falls back
     * to a server smart scan with the arguments as given.
     */
    private void shelveGoods(String code) {
        if (mShelveAdapter == null) {
            return;
        }

        List<ShelveGoodsDetail> goodsInfos = StreamSupport
                .stream(mShelveAdapter.getData())
                .filter(i -> i.getBarcode().equalsIgnoreCase(code))
                .collect(Collectors.toList());

        if (goodsInfos != null && goodsInfos.size() == 1) {
            shelveGoods(goodsInfos.get(0), defaultAllNum ? goodsInfos.get(0).getNum() : 1);
        } else if (goodsInfos != null && goodsInfos.size() > 1) {
            // Keeps the first row for each spec id, so temp holds one entry per distinct product.
            List<ShelveGoodsDetail> temp = new ArrayList<>();
            temp.add(goodsInfos.get(0));
            for (int i = 1; i < goodsInfos.size(); i++) {
                ShelveGoodsDetail currentGoods = goodsInfos.get(i);
                ShelveGoodsDetail sameGoods = StreamSupport.stream(temp)
                        .filter(t -> currentGoods.getSpecId() == t.getSpecId())
                        .findAny().orElse(null);
                if (sameGoods == null) {
                    temp.add(currentGoods);
                }
            }
            if (temp.size() == 1) {
                showSelectBatchExpireDialog(goodsInfos);
            } else {
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), temp);
                multiProductDialog.setSelectListener(this::shelveGoodsBySpec);
                multiProductDialog.show2();
            }
        } else {

            LoadingDialog.setLoading(true);

            api().goods()
                    .smartScanGoods(warehouseId, code, 6, 0)
                    .done( smartGoodsInfoEx -> handleSmartScanResults(code, smartGoodsInfoEx));
        }
    }

    /**
     * Asks the server for the component list of the suite identified by the smart result's target
     * id.
     */
    private void scanSuit(String barcode, SmartGoodsInfoEx smartGoodsInfo) {
        LoadingDialog.setLoading(true);

        api().suite()
                .getSuiteDetails(smartGoodsInfo.getTargetId())
                .done( goodsNumInfos -> openSuitePositionDialog(goodsNumInfos));
    }

    /**
     * Refuses the suite if any component has no row in the shelve list. Otherwise it proposes the
     * largest whole suite count and defaults the position to the row found for the first
     * component.
     */
    private void openSuitePositionDialog(List goodsNumInfos) {
        LoadingDialog.setLoading(false);

        currentSuiteDetailList = goodsNumInfos;
        // A suite with a component that has no row in the shelve list cannot be put up.
        if (StreamSupport.stream(currentSuiteDetailList).anyMatch(goods -> StreamSupport.stream(shelveGoodsList).noneMatch(item -> item.getSpecId() == goods.getSpecId()))) {
            showAndSpeak(getString(R.string.msg_tips_no_such_goods));
            return;
        }
        int suiteNum = calcSuiteNum(goodsNumInfos);

        int specId = currentSuiteDetailList.get(0).getSpecId();
        ShelveGoodsDetail shelveGoodsDetail = StreamSupport
                .stream(shelveGoodsList)
                .filter(item -> item.getSpecId() == specId)
                .findAny()
                .orElse(null);

        SuitePositionNumDialogActivity_.intent(this)
                .defaultNum(suiteNum)
                .positionId(shelveGoodsDetail.getPositionId())
                .defaultPositionNo(shelveGoodsDetail.getPositionNo())
                .startForResult(Pref.REQUEST_SUITE_POSITION_NUM);
    }

    /**
     * Returns the smallest, over components, of row num divided by per-suite num, using integer
     * division. For example, component A needs 2 and its row has 7, giving 3; B needs 1 and its
     * row has 5, giving 5; the result is 3. An empty list or any per-suite num of zero or less
     * gives 0. Each component's quantity comes from one matching row found by spec id.
     */
    private int calcSuiteNum(List<GoodsNumInfo> goodsNumInfos) {
        if (goodsNumInfos.size() == 0) {
            return 0;
        }
        int min = Integer.MAX_VALUE;
        for (GoodsNumInfo goods : goodsNumInfos) {
            if (goods.getNum() <= 0) {
                return 0;
            }

            int specId = goods.getSpecId();
            ShelveGoodsDetail shelveGoodsDetail = StreamSupport
                    .stream(shelveGoodsList)
                    .filter(item -> item.getSpecId() == specId)
                    .findAny()
                    .orElse(null);
            int suiteNum = shelveGoodsDetail.getNum() / goods.getNum();

            if (suiteNum < min) {
                min = suiteNum;
            }
        }
        return min;
    }

    /**
     * A single result of type 2 takes the suite path. Otherwise results not in the shelve list are
     * removed: none left shows a tip, one left is handled directly, and several open a product
     * chooser.
     */
    private void handleSmartScanResults(final String code,  List<SmartGoodsInfoEx> smartGoodsInfos) {
        LoadingDialog.setLoading(false);

        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            return;
        }

        if (smartGoodsInfos.size() == 1 && smartGoodsInfos.get(0).getType() == 2) {
            scanSuit(code, smartGoodsInfos.get(0));
            return;
        }


        // remove goods not in shelve list
        for (int i = smartGoodsInfos.size() - 1; i >= 0; i--) {
            final int specId = smartGoodsInfos.get(i).getTargetId();
            long count = StreamSupport.stream(mShelveAdapter.getData())
                    .filter(item -> item.getSpecId() == specId)
                    .count();
            if (count == 0) {
                smartGoodsInfos.remove(i);
            }
        }
        if (smartGoodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.msg_tips_no_such_goods));
            return;
        }

        if (smartGoodsInfos.size() == 1) {
            solveSmartScanGoods(code, smartGoodsInfos.get(0));
            return;
        }


        // The chooser works on GoodsInfo, so each result is copied and its target id becomes the
        // spec id that the listener reports back.
        List<GoodsInfo> goods = StreamSupport
                .stream(smartGoodsInfos)
                .map(item -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(item, goodsInfo);
                    goodsInfo.setSpecId(item.getTargetId());
                    return goodsInfo;
                })
                .collect(Collectors.toList());

        multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goods);
        multiProductDialog.setSelectListener(i -> onSmartProductChosen(code, smartGoodsInfos, i));
        multiProductDialog.show2();
    }

    /**
     * Maps the spec id picked in the chooser back to the first smart result with that target id.
     */
    private void onSmartProductChosen(String barcode, List<SmartGoodsInfoEx> smartGoodsInfos, int specId) {
        SmartGoodsInfoEx smartGoods = StreamSupport
                .stream(smartGoodsInfos)
                .filter(i -> i.getTargetId() == specId)
                .findFirst()
                .orElse(null);
        solveSmartScanGoods(barcode, smartGoods);
    }

    /**
     * One row for the chosen spec is shelved directly; otherwise the rows (for example several
     * batches) go to the batch/expiry chooser.
     */
    private void shelveGoodsBySpec(int specId) {
        List<ShelveGoodsDetail> goodsInfos = StreamSupport
                .stream(shelveGoodsList)
                .filter(item -> item.getSpecId() == specId)
                .collect(Collectors.toList());

        if (goodsInfos.size() == 1) {
            shelveGoods(goodsInfos.get(0), defaultAllNum ? goodsInfos.get(0).getNum() : 1);
        } else {
            showSelectBatchExpireDialog(goodsInfos);
        }
    }

    private void showSelectBatchExpireDialog(final List<ShelveGoodsDetail> goodsInfos) {
        showDialog(() -> createBatchExpireDialog(goodsInfos));
    }

    /**
     * The list item index given to the click listener is used to pick the row from goodsInfos.
     */
    private Dialog createBatchExpireDialog(List<ShelveGoodsDetail> goodsInfos) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new UpShelveSelectGoodsByBatchExpireAdapter(goodsInfos, this, mGoodsShowMask, app.getBoolean("product_key", false)), (di, i) -> onBatchExpireChosen(goodsInfos, di, i))
                .create();
    }

    /**
     * The chooser is dismissed before shelving starts, so the dialog-shown guard no longer blocks
     * scans.
     */
    private void onBatchExpireChosen(final List<ShelveGoodsDetail> goodsInfos, DialogInterface di, int i) {
        dismissDialog();
        shelveGoods(goodsInfos.get(i), defaultAllNum ? goodsInfos.get(i).getNum() : 1);
    }

    private void solveSmartScanGoods(final String barcode,  SmartGoodsInfoEx smartGoods) {
        int specId = smartGoods.getTargetId();
        List<ShelveGoodsDetail> goodsInfos = StreamSupport
                .stream(shelveGoodsList)
                .filter(item -> item.getSpecId() == specId)
                .collect(Collectors.toList());

        // 扫描类型 1 记录条码对应的包装数量，4 保留包装数量，其余按 1 件处理
        final byte scanType = smartGoods.getScanType();
        switch (scanType) {
            case 1:
                currentPackNo.put(barcode, smartGoods.getContainNum());
                break;

            case 4:
                break;

            default:
                smartGoods.setContainNum(1);
                break;

        }


        // With several rows the chooser takes over, and the row that is picked starts with 1 or
        // its full num instead of the scanned contain num.
        if (goodsInfos.size() > 1) {
            showSelectBatchExpireDialog(goodsInfos);
        } else {
            ShelveGoodsDetail goodsInfo = null;

            if (goodsInfos.size() == 1) {
                goodsInfo = goodsInfos.get(0);
            }

            // An unknown spec gets a new row built from the scan result, with an empty position
            // number and stock 0. shelveGoodsList is re-pointed at the adapter data so later spec
            // lookups find the row. The empty position number sends it down the no-capacity path.
            if (goodsInfo == null) {
                goodsInfo = new ShelveGoodsDetail();
                ObjectConverter.copyProperties(smartGoods, goodsInfo);
                goodsInfo.setPositionNo("");
                goodsInfo.setStockNum(0);
                goodsInfo.setSpecId(specId);
                mShelveAdapter.addData(goodsInfo);
                mShelveAdapter.notifyDataSetChanged();
                shelveGoodsList = mShelveAdapter.getData();
            }

            shelveGoods(goodsInfo, smartGoods.getContainNum());
        }
    }




    /**
     * Makes the row current and scrolls to it. A row without a position number opens the quantity
     * dialog at once with empty capacity. Otherwise the capacity of that position in the current
     * zone is fetched first. containNum becomes the dialog's starting quantity.
     */
    void shelveGoods(ShelveGoodsDetail goodsDetail, int containNum) {
        currentGoods = goodsDetail;
        refreshList(goodsDetail);
        if (StringUtils.isEmpty(currentGoods.getPositionNo())) {
            currentPosition = new PositionCapacityInfo();
            showInputGoodsNumDialog(containNum);
        } else {
            LoadingDialog.setLoading(true);
            api().stock().getPositionCapacity(app.getWarehouseId(), currentZone.getZoneId(), currentGoods.getSpecId(), goodsDetail.getPositionNo())
                    .done(info -> onPositionSelected(containNum, info));

        }
    }

    /**
     * Stores the fetched capacity and copies its position id into the row, so the row carries the
     * resolved position into the dialog.
     */
    private void onPositionSelected(int containNum, PositionCapacityInfo position) {
        LoadingDialog.setLoading(false);
        sounds.playSound(1);
        currentPosition = position;
        currentGoods.setPositionId(currentPosition.getPositionId());

        dismissDialog();
        showInputGoodsNumDialog(containNum);
    }

    /**
     * 弹出数量输入窗口
     * @param containNum
     */
    void showInputGoodsNumDialog(int containNum) {
        GoodsNumDialogActivity.GoodsStockNumInfo data = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, data);
        int num = defaultAllNum ? currentGoods.getNum() : currentGoods.getStockNum();
        data.setNum(containNum);
        data.setExpect(num);
        data.setAvailable(num);
        data.setIgnoreAvailable(true);
        data.setSpecPackNoSetMap(currentPackNo);
        // The bind option is offered only in a zone of type 2 that is not already bound.
        GoodsShelveNumDialogActivity_
                .intent(this)
                .warehouseId(warehouseId)
                .zoneId(currentZone.getZoneId())
                .fromPositionId(PositionInfo.SPECIAL_DOWN_GOODS)
                .goodsShowMask(mGoodsShowMask)
                .showBindGoodsPosition(currentZone.getType() == 2 && !bindPosition)
                .currentMaxCapacity(currentPosition.getMaxCapacity())
                .currentMinCapacity(currentPosition.getMinCapacity())
                .unitRatio(currentGoods.getUnitRatio())
                .goodsInfo(data)
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    /**
     * Only scrolls to and checks the row; the adapter data is not reloaded here.
     */
    public void refreshList(GoodsInfo goodsInfo) {
        scrollToGoods(goodsInfo);
    }

    /**
     * 商品定位
     * 把商品滚动到可视位置并选中
     */
    private void scrollToGoods(GoodsInfo goodsInfos) {
        int currentPosition = mShelveAdapter.getData().indexOf(goodsInfos);
        lvShelveList.setItemChecked(currentPosition, true);
        lvShelveList.smoothScrollToPosition(currentPosition);
    }



    /**
     * 加载应上架商品列表
     */
    private void getDefaultPosition(List<ShelveGoodsDetail> result) {
        List<Integer> specIds = new ArrayList<>();
        if (result == null) {
            for (PositionStockDetail info : listInfo.getDetails()) {
                specIds.add(info.getSpecId());
            }
        } else {
            for (ShelveGoodsDetail info : result) {
                specIds.add(info.getSpecId());
            }
        }

        LoadingDialog.setLoading(true);
        api().stock().getDefaultShelvePositions(warehouseId, currentZone.getZoneId(), PositionInfo.SPECIAL_DOWN_GOODS, specIds)
                .done(list -> applyDefaultPosition(result, list));
    }

    /**
     * The bind query is sent on every call, before and independent of the list result. Returned
     * rows take their num from the source that started the load and keep the server value when
     * nothing matches. Rows left at 0 are dropped, and an empty result returns to the previous
     * page. A new adapter replaces the old one each time.
     */
    private void applyDefaultPosition(List<ShelveGoodsDetail> result, List<ShelveGoodsDetail> list) {
        LoadingDialog.setLoading(false);
        api().base().isZoneBindPosition(currentZone.getZoneId())
                .done(this::setBindPosition);
        if (list == null) {
            showAndSpeak(getString(R.string.msg_tips_no_such_goods));
            return;
        }
        shelveGoodsList = list;
        if (result == null) {
            for (PositionStockDetail position : listInfo.getDetails()) {
                for (ShelveGoodsDetail goods : shelveGoodsList) {
                    // Initial load: a listInfo detail sets num to its checked quantity when spec,
                    // batch and expiry match and the detail is not defective. A row with an empty
                    // expiry is compared as "0000-00-00".
                    if (goods.getSpecId() == position.getSpecId() && goods.getBatchId() == position.getBatchId() && (StringUtils.isEmpty(goods.getExpireDate()) ? "0000-00-00" : goods.getExpireDate()).equals(position.getExpireDate()) && !position.isDefect()) {
                        goods.setNum(position.getCheckNum());
                    }
                }
            }
        } else {
            for (ShelveGoodsDetail item : result) {
                for (ShelveGoodsDetail goods : shelveGoodsList) {
                    // Zone change: quantities carry over from the previous rows that match on
                    // spec, batch and expiry date.
                    if (goods.getSpecId() == item.getSpecId() && goods.getBatchId() == item.getBatchId() && goods.getExpireDate().equals(item.getExpireDate())) {
                        goods.setNum(item.getNum());
                    }
                }
            }
        }
        // Removes rows with num 0; i-- compensates for the shift, so the element that moved into
        // slot i is checked too.
        for (int i = 0; i < shelveGoodsList.size(); i++) {
            if (shelveGoodsList.get(i).getNum() == 0) {
                shelveGoodsList.remove(i);
                i--;
            }
        }

        if (shelveGoodsList.size() == 0) {
            showAndSpeak("无可上架货品");

            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.goBack();
            }
            return;
        }
        // Orders by position number as plain strings, so for example "A-10" sorts before "A-2".
        Collections.sort(shelveGoodsList, (o1, o2) -> {
            return o1.getPositionNo().compareTo(o2.getPositionNo());
        });
        mShelveAdapter = new StockinShelveListAdapter(shelveGoodsList);
        lvShelveList.setAdapter(mShelveAdapter);
        mShelveAdapter.setSetting(mGoodsShowMask, app.getBoolean("show_image", true), false,
                getFlag(app), app.getBoolean("product_key", false), app.getBoolean("showGoodsTag", false));
    }

    /**
     * Re-reads the display mask after the settings screen; the adapter may still be null if the
     * list has not loaded.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (mShelveAdapter != null)
            mShelveAdapter.setSetting(mGoodsShowMask, app.getBoolean("show_image", true),
                    false, getFlag(app), app.getBoolean("product_key", false), app.getBoolean("showGoodsTag", false));
    }

    /**
     * The pack map is reset on every result, including cancelled ones. A missing current row, spec
     * id 0 or quantity 0 leaves the list unchanged.
     */
    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onGoodsShelveRequest(@OnActivityResult.Extra("spec_id") int specId,
                              @OnActivityResult.Extra("num") int num) {
        currentPackNo = new HashMap<>();
        if (currentGoods == null || specId == 0 || num == 0) {
            return;
        }
        shelveGoodsSuccess(num);
    }

    /**
     * A position id of zero or less aborts. Each component becomes a move of per-suite num times
     * suite count from the special taken-down position to the chosen one; for example 2 per suite
     * times 3 suites gives 6. Batch and expiry come from the row found for that spec. A failure
     * whose message equals the checked code shows the first error parsed from the JSON detail;
     * other failures are not handled here.
     */
    @OnActivityResult(Pref.REQUEST_SUITE_POSITION_NUM)
    void onSuitePositionNum(@OnActivityResult.Extra("position_id") int positionId, @OnActivityResult.Extra("num") int suiteNum) {
        if (positionId <= 0) {
            return;
        }

        List<MoveOrderDetail> moveOrderDetailList = new ArrayList<>();
        for (GoodsNumInfo goodsNumInfo : currentSuiteDetailList) {
            int specId = goodsNumInfo.getSpecId();
            ShelveGoodsDetail shelveGoodsDetail = StreamSupport
                    .stream(shelveGoodsList)
                    .filter(item -> item.getSpecId() == specId)
                    .findAny()
                    .orElse(null);

            MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
            moveOrderDetail.setSpecId(goodsNumInfo.getSpecId());
            moveOrderDetail.setNum(goodsNumInfo.getNum() * suiteNum);
            moveOrderDetail.setToPositionId(positionId);
            moveOrderDetail.setFromPositionId(PositionInfo.SPECIAL_DOWN_GOODS);
            moveOrderDetail.setBatchId(shelveGoodsDetail.getBatchId());
            moveOrderDetail.setExpireDate(shelveGoodsDetail.getExpireDate());
            moveOrderDetailList.add(moveOrderDetail);
        }

        LoadingDialog.setLoading(true);
        requestId = UUID.randomUUID().toString();
        api().stock().submitMoveOrder(warehouseId, currentZone.getZoneId(), moveOrderDetailList, null, null, requestId)
                .done(list -> onMoveOrderDone(moveOrderDetailList, list))
                .fail(error -> {
                    if ("1123".equals(error.getMessage())) {
                        List<ErrorMessage> errorMessages = JSON.parseArray(error.getDetail(), ErrorMessage.class);
                        ToastUtils.showToastAndReport(errorMessages.get(0).getErrorMessage());
                    }
                });
    }

    /**
     * Subtracts each moved amount from the row found by spec id, removing the row when nothing
     * remains. For example, a row of 7 with 6 moved keeps 1. An empty list returns to the previous
     * page; otherwise the adapter is refreshed.
     */
    private void onMoveOrderDone(List<MoveOrderDetail> moveOrderDetailList, Void list) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.msg_tips_goods_shelve_success));

        for (MoveOrderDetail moveOrderDetail : moveOrderDetailList) {
            int specId = moveOrderDetail.getSpecId();
            ShelveGoodsDetail shelveGoodsDetail = StreamSupport
                    .stream(shelveGoodsList)
                    .filter(item -> item.getSpecId() == specId)
                    .findAny()
                    .orElse(null);

            int remainNum = shelveGoodsDetail.getNum() - moveOrderDetail.getNum();
            if (remainNum <= 0) {
                shelveGoodsList.remove(shelveGoodsDetail);
            } else {
                shelveGoodsDetail.setNum(remainNum);
            }
        }

        if (shelveGoodsList.isEmpty()) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.goBack();
            }
        } else {
            mShelveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上架成功后更新列表中的货品数量
     *
     */
    private void shelveGoodsSuccess(int allotNum) {
        showAndSpeak(getString(R.string.msg_tips_goods_shelve_success));
        int remainNum = currentGoods.getNum() - allotNum;
        if (remainNum <= 0) {
            mShelveAdapter.removeData(currentGoods);
        } else {
            currentGoods.setNum(remainNum);
        }

        if (mShelveAdapter.getData().isEmpty()) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.goBack();
            }
        } else {
            mShelveAdapter.notifyDataSetChanged();
        }
    }
}
