/*
 * Runs the two-stage put-away screen for a sales supply order: the operator scans a target
 * position, then a goods barcode, enters a quantity in a dialog activity, and each confirmed line
 * is posted to the server and marked shelved. Finishing sends the unshelved lines to the server's
 * order check. When the server returns an order with goods, the screen switches to a put-back
 * list. In that mode each scan opens a return activity, and the remaining quantity is reduced
 * until the list empties. The order's status doubles as the mode flag. onScanBarcode,
 * getUpGoodsList and onBackPressed all branch on whether it equals one of the two return
 * constants.
 */
package com.telvodor.erp3.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.activity.SalesShelveReturnActivity_;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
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
 * AndroidAnnotations generates a subclass of this fragment that injects the annotated views,
 * arguments, click handlers, activity results and the scan receiver.
 */
@EFragment(R.layout.fragment_sales_pick_shelve_list)
public class SalesUpPickShelveListFragment extends BaseGoodsFragment {

    /**
     * 扫描位置
     */
    private static final int SCAN_TYPE_POSITION = 0;
    /**
     * 扫描商品
     */
    private static final int SCAN_TYPE_GOODS = 1;

    /**
     * An order whose status equals either constant is handled in put-back mode. upShelveFinish
     * chooses between them from the order's previous status.
     */
    private static final int OPERATE_TYPE_RETURN_STATUS1 = 20;
    private static final int OPERATE_TYPE_RETURN_STATUS2 = 22;

    @ViewById(R.id.zone_select) LinearLayout zoneSelect;
    @ViewById(R.id.from_zone) TextView fromZone;
    @ViewById(R.id.to_zone) TextView toZone;
    @ViewById(R.id.line_currrent_position) LinearLayout lineCurrentPosition;
    @ViewById(R.id.current_position) TextView currentPosition;
    @ViewById(R.id.list_view) ListView listView;
    @ViewById(R.id.tv_sort) TextView sortButton;
    @ViewById(R.id.line_button) LinearLayout lineButton;
    @ViewById(R.id.empty_view) TextView emptyView;
    @ViewById(R.id.tv_supply_up) TextView tvSupplyUp;
    @App
    Erp3Application app;
    /**
     * Its status is overwritten by upShelveFinish to switch the whole fragment into put-back mode.
     */
    @FragmentArg
    SalesSupplyOrder upShelveOrder;
    /**
     * STEP_UP makes finishing pop this fragment and labels the negative finish button with the
     * put-back text. Other steps show the success alert or the put-back list.
     */
    @FragmentArg
    SalesPickShelveListAdapter.SupplyStep supplyStep = SalesPickShelveListAdapter.SupplyStep.SINGLE_UP;
    /**
     * Merged in place at start. A line's status becomes true once the server accepts its shelving.
     */
    List<SalesSupplyOrderDetail> upGoodsList;
    /**
     * Before display, each line's downNum is rewritten to downNum minus upNum, so it holds the
     * quantity still to put back.
     */
    List<SalesSupplyOrderDetail> returnGoodsList;
    public SalesPickShelveListAdapter mAdapter;
    private int fromZoneId;
    private int toZoneId;
    /**
     * Line whose quantity or return activity is open. Result handlers read it in both modes.
     */
    private SalesSupplyOrderDetail currentGoods;
    private short warehouseId;
    /**
     * Set only after scanPosition matched an unshelved line. Goods scans are then limited to lines
     * at this position.
     */
    private String currentPositionNo;
    /**
     * Two-step state: SCAN_TYPE_POSITION expects a position barcode, SCAN_TYPE_GOODS expects a
     * goods barcode at currentPositionNo.
     */
    private int scanType = SCAN_TYPE_POSITION;
    private SoundPlayer sounds;
    /**
     * True means the next tap sorts descending. The button label then names the order the
     * following tap will apply.
     */
    private boolean isSortDesc = true;
    /**
     * Index into returnGoodsList of the line whose return activity is open. The result handler
     * reads the adapter item at this index, so the adapter must wrap the same list.
     */
    private int currentIndex;

