/*
 * Holds the state of the box-label reprint screen: the chosen warehouse, reference zone, box type
 * and print mode, plus the scanned position and goods barcode. Saved choices are read from app
 * config keys starting with pack_box_, which the fragment writes after each picker returns. An id
 * whose data can no longer be found is reset to 0 in both the field and config. A position scan
 * stores the server's position record id, and a goods scan then queries pack info with the saved
 * warehouse, zone and box ids. Each result is posted to LiveData, which the fragment observes to
 * open a chooser or the pack screen, and two RefreshLiveData fields ask it to move focus.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_reprint;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PackBoxReprintViewModel extends BaseViewModel {

    // intent参数
    public static final String IS_BLUE_TOOTH = "is_blue_tooth";
    /** 当前仓库id */
    private short mWarehouseId;
    /** 当前库位id */
    private int mZoneId;
    /** 当前箱型id */
    private int mBoxId;

    /** 是否是蓝牙打印 */
    private boolean isPrintByBluetooth;
    /** 当前商品位置id */
    private int positionId;

    /** 扫描的位置 */
    private MutableLiveData<String> mInputPositionState;
    /** 扫描的商品 */
    private MutableLiveData<String> mInputGoodsBarcodeState;

    /** 待入库仓库 */
    private MutableLiveData<String> mStockInWarehouseState;

    /** 参考库位 */
    private MutableLiveData<String> mReferenceZoneState;

    /** 装箱箱型 */
    private MutableLiveData<String> mPackBoxState;

    /** 打印方式 */
    private MutableLiveData<String> mPrintTypeState;

    /** 出现多个规格，需要选择弹窗 */
    private MutableLiveData<List<GoodsPackInfo>> mMultiGoodsListState;

    /** 商品信息 */
    private MutableLiveData<GoodsPackInfo> mPackGoodsState;

    /** 库位条码编辑框获取焦点 */
    private RefreshLiveData mInformPositionFocusState = new RefreshLiveData();
    /** 商品编辑框获取焦点 */
    private RefreshLiveData mInformGoodsBarcodeFocusState = new RefreshLiveData();


    /**
     * The warehouse is loaded first because loadWarehouse calls loadZone only once a valid
     * warehouse is found. positionId is cleared so that a goods scan needs a fresh position scan
     * first.
     */
    @Override
    public void initModelEvent() {
        loadWarehouse();
        loadPackBox();
        loadPrintSetting();
        positionId = 0;
    }

    /**
     * A saved id of 0 means no warehouse has been chosen. The label then keeps its placeholder and
     * searchGoods will refuse to query.
     */
    private void loadWarehouse(){
        //查看本地是否存在待入库仓库数据
        mWarehouseId = (short) mApp.getInt("pack_box_warehouse_id", 0);
        if (mWarehouseId == 0) {
            return;
        }

        // Loads every locally stored warehouse row and keeps the first one whose id matches.
        Warehouse warehouse = StreamSupport.stream(SQLite.select().from(Warehouse.class).queryList())
                .filter(it -> it.getWarehouseId() == mWarehouseId)
                .findFirst().orElse(null);

        // A saved id with no matching row is cleared in config as well, so the next load does not
        // repeat the lookup.
        if (warehouse == null) {
            //仓库数据不存在
            mApp.putConfig("pack_box_warehouse_id", 0);
            mWarehouseId = 0;
            return;
        }
        getStockInWarehouseState().setValue(warehouse.getName());

        // The zone is loaded only after the warehouse check passes, so with no warehouse mZoneId
        // keeps its earlier value (0 on the first call).
        loadZone();
    }

    /**
     * Also called from the fragment's onResume. A zone id saved without a zone number counts as no
     * zone.
     */
    void loadZone(){
        //查看本地是否存在库位数据
        mZoneId = mApp.getInt("pack_box_zone_id", 0);
        if (mZoneId == 0) {
            return;
        }

        String zoneNo = mApp.getStringCached("pack_box_zone_NO", "");
        // For example, id 12 with an empty number resets the field and config to 0 and leaves the
        // label unchanged.
        if (StringUtils.isEmpty(zoneNo)){
            //库位数据不存在
            mZoneId = 0;
            mApp.putConfig("pack_box_zone_id", 0);
            return;
        }

        getReferenceZoneState().setValue(zoneNo);
    }

    /**
     * The box id is taken as saved even when the name is empty; only the label depends on the
     * name. An id of 0 is passed to the goods query unchanged.
     */
    void loadPackBox(){
        //查看本地是否存在装箱箱型数据
        String boxName = mApp.getStringCached("pack_box_box_name", "");
        mBoxId = mApp.getInt("pack_box_box_id", 0);
        if (StringUtils.isNotEmpty(boxName)){
            getPackBoxState().setValue(boxName);
        }
    }

    /**
     * The default of false selects the PC label. The flag is later passed to the pack screen.
     */
    void loadPrintSetting() {
        //查看本地是否存在打印方式数据
        isPrintByBluetooth = mApp.getBoolean("pack_box_print_by_bluetooth", false);
        // 刷新界面
        getPrintTypeState().setValue(isPrintByBluetooth ?
                mContext.getString(R.string.box_print_f_print_type_bluetooth) :
                mContext.getString(R.string.box_print_f_print_type_pc));
    }

    void searchPosition() {
        // Reads the warehouse id straight from config rather than from mWarehouseId.
        short warehouseId = (short) mApp.getInt("pack_box_warehouse_id", 0);

        showNetworkRequestDialog(true);
        api().base().getPositionByNo(warehouseId,
                getInputPositionState().getValue())
                .done(positionInfoDTO -> {
                    showNetworkRequestDialog(false);
                    DCDBHelper.getInstants(mContext, mApp).addOp("498");
                    getInputPositionState().setValue(positionInfoDTO.getPositionNo());

                    // A non-zero positionId lets searchGoods pass its position check, and the
                    // fragment forwards it to the pack screen.
                    this.positionId = positionInfoDTO.getRecId();

                    // 通知商品编辑框获取焦点
                    getInformGoodsBarcodeFocusState().refresh();
                });
    }

    /**
     * The checks run in a fixed order, and each one speaks a prompt and stops: network busy, empty
     * barcode, no position, no warehouse, no zone. For example, a barcode scanned before any
     * position leaves positionId at 0, so focus moves to the position field.
     */
    void searchGoods() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }

        String barcode = getInputGoodsBarcodeState().getValue();
        if (TextUtils.isEmpty(barcode)) {
            showAndSpeak(mContext.getString(R.string.scan_f_scan_goods_barcode));
            // 通知商品编辑框获取焦点
            getInformGoodsBarcodeFocusState().refresh();
            return;
        }
        if (positionId == 0) {
            // 通知库位编辑框获取焦点
            getInformPositionFocusState().refresh();
            showAndSpeak(mContext.getString(R.string.scan_f_please_scan_position_tag));
            return;
        }
        if (mWarehouseId <= 0) {
            showAndSpeak(mContext.getString(R.string.box_print_f_choose_warehouse_and_zone));
            return;
        }

        if (mZoneId <= 0) {
            showAndSpeak(mContext.getString(R.string.box_print_f_warehouse_have_no_zone));
            return;
        }

        showNetworkRequestDialog(true);
        api().shelve().queryGoodsPackInfo(barcode, mWarehouseId, mZoneId, mBoxId)
                .done(goodsPackInfos -> {
                    showNetworkRequestDialog(false);
                    // More than one match goes to the chooser dialog and exactly one goes straight
                    // to the pack screen. An empty list only closes the progress dialog.
                    if (goodsPackInfos.size() > 1) {
                        getMultiGoodsListState().setValue(goodsPackInfos);
                    } else if (!goodsPackInfos.isEmpty()) {
                        getPackGoodsState().setValue(goodsPackInfos.get(0));
                    }
                });
    }


    /**
     * Created on first access with an empty value, so reads made before any scan never see null.
     */
    public MutableLiveData<String> getInputPositionState() {
        if (mInputPositionState == null) {
            mInputPositionState = new MutableLiveData<>();
            mInputPositionState.setValue("");
        }
        return mInputPositionState;
    }

    public MutableLiveData<String> getInputGoodsBarcodeState() {
        if (mInputGoodsBarcodeState == null) {
            mInputGoodsBarcodeState = new MutableLiveData<>();
            mInputGoodsBarcodeState.setValue("");
        }
        return mInputGoodsBarcodeState;
    }

    /**
     * The selection labels start with the click-to-choose text until a load or a picker result
     * replaces it.
     */
    public MutableLiveData<String> getStockInWarehouseState() {
        if (mStockInWarehouseState == null) {
            mStockInWarehouseState = new MutableLiveData<>();
            mStockInWarehouseState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mStockInWarehouseState;
    }

    public MutableLiveData<String> getReferenceZoneState() {
        if (mReferenceZoneState == null) {
            mReferenceZoneState = new MutableLiveData<>();
            mReferenceZoneState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mReferenceZoneState;
    }

    public MutableLiveData<String> getPackBoxState() {
        if (mPackBoxState == null) {
            mPackBoxState = new MutableLiveData<>();
            mPackBoxState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mPackBoxState;
    }

    public MutableLiveData<String> getPrintTypeState() {
        if (mPrintTypeState == null) {
            mPrintTypeState = new MutableLiveData<>();
            mPrintTypeState.setValue(mContext.getString(R.string.click_to_choose));
        }
        return mPrintTypeState;
    }

    /**
     * This holder has no initial value, so its observer fires only when a query posts a list.
     */
    public MutableLiveData<List<GoodsPackInfo>> getMultiGoodsListState() {
        if (mMultiGoodsListState == null)
            mMultiGoodsListState = new MutableLiveData<>();
        return mMultiGoodsListState;
    }

    /**
     * Set either by a single-match query or by the chooser dialog. Each value makes the fragment
     * open the pack screen.
     */
    public MutableLiveData<GoodsPackInfo> getPackGoodsState() {
        if (mPackGoodsState == null) {
            mPackGoodsState = new MutableLiveData<>();
        }
        return mPackGoodsState;
    }

    public RefreshLiveData getInformPositionFocusState() {
        return mInformPositionFocusState;
    }

    public RefreshLiveData getInformGoodsBarcodeFocusState() {
        return mInformGoodsBarcodeFocusState;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public boolean isPrintByBluetooth() {
        return isPrintByBluetooth;
    }

    public void setPrintByBluetooth(boolean printByBluetooth) {
        isPrintByBluetooth = printByBluetooth;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public void setBoxId(int boxId) {
        this.mBoxId = boxId;
    }
}
