/*
 * Runs a two-phase stock-in shelving workflow on a barcode scanner. In the choose phase the user
 * builds a list of goods by scanning goods barcodes or pack codes, or by importing stock-in
 * orders. On confirm, the server returns recommended positions and the list becomes a shelving
 * list; each scanned item then asks for a position scan and a quantity dialog before upGoods is
 * called. The scanStep field routes every hardware or manual scan through scanBarcode to the
 * handler for the current phase. specPackNoSetMap carries the scanned pack codes from the choose
 * phase into shelving, where each successful shelve reduces them, and refreshView returns
 * everything to the choose phase.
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

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsShelveNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.OrderInputActivity_;
import com.telvodor.erp3.ui.adapter.ChooseStockinShelveAdapter;
import com.telvodor.erp3.ui.adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.dialog.SuperDialog;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Promise;

@EFragment(R.layout.fragment_stockin_shelve)
public class StockinShelveFragment extends BaseGoodsFragment {
    /**
     * Phases of the workflow. SCAN_GOODS picks a row to shelve, SCAN_POSITION waits for a position
     * scan while the position dialog is open, and INPUT_NUM covers the quantity dialog;
     * scanBarcode has no branch for INPUT_NUM, so scans in that phase do nothing.
     */
    enum ScanStep {
    	CHOOSE_GOODS,
        SCAN_POSITION,
        SCAN_GOODS,
        INPUT_NUM
    }

    private ScanStep scanStep = ScanStep.CHOOSE_GOODS;

    @App
    Erp3Application app;

    /**
     * Read once in onInitUI and used by most server calls; scanPosition instead reads the
     * warehouse id from the application again.
     */
    short warehouseId;

    @ViewById(R.id.shelve_list)
    ListView mShelveListView;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.ll_shelveup_tip)
    LinearLayout mLineShelveUpTip;
    @ViewById(R.id.line_stockin_zone)
    LinearLayout mLineStockinZone;
    @ViewById(R.id.line_goods_source)
    LinearLayout mLineGoodsSource;
    @ViewById(R.id.stockin_zone)
    Spinner mStockinZoneSpinner;
    @ViewById(R.id.goods_source)
    Spinner mGoodsSourceSpinner;

    StockinShelveListAdapter mShelveAdapter;
    ChooseStockinShelveAdapter mChooseStockinAdapter;
    /**
     * Server-recommended shelving list from getDefaultPosition, later aliased to the shelving
     * adapter's data; a non-null value lets zone or source changes refetch recommendations.
     */
    List<ShelveGoodsDetail> shelveGoodsList;
    /**
     * Sent with every upGoods call; it is replaced after a success or an error with code 100, so a
     * plain retry resends the same id.
     */
    private String requestId;

    Zone currentZone;
    /**
     * Position returned by the last successful position scan; its id becomes the target of the
     * next upGoods.
     */
    private PositionCapacityInfo currentPosition;
    /**
     * Row chosen by the last goods scan; scanPosition and the quantity result both act on it.
     */
    private ShelveGoodsDetail currentGoods;
    /**
     * Maps spec id to (upper-cased pack code to contained quantity). An entry marks a spec as
     * counted by pack codes, and chooseGoods refuses to mix pack codes and goods barcodes for the
     * same spec.
     */
    private Map<Integer, Map<String, Integer>> specPackNoSetMap = new HashMap<>();

    SoundPlayer sounds;

    @AfterViews
    void onInitUI() {
        // requestId and warehouseId are set before loadZoneList because the zone request needs the
        // warehouse id. The display mask falls back to 18 when no preference is stored.
        setHasOptionsMenu(true);
        setTitle("选货");
        mShelveListView.setEmptyView(mEmptyView);
        requestId = UUID.randomUUID().toString();
        warehouseId = app.getWarehouseId();
        loadZoneList();
        goodsShowMask = app.getInt("goods_info", 18);
        mChooseStockinAdapter = new ChooseStockinShelveAdapter(null, getActivity(), goodsShowMask);
        mChooseStockinAdapter.setShowImage(app.getBoolean("showImage", true));
        mShelveListView.setAdapter(mChooseStockinAdapter);
        sounds = SoundPlayer.getInstance(getActivity());
        setAdapterListener();
    }

    private void setAdapterListener() {
        // Removing a row also drops its pack codes and pack flag, so the spec can be counted again
        // either by pack code or by goods barcode.
        mChooseStockinAdapter.setDeleteItemListener(orderGoods -> {
            Integer goodsId = orderGoods.getSpecId();
            specPackNoSetMap.remove(goodsId);
            mChooseStockinAdapter.removeUsePackNo(goodsId);
        });
    }

    /**
     * Kept because goShelve, getDefaultPosition and refreshView toggle the done item; they rely on
     * onCreateOptionsMenu having run first.
     */
    Menu menu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, 0, "引用入库单").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, "条码输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem done = menu.findItem(R.id.action_done);
        // The submit action appears only while choosing goods.
        done.setVisible(scanStep.equals(ScanStep.CHOOSE_GOODS));
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // Any pending request blocks the switch. An empty choose list skips the
                // confirmation and shows the previous shelveGoodsList directly.
                if (ErpServiceClient.hasPendingRequest()) {
                    showMessage("正在等待服务器响应,请稍后...");
                    return false;
                }
                if (mChooseStockinAdapter.getData().size() == 0) {
                    goShelve();
                    return false;
                }
                super.alert(builder -> builder.setMessage("确认前去上架？")
                        .setPositiveButton("确认", (dialog, which) -> goShelve())
                        .show());
                break;
            case 1:
                // Request code 18 is handled by onGoodsShowSet.
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true).startForResult(18);
                break;
            case 2:
                // Manual entry passes isManual true, so in the choose phase a goods barcode typed
                // by hand is reported through signWrongBarcode.
                inputBarcode().done(o -> {
                    String barcode = (String) o;
                    this.scanBarcode(barcode, true);
                });
                break;
            case 3:
                // Order import is allowed only in the choose phase; request code 19 is handled by
                // inputOrdersNo.
                if (scanStep.equals(ScanStep.CHOOSE_GOODS)) {
                    OrderInputActivity_.intent(this).startForResult(19);
                }
                break;
        }
        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Rereads the display preferences and applies them to whichever adapters exist, since the
        // shelving adapter exists only after goShelve.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mChooseStockinAdapter != null) {
            mChooseStockinAdapter.setGoodsShowMask(goodsShowMask);
            mChooseStockinAdapter.setShowImage(app.getBoolean("showImage", true));
            mChooseStockinAdapter.notifyDataSetChanged();
        }
        if (mShelveAdapter != null) {
            mShelveAdapter.setGoodsShowMask(goodsShowMask);
            mShelveAdapter.setShowImage(app.getBoolean("showImage", true));
            mShelveAdapter.notifyDataSetChanged();
        }
    }

    @OnActivityResult(19)
    void inputOrdersNo(@OnActivityResult.Extra("order_list") String orderId) {
        // A null extra means the order input was cancelled.
        if (orderId == null) return;
        api().shelve().fetchGoodsListByStockInOrders(warehouseId, currentZone.getZoneId(), orderId)
                .done(result -> {
                    // An empty or missing result leaves the current choose list untouched.
                    if (result == null || result.getGoodsList() == null || result.getGoodsList().size() == 0) return;
                    StreamSupport.stream(result.getGoodsList())
                            .forEach(orderGoods -> orderGoods.setNum(0));
                    mChooseStockinAdapter.setData(result.getGoodsList());
                    mChooseStockinAdapter.notifyDataSetChanged();
                    // The returned position id picks the goods source; only -2 and -6 change the
                    // spinner.
                    setStockinType(result.getPositionId());
                });
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // While a dialog is open, only the position dialog accepts scans. A scan arriving during a
        // pending request is dropped, not queued.
        if (isDialogShown() && !scanStep.equals(ScanStep.SCAN_POSITION)) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("网络请求中，请稍后...");
            return;
        }
        scanBarcode(barcode, false);
    }

    @ItemSelect({R.id.stockin_zone})
    public void onStockinZoneSelected(boolean selected, Zone zone) {
        currentZone = zone;
        // Only in the shelving phase are recommendations refetched for the new zone. The refetch
        // uses the current shelving list, not the choose list.
        if (shelveGoodsList != null && scanStep != ScanStep.CHOOSE_GOODS) {
            //重新获取推荐上架位
            getDefaultPosition(shelveGoodsList);
        }
    }

    @ItemSelect({R.id.goods_source})
    public void onGoodsSourceSelect(boolean selected, int position) {
        if (shelveGoodsList != null && scanStep != ScanStep.CHOOSE_GOODS) {
            //重新获取推荐上架位
            getDefaultPosition(shelveGoodsList);
        }
    }

    /**
     * The calls are chained: zones load first, then the remembered zone is restored, then the
     * source spinner is filled.
     */
    private void loadZoneList() {
        Promise<List<Zone>, RequestError, Double> promise = api().base().getZoneList(warehouseId);
        promise.done(zones -> {
            ArrayAdapter<Zone> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, zones);
            mStockinZoneSpinner.setAdapter(adapter);
            setRemeberZone(zones);
            loadSroucePosition();
        });
    }

    private void loadSroucePosition() {
        // The order of these entries is what getFromPositionId maps to position ids, so inserting
        // or reordering them changes which source is sent.
        final List<String> fromPostion = new ArrayList<>();
        fromPostion.add("采购入库");
        fromPostion.add("其他入库");
        fromPostion.add("下架暂存");
        fromPostion.add("发货暂存");
        fromPostion.add("补货暂存");
        api().base().getSetting("stockin_sales_inspect").done(s -> {
            // The sales-return source is offered unless the server setting is exactly "1".
            if (!"1".equals(s)) {
                fromPostion.add("销退暂存");
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, fromPostion);
            mGoodsSourceSpinner.setAdapter(adapter);
            int index = app.getInt("stockin_type", 0);
            // A saved index can exceed the list when the optional last entry is absent, e.g. saved
            // 5 with only five entries, so it falls back to 0.
            if (index >= fromPostion.size()) index = 0;
            mGoodsSourceSpinner.setSelection(index);
        });
    }

    public void scanBarcode(String barcode, boolean isManual) {
        // Routes one scan to the handler for the current phase; any other phase ignores it.
        switch (scanStep) {
            case CHOOSE_GOODS:
                chooseGoods(barcode, isManual);
                break;
            case SCAN_POSITION:
                scanPosition(barcode);
                break;
            case SCAN_GOODS:
                shelveGoods(barcode);
                break;
        }
    }

    private void setRemeberZone(final List<Zone> zones) {
        if (zones.isEmpty()) {
            return;
        }
        // Restores the zone id saved by goShelve; when no zone matches, or none is saved, the
        // first zone is used.
        int zoneId = app.getInt("stockin_shelve_zone", 0);
        Zone result = StreamSupport.stream(zones).filter(item -> item.getZoneId() == zoneId).findAny().orElse(null);

        if (result != null) {
            int index = zones.indexOf(result);
            mStockinZoneSpinner.setSelection(index);
            currentZone = zones.get(index);
        } else {
            currentZone = zones.get(0);
            mStockinZoneSpinner.setSelection(0);
        }
    }

    @Click(R.id.zone)
    public void onZoneSelect() {
        // Lets the user retry the zone load after it failed; chooseGoods refuses scans until
        // currentZone is set.
        if (currentZone == null) {
            loadZoneList();
        }
    }

    @Click(R.id.get_goods_sorce)
    public void getGoodsSorce() {
        // Reloads the source list only while the spinner is enabled.
        if (mGoodsSourceSpinner.isEnabled()) {
            loadSroucePosition();
        }
    }

    private void goShelve() {
        setTitle("货品上架");
        // The zone and source index saved here are restored by setRemeberZone and
        // loadSroucePosition on the next visit.
        app.putConfig("stockin_shelve_zone", currentZone.getZoneId());
        app.putConfig("stockin_type", mGoodsSourceSpinner.getSelectedItemPosition());
        mLineShelveUpTip.setVisibility(View.VISIBLE);
        List<ShelveGoodsDetail> data = mChooseStockinAdapter.getData();
        // With an empty choose list, shelving starts from the existing shelveGoodsList without
        // asking the server again.
        if (data == null || data.size() == 0) {
            scanStep = ScanStep.SCAN_GOODS;
            mShelveAdapter = new StockinShelveListAdapter(shelveGoodsList, getActivity(), goodsShowMask, false);
            mShelveAdapter.setShowImage(app.getBoolean("showImage", true));
            mShelveListView.setAdapter(mShelveAdapter);
            menu.findItem(R.id.action_done).setVisible(false);
            mShelveAdapter.notifyDataSetChanged();
            return;
        }
        // Otherwise the phase switches only once the recommendations arrive.
        getDefaultPosition(data);
    }

    private void chooseGoods(final String code, boolean signWrongBarcode) {
        if (currentZone == null) {
            showAndSpeak("货区获取失败，请点击重试。");
            return;
        }
        // The server resolves the code as either a goods barcode or a pack code.
        api().stock().smartScanIn(warehouseId, code).done(s -> {
            int scanType = s.getScanType();
            // scan type 0: goods barcode, 1: pack code
            if (signWrongBarcode && scanType == 0) {
                signWrongBarcode(s);
            }
            int secId = s.getSpecId();
            ShelveGoodsDetail matchGoods = StreamSupport.stream(mChooseStockinAdapter.getData()).filter(item ->
                    item.getSpecId() == secId).findFirst().orElse(null);
            Map<String, Integer> packNoMap = specPackNoSetMap.get(secId);

            if (scanType == 1) {
                // A spec whose count came from goods barcodes cannot then take pack codes. Rows
                // imported with num 0 are still allowed.
                if (packNoMap == null && matchGoods != null && matchGoods.getNum() > 0) {
                    showAndSpeak("已修改过数量,不可再扫箱码");
                    return;
                }
                // Pack codes are upper-cased so that case variants count as duplicates;
                // shelveGoods upper-cases the same way before looking them up.
                String packNo = code.toUpperCase();
                if (packNoMap == null) {
                    packNoMap = new HashMap<>();
                    specPackNoSetMap.put(secId, packNoMap);
                    mChooseStockinAdapter.setUsePackNo(secId);
                } else if (packNoMap.containsKey(packNo)) {
                    showAndSpeak("箱码重复");
                    return;
                }
                // Each pack adds its contained quantity, e.g. packs A and B holding 12 each give
                // num 24 and the map {A:12, B:12}.
                packNoMap.put(packNo, s.getContainNum());
            } else {
                if (packNoMap != null) {
                    showAndSpeak("已扫过箱码,不可再扫货品条码");
                    return;
                }
            }

            if (matchGoods != null) {
                // A repeated spec adds to the existing row, so the list keeps one row per spec id.
                matchGoods.setNum(matchGoods.getNum() + s.getContainNum());
            } else {
                matchGoods = new ShelveGoodsDetail();
                BeanUtils.copy(s, matchGoods);
                matchGoods.setNum(s.getContainNum());
                mChooseStockinAdapter.addData(matchGoods);
            }

            refreshList(matchGoods);
        });
    }

    private void setStockinType(int positionId) {
        // Reverse of the first two cases in getFromPositionId; any other id leaves the spinner as
        // it is.
        switch (positionId) {
            case -2:
                mGoodsSourceSpinner.setSelection(0);
                break;
            case -6:
                mGoodsSourceSpinner.setSelection(1);
                break;
        }
    }

    private ShelveGoodsDetail getShelveGoods(int goodsId) {
        // Returns a shelving row with this spec id, or null; it requires mShelveAdapter to exist.
        return StreamSupport.stream(mShelveAdapter.getData())
                .filter(orderGoods -> orderGoods.getSpecId() == goodsId).findAny().orElse(null);
    }

    private void getDefaultPosition(List<ShelveGoodsDetail> chooseGoods) {
        // Only spec ids are sent, so the counts picked in the choose phase are not passed on; the
        // shown counts restart from the server's stock figure.
        List<Integer> goodsIdList = new ArrayList<>();
        for (ShelveGoodsDetail choose : chooseGoods) {
            goodsIdList.add(choose.getSpecId());
        }
        api().shelve().fillUpGoods(warehouseId, currentZone.getZoneId(), getFromPositionId(), goodsIdList)
                .done(result -> {
                    if (result == null) {
                        showAndSpeak("货品错误");
                        return;
                    }
                    shelveGoodsList = result;
                    for (ShelveGoodsDetail shelveGoods : shelveGoodsList) {
                        // Each row starts with its server stock count as the amount left to
                        // shelve.
                        shelveGoods.setNum(shelveGoods.getStockNum());
                    }
                    // Rows are sorted by position number in ascending order, so the list follows
                    // the recommended positions in order.
                    Collections.sort(shelveGoodsList, (orderGoods, t1) -> orderGoods.getPositionNo().compareTo(t1.getPositionNo()));


                    scanStep = ScanStep.SCAN_GOODS;
                    mShelveAdapter = new StockinShelveListAdapter(shelveGoodsList, getActivity(), goodsShowMask, false);
                    mShelveAdapter.setShowImage(app.getBoolean("showImage", true));
                    mShelveListView.setAdapter(mShelveAdapter);
                    menu.findItem(R.id.action_done).setVisible(false);
                    mShelveAdapter.notifyDataSetChanged();
                });
    }

    private void shelveGoods(final String barcode) {
        // Matching is tried in three ways. First the goods barcode is matched without regard to
        // case, then a pack code recorded while choosing, and only then the server.
        ShelveGoodsDetail shelveGoods = StreamSupport.stream(mShelveAdapter.getData())
                .filter(orderGoods -> orderGoods.getBarcode().equalsIgnoreCase(barcode)).findAny().orElse(null);

        if (shelveGoods != null) {
            shelveGoods(shelveGoods);
        } else {
            String packNo = barcode.toUpperCase();
            for (Map.Entry<Integer, Map<String, Integer>> item : specPackNoSetMap.entrySet()) {
                Map<String, Integer> packNoSet = item.getValue();
                if (packNoSet.containsKey(packNo)) {
                    int specId = item.getKey();
                    shelveGoods = getShelveGoods(specId);
                    if (shelveGoods != null) {
                        shelveGoods(shelveGoods);
                        return;
                    }
                }
            }

            // Unknown codes are resolved by the server, and a spec not yet listed is added as a
            // new row.
            api().stock().smartScanIn(warehouseId, barcode)
                    .done(s -> {
                        int specId = s.getSpecId();
                        ShelveGoodsDetail matchGoods = getShelveGoods(specId);
                        if (matchGoods == null) {
                            ShelveGoodsDetail goods = new ShelveGoodsDetail();
                            BeanUtils.copy(s, goods);
                            // An empty position and zero stock leave the position dialog blank, so
                            // any position can be scanned for this item.
                            goods.setPositionNo("");
                            goods.setStockNum(0);
                            mShelveAdapter.addData(goods);
                            mShelveAdapter.notifyDataSetChanged();
                            // Keeps shelveGoodsList pointing at the adapter data so a later zone
                            // or source refetch includes the added spec.
                            shelveGoodsList = mShelveAdapter.getData();
                            shelveGoods(goods);
                        } else {
                            shelveGoods(matchGoods);
                        }
                    });
        }
    }

    void shelveGoods(final ShelveGoodsDetail goods) {
        // Stores the row for scanPosition and the quantity result, speaks the recommended
        // position, and waits for a position scan.
        currentGoods = goods;
        final String positionCode = goods.getPositionNo();
        app.speak(positionCode);
        scanStep = ScanStep.SCAN_POSITION;
        showDialog(() -> new SuperDialog(getActivity(), R.layout.dialog_shelve_position, 0.8f, 0.0f) {
            @Override
            protected void onInit(View rootView) {
                TextView goodsPosition = rootView.findViewById(R.id.tv_goods_position);
                goodsPosition.setText(positionCode);
            }
        }).always((state, resolved, rejected) -> {
            // Closing the dialog without a valid position returns to goods scanning. scanPosition
            // moves to INPUT_NUM before dismissing, so this check leaves that phase in place.
            if (scanStep.equals(ScanStep.SCAN_POSITION)) {
                scanStep = ScanStep.SCAN_GOODS;
            }
        });
    }

    void scanPosition(String positionCode) {
        // The server checks the position for the current zone and spec. On failure the phase stays
        // SCAN_POSITION with the dialog still open, so another position can be scanned.
        api().shelve().getPositionAndCapacityInfo(app.getWarehouseId(), currentZone.getZoneId(), currentGoods.getSpecId(), positionCode)
                .done(result -> {
                    sounds.play(1);
                    currentPosition = result;
                    // INPUT_NUM must be set before dismissDialog, because the dialog's close
                    // callback would otherwise reset the phase to SCAN_GOODS.
                    scanStep = ScanStep.INPUT_NUM;
                    dismissDialog();
                    showInputGoodsNumDialog();
                });
    }

    void showInputGoodsNumDialog() {
        GoodsNumDialogActivity.GoodsStockNumInfo goodsNumObject = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, goodsNumObject);
        // The dialog starts from the row's stock figure, not its shown remainder. The position's
        // stock is passed as available, with the available limit turned off.
        int num = currentGoods.getStockNum();
        goodsNumObject.setNum(num);
        goodsNumObject.setExpect(num);
        goodsNumObject.setAvailable(currentPosition.getStockNum());
        goodsNumObject.setIgnoreAvailable(true);
        GoodsShelveNumDialogActivity_.IntentBuilder_ builder = GoodsShelveNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsShowMask(goodsShowMask)
                .showBindGoodsPosition(currentZone.getType() == 2)
                .currentMaxCapacity(currentPosition.getMaxCapacity())
                .currentMinCapacity(currentPosition.getMinCapacity());
        // The cast holds because chooseGoods always creates these maps as HashMap. Pack counts are
        // passed only when the spec has recorded pack codes.
        HashMap<String, Integer> packNoMap = (HashMap<String, Integer>) specPackNoSetMap.get(goodsNumObject.getSpecId());
        if (packNoMap != null && !packNoMap.isEmpty()) {
            builder.packNumMap(packNoMap);
        }
        builder.goodsInfo(goodsNumObject)
                .startForResult(13);
    }

    private void signWrongBarcode(GoodsInfo goodsInfo) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(goodsInfo.getBarcode());
        wrongBarcode.setSpecId(goodsInfo.getSpecId());
        // Runs without done or fail handlers, so the scan continues whatever the result.
        api().pick().registerWrongBarcode(warehouseId, 20, wrongBarcode);
    }

    @OnActivityResult(13)
    void onGoodsShelveRequest(@OnActivityResult.Extra("spec_id") int goodsId,
                              @OnActivityResult.Extra("num") int num,
                              @OnActivityResult.Extra("pack_map") HashMap<String, Integer> pkgNoMap,
                              @OnActivityResult.Extra("options") ShelveOptions options) {
        // Any return from the quantity dialog goes back to goods scanning. A cancelled dialog, a
        // zero spec id or a zero count shelves nothing.
        scanStep = ScanStep.SCAN_GOODS;
        if (currentGoods == null || goodsId == 0 || num == 0) {
            return;
        }
        // Shelves currentGoods; the returned spec id is used only in the zero check.
        shelveGoods(currentGoods, num, pkgNoMap, currentPosition.getPositionId(), options);
    }

    private int getFromPositionId() {
        // The index follows the order of the list built in loadSroucePosition; any other index,
        // including none selected, gives 0.
        int position = mGoodsSourceSpinner.getSelectedItemPosition();
        switch (position) {
        	case 0:
        		return -2;
        	case 1:
        		return -6;
        	case 2:
        		return -9;
            case 3:
                return -3;
            case 4:
                return -7;
            case 5:
                return -5;
        }

        return 0;
    }

    private void shelveGoods(final ShelveGoodsDetail goods, int num, final Map<String, Integer> packNoMap, int positionId, final ShelveOptions options) {
        MoveOrderDetail detail = new MoveOrderDetail();
        detail.setSpecId(goods.getSpecId());
        detail.setNum(num);
        // The source is read from the spinner again at send time, so it follows any change made
        // during shelving.
        detail.setFromPositionId(getFromPositionId());
        detail.setToPositionId(positionId);
        api().shelve().upGoods(requestId, warehouseId, currentZone.getZoneId(), detail, packNoMap, options)
                .done(aVoid -> {
                    showAndSpeak("上架成功");
                    requestId = UUID.randomUUID().toString();
                    // The remainder is figured from the shown num, which starts at the stock figure.
                    // Stock 10 with 4 shelved shows 6; shelving 10 or more removes the row.
                    int oriNum = goods.getNum();
                    int newNum = oriNum - num;
                    if (newNum <= 0) {
                        mShelveAdapter.removeData(goods);
                    } else {
                        goods.setNum(newNum);
                    }

                    // Each returned pack code is reduced by its shelved amount, e.g. {A:12} with 5
                    // shelved from A becomes {A:7}. Shelving 12 or more removes A, and an emptied
                    // map removes the spec entry.
                    if (packNoMap != null) {
                        Integer goodsId = goods.getSpecId();
                        Set<Map.Entry<String, Integer>> packNoEntrySet = packNoMap.entrySet();
                        for (Map.Entry<String, Integer> entry : packNoEntrySet) {
                            String key = entry.getKey();
                            int value = entry.getValue();
                            Map<String, Integer> packNoSet = specPackNoSetMap.get(goodsId);
                            if (packNoSet != null) {
                                int oldScanNum = packNoSet.get(key);
                                if (value < oldScanNum) {
                                    packNoSet.put(key, oldScanNum - value);
                                } else {
                                    packNoSet.remove(key);
                                    if (packNoSet.isEmpty()) {
                                        specPackNoSetMap.remove(goodsId);
                                    }
                                }
                            }
                        }
                    }

                    // Once every row is shelved, the screen returns to the choose phase.
                    if (mShelveAdapter.getData().isEmpty()) {
                        refreshView();
                    } else {
                        mShelveAdapter.notifyDataSetChanged();
                    }
                }).fail(apiError -> {
                    // Only error code 100 gets a new request id; other failures keep it, so a
                    // retry reuses the same id.
                    if (apiError.getCode() == 100) {
                        requestId = UUID.randomUUID().toString();
                    }
                    String errorMsg;
                    String errorCode = apiError.getMessage();
                    // The error message is compared as a code. For these two codes the shared
                    // options object is switched to mode 2, so a confirmed retry sends the forced
                    // mode.
                    if (Objects.equals("wms.stockout.sales.defaultPosition.containGoods", errorCode)) {
                        errorMsg = apiError.getMessage() + ",是否强制更换成当前货品?";
                        options.setSaveGoodsPositionMode((byte) 2);
                    } else if (Objects.equals("wms.stockout.sales.defaultPosition.allocOtherPosition", errorCode)) {
                        errorMsg = apiError.getMessage() + ",是否强制更换到此货位?";
                        options.setSaveGoodsPositionMode((byte) 2);
                    } else {
                        errorMsg = apiError.getMessage();
                    }
                    alertForPick(errorMsg,
                            "重试", (y) -> {
                                if (y) {
                                    // The retry repeats the call with the same arguments.
                                    shelveGoods(goods, num, packNoMap, positionId, options);
                                }
                            });
                });
    }

    private void refreshView() {
        // Clears every pack record and both lists, then restores the zone and source rows and the
        // done action.
        specPackNoSetMap = new HashMap<>();
        mChooseStockinAdapter.clearUsePackNo();
        setTitle("选货");
        mLineStockinZone.setVisibility(View.VISIBLE);
        mLineGoodsSource.setVisibility(View.VISIBLE);
        mLineShelveUpTip.setVisibility(View.GONE);
        mLineShelveUpTip.setVisibility(View.GONE);
        scanStep = ScanStep.CHOOSE_GOODS;
        MenuItem done = menu.findItem(R.id.action_done);
        done.setVisible(true);
        mShelveListView.setAdapter(mChooseStockinAdapter);
        if(mChooseStockinAdapter != null){
            mChooseStockinAdapter.clear();
        }
        if(mShelveAdapter != null){
            mShelveAdapter.clear();
        }
    }

    public void refreshList(GoodsInfo goodsInfo) {
        // Refreshes the choose list and scrolls to the row just counted.
        mChooseStockinAdapter.notifyDataSetChanged();
        scrollToGoods(goodsInfo);
    }

    private void scrollToGoods(GoodsInfo goodsInfo) {
        int position;
        // The row is looked up in whichever adapter the current phase shows; a missing row gives
        // position -1.
        if (scanStep.equals(ScanStep.CHOOSE_GOODS)) {
            position = mChooseStockinAdapter.getData().indexOf(goodsInfo);
        } else {
            position = mShelveAdapter.getData().indexOf(goodsInfo);
        }
        mShelveListView.setItemChecked(position, true);
        mShelveListView.smoothScrollToPosition(position);
    }

    @Override
    public boolean onBackPressed() {
        // In the choose phase an empty list lets the host handle back, and a non-empty list goes
        // to the base handling.
        if (scanStep.equals(ScanStep.CHOOSE_GOODS)) {
            List<ShelveGoodsDetail> datas = mChooseStockinAdapter.getData();
            if (datas == null || datas.size() == 0) {
                return false;
            } else {
                return super.onBackPressed();
            }
        } else {
            // In the shelving phase back is consumed; once the user confirms, the screen returns
            // to the choose phase and discards unshelved rows.
            super.alert("退出当前界面？", true, (y) -> {
                if (y) {
                    refreshView();
                }
            });
            return true;
        }
    }

}
