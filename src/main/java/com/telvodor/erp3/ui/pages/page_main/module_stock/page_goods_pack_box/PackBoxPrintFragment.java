/*
 * Runs one of four box-label jobs, chosen by operateType: printing labels while packing scanned
 * goods, reprinting with a box position, printing a batch of empty box labels, and correcting what
 * an existing box holds. The chosen warehouse, zone, box type, print mode and printer are stored
 * in app config. onInitUI and onResume read them back, and every picker result writes both the
 * field and the config. Scans arrive through a local broadcast, and the button click arrives
 * separately; each is routed by operateType and by which input has focus. Goods lookups open
 * GoodsPackBoxActivity or RefreshBoxInfoFragment. New empty boxes are printed either by the server
 * printer or on a Bluetooth printer, node by node from a template; Bluetooth printing needs the
 * template from getPrintTemplate and a printer object set in onCallback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.qr.print.PrintPP_CPCL;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.ui.activity.SelectPackBoxActivity_;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.Convert;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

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

/**
 * 装箱管理与打印  Fragment
 */

@EFragment(R.layout.fragment_pack_box_print)
public class PackBoxPrintFragment extends BaseFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Created only in searchGoods, when one barcode matches more than one spec, so the user can
     * pick the spec to pack.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    private final static int GET_WAREHOUSE = 2;           // 选择  仓库
    private final static int GET_ZONE = 3;                // 选择  命令区
    private final static int GET_PACK_BOX = 5;            // 选择  箱子类型
    private final static int GET_PRINT_TYPE = 35;         // 选择  打印方式

    /**
     * Must be supplied when the fragment is built. setTabView, onScanBarcode and onClickButton all
     * switch on it, and a switch on a null enum throws NullPointerException.
     */
    @FragmentArg
    BoxPageFragment.PrintType operateType;                // 当前标签 类型

    @ViewById(R.id.rl_warehouse)
    RelativeLayout mRlWareshouse;                         // 选择入库仓库 布局
    @ViewById(R.id.rl_reference_zone)
    RelativeLayout mRlRefrerenceZone;                     // 选择参考命令区 布局
    @ViewById(R.id.rl_box_spec)
    RelativeLayout mRlBoxSpec;                            // 选择  规格布局
    @ViewById(R.id.rl_print_type)
    RelativeLayout mRlPrintType;                          // 选择   打印方式 布局
    @ViewById(R.id.ll_box_position)
    LinearLayout mLlBoxPosition;                          // 箱位布局
    @ViewById(R.id.ll_barcode_input)
    LinearLayout mLlBarcodeInput;                         // 扫描条码布局
    @ViewById(R.id.ll_print_num)
    LinearLayout mLlPrintNum;                             // 输入打印数量 布局
    @ViewById(R.id.rl_print_service)
    RelativeLayout mRlPrintService;                       // 选择打印服务 布局
    @ViewById(R.id.rl_box_info)
    RelativeLayout mRlBoxInfo;                            // 选择 箱子信息
    @ViewById(R.id.ll_goods_info)
    LinearLayout mLlGoodsInfo;                            // 商品详情布局
    @ViewById(R.id.tv_notices_no_goods)
    TextView mTvNoticesNoGoods;                           // 空箱提示信息
    @ViewById(R.id.tv_box_info)
    TextView mTvBoxInfo;                                  // 箱子信息
    @ViewById(R.id.ll_input_box)
    LinearLayout mLlInputBox;                             // 输入箱子 条码布局
    @ViewById(R.id.ce_box_barcode)
    ClearEditView mCeBoxBarcode;                          // 箱子条码
    @ViewById(R.id.tv_print_type)
    TextView mTvPrintType;                                // 打印方式
    @ViewById(R.id.tv_print_service)
    TextView mTvPrintService;                             // 打印服务
    @ViewById(R.id.ce_print_num)
    ClearEditView mCePrintNum;                            // 打印数量
    @ViewById(R.id.ce_box_position)
    ClearEditView mCeBoxPosition;                         // 箱位
    @ViewById(R.id.btn_search)
    Button mBtSearch;
    @ViewById(R.id.tv_pack_box)
    TextView tvPackBox;
    @ViewById(R.id.tv_stockin_warehouse)
    TextView tvStockinWarehouse;
    @ViewById(R.id.tv_reference_zone)
    TextView tvReferenceZone;
    @ViewById(R.id.ed_barcode)
    ClearEditView tvBarcode;

    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;            // 箱容量
    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;            // 最小容量
    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;            // 最大容量

    /*------------- box info --------------*/
    @ViewById(R.id.image_view)
    ImageView mImageView;
    @ViewById(R.id.table_line)
    TableLayout mTableLine;
    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;
    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    @ViewById(R.id.tv_box_position)
    TextView mTvBoxPosition;
    @ViewById(R.id.tv_update_num)
    TextView mTvUpdateNum;
    @ViewById(R.id.tv_text4)
    TextView mTvText4;
    @ViewById(R.id.tv_box_goods_num)
    TextView mTvBoxGoodsNum;

    @ViewById(R.id.tv_refresh_box_goods)
    TextView mTvRefreshBoxGoods;

    @App
    Erp3Application app;
    /**
     * The box returned by getBoxInfo. showGoodsInfo, refreshBoxInfo and the quantity-scan check in
     * onScanBarcode read it, and addGoodsToBox and goFragment pass it to RefreshBoxInfoFragment.
     */
    BoxGoodsInfo mBoxGoodsInfo;

    /**
     * Null means no server printer is chosen. loadServicePrinter maps a stored 0 to null, and
     * createNewBox refuses non-Bluetooth printing while it is null.
     */
    private Integer servicePrinterId;

    /**
     * Loaded from config by loadPrintSetting and changed by the print-type picker; it decides
     * whether EMPTY_BOX_PRINT binds a Bluetooth device or loads the server printer.
     */
    boolean isPrintByBluetooth;     // 是否蓝牙打印
    /**
     * Created only when Bluetooth mode is entered, either in the EMPTY_BOX_PRINT setup or on a
     * print-type change. Other tabs, onDestroy and onBackPressed close it.
     */
    BluetoothManager bluetoothManager;

    /**
     * Taken from bluetoothManager in onCallback. printByBluetoothPrinter checks that it is
     * non-null and connected before any box is printed.
     */
    private PrintPP_CPCL printPPCpcl;
    /**
     * Set by getPrintTemplate and left null when the template is missing or has no nodes, which
     * makes printOneByBluetooth refuse to print.
     */
    private PrintTemplateBody printTemplateBody;

    /**
     * 仓库id
     */
    short mWarehouseId;

    /**
     * 命令区id
     */
    int mZoneId;

    /**
     * 箱子类型id
     */
    int mBoxId;

    /**
     * 箱位id
     */
    int positionId;

    /**
     * Bit flags tested against the GoodsInfoUtils.MASK_* constants in showGoodsInfo; read from the
     * "goods_info" config key, with 18 as the default when nothing is stored.
     */
    private int goodsShowMask;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        // loadWarehouse calls loadZone itself, and only when the stored warehouse still exists
        // locally.
        loadWarehouse();
        loadPackBox();
        // This has to come before setTabView, because the EMPTY_BOX_PRINT branch reads
        // isPrintByBluetooth to choose between binding a Bluetooth device and loading the server
        // printer.
        loadPrintSetting();
        goodsShowMask = app.getInt("goods_info", 18);
        setTabView();
        // Only a position scan in PACK_BOX_REPRINT sets a non-zero value;
        // goToGoodsPackBoxingActivity passes it on, so the other modes send 0.
        positionId = 0;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id that onOptionsItemSelected matches.
        menu.add(0, 1, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The result comes back to onGoodsShowSettingResult, which re-reads the display mask.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so the selection is consumed even when the id is not 1.
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSettingResult() {
        // The new mask is applied at once only while a box's goods panel is on screen; otherwise
        // the next showGoodsInfo call picks it up.
        goodsShowMask = app.getInt("goods_info", 18);
        if (mBoxGoodsInfo != null && mLlGoodsInfo.getVisibility() == View.VISIBLE)
            showGoodsInfo();
    }

    private void setTabView() {

        // Each case sets visibility for the same main sections, so calling it again, as
        // refreshBoxInfo does after a successful update, returns the screen to the starting layout
        // for that mode.
        switch (operateType) {
            case PACK_BOX_PRINT:
                setTitle(getString(R.string.box_print_f_box_print_title));
                mLlInputBox.setVisibility(View.GONE);
                mTvNoticesNoGoods.setVisibility(View.GONE);
                mTvBoxInfo.setVisibility(View.GONE);
                mRlWareshouse.setVisibility(View.VISIBLE);
                mRlRefrerenceZone.setVisibility(View.VISIBLE);
                mRlBoxSpec.setVisibility(View.VISIBLE);
                mRlPrintType.setVisibility(View.VISIBLE);
                mLlBoxPosition.setVisibility(View.GONE);
                mLlBarcodeInput.setVisibility(View.VISIBLE);
                mLlPrintNum.setVisibility(View.GONE);
                mRlPrintService.setVisibility(View.GONE);
                mRlBoxInfo.setVisibility(View.GONE);
                mLlGoodsInfo.setVisibility(View.GONE);
                mBtSearch.setText(getString(R.string.confirm));
                mTvText4.setText(getString(R.string.box_print_f_box_spec));
                tvBarcode.setText("");
                // Goods-label printing in this mode happens in GoodsPackBoxActivity, which gets
                // the Bluetooth flag, so any Bluetooth link held here is closed.
                if (bluetoothManager != null)
                    bluetoothManager.close();
                break;
            case PACK_BOX_REPRINT:
                setTitle(getString(R.string.box_print_f_box_no_reprint));
                mLlInputBox.setVisibility(View.GONE);
                mTvNoticesNoGoods.setVisibility(View.GONE);
                mTvBoxInfo.setVisibility(View.GONE);
                mRlWareshouse.setVisibility(View.VISIBLE);
                mRlRefrerenceZone.setVisibility(View.VISIBLE);
                mRlBoxSpec.setVisibility(View.VISIBLE);
                mRlPrintType.setVisibility(View.VISIBLE);
                mLlBoxPosition.setVisibility(View.VISIBLE);
                mLlBarcodeInput.setVisibility(View.VISIBLE);
                mLlPrintNum.setVisibility(View.GONE);
                mRlPrintService.setVisibility(View.GONE);
                mRlBoxInfo.setVisibility(View.GONE);
                mLlGoodsInfo.setVisibility(View.GONE);
                mBtSearch.setText(getString(R.string.confirm));
                mTvText4.setText(getString(R.string.box_print_f_box_spec));
                tvBarcode.setText("");
                mCeBoxPosition.setText("");
                // Focus starts on the position field so the first scan is taken as a box position
                // (onScanBarcode checks hasFocus) before goods barcodes are scanned.
                mCeBoxPosition.requestFocus();
                if (bluetoothManager != null)
                    bluetoothManager.close();
                break;
            case EMPTY_BOX_PRINT:
                setTitle(getString(R.string.box_print_f_empty_box_print));
                mLlInputBox.setVisibility(View.GONE);
                mTvNoticesNoGoods.setVisibility(View.GONE);
                mTvBoxInfo.setVisibility(View.GONE);
                mRlWareshouse.setVisibility(View.GONE);
                mRlRefrerenceZone.setVisibility(View.GONE);
                mRlBoxSpec.setVisibility(View.VISIBLE);
                mRlPrintType.setVisibility(View.VISIBLE);
                mLlBoxPosition.setVisibility(View.GONE);
                mLlBarcodeInput.setVisibility(View.GONE);
                mLlPrintNum.setVisibility(View.VISIBLE);
                mRlPrintService.setVisibility(View.VISIBLE);
                mRlBoxInfo.setVisibility(View.GONE);
                mLlGoodsInfo.setVisibility(View.GONE);
                mBtSearch.setText(getString(R.string.confirm));
                mTvText4.setText(getString(R.string.box_print_f_box_spec));
                mCePrintNum.setText("");
                // Only EMPTY_BOX_PRINT prints from this fragment, so only here is a device bound
                // and a template fetched, or else the saved server printer loaded.
                if (isPrintByBluetooth) {
                    bluetoothManager = new BluetoothManager(this);
                    // The address saved by onCallback when it reports type 11; an empty value
                    // skips binding, and the user then picks a device through getPrinter.
                    String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
                    if (!TextUtils.isEmpty(bluetoothAddr))
                        bluetoothManager.bindDevice(bluetoothAddr);

                    getPrintTemplate();
                } else {
                    loadServicePrinter();
                }

                break;
            case BOX_INFO_REFRESH:
                setTitle(getString(R.string.box_print_f_box_info_refresh));
                mLlInputBox.setVisibility(View.VISIBLE);
                mTvNoticesNoGoods.setVisibility(View.GONE);
                mTvBoxInfo.setVisibility(View.GONE);
                mRlWareshouse.setVisibility(View.GONE);
                mRlRefrerenceZone.setVisibility(View.GONE);
                mRlBoxSpec.setVisibility(View.GONE);
                mRlPrintType.setVisibility(View.GONE);
                mLlBoxPosition.setVisibility(View.GONE);
                mLlBarcodeInput.setVisibility(View.GONE);
                mLlPrintNum.setVisibility(View.GONE);
                mRlPrintService.setVisibility(View.GONE);
                mRlBoxInfo.setVisibility(View.GONE);
                mLlGoodsInfo.setVisibility(View.GONE);
                mBtSearch.setText(getString(R.string.confirm));
                // Focus on the box barcode field makes the first scan go to getBoxInfo in
                // onScanBarcode.
                mCeBoxBarcode.requestFocus();
                mCeBoxBarcode.setText("");
                if (bluetoothManager != null)
                    bluetoothManager.close();
                break;
        }
    }

    /**
     * 加载仓库
     */
    private void loadWarehouse() {
        // A stored 0 means no warehouse was chosen, so the label and the zone are left untouched.
        mWarehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0)
            return;
        // Reads every cached Warehouse row and filters in memory for the first one whose id
        // matches.
        Warehouse warehouse = StreamSupport.stream(SQLite.select().from(Warehouse.class).queryList())
                .filter(warehouse1 -> warehouse1.getWarehouseId() == mWarehouseId).findFirst().orElse(null);
        if (warehouse == null) {
            // A stored id that is no longer in the local table is reset to 0 so it is not looked
            // up again.
            app.putConfig("pack_box_warehouse_id", 0);
            return;
        }
        tvStockinWarehouse.setText(warehouse.getName());
        loadZone();
    }


    /**
     * 加载命令区
     */
    private void loadZone() {
        // The zone id and the zone number are stored under separate keys; a stored id of 0 leaves
        // mZoneId at 0, and searchGoods then refuses to search.
        mZoneId = app.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0)
            return;
        String zoneNo = app.getStringCached("pack_box_zone_NO", "");
        // An id without its number is cleared from config and from the field, so the two keys stay
        // consistent.
        if (StringUtils.isEmpty(zoneNo)) {
            app.putConfig("pack_box_zone_id", 0);
            mZoneId = 0;
            return;
        }
        tvReferenceZone.setText(zoneNo);
    }

    /**
     * 加载箱子类型
     */
    void loadPackBox() {
        String boxName = app.getStringCached("pack_box_box_name", "");
        // mBoxId is read even when no name is stored, so a box type id of 0 is passed on to the
        // queries when none was chosen.
        mBoxId = app.getInt("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(boxName)) {
            tvPackBox.setText(boxName);
        }

    }

    /**
     * 加载默认打印方式设置
     */
    void loadPrintSetting() {
        // Defaults to false, the server (PC) printing mode, when the key was never saved.
        isPrintByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);

        mTvPrintType.setText(getString(isPrintByBluetooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
    }

    /**
     * 获取打印模板
     */
    private void getPrintTemplate() {
        // The template is requested by the fixed key "stockin_pack", and only the success callback
        // is handled here.
        api().base().getDefaultPrintTemplate("stockin_pack")
                .done(printTemplate -> {
                    if (printTemplate == null) {
                        showAndSpeak(getString(R.string.box_print_f_template_not_set));
                        return;
                    }

                    printTemplateBody = printTemplate.getJson();
                    // A template with no nodes is reset to null, so printOneByBluetooth reports it
                    // as not set instead of printing a blank label.
                    if (printTemplateBody.getNodes().size() == 0) {
                        printTemplateBody = null;
                        showAndSpeak(getString(R.string.box_print_f_null_template));
                    }
                });
    }


    /**
     * 重新加载服务打印机
     */
    private void loadServicePrinter() {
        int savedPrinterId = app.getInt("pack_box_service_printer", 0);
        // A stored 0 becomes null, the value createNewBox checks for.
        servicePrinterId = savedPrinterId == 0 ? null : savedPrinterId;
        if (servicePrinterId == null)
            return;
        String printerName = app.getStringCached("pack_box_service_printer_name", "");
        mTvPrintService.setText(printerName);
    }

    /**
     * 选择服务打印机
     */
    private void choosePrintService() {
        // Printers are listed for the app's current warehouse with type argument 3. The adapter
        // shows each Printer through its toString.
        api().system().getPrinterList(app.getWarehouseId(), 3)
                .done(printerList -> {
                    showDialog(() ->
                            new AlertDialog.Builder(getContext())
                                    .setTitle(getString(R.string.box_print_f_choose_printer))
                                    .setAdapter(new ArrayAdapter<>(getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, printerList), (dialogInterface, i) -> {
                                        Printer printer = printerList.get(i);
                                        servicePrinterId = printer.getId();
                                        // A printer without an id removes both saved keys, so
                                        // after a restart loadServicePrinter finds no printer; the
                                        // name is still shown in the label.
                                        if (servicePrinterId == null) {
                                            app.removeConfig("pack_box_service_printer");
                                            app.removeConfig("pack_box_service_printer_name");
                                        } else {
                                            app.putConfig("pack_box_service_printer", servicePrinterId);
                                            app.putConfig("pack_box_service_printer_name", printer.getName());
                                        }
                                        mTvPrintService.setText(printer.getName());
                                    }).create());
                });
    }

    /**
     * 点击 选择仓库
     */
    @Click(R.id.rl_warehouse)
    public void onSelectWarehouse() {
        SelectWarehouseActivity_.intent(this).persist(false).startForResult(GET_WAREHOUSE);
    }

    /**
     * 点击 选择打印方式
     */
    @Click(R.id.rl_print_type)
    public void onSelectPrintType() {
        SelectPrintTypeActivity_.intent(this).startForResult(GET_PRINT_TYPE);
    }

    @OnActivityResult(GET_WAREHOUSE)
    void onSelectWarehouseResult(int resultCode, @OnActivityResult.Extra("warehouse_id") short warehouseId, @OnActivityResult.Extra("warehouse_name") String warehouseName) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A zone belongs to the previous warehouse, so the saved zone id and number are cleared;
        // mZoneId itself is refreshed from the cleared config when loadZone runs in onResume.
        app.putConfig("pack_box_warehouse_id", warehouseId);
        app.putConfig("pack_box_zone_id", 0);
        app.putConfig("pack_box_zone_NO", "");
        mWarehouseId = warehouseId;
        tvStockinWarehouse.setText(warehouseName);
        // The label falls back to the prompt text until a zone in the new warehouse is chosen.
        tvReferenceZone.setText(getString(R.string.click_to_choose));
        // Deletes every cached Zone row from the local database, not just those of the old
        // warehouse.
        SQLite.delete(Zone.class).execute();
    }

    /**
     * 选择打印方式回调
     */
    @OnActivityResult(GET_PRINT_TYPE)
    void onSelectPrintType(int resultCode, @OnActivityResult.Extra("is_blue_tooth") boolean isPrintByBluetooth) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The label and the saved setting are always updated; the printer switch below runs only
        // when the mode actually changed.
        mTvPrintType.setText(getString(isPrintByBluetooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
        app.putConfig("pack_box_print_by_bluetooth", isPrintByBluetooth);
        if (this.isPrintByBluetooth == isPrintByBluetooth) {
            return;
        }
        // A server printer name and a Bluetooth device do not carry over between modes, so the
        // printer label goes back to the prompt.
        mTvPrintService.setText(getString(R.string.please_choose));

        this.isPrintByBluetooth = isPrintByBluetooth;

        if (this.isPrintByBluetooth) {
            // The old manager is closed before a new one replaces it, so only one Bluetooth link
            // is held at a time.
            if (bluetoothManager != null)
                bluetoothManager.close();
            bluetoothManager = new BluetoothManager(this);
            String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(bluetoothAddr))
                bluetoothManager.bindDevice(bluetoothAddr);
            // The Bluetooth path needs a template to print with, so it is fetched again on every
            // switch into this mode.
            getPrintTemplate();
        } else {
            if (bluetoothManager != null)
                bluetoothManager.close();
            // Reloads the saved server printer, if there is one, into servicePrinterId and the
            // label.
            loadServicePrinter();
        }
    }

    /**
     * 选择打印机
     */
    @Click(R.id.rl_print_service)
    public void getPrinter() {
        // Also called by printByBluetoothPrinter when no connected printer is available, so the
        // user can pick a device.
        if (isPrintByBluetooth)
            bluetoothManager.showSearchDeviceDialog(getContext());
        else
            choosePrintService();
    }

    /**
     * 选择命令区
     */
    @Click(R.id.rl_reference_zone)
    public void onSelectZone() {
        // The warehouse id is read from config rather than from mWarehouseId; 0 means none was
        // chosen yet.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (warehouseId == 0) {
            showMessage(getString(R.string.box_print_f_choose_warehouse));
            return;
        }
        // The picker gets the warehouse id and a fixed zone type argument of 2.
        SelectZoneActivity_.intent(this).warehouseId(warehouseId).zoneType((byte) 2).persist(false).startForResult(GET_ZONE);
    }

    @OnActivityResult(GET_ZONE)
    void onSelectZoneResult(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The field and both config keys are updated together, so loadZone's consistency check
        // passes on the next resume.
        mZoneId = zoneId;
        app.putConfig("pack_box_zone_id", zoneId);
        app.putConfig("pack_box_zone_NO", zoneNo);
        tvReferenceZone.setText(zoneNo);
    }

    /**
     * 选择箱子类型
     */
    @Click(R.id.rl_box_spec)
    public void onSelectPackBox() {
        // Started through the fragment's startActivityForResult, so the result reaches
        // onSelectPackBoxResult with GET_PACK_BOX.
        startActivityForResult(SelectPackBoxActivity_.intent(getActivity()).get(), GET_PACK_BOX);
    }

    @OnActivityResult(GET_PACK_BOX)
    void onSelectPackBoxResult(int resultCode, @OnActivityResult.Extra("box_id") int boxId, @OnActivityResult.Extra("box_name") String boxName) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The new box type is used by later goods queries, by empty-box creation and by
        // refreshBoxInfo.
        mBoxId = boxId;
        app.putConfig("pack_box_box_id", boxId);
        app.putConfig("pack_box_box_name", boxName);
        tvPackBox.setText(boxName);
    }

    /**
     * 扫描 商品条码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Registered only between onResume and onPause, so scans made while the screen is paused
        // are not handled; empty values are ignored.
        if (StringUtils.isEmpty(barcode))
            return;
        // The warehouse id comes from config; it is used only for the position lookup in the
        // reprint branch.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        switch (operateType) {
            case PACK_BOX_PRINT:
                tvBarcode.setText(barcode);
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                if (mCeBoxPosition.hasFocus()) {
                    // Resolves the scanned position number to its record id for positionId, then
                    // moves focus to the goods barcode so the next scan searches goods.
                    api().base().getPositionByNo(warehouseId, barcode).done(positionInfo -> {
                        mCeBoxPosition.setText(positionInfo.getPositionNo());
                        positionId = positionInfo.getRecId();
                        tvBarcode.requestFocus();
                    });
                } else {
                    tvBarcode.setText(barcode);
                    searchGoods();
                }
                break;
            case BOX_INFO_REFRESH:
                // While the refresh dialog from refreshBoxGoods is open, a scan goes straight to
                // goFragment instead of into the dialog's text field.
                if (isDialogShown()) {
                    goFragment(barcode);
                    return;
                }
                // Routing follows focus: the box barcode field loads the box, the quantity field
                // counts one more of the box's goods, and otherwise, when the box is empty, the
                // scan is taken as the goods to add. No case handles EMPTY_BOX_PRINT, so scans are
                // ignored there.
                if (mCeBoxBarcode.isFocused()) {
                    mCeBoxBarcode.setText(barcode.trim());
                    getBoxInfo();
                } else if (mCePrintNum.isFocused()) {
                    // Compared case-insensitively with the barcode of the box's goods; for
                    // example, scanning "ab12" against "AB12" still adds one.
                    if (barcode.equalsIgnoreCase(mBoxGoodsInfo.getBarcode())) {
                        increasePickNum();
                    } else
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                } else if (mTvNoticesNoGoods.getVisibility() == View.VISIBLE) {
                    tvBarcode.setText(barcode.trim());
                    addGoodsToBox();
                }
                break;
        }
    }

    /**
     * 点击  搜索  创建条码按钮
     */
    @Click(R.id.btn_search)
    public void onClickButton() {
        // Mirrors onScanBarcode for typed input. In BOX_INFO_REFRESH, a visible empty-box notice
        // means adding goods; otherwise a visible goods panel means saving the quantity, and
        // anything else means looking up the box.
        switch (operateType) {
            case PACK_BOX_PRINT:
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                searchGoods();
                break;
            case EMPTY_BOX_PRINT:
                createNewBox();
                break;
            case BOX_INFO_REFRESH:
                if (mTvNoticesNoGoods.getVisibility() == View.GONE) {
                    if (mLlGoodsInfo.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(mCePrintNum.getText())) {
                            showAndSpeak(getString(R.string.input_num));
                            return;
                        }
                        refreshBoxInfo();
                    } else {
                        if (StringUtils.isEmpty(mCeBoxBarcode.getText())) {
                            showAndSpeak(getString(R.string.box_print_f_input_box_no));
                            return;
                        }
                        getBoxInfo();
                    }
                } else
                    addGoodsToBox();
                break;
        }
    }

    /**
     * 更新箱子信息
     */

    private void refreshBoxInfo() {
        // Sends the box's pack number and spec id, the typed quantity, the currently chosen box
        // type and the box's own position.
        api().other().updateBoxInfo(app.getWarehouseId(), mBoxGoodsInfo.getPackNo(), mBoxGoodsInfo.getSpecId()
                , Convert.toInt(mCePrintNum.getText()), mBoxId, mBoxGoodsInfo.getPositionId()).
                done(result -> {
                    showAndSpeak(getString(R.string.box_print_f_change_success));
                    // On success, setTabView resets the screen to the empty box-barcode state for
                    // the next box.
                    setTabView();
                });
    }

    private void searchGoods() {
        // Checks the barcode, then the warehouse, then the zone, and asks for the first one
        // missing; all three are needed by the query.
        final String barcode = tvBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(barcode)) {
            showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
            return;
        }
        if (mWarehouseId <= 0) {
            showAndSpeak(getString(R.string.box_print_f_choose_warehouse_and_zone));
            return;
        }
        if (mZoneId <= 0) {
            showAndSpeak(getString(R.string.box_print_f_warehouse_have_no_zone));
            return;
        }

        // mBoxId may be 0 when no box type was chosen.
        api().shelve().queryGoodsPackInfo(barcode, mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfos -> {
                    // Several matches open a dialog whose chosen specId is mapped back to its
                    // GoodsPackInfo, and one match goes straight on; an empty result opens
                    // nothing.
                    if (goodsPackInfos.size() > 1) {
                        // The dialog gets the current display mask and image setting from config.
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, app.getInt("goods_info", 18), app.getBoolean("show_image", true),
                                goodsPackInfos,null);
                        multiProductDialog.setOnClickListener(specId -> {
                            GoodsPackInfo goodsPackInfo = StreamSupport.stream(goodsPackInfos)
                                    .filter(goodsBoxInfo -> goodsBoxInfo.getSpecId() == specId)
                                    .findFirst().orElse(null);
                            goToGoodsPackBoxingActivity(goodsPackInfo);
                        });
                        multiProductDialog.show();
                    } else if (!goodsPackInfos.isEmpty())
                        goToGoodsPackBoxingActivity(goodsPackInfos.get(0));

                });
    }

    private void goToGoodsPackBoxingActivity(GoodsPackInfo goodsPackInfo) {
        // Logs an operation entry through DCDBHelper with the fixed code "497" before navigating.
        DCDBHelper.getInstants(getContext(), app).addOp("497");
        goodsPackInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
        // Passes the warehouse, the goods, the print mode and positionId, which stays 0 unless a
        // reprint position scan set it; withAnimation(0, 0) turns the transition animation off.
        GoodsPackBoxActivity_.intent(getActivity())
                .warehouseId(mWarehouseId)
                .goodsInfo(goodsPackInfo)
                .useBluetoothPrinter(isPrintByBluetooth)
                .positionId(positionId)
                .start().withAnimation(0, 0);
    }

    /**
     * 创建新 空箱
     */
    private void createNewBox() {
        // Requires a non-zero label count. In Bluetooth mode the printer connection is checked
        // only later, in printByBluetoothPrinter, after the server returns the new box numbers.
        if (Convert.toInt(mCePrintNum.getText()) == 0) {
            showAndSpeak(getString(R.string.box_print_f_input_print_num));
            return;
        }
        if (!isPrintByBluetooth && servicePrinterId == null) {
            showAndSpeak(getString(R.string.choose_print_service));
            return;
        }

        // The zero and empty arguments are fixed values. servicePrinterId is null in Bluetooth
        // mode, and the count is the typed number.
        api().shelve().batchCreatePackBox(app.getWarehouseId(),0,0,
                mBoxId,0,"",
                Convert.toInt(mCePrintNum.getText()),servicePrinterId)
                .done(strings -> {
                    // In Bluetooth mode the returned strings are the pack numbers to print; in
                    // server mode only a success message is shown.
                    if (isPrintByBluetooth) {
                        printByBluetoothPrinter(strings);
                    } else
                        showAndSpeak(getString(R.string.box_print_f_send_information_success));
                });
    }

    /**
     * 获取箱子信息
     */

    private void getBoxInfo() {
        // The box number is sent exactly as typed, without trimming; scanned values were already
        // trimmed in onScanBarcode.
        hideKeyboard();
        api().stock().scanBoxBarcode(app.getWarehouseId(), mCeBoxBarcode.getText().toString())
                .done(boxGoodsInfo -> {
                    this.mBoxGoodsInfo = boxGoodsInfo;
                    mRlBoxInfo.setVisibility(View.VISIBLE);
                    // A spec id of 0 means the box holds no goods. The screen then shows the
                    // warehouse, zone, box type and goods barcode inputs so goods can be added,
                    // and the visible notice makes the next scan go to addGoodsToBox.
                    if (boxGoodsInfo.getSpecId() == 0) {
                        mLlInputBox.setVisibility(View.VISIBLE);
                        mTvBoxInfo.setVisibility(View.VISIBLE);
                        mTvNoticesNoGoods.setVisibility(View.VISIBLE);
                        mRlWareshouse.setVisibility(View.VISIBLE);
                        mRlRefrerenceZone.setVisibility(View.VISIBLE);
                        mRlBoxSpec.setVisibility(View.VISIBLE);
                        mRlPrintType.setVisibility(View.GONE);
                        mLlBoxPosition.setVisibility(View.GONE);
                        mLlBarcodeInput.setVisibility(View.VISIBLE);
                        mLlPrintNum.setVisibility(View.GONE);
                        mRlPrintService.setVisibility(View.GONE);
                        mLlGoodsInfo.setVisibility(View.GONE);
                        mTvBoxPosition.setVisibility(View.GONE);
                        mTvRefreshBoxGoods.setVisibility(View.GONE);
                        // Focus leaves both the box barcode and quantity fields, so onScanBarcode
                        // falls through to its empty-box branch.
                        tvBarcode.requestFocus();
                        tvBarcode.setText("");
                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + boxGoodsInfo.getPackNo());
                        mBtSearch.setText(getString(R.string.confirm));
                    } else {
                        mLlGoodsInfo.setVisibility(View.VISIBLE);
                        mTvRefreshBoxGoods.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setText(getString(R.string.stock_query_f_position_tag, boxGoodsInfo.getPositionNo()));

                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + boxGoodsInfo.getPackNo());
                        mTvBoxInfo.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setVisibility(View.VISIBLE);
                        mTvNoticesNoGoods.setVisibility(View.GONE);
                        // In this mode mCePrintNum holds the box quantity, not a print count;
                        // mTvUpdateNum relabels it.
                        mLlPrintNum.setVisibility(View.VISIBLE);
                        mTvUpdateNum.setText(getString(R.string.box_print_f_num_refresh));
                        // The current quantity is prefilled and focused so each scan of the same
                        // goods adds one through increasePickNum.
                        mCePrintNum.setText(String.valueOf(boxGoodsInfo.getNum()));
                        mCePrintNum.requestFocus();

                        showGoodsInfo();
                    }
                });
    }


    /**
     * 数量加一
     */
    private void increasePickNum() {
        // Adds one to the typed quantity, for example "5" becomes "6", puts the cursor at the end
        // and speaks the new number.
        String originPickNum = mCePrintNum.getText().toString();
        String nowPickNum = String.valueOf(Convert.toInt(originPickNum) + 1);
        mCePrintNum.setText(nowPickNum);
        mCePrintNum.setSelection(nowPickNum.length());
        showAndSpeak(nowPickNum);
    }

    /**
     * 蓝牙打印
     */
    private void printByBluetoothPrinter(List<String> packNos) {
        // Without a connected printer, it prompts and opens the device picker, then returns, so
        // nothing from this batch is printed.
        if (printPPCpcl == null || !printPPCpcl.isConnected()) {
            showAndSpeak(getString(R.string.box_print_f_choose_printer));
            getPrinter();
            return;
        }
        // Fetches one data map per pack number; the loop stops at the first box that fails to
        // print, so later boxes are not attempted.
        api().shelve().getPackPrintData(app.getWarehouseId(),packNos)
                .done(maps -> {
                    // 打印失败时停止打印后续箱子
                    for (Map<String, Object> map : maps) {
                        if (!printOneByBluetooth(map))
                            break;
                    }
                });
    }

    /**
     * 蓝牙打印 单个商品
     *
     * @param map 打印数据
     */
    boolean printOneByBluetooth(Map<String, Object> map) {
        // Without a template it reports and returns false, which stops the batch in
        // printByBluetoothPrinter.
        if (printTemplateBody == null) {
            showAndSpeak(getString(R.string.box_print_f_template_not_set));
            return false;
        }
        // The logged-in user name is read once per label and used by both operator node types.
        String userName = ErpServiceClient.getUname();
        // The page size comes from the template; each node then adds one drawing command before a
        // single print call sends the label.
        printPPCpcl.pageSetup(printTemplateBody.getWidth(), printTemplateBody.getHeight());
        for (PrintTemplateNode node : printTemplateBody.getNodes()) {
            String field = node.getField();
            switch (field) {
                case "Horizontal":
                    // Draws from (left, top) to (left + width, top); for example left 10 and width
                    // 200 end at x 210.
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    continue;
                case "Vertical":
                    // Vertical counterpart: top 20 and height 100 end at y 120 with x fixed at
                    // left.
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    continue;
                case "StaticText":
                    // Static text prints the node's value as is, without looking in the data map.
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getValue(), node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    continue;
                case "PrintTime":
                    // Formatted in the device's default time zone, appended to the node's caption
                    // text.
                    String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + nowTime, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    continue;
                // 操作人
                case "PrintOperator":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    continue;
                // 操作人
                case "operator_name":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    continue;
                // Any other field name is treated as a key into the box's data map.
                default:
                    printBySetting(node, map);
                    break;
            }
        }
        String printResult = printPPCpcl.print(0, 1);
        // Only the exact result "Ok" counts as success; any other string reports a failure and
        // returns false.
        if ("Ok".equals(printResult)) {
            showAndSpeak(getString(R.string.print_success));
            return true;
        } else {
            showAndSpeak(getString(R.string.box_print_f_print_fail));
            return false;
        }
    }


    /**
     * 根据设置打印
     *
     * @param map  打印数据
     * @param node 设置
     */

    private void printBySetting(PrintTemplateNode node, Map<String, Object> map) {
        // Looks up the node's field in the map; a missing key or null value prints as an empty
        // string.
        Object value = map.get(node.getField());
        if (value instanceof BigDecimal) {
            // Decimals are cut to two places toward negative infinity: 3.456 prints as 3.45 and
            // -1.234 as -1.24.
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR);
        }
        String printText = (value == null ? "" : value.toString());
        printBarcode(node, printText);
    }


    /**
     * 打印条码
     *
     * @param node 设置
     * @param text 打印内容
     */

    private void printBarcode(PrintTemplateNode node, String text) {
        // A showMode above 0 prints a barcode, and a bcNotext of 0 also prints its text below it.
        // Otherwise the value is plain text after the node's caption.
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {
                // The text sits 40 dots above the node's bottom edge; for example top 100 and
                // height 120 put it at y 180.
                int bcText = node.getTop() + node.getHeight() - 40;
                printPPCpcl.drawText(node.getLeft(), bcText, text, node.getFontSize(), 0, node.getFontWeight(),
                        node.getTextDecoration(), false);
            }
            // The bar height is bcHeight minus 44, for example 124 gives 80, leaving room for the
            // text line.
            printPPCpcl.drawBarCode(node.getLeft(), node.getTop(), text, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                    node.getText() + text, node.getFontSize(), 0, node.getFontWeight(),
                    node.getTextDecoration(), false);
        }
    }

    /**
     * Uses the chosen warehouse, zone and box type and the typed goods barcode, and needs exactly
     * one match.
     */
    private void addGoodsToBox() {
        api().shelve().queryGoodsPackInfo(tvBarcode.getText().toString(), mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfos -> {

                    if (goodsPackInfos.isEmpty()) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }
                    if (goodsPackInfos.size() > 1) {
                        showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                        return;
                    }
                    GoodsPackInfo goodsPackInfo = goodsPackInfos.get(0);
                    // Box capacity is set to 0 before the goods are handed to
                    // RefreshBoxInfoFragment.
                    goodsPackInfo.setBoxCapacity(0);

                    RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_.builder().warehouseId(mWarehouseId)
                            .goodsInfo(goodsPackInfo).boxGoodsInfo(mBoxGoodsInfo).build();
                    // Replaces this fragment in its container; the scanned box from getBoxInfo
                    // goes along as boxGoodsInfo.
                    getContainer().replaceFragment(fragment);
                });
    }


    /**
     * 显示商品
     */
    public void showGoodsInfo() {
        // Needs mBoxGoodsInfo to be set; the callers run it only after getBoxInfo or when it is
        // non-null.
        mImageView.setVisibility(app.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);
        // The name row shows the full name when its bit is set and the name is not blank.
        // Otherwise the short-name bit shows the short name, falling back to the full name when
        // the short name is blank; with neither bit the row is hidden.
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getGoodsName())) {
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(mBoxGoodsInfo.getGoodsName());
        } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(mBoxGoodsInfo.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(mBoxGoodsInfo.getShortName());
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(mBoxGoodsInfo.getGoodsName());
            }
        } else
            lineGoodsName.setVisibility(View.GONE);
        // Each of the following rows shows only when its mask bit is set and its value is not
        // blank.
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(mBoxGoodsInfo.getGoodsNo());
        } else
            lineGoodsNo.setVisibility(View.GONE);
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(mBoxGoodsInfo.getSpecNo());
        } else
            lineSpecNo.setVisibility(View.GONE);
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(mBoxGoodsInfo.getSpecName());
        } else
            lineSpecName.setVisibility(View.GONE);
        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(mBoxGoodsInfo.getSpecCode());
        } else
            lineSpecCode.setVisibility(View.GONE);
        if ((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(mBoxGoodsInfo.getBarcode());
        } else
            lineBarcode.setVisibility(View.GONE);

        // The image is loaded even when the image view is hidden by the show_image setting.
        ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), mImageView, this, null);

        // Shows the quantity the box holds, as returned by the box lookup.
        mTvBoxGoodsNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
    }

    /**
     * 刷新箱子中商品
     */
    @Click(R.id.tv_refresh_box_goods)
    public void refreshBoxGoods() {
        // The dialog takes a goods barcode typed by hand. The positive button closes it, so an
        // empty entry only speaks the prompt, and scans go to goFragment while it is open.
        showDialog(() -> {
            final EditText editText = new EditText(getContext());
            editText.setHint(getString(R.string.scan_f_scan_goods_barcode));
            editText.setHintTextColor(getResources().getColor(R.color.transparent));
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.box_print_f_goods_in_box_refresh)).setView(editText).setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> {
                if (StringUtils.isEmpty(editText.getText())) {
                    showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
                    return;
                }
                goFragment(editText.getText().toString());
            });
            return builder.create();
        });
    }

    private void goFragment(String barcode) {
        // Unlike addGoodsToBox, this uses the app's current warehouse and zone 0 instead of the
        // chosen warehouse and zone.
        api().shelve().queryGoodsPackInfo(barcode, app.getWarehouseId(), 0, mBoxId).done(goodsPackInfos -> {
            if (goodsPackInfos.isEmpty()) {
                showAndSpeak(getString(R.string.goods_f_error_goods));
                return;
            }
            // More than one match is refused here, since this path has no spec picker.
            if (goodsPackInfos.size() > 1) {
                showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                return;
            }
            GoodsPackInfo goodsPackInfo = goodsPackInfos.get(0);
            // Box capacity is set to 0, as in addGoodsToBox.
            goodsPackInfo.setBoxCapacity(0);

            RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_.builder().warehouseId(app.getWarehouseId())
                    .goodsInfo(goodsPackInfo).boxGoodsInfo(mBoxGoodsInfo).build();
            getContainer().replaceFragment(fragment);
            // The dialog is closed only after a successful match, so after an error it stays open
            // for another scan.
            dismissDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads zone, box type and print mode from config, picking up values saved by picker
        // results; the warehouse is loaded only in onInitUI.
        loadZone();
        loadPackBox();
        loadPrintSetting();
    }

    @Override
    public void onCallback(int type, String printerId) {
        // Device events are ignored outside Bluetooth mode.
        if (!isPrintByBluetooth)
            return;
        // An empty id is shown as the placeholder label text.
        if (TextUtils.isEmpty(printerId))
            printerId = getString(R.string.blind_pick_f_choose_tag);
        mTvPrintService.setText(printerId);
        // The printer object is refreshed on each callback, so printing always uses the manager's
        // current printer.
        printPPCpcl = bluetoothManager.getPrinter();
        if (type == 11) {
            // Only type 11 saves the value, which setTabView and onSelectPrintType later pass to
            // bindDevice.
            app.putConfig("pack_box_bluetooth_addr", printerId);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the Bluetooth link before the fragment is destroyed.
        if (bluetoothManager != null)
            bluetoothManager.close();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Closes the Bluetooth link before the back press is handed to the base fragment.
        if (bluetoothManager != null)
            bluetoothManager.close();
        return super.onBackPressed();
    }
}
