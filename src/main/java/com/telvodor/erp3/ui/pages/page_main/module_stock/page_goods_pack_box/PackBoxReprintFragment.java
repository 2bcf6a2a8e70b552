/*
 * Runs one screen for four pack-box jobs, picked by operateType: printing labels for a box after a
 * goods lookup, reprinting with a scanned position tag, printing a batch of empty boxes, and
 * updating an existing box's contents. Warehouse, zone, box type, print mode and server printer
 * are saved in app config, loaded in onInitUI and partly reloaded in onResume. Scans from the
 * local SCANRESULT broadcast and taps on the confirm button are both routed by operateType to
 * server calls. Their done callbacks update the views, open GoodsPackBoxActivity or swap in
 * RefreshBoxInfoFragment. Bluetooth printing needs a printer handed over through onCallback and a
 * template from getPrintTemplate; each box's data map is then drawn node by node through
 * PrintPP_CPCL.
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

@EFragment(R.layout.fragment_box_reprint)
public class PackBoxReprintFragment extends BaseFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Built only when a goods barcode lookup in searchGoods returns more than one entry; its click
     * listener maps the chosen spec id back to the matching GoodsPackInfo.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    @ViewById(R.id.rl_warehouse)
    RelativeLayout mRlWareshouse;
    @ViewById(R.id.tv_stockin_warehouse)
    TextView tvStockinWarehouse;

    @ViewById(R.id.rl_reference_zone)
    RelativeLayout mRlRefrerenceZone;
    @ViewById(R.id.tv_reference_zone)
    TextView tvReferenceZone;

    @ViewById(R.id.rl_print_type)
    RelativeLayout mRlPrintType;
    @ViewById(R.id.tv_print_type)
    TextView mTvPrintType;

    @ViewById(R.id.rl_box_spec)
    RelativeLayout mRlBoxSpec;
    @ViewById(R.id.tv_pack_box)
    TextView tvPackBox;

    @ViewById(R.id.ll_box_position)
    LinearLayout mLlBoxPosition;
    @ViewById(R.id.ce_box_position)
    ClearEditView mCeBoxPosition;

    @ViewById(R.id.ll_barcode_input)
    LinearLayout mLlBarcodeInput;
    @ViewById(R.id.ed_barcode)
    ClearEditView tvBarcode;

    @ViewById(R.id.ll_print_num)
    LinearLayout mLlPrintNum;
    @ViewById(R.id.ce_print_num)
    ClearEditView mCePrintNum;

    @ViewById(R.id.rl_print_service)
    RelativeLayout mRlPrintService;
    @ViewById(R.id.tv_print_service)
    TextView mTvPrintService;

    @ViewById(R.id.ll_input_box)
    LinearLayout mLlInputBox;
    @ViewById(R.id.ce_box_barcode)
    ClearEditView mCeBoxBarcode;

    @ViewById(R.id.rl_box_info)
    RelativeLayout mRlBoxInfo;
    @ViewById(R.id.tv_box_info)
    TextView mTvBoxInfo;
    @ViewById(R.id.ll_goods_info)
    LinearLayout mLlGoodsInfo;
    @ViewById(R.id.image_view)
    ImageView mImageView;

    @ViewById(R.id.table_line)
    TableLayout mTableLine;

    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;
    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;

    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;
    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;
    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;
    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    @ViewById(R.id.tv_box_goods_num)
    TextView mTvBoxGoodsNum;
    @ViewById(R.id.tv_update_num)
    TextView mTvUpdateNum;

    @ViewById(R.id.btn_search)
    Button mBtSearch;
    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;
    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;
    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;

    @ViewById(R.id.tv_notices_no_goods)
    TextView mTvNoticesNoGoods;

    @ViewById(R.id.tv_box_position)
    TextView mTvBoxPosition;
    @ViewById(R.id.tv_refresh_box_goods)
    TextView mTvRefreshBoxGoods;

    @ViewById(R.id.tv_text4)
    TextView mTvText4;

    @App
    Erp3Application app;

    /**
     * Must be supplied as a fragment argument before onInitUI runs, because setTabView,
     * onScanBarcode and onClickButton all switch on it, and a switch on a null enum throws
     * NullPointerException.
     */
    @FragmentArg
    BoxPageFragment.PrintType operateType;//区分周转箱打印/重打/空箱打印/信息更新

    /**
     * Copied from config key pack_box_warehouse_id as a short. 0 means no warehouse chosen, and
     * searchGoods rejects any value of 0 or less.
     */
    short mWarehouseId;
    /**
     * 0 means no zone. loadZone also forces it back to 0 when the saved zone number is empty.
     */
    int mZoneId;
    /**
     * 0 when no box type has been saved. It is passed unchanged to the goods lookups, the box
     * update and the batch create.
     */
    int mBoxId;    //周转箱箱型ID
    /**
     * Record id of the position scanned in reprint mode, set only by the getPositionByNo callback.
     * While it is 0, searchGoods refuses to run in PACK_BOX_REPRINT.
     */
    int positionId;  //库位标签

    /**
     * null, never 0, means no server printer. loadServicePrinter maps a stored 0 to null, and
     * createNewBox refuses a PC-mode batch while it is null.
     */
    private Integer servicePrinterId;

    //标识打印方式
    boolean isPrintByBluetooth;
    /**
     * Created only when Bluetooth printing is in use, either by the EMPTY_BOX_PRINT setup or by
     * onSelectPrintType. It is closed on every other mode setup, on a switch back to PC printing,
     * on back press and in onDestroy.
     */
    BluetoothManager bluetoothManager;
    /**
     * Taken from bluetoothManager in onCallback. printByBluetoothPrinter treats a null or
     * disconnected value as no printer chosen.
     */
    private PrintPP_CPCL printPPCpcl;
    /**
     * Set by getPrintTemplate. It stays null when the server returns no template, and is set back
     * to null when the template has no nodes.
     */
    private PrintTemplateBody printTemplateBody;

    /**
     * Bit mask read from config key goods_info. showGoodsInfo tests it against the GoodsInfoUtils
     * MASK_* constants to decide which goods rows to show.
     */
    private int goodsShowMask;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.box_print_f_box_no_reprint));
        // The settings are loaded before setTabView because its EMPTY_BOX_PRINT branch reads
        // isPrintByBluetooth, which loadPrintSetting fills in.
        loadWarehouse();
        loadPackBox();
        loadPrintSetting();

        // 18 is the fallback used when no display setting has been saved.
        goodsShowMask = app.getInt("goods_info", 18);
        setTabView();
        positionId = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item id 1 here is what onOptionsItemSelected matches.
        menu.add(0, 1, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // No result is read from this request. Returning from the settings screen triggers
            // onResume, which rereads goods_info and redraws the goods rows.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    /**
     * Sets the visibility of each input row for the current mode and clears the inputs that mode
     * scans into. It runs at start-up and again after a successful refreshBoxInfo, so the refresh
     * screen goes back to waiting for the next box. Only EMPTY_BOX_PRINT creates a Bluetooth
     * manager or loads the server printer; the other three modes close any existing manager.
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
                // The goods barcode field is cleared so a stale code is not searched again by the
                // confirm button.
                tvBarcode.setText("");
                if (null != bluetoothManager) {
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
                mCeBoxPosition.setText("");
                // Focus starts on the position field because onScanBarcode uses that focus to
                // treat the next scan as a position tag rather than a goods barcode.
                mCeBoxPosition.requestFocus();
                if (null != bluetoothManager) {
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
                // Only the empty-box mode shows the print service row. For Bluetooth, a fresh
                // manager is bound to the saved device address when one exists and the template is
                // fetched; for PC printing, the saved server printer is restored.
                if (isPrintByBluetooth) {
                    bluetoothManager = new BluetoothManager(this);
                    String addr = app.getStringCached("pack_box_bluetooth_addr", "");
                    if (!TextUtils.isEmpty(addr)) {
                        bluetoothManager.bindDevice(addr);
                    }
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
                // With focus on the box barcode field, the next scan is passed to getBoxInfo.
                mCeBoxBarcode.requestFocus();
                mCeBoxBarcode.setText("");
                if (null != bluetoothManager) {
                    bluetoothManager.close();
                }
                break;
        }
    }

    /**
     * Reads the saved warehouse id; 0 leaves the warehouse and zone labels untouched. If no local
     * Warehouse row matches the id, the stored setting is reset to 0 and the zone is not loaded.
     */
    private void loadWarehouse() {
        mWarehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0) return;
        // Loads every Warehouse row through DBFlow and filters in memory; the first row with a
        // matching id wins.
        Warehouse warehouse = StreamSupport.stream(SQLite.select()
                .from(Warehouse.class)
                .queryList())
                .filter(w -> w.getWarehouseId() == mWarehouseId)
                .findFirst()
                .orElse(null);
        if (warehouse == null) {
            app.putConfig("pack_box_warehouse_id", 0);
            return;
        }
        tvStockinWarehouse.setText(warehouse.getName());
        // The zone is only restored once its warehouse has been found.
        loadZone();
    }

    /**
     * The zone name comes from the config cache, not the database. An empty saved name counts as
     * no zone and clears both the stored id and the field.
     */
    private void loadZone() {
        mZoneId = app.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0) return;
        String name = app.getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(name)) {
            app.putConfig("pack_box_zone_id", 0);
            mZoneId = 0;
            return;
        }
        tvReferenceZone.setText(name);
    }

    /**
     * The box type id is read even when no name is saved. In that case the label keeps whatever
     * text it had.
     */
    void loadPackBox() {
        String boxName = app.getStringCached("pack_box_box_name", "");
        mBoxId = app.getInt("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(boxName)) {
            tvPackBox.setText(boxName);
        }
    }

    void loadPrintSetting() {
        // The flag and its label are set together, so the label always shows the mode held in
        // isPrintByBluetooth after this call.
        isPrintByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
        mTvPrintType.setText(getString(isPrintByBluetooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
    }

    /**
     * Asks the server for the default template of type stockin_pack and keeps its body for
     * printOneByBluetooth. Both a missing template and an empty one are announced through
     * showAndSpeak.
     */
    private void getPrintTemplate() {
        api().base()
                .getDefaultPrintTemplate("stockin_pack")
                .done(printTemplate -> {
                    if (null == printTemplate) {
                        showAndSpeak(getString(R.string.box_print_f_template_not_set));
                        return;
                    }
                    printTemplateBody = printTemplate.getJson();
                    // A template with no nodes is handled like a missing one, so
                    // printByBluetoothPrinter later stops at its null check instead of printing
                    // blank labels.
                    if (printTemplateBody.getNodes().size() == 0) {
                        printTemplateBody = null;
                        showAndSpeak(getString(R.string.box_print_f_null_template));
                    }
                });
    }

    private void loadServicePrinter() {
        int savedPrinterId = app.getInt("pack_box_service_printer", 0);
        // A saved id of 0 becomes null, for example a fresh install with no printer stored.
        servicePrinterId = savedPrinterId == 0 ? null : savedPrinterId;
        if (null == servicePrinterId)
            return;

        // The printer name is shown from the cache and is not checked against the server's current
        // printer list.
        String servicePrinterName = app.getStringCached("pack_box_service_printer_name", "");
        mTvPrintService.setText(servicePrinterName);
    }

    /**
     * Fetches printers for the app's current warehouse, app.getWarehouseId(), rather than
     * mWarehouseId, passing the type argument 3. It shows them in a list dialog whose rows are
     * labelled by each Printer's toString, as ArrayAdapter does.
     */
    private void choosePrintService() {
        api().system().getPrinterList(app.getWarehouseId(), 3)
                .done(printers -> showDialog(() -> new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.box_print_f_choose_printer))
                        .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printers), (dialog, which) -> {
                            Printer printer = printers.get(which);
                            servicePrinterId = printer.getId();
                            // A printer whose id is null removes both saved keys, so
                            // loadServicePrinter later yields null and createNewBox asks for a
                            // printer again.
                            if (null == servicePrinterId) {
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
        // The chosen warehouse comes back through onSelectWarehouseResult under
        // REQUEST_SELECT_WAREHOUSE.
        SelectWarehouseActivity_
                .intent(this)
                .persist(false)
                .startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
    }

    @Click(R.id.rl_print_type)
    public void onSelectPrintType() {
        SelectPrintTypeActivity_.intent(this).startForResult(Pref.REQUEST_STOCK_PRINT_TYPE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE)
    void onSelectWarehouseResult(int resultCode,
                                 @OnActivityResult.Extra("warehouse_id") short warehouseId,
                                 @OnActivityResult.Extra("warehouse_name") String warehouseName) {
        // On a confirmed choice, the saved zone id and number are reset, the zone label is set to
        // the choose prompt, and every locally stored Zone row is deleted.
        if (resultCode != Activity.RESULT_OK) return;
        app.putConfig("pack_box_warehouse_id", warehouseId);
        app.putConfig("pack_box_zone_id", 0);
        app.putConfig("pack_box_zone_NO", "");

        mWarehouseId = warehouseId;
        tvStockinWarehouse.setText(warehouseName);
        tvReferenceZone.setText(getString(R.string.click_to_choose));
        SQLite.delete(Zone.class).execute();
    }

    @OnActivityResult(Pref.REQUEST_STOCK_PRINT_TYPE)
    void onSelectPrintType(int resultCode,
                           @OnActivityResult.Extra("is_blue_tooth") boolean isBlueTooth) {
        if (resultCode != Activity.RESULT_OK)
            return;
        // The label and the stored setting change on every confirmed choice. The printer setup
        // below runs only when the mode actually differs from isPrintByBluetooth.
        mTvPrintType.setText(getString(isBlueTooth ? R.string.box_print_f_print_type_bluetooth : R.string.box_print_f_print_type_pc));
        app.putConfig("pack_box_print_by_bluetooth", isBlueTooth);
        if (isPrintByBluetooth == isBlueTooth) return;
        // The printer label is reset because a printer chosen for one mode does not apply to the
        // other.
        mTvPrintService.setText(getString(R.string.please_choose));

        isPrintByBluetooth = isBlueTooth;
        // A new Bluetooth mode closes any older manager before making a fresh one. It then binds
        // the saved device address, if any, and fetches the template, just as the EMPTY_BOX_PRINT
        // setup does.
        if (isPrintByBluetooth) {
            if (null != bluetoothManager) {
                bluetoothManager.close();
            }
            bluetoothManager = new BluetoothManager(this);
            String mac = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(mac)) {
                bluetoothManager.bindDevice(mac);
            }
            getPrintTemplate();
        } else {
            if (null != bluetoothManager) {
                bluetoothManager.close();
            }
            loadServicePrinter();
        }
    }

    @Click(R.id.rl_print_service)
    public void getPrinter() {
        // In Bluetooth mode this needs bluetoothManager to exist already; it is created either by
        // the EMPTY_BOX_PRINT setup or by switching print type.
        if (isPrintByBluetooth) {
            bluetoothManager.showSearchDeviceDialog(getContext());
        } else {
            choosePrintService();
        }
    }

    @Click(R.id.rl_reference_zone)
    public void onSelectZone() {
        // The warehouse is read from config, not mWarehouseId, and the zone picker is not opened
        // until one has been saved.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (warehouseId == 0) {
            showMessage(getString(R.string.box_print_f_choose_warehouse));
            return;
        }
        SelectZoneActivity_.intent(this).warehouseId(warehouseId).zoneType((byte) 2).persist(false).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onSelectZoneResult(int resultCode,
                            @OnActivityResult.Extra("zone_id") int zoneId,
                            @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (resultCode != Activity.RESULT_OK) return;
        // The zone number stored here is the name that loadZone later shows, and an empty number
        // makes loadZone discard the zone.
        mZoneId = zoneId;
        app.putConfig("pack_box_zone_id", zoneId);
        app.putConfig("pack_box_zone_NO", zoneNo);
        tvReferenceZone.setText(zoneNo);
    }

    @Click(R.id.rl_box_spec)
    public void onSelectPackBox() {
        // The literal request code 5 pairs with @OnActivityResult(5) below, so both must change
        // together.
        startActivityForResult(SelectPackBoxActivity_.intent(getActivity()).get(), 5);
    }

    @OnActivityResult(5)
    void onSelectPackBoxResult(int resultCode,
                               @OnActivityResult.Extra("box_id") int id,
                               @OnActivityResult.Extra("box_name") String boxName) {
        if (resultCode != Activity.RESULT_OK) return;
        // The box type id and name are saved together so loadPackBox can restore both.
        mBoxId = id;
        app.putConfig("pack_box_box_id", id);
        app.putConfig("pack_box_box_name", boxName);
        tvPackBox.setText(boxName);
    }

    /**
     * Registered only between onResume and onPause, so scans arriving while the fragment is paused
     * are not received. Empty values are ignored, and scans in EMPTY_BOX_PRINT mode have no case
     * and are dropped.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (StringUtils.isEmpty(value)) return;
        // Read from config and used only for the position lookup in reprint mode.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        switch (operateType) {
            case PACK_BOX_PRINT:
                tvBarcode.setText(value);
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                // With the position field focused, the scan is looked up as a position. On success
                // an operation is logged through DCDBHelper, the position number is shown,
                // positionId is stored, and focus moves to the goods barcode field, so the next
                // scan goes to searchGoods.
                if (mCeBoxPosition.hasFocus()) {
                    api().base().getPositionByNo(warehouseId, value)
                            .done(position -> {
                                DCDBHelper.getInstants(getContext(), app).addOp("498");
                                mCeBoxPosition.setText(position.getPositionNo());
                                positionId = position.getRecId();
                                tvBarcode.requestFocus();
                            });
                } else {
                    tvBarcode.setText(value);
                    searchGoods();
                }
                break;
            case BOX_INFO_REFRESH:
                // While the refreshBoxGoods dialog is open, a scan skips the dialog's text field
                // and goes straight to goFragment.
                if (isDialogShown()) {
                    goFragment(value);
                    return;
                }
                // Checked in order: box barcode field, then the quantity field, then the empty-box
                // notice. Focus therefore decides whether a scan loads a box, counts an item or
                // adds goods.
                if (mCeBoxBarcode.isFocused()) {
                    mCeBoxBarcode.setText(value.trim());
                    getBoxInfo();
                } else if (mCePrintNum.isFocused()) {
                    // The quantity field is focused only after getBoxInfo has filled
                    // mBoxGoodsInfo. A case-insensitive match with the box's barcode adds 1; any
                    // other barcode is rejected aloud.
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
        }
    }

    @Click(R.id.btn_search)
    public void onClickButton() {
        // Print and reprint both run searchGoods. Empty-box mode creates boxes. Refresh mode picks
        // its step from which views getBoxInfo left visible.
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
                // No-goods notice shown: add goods. Goods rows shown: validate the quantity and
                // update. Neither: validate the box number and look the box up.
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
                } else {
                    addGoodsToBox();
                }
                break;
        }
    }

    private void refreshBoxInfo() {
        // Sends the box's pack number, spec and position with the entered quantity and the current
        // mBoxId. The box type therefore comes from this screen's saved setting, not from the
        // scanned box.
        api().other()
                .updateBoxInfo(app.getWarehouseId(), mBoxGoodsInfo.getPackNo(), mBoxGoodsInfo.getSpecId(),
                        Convert.toInt(mCePrintNum.getText()), mBoxId, mBoxGoodsInfo.getPositionId())
                .done(data -> {
                    showAndSpeak(getString(R.string.box_print_f_change_success));
                    // After a successful update the layout goes back to the refresh starting
                    // state, ready for the next box.
                    setTabView();
                });
    }

    /**
     * Checks run in order: barcode present, position scanned (reprint only), warehouse chosen,
     * zone chosen. Only the first failing check is announced.
     */
    private void searchGoods() {
        String barcode = tvBarcode.getText().toString().trim();
        if (TextUtils.isEmpty(barcode)) {
            showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
            return;
        }

        if (operateType == BoxPageFragment.PrintType.PACK_BOX_REPRINT && positionId == 0) {
            showAndSpeak(getString(R.string.scan_f_please_scan_position_tag));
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
        // The lookup uses the saved warehouse, zone and box type, so changing any of them changes
        // which entries come back.
        api().shelve().queryGoodsPackInfo(barcode, mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfoList -> {
                    // More than one entry opens a chooser dialog, exactly one opens the pack
                    // screen directly, and an empty list ends the call with no message.
                    if (goodsPackInfoList.size() > 1) {
                        // The dialog gets its display mask from goods_info with fallback 0X12 and
                        // its image switch from show_image with fallback true.
                        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, app.getInt("goods_info", 0X12), app.getBoolean("show_image", true), goodsPackInfoList, null);
                        multiProductDialog.setOnClickListener(clickedSpecId -> {
                            // Picks the first entry whose spec id equals the one clicked in the
                            // dialog.
                            GoodsPackInfo mapGoodsPackInfoVo = StreamSupport.stream(goodsPackInfoList).filter(item -> item.getSpecId() == clickedSpecId).findFirst().orElse(null);
                            goToPackBoxActivity(mapGoodsPackInfoVo);
                        });
                        multiProductDialog.show();
                    } else if (!goodsPackInfoList.isEmpty()) {
                        goToPackBoxActivity(goodsPackInfoList.get(0));
                    }
                });
    }

    private void goToPackBoxActivity(GoodsPackInfo goodsPackInfoVo) {
        goodsPackInfoVo.setBoxCapacity(goodsPackInfoVo.getBoxCapacity());
        // Passes the warehouse, goods, print mode and positionId to GoodsPackBoxActivity.
        // withAnimation(0, 0) passes no transition animations. positionId is only set by a reprint
        // scan, so in print mode it is 0 unless changed earlier.
        GoodsPackBoxActivity_.intent(getActivity()).warehouseId(mWarehouseId)
                .goodsInfo(goodsPackInfoVo).useBluetoothPrinter(isPrintByBluetooth)
                .positionId(positionId).start().withAnimation(0, 0);
    }

    private void createNewBox() {
        // A count that converts to 0 is refused, for example an empty field or "0".
        if (Convert.toInt(mCePrintNum.getText()) == 0) {
            showAndSpeak(getString(R.string.box_print_f_input_print_num));
            return;
        }
        // PC printing needs a saved server printer. Bluetooth printing skips this check and may
        // send servicePrinterId as null.
        if (!isPrintByBluetooth && servicePrinterId == null) {
            showAndSpeak(getString(R.string.choose_print_service));
            return;
        }

        // Creates the requested number of boxes of type mBoxId in the app's current warehouse. The
        // callback's box list is printed locally in Bluetooth mode; PC mode only reports that the
        // information was sent.
        api().shelve().batchCreatePackBox(app.getWarehouseId(), 0, 0, mBoxId, 0, "", Convert.toInt(mCePrintNum.getText()), servicePrinterId).done(boxList -> {
            if (isPrintByBluetooth) {
                printByBluetoothPrinter(boxList);
            } else {
                showAndSpeak(getString(R.string.box_print_f_send_information_success));
            }
        });
    }

    /**
     * The box loaded by getBoxInfo, null until the first lookup succeeds. It is read by the scan
     * handler, refreshBoxInfo, addGoodsToBox, goFragment and showGoodsInfo.
     */
    BoxGoodsInfo mBoxGoodsInfo;

    private void getBoxInfo() {
        // Hides the keyboard, then looks up the typed or scanned box number in the app's current
        // warehouse.
        hideKeyboard();
        api().stock().scanBoxBarcode(app.getWarehouseId(), mCeBoxBarcode.getText().toString())
                .done(boxGoodsInfo -> {
                    mBoxGoodsInfo = boxGoodsInfo;
                    mRlBoxInfo.setVisibility(View.VISIBLE);
                    // A spec id of 0 means the box holds no goods. The layout then shows the
                    // warehouse, zone, box type and goods barcode rows, hides print type and
                    // quantity, and focuses the barcode field so the next scan or confirm goes to
                    // addGoodsToBox.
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
                        tvBarcode.requestFocus();
                        tvBarcode.setText("");
                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag)
                                + mBoxGoodsInfo.getPackNo());
                        mBtSearch.setText(getString(R.string.confirm));
                        return;
                    }
                    // A box with goods shows its details and position. The quantity field is
                    // relabelled and prefilled with the current count, and it takes focus so that
                    // scanning the same barcode counts up from there.
                    mLlGoodsInfo.setVisibility(View.VISIBLE);
                    mTvRefreshBoxGoods.setVisibility(View.VISIBLE);
                    mTvBoxPosition.setText(getString(R.string.stock_query_f_position_tag, mBoxGoodsInfo.getPositionNo()));
                    mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag)
                            + mBoxGoodsInfo.getPackNo());
                    mTvBoxInfo.setVisibility(View.VISIBLE);
                    mTvBoxPosition.setVisibility(View.VISIBLE);
                    mTvNoticesNoGoods.setVisibility(View.GONE);
                    mLlPrintNum.setVisibility(View.VISIBLE);
                    mTvUpdateNum.setText(getString(R.string.box_print_f_num_refresh));
                    mCePrintNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
                    mCePrintNum.requestFocus();
                    showGoodsInfo();

                });
    }

    private void increasePickNum() {
        // Adds one to the current count and moves the cursor to the end. For example, "4" becomes
        // "5", and "5" is spoken.
        String num = String.valueOf(Convert.toInt(mCePrintNum.getText()) + 1);
        mCePrintNum.setText(num);
        mCePrintNum.setSelection(num.length());
        showAndSpeak(num);
    }

    private void printByBluetoothPrinter(final List<String> boxList) {
        // With no connected printer, the user is told to choose one and the device search opens.
        // The created boxes are not printed in that case.
        if (null == printPPCpcl || !printPPCpcl.isConnected()) {
            showAndSpeak(getString(R.string.box_print_f_choose_printer));
            getPrinter();
            return;
        }
        if (null == printTemplateBody) {
            showAndSpeak(getString(R.string.box_print_f_template_not_set));
            return;
        }

        // Fetches print data for every box number in one request and prints the labels in returned
        // order. The loop stops at the first failed label, so later boxes stay unprinted.
        api().shelve().getPackPrintData(app.getWarehouseId(), boxList)
                .done(printDatas -> {
                    for (Map<String, Object> data : printDatas) {
                        if (!printOneByBluetooth(data)) return;
                    }
                });
    }

    /**
     * Sets the page to the template's width and height and draws each node by its field name. Line
     * nodes use the node's left, top, width and height; for example, a Horizontal node with left
     * 10, top 20 and width 300 draws from (10,20) to (310,20). Time and operator nodes add the
     * current time or the login name after the node's text, and any other field is filled from
     * data. It returns true only when print reports "Ok".
     */
    boolean printOneByBluetooth(Map<String, Object> data) {
        // The login name is read once per label and shared by both operator field kinds.
        String userName = ErpServiceClient.getUname();
        printPPCpcl.pageSetup(printTemplateBody.getWidth(), printTemplateBody.getHeight());
        for (PrintTemplateNode node : printTemplateBody.getNodes()) {
            switch (node.getField()) {
                case "Horizontal":
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                case "Vertical":
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                case "PrintTime":
                    Date date = new Date();
                    // The time is formatted on the device at the moment each label is drawn, for
                    // example text "Time: " gives "Time: " followed by yyyy-MM-dd HH:mm:ss.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + time, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "StaticText":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "PrintOperator":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                case "operator_name":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(), node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
                    break;
                default:
                    printBySetting(node, data);
                    break;
            }
        }

        // Only the exact reply "Ok" counts as success; any other reply stops the remaining labels
        // in printByBluetoothPrinter.
        if ("Ok".equals(printPPCpcl.print(0, 1))) {
            showAndSpeak(getString(R.string.print_success));
            return true;
        } else {
            showAndSpeak(getString(R.string.box_print_f_print_fail));
            return false;
        }
    }

    private void printBySetting(PrintTemplateNode item, Map<String, Object> data) {
        // Values are looked up in data by the node's field name. A missing key or null value
        // prints as an empty string.
        Object obj = data.get(item.getField());
        if (obj instanceof BigDecimal) {
            // BigDecimal values are cut to two decimals toward negative infinity: 3.456 prints as
            // 3.45 and -1.231 as -1.24.
            obj = ((BigDecimal) obj).setScale(2, RoundingMode.FLOOR);
        }
        String value = obj == null ? "" : obj.toString();
        printBarcode(item, value);
    }

    private void printBarcode(PrintTemplateNode item, String value) {
        // A showMode above 0 draws the value as a barcode; otherwise the value is drawn as text
        // after the node's own text.
        if (item.getShowMode() > 0) {
            if (item.getBcNotext() == 0) {
                //如果要显示文字,则将打印的文字置于条码下方
                int top = item.getTop() + item.getHeight() - 40;
                // The text is placed 40 above the node's bottom edge. For example, top 100 and
                // height 120 give a text y of 180.
                printPPCpcl.drawText(item.getLeft(), top, value, item.getFontSize(), 0, item.getFontWeight(), item.getTextDecoration(), false);
            }
            // The barcode starts at the node's top with a height of bcHeight minus 44, so a
            // bcHeight of 124 draws bars 80 high.
            printPPCpcl.drawBarCode(item.getLeft(), item.getTop(), value, item.getPrintType(), 0, 2, item.getBcHeight() - 44);
        } else {
            printPPCpcl.drawText(item.getLeft(), item.getTop(), item.getWidth(), item.getHeight(), item.getText() + value, item.getFontSize(), 0, item.getFontWeight(), item.getTextDecoration(), false);
        }
    }

    private void addGoodsToBox() {
        // Fills an empty box: the scanned goods barcode is looked up with the saved warehouse,
        // zone and box type, and none or several results are rejected aloud.
        api().shelve().queryGoodsPackInfo(tvBarcode.getText().toString(), mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfoList -> {
                    if (goodsPackInfoList.isEmpty()) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }
                    if (goodsPackInfoList.size() > 1) {
                        showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                        return;
                    }
                    GoodsPackInfo goodsPackInfoVo = goodsPackInfoList.get(0);
                    // Box capacity is set to 0 before the goods are handed to
                    // RefreshBoxInfoFragment together with the loaded box.
                    goodsPackInfoVo.setBoxCapacity(0);

                    RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_
                            .builder()
                            .warehouseId(mWarehouseId)
                            .goodsInfo(goodsPackInfoVo)
                            .boxGoodsInfo(mBoxGoodsInfo)
                            .build();
                    // This fragment is replaced by the refresh fragment in the container.
                    getContainer().replaceFragment(fragment);
                });
    }

    public void showGoodsInfo() {
        // The image view follows show_image, default true, each time this runs.
        mImageView.setVisibility(app.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);
        // Each row shows only when its mask bit is set and the value is not blank. For the name,
        // the full name wins when its bit is set and it is not blank; otherwise the short-name bit
        // shows the short name, falling back to the full name when the short name is blank.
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
        } else {
            lineGoodsName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(mBoxGoodsInfo.getGoodsNo());
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(mBoxGoodsInfo.getSpecNo());
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(mBoxGoodsInfo.getSpecName());
        } else {
            lineSpecName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(mBoxGoodsInfo.getSpecCode());
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(mBoxGoodsInfo.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(mBoxGoodsInfo.getBarcode());
        } else {
            lineBarcode.setVisibility(View.GONE);
        }

        // The image and box quantity are refreshed on every call, so onResume can redraw them
        // after the display settings change.
        ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), mImageView, this, null);
        mTvBoxGoodsNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));

    }

    @Click(R.id.tv_refresh_box_goods)
    public void refreshBoxGoods() {
        // Opens a dialog with a text field for a goods barcode; its hint colour is transparent, so
        // the hint text is not visible. While it is open, scans also reach goFragment through
        // onScanBarcode.
        showDialog(() -> {
            final EditText editText = new EditText(getContext());
            editText.setHint(getString(R.string.scan_f_scan_goods_barcode));
            editText.setHintTextColor(getResources().getColor(R.color.transparent));
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder
                    .setTitle(getString(R.string.box_print_f_goods_in_box_refresh))
                    .setView(editText)
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        // An empty entry is refused aloud, and nothing is looked up.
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
        // Works like addGoodsToBox but uses the app's current warehouse and zone 0 instead of the
        // saved warehouse and zone.
        api().shelve().queryGoodsPackInfo(barcode, app.getWarehouseId(), 0, mBoxId)
                .done(goodsPackInfoList -> {
                    if (goodsPackInfoList.isEmpty()) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }
                    if (goodsPackInfoList.size() > 1) {
                        showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                        return;
                    }
                    GoodsPackInfo goodsPackInfoVo = goodsPackInfoList.get(0);
                    goodsPackInfoVo.setBoxCapacity(0);

                    RefreshBoxInfoFragment fragment = RefreshBoxInfoFragment_
                            .builder()
                            .warehouseId(app.getWarehouseId())
                            .goodsInfo(goodsPackInfoVo)
                            .boxGoodsInfo(mBoxGoodsInfo)
                            .build();
                    getContainer().replaceFragment(fragment);
                    // The dialog is closed only after a single match has been found and the
                    // fragment has been replaced.
                    dismissDialog();
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved zone, box type, print type and goods display settings, so values
        // changed while the fragment was paused are shown.
        loadZone();
        loadPackBox();
        loadPrintSetting();
        // goods_info is reread with the same fallback of 18 used in onInitUI.
        goodsShowMask = app.getInt("goods_info", 18);
        // Goods rows are redrawn only when a box with goods is already on screen, so a display
        // change made in the settings screen shows at once.
        if (mBoxGoodsInfo != null && mLlGoodsInfo.getVisibility() == View.VISIBLE) {
            showGoodsInfo();
        }
    }

    @Override
    public void onCallback(int code, String name) {
        // Ignored in PC mode. Otherwise the label shows the given name, or a choose prompt when it
        // is empty, and the printer is taken from the manager on every callback.
        if (!isPrintByBluetooth) return;
        if (TextUtils.isEmpty(name)) name = getString(R.string.blind_pick_f_choose_tag);
        mTvPrintService.setText(name);
        printPPCpcl = bluetoothManager.getPrinter();

        // Only this code saves the name under pack_box_bluetooth_addr, and that saved value is
        // what setTabView and onSelectPrintType later pass to bindDevice.
        if (code == 11) {
            app.putConfig("pack_box_bluetooth_addr", name);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The Bluetooth connection is closed before the default back handling runs.
        if (null != bluetoothManager) {
            bluetoothManager.close();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Closed again here, so the connection is released even when the fragment is destroyed
        // without a back press.
        if (null != bluetoothManager) {
            bluetoothManager.close();
        }
        super.onDestroy();
    }
}
