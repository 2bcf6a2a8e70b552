/*
 * Runs an order-based stock-out screen for one order, where operateType picks other (21), transfer
 * (2), purchase-return (14) or production (25, 26) endpoints. The user scans a position barcode,
 * then a goods barcode, confirms a quantity in a dialog, and each take-down is posted to the
 * server and applied to the list. isScanGoods decides whether the next scan is read as a position
 * or as goods, and currentPositionId/No hold the scanned position. selectGoods is set before the
 * quantity dialog opens and is read back when its result arrives and after a successful post.
 * requestId goes with each take-down and is renewed only after success or a declined retry.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.adapter.StockoutByOrderAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 按单出库列表
 **/
@EFragment(R.layout.fragment_stockout_byorder_goods)
public class StockoutByOrderGoodsFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.goods_list)
    ListView mListView;

    @ViewById(R.id.line_currrent_position)
    LinearLayout mLineCurrentPosition;

    @ViewById(R.id.current_position)
    TextView mCurrentPosition;

    @ViewById(R.id.sp_stockout_zone)
    Spinner mSpStockoutZone;

    /**
     * Chooses the server endpoints and the quick-count remark; 26 also changes back handling and
     * the navigation after a finished order.
     */
    @FragmentArg
    int operateType;
    /**
     * Supplies the first goods list, the pick number used for reloads and the source order id sent
     * with every take-down.
     */
    @FragmentArg
    PickData returnOrder;
    /**
     * Zone passed to reloads; replaced when the user confirms a new zone in the spinner.
     */
    @FragmentArg
    int currentZoneId;
    /**
     * False means the next scan is taken as a position; true means it is taken as goods at the
     * current position.
     */
    private boolean isScanGoods;
    /**
     * Row the quantity dialog was opened for; the request-13 result, moveDownGoods and
     * downGoodsSuccess all act on it, so it must be set before that dialog starts.
     */
    private PickGoodsData selectGoods;
    private StockoutByOrderAdapter mAdapter;
    private List<PickGoodsData> pickGoodsList;
    private String currentPositionNo;
    private int currentPositionId;
    private short warehouseId;
    /**
     * Quantity carried by a pack scan; chooseGoods resets it to 0, so a plain barcode prefills the
     * remaining amount instead.
     */
    private int currentNum;
    /**
     * Row sent to quick count; the request-30 result writes the counted stock into it.
     */
    private PickGoodsData checkGoods;
    private SoundPlayer sounds;
    private String requestId;
    /**
     * Zones whose type is not 5, read from the local table; spinner positions index straight into
     * this list.
     */
    private List<Zone> mZoneList;

    @AfterViews
    void onInitUI() {
        setTitle("按单出库");
        setHasOptionsMenu(true);
        pickGoodsList = returnOrder.getPickGoodsDataList();
        // 18 is the display mask used when no goods_info setting is stored.
        goodsShowMask = app.getInt("goods_info", 18);
        warehouseId = app.getWarehouseId();
        mAdapter = new StockoutByOrderAdapter(pickGoodsList, goodsShowMask, getActivity());
        mListView.setAdapter(mAdapter);
        setStockoutZone();
        sounds = SoundPlayer.getInstance(getActivity());
        isScanGoods = false;
        // Picked counts start at zero so each row shows only what was taken down on this screen;
        // downGoodsSuccess adds to it.
        for (PickGoodsData goods : pickGoodsList) {
            goods.setPickNum(0);
        }
        mAdapter.setShowImage(app.getBoolean("showImage", true));
        // First request id; later ones come from downGoodsSuccess and retryDownGoods.
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Ids 1 and 2 are matched by number in onOptionsItemSelected, beside action_done from
        // menu_submit.
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, "暂存货位").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit asks for confirmation, then posts a finish with no goods.
        if (item.getItemId() == R.id.action_done) {
            alert(builder -> builder
                    .setMessage("确认提交当前信息？")
                    .setPositiveButton("确认", (dialog, which) -> {
                        submitComplete();
                    })
                    .show());

        }
        if (item.getItemId() == 1) {
            // Request 18 comes back to onGoodsShowSet, which re-reads the display settings.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }
        if (item.getItemId() == 2) {
            // Picks a temporary position; the result arrives at request 15.
            GoodsSourceActivity_.intent(this)
                    .showPositionInput(true).startForResult(15);
        }
        // Returns false for every item, handled or not.
        return false;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        mAdapter.setGoodsShowMask(goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));
    }

    @OnActivityResult(15)
    public void goodsSourceResponse(@OnActivityResult.Extra("position_info") PositionInfo positionInfo) {
        // A cancelled picker gives no position and changes nothing; otherwise the chosen position
        // becomes current and later scans are read as goods.
        if (positionInfo == null) return;
        mCurrentPosition.setText(positionInfo.getPositionNo());
        currentPositionId = positionInfo.getRecId();
        currentPositionNo = positionInfo.getPositionNo();
        mLineCurrentPosition.setVisibility(View.VISIBLE);
        isScanGoods = true;
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a server request is pending or a dialog is open, so one scan at
        // a time drives the flow.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        if (isDialogShown()) return;
        if (!isScanGoods) {
            setCurrentPosition(barcode);
        } else {
            chooseGoods(barcode);
        }
    }

    @Click(R.id.btn_current_position_clean)
    public void onClickPositionCancel() {
        // Clearing the position makes the next scan a position scan again.
        isScanGoods = false;
        mLineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
        currentPositionNo = null;
    }

    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int statNum, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // Zero or negative amounts are ignored and amounts above the row's remaining num are
        // refused; e.g. remaining 5 and 7 entered is refused, while 3 entered posts a take-down of
        // 3.
        if (statNum <= 0) return;
        if (statNum > selectGoods.getNum()) {
            showAndSpeak("出库数量不可大于应出数量");
            return;
        }
        moveDownGoods(packMap, statNum);
    }

    @ItemLongClick(R.id.goods_list)
    void onItemLongClick(int position) {
        // Long press opens quick count for the row's position; rows whose position id is 0 or less
        // are refused.
        checkGoods = pickGoodsList.get(position);
        if (checkGoods.getPositionData().getPositionId() <= 0) {
            showAndSpeak("当前货位不可清点");
            return;
        }
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        BeanUtils.copy(checkGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(checkGoods.getPositionData().getPositionId());
        // The position's stock is prefilled as the count, non-defect, batch 0, no expiry.
        qcGoodsInfo.setQcNum(checkGoods.getPositionData().getStockNum());
        qcGoodsInfo.setDefect(false);
        qcGoodsInfo.setBatchId(0);
        qcGoodsInfo.setExpireDate("");
        String hintText = "";
        // Maps the operation type to a remark; any other type sends an empty remark.
        switch (operateType) {
            case 21:
                hintText = "其他出库";
                break;
            case 2:
                hintText = "调拨出库";
                break;
            case 14:
                hintText = "采购退货出库";
                break;
            case 25:
            case 26:
                hintText = "生产出库";
                break;
            default:
                break;
        }
        FastQcDialogActivity_.intent(this).warehouseId(app.getWarehouseId()).qcGoodsInfo(qcGoodsInfo).qcRemark(hintText).goodsShowMask(goodsShowMask).startForResult(30);
    }

    @OnActivityResult(30)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int qcNum) {
        // spec_id 0 means no count came back; otherwise the counted amount replaces that
        // position's stock on the row.
        if (specId == 0) return;
        checkGoods.getPositionData().setStockNum(qcNum);
        mAdapter.notifyDataSetChanged();
    }

    @ItemSelect(R.id.sp_stockout_zone)
    public void onChooseZone(boolean selected, int position) {
        // Picking the zone already in use does nothing, which also covers setZone selecting the
        // current zone.
        if (currentZoneId == mZoneList.get(position).getZoneId())
            return;
        // Confirming stores the zone under stockout_by_order_zone and reloads the order for it;
        // declining moves the spinner back to the zone still in use.
        alert("确认提交当前信息并修改货区？", true, confirmed -> {
            if (confirmed) {
                currentZoneId = mZoneList.get(position).getZoneId();
                app.putConfig("stockout_by_order_zone", currentZoneId);
                selectOrder();
            } else {
                Zone defaultZone = StreamSupport.stream(mZoneList).filter(zone -> zone.getZoneId() == currentZoneId).findAny().orElse(null);
                if (defaultZone != null) {
                    mSpStockoutZone.setSelection(mZoneList.indexOf(defaultZone));
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // For type 26, back asks first and, if confirmed, pops to QuickProcessStockoutFragment;
        // returning true keeps the default back action from running while the dialog is open.
        if (operateType == 26) {
            alert("退出当前界面？", true, result -> {
                if (result) {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment("QuickProcessStockoutFragment", 0);
                    }
                }
            });
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Uses the cached list when present, else the local Zone table; only when that holds no
     * non-type-5 zones is the server asked.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SugarRecord.find(Zone.class, "type<>5");
            if (mZoneList.size() == 0) {
                api().base().getZoneList(warehouseId).done(zones -> {
                    // The whole Zone table is replaced by the server's list, then re-read with the
                    // type filter. An empty reply only speaks a message and leaves the spinner
                    // without an adapter.
                    SugarRecord.deleteAll(Zone.class);
                    SugarRecord.saveInTx(zones);
                    if (zones == null || zones.size() == 0) {
                        showAndSpeak("该仓库无货区。");
                        return;
                    }
                    mZoneList = SugarRecord.find(Zone.class, "type<>5");
                    setZone();
                });
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    /**
     * Binds the spinner to mZoneList and selects the entry matching currentZoneId; if none
     * matches, the spinner keeps its default selection.
     */
    private void setZone() {
        ArrayAdapter<Zone> mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        mSpStockoutZone.setAdapter(mAdapter);
        Zone defaultZone = StreamSupport.stream(mZoneList).filter(zone -> zone.getZoneId() == currentZoneId).findAny().orElse(null);
        if (defaultZone != null) {
            mSpStockoutZone.setSelection(mZoneList.indexOf(defaultZone));
        }
    }

    private void setCurrentPosition(String position) {
        // Matches the scanned text case-insensitively against row position numbers, skipping rows
        // with position id 0. The first match is used with no server call; otherwise the server
        // looks the position up by number.
        for (PickGoodsData pickGoodsData : pickGoodsList) {
            if (StringUtils.equalsIgnoreCase(pickGoodsData.getPositionData().getPositionNo(), position) && pickGoodsData.getPositionData().getPositionId() != 0) {
                setCurrentPosition(pickGoodsData.getPositionData().getPositionId(), pickGoodsData.getPositionData().getPositionNo());
                return;
            }
        }
        api().base().getPositionByNo(warehouseId, position).done(positionInfo -> setCurrentPosition(positionInfo.getRecId(), positionInfo.getPositionNo()));
    }

    private void setCurrentPosition(Integer positionId, String positionNo) {
        currentPositionId = positionId;
        currentPositionNo = positionNo;
        mCurrentPosition.setText("当前货位：" + positionNo);
        // From here on, scans are read as goods at this position.
        isScanGoods = true;
        mLineCurrentPosition.setVisibility(View.VISIBLE);
    }

    private void chooseGoods(String scanCode) {
        // Cleared so an earlier pack quantity never leaks into this scan.
        currentNum = 0;
        // A row whose barcode matches, ignoring case, is used directly; otherwise the smart scan
        // resolves the code to a spec.
        PickGoodsData goodsData = StreamSupport.stream(pickGoodsList).filter(pickGoodsData -> pickGoodsData.getBarcode().equalsIgnoreCase(scanCode)).findAny().orElse(null);
        if (goodsData == null) {
            api().stock().smartScanIn(warehouseId, scanCode).done(smartGoodsInfo -> {
                String packCode = scanCode;
                // Scan type 1 keeps the pack code and its quantity, type 4 keeps only the
                // quantity, and any other type keeps neither, so currentNum stays 0.
                switch (smartGoodsInfo.getScanType()) {
                    case 1:
                        currentNum = smartGoodsInfo.getContainNum();
                        break;
                    case 4:
                        currentNum = smartGoodsInfo.getContainNum();
                        packCode = null;
                        break;
                    default:
                        packCode = null;
                }
                showNumInputDialog(smartGoodsInfo.getSpecId(), packCode);
            });
        } else {
            showNumInputDialog(goodsData, null);
        }
    }

    private void showNumInputDialog(int specId, String packCode) {
        // Takes the first row with that spec; if no row has it, error sound 4 plays and nothing
        // opens.
        PickGoodsData goodsData = StreamSupport.stream(pickGoodsList).filter(pickGoodsData -> pickGoodsData.getSpecId() == specId).findFirst().orElse(null);
        if (goodsData == null) {
            sounds.play(4);
        } else {
            showNumInputDialog(goodsData, packCode);
        }
    }

    private void showNumInputDialog(PickGoodsData goods, String mPackCode) {
        // Clears every row's current highlight before a new one is chosen.
        for (PickGoodsData pickGoodsData : mAdapter.getData()) {
            pickGoodsData.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
        int specId = goods.getSpecId();
        // Looks for a row of this spec at the scanned position; if there is none, a new row is
        // made for that position.
        PickGoodsData positionStock = StreamSupport.stream(pickGoodsList).filter(pickGoodsData -> pickGoodsData.getSpecId() == specId && pickGoodsData.getPositionData().getPositionId() == currentPositionId).findFirst().orElse(null);
        if (positionStock == null) {
            addStockoutGoods(goods, mPackCode);
        } else {
            selectGoods = positionStock;
            GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
            BeanUtils.copy(selectGoods, goodsStockNumInfo);
            int expectNum = selectGoods.getNum();
            // Prefills the pack quantity if one was scanned, else the remaining amount. For
            // example, with 10 remaining and a pack of 12 the dialog shows 12, and
            // onInputGoodsNumResult refuses it as more than remaining.
            goodsStockNumInfo.setNum(currentNum > 0 ? currentNum : expectNum);
            goodsStockNumInfo.setExpect(expectNum);
            goodsStockNumInfo.setAvailable(positionStock.getPositionData().getStockNum());
            GoodsNumDialogActivity_.intent(this)
                    .warehouseId(warehouseId)
                    .goodsInfo(goodsStockNumInfo)
                    .packNo(mPackCode)
                    .goodsShowMask(goodsShowMask)
                    .expectStockName("待下架量")
                    .startForResult(13);
        }
    }

    /**
     * Copies the goods and its position data onto the current position and asks the server for
     * that position's stock before adding the row.
     */
    private void addStockoutGoods(PickGoodsData goods, String mPackCode) {
        PickGoodsData mPickGoodsData = goods.clone();
        PickPositionData mPickPositionData = goods.getPositionData().clone();
        mPickPositionData.setPositionNo(currentPositionNo);
        mPickPositionData.setPositionId(currentPositionId);
        mPickGoodsData.setPositionData(mPickPositionData);
        mPickGoodsData.setFlag(false);
        api().stock().getPositionStock(warehouseId, currentPositionId, mPickGoodsData.getSpecId(), false)
                .done(num -> {
                    mPickGoodsData.getPositionData().setStockNum(num);
                    mPickGoodsData.setPositionList(null);
                    mPickGoodsData.setPickNum(0);
                    // The new row goes to the top with a zero picked count, and scanning returns
                    // to position mode.
                    pickGoodsList.add(0, mPickGoodsData);
                    refreshList(mPickGoodsData);
                    mLineCurrentPosition.setVisibility(View.GONE);
                    isScanGoods = false;
                    // With no stock at that position, quick count opens for index 0, which is the
                    // row just added, instead of the quantity dialog.
                    if (num == 0) {
                        this.onItemLongClick(0);
                    } else {
                        selectGoods = mPickGoodsData;
                        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
                        BeanUtils.copy(selectGoods, goodsStockNumInfo);
                        int expectNum = selectGoods.getNum();
                        // Here a pack quantity is used only if it lies between 1 and the remaining
                        // amount; e.g. remaining 6 with a pack of 12 prefills 6.
                        goodsStockNumInfo.setNum(currentNum > 0 && currentNum <= expectNum ? currentNum : expectNum);
                        goodsStockNumInfo.setExpect(expectNum);
                        goodsStockNumInfo.setAvailable(num);
                        GoodsNumDialogActivity_.intent(this)
                                .warehouseId(warehouseId)
                                .goodsInfo(goodsStockNumInfo)
                                .packNo(mPackCode)
                                .goodsShowMask(goodsShowMask)
                                .expectStockName("待下架量")
                                .startForResult(13);
                    }
                });
    }

    private void submitComplete() {
        // An empty goods list with the finish flag set takes the finish branch of
        // downGoodsSuccess.
        submitDownGoods(Arrays.asList(), null, 0, true);
    }

    public void refreshList(PickGoodsData changeGoods) {
        mAdapter.notifyDataSetChanged();
        if (changeGoods != null) {
            scrollToGoods(changeGoods);
        }
    }

    public void scrollToGoods(PickGoodsData goods) {
        // Finds the row by identity in the adapter's data.
        int position = mAdapter.getData().indexOf(goods);
        mListView.setItemChecked(position, true);
        mListView.smoothScrollToPosition(position);
    }

    /**
     * Reloads the order for the current zone by pick number; 25 and 26 use the same endpoint, and
     * any other type sends no request.
     */
    public void selectOrder() {
        switch (operateType) {
            case 21:
                api().stockout().fetchDetailByOtherNo(warehouseId, currentZoneId, this.returnOrder.getPickNo())
                        .done(this::setGoodsList);
                break;
            case 2:
                api().stockout().fetchPickDataByTransferNo(warehouseId, currentZoneId, this.returnOrder.getPickNo())
                        .done(this::setGoodsList);
                break;
            case 14:
                api().stockout().fetchGoodsDetailByReturnNo(warehouseId, currentZoneId, this.returnOrder.getPickNo())
                        .done(this::setGoodsList);
                break;
            case 25:
                api().stockout().fetchPickDataByProcessNo(warehouseId, currentZoneId, this.returnOrder.getPickNo())
                        .done(this::setGoodsList);
                break;
            case 26:
                api().stockout().fetchPickDataByProcessNo(warehouseId, currentZoneId, this.returnOrder.getPickNo())
                        .done(this::setGoodsList);
                break;
            default:
                break;
        }
    }

    private void setGoodsList(PickData returnOrder) {
        // A null reply keeps the current list; otherwise the reply replaces the list and the
        // adapter data.
        if (returnOrder == null) return;
        mAdapter.clear();
        pickGoodsList = returnOrder.getPickGoodsDataList();
        mAdapter.setData(pickGoodsList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 下架(调拨/采购退货/其他/生产出库)货品
     */
    private void moveDownGoods(Map<String, Integer> restBin, int statNum) {
        // One goods entry per take-down: spec, non-defect, batch 0, no expiry, taken from the
        // selected row's position. restBin is the pack map from the quantity dialog.
        Map<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("spec_id", selectGoods.getSpecId());
        goodsMap.put("defect", false);
        goodsMap.put("batch_id", 0);
        goodsMap.put("expire_date", "");
        goodsMap.put("from_position_id", selectGoods.getPositionData().getPositionId());
        goodsMap.put("num", statNum);
        submitDownGoods(Arrays.asList(goodsMap), restBin, statNum, false);
    }

    private void downGoodsSuccess(boolean isFinish, int downNum) {
        // A new request id comes first, so the next submission is not sent under the id that just
        // succeeded.
        requestId = UUID.randomUUID().toString();
        boolean isAllStockout = true;
        if (isFinish) {
            // The order counts as done only when every row has remaining num 0; otherwise the user
            // hears "submitted" and stays on the screen.
            for (PickGoodsData goodsData : pickGoodsList) {
                if (goodsData.getNum() > 0) {
                    isAllStockout = false;
                    break;
                }
            }
            if (isAllStockout) {
                showAndSpeak("货品已全部完成");
            } else {
                showAndSpeak("提交成功");
                return;
            }
            // Once everything is taken down, type 26 fetches the production order and replaces
            // this screen with ProcessGoodsFragment; other types pop back.
            if (operateType == 26) {
                if (isAllStockout) {
                    api().other().getProducingOrderByNo(returnOrder.getPickNo()).done(processOrder -> {
                        ProcessGoodsFragment fragment = ProcessGoodsFragment_.builder()
                                .processOrder(processOrder).operateType(26).build();
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.replaceFragment(fragment, "ProcessGoodsFragment", null);
                        }
                    });
                } else {
                    selectOrder();
                }
            } else {
                FragmentContainerActivity activity = getContainer();
                if (activity != null) {
                    activity.popupFragment();
                }
            }
        } else {
            mLineCurrentPosition.setVisibility(View.GONE);
            // Adds the amount to the picked count and takes it off the remaining amount of the
            // selected row.
            selectGoods.setPickNum(selectGoods.getPickNum() + downNum);
            selectGoods.setFlag(true);
            selectGoods.setCurrent(true);
            selectGoods.setNum(selectGoods.getNum() - downNum);
            // Remaining is copied to every row of the same spec; e.g. a row at A with 10 remaining
            // and 4 taken down leaves 6, and a row of that spec at B also shows 6.
            for (PickGoodsData data : pickGoodsList) {
                if (data.getSpecId() == selectGoods.getSpecId()) {
                    data.setNum(selectGoods.getNum());
                }
            }
            refreshList(selectGoods);
            isScanGoods = false;
        }
    }

    /**
     * Retry resubmits the same arguments under the current requestId; declining renews the id and
     * drops the submission.
     */
    private void retryDownGoods(String msg, List<Map<String, Object>> goodsMap, Map<String, Integer> restBin, int statNum, boolean isFinish) {
        alertForPick(msg, "重试", retry -> {
            if (retry) {
                submitDownGoods(goodsMap, restBin, statNum, isFinish);
            } else {
                requestId = UUID.randomUUID().toString();
            }
        });
    }

    private void submitDownGoods(List<Map<String, Object>> goodsMap, Map<String, Integer> restBin, int statNum, boolean isFinish) {
        SimplePromise promise = null;
        // Types 21, 2 and 14 send requestId and the pack map; the production endpoint for 25 and
        // 26 takes neither.
        switch (operateType) {
            case 21:
                promise = api().stockout().otherDownGoods(requestId, warehouseId, returnOrder.getSrcOrderId(), goodsMap, restBin, isFinish);
                break;
            case 2:
                promise = api().stockout().transferDownGoods(requestId, warehouseId, returnOrder.getSrcOrderId(), goodsMap, restBin, isFinish);
                break;
            case 14:
                promise = api().stockout().purchaseReturnDownGoods(requestId, warehouseId, returnOrder.getSrcOrderId(), goodsMap, restBin, isFinish);
                break;
            case 25:
            case 26:
                promise = api().stockout().processDownGoods(warehouseId, returnOrder.getSrcOrderId(), goodsMap, isFinish);
                break;
            default:
                break;
        }
        // Any other type creates no promise, so nothing is sent and no callback runs.
        if (promise != null) {
            // Success goes to downGoodsSuccess with the amount; failure shows the error with a
            // retry prompt.
            promise.done(isOK -> downGoodsSuccess(isFinish, statNum)).fail(e -> retryDownGoods(e.getMessage(), goodsMap, restBin, statNum, isFinish));
        }
    }

    @OnActivityResult(6)
    public void cleanButton() {
        super.onResume();
        // Guards the case where this result arrives before the views are set up; otherwise every
        // row's current highlight is cleared.
        if (mAdapter == null) return;
        for (PickGoodsData goods : mAdapter.getData()) {
            goods.setCurrent(false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
