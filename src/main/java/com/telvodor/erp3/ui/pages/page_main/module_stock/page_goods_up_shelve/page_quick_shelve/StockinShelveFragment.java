/*
 * Runs a quick shelving screen. The user picks a goods source and a target zone, then scans
 * barcodes. Each scan is matched against rows already listed, or looked up on the server and
 * narrowed to one row, through a chooser dialog when several rows fit. Position capacity is then
 * fetched and a quantity dialog opens; its result lowers that row's pending count.
 * mShelveGoodsList and mShelveAdapter, mCurrentGoods, mCurrentPosition, mCurrentZone,
 * mCurrentPackNo and scanStep are shared across these callbacks, and a zone must be loaded before
 * any scan can be shelved.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.InputNumDialogDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialog;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.ToastUtils;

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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 快速上架
 */
@EFragment(R.layout.fragment_stockin_shelve)
public class StockinShelveFragment extends BaseGoodsFragment {

    /**
     * scanBarcode acts only on SCAN_GOODS. onScanBarcode lets a scan through while a dialog is
     * showing only when the step is SCAN_POSITION.
     */
    enum ScanStep {
        SCAN_POSITION,
        SCAN_GOODS,
        INPUT_NUM
    }

    @ViewById(R.id.ll_stay_shelves)
    LinearLayout llStayShelvesShow;
    @ViewById(R.id.lv_goods)
    ListView lvShelveListView;
    @ViewById(R.id.tv_goods_source)
    SelectTextView tvGoodsSource;
    @ViewById(R.id.tv_to_zone)
    SelectTextView tvToZone;
    @ViewById(R.id.tv_empty_goods)
    EmptyPageScanView tvEmptyView;
    @App
    Erp3Application mApp;
    @ViewById(R.id.ll_shelve_up_tip)
    LinearLayout llShelveUpTip;


    /**
     * When above 0, the source list is fixed to two entries (getLockSource) and getFromPositionId
     * maps type 0 and 1 directly. Below 0, the chosen source is saved to config; 0 builds the full
     * list but, like a lock, does not save the choice.
     */
    @FragmentArg
    int mLockSourcePosition = -1;
    /**
     * Stays null until the zone list loads and a zone is restored or picked; shelveGoods(String)
     * refuses to run while it is null.
     */
    NewZone mCurrentZone;
    short mWarehouseId;

    /**
     * Rebuilt by getLockSource, loadSourcePosition and applyDefaultPosition. getShelveGoods and
     * the barcode matching read the adapter's data, not mShelveGoodsList.
     */
    StockinShelveListAdapter mShelveAdapter;
    /**
     * Set by shelveGoods(goods, num) or a chooser pick. showInputGoodsNumDialog copies it into the
     * dialog, together with mCurrentPosition.
     */
    private ShelveGoodsDetail mCurrentGoods;
    private PositionCapacityInfo mCurrentPosition;
    private String requestId;
    /**
     * After addData on the adapter, this is reassigned to the adapter's data, so both refer to the
     * list shown on screen.
     */
    List<ShelveGoodsDetail> mShelveGoodsList;
    private List<NewZone> zoneList;
    /**
     * onInputNumResult and applyDefaultPosition reset this to SCAN_GOODS; no other value is
     * assigned in this class.
     */
    private ScanStep scanStep = ScanStep.SCAN_GOODS;
    private Map<Integer, Map<String, Integer>> mSpecPackNoSetMap = new HashMap();

    /**
     * Index into typeList for the selected goods source. It is persisted as "stockin_type" only
     * when the source is not locked.
     */
    private int type;
    /**
     * Maps a scanned pack barcode to its contain count. It is copied into the next quantity dialog
     * and then cleared, so it applies to one shelving only.
     */
    private HashMap<String, Integer> mCurrentPackNo = new HashMap<>();

    /**
     * Controls whether the stay-shelve entry is visible. It is persisted in KVCache under
     * "goods_shelve_quick_goods_show".
     */
    private boolean showGoods = true;
    Menu menu;
    /**
     * Source labels. getFromPositionId compares the displayed label text, not the index, when the
     * source is not locked.
     */
    private List<String> typeList = new ArrayList<>();

    /**
     * Refreshed by isZoneBindPosition whenever the zone or the recommendations change, and passed
     * inverted to the shelve dialog.
     */
    private boolean isBindPosition = true;
    private boolean scanPositionFirst = false;

    private KVCache mKVCache;

    private void setBindPosition(Boolean bindPosition) {
        isBindPosition = bindPosition;
    }

