/*
 * Runs a multi-zone batch picking screen: the pick order's goods are listed by position, and the
 * operator records picks by scanning, by a long-press no-barcode entry, or by marking goods as
 * lacking. A scan is matched against the list locally or resolved on the server through
 * smartScanIn, then opens a quantity dialog activity whose result is posted with markSpecPicked. A
 * short pick splits the row onto its next stock position. The zone spinner reloads the list from
 * the server through switchPickZone, while currentZoneId and isChange let a cancelled or failed
 * switch restore the spinner. When every row's picked number reaches its needed number, the done
 * action submits the order and offers printing.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.MoreZonePickedAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Fragment built by AndroidAnnotations; the fields marked with annotations are injected before
 * onInitUI runs.
 */
@EFragment(R.layout.fragment_more_zone_picked)
public class MoreZonePickListFragment extends BaseGoodsFragment {
    @App
    Erp3Application app;

    @ViewById(R.id.elec_sorting_list)
    ListView mElecSortingList;
    @ViewById(R.id.sp_pick_zone)
    Spinner mSpPickZone;

    /**
     * Its pick id is sent with every pick call, and its goods list fills the screen until a zone
     * switch replaces it.
     */
    @FragmentArg
    PickData salesBatchPickOrder;
    /**
     * Passed unchanged to switchPickZone when the zone changes.
     */
    @FragmentArg
    boolean pickSort;
    @FragmentArg
    String cartNo;

    @ViewById(R.id.tv_separate_pick_sort)
    TextView separatePickSortView;

    SoundPlayer sounds;
    MoreZonePickedAdapter mAdapter;
    /**
     * The same list object the adapter shows, so changes made here appear after
     * notifyDataSetChanged; a zone switch replaces both the list and the adapter.
     */
    List<PickGoodsData> mGoodsList;

    List<Zone> mZoneList;
    /**
     * Zone whose goods are shown; the spinner is reset to it when a zone change is declined or
     * fails.
     */
    int currentZoneId;
    /**
     * Its entries are sent ahead of the unpicked rows when the whole order is submitted.
     */
    List<StockoutPickProgress> lostProgressList = new ArrayList<>();
    private short warehouseId;
    /**
     * Row the quantity dialog was opened for; onInputGoodsNumResult and submitCurrentGoods act on
     * it when the result returns.
     */
    PickGoodsData currentGoods;
    /**
     * Set by the caller of the quantity dialog and passed to markSpecPicked with the result.
     */
    boolean isNoBarcode;
    /**
     * Set by checkGoodsComplete; it blocks zone changes and makes the done action submit without
     * asking first.
     */
    boolean isComplete;
    /**
     * True while a zone switch request is in flight, so declining a second change does not reset
     * the spinner while the first one is loading.
     */
    boolean isChange;
    private String prevAisleNo = "";

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("多区拣货");

