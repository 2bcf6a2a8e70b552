/*
 * Runs a replenishment shelving screen: the user picks a source position category and a
 * destination zone, and the goods waiting to be shelved there are fetched, filtered by a minimum
 * recommended quantity and listed. Loading is a chain: loadSourcePosition sets the source index,
 * loadStockInZone sets the zone index, and only then does getStockInGoodsData call the server,
 * because that call reads both indexes. Scans alternate between two steps. A position barcode
 * inside the chosen zone switches the step to goods, and the goods barcode is matched by spec
 * against rows for that position. A quantity dialog activity then returns through request code 13,
 * and a one-line move order is submitted. The untouched server list and the filtered display list
 * hold the same row objects, so row changes after a successful shelve show up in both.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.SupplyShelveInDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.ui.widget.bottom_select_batch_dialog.BottomSelectBatchDialog;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_goods_shelve_up_list)
public class SupplyShelveFragment extends BaseGoodsFragment {

    /**
     * 扫描步骤
     */
    enum ScanStep {
        /**
         * Set only by onSearchPositionResult after a scanned position matches a listed row; while
         * in this step, scans are searched as goods barcodes.
         */
        CHOOSE_GOODS,
        /**
         * Starting step, restored by initViewAndData after every load, refresh and shelve success;
         * scans are looked up as position numbers.
         */
        SCAN_POSITION,
    }

    /**
     * Source of the warehouse id and of every config value read or written here, including the
     * remembered indexes and the show limit.
     */
    @App
    Erp3Application mApp;
    @ViewById(R.id.rv_stock_in_goods)
    RecyclerView rvStockInGoods;
    /**
     * While this is non-null, onScanBarcode drops every scan.
     */
    AlertDialog.Builder mBuilder;
    /**
     * onScanBarcode also drops scans while this dialog is showing.
     */
    AlertDialog mAlertDialog;
    /**
     * Replaced with a new instance on every list load or filter refresh; it stays null until the
     * first goods list arrives, which is why getStockInGoodsData and onGoodsShowSet check it.
     */
    SupplyShelveAdapter mSupplyGoodsAdapter;
    @ViewById(R.id.tv_to_zone2)
    SelectTextView tvToZone;
    @ViewById(R.id.tv_inform)
    TextView tvInform;
    @ViewById(R.id.tv_from_position)
    SelectTextView tvFromPosition;

    /**
     * 当前扫描的序列号
     */
    private final HashMap<String, Integer> mCurrentPackNo = new HashMap<>();

    /**
     * Decides in onScanBarcode whether a barcode is treated as a position or as goods.
     */
    private ScanStep mScanStep = ScanStep.SCAN_POSITION;

    /**
     * Cached once in onInitView and used for searches and shelving, while the goods and zone loads
     * read mApp.getWarehouseId() again.
     */
    private short mWarehouseId;

    /**
     * Built by filtering the list below, so its elements are the same objects; decrementing a row
     * here also changes it in the original list.
     */
    private List<SupplyStockInGoodsInfo> mSupplyStockInGoodsInfoList; // 可显示的商品信息
    private List<SupplyStockInGoodsInfo> mOriginalSupplyStockInGoodsInfoList;// 服务器返回的商品信息

    /**
     * Holds only zones whose type equals 2; rememberZone indexes into it, and every server call
     * that needs a zone id reads mStockInZoneList.get(rememberZone).
     */
    private List<NewZone> mStockInZoneList; // 收货区列表

    /**
     * Set only when a position scan succeeds; isSameSpecAtPosition dereferences it, so goods
     * matching relies on having reached CHOOSE_GOODS first.
     */
    private PositionInfo mCurrentPositionInfo; // 当前库位（扫描库位获取）

    /**
     * Set when the quantity dialog opens so the activity result can be applied to the same row; it
     * is not cleared afterwards.
     */
    private SupplyStockInGoodsInfo mCurrentSupplyStockInGoodsInfo; // 选定的上架商品

    private String mCurrentPositionNo; // 当前库位，用于显示

    /**
     * Index into typeList, saved under setting_supply_shelve_source_position and reset to 0 when
     * the saved value no longer fits the list.
     */
    private int rememberPosition;// 来源库位
    /**
     * Index into mStockInZoneList, saved under setting_supply_shelve_stock_in_zone and reset to 0
     * when out of range.
     */
    private int rememberZone;// 收货区

    /**
     * Sent with each shelve request; it is regenerated after success and after a failure with code
     * 100, so a confirmed retry after any other failure reuses the same id.
     */
    private String mRequestId; // 单号请求生成一次

    /**
     * Bit 0 is the batch flag and bit 1 the expire flag, e.g. both enabled gives 1 + (1 << 1) = 3.
     */
    private int mShowBatchAndExpireTime; // 是否显示批次效期

    /**
     * Order matters: each entry's index is turned into a source position id by getFromPositionId.
     */
    private List<String> typeList;//来源库位列表

    /**
     * Read once at start; 0 selects fetchSpecialSourceStockInGoods and any other value selects
     * fetchSpecialSourceStockInGoodsByZone.
     */
    private int supplyGoodsByZone;



    /**
     * Runs once views are bound; display settings and a fresh request id are prepared before
     * loadSourcePosition starts the chain that ends in the first goods fetch.
     */
    @AfterViews
    public void onInitView() {
        setTitle(getStringRes(R.string.supply_shelve_title));
        setHasOptionsMenu(true);
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowImage = mApp.getBoolean("show_image", true);
        // 批次效期
        mShowBatchAndExpireTime = getBatchAndExpireTimeFlag();
        // The check keeps repeated view setup from stacking a second spacing decoration on the
        // same RecyclerView.
        if (rvStockInGoods.getItemDecorationCount() == 0) {
            rvStockInGoods.addItemDecoration(new CustomItemDecoration(DensityUtils2.dpToPx(Erp3Application.getInstance(), 13)));
        }
        // Not re-read elsewhere in this class, so a changed setting takes effect only when
        // onInitView runs again.
        supplyGoodsByZone = app().getIntParsed("sales_stock_supply_goods_by_zone", 0);
        loadSourcePosition();

    }


    @Click(R.id.tv_from_position)
    public void onClickPosition() {
        // Nothing to offer until loadSourcePosition has built the list.
        if (typeList == null || typeList.isEmpty()) {
            return;
        }
        // The saved index is passed as the preselected row; the picked index comes back in the
        // result bundle.
        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(R.string.notice_message), typeList, rememberPosition).done(result -> onSourcePositionPicked(result));
    }



    /**
     * 来源库位 的点击事件
     *
     * @param result
     */
    private void onSourcePositionPicked(Bundle result) {
        // A null result leaves the current source unchanged.
        if (result == null) {
            return;
        }
        int index = result.getInt("index");
        // Indexes outside the list are ignored, keeping rememberPosition valid for
        // getFromPositionId.
        if (index >= 0 && index < typeList.size()) {
            rememberPosition = index;
            tvFromPosition.setText(typeList.get(index));

            mApp.putConfig("setting_supply_shelve_source_position", rememberPosition);
            // Goods are refetched only when zones exist, because getStockInGoodsData reads
            // mStockInZoneList.get(rememberZone).
            if (mStockInZoneList != null && mStockInZoneList.size() != 0) {
                getStockInGoodsData();
            }
        }
    }


    @Click(R.id.tv_to_zone2)
    public void onClickZone() {
        if (mStockInZoneList == null || mStockInZoneList.size() == 0) {
            return;
        }
        // Labels come from NewZone.toString, the same text shown in tvToZone, so a picked index
        // lines up with mStockInZoneList.
        List<String> zones = StreamSupport.stream(mStockInZoneList).map(NewZone::toString).toList();
        new BottomListSingleSelectDialog().showOptions(ResourceUtils.getString2(R.string.notice_message), zones, rememberZone).done(result -> onStockInZonePicked(zones, result));
    }


    /**
     * 加载库位来源
     */
    private void loadSourcePosition() {
        // Rebuilt from scratch each call, so a refresh that restarts the chain does not duplicate
        // entries.
        typeList = new ArrayList<>();
        typeList.add(getStringRes(R.string.all));
        typeList.add(getStringRes(R.string.in_stock_text));
        typeList.add(getStringRes(R.string.stock_in_damage));
        typeList.add(getStringRes(R.string.lock_goods_position_name));
        typeList.add(getStringRes(R.string.back_lock_goods_position_name));
        typeList.add(getStringRes(R.string.sale_sample_name));
        typeList.add(getStringRes(R.string.sale_damage_goods_position_name));
        // The eighth entry exists only when this flag is false; with seven entries a saved index
        // of 7 is reset to 0 below.
        if (!mApp.getBooleanParsed("stockin_sales_inspect", false)) {
            typeList.add(getStringRes(R.string.sales_inspect_check));
        }
        // The saved index is clamped before use because the list length can change between runs.
        rememberPosition = mApp.getInt("setting_supply_shelve_source_position", 0);
        if (rememberPosition >= typeList.size()) {
            rememberPosition = 0;
        }

        tvFromPosition.setText(typeList.get(rememberPosition));
        // Called last so rememberPosition is settled before the goods fetch uses
        // getFromPositionId.
        loadStockInZone();
    }

    /**
     * 加载收货区
     */
    public void loadStockInZone() {
        // The local database is tried first; the server is asked only when it yields no matching
        // zone.
        mStockInZoneList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.type.is(2))
                .queryList();
        if (null == mStockInZoneList || mStockInZoneList.size() == 0) {
            // Loads zones from the server with -1 as the second argument and hands them to
            // onStockInZonesLoaded.
            api().position().getZones(mApp.getWarehouseId(), -1).done(zoneList -> {
                onStockInZonesLoaded(zoneList);
            });
        } else {
            rememberZone = mApp.getInt("setting_supply_shelve_stock_in_zone", 0);
            if (rememberZone >= mStockInZoneList.size()) {
                rememberZone = 0;
            }

            tvToZone.setText(mStockInZoneList.get(rememberZone).toString());
            getStockInGoodsData();
        }
    }

    /**
     * Keeps only type 2 zones; if none remain it returns without fetching goods, and a later
     * refresh restarts from loadSourcePosition because the list is empty.
     */
    private void onStockInZonesLoaded(List<NewZone> zoneList) {

        mStockInZoneList = StreamSupport.stream(zoneList)
                .filter(newZone -> newZone.getType() == 2)
                .collect(Collectors.toList());
        if (mStockInZoneList.isEmpty()) {
            return;
        }
        // Same clamp as the local-database path, so both sources pick the zone the same way.
        rememberZone = mApp.getInt("setting_supply_shelve_stock_in_zone", 0);
        if (rememberZone >= mStockInZoneList.size()) {
            rememberZone = 0;
        }
        tvToZone.setText(mStockInZoneList.get(rememberZone).toString());
        getStockInGoodsData();
    }

    /**
     * 收货区 的点击选择事件
     *
     * @param result
     */
    private void onStockInZonePicked(List<String> zones, Bundle result) {
        // A null result keeps the current zone.
        if (result == null) {
            return;
        }
        int index = result.getInt("index");
        // Bounds are checked against mStockInZoneList, which has the same length as the label list
        // shown.
        if (index >= 0 && index < mStockInZoneList.size()) {
            rememberZone = index;
            tvToZone.setText(zones.get(index));
            // Saving the index lets the next visit start on the same zone, subject to the range
            // check.
            mApp.putConfig("setting_supply_shelve_stock_in_zone", rememberZone);

            getStockInGoodsData();

        }
    }


    /**
     * 获取对应 pda上的参数设置
     *
     * @return
     */
    private int getBatchAndExpireTimeFlag() {
        // Packs two booleans into the flag passed to the adapter; batch only gives 1, expire only
        // gives 2.
        return (mApp.getBoolean("batch_key", false) ? 1 : 0)
                + ((mApp.getBoolean("expire_key", false) ? 1 : 0) << 1);
    }


    /**
     * 请求收货区的商品
     */
    private void getStockInGoodsData() {
        // Clears the old rows in place and notifies the adapter so stale goods vanish while the
        // new request is pending.
        if (mOriginalSupplyStockInGoodsInfoList != null && mSupplyStockInGoodsInfoList != null && mSupplyGoodsAdapter != null) {
            mSupplyStockInGoodsInfoList.clear();
            mOriginalSupplyStockInGoodsInfoList.clear();

            mSupplyGoodsAdapter.notifyDataSetChanged();
        }
        // The loading indicator is turned off by the done handlers below.
        LoadingDialog.setLoading(true);
        if (supplyGoodsByZone == 0) {
            // Both endpoints take the warehouse, the mapped source id and the selected zone id;
            // only the result handler differs.
            api().shelve().fetchSpecialSourceStockInGoods(mApp.getWarehouseId(), getFromPositionId(), mStockInZoneList.get(rememberZone).getZoneId(), null)
                    .done(goodsInfoList -> {

                        onPositionGoodsLoaded(goodsInfoList);
                    });
        } else {
            api().shelve().fetchSpecialSourceStockInGoodsByZone(mApp.getWarehouseId(), getFromPositionId(), mStockInZoneList.get(rememberZone).getZoneId())
                    .done(goodsInfoList -> {
                        onZoneGoodsLoaded(goodsInfoList);
                    });
        }
        // Runs right away, before any response, so the scan step goes back to position scanning as
        // soon as a reload starts.
        initViewAndData();
    }

    /**
     * Replaces the original list with the server result, filters it by the show limit and binds a
     * new adapter and layout manager.
     */
    private void onPositionGoodsLoaded(List<SupplyStockInGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        // Kept unfiltered so refreshGoodsShowFilterByLimit can reapply a changed limit without
        // another request.
        mOriginalSupplyStockInGoodsInfoList = goodsInfoList; // 存储原始待上架商品信息

        mSupplyStockInGoodsInfoList = StreamSupport.stream(mOriginalSupplyStockInGoodsInfoList)
                .filter(this::isAboveShowLimitOnPosition)
                .collect(Collectors.toList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSupplyGoodsAdapter = new SupplyShelveAdapter(getContext(), mSupplyStockInGoodsInfoList);
        mSupplyGoodsAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowBatchAndExpireTime, mApp.getBoolean("product_key", false), mApp.getBoolean("showGoodsTag", false));
        mSupplyGoodsAdapter.setImageClickListener(this::showPic);
        rvStockInGoods.setLayoutManager(layoutManager);
        rvStockInGoods.setAdapter(mSupplyGoodsAdapter);
    }

    /**
     * Same handling as onPositionGoodsLoaded for the by-zone endpoint.
     */
    private void onZoneGoodsLoaded(List<SupplyStockInGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        mOriginalSupplyStockInGoodsInfoList = goodsInfoList; // 存储原始待上架商品信息

        mSupplyStockInGoodsInfoList = StreamSupport.stream(mOriginalSupplyStockInGoodsInfoList)
                .filter(this::isAboveShowLimitOnZone)
                .collect(Collectors.toList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSupplyGoodsAdapter = new SupplyShelveAdapter(getContext(), mSupplyStockInGoodsInfoList);
        mSupplyGoodsAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowBatchAndExpireTime, mApp.getBoolean("product_key", false), mApp.getBoolean("showGoodsTag", false));
        mSupplyGoodsAdapter.setImageClickListener(this::showPic);
        rvStockInGoods.setLayoutManager(layoutManager);
        rvStockInGoods.setAdapter(mSupplyGoodsAdapter);
    }

    /**
     * Fixed index-to-id table matching the order of typeList, e.g. index 4 yields -3 and index 7
     * yields -5; any other index yields 0.
     */
    private int getFromPositionId() {
        switch (rememberPosition) {
            case 0:
                return -2;
            case 1:
                return -6;
            case 2:
                return -9;
            case 3:
                return -11;
            case 4:
                return -3;
            case 5:
                return -7;
            case 6:
                return -8;
            case 7:
                return -5;
            default:
                return 0;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_stockin, menu);
        // Item ids 1 and 3 are the ones onOptionsItemSelected matches for settings and manual
        // barcode entry.
        menu.add(0, 1, 0, getStringRes(R.string.menu_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids not handled here.
        switch (item.getItemId()) {
            case R.id.action_filter:
                // 按推荐上架数量过滤货品
                showFilterDialog();
                break;
            case 1:
                // 去设置界面设置商品的显示方式
                GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showProduct(true).showGoodsTag(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 3:
                showInputDialog();
                break;
            case R.id.action_refresh:// 刷新收货区商品
                // Without zones the whole chain is restarted, so a failed or empty zone load can
                // be retried from the menu.
                if (mStockInZoneList == null || mStockInZoneList.size() == 0) {
                    loadSourcePosition();
                } else {
                    getStockInGoodsData();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void showInputDialog() {
        // The callback receives a bundle with the ensure flag and the entered text.
        new EditDialog().show(false,
                ResourceUtils.getString2(R.string.input_info),
                ResourceUtils.getString2(R.string.hint_input),
                ResourceUtils.getString2(R.string.point_edit),
                ResourceUtils.getString2(R.string.cancel),
                true,
                true
        ).done(bundle -> onTextInputEnsured(bundle));
    }

    private void onTextInputEnsured(Bundle result) {
        boolean isEnsure = result.getBoolean("ensure");
        // Cancelled or empty input is ignored.
        if (isEnsure) {
            String code = result.getString("text");
            if (!TextUtils.isEmpty(code)) {
                // The code is fed 500 ms later on the main thread into the same path a scanner
                // broadcast uses.
                new Handler(Looper.getMainLooper()).postDelayed(() -> relayScanBarcode(code), 500);

            }
        }
    }

    private void relayScanBarcode(String code) {
        // 延迟输入
        onScanBarcode(code);
    }


    /**
     * 弹出一个对话框，收集一个过滤参数
     */
    public void showFilterDialog() {

        // The current limit is shown as the dialog's prefilled value.
        int mStockInGoodsShowLimit = mApp.getInt("setting_supply_shelve_goods_show", 0);
        new CommonPromptDialog().show(ResourceUtils.getString2(R.string.goods_num_filter),
                "推荐上架数量低于最低数量的货品不显示",
                true,
                true,
                false,
                String.valueOf(mStockInGoodsShowLimit)
        ).done(result -> onShowLimitInputEntered(result));
    }

    private void onShowLimitInputEntered(Bundle result) {
        // A null bundle counts as cancelled.
        boolean isEnsure = result != null && result.getBoolean("ensure");
        if (isEnsure) {
            // Empty input stores 0, which shows every row with downNum of at least 0; entering 5
            // hides a row whose downNum is 4.
            int showLimit = 0;
            if (!TextUtils.isEmpty(result.getString("input_info"))) {
                showLimit = NumberUtils2.parseInt(result.getString("input_info"));
            }
            mApp.putConfig("setting_supply_shelve_goods_show", showLimit);
            // Applies the new limit at once to the already loaded rows.
            refreshGoodsShowFilterByLimit();
        }
    }


    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowImage = mApp.getBoolean("show_image", true);
        mShowBatchAndExpireTime = getBatchAndExpireTimeFlag();
        if (mSupplyGoodsAdapter != null) {
            mSupplyGoodsAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowBatchAndExpireTime, mApp.getBoolean("product_key", false), mApp.getBoolean("showGoodsTag", false));
            mSupplyGoodsAdapter.notifyDataSetChanged();
        }
    }


    public void refreshGoodsShowFilterByLimit() {
        // With no loaded rows this returns early, leaving the displayed list and adapter as they
        // are.
        if (mOriginalSupplyStockInGoodsInfoList == null || mOriginalSupplyStockInGoodsInfoList.size() == 0) {
            return;
        }

        // Rebuilds the shown list from the unfiltered rows, so a raised or lowered limit can hide
        // or restore rows.
        mSupplyStockInGoodsInfoList = StreamSupport.stream(mOriginalSupplyStockInGoodsInfoList)
                .filter(this::isAboveShowLimit)
                .collect(Collectors.toList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSupplyGoodsAdapter = new SupplyShelveAdapter(getContext(), mSupplyStockInGoodsInfoList);
        mSupplyGoodsAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, mShowBatchAndExpireTime, mApp.getBoolean("product_key", false), mApp.getBoolean("showGoodsTag", false));
        mSupplyGoodsAdapter.setImageClickListener(this::showPic);
        rvStockInGoods.setLayoutManager(layoutManager);
        rvStockInGoods.setAdapter(mSupplyGoodsAdapter);
        mSupplyGoodsAdapter.notifyDataSetChanged();
        // Also resets the scan step to position scanning.
        initViewAndData();

    }

    private boolean isAboveShowLimit(SupplyStockInGoodsInfo mSupplyStockInGoodsInfo) {
        // The limit is read from config for every row filtered; a row stays when its downNum is at
        // least the limit.
        int mStockInGoodsShowLimit = mApp.getInt("setting_supply_shelve_goods_show", 0);
        return mSupplyStockInGoodsInfo.getDownNum() >= mStockInGoodsShowLimit;
    }

    // 选择库位（收货区）上架商品
    private boolean isAboveShowLimitOnPosition(SupplyStockInGoodsInfo mSupplyStockInGoodsInfo) {
        int mStockInGoodsShowLimit = mApp.getInt("setting_supply_shelve_goods_show", 0);
        return mSupplyStockInGoodsInfo.getDownNum() >= mStockInGoodsShowLimit;
    }

    private boolean isAboveShowLimitOnZone(SupplyStockInGoodsInfo mSupplyStockInGoodsInfo) {
        // Uses the same rule again, applied after a by-zone load.
        int mStockInGoodsShowLimit = mApp.getInt("setting_supply_shelve_goods_show", 0);
        return mSupplyStockInGoodsInfo.getDownNum() >= mStockInGoodsShowLimit;
    }

    /**
     * Clears the scanned position so the next scan is read as a position again.
     */
    private void initViewAndData() {
        tvInform.setText(getStringRes(R.string.inform_scan_position));
        mCurrentPositionNo = "";
        mCurrentPositionInfo = null;
        mScanStep = ScanStep.SCAN_POSITION;
    }

    /**
     * Opens a preview of the tapped item image.
     */
    public void showPic(String goodsImage, ImageView imageView) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(getContext(), this, null);
        dialog.setImage(imageView, goodsImage);
        dialog.show();
    }

    /**
     * 扫描条码之后的事件处理
     *
     * @param barcode
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a confirmation dialog is pending so they cannot start a second
        // flow.
        if (mBuilder != null || (mAlertDialog != null && mAlertDialog.isShowing())) {
            return;
        }
        // Blank or whitespace-only codes are ignored.
        if (TextUtils.isEmpty(barcode.trim())) {
            return;
        }
        if (mScanStep.equals(ScanStep.SCAN_POSITION)) {//扫描库位，获取位置信息
            searchPositionNo(barcode.trim());
        } else {//匹配可以上架商品
            searchGoods(barcode.trim());
        }
    }

    /**
     * 搜索可上架商品
     *
     * @param barcode
     */
    private void searchGoods(String barcode) {
        // Without listed rows there is nothing to match, so the scan is ignored without a message.
        if (mSupplyStockInGoodsInfoList == null || mSupplyStockInGoodsInfoList.size() == 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        // The server search can return several goods for one barcode; they are narrowed in
        // onSearchGoodsResult.
        api().goods().searchGoods(mWarehouseId, barcode).done(goodsInfoList -> {
            onSearchGoodsResult(barcode, goodsInfoList);
        });
    }

    private void onSearchGoodsResult(String barcode, List<SmartGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            return;
        }
        // Iterates backwards so removing a hit does not shift indexes still to be visited; hits
        // whose spec is not among the listed rows are dropped.
        for (int i = goodsInfoList.size() - 1; i >= 0; i--) {   // 移除收货区没有的货品
            final SmartGoodsInfo info = goodsInfoList.get(i);
            long count = StreamSupport.stream(mSupplyStockInGoodsInfoList)
                    .filter(item -> item.getSpecId() == info.getSpecId())
                    .count();
            if (count == 0) {
                goodsInfoList.remove(i);
            }
        }
        // No remaining hit gives a spoken message, one hit goes straight on, and several open a
        // chooser whose pick is resolved by spec id.
        if (goodsInfoList.size() == 0) {
            showAndSpeak(getStringRes(R.string.sorry_no_such_barcode2));
        } else if (goodsInfoList.size() == 1) {
            solveSmartScanInGoods(barcode, goodsInfoList.get(0));
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowImage, goodsInfoList);
            multiProductDialog.setSelectListener(specId -> {
                solveSmartScanBySpecId(barcode, goodsInfoList, specId);
            });
            multiProductDialog.show2();
        }
    }

    private void solveSmartScanBySpecId(final String barcode, List<SmartGoodsInfo> goodsInfoList, int specId) {
        // Takes the first hit with the chosen spec; a null result reaches solveSmartScanInGoods,
        // which reports it.
        final SmartGoodsInfo info = StreamSupport.stream(goodsInfoList)
                .filter(item -> item.getSpecId() == specId)
                .findFirst().orElse(null);
        solveSmartScanInGoods(barcode, info);
    }

    /**
     * 搜索货位编码
     *
     * @param posNo
     */
    public void searchPositionNo(String posNo) {
        // Position scans are ignored until goods are listed.
        if (mSupplyStockInGoodsInfoList == null || mSupplyStockInGoodsInfoList.size() == 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().position().getPositionByNo(mWarehouseId, posNo).done(positionInfo -> {
            onSearchPositionResult(positionInfo);
        });

    }

    /**
     * A position is accepted only if it exists, lies in the selected zone and is the destination
     * of at least one listed row, compared by position number.
     */
    private void onSearchPositionResult(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        if (positionInfo == null) {
            showAndSpeak(getStringRes(R.string.position_not_exists));
        } else if (positionInfo.getZoneId() != mStockInZoneList.get(rememberZone).getZoneId()) {
            showAndSpeak(getStringRes(R.string.position_not_zone_inside));
        } else {
            SupplyStockInGoodsInfo supplyGoods = StreamSupport.stream(mSupplyStockInGoodsInfoList)
                    .filter(item -> item.getToPositionNo().equals(positionInfo.getPositionNo()))
                    .findFirst()
                    .orElse(null);
            if (supplyGoods == null) {
                showAndSpeak(getStringRes(R.string.no_shelve_overview));
            } else {
                // The only place that moves the scan step to goods.
                mScanStep = ScanStep.CHOOSE_GOODS;
                mCurrentPositionInfo = positionInfo;
                mCurrentPositionNo = positionInfo.getPositionNo();
                tvInform.setText(mCurrentPositionNo);
            }
        }
    }


    /**
     * 搜索到对应的商品后, 确认选中数量
     */
    private void solveSmartScanInGoods(String barcode, SmartGoodsInfo goodsInfo) {
        if (goodsInfo == null) {  // 未搜索到商品
            showAndSpeak(getStringRes(R.string.position_not_exists));
            return;
        }
        mCurrentPackNo.clear();
        switch (goodsInfo.getScanType()) {
            case 1: // 扫描商品序列码
                // The barcode becomes the only map entry, and a non-empty map later makes the
                // prefilled quantity the contain count.
                mCurrentPackNo.put(barcode, goodsInfo.getContainNum());
                break;
            case 2: // 称重暂不处理
                showAndSpeak(getStringRes(R.string.not_support_scan_weight));
                return;
            default:
                break;
        }

        List<SupplyStockInGoodsInfo> matchGoods = StreamSupport.stream(mSupplyStockInGoodsInfoList)
                .filter(info -> isSameSpecAtPosition(goodsInfo, info))
                .collect(Collectors.toList());


        // No row for this spec at the scanned position gives a spoken message naming the position.
        if (matchGoods == null || matchGoods.size() == 0) {
            showAndSpeak(getString(R.string.no_shelve_overview_at, mCurrentPositionNo));
        } else if (matchGoods.size() == 1) {
            // fromScan is true only for scan type 4 and, like a pack number, makes the prefilled
            // quantity the contain count.
            showGoodsShelveInDialog(matchGoods.get(0), goodsInfo.getScanType() == 4, goodsInfo.getContainNum());
        } else {
            showGoodsChooseBatchDialog(matchGoods, goodsInfo.getScanType() == 4, goodsInfo.getContainNum());
        }
    }


    /**
     * 是同一个商品且是在指定的库位上
     *
     * @param scannedGoodsInfo
     * @param info
     * @return
     */
    private boolean isSameSpecAtPosition(SmartGoodsInfo scannedGoodsInfo, SupplyStockInGoodsInfo info) {
        // Matches on spec id and destination position number; it needs mCurrentPositionInfo to be
        // set.
        return info.getSpecId() == scannedGoodsInfo.getSpecId() && info.getToPositionNo().equals(mCurrentPositionInfo.getPositionNo());
    }


    /**
     * 显示批次选择框
     *
     * @param matchGoods 商品批次列表
     * @param fromScan   是否为扫描批次
     */
    private void showGoodsChooseBatchDialog(final List<SupplyStockInGoodsInfo> matchGoods, final boolean fromScan, int containNum) {
        // The first row supplies the title text and image for the whole chooser.
        SupplyStockInGoodsInfo headInfo = matchGoods.get(0);
        // The rows reach the dialog as a JSON string.
        String batchInfoListJson = JSON.toJSONString(matchGoods);
        String title = ResourceUtils.getStringWithStringArg(R.string.choose_goods_title, GoodsInfoUtils.getInfo(mGoodsShowMask, headInfo.getGoodsName(), headInfo.getShortName(), headInfo.getGoodsNo(), headInfo.getSpecNo(), headInfo.getSpecName(), headInfo.getSpecCode(), headInfo.getBarcode()));
        BottomSelectBatchDialog dialog = new BottomSelectBatchDialog();
        dialog.show(batchInfoListJson, title, mShowImage, headInfo.getImgUrl())
                .done(result -> onBatchChosen(matchGoods, fromScan, containNum, result));
    }

    private void onBatchChosen(List<SupplyStockInGoodsInfo> matchGoods, boolean fromScan, int containNum, Bundle result) {
        if (result == null) {
            return;
        }
        int selectedIndex = result.getInt("index");
        // Only the upper bound of the returned index is checked before the row is used.
        if (selectedIndex < matchGoods.size()) {
            SupplyStockInGoodsInfo chosenGoods = matchGoods.get(selectedIndex);
            showGoodsShelveInDialog(chosenGoods, fromScan, containNum);
        }
    }


    /**
     * 显示输入上架数量对话框
     *
     * @param supplyStockInGoodsInfo 上架商品
     * @param fromScan               是否为扫描得到的批次
     * @param containNum             包含数量
     */
    private void showGoodsShelveInDialog(SupplyStockInGoodsInfo supplyStockInGoodsInfo, boolean fromScan, int containNum) {
        // Stored so onGoodsShelveRequest can submit against this row.
        mCurrentSupplyStockInGoodsInfo = supplyStockInGoodsInfo;

        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        // Copies matching fields first; the setters below then set the quantity, position, batch
        // and expire values explicitly.
        ObjectConverter.copyProperties(supplyStockInGoodsInfo, goodsStockNumInfo);

        // 库位上的商品信息
        int num = (fromScan || mCurrentPackNo.size() > 0) ? containNum : supplyStockInGoodsInfo.getDownNum();

        // Prefilled quantity is the contain count after a pack or type 4 scan, otherwise the full
        // downNum; e.g. downNum 12 with contain count 6 gives 6 after a pack scan and 12 after a
        // plain barcode.
        goodsStockNumInfo.setNum(num);
        goodsStockNumInfo.setExpect(supplyStockInGoodsInfo.getDownNum());
        // The source stock count is given as the available amount, and setIgnoreAvailable(false)
        // keeps it from being ignored.
        goodsStockNumInfo.setAvailable(supplyStockInGoodsInfo.getSourceStockNum());
        goodsStockNumInfo.setIgnoreAvailable(false);
        // Passes the same map object that the next goods scan clears.
        goodsStockNumInfo.setSpecPackNoSetMap(mCurrentPackNo); // 设置扫描的序列号

        goodsStockNumInfo.setPositionId(supplyStockInGoodsInfo.getToPositionId());
        goodsStockNumInfo.setPositionNo(supplyStockInGoodsInfo.getToPositionNo());
        goodsStockNumInfo.setBatchNo(supplyStockInGoodsInfo.getBatchNo());
        goodsStockNumInfo.setExpireDate(supplyStockInGoodsInfo.getExpireDate());

        // fillNumber is true only when neither a pack number nor a type 4 scan was involved; the
        // result arrives through request code 13.
        SupplyShelveInDialogActivity_.intentBuilder(this)
                .warehouseId(mWarehouseId)
                .goodsShowMask(mGoodsShowMask)
                .maxNum(supplyStockInGoodsInfo.getMaxCapacity())
                .warehouseId2(mStockInZoneList.get(rememberZone).getZoneId())
                .fillNumber(mCurrentPackNo.size() == 0 && !fromScan)// 未扫序列号，也不是扫描批次
                .unitRatio(supplyStockInGoodsInfo.getUnitRatio())
                .stockInfo(goodsStockNumInfo)
                .startForResult(13);
    }


    /**
     * 上架数量对话框返回的结果
     *
     * @param skuId        商品skuId
     * @param shelveNum    上架商品的数量
     * @param positionId   库位id
     * @param packNoSetMap 序列号表
     */
    @OnActivityResult(13)
    void onGoodsShelveRequest(@OnActivityResult.Extra("spec_id") int skuId,
                              @OnActivityResult.Extra("num") int shelveNum,
                              @OnActivityResult.Extra("position_id") int positionId,
                              @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packNoSetMap) {

        // A zero spec id or zero quantity ends the flow without a request.
        if (skuId == 0 || shelveNum == 0) {
            return;
        }

        // The stored row, not the returned spec id, decides what is shelved.
        if (mCurrentSupplyStockInGoodsInfo != null) {
            supplyShelveGoods(mCurrentSupplyStockInGoodsInfo, shelveNum, packNoSetMap, positionId);
        }

    }


    /**
     * 请求补货上架商品
     *
     * @param supplyStockInGoodsInfo 补货商品信息
     * @param shelveNum              上架数量
     * @param packNoSetMap           上架序列编码设置
     */
    private void supplyShelveGoods(final SupplyStockInGoodsInfo supplyStockInGoodsInfo, final int shelveNum, Map<String, Integer> packNoSetMap, int positionId) {
        // Builds one move line from the current source mapping to the row's destination, carrying
        // its batch and expire date.
        final MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
        moveOrderDetail.setSpecId(supplyStockInGoodsInfo.getSpecId());
        moveOrderDetail.setNum(shelveNum);
        moveOrderDetail.setFromPositionId(getFromPositionId());
        moveOrderDetail.setToPositionId(supplyStockInGoodsInfo.getToPositionId());
        moveOrderDetail.setBatchId(supplyStockInGoodsInfo.getBatchId());
        moveOrderDetail.setExpireDate(supplyStockInGoodsInfo.getExpireDate());

        final ShelveOptions options = new ShelveOptions();
        // Mode 1 and the row's capacity limits are sent as shelve options.
        options.setSaveGoodsPositionMode((byte) 1);
        options.setMaxCapacity(supplyStockInGoodsInfo.getMaxCapacity());
        options.setMinCapacity(supplyStockInGoodsInfo.getMinCapacity());

        // Each confirmation submits exactly one line.
        List<MoveOrderDetail> moveOrderDetailList = Arrays.asList(moveOrderDetail);

        LoadingDialog.setLoading(true);
        // The selected zone id and the current request id go with the request; success and failure
        // are handled separately.
        api().stock().shelveMoveOrders(mWarehouseId, mStockInZoneList.get(rememberZone).getZoneId(), moveOrderDetailList, packNoSetMap, options, mRequestId)
                .done(aVoid -> {
                    onSupplyShelveSucceeded(supplyStockInGoodsInfo, shelveNum, aVoid);
                })
                .fail(e -> {
                    onSupplyShelveFailed(supplyStockInGoodsInfo, shelveNum, packNoSetMap, positionId, e);
                });
    }

    /**
     * Hides loading, records operation code 490, renews the request id and updates the row with
     * the same spec, destination, batch and expire date.
     */
    private void onSupplyShelveSucceeded(SupplyStockInGoodsInfo supplyStockInGoodsInfo, int shelveNum, Void aVoid) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(getContext(), mApp).addOp("490");
        mRequestId = UUID.randomUUID().toString();

        SupplyStockInGoodsInfo goodsInfo = StreamSupport.stream(mSupplyStockInGoodsInfoList)
                .filter(info ->
                        info.getSpecId() == supplyStockInGoodsInfo.getSpecId()
                                && info.getToPositionId() == supplyStockInGoodsInfo.getToPositionId()
                                && info.getBatchId() == supplyStockInGoodsInfo.getBatchId()
                                && info.getExpireDate().equals(supplyStockInGoodsInfo.getExpireDate())
                )
                .findFirst()
                .orElse(null);


        if (goodsInfo != null) {
            // downNum and source stock both drop by the shelved amount, e.g. downNum 10 and
            // shelveNum 4 leave 6.
            goodsInfo.setChange(true);
            goodsInfo.setDownNum(goodsInfo.getDownNum() - shelveNum);
            goodsInfo.setSourceStockNum(goodsInfo.getSourceStockNum() - shelveNum);

            // At 0 or below the row leaves both lists; shelving all 10 of 10 removes it.
            if (goodsInfo.getDownNum() <= 0) { // 需要补货数量为0，移除商品
                mOriginalSupplyStockInGoodsInfoList.remove(goodsInfo);
                mSupplyStockInGoodsInfoList.remove(goodsInfo);
                mSupplyGoodsAdapter.notifyDataSetChanged();
            } else {
                // A remaining row is scrolled to if it is still displayed.
                int index = mSupplyStockInGoodsInfoList.indexOf(goodsInfo);
                if (index != -1) {
                    rvStockInGoods.smoothScrollToPosition(index);
                }
            }
            // Reapplies the limit, so with a limit of 5 a row dropping from 8 to 4 disappears.
            refreshGoodsShowFilterByLimit();
        }

        showAndSpeak(getStringRes(R.string.supply_shelve_succeeded));
        // Returns to position scanning for the next item.
        initViewAndData();


    }

    private void onSupplyShelveFailed(SupplyStockInGoodsInfo supplyStockInGoodsInfo, int shelveNum, Map<String, Integer> packNoSetMap, int positionId, RequestError e) {
        // Only code 100 gets a fresh request id; other failures keep it for the retry.
        if (e.getCode() == 100) {
            mRequestId = UUID.randomUUID().toString();
        }
        // For message 1123 the detail is parsed as a JSON array of ErrorMessage and replaced by
        // the first entry's text.
        if ("1123".equals(e.getMessage())) {
            List<ErrorMessage> errMsgList = JSON.parseArray(e.getDetail(), ErrorMessage.class);
            e.setDetail(errMsgList.get(0).getErrorMessage());
        }
        // Shows the error and asks whether to retry with the same row, quantity, pack map and
        // position.
        alertForPick(
                e.getDetail(),
                getStringRes(R.string.supply_shelve_overview_ask),
                sure -> supplyShelveGoodsIfConfirmed(supplyStockInGoodsInfo, shelveNum, packNoSetMap, positionId, sure));

    }

    private void supplyShelveGoodsIfConfirmed(SupplyStockInGoodsInfo supplyStockInGoodsInfo, int shelveNum, Map<String, Integer> packNoSetMap, int positionId, Boolean aBoolean) {
        // Only a confirmed answer resubmits; declining leaves the list and scan step unchanged.
        if (aBoolean) {
            supplyShelveGoods(supplyStockInGoodsInfo, shelveNum, packNoSetMap, positionId);
        }
    }


}
