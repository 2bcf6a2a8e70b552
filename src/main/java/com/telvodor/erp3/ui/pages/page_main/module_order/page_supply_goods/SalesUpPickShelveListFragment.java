/*
 * Runs a handheld up-shelve screen for a sales supply order, and then a put-back screen for goods
 * that were not shelved. In up-shelve mode the user scans a destination position, then a goods
 * barcode or spec number. Matching order lines are narrowed by spec id and by that position, a
 * quantity dialog opens, and each confirmed quantity is sent to the server before the line is
 * marked done. Submitting the order can return leftover lines, which switches the same list,
 * button and scan handler into put-back mode by setting the order status to 20 or 22. In put-back
 * mode each scan opens a return dialog, and the whole order is put back once no remaining line has
 * a quantity left. Scan state, the current line and the current list index are shared fields that
 * the scan handlers, dialog callbacks and activity-result handlers read in turn.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SalesShelveReturnActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.UpShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * 拣货上架详情列表
 */
@EFragment(R.layout.fragment_pick_shelve)
public class SalesUpPickShelveListFragment extends BaseGoodsFragment {

    /**
     * Line chosen for a quick count by onItemLongClick; onQcSuccess writes the counted number back
     * into it, so it must be set before that result arrives.
     */
    SalesSupplyOrderDetail checkGoods;

    /**
     * Order status values that put the screen in put-back mode; 22 is also the request code for
     * the return dialog, which is why onGoodsShelveRequest listens on 22.
     */
    private static final int OPERATE_TYPE_RETURN_STATUS1 = 20;
    private static final int OPERATE_TYPE_RETURN_STATUS2 = 22;
    /**
     * Values of scanType: a position must be scanned first, and after that barcode scans are
     * treated as goods.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;
    @App
    Erp3Application app;
    @ViewById(R.id.current_position)
    TextView currentPosition;
    @ViewById(R.id.list)
    ListView listView;
    @ViewById(R.id.line_current_position)
    LinearLayout lineCurrentPosition;
    @ViewById(R.id.btn_supply_up)
    Button btnSupplyUp;
    @ViewById(R.id.empty)
    TextView emptyView;
    @ViewById(R.id.line_button)
    LinearLayout lineButton;
    @ViewById(R.id.sort_button)
    TextView sortButton;
    @ViewById(R.id.from_zone)
    TextView fromZone;
    @ViewById(R.id.to_zone)
    TextView toZone;
    @ViewById(R.id.zoneSelect)
    LinearLayout zoneSelect;

    @ViewById(R.id.ll_return_tag)
    TextView tvReturnTag;

    /**
     * Order being shelved; its status chooses between up-shelve and put-back mode and is rewritten
     * in upShelveFinish.
     */
    @FragmentArg
    SalesSupplyOrder upShelveOrder;

    /**
     * STEP_UP changes the source-zone label, the discard button text, the operation record in
     * onSupplyUpSuccess and the finish path in upShelveFinish.
     */
    @FragmentArg
    SalesPickShelveListAdapter.SupplyStep supplyStep = SalesPickShelveListAdapter.SupplyStep.SINGLE_UP;

    /**
     * 当前货位号
     */
    private String currentPositionNo;
    /**
     * Taken from the matched line's toPositionId when a position is scanned.
     */
    private int currentPositionId;
    private short warehouseId;

    /**
     * Lines of up-shelve mode; stays null when the screen opens directly in put-back mode.
     */
    List<SalesSupplyOrderDetail> upGoodsList;
    /**
     * Lines of put-back mode, filled from the order or from the submit response; currentIndex is
     * an index into this list.
     */
    List<SalesSupplyOrderDetail> returnGoodsList;

    public SalesPickShelveListAdapter mAdapter;
    private SoundEffectPlayer sounds;

    /**
     * 当前扫描类型：货位or商品
     */
    private int scanType = SCAN_TYPE_POSITION;

    private SalesSupplyOrderDetail currentGoods;
    private Menu menu;
    private int fromZoneId;
    private int toZoneId;
    private boolean isSortDesc = true;
    private int currentIndex;
    /**
     * Barcodes the server resolved to exactly one goods entry. Only barcodes in this set are
     * matched against upGoodsList locally, so the first scan of any barcode goes to smartScanInEx.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Saved sort choice, -1 when none was stored; read from KVCache under a key built from the
     * class name.
     */
    private int orderWay;
    private KVCache mKVCache = KVCache.getInstance();

