/*
 * Drives a two-phase put-away screen for a supply order: first each line is shelved, then the
 * surplus goes back to stock. In the shelving phase, each scan is either a position or a goods
 * barcode, tracked by scanType. A position scan selects a target position, and a goods scan at
 * that position opens a quantity dialog whose result is posted to the server. Finishing the
 * shelving phase sends a check request, and the server's reply switches the screen into the return
 * phase by changing the order's status to 20 or 22. In the return phase, a scan opens the return
 * dialog for the matching line, and the order is finished once every line is done.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SalesShelveReturnActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.UpShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundEffectPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(2131493191)
public class PatrolUpGoodsFragment extends BaseGoodsFragment {
    /**
     * Values for scanType: 0 means the next scan is read as a position number, and 1 means it is
     * read as a goods barcode at the current position.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;
    /**
     * Order status values that put the screen in return mode; the status is checked when the view
     * starts, when a scan arrives, on back press and on the finish button.
     */
    private static final int OPERATE_TYPE_RETURN_STATUS1 = 20;
    private static final int OPERATE_TYPE_RETURN_STATUS2 = 22;
    @ViewById
    LinearLayout llZoneSelect;
    @ViewById
    TextView tvFromZone;
    @ViewById
    TextView tvToZone;
    @ViewById
    LinearLayout llCurrentPosition;
    @ViewById
    TextView tvCurrentPosition;
    @ViewById
    TextView tvEmptyView;
    @ViewById(R.id.tv_supply_end)
    TextView tvSupplyUp;
    @ViewById
    Button btnSort;
    @ViewById
    ListView lvGoodsList;

    /**
     * The order being worked on; its status is rewritten in place when the screen switches to
     * return mode.
     */
    @FragmentArg
    SalesSupplyOrder mUpShelveOrder;
    List<SalesSupplyOrderDetail> mUpGoodsList;
    /**
     * Lines still to be returned; the return-phase handlers remove entries from this list as each
     * line is fully returned.
     */
    List<SalesSupplyOrderDetail> mReturnGoodsList;
    public PatrolReturnGoodsAdapter mReturnAdapter;
    public PatrolUpGoodsAdapter mUpAdapter;
    @App
    Erp3Application mApp;
    private short mWarehouseId;
    private int mCurrentPositionId;
    private String mCurrentPositionNo;
    private int mToZoneId;
    private int mFromZoneId;
    /**
     * The line whose dialog is open; it is set just before a dialog activity starts so the result
     * handler knows which line the result belongs to.
     */
    private SalesSupplyOrderDetail mCurrentGoods;
    private int scanType = SCAN_TYPE_POSITION;
    private SoundEffectPlayer mSounds;
    private boolean mIsSortDesc = true;
    /**
     * Index into mReturnGoodsList of the line whose return dialog is open, read back in
     * onGoodsShelveRequest.
     */
    private int mCurrentIndex;
    /**
     * Barcodes that the server resolved to exactly one goods item; later scans of these barcodes
     * are matched locally without another server call.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    /**
     * Runs once the views are bound: it reads the settings, fills in the zone labels, and then
     * enters either return mode or shelving mode depending on the order status passed in.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(2131822345));
        setHasOptionsMenu(true);

        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mSounds = SoundEffectPlayer.getInstance(getActivity());

        loadZones();

        if (mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            returnGoods();
        } else {
            mUpGoodsList = mUpShelveOrder.getGoodsList();
            setView();
        }
    }

    /**
     * Reads the saved source and target zone ids and looks each one up in the local zone table to
     * label the two zone views. The source label gets one of two prefixes depending on whether
     * that zone's type is 2, while the target label always uses the same prefix as a type-2 zone.
     */
    private void loadZones() {
        mToZoneId = mApp.getInt("sales_pick_shelve_to_zone_id", 0);
        mFromZoneId = mApp.getInt("sales_pick_shelve_from_zone_id", 0);

        List<NewZone> toZoneList = SQLite.select().from(NewZone.class)
            .where(NewZone_Table.zoneId.is(mToZoneId))
            .queryList();

        List<NewZone> fromZoneList = SQLite.select().from(NewZone.class)
            .where(NewZone_Table.zoneId.is(mFromZoneId))
            .queryList();
        String position_type = "";
        if (fromZoneList.get(0).getType() == 2) {
            position_type = getString(2131822330);
        } else position_type = getString(2131822338);
        String fromZone = position_type + fromZoneList.get(0).toString();
        tvFromZone.setText(fromZone);
        tvToZone.setText(getString(2131822330) + toZoneList.get(0).toString());
    }

    /**
     * Drops the selected position and goes back to waiting for a position scan.
     */
    @Click(R.id.positionCancel)
    public void onPositionCancelClick() {
        scanType = SCAN_TYPE_POSITION;
        llCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * Toggles the sort order of the shelving lines by target position number, starting with
     * descending on the first click, and relabels the button to match. It does nothing when there
     * are no lines.
     */
    @Click(R.id.btn_sort)
    public void onSortClick() {
        if (mUpGoodsList != null && mUpGoodsList.size() > 0) {
            if (mIsSortDesc) {
                mIsSortDesc = false;
                btnSort.setText(getString(2131820640));
                Collections.sort(mUpGoodsList, (lhs, rhs) -> rhs.getToPositionNo().compareTo(lhs.getToPositionNo()));
            } else {
                mIsSortDesc = true;
                btnSort.setText(getString(2131820917));
                Collections.sort(mUpGoodsList, (lhs, rhs) -> lhs.getToPositionNo().compareTo(rhs.getToPositionNo()));
            }
            mUpAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The finish button. In return mode it finishes the order directly. In shelving mode it
     * collects the lines not yet marked done and asks for confirmation if there are any. The
     * confirm path clears that collection before the check, so in both branches checkSupplyOrder
     * is sent an empty list. Setting mUpAdapter to null marks the shelving phase as over;
     * onGoodsShelveRequest and onGoodsShowSet rely on this.
     */
    @Click(R.id.tv_supply_end)
    void getUpGoodsList() {
        if (mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1 || mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2) {
            LoadingDialog.setLoading(true);
            api().sales().finishSupplyOrder(mUpShelveOrder.getOrderId())
                .done(this::onUpGoodsShelved);
        } else {
            List<SupplyOrderDetail> list = new ArrayList<>();

            for (SalesSupplyOrderDetail detail : mUpGoodsList) {
                if (!detail.getStatus()) {
                    SupplyOrderDetail goodsInfo = new SupplyOrderDetail();
                    ObjectConverter.copyProperties(detail, goodsInfo);
                    list.add(goodsInfo);
                }
            }
            if (list.size() > 0) {
                alert(builder -> buildUnshelvedConfirmDialog(list, builder));
            } else {
                checkSupplyOrder(list);
                mUpAdapter = null;
            }
        }
    }

    /**
     * Always consumes the back press. In return mode it closes the activity, and in shelving mode
     * it runs the same finish flow as the finish button.
     */
    @Override
    public boolean onBackPressed() {
        if (mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1 || mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2) {
            getActivity().finish();
        } else {
            getUpGoodsList();
        }
        return true;
    }

    /**
     * Only a negative button is set, so closing the dialog any other way leaves the order
     * unchecked.
     */
    private android.app.AlertDialog buildUnshelvedConfirmDialog(List<SupplyOrderDetail> list, android.app.AlertDialog.Builder builder) {
        return builder.setMessage(getString(2131822309))
            .setNegativeButton(getString(2131822316),
                (dialog, which) -> clearAndCheckSupplyOrder(list, dialog, which))
            // show dialog
            .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, getString(2131821135)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getString(2131821537)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Item 1 opens the display settings, whose result comes back to onGoodsShowSet. Item 2 opens
     * the nearby-position picker, but only while a position scan is expected; once a position is
     * selected it is ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                    .showProduct(true)
                    .showBatchExpire(true)
                    .showBatchExpire(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                if (scanType == SCAN_TYPE_GOODS) {
                    return true;
                }
                new PositionAssociateDialog().show().done(this::handlePositionAssociateResult);
                break;
        }
        return true;
    }

    /**
     * Sends a non-empty picked position through the same path as a scanned position.
     */
    private void handlePositionAssociateResult(Bundle bundle) {
        new DialogRouteContainerFragment().clearContent();
        String content = bundle.getString("position_associate");
        if (!content.isEmpty()) {
            onScanByNearbyPositionResult(content);
        }
    }

    /**
     * Redraws the shelving list and scrolls to the given line if there is one.
     */
    protected void refreshList(SalesSupplyOrderDetail goodsInfo) {
        mUpAdapter.notifyDataSetChanged();
        if (goodsInfo != null) {
            scrollToGoods(goodsInfo);
        }
    }

    /**
     * The entry point for every scan. Scans are dropped while a dialog is shown, and in return
     * mode they go to the return flow. Otherwise each line's position number is overwritten with
     * its target position number, so position matching in scanPosition and isCurrentPosition
     * compares against where the goods should go.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String text) {
        if (isDialogShown()) {
            return;
        }

        if (mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2
            || mUpShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            scanReturnGoodsBarcode(text);
            return;
        }
        if (mUpGoodsList == null || mUpGoodsList.size() == 0) {
            return;
        }

        for (SalesSupplyOrderDetail detail : mUpGoodsList) {
            detail.setPositionNo(detail.getToPositionNo());
        }

        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(text);
        } else {
            scanGoodsBarcode(text);
        }
    }

    void onScanByNearbyPositionResult(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        onScanBarcode(text);
    }

    /**
     * Accepts a position only if at least one unfinished line targets it, comparing the trimmed
     * value without regard to case. The position id is taken from the first such line.
     */
    private void scanPosition(String text) {

        // find goods
        SalesSupplyOrderDetail goodsInfo = StreamSupport.stream(mUpGoodsList)
            .filter(g -> g.getPositionNo().trim().equalsIgnoreCase(text) && !g.getStatus())
            .findFirst().orElse(null);
        if (goodsInfo == null) {
            showAndSpeak(getString(2131821577));
            return;
        }

        setCurrentPosition(goodsInfo.getToPositionId(), text);
    }

    /**
     * Switches to goods scanning at this position and shows it in the banner.
     */
    private void setCurrentPosition(int positionId, String text) {
        scanType = SCAN_TYPE_GOODS;
        mSounds.playSound(1);
        llCurrentPosition.setVisibility(View.VISIBLE);
        mCurrentPositionId = positionId;
        mCurrentPositionNo = text;
        tvCurrentPosition.setText(getString(2131820910, text));
    }

    private boolean isCurrentPosition(SalesSupplyOrderDetail g) {
        return g.getPositionNo().trim().equalsIgnoreCase(mCurrentPositionNo);
    }

    /**
     * Checks both that the barcode is in the cache of single-result barcodes and that this line
     * carries that exact barcode, ignoring case.
     */
    private boolean isOneToOneBarcodeMatch(String barcode, SalesSupplyOrderDetail goodsInfo) {
        return mOneToOneBarcodeSet.contains(barcode) && goodsInfo.getBarcode().equalsIgnoreCase(barcode);
    }

    /**
     * Tries the local barcode cache first. After duplicates by spec are removed, a single spec is
     * expanded back to all of its lines, because one spec can appear on several lines, and the
     * current position picks among them. Several specs open a chooser whose choice goes through
     * scanGoodsBySpecId. On a cache miss, the barcode is resolved on the server.
     */
    private void scanGoodsBarcode(String text) {
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(mUpGoodsList)
            .filter(g -> isOneToOneBarcodeMatch(text, g))
            .collect(Collectors.toList());
        if (list != null && list.size() > 0) {
            distinctListBySpecId(list);
            if (list.size() == 1) {
                List<SalesSupplyOrderDetail> goods = StreamSupport.stream(mUpGoodsList)
                    .filter(g -> g.getSpecId() == list.get(0).getSpecId())
                    .collect(Collectors.toList());
                scanGoodsBarcode(goods, null, 0);
            } else {
                List<GoodsInfo> infos = StreamSupport.stream(list).map(g -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(g, goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    mApp.getBoolean("show_image", true), infos);
                multiProductDialog.setSelectListener(this::scanGoodsBySpecId);
                multiProductDialog.show2();
            }


        } else {
            LoadingDialog.setLoading(true);
            api().stock().smartScanInEx(mWarehouseId, text, 3, 0)
                .done(r -> onBarcodeScanResult(text, r));
        }
    }

    /**
     * Handles the server lookup. A barcode that resolves to exactly one item is cached in
     * mOneToOneBarcodeSet even if that item is then dropped. Results whose spec (the target id) is
     * on none of the order's lines are removed, walking backwards so removals don't shift the
     * indexes still to be visited. One remaining item is handled directly, and several open a
     * chooser.
     */
    private void onBarcodeScanResult(String text, List<SmartGoodsInfoEx> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            return;
        } else if (list.size() == 1 && !mOneToOneBarcodeSet.contains(text)) {
            mOneToOneBarcodeSet.add(text);
        }


        // drop goods that are not in the up goods list
        for (int i = list.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx goods = list.get(i);
            final int specId = goods.getTargetId();
            int count = (int) StreamSupport.stream(mUpGoodsList).filter(g -> g.getSpecId() == specId).count();
            if (count == 0) {
                list.remove(i);
            }
        }

        if (list.size() == 0) {
            showAndSpeak(getStringRes(2131820993));
            return;
        }
        if (list.size() == 1) {
            solveSmartScanGoods(text, list.get(0));
        } else {
            List<GoodsInfo> infos = StreamSupport.stream(list).map(g -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(g, goodsInfo);
                goodsInfo.setSpecId(g.getTargetId());
                return goodsInfo;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                mApp.getBoolean("show_image", true), infos);
            multiProductDialog.setSelectListener(specId -> solveSmartScanByTargetId(text, list, specId));
            multiProductDialog.show2();
        }
    }

    /**
     * Maps the spec chosen in the dialog back to its server result; the dialog was built from this
     * same list, so a match is expected.
     */
    private void solveSmartScanByTargetId(String barcode, List<SmartGoodsInfoEx> list, final int specId) {
        SmartGoodsInfoEx smartGoodsInfo = StreamSupport.stream(list)
            .filter(g -> g.getTargetId() == specId)
            .findFirst().orElse(null);
        solveSmartScanGoods(barcode, smartGoodsInfo);
    }

    /**
     * Works out the prefill quantity from the scan type. For example, a type-1 scan with a
     * contained number of 12 passes the barcode and 12 on, while any type other than 1 or 4 passes
     * 0, which makes the quantity dialog default to the line's own down number.
     */
    private void solveSmartScanGoods(String barcode, SmartGoodsInfoEx smartGoodsInfo) {
        // find goods
        final int specId = smartGoodsInfo.getTargetId();
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(mUpGoodsList)
            .filter(g -> g.getSpecId() == specId)
            .collect(Collectors.toList());
        if (list.isEmpty()) {
            showAndSpeak(getString(2131820993));
            return;
        }

        int scanNum = 0;
        String keptBarcode = null;
        // scan type 1 keeps the barcode, types 1 and 4 take the contained number
        switch (smartGoodsInfo.getScanType()) {
            case 1:
                keptBarcode = barcode;
                scanNum = smartGoodsInfo.getContainNum();
                break;
            case 4:
                scanNum = smartGoodsInfo.getContainNum();
                break;
        }

        scanGoodsBarcode(list, keptBarcode, scanNum);
    }

    /**
     * Keeps only the lines at the current position. None found is an error, several open a
     * batch/expiry chooser, and exactly one goes straight to the quantity dialog.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> goods, String barcode, int scanNum) {
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(goods)
            .filter(g -> isCurrentPosition(g))
            .collect(Collectors.toList());
        if (list.size() == 0) {
            showAndSpeak(getString(2131820993));
        } else if (list.size() > 1) {
            showSelectGoodsDialog(list, barcode, scanNum);
        } else {
            showInputNumDialog(list.get(0), barcode, scanNum);
        }
    }

    private void scanGoodsBySpecId(int specId) {
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(mUpGoodsList)
            .filter(goodsInfo -> goodsInfo.getSpecId() == specId)
            .collect(Collectors.toList());
        scanGoodsBarcode(list, null, 0);
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> list, String barcode, int scanNum) {
        if (isDialogShown()) {
            return;
        }

        showDialog(() -> createSelectGoodsDialog(list, barcode, scanNum));
    }

    /**
     * A line already marked done is announced and resets scanning to the position step. Otherwise,
     * the dialog opens prefilled with the scanned quantity, or with the down number when that
     * quantity is 0. The expected and available values are both set to the down number, so with a
     * down number of 8 and a scanned 12, the dialog starts at 12 and expects 8. The result returns
     * under request 13.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail detail, String barcode, int scanNum) {
        if (detail.getStatus()) {
            showAndSpeak(getString(2131822320));
            onPositionCancelClick();
            return;
        }
        mCurrentGoods = detail;
        GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(mCurrentGoods, info);
        int num = detail.getDownNum();        //输入默认数量
        info.setNum(scanNum == 0 ? num : scanNum);
        info.setExpect(num);
        info.setAvailable(num);


        UpShelveNumDialogActivity_.intentBuilder(this)
            .warehouseId(mWarehouseId)
            .stockInfo(info)
            .currentBarcode(barcode)
            .goodsShowMask(mGoodsShowMask)
            .unitRatio(mCurrentGoods.getUnitRatio())
            .startForResult(13);
    }

    private Dialog createSelectGoodsDialog(List<SalesSupplyOrderDetail> list, String barcode, int scanNum) {
        return new AlertDialog.Builder(getActivity())
            .setTitle(getString(2131820981))
            .setAdapter(new SelectGoodsByBatchExpireAdapter(list,
                    this, mGoodsShowMask, mApp.getBoolean("product_key", false)),
                (dialog, which) -> onBatchExpireSelected(list, barcode, scanNum, dialog, which))
            .create();
    }

    /**
     * Dismisses the chooser, scrolls to the picked line, announces its cart seat, and then asks
     * for the quantity.
     */
    private void onBatchExpireSelected(List<SalesSupplyOrderDetail> goods, String barcode,
                                       int scanNum, DialogInterface dialog, int which) {
        dismissDialog();

        SalesSupplyOrderDetail goodsInfo = goods.get(which);
        refreshList(goodsInfo);

        setCartSeat(goodsInfo);
        showInputNumDialog(goodsInfo, barcode, scanNum);
    }

    protected void setCartSeat(SalesSupplyOrderDetail goods) {
        showAndSpeak(getString(2131821366, goods.getCartSeat()));
    }

    /**
     * Ignores a zero quantity or a result with no current line.
     */
    @OnActivityResult(13)
    void onGoodsNumResult(@OnActivityResult.Extra("num") int num,
                          @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        if (num > 0 && mCurrentGoods != null) {
            addSupplyOrderDetail(mCurrentGoods, num, packMap);
        }
    }

    /**
     * Rejects quantities above the line's down number. For example, 9 against a down number of 8
     * is refused locally and never posted. Otherwise it copies the line into a request object with
     * the entered up number and the per-pack counts and posts it.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail detail, int num, Map<String, Integer> goodsNum) {
        if (num > detail.getDownNum()) {
            showAndSpeak(getString(2131822327));
            return;
        }
        SupplyOrderDetail goodsInfo = new SupplyOrderDetail();
        ObjectConverter.copyProperties(detail, goodsInfo);
        goodsInfo.setUpNum(num);
        LoadingDialog.setLoading(true);
        api().sales().upShelveSupplyDetail(mUpShelveOrder.getOrderId(), goodsInfo, goodsNum)
            .done(r -> onUpNumSuccess(detail, r));
    }

    /**
     * On success the line is marked done, which excludes it from position matching and from the
     * unfinished set collected by the finish button, and scanning goes back to the position step.
     */
    private void onUpNumSuccess(SalesSupplyOrderDetail goods, Void data) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(2131822008));
        scanType = SCAN_TYPE_POSITION;
        llCurrentPosition.setVisibility(View.GONE);
        goods.setStatus(true);
        mUpAdapter.notifyDataSetChanged();
    }

    private void clearAndCheckSupplyOrder(List<SupplyOrderDetail> list, DialogInterface dialog, int which) {
        list.clear();
        checkSupplyOrder(list);
        mUpAdapter = null;
    }

    private void checkSupplyOrder(List<SupplyOrderDetail> list) {
        LoadingDialog.setLoading(true);
        api().sales().checkSupplyOrder(mUpShelveOrder.getOrderId(), list)
            .done(goodsInfo -> upShelveFinish(goodsInfo));
    }

    /**
     * A null reply means nothing needs returning, so the screen navigates away. Otherwise, the
     * reply's lines become the return list. Lines whose down number equals their up number are
     * moved to the end; the i-- keeps the index on the element that slid into the removed slot.
     * Each line's down number is then reduced by its up number: for example, 10 down and 4 up
     * leaves 6, and 5 and 5 leaves 0. Order status 2 or 12 becomes 22, and any other status
     * becomes 20.
     */
    private void upShelveFinish(SalesSupplyOrder supplyOrderInfo) {
        LoadingDialog.setLoading(false);

        if (supplyOrderInfo == null) {
            showAndSpeak(getString(2131822339));
            refreshView();
            return;
        }

        //返架
        if (supplyOrderInfo.getGoodsList() != null && supplyOrderInfo.getGoodsList().size() != 0) {
            setTitle(getString(2131822335));
            mReturnGoodsList = supplyOrderInfo.getGoodsList();

            List<SalesSupplyOrderDetail> list = new ArrayList<>();
            for (int i = 0; i < mReturnGoodsList.size(); i++) {
                SalesSupplyOrderDetail detail = mReturnGoodsList.get(i);
                if (detail.getDownNum() == detail.getUpNum()) {
                    list.add(detail);
                    mReturnGoodsList.remove(i);
                    i--;
                }
            }

            mReturnGoodsList.addAll(list);
            mReturnAdapter = new PatrolReturnGoodsAdapter(mReturnGoodsList);
            onGoodsShowSet();
            lvGoodsList.setAdapter(mReturnAdapter);
            tvSupplyUp.setText(getString(2131822334));

            for (SalesSupplyOrderDetail detail : mReturnGoodsList) {
                detail.setDownNum(detail.getDownNum() - detail.getUpNum());
            }

            llZoneSelect.setVisibility(View.GONE);
            llCurrentPosition.setVisibility(View.GONE);
            scanType = SCAN_TYPE_POSITION;
            if (mUpShelveOrder.getStatus() == 2 || mUpShelveOrder.getStatus() == 12) {
                mUpShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS2);
            } else {
                mUpShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS1);
            }
        }
    }


    /**
     * Enters return mode directly from the order passed in. Each line's remaining number is capped
     * by its off-shelf supply number: for example, 10 down and 4 up leaves 6, and an off-shelf
     * number of 3 brings it down to 3.
     */
    private void returnGoods() {
        mReturnGoodsList = mUpShelveOrder.getGoodsList();
        setTitle(getString(2131822335));
        if (mReturnGoodsList == null) {
            return;
        }
        mReturnAdapter = new PatrolReturnGoodsAdapter(mReturnGoodsList);
        onGoodsShowSet();
        for (SalesSupplyOrderDetail detail : mReturnGoodsList) {
            detail.setDownNum(Math.min(detail.getDownNum() - detail.getUpNum(), detail.getSupplyOffShelfNum()));
        }
        lvGoodsList.setAdapter(mReturnAdapter);
        btnSort.setVisibility(View.GONE);
        tvSupplyUp.setText(getString(2131822334));
        tvSupplyUp.setVisibility(View.VISIBLE);
        llZoneSelect.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);
    }

    /**
     * Matches locally only against lines flagged with a one-to-one barcode, ignoring case.
     * Anything else is resolved on the server.
     */
    private void scanReturnGoodsBarcode(String barcode) {
        if (mReturnGoodsList == null) {
            return;
        }

        SalesSupplyOrderDetail goodsInfo = StreamSupport.stream(mReturnGoodsList)
            .filter(g -> g.isOneToOneBarcode() && barcode.equalsIgnoreCase(g.getBarcode()))
            .findAny()
            .orElse(null);

        if (goodsInfo == null) {
            checkScanGoods(barcode);
        } else {
            mCurrentIndex = mReturnGoodsList.indexOf(goodsInfo);
            showReturnGoodsDialog(goodsInfo);
        }
    }

    private void checkScanGoods(String text) {
        LoadingDialog.setLoading(true);
        api().goods().scanGoodsBarcode(text)
            .done(r -> onGoodsScanResult(r));
    }

    /**
     * A single server result is flagged as one-to-one. checkGoods copies that flag onto the order
     * line, so the next scan of the same barcode matches locally in scanReturnGoodsBarcode.
     */
    private void onGoodsScanResult(List<GoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(2131820993));
            return;
        }
        if (list.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), list);
            multiProductDialog.setSelectListener(specId -> checkGoodsBySpecId(list, specId));
            multiProductDialog.show2();
        } else {
            list.get(0).setOneToOneBarcode(true);
            checkGoods(list.get(0));
        }
    }

    private void checkGoodsBySpecId(List<GoodsInfo> list, int specId) {
        GoodsInfo goodsInfo = StreamSupport.stream(list).filter(g -> g.getSpecId() == specId).findFirst().orElse(null);
        checkGoods(goodsInfo);
    }

    /**
     * Finds the return line with the spec from the lookup and remembers its index for the dialog
     * result.
     */
    private void checkGoods(GoodsInfo info) {
        final int specId = info.getSpecId();
        SalesSupplyOrderDetail detail = StreamSupport.stream(mReturnGoodsList).filter(g -> g.getSpecId() == specId).findAny().orElse(null);
        if (detail == null) {
            //未找到
            showAndSpeak(getString(2131820993));
            return;
        }
        mCurrentIndex = mReturnGoodsList.indexOf(detail);
        detail.setOneToOneBarcode(info.isOneToOneBarcode());
        showReturnGoodsDialog(detail);
    }

    /**
     * Looks up the line in the shelving adapter's data; the list is scrolled to whatever index
     * that lookup returns.
     */
    private void scrollToGoods(SalesSupplyOrderDetail order) {
        int position = mUpAdapter.getData().indexOf(order);
        lvGoodsList.smoothScrollToPosition(position);
    }

    /**
     * Opens the return dialog for one line against the target zone; the moved quantity comes back
     * under request 22.
     */
    private void showReturnGoodsDialog(SalesSupplyOrderDetail detail) {
        mCurrentGoods = detail;
        SalesShelveReturnActivity_.createIntentBuilder(this)
            .withGoodsInfo(detail)
            .withShowMask(mGoodsShowMask)
            .withZoneId(mToZoneId)
            .startForResult(22);
    }

    /**
     * Handles a moved quantity. A zero quantity is ignored. The line is read from mUpAdapter when
     * it is still set, and otherwise from mReturnAdapter. If the move is smaller than the
     * remaining number, the number is reduced: 6 minus 2 leaves 4. Otherwise, the line is removed
     * from mReturnGoodsList by index. When that list becomes empty, the order is finished on the
     * server and the screen then navigates away.
     */
    @OnActivityResult(22)
    void onGoodsShelveRequest(@OnActivityResult.Extra("move_num") int num) {
        if (num == 0) {
            return;
        }
        SalesSupplyOrderDetail detail;
        if (mUpAdapter != null) {
            detail = (SalesSupplyOrderDetail) mUpAdapter.getItem(mCurrentIndex);
        } else {
            detail = (SalesSupplyOrderDetail) mReturnAdapter.getItem(mCurrentIndex);
        }
        if (detail.getDownNum() > num) {
            detail.setDownNum(detail.getDownNum() - num);

            if (mUpAdapter != null) {
                mUpAdapter.notifyDataSetChanged();
            } else {
                mReturnAdapter.notifyDataSetChanged();
            }
        } else {
            mReturnGoodsList.remove(mCurrentIndex);
            if (mReturnGoodsList.size() == 0) {
                LoadingDialog.setLoading(true);
                api().sales().finishSupplyOrder(mUpShelveOrder.getOrderId())
                    .done(this::onReturnGoodsShelved);
            }
            mReturnAdapter.notifyDataSetChanged();
        }
    }

    private void onReturnGoodsShelved(Void data) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(2131822336));
        refreshView();
    }

    private void onUpGoodsShelved(Void data) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(2131822336));
        refreshView();
    }

    /**
     * Leaves this screen by opening the selection fragment route in the container, when there is
     * one.
     */
    private void refreshView() {
        FragmentContainerActivity containerActivity = getContainer();
        if (containerActivity != null) {
            containerActivity.openRoute("PatrolSelectGoodsFragment_", 0);
        }
    }

    /**
     * Enters the shelving phase: the list is bound to the order's lines and the first scan is read
     * as a position.
     */
    private void setView() {
        mUpAdapter = new PatrolUpGoodsAdapter(mUpGoodsList);
        onGoodsShowSet();
        lvGoodsList.setAdapter(mUpAdapter);
        tvSupplyUp.setText(getString(2131820935));
        tvSupplyUp.setVisibility(View.VISIBLE);
        scanType = SCAN_TYPE_POSITION;
        tvEmptyView.setVisibility(View.GONE);
    }

    /**
     * 对列表进行去重
     */
    private void distinctListBySpecId(List<SalesSupplyOrderDetail> list) {
        Collections.sort(list, (o1, o2) -> (o1.getSpecId() - o2.getSpecId()));
        for (int i = list.size() - 1; i >= 1; i--) {
            if (list.get(i).getSpecId() == list.get(i - 1).getSpecId()) {
                list.remove(i);
            }
        }
    }

    /**
     * Runs after the settings screen returns and on each adapter setup. It rereads the display
     * mask and flags and applies them to whichever adapters currently exist.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mUpAdapter != null) {
            setBatchAndExpireFlag(mApp, mUpAdapter);
            mUpAdapter.setSetting(mGoodsShowMask,
                mApp.getBoolean("product_key", false),
                mApp.getBoolean("show_image", true),
                mApp.getBoolean("showGoodsTag", false));
        }

        if (mReturnAdapter != null) {
            setBatchAndExpireFlag(mApp, mReturnAdapter);
            mReturnAdapter.setSetting(mGoodsShowMask,
                mApp.getBoolean("product_key", false),
                mApp.getBoolean("show_image", true),
                mApp.getBoolean("showGoodsTag", false));
        }
    }
}
