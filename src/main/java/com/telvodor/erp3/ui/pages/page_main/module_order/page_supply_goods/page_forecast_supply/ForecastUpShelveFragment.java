/*
 * Lets an operator pick forecast replenishment goods for a pick zone and turn them into a supply
 * order. On view setup it restores the saved zones and loads the forecast lines from the server
 * into a list adapter. It keeps that adapter's data as upShelveList. A scan, a server barcode
 * search or a chooser dialog narrows the choice to one line, held in currentGoods. A quantity
 * dialog then returns the amount, and the line is flagged and added to upGoodsList. Confirming
 * sends upGoodsList to create the order and hands the result to the shelving list fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.ZoneSelectActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesUpPickShelveListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesUpPickShelveListFragment_;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.sales_pick_shelve_fragment)
public class ForecastUpShelveFragment extends BaseGoodsFragment {

    Menu menu;

    @ViewById(R.id.lv_up_shelve_list_sales_pick_shelve)
    ListView mUpshelveList;

    @ViewById(R.id.tv_to_zone_select_sps_fragment)
    TextView toZone;

    @ViewById(R.id.tv_from_zone_select_sps_fragment)
    TextView fromZone;

    @App
    Erp3Application app;

    /**
     * Read from the app at setup; while it is 0, zone selection results are ignored.
     */
    private short warehouseId;

    /**
     * Restored from app config; 0 means not chosen, and toUpShelve refuses to send while either
     * one is 0.
     */
    private int fromZoneId;
    private int toZoneId;
    /**
     * Distribution code of the pick zone. It is shown in parentheses after the zone label and sent
     * with the forecast request; an empty value adds nothing to the label.
     */
    String distributNo;

    /**
     * 80% of the display width, truncated; a 1080 px wide screen gives 864.
     */
    int screenWidth;

    /**
     * Same list object as the adapter's data, so scans search exactly what is shown. It is null
     * until the first non-empty load.
     */
    List<SalesSupplyOrderDetail> upShelveList;
    /**
     * Lines the user has entered a quantity for. While it is non-empty the pick zone can't be
     * changed and a refresh asks first.
     */
    List<SalesSupplyOrderDetail> upGoodsList;

    /**
     * Line that the next quantity dialog result is applied to; it is set just before
     * inputShelveNum opens the dialog.
     */
    SalesSupplyOrderDetail currentGoods;

    ForecastUpShelveListAdapter mAdapter;

    @AfterViews
    void onInitUI() {
        setTitle("选货上架");
        setHasOptionsMenu(true);
        screenWidth = (int)(getResources().getDisplayMetrics().widthPixels * 0.8);
        mGoodsShowMask = app.getInt("goods_info",18);
        upGoodsList = new ArrayList<>();
        warehouseId = app.getWarehouseId();
        // loadZones also issues the first forecast request, so the list fills once the views
        // exist.
        loadZones();
    }

    public void loadZones() {
        // Reads back the choices saved by onZoneSelected, so the zones persist between visits.
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        distributNo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        // The local zone table is queried only to build the pick zone label. An id of 0 or an
        // unknown id yields no rows.
        List<NewZone> zones = SQLite.select()
                                    .from(NewZone.class)
                                    .where(NewZone_Table.zoneId.is(toZoneId))
                                    .queryList();
        // The source label is fixed text whatever fromZoneId holds.
        fromZone.setText("补货暂存");
        if (zones.isEmpty()) {
            // With no known pick zone the picker opens, yet the goods list below is still
            // requested with the current ids.
            onClickSelectToZone();
        } else {
            NewZone zone = zones.get(0);
            StringBuilder zoneText = new StringBuilder();
            zoneText.append("拣 ").append(zone.toString());
            if (!StringUtils.isEmpty(distributNo)) {
                zoneText.append("(").append(distributNo).append(")");
            }
            toZone.setText(zoneText.toString());
        }
        getUpGoodsList();
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        this.menu = menu;
        // Item id 1 is handled in onOptionsItemSelected to open the goods display settings.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the screen only closes after the user confirms.
        alert("退出当前界面？", true, this::onExitConfirmed);
        return true;
    }

    private void onExitConfirmed(@NonNull Boolean result) {
        if (!result) {
            return;
        }
        // The container can be null once the fragment is detached, so finish is skipped then.
        Activity activity = getContainer();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();//获取item的id
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).showImage(true).showProduct(true)
                        .showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case R.id.menu_get_of_sales_supply:
                // Reloading builds a new adapter and empties upGoodsList, so existing selections
                // must be given up explicitly first.
                if (upGoodsList.size() > 0) {
                    alert("已选上架货品，确定放弃？", true, this::onAbandonConfirmed);
                } else {
                    getUpGoodsList();
                }
                break;
        }
        return true;
    }

    /**
     * Intent:SCANRESULT
     * @param barcode 扫描得到的条形码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a dialog is open, and refused while a request is pending so that
        // results don't overlap.
        if (isDialogShown()) return;
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.request_pending));
            return;
        }
        if (upShelveList ==null || upShelveList.size() == 0) {
            showAndSpeak("无货可补，请重试");
            return;
        }

        // Compares the scanned code with each line's barcode, ignoring case. One match goes to
        // quantity input unless it is already flagged, several matches open a chooser, and no
        // match falls back to a server search.
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(upShelveList)
                .filter(s -> barcode.equalsIgnoreCase(s.getBarcode()))
                .collect(java8.util.stream.Collectors.toList());
        if (goodsList.size() == 1) {
            currentGoods = goodsList.get(0);
            if(currentGoods.getStatus())
                showAndSpeak("货品已选择");
            else
                inputShelveNum(null, 0);
        } else if (goodsList.size() > 1) {
            showSelectGoodsDialog(goodsList, null, 0);
        } else {
            // The loading indicator set here is cleared in handleBarcodeResults.
            LoadingDialog.setLoading(true);
            api().stock().smartSearchGoods(warehouseId, barcode)
                    .done(smartGoodsInfos -> handleBarcodeResults(barcode, smartGoodsInfos));
        }
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(final int resultCode, @OnActivityResult.Extra("zone_id") final int zoneId, @OnActivityResult.Extra("zone_no") final String zoneNo,@OnActivityResult.Extra("type") final byte type,@OnActivityResult.Extra("aisle") final String aisle) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (warehouseId == 0) {
            return;
        }
        // 如果是来源货区被选中
        if (type == 3 && zoneId > 0) {
            // A source zone choice is only persisted, then popupFragment is called and nothing
            // further runs.
            app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            popupFragment();
            return;
        }
        // 如果是拣货区被选中
        if (type == 2) {
            // A pick zone choice is persisted, with a null aisle stored as empty, and the label is
            // rebuilt. For example, zone A1 with aisle 3 reads A1(3) after the prefix.
            app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
            app.putConfig("sales_pick_shelve_to_zone_distribute", aisle == null?"":aisle);
            distributNo = aisle;
            toZoneId = zoneId;

            StringBuilder zoneText = new StringBuilder();
            zoneText.append("拣 ").append(zoneNo);
            if (!StringUtils.isEmpty(distributNo)) {
                zoneText.append("(").append(distributNo).append(")");
            }
            toZone.setText(zoneText.toString());
        }
        // 如果没有选择商品拣货区，提示用户选择
        if (toZoneId == 0) {
            // Also reached for other result types, such as type 0 from missing extras. Without a
            // pick zone the picker reopens instead of loading.
            showAndSpeak("请选择拣货区");
            onClickSelectToZone();
            return;
        }
        getUpGoodsList();
    }

    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onGoodsNumResponse(@OnActivityResult.Extra("num") int num){
        // A quantity of 0 or less, including 0 from missing extras, leaves the line unselected.
        if(num>0){
            if(currentGoods != null){
                currentGoods.setUpNum(num);
                // Status true makes later picks of this line answer that it is already chosen, so
                // each line is added to upGoodsList once.
                currentGoods.setStatus(true);
                mAdapter.notifyDataSetChanged();
                upGoodsList.add(currentGoods);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // The mask is reloaded into the field in any case; display flags are pushed only if an
        // adapter already exists.
        int mask = mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mask);
            mAdapter.setShowProduct(app.getBoolean("product_key", false));
            setBatchAndExpireFlag(app,mAdapter);
            mAdapter.setShowImage(app.getBoolean("show_image", true));
        }
    }

    private void onAbandonConfirmed(@NonNull Boolean result) {
        if (!result) {
            return;
        }
        getUpGoodsList();
    }

    private void handleBarcodeResults(String barcode, @Nullable List<SmartGoodsInfo> goodsList) {
        LoadingDialog.setLoading(false);
        // An empty or null search result just stops loading, with no prompt.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }

        // 去掉不在待上架列表中的货品
        for (int i = goodsList.size() - 1; i >= 0; --i) {
            // Walks backwards so that removing index i does not shift entries still to be visited.
            // Only spec ids present in upShelveList are kept.
            SmartGoodsInfo goods = goodsList.get(i);
            int specId = goods.getSpecId();

            long count = StreamSupport.stream(upShelveList).filter(item -> item.getSpecId() == specId).count();
            if (count == 0) {
                goodsList.remove(i);
            }
        }
        if (goodsList.size() == 0) {
            showAndSpeak("货品错误");
        } else if (goodsList.size() == 1) {
            solveSmartScanIn(barcode, goodsList.get(0));
        } else {
            // 多个货品时弹窗选择
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsList);
            // The chooser reports a spec id, and the first result with that id is used.
            multiProductDialog.setSelectListener(goodsID -> {
                SmartGoodsInfo goods = StreamSupport.stream(goodsList).filter(item -> item.getSpecId()==goodsID).findFirst().orElse(null);
                solveSmartScanIn(barcode,goods);
            });
            multiProductDialog.show2();
        }
    }

    private void solveSmartScanIn(String barcode,SmartGoodsInfo goods) {
        int num = 0;
        // scanType 1 keeps the barcode and presets the contained quantity. Type 4 presets the
        // quantity but drops the barcode. Other types drop the barcode and leave num at 0, so the
        // dialog defaults to the line's down quantity.
        int scanType = goods.getScanType();

        if (scanType == 1) {
            num = goods.getContainNum();
        } else if (scanType == 4) {
            barcode = null;
            num = goods.getContainNum();
        } else {
            barcode = null;
        }
        // Search results are matched to forecast lines by spec id; one spec can have several
        // lines, for example by batch, hence the chooser.
        List<SalesSupplyOrderDetail> orderDetailList = StreamSupport.stream(upShelveList).filter(val -> (goods.getSpecId() == val.getSpecId())).collect(java8.util.stream.Collectors.toList());
        if (orderDetailList.size() == 1) {
            currentGoods = orderDetailList.get(0);
            if(currentGoods.getStatus())
                showAndSpeak("货品已选择");
            else
                inputShelveNum(barcode, num);
        } else if (orderDetailList.size() > 1) {
            showSelectGoodsDialog(orderDetailList, barcode, num);
        } else {
            showAndSpeak("货品错误");
        }
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> orderDetailList, String barcode, int containNum) {
        // Only one dialog at a time; a second request while one is shown is dropped.
        if (isDialogShown()) {
            return;
        }
        showDialog(() -> createGoodsSelectDialog(orderDetailList,barcode,containNum));
    }

    private Dialog createGoodsSelectDialog(List<SalesSupplyOrderDetail> orderDetailList, String barcode, int containNum) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(
                        new SelectGoodsByBatchExpireAdapter(orderDetailList, this,mGoodsShowMask, app.getBoolean("product_key", false)),
                        (dialog, index) -> onGoodsDialogItemPicked(orderDetailList, barcode, containNum,
                                dialog, index)
                )
                .create();
    }

    private void onGoodsDialogItemPicked(List<SalesSupplyOrderDetail> orderDetailList, String barcode, int containNum, DialogInterface dialog, int which) {
        // The chooser is dismissed first, since isDialogShown would otherwise block later scans.
        dismissDialog();
        currentGoods = orderDetailList.get(which);
        if(currentGoods.getStatus())
            showAndSpeak("货品已选择");
        else
            inputShelveNum(barcode, containNum);
    }

    private void openUpShelveFragment(SalesSupplyOrder supplyOrder) {
        LoadingDialog.setLoading(false);
        // In both branches the adapter is emptied and upShelveList re-pointed to its data, so
        // later scans report nothing to shelve until a reload.
        if (supplyOrder == null || supplyOrder.getGoodsList() == null || supplyOrder.getGoodsList().size() == 0) {
            showAndSpeak("无可上架货品，请选择。");
            mAdapter.clear();
            upShelveList = mAdapter.getData();
            mAdapter.notifyDataSetChanged();
        } else {
            // Records an operation through DCDBHelper before the screen switches.
            DCDBHelper.getInstants(getContext(), app).addOp("537");
            SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder builder =
                    SalesUpPickShelveListFragment_.builder();
            builder.withUpShelveOrder(supplyOrder);
            // Opens the shelving list at its up-shelving step with the newly created order.
            builder.withSupplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_UP);

            SalesUpPickShelveListFragment fragment = builder.build();
            getContainer().replaceFragment(fragment);
            mAdapter.clear();
            upShelveList = mAdapter.getData();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Click(R.id.btn_confirm_sps_fragment)
    public void toUpShelve() {
        if (upGoodsList.isEmpty()) {
            showAndSpeak("请添加上架货品");
            return;
        }
        // loadZones re-reads config, may reopen the picker, and reloads the list, which also
        // resets upGoodsList.
        if (fromZoneId == 0 || toZoneId == 0) {
            showAndSpeak("请选择货区");
            loadZones();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("warehouse_id", warehouseId);
        params.put("from_zone_id",fromZoneId);
        params.put("to_zone_id", toZoneId);

        // One entry per selected line, carrying its spec id and the quantity entered for it.
        List<Map<String, Object>> upList = new ArrayList<>();
        for (SalesSupplyOrderDetail product : upGoodsList) {
            Map<String, Object> goodsParams = new HashMap<>();
            goodsParams.put("spec_id", product.getSpecId());
            goodsParams.put("down_num", product.getUpNum());
            upList.add(goodsParams);
        }
        LoadingDialog.setLoading(true);

        api().sales().createSupplyOrder(params, upList).done(supplyOrder -> openUpShelveFragment(supplyOrder));
    }

    private void getUpGoodsList(){
        LoadingDialog.setLoading(true);

        // Uses the current zone ids and distribution code; the reply is handled by setUpGoodsList.
        api().sales().getForecastUpGoods(app.getWarehouseId(), fromZoneId, toZoneId, distributNo).done(list -> setUpGoodsList(list));
    }

    private void setUpGoodsList(List<SalesSupplyOrderDetail> list) {
        LoadingDialog.setLoading(false);
        // The old adapter is emptied before it is replaced. If no lines come back it stays empty,
        // and upShelveList still points to its cleared data.
        if(mAdapter != null)
            mAdapter.clear();
        if (list == null || list.size() == 0) {
            showAndSpeak("无可上架货品");
            upGoodsList = new ArrayList<>();
        } else {
            for(SalesSupplyOrderDetail detail: list){
                // Clears every status flag so that all lines of a fresh load are selectable again.
                detail.setStatus(false);
            }
            mAdapter = new ForecastUpShelveListAdapter(list, getActivity(),this);
            mAdapter.setShowImage(app.getBoolean("show_image", true));
            mAdapter.setShowProduct(app.getBoolean("product_key", false));
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            setBatchAndExpireFlag(app,mAdapter);

            upShelveList = mAdapter.getData();
            upGoodsList = new ArrayList<>();

            mUpshelveList.setAdapter(mAdapter);
        }
    }



    private void inputShelveNum(String barcode, int containNum) {
        GoodsNumDialogActivity.GoodsStockNumInfo item = new GoodsNumDialogActivity.GoodsStockNumInfo();
        // Copies the matching properties of the chosen line into the dialog's info object.
        ObjectConverter.copyProperties(currentGoods, item);
        // A preset containNum wins. For example, 12 from a case barcode gives 12, while 0 falls
        // back to the line's down quantity, such as 30.
        final int num = containNum == 0 ? currentGoods.getDownNum():containNum;

        item.setAvailable(currentGoods.getDownNum());
        item.setExpect(currentGoods.getDownNum());
        item.setNum(num);
        item.setIgnoreAvailable(false);

        GoodsNumDialogActivity_.builder(this)
                .warehouseId(warehouseId)
                .stockInfo(item)
                .goodsShowMask(mGoodsShowMask)
                .currentBarcode(barcode)
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    @Click(R.id.tv_to_zone_select_sps_fragment)
    void onClickSelectToZone() {
        // The pick zone is locked once any line is selected, since selections belong to the
        // current forecast.
        if (upGoodsList.size() > 0) {
            return;
        }
        ZoneSelectActivity_.intent(this).distributeNo((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Click(R.id.tv_from_zone_select_sps_fragment)
    void onClickSelectFromZone() {
        // A type 3 zone comes back through onZoneSelected, which only persists it.
        SelectZoneActivity_.intent(this).zoneType((byte) 3).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

}
