/*
 * Runs the sorting step of a pick order, where each scanned item is dropped into one of the
 * numbered boxes that stand for the order's stockouts. A scan is matched to a goods entry by
 * barcode, or through a server lookup by spec id. setView then raises the pick count on that
 * goods' first unfilled stockout entry and updates the labels, the optional sorting light and the
 * sort wall. setListInfo copies the same count into the per-box list built by setDispatchInfo.
 * When every entry is full, or the user confirms an early submit, the result is sent to the
 * server. leaveFragment then shows the print-service controls, and print failures can be retried
 * from a dialog.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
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
import com.telvodor.erp3.api.dto.DispatchGoodsInfo;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.dto.base.LightInfo;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.DispatchInfoAdapter;
import com.telvodor.erp3.ui.adapter.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.dialog.BaseDialog;
import com.telvodor.erp3.ui.dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.widget.MGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
 * The shared state is pickOrder's goods list (mGoodsList is the same list) and boxGoodsList, which
 * must be kept in step. Scans are accepted only while the dispatch panel is visible and no dialog
 * is open.
 */
@EFragment(R.layout.fragment_dispatch_goods)
public class DispatchGoodsFragment
        extends BaseGoodsFragment {

    @ViewById(R.id.current_count)
    TextView mCurrentCount;
    @ViewById(R.id.current_box)
    TextView mCurrentBox;
    @ViewById(R.id.last_box)
    TextView mLastBox;
    @ViewById(R.id.goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.goods_name)
    TextView mGoodsName;
    @ViewById(R.id.spec_no)
    TextView mSpecNo;
    @ViewById(R.id.spec_name)
    TextView mSpecName;
    @ViewById(R.id.spec_code)
    TextView mSpecCode;
    @ViewById(R.id.barcode)
    TextView mBarcode;
    @ViewById(R.id.sum_count)
    TextView mSumCount;
    @ViewById(R.id.box_goods_list)
    ListView mListView;

    @ViewById(R.id.ll_print_button)
    LinearLayout mLlPirntButton;
    @ViewById(R.id.lack_list)
    ListView lackGoodsList;
    @ViewById(R.id.dispatch_info)
    RelativeLayout mRelativeView;
    @ViewById(R.id.ck_scan_once)
    CheckBox mCkScanOnce;
    @ViewById(R.id.gv_separate_distribute)
    MGridView mGridView;
    @ViewById(R.id.ck_wall_show)
    CheckBox mWallShow;

    @ViewById(R.id.order_info)
    LinearLayout upOrderInfo;
    @ViewById(R.id.tv_order_count)
    TextView tvOrderCount;

    @ViewById(R.id.print_order)
    Button printerOrder;
    @ViewById(R.id.printer_info)
    TextView tvPrinterInfo;

    @ViewById(R.id.print_service)
    LinearLayout linePrintService;

    @App
    Erp3Application app;

    @FragmentArg
    PickData pickOrder;
    @FragmentArg
    String cartBarcode;

    /**
     * Request code read by afterShowGoodsInfo, which fills every entry of the returned stockout.
     */
    public static final int SHOW_DISPATCH_INFO = 100;
    /**
     * Rebuilt on each accepted scan by setSortWall for the current goods.
     */
    SalesPickOrSortAdapter sortWallAdapter;

    List<PickGoodsData> mGoodsList;
    /**
     * Boxes left short at submit time. Whether it is empty decides if a successful print closes
     * the fragment or leaves the shortage list on screen.
     */
    List<DispatchGoodsInfo> mLackGoodsList;
    /**
     * Starts over boxGoodsList. getLackGoodsList replaces it with an adapter over mLackGoodsList,
     * and later notifications then refresh that list.
     */
    DispatchInfoAdapter mAdapter;

    /**
     * Set by checkComplete once every stockout entry has pickNum equal to num. While it is set,
     * the done action and any scan submit directly. It is reset when the server accepts the
     * submission.
     */
    boolean complete = false;

    List<String> printerList;
    /**
     * Print-failure dialog. While it is showing, scans are ignored and no second dialog is opened.
     */
    PrintFailListDialog mDialog;
    /**
     * Copied in onInitUI so printing still works after leaveFragment sets pickOrder to null. A
     * value of 0 disables printing.
     */
    int pickOrderId;

    Menu mMenu;
    /**
     * Non-null only while the early-submit confirmation is open, because its dismiss listener
     * clears it. Scans are ignored meanwhile.
     */
    AlertDialog mAlertDialog;

    String currentPrinter;
    /**
     * Last goods accepted by a scan. Drives setSortWall and the redisplay after the display
     * settings change.
     */
    PickGoodsData currentGoods;
    /**
     * One entry per distinct stockout, sorted by seqId. Each entry holds one detail per goods
     * going into that box, and the entries' totals come from countSum.
     */
    List<DispatchGoodsInfo> boxGoodsList;

    /**
     * Selected sorting light. An empty value means no light calls are made.
     */
    String lightNo;
    /**
     * Index 0 is a placeholder with an empty light number, added in onInitUI. Picking it in the
     * chooser clears lightNo.
     */
    List<LightInfo> lightList = new ArrayList<>();
    /**
     * Label of the previous scan's box. It is displayed on the following scan, so the first scan
     * shows none.
     */
    String lastBox;

    @AfterViews
    void onInitUI() {
        setTitle("货品分拣");
        setHasOptionsMenu(true);

        // Bit mask read by setGoodsName. The default 18 is 0x10|0x02, which shows the short name
        // (bit 0x01 is clear) and the spec name.
        goodsShowMask = app.getInt("goods_info", 18);

        mGoodsList = pickOrder.getPickGoodsDataList();

        // Order info stays hidden until setView accepts the first scan.
        upOrderInfo.setVisibility(View.GONE);
        // Adds the logistics name in brackets only when it is non-empty.
        tvOrderCount.setText("订单数：     " + pickOrder.getOrderCount() + (pickOrder.getLogisticsName().isEmpty() ? "" : " [" + pickOrder.getLogisticsName() + "]"));
        pickOrderId = pickOrder.getPickId();

        // Restores the scan-once choice that is saved on submit and on confirmed exit.
        mCkScanOnce.setChecked(app.getBoolean("pick_dispatch_scanonce", false));

        // The box list must exist before any scan, because setListInfo looks up boxes and details
        // in it.
        setDispatchInfo();
        //默认加一个选项：
        LightInfo lightInfo = new LightInfo();
        // Placeholder entry meaning no light. It is kept at index 0 when the list is refilled.
        lightInfo.setLightNo("");
        lightInfo.setRemark("无");
        lightList.add(0, lightInfo);
        // Restores the light chosen earlier and, if there is one, sends it the same
        // sortingLightOffa call made after a successful submit.
        lightNo = app.getStringCached("sales_pick_light_no", "");
        if (StringUtils.isNotEmpty(lightNo)) {
            api().base().sortingLightOffa(lightNo);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept so the submit callback can hide the done item.
        mMenu = menu;
        inflater.inflate(R.menu.menu_submit, menu);
        // Ids 1 and 2 are matched by onOptionsItemSelected.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "分拣灯").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // When complete, submits at once with empty part/empty lists. Otherwise
                // submitDialog asks for confirmation and builds the shortage lists.
                if (complete)
                    onSubmitClick(null, null);
                else
                    submitDialog();
                break;
            case 1:
                // Request code 18 is handled by onGoodsShowSet.
                GoodsShowSettingActivity_.intent(this).startForResult(18);
                break;
            case 2:
                getLightList();
                break;
        }
        return false;
    }

    private void getLightList() {
        // Reuses the Bluetooth chooser layout with its search row hidden. The dialog cannot be
        // cancelled by the user, so it closes when an item is picked.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_choose, null);
        RelativeLayout search = layout.findViewById(R.id.rl_bluetooth_search);
        search.setVisibility(View.GONE);
        ListView device = layout.findViewById(R.id.list_bluetooth);
        final android.app.AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(layout);

        api().base().getLightList().done((list) -> {
            // With no lights the dialog is never shown.
            if (list == null || list.size() == 0) {
                showAndSpeak("暂无分拣灯。");
                return;
            }
            // Drops everything after the placeholder so that opening the chooser again does not
            // duplicate entries.
            lightList.subList(1, lightList.size()).clear();
            lightList.addAll(list);
            ArrayAdapter<LightInfo> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice, lightList);
            device.setAdapter(arrayAdapter);
            device.setOnItemClickListener((parent, view, position, id) -> {
                // The adapter is backed by lightList, so the clicked position indexes it directly.
                // Position 0 yields the empty light number.
                lightNo = lightList.get(position).getLightNo();
                app.putConfig("sales_pick_light_no", lightNo);
                dialog.cancel();

            });
            // 显示
            dialog.show();
        });

    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the mask after the settings screen returns and redraws the current goods and
        // the list rows.
        goodsShowMask = app.getInt("goods_info", 18);
        if (currentGoods != null) {
            setGoodsName(currentGoods);
        }
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    /**
     * 将指定出库单的货品全部设为已拣
     */
    @OnActivityResult(SHOW_DISPATCH_INFO)
    void afterShowGoodsInfo(int result_id, @OnActivityResult.Extra("stockout_id") int stockout_id) {
        // Any result other than RESULT_OK leaves the counts unchanged.
        if (result_id != Activity.RESULT_OK)
            return;

        // Walks every goods entry and fills each entry of the returned stockout to its num,
        // copying each into the box list.
        for (int i = 0; i < pickOrder.getPickGoodsDataList().size(); i++) {
            PickGoodsData goods_data = pickOrder.getPickGoodsDataList().get(i);
            for (int j = 0; j < goods_data.getStockoutList().size(); j++) {
                PickStockoutOrderData stockout_data = goods_data.getStockoutList().get(j);
                if (stockout_data.getStockoutId() == stockout_id) {
                    stockout_data.setPickNum(stockout_data.getNum());
                    setListInfo(goods_data, stockout_data);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // May mark the order complete and submit.
        checkComplete();
    }

    /**
     * A null argument shows the scan prompt and hides the details and print controls. The name
     * slot shows the full name if bit 0x01 is set and the name is not blank. Otherwise, if bit
     * 0x02 is set, it shows the short name, or the full name when the short name is blank.
     * Otherwise the slot is hidden.
     */
    public void setGoodsName(PickGoodsData goods_data) {
        if (goods_data == null) {
            mGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText("请扫描货品");
            mGoodsNo.setVisibility(View.GONE);
            mSpecNo.setVisibility(View.GONE);
            mSpecName.setVisibility(View.GONE);
            mSpecCode.setVisibility(View.GONE);
            mBarcode.setVisibility(View.GONE);
            mLlPirntButton.setVisibility(View.GONE);
            linePrintService.setVisibility(View.GONE);
            return;
        }

        // 名称
        if ((goodsShowMask & 1) != 0 && StringUtils.isNotBlank(goods_data.getGoodsName())) {
            //显示名称
            mGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(String.valueOf(goods_data.getGoodsName()));
        } else {
            // 有简称优先显示简称
            if ((goodsShowMask & 2) != 0) {
                if (StringUtils.isNotBlank(goods_data.getShortName())) {
                    //显示简称
                    mGoodsName.setVisibility(View.VISIBLE);
                    mGoodsName.setText(String.valueOf(goods_data.getShortName()));
                } else {
                    // 没有简称,显示名称
                    mGoodsName.setVisibility(View.VISIBLE);
                    mGoodsName.setText(String.valueOf(goods_data.getGoodsName()));
                }
            } else {
                // 如果设置的不显示名称
                mGoodsName.setVisibility(View.GONE);
            }
        }

        // 货品编号
        if (((goodsShowMask & 4) != 0) && StringUtils.isNotBlank(goods_data.getGoodsNo())) {
            // Each remaining field has its own bit (0x04 goods no, 0x08 spec no, 0x10 spec name,
            // 0x20 spec code, 0x40 barcode). A blank value hides the field even when its bit is
            // set.
            mGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(String.valueOf(goods_data.getGoodsNo()));
        } else {
            mGoodsNo.setVisibility(View.GONE);
        }

        // 规格编号
        if (((goodsShowMask & 8) != 0) && StringUtils.isNotBlank(goods_data.getSpecNo())) {
            mSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(String.valueOf(goods_data.getSpecNo()));
        } else {
            mSpecNo.setVisibility(View.GONE);
        }

        //规格名称
        if (((goodsShowMask & 0x10) != 0) && StringUtils.isNotBlank(goods_data.getSpecName())) {
            mSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(String.valueOf(goods_data.getSpecName()));
        } else {
            mSpecName.setVisibility(View.GONE);
        }

        //规格码
        if (((goodsShowMask & 0x20) != 0) && StringUtils.isNotBlank(goods_data.getSpecCode())) {
            mSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(String.valueOf(goods_data.getSpecCode()));
        } else {
            mSpecCode.setVisibility(View.GONE);
        }

        //条码
        if (((goodsShowMask & 0x40) != 0) && StringUtils.isNotBlank(goods_data.getBarcode())) {
            mBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(String.valueOf(goods_data.getBarcode()));
        } else {
            mBarcode.setVisibility(View.GONE);
        }
    }

    /**
     * Local broadcast that is registered only between resume and pause.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String barcode) {
        if (isDialogShown()) {
            return;
        }

        // Once complete, any scan submits instead of being matched.
        if (complete) {
            onSubmitClick(null, null);
            return;
        }

        if (mAlertDialog != null)
            return;
        if (mDialog != null && mDialog.isShowing())
            return;

        // The dispatch panel is hidden by onSubmitClick, so scans after submission do nothing.
        if (mRelativeView.getVisibility() == View.GONE)
            return;

        // Matches the trimmed barcode ignoring case and takes the first match. Each goods barcode
        // must be non-null.
        PickGoodsData goods_data = StreamSupport.stream(mGoodsList)
                .filter(r -> r.getBarcode().trim().equalsIgnoreCase(barcode.trim()))
                .findFirst().orElse(null);

        // If no barcode matches, the server resolves the code to a spec id, which is then matched
        // against the goods' spec ids.
        if (goods_data == null) {
            //扫描条码
            api().base().scanGoodsSpecs(barcode.trim()).done((scanGoodsDetail) -> {
                int spec_id = scanGoodsDetail.getSpecId();

                PickGoodsData g_data = StreamSupport.stream(mGoodsList)
                        .filter(r -> r.getSpecId() == spec_id)
                        .findFirst().orElse(null);

                if (g_data == null) {
                    showAndSpeak("货品错误。");
                    return;
                }

                currentGoods = g_data;
                setView(g_data);
            });
            return;
        }
        currentGoods = goods_data;
        setView(goods_data);

    }

    @Click(R.id.print_order)
    public void printOrder() {
        if (TextUtils.isEmpty(currentPrinter)) {
            showAndSpeak("请选择打印服务");
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }

        if (pickOrderId == 0)
            return;

        api().system().postPrintByService(app.getWarehouseId(), currentPrinter, pickOrderId).done((err_list) -> {
            if (err_list == null || err_list.size() == 0) {
                showAndSpeak("打印成功");
                if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null)
                        activity.popupFragment();
                    return;
                }
                mLlPirntButton.setVisibility(View.GONE);
                return;
            }
            mLlPirntButton.setVisibility(View.GONE);
            showPrintListDialog(err_list);
        });
    }

    @Click(R.id.refresh_printer_list)
    public void refreshPrinterList() {
        getPrinterList(false);
    }

    /**
     * 获取打印列表
     */
    private void getPrinterList(boolean checkMemory) {
        api().system().getPrintServiceList(app.getWarehouseId(), 2).done((list) -> {
            if (checkMemory && (list == null || list.size() == 0)) {
                tvPrinterInfo.setText("请选择打印服务");
                return;
            }
            printerList = list;

            if (checkMemory) {
                checkPrinterMemory();
            } else {
                printerChoose();
            }

        });
    }

    /**
     * 判断此用户之前是否选择过打印服务
     */
    private void checkPrinterMemory() {
        String printer = app.getStringCached("pick_current_printer", "请选择打印服务");
        if (!printer.isEmpty()) {
            currentPrinter = StreamSupport.stream(printerList)
                    .filter(s -> s.equals(printer))
                    .findFirst().orElse(null);

            if (currentPrinter == null || currentPrinter.isEmpty()) {
                tvPrinterInfo.setText("请选择打印服务");
                return;
            }
            tvPrinterInfo.setText(currentPrinter);
            return;
        }
        printerChoose();
    }

    /**
     * 打印机服务配置
     */
    private void printerChoose() {
        new AlertDialog.Builder(getActivity())
                .setTitle("选择打印机")
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList), (dialog, position) -> {
                    currentPrinter = printerList.get(position);
                    tvPrinterInfo.setText(currentPrinter);
                    app.putConfig("pick_current_printer", currentPrinter);
                }).create().show();
    }

    private void setView(PickGoodsData goods_data) {
        upOrderInfo.setVisibility(View.VISIBLE);
        // The target box is the first stockout entry in list order that is not yet full.
        List<PickStockoutOrderData> stockoutList = goods_data.getStockoutList();

        PickStockoutOrderData stockoutOrderData = StreamSupport.stream(stockoutList)
                .filter(r -> r.getPickNum() < r.getNum())
                .findFirst().orElse(null);

        // When every box for this goods is full, nothing is counted and the labels stay unchanged.
        if (stockoutOrderData == null) {
            showAndSpeak("此货品已分拣完成。");
            return;
        }

        setGoodsName(goods_data);

        // Total required for this goods across all boxes.
        int sum_count = 0;
        for (int i = 0; i < stockoutList.size(); i++) {
            sum_count += stockoutList.get(i).getNum();
        }

        mSumCount.setText(String.valueOf(sum_count));

        // Scan-once fills the box in one go. For example, num 5 and pickNum 2 gives remain 3, sets
        // pickNum to 5 and speaks the box index followed by 3. Otherwise each scan adds one.
        if (mCkScanOnce.isChecked()) {
            int remain = stockoutOrderData.getNum() - stockoutOrderData.getPickNum();
            stockoutOrderData.setPickNum(stockoutOrderData.getNum()); //拣的数量拣满
            showAndSpeak(stockoutOrderData.getIndex() + "号" + remain + "个");
        } else {
            stockoutOrderData.setPickNum(stockoutOrderData.getPickNum() + 1);
            showAndSpeak(stockoutOrderData.getIndex() + "号");
        }

        // Light positions are zero-based, so box 3 lights position 2.
        if (StringUtils.isNotEmpty(lightNo)) {
            //分拣灯亮哪一个:每个都是0，索引从0开始，所以取值需要-1
            api().base().sortingLightTurn(lightNo, (stockoutOrderData.getIndex() - 1), "#ffffff", "Z");
        }

        // Picked so far for this goods across all boxes.
        int count = StreamSupport.stream(stockoutList).mapToInt((data) -> data.getPickNum()).sum();
        mCurrentCount.setText(String.valueOf(count));
        mCurrentBox.setText(String.valueOf(stockoutOrderData.getIndex()));
        if (!TextUtils.isEmpty(lastBox)) {
            mLastBox.setVisibility(View.VISIBLE);
            mLastBox.setText(lastBox);
        }
        lastBox = "上一筐：" + stockoutOrderData.getIndex() + "号";
        mCurrentBox.setBackgroundColor(Color.parseColor("#66cc66"));
        mListView.setVisibility(View.VISIBLE);
        // Mirrors the new count into the box list, recounts the totals and scrolls to that box.
        setListInfo(goods_data, stockoutOrderData);

        // The wall is rebuilt for this goods, and the box index is converted to a zero-based cell.
        setSortWall();
        sortWallAdapter.setSelection(stockoutOrderData.getIndex() - 1, true);
        if (mWallShow.isChecked()) {
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
        // May set complete and submit at once.
        checkComplete();
    }

    /**
     * 设置当前商品已拣数量
     */
    public void setListInfo(PickGoodsData goods_data, PickStockoutOrderData stockout_data) {
        // The box is found by stockout id and the detail by spec id. Both are created by
        // setDispatchInfo for every goods/stockout pair.
        DispatchGoodsInfo dispatchGoodsInfo = StreamSupport.stream(boxGoodsList)
                .filter(r -> r.getStockoutId() == stockout_data.getStockoutId())
                .findFirst().orElse(null);

        SalesBatchPickGoodsDetail detail = StreamSupport.stream(dispatchGoodsInfo.getGoodsList())
                .filter(r -> r.getSpecId() == goods_data.getSpecId())
                .findFirst().orElse(null);

        detail.setPickNum(stockout_data.getPickNum());
        // Recounts every box total before notifying the adapter.
        refreshList(dispatchGoodsInfo);
    }

    /**
     * 检查分货是否拣选完
     */
    private void checkComplete() {
        // Counts the goods that still have an unfilled entry. An empty goods list therefore counts
        // as complete.
        int lose = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            PickGoodsData goods_data = mGoodsList.get(i);
            PickStockoutOrderData order_data = StreamSupport.stream(goods_data.getStockoutList())
                    .filter(j -> j.getPickNum() < j.getNum())
                    .findFirst().orElse(null);
            if (order_data != null)
                lose++;
        }
        if (lose > 0) {
            complete = false;
        } else {
            complete = true;
            // A full order is submitted with empty part and empty lists.
            onSubmitClick(null, null);
        }
    }

    /**
     * 提交前是否显示提交窗口以及缺货列表
     */
    private void submitDialog() {
        // After submission the panel is hidden and no dialog is shown.
        if (mRelativeView.getVisibility() == View.GONE)
            return;
        if (!complete) {
            // The confirm button leads to getLackGoodsList, which builds the shortage lists and
            // then submits.
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("当前分货尚未完成，确认提交？")
                    .setPositiveButton("确定", (dialog, which) -> getLackGoodsList())
                    .setNegativeButton("取消", null)
                    .setOnDismissListener(dialog -> mAlertDialog = null)
                    .create();
            mAlertDialog.show();
        }
    }

    /**
     * 生成缺货列表
     */
    private void getLackGoodsList() {
        // A box with pickNum 0 goes to emptyList, and a box with 0 < pickNum < num goes to
        // partList. Both go to the shortage list, and full boxes are left out. For example, with
        // num 4, a pickNum of 0 is empty, 2 is part and 4 is neither.
        mLackGoodsList = new ArrayList<>();
        List<Integer> emptyList = new ArrayList<>();
        List<Integer> partList = new ArrayList<>();
        for (DispatchGoodsInfo data : boxGoodsList) {
            if (data.getPickNum() == 0) {
                emptyList.add(data.getStockoutId());
                mLackGoodsList.add(data);
            } else {
                if (data.getPickNum() < data.getNum()) {
                    mLackGoodsList.add(data);
                    partList.add(data.getStockoutId());
                }
            }
        }
        // The shortage adapter is attached to the shortage ListView and becomes mAdapter.
        mAdapter.clear();
        mAdapter = new DispatchInfoAdapter(mLackGoodsList, getContext(), goodsShowMask);
        mAdapter.setShowType(0);
        lackGoodsList.setAdapter(mAdapter);

        onSubmitClick(partList, emptyList);
    }

    /**
     * 点击提交：调用API接口，向服务器提交信息
     */
    private void onSubmitClick(List<Integer> partList, List<Integer> emptyList) {
        // leaveFragment clears pickOrder, so later calls return here.
        if (pickOrder == null)
            return;

        if (partList == null)
            partList = new ArrayList<>();
        if (emptyList == null)
            emptyList = new ArrayList<>();

        // The screen switches to the result view before the server answers. Hiding the panel also
        // blocks scans and submitDialog.
        mListView.setVisibility(View.GONE);
        mRelativeView.setVisibility(View.GONE);
        mLastBox.setVisibility(View.GONE);
        lackGoodsList.setVisibility(View.VISIBLE);
        mWallShow.setVisibility(View.GONE);
        mCkScanOnce.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        app.putConfig("pick_dispatch_scanonce", mCkScanOnce.isChecked());
        // When the server accepts, clears complete, hides the done action, sends the light call if
        // a light is set, and then shows the print controls through leaveFragment.
        api().pick().markPicklistSorted(pickOrder.getPickId(), partList, emptyList).done((temp) -> {
            showAndSpeak("分货完成。");
            complete = false;
            mMenu.findItem(R.id.action_done).setVisible(false);
            if (StringUtils.isNotEmpty(lightNo)) {
                api().base().sortingLightOffa(lightNo);
            }
            leaveFragment();
        });
    }

    /**
     * 服务器返回打印失败的列表，创建对应Dialog
     */
    private void showPrintListDialog(List<ErrorMessage> list) {
        // Only one failure dialog at a time.
        if (mDialog != null && mDialog.isShowing())
            return;
        mLlPirntButton.setVisibility(View.GONE);
        linePrintService.setVisibility(View.GONE);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        // Dialog width is 80% of the screen, for example 864 px on a 1080 px screen.
        mDialog = new PrintFailListDialog(getContext(), (int) (width * 0.8));
        // The listener receives the selected positions of the failure list.
        mDialog.init(list).setOnPrintListener((state) -> {
            getRepaintList(list, state);
        }).setCancelable(false);
        mDialog.show();
    }

    /**
     * 获取需要重新打印的列表Id
     */
    private void getRepaintList(List<ErrorMessage> list, SparseBooleanArray state) {
        // Keys of the state array are positions in the list. Only positions whose value is true
        // are collected.
        int size = state.size();
        List<Integer> err_list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int pos = state.keyAt(i);
            ErrorMessage message = list.get(pos);
            if (state.get(pos)) {
                err_list.add(message.getId());
            }
        }
        // If nothing is selected, every failed id is retried.
        if (err_list.size() == 0) {
            for (ErrorMessage message : list) {
                err_list.add(message.getId());
            }
        }
        // Success is handled as in printOrder. New failures go to showPrintListDialog, which opens
        // a dialog only when the previous one is no longer showing.
        api().system().batchPrintByService(app.getWarehouseId(), currentPrinter, err_list, 1, true).done((err_list1 -> {
            if (err_list1 == null || err_list1.size() == 0) {
                showAndSpeak("打印成功");
                if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
                    FragmentContainerActivity activity = getContainer();
                    if (activity != null)
                        activity.popupFragment();
                    return;
                }
                mLlPirntButton.setVisibility(View.GONE);
                return;
            }
            showPrintListDialog(err_list1);
        }));
    }


    private void leaveFragment() {
        // The print-service controls and the printer lookup appear only when the pick id is not 0.
        // Passing true restores the remembered printer instead of opening the chooser.
        if (pickOrderId != 0) {
            mLlPirntButton.setVisibility(View.VISIBLE);
            linePrintService.setVisibility(View.VISIBLE);
            getPrinterList(true);
        }
        // Blocks further submits. Clearing mGoodsList also empties pickOrder's own list, since
        // both refer to the same object.
        pickOrder = null;
        mGoodsList.clear();
        // The box adapter is cleared only when no shortage list was built, so an existing shortage
        // list stays on screen.
        if (mLackGoodsList == null)
            mAdapter.clear();
        currentGoods = null;
        mLlPirntButton.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onBackPressed() {
        // Once the shortage list is visible, back is not consumed and the default handling
        // applies.
        if (lackGoodsList.getVisibility() == View.VISIBLE)
            return false;

        // Otherwise back is consumed and asks for confirmation. Confirming saves the scan-once
        // choice and pops the fragment.
        alert("确认退出分货？", true, b -> {
            if (b) {
                app.putConfig("pick_dispatch_scanonce", mCkScanOnce.isChecked());
                FragmentContainerActivity activity = getContainer();
                if (activity != null)
                    activity.popupFragment();
            }
        });
        return true;
    }

    /**
     * 生成所有筒号对应所有商品
     */
    private void setDispatchInfo() {
        if (pickOrder == null)
            return;

        // First pass: one box per distinct stockout id, with seqId taken from the entry's index.
        boxGoodsList = new ArrayList<>();

        // 创建所有篮子的数据；
        if (pickOrder == null)
            return;
        for (PickGoodsData goodsData : pickOrder.getPickGoodsDataList()) {
            for (PickStockoutOrderData stockoutOrderData : goodsData.getStockoutList()) {
                DispatchGoodsInfo dispatchGoodsInfo = StreamSupport.stream(boxGoodsList)
                        .filter(r -> r.getStockoutId() == stockoutOrderData.getStockoutId())
                        .findFirst().orElse(null);
                if (dispatchGoodsInfo == null) {
                    DispatchGoodsInfo info = new DispatchGoodsInfo();
                    info.setSeqId(stockoutOrderData.getIndex());
                    info.setStockoutId(stockoutOrderData.getStockoutId());
                    info.setGoodsList(new ArrayList<>());
                    boxGoodsList.add(info);
                }
            }
        }
        //按筒号排序
        Collections.sort(boxGoodsList, (o1, o2) -> o1.getSeqId() - o2.getSeqId());

        // Second pass: each goods/stockout pair becomes a detail that copies the goods fields and
        // takes num and pickNum from the stockout entry. The box num set here is overwritten by
        // countSum.
        for (int i = 0; i < pickOrder.getPickGoodsDataList().size(); i++) {
            PickGoodsData pickGoodsData = pickOrder.getPickGoodsDataList().get(i);
            for (int j = 0; j < pickGoodsData.getStockoutList().size(); j++) {
                PickStockoutOrderData stockoutData = pickGoodsData.getStockoutList().get(j);
                SalesBatchPickGoodsDetail detail = new SalesBatchPickGoodsDetail();

                DispatchGoodsInfo dispatchGoodsInfo = StreamSupport.stream(boxGoodsList)
                        .filter(r -> r.getStockoutId() == stockoutData.getStockoutId())
                        .findFirst().orElse(null);
                if (dispatchGoodsInfo != null) {
                    detail.setSpecId(pickGoodsData.getSpecId());
                    detail.setGoodsNo(pickGoodsData.getGoodsNo());
                    detail.setSpecCode(pickGoodsData.getSpecCode());
                    detail.setSpecName(pickGoodsData.getSpecName());
                    detail.setSpecNo(pickGoodsData.getSpecNo());
                    detail.setBarcode(pickGoodsData.getBarcode());
                    detail.setGoodsName(pickGoodsData.getGoodsName());
                    detail.setShortName(pickGoodsData.getShortName());
                    detail.setNum(stockoutData.getNum());
                    detail.setPickNum(stockoutData.getPickNum());
                    // Each goods must have position data.
                    detail.setPositionNo(pickGoodsData.getPositionData().getPositionNo());
                    dispatchGoodsInfo.getGoodsList().add(detail);
                    dispatchGoodsInfo.setNum(stockoutData.getNum());
                }

            }
        }
        // Fills in each box's totals from its details.
        countSum();

        // Discards any previous adapter and shortage list before binding the new box list.
        if (mAdapter != null)
            mAdapter.clear();
        if (mLackGoodsList != null)
            mLackGoodsList.clear();
        mAdapter = new DispatchInfoAdapter(boxGoodsList, getContext(), goodsShowMask);
        mAdapter.setShowType(0);
        mListView.setAdapter(mAdapter);
    }

    private void countSum() {
        // Each box's totals are the sums over its details. For example, details 2/1 and 3/3 give
        // num 5 and pickNum 4, which getLackGoodsList then compares.
        for (DispatchGoodsInfo data : boxGoodsList) {
            int num = 0;
            int pick_num = 0;
            for (SalesBatchPickGoodsDetail d : data.getGoodsList()) {
                num += d.getNum();
                pick_num += d.getPickNum();
            }
            data.setPickNum(pick_num);
            data.setNum(num);
        }
    }


    /**
     * 刷新列表：调用countSum()方法重新计算列表中已拣数量
     */
    public void refreshList(DispatchGoodsInfo data) {
        countSum();
        mAdapter.notifyDataSetChanged();
        // Scrolling is skipped for a null argument, but the totals are still recounted.
        if (data != null) {
            scrollToGoods(data);
        }
    }

    /**
     * 一个货品对应一个篮子中的num数列（列表与list）
     */
    private List<String> getGoodsCountInBox(PickGoodsData goodsData) {
        // Starts with one "0" per order, then puts each stockout's num at position index - 1. For
        // example, orderCount 4 with entries at index 2 (num 3) and index 4 (num 1) gives 0,3,0,1.
        // Each index must be between 1 and orderCount.
        List<String> goodsNo = new ArrayList<>();
        for (int i = 0; i < pickOrder.getOrderCount(); i++) {
            goodsNo.add("0");
        }
        for (int i = 0; i < goodsData.getStockoutList().size(); i++) {
            int index = goodsData.getStockoutList().get(i).getIndex() - 1;
            goodsNo.remove(index);
            goodsNo.add(index, String.valueOf(goodsData.getStockoutList().get(i).getNum()));
        }
        return goodsNo;
    }

    /**
     * 切换列表与分拣墙的显示
     */
    @CheckedChange(R.id.ck_wall_show)
    public void onSortWallChecked() {
        // The same visibility switch is applied by setView after each scan.
        if (mWallShow.isChecked()) {
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    private List<String> getBoxNo() {
        List<String> boxNo = new ArrayList<>();
        // Labels 1 to orderCount, lining up with the positions from getGoodsCountInBox.
        for (int i = 0; i < pickOrder.getOrderCount(); i++) {
            boxNo.add(String.valueOf(i + 1));
        }
        return boxNo;
    }

    private void setSortWall() {
        // currentGoods must be set. The casts hold because both helpers return ArrayList.
        List<String> noList = getGoodsCountInBox(currentGoods);
        List<String> boxList = getBoxNo();
        sortWallAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) noList, (ArrayList<String>) boxList);
        mGridView.setAdapter(sortWallAdapter);
    }

    /**
     * 设置订单表格排列布局
     */
    private void modifyTableDialog() {
        // The dialog starts with the saved column count, defaulting to 4.
        BaseDialog dialog = new BaseDialog(getActivity(), screenWidth);
        dialog.init("设置表格", app.getInt("columns", 4), "", "列数:", false)
                .setOnClickConfirm((text) -> {
                    hideKeyboard();
                    // Empty input or 0 is rejected before the layout is changed.
                    if (TextUtils.isEmpty(text) || Integer.parseInt(text) == 0) {
                        showAndSpeak("输入无效，请重新输入");
                        return;
                    }
                    onChangeTableLayout(Integer.parseInt(text));
                }).show();
    }

    /**
     * 改变列数
     */
    private void onChangeTableLayout(int columns) {
        // Ignored once complete. Otherwise the count is saved and applied to the wall.
        if (complete)
            return;
        app.putConfig("columns", columns);
        mGridView.setNumColumns(columns);
    }

    /**
     * 滑动列表至指定条目
     */
    private void scrollToGoods(DispatchGoodsInfo data) {
        // The position comes from boxGoodsList. The box is flagged, checked and scrolled to, and
        // then the adapter is refreshed.
        int index = boxGoodsList.indexOf(data);
        data.setFlag(true);
        mListView.setItemChecked(index, true);
        mListView.smoothScrollToPosition(index);
        mAdapter.notifyDataSetChanged();
    }
}