        warehouseId = app.getWarehouseId();
        // setPositionSortNo must run before setAisleFlags and the adapter, because it fixes sort
        // keys and marks rows that need no picking.
        mGoodsList = setPositionSortNo(salesBatchPickOrder.getPickGoodsDataList());
        sounds = SoundPlayer.getInstance(getActivity());
        setAisleFlags();
        // Uses the same preference key and default that onGoodsShowSet reads again after the
        // settings screen closes.
        goodsShowMask = app.getInt("goods_info", 18);
        mAdapter = new MoreZonePickedAdapter(mGoodsList, goodsShowMask, screenWidth, true);
        mElecSortingList.setAdapter(mAdapter);
        mAdapter.setShowPositionAndGoodsInfo(app.getBoolean("showPosition", true),
                app.getBoolean("showGoodsInfo", true));
        separatePickSortView.setText(salesBatchPickOrder.getTitle());
        // Runs last because filling the spinner can fire onChooseZone, which reads mZoneList and
        // currentZoneId.
        setStockoutZone();
        isChange = false;
        isComplete = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Menu id 1 is the one onOptionsItemSelected checks to open the goods display settings.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    private void submitInfo() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == 1) {
            // Request code 18 routes the result to onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).showPositionAndGoodsInfo(true).startForResult(18);
            return true;
        } else if (item.getItemId() == R.id.action_done) {
            // Once all goods are complete the order is submitted directly; otherwise the operator
            // must confirm first.
            if (isComplete) {
                submitGoodsList();
                return false;
            }
            showSubmitDialog("确认提交当前拣货状态？");
        }
        return false;
    }


    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Reads the display preferences again, since the settings screen may have changed them,
        // and redraws the list.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowPositionAndGoodsInfo(app.getBoolean("showPosition", true),
                    app.getBoolean("showGoodsInfo", true));
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Zones are cached in the local database and exclude type 5. If none are cached, the list is
     * fetched from the server, the table is replaced and the query runs again. An empty server
     * list leaves the spinner unfilled.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SugarRecord.find(Zone.class, "type<>5");
            if (mZoneList.size() == 0) {
                api().base().getZoneList(warehouseId).done(zoneList -> {
                    SugarRecord.deleteAll(Zone.class);
                    SugarRecord.saveInTx(zoneList);
                    if (zoneList == null || zoneList.size() == 0) {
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
     * Selects the zone saved under sales_pick_zone_id. For example, if saved id 7 is at index 2,
     * the spinner moves to 2 and currentZoneId becomes 7. If no zone matches, the first zone
     * becomes current without moving the spinner, so mZoneList must not be empty.
     */
    private void setZone() {
        ArrayAdapter<Zone> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, mZoneList);
        mSpPickZone.setAdapter(adapter);
        int zoneId = app.getInt("sales_pick_zone_id", 0);
        Zone zone = StreamSupport.stream(mZoneList).filter(e -> zoneId == e.getZoneId()).findAny().orElse(null);
        if (zone != null) {
            mSpPickZone.setSelection(mZoneList.indexOf(zone));
            currentZoneId = zone.getZoneId();
        } else {
            currentZoneId = mZoneList.get(0).getZoneId();
        }
    }

    /**
     * Also fires when the selection is set in code. The equality check against currentZoneId
     * ignores those calls, including the ones from selectCurrentZone.
     */
    @ItemSelect(R.id.sp_pick_zone)
    public void onChooseZone(boolean selected, int position) {
        if (currentZoneId == mZoneList.get(position).getZoneId()) {
            return;
        }
        if (isComplete) {
            showAndSpeak("拣货完成，请提交。");
            return;
        }
        alert("确认修改货区？", true, isOk -> {
            if (isOk) {
                getPickGoodsList(mZoneList.get(position).getZoneId());
            } else {
                // When a switch is already loading, the spinner is left alone; its success or
                // failure handler sets it.
                if (!isChange) {
                    selectCurrentZone();
                }
                isChange = false;
            }

        });

    }

// ////////////////////////////////////////////////////////////////////////////////////////////////
    // 输入数量
// ////////////////////////////////////////////////////////////////////////////////////////////////

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barCode) {

        // Scans are ignored while any dialog is open, so a quantity cannot be entered for two rows
        // at once.
        if (isDialogShown()) {
            return;
        }

        //判断api是否繁忙
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }

        // Looks first for a local barcode match, ignoring case; among several rows with the same
        // barcode, any one still unpicked is chosen.
        List<PickGoodsData> goodsDataList = StreamSupport.stream(mGoodsList).filter(
                e -> e.getBarcode().equalsIgnoreCase(barCode)).collect(Collectors.toList());

        if (goodsDataList != null && goodsDataList.size() != 0) {
            PickGoodsData goodsData = StreamSupport.stream(goodsDataList).filter(e -> e.getPickStatus() == 0).findAny().orElse(null);
            if (goodsData == null) {
                showAndSpeak("此货品已拣完");
                return;
            }
            showInputGoodsNumDialog(goodsData, null, 0, false);
            return;
        }
        // With no local barcode match, the code is sent to the server to be resolved.
        selectGoods(barCode);
    }

    /**
     * Resolves a scanned code on the server to a spec id and matches rows by that id, so codes not
     * stored on the rows can still be picked.
     */
    private void selectGoods(final String scanBarcode) {
        api().stock().smartScanIn(warehouseId, scanBarcode)
                .done(goodsInfo -> {
                    String barCode = scanBarcode;
                    int specId = goodsInfo.getSpecId();
                    List<PickGoodsData> goodsDataList = StreamSupport.stream(mGoodsList).filter(
                            e -> e.getSpecId() == specId).collect(Collectors.toList());
                    if (goodsDataList == null || goodsDataList.size() == 0) {
                        showAndSpeak("货品不在分拣单中");
                        return;
                    }

                    byte scanType = goodsInfo.getScanType();
                    int num = 0;

                    // Scan type 1 keeps both the scanned code, passed as packNo, and its contain
                    // number. Type 4 keeps only the contain number. Any other type keeps neither.
                    if (scanType == 1) {
                        num = goodsInfo.getContainNum();
                    } else {
                        if (scanType == 4) {
                            num = goodsInfo.getContainNum();
                        }
                        barCode = null;
                    }
                    PickGoodsData goodsData = StreamSupport.stream(goodsDataList).filter(e -> e.getPickStatus() == 0).findAny().orElse(null);
                    if (goodsData == null) {
                        showAndSpeak("此货品已拣完");
                        return;
                    }
                    showInputGoodsNumDialog(goodsData, barCode, num, false);
                });
    }

// ////////////////////////////////////////////////////////////////////////////////////////////////
    // 无码
// ////////////////////////////////////////////////////////////////////////////////////////////////


    @ItemLongClick(R.id.elec_sorting_list)
    public void onGoodsItemLongClick(final int position) {
        // Long press opens the lack dialog, which offers entry without a barcode or marking the
        // goods as lacking for this row.
        final PickGoodsData goods = mGoodsList.get(position);
        String goodsInfo = "货品 "
                + GoodsInfoUtils.getInfo(goodsShowMask, goods.getGoodsName(), goods.getShortName(),
                goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(),
                goods.getSpecCode(), goods.getBarcode());

        // Returns null and shows nothing if a lack dialog is already open.
        markLackDialog(builder -> {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
            final AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(view);
            ((TextView) view.findViewById(R.id.tv_goods_info)).setText(goodsInfo);
            view.findViewById(R.id.tv_lack_warning).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.ck_contain_current_goods).setVisibility(View.GONE);

            view.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
                dialog.cancel();
            });
            view.findViewById(R.id.bt_no_barcode).setOnClickListener(v -> {
                // Entry without a barcode is allowed only for rows that are still unpicked.
                if (goods.getPickStatus() != 0) {
                    showAndSpeak("此货品已拣货或已标记缺货");
                    dialog.cancel();
                    return;
                }
                showInputGoodsNumDialog(mGoodsList.get(position), null, 0, true);
                dialog.cancel();
            });
            view.findViewById(R.id.bt_lack_goods).setOnClickListener(v -> {
                // Marking as lacking does not check the pick status first.
                markLackGoods(mGoodsList.get(position));
                dialog.cancel();
            });
            dialog.show();
            return dialog;
        });
    }


    /**
     * Splits a short pick onto the next stock position. For example, with num 10, pickNum 6 and
     * positions [B, C], the clone gets num 4, position B and list [C], and the original is cut to
     * num 6. If no further positions are listed, nothing changes.
     */
    public void changeGoodsList(PickGoodsData currentGoods) {
        PickGoodsData newGoods = currentGoods.clone();
        if (newGoods.getPositionList() != null && newGoods.getPositionList().size() > 0) {
            newGoods.setNum(newGoods.getNum() - newGoods.getPickNum());
            newGoods.setPositionData(newGoods.getPositionList().get(0).clone());
            newGoods.getPositionList().remove(0);
            newGoods.setPickNum(0);
            newGoods.setPickStatus(0);
            mGoodsList.add(newGoods);
            currentGoods.setNum(currentGoods.getPickNum());
            // The new row is sorted into place by position sort number, and the aisle flags are
            // then rebuilt for the new order.
            Collections.sort(mGoodsList, (lhs, rhs) -> lhs.getPositionData().getSortNo().compareTo(rhs.getPositionData().getSortNo()));
            setAisleFlags();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles a 0/1 flag each time the aisle number changes between neighbouring rows, so aisles
     * can be told apart. For example, aisles A, A, B, B, A give 0, 0, 1, 1, 0. A row missing a
     * position or aisle copies the flag of goodsPrev. The list must not be empty.
     */
    private void setAisleFlags() {
        PickGoodsData goodsPrev = mGoodsList.get(0);
        goodsPrev.setAisleFlag(0);
        for (int i = 1; i < mGoodsList.size(); i++) {
            PickGoodsData goodsCurr = mGoodsList.get(i);

            if (goodsCurr.getPositionData() == null || goodsPrev.getPositionData() == null
                    || goodsCurr.getPositionData().getAisleNo() == null || goodsPrev.getPositionData().getAisleNo() == null) {
                goodsCurr.setAisleFlag(goodsPrev.getAisleFlag());
            } else {
                goodsPrev = mGoodsList.get(i - 1);
                if (goodsCurr.getPositionData().getAisleNo().equals(goodsPrev.getPositionData().getAisleNo())) {
                    goodsCurr.setAisleFlag(goodsPrev.getAisleFlag());
                } else {
                    goodsCurr.setAisleFlag(goodsPrev.getAisleFlag() == 0 ? 1 : 0);
                }
            }
        }
    }


// ////////////////////////////////////////////////////////////////////////////////////////////////
    // 业务处理
// ////////////////////////////////////////////////////////////////////////////////////////////////

    private void getPickGoodsList(final int zoneId) {
        isChange = true;
        api().pick().switchPickZone(salesBatchPickOrder.getPickId(), zoneId, pickSort)
                .done(singleOrder -> {
                    isChange = false;
                    // An empty goods list means the order is fully picked, so the operator is
                    // offered submission and the spinner returns to the current zone.
                    if (singleOrder.getPickGoodsDataList() == null || singleOrder.getPickGoodsDataList().size() == 0) {
                        showSubmitDialog("分拣单已拣完，确认提交？");
                        selectCurrentZone();
                        return;
                    }

                    currentZoneId = zoneId;
                    mGoodsList = setPositionSortNo(singleOrder.getPickGoodsDataList());
                    setAisleFlags();
                    // A new adapter is needed because mGoodsList now refers to another list
                    // object.
                    mAdapter = new MoreZonePickedAdapter(mGoodsList, goodsShowMask, screenWidth, true);
                    mElecSortingList.setAdapter(mAdapter);
                    mAdapter.setShowPositionAndGoodsInfo(app.getBoolean("showPosition", true),
                            app.getBoolean("showGoodsInfo", true));
                    mAdapter.notifyDataSetChanged();
                }).fail(throwable -> {
                    isChange = false;
                    selectCurrentZone();
                });
    }

    /**
     * Calling setSelection here triggers onChooseZone, which returns at once because the zone
     * equals currentZoneId.
     */
    private void selectCurrentZone() {
        Zone zoneTemp = StreamSupport.stream(mZoneList).filter(
                e -> currentZoneId == e.getZoneId()).findFirst().orElse(null);
        if (zoneTemp != null) {
            mSpPickZone.setSelection(mZoneList.indexOf(zoneTemp));
        }
    }

    /**
     * Saves the row and the no-barcode flag for the result handler. Both the expected and the
     * available count are the row's full needed number. Request code 13 routes the result to
     * onInputGoodsNumResult.
     */
    private void showInputGoodsNumDialog(PickGoodsData currentGoods, String barCode, int containNum, boolean isNoBarcode) {
        this.currentGoods = currentGoods;
        this.isNoBarcode = isNoBarcode;
        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(this.currentGoods, goodsStockNumInfo);
        goodsStockNumInfo.setExpect(this.currentGoods.getNum());
        goodsStockNumInfo.setAvailable(this.currentGoods.getNum());

        GoodsNumDialogActivity_.intent(this).warehouseId(warehouseId).goodsInfo(goodsStockNumInfo)
                .packNo(barCode).goodsShowMask(goodsShowMask).expectStockName("待拣货量")
                .startForResult(13);
    }

    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("spec_id") int specId,
                               @OnActivityResult.Extra("num") int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packNumMap) {
        // A spec id of 0, or no saved row, ends here without sending anything.
        if (specId == 0 || currentGoods == null) {
            return;
        }

        currentGoods.setPickNum(num);
        submitCurrentGoods(packNumMap);
    }


    private void scrollToGoods(int select) {
        mElecSortingList.smoothScrollToPosition(select);

        // With fewer than two rows shown, the options menu is rebuilt.
        if (mAdapter.getData().size() < 2) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void showSubmitDialog(String msg) {
        alert(builder -> builder.setMessage(msg)
                .setPositiveButton("确定", (di, index) -> submitGoodsList())
                .setNegativeButton("取消", (di, index) -> di.cancel())
                .show());
    }


    /**
     * Rows still at status 0 are reported with their full needed number, after the entries of
     * lostProgressList. If saving fails, the operator can retry the whole submission.
     */
    private void submitGoodsList() {
        List<StockoutPickProgress> progressList = new ArrayList<>();
        progressList.addAll(lostProgressList);

        for (PickGoodsData goodsData : mGoodsList) {
            if (goodsData.getPickStatus() == 0) {
                StockoutPickProgress progress = new StockoutPickProgress();
                progress.setSpecId(goodsData.getSpecId());
                progress.setDefect(goodsData.getDefect() ? 1 : 0);
                progress.setPositionId(goodsData.getPositionData().getPositionId());
                progress.setNum(goodsData.getNum());
                progressList.add(progress);
            }
        }

        api().pick().markPickListPicked(salesBatchPickOrder.getPickId(), false, progressList)
                .done(v -> {
                    app.speak("完成");
                    showPrintDialog(null);
                }).fail(e -> alert("拣货完成,保存数据失败," + e.getMessage(), "重试", b -> {
            if (b)
                submitGoodsList();
        }));
    }

    private void showPrintDialog(final LackGoodsOrder lackGoodsOrder) {

        // Print replaces this fragment with the print screen for this pick id. Cancel closes this
        // fragment.
        alert(builder -> builder.setMessage("拣货完成,是否前去打印？")
                .setPositiveButton("打印", (di, i) -> {
                    SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(lackGoodsOrder)
                            .pickOrderId(salesBatchPickOrder.getPickId()).build();
                    getContainer().replaceFragment(fragment, SalesPrintFragment.class.getSimpleName(), null);
                }).setNegativeButton("取消", (di, i) -> {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                })
                .show()).done(null);
    }

    /**
     * Always consumes the back key. An open dialog swallows the key, and otherwise the fragment
     * closes only after the operator confirms.
     */
    @Override
    public boolean onBackPressed() {
        if (isDialogShown()) {
            return true;
        }

        alert("确认退出？", true, isOk -> {
            if (isOk) {
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment();
                }
            }
        });
        return true;
    }

    /**
     * Marks the row picked only after the server accepts it. A short pick then splits off the rest
     * with changeGoodsList. On failure the same pack map is sent again on retry.
     */
    public void submitCurrentGoods(Map<String, Integer> packNumMap) {
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setSpecId(currentGoods.getSpecId());
        progress.setDefect(currentGoods.getDefect() ? 1 : 0);
        progress.setPositionId(currentGoods.getPositionData().getPositionId());
        progress.setNum(currentGoods.getPickNum());

        api().pick()
                .markSpecPicked(salesBatchPickOrder.getPickId(), currentGoods.getSpecId(), currentGoods.getDefect() ? 1 : 0,
                        currentGoods.getPositionData().getPositionId(), progress.getNum(), isNoBarcode, packNumMap)
                .done(v -> {
                    currentGoods.setPickStatus(1);
                    mAdapter.notifyDataSetChanged();
                    scrollToGoods(mGoodsList.indexOf(currentGoods));
                    if (currentGoods.getPickNum() < currentGoods.getNum()) {
                        changeGoodsList(currentGoods);
                    }
                    // For rows with more than one position, the needed number is cut to the picked
                    // number. This also covers full picks, where the two numbers are already
                    // equal.
                    if (currentGoods.getPositionList() != null && currentGoods.getPositionList().size() > 1) {
                        currentGoods.setNum(currentGoods.getPickNum());
                    }
                    checkGoodsComplete();
                })
                .fail(v -> alertForPick("提交失败," + v.getMessage(), "重试", b -> {
                    if (b) {
                        submitCurrentGoods(packNumMap);
                    }
                }));
    }

    /**
     * Counts rows over the adapter's data whose picked number is still below the needed number;
     * only a count of zero sets isComplete.
     */
    private void checkGoodsComplete() {
        int num = 0;
        for (PickGoodsData data : mAdapter.getData()) {
            if (data.getPickNum() < data.getNum()) {
                num++;
            }
        }
        if (num == 0) {
            showAndSpeak("拣货完成，请手动提交");
            isComplete = true;
        }
    }

    /**
     * Holds the long-press dialog while it is shown; while it is set, markLackDialog refuses to
     * open another.
     */
    private Dialog markLackDialog;

    /**
     * The given function must build and show the dialog and return it. The returned promise
     * resolves when the dialog is dismissed, which also clears the field.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(
            Function<AlertDialog.Builder, AlertDialog> fun) {
        if (markLackDialog != null) {
            return null;
        }
        markLackDialog = fun.apply(new AlertDialog.Builder(this.getActivity()));
        final Deferred<AlertDialog, Object, Double> dtd = new DeferredObject<>();
        markLackDialog
                .setOnDismissListener(dialog -> {
                    dtd.resolve((AlertDialog) markLackDialog);
                    markLackDialog = null;
                });
        return (Promise<AlertDialog, Object, Double>) dtd.promise();
    }

    /**
     * Changes the rows in place and returns the same list. A negative position id gets sort number
     * "zzz", which sorts after codes made of digits and capital letters. Rows flagged as needing
     * no pick start as picked.
     */
    public List<PickGoodsData> setPositionSortNo(List<PickGoodsData> goodsDataList) {
        for (PickGoodsData data : goodsDataList) {
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
            if (data.isNotNeedPick()) {
                data.setPickStatus(1);
            }
        }
        return goodsDataList;
    }


    private void markLackGoods(final PickGoodsData currentGoods) {
        // Rows without a real position id are marked at once, with no server call.
        if (currentGoods.getPositionData().getPositionId() <= 0) {
            showAndSpeak("标记成功");
            currentGoods.setPickStatus(1);
            mAdapter.notifyDataSetChanged();
            checkGoodsComplete();
            return;
        }
        // Records the stock at this position as zero by creating a stock check move order with a
        // new number of 0 for the row's spec, defect flag, batch and expiry.
        StockQcOrder qcOrderInfo = new StockQcOrder();
        qcOrderInfo.setWarehouseId(warehouseId);
        qcOrderInfo.setPositionId(currentGoods.getPositionData().getPositionId());
        qcOrderInfo.setIsBatchExpire(false);
        qcOrderInfo.setRemark("多区拣货标记缺货");
        StockQcDetail goodsInfo = new StockQcDetail();
        goodsInfo.setSpecId(currentGoods.getSpecId());
        goodsInfo.setDefect(currentGoods.getDefect());
        goodsInfo.setBatchId(currentGoods.getBatchId());
        goodsInfo.setExpireDate(currentGoods.getExpireDate());
        goodsInfo.setNewNum(0);
        api().move().makeQcMoveOrder(qcOrderInfo, Arrays.asList(goodsInfo), false)
                .done(v -> {
                    showAndSpeak("标记成功");
                    currentGoods.setPickStatus(1);
                    mAdapter.notifyDataSetChanged();
                    scrollToGoods(mGoodsList.indexOf(currentGoods));
                    if (currentGoods.getPickNum() < currentGoods.getNum()) {
                        changeGoodsList(currentGoods);
                    }
                    if (currentGoods.getPositionList() != null && currentGoods.getPositionList().size() > 1) {
                        currentGoods.setNum(currentGoods.getPickNum());
                    }
                    checkGoodsComplete();
                });
    }

}
