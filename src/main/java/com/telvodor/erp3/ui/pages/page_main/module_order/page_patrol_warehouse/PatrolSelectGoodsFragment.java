/*
 * Builds a list of goods to take down from shelves while patrolling a warehouse, between a saved
 * source zone and target zone, and submits that list as a down-shelve order. Scans, manual input
 * and rescanned positions all go through onScanBarcode to a server search. The found candidates
 * pass through chooser dialogs to fetchSupplyGoods, and addDownGoods prepends the result to
 * mDownGoodsList. Submitting sends the spec ids and replaces this fragment with the down-goods
 * page. On start, an existing shelve order for the target zone can send the user to the up-goods
 * page instead. Zone choices persist in app config and can only change while the list is empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.vo.ShelveGoodsListVO;
import com.telvodor.erp3.vo.SmartScanGoods;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_select_goods)
public class PatrolSelectGoodsFragment extends BaseGoodsFragment {
    /**
     * Kept so showDateDialog can tell whether a date chooser is already open and avoid opening a
     * second one.
     */
    public DateChooserDialog dateTimePicKDialog;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @App
    Erp3Application mApp;
    @ViewById(R.id.lv_select_goods)
    ListView lvSelectGoods;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_from_zone)
    TextView tvFromZone;
    /**
     * Created lazily by addDownGoods over mDownGoodsList and set to null after a submit, so every
     * use checks it for null.
     */
    PatrolSelectListAdapter mAdapter;
    @ViewById(R.id.tv_to_zone)
    TextView tvToZone;
    /**
     * Goods most recently added by addDownGoods; the stock-count check, isCurrentGoods and
     * onQcSuccess all act on it.
     */
    SalesSupplyOrderDetail mCurrentGoods;
    /**
     * Created in onInitUI with the newest goods at index 0; while it holds any goods, both zone
     * pickers are locked.
     */
    List<SalesSupplyOrderDetail> mDownGoodsList;
    /**
     * Both zone ids come from app config and stay 0 until a zone has been chosen.
     */
    private int mFromZoneId;
    private int mToZoneId;
    private short mWarehouseId;
    /**
     * Records which zone picker was opened last, because both report back to the same
     * onZoneSelected handler.
     */
    private boolean mSelectingFromZone;

    /**
     * Takes the first smart-scan candidate whose target id equals the spec id chosen in the
     * multi-product dialog.
     */
    private void solveSmartGoodsByTarget(ShelveGoodsListVO event, SmartScanGoods smartGoods, int targetId) {
        solveOneBarcodeMultiGoods(event.getShelveGoodsList(),
                StreamSupport.stream(smartGoods.getSmartScanList()).filter(g -> g.getTargetId() == targetId)
                        .findFirst().orElse(null));
    }

    /**
     * Sends manually typed text down the same path as a hardware scan, including its isDialogShown
     * guard.
     */
    private void rescanBarcode(String actualText) {
        onScanBarcode(actualText);
    }

    /**
     * Runs only after the user confirms; it swaps this fragment in the container for the up-goods
     * page built on the existing order.
     */
    private void openUpGoodsPage(SalesSupplyOrder order, Boolean confirmed) {
        if (!confirmed) {
            return;
        }
        PatrolUpGoodsFragment_.PatrolUpGoodsFragmentBuilder builder = PatrolUpGoodsFragment_.builder();
        builder.withOrder(order);
        PatrolUpGoodsFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    private boolean isCurrentGoods(StockSpecInfo s) {
        return mCurrentGoods.getSpecId() == s.getSpecId();
    }

    /**
     * Clears the dialog route content first, and treats a non-empty associated position like a
     * scanned barcode.
     */
    private void onPositionAssociateResult(Bundle bundle) {
        new DialogRouteContainerFragment().clearContent();
        String position = bundle.getString("position_associate");
        if (!position.isEmpty()) {
            onScanByNearbyPositionResult(position);
        }
    }

    /**
     * The loading indicator is cleared before the empty check, so an empty search result does not
     * leave it showing; a chosen result bundle goes on to getNeedShelveGoods.
     */
    private void showMultipleGoodsDialog(List<SalesSupplyOrderDetail> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.isEmpty()) {
            return;
        }
        MultipleGoodsChooseDialog dialog = new MultipleGoodsChooseDialog();
        dialog.show(list, mGoodsShowMask, mWarehouseId)
                .done(v -> getNeedShelveGoods(v));
    }

    /**
     * The position indexes into mDownGoodsList; type 0 edits the production date and any other
     * value edits the expiry date.
     */
    private void onDateSelected(int position, int type, String date) {
        changeDateInfo(date, mDownGoodsList.get(position), type);
    }

    /**
     * Needs both the "ensure" flag and non-empty text; the rescan is posted to the main looper 500
     * ms later instead of running inside this callback.
     */
    private void handleInputDialogResult(Bundle bundle) {
        boolean isOk = bundle.getBoolean("ensure");
        if (!isOk) {
            return;
        }
        final String actualText = bundle.getString("text");
        if (TextUtils.isEmpty(actualText)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> rescanBarcode(actualText), 500);
    }

    /**
     * Finds the entry of the shelve list whose spec id the user chose in the multi-product dialog.
     */
    private void fetchSelectedGoods(ShelveGoodsListVO event, int specId) {
        final SalesSupplyOrderDetail goods = StreamSupport.stream(event.getShelveGoodsList())
                .filter(g -> g.getSpecId() == specId)
                .findFirst().orElse(null);
        fetchSupplyGoods(goods);
    }

    /**
     * Asks the server for supply details of one spec at its target position within the current
     * zones; that position id is captured here and passed to addDownGoods.
     */
    private void fetchSupplyGoods(SalesSupplyOrderDetail order) {
        int positionId = order.getToPositionId();
        LoadingDialog.setLoading(true);
        api().sales().getPatrolSupplyGoods(mWarehouseId, mFromZoneId, mToZoneId, positionId, order.getSpecId())
                .done(supplyOrderDetail -> addDownGoods(positionId, supplyOrderDetail));
    }

    /**
     * Checks whether a patrol shelve order already exists for the target zone; the answer goes to
     * checkExitShelveOrder.
     */
    private void getExitShelveOrder() {
        LoadingDialog.setLoading(true);
        api().sales().getPatrolShelveOrder(mWarehouseId, mToZoneId).done(v -> checkExitShelveOrder(v));
    }

    /**
     * The bundle holds a plain shelve list and a list of smart-scan candidates. With no
     * candidates, a non-empty plain list goes to solveActivityResult. Otherwise candidates that
     * match no shelve entry are dropped, then zero left shows a message, one goes straight on and
     * several open a chooser. Example: candidates 11, 12, 13 and a shelve list with 12 and 13
     * leave two, so the chooser opens.
     */
    private void getNeedShelveGoods(Bundle result) {
        ShelveGoodsListVO resultGoods = (ShelveGoodsListVO) result.getSerializable("shelve_goods_list");
        SmartScanGoods smartGoods = (SmartScanGoods) result.getSerializable("smart_scan_goods_list");
        if (smartGoods == null || smartGoods.getSmartScanList() == null || smartGoods.getSmartScanList().size() == 0) {
            if (resultGoods != null && resultGoods.getShelveGoodsList() != null && resultGoods.getShelveGoodsList().size() != 0) {
                solveActivityResult(resultGoods);
            }
            return;
        }
        // drop scanned candidates that are not in the goods list to shelve
        for (int i = smartGoods.getSmartScanList().size() - 1; i >= 0; i--) {
            // Walking from the end lets remove(i) run without shifting indexes still to be
            // visited.
            int targetId = smartGoods.getSmartScanList().get(i).getTargetId();
            long count = StreamSupport.stream(resultGoods.getShelveGoodsList()).filter(g -> g.getSpecId() == targetId).count();
            if (count == 0) {
                smartGoods.getSmartScanList().remove(i);
            }
        }
        if (smartGoods.getSmartScanList().size() == 0) {
            showAndSpeak(getStringRes(R.string.msg_need_shevle_goods_zero));
        } else if (smartGoods.getSmartScanList().size() == 1) {
            solveOneBarcodeMultiGoods(resultGoods.getShelveGoodsList(), smartGoods.getSmartScanList().get(0));
        } else {
            // Each candidate's spec id is replaced by its target id, so the id the dialog returns
            // matches the target ids that solveSmartGoodsByTarget filters on.
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(smartGoods.getSmartScanList())
                    .map(g -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(g, goodsInfo);
                        goodsInfo.setSpecId(g.getTargetId());
                        return goodsInfo;
                    }).collect(Collectors.toList());
            // Stored in the inherited multiProductDialog field; images show unless "show_image" is
            // set to false.
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(specId -> {
                solveSmartGoodsByTarget(resultGoods, smartGoods, specId);
            });
            multiProductDialog.show2();
        }
    }

    /**
     * A barcode search can return several specs, so only the one matching the current goods is
     * used. It takes the current goods' position, and the count screen reports back to
     * onQcSuccess.
     */
    private void openPatrolCheckDialog(List<StockSpecInfo> value) {
        LoadingDialog.setLoading(false);
        StockSpecInfo specInfo = StreamSupport.stream(value).filter(this::isCurrentGoods).findAny().orElse(null);
        if (specInfo == null) {
            return;
        }
        specInfo.setPositionId(mCurrentGoods.getPositionId());
        PatrolCheckGoodsDialogActivity_.intent(this).mCheckGoods(specInfo).startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * An empty goods list only shows an error and keeps the selection. Otherwise it opens the
     * down-goods page and resets the list and adapter, so the next addDownGoods builds a new
     * adapter.
     */
    private void openDownGoodsPage(SupplyOrder order) {
        LoadingDialog.setLoading(false);
        if (order.getGoodsList() == null || order.getGoodsList().size() == 0) {
            showAndSpeak(getString(R.string.msg_to_fetch_down_error));
            return;
        }
        PatrolDownGoodsFragment_.FragmentBuilder_ builder = PatrolDownGoodsFragment_.builder();
        builder.mFixedOrder(order);
        PatrolDownGoodsFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
        mDownGoodsList.clear();
        mAdapter.clear();
        mAdapter = null;
    }

    /**
     * The new chooser starts from the goods' current production or expiry date, chosen by type,
     * and its listener applies the pick through onDateSelected.
     */
    private void showDateDialog(int position, int type) {
        DateChooserDialog dateTimePicKDialog = this.dateTimePicKDialog;
        if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
            FragmentActivity activity = getActivity();
            SalesSupplyOrderDetail goods = mDownGoodsList.get(position);
            String date = type == 0 ? goods.getProduceDate() : goods.getExpireDate();
            this.dateTimePicKDialog = new DateChooserDialog(activity, date);
            this.dateTimePicKDialog.show3();
            this.dateTimePicKDialog.setDateListener(selected -> onDateSelected(position, type, selected));
        }
    }

    /**
     * Opens a text dialog titled for manual input with a barcode hint; its result goes to
     * handleInputDialogResult.
     */
    private void showInputDialog() {
        new EditDialog()
                .show(Boolean.FALSE, ResourceUtils.getString(R.string.ui_manu_input), ResourceUtils.getString(R.string.hint_input_barcode),
                        ResourceUtils.getString(R.string.word_confirm), ResourceUtils.getString(R.string.word_cancel), true, true)
                .done(bundle -> handleInputDialogResult(bundle));
    }

    /**
     * A single goods is fetched directly; with several, the user picks one by spec id and
     * fetchSelectedGoods resolves it.
     */
    private void solveActivityResult(ShelveGoodsListVO event) {
        if (event.getShelveGoodsList().size() == 1) {
            fetchSupplyGoods(event.getShelveGoodsList().get(0));
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(event.getShelveGoodsList())
                    .map(g -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(g, goodsInfo);
                        return goodsInfo;
                    }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(specId -> fetchSelectedGoods(event, specId));
            multiProductDialog.show2();
        }
    }

    /**
     * Copies the candidate's stock number onto the matching shelve entry and sets its down
     * quantity from the scan type. Types 1 and 4 take the candidate's contained number and every
     * other type gets 0; for example, type 4 with containNum 6 gives downNum 6. The entry is
     * wrapped in a one-item list so solveActivityResult takes its single-goods path.
     */
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> goodsList, SmartGoodsInfoEx smartGood) {
        int stockNum = smartGood.getStockNum();
        int specId = smartGood.getTargetId();
        SalesSupplyOrderDetail supplyGoodsInfo = StreamSupport.stream(goodsList).filter(
                g -> g.getSpecId() == specId)
                .findAny().orElse(null);
        if (supplyGoodsInfo == null) {
            showAndSpeak(getString(R.string.msg_need_shevle_goods_zero));
            return;
        }
        // The matching entry of goodsList itself is changed, not a copy made here.
        supplyGoodsInfo.setStockNum(stockNum);
        List<SalesSupplyOrderDetail> shelveGoodsInfoList = new ArrayList<>();
        shelveGoodsInfoList.add(supplyGoodsInfo);
        byte scanType = smartGood.getScanType();
        switch (scanType) {
            case 1:
            case 4:
                supplyGoodsInfo.setDownNum(smartGood.getContainNum());
                break;
            case 2:
                supplyGoodsInfo.setDownNum(0);
                break;
            default:
                supplyGoodsInfo.setDownNum(0);
        }
        ShelveGoodsListVO event = new ShelveGoodsListVO();
        event.setShelveGoodsList(shelveGoodsInfoList);
        solveActivityResult(event);
    }

    /**
     * A null result is ignored, and a spec id already in the list is rejected with a repeat hint.
     * Otherwise the goods is marked, given the position id and prepended. If it needs a stock
     * count, checkGoodsNum runs next.
     */
    private void addDownGoods(int positionId, SalesSupplyOrderDetail value) {
        LoadingDialog.setLoading(false);
        if (value == null) return;
        int specId = value.getSpecId();
        boolean isContains = StreamSupport.stream(mDownGoodsList).anyMatch(g -> g.getSpecId() == specId);
        if (isContains) {
            showAndSpeak(getString(R.string.hint_repeat_select));
            llCurrentPosition.setVisibility(View.GONE);
            return;
        }
        mCurrentGoods = value;
        mCurrentGoods.setStatus(true);
        mCurrentGoods.setPositionId(positionId);
        // Index 0 puts the newest goods at the top of the list.
        mDownGoodsList.add(0, mCurrentGoods);
        if (mAdapter == null) {
            mAdapter = new PatrolSelectListAdapter(mDownGoodsList);
            // Must follow the adapter assignment, because onGoodsShowSet skips all adapter
            // settings while mAdapter is null.
            onGoodsShowSet();
            lvSelectGoods.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        llCurrentPosition.setVisibility(View.GONE);
        if (mCurrentGoods.isNeedPd()) {
            checkGoodsNum();
        }
    }

    /**
     * If any line of the existing order has no target position (id 0), an alert is shown and the
     * route is popped. Otherwise a non-empty order leads to a confirm prompt for the up-goods
     * page.
     */
    private void checkExitShelveOrder(SalesSupplyOrder value) {
        LoadingDialog.setLoading(false);
        if (value == null) return;
        final SalesSupplyOrderDetail detail = StreamSupport.stream(value.getGoodsList())
                .filter(o -> o.getToPositionId() == 0)
                .findAny().orElse(null);
        if (detail != null) {
            alert(getStringRes(R.string.hint_not_a_position_in_order), () -> RouteUtils.pop());
        } else {
            if (value.getGoodsList().size() <= 0 || value.getGoodsList().size() <= 0) {
                return;
            }
            alert(getString(R.string.hint_pull_patrol_order), getString(R.string.word_confirm), confirmed -> openUpGoodsPage(value, confirmed));
        }
    }

    /**
     * Strips the localized minute and second markers from the picked text. Then it sets one date
     * and derives the other from the goods' validity days and type: the flag is true when expiry
     * is derived from production, and false the other way.
     */
    public void changeDateInfo(String date, SalesSupplyOrderDetail goods, int type) {
        date = date.replaceAll(getStringRes(R.string.ui_robot_minute), "-").replaceAll(getStringRes(R.string.ui_robot_sec), "");
        final int validityDays = goods.getValidityDays();
        if (type == 0) {
            goods.setProduceDate(date);
            goods.setExpireDate(DateShiftUtil.shiftDate(date, validityDays, goods.getValidityType(), true));
        } else {
            goods.setExpireDate(date);
            goods.setProduceDate(DateShiftUtil.shiftDate(date, validityDays, goods.getValidityType(), false));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Needs the shelve stock-count user right; it looks up the current goods' barcode in the
     * warehouse and passes the results to openPatrolCheckDialog.
     */
    void checkGoodsNum() {
        if (!checkUserRight("pda_sales_patrol_warehouse_shelve_qd")) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().stock().searchSpecByBarcode(mWarehouseId, mCurrentGoods.getBarcode(), 0, true)
                .done(v -> openPatrolCheckDialog(v));
    }

    /**
     * Does nothing on an empty list. It sends spec ids in list order (newest first) with both
     * zones after recording operation "526" through DCDBHelper, and the returned order goes to
     * openDownGoodsPage.
     */
    @Click(R.id.btn_down_goods)
    void downShelveGoods() {
        if (mDownGoodsList == null || mDownGoodsList.size() == 0) {
            return;
        }
        List<Integer> specIds = StreamSupport.stream(mDownGoodsList).map(SalesSupplyOrderDetail::getSpecId).collect(Collectors.toList());
        DCDBHelper.getInstants(getContext(), mApp).addOp("526");
        LoadingDialog.setLoading(true);
        api().sales().patrolDownShelve(mWarehouseId, mFromZoneId, mToZoneId, specIds)
                .done(order -> openDownGoodsPage(order));
    }

    /**
     * Returns false when no goods have been added; otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        return mAdapter != null && mAdapter.getData().size() != 0 && super.onBackPressed();
    }

    /**
     * Only allowed while no goods are listed; it asks for type-3 zones including all real zones
     * and sets the flag first so onZoneSelected updates the source side.
     */
    @Click(R.id.tv_from_zone)
    void onClickSelectFromZone() {
        if (mDownGoodsList == null || mDownGoodsList.size() == 0) {
            mSelectingFromZone = true;
            SelectZoneActivity_.intentBuilder(this)
                    .zoneType((byte) 3).showAllRealZone(true).startForResult(Pref.REQUEST_SELECT_ZONE);
        }
    }

    /**
     * Also only allowed on an empty list; it clears the flag so the result goes to the target
     * side.
     */
    @Click(R.id.tv_to_zone)
    void onClickSelectToZone() {
        if (mDownGoodsList == null || mDownGoodsList.size() == 0) {
            // Only zones of type 2 are offered for the target side.
            mSelectingFromZone = false;
            SelectZoneActivity_.intentBuilder(this)
                    .zoneType((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
        }
    }

    /**
     * Adds three overflow items whose ids, FIRST to FIRST + 2, are handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, Menu.FIRST, 0, getString(R.string.word_show_image_set)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 1, 0, getString(R.string.hint_rescan_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 2, 0, getStringRes(R.string.ui_manu_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Runs when the display-settings screen returns and after the adapter is first created; the
     * mask falls back to 18 when "goods_info" is unset.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            setBatchAndExpireFlag(mApp, mAdapter);
            mAdapter.setSetting(mGoodsShowMask, mApp.getBoolean("product_key", false), mApp.getBoolean("show_image", true), mApp.getBoolean("showGoodsTag", false));
        }
    }

    /**
     * Restores warehouse and saved zones and finds their rows in the local database. The source
     * zone is settled first, then the target zone, and only with both known is an existing shelve
     * order checked. Screen width is 80% of the display, e.g. 1080 px gives 864.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.page_title_patrol_warehouse_down));
        setHasOptionsMenu(true);
        mWarehouseId = mApp.getWarehouseId();
        mToZoneId = mApp.getInt("sales_pick_shelve_to_zone_id", 0);
        mFromZoneId = mApp.getInt("sales_pick_shelve_from_zone_id", 0);
        List<NewZone> toZone = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mToZoneId)).queryList();
        List<NewZone> fromZone = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(mFromZoneId)).queryList();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        screenWidth = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.8);
        llCurrentPosition.setVisibility(View.GONE);
        lvSelectGoods.setEmptyView(tvEmptyView);
        // The click handlers null-check this list because it exists only once this line has run.
        mDownGoodsList = new ArrayList<>();

        if (fromZone.isEmpty()) {
            onClickSelectFromZone();
        } else {
            // A source zone of type 2 is labelled as a pick area; any other type is labelled as a
            // normal bin area.
            int zoneType = fromZone.get(0).getType();
            String typeName;
            if (zoneType == 2) {
                typeName = getString(R.string.word_zone_pick_area);
            } else {
                typeName = getString(R.string.hint_normal_bin_area);
            }
            typeName = typeName + fromZone.get(0).toString();
            tvFromZone.setText(typeName);

            if (toZone.isEmpty()) {
                onClickSelectToZone();
            } else {
                tvToZone.setText(getString(R.string.word_zone_pick_area) + toZone.get(0).toString());
                getExitShelveOrder();
            }
        }
    }

    /**
     * Returns true for every item, including ids not handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(this).showImage(true).showProduct(true).showGoodsTag(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case Menu.FIRST + 1:
                // Position rescanning is offered only while the current-position bar is hidden.
                if (llCurrentPosition.getVisibility() == View.GONE) {
                    PositionAssociateDialog dialog = new PositionAssociateDialog();
                    dialog.show()
                            .done(bundle -> onPositionAssociateResult(bundle));
                }
                break;
            case Menu.FIRST + 2:
                showInputDialog();
                break;
        }
        return true;
    }

    /**
     * Hides the current-position bar without changing the goods list.
     */
    @Click(R.id.img_cancel)
    public void onPositionCancelClick() {
        llCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * Stores the counted quantity as the current goods' stock number and refreshes the list if an
     * adapter exists.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("num") int intExtra) {
        mCurrentGoods.setStockNum(intExtra);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered only between resume and pause; scans that arrive while a dialog is shown are
     * dropped, and others are searched within the target zone.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().sales().searchPatrolGoods(mWarehouseId, mToZoneId, barcode).done(g -> showMultipleGoodsDialog(g));
    }

    /**
     * A position number is searched exactly like a barcode; an empty one is ignored.
     */
    void onScanByNearbyPositionResult(String positionNo) {
        if (StringUtils.isEmpty(positionNo)) {
            return;
        }
        onScanBarcode(positionNo);
    }

    /**
     * Saves the chosen zone to config and its label on the side from mSelectingFromZone, then
     * reopens a picker for whichever side is still 0, source first. Example: on first start
     * choosing source zone 7 leaves the target at 0, so the target picker opens next.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo, @OnActivityResult.Extra("type") byte zoneType) {
        // A cancelled picker leaves both zones unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With no warehouse set, the picked zone is discarded.
        if (mWarehouseId == 0) {
            return;
        }
        // Both zone pickers use request code 3, so the picker that was opened last decides the
        // side: the to-zone picker sets the to zone, the from-zone picker sets the from zone.
        if (!mSelectingFromZone) {
            mApp.putConfig("sales_pick_shelve_to_zone_id", zoneId);
            mToZoneId = zoneId;
            tvToZone.setText(getString(R.string.word_zone_pick_area) + zoneNo);
        } else {
            mApp.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            mFromZoneId = zoneId;
            tvFromZone.setText(zoneNo);
        }

        if (mApp.getInt("sales_pick_shelve_from_zone_id", 0) == 0) {
            showAndSpeak(getString(R.string.msg_must_select_zone));
            onClickSelectFromZone();
        } else if (mApp.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
            showAndSpeak(getString(R.string.msg_must_select_to_zone));
            onClickSelectToZone();
        }
    }

}
