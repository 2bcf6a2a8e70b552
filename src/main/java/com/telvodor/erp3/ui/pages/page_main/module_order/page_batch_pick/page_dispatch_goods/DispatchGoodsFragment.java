/*
 * Runs the dispatch (sorting) step of a batch pick. Each scanned barcode is matched to a goods
 * line of the pick order, and one unit, or the whole remainder, goes to the first stockout still
 * short; the box is then spoken, marked in a box list or grid wall, and optionally lit.
 * setDispatchInfo builds mBoxGoodsList, one entry per stockout sorted by box index, and setView
 * and setListInfo update it on every scan. When every stockout is filled, or the user confirms
 * quitting early through getLackGoodsList, onSubmitClick and commitSort send the result together
 * with the unique-code-to-order map. leaveFragment may then offer printing, which can chain into a
 * delayed automatic consign before the fragment pops. mComplete, mAlertDialog, mDialog and the
 * visibility of rlDispatchInfo together decide whether a scan is ignored, dispatched or turned
 * into a submit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.LightInfo;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.GoodsMixedIdUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.UniqueNoSet;
import com.telvodor.erp3.vo.DispatchGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Fragment whose state lives in the fields below; the pick order argument is mutated in place as
 * units are counted, so those counts survive only as long as that object.
 */
@EFragment(R.layout.fragment_dispatch_goods)
public class DispatchGoodsFragment extends BaseGoodsFragment {
    /**
     * Holds the most recent chooser opened when the server resolves one barcode to several goods
     * that all belong to this pick order.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    /**
     * Ids for menu items added in onCreateOptionsMenu beside the inflated submit menu;
     * onOptionsItemSelected handles them together with action_done.
     */
    private static final int MENU_ITEM_GOODS_SHOW_SETTING = 1;
    private static final int MENU_ITEM_DISPATCH_PICK_LIGHT = 2;
    private static final int MENU_ITEM_SET_WALL_COLUMNS = 3;

    /**
     * Its goods lines and their stockout lists are updated through setPickNum during dispatch, and
     * checkComplete reads them back.
     */
    @FragmentArg
    SalesPickData mPickOrder;
    /**
     * Copied from mPickOrder in onInitUI; a zero value skips printing in both printOrder and
     * leaveFragment.
     */
    int mPickOrderId;
    @App
    Erp3Application mApp;