    /**
     * Called when the user picks a spec in the multi-product dialog. The first candidate with that
     * spec id goes on to the per-spec server lookup.
     */
    private void selectGoodsBySpec(List<SmartGoodsInfo> goodsInfos, String barcode, int specId) {
        SmartGoodsInfo info = StreamSupport.stream(goodsInfos).filter(goodsInfo -> goodsInfo.getSpecId() == specId)
                .findFirst().orElse(null);
        getUpGoodsInfo(info, barcode);
    }

    /**
     * single is true for candidates from a server lookup. The picked row is added with pending
     * count equal to its stock, unless a row with the same spec, expiry and batch is already
     * listed; that existing row is then reused so its reduced count survives. Otherwise the
     * candidates are already list rows and are used as they are. num becomes the default quantity:
     * the pack contain count on the server path, 0 on the local path.
     */
    private void onShelveDialogItemClick(boolean single, List<ShelveGoodsDetail> goodsDetails, int num, DialogInterface dialog, int which) {
        dismissDialog();
        if (single) {
            ShelveGoodsDetail goods = goodsDetails.get(which);
            ShelveGoodsDetail dbShelveGoods = getShelveGoods(goods);
            if (dbShelveGoods == null) {
                dbShelveGoods = goods;
                dbShelveGoods.setNum(dbShelveGoods.getStockNum());
                mShelveAdapter.addData(dbShelveGoods);
                mShelveAdapter.notifyDataSetChanged();
                mShelveGoodsList = mShelveAdapter.getData();
            }
            shelveGoods(dbShelveGoods, num);
        } else {
            ShelveGoodsDetail dbGoods = goodsDetails.get(which);
            mCurrentGoods = dbGoods;
            shelveGoods(dbGoods, num);
        }
    }

    private void onZoneBindLoaded(Boolean bindPosition) {
        isBindPosition = bindPosition;
    }

    private void onExitConfirmed(Boolean sure) {
        if (sure) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    /**
     * Merges rows returned as JSON under "goodsList" by the stay-shelve list. Any row whose spec,
     * expiry and batch already exist in the adapter is skipped, so duplicates are not added.
     */
    private void onStayShelveResult(Bundle result) {
        if (result == null) {
            return;
        }
        String shelveGoodsList = result.getString("goodsList");
        if (shelveGoodsList == null) {
            return;
        }

        List<ShelveGoodsDetail> shelveGoodsDetails = JSON.parseArray(shelveGoodsList, ShelveGoodsDetail.class);
        if (mShelveGoodsList == null) {
            mShelveGoodsList = new ArrayList<>();
        }

        if (shelveGoodsDetails == null) {
            return;
        }

        for (int i = 0; i < shelveGoodsDetails.size(); i++) {
            ShelveGoodsDetail goodsDetail = shelveGoodsDetails.get(i);
            ShelveGoodsDetail shelveGoods = getShelveGoods(goodsDetail);
            if (shelveGoods == null) {
                mShelveGoodsList.add(shelveGoodsDetails.get(i));
            }
        }

        // Re-attaching the adapter and setting its data makes it show mShelveGoodsList, which may
        // have just been created above.
        lvShelveListView.setAdapter(mShelveAdapter);
        mShelveAdapter.setData(mShelveGoodsList);
        mShelveAdapter.notifyDataSetChanged();
        // With a zone set, the merged list is sent for recommendations. applyDefaultPosition then
        // replaces it with server rows sorted by position.
        if (mShelveAdapter != null && mCurrentZone != null) {
            getDefaultPosition(mShelveAdapter.getData());
        }
    }


    /**
     * The index comes from the picker dialog, and an out-of-range index is ignored. With rows
     * listed, recommendations are re-fetched, which also refreshes binding. With no rows, only the
     * binding status is fetched. The zone id is saved for setRemeberZone to restore on the next
     * visit.
     */
    private void onZoneSelected(Bundle result) {
        if (result != null) {
            int index = result.getInt("index");
            if (index < 0 || index >= zoneList.size()) {
                return;
            }
            mCurrentZone = zoneList.get(index);
            tvToZone.setText(mCurrentZone.toString());
            if (mShelveGoodsList != null) {
                getDefaultPosition(mShelveGoodsList);
            } else {
                api().base().isZoneBindPosition(mCurrentZone.getZoneId()).done(this::onZoneBindLoaded);
            }
            mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());
        }
    }

    private void onRememberZoneBindLoaded(Boolean bindPosition) {
        isBindPosition = bindPosition;
    }