    /**
     * 添加选项菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Kept so upShelveFinish can remove item 4 when the screen switches to put-back mode.
        this.menu = menu;
        menu.add(0, 1, 0, getStringRes(R.string.action_goods_show_setting))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.position_associate))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, ResourceUtils.getString2(R.string.input_barcode))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // Manual goods-number entry is offered only in up-shelve mode.
        if (upShelveOrder.getStatus() != OPERATE_TYPE_RETURN_STATUS2 && upShelveOrder.getStatus() != OPERATE_TYPE_RETURN_STATUS1) {
            menu.add(Menu.NONE, 4, Menu.NONE, ResourceUtils.getString2(R.string.upshelve_order_input_goods_num))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * 选项菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:// 商品显示设置
                GoodsShowSettingActivity_.intent(SalesUpPickShelveListFragment.this).showImage(true).showProduct(true).showGoodsTag(true).showPositionAndGoodsInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2:
                // 如果是扫描商品barcode，就不能关联货位了
                if (scanType == SCAN_TYPE_GOODS) {
                    return true;
                }
                // The associated position goes through onScanByNearbyPositionResult into
                // onScanBarcode, so it is handled the same way as a scanned position.
                new PositionAssociateDialog()
                        .show()
                        .done(this::onPositionAssociateResult);
                return true;
            case 3:// 手动输入条形码
                showInputDialog(1);
                return true;
            case 4:// 手动输入商品数量
                // Spec-number search filters by currentPositionNo, so it is accepted only after a
                // position has been scanned.
                if (scanType != SCAN_TYPE_GOODS) {
                    return true;
                }
                showInputDialog(2);
                return true;
        }
        return true;
    }

    private void onPositionAssociateResult(Bundle bundle) {
        RouteUtils.pop();
        String position = bundle.getString("position_associate");
        if (!position.isEmpty()) {
            onScanByNearbyPositionResult(position);
        }
    }

    /**
     * 手动输入框：1 条形码，2 商家编码
     */
    private void showInputDialog(int mode) {
        String title = ResourceUtils.getString2(R.string.input_barcode);
        String hint = ResourceUtils.getString2(R.string.hint_input_barcode);
        if (mode == 2) {
            title = ResourceUtils.getString2(R.string.upshelve_order_input_goods_num);
            hint = ResourceUtils.getString2(R.string.hint_input_spec_no);
        }
        // The lambda carries the mode into onEditDialogResult, which picks the barcode or
        // spec-number path from it.
        new EditDialog().show(Boolean.FALSE, title, hint, ResourceUtils.getString2(R.string.confirm),
                ResourceUtils.getString2(R.string.cancel), true, true)
                .done(bundle -> onEditDialogResult(mode, bundle));
    }

    /**
     * Mode 1 sends the text through the same handler as a hardware scan; any other mode searches
     * by spec number within the current position.
     */
    private void dispatchScanInput(int mode, String content) {
        if (mode == 1) {
            onScanBarcode(content);
        } else {
            selectGoodsBySpecNo(content);
        }
    }

    /**
     * 调用页面初始化
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.text_supply_up_fragment_sales_title));

        // Hides the host activity's tab strip while this list is shown.
        getActivity().findViewById(R.id.line_tab).setVisibility(View.GONE);

        setHasOptionsMenu(true);

        warehouseId = app.getWarehouseId();
        // The display mask defaults to 18 when no setting is stored; onGoodsShowSet reads it again
        // after the settings screen returns.
        mGoodsShowMask = app.getInt("goods_info", 18);
        sounds = SoundEffectPlayer.getInstance(getActivity());
        // Sort choice stored by goodsListOrder; -1 keeps lines in the order they were received.
        orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
        loadZones();

        // Status 20 or 22 means the order is already in put-back mode; upGoodsList is still null
        // here, so this goodsListOrder call returns without sorting.
        if (upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            if (orderWay != -1) {
                goodsListOrder(orderWay);
            }
            returnGoods();
        } else {
            upGoodsList = upShelveOrder.getGoodsList();
            if (orderWay != -1) {
                goodsListOrder(orderWay);
            }
            // Lines that already have an up quantity count as done, so scanPosition skips them and
            // showInputNumDialog refuses them.
            for (SalesSupplyOrderDetail detail : upGoodsList) {
                if (detail.getUpNum() > 0) {
                    detail.setStatus(true);
                }
            }
            setView();
        }
    }

    private void loadZones() {
        // Zone ids come from app settings, with 0 as the default.
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);

        // listFrom holds the zone whose id is toZoneId and labels the destination, and listTo
        // holds the zone for fromZoneId. Each get(0) below needs a matching row, or it throws
        // IndexOutOfBoundsException.
        List<NewZone> listFrom =
                SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(toZoneId)).queryList();
        List<NewZone> listTo =
                SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(fromZoneId)).queryList();
        // -7 is the id shown with the defective label; the STEP_UP branch shows the receiving area
        // instead and also sets fromZoneId to -7.
        if (fromZoneId == -7) {
            fromZone.setText(getStringRes(R.string.defective) );
        } else if (supplyStep == SalesPickShelveListAdapter.SupplyStep.STEP_UP) {
            fromZone.setText(getString(R.string.receiving_area));
            fromZoneId = -7;
        } else {
            fromZone.setText(getStringRes(R.string.text_from_zone) + listTo.get(0).toString());
        }
        toZone.setText(getStringRes(R.string.text_to_zone) + listFrom.get(0).toString());
    }

    /**
     * 设置ListView
     */
    private void setView() {
        if (orderWay != -1) {
            goodsListOrder(orderWay);
        }

        mAdapter = new SalesPickShelveListAdapter(upGoodsList, supplyStep);
        // Applies the stored display settings to the new adapter; onGoodsShowSet only refreshes
        // the mask while mAdapter is null.
        onGoodsShowSet();
        listView.setAdapter(mAdapter);
        // 设置up按钮数量和可见度
        btnSupplyUp.setText(getStringRes(R.string.text_supply_up));
        btnSupplyUp.setVisibility(View.VISIBLE);

        // A freshly built list always starts by waiting for a position scan.
        scanType = SCAN_TYPE_POSITION;
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 回退键点击事件
     */
    @Override
    public boolean onBackPressed() {
        // In put-back mode, back closes the host activity; otherwise back behaves like the submit
        // button and goes through getUpGoodsList.
        if (upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            getActivity().finish();
            return true;
        }

        getUpGoodsList();
        return true;
    }

    private void onEditDialogResult(int mode, Bundle data) {
        // Only confirmed, non-empty text is dispatched, and the dispatch runs 500 ms later on the
        // main thread.
        if (data.getBoolean("ensure")) {
            final String content = data.getString("text");
            if (!TextUtils.isEmpty(content)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchScanInput(mode, content), 500);
            }
        }
    }