    @ViewById(R.id.tv_order_count)
    TextView tvOrderCount;
    @ViewById(R.id.rl_dispatch_info)
    RelativeLayout rlDispatchInfo;
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;
    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode;
    @ViewById(R.id.tv_spec_name)
    TextView tvSpecName;
    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo;
    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_last_box)
    TextView tvLastBox;
    @ViewById(R.id.tv_current_box)
    TextView tvCurrentBox;
    @ViewById(R.id.tv_current_count)
    TextView tvCurrentCount;
    @ViewById(R.id.tv_sum_count)
    TextView tvSumCount;
    @ViewById(R.id.lv_box_goods_list)
    ListView lvBoxGoodsList;
    @ViewById(R.id.lv_lack_list)
    ListView lvLackList;

    @ViewById(R.id.ck_scan_once)
    CheckBox ckScanOnce;
    @ViewById(R.id.ck_wall_show)
    CheckBox ckWallShow;
    @ViewById(R.id.tv_printer_info)
    TextView tvPrinterInfo;
    @ViewById(R.id.ll_print_service)
    LinearLayout llPrintService;

    @ViewById(R.id.gv_separate_distribute)
    MGridView gvSeparateDistribute;

    @ViewById(R.id.ll_order_info)
    LinearLayout llOrderInfo;

    @ViewById(R.id.ll_print_button)
    LinearLayout llPrintButton;
    @ViewById(R.id.btn_print_order)
    Button btnPrinterOrder;

    /**
     * Print service name restored from the "pick_current_printer" config by loadPrinterSetting;
     * printerChoose clears it when the server list no longer contains it.
     */
    String mCurrentPrinter;
    short mWarehouseId;
    /**
     * Non-null only while the quit confirmation exists, because its dismiss listener resets it;
     * onScanBarcode ignores scans while it is set.
     */
    AlertDialog mAlertDialog;
    /**
     * Label for the box of the previous scan; setView shows it before overwriting it with the
     * current box.
     */
    String mLastBox;
    DispatchInfoAdapter mAdapter;
    Menu mMenu;
    SalesPickOrSortAdapter mSortWallAdapter;
    DispatchPositionDialog mDispatchPositionDialog;

    /**
     * Goods line of the latest accepted scan; setSortWall builds the wall counts from it, so it
     * must be set before setView runs.
     */
    SalesPickGoodsData mCurrentGoods;
    /**
     * Goods lines taken from mPickOrder in onInitUI; scans are matched against these by barcode or
     * mixed id.
     */
    List<SalesPickGoodsData> mGoodsList;
    /**
     * One DispatchGoodsInfo per distinct stockout id, sorted by seq id (the box index), each
     * holding its own per-stockout copies of the goods lines.
     */
    List<DispatchGoodsInfo> mBoxGoodsList;
    /**
     * Stays null until the user quits early. It then holds the boxes still short, and
     * tryReturnBack and leaveFragment keep the page open while it is non-empty.
     */
    List<DispatchGoodsInfo> mLackGoodsList;

    /**
     * Refuses repeated unique codes per spec id; cleared only after a successful commit.
     */
    UniqueNoSet mUniqueNoSet = new UniqueNoSet();
    /**
     * Maps each trimmed, upper-cased unique code to the stockout id that received it; sent with
     * markPicklistSorted and kept through failed submits so a retry sends the same map.
     */
    Map<String, Integer> mUniqueNo2OrderMap = new HashMap<>();

    /**
     * Set by checkComplete when no goods line has a short stockout. While true, a scan or the done
     * action submits instead of dispatching, and wall column changes are ignored.
     */
    boolean mComplete = false;

    /**
     * An empty value disables every light call, since each one is guarded by isNotEmpty.
     */
    String mLightNo;
    /**
     * Index 0 always holds the "nothing" placeholder added in onInitUI; getLightList replaces only
     * the entries after it.
     */
    List<LightInfo> mLightList = new ArrayList<>();

    PrintFailListDialog mDialog;
    /**
     * Only the bit with value 1 is ever tested; checkStockoutConsignAfterSort reads it from
     * config.
     */
    int mSalesConsign = 0;  //是否启用自动消耗库存

    /**
     * The display mask must be read before setDispatchInfo, because the box list adapter is
     * created with it. mPickOrder must also be non-null here, since its fields are read before
     * setDispatchInfo's own null check.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.pick_f_dispatch_goods_title));
        setHasOptionsMenu(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("505");
        mGoodsShowMask = mApp.getInt("goods_info", 18);

        mWarehouseId = mApp.getWarehouseId();
        mGoodsList = mPickOrder.getPickGoodsDataList();
        // With 12 orders and logistics name "X" the label reads tag + "12 [X]"; an empty logistics
        // name leaves only the count.
        tvOrderCount.setText(getStringRes(R.string.pick_f_order_count_tag)
                + mPickOrder.getOrderCount()
                + (mPickOrder.getLogisticsName().isEmpty() ? "" : " [" +
                mPickOrder.getLogisticsName() + "]"));
        mPickOrderId = mPickOrder.getPickId();

        ckScanOnce.setChecked(mApp.getBoolean("pick_dispatch_scanonce", false));

        checkStockoutConsignAfterSort();

        setDispatchInfo();

        // The placeholder lets the user choose no light: selecting it stores an empty light
        // number.
        LightInfo lightInfo = new LightInfo();
        lightInfo.setLightNo("");
        lightInfo.setRemark(getStringRes(R.string.nothing));
        mLightList.add(0, lightInfo);

        mLightNo = mApp.getStringCached("sales_pick_light_no", "");
        // A light remembered from an earlier session gets the same sortingLightOffa call that
        // commitSort sends after a successful submit.
        if (StringUtils.isNotEmpty(mLightNo)) {
            api().base().sortingLightOffa(mLightNo);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept so that commitSort can hide action_done once the sort is submitted.
        mMenu = menu;
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(0, MENU_ITEM_GOODS_SHOW_SETTING, 0, getStringRes(R.string.goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, MENU_ITEM_DISPATCH_PICK_LIGHT, 0, getStringRes(R.string.pick_f_dispatch_pick_light))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MENU_ITEM_SET_WALL_COLUMNS, 0, getStringRes(R.string.pick_f_set_wall_columns))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, handled or not. Done submits directly when already
        // complete; otherwise it asks before submitting a partial dispatch.
        switch (item.getItemId()) {
            case MENU_ITEM_GOODS_SHOW_SETTING:
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case R.id.action_done:
                if (mComplete) {
                    onSubmitClick(null);
                } else {
                    submitDialog();
                }
                break;
            case MENU_ITEM_DISPATCH_PICK_LIGHT:
                getLightList();
                break;
            case MENU_ITEM_SET_WALL_COLUMNS:
                modifyTableDialog();
                break;
        }
        return false;
    }

    /**
     * Reuses the Bluetooth chooser layout with its search row hidden. The dialog is shown only
     * after the server returns at least one light.
     */
    private void getLightList() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_choose, null);
        RelativeLayout rlBluetoothSearch = (RelativeLayout) contentView.findViewById(R.id.rl_bluetooth_search);
        rlBluetoothSearch.setVisibility(View.GONE);
        ListView lvLightList = (ListView) contentView.findViewById(R.id.list_bluetooth);

        android.app.AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setView(contentView);

        api().base().getLightList().done(lightInfos -> {
            if (lightInfos == null || lightInfos.size() == 0) {
                showAndSpeak(getStringRes(R.string.pick_f_no_dispatch_pick_light));
                return;
            }

            // Dropping everything after index 0 stops repeated openings from piling up entries;
            // for example [nothing, A, B] plus a new result [C] becomes [nothing, C].
            mLightList.subList(1, mLightList.size()).clear();
            mLightList.addAll(lightInfos);
            lvLightList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice, mLightList));
            lvLightList.setOnItemClickListener((parent, view, position, id) -> {
                // Choosing position 0 stores "", which turns lights off for later scans; the value
                // is saved so onInitUI restores it next time.
                mLightNo = mLightList.get(position).getLightNo();
                mApp.putConfig("sales_pick_light_no", mLightNo);
                alertDialog.cancel();
            });

            alertDialog.show();
        });
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mCurrentGoods != null) {
            setGoodsName(mCurrentGoods);
        }
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
        }
    }

    /**
     * 设置商品，在商品显示设置改变时刷新
     */
    public void setGoodsName(SalesPickGoodsData goods) {
        // A null goods resets the header to the scan prompt and also hides the print button and
        // print service rows.
        if (goods == null) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(getStringRes(R.string.scan_goods_barcode));
            tvGoodsNo.setVisibility(View.GONE);
            tvSpecNo.setVisibility(View.GONE);
            tvSpecName.setVisibility(View.GONE);
            tvSpecCode.setVisibility(View.GONE);
            tvBarcode.setVisibility(View.GONE);

            llPrintButton.setVisibility(View.GONE);
            llPrintService.setVisibility(View.GONE);
        } else {
            // The full name wins when its bit is set and it is non-blank. Otherwise the short-name
            // bit shows the short name, falling back to the full name when the short one is blank;
            // for example, both bits set with a blank full name lands in the short-name branch.
            if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goods.getGoodsName())) {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
                if (StringUtils.isNotBlank(goods.getShortName())) {
                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goods.getShortName()));
                } else {
                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
                }
            } else {
                tvGoodsName.setVisibility(View.GONE);
            }

            // Each remaining field appears only when its mask bit is set and its value is
            // non-blank, so clearing a bit or sending blank data hides that row.
            if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goods.getGoodsNo())) {
                tvGoodsNo.setVisibility(View.VISIBLE);
                tvGoodsNo.setText(String.valueOf(goods.getGoodsNo()));
            } else {
                tvGoodsNo.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goods.getSpecNo())) {
                tvSpecNo.setVisibility(View.VISIBLE);
                tvSpecNo.setText(String.valueOf(goods.getSpecNo()));
            } else {
                tvSpecNo.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goods.getSpecName())) {
                tvSpecName.setVisibility(View.VISIBLE);
                tvSpecName.setText(String.valueOf(goods.getSpecName()));
            } else {
                tvSpecName.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goods.getSpecCode())) {
                tvSpecCode.setVisibility(View.VISIBLE);
                tvSpecCode.setText(String.valueOf(goods.getSpecCode()));
            } else {
                tvSpecCode.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goods.getBarcode())) {
                tvBarcode.setVisibility(View.VISIBLE);
                tvBarcode.setText(String.valueOf(goods.getBarcode()));
            } else {
                tvBarcode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registered on resume and unregistered on pause, so scans are handled only while the fragment
     * is in front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        if (isDialogShown()) {
            return;
        }

        // Once complete, any scan resubmits; commitSort resets mComplete only on success.
        if (mComplete) {
            onSubmitClick(null);
            return;
        }

        if (mAlertDialog != null) {
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        // onSubmitClick hides this panel, so scans after submission are dropped here.
        if (rlDispatchInfo.getVisibility() == View.GONE) {
            return;
        }

        // Local fast path: only lines flagged one-to-one barcode match, comparing the trimmed
        // barcode to the untrimmed code without regard to case.
        SalesPickGoodsData salesPickGoodsData = StreamSupport.stream(mGoodsList)
                .filter(s -> s.isOneToOneBarcode() && s.getBarcode().trim().equalsIgnoreCase(code))
                .findFirst().orElse(null);
        if (salesPickGoodsData == null) {
            showNetworkRequestDialog(true);
            // Otherwise the server resolves the code, and the candidates are cut down to goods
            // that appear in this pick order.
            api().stock().smartScanInEx(mWarehouseId, code, 4).done(data -> {
                showNetworkRequestDialog(false);
                if (data == null || data.size() == 0) {
                    return;
                }

                if (data.size() > 0) {
                    // Iterating backward keeps the indexes of unvisited entries valid while
                    // removing by index.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        long mixedId = GoodsMixedIdUtils.toMixedId(data.get(i).getType(), data.get(i).getTargetId(), false);
                        long count = StreamSupport.stream(mGoodsList).filter(s -> s.getMixedId() == mixedId).count();
                        if (count == 0) {
                            data.remove(i);
                        }
                    }

                    if (data.size() == 0) {
                        showAndSpeak(getStringRes(R.string.goods_f_error_goods));
                        return;
                    }

                    // A single remaining candidate is marked one-to-one and passed on with the
                    // code, so the unique-code handling in checkScanGoods still applies.
                    if (data.size() == 1) {
                        data.get(0).setOneToOneBarcode(true);
                        checkScanGoods(data.get(0), code);
                        return;
                    }

                    multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mShowImage, data, null);
                    // The chosen type and target id are turned back into a mixed id to find the
                    // matching candidate entry.
                    multiProductDialog.setOnClickSuitListener((targetId, type) -> {
                        long mixedId = GoodsMixedIdUtils.toMixedId(type, targetId, false);
                        SmartGoodsInfoEx goodsInfoEx = StreamSupport.stream(data)
                                .filter(s -> GoodsMixedIdUtils.toMixedId(s.getType(), s.getTargetId(), false) == mixedId)
                                .findFirst().orElse(null);
                        checkScanGoods(goodsInfoEx, code);
                    });

                    multiProductDialog.show();
                }
            });
        } else {
            // The fast path bypasses checkScanGoods, so setView receives a null code and records
            // no unique code.
            mCurrentGoods = salesPickGoodsData;
            setView(salesPickGoodsData, null);
        }
    }

    private void checkScanGoods(SmartGoodsInfoEx data, String code) {
        // A false result from salesDownCheckGoods stops the scan before any state changes.
        if (!DialogUtils.salesDownCheckGoods(this, data, null, code)) {
            return;
        }
        long mixedId = GoodsMixedIdUtils.toMixedId(data.getType(), data.getTargetId(), false);
        SalesPickGoodsData salesPickGoodsData = StreamSupport.stream(mGoodsList).filter(s -> s.getMixedId() == mixedId).findAny().orElse(null);
        if (salesPickGoodsData == null) {
            showAndSpeak(getStringRes(R.string.goods_f_error_goods));
            return;
        }
        salesPickGoodsData.setOneToOneBarcode(data.isOneToOneBarcode());

        // Set before the unique-code check below, so it changes even when that check rejects the
        // scan.
        mCurrentGoods = salesPickGoodsData;

        // 扫描类型2为唯一码
        if (data.getScanType() == 2) {
            // Scan-once assigns every remaining unit at once, so a unique code is refused there
            // unless the 0x20 bit of the WMS process mask is set.
            if (ckScanOnce.isChecked() && (data.getWmsProcessMask() & 0x20) == 0) {
                showAndSpeak(getStringRes(R.string.pick_f_can_must_scan_one_by_one_when_using_unique_code));
                return;
            }
        }else {
            // Non-unique scans pass null so setView neither records the code nor maps it to an
            // order.
            code = null;
        }

        setView(salesPickGoodsData, code);
    }

    @Click(R.id.btn_print_order)
    public void printOrder() {
        // Needs a chosen printer and no pending request. The whole pick order is printed by id,
        // and a null or empty result counts as success.
        if (TextUtils.isEmpty(mCurrentPrinter)) {
            showAndSpeak(getStringRes(R.string.choose_print_service));
            return;
        }

        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busy));
            return;
        }

        if (mPickOrderId != 0) {
            showNetworkRequestDialog(true);
            api().system().postPrintByService(mApp.getWarehouseId(), mCurrentPrinter, mPickOrderId).done(data -> {
                showNetworkRequestDialog(false);
                if (data == null || data.size() == 0) {
                    llPrintButton.setVisibility(View.GONE);
                    showAndSpeak(getStringRes(R.string.print_success));

                    // With auto consign on, the loading dialog stays up through a 3000 ms delay
                    // and stockoutConsign hides it; otherwise the page tries to close.
                    if ((mSalesConsign & 1) != 0) {
                        showNetworkRequestDialog(true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stockoutConsign();
                            }
                        },3000);
                    }else {
                        tryReturnBack();
                    }
                } else {
                    showPrintListDialog(data, false);
                }
            });
        }
    }

    private boolean tryReturnBack() {
        // Pops only when no boxes are short (list null or empty) and returns whether it did.
        if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
                return true;
            }
        }

        return false;
    }

    @Click(R.id.ib_choose_printer)
    public void refreshPrinterList() {
        printerChoose();
    }

    /**
     * 本地有无已选择打印机
     */
    private boolean loadPrinterSetting() {
        // Returns false with the prompt shown when nothing is stored, and leaveFragment then opens
        // the chooser.
        String current_printer = mApp.getStringCached("pick_current_printer", "");
        if (StringUtils.isEmpty(current_printer)) {
            tvPrinterInfo.setText(getStringRes(R.string.choose_print_service));
            return false;
        } else {
            mCurrentPrinter = current_printer;
            tvPrinterInfo.setText(mCurrentPrinter);
        }
        return true;
    }

    private void printerChoose() {
        showNetworkRequestDialog(true);
        api().system().getPrintServiceList(mApp.getWarehouseId(), 2).done(data -> {
            showNetworkRequestDialog(false);
            // A stored printer missing from the fresh list is forgotten in the field, the label
            // and the config before the chooser opens.
            if (StringUtils.isNotEmpty(mCurrentPrinter) && !data.contains(mCurrentPrinter)) {
                mCurrentPrinter = null;
                tvPrinterInfo.setText(getStringRes(R.string.choose_print_service));
                mApp.putConfig("pick_current_printer", "");
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle(getStringRes(R.string.box_print_f_choose_printer))
                    .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, data), (dialog, which) -> {
                        // The choice is saved so loadPrinterSetting finds it on the next visit.
                        mCurrentPrinter = data.get(which);
                        tvPrinterInfo.setText(mCurrentPrinter);
                        mApp.putConfig("pick_current_printer", mCurrentPrinter);
                    })
                    .create().show();
        });
    }

    /**
     * Core dispatch step: picks the target stockout, counts units, updates labels, light, list and
     * wall, then checks for completion.
     */
    private void setView(SalesPickGoodsData salesPickGoodsData, String code) {
        llOrderInfo.setVisibility(View.VISIBLE);

        List<PickStockoutOrderData> stockoutList = salesPickGoodsData.getStockoutList();
        // The target is the first stockout in list order with pickNum below num. For example, [2
        // of 2, 1 of 3] picks the second; if none is short, the goods is already fully dispatched.
        PickStockoutOrderData stockoutOrderData = StreamSupport.stream(stockoutList).filter(s -> s.getPickNum() < s.getNum()).findFirst().orElse(null);
        if (stockoutOrderData == null) {
            showAndSpeak(getStringRes(R.string.pick_f_goods_dispatched));
            return;
        }

        // The unique code is offered only after a target exists; a non-null message means the code
        // was refused and nothing is counted.
        if (code != null) {
            int specId = GoodsMixedIdUtils.toSpecId(salesPickGoodsData.getMixedId());
            String msg = mUniqueNoSet.add(specId, code);
            if (msg != null) {
                showAndSpeak(msg);
                return;
            }
        }

        setGoodsName(salesPickGoodsData);

        // Total required quantity of this goods across all its stockouts.
        int sum = 0;
        for (int i = 0; i < stockoutList.size(); i++) {
            sum += stockoutList.get(i).getNum();
        }
        tvSumCount.setText(String.valueOf(sum));

        // Scan-once fills the target in one step. For example, num 5 with pick 2 speaks 3 and sets
        // pick to 5; single mode adds one and maps the unique code to that stockout.
        if (ckScanOnce.isChecked()) {
            int remain = stockoutOrderData.getNum() - stockoutOrderData.getPickNum();
            stockoutOrderData.setPickNum(stockoutOrderData.getNum());
            speakType(stockoutOrderData.getIndex(), remain, salesPickGoodsData.getUnitName());
        } else {
            stockoutOrderData.setPickNum(stockoutOrderData.getPickNum() + 1);
            if (code != null) {
                mUniqueNo2OrderMap.put(code.trim().toUpperCase(), stockoutOrderData.getStockoutId());
            }

            speakType(stockoutOrderData.getIndex(), 1, salesPickGoodsData.getUnitName());
        }

        if (StringUtils.isNotEmpty(mLightNo)) {
            // Light slots are zero-based while box indexes start at 1, hence the subtraction.
            api().base().sortingLightTurn(mLightNo, stockoutOrderData.getIndex() - 1, "#ffffff", "Z");
        }

        // Summed after the update above, so it includes this scan.
        int currentCount = StreamSupport.stream(stockoutList).mapToInt(PickStockoutOrderData::getPickNum).sum();
        tvCurrentCount.setText(String.valueOf(currentCount));
        tvCurrentBox.setText(String.valueOf(stockoutOrderData.getIndex()));
        // The previous box is shown before mLastBox is overwritten, so the label always trails the
        // current box by one scan.
        if (!TextUtils.isEmpty(mLastBox)) {
            tvLastBox.setVisibility(View.VISIBLE);
            tvLastBox.setText(mLastBox);
        }
        mLastBox = getString(R.string.pick_f_last_pick_case, stockoutOrderData.getIndex());
        tvCurrentBox.setBackgroundResource(R.color.lightGreen);
        lvBoxGoodsList.setVisibility(View.VISIBLE);

        setListInfo(salesPickGoodsData, stockoutOrderData);

        // setSortWall creates a new adapter, so it must run before setSelection on
        // mSortWallAdapter.
        setSortWall();

        mSortWallAdapter.setSelection(stockoutOrderData.getIndex() - 1, true);
        if (ckWallShow.isChecked()) {
            lvBoxGoodsList.setVisibility(View.GONE);
            gvSeparateDistribute.setVisibility(View.VISIBLE);
        } else {
            lvBoxGoodsList.setVisibility(View.VISIBLE);
            gvSeparateDistribute.setVisibility(View.GONE);
        }

        // May submit immediately when this scan filled the last short stockout.
        checkComplete();
    }

    public void setListInfo(SalesPickGoodsData goods, PickStockoutOrderData stockout) {
        // Assumes the box and the goods copy exist, which setDispatchInfo guarantees by creating
        // one per stockout and goods pair.
        DispatchGoodsInfo info = StreamSupport.stream(mBoxGoodsList).filter(s -> s.getStockoutId() == stockout.getStockoutId()).findFirst().orElse(null);
        long mixedId = goods.getMixedId();
        SalesPickGoodsData goodsData = StreamSupport.stream(info.getGoodsList()).filter(s -> s.getMixedId() == mixedId).findAny().orElse(null);
        goodsData.setPickNum(stockout.getPickNum());
        refreshList(info);
    }

    private void checkComplete() {
        // Counts goods lines with at least one short stockout; a count of zero marks completion
        // and submits with null stockouts.
        int lessCount = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            SalesPickGoodsData data = mGoodsList.get(i);
            PickStockoutOrderData find = StreamSupport.stream(data.getStockoutList()).filter(s -> s.getPickNum() < s.getNum()).findFirst().orElse(null);
            if (find != null) {
                lessCount++;
            }
        }

        if (lessCount > 0) {
            mComplete = false;
        } else {
            mComplete = true;
            onSubmitClick(null);
        }
    }

    private void submitDialog() {
        // Does nothing once submitted, and asks only while dispatch is incomplete.
        if (rlDispatchInfo.getVisibility() == View.GONE) {
            return;
        }

        if (!mComplete) {
            mAlertDialog = new AlertDialog.Builder(getActivity()).setMessage(getStringRes(R.string.pick_f_dispatch_not_success_quit_query))
                    .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                        getLackGoodsList();
                    })
                    .setNegativeButton(getStringRes(R.string.cancel), null)
                    .setOnDismissListener(dialog -> mAlertDialog = null).create();
            mAlertDialog.show();
        }
    }

    private void getLackGoodsList() {
        // Collects boxes whose summed pick count, from countSum, is below the required total, and
        // passes their stockout ids as the unfinished ones.
        mLackGoodsList = new ArrayList<>();
        List<Integer> stockouts = new ArrayList<>();
        for (DispatchGoodsInfo info : mBoxGoodsList) {
            if (info.getPickNum() < info.getNum()) {
                mLackGoodsList.add(info);
                stockouts.add(info.getStockoutId());
            }
        }

        mAdapter.clear();
        // The lack list gets its own adapter, so onSubmitClick refreshes the lack rows rather than
        // the box rows.
        mAdapter = new DispatchInfoAdapter(mLackGoodsList, getContext(), mGoodsShowMask);
        mAdapter.setShowType(0);
        lvLackList.setAdapter(mAdapter);

        onSubmitClick(stockouts);
    }

    private void onSubmitClick(List<Integer> stockouts) {

        if (mPickOrder == null) {
            return;
        }

        // Switching to the result view also makes onBackPressed leave directly and makes
        // onScanBarcode and submitDialog ignore input.
        lvBoxGoodsList.setVisibility(View.GONE);
        rlDispatchInfo.setVisibility(View.GONE);
        tvLastBox.setVisibility(View.GONE);
        lvLackList.setVisibility(View.VISIBLE);
        ckWallShow.setVisibility(View.GONE);
        ckScanOnce.setVisibility(View.GONE);
        gvSeparateDistribute.setVisibility(View.GONE);

        mAdapter.notifyDataSetChanged();

        // Saves the scan-once choice for the next session, as onBackPressed also does.
        mApp.putConfig("pick_dispatch_scanonce", ckScanOnce.isChecked());

        commitSort(stockouts);
    }

    /**
     * @param stockouts 未配货完成的出库单id，为空表示全部配货完成
     */
    private void commitSort(List<Integer> stockouts) {
        showNetworkRequestDialog(true);
        // On success, the unique-code state is cleared, done is hidden, any light gets the off
        // call and leaveFragment decides what follows. On failure the user may retry with the same
        // arguments.
        api().pick().markPicklistSorted(mPickOrder.getPickId(), stockouts, mUniqueNo2OrderMap).done((v) -> {
            showNetworkRequestDialog(false);
            mUniqueNoSet.clear();
            mUniqueNo2OrderMap.clear();

            showAndSpeak(getStringRes(R.string.pick_f_dispatch_success));
            mComplete = false;
            mMenu.findItem(R.id.action_done).setVisible(false);

            if (StringUtils.isNotEmpty(mLightNo)) {
                api().base().sortingLightOffa(mLightNo);
            }
            leaveFragment();
        }).fail(e -> {
            alert(getString(R.string.pick_f_fail_to_submit_and_error_information, e.getMessage()), (ok) -> {
                if (ok) {
                    commitSort(stockouts);
                }
            });
        });
    }

    private void showPrintListDialog(List<ErrorMessage> data, boolean isSalesOrderConsign) {
        // Shared by print failures and consign failures, chosen by isSalesOrderConsign; if a list
        // is already open, no second one is opened.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        llPrintButton.setVisibility(View.GONE);
        llPrintService.setVisibility(View.GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (dm.widthPixels * 0.8));

        if (isSalesOrderConsign) {
            for (ErrorMessage msg : data) {
                // For consign errors the number column is the order name parsed as an integer (for
                // example "007" becomes "7"), and the order no is put before the error text.
                msg.setNo(String.valueOf(Integer.parseInt(msg.getOrderName())));
                msg.setError(msg.getOrderNo() + msg.getError());
            }

            // toHexString keeps the alpha byte, so opaque red gives "#ffff0000".
            String color = "#" + Integer.toHexString(getResources().getColor(R.color.red));
            mDialog.setErrorMessage(getStringRes(R.string.pick_f_consign_error_goods_list), color);
        } else {
            mDialog.setErrorMessage(getStringRes(R.string.pick_f_print_error_goods_list), null);
        }

        mDialog.setData(data, false).setPrintListener(
                (array, pass) -> {
                    getRepaintList(data, array, isSalesOrderConsign);
                }).setCancelListener(() -> {
            showNetworkRequestDialog(false);
            if (!isSalesOrderConsign) {
                if ((mSalesConsign & 1) != 0) {//如果启用了自动消耗，拣货完成后进行消耗
                    showNetworkRequestDialog(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stockoutConsign();
                        }
                    }, 3000);
                    mDialog.dismiss();
                    return;
                }
            }
        })
                .setCancelable(false);
        mDialog.show();
    }

    private void getRepaintList(final List<ErrorMessage> data, SparseBooleanArray array, final boolean isSalesOrderConsign) {
        // Gathers the checked rows, using order ids for consign and error ids for print; if none
        // are checked, every row is retried, so 3 rows with none checked resend all 3.
        int size = array.size();

        final List<Integer> reprinteList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final int keyAt = array.keyAt(i);
            ErrorMessage msg = data.get(keyAt);

            // The array may also hold unchecked rows with false values, hence this test; keyAt is
            // a position in data.
            if (array.get(keyAt)) {
                if (isSalesOrderConsign) {
                    reprinteList.add(msg.getOrderId());
                } else {
                    reprinteList.add(msg.getId());
                }
            }
        }

        if (reprinteList.size() == 0) {
            for (ErrorMessage msg : data) {
                if (isSalesOrderConsign) {
                    reprinteList.add(msg.getOrderId());
                } else {
                    reprinteList.add(msg.getId());
                }
            }
        }

        // Each retry that still fails reopens the list through showPrintListDialog, so the user
        // can go round as often as needed.
        if (isSalesOrderConsign) {
            showNetworkRequestDialog(true);
            //延迟3秒后重新消耗库存
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    api().stockout().consign(reprinteList, "").done(data -> {
                        showNetworkRequestDialog(false);
                        if (data != null && data.size() != 0) {
                            showPrintListDialog(data, isSalesOrderConsign);
                            return;
                        }

                        showAndSpeak(getStringRes(R.string.consign_f_order_consign_success));
                    });
                }
            },3000);

        } else {
            showNetworkRequestDialog(true);
            // A successful reprint ends exactly as printOrder does: hide the button, then auto
            // consign or try to close.
            api().system().batchPrintByService(mApp.getWarehouseId(), mCurrentPrinter, reprinteList, 1, true).done(result -> {
                showNetworkRequestDialog(false);
                if (result != null && result.size() != 0) {
                    showPrintListDialog(result, isSalesOrderConsign);
                    return;
                }

                llPrintButton.setVisibility(View.GONE);
                showAndSpeak(getStringRes(R.string.print_success));
                if ((mSalesConsign & 1) != 0) {//如果启用了自动消耗，拣货完成后进行消耗
                    showNetworkRequestDialog(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stockoutConsign();
                        }
                    }, 3000);
                }else {
                    tryReturnBack();
                }
            });
        }
    }

    private void leaveFragment() {
        // Orders with a nonzero print type keep the page open with printer controls, and the
        // button text changes when auto consign is on.
        if (mPickOrderId != 0 && mPickOrder.getPrintType() != 0) {
            llPrintButton.setVisibility(View.VISIBLE);
            if ((mSalesConsign & 1) != 0) {
                btnPrinterOrder.setText(getStringRes(R.string.pick_f_pick_and_consign));
            }
            llPrintService.setVisibility(View.VISIBLE);
            if (!loadPrinterSetting()) {
                printerChoose();
            }
        }

        // A null lack list means the dispatch finished without an early quit.
        if (mLackGoodsList == null) {
            mAdapter.clear();
        }

        mCurrentGoods = null;
        // Stays when printing is expected or boxes remain short; otherwise it pops the fragment.
        if (mPickOrder.getPrintType() != 0 || (mLackGoodsList != null && mLackGoodsList.size() != 0)) {
            return;
        }

        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.popupFragment();
        }
    }

    /**
     * 拣货完成后自动消耗库存
     */
    private void checkStockoutConsignAfterSort(){
        // A missing or zero config leaves auto consign off.
        mSalesConsign = mApp.getIntParsed("stockout_consign_after_sort_pick", 0);
    }

    private void stockoutConsign(){
        // Collects distinct stockout ids across all goods, stopping early once as many ids as
        // orders have been gathered.
        List<Integer> stockouts= new ArrayList<>();
        for (SalesPickGoodsData salesPickGoodsData:mPickOrder.getPickGoodsDataList()){
            if(stockouts.size()==mPickOrder.getOrderCount()){
                break;
            }

            List<PickStockoutOrderData> stockoutList = salesPickGoodsData.getStockoutList();
            for (PickStockoutOrderData stockoutData:stockoutList){
                if(!stockouts.contains(stockoutData.getStockoutId())){
                    stockouts.add(stockoutData.getStockoutId());
                }
            }
        }

        // Short boxes are excluded, so only fully dispatched stockouts are consigned.
        if (mLackGoodsList!=null && mLackGoodsList.size()>0){
            for (DispatchGoodsInfo goodsInfo:mLackGoodsList){
                if(stockouts.contains(goodsInfo.getStockoutId())){
                    // Boxing into Integer selects remove(Object) rather than remove(int index).
                    stockouts.remove(new Integer(goodsInfo.getStockoutId()));
                }
            }
        }

        api().stockout().consign(stockouts, "").done(data -> {
            // Hides the loader that the caller showed before its 3000 ms delay.
            showNetworkRequestDialog(false);
            if (data != null && data.size() != 0) {
                showPrintListDialog(data, true);
                return;
            }
            showAndSpeak(getStringRes(R.string.consign_f_order_consign_success));
            tryReturnBack();
        });
    }

    @Override
    public boolean onBackPressed() {
        // After submission back leaves at once; before it, a confirmation is shown. Both branches
        // return true, so back is always consumed here.
        if (lvLackList.getVisibility() == View.VISIBLE) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.popupFragment();
            }
            return true;
        }

        alert(getStringRes(R.string.pick_f_quick_dispatch), true, (ok) -> {
            if (ok) {
                mApp.putConfig("pick_dispatch_scanonce", ckScanOnce.isChecked());
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.popupFragment();
                }
            }
        });

        return true;
    }

    /**
     * Runs in two passes: first one empty box per distinct stockout id, with seq set to the box
     * index and sorted by it, then a per-stockout copy of each goods line added to its box.
     */
    private void setDispatchInfo() {
        if (mPickOrder == null) {
            return;
        }

        mBoxGoodsList = new ArrayList<>();

        if (mPickOrder == null) {
            return;
        }

        List<SalesPickGoodsData> pickGoodsDataList = mPickOrder.getPickGoodsDataList();
        for (SalesPickGoodsData goods : pickGoodsDataList) {
            List<PickStockoutOrderData> stockoutList = goods.getStockoutList();
            for (PickStockoutOrderData stockout : stockoutList) {
                DispatchGoodsInfo info = StreamSupport.stream(mBoxGoodsList)
                        .filter(s -> s.getStockoutId() == stockout.getStockoutId())
                        .findFirst().orElse(null);

                if (info == null) {
                    DispatchGoodsInfo dispatchGoodsInfo = new DispatchGoodsInfo();
                    dispatchGoodsInfo.setSeqId(stockout.getIndex());
                    dispatchGoodsInfo.setStockoutId(stockout.getStockoutId());
                    dispatchGoodsInfo.setGoodsList(new ArrayList<>());

                    mBoxGoodsList.add(dispatchGoodsInfo);
                }
            }
        }

        // Sorting by seq keeps list order in step with box numbers for scrollToGoods and the lack
        // list.
        Collections.sort(mBoxGoodsList, (o1, o2) -> o1.getSeqId() - o2.getSeqId());

        for (int i = 0; i < mPickOrder.getPickGoodsDataList().size(); i++) {
            SalesPickGoodsData goods = mPickOrder.getPickGoodsDataList().get(i);
            for (int j = 0; j < goods.getStockoutList().size(); j++) {
                PickStockoutOrderData stockout = goods.getStockoutList().get(j);
                SalesPickGoodsData stockoutGoods = new SalesPickGoodsData();
                DispatchGoodsInfo info = StreamSupport.stream(mBoxGoodsList)
                        .filter(s -> s.getStockoutId() == stockout.getStockoutId())
                        .findAny().orElse(null);
                if (info != null) {
                    stockoutGoods.setMixedId(goods.getMixedId());
                    stockoutGoods.setGoodsNo(goods.getGoodsNo());
                    stockoutGoods.setSpecCode(goods.getSpecCode());
                    stockoutGoods.setSpecName(goods.getSpecName());
                    stockoutGoods.setSpecNo(goods.getSpecNo());
                    stockoutGoods.setBarcode(goods.getBarcode());
                    stockoutGoods.setGoodsName(goods.getGoodsName());
                    stockoutGoods.setShortName(goods.getShortName());
                    // The copy takes the stockout's own quantities rather than the goods line
                    // totals.
                    stockoutGoods.setNum(stockout.getNum());
                    stockoutGoods.setPickNum(stockout.getPickNum());
                    stockoutGoods.setPositionNo(goods.getPositionData().getPositionNo());

                    info.getGoodsList().add(stockoutGoods);
                    info.setNum(stockout.getNum());
                }
            }
        }

        // Recomputes num and pickNum for each box from its copies, replacing the num set in the
        // loop above.
        countSum();

        if (mAdapter != null) {
            mAdapter.clear();
        }

        if (mLackGoodsList != null) {
            mLackGoodsList.clear();
        }

        // Reset the lists above, then bind the box list.
        mAdapter = new DispatchInfoAdapter(mBoxGoodsList, getContext(), mGoodsShowMask);
        mAdapter.setShowType(0);
        lvBoxGoodsList.setAdapter(mAdapter);
    }

    private void countSum() {
        for (DispatchGoodsInfo info : mBoxGoodsList) {
            int num = 0;
            int pickNum = 0;
            for (SalesPickGoodsData goods : info.getGoodsList()) {
                num += goods.getNum();
                pickNum += goods.getPickNum();
            }

            info.setPickNum(pickNum);
            info.setNum(num);
        }
    }

    public void refreshList(DispatchGoodsInfo info) {
        countSum();
        // Recounts every box before redrawing so the totals reflect the latest setListInfo change.
        mAdapter.notifyDataSetChanged();

        if (info != null) {
            scrollToGoods(info);
        }
    }

    private void scrollToGoods(DispatchGoodsInfo info) {
        // Flags the box and checks its row so the adapter can highlight it, then scrolls it into
        // view.
        int position = mBoxGoodsList.indexOf(info);

        info.setFlag(true);
        lvBoxGoodsList.setItemChecked(position, true);
        lvBoxGoodsList.smoothScrollToPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    private List<String> getGoodsCountInBox(SalesPickGoodsData goods) {
        // One slot per order, defaulting to "0", with slot index-1 replaced by that stockout's
        // quantity. For example, 4 orders and a stockout at index 2 with num 3 give
        // ["0","3","0","0"]; remove followed by add keeps the size fixed.
        List<String> goodsCountInBox = new ArrayList<>();
        for (int i = 0; i < mPickOrder.getOrderCount(); i++) {
            goodsCountInBox.add("0");
        }

        for (int i = 0; i < goods.getStockoutList().size(); i++) {
            int index = goods.getStockoutList().get(i).getIndex() - 1;
            goodsCountInBox.remove(index);
            goodsCountInBox.add(index, String.valueOf(goods.getStockoutList().get(i).getNum()));
        }

        return goodsCountInBox;
    }

    @CheckedChange(R.id.ck_wall_show)
    public void onSortWallChecked() {
        // Chooses between the box list and the grid wall; setView applies the same rule after each
        // scan.
        if (ckWallShow.isChecked()) {
            lvBoxGoodsList.setVisibility(View.GONE);
            gvSeparateDistribute.setVisibility(View.VISIBLE);
        } else {
            lvBoxGoodsList.setVisibility(View.VISIBLE);
            gvSeparateDistribute.setVisibility(View.GONE);
        }
    }

    private List<String> getBoxNo() {
        // Labels "1" to n for n orders, in the same order as the slots from getGoodsCountInBox.
        List<String> boxes = new ArrayList<>();
        for (int i = 0; i < mPickOrder.getOrderCount(); i++) {
            boxes.add(String.valueOf(i + 1));
        }
        return boxes;
    }

    private void setSortWall() {
        // Rebuilt for mCurrentGoods on every scan; the casts hold because both helpers return
        // ArrayList.
        List<String> goods = getGoodsCountInBox(mCurrentGoods);
        List<String> order = getBoxNo();

        mSortWallAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) goods, (ArrayList<String>) order);
        gvSeparateDistribute.setAdapter(mSortWallAdapter);
    }

    /**
     * Config key for the wall column count; every read defaults to 4.
     */
    private static final String KEY_PICK_WALL_COL = "columns";

    private void modifyTableDialog() {
        BaseDialog dialog = new BaseDialog(getActivity(), screenWidth);
        dialog.setContent(getStringRes(R.string.pick_f_set_table_info), mApp.getInt(KEY_PICK_WALL_COL, 4), "", getString(R.string.pick_f_pick_wall_rows), false);
        dialog.setListener(input -> {
            hideKeyboard();
            // Empty or zero input is refused with a spoken error.
            if (TextUtils.isEmpty(input) || Integer.parseInt(input) == 0) {
                showAndSpeak(getStringRes(R.string.pick_f_input_error));
                return;
            }
            onChangeTableLayout(Integer.parseInt(input));
        }).show();
    }

    private void onChangeTableLayout(int col) {
        // Ignored once complete; otherwise the count is saved and applied to the grid, and
        // speakType uses it for row and column.
        if (mComplete) {
            return;
        }
        mApp.putConfig(KEY_PICK_WALL_COL, col);
        gvSeparateDistribute.setNumColumns(col);
    }

    private void speakType(int index, int num, String unitName) {
        // Two-number mode turns the one-based box index into row and column over a wall this many
        // columns wide. With 4 columns, index 6 gives row 2, column 2, and index 8 gives row 2,
        // column 4.
        if (mApp.getBoolean("pick_speak_two_num", false)) {
            int columns = mApp.getInt(KEY_PICK_WALL_COL, 4);
            int remain = index % columns;
            int heng = 0;
            if (remain == 0) {
                heng = index / columns;
            } else {
                heng = index / columns + 1;
            }
            int zong = (remain == 0) ? columns : remain;

            // In this mode the quantity is spoken only when above one, and a fresh position dialog
            // replaces any earlier one.
            if (num > 1) {
                showAndSpeak(heng + "，" + zong + " " + num + unitName);
            } else {
                showAndSpeak(heng + "，" + zong);
            }

            if (mDispatchPositionDialog != null) {
                mDispatchPositionDialog.dismiss();
            }
            mDispatchPositionDialog = new DispatchPositionDialog(getContext(), screenWidth, "" + heng + "-" + zong);
            mDispatchPositionDialog.show();
        } else if (ckScanOnce.isChecked()) {
            showAndSpeak(getString(R.string.pick_f_goods_case_info, index) + num + unitName);
        } else {
            showAndSpeak(getString(R.string.pick_f_goods_case_info, index));
        }
    }
}
