/*
 * Runs stock-in against a single order on a handheld scanner. It lists the order's goods and
 * raises each line's received count from barcode scans, long presses and a quantity dialog, then
 * submits the counts to a server call chosen by operateType. Each quantity dialog returns through
 * request 13. Its result updates stockinNum and goodsPackNoNumMap, a per-spec map of pack numbers,
 * which is sent with most submissions and checked for repeated pack codes. After a successful
 * submit the screen closes if the count of lines at or above their expected number equals the list
 * size; otherwise it re-fetches the order, replaces the adapter, makes a new requestId and clears
 * the pack map.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.StockinGoodsListAdapter;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_stockin_list)
public class StockinListFragment extends BaseGoodsFragment {

    /**
     * Supplies the warehouse id and stored settings: the display mask, the image flag and the
     * pack-box ids.
     */
    @App
    Erp3Application app;

    /**
     * Gives the initial goods list, which mGoodsList refers to directly, and the header fields
     * copied into each submission.
     */
    @FragmentArg
    StockinOrder stockinOrder;
    /**
     * NonePrint turns off the tap-to-pack flow in onItemClick, and PrintByBluetooth picks the
     * Bluetooth printer in makePackBox.
     */
    @FragmentArg
    StockinSelectOrderFragment.PrintType printType;
    /**
     * Picks the submit call in submitInfo and the reload call in refreshView; a value not listed
     * in those switches makes both do nothing.
     */
    @FragmentArg
    String operateType;
    /**
     * Used only by refreshView to fetch the order again after a partial submit.
     */
    @FragmentArg
    String orderNo;

    @ViewById(R.id.list_view)
    ListView mListView;

    private StockinGoodsListAdapter mAdapter;
    /**
     * Shared with the adapter, so edits to a line's stockinNum appear after notifyDataSetChanged;
     * replaced by a fresh list on reload.
     */
    private List<StockinGoodsDetail> mGoodsList;

    /**
     * Sent with the purchase, other and transfer submissions and kept unchanged until
     * reloadGoodsList makes a new one, so a resubmit before a reload carries the same id.
     */
    private String requestId;

    //商品spec_id -> map(packNo, num)
    private Map<Integer, Map<String, Integer>> goodsPackNoNumMap = new HashMap<>();
    /**
     * Read once from app in onInitUI and passed to every lookup, dialog and submit call.
     */
    private short warehouseId;

    /**
     * Set when a quantity dialog opens and read when its result comes back: true means the result
     * replaces the line's count and its packs, false means it adds to them.
     */
    private boolean modifyAbsoluteNum = false;

    /**
     * Runs after the views are injected. The null check keeps an existing adapter, so its list is
     * not replaced by the order's list again.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("按单入库");
        warehouseId = app.getWarehouseId();
        mGoodsList = stockinOrder.getGoodsList();
        goodsShowMask = app.getInt("goods_info", 0x00012);

        // A new id for this round of entry; it is sent with each submit until the next reload.
        requestId = UUID.randomUUID().toString();

        if (mAdapter == null) {
            mAdapter = new StockinGoodsListAdapter(mGoodsList, goodsShowMask);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
            mAdapter.setOperateType(operateType);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is added by hand here and matched as case 1 in onOptionsItemSelected.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 pairs with onGoodsShowSet, which rereads the settings this
                // screen changes.
                GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
                return true;
            case R.id.action_done:
                // Falls through to return false after starting the submit, since break leaves the
                // switch.
                submitStockInGoods();
                break;
        }
        return false;
    }

    /**
     * Reloads the mask and the image flag from storage and redraws the rows, whatever the settings
     * screen returned.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 0x00012);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered only while the fragment is resumed, and scans are ignored while a dialog is open
     * so one scan cannot stack a second dialog.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String sCode) {
        if (isDialogShown()) {
            return;
        }
        // Checks local lines first: a case-insensitive barcode match on a non-defect line. Goods
        // with snType 1 are refused here and on the server path.
        StockinGoodsDetail goods = StreamSupport.stream(mGoodsList).filter(g -> sCode.equalsIgnoreCase(g.getBarcode()) && !g.isDefect()).findAny().orElse(null);
        if (goods != null) {
            if (goods.getSnType() == 1) {
                showAndSpeak("强SN码货品不可使用PDA入库");
                return;
            }
            scanGoodsSpec(goods, null, 1);
        } else {
            // No local match, so the server resolves the code to a spec and a scan type, and that
            // spec must still be a non-defect line of this order.
            api().stock().smartScanForStockin(warehouseId, sCode).done(info -> {
                if (info.getSnType() == 1) {
                    showAndSpeak("强SN码货品不可使用PDA入库");
                    return;
                }
                int specId = info.getSpecId();
                StockinGoodsDetail scanGoods = StreamSupport.stream(mGoodsList).filter(g -> g.getSpecId() == specId && !g.isDefect()).findAny().orElse(null);
                if (scanGoods == null) {
                    showAndSpeak("单据不包含该货品");
                } else {
                    int index = mGoodsList.indexOf(scanGoods);
                    mListView.smoothScrollToPosition(index);
                    // Type 0 counts one unit. Type 1 treats the scanned code as a pack number
                    // holding containNum units; for example, containNum 12 opens the dialog preset
                    // to 12 with that pack code. Type 4 presets containNum without a pack. Any
                    // other type is refused.
                    switch (info.getScanType()) {
                        case 0:
                            scanGoodsSpec(scanGoods, null, 1);
                            break;
                        case 1:
                            scanGoodsSpec(scanGoods, sCode, info.getContainNum());
                            break;
                        case 4:
                            scanGoodsSpec(scanGoods, null, info.getContainNum());
                            break;
                        default:
                            showAndSpeak("未知条码类型");
                            break;
                    }
                }
            });
        }
    }

    /**
     * The dialog's ceiling is what is still outstanding: expect 10 with 4 already in gives a
     * ceiling of 6.
     */
    private void scanGoodsSpec(StockinGoodsDetail goods, String sPackNo, int scanNum) {
        showInputGoodsNumDialog(goods, sPackNo, scanNum, goods.getExpectNum() - goods.getStockinNum(), false);
    }

    /**
     * Copies the line's fields into the dialog model and sets available to Integer.MAX_VALUE, so
     * only the expected ceiling bounds the entry. It refuses a pack number this spec already holds
     * before opening anything, and passes the spec's known pack numbers so the dialog can check
     * new ones too.
     */
    void showInputGoodsNumDialog(StockinGoodsDetail goods, String sPackNo, int scanNum, int max, boolean modifyAbsoluteNum) {
        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(goods, goodsStockNumInfo);
        goodsStockNumInfo.setNum(scanNum);
        goodsStockNumInfo.setExpect(max);
        goodsStockNumInfo.setAvailable(Integer.MAX_VALUE);

        this.modifyAbsoluteNum = modifyAbsoluteNum;

        Map<String, Integer> goodsPackNos = goodsPackNoNumMap.get(goods.getSpecId());

        HashSet<String> packNos = null;
        if (goodsPackNos != null) {
            if (StringUtils.isNotEmpty(sPackNo) && goodsPackNos.containsKey(sPackNo)) {
                showAndSpeak("箱码重复");
                return;
            }
            packNos = new HashSet<>(goodsPackNos.keySet());
        }

        GoodsNumDialogActivity_.intent(this)
                .warehouseId(warehouseId)
                .goodsInfo(goodsStockNumInfo)
                .packNo(sPackNo)
                .checkDuplicatePackSet(packNos)
                .goodsShowMask(goodsShowMask)
                .forStockin(true)
                .zeroable(true)
                .startForResult(13);
    }

    /**
     * Creates the spec's pack map on its first pack. A pack number already present is refused
     * without changing the count; otherwise it is recorded and its quantity is added to
     * stockinNum.
     */
    private void addPackToList(StockinGoodsDetail defectGoods, String packNo, Integer cachedCount) {
        Integer specId = defectGoods.getSpecId();
        Map<String, Integer> goodsPackNo = goodsPackNoNumMap.get(specId);
        if (goodsPackNo == null) {
            goodsPackNo = new HashMap<>();
            goodsPackNoNumMap.put(specId, goodsPackNo);
        } else if (goodsPackNo.containsKey(packNo)) {
            showAndSpeak("箱码重复");
            return;
        }
        goodsPackNo.put(packNo, cachedCount);
        defectGoods.setStockinNum(defectGoods.getStockinNum() + cachedCount);
    }

    /**
     * Handles request 13. Results with spec 0 or a negative number are dropped. A result whose
     * pack codes collide with ones already recorded for that spec is rejected as a whole before
     * anything changes.
     */
    @OnActivityResult(13)
    void onInutGoodsNumResult(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int oInputNum, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> goodsPackMap) {
        if (specId == 0 || oInputNum < 0) {
            return;
        }
        StockinGoodsDetail goods = StreamSupport.stream(mGoodsList)
                .filter(g -> g.getSpecId() == specId && !g.isDefect())
                .findAny()
                .orElse(null);
        if (goods == null) {
            showAndSpeak("单据不包含该货品");
            return;
        }

        if (goodsPackMap != null && !goodsPackMap.isEmpty()) {
            Map<String, Integer> oldPackMap = goodsPackNoNumMap.get(specId);
            if (oldPackMap != null) {
                for (String packNo : goodsPackMap.keySet()) {
                    if (oldPackMap.containsKey(packNo)) {
                        showAndSpeak("存在重复箱码");
                        return;
                    }
                }
            }
        }

        // In absolute mode the count and packs are cleared first. Pack quantities are then added
        // through addPackToList, and whatever is left over is added loose. For example, num 30
        // with packs A=12 and B=12 gives 24 from packs plus 6 loose; if the packs add up to 30 or
        // more, nothing loose is added.
        int inputNum = oInputNum;
        if (modifyAbsoluteNum) {
            goods.setStockinNum(0);
            goodsPackNoNumMap.remove(specId);
        }
        if (goodsPackMap != null && !goodsPackMap.isEmpty()) {
            for (Map.Entry<String, Integer> entry : goodsPackMap.entrySet()) {
                addPackToList(goods, entry.getKey(), entry.getValue());
                inputNum -= entry.getValue();
            }
        }
        if (inputNum > 0) {
            goods.setStockinNum(goods.getStockinNum() + inputNum);
        }
        refreshList(goods);
    }

    /**
     * Tapping a row packs that spec into a box and prints, unless printType is NonePrint;
     * strong-SN goods are refused.
     */
    @ItemClick(R.id.list_view)
    void onItemClick(int position) {
        if (isDialogShown() || printType.equals(StockinSelectOrderFragment.PrintType.NonePrint)) {
            return;
        }

        StockinGoodsDetail goods = mGoodsList.get(position);
        if (goods.getSnType() == 1) {
            showAndSpeak("强SN码货品不可使用PDA入库");
            return;
        }

        makePackBox(goods.getSpecId());
    }

    /**
     * A long press re-enters the line's count from scratch: preset and ceiling both equal
     * expectNum, and absolute mode replaces the count. It asks for confirmation only when
     * something is already counted.
     */
    @ItemLongClick(R.id.list_view)
    void onLongClickItem(int position) {
        if (isDialogShown()) {
            return;
        }
        StockinGoodsDetail goods = mGoodsList.get(position);
        if (goods.getSnType() == 1) {
            showAndSpeak("强SN码货品不可使用PDA入库");
            return;
        }
        int expectNum = goods.getExpectNum();
        if (goods.getStockinNum() == 0) {
            showInputGoodsNumDialog(goods, null, expectNum, expectNum, true);
        } else {
            alert("确定重新输入数量吗?", true, b -> {
                if (b) {
                    showInputGoodsNumDialog(goods, null, expectNum, expectNum, true);
                }
            });
        }
    }

    /**
     * Reads the saved box id and the zone id, where the zone falls back to the barcode-print zone
     * setting and then to 0. It fetches the spec's pack info and then opens the pack screen with
     * no transition animation.
     */
    private void makePackBox(int specId) {
        int boxId = app.getInt("pack_box_box_id", 0);
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        api().shelve().getGoodsPackInfo(specId, warehouseId, zoneId, boxId).done(info -> {
            GoodsPackBoxActivity_.intent(StockinListFragment.this)
                    .warehouseId(warehouseId)
                    .goodsInfo(info)
                    .useBluetoothPrinter(printType.equals(StockinSelectOrderFragment.PrintType.PrintByBluetooth))
                    .stockinAndPack(true)
                    .start()
                    .withAnimation(0, 0);
        });
    }

    /**
     * Builds the order header and one line per goods item with a positive count, and counts the
     * lines that reached their expected number. An empty line list stops here before any
     * confirmation.
     */
    private void submitStockInGoods() {
        Map<String, Object> order = new HashMap<>();
        order.put("src_order_id", stockinOrder.getSrcOrderId());
        order.put("src_order_no", stockinOrder.getSrcOrderNo());
        order.put("remark", stockinOrder.getRemark());
        order.put("warehouse_id", warehouseId);

        int submitFinishedCount = 0;
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (StockinGoodsDetail goods : mGoodsList) {
            Map<String, Object> map = new HashMap<>();
            if (goods.getStockinNum() > 0) {
                if (goods.getStockinNum() >= goods.getExpectNum()) {
                    submitFinishedCount++;
                }
                map.put("spec_id", goods.getSpecId());
                map.put("expect_num", goods.getExpectNum());
                map.put("num", goods.getStockinNum());
                map.put("defect", false);
                goodsList.add(map);
            }
        }
        if (goodsList.isEmpty()) {
            showAndSpeak("无入库货品");
            return;
        }

        // Copied into a local because the confirmation lambda can only capture effectively final
        // variables.
        int finishedCount = submitFinishedCount;
        alert("确定提交入库?", b -> {
            if (b) {
                submitInfo(finishedCount, order, goodsList);
            }
        });
    }

    /**
     * Purchase, other and transfer stock-ins send the pack map and requestId, and each either
     * closes the screen or reloads after success. The process stock-ins go through
     * submitProductInfo, which sends neither.
     */
    private void submitInfo(int submitFinishedCount, Map<String, Object> order, List<Map<String, Object>> goodsList) {
        switch (operateType) {
            case "purchase_stockin":
                api().stockin().createPurchaseIn(order, goodsList, goodsPackNoNumMap, 2, requestId).done(info -> {
                    showAndSpeak("入库成功");
                    if (submitFinishedCount == mGoodsList.size()) {
                        FragmentContainerActivity fragment = getContainer();
                        if (fragment != null) {
                            fragment.popupFragment();
                        }
                    } else {
                        refreshView();
                    }
                });
                break;
            case "other_stockin":
                api().stockin().createOtherStockinOrder(order, goodsList, goodsPackNoNumMap, 2, requestId).done(info -> {
                    showAndSpeak("入库成功");
                    if (submitFinishedCount == mGoodsList.size()) {
                        FragmentContainerActivity fragment = getContainer();
                        if (fragment != null) {
                            fragment.popupFragment();
                        }
                    } else {
                        refreshView();
                    }
                });
                break;
            case "transfer_stockin":
                api().other().createTransferStockinOrder(order, goodsList, goodsPackNoNumMap, 2, requestId).done(info -> {
                    showAndSpeak("入库成功");
                    if (submitFinishedCount == mGoodsList.size()) {
                        FragmentContainerActivity fragment = getContainer();
                        if (fragment != null) {
                            fragment.popupFragment();
                        }
                    } else {
                        refreshView();
                    }
                });
                break;
            case "material_stockin":
                submitProductInfo(submitFinishedCount, order, goodsList, false);
                break;
            case "product_stockin":
            case "quick_process_stockin":
                submitProductInfo(submitFinishedCount, order, goodsList, true);
                break;
        }
    }

    /**
     * isProduct is false only for material stock-in. When fully received, quick-process returns to
     * the named stockout fragment and the other types simply close the screen.
     */
    private void submitProductInfo(int submitFinishedCount, Map<String, Object> order, List<Map<String, Object>> goodsList, boolean isProduct) {
        api().stockin().createProcessStockinOrder(order, goodsList, 2, isProduct).done(info -> {
            showAndSpeak("入库成功");
            if (submitFinishedCount == mGoodsList.size()) {
                if (operateType.equals("quick_process_stockin")) {
                    FragmentContainerActivity fragment = getContainer();
                    if (fragment != null) {
                        fragment.popupFragment("QuickProcessStockoutFragment", 0);
                    }
                } else {
                    FragmentContainerActivity fragment = getContainer();
                    if (fragment != null) {
                        fragment.popupFragment();
                    }
                }
            } else {
                refreshView();
            }
        });
    }

    /**
     * 重新获取单据货品并刷新列表
     */
    private void refreshView() {
        // Empties the current rows at once so stale counts are not shown while the fetch runs; the
        // fetched list then replaces mGoodsList through reloadGoodsList.
        if (mGoodsList != null) {
            mGoodsList.clear();
            mAdapter.notifyDataSetChanged();
        }
        switch (operateType) {
            case "purchase_stockin":
                api().stockin().fetchPurchaseByNo(orderNo, warehouseId).done(order -> {
                    if (order != null && order.getGoodsList() != null) {
                        // The purchase fetch returns goods of another element type, so each
                        // element is cast to StockinGoodsDetail into a new list.
                        mGoodsList = StreamSupport.stream(order.getGoodsList())
                                .map(goods -> (StockinGoodsDetail) goods)
                                .collect(Collectors.toList());
                        reloadGoodsList();
                    }
                });

                break;
            case "other_stockin":
                api().stockin().fetchOtherStockinDetail(warehouseId, orderNo).done(order -> {
                    if (order != null && order.getGoodsList() != null) {
                        mGoodsList = order.getGoodsList();
                        reloadGoodsList();
                    }
                });
                break;
            case "transfer_stockin":
                api().other().getStockinDetailByTransferNo(warehouseId, orderNo).done(order -> {
                    if (order != null && order.getGoodsList() != null) {
                        mGoodsList = order.getGoodsList();
                        reloadGoodsList();
                    }
                });
                break;
            case "material_stockin":
                // Material and product or quick-process reloads use the same call, which differs
                // only in its second argument, 0 or 1.
                api().stockin().getProcessDetailByNo(orderNo, 0).done(order -> {
                    if (order != null && order.getGoodsList() != null) {
                        mGoodsList = order.getGoodsList();
                        reloadGoodsList();
                    }
                });
                break;
            case "product_stockin":
            case "quick_process_stockin":
                api().stockin().getProcessDetailByNo(orderNo, 1).done(order -> {
                    if (order != null && order.getGoodsList() != null) {
                        mGoodsList = order.getGoodsList();
                        reloadGoodsList();
                    }
                });
                break;
        }
    }

    /**
     * Binds a new adapter to the replaced list, because the old adapter still holds the old list.
     * It also starts a new requestId and clears the pack map, since the fetched lines carry the
     * server's current state.
     */
    private void reloadGoodsList() {
        mAdapter = new StockinGoodsListAdapter(mGoodsList, goodsShowMask);
        mAdapter.setShowImage(app.getBoolean("showImage", true));
        mAdapter.setOperateType(operateType);
        mListView.setAdapter(mAdapter);

        requestId = UUID.randomUUID().toString();
        goodsPackNoNumMap.clear();
    }

    /**
     * Returns false to allow a normal back when no line has a count. Otherwise it consumes the
     * back press and asks before leaving, going back to the quick-process stockout screen for that
     * type.
     */
    @Override
    public boolean onBackPressed() {
        int num = 0;
        for (StockinGoodsDetail goods : mGoodsList) {
            if (goods.getStockinNum() != 0) {
                num++;
            }
        }

        if (num == 0) {
            return false;
        }
        if (operateType.equals("quick_process_stockin")) {
            alert("入库信息未提交，退出后信息不会保存，确认退出？", true, (b) -> {
                if (b) {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment("QuickProcessStockoutFragment", 0);
                    }
                }
            });
        } else {
            alert("入库信息未提交，退出后信息不会保存，确认退出？", true, (b) -> {
                if (b) {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null) {
                        activity.popupFragment();
                    }
                }
            });
        }
        return true;
    }

    /**
     * Redraws every row and, when goods is given, scrolls to and checks that line.
     */
    public void refreshList(StockinGoodsDetail goods) {
        mAdapter.notifyDataSetChanged();
        if (goods != null) {
            scrollToGoods(goods);
        }
    }

    /**
     * Finds the line by its position in the adapter's data, which is the same list as mGoodsList.
     */
    public void scrollToGoods(StockinGoodsDetail goods) {
        int position = mAdapter.getData().indexOf(goods);
        mListView.setItemChecked(position, true);
        mListView.smoothScrollToPosition(position);
    }

}
