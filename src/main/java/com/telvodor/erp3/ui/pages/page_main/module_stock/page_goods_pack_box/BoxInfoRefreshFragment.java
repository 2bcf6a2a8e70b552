/*
 * Runs one of four box workflows chosen by the operateType fragment argument: printing goods box
 * labels, reprinting with a storage position, printing empty box labels, and refreshing the
 * contents of an existing box. setTabView shows and hides panels for the chosen mode, and the same
 * method resets the screen after a successful box update. Warehouse, zone, box type, print method
 * and server printer choices are saved in app config by the result handlers and read back in
 * onInitUI and onResume. Scanner results arrive as local broadcasts and are routed by mode and by
 * which field has focus. Empty box labels go either to a server printer or through a downloaded
 * template drawn field by field on a Bluetooth CPCL printer, and goods added to a box are passed
 * on to RefreshBoxInfoFragment.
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
import java.util.Date;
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

@EFragment(R.layout.fragment_boxinfo_refresh)
public class BoxInfoRefreshFragment extends BaseFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Set when a goods barcode matches several goods; onScanBarcode drops scans while this dialog
     * is showing so a second scan cannot start another lookup.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    @App
    Erp3Application app;
    @ViewById(R.id.image_view)
    ImageView mImageView;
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
    @ViewById(R.id.tv_refresh_box_goods)
    TextView mTvRefreshBoxGoods;
    @ViewById(R.id.tv_box_position)
    TextView mTvBoxPosition;
    @ViewById(R.id.tv_box_goods_num)
    TextView mTvBoxGoodsNum;
    @ViewById(R.id.ce_print_num)
    ClearEditView mCePrintNum;
    @ViewById(R.id.tv_box_info)
    TextView mTvBoxInfo;
    //收货仓库
    @ViewById(R.id.rl_warehouse)
    RelativeLayout mRlWareshouse;
    @ViewById(R.id.tv_stockin_warehouse)
    TextView tvStockinWarehouse;
    //参照区域
    @ViewById(R.id.rl_reference_zone)
    RelativeLayout mRlRefrerenceZone;
    @ViewById(R.id.tv_reference_zone)
    TextView tvReferenceZone;
    //装箱
    @ViewById(R.id.tv_pack_box)
    TextView tvPackBox;
    //箱规
    @ViewById(R.id.rl_box_spec)
    RelativeLayout mRlBoxSpec;
    @ViewById(R.id.table_line)
    TableLayout mTableLine;
    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;
    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;
    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;

    @ViewById(R.id.rl_box_info)
    RelativeLayout mRlBoxInfo;

    //底部操作按钮
    @ViewById(R.id.btn_search)
    Button mBtSearch;
    @ViewById(R.id.tv_text4)
    TextView mTvText4;
    @ViewById(R.id.tv_notices_no_goods)
    TextView mTvNoticesNoGoods;
    @ViewById(R.id.ll_goods_info)
    LinearLayout mLlGoodsInfo;

    //打印方式
    @ViewById(R.id.rl_print_type)
    RelativeLayout mRlPrintType;
    @ViewById(R.id.tv_print_type)
    TextView mTvPrintType;

    //打印机
    @ViewById(R.id.rl_print_service)
    RelativeLayout mRlPrintService;
    @ViewById(R.id.tv_print_service)
    TextView mTvPrintService;

    //箱号与货位
    @ViewById(R.id.ll_box_position)
    LinearLayout mLlBoxPosition;

    @ViewById(R.id.ce_box_position)
    ClearEditView mCeBoxPosition;

    //更新箱数量
    @ViewById(R.id.ll_print_num)
    LinearLayout mLlPrintNum;
    @ViewById(R.id.tv_update_num)
    TextView mTvUpdateNum;

    /**
     * Fixed for the life of the fragment; every switch on it (setTabView, onScanBarcode,
     * onClickButton) chooses the workflow from this value alone.
     */
    @FragmentArg
    BoxPageFragment.PrintType operateType;

    @ViewById(R.id.ll_barcode_input)
    LinearLayout mLlBarcodeInput;
    @ViewById(R.id.ed_barcode)
    ClearEditView tvBarcode;

    //贴进箱号
    @ViewById(R.id.ce_box_barcode)
    ClearEditView mCeBoxBarcode;

    @ViewById(R.id.ll_input_box)
    LinearLayout mLlInputBox;

    /**
     * Null means no server printer is chosen; createNewBox refuses PC printing while it is null.
     */
    private Integer servicePrinterId;

    /**
     * Kept as short because the warehouse result extra and the query calls take a short; 0 means
     * no warehouse.
     */
    short mWarehouseId;
    /**
     * Bit mask from the "goods_info" setting; showGoodsInfo tests bits 0 to 6 to decide which
     * goods lines to show.
     */
    private int goodsShowMask;
    /**
     * 0 means no zone; searchGoods refuses to query while this is 0 or less.
     */
    int mZoneId;
    int mBoxId;

    /**
     * Chooses between the Bluetooth printer path and the server printer path in setTabView,
     * createNewBox, getPrinter and onCallback.
     */
    boolean isPrintByBluetooth;
    /**
     * Set only by a position scan in reprint mode and passed on to GoodsPackBoxActivity_ by
     * searchGoods; 0 means no position was scanned.
     */
    int positionId;
    /**
     * Null until getPrintTemplate receives a template that has at least one node;
     * printOneByBluetooth will not print while it is null.
     */
    private PrintTemplateBody printTemplateBody;
    /**
     * Result of the last getBoxInfo call; showGoodsInfo, refreshBoxInfo, the quantity scan check
     * and both handoffs to RefreshBoxInfoFragment read it.
     */
    BoxGoodsInfo mBoxGoodsInfo;
    /**
     * Taken from bluetoothManager in onCallback; printByBluetoothPrinter asks the user to pick a
     * printer while it is null or not connected.
     */
    private PrintPP_CPCL printPPCpcl;
    /**
     * Created only when Bluetooth printing is used for empty boxes; it is closed when the screen
     * switches to another mode, on back and on destroy.
     */
    BluetoothManager bluetoothManager;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        // loadWarehouse also loads the zone, but only when the stored warehouse still exists
        // locally.
        loadWarehouse();

        loadPackBox();
        // Must run before setTabView, because the EMPTY_BOX_PRINT case reads isPrintByBluetooth to
        // decide between binding a Bluetooth device and loading the server printer.
        loadPrintSetting();

        // The default (1 << 1) | (1 << 4) = 2 + 16 = 18 turns on only the short name and spec name
        // lines in showGoodsInfo.
        goodsShowMask = app.getInt("goods_info", (1 << 1) | (1 << 4));

        setTabView();
        positionId = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected checks to open the goods display settings.
        menu.add(0, 1, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            //设置商品数据显示
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    //商品显示设置返回
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Reads the mask again because the settings screen may have changed it, then redraws the
        // goods lines with the new mask.
        goodsShowMask = app.getInt("goods_info", (1 << 1) | (1 << 4));
        showGoodsInfo();
    }

    /**
     * Each case sets the visibility of the same thirteen panels, so switching modes, or coming
     * back here after a box update, leaves none of them in the previous state.
     */
    private void setTabView() {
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

                // Label printing for goods boxes does not use the Bluetooth manager in this
                // fragment, so any open connection is closed.
                if (bluetoothManager != null) {
                    bluetoothManager.close();
                }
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

                // Clears the position and focuses it so the first scan is read as a position
                // number in onScanBarcode.
                mCeBoxPosition.setText("");
                mCeBoxPosition.requestFocus();

                if (bluetoothManager != null) {
                    bluetoothManager.close();
                }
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

                // With Bluetooth, a saved device address is bound right away and the label
                // template is fetched so printing can start without picking the device again;
                // without Bluetooth, only the saved server printer is shown.
                if (isPrintByBluetooth) {
                    bluetoothManager = new BluetoothManager(this);
                    String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
                    if (!TextUtils.isEmpty(bluetoothAddr)) {
                        bluetoothManager.bindDevice(bluetoothAddr);
                    }
                    getPrintTemplate();
                } else
                    loadServicePrinter();
                break;
            // Starts the refresh flow from box barcode entry only; getBoxInfo reveals the other
            // panels once a box is found.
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

                // Focus on the box barcode field makes the next scan go to getBoxInfo in
                // onScanBarcode.
                mCeBoxBarcode.requestFocus();
                mCeBoxBarcode.setText("");

                if (bluetoothManager != null) {
                    bluetoothManager.close();
                }
                break;
            default:
                break;
        }
    }

    private void loadWarehouse() {
        // A stored value of 0 means no warehouse was ever chosen, so nothing is looked up.
        mWarehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0)
            return;
        // Loads every local Warehouse row and keeps the first one whose id matches the stored id.
        Warehouse warehouse = StreamSupport.stream(SQLite.select()
                .from(Warehouse.class)
                .queryList())
                .filter(w -> w.getWarehouseId() == mWarehouseId)
                .findFirst()
                .orElse(null);
        // If the stored warehouse is no longer in the local table, its saved id is cleared so
        // later loads skip the lookup, and the zone is not loaded.
        if (warehouse == null) {
            app.putConfig("pack_box_warehouse_id", 0);
            return;
        }
        tvStockinWarehouse.setText(warehouse.getName());
        loadZone();

    }

    /**
     * A stored zone id with no stored zone number is cleared instead of showing the zone.
     */
    private void loadZone() {
        // A stored 0 means no zone, and the label keeps its layout text.
        mZoneId = app.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0)
            return;

        String zoneNo = app.getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(zoneNo)) {
            mZoneId = 0;
            app.putConfig("pack_box_zone_id", 0);
            return;
        }
        tvReferenceZone.setText(zoneNo);
    }

    void loadPackBox() {
        String boxName = app.getStringCached("pack_box_box_name", "");
        // The box id is read even when no name is saved; only the label update depends on the
        // name.
        mBoxId = app.getInt("pack_box_box_id", 0);
        // An empty name leaves whatever text the layout gives the box type label.
        if (StringUtils.isNotEmpty(boxName)) {
            tvPackBox.setText(boxName);
        }
    }

    void loadPrintSetting() {
        // Defaults to false, so server (PC) printing is used until Bluetooth is chosen.
        isPrintByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
        mTvPrintType.setText(getString(isPrintByBluetooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
    }

    private void getPrintTemplate() {
        // Asks for the default template stored under "stockin_pack"; the result is handled
        // asynchronously in done, so printTemplateBody stays null until it arrives.
        api().base().getDefaultPrintTemplate("stockin_pack")
                .done(template -> {
                    if (template == null) {
                        showAndSpeak(getString(R.string.box_print_f_template_not_set));
                        return;
                    }
                    printTemplateBody = template.getJson();
                    // A template with no nodes would print a blank page, so it is set back to null
                    // and printOneByBluetooth rejects it.
                    if (printTemplateBody.getNodes().size() == 0) {
                        printTemplateBody = null;
                        showAndSpeak(getString(R.string.box_print_f_null_template));
                    }
                });
    }

    private void loadServicePrinter() {
        // A stored 0 is read as null here; null means no server printer has been
        // saved.
        int savedPrinterId = app.getInt("pack_box_service_printer", 0);
        servicePrinterId = savedPrinterId == 0 ? null : savedPrinterId;
        if (servicePrinterId == null)
            return;
        // The name is read only when a printer id is stored, so with no printer the label keeps
        // its current text.
        String printerName = app.getStringCached("pack_box_service_printer_name", "");
        mTvPrintService.setText(printerName);
    }

    private void choosePrintService() {
        // Lists printers for the app's warehouse; the second argument 3 is passed through as
        // given.
        api().system()
                .getPrinterList(app.getWarehouseId(), 3)
                .done(list -> showDialog(() ->
                        new AlertDialog.Builder(getContext())
                                .setTitle(getString(R.string.box_print_f_choose_printer))
                                .setAdapter(new ArrayAdapter<>(getContext(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        list), (dialog, which) -> {
                                    Printer printer = list.get(which);
                                    servicePrinterId = printer.getId();
                                    // A printer without an id removes both saved keys, so
                                    // loadServicePrinter later reads 0 and treats it as no
                                    // printer.
                                    if (servicePrinterId == null) {
                                        app.removeConfig("pack_box_service_printer");
                                        app.removeConfig("pack_box_service_printer_name");
                                    } else {
                                        app.putConfig("pack_box_service_printer", servicePrinterId);
                                        app.putConfig("pack_box_service_printer_name", printer.getName());
                                    }
                                    mTvPrintService.setText(printer.getName());
                                }).create()));
    }

    @Click(R.id.rl_warehouse)
    public void onSelectWarehouse() {
        // The warehouse is not persisted by the picker itself; onSelectWarehouseResult saves it
        // under this fragment's own keys.
        SelectWarehouseActivity_.intent(this).persist(false).startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
    }

    @Click(R.id.rl_print_type)
    public void onSelectPrintType() {
        SelectPrintTypeActivity_.intent(this)
                .startForResult(Pref.REQUEST_STOCK_PRINT_TYPE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE)
    void onSelectWarehouseResult(int resultCode, @OnActivityResult.Extra("warehouse_id") short mWarehouseId,
                                 @OnActivityResult.Extra("warehouse_name") String warehouseName) {
        // A cancelled picker leaves the warehouse, zone and local zone table unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The parameter shadows the field; the saved config key and the field are both updated
        // from it.
        app.putConfig("pack_box_warehouse_id", mWarehouseId);
        // A zone belongs to one warehouse, so the saved zone id and number are cleared; the
        // mZoneId field itself is not reset here, and the next loadZone reads the stored 0.
        app.putConfig("pack_box_zone_id", 0);
        app.putConfig("pack_box_zone_NO", "");
        this.mWarehouseId = mWarehouseId;
        tvStockinWarehouse.setText(warehouseName);
        tvReferenceZone.setText(getString(R.string.click_to_choose));

        // Deletes all rows of the local Zone table.
        SQLite.delete(Zone.class).execute();
    }

    @OnActivityResult(Pref.REQUEST_STOCK_PRINT_TYPE)
    void onSelectPrintType(int resultCode, @OnActivityResult.Extra("is_blue_tooth") boolean isPrintByBluetooth) {
        // A cancelled selection keeps both the saved setting and the current printer state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mTvPrintType.setText(getString(isPrintByBluetooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
        // The choice is saved even when it equals the current mode; only the printer setup below
        // is skipped in that case.
        app.putConfig("pack_box_print_by_bluetooth", isPrintByBluetooth);

        // Compares the field with the parameter of the same name; an unchanged mode keeps the
        // current Bluetooth connection or server printer.
        if (this.isPrintByBluetooth == isPrintByBluetooth) {
            return;
        }
        mTvPrintService.setText(getString(R.string.please_choose));
        this.isPrintByBluetooth = isPrintByBluetooth;
        if (this.isPrintByBluetooth) {
            // Any earlier manager is closed before a new one is made, so two managers never hold a
            // connection at once.
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
            bluetoothManager = new BluetoothManager(this);
            String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(bluetoothAddr)) {
                bluetoothManager.bindDevice(bluetoothAddr);
            }
            // The template is fetched again on every switch to Bluetooth, replacing any earlier
            // one.
            getPrintTemplate();
        } else {
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
            loadServicePrinter();
        }
    }

    @Click(R.id.rl_print_service)
    public void getPrinter() {
        if (isPrintByBluetooth) {
            // Opens a device search; the chosen device comes back through onCallback.
            bluetoothManager.showSearchDeviceDialog(getContext());
        } else {
            choosePrintService();
        }
    }

    @Click(R.id.rl_reference_zone)
    public void onSelectZone() {
        // Reads the warehouse from config rather than the field, so a warehouse that was cleared
        // from config blocks zone selection.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (warehouseId == 0) {
            showMessage(getString(R.string.box_print_f_choose_warehouse));
            return;
        }
        // The zone picker is limited to the selected warehouse, and the zone type byte 2 is passed
        // as given.
        SelectZoneActivity_.intent(this)
                .warehouseId(warehouseId)
                .zoneType((byte) 2)
                .persist(false)
                .startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onSelectZoneResult(int resultCode,
                            @OnActivityResult.Extra("zone_id") int mZoneId,
                            @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The parameter shadows the field; the id and the zone number are both saved so loadZone
        // can restore them and clear the id if the number is missing.
        this.mZoneId = mZoneId;
        app.putConfig("pack_box_zone_id", mZoneId);
        app.putConfig("pack_box_zone_NO", zoneNo);
        tvReferenceZone.setText(zoneNo);
    }

    @Click(2131297514)
    public void onSelectPackBox() {
        // Request code 5 here pairs with the @OnActivityResult(5) handler below, which receives
        // the chosen box.
        startActivityForResult(SelectPackBoxActivity_.intent(getActivity()).get(), 5);
    }

    @OnActivityResult(5)
    void onSelectPackBoxResult(int resultCode,
                               @OnActivityResult.Extra("box_id") int mBoxId,
                               @OnActivityResult.Extra("box_name") String boxName) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The box id and name are saved together so loadPackBox can restore the label and the id
        // on the next resume.
        this.mBoxId = mBoxId;
        app.putConfig("pack_box_box_id", mBoxId);
        app.putConfig("pack_box_box_name", boxName);
        tvPackBox.setText(boxName);
    }

    /**
     * Registered in onResume and unregistered in onPause, so scans reach this fragment only while
     * it is in the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // Read from config for the position lookup below; it is not the mWarehouseId field.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        switch (operateType) {
            case PACK_BOX_PRINT:
                //箱规
                tvBarcode.setText(value);
                // A scan in print mode fills the barcode and searches at once, without pressing
                // the button.
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                //获取货位信息
                if (mCeBoxPosition.hasFocus()) {
                    api().base().getPositionByNo(warehouseId, value)
                            .done(positionInfo -> {
                                mCeBoxPosition.setText(positionInfo.getPositionNo());
                                positionId = positionInfo.getRecId();
                                // Moving focus to the goods barcode makes the next scan a goods
                                // lookup instead of another position.
                                tvBarcode.requestFocus();
                            });
                } else {
                    //获取箱规信息
                    tvBarcode.setText(value);
                    searchGoods();
                }
                break;
            case BOX_INFO_REFRESH:
                // Scans are dropped while the multiple goods chooser is open, so the user has to
                // pick from the current list first.
                if (multiProductDialog != null && multiProductDialog.isShow()) {
                    return;
                }
                // Checked before focus: while the refreshBoxGoods dialog is open, a scan is used
                // as a goods barcode and goes straight to goFragment.
                if (isDialogShown()) {
                    goFragment(value);
                } else if (mCeBoxBarcode.isFocused()) {
                    mCeBoxBarcode.setText(value.trim());
                    getBoxInfo();
                } else if (mCePrintNum.isFocused()) {
                    //数量
                    if (value.equalsIgnoreCase(mBoxGoodsInfo.getBarcode())) {
                        increasePickNum();
                    } else {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                    }
                } else if (mTvNoticesNoGoods.getVisibility() == View.VISIBLE) {
                    tvBarcode.setText(value.trim());
                    addGoodsToBox();
                }
                break;
            default:
                break;
        }
    }

    //确定按钮
    @Click(R.id.btn_search)
    public void onClickButton() {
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
                // The notice is GONE before a box is scanned and when the box holds goods; goods
                // info is visible only in the second case.
                if (mTvNoticesNoGoods.getVisibility() == View.GONE) {
                    //判断商品显示
                    if (mLlGoodsInfo.getVisibility() == View.VISIBLE) {
                        // With goods shown the button submits a new quantity; an empty field is
                        // refused with a spoken prompt.
                        if (StringUtils.isEmpty(mCePrintNum.getText())) {
                            showAndSpeak(getString(R.string.input_num));
                        } else {
                            refreshBoxInfo();
                        }
                    } else {
                        if (StringUtils.isEmpty(mCeBoxBarcode.getText())) {
                            showAndSpeak(getString(R.string.box_print_f_input_box_no));
                        } else {
                            getBoxInfo();
                        }
                    }
                } else {
                    // With the notice visible the box is empty, and the button adds the goods from
                    // the barcode field.
                    addGoodsToBox();
                }
                break;
            default:
                break;
        }
    }

    //刷新箱数
    private void refreshBoxInfo() {
        // Sends the app's warehouse, the box's pack number, spec and position, the typed quantity
        // and the selected box type id.
        api().other().updateBoxInfo(app.getWarehouseId(),
                mBoxGoodsInfo.getPackNo(), mBoxGoodsInfo.getSpecId(),
                Convert.toInt(mCePrintNum.getText()),
                mBoxId,mBoxGoodsInfo.getPositionId()).done(v -> {
            showAndSpeak(getString(R.string.box_print_f_change_success));
            // After success the screen goes back to the empty box barcode entry of
            // BOX_INFO_REFRESH, ready for the next box.
            setTabView();
        });
    }

    private void searchGoods() {
        String barcode = tvBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(barcode)) {
            showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
            return;
        }
        // Shared by print and reprint, both need a warehouse and a zone; ids of 0 or less count as
        // unset.
        if (mWarehouseId <= 0) {
            showAndSpeak(getString(R.string.box_print_f_choose_warehouse_and_zone));
            return;
        }
        if (mZoneId <= 0) {
            showAndSpeak(getString(R.string.box_print_f_warehouse_have_no_zone));
            return;
        }

        api().shelve().queryGoodsPackInfo(barcode, mWarehouseId, mZoneId, mBoxId)
                .done(list -> {
                    // One barcode that matches several goods is refused here, unlike
                    // addGoodsToBox, which offers a chooser; an empty list does nothing.
                    if (list.size() > 1) {
                        showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                    } else if (!list.isEmpty()) {
                        GoodsPackInfo info = list.get(0);
                        info.setBoxCapacity(info.getBoxCapacity());
                        // The pack screen gets the Bluetooth choice and the scanned position;
                        // positionId stays 0 unless a position was scanned in reprint mode.
                        GoodsPackBoxActivity_.intent(getActivity())
                                .warehouseId(mWarehouseId)
                                .goodsInfo(info)
                                .useBluetoothPrinter(isPrintByBluetooth)
                                .positionId(positionId)
                                .start()
                                .withAnimation(0, 0);
                    }
                });
    }

    private void createNewBox() {
        // A quantity that converts to 0 is refused before any call is made.
        if (Convert.toInt(mCePrintNum.getText()) == 0) {
            showAndSpeak(getString(R.string.box_print_f_input_print_num));
            return;
        }

        // Only server printing needs a chosen printer; Bluetooth passes servicePrinterId as it is,
        // possibly null.
        if (!isPrintByBluetooth) {
            if (servicePrinterId == null) {
                showAndSpeak(getString(R.string.choose_print_service));
                return;
            }
        }
        // Passes the typed quantity as the number of boxes to create, with the box type id and the
        // selected server printer.
        api().shelve().batchCreatePackBox(app.getWarehouseId(),
                0, 0, mBoxId, 0,
                "", Convert.toInt(mCePrintNum.getText()),
                servicePrinterId).done(list -> {
            // The returned strings are handed to printByBluetoothPrinter to fetch label data; with
            // a server printer the server does the printing, so only success is reported.
            if (isPrintByBluetooth) {
                printByBluetoothPrinter(list);
            } else {
                showAndSpeak(getString(R.string.box_print_f_send_information_success));
            }
        });
    }

    private void getBoxInfo() {
        hideKeyboard();
        api().stock().scanBoxBarcode(app.getWarehouseId(), mCeBoxBarcode.getText().toString())
                .done(mBoxGoodsInfo -> {
                    // Records the operation code "500" through DCDBHelper before the result is
                    // applied.
                    DCDBHelper.getInstants(getContext(), app).addOp("500");
                    // The lambda parameter shadows the field, so the field is set explicitly;
                    // later quantity checks and updates use this box.
                    this.mBoxGoodsInfo = mBoxGoodsInfo;
                    mRlBoxInfo.setVisibility(View.VISIBLE);
                    //空箱
                    if (mBoxGoodsInfo.getSpecId() == 0) {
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

                        // Focus on the goods barcode field makes a typed barcode ready for the
                        // confirm button; onScanBarcode routes scans here through the visible
                        // notice.
                        tvBarcode.requestFocus();
                        tvBarcode.setText("");

                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + mBoxGoodsInfo.getPackNo());
                        mBtSearch.setText(getString(R.string.confirm));
                    } else {
                        mLlGoodsInfo.setVisibility(View.VISIBLE);
                        mTvRefreshBoxGoods.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setText(getString(R.string.stock_query_f_position_tag, mBoxGoodsInfo.getPositionNo()));
                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + mBoxGoodsInfo.getPackNo());

                        mTvBoxInfo.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setVisibility(View.VISIBLE);
                        mTvNoticesNoGoods.setVisibility(View.GONE);
                        // For a box with goods the quantity field is reused as the new count,
                        // filled with the current number and focused so scanning the goods barcode
                        // increments it.
                        mLlPrintNum.setVisibility(View.VISIBLE);

                        mTvUpdateNum.setText(getString(R.string.box_print_f_num_refresh));
                        mCePrintNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
                        mCePrintNum.requestFocus();

                        showGoodsInfo();
                    }
                });
    }

    private void increasePickNum() {
        // Adds one to the typed count and moves the cursor to the end; for example "7" becomes "8"
        // and the field shows "8" with the cursor after it.
        String num = String.valueOf(Convert.toInt(mCePrintNum.getText()) + 1);
        mCePrintNum.setText(num);
        mCePrintNum
                .setSelection(num.length());
        showAndSpeak(num);
    }

    private void printByBluetoothPrinter(List<String> list) {
        // Without a connected printer nothing is fetched; the user is prompted and the device
        // search opens, and the created boxes are not printed by this call.
        if (printPPCpcl == null || !printPPCpcl.isConnected()) {
            showAndSpeak(getString(R.string.box_print_f_choose_printer));
            getPrinter();
            return;
        }
        api().shelve()
                .getPackPrintData(app.getWarehouseId(), list)
                .done(packData -> {
                    // Prints the labels in the order returned and stops at the first one that
                    // fails, so no further labels are sent after an error.
                    for (Map<String, Object> map : packData) {
                        if (!printOneByBluetooth(map))
                            break;
                    }
                });
    }

    /**
     * Draws one label from the template and the data map, then sends it; returns false when no
     * template is loaded or the printer reply is not "Ok", which stops the caller's loop.
     */
    boolean printOneByBluetooth(Map<String, Object> map) {
        if (printTemplateBody == null) {
            showAndSpeak(getString(R.string.box_print_f_null_template));
            return false;
        }
        String userName = ErpServiceClient.getUname();
        // The page size comes from the template, so every node position below is in the template's
        // own units.
        printPPCpcl.pageSetup(printTemplateBody.getWidth(), printTemplateBody.getHeight());
        for (PrintTemplateNode node : printTemplateBody.getNodes()) {
            switch (node.getField()) {
                case "Horizontal":
                    // A horizontal line runs from (left, top) to (left + width, top); left 10 and
                    // width 200 give a line ending at x = 210. Vertical lines use height the same
                    // way.
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                case "Vertical":
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                // Static text prints the node's value as is; the other text cases below append to
                // the node's text instead.
                case "StaticText":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(),
                            node.getValue(), node.getFontSize(),
                            0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;
                case "PrintTime":
                    // Formats the current time with the pattern "yyyy-MM-dd HH:mm:ss" and appends
                    // it after the node's label text.
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    printPPCpcl.drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(),
                            node.getText() + now, node.getFontSize(),
                            0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;
                case "PrintOperator":
                // Both field names print the logged-in user name after the node's label text.
                case "operator_name":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(),
                            node.getText() + userName, node.getFontSize(),
                            0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;
                default:
                    // Any other field name is taken as a key into the label data map.
                    printBySetting(node, map);
                    break;
            }
        }
        // The print reply counts as success only when it equals "Ok", compared case-sensitively.
        if ("Ok".equals(printPPCpcl.print(0, 1))) {
            showAndSpeak(getString(R.string.print_success));
            return true;
        } else {
            showAndSpeak(getString(R.string.box_print_f_print_fail));
            return false;
        }
    }

    private void printBySetting(PrintTemplateNode node, Map<String, Object> map) {
        // A missing key gives null, which prints as an empty string below.
        Object value = map.get(node.getField());
        if (value instanceof BigDecimal) {
            // BigDecimal values are cut to two decimals toward negative infinity: 12.345 prints as
            // 12.34 and -1.005 as -1.01.
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR);
        }

        printBarcode(node, value == null ? "" : value.toString());
    }

    private void printBarcode(PrintTemplateNode node, String text) {
        // A positive show mode draws a barcode; otherwise the value is printed as text after the
        // node's label.
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {
                // The text sits 40 units above the node's bottom edge; with top 100 and height 120
                // it is drawn at y = 180.
                int textTop = node.getTop() + node.getHeight() - 40;
                printPPCpcl.drawText(node.getLeft(), textTop, text,
                        node.getFontSize(), 0, node.getFontWeight(),
                        node.getTextDecoration(), false);
            }
            // Barcode height is the node's barcode height less 44; a barcode height of 100 draws
            // bars 56 units tall.
            printPPCpcl.drawBarCode(node.getLeft(), node.getTop(), text,
                    node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            printPPCpcl.drawText(node.getLeft(), node.getTop(),
                    node.getWidth(), node.getHeight(),
                    node.getText() + text, node.getFontSize(),
                    0, node.getFontWeight(),
                    node.getTextDecoration(), false);
        }
    }

    private void addGoodsToBox() {
        api().shelve()
                .queryGoodsPackInfo(tvBarcode.getText().toString(), mWarehouseId, mZoneId, mBoxId)
                .done(list -> {
                    if (list.size() > 1) {
                        // Several matches open a chooser built with the current display mask and
                        // image setting; an empty list does nothing.
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                                this, app.getInt("goods_info", (1 << 1) | (1 << 4)),
                                app.getBoolean("show_image", true), list, null);
                        multiProductDialog.setOnClickListener(specId -> {
                            // The chosen spec id is matched back to its entry in the same result
                            // list.
                            GoodsPackInfo goodsPackInfo = StreamSupport.stream(list)
                                    .filter(q -> q.getSpecId() == specId)
                                    .findFirst()
                                    .orElse(null);
                            refreshBoxInfoFragment(goodsPackInfo);
                        });
                        multiProductDialog.show();
                    } else if (!list.isEmpty()) {
                        refreshBoxInfoFragment(list.get(0));
                    }
                });
    }

    private void refreshBoxInfoFragment(GoodsPackInfo info) {
        // The box capacity is set to 0 on the object before it is handed to
        // RefreshBoxInfoFragment.
        info.setBoxCapacity(0);
        GoodsPackInfo goodsPackInfo = info;
        RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_.builder()
                .warehouseId(mWarehouseId)
                .goodsInfo(goodsPackInfo)
                .boxGoodsInfo(mBoxGoodsInfo)
                .build();
        // Replaces this fragment in its container; the new fragment gets the warehouse field, the
        // goods and the box loaded by getBoxInfo.
        getContainer().replaceFragment(fragment);
    }

    public void showGoodsInfo() {
        // The image is shown unless the "show_image" setting is off; it defaults to on.
        mImageView.setVisibility(app.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);
        // Bit 0 shows the full name and wins when the name is not blank; otherwise bit 1 shows the
        // short name, falling back to the full name when the short name is blank. With the default
        // mask 18 (bits 1 and 4), the short name line and the spec name line are shown.
        if ((goodsShowMask & (1 << 0)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getGoodsName())) {
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(mBoxGoodsInfo.getGoodsName());
        } else {
            if ((goodsShowMask & (1 << 1)) != 0) {
                if (StringUtils.isNotBlank(mBoxGoodsInfo.getShortName())) {
                    lineGoodsName.setVisibility(View.VISIBLE);
                    mGoodsName.setText(mBoxGoodsInfo.getShortName());
                } else {
                    lineGoodsName.setVisibility(View.VISIBLE);
                    mGoodsName.setText(mBoxGoodsInfo.getGoodsName());
                }
            } else {
                lineGoodsName.setVisibility(View.GONE);
            }
        }
        // Bits 2 to 6 each control one line (goods no, spec no, spec name, spec code, barcode) and
        // show it only when the bit is set and the value is not blank.
        if ((goodsShowMask & (1 << 2)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(mBoxGoodsInfo.getGoodsNo());
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }
        if ((goodsShowMask & (1 << 3)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(mBoxGoodsInfo.getSpecNo());
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }
        if ((goodsShowMask & (1 << 4)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(mBoxGoodsInfo.getSpecName());
        } else {
            lineSpecName.setVisibility(View.GONE);
        }
        if ((goodsShowMask & (1 << 5)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(mBoxGoodsInfo.getSpecCode());
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }
        if ((goodsShowMask & (1 << 6)) != 0
                && StringUtils.isNotBlank(mBoxGoodsInfo.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(mBoxGoodsInfo.getBarcode());
        } else {
            lineBarcode.setVisibility(View.GONE);
        }

        // The image loads even when the image view is hidden.
        ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), mImageView, this, null);
        // Shows the box's quantity as returned by scanBoxBarcode, not the value typed in the
        // quantity field.
        mTvBoxGoodsNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
    }

    //商品预览箱内商品
    @Click(2131297580)
    public void refreshBoxGoods() {
        // While this dialog is open, onScanBarcode sends scans straight to goFragment, so either
        // typing or scanning a barcode works.
        showDialog(() -> {
            final EditText text = new EditText(getContext());
            text.setHint(getString(R.string.scan_f_scan_goods_barcode));
            text.setHintTextColor(getResources().getColor(R.color.transparent));
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.box_print_f_goods_in_box_refresh))
                    .setView(text)
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        // An empty entry only prompts again; no lookup is made.
                        if (StringUtils.isEmpty(text.getText())) {
                            showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
                        } else {
                            goFragment(text.getText().toString());
                        }
                    });
            return builder.create();
        });
    }

    private void goFragment(String barcode) {
        // Searches with the app's warehouse and zone 0, so the lookup does not use the zone chosen
        // on this screen.
        api().shelve().queryGoodsPackInfo(barcode, app.getWarehouseId(), 0, mBoxId)
                .done(list -> {
                    if (list.size() > 1) {
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                                this, app.getInt("goods_info", (1 << 1) | (1 << 4)),
                                app.getBoolean("show_image", true), list, null);
                        // Same chooser handling as addGoodsToBox, but the chosen goods go through
                        // goToRefreshBoxInfo, which also closes the input dialog.
                        multiProductDialog.setOnClickListener(specId -> {
                            GoodsPackInfo goodsPackInfo = StreamSupport.stream(list)
                                    .filter(q -> q.getSpecId() == specId)
                                    .findFirst()
                                    .orElse(null);
                            goToRefreshBoxInfo(goodsPackInfo);
                        });
                        multiProductDialog.show();
                    } else if (!list.isEmpty()) {
                        goToRefreshBoxInfo(list.get(0));
                    }
                });
    }

    private void goToRefreshBoxInfo(GoodsPackInfo info) {
        // Same handoff as refreshBoxInfoFragment except that the app's warehouse is used, and the
        // refresh dialog is dismissed after the fragment is replaced.
        info.setBoxCapacity(0);
        GoodsPackInfo goodsPackInfo = info;
        RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_.builder()
                .warehouseId(app.getWarehouseId())
                .goodsInfo(goodsPackInfo)
                .boxGoodsInfo(mBoxGoodsInfo)
                .build();
        getContainer().replaceFragment(fragment);
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the zone, box type and print method again from config when the screen returns, so
        // values saved by the result handlers are applied; the warehouse is not reloaded here.
        loadZone();
        loadPackBox();
        loadPrintSetting();
    }

    @Override
    public void onCallback(int what, String msg) {
        // Device callbacks are ignored unless Bluetooth printing is on.
        if (!isPrintByBluetooth) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            // An empty message is replaced with a prompt so the printer label is never blank.
            msg = getString(R.string.blind_pick_f_choose_tag);
        }
        mTvPrintService.setText(msg);
        // The printer is taken from the manager on every callback, so printByBluetoothPrinter uses
        // the most recent connection.
        printPPCpcl = bluetoothManager.getPrinter();
        // Only when what is 11 is the message saved as the device address that setTabView and
        // onSelectPrintType bind to later.
        if (what == 11) {
            app.putConfig("pack_box_bluetooth_addr", msg);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Closes the Bluetooth connection before leaving the screen; onDestroy does the same in
        // case the fragment ends another way.
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        super.onDestroy();
    }
}