    /**
     * No match speaks an error. Exactly one match is flagged as a one-to-one barcode, so the rows
     * it produces can be matched locally by shelveGoods(String) on a later scan. Several matches
     * open a picker that calls back with the chosen spec id.
     */
    private void onBarcodeSearchResult(String barcode, List<SmartGoodsInfo> list) {
        LoadingDialog.setLoading(false);

        switch (list.size()) {
            case 0:
                showAndSpeak(getString(R.string.wrong_goods));
                break;
            case 1:
                list.get(0).setOneToOneBarcode(true);
                getUpGoodsInfo(list.get(0), barcode);
                break;
            default:
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowImage, list);
                multiProductDialog.setSelectListener(specId -> selectGoodsBySpec(list, barcode, specId));
                multiProductDialog.show2();
                break;
        }
    }

    /**
     * Stores the capacity, copies its position id onto the current goods and closes any open
     * dialog before the quantity dialog opens with num as the default.
     */
    private void onPositionLoaded(int num, PositionCapacityInfo info) {
        LoadingDialog.setLoading(false);
        mCurrentPosition = info;
        mCurrentGoods.setPositionId(info.getPositionId());
        dismissDialog();
        showInputGoodsNumDialog(num);
    }

    /**
     * Builds a chooser from the same adapter type as the main list, with the current display
     * settings. The tapped index, single and finalNum are forwarded to onShelveDialogItemClick.
     */
    private Dialog createGoodsChooseDialog(List<ShelveGoodsDetail> shelveGoodsDetails, boolean single, int finalNum) {
        StockinShelveListAdapter listAdapter = new StockinShelveListAdapter(shelveGoodsDetails);
        boolean show_image = mApp.getBoolean("show_image", true);
        boolean showGoodsTag = mApp.getBoolean("product_key", false);
        int flag2 = getFlag(mApp);
        listAdapter.setSetting(mGoodsShowMask, show_image, true, flag2, showGoodsTag, false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.message_select_the_correct_shelves))
                .setAdapter(listAdapter, (dialog, which) -> onShelveDialogItemClick(single, shelveGoodsDetails, finalNum, dialog, which))
                .create();
    }

    /**
     * Handles the manual pack-number dialog. Only a confirmed, non-empty entry continues. It is
     * replayed through onScanBarcode after 500 ms on the main looper, so the same dialog and
     * pending-request checks apply as for a hardware scan.
     */
    private void onEnsureDialogResult(Bundle bundle) {
        boolean enable = bundle.getBoolean("ensure");
        if (!enable)
            return;

        String text = bundle.getString("text");
        if (TextUtils.isEmpty(text)) {
            return;
        }

        //延时后按扫码处理输入内容
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> onDelayedScan(text), 500);
    }

    /**
     * Handles the quantity dialog's result. A null result (no confirmation) changes nothing.
     * Otherwise an operation is recorded and the scan step returns to SCAN_GOODS.
     */
    private void onInputNumResult(Bundle result) {
        if (result == null) {
            return;
        }

        DCDBHelper.getInstants(getContext(), mApp).addOp("489");

        scanStep = ScanStep.SCAN_GOODS;

        InputNumDialogDetail detail = (InputNumDialogDetail) result.getSerializable(StockinShelveDialogFragment.SHELVE_NUM_KEY);

        // A row matches only when spec id, batch id and expiry date all agree, so two batches of
        // one spec stay separate.
        ShelveGoodsDetail goodsDetail = StreamSupport.stream(mShelveGoodsList).filter(goods ->
        {//先判断款式，批次，有效期，一个都不能少
            return (detail.getSpecId() == goods.getSpecId()
                    && detail.getBatchId() == goods.getBatchId()
                    && detail.getExpireDate().equals(goods.getExpireDate()));
        }).findAny().orElse(null);

        if (goodsDetail != null) {
            // Example: a pending count of 10 with 4 shelved leaves 6; shelving 6 more leaves 0,
            // and only exactly 0 removes the row.
            int leftNum = goodsDetail.getNum() - detail.getNum();
            //更新上架数量
            goodsDetail.setNum(leftNum);

            if (goodsDetail.getNum() == 0) {
                mShelveGoodsList.remove(goodsDetail);
            }
            mShelveAdapter.notifyDataSetChanged();
            mCurrentPackNo.clear();
        }
    }

    /**
     * Spec ids are collected with repeats when a spec has several batches, then sent with the
     * warehouse, zone and source id. The loading indicator stays on until applyDefaultPosition
     * hides it.
     */
    private void getDefaultPosition(List<ShelveGoodsDetail> data) {
        List<Integer> specIdList = new ArrayList<>();
        for (ShelveGoodsDetail goodsDetail : data) {
            specIdList.add(goodsDetail.getSpecId());
        }

        LoadingDialog.setLoading(true);
        api().stockin().getShelveRecommend(mWarehouseId, mCurrentZone.getZoneId(), getFromPositionId(), specIdList)
                .done(stockinShelveRecommend ->
                {
                    applyDefaultPosition(data, stockinShelveRecommend);
                });
    }

    /**
     * Maps the current source to the negative id sent to the server. Locked mode uses type alone:
     * 0 gives -3, 1 gives -11, and anything else gives 0. Otherwise the displayed label must equal
     * one of the literals below; for example "采购暂存" gives -2, and an unmatched label gives 0.
     */
    private int getFromPositionId() {
        int shelveType = 0;
        if (mLockSourcePosition > 0) {
            switch (type) {
                case 0: {
                    shelveType = -3;
                    break;
                }
                case 1: {
                    shelveType = -11;
                    break;
                }
            }
            return shelveType;
        }
        String strType = tvGoodsSource.getText().toString();
        switch (strType) {
            case "发货暂存待放回":
                shelveType = -11;
                break;
            case "采购暂存":
                shelveType = -2;
                break;
            case "发货暂存":
                shelveType = -3;
                break;
            case "销退暂存":
                shelveType = -5;
                break;
            case "销退质检":
                shelveType = -8;
                break;
            case "补货暂存":
                shelveType = -7;
                break;
            case "下架暂存":
                shelveType = -9;
                break;
            case "直发暂存":
                shelveType = -12;
                break;
            case "其它暂存":
                shelveType = -6;
                break;
            case "采购直发":
                shelveType = -14;
                break;
            case "其它直发":
                shelveType = -15;
                break;
            case "销退直发":
                shelveType = -16;
                break;
            case "直发匹配待上架":
                shelveType = -17;
            default:
                break;
        }

        return shelveType;
    }

    /**
     * Locked-source setup: two entries, defaulting to the first and switching to the second when
     * the config flag is on. It also builds the list adapter with the current display settings.
     */
    private void getLockSource() {
        typeList.clear();
        typeList.add(getStringRes(R.string.wrong));
        typeList.add(getStringRes(R.string.special_inspect_sales_unconsign));

        mShelveAdapter = new StockinShelveListAdapter(mShelveGoodsList);
        lvShelveListView.setAdapter(mShelveAdapter);
        boolean show_image = mApp.getBoolean("show_image", true);
        boolean key = mApp.getBoolean("product_key", false);
        int flag2 = getFlag(mApp);
        boolean showGoodsTag = mApp.getBoolean("showGoodsTag", false);
        mShelveAdapter.setSetting(mGoodsShowMask, show_image, false, flag2, key, showGoodsTag);

        type = 0;
        tvGoodsSource.setText(typeList.get(type));

        if (app().getBooleanParsed("stockout_pick_revert_move_special_inspect_sales_unconsign", false)) {
            type = 1;
            tvGoodsSource.setText(typeList.get(type));
        }
    }

    /**
     * A row's identity is spec id plus expiry date plus batch id, searched in the adapter's data.
     * null means the row is not yet listed.
     */
    private ShelveGoodsDetail getShelveGoods(ShelveGoodsDetail goodsDetail) {
        return StreamSupport.stream(mShelveAdapter.getData()).filter(adapterItem ->
                adapterItem.getSpecId() == goodsDetail.getSpecId()
                        && adapterItem.getExpireDate().equals(goodsDetail.getExpireDate())
                        && adapterItem.getBatchId() == goodsDetail.getBatchId()
        ).findAny().orElse(null);
    }

    /**
     * Asks for the shelving rows of one spec in the current zone and source. The response goes to
     * onUpGoodsInfoLoaded together with the scanned barcode.
     */
    private void getUpGoodsInfo(SmartGoodsInfo smartGoodsInfo, String barcode) {
        LoadingDialog.setLoading(true);
        api().stockin().getShelveGoodsBySpec(mWarehouseId, mCurrentZone.getZoneId(), smartGoodsInfo.getSpecId(), getFromPositionId())
                .done(shelveGoodsList -> {
                    onUpGoodsInfoLoaded(smartGoodsInfo, barcode, shelveGoodsList);
                });
    }

    /**
     * The list length depends on two config values: 8 fixed entries, plus 1 unless
     * stockin_sales_inspect is on, plus 3 or 1, so 9 to 12 entries. The saved index is stored by
     * position, so a saved 11 against a 9-entry list falls back to 0.
     */
    private void loadSourcePosition() {
        typeList.clear();
        typeList.add(getString(R.string.wrong_stayed));
        typeList.add(getString(R.string.purchase_stayed));
        typeList.add(getStringRes(R.string.direct_delivery_stayed_));
        typeList.add(getStringRes(R.string.special_inspect_sales_unconsign));
        typeList.add(getStringRes(R.string.wrong));

        typeList.add(getStringRes(R.string.move_stayed));
        typeList.add(getStringRes(R.string.replenish_stayed));
        typeList.add(getStringRes(R.string.other_stayed));
        if (!mApp.getBooleanParsed("stockin_sales_inspect", false)) {
            typeList.add(getStringRes(R.string.sales_quality_inspect));
        }
        if (mApp.getIntParsed("smart_match_consign_temp_position_type", 1) == 1) {
            typeList.add("采购直发");
            typeList.add("其它直发");
            typeList.add("销退直发");
        } else {
            typeList.add("直发匹配待上架");
        }

        this.type = mApp.getInt("stockin_type", 0);
        if (type >= typeList.size()) {
            type = 0;
        }
        tvGoodsSource.setText(typeList.get(type));

        mShelveAdapter = new StockinShelveListAdapter(mShelveGoodsList);
        lvShelveListView.setAdapter(mShelveAdapter);
        boolean key = mApp.getBoolean("product_key", false);
        int flag2 = getFlag(mApp);
        boolean show_image = mApp.getBoolean("show_image", true);
        boolean showGoodsTag = mApp.getBoolean("showGoodsTag", false);
        mShelveAdapter.setSetting(mGoodsShowMask, show_image, false, flag2, key, showGoodsTag);
    }

    /**
     * Builds the source list synchronously first, so type and the adapter exist before the
     * asynchronous zone load restores a zone.
     */
    private void loadZoneList() {
        if (mLockSourcePosition > 0) {
            getLockSource();
        } else {
            loadSourcePosition();
        }
        api().base().getZoneList(mWarehouseId, -1)
                .done(zoneList -> onZoneListLoaded(zoneList));
    }

    /**
     * Replaces the whole list with the server's rows, each with pending count reset to stock, so
     * counts reduced earlier are dropped. Pack number and pack map are copied from old rows by
     * spec id only, so every row of that spec receives them. Rows are then sorted by position
     * number as text, for example "A-10" before "A-9".
     */
    private void applyDefaultPosition(List<ShelveGoodsDetail> data, List<ShelveGoodsDetail> stockinShelveRecommend) {
        LoadingDialog.setLoading(false);
        api().base().isZoneBindPosition(mCurrentZone.getZoneId()).done(this::setBindPosition);
        if (stockinShelveRecommend == null)
            showAndSpeak(getString(R.string.wrong_goods));
        else {
            mShelveGoodsList = stockinShelveRecommend;
            for (ShelveGoodsDetail goodsDetail : mShelveGoodsList) {
                goodsDetail.setNum(goodsDetail.getStockNum());
            }
            for (ShelveGoodsDetail goodsDetail : data) {
                for (ShelveGoodsDetail detail : mShelveGoodsList) {
                    if (goodsDetail.getSpecId() == detail.getSpecId()) {
                        detail.setPackNum(goodsDetail.getPackNum());
                        detail.setPackMap(goodsDetail.getPackMap());
                    }
                }
            }
            Collections.sort(mShelveGoodsList, (shelveGoodsDetail, other) ->
                    shelveGoodsDetail.getPositionNo().compareTo(other.getPositionNo()));
            scanStep = ScanStep.SCAN_GOODS;
            mShelveAdapter = new StockinShelveListAdapter(mShelveGoodsList);
            lvShelveListView.setAdapter(mShelveAdapter);
            boolean key = mApp.getBoolean("product_key", false);
            int flag2 = getFlag(mApp);
            boolean show_image = mApp.getBoolean("show_image", true);
            boolean showGoodsTag = mApp.getBoolean("showGoodsTag", false);
            mShelveAdapter.setSetting(mGoodsShowMask, show_image, false, flag2, key, showGoodsTag);
        }
    }

    /**
     * Applies the picked source index, ignoring out-of-range values. It re-fetches recommendations
     * when rows exist, because the source id sent to the server changes.
     */
    private void onGoodsSourceSelected(Bundle result) {
        if (result != null) {
            int index = result.getInt("index");
            if (index < 0 || index >= typeList.size())
                return;

            type = index;
            tvGoodsSource.setText(typeList.get(index));

            if (mShelveGoodsList != null) {
                getDefaultPosition(mShelveGoodsList);
            }
            // A locked source is not written back, so it does not override the saved unlocked
            // choice.
            if (mLockSourcePosition < 0) {
                mApp.putConfig("stockin_type", type);
            }
        }
    }

    /**
     * The item must equal one of the adapter's rows for indexOf to find it; otherwise position is
     * -1.
     */
    private void scrollToGoods(GoodsInfo goodsInfo) {
        int position = mShelveAdapter.getData().indexOf(goodsInfo);
        lvShelveListView.setItemChecked(position, true);
        lvShelveListView.smoothScrollToPosition(position);
    }

    /**
     * Restores the saved zone id, falling back to the first zone. An empty list leaves
     * mCurrentZone null, so scans prompt for a zone. The binding status of the chosen zone is
     * fetched afterwards.
     */
    private void setRemeberZone(List<NewZone> zoneList) {
        if (zoneList.isEmpty()) {
            return;
        }
        int position = 0;
        int rememberZone = mApp.getInt("stockin_shelve_zone", 0);
        NewZone newZone = StreamSupport.stream(zoneList).filter(zone -> zone.getZoneId() == rememberZone).findAny().orElse(null);
        if (newZone != null) {
            position = zoneList.indexOf(newZone);
            tvToZone.setText(newZone.toString());
            mCurrentZone = zoneList.get(position);
        } else {
            mCurrentZone = zoneList.get(0);
            tvToZone.setText(mCurrentZone.toString());
        }
        api().base().isZoneBindPosition(mCurrentZone.getZoneId()).done(this::onRememberZoneBindLoaded);
    }

    /**
     * First looks only at listed rows flagged one-to-one whose barcode matches, ignoring case. One
     * match shelves it with its main contain count. Several open the chooser in non-single mode
     * with default 0. None falls back to a server search.
     */
    private void shelveGoods(String barcode) {
        if (mCurrentZone == null) {
            showAndSpeak(getString(R.string.scan_to_zone));
            return;
        }
        List<ShelveGoodsDetail> shelveGoodsDetails = StreamSupport.stream(mShelveAdapter.getData()).filter(goodsDetail ->
                goodsDetail.isOneToOneBarcode() && goodsDetail.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (shelveGoodsDetails.size() == 1) {
            shelveGoods(shelveGoodsDetails.get(0), shelveGoodsDetails.get(0).getMainContainNum());
        } else if (shelveGoodsDetails.size() > 1) {
            showGoodsChooseBatchDialog(shelveGoodsDetails, 0, false);
        } else {
            LoadingDialog.setLoading(true);
            api().goods().searchGoodsByBarcode(mWarehouseId, barcode)
                    .done(list -> onBarcodeSearchResult(barcode, list));
        }
    }

    /**
     * finalNum is carried through the chooser to the tapped row as the quantity dialog's default.
     */
    private void showGoodsChooseBatchDialog(List<ShelveGoodsDetail> shelveGoodsDetails, final int finalNum, boolean single) {
        // Candidates from a server lookup have their pending count set to their stock count. In
        // the local-match path these are the list's own rows, so they keep any count already
        // reduced by earlier shelving.
        for (ShelveGoodsDetail goodsDetail : shelveGoodsDetails) {
            if (single) {
                goodsDetail.setNum(goodsDetail.getStockNum());
            }
        }

        showDialog(() -> createGoodsChooseDialog(shelveGoodsDetails, single, finalNum));
    }

    /**
     * Opens a text entry for a pack number; the confirmed text is handled as a scan by
     * onEnsureDialogResult.
     */
    private void showInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.title_enter_shelve_pack_num),
                ResourceUtils.getString2(R.string.input_package_number2), ResourceUtils.getString2(R.string.confirm),
                ResourceUtils.getString2(R.string.cancel), true, true)
                .done(this::onEnsureDialogResult);
    }

    /**
     * key is the scanned barcode. A pack scan (scan type 1) records barcode to contain count for
     * the next quantity dialog. Several rows open the chooser with stock counts reset. One row
     * reuses the listed row, or is added with pending count equal to stock. A row with zero stock
     * is rejected and the pack entry cleared. An empty result only hides the loading indicator.
     */
    private void onUpGoodsInfoLoaded(SmartGoodsInfo smartGoodsInfo, String key, List<ShelveGoodsDetail> shelveGoodsList) {
        LoadingDialog.setLoading(false);

        //如果是装箱
        if (smartGoodsInfo.getScanType() == 1) {
            mCurrentPackNo.put(key, smartGoodsInfo.getContainNum());
        }

        for (ShelveGoodsDetail shelveGoodDetail : shelveGoodsList) {
            shelveGoodDetail.setOneToOneBarcode(smartGoodsInfo.isOneToOneBarcode());
        }

        if (shelveGoodsList.size() > 1) {
            showGoodsChooseBatchDialog(shelveGoodsList, smartGoodsInfo.getContainNum(), true);
        } else if (shelveGoodsList.size() == 1) {
            ShelveGoodsDetail goodsDetail = shelveGoodsList.get(0);
            ShelveGoodsDetail shelveGoods = getShelveGoods(goodsDetail);

            if (shelveGoods == null) {
                if (goodsDetail.getStockNum() == 0) {
                    mCurrentPackNo.clear();
                    showAndSpeak(getString(R.string.wrong_stock_is_empty));
                    return;
                }
                goodsDetail.setNum(goodsDetail.getStockNum());
                mShelveAdapter.addData(goodsDetail);
                mShelveAdapter.notifyDataSetChanged();
                mShelveGoodsList = mShelveAdapter.getData();
            } else {
                goodsDetail = shelveGoods;
            }

            shelveGoods(goodsDetail, smartGoodsInfo.getContainNum());
        }
    }

    /**
     * The list is kept for the zone picker and for index lookup in onZoneSelected.
     */
    private void onZoneListLoaded(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        setRemeberZone(zoneList);
    }

    private void onDelayedScan(String sku) {
        onScanBarcode(sku);
    }

    /**
     * Shows the source picker with the current type preselected; the result goes to
     * onGoodsSourceSelected.
     */
    @Click(R.id.tv_goods_source)
    public void getGoodsSource() {
        if (typeList == null || typeList.isEmpty()) {
            return;
        }

        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(2131820648),
                typeList, this.type).done(this::onGoodsSourceSelected);
    }

    /**
     * While any row is listed, back asks for confirmation, and returning true consumes the key. An
     * empty or missing list lets the container handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (mShelveAdapter == null || mShelveAdapter.getData() == null || mShelveAdapter.getData().size() == 0) {
            return false;
        } else {
            alert(getString(R.string.title_enter_shelve_not_saved),
                    true,
                    this::onExitConfirmed);
            return true;
        }
    }

    /**
     * The ids Menu.FIRST to Menu.FIRST + 5 must stay in step with onOptionsItemSelected. The menu
     * is kept so the show/hide item can be retitled later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_stockin_shelve, menu);
        menu.add(Menu.NONE, Menu.FIRST, 0, getString(R.string.message_settings))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 1, 0, getStringRes(R.string.empty_position_list)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 2, 0, getStringRes(showGoods ? R.string.hide_temp_no : R.string.show_temp_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 3, 0, getStringRes(R.string.title_enter_shelve_pack_num)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 4, 0, getStringRes(R.string.title_bc_goods)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, Menu.FIRST + 5, 0, getStringRes(R.string.camera_scan)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        this.menu = menu;
    }


    /**
     * Long press shelves the tapped row with a default quantity of 0.
     */
    @ItemLongClick(R.id.lv_goods)
    public void onGoodsItemLongClick(int position) {
        ShelveGoodsDetail goods = mShelveGoodsList.get(position);
        shelveGoods(goods, 0);
    }

    /**
     * Request code 18 is the one used when launching the display settings. The new mask and image
     * flag are re-read and applied to the existing adapter.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowImage = mApp.getBoolean("show_image", true);
        if (mShelveAdapter != null) {
            boolean key = mApp.getBoolean("product_key", false);
            boolean showGoodsTag = mApp.getBoolean("showGoodsTag", false);
            mShelveAdapter.setSetting(mGoodsShowMask, mShowImage, false, getFlag(mApp), key, showGoodsTag);
        }
    }

    /**
     * Order matters: KVCache is read before showGoods, and the warehouse id and display settings
     * are set before loadZoneList. Its adapter setup and requests use them.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.title_quick_shelve));

        mKVCache = KVCache.getInstance();
        showGoods = mKVCache.getBooleanWithDefault("goods_shelve_quick_goods_show", true);
        scanStep = ScanStep.SCAN_GOODS;
        lvShelveListView.setEmptyView(tvEmptyView);
        requestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        mShowImage = mApp.getBoolean("show_image", true);
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        loadZoneList();
        llStayShelvesShow.setVisibility(showGoods ? View.VISIBLE : View.GONE);
    }

    /**
     * Every item is reported as handled. action_next re-requests recommendations for the listed
     * rows, and only once a zone and adapter exist.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true)
                        .showProduct(true)
                        .showGoodsTag(true)
                        .startForResult(18);
                break;
            case Menu.FIRST + 1:
                startActivity(new Intent(getActivity(), EmptyPositionActivity.class));
                break;
            case Menu.FIRST + 2:
                // The toggle is persisted, then mirrored in both the menu title and the panel's
                // visibility.
                showGoods = !showGoods;
                mKVCache.put("goods_shelve_quick_goods_show", showGoods);
                menu.findItem(Menu.FIRST + 2).setTitle(getStringRes(showGoods ? R.string.hide_temp_no : R.string.show_temp_no));
                llStayShelvesShow.setVisibility(showGoods ? View.VISIBLE : View.GONE);
                break;
            case Menu.FIRST + 3:
                showInputDialog();
                break;
            case Menu.FIRST + 4:
                new ShelveSettingDialog().show("shelve");
                break;
            case Menu.FIRST + 5:
                // Request code 53 matches the @OnActivityResult(53) handler, which feeds the
                // result back as a scan.
                Intent i = new Intent(getContext(), CameraScanActivity.class);
                this.startActivityForResult(i, 53);
                break;
            case R.id.action_next:
                if (mShelveAdapter != null && mCurrentZone != null)
                    getDefaultPosition(mShelveAdapter.getData());
                break;
        }
        return true;
    }

    /**
     * Registered only between resume and pause. Scans are dropped while a dialog is showing,
     * unless the step is SCAN_POSITION. While any server request is pending, an error is spoken so
     * lookups do not overlap.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String sku) {
        if (isDialogShown() && !scanStep.equals(ScanStep.SCAN_POSITION))
            return;

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.wrong_web_request_wait));
            return;
        }
        scanBarcode(sku, false);
    }

    /**
     * A zone label is required before opening the list. The source label, zone type, source id and
     * zone id are passed along, and the returned rows are merged by onStayShelveResult.
     */
    @Click(R.id.ll_stay_shelves)
    public void onStayShelvesShow() {
        Bundle bundle = new Bundle();
        if ((type >= 0) && (typeList != null) && (typeList.size() > type))
            bundle.putString("shelve_type", typeList.get(type));

        if (TextUtils.isEmpty(tvToZone.getText().toString())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821952));
            return;
        }

        bundle.putInt("zoneType", mCurrentZone.getType());
        bundle.putInt("shelve_type_id", getFromPositionId());
        bundle.putInt("zoneId", mCurrentZone.getZoneId());
        RouteUtils.startFragmentWithArgs(new StayShelveGoodsListFragment(), bundle).done(result -> onStayShelveResult(result));
    }

    /**
     * The current zone is preselected by its index; indexOf returns -1 when no zone is set.
     */
    @Click(R.id.tv_to_zone)
    public void onZoneSelect() {
        if (zoneList == null || zoneList.size() == 0) {
            return;
        }
        List<String> nameList = StreamSupport.stream(zoneList).map(NewZone::toString).toList();

        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(2131820648),
                nameList,
                zoneList.indexOf(mCurrentZone)).done((result) -> {
            onZoneSelected(result);
        });
    }

    /**
     * Only SCAN_GOODS routes to shelving; any other step ignores the barcode.
     */
    public void scanBarcode(String barcode, boolean isLongPress) {
        switch (scanStep) {
            case SCAN_GOODS:
                shelveGoods(barcode);
                break;
            default:
                break;
        }
    }

    /**
     * 显示输入数量的对话框
     *
     * @param num 默认的数量
     */
    void showInputGoodsNumDialog(int num) {
        // The detail starts as a copy of the current goods. num is the suggested quantity and
        // stockNum is the row's pending count, so the dialog works against what is left to shelve.
        InputNumDialogDetail detail = new InputNumDialogDetail();
        ObjectConverter.copyProperties(mCurrentGoods, detail);
        detail.setNum(num);
        detail.setStockNum(mCurrentGoods.getNum());
        detail.getSpecPackNoSetMap().putAll(mCurrentPackNo);
        // The bind view is shown only when the current zone's type is 2. Capacity comes from
        // mCurrentPosition, which is a blank PositionCapacityInfo when the goods has no position.
        detail.setShowBindView(mCurrentZone.getType() == 2);
        detail.setPositionMaxCapacity(mCurrentPosition.getMaxCapacity());
        detail.setPositionMinCapacity(mCurrentPosition.getMinCapacity());

        if (StringUtils.isNotEmpty(mCurrentGoods.getPositionNo())) {
            ToastUtils.showToastAndReport(ToastHelper.spaceOut(mCurrentGoods.getPositionNo()));
        }
        // Cleared after copying, so a pack count applies only to the dialog it was scanned for.
        mCurrentPackNo.clear();
        new StockinShelveDialogFragment().showShelveDialog(detail, mCurrentZone.getZoneId(), getFromPositionId(), !isBindPosition)
                .done(result -> onInputNumResult(result));
    }

    /**
     * Handles the camera scan started with request code 53. Only result type 1 is treated as a
     * barcode and goes through the normal scan checks.
     */
    @OnActivityResult(53)
    void onGoodsShowSet(@OnActivityResult.Extra("result_type") int resultType,
                        @OnActivityResult.Extra("result_string") String resultString) {
        if (resultType == 1) {
            onScanBarcode(resultString);
        }
    }

    /**
     * Goods without a position number skip the capacity request and open the quantity dialog at
     * once. Otherwise capacity is fetched first and onPositionLoaded opens the dialog.
     */
    void shelveGoods(ShelveGoodsDetail goods, int num) {
        mCurrentGoods = goods;
        if (StringUtils.isEmpty(goods.getPositionNo())) {
            mCurrentPosition = new PositionCapacityInfo();
            showInputGoodsNumDialog(num);
        } else {
            LoadingDialog.setLoading(true);
            api().stockin().getPositionCapacity(mApp.getWarehouseId(), mCurrentZone.getZoneId(), mCurrentGoods.getSpecId(), goods.getPositionNo())
                    .done(info -> {
                        onPositionLoaded(num, info);
                    });
        }
    }
}