    protected void refreshList(SalesSupplyOrderDetail goods) {
        // Redraws the list and, for a non-null line, scrolls to that line's index in the adapter
        // data.
        mAdapter.notifyDataSetChanged();

        if (goods != null) {
            scrollToGoods(goods);
        }
    }

    protected void setCartSeat(SalesSupplyOrderDetail goods) {
        // Announces the chosen line's cart seat as a basket number through showAndSpeak.
        showAndSpeak(goods.getCartSeat() + "号筐");
    }

    private void scrollToGoods(SalesSupplyOrderDetail goods) {
        int index = mAdapter.getData().indexOf(goods);
        listView.smoothScrollToPosition(index);
    }

    /**
     * 货位关联结果
     */
    void onScanByNearbyPositionResult(String position) {
        if (StringUtils.isEmpty(position)) {
            return;
        }
        onScanBarcode(position);
    }

    /**
     * 设置当前货位号
     */
    private void setCurrentPosition(int positionId, String positionNo) {
        // From here, barcode scans are matched as goods at this position, and position association
        // from the menu is ignored.
        scanType = SCAN_TYPE_GOODS; // 置为可扫描商品
        sounds.playSound(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionId = positionId;
        currentPositionNo = positionNo;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    /**
     * 扫描货品条形码
     */
    private void scanGoodsBarcode(String barcode) {
        // A local match needs both an equal barcode, ignoring case, and membership in
        // mOneToOneBarcodeSet; anything else is resolved by the server lookup below.
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(upGoodsList)
                .filter(goodsInfo -> matchesOneToOneBarcode(barcode, goodsInfo))
                .collect(Collectors.toList());
        if (goodsList == null || goodsList.size() == 0) {
            // The loading indicator stays on until onSmartBarcodeResult turns it off.
            LoadingDialog.setLoading(true);
            api().stock().smartScanInEx(warehouseId, barcode, 3, 0)
                    .done(smartGoodsInfoExes -> onSmartBarcodeResult(barcode, smartGoodsInfoExes));
            return;
        }
        // Several lines may share one spec id, so duplicates are removed and the size check below
        // counts distinct goods; this sorts the filtered copy, not upGoodsList.
        distinctListBySpecId(goodsList);
        if (goodsList.size() == 1) {
            // With a single spec, every line of that spec is passed on, not just the deduplicated
            // one, so the position filter can pick the line at the current position.
            scanGoodsBarcode(StreamSupport.stream(upGoodsList)
                    .filter(goodsInfo -> goodsInfo.getSpecId() == goodsList.get(0).getSpecId()).collect(Collectors.toList()), null, 0);
        } else {
            // With several specs, each line is copied into a GoodsInfo for the chooser; the value
            // handed to the listener is used as a spec id by scanUpGoodsBySpecIdChoice.
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(goodsList)
                    .map(salesSupplyOrderDetail -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(salesSupplyOrderDetail, goodsInfo);
                        return goodsInfo;
                    }).collect(Collectors.toList());

            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(position -> scanUpGoodsBySpecIdChoice(position));
            multiProductDialog.show2();
        }
    }

    private void onSmartBarcodeResult(String barcode, List<SmartGoodsInfoEx> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        // An empty server result ends without any message.
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            return;
        } else if (smartGoodsInfos.size() == 1 && (!mOneToOneBarcodeSet.contains(barcode))) {
            mOneToOneBarcodeSet.add(barcode);
        }
        // Drops results whose targetId is not a spec id in upGoodsList; walking backwards keeps
        // the remaining indices valid while removing.
        for (int i = smartGoodsInfos.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx smartGoodsInfoEx = smartGoodsInfos.get(i);
            if (StreamSupport.stream(upGoodsList).filter(goodInfo -> goodInfo.getSpecId()
                    == smartGoodsInfoEx.getTargetId()).count() == 0) {
                smartGoodsInfos.remove(i);
            }
        }
        if (smartGoodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.text_barcode_error));
        } else if (smartGoodsInfos.size() == 1) {
            SmartGoodsInfoEx smartGoodsInfoEx = smartGoodsInfos.get(0);
            solveGoodsSmartScanGoods(barcode, smartGoodsInfoEx);
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(smartGoodsInfos)
                    .map(smartGoodsInfoEx -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(smartGoodsInfoEx, goodsInfo);
                        // specId is set to targetId so that solveSmartGoodsByTarget can match the
                        // chooser's selected value back to a result.
                        goodsInfo.setSpecId(smartGoodsInfoEx.getTargetId());
                        return goodsInfo;
                    }).collect(Collectors.toList());

            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(position -> solveSmartGoodsByTarget(barcode, smartGoodsInfos, position));
            multiProductDialog.show2();
        }
    }

    private void solveSmartGoodsByTarget(String barcode, List<SmartGoodsInfoEx> smartGoodsInfos, int position) {
        // Picks the result whose targetId equals the value the chooser returned.
        SmartGoodsInfoEx smartGoodsInfoExFilter = StreamSupport.stream(smartGoodsInfos).filter(smartGoodsInfoEx -> smartGoodsInfoEx.getTargetId() == position).findFirst().orElse(null);
        solveGoodsSmartScanGoods(barcode, smartGoodsInfoExFilter);
    }

    private void solveGoodsSmartScanGoods(String barcode, SmartGoodsInfoEx smartGoodsInfoExFilter) {
        int specId = smartGoodsInfoExFilter.getTargetId();
        List<SalesSupplyOrderDetail> salesSupplyOrderDetails = StreamSupport.stream(upGoodsList).filter(goodsInfo -> goodsInfo.getSpecId() == specId).collect(Collectors.toList());
        if (salesSupplyOrderDetails.isEmpty()) {
            showAndSpeak(getStringRes(R.string.text_barcode_error));
        } else {
            int num = 0;
            String tempBarcode = barcode;
            // This local scanType hides the field and holds the server's scan type for this
            // barcode.
            byte scanType = smartGoodsInfoExFilter.getScanType();
            // Scan type 1 keeps the barcode and presets the quantity to containNum. Type 4 presets
            // containNum but drops the barcode. Any other type passes neither, so
            // showInputNumDialog defaults to the line's down quantity; for example, type 4 with
            // containNum 12 sends (null, 12).
            if (scanType == 1) {
                num = smartGoodsInfoExFilter.getContainNum();
            } else {
                if (scanType == 4) {
                    num = smartGoodsInfoExFilter.getContainNum();
                }
                tempBarcode = null;
            }
            scanGoodsBarcode(salesSupplyOrderDetails, tempBarcode, num);
        }
    }

    /**
     * 扫货位码
     */
    private void scanPosition(String barcode) {
        // Compares the scanned text with positionNo, which onScanBarcode has just overwritten with
        // each line's toPositionNo, and skips lines already done.
        SalesSupplyOrderDetail suporderPosition = StreamSupport.stream(upGoodsList)
                .filter(p -> p.getPositionNo().trim().equalsIgnoreCase(barcode) && !p.getStatus())
                .findFirst()
                .orElse(null);
        if (suporderPosition == null) {
            showAndSpeak(getStringRes(R.string.text_position_does_not_need_to_scan));
        } else {
            // The first open line at that position supplies the position id, and the text as
            // scanned becomes currentPositionNo.
            setCurrentPosition(suporderPosition.getToPositionId(), barcode);
        }
    }

    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> upGoodsList, String btch, int expectNum) {
        // Narrows the given lines to the current position: none gives an error, several open a
        // chooser and one goes straight to the quantity dialog, with btch and expectNum passed
        // through unchanged.
        List<SalesSupplyOrderDetail> tmpList =
                StreamSupport.stream(upGoodsList).filter((p -> matchesCurrentPosition(p)))
                .collect(Collectors.toList());
        if (tmpList.size() == 0) {
            showAndSpeak("货品错误");
        } else if (tmpList.size() > 1) {
            showSelectGoodsDialog(tmpList, btch, expectNum);
        } else {
            showInputNumDialog(tmpList.get(0), btch, expectNum);
        }
    }

    private boolean matchesOneToOneBarcode(String barcode, SalesSupplyOrderDetail detail) {
        return detail.getBarcode().equalsIgnoreCase(barcode)
                && mOneToOneBarcodeSet.contains(barcode);
    }

    private boolean matchesCurrentPosition(SalesSupplyOrderDetail detail) {
        // Only the line's position is trimmed; currentPositionNo is compared as scanned.
        return detail.getPositionNo().trim().equalsIgnoreCase(currentPositionNo);
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> tmpList, String btch, int expectNum) {
        showDialog(() -> createGoodsSelectDialog(tmpList, btch, expectNum));
    }

    private Dialog createGoodsSelectDialog(List<SalesSupplyOrderDetail> tmpList, String btch, int expectNum) {
        // The clicked index is used directly as an index into tmpList in onMultiProductSelected.
        return new AlertDialog.Builder(getActivity())
                            .setTitle("选择商品")
                            .setAdapter(new SelectGoodsByBatchExpireAdapter(tmpList, SalesUpPickShelveListFragment.this, mGoodsShowMask, app.getBoolean("product_key", false)), (dialog, which) -> onMultiProductSelected(tmpList, btch, expectNum, dialog, which))
                            .create();
    }

    private void onMultiProductSelected(List<SalesSupplyOrderDetail> tmpList, String btch,
                                        int expectNum, DialogInterface dialog, int which) {
        // The chooser is closed before the list scrolls, the cart seat is announced and the
        // quantity dialog opens.
        dismissDialog();
        SalesSupplyOrderDetail selectedInfo = tmpList.get(which);
        refreshList(selectedInfo);
        setCartSeat(selectedInfo);
        showInputNumDialog(selectedInfo, btch, expectNum);
    }

    /**
     * 扫描商品条形码
     */
    private void scanUpGoodsBySpecId(int specId) {
        // Used by the spec-number search chooser; the chosen value is treated as a spec id.
        scanGoodsBarcode(filterUpGoods(specId), null, 0);
    }

    private List<SalesSupplyOrderDetail> filterUpGoods(int specId) {
        return StreamSupport.stream(upGoodsList)
                .filter(goodsInfo -> goodsInfo.getSpecId() == specId)
                .collect(Collectors.toList());
    }

    private void scanUpGoodsBySpecIdChoice(int position) {
        // The chooser value from scanGoodsBarcode is filtered as a spec id against upGoodsList.
        List<SalesSupplyOrderDetail> salesSupplyOrders =
                filterUpGoods(position);
        scanGoodsBarcode(salesSupplyOrders, null, 0);
    }

    private void showReturnGoodsDialog(SalesSupplyOrderDetail supplyOrderDetail) {
        // The result returns to onGoodsShelveRequest on request code 22, where currentIndex, set
        // by the caller beforehand, selects the line to change.
        currentGoods = supplyOrderDetail;
        SalesShelveReturnActivity_.createIntentBuilder(this)
                .withGoodsInfo(supplyOrderDetail)
                .withShowMask(mGoodsShowMask)
                .withZoneId(toZoneId)
                .startForResult(OPERATE_TYPE_RETURN_STATUS2);
    }

    private void showInputNumDialog(SalesSupplyOrderDetail selectedInfo, String batchNo, int expectNum) {
        // A line already shelved cannot be entered again; the scan state goes back to positions so
        // the next scan must be a position.
        if (selectedInfo.getStatus()) {
            showAndSpeak("此货品已修改");
            onPositionCancelClick();
            return;
        }
        currentGoods = selectedInfo;
        GoodsNumDialogActivity.GoodsStockNumInfo numInfoForDialog = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, numInfoForDialog);
        // Expected and available are both the line's down quantity, and an expectNum of 0 presets
        // the input to that amount. For example, with downNum 6, expectNum 0 presets 6; expectNum
        // 12 presets 12, and a returned 12 is then rejected by addSupplyOrderDetail.
        int max = selectedInfo.getDownNum();
        if (expectNum == 0) {
            expectNum = max;
        }
        numInfoForDialog.setNum(expectNum);
        numInfoForDialog.setExpect(max);
        numInfoForDialog.setAvailable(max);
        // The result arrives in onGoodsNumResult under request code 13.
        UpShelveNumDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .stockInfo(numInfoForDialog)
                .currentBarcode(batchNo)
                .goodsShowMask(mGoodsShowMask)
                .unitRatio(currentGoods.getUnitRatio())
                .startForResult(13);
    }

    @OnActivityResult(13)
    void onGoodsNumResult(@OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        // A num of 0 or less, or no current line, sends nothing to the server.
        if (num > 0 && currentGoods != null) {
            addSupplyOrderDetail(currentGoods, num, packMap);
        }
    }
    /**
     * 提交上架明细
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail goodsInfo, int num,
                                      Map<String, Integer> packMap) {
        // The shelved amount may not exceed the line's down quantity.
        if (num > goodsInfo.getDownNum()) {
            showAndSpeak("数量不得大于下架数量");
            return;
        }
        SupplyOrderDetail goodsInfoNew = new SupplyOrderDetail();
        // The server gets a copy of the line with upNum replaced by the confirmed amount, together
        // with the pack map from the dialog.
        ObjectConverter.copyProperties(goodsInfo, goodsInfoNew);
        goodsInfoNew.setUpNum(num);
        LoadingDialog.setLoading(true);
        api().supply().addUpShelveDetail(upShelveOrder.getOrderId(), goodsInfoNew, packMap)
                .done(result -> onSupplyUpSuccess(goodsInfo, num, result));
    }

    private void onSupplyUpSuccess(SalesSupplyOrderDetail goodsInfo, int num, Void result) {
        LoadingDialog.setLoading(false);
        // Only in STEP_UP is an operation record with code 531 added through DCDBHelper.
        if (supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_UP)) {
            DCDBHelper.getInstants(getContext(), app).addOp("531");
        }
        showAndSpeak("上架成功");
        // After each shelved line the screen goes back to waiting for a position.
        scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
        // Marking the line done makes scanPosition skip it and showInputNumDialog refuse it; stock
        // grows by the shelved amount, so 4 plus 3 gives 7.
        goodsInfo.setStatus(true);

        goodsInfo.setStockNum(goodsInfo.getStockNum() + num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 单击清空货位按钮
     */
    @Click(R.id.position_cancel)
    public void onPositionCancelClick() {
        scanType = SCAN_TYPE_POSITION; // 置为可扫描货位
        // Only the scan state and the bar are reset; currentPositionNo keeps its old value until
        // the next position scan.
        lineCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * 扫货品码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt =
            Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans that arrive while a dialog is open are dropped.
        if (isDialogShown()) {
            return;
        }
        // Put-back mode has its own matching, which does not use positions.
        if (upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            scanReturnGoodsBarcode(barcode);
            return;
        }
        if (upGoodsList == null || upGoodsList.size() == 0) {
            return;
        }
        // Every scan copies toPositionNo into positionNo, so all position matching on this screen
        // compares against destination positions.
        for (SalesSupplyOrderDetail detail : upGoodsList) {
            detail.setPositionNo(detail.getToPositionNo());
        }

        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }
    }

    private void scanReturnGoodsBarcode(String barcode) {
        // Nothing can match before put-back data exists.
        if (returnGoodsList == null) {
            return;
        }
        // A local match needs the same barcode and a line flagged one-to-one; checkGoods sets that
        // flag after a server lookup.
        SalesSupplyOrderDetail detail = StreamSupport.stream(returnGoodsList)
                .filter(prod -> barcode.equalsIgnoreCase(prod.getBarcode()) && prod.isOneToOneBarcode())
                .findAny()
                .orElse(null);
        if (detail == null) {
            checkScanGoods(barcode);
            return;
        }
        // Records which line the return dialog is for; onGoodsShelveRequest reads it.
        currentIndex = returnGoodsList.indexOf(detail);
        showReturnGoodsDialog(detail);
    }

    /**
     * 提交上架单或全部放回
     */
    @Click(R.id.btn_supply_up)
    void getUpGoodsList() {
        // In put-back mode the button puts back the whole order, and only users with the putback
        // right may do so.
        if (upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2) {
            if (!checkAllPutBackRight()) {
                showAndSpeak("无全部放回权限");
                return;
            }
            LoadingDialog.setLoading(true);
            api().supply().putBackAll(upShelveOrder.getOrderId())
                    .done(this::onReturnSuccess);
            return;
        }
        List<SupplyOrderDetail> supplyOrderDetailList = new ArrayList<>();
        SupplyOrderDetail supplyOrderDetail;
        // Lines not yet done are collected; if any exist, the user is asked whether to give them
        // up before submitting.
        for (SalesSupplyOrderDetail tempRecord : upGoodsList) {
            if (!tempRecord.getStatus()) {
                supplyOrderDetail = new SupplyOrderDetail();
                ObjectConverter.copyProperties(tempRecord, supplyOrderDetail);
                supplyOrderDetailList.add(supplyOrderDetail);
            }
        }
        if (supplyOrderDetailList.size() > 0) {
            alert(builder -> createDiscardDialog(supplyOrderDetailList, builder));
        } else {
            // With no open lines the submit goes straight to the server.
            checkSupplyOrder(supplyOrderDetailList);
        }
    }

    private android.app.AlertDialog createDiscardDialog(List<SupplyOrderDetail> supplyOrderDetailList, android.app.AlertDialog.Builder builder) {
        return builder.setMessage("未选择货品是否放弃？")
                .setNegativeButton(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_UP) ? "放回" : "放弃上架",
                        (dialog1, v) -> onDiscardConfirmed(supplyOrderDetailList, dialog1, v)).show();
    }

    private boolean checkAllPutBackRight() {
        // Rights are cached as a JSON array. Null or empty text is parsed as "[]", which yields no
        // rights and a false result.
        String currentRight = app.getStringCached("fragment_use_right", "");
        if (currentRight == null || currentRight.length() == 0) {
            currentRight = "[]";
        }
        List<Right> rights = JSON.parseArray(currentRight, Right.class);
        Right putBackRight = StreamSupport.stream(rights)
                .filter(right -> right.getRightCode().equals("pda_sales_pick_shelve_putback"))
                .findAny()
                .orElse(null);
        return putBackRight != null;
    }

    private void onReturnSuccess(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回成功");
        refreshView();
    }

    private void refreshView() {
        // Status 2, 12 or 22 opens the PatrolSelectGoodsFragment_ route, and any other status goes
        // back. upShelveFinish turns 2 or 12 into 22, so an order that started at 12 still takes
        // the route after put-back.
        if (upShelveOrder.getStatus() == 2 || upShelveOrder.getStatus() == 12 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("PatrolSelectGoodsFragment_", 0);
            }
        } else {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        }
    }

    private void onDiscardConfirmed(List<SupplyOrderDetail> supplyOrderDetailList,
                                    DialogInterface dialog, int which) {
        // Open lines are dropped before submitting, so the submit carries none of them.
        supplyOrderDetailList.clear();
        checkSupplyOrder(supplyOrderDetailList);
    }

    private void checkSupplyOrder(List<SupplyOrderDetail> supplyOrderDetailList) {
        SalesUpPickShelveListFragment fragment = this;
        LoadingDialog.setLoading(true);
        // The response is handled by upShelveFinish.
        api().supply().submitUpShelve(upShelveOrder.getOrderId(), supplyOrderDetailList)
                .done(supplyOrder -> fragment.upShelveFinish(supplyOrder));
    }

    /**
     * 上架完成
     */
    private void upShelveFinish(SalesSupplyOrder supplyOrder) {
        LoadingDialog.setLoading(false);
        // STEP_UP finishes by going back, whatever the response holds.
        if (supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_UP)) {
            showAndSpeak("上架完成");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
            return;
        }
        // A null response means nothing is left to put back: the replenishment is reported done
        // and refreshView decides where to go.
        if (supplyOrder == null) {
            showAndSpeak("补货成功");
            refreshView();
            return;
        }
        // An empty goods list ends here, with the loading indicator already off and the screen
        // unchanged.
        if (supplyOrder.getGoodsList() == null || supplyOrder.getGoodsList().size() == 0) {
            return;
        }
        setTitle("放回");
        // From here the screen switches to put-back mode over the response lines.
        returnGoodsList = supplyOrder.getGoodsList();
        tvReturnTag.setVisibility(View.VISIBLE);
        // Removes the bottom alignment of the button row, as returnGoods does.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineButton.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineButton.setLayoutParams(layoutParams);
        List<SalesSupplyOrderDetail> tempList = new ArrayList<>();
        // 已全部上架的货品移到列表末尾
        for (int i = 0; i < returnGoodsList.size(); i++) {
            SalesSupplyOrderDetail goodsInfo = returnGoodsList.get(i);
            // Fully shelved lines, where down equals up, move to the end in their original order;
            // the index steps back after each removal so the next element is not skipped. For
            // example, A(5,5), B(4,1), C(3,3) becomes B, A, C.
            if (goodsInfo.getDownNum() == goodsInfo.getUpNum()) {
                tempList.add(goodsInfo);
                returnGoodsList.remove(i);
                --i;
            }
        }
        returnGoodsList.addAll(tempList);
        mAdapter = new SalesPickShelveListAdapter(returnGoodsList, SalesPickShelveListAdapter.SupplyStep.OTHER);
        onGoodsShowSet();
        listView.setAdapter(mAdapter);

        // 设置放回按钮文字
        btnSupplyUp.setText("全部放回");
        for (SalesSupplyOrderDetail goodsInfo : returnGoodsList) {
            // The down quantity becomes what is left to put back: B gives 4 − 1 = 3, while A and C
            // give 0.
            goodsInfo.setDownNum(goodsInfo.getDownNum() - goodsInfo.getUpNum());
        }
        zoneSelect.setVisibility(View.GONE);

        lineCurrentPosition.setVisibility(View.GONE);

        scanType = SCAN_TYPE_POSITION;
        // Spec-number entry is removed because scans now go to put-back matching.
        menu.removeItem(4);

        // Status 2 or 12 becomes 22 and any other becomes 20; either value sends later scans, the
        // button and back through the put-back paths.
        if (upShelveOrder.getStatus() == 2 || upShelveOrder.getStatus() == 12) {
            upShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS2);
        } else {
            upShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS1);
        }
    }

    /**
     * 放回
     */
    private void returnGoods() {
        // Entry into put-back mode for an order that is opened already in that state.
        returnGoodsList = upShelveOrder.getGoodsList();
        setTitle("放回");
        tvReturnTag.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineButton.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineButton.setLayoutParams(layoutParams);
        // With no lines the layout change above stays, but no adapter is set.
        if (returnGoodsList == null) {
            return;
        }
        mAdapter = new SalesPickShelveListAdapter(returnGoodsList, SalesPickShelveListAdapter.SupplyStep.OTHER);
        onGoodsShowSet();
        for (SalesSupplyOrderDetail goodsInfo : returnGoodsList) {
            // What is left to put back is the unshelved part capped by supplyOffShelfNum; for
            // example, down 5, up 1 and a cap of 3 give min(4, 3) = 3.
            goodsInfo.setDownNum(Math.min(goodsInfo.getDownNum() - goodsInfo.getUpNum(), goodsInfo.getSupplyOffShelfNum()));
        }
        listView.setAdapter(mAdapter);

        // 隐藏排序按钮
        sortButton.setVisibility(View.GONE);

        // 设置放回按钮
        btnSupplyUp.setText("全部放回");
        btnSupplyUp.setVisibility(View.VISIBLE);
        // 隐藏货位选择框
        zoneSelect.setVisibility(View.GONE);
        // 隐藏当前货位框
        lineCurrentPosition.setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);
    }

    /**
     * Fragment Result获取商品显示标识
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Also called directly after each new adapter is built; without an adapter only the mask
        // is refreshed.
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setFlag(getFlag(app));
            mAdapter.setSetting(mGoodsShowMask, app.getBoolean("show_image", true), app.getBoolean("product_key", false),app.getBoolean("showGoodsTag",false));
        }
    }

    @OnActivityResult(22)
    void onGoodsShelveRequest(@OnActivityResult.Extra("move_num") int moveNum) {
        // Result of the return dialog started in showReturnGoodsDialog; a move of 0 changes
        // nothing.
        if (moveNum == 0) {
            return;
        }
        // currentIndex was set by the scan that opened the dialog, and the adapter shows
        // returnGoodsList in this mode.
        SalesSupplyOrderDetail moveOrderDetail = (SalesSupplyOrderDetail) mAdapter.getItem(currentIndex);
        // A partial move lowers the down quantity, so down 5 with a move of 2 leaves 3; a move
        // equal to or above it removes the line.
        if (moveOrderDetail.getDownNum() > moveNum) {
            moveOrderDetail.setDownNum(moveOrderDetail.getDownNum() - moveNum);
            mAdapter.notifyDataSetChanged();
        } else {
            returnGoodsList.remove(currentIndex);
            // When no remaining line has a non-zero down quantity, including an emptied list, the
            // whole order is put back automatically.
            long count = StreamSupport.stream(returnGoodsList)
                    .filter(salesReturnOrderDetail -> salesReturnOrderDetail.getDownNum() != 0)
                    .count();
            if (count == 0) {
                LoadingDialog.setLoading(true);
                api().supply().putBackAll(upShelveOrder.getOrderId())
                        .done(this::onReturnAllFinished);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void onReturnAllFinished(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("放回完成");
        refreshView();
    }

    /**
     * ListView item长按
     */
    @ItemLongClick(R.id.list)
    void onItemLongClick(final int pos) {
        // Quick counting is off in put-back mode and needs the pda_sales_pick_shelve_qd right.
        if (upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1) {
            return;
        }
        if (!checkUserRight("pda_sales_pick_shelve_qd")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_not_have_permission_operate));
            return;
        }
        // pos is used as an index into upGoodsList.
        checkGoods = upGoodsList.get(pos);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, qcGoodsInfo);
        // The count targets the destination position and starts from the line's stock number, with
        // no batch or expiry date.
        qcGoodsInfo.setQcPositionId(checkGoods.getToPositionId());
        qcGoodsInfo.setQcNum(checkGoods.getStockNum());
        qcGoodsInfo.setBatchId(0);
        qcGoodsInfo.setExpireDate(null);
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(qcGoodsInfo)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        // A spec id of 0 means no count was made; otherwise the line's stock number is replaced by
        // the counted number.
        if (specId == 0) {
            return;
        }
        checkGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    private void selectGoodsBySpecNo(String specNo) {
        // Matches spec numbers by substring, and only at the current position.
        List<SalesSupplyOrderDetail> goodsList =
                StreamSupport.stream(upGoodsList).filter(g -> matchesSpecNoAndPosition(specNo, g))
                .collect(Collectors.toList());
        // With no local line, the server search runs and loading stays on until
        // onSpecNoSearchResult.
        if (goodsList == null || goodsList.size() <= 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("spec_no", specNo);
            params.put("defect", false);
            params.put("sort_pattern", 0);
            LoadingDialog.setLoading(true);
            api().query().searchGoodsBySpecNo(params)
                 .done(this::onSpecNoSearchResult);
            return;
        }
        if (goodsList.size() == 1) {
            // A single line goes straight to the quantity dialog with no barcode and the default
            // quantity.
            showInputNumDialog(goodsList.get(0), null, 0);
        } else {
            showSelectGoodsDialog(goodsList, null, 0);
        }
    }

    private boolean matchesSpecNoAndPosition(String specNo, SalesSupplyOrderDetail g) {
        return g.getSpecNo().contains(specNo)
                && g.getPositionNo().trim().equalsIgnoreCase(currentPositionNo);
    }

    private void onSpecNoSearchResult(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_barcode_error));
            return;
        }
        if (goodsInfoList.size() == 1) {
            // A single hit re-enters barcode scanning with the found barcode, so it goes through
            // mOneToOneBarcodeSet and smartScanInEx as a scan would.
            scanGoodsBarcode(goodsInfoList.get(0).getBarcode());
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            // The chooser value is used as a spec id.
            multiProductDialog.setSelectListener(position -> scanUpGoodsBySpecId(position));
            multiProductDialog.show2();
        }
    }

    private void checkGoodsBySpecId(List<GoodsInfo> goodsInfoList, int specId) {
        // Picks the server result whose spec id equals the chooser value.
        GoodsInfo goodsInfo = StreamSupport.stream(goodsInfoList)
                    .filter(g -> g.getSpecId() == specId)
                    .findFirst()
                    .orElse(null);
        checkGoods(goodsInfo);
    }

    private void checkGoods(GoodsInfo goodsInfo) {
        int specId = goodsInfo.getSpecId();
        // Matches the server goods to a put-back line by spec id.
        SalesSupplyOrderDetail goods = StreamSupport.stream(returnGoodsList)
                    .filter(g -> g.getSpecId() == specId)
                    .findAny()
                    .orElse(null);
        if (goods == null) {
            showAndSpeak(getString(R.string.text_barcode_error));
            return;
        }
        // Copying the flag lets scanReturnGoodsBarcode match this line locally when its own
        // barcode is scanned again.
        goods.setOneToOneBarcode(goodsInfo.isOneToOneBarcode());
        currentIndex = returnGoodsList.indexOf(goods);
        showReturnGoodsDialog(goods);
    }

    private void checkScanGoods(String barcode) {
        LoadingDialog.setLoading(true);
        api().goods().queryGoodsByBarcode(barcode)
             .done(this::onGoodsBarcodeQueryResult);
    }

    private void onGoodsBarcodeQueryResult(List<GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            showAndSpeak(getString(R.string.text_barcode_error));
        } else if (goodsInfos.size() > 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask, app.getBoolean("show_image", true), goodsInfos);
            multiProductDialog.setSelectListener(id -> checkGoodsBySpecId(goodsInfos, id));
            multiProductDialog.show2();
        } else {
            // A single result is flagged one-to-one before matching; results picked through the
            // chooser keep the flag as returned.
            goodsInfos.get(0).setOneToOneBarcode(true);
            checkGoods(goodsInfos.get(0));
        }
    }

    /**
     * ListView 排序点击事件
     */
    @Click(R.id.sort_button)
    public void onSortClick() {
        // The sort popup opens only when there are up-shelve lines.
        if (upGoodsList != null && upGoodsList.size() > 0) {
            ShowViewUpListPop wds = new ShowViewUpListPop(getActivity(), true, false);
            wds.showAsViewUp(sortButton);
            // The chosen order is applied and stored by goodsListOrder.
            wds.setOrderCallBack(this::onOrderWayChanged);
        }
    }

    /**
     * 切换货品排序方式
     */
    private void onOrderWayChanged(int which) {
        goodsListOrder(which);
        // Redraws the existing adapter after the list is sorted in place.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 货品排序
     */
    private void goodsListOrder(int which) {
        // Null when the screen opened in put-back mode.
        if (upGoodsList == null) {
            return;
        }
        // Cases 0 and 1 sort by fromSortNo ascending and descending, and case 2 sorts by
        // supplyLevel descending; each stores its number under the key read in onInitUI. Any other
        // value leaves the list and the stored choice unchanged.
        switch (which) {
            case 0:// 货位升序
                sortButton.setText(ResourceUtils.getString2(R.string.position_desc));
                Collections.sort(upGoodsList,
                        (o1, o2) -> o1.getFromSortNo().compareTo(o2.getFromSortNo()));
                mKVCache.put("replenishment_order_way" + getClass().getName(), 0);
                break;
            case 1://货位降序
                sortButton.setText(ResourceUtils.getString2(R.string.position_asc));
                Collections.sort(upGoodsList, (o1, o2) -> o2.getFromSortNo().compareTo(o1.getFromSortNo()));
                mKVCache.put("replenishment_order_way" + getClass().getName(), 1);
                break;
            case 2:// 补货紧急程度降序
                sortButton.setText(ResourceUtils.getString2(R.string.text_urgent));
                Collections.sort(upGoodsList, (o1, o2) -> Integer.valueOf(o2.getSupplyLevel()).compareTo(o1.getSupplyLevel()));
                mKVCache.put("replenishment_order_way" + getClass().getName(), 2);
                break;
        }
    }

    private void distinctListBySpecId(List<SalesSupplyOrderDetail> dataList) {

        // Sorts by spec id, then walks backwards and drops each element equal to its predecessor,
        // so removals never shift unchecked indices; for example, spec ids 7, 3, 7 become 3, 7.
        Collections.sort(dataList, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        for (int i = dataList.size() - 1; i >= 1; i--) {
            if (dataList.get(i).getSpecId() == dataList.get(i - 1).getSpecId()) {
                dataList.remove(i);
            }
        }
    }
}
