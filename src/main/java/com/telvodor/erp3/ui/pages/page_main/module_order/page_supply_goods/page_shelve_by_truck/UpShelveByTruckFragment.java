/*
 * Drives a scan-based put-away screen for a supply order carried on a cart: the first scan loads
 * the order by cart number, then the user alternates between scanning a target position and
 * scanning goods for that position. The field scanType holds that state (cart, position or goods),
 * and onScanBarcode routes every scan by it, whether it comes from the scan broadcast, manual
 * input or a position-association result. A goods scan is matched against the loaded order lines,
 * or resolved by the server's smart scan, then narrowed to lines at the current position. It ends
 * in a quantity dialog whose result is posted to the server one line at a time. The finish button
 * and the back-press dialog both close the order through finishUpShelve and reset the screen to
 * cart scanning.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.UpShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Views are bound from the layout through AndroidAnnotations; the zone, position and button panels
 * start hidden and are shown only once an order is loaded.
 */
@EFragment(R.layout.activity_recyclerview_position_goods)
public class UpShelveByTruckFragment extends BaseGoodsFragment {

    @ViewById(R.id.rcv_shelve_list)
    RecyclerView rcvShelveList;
    @ViewById(R.id.btn_sort)
    Button btnSort;
    @ViewById(R.id.ll_button)
    LinearLayout llButton;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_from_zone)
    TextView tvFromZone;
    @ViewById(R.id.tv_to_zone)
    TextView tvToZone;
    @ViewById(R.id.ll_zone_select)
    LinearLayout llZoneSelect;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.btn_goods_sort)
    Button btnGoodsSort;
    @ViewById(R.id.btn_supply_up)
    TextView btnSupplyUp;

    @App
    Erp3Application app;

    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;
    /**
     * scanType starts at SCAN_CART_NO, so the first scan after opening, and after each finished
     * order, is treated as a cart number rather than a position or goods barcode.
     */
    private static final int SCAN_CART_NO = -1;
    private int scanType = SCAN_CART_NO;
    private short mWarehouseId;
    private boolean isSortDesc = true;
    private static final int OPERATE_TYPE_RETURN_STATUS1 = 20;
    private static final int OPERATE_TYPE_RETURN_STATUS2 = 22;

    /**
     * Barcodes that the server's smart scan once resolved to exactly one product; matchesBarcode
     * only matches barcodes in this set against order lines, so the first scan of any barcode
     * always goes to the server.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    private KVCache mKVCache = KVCache.getInstance();
    public ShelveByTruckListAdapter mAdapter;
    /**
     * Lines of the loaded cart order; replaced on each cart scan, sorted in place by
     * goodsListOrder and emptied by upShelveFinish.
     */
    List<SalesSupplyOrderDetail> upGoodsList;
    private int currentPositionId;
    /**
     * Code from the last successful position scan; isCurrentPosition compares each line's position
     * number with it when goods are scanned.
     */
    private String currentPositionNo;
    private SoundEffectPlayer sounds;
    private int mOrderId;
    List<SalesSupplyOrderDetail> returnGoodsList;
    /**
     * Target zone of the loaded order, used to look up its name in the local zone table.
     */
    private int mToZoneId;
    private int currentIndex;
    /**
     * Line the quantity dialog was opened for; onGoodsNumResult posts the returned quantity
     * against it.
     */
    private SalesSupplyOrderDetail currentGoods;

    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.up_shelve_2));
        getActivity().findViewById(R.id.tv_edit).setVisibility(View.GONE);
        setHasOptionsMenu(true);
        mWarehouseId = app.getWarehouseId();
        // Display mask for goods fields, defaulting to 18 when nothing is stored; reread whenever
        // the display settings screen returns.
        mGoodsShowMask = app.getInt("goods_info", 18);
        sounds = SoundEffectPlayer.getInstance(getActivity());
        // These panels stay hidden until a cart is scanned; loadZones and setView reveal them.
        llZoneSelect.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        llButton.setVisibility(View.GONE);
        initZones();
    }


    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans arriving while a dialog is up are dropped, so a scan cannot change state behind an
        // open quantity or selection dialog.
        if (isDialogShown()) {
            return;
        }
        if (scanType == SCAN_CART_NO) {
            // In cart state the trimmed code is looked up as a cart number; positions and goods
            // are ignored until an order is loaded.
            getSupplyOrderInfo(barcode.trim());
        } else {
            if (upGoodsList == null || upGoodsList.size() == 0) {
                return;
            }
            // Copies each line's target position into positionNo before every position or goods
            // scan, so scanPosition and isCurrentPosition compare against where the goods are to
            // be shelved.
            for (SalesSupplyOrderDetail goods : upGoodsList) {
                goods.setPositionNo(goods.getToPositionNo());
            }
            if (scanType == SCAN_TYPE_POSITION) {
                scanPosition(barcode);
            } else {
                scanGoodsBarcode(barcode);
            }
        }
    }

    private void getSupplyOrderInfo(String barcode) {
        LoadingDialog.setLoading(true);
        api().supply().getTruckSupplyOrder(barcode, mWarehouseId).done(dto -> {
                    LoadingDialog.setLoading(false);
                    mToZoneId = dto.getToZoneId();
                    upGoodsList = dto.getGoodsList();
                    // Restores the sort order last chosen on this screen; the key joins a fixed
                    // prefix with the class name and is written by goodsListOrder, and -1 means no
                    // choice was saved.
                    int way = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
                    if (way != -1) {
                        goodsListOrder(way);
                    }
                    mOrderId = dto.getOrderId();
                    // After the order loads, the next scan is expected to be a position.
                    scanType = SCAN_TYPE_POSITION;
                    loadZones();
                    setView();
                }
        );
    }

    private void initZones() {
        // Runs from onInitUI before any order is loaded, so mToZoneId is still 0 here; when the
        // local zone table has no row for it, the warehouse's full zone list is fetched and stored
        // through saveZones.
        List<NewZone> zones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mToZoneId)).queryList();
        if (zones == null || zones.size() == 0) {
            LoadingDialog.setLoading(true);
            api().base().getZoneList(mWarehouseId, -1).done(this::saveZones);
        }
    }

    private void loadZones() {
        llZoneSelect.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        List<NewZone> zones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mToZoneId)).queryList();
        tvFromZone.setText(getString(R.string.multi_zone));
        // The target zone label is set only when the local table has that zone; otherwise it keeps
        // its previous text.
        if (zones != null && zones.size() > 0) {
            tvToZone.setText("拣  " + zones.get(0).toString());
        }
    }

    private void saveZones(List<NewZone> zones) {
        // Every cached zone row is deleted before the fresh list is saved, so the table mirrors
        // the server list; the loading indicator is cleared even when the list is null.
        SQLite.delete(NewZone.class).execute();
        if (zones != null) {
            adapter.saveAll(zones);
        }
        LoadingDialog.setLoading(false);
    }

    private void setView() {
        // A new adapter is built over upGoodsList for each loaded order, and onGoodsShowSet then
        // applies the stored display options to it; before this point mAdapter is null and
        // onGoodsShowSet skips that work.
        mAdapter = new ShelveByTruckListAdapter(getContext(), upGoodsList, 1);
        scanType = SCAN_TYPE_POSITION;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcvShelveList.setLayoutManager(manager);
        rcvShelveList.setAdapter(mAdapter);
        onGoodsShowSet();
        btnSupplyUp.setText("完成");
        btnSupplyUp.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
        llButton.setVisibility(View.VISIBLE);
    }

    //获取排序方式
    @Click(R.id.btn_sort)
    public void onSortClick() {
        // Sorting is offered only once a non-empty order is loaded; the chosen order sorts
        // upGoodsList in place and is saved for the next cart.
        if (upGoodsList != null && upGoodsList.size() > 0) {
            ShowViewUpListPop showViewUpListPop = new ShowViewUpListPop(getActivity(), true, false);
            showViewUpListPop.showAsViewUp(btnSort);
            showViewUpListPop.setOrderCallBack((order) -> {
                goodsListOrder(order);
                mAdapter.notifyDataSetChanged();
            });
        }
    }


    protected void refreshList(final SalesSupplyOrderDetail currentGoods) {
        mAdapter.notifyDataSetChanged();
        if (currentGoods != null) {
            // The scroll target is found with indexOf, so the line must be an element of
            // upGoodsList itself.
            scrollToGoods(currentGoods);
        }
    }

    private void scrollToGoods(SalesSupplyOrderDetail goods) {
        int index = upGoodsList.indexOf(goods);
        rcvShelveList.smoothScrollToPosition(index);
    }

    protected void setCartSeat(SalesSupplyOrderDetail goods) {
        // Announces the cart seat number of the chosen line so the user knows where to take it
        // from.
        String cartSeat = goods.getCartSeat() + "号笼";
        showAndSpeak(cartSeat);
    }

    private void showInputDialog() {

        new EditDialog().show(false
                , ResourceUtils.getString2(R.string.stock_position_position_input)
                , ResourceUtils.getString2(R.string.stock_position_position_scan)
                , ResourceUtils.getString2(R.string.dialog_complete)
                , ResourceUtils.getString2(R.string.dialog_cancel)
                , true
                , true).done(bundle -> {
            boolean ensure = bundle.getBoolean("ensure");
            if (ensure) {
                String text = bundle.getString("text");
                if (!TextUtils.isEmpty(text)) {
                    // Typed text is replayed through onScanBarcode after 500 ms on the main
                    // thread, so it passes the same dialog guard and scan-state routing as a
                    // scanned barcode.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(text), 500);
                }
            }
        });
    }

    private void rescanBarcode(String text) {
        onScanBarcode(text);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Item ids 1, 2 and 3 are the cases handled in onOptionsItemSelected.
        MenuItem trackItem = menu.add(0, 1, 0, getString(R.string.goods_show_setting));
        trackItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem alwaysItem = menu.add(0, 2, 0, getString(2131821537));
        alwaysItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem inputItem = menu.add(0, 3, 0, ResourceUtils.getString2(R.string.stock_position_position_input));
        inputItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 1://显示设置
                // Request code 18 brings the result back to onGoodsShowSet.
                GoodsShowSettingActivity_.intent(UpShelveByTruckFragment.this)
                        .showProduct(true).showImage(true).showGoodsTag(true).startForResult(18);
                break;
            case 2:
                // Position association is only acted on while a position scan is expected; in cart
                // or goods state this item does nothing.
                if (scanType == SCAN_TYPE_POSITION) {
                    PositionAssociateDialog dialog = new PositionAssociateDialog();
                    dialog.show().done(bundle -> {
                        handlePositionAssociate(bundle);
                    });
                }
                break;
            case 3:
                showInputDialog();
                break;
            default:
                break;
        }
        // Every item, including unknown ids, is reported as handled.
        return true;
    }

    private void handlePositionAssociate(Bundle bundle) {
        new DialogRouteContainerFragment().clearContent();
        String result = bundle.getString("position_associate");
        // A non-empty association result is handled exactly like a scanned position barcode.
        if (!result.isEmpty())
            onScanByNearbyPositionResult(result);
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        // Options are applied only once an order has created the adapter; before that only the
        // mask is refreshed.
        if (mAdapter != null) {
            mAdapter.setBottomMode(getFlag(app));
            mAdapter.setDisplayOptions(mGoodsShowMask,
                    app.getBoolean("product_key", false),
                    app.getBoolean("show_image", true),
                    app.getBoolean("showGoodsTag", false));
            mAdapter.notifyDataSetChanged();
        }
    }

    void onScanByNearbyPositionResult(String result) {
        if (StringUtils.isEmpty(result)) {
            return;
        }
        onScanBarcode(result);
    }

    private void scanPosition(String barcode) {
        // Picks the first unfinished line whose trimmed position number equals the scanned code,
        // ignoring case; the scanned code itself is not trimmed. That line's target position id
        // becomes the current position.
        SalesSupplyOrderDetail goods = StreamSupport.stream(upGoodsList)
                .filter(item -> item.getPositionNo().trim().equalsIgnoreCase(barcode) && !item.getStatus())
                .findFirst().orElse(null);
        if (goods == null) {
            showAndSpeak("货位错误");
        } else {
            setCurrentPosition(goods.getToPositionId(), barcode);
        }
    }

    private void setCurrentPosition(int positionId, String positionCode) {
        // Switches to goods scanning; the position stays current until a shelve succeeds or cancel
        // is pressed.
        scanType = SCAN_TYPE_GOODS;
        sounds.playSound(1);
        llCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionId = positionId;
        currentPositionNo = positionCode;
        tvCurrentPosition.setText("当前货位：" + currentPositionNo);
    }

    @Click(R.id.btn_supply_up)
    void getUpGoodsList() { //完成上架
        List<SupplyOrderDetail> list = new ArrayList<>();
        for (SalesSupplyOrderDetail goods : upGoodsList) {
            // Lines already finished, or whose up quantity equals their down quantity, are
            // skipped; the rest are counted as unfinished.
            if (goods.getStatus() || goods.getUpNum() == goods.getDownNum()) {
                continue;
            }
            SupplyOrderDetail detail = new SupplyOrderDetail();
            ObjectConverter.copyProperties(goods, detail);
            list.add(detail);
        }
        // The unfinished lines only decide whether to ask first; confirming the discard clears the
        // list, so finishUpShelve receives an empty list on both paths.
        if (list.size() > 0) {
            alert(builder -> showDiscardDialog(list, builder));
        } else {
            checkSupplyOrder(list);
        }

    }

    private AlertDialog showDiscardDialog(List<SupplyOrderDetail> list, AlertDialog.Builder builder) {
        return builder.setMessage("未选择货品是否放弃？")
                .setNegativeButton("放弃上架", ((dialog, which) -> onDiscardConfirmed(list, dialog, which)))
                .show();
    }

    private void onDiscardConfirmed(List<SupplyOrderDetail> list, DialogInterface dialog, int which) {
        list.clear();
        checkSupplyOrder(list);
    }

    private void checkSupplyOrder(List<SupplyOrderDetail> list) {
        LoadingDialog.setLoading(true);
        api().supply().finishUpShelve(mOrderId, list)
                .done(order -> this.upShelveFinish(order));
    }

    private void upShelveFinish(SalesSupplyOrder order) {
        LoadingDialog.setLoading(false);
        showAndSpeak("上架完成");
        upGoodsList.clear();
        mAdapter.notifyDataSetChanged();
        // Returns to cart scanning with the position cleared and the panels hidden, so the next
        // scan loads a new order.
        scanType = SCAN_CART_NO;
        btnSupplyUp.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        llZoneSelect.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.VISIBLE);
        llButton.setVisibility(View.GONE);
        currentPositionId = 0;
        currentPositionNo = "";
        tvCurrentPosition.setText("请先扫描货位");
    }

    private void scanGoodsBarcode(String barcode) {
        // Only barcodes in mOneToOneBarcodeSet can match locally; with no match, the server's
        // smart scan resolves the barcode and handleSmartScanResults continues.
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(upGoodsList).filter(item -> matchesBarcode(barcode, item))
                .collect(Collectors.toList());
        if (list == null || list.size() == 0) {
            LoadingDialog.setLoading(true);
            api().goods().smartScan(mWarehouseId, barcode, 3, 0).done(results -> handleSmartScanResults(barcode, results));
        } else {
            // Matches are reduced to one per spec. A single spec goes on with every order line of
            // that spec, finished ones included, which showInputNumDialog then turns away; several
            // specs open a chooser that continues in scanBySpecId.
            distinctListBySpecId(list);
            if (list.size() == 1) {
                SalesSupplyOrderDetail goods = list.get(0);
                List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(upGoodsList).filter(line -> line.getSpecId() == goods
                        .getSpecId()).collect(Collectors.toList());
                scanGoodsBarcode(goodsList, null, 0);
            } else {
                List<GoodsInfo> infos = (StreamSupport.stream(list).map(item -> {
                    GoodsInfo info = new GoodsInfo();
                    ObjectConverter.copyProperties(item, info);
                    return info;
                }).collect(Collectors.toList()));
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                        app.getBoolean("show_image", true), infos);
                multiProductDialog.setSelectListener(specId -> scanBySpecId(specId));
                multiProductDialog.show2();
            }
        }
    }

    private boolean matchesBarcode(String barcode, SalesSupplyOrderDetail item) {
        // A line matches when its barcode equals the scan ignoring case, the barcode is in the
        // one-to-one set, and the line is neither finished nor fully shelved.
        return item.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode) &&
                !item.getStatus() && item.getDownNum() != item.getUpNum();
    }

    private void scanBySpecId(int specId) {
        // Keeps only unfinished lines of the chosen spec whose down and up quantities still
        // differ.
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(upGoodsList).filter(item -> item.getSpecId() == specId)
                .filter(item -> !item.getStatus() && item.getDownNum() != item.getUpNum()).collect(Collectors.toList());
        scanGoodsBarcode(list, null, 0);
    }

    private void handleSmartScanResults(String barcode, List<SmartGoodsInfoEx> results) {
        LoadingDialog.setLoading(false);
        // An empty server result ends the scan without any message.
        if (results == null || results.size() == 0) {
            return;
        }
        // A barcode the server maps to exactly one product is remembered, before the results are
        // narrowed to this order, so later scans of it can be matched locally.
        if (results.size() == 1 && !mOneToOneBarcodeSet.contains(barcode)) {
            mOneToOneBarcodeSet.add(barcode);
        }

        // Walks backwards so that removing an index does not shift results not yet visited, and
        // drops results whose spec has no line in the order. Example: specs 5, 8 and 9 with only 8
        // in the order leave just 8.
        for (int i = results.size() - 1; i >= 0; i--) {
            int specId = results.get(i).getTargetId();
            long numCount = StreamSupport.stream(upGoodsList).filter(item -> item.getSpecId() == specId).count();
            if (numCount == 0) {
                results.remove(i);
            }
        }

        if (results.size() == 0) {
            showAndSpeak(getStringRes(R.string.message_no_goods));
        } else if (results.size() == 1) {
            SmartGoodsInfoEx info = results.get(0);
            // One remaining product is handled at once; several go to a chooser whose pick is
            // mapped back to its result by target id.
            solveGoodsSmartScanGoods(barcode, info);
        } else {
            List<GoodsInfo> infos = (StreamSupport.stream(results).map(item -> {
                GoodsInfo info = new GoodsInfo();
                ObjectConverter.copyProperties(item, info);
                info.setSpecId(item.getTargetId());
                return info;
            }).collect(Collectors.toList()));
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    app.getBoolean("show_image", true), infos);
            multiProductDialog.setSelectListener(specId -> onMultiProductSelected(barcode, results, specId));
            multiProductDialog.show2();
        }
    }

    private void onMultiProductSelected(String barcode, List<SmartGoodsInfoEx> results, int specId) {
        // The selected spec id comes from the chooser built from these same results, and is used
        // to find the matching result again.
        SmartGoodsInfoEx match = StreamSupport.stream(results).filter(item -> item.getTargetId() == specId).findFirst().orElse(null);
        solveGoodsSmartScanGoods(barcode, match);
    }

    private void solveGoodsSmartScanGoods(String barcode, SmartGoodsInfoEx goods) {
        int specId = goods.getTargetId();
        // Only unfinished lines of that spec with quantity still left to shelve qualify.
        List<SalesSupplyOrderDetail> list = StreamSupport.stream(upGoodsList).filter(item -> item.getSpecId() == specId
                && !item.getStatus() && item.getDownNum() != item.getUpNum()).collect(Collectors.toList());
        if (list.isEmpty()) {
            showAndSpeak("货品错误。");
            return;
        }

        int num = 0;
        // This local scanType is the server's scan kind and shadows the field, so the fragment's
        // scan state is untouched. Kind 1 keeps the barcode and presets containNum; kind 4 presets
        // containNum but drops the barcode; any other kind drops both and leaves num at 0.
        byte scanType = goods.getScanType();
        if (scanType == 1) {
            num = goods.getContainNum();
        } else {
            if (scanType == 4) {
                num = goods.getContainNum();
            }
            barcode = null;
        }
        scanGoodsBarcode(list, barcode, num);
    }

    private void scanGoodsBarcode(final List<SalesSupplyOrderDetail> serverDetails, String barcode, int num) {
        // Only lines at the current position qualify; several matches open a chooser, and a single
        // match goes straight to the quantity dialog.
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(serverDetails)
                .filter(item -> isCurrentPosition(item))
                .collect(Collectors.toList());
        if (goodsList.size() == 0) {
            showAndSpeak("货品错误");
            return;
        }

        if (goodsList.size() > 1) {
            showSelectGoodsDialog(goodsList, barcode, num);
        } else {
            showInputNumDialog(goodsList.get(0), barcode, num);
        }
    }

    //查找与当前选中货位匹配的货品
    private boolean isCurrentPosition(SalesSupplyOrderDetail goods) {
        // positionNo was overwritten with the target position in onScanBarcode, so this compares
        // the target position with the scanned one.
        return goods.getPositionNo().trim().equalsIgnoreCase(currentPositionNo);
    }

    private void distinctListBySpecId(List<SalesSupplyOrderDetail> list) {
        // 相同规格的商品只保留一个
        Collections.sort(list, (item1, item2) -> item1.getSpecId() - item2.getSpecId());
        for (int i = list.size() - 1; i >= 1; i--) {
            SalesSupplyOrderDetail current = list.get(i);
            SalesSupplyOrderDetail previous = list.get(i - 1);
            if (current.getSpecId() == previous.getSpecId()) {
                list.remove(i);
            }
        }
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> list, String barcode, int num) {
        showDialog(() -> createSelectGoodsDialog(list, barcode, num));
    }

    private Dialog createSelectGoodsDialog(List<SalesSupplyOrderDetail> goodsList, String barcode, int num) {
        // The selected row index maps directly into goodsList, which backs the list adapter.
        return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new SelectGoodsByBatchExpireAdapter(goodsList, this,
                                mGoodsShowMask, app.getBoolean("product_key", false)),
                        (dialog, which) -> onSelectGoodsItem(goodsList, barcode, num, dialog, which))
                .create();
    }

    private void onSelectGoodsItem(List<SalesSupplyOrderDetail> goodsList, String barcode, int num, DialogInterface dialog, int which) {
        dismissDialog();
        //选择后可以自动弹出录入窗口
        SalesSupplyOrderDetail goods = goodsList.get(which);
        // Scrolls to the picked line and announces its cart seat before asking for the quantity.
        refreshList(goods);
        setCartSeat(goods);
        showInputNumDialog(goods, barcode, num);
    }

    private void showInputNumDialog(SalesSupplyOrderDetail goods, String barcode, int num) {
        // A finished line is refused and the screen returns to position scanning.
        if (goods.getStatus()) {
            showAndSpeak("此货品已修改");
            onPositionCancelClick();
            return;
        }
        currentGoods = goods;
        GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, stockNumInfo);
        // Example: downNum 10 and upNum 4 give available 6. A num of 0 prefills 6, while a pack
        // scan with containNum 12 prefills 12, with expected and available both staying 6.
        int available = currentGoods.getDownNum() - currentGoods.getUpNum();
        stockNumInfo.setNum(num == 0 ? available : num);
        stockNumInfo.setExpect(available);
        stockNumInfo.setAvailable(available);
        // Request code 13 returns the entered quantity and pack map to onGoodsNumResult.
        UpShelveNumDialogActivity_.intentBuilder(this).warehouseId(mWarehouseId).stockInfo(stockNumInfo).currentBarcode(barcode)
                .goodsShowMask(mGoodsShowMask).unitRatio(currentGoods.getUnitRatio()).startForResult(13);
    }

    @OnActivityResult(13)
    void onGoodsNumResult(@OnActivityResult.Extra("num") int num,
                          @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A zero or negative quantity, or no current line, posts nothing.
        if (num > 0 && currentGoods != null) {
            addSupplyOrderDetail(currentGoods, num, packMap);
        }
    }

    private void addSupplyOrderDetail(SalesSupplyOrderDetail goods, int num, Map<String, Integer> packMap) {
        // Only quantities above the whole down quantity are refused here; with downNum 10 and
        // upNum 4, a quantity of 7 passes this check.
        if (num > goods.getDownNum()) {
            showAndSpeak("数量不得大于下架数量");
            return;
        }
        SupplyOrderDetail detail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(goods, detail);
        // The detail sent carries the entered quantity as its up quantity, and the pack map is
        // passed along unchanged.
        detail.setUpNum(num);
        LoadingDialog.setLoading(true);
        api().supply().upShelveSupplyGoods(mOrderId, detail, packMap).done(ignore -> onShelveSuccess(goods, ignore));
    }

    private void onShelveSuccess(SalesSupplyOrderDetail goods, Void ignore) {
        LoadingDialog.setLoading(false);
        // Records an operation with a fixed code through DCDBHelper before the success message.
        DCDBHelper.getInstants(getContext(), app).addOp("619");
        showAndSpeak("上架成功");
        // After each shelved line, the next scan is expected to be a position again.
        scanType = SCAN_TYPE_POSITION;
        llCurrentPosition.setVisibility(View.GONE);
        // A finished line is skipped by position scans and by the unfinished count in
        // getUpGoodsList, and the quantity dialog turns it away.
        goods.setStatus(true);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_position_cancel)
    public void onPositionCancelClick() { //正在扫描货品时点击取消,进入到扫描货位状态
        // Leaves goods scanning without changing any line; the next scan is read as a position.
        scanType = SCAN_TYPE_POSITION;
        llCurrentPosition.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // With no order loaded, false reports the back press as not consumed; otherwise a dialog
        // offers to leave the order open or to give it up.
        if (scanType == SCAN_CART_NO) {
            return false;
        }
        alert(builder -> showExitDialog(builder));
        return true;
    }

    private AlertDialog showExitDialog(AlertDialog.Builder builder) {
        return builder.setTitle("请确认")
                .setPositiveButton("暂时退出", (dialog, which) -> onTempExitClick(dialog, which))
                .setNegativeButton("放弃上架", (dialog, which) -> onGiveUpClick(dialog, which))
                .show();
    }

    private void onGiveUpClick(DialogInterface dialog, int which) {
        // Giving up sends an empty list, the same as the discard path of the finish button, and
        // upShelveFinish then resets the screen.
        checkSupplyOrder(new ArrayList<>());
    }

    private void onTempExitClick(DialogInterface dialog, int which) {
        // Closes the activity without calling the server, so the order is not finished.
        getActivity().finish();
    }

    private void goodsListOrder(int orderFrom) {
        // Sorts upGoodsList in place and saves the choice under the key read in
        // getSupplyOrderInfo. 2 sorts by supply level, highest first; 1 by source position,
        // descending; 0 by source position, ascending. Any other value changes and saves nothing.
        switch (orderFrom) {
            case 2:
                btnSort.setText(ResourceUtils.getString2(R.string.sort_goods_count));
                Collections.sort(upGoodsList, (item1, item2) ->
                        Integer.valueOf(item2.getSupplyLevel()).compareTo(Integer.valueOf(item1.getSupplyLevel())));
                mKVCache.put("replenishment_order_way" + this.getClass().getName(), 2);
                break;
            case 1:
                btnSort.setText(ResourceUtils.getString2(R.string.sort_position_desc));
                Collections.sort(upGoodsList, (item1, item2) -> item2.getFromPositionNo().compareTo(item1.getFromPositionNo()));
                mKVCache.put("replenishment_order_way" + this.getClass().getName(), 1);
                break;
            case 0:
                btnSort.setText(ResourceUtils.getString2(R.string.sort_position_asc));
                Collections.sort(upGoodsList, (item1, item2) -> item1.getFromPositionNo().compareTo(item2.getFromPositionNo()));
                mKVCache.put("replenishment_order_way" + this.getClass().getName(), 0);
                break;
            default:
                break;
        }
    }


    @OnActivityResult(22)
    void onGoodsShelveRequest(@OnActivityResult.Extra("move_num") int moveNum) {
        // Result for request code 22; a moved quantity of 0 is ignored.
        if (moveNum == 0) {
            return;
        }
        SalesSupplyOrderDetail currentDetail = upGoodsList.get(currentIndex);
        // When the line at currentIndex has more down quantity than was moved, the rest stays on
        // it: downNum 5 with moveNum 2 leaves 3.
        if (currentDetail.getDownNum() > moveNum) {
            currentDetail.setDownNum(currentDetail.getDownNum() - moveNum);
            mAdapter.notifyDataSetChanged();
        } else {
            // Otherwise the entry at currentIndex is removed from returnGoodsList; once no entry
            // there has a nonzero downNum, the return is finished on the server.
            returnGoodsList.remove(currentIndex);
            long count = StreamSupport.stream(returnGoodsList).filter(item -> item.getDownNum() != 0).count();
            if (count == 0) {
                LoadingDialog.setLoading(true);
                api().supply().finishReturnGoods(mOrderId).done(this::onReturnFinished);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void onReturnFinished(Void ignore) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回完成");
        // After the return completes, refreshView leaves the page through the container's goBack,
        // skipped when getContainer returns null.
        refreshView();
    }

    private void refreshView() {
        FragmentContainerActivity fragment = getContainer();
        if (fragment != null) {
            fragment.goBack();
        }
    }

}
