/*
 * Creates packing boxes for one goods spec and prints their barcodes, either on a connected
 * Bluetooth label printer or through a server-side print service chosen in the extras. The user
 * sets a quantity per box, by typing, copying the advice or scanning the goods barcode. Then
 * onClickCreateBox asks the server for box numbers; in Bluetooth mode those numbers go through
 * printPackBoxes, getPackPrintData and the loaded template, node by node, while in service mode
 * the server is given the printer id. Printer handle, template, service printer id and the mutable
 * goodsInfo are shared fields. Box, zone, printer and split-code choices persist in app config
 * between sessions.
 */
package com.telvodor.erp3.ui.activity;

import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.dialog.SuperDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.Convert;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.SoundPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

/**
 * AndroidAnnotations injects the annotated views, extras and app field, and wires the click,
 * result and receiver handlers, before onInitUI runs.
 */
@EActivity(R.layout.activity_create_pack_box)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class GoodsPackBoxActivity extends BaseActivity implements BluetoothManager.BluetoothCallback {

    /**
     * Number of box barcodes to create; read only outside quick-pack mode, and also bounds how
     * many fetched boxes get split_barcode rewritten.
     */
    @ViewById(R.id.tv_box_count)
    ClearEditView mTvBoxCount;
    @ViewById(R.id.tv_print_service)
    TextView mPrintService; //打印机选择控件
    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;
    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;
    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;
    @ViewById(R.id.tv_advice_num)
    TextView mTvAdviceNum;
    @ViewById(R.id.tv_pack_box)
    TextView mTvBoxName;
    /**
     * Quantity per box; typed, copied from the advice number, or raised by one per matching scan,
     * and also embedded in split_barcode for Bluetooth prints.
     */
    @ViewById(R.id.tv_num_per_box)
    ClearEditView mTvNumPerBox;

    /**
     * Sent to every server call for box creation, history and print data; zone selection uses its
     * own configured warehouse instead.
     */
    @Extra
    short warehouseId;
    /**
     * Mutated in place when capacities are edited or a box is chosen, so later reloadCapacity
     * calls and prints see the new values.
     */
    @Extra
    GoodsPackInfo goodsInfo;
    /**
     * When positive it overrides the position id that onClickCreateBox would otherwise send.
     */
    @Extra
    int positionId;

    @App
    Erp3Application app;

    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;
    @ViewById(R.id.image_view)
    ImageView mImageView;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;
    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    //是否蓝牙打印
    @Extra
    boolean useBluetoothPrinter; //若为'false'，使用打印服务设备

    //若不为 null 代表使用打印服务
    private Integer servicePrinterId;

    /**
     * Shared sound player used for the error beep when a scanned barcode is not this spec.
     */
    private SoundPlayer sounds;
    /**
     * Bit mask tested against GoodsInfoUtils masks in showGoodsInfo; reread from config after the
     * display settings screen returns.
     */
    private int goodsShowMask;

    //是否显示参考货位
    @Extra
    boolean stockinAndPack;

    //蓝牙打印相关
    private PrintPP_CPCL printPPCpcl = null;  //蓝牙打印机控制码
    /**
     * Stays null until a template with at least one node arrives; isPrinterReady and
     * printByBluetoothPrinter refuse to print while it is null.
     */
    private PrintTemplateBody printTemplateBody = null;   //打印模板数据
    /**
     * Separator placed between the goods barcode and the quantity in the split_barcode field of
     * each Bluetooth-printed box.
     */
    String splitCode;
    //蓝牙打印机管理
    BluetoothManager bluetoothManager;

    /**
     * A null max capacity marks quick-pack mode: one barcode, no pack box, no capacity rows and no
     * advice number.
     */
    private boolean isQuickPack() {
        return goodsInfo.getMaxCapacity() == null;
    }

    /**
     * The order matters: showGoodsInfo clears the quantity field, so the box-capacity prefill has
     * to come after it.
     */
    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle("分装打码");
        goodsShowMask = app.getInt("goods_info", 18);
        sounds = SoundPlayer.getInstance(this);


        // The reference-zone row is shown only for the stock-in-and-pack flow.
        if (stockinAndPack)  //是否需要选择参考货位
            loadZone();

        showGoodsInfo();

        // Restores the last chosen pack box name; the box id itself is read from config when boxes
        // are created.
        String boxName = app.getStringCached("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(boxName)) {
            mTvBoxName.setText(boxName);
        }

        //选择打印服务
        if (useBluetoothPrinter) {
            // The saved address falls back to the general Bluetooth setting, and binding starts
            // only when one exists; the printer handle arrives later through onCallback.
            bluetoothManager = new BluetoothManager(this);
            String macAddress = app.getStringWithFallback("pack_box_bluetooth_addr", "bluetooth_mac", "");
            if (!TextUtils.isEmpty(macAddress)) {
                bluetoothManager.bindDevice(macAddress);
            }
            // The template is fetched up front so it is normally loaded before the first print
            // request.
            getPrintTemplate();
            //选择打印
            mPrintService.setOnClickListener(v -> chooseBlueToothPrinter());
        } else {
            // Restores the last service printer, if any, so printing can start without choosing
            // again.
            loadServicePrinter();
            //选择打印服务
            mPrintService.setOnClickListener(v -> choosePrintService());
        }

        //如果是快速分装
        if (isQuickPack()) {
            // Quick pack needs no box type or box count, so those controls are hidden.
            findViewById(R.id.ll_pack_box).setVisibility(View.GONE);
            findViewById(R.id.table_line).setVisibility(View.GONE);
            findViewById(R.id.ll_pack_box_count).setVisibility(View.GONE);
            findViewById(R.id.btn_copy_num).setVisibility(View.GONE);
            mTvNumPerBox.selectAll();
        }
        //初始化界面
        mTvNumPerBox.setText(goodsInfo.getBoxCapacity() == 0 ? "" : String.valueOf(goodsInfo.getBoxCapacity()));
        // A zero box capacity leaves the quantity empty so the user must type or scan it.
        mTvNumPerBox.requestFocus();
        // Read again here because getPrintTemplate may have filled the cache from the server.
        splitCode = app.getStringCached("barcode_split_code", "");
    }

    /**
     * Shows the zone row and the saved zone number; a saved id without a saved number is reset to
     * 0 so no stale zone is used.
     */
    private void loadZone() {
        findViewById(R.id.ll_ref_zone).setVisibility(View.VISIBLE);
        // Falls back to the barcode-printing zone setting; 0 means no zone, and the row keeps its
        // default text.
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        if (zoneId == 0)
            return;

        String zoneNo = app.getStringCached("pack_box_zone_no", "");

        if (StringUtils.isEmpty(zoneNo)) {
            app.putConfig("pack_box_zone_id", 0);
        } else {
            ((TextView) findViewById(R.id.tv_reference_zone)).setText(zoneNo);
        }
    }

    /**
     * The warehouse comes from config, falling back to the app warehouse; 0 means none is known,
     * so the picker is not opened.
     */
    @Click(R.id.tv_ref_zone)
    public void onSelectZone() {
        short warehouseId = (short) app.getIntWithFallback("pack_box_warehouse_id",
                "print_barcode_warehouse", app.getWarehouseId());
        if (warehouseId == 0) {
            return;
        }

        // persist(false) is passed so the zone picker does not keep the choice itself; this screen
        // stores it under its own keys in the result handler.
        SelectZoneActivity_.intent(this).warehouseId(warehouseId).type(NewZone.TYPE_PICK).persist(false).startForResult(REQ_PRINT_BARCODE_SELECT_ZONE);
    }

    private static final int REQ_PRINT_BARCODE_SELECT_ZONE = 3;

    /**
     * Stores both id and number, so loadZone can show the number next time and
     * onSelectPackBoxResult can send the id.
     */
    @OnActivityResult(REQ_PRINT_BARCODE_SELECT_ZONE)
    void onSelectZoneResult(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId,
                            @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (resultCode != RESULT_OK)
            return;

        app.putConfig("pack_box_zone_id", zoneId);
        app.putConfig("pack_box_zone_no", zoneNo);
        ((TextView) findViewById(R.id.tv_reference_zone)).setText(zoneNo);
    }

    //初始化菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_title, menu);
        // Item id 1 is the one onOptionsItemSelected routes to the display settings screen.
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    //选中菜单
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first for the toolbar items; only item 1 is consumed here.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).showImage(true)
                        .startForResult(REQ_GOODS_SHOW_SET);
                return true;

            default:
                return false;
        }
    }

    private static final int REQ_GOODS_SHOW_SET = 18;

    /**
     * Runs for any result code: the mask is reread and the goods panel redrawn, which also clears
     * the quantity field.
     */
    @OnActivityResult(REQ_GOODS_SHOW_SET)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        showGoodsInfo();
    }

    //选择蓝牙打印机
    void chooseBlueToothPrinter() {
        bluetoothManager.showSearchDeviceDialog(this);
    }

    /**
     * Loads recent box numbers for this spec and warehouse and opens the reprint dialog.
     */
    @Click(R.id.tv_shelved)
    void onClickShowHistory() {
        api().shelve().getRecentPackBoxList(warehouseId, goodsInfo.getSpecId())
                .done(this::showPackListDialog);
    }

    /**
     * Copies the advice number into the quantity and puts the cursor after the last character.
     */
    @Click(R.id.btn_copy_num)
    void onClickCopyNum() {
        CharSequence text = mTvAdviceNum.getText();
        mTvNumPerBox.setText(text);
        mTvNumPerBox.setSelection(StringUtils.length(text));
    }

    /**
     * Opens a preview built from the same image URL that was loaded into the thumbnail.
     */
    @Click(R.id.image_view)
    void showImage() {
        showDialog(() -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(this);
            dialog.setTargetView(mImageView, goodsInfo.getImgUrl());
            return dialog;
        });
    }

    /**
     * The Bluetooth connection is closed before leaving, as in onBackPressed.
     */
    @Click(R.id.btn_next_goods)
    void goNextGoods() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        finish();
    }

    /**
     * Editing capacity needs a chosen pack box, since the server stores capacity per box and spec;
     * a zero entry is rejected.
     */
    @LongClick(R.id.tv_box_capacity)
    void onLongClickBoxCapacity() {
        final int boxId = app.getInt("pack_box_box_id", 0);

        if (boxId <= 0) {
            showAndSpeak("请选择分装箱");
            return;
        }
        showDialog(() -> {
            EditText text = new EditText(this);
            text.setInputType(InputType.TYPE_CLASS_NUMBER);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("修改箱容量")
                    .setView(text)
                    .setPositiveButton("确定", (dialog, which) -> {
                        int num = Convert.toInt(text.getText());

                        if (num == 0) {
                            showAndSpeak("请输入容量");
                            return;
                        }
                        api().shelve().updateGoodsBoxCapacity(boxId, goodsInfo.getSpecId(), num)
                                .done(aVoid -> {
                                    // The local copy is updated only after the server accepts,
                                    // then the advice number is recomputed from it.
                                    goodsInfo.setBoxCapacity(num);
                                    reloadCapacity();
                                    dismissDialog();
                                });
                    });
            return builder.create();
        });
    }

    @Click(R.id.tv_select_pack_box)
    public void onSelectPackBox() {
        // The result arrives in onSelectPackBoxResult under REQ_SELECT_PACK_BOX.
        SelectPackBoxActivity_.intent(this).startForResult(REQ_SELECT_PACK_BOX);
    }

    private static final int REQ_SELECT_PACK_BOX = 5;

    /**
     * Saves the box, clears the old capacity, and then refetches capacities for this spec,
     * warehouse, zone and box.
     */
    @OnActivityResult(REQ_SELECT_PACK_BOX)
    void onSelectPackBoxResult(int resultCode, @OnActivityResult.Extra("box_id") int boxId,
                               @OnActivityResult.Extra("box_name") String boxName) {
        if (resultCode != RESULT_OK)
            return;

        app.putConfig("pack_box_box_id", boxId);
        app.putConfig("pack_box_box_name", boxName);
        mTvBoxName.setText(boxName);
        mTvBoxCapacity.setText("0");
        goodsInfo.setBoxCapacity(0);

        // Box id 0 skips the server call and recomputes from the zeroed box capacity and the
        // existing max and min.
        if (boxId == 0) {
            reloadCapacity();
            return;
        }
        // The saved reference zone, 0 when none, takes part in the capacity lookup.
        int zoneId = app.getInt("pack_box_zone_id", 0);
        api().shelve().getGoodsPackInfo(goodsInfo.getSpecId(), warehouseId, zoneId, boxId)
                .done(info -> {
                    // All three capacities are replaced from the server answer before the display
                    // is refreshed.
                    goodsInfo.setMaxCapacity(info.getMaxCapacity());
                    goodsInfo.setMinCapacity(info.getMinCapacity());
                    goodsInfo.setBoxCapacity(info.getBoxCapacity());
                    reloadCapacity();
                });
    }

    //是否打印机准备就绪
    private boolean isPrinterReady() {
        // Checks the active print path and, when it is not ready, starts the step that would make
        // it ready and returns false, so the user has to press again.
        if (useBluetoothPrinter) {
            if (printPPCpcl == null || !printPPCpcl.isConnected()) {
                showAndSpeak("请先连接打印机");
                chooseBlueToothPrinter();
                return false;
            }
            // A missing template triggers a reload; the next press can succeed once it arrives.
            if (printTemplateBody == null) {
                getPrintTemplate();
                showAndSpeak("模板加载中，请稍后！");
                return false;
            }
        } else {
            // In service mode only a chosen printer id is needed; nothing is checked on the
            // device.
            if (servicePrinterId == null) {
                showAndSpeak("请先选择打印机");
                choosePrintService();
                return false;
            }
        }

        return true;
    }

    /**
     * Validates quantity and box count, checks the printer, then asks the server to create the
     * boxes.
     */
    @Click(R.id.btn_create)
    void onClickCreateBox() {
        int numPerBox = Convert.toInt(mTvNumPerBox.getText());
        if (numPerBox == 0) {
            showAndSpeak("请输入货品数量");
            return;
        }

        boolean isQuickPack = isQuickPack();
        // Quick pack always creates exactly one box, whatever the count field holds.
        int boxNum = isQuickPack ? 1 : Convert.toInt(mTvBoxCount.getText());
        if (boxNum == 0) {
            showAndSpeak("请输入打印条码个数");
            return;
        }

        if (!isPrinterReady())
            return;

        // Quick pack sends box id 0 and position 0; otherwise the saved box id and position -2 are
        // sent, unless a positive positionId extra replaces the position.
        int packBoxId = isQuickPack ? 0 : app.getInt("pack_box_box_id", 0);
        int posId = isQuickPack ? 0 : -2;
        if (this.positionId > 0)
            posId = this.positionId;

        //使用打印服务
        final Integer finalServicePrinterId = useBluetoothPrinter ? null : servicePrinterId;
        // In Bluetooth mode the printer id is sent as null so the server only returns box numbers,
        // which are printed locally; otherwise the server prints, and only success is announced.
        api().shelve().batchCreatePackBox(warehouseId, goodsInfo.getSpecId(), numPerBox, packBoxId, posId, "", boxNum, finalServicePrinterId)
                .done(boxNoList -> {
                    if (finalServicePrinterId == null) {
                        printPackBoxes(boxNoList);
                    } else {
                        showAndSpeak("信息发送成功");
                    }
                });
    }

    /**
     * Lists recent box numbers, all checked at first, and reprints the checked ones through
     * printPackBoxes.
     */
    private void showPackListDialog(List<String> boxesNoList) {
        showDialog(() -> {
            return new SuperDialog(GoodsPackBoxActivity.this, R.layout.dialog_print_pack_box_list, .8f, .8f) {
                @Override
                protected void onInit(View view) {
                    ListView lvPackBox = (ListView) view.findViewById(R.id.lv_pack_box);
                    view.findViewById(R.id.btn_reprint).setOnClickListener(v -> {
                        // The checked-position array can hold entries whose value is false, so
                        // both an empty array and an empty result are treated as nothing chosen.
                        SparseBooleanArray checkedItemPositions = lvPackBox.getCheckedItemPositions();
                        if (checkedItemPositions.size() == 0) {
                            GoodsPackBoxActivity.this.showAndSpeak("请选择要打印的箱");
                            return;
                        }
                        List<String> checkedBoxesNo = new ArrayList<>();
                        for (int i = 0; i < checkedItemPositions.size(); i++) {
                            // Keys are list positions, which index boxesNoList directly because
                            // the adapter shows that list in order.
                            int position = checkedItemPositions.keyAt(i);
                            if (checkedItemPositions.get(position)) {
                                checkedBoxesNo.add(boxesNoList.get(position));
                            }
                        }
                        if (checkedBoxesNo.isEmpty()) {
                            GoodsPackBoxActivity.this.showAndSpeak("请选择要打印的箱");
                            return;
                        }
                        GoodsPackBoxActivity.this.printPackBoxes(checkedBoxesNo);
                        dismiss();
                    });
                    view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_list_item_multiple_choice, boxesNoList);
                    lvPackBox.setAdapter(adapter);
                    //默认全选
                    for (int i = 0; i < boxesNoList.size(); i++) {
                        // Every row starts checked, so one press reprints the whole history.
                        lvPackBox.setItemChecked(i, true);
                    }
                }
            };
        });
    }

    /**
     * Bluetooth mode prints locally; otherwise the numbers go to the service printer with a count
     * of 1.
     */
    private void printPackBoxes(List<String> boxesNo) {
        //蓝牙打印
        if (useBluetoothPrinter) {
            printByBluetoothPrinter(boxesNo);
            return;
        }

        //打印服务
        api().system().print(servicePrinterId, boxesNo, 1)
                .done(aVoid -> showAndSpeak("信息发送成功"));
    }

    /**
     * Registered only between onResume and onPause, and scans are ignored while a dialog is shown.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        //扫入验证
        if(barcode.trim().equalsIgnoreCase(goodsInfo.getBarcode())){
            increasePickNum();
        } else {
            // A barcode that differs from the goods barcode is looked up; it counts only when the
            // first match has this spec id. The lambda parameter hides the field, hence
            // this.goodsInfo.
            api().base().scanGoodsSpecs(barcode.trim())  //获取条码
                    .done(goodsInfo -> {
                        if (!goodsInfo.isEmpty() && goodsInfo.get(0).getSpecId() == this.goodsInfo.getSpecId()) {
                            increasePickNum();
                        } else
                            sounds.play(SoundPlayer.SOUND_ERROR);
                    });
        }

    }

    /**
     * Adds one to the current quantity, e.g. 5 becomes 6, keeps the cursor at the end and speaks
     * the new number.
     */
    private void increasePickNum() {
        String tip = String.valueOf(Convert.toInt(mTvNumPerBox.getText()) + 1);
        mTvNumPerBox.setText(tip);
        mTvNumPerBox.setSelection(tip.length());
        showAndSpeak(tip);
    }

    /**
     * 蓝牙打印
     *
     * @param boxesNo 箱号列表
     */
    private void printByBluetoothPrinter(List<String> boxesNo) {
        // 判断打印机是否连接
        if (printPPCpcl == null || !printPPCpcl.isConnected()) {
            showAndSpeak("请先连接打印机");
            chooseBlueToothPrinter();
            return;
        }
        if (printTemplateBody == null) {
            getPrintTemplate();
            showAndSpeak("模板加载中，请稍后！");
            return;
        }

        // Fetches one map per box; its keys match template node fields, which printBySetting looks
        // up.
        api().shelve().getPackPrintData(warehouseId, boxesNo).done(boxesInfo -> {
            //调整split_barcode数据
            int boxCount = isQuickPack() ? 1 : Convert.toInt(mTvBoxCount.getText());
            for (int i = 0; i < boxCount && i < boxesInfo.size(); i++) {
                Map<String, Object> oneBoxInfo = boxesInfo.get(i);
                oneBoxInfo.put("split_barcode", goodsInfo.getBarcode() + splitCode + mTvNumPerBox.getText());
            }
            //打印
            for (Map<String, Object> boxInfo : boxesInfo) {
                // Boxes print one after another, and the first failed print stops the rest.
                if (!printOneByBluetooth(boxInfo))  //打印发生错误，结束打印
                    break;
            }
        });
    }

    //单页打印
    boolean printOneByBluetooth(Map<String, Object> boxInfo) {
        //加载用户信息
        final String operator = ErpServiceClient.getUname();

        //页面设置
        printPPCpcl.pageSetup(printTemplateBody.getWidth(), printTemplateBody.getHeight()); //(页面宽度，高度)
        // Each template node draws one element on the page sized by the template width and height.
        for (PrintTemplateNode node : printTemplateBody.getNodes()) {  //遍历节点
            // Lines, fixed text, print time and operator have fixed field names; any other field
            // is looked up in the box data.
            switch (node.getField()) {

                //水平线节点
                case "Horizontal":
                    // Drawn at a fixed top from left to left plus width, e.g. left 10 and width
                    // 300 end at 310.
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;

                //垂直线节点
                case "Vertical":
                    // Drawn at a fixed left from top to top plus height.
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;

                case "StaticText":  //固定内容显示节点
                    printPPCpcl.drawText(node.getLeft(),
                            node.getTop(),
                            node.getWidth(),
                            node.getHeight(),
                            node.getValue(),
                            node.getFontSize(),
                            0,
                            node.getFontWeight(),
                            node.getTextDecoration(),
                            false);
                    break;

                // The node text is a label prefix, followed by the current time formatted to the
                // second.
                case "PrintTime":  //打印时间节点
                    SimpleDateFormat formatter;
                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    String timeStr = formatter.format(curDate);  //日期
                    printPPCpcl.drawText(node.getLeft(),
                            node.getTop(),
                            node.getWidth(),
                            node.getHeight(),
                            node.getText() + timeStr,
                            node.getFontSize(),
                            0,
                            node.getFontWeight(),
                            node.getTextDecoration(),
                            false);
                    break;

                // Both field names print the node text followed by the logged-in user name.
                case "PrintOperator":  //打印用户节点
                case "operator_name":
                    printPPCpcl.drawText(node.getLeft(),
                            node.getTop(),
                            node.getWidth(),
                            node.getHeight(),
                            node.getText() + operator,
                            node.getFontSize(),
                            0,
                            node.getFontWeight(),
                            node.getTextDecoration(),
                            false);
                    break;

                // Any other field is treated as a key into the box data map.
                default:  //根据设置打印
                    printBySetting(node, boxInfo);
            }
        }

        // Only the exact reply Ok counts as success; anything else is reported and stops further
        // boxes.
        String printResult = printPPCpcl.print(0, 1);  //打印并读取返回值
        if ("Ok".equals(printResult)) {
            showAndSpeak("打印成功");
            return true;
        } else {
            showAndSpeak("打印失败，请检查设备");
            return false;
        }
    }

    /**
     * A missing value prints as an empty string; BigDecimal values are cut to two decimals with
     * FLOOR, e.g. 3.456 gives 3.45 and -1.234 gives -1.24.
     */
    private void printBySetting(PrintTemplateNode node, Map<String, Object> boxInfo) {
        Object dataOject = boxInfo.get(node.getField());
        if (dataOject instanceof BigDecimal) {
            // 数值保留两位小数
            dataOject = ((BigDecimal) dataOject).setScale(2, RoundingMode.FLOOR);
        }
        printBySetting(node, dataOject == null ? "" : dataOject.toString());
    }

    /**
     * A positive show mode draws a barcode, with optional caption; otherwise the node text is
     * printed as a prefix to the data.
     */
    private void printBySetting(PrintTemplateNode node, String data) {
        //条码、二维码打印
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {  //bcNotext代表是否在条码下面打印条形码显示的信息
                // The caption sits 40 units above the node bottom, e.g. top 100 and height 120 put
                // it at 180.
                int textTop = node.getTop() + node.getHeight() - 40;
                printPPCpcl.drawText(node.getLeft(),
                        textTop,
                        data,
                        node.getFontSize(),
                        0,
                        node.getFontWeight(),
                        node.getTextDecoration(),
                        false);
            }
            // The barcode height is the configured height minus 44, e.g. 120 gives 76, leaving
            // room for the caption.
            printPPCpcl.drawBarCode(node.getLeft(), node.getTop(), data, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            // Plain text mode prints the node label followed by the data value.
            printPPCpcl.drawText(node.getLeft(),
                    node.getTop(),
                    node.getWidth(),
                    node.getHeight(),
                    node.getText() + data,
                    node.getFontSize(),
                    0,
                    node.getFontWeight(),
                    node.getTextDecoration(),
                    false);
        }
    }

    // 加载货品信息
    public void showGoodsInfo() {
        //显示货品图片
        mImageView.setVisibility(app.getBoolean("showImage", true) ? View.VISIBLE : View.GONE);

        //显示货品名称
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            // The full name wins when its bit is set and it is not blank; otherwise the short-name
            // bit shows the short name, falling back to the full name.
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(goodsInfo.getGoodsName());
        } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(goodsInfo.getShortName());
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(goodsInfo.getGoodsName());
            }
        } else {
            // Neither name bit is set, so the name row is hidden.
            lineGoodsName.setVisibility(View.GONE);
        }
        // 显示商家编码
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(goodsInfo.getGoodsNo());
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }
        // 显示规格商家编码
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(goodsInfo.getSpecNo());
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }
        // 显示规格名称
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(goodsInfo.getSpecName());

        } else {
            lineSpecName.setVisibility(View.GONE);
        }
        // 显示规格代码
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goodsInfo.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(goodsInfo.getSpecCode());
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }
        // 显示条形码
        if ((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goodsInfo.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(goodsInfo.getBarcode());
        } else {
            lineBarcode.setVisibility(View.GONE);
        }

        // Clearing the quantity here means any caller that wants a prefilled value must set it
        // afterwards.
        mTvNumPerBox.setText("");

        //加载图片
        ImageUtils.load(this, goodsInfo.getImgUrl(), mImageView);
        //加载容量
        reloadCapacity();
    }

    // 重新加载容量数据
    void reloadCapacity() {
        // Quick pack has no max capacity to show, and unboxing the null max below would throw.
        if (isQuickPack())
            return;

        mTvMaxCapacity.setText(String.valueOf(goodsInfo.getMaxCapacity()));
        mTvMinCapacity.setText(String.valueOf(goodsInfo.getMinCapacity()));
        mTvBoxCapacity.setText(String.valueOf(goodsInfo.getBoxCapacity()));

        // Box capacity is the advice when positive; otherwise max minus a positive min, e.g. max
        // 50 and min 10 give 40, while box capacity 24 gives 24.
        int adviceNum = goodsInfo.getBoxCapacity();
        if (adviceNum <= 0) {
            adviceNum = goodsInfo.getMaxCapacity();
            if (goodsInfo.getMinCapacity() > 0)
                adviceNum -= goodsInfo.getMinCapacity();
        }

        mTvAdviceNum.setText(String.valueOf(adviceNum));
    }

    /**
     * Fetches printers for the app warehouse and lets the user pick one; the choice is kept in the
     * field and in config, and a printer without an id clears the saved choice.
     */
    private void choosePrintService() {
        api().system().getPrinterList(app.getWarehouseId(), 3)
                .done(printerList -> showDialog(() ->
                        new AlertDialog.Builder(GoodsPackBoxActivity.this)
                                .setTitle("选择打印机")
                                .setAdapter(new ArrayAdapter<>(GoodsPackBoxActivity.this,
                                        android.R.layout.simple_spinner_dropdown_item, printerList),
                                        (dialog, which) -> {
                                            Printer printer = printerList.get(which);
                                            servicePrinterId = printer.getId();
                                            if (servicePrinterId == null) {
                                                app.removeConfig("pack_box_service_printer");
                                                app.removeConfig("pack_box_service_printer_name");
                                            } else {
                                                app.putConfig("pack_box_service_printer", servicePrinterId);
                                                app.putConfig("pack_box_service_printer_name", printer.getName());
                                            }
                                            mPrintService.setText(printer.getName());

                                        })
                                .create()));
    }

    /**
     * Loads the default pack template; a missing template or one with no nodes leaves the field
     * null so printing keeps asking. It also fills the split code from the server when the cache
     * is empty.
     */
    private void getPrintTemplate() {
        //获取默认分装打印模板
        api().base().getDefaultPrintTemplate("stockin_pack")
                .done(printTemplate -> {
                    if (printTemplate != null) {
                        splitCode = app.getStringCached("barcode_split_code", "");
                        if (splitCode.isEmpty()) {
                            api().base().getSetting("barcode_split_code").done(code -> {
                                splitCode = code;
                                app.putConfig("barcode_split_code", code);
                            });
                        }
                        printTemplateBody = printTemplate.getJson();
                        if (printTemplateBody.getNodes().size() == 0) {
                            printTemplateBody = null;   //重置
                            showAndSpeak("模板为空");
                        }
                    } else
                        showAndSpeak("模板未设置");
                });
    }

    /**
     * A saved id of 0 means no printer, so the field stays null and isPrinterReady will prompt for
     * one.
     */
    private void loadServicePrinter() {
        int savedPrinterId = app.getInt("pack_box_service_printer", 0);
        servicePrinterId = savedPrinterId == 0 ? null : savedPrinterId;
        if (servicePrinterId == null) {
            return;
        }
        String printerName = app.getStringCached("pack_box_service_printer_name", "");
        mPrintService.setText(printerName);
    }

    // 重写蓝牙回调接口，用于更新打印机实例
    @Override
    public void onCallback(int type, String deviceAddr) {
        // Service mode ignores Bluetooth events; otherwise the label is updated and the printer
        // handle refreshed on every callback, and the address is saved only for type 11.
        if (!useBluetoothPrinter) {
            return;
        }

        if (TextUtils.isEmpty(deviceAddr)) {
            deviceAddr = "请选择";
        }
        mPrintService.setText(deviceAddr);
        //获取蓝牙打印实例
        printPPCpcl = bluetoothManager.getPrinter();
        if (type == 11) {
            app.putConfig("pack_box_bluetooth_addr", deviceAddr);
        }
    }

    // 重写onPause使得Activity切换时没有动画过度
    @Override
    protected void onPause() {
        // Called before super.onPause, so no transition animation is played when the screen is
        // left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Closes the Bluetooth connection before the default back handling finishes the screen.
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        super.onBackPressed();
    }
}