    /**
     * Zones are loaded before the mode check so toZoneId is ready for the return activity.
     * Put-back mode skips merging and the normal list.
     */
    @AfterViews
    void onInitUI() {
        setTitle("上架");
        setHasOptionsMenu(true);

        warehouseId = app.getWarehouseId();
        goodsShowMask = app.getInt("goods_info", 16|2);
        sounds = SoundPlayer.getInstance(getActivity());

        loadZones();

        if(upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1){
            returnGoods();
            return;
        }

        // The order's list is merged in place before the adapter is built, so rows show summed
        // quantities.
        upGoodsList = upShelveOrder.getGoodsList();
        mergeUpGoodsList();
        setView();
    }

    /**
     * Builds the up-shelve adapter first, because onGoodsShowSet only updates an existing adapter.
     */
    private void setView(){
        mAdapter = new SalesPickShelveListAdapter(upGoodsList, supplyStep, getActivity());
        onGoodsShowSet();
        mAdapter.setGoodsShowMask(goodsShowMask);
        listView.setAdapter(mAdapter);
        tvSupplyUp.setText("完成");
        tvSupplyUp.setVisibility(View.VISIBLE);
        scanType = SCAN_TYPE_POSITION;
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Each stored zone id must match a local Zone row, because the first query result is read
     * without a check.
     */
    private void loadZones() {
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        List<Zone> toZones = SugarRecord.find(Zone.class, "zone_id=" + toZoneId);
        List<Zone> fromZones = SugarRecord.find(Zone.class, "zone_id=" + fromZoneId);

        fromZone.setText("备货区：" + fromZones.get(0).getZoneNo());
        toZone.setText("拣货区：" + toZones.get(0).getZoneNo());
    }


    /**
     * Adds the goods display setting (Menu.FIRST) and position suggestion (id 2) items to the
     * overflow.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, "货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                GoodsShowSettingActivity_.intent(this).showBatchExipre(true).showImage(true).startForResult(18);
                break;
            case 2:
                // The chosen position comes back through onScanBarcode. While a goods scan is
                // expected it would be treated as a goods barcode, so the item does nothing then.
                if (scanType == SCAN_TYPE_GOODS) {
                    break;
                }
                PositionAssociateActivity_.intent(this).startForResult(11);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Rereads the display mask and image flag after the settings activity returns. It is also
     * called directly after each adapter is created.
     */
    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 16|2);
        if(mAdapter!=null) {
            setBatchAndExipreFlag(app,mAdapter);
            mAdapter.setShowImage(app.getBoolean("showImage",true));
            mAdapter.setGoodsShowMask(goodsShowMask);
        }
    }

    /**
     * A position picked from suggestions follows the same path as a hardware scan. An empty result
     * is dropped.
     */
    @OnActivityResult(11)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo) {
        if (StringUtils.isEmpty(positionNo)) return;

        onScanBarcode(positionNo);
    }

    /**
     * Local broadcast receiver, registered only between onResume and onPause. Scans are ignored
     * while a dialog is shown.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        if(upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1){
            scanReturnGoodsBarcode(barcode);
            return;
        }

        if(upGoodsList == null || upGoodsList.size() == 0) return;
        // Copies each line's target position into positionNo, so both position and goods filters
        // compare against target positions.
        for (SalesSupplyOrderDetail detail : upGoodsList) {
            detail.setPositionNo(detail.getToPositionNo());
        }

        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(barcode);
            return;
        }

        scanGoodsBarcode(barcode);
    }

    /**
     * Accepts the barcode only if an unshelved line has that target position, trimmed and
     * case-insensitive. Example: lines at A-01 (shelved) and A-02, so scanning "a-02" is accepted
     * and "A-01" is voiced as a wrong position.
     */
    private void scanPosition(String barcode) {
        List<SalesSupplyOrderDetail> positions = StreamSupport.stream(upGoodsList).filter(g -> g.getPositionNo().trim().equalsIgnoreCase(barcode) && !g.getStatus()).collect(Collectors.toList());
        if (positions == null || positions.size() == 0) {
            showAndSpeak("货位错误");
            return;
        }
        setCurrentPosition(barcode);
    }

    /**
     * Matches the barcode against line barcodes first. If nothing matches, the server's
     * smartScanIn resolves it to a spec, and lines are matched by specId.
     */
    private void scanGoodsBarcode(String barcode) {
        List<SalesSupplyOrderDetail> positions = StreamSupport.stream(upGoodsList).filter(g -> g.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (positions != null && !positions.isEmpty()) {
            scanGoodsBarcode(positions, null, 0);   // 件码数量取0，用待上架的数量
            return;
        }

        api().stock().smartScanIn(warehouseId, barcode).done(info -> {
            int specId = info.getSpecId();
            List<SalesSupplyOrderDetail> posDetails = StreamSupport.stream(upGoodsList).filter(d -> d.getSpecId() == specId).collect(Collectors.toList());
            if (posDetails == null || posDetails.isEmpty()) {
                showAndSpeak("货品错误。");
                return;
            }

            // 数量默认为待上架数量或者件码的数量
            String packNo = null;
            int containNum = 0;
            // This local shadows the field of the same name, so the screen stays in goods-scan
            // state. Type 1 passes the barcode as packNo with its contained count. Type 4 passes
            // only the count. Any other type leaves 0, so the dialog defaults to the pending
            // quantity.
            byte scanType = info.getScanType();
            if (scanType == 1) {
                packNo = barcode;
                containNum = info.getContainNum();
            }else if (scanType == 4) { // 固定装箱的需显示件码的数量
                containNum = info.getContainNum();
            }
            scanGoodsBarcode(posDetails, packNo, containNum);
        });
    }

    /**
     * Narrows candidates to the current position. Several matches open a chooser, and exactly one
     * goes straight to the quantity dialog.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> sgdList, String packNo, int containNum) {
        List<SalesSupplyOrderDetail> positions = StreamSupport.stream(sgdList).filter(g -> g.getPositionNo().equalsIgnoreCase(currentPositionNo)).collect(Collectors.toList());
        if (positions == null || positions.size() == 0) {
            showAndSpeak("货品错误");
            return;
        }
        if (positions.size() > 1) {   // 多个相同条码的货品
            showSelectGoodsDialog(positions, packNo, containNum);
            return;
        }
        // 只有一个，就不需要选择货品了
        showInputNumDialog(positions.get(0), packNo, containNum);
    }

    /**
     * Picking a row refreshes and scrolls the list, announces the cart seat, and then opens the
     * quantity dialog with the same pack data.
     */
    private void showSelectGoodsDialog(final List<SalesSupplyOrderDetail> sgdList, String packNo, int containsNum) {
        if (isDialogShown()) {
            return;
        }

        showDialog(() -> new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new SelectGoodsByBatchExpireAdapter(sgdList), (dialog, which) -> {
                    dismissDialog();
                    //选中商品，并显示输入数量对话框
                    SalesSupplyOrderDetail detail = sgdList.get(which);
                    refreshList(detail);
                    setCartSeat(detail);
                    showInputNumDialog(detail, packNo, containsNum);
                }).create());
    }

    /**
     * Redraws all rows, then scrolls to the chosen line if one is given.
     */
    protected void refreshList(SalesSupplyOrderDetail selectGoods) {
        mAdapter.notifyDataSetChanged();
        if (selectGoods != null) {
            scrollToGoods(selectGoods);
        }
    }

    /**
     * Returns to position scanning. currentPositionNo keeps its old value until the next position
     * scan.
     */
    @Click(R.id.btn_line_cancel)
    public void onPositionCancelClick() {
        scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * Sorts by target position string, lexicographically, so ascending puts "A-10" before "A-9".
     * Does nothing on an empty list.
     */
    @Click(R.id.tv_sort)
    public void onSortClick() {
        if (upGoodsList != null && upGoodsList.size() > 0) {
            if (isSortDesc) {
                isSortDesc = false;
                sortButton.setText("升序");
                Collections.sort(upGoodsList, (lhs, rhs) -> rhs.getToPositionNo().compareTo(lhs.getToPositionNo()));
            } else {
                isSortDesc = true;
                sortButton.setText("降序");
                Collections.sort(upGoodsList, (lhs, rhs) -> lhs.getToPositionNo().compareTo(rhs.getToPositionNo()));
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the row by the adapter's data list, which is upGoodsList in up-shelve mode.
     */
    private void scrollToGoods(final SalesSupplyOrderDetail detail) {
        int position = mAdapter.getData().indexOf(detail);
        listView.smoothScrollToPosition(position);
    }

    /**
     * A line already shelved is refused and the screen resets to position scanning. The dialog
     * starts at the pack count if non-zero, else downNum. Example: downNum 12 and a pack of 5 give
     * a start of 5, with 12 shown as the limit.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail gsp, String packNo, int containsNum) {
        if (gsp.getStatus()) {    // 此货品已修改 即已上架
            showAndSpeak("此货品已修改");
            onPositionCancelClick();
            return;
        }
        currentGoods = gsp;
        GoodsNumDialogActivity.GoodsStockNumInfo stockInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        BeanUtils.copy(currentGoods, stockInfo);
        int expect = gsp.getDownNum();
        int num = containsNum == 0 ? expect : containsNum;
        stockInfo.setNum(num);
        stockInfo.setExpect(expect);
        stockInfo.setAvailable(expect);
        GoodsNumDialogActivity_.intent(this).warehouseId(warehouseId)
                .goodsInfo(stockInfo)
                .packNo(packNo)
                .goodsShowMask(goodsShowMask)
                .expectStockName("可上架量")
                .startForResult(13);
    }

    /**
     * Ignores zero or negative quantities, or a result with no current line. The pack map is
     * forwarded unchanged.
     */
    @OnActivityResult(13)
    void onGoodsNumResult(@OnActivityResult.Extra("num") int num,@OnActivityResult.Extra("pack_map") HashMap<String,Integer> packInfo) {
        if (num <= 0 || currentGoods == null) return;

        addSupplyOrderDetail(currentGoods, num,packInfo);
    }

    /**
     * Quantities above downNum are refused locally. After server success the whole line is marked
     * shelved even for part of it. Example: downNum 10 and 6 shelved marks the line done, and
     * later scans of it are refused.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail detail, int num, Map<String,Integer> packInfo) {
        if (num > detail.getDownNum()) {
            showAndSpeak("数量不得大于下架数量");
            return;
        }
        SupplyOrderDetail supplyOrderDetail = new SupplyOrderDetail();
        BeanUtils.copy(detail, supplyOrderDetail);
        supplyOrderDetail.setUpNum(num);
        api().shelve().upSupplyGoods(upShelveOrder.getOrderId(), supplyOrderDetail, packInfo).done(s -> {
            showAndSpeak("上架成功");
            scanType = SCAN_TYPE_POSITION;
            lineCurrentPosition.setVisibility(View.GONE);
            detail.setStatus(true);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * In put-back mode this returns the order's remainder to the server and leaves. Otherwise
     * copies of all unshelved lines are collected.
     */
    @Click(R.id.tv_supply_up)
    void getUpGoodsList() {
        if(upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1){
            api().shelve().partBackSupplyOrder(upShelveOrder.getOrderId()).done(s -> {
                showAndSpeak("放回成功");
                refreshView();
            });
            return;
        }

        final List<SupplyOrderDetail> finishList = new ArrayList<>();
        for (SalesSupplyOrderDetail gspList : upGoodsList) {
            if (!gspList.getStatus()) { //未上架
                SupplyOrderDetail detail = new SupplyOrderDetail();
                BeanUtils.copy(gspList, detail);
                finishList.add(detail);
            }
        }
        // Positive submits every unshelved line for shelving. Negative clears the list and submits
        // nothing. With no unshelved lines the check runs at once.
        if (finishList.size() > 0) {
            alert(builder -> builder.setMessage("未选择货品是否全部上架？")
                    .setPositiveButton("上架", (dialog, which) -> checkSupplyOrder(finishList))
                    .setNegativeButton(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_UP)?"放回":"放弃上架", (dialog, which) -> {
                        finishList.clear();
                        checkSupplyOrder(finishList);
                    }).show());
        } else {
            checkSupplyOrder(finishList);
        }
    }

    /**
     * Server replies with a follow-up order, which is handled by upShelveFinish.
     */
    private void checkSupplyOrder(List<SupplyOrderDetail> detailList) {
        api().shelve().checkSupplyOrder(upShelveOrder.getOrderId(), detailList).done(this::upShelveFinish);
    }

    /**
     * STEP_UP pops the fragment. A null order shows success and leaves via refreshView. An order
     * with goods switches to put-back mode, and an order with no goods changes nothing.
     */
    private void upShelveFinish(SalesSupplyOrder order) {
        if(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_UP)) {
            showAndSpeak("上架完成");
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.popupFragment();
            }

        }else if(order == null){
            showAndSpeak("补货成功");
            alert("补货成功", s -> refreshView());
        }else {
            if(order.getGoodsList() == null || order.getGoodsList().size() == 0) return;
            setTitle("放回");
            returnGoodsList = order.getGoodsList();

            List<SalesSupplyOrderDetail> temp = new ArrayList<>();
            //把全部放回的数据放在最后
            for(int i = 0; i < returnGoodsList.size(); i++ ){
                SalesSupplyOrderDetail gsp = returnGoodsList.get(i);
                if(gsp.getDownNum() == gsp.getUpNum()){
                    temp.add(gsp);
                    returnGoodsList.remove(i);
                    i--;
                }
            }
            returnGoodsList.addAll(temp);

            mAdapter = new SalesPickShelveListAdapter(returnGoodsList,SalesPickShelveListAdapter.SupplyStep.OTHER,getActivity());
            onGoodsShowSet();
            mAdapter.setGoodsShowMask(goodsShowMask);
            listView.setAdapter(mAdapter);

            tvSupplyUp.setText("全部放回");
            // After this, downNum is the remaining count, and fully shelved lines show 0.
            for(SalesSupplyOrderDetail details : returnGoodsList){
                details.setDownNum(details.getDownNum()-details.getUpNum());
            }
            zoneSelect.setVisibility(View.GONE);
            lineCurrentPosition.setVisibility(View.GONE);
            scanType = SCAN_TYPE_POSITION;
            // Statuses 2 and 12 map to the second return constant, and all others to the first.
            // refreshView later uses this to pick the screen it returns to.
            if(upShelveOrder.getStatus() == 2 || upShelveOrder.getStatus() == 12){
                upShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS2);
            }else{
                upShelveOrder.setStatus(OPERATE_TYPE_RETURN_STATUS1);
            }


        }
    }

    /**
     * Statuses 2, 12 or the second return constant pop back to the named fragment. Any other
     * status pops just this fragment.
     */
    private void refreshView(){
        if(upShelveOrder.getStatus() == 2 || upShelveOrder.getStatus() == 12 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2) {
            FragmentContainerActivity activity =getContainer();
            if( activity!= null) {
                activity.popupFragment("SALES_PATROL_WAREHOUSE_SHELVE", 0);
            }
        }else{
            FragmentContainerActivity activity =getContainer();
            if( activity!= null) {
                activity.popupFragment();
            }
        }
    }

    /**
     * Folds lines with equal cart seat, spec and target position into the first occurrence,
     * summing upNum and downNum. Example: two rows for seat 3, spec 7 and position 9 with downNum
     * 4 and 6 become one row with 10.
     */
    private void mergeUpGoodsList() {
        for (int i = 0, len = upGoodsList.size(); i < len; i++) {
            SalesSupplyOrderDetail d = upGoodsList.get(i);
            for (int j = i + 1; j < len; j++) {
                SalesSupplyOrderDetail preD = upGoodsList.get(j);
                if (d.getCartSeat() == preD.getCartSeat()
                        && d.getSpecId() == preD.getSpecId()
                        && d.getToPositionId() == preD.getToPositionId()) {
                    d.setUpNum(d.getUpNum() + preD.getUpNum());
                    d.setDownNum(d.getDownNum()+preD.getDownNum());
                    // j and len step back after removal, so the element shifted into slot j is
                    // still compared.
                    upGoodsList.remove(j);
                    j--;
                    len--;
                }
            }
        }
    }

    /**
     * Put-back mode closes the host activity. Otherwise back runs the same finish flow as the
     * finish button. The event is consumed in both cases.
     */
    @Override
    public boolean onBackPressed() {
        if(upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS2 || upShelveOrder.getStatus() == OPERATE_TYPE_RETURN_STATUS1){
            getActivity().finish();
            return true;
        }

        getUpGoodsList();
        return true;
    }

    /**
     * Switches to goods scanning, plays sound 1 and shows the scanned position as given.
     */
    private void setCurrentPosition(String positionNo) {
        scanType = SCAN_TYPE_GOODS;
        sounds.play(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionNo = positionNo;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    protected void setCartSeat(SalesSupplyOrderDetail gsp) {
        showAndSpeak(gsp.getCartSeat()+"号筐");
    }

    /**
     * Used when the order already has a return status at start. With a null list only the title
     * changes. Sorting is hidden in this mode.
     */
    private void returnGoods(){
        returnGoodsList = upShelveOrder.getGoodsList();
        setTitle("放回");
        if(returnGoodsList == null) return;

        mAdapter = new SalesPickShelveListAdapter(returnGoodsList,SalesPickShelveListAdapter.SupplyStep.OTHER,getActivity());
        onGoodsShowSet();

        for(SalesSupplyOrderDetail details : returnGoodsList){
            details.setDownNum(details.getDownNum()-details.getUpNum());
        }
        mAdapter.setGoodsShowMask(goodsShowMask);
        listView.setAdapter(mAdapter);

        sortButton.setVisibility(View.GONE);
        tvSupplyUp.setText("全部放回");
        tvSupplyUp.setVisibility(View.VISIBLE);
        zoneSelect.setVisibility(View.GONE);
        lineCurrentPosition.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Tries a barcode match first and falls back to a server spec lookup.
     */
    private void scanReturnGoodsBarcode(String barcode){
        if(returnGoodsList == null) return;

        SalesSupplyOrderDetail details = StreamSupport.stream(returnGoodsList).filter(g -> barcode.equalsIgnoreCase(g.getBarcode())).findAny().orElse(null);
        if(null == details){
            checkScanGoods(barcode);
            return;
        }
        currentIndex = returnGoodsList.indexOf(details);
        showReturnGoodsDialog(details);
    }

    /**
     * Resolves the barcode to a spec on the server and picks any line with that specId.
     */
    private void checkScanGoods(String barcode){
        api().base().scanGoodsSpecs(barcode).done(bsGoods ->{
            int specId = bsGoods.getSpecId();
            SalesSupplyOrderDetail details = StreamSupport.stream(returnGoodsList).filter(g-> g.getSpecId() == specId).findAny().orElse(null);
            if(details == null){
                showAndSpeak("货品错误");
                return;
            }
            currentIndex = returnGoodsList.indexOf(details);
            showReturnGoodsDialog(details);
        });
    }

    /**
     * Passes the pick zone id to the return activity, whose result arrives under request code 22.
     */
    private void showReturnGoodsDialog(SalesSupplyOrderDetail goods){
        currentGoods = goods;
        SalesShelveReturnActivity_.intent(this)
                .goodsInfo(goods)
                .goodsShowMask(goodsShowMask)
                .zoneId(toZoneId)
                .startForResult(22);
    }

    /**
     * A zero move count is ignored. A smaller count reduces the remainder, and a count equal or
     * larger removes the row. Example: remainder 8 and move 3 leave 5, then moving 5 removes the
     * row. Once the list is empty the remainder is returned to the server and the screen closes.
     */
    @OnActivityResult(22)
    void onGoodsShelveRequest(@OnActivityResult.Extra("move_num") int moveNum){
        if(moveNum == 0) return;
        SalesSupplyOrderDetail d = (SalesSupplyOrderDetail) mAdapter.getItem(currentIndex);
        if(d.getDownNum() > moveNum){
            d.setDownNum(d.getDownNum()-moveNum);
            mAdapter.notifyDataSetChanged();
        }else{
            returnGoodsList.remove(currentIndex);
            if(returnGoodsList.size() == 0){
                api().shelve().partBackSupplyOrder(upShelveOrder.getOrderId()).done(s -> {
                    showAndSpeak("放回完成。");
                    refreshView();
                });
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
