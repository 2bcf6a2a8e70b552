/*
 * Drives four box label screens, chosen by operateType: labels for goods packed into boxes,
 * reprints with a scanned position, batch creation and printing of empty boxes, and refreshing the
 * goods count stored on an existing box. setTabView shows or hides the same set of view groups for
 * each mode. In the box refresh mode, that visibility is the state that onClickButton and
 * onScanBarcode read to pick the next step. Warehouse, zone, box type, print mode, printer and
 * Bluetooth address are kept in app config under "pack_box_" keys. They are reloaded on start and
 * on resume, and each selection callback writes them back. Labels go either to a server printer
 * named by servicePrinterId or to a Bluetooth CPCL printer that BluetoothManager hands over
 * through onCallback, drawn node by node from a server print template.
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

/**
 * Implements BluetoothManager.BluetoothCallback so the manager reports device binding to
 * onCallback, the only place printPPCpcl is assigned.
 */
@EFragment(R.layout.fragment_empty_box_print)
public class EmptyBoxPrintFragment extends BaseFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Mode passed in as a fragment argument; every switch in this class branches on it, so it has
     * to be set before onInitUI calls setTabView.
     */
    @FragmentArg
    BoxPageFragment.PrintType operateType;


    /**
     * Box returned by the last scanBoxBarcode call in getBoxInfo; refreshBoxInfo, showGoodsInfo,
     * the barcode comparison in onScanBarcode and both RefreshBoxInfoFragment builders read it, so
     * they rely on getBoxInfo having succeeded first.
     */
    BoxGoodsInfo mBoxGoodsInfo;
    /**
     * Position record id from the last position scan in reprint mode; it is reset to 0 in onInitUI
     * and forwarded to GoodsPackBoxActivity by searchGoods.
     */
    int positionId;
    @App
    Erp3Application app;
    /**
     * Loaded from config by loadPrintSetting and switched by onSelectPrintType; true routes labels
     * through bluetoothManager, false through servicePrinterId.
     */
    boolean isPrintByBluetooth;
    @ViewById(R.id.tv_pack_box)
    TextView tvPackBox;
    @ViewById(R.id.rl_reference_zone)
    RelativeLayout mRlRefrerenceZone;
    @ViewById(R.id.tv_reference_zone)
    TextView tvReferenceZone;
    @ViewById(R.id.tv_text4)
    TextView mTvText4;
    @ViewById(R.id.ed_barcode)
    ClearEditView tvBarcode;
    @ViewById(R.id.btn_search)
    Button mBtSearch;
    @ViewById(R.id.tv_stockin_warehouse)
    TextView tvStockinWarehouse;
    @ViewById(R.id.rl_warehouse)
    RelativeLayout mRlWareshouse;
    /**
     * Selections mirrored from config, where 0 means nothing chosen; searchGoods refuses to query
     * while the warehouse or zone is not positive.
     */
    short mWarehouseId;
    int mZoneId;
    int mBoxId;
    @ViewById(R.id.rl_box_spec)
    RelativeLayout mRlBoxSpec;
    @ViewById(R.id.rl_box_info)
    RelativeLayout mRlBoxInfo;
    @ViewById(R.id.ce_print_num)
    ClearEditView mCePrintNum;
    @ViewById(R.id.ll_print_num)
    LinearLayout mLlPrintNum;
    @ViewById(R.id.tv_print_service)
    TextView mTvPrintService;
    @ViewById(R.id.rl_print_service)
    RelativeLayout mRlPrintService;
    @ViewById(R.id.ll_input_box)
    LinearLayout mLlInputBox;
    @ViewById(R.id.ce_box_barcode)
    ClearEditView mCeBoxBarcode;
    @ViewById(R.id.tv_notices_no_goods)
    TextView mTvNoticesNoGoods;
    @ViewById(R.id.image_view)
    ImageView mImageView;
    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;

    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;

    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;
    @ViewById(R.id.tv_update_num)
    TextView mTvUpdateNum;

    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;

    @ViewById(R.id.tv_barcode)
    TextView mBarcode;
    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;
    @ViewById(R.id.rl_print_type)
    RelativeLayout mRlPrintType;

    @ViewById(R.id.ll_box_position)
    LinearLayout mLlBoxPosition;
    @ViewById(R.id.tv_box_position)
    TextView mTvBoxPosition;
    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;
    @ViewById(R.id.tv_print_type)
    TextView mTvPrintType;
    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;
    @ViewById(R.id.ce_box_position)
    ClearEditView mCeBoxPosition;
    @ViewById(R.id.table_line)
    TableLayout mTableLine;
    @ViewById(R.id.ll_barcode_input)
    LinearLayout mLlBarcodeInput;
    @ViewById(R.id.ll_goods_info)
    LinearLayout mLlGoodsInfo;
    @ViewById(R.id.tv_box_info)
    TextView mTvBoxInfo;
    @ViewById(R.id.tv_box_goods_num)
    TextView mTvBoxGoodsNum;
    @ViewById(R.id.tv_refresh_box_goods)
    TextView mTvRefreshBoxGoods;
    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;
    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;
    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;
    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;
    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;
    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;
    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;

    /**
     * Filled by getPrintTemplate; stays null when the template is missing or has no nodes, which
     * stops printByBluetoothPrinter before any label is drawn.
     */
    private PrintTemplateBody printTemplateBody;

    /**
     * Created only when Bluetooth printing is entered, by the empty box branch of setTabView or a
     * switch in onSelectPrintType; closed when other modes are set up, on back and on destroy, and
     * null until first created.
     */
    BluetoothManager bluetoothManager;
    /**
     * Null when no server printer is saved or chosen; createNewBox rejects server printing while
     * it is null.
     */
    private Integer servicePrinterId;
    /**
     * Taken from bluetoothManager in onCallback; null until a device reports back.
     */
    private PrintPP_CPCL printPPCpcl;

    /**
     * Bit mask from config key "goods_info", 18 when unset, tested against the GoodsInfoUtils
     * masks in showGoodsInfo.
     */
    private int goodsShowMask;

    @AfterViews
    void onInitUI() {
        // Needed so onCreateOptionsMenu can add the display settings item.
        setHasOptionsMenu(true);
        loadWarehouse();
        loadPackBox();
        // Must run before setTabView, because the empty box branch reads isPrintByBluetooth to
        // choose between Bluetooth setup and loading the saved server printer.
        loadPrintSetting();
        goodsShowMask = app.getInt("goods_info", 18);
        setTabView();
        // Starts at 0, so searchGoods passes 0 until a position is scanned in reprint mode.
        positionId = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected checks to open the goods display settings.
        MenuItem item = menu.add(0, 1, 0, getString(R.string.goods_show_setting));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Opens display settings with the image option enabled, under the
            // REQUEST_GOODS_SHOW_SETTING request code.
            GoodsShowSettingActivity_.intent(EmptyBoxPrintFragment.this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so menu clicks are always reported as handled here.
        return true;
    }

    /**
     * 针对不同的操作页面，UI显示项不同
     */
    private void setTabView() {
        // Each case sets the visibility of the same views explicitly, so calling this again, as
        // refreshBoxInfo does after an update, fully resets the screen from whatever getBoxInfo
        // left behind.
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
                // Leaving for a mode that does not print here drops any Bluetooth connection
                // opened earlier.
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
                // Reprint differs from print by showing the box position field, clearing it and
                // focusing it, so onScanBarcode treats the first scan as a position number.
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
                // Bluetooth setup: a new manager reports to onCallback, a saved address is
                // rebound, and the label template is fetched now so it is ready before
                // createNewBox prints.
                if (isPrintByBluetooth) {
                    bluetoothManager = new BluetoothManager(EmptyBoxPrintFragment.this);
                    String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
                    if (!TextUtils.isEmpty(bluetoothAddr)) {
                        bluetoothManager.bindDevice(bluetoothAddr);
                    }

                    getPrintTemplate();
                } else {
                    // Server printing only restores the saved printer and its name into the view.
                    loadServicePrinter();
                }
                break;
            case BOX_INFO_REFRESH:
                setTitle(getString(R.string.box_print_f_box_info_refresh));
                // Starts with only the box barcode input visible and focused; getBoxInfo then
                // opens the rest depending on whether the box holds goods.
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
                mCeBoxBarcode.requestFocus();
                mCeBoxBarcode.setText("");
                if (bluetoothManager != null) {
                    bluetoothManager.close();
                }
                break;
        }

    }

    /**
     * 缓存仓库ID，如果无仓库ID则不设置显示
     */
    private void loadWarehouse() {
        // A stored id of 0 means none; an id missing from the local Warehouse table is wiped from
        // config so the stale choice is not reused, and the zone is restored only after a valid
        // warehouse is found.
        mWarehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0) {
            return;
        }
        // Reads every local Warehouse row and filters in memory for the first matching id.
        Warehouse warehouse = StreamSupport.stream(SQLite.select().from(Warehouse.class).queryList())
                .filter(item -> item.getWarehouseId() == mWarehouseId).findFirst().orElse(null);
        if (warehouse == null) {
            app.putConfig("pack_box_warehouse_id", 0);
            return;
        }
        tvStockinWarehouse.setText(warehouse.getName());
        loadZone();
    }

    /**
     * 缓存库位，如果无缓存则不设置显示
     */
    private void loadZone() {
        // A zone is restored only when both its id and its number are cached; an id without a
        // number is reset to 0 in the field and in config.
        mZoneId = app.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0) {
            return;
        }
        String zoneNo = app.getStringCached("pack_box_zone_NO", "");
        if (StringUtils.isEmpty(zoneNo)) {
            mZoneId = 0;
            app.putConfig("pack_box_zone_id", 0);
            return;
        }
        tvReferenceZone.setText(zoneNo);
    }

    /**
     * 加载缓存的箱型信息，并且进行显示
     */
    void loadPackBox() {
        // The box id is loaded even when no name is cached, so mBoxId can be non-zero while the
        // label keeps its default text.
        String boxName = app.getStringCached("pack_box_box_name", "");
        mBoxId = app.getInt("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(boxName)) {
            tvPackBox.setText(boxName);
        }
    }

    void loadPrintSetting() {
        // Defaults to server printing when the key is missing; only the flag and label change
        // here, and the printer connection is set up elsewhere.
        isPrintByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
        mTvPrintType.setText(
                isPrintByBluetooth ?
                        getString(R.string.box_print_f_print_type_bluetooth) :
                        getString(R.string.box_print_f_print_type_pc));
    }

    private void getPrintTemplate() {
        // Asynchronous: printTemplateBody keeps its old value until the "stockin_pack" template
        // arrives.
        api().base().getDefaultPrintTemplate("stockin_pack").done(template -> {
            if (template == null) {
                showAndSpeak(getString(R.string.box_print_f_template_not_set));
                return;
            }

            printTemplateBody = template.getJson();
            // A template without nodes is cleared so printByBluetoothPrinter stops on it exactly
            // as on a missing template.
            if (printTemplateBody.getNodes().size() == 0) {
                printTemplateBody = null;
                showAndSpeak(getString(R.string.box_print_f_null_template));
            }
        });
    }

    private void loadServicePrinter() {
        int savedPrinterId = app.getInt("pack_box_service_printer", 0);
        // Config stores 0 for no printer; it is mapped to null here because createNewBox checks
        // servicePrinterId against null.
        servicePrinterId = savedPrinterId == 0 ? null : savedPrinterId;
        if (servicePrinterId == null) {
            return;
        }
        String printerName = app.getStringCached("pack_box_service_printer_name", "");
        mTvPrintService.setText(printerName);
    }

    private void choosePrintService() {
        // Lists printers for the app warehouse with type argument 3 as passed; ArrayAdapter shows
        // each Printer by its toString in the chooser dialog.
        api().system().getPrinterList(app.getWarehouseId(), 3)
                .done(printerList -> showDialog(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.box_print_f_choose_printer))
                            .setAdapter(new ArrayAdapter<Printer>(getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, printerList),
                                    (dialog1, which) -> {
                                        Printer printer = printerList.get(which);
                                        servicePrinterId = printer.getId();
                                        // A printer without an id clears both config keys, so
                                        // loadServicePrinter later finds no printer even though
                                        // its name is still shown.
                                        if (servicePrinterId == null) {
                                            app.removeConfig("pack_box_service_printer");
                                            app.removeConfig("pack_box_service_printer_name");
                                        } else {
                                            app.putConfig("pack_box_service_printer", servicePrinterId);
                                            app.putConfig("pack_box_service_printer_name", printer.getName());
                                        }

                                        mTvPrintService.setText(printer.getName());
                                    });
                    return builder.create();
                }));
    }

    /**
     * 跳转仓库选择界面
     */
    @Click(R.id.rl_warehouse)
    public void onSelectWarehouse() {
        // Handled in onSelectWarehouseResult.
        SelectWarehouseActivity_.intent(this).persist(false).startForResult(Pref.REQUEST_SELECT_WAREHOUSE);
    }

    /**
     * 跳转打印方式选择界面
     */
    @Click(R.id.rl_print_type)
    public void onSelectPrintType() {
        // Handled in onSelectPrintType through the is_blue_tooth extra.
        SelectPrintTypeActivity_.intent(this).startForResult(Pref.REQUEST_STOCK_PRINT_TYPE);
    }

    /**
     * 仓库选择界面回调，如果选中则保存，不选中则界面不做改动
     */
    @OnActivityResult(Pref.REQUEST_SELECT_WAREHOUSE)
    void onSelectWarehouseResult(int result,
                                 @OnActivityResult.Extra("warehouse_id") short warehouseId,
                                 @OnActivityResult.Extra("warehouse_name") String warehouseName) {
        if (result != Activity.RESULT_OK) return;
        // A new warehouse invalidates the zone: its cached id and number are cleared, the label
        // returns to the prompt, and all local Zone rows are deleted.
        app.putConfig("pack_box_warehouse_id", warehouseId);
        app.putConfig("pack_box_zone_id", 0);
        app.putConfig("pack_box_zone_NO", "");
        mWarehouseId = warehouseId;
        tvStockinWarehouse.setText(warehouseName);
        tvReferenceZone.setText(getString(R.string.click_to_choose));
        // 切换仓库后清除本地的库区数据
        SQLite.delete(Zone.class).execute();
    }

    /**
     * 打印方式选择界面回调，如果修改，则对应的打印机选择也需要修改
     */
    @OnActivityResult(Pref.REQUEST_STOCK_PRINT_TYPE)
    void onSelectPrintType(int result, @OnActivityResult.Extra("is_blue_tooth") boolean isPrintByBluetooth) {
        if (result != Activity.RESULT_OK) {
            return;
        }

        // Label and config are updated even when the mode is unchanged; the connection work below
        // runs only on an actual change.
        mTvPrintType.setText(isPrintByBluetooth ?
                getString(R.string.box_print_f_print_type_bluetooth) :
                getString(R.string.box_print_f_print_type_pc));
        app.putConfig("pack_box_print_by_bluetooth", isPrintByBluetooth);
        // The parameter shadows the field, so this compares the new choice with the mode currently
        // in use.
        if (this.isPrintByBluetooth == isPrintByBluetooth) {
            return;
        }

        // Any printer name shown belonged to the previous mode, so it goes back to the prompt.
        mTvPrintService.setText(getString(R.string.please_choose));
        this.isPrintByBluetooth = isPrintByBluetooth;
        if (this.isPrintByBluetooth) {
            // An existing manager is closed before a new one is made, so at most one connection is
            // held.
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
            bluetoothManager = new BluetoothManager(EmptyBoxPrintFragment.this);

            String bluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(bluetoothAddr)) {
                bluetoothManager.bindDevice(bluetoothAddr);
            }


            getPrintTemplate();
        } else {
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
            loadServicePrinter();
        }
    }

    /**
     * 打印机选择
     */
    @Click(R.id.rl_print_service)
    public void getPrinter() {
        // Bluetooth mode opens the manager's device search dialog, whose result arrives in
        // onCallback; server mode lists server printers instead.
        if (isPrintByBluetooth) {
            bluetoothManager.showSearchDeviceDialog(getContext());
        } else {
            choosePrintService();
        }
    }

    /**
     * 跳转库位选择界面
     */
    @Click(R.id.rl_reference_zone)
    public void onSelectZone() {
        // Zone choice needs a saved warehouse, read from config rather than from mWarehouseId.
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        if (warehouseId == 0) {
            showMessage(getString(R.string.box_print_f_choose_warehouse));
            return;
        }
        SelectZoneActivity_.intent(this).warehouseId(warehouseId).zoneType((byte) 2).persist(false).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * 库位回调，如果选中则保存，否则不做任何动作
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onSelectZoneResult(int result, @OnActivityResult.Extra("zone_id") int zoneId,
                            @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        // Stores both id and number because loadZone restores a zone only when both are cached.
        mZoneId = zoneId;
        app.putConfig("pack_box_zone_id", zoneId);
        app.putConfig("pack_box_zone_NO", zoneNo);
        tvReferenceZone.setText(zoneNo);
    }

    /**
     * 跳转选择箱型界面
     */
    @Click(R.id.rl_box_spec)
    public void onSelectPackBox() {
        // Request code 5 ties this launch to onSelectPackBoxResult.
        startActivityForResult(SelectPackBoxActivity_.intent(getActivity()).get(), 5);
    }

    /**
     * 选择包装箱的回调，如果选中则更新缓存，否则不做任何处理
     */
    @OnActivityResult(5)
    void onSelectPackBoxResult(int result, @OnActivityResult.Extra("box_id") int boxId,
                               @OnActivityResult.Extra("box_name") String boxName) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        // The box type chosen here is sent with every goods pack query, box update and empty box
        // creation.
        mBoxId = boxId;
        app.putConfig("pack_box_box_id", boxId);
        app.putConfig("pack_box_box_name", boxName);
        tvPackBox.setText(boxName);
    }

    /**
     * 扫描逻辑，根据当前界面选择执行对应的操作
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String scanResult) {
        // Empty scans are ignored. The warehouse is read from config for the position lookup, and
        // EMPTY_BOX_PRINT has no case, so scans do nothing in that mode.
        if (StringUtils.isEmpty(scanResult)) {
            return;
        }
        short warehouseId = (short) app.getInt("pack_box_warehouse_id", 0);
        switch (operateType) {
            case PACK_BOX_PRINT:
                tvBarcode.setText(scanResult);
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                // In reprint mode focus decides what a scan means: with the position field focused
                // it is looked up as a position number, otherwise it is searched as a goods
                // barcode.
                if (!mCeBoxPosition.hasFocus()) {
                    tvBarcode.setText(scanResult);
                    searchGoods();
                    return;
                }

                api().base().getPositionByNo(warehouseId, scanResult).done(positionInfo -> {
                    mCeBoxPosition.setText(positionInfo.getPositionNo());
                    // Keeps the position record id for searchGoods and moves focus to the goods
                    // barcode, so the next scan searches goods.
                    positionId = positionInfo.getRecId();
                    tvBarcode.requestFocus();
                });
                break;
            case BOX_INFO_REFRESH:
                // Checks run in a fixed order: open refresh dialog, box barcode focus, count
                // focus, then the no-goods notice; a scan matching none of them is ignored.
                if (isDialogShown()) {
                    goFragment(scanResult);
                    return;
                }
                if (mCeBoxBarcode.isFocused()) {
                    mCeBoxBarcode.setText(scanResult.trim());
                    getBoxInfo();
                    return;
                }
                if (mCePrintNum.isFocused()) {
                    // A scan equal to the box's barcode, ignoring case, adds one to the count; any
                    // other code is reported as wrong goods.
                    if (scanResult.equalsIgnoreCase(mBoxGoodsInfo.getBarcode())) {
                        increasePickNum();
                    } else {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                    }
                    return;
                }

                // The notice is visible only after getBoxInfo found an empty box, so the scanned
                // goods are added to that box.
                if (mTvNoticesNoGoods.getVisibility() == View.VISIBLE) {
                    tvBarcode.setText(scanResult.trim());
                    addGoodsToBox();
                    return;
                }
                break;
        }
    }

    /**
     * 事件响应，调用默认的查询功能
     */
    @Click(R.id.btn_search)
    public void onClickButton() {
        switch (operateType) {
            case PACK_BOX_PRINT:
                // Print and reprint both go to searchGoods; the reprint position was already
                // captured by onScanBarcode.
                searchGoods();
                break;
            case PACK_BOX_REPRINT:
                searchGoods();
                break;
            case EMPTY_BOX_PRINT:
                createNewBox();
                break;
            case BOX_INFO_REFRESH:
                // Visibility is the state here: a shown notice means an empty box awaiting goods,
                // shown goods info means a loaded box whose count can be submitted, and otherwise
                // the typed box barcode is looked up.
                if (mTvNoticesNoGoods.getVisibility() == View.GONE) {
                    if (mLlGoodsInfo.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(mCePrintNum.getText())) {
                            showAndSpeak(getString(R.string.input_num));
                            return;
                        }
                        refreshBoxInfo();
                        return;
                    }
                    if (StringUtils.isEmpty(mCeBoxBarcode.getText())) {
                        showAndSpeak(getString(R.string.box_print_f_input_box_no));
                        return;
                    }
                    getBoxInfo();
                } else {
                    addGoodsToBox();
                }
                break;
        }
    }

    private void refreshBoxInfo() {
        // Sends the count in mCePrintNum as the box's new quantity, with the current box type and
        // the box's position; on success setTabView resets the screen for the next box.
        api().other().updateBoxInfo(app.getWarehouseId(), mBoxGoodsInfo.getPackNo(), mBoxGoodsInfo.getSpecId(),
                Convert.toInt(mCePrintNum.getText()), mBoxId, mBoxGoodsInfo.getPositionId()).done(result -> {
            showAndSpeak(getString(R.string.box_print_f_change_success));
            setTabView();
        });
    }

    /**
     * 查询商品箱型参数，并且跳转
     */
    private void searchGoods() {
        // Needs a barcode, a warehouse and a zone, checked in that order and each with its own
        // spoken message, before any server call.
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

        api().shelve()
                .queryGoodsPackInfo(barcode, mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfoList -> {
                    // Only a single matching goods record is accepted; no match and several
                    // matches each get their own spoken message.
                    if (goodsPackInfoList.isEmpty()) {
                        showAndSpeak(getString(R.string.goods_f_error_goods));
                        return;
                    }
                    if (goodsPackInfoList.size() > 1) {
                        showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                        return;
                    }
                    GoodsPackInfo packInfo = goodsPackInfoList.get(0);
                    packInfo.setBoxCapacity(packInfo.getBoxCapacity());

                    // Packing continues in GoodsPackBoxActivity, which receives the print mode and
                    // positionId.
                    GoodsPackBoxActivity_.intent(getActivity()).warehouseId(mWarehouseId)
                            .goodsInfo(packInfo).useBluetoothPrinter(isPrintByBluetooth).positionId(positionId)
                            .start().withAnimation(0, 0);
                });
    }

    /**
     * 批量创建空箱，蓝牙打印时直接打印箱码，否则提示已发送到打印服务
     */
    private void createNewBox() {
        // A count that converts to 0 is rejected before any server call.
        if (Convert.toInt(mCePrintNum.getText()) == 0) {
            showAndSpeak(getString(R.string.box_print_f_input_print_num));
            return;
        }

        // Server printing needs a chosen printer; in Bluetooth mode servicePrinterId may be null
        // and is passed as is.
        if (!isPrintByBluetooth && servicePrinterId == null) {
            showAndSpeak(getString(R.string.choose_print_service));
            return;
        }

        // Creates the requested number of boxes for the app warehouse and current box type; the
        // server answers with their barcodes.
        api().shelve().batchCreatePackBox(app.getWarehouseId(), 0, 0, mBoxId, 0, "", Convert.toInt(mCePrintNum.getText()),
                servicePrinterId)
                .done(barcodeList -> {
                    // Records operation code "499" through DCDBHelper after each successful
                    // creation.
                    DCDBHelper.getInstants(getContext(), app).addOp("499");
                    // With Bluetooth the returned barcodes are printed here; otherwise the server
                    // printer was already named in the request, so only a confirmation is spoken.
                    if (isPrintByBluetooth) {
                        printByBluetoothPrinter(barcodeList);
                    } else {
                        showAndSpeak(getString(R.string.box_print_f_send_information_success));
                    }
                });
    }

    /**
     * 刷新界面数据显示，同时对标签进行刷新显示
     */
    private void getBoxInfo() {
        hideKeyboard();
        // Looks up the typed box barcode in the app warehouse; the result replaces mBoxGoodsInfo
        // before any view changes.
        api().stock().scanBoxBarcode(app.getWarehouseId(), mCeBoxBarcode.getText().toString())
                .done(boxGoodsInfo -> {
                    mBoxGoodsInfo = boxGoodsInfo;
                    mRlBoxInfo.setVisibility(View.VISIBLE);
                    // A spec id of 0 means the box holds no goods: goods input and the notice are
                    // shown, and onClickButton and onScanBarcode read that as the add-goods state.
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
                        tvBarcode.requestFocus();
                        tvBarcode.setText("");
                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + boxGoodsInfo.getPackNo());
                        mBtSearch.setText(getString(R.string.confirm));
                    } else {
                        // A box with goods shows its details and puts its current count, focused,
                        // into mCePrintNum, so scans of its barcode raise the count and the button
                        // submits it.
                        mLlGoodsInfo.setVisibility(View.VISIBLE);
                        mTvRefreshBoxGoods.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setText(getString(R.string.stock_query_f_position_tag,
                                boxGoodsInfo.getPositionNo()));
                        mTvBoxInfo.setText(getString(R.string.goods_f_box_no_tag) + boxGoodsInfo.getPackNo());
                        mTvBoxInfo.setVisibility(View.VISIBLE);
                        mTvBoxPosition.setVisibility(View.VISIBLE);
                        mTvNoticesNoGoods.setVisibility(View.GONE);
                        mLlPrintNum.setVisibility(View.VISIBLE);
                        mTvUpdateNum.setText(getString(R.string.box_print_f_num_refresh));
                        mCePrintNum.setText(String.valueOf(boxGoodsInfo.getNum()));
                        mCePrintNum.requestFocus();
                        showGoodsInfo();
                    }

                });
    }

    /**
     * 对进入框中的现有数量进行自增操作
     */
    private void increasePickNum() {
        // Example: a field holding "5" becomes "6", the cursor moves to the end, and the new count
        // is spoken.
        String num = String.valueOf(Convert.toInt(mCePrintNum.getText()) + 1);
        mCePrintNum.setText(num);
        mCePrintNum.setSelection(num.length());
        showAndSpeak(num);
    }

    /**
     * 发送数据进行打印
     */
    private void printByBluetoothPrinter(List<String> barcodeList) {
        // Without a connected printer the user is sent to device selection and nothing is printed.
        if (printPPCpcl == null || !printPPCpcl.isConnected()) {
            showAndSpeak(getString(R.string.box_print_f_choose_printer));
            getPrinter();
            return;
        }

        if (printTemplateBody == null) {
            showAndSpeak(getString(R.string.box_print_f_template_not_set));
            return;
        }

        // Fetches one data map per barcode and prints them in order, stopping at the first label
        // the printer does not confirm.
        api().shelve().getPackPrintData(app.getWarehouseId(), barcodeList).done(printData -> {
            for (Map<String, Object> map : printData) {
                if (!printOneByBluetooth(map)) {
                    break;
                }
            }
        });
    }

    boolean printOneByBluetooth(Map<String, Object> data) {

        // Operator name for the operator fields, read once per label.
        String userName = ErpServiceClient.getUname();

        // Each label begins a new page sized by the template.
        printPPCpcl.pageSetup(printTemplateBody.getWidth(), printTemplateBody.getHeight());

        for (PrintTemplateNode node : printTemplateBody.getNodes()) {
            // Fixed field names draw lines, static text, operator and time; any other field name
            // is used as a key into the data map by printBySetting.
            switch (node.getField()) {
                case "Vertical":
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                case "Horizontal":
                    // Example: left 10, top 20, width 300 draws from (10,20) to (310,20).
                    printPPCpcl.drawLine(2, node.getLeft(), node.getTop(),
                            node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                case "StaticText":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getValue(), node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;
                case "PrintOperator":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;
                case "PrintTime":
                    // Formatted per label in the default locale and time zone, then appended after
                    // the node's label text.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timeText = format.format(new Date());
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + timeText, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;

                case "operator_name":
                    printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                            node.getText() + userName, node.getFontSize(), 0, node.getFontWeight(),
                            node.getTextDecoration(), false);
                    break;

                default:
                    printBySetting(node, data);
            }
        }

        // Only the exact reply "Ok" counts as success; the boolean tells printByBluetoothPrinter
        // whether to go on.
        if ("Ok".equals(printPPCpcl.print(0, 1))) {
            showAndSpeak(getString(R.string.print_success));
            return true;
        } else {
            showAndSpeak(getString(R.string.box_print_f_print_fail));
            return false;
        }
    }

    private void printBySetting(final PrintTemplateNode node, final Map<String, Object> data) {
        // Missing keys print as empty text; BigDecimal values are cut to two decimals toward
        // negative infinity, so 12.345 gives 12.34 and -1.005 gives -1.01.
        Object value = data.get(node.getField());
        if (value instanceof BigDecimal) {
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR);
        }
        printBarcode(node, value == null ? "" : value.toString());
    }

    /**
     * 调用打印机进行打印
     *
     * @param node 布局节点
     * @param text 打印数据
     */
    private void printBarcode(final PrintTemplateNode node, final String text) {
        // A positive showMode draws a barcode; when bcNotext is 0 the value is also drawn as text
        // at top plus height minus 40, e.g. top 100, height 120 gives 180. The barcode height is
        // bcHeight minus 44, e.g. 100 gives 56.
        if (node.getShowMode() > 0) {
            if (node.getBcNotext() == 0) {
                int baseTop = node.getTop() + node.getHeight() - 40;
                printPPCpcl.drawText(node.getLeft(), baseTop, text, node.getFontSize(), 0,
                        node.getFontWeight(), node.getTextDecoration(), false);
            }
            printPPCpcl.drawBarCode(node.getLeft(), node.getTop(), text, node.getPrintType(),
                    0, 2, node.getBcHeight() - 44);
        } else {
            // Plain text nodes print their label text followed by the value.
            printPPCpcl.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
                    node.getText() + text, node.getFontSize(), 0, node.getFontWeight(),
                    node.getTextDecoration(), false);
        }
    }

    /**
     * 把商品加入箱子中
     */
    private void addGoodsToBox() {
        // Uses the fragment's warehouse, zone and box type with the barcode in tvBarcode; a single
        // match is required, as in searchGoods.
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
                    GoodsPackInfo packInfo = goodsPackInfoList.get(0);
                    // Capacity is zeroed before the goods and the loaded box are handed to
                    // RefreshBoxInfoFragment, which replaces this fragment.
                    packInfo.setBoxCapacity(0);
                    RefreshBoxInfoFragment refreshBoxInfoFragment
                            = RefreshBoxInfoFragment_.builder()
                            .warehouseId(mWarehouseId)
                            .goodsInfo(packInfo)
                            .boxGoodsInfo(mBoxGoodsInfo)
                            .build();
                    getContainer().replaceFragment(refreshBoxInfoFragment);
                });
    }

    public void showGoodsInfo() {

        // The image is shown unless config "show_image" is false.
        mImageView.setVisibility(app.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);

        // 显示掩码：1 名称，2 简称，4 货品编号，8 规格编号，0x10 规格名称，0x20 规格码，0x40 条码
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

        // Each remaining line needs both its flag and a non-blank value, otherwise it is hidden.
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
        // Image and count are refreshed from mBoxGoodsInfo whatever the mask says.
        ImageUtils.load(getContext(), mBoxGoodsInfo.getImgUrl(), mImageView, EmptyBoxPrintFragment.this, null);
        mTvBoxGoodsNum.setText(String.valueOf(mBoxGoodsInfo.getNum()));
    }

    /**
     * 刷新箱子中商品的信息
     */
    @Click(2131297580)
    public void refreshBoxGoods() {
        // Asks for a goods barcode in a dialog; while it is open, onScanBarcode also sends scans
        // straight to goFragment.
        showDialog(() -> {
            final EditText editText = new EditText(getContext());
            editText.setHint(getString(R.string.scan_f_scan_goods_barcode));
            editText.setHintTextColor(getResources().getColor(R.color.transparent));
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(getString(R.string.box_print_f_goods_in_box_refresh)).setView(editText).setPositiveButton(getString(R.string.confirm), (dialog1, which) -> {
                // An empty entry only speaks a prompt and does not query.
                if (StringUtils.isEmpty(editText.getText())) {
                    showAndSpeak(getString(R.string.scan_f_scan_goods_barcode));
                    return;
                }
                goFragment(editText.getText().toString());
            });
            return dialog.create();
        });
    }

    /**
     * 查询商品包装信息，并跳转到箱内商品刷新界面
     */
    private void goFragment(String goodsBarcode) {
        // Unlike addGoodsToBox this uses the app warehouse and zone 0; the dialog is dismissed
        // only after a single match is found.
        api().shelve().queryGoodsPackInfo(goodsBarcode, app.getWarehouseId(), 0, mBoxId).done(goodsPackInfoList -> {
            if (goodsPackInfoList.isEmpty()) {
                showAndSpeak(getString(R.string.goods_f_error_goods));
                return;
            }
            if (goodsPackInfoList.size() > 1) {
                showAndSpeak(getString(R.string.scan_f_not_allow_on_barcode_more_goods));
                return;
            }
            GoodsPackInfo packInfo = goodsPackInfoList.get(0);
            packInfo.setBoxCapacity(0);
            RefreshBoxInfoFragment refreshBoxInfoFragment = RefreshBoxInfoFragment_.builder()
                    .warehouseId(app.getWarehouseId()).goodsInfo(packInfo).boxGoodsInfo(mBoxGoodsInfo).build();
            getContainer().replaceFragment(refreshBoxInfoFragment);
            dismissDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads zone, box type and print mode from config on every resume, picking up what the
        // selection screens saved; the warehouse is loaded only in onInitUI.
        loadZone();
        loadPackBox();
        loadPrintSetting();
    }

    @Override
    public void onCallback(int resultCode, String s) {
        // Ignored outside Bluetooth mode; the text s is shown as the printer label, or a prompt
        // when it is empty.
        if (!isPrintByBluetooth) {
            return;
        }

        if (TextUtils.isEmpty(s)) {
            s = getString(R.string.blind_pick_f_choose_tag);
        }
        mTvPrintService.setText(s);

        // printPPCpcl is refreshed from the manager on every callback.
        printPPCpcl = bluetoothManager.getPrinter();
        // Only result code 11 saves s as the address that setTabView and onSelectPrintType rebind
        // later.
        if (resultCode == 11) {
            app.putConfig("pack_box_bluetooth_addr", s);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Releases the Bluetooth connection before leaving the screen.
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Same release when the fragment is destroyed without going back.
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        super.onDestroy();
    }
}
