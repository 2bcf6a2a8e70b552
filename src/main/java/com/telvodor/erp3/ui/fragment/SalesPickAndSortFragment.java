/*
 * Drives a batch pick in which each picked item is sorted straight into a numbered box. Goods are
 * walked in goodsDetailList order through currentGoodsIndex, and for each goods its stockout
 * orders (one per box, 1-based index) through currentStockoutIndex. Scans and no-barcode picks
 * raise pickNum on the current box; when a box is full, pickNextGoods moves to the next box, and
 * past the last box it either waits for the next-goods button or advances and submits per-goods
 * progress. Marking a lack re-queues the rest of a goods at its next position, and pickComplete
 * sends lostProgressList before offering to print.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.ui.adapter.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.dialog.BaseDialog;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_pick_or_sort)
public class SalesPickAndSortFragment extends BaseSalesPickFragment {
    /**
     * Preference key under which the sort-wall checkbox state is stored in onSortWallChange and
     * restored in onInitUI.
     */
    private static final String SALESBATCHPICKSORTWALL = "sales_batch_pick_sort_wall";
    @FragmentArg
    PickData salesBatchPickOrder;
    @FragmentArg
    int pickZoneId;
    @ViewById(R.id.tv_box_id)
    TextView boxIdView;
    @ViewById(R.id.chk_sort_wall)
    CheckBox sortWall;
    @ViewById(R.id.rela_line)
    RelativeLayout relaLine;
    @ViewById(R.id.gv_separate_distribute)
    MGridView gvDistribute;
    @ViewById(R.id.table_line)
    TableLayout tableLine;
    @ViewById(R.id.table_sum)
    TextView tableSum;
    @ViewById(R.id.table_box)
    TextView tableBox;
    @ViewById(R.id.table_have)
    TextView tableHave;
    @ViewById(R.id.table_should)
    TextView tableShould;
    private SalesPickOrSortAdapter mAdapter;
    /**
     * Number of boxes in the grid, taken from the order count; every stockout's 1-based index must
     * fall within 1..tableSize.
     */
    private int tableSize;

    /**
     * Position in the current goods' stockout list. It is set to the list size once every box of
     * that goods is filled, and to -1 by indexOf when pickNextGoods finds no unfinished box.
     */
    private int currentStockoutIndex = 0;
    /**
     * Cached "pickHabit" preference. "left" swaps the roles of nextButton and markLackGoods, so
     * most button handlers branch on it.
     */
    private String pickHabit;

    @Override
    void onInitUI() {
        super.onInitUI();

        boolean sortWallChecked = app.getBoolean(SALESBATCHPICKSORTWALL, false);
        sortWall.setChecked(sortWallChecked);

        separatePickSortView.setText(salesBatchPickOrder.getTitle());
        getActivity().findViewById(R.id.ll_box).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.ll_goods_sum).setVisibility(View.VISIBLE);
        sortWall.setVisibility(View.VISIBLE);

        goodsDetailList = setPositionSortNo(salesBatchPickOrder.getPickGoodsDataList());
        // The order count decides how many boxes getGoodsCountInBox and getBoxNo produce.
        tableSize = salesBatchPickOrder.getOrderCount();
        int columns = app.getInt("columns", 4);
        gvDistribute.setNumColumns(columns);

        // showGoodsInfo builds the grid adapter, and later null-list calls to
        // showGoodsDistributeTable rely on it.
        showGoodsInfo();
        setSortWallShow(sortWallChecked);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, 2, 0, "设置表格信息")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, "分拣单总览")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onScanGoodsBarcode(String barcode) {
        // Once picking is finished, a scan only reopens the print prompt and picks nothing.
        if (complete) {
            showPrintDialog();
            return;
        }
        super.onScanGoodsBarcode(barcode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:// 商品显示设置
                GoodsShowSettingActivity_.intent(this).showNextButton(true).showPickSetting(true).startForResult(18);
                break;
            case 2:// 表格信息
                modifyTableDialog();
                break;
            case 3:// 分拣单总览
                // The previous goods id is 0 at the first goods or after completion. The current
                // index is clamped because it can reach the list size after the last goods; with 5
                // goods and index 5, entry 4 is sent.
                int previousGoodsId = currentGoodsIndex <= 0 || complete ? 0 : goodsDetailList.get(currentGoodsIndex - 1).getSpecId();
                ShowPickOrderInfoActivity_.intent(this).pickId(salesBatchPickOrder.getPickId()).currentGoodsId(goodsDetailList.get(Math.min(currentGoodsIndex, goodsDetailList.size() - 1)).getSpecId()).previousGoodsId(previousGoodsId).startForResult(0);
                break;
            default: return false;
        }
        return true;
    }

    private void modifyTableDialog() {
        new BaseDialog(getActivity(), screenWidth)
                .init("设置表格", app.getInt("columns", 4), "",
                        "列数:", false)
                .setOnClickConfirm(str -> {
                    hideKeyboard();
                    // Empty input and 0 are refused with a spoken prompt; any other number becomes
                    // the column count.
                    if (!TextUtils.isEmpty(str) && Integer.parseInt(str) != 0) {
                        onChangeTableLayout(Integer.parseInt(str));
                    } else {
                        showAndSpeak("输入无效，请重新输入");
                    }
                }).show();
    }

    private void onChangeTableLayout(int columns) {
        // Column changes are ignored after completion. The stored "columns" value is what onInitUI
        // and this dialog read next time.
        if (complete) {
            return;
        }
        app.putConfig("columns", columns);
        gvDistribute.setNumColumns(columns);
    }

    @CheckedChange(R.id.chk_sort_wall)
    void onSortWallChange(boolean isChecked){
        // Persisting the flag keeps the grid or line view choice for the next onInitUI.
        app.putConfig(SALESBATCHPICKSORTWALL, isChecked);
        setSortWallShow(isChecked);
    }

    @Override
    void onGoodsShowSet() {
        // After completion, display settings are ignored; otherwise the habit is reapplied and the
        // current goods redrawn.
        if (complete) return;
        super.onGoodsShowSet();
        setPickHabit();
        showGoodsInfo();
    }

    private void setPickHabit() {
        pickHabit = app.getStringCached("pickHabit", "left");
        // Under "left", nextButton reads mark lack and markLackGoods reads next goods. The
        // next-goods button of either habit starts hidden until pickNextGoods or nextGoodsControl
        // shows it.
        if ("left".equals(pickHabit)) {
            nextButton.setText("标记缺货");
            markLackGoods.setText("下一货品");
            markLackGoods.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            markLackGoods.setText("标记缺货");
            nextButton.setText("下一货品");
            nextButton.setVisibility(View.INVISIBLE);
            markLackGoods.setVisibility(View.VISIBLE);
        }
    }

    private void setSortWallShow(Boolean visible) {
        // The sort-wall grid and table are shown only when lineInfo is hidden, and the reverse.
        if (visible) {
            gvDistribute.setVisibility(View.VISIBLE);
            tableLine.setVisibility(View.VISIBLE);
            lineInfo.setVisibility(View.GONE);
        } else {
            lineInfo.setVisibility(View.VISIBLE);
            gvDistribute.setVisibility(View.GONE);
            tableLine.setVisibility(View.GONE);
        }
    }

    @Override
    boolean showGoodsInfo() {
        // A true result from the base stops display here, and this method then returns false.
        if (super.showGoodsInfo()) {
            return false;
        }

        if (complete) {
            return false;
        }

        PickGoodsData pickGoods = goodsDetailList.get(currentGoodsIndex);

        // A goods needing no pick is counted as fully picked at its position, its progress is
        // recorded and it is skipped. pickNextGoods calls back into showGoodsInfo for the
        // following goods.
        if (pickGoods.isNotNeedPick()) {
            pickGoods.getPositionData().setPickNum(pickGoods.getNum());
            StockoutPickProgress progress = addProgress();
            Logger.log("pickAndSort", "无需拣货货品：" + pickGoods.getSpecId());
            pickNextGoods(progress);
            return true;
        }

        setPickHabit();
        setGoodsName(pickGoods);

        // The first box whose pickNum is below num becomes current, so boxes already filled are
        // skipped when a goods is shown again.
        PickStockoutOrderData pickStockoutOrder = StreamSupport.stream(pickGoods.getStockoutList())
                .filter(s -> s.getPickNum() < s.getNum())
                .findFirst()
                .orElse(null);

        // With every box filled, the index is parked past the end and the handler that acts as
        // next goods under the current habit is invoked; under "left" that is markLackGoods.
        if (pickStockoutOrder == null) {
            currentStockoutIndex = pickGoods.getStockoutList().size();
            if ("left".equals(pickHabit)) {
                onMarkLackButtonClicked();
            } else {
                onNextButtonClick();
            }
            return false;
        }

        currentStockoutIndex = pickGoods.getStockoutList().indexOf(pickStockoutOrder);
        positionNoView.setText(pickGoods.getPositionData().getPositionNo());

        // Clamps the box index to the last stockout before filling the table.
        int index = currentStockoutIndex < pickGoods.getStockoutList().size() ? currentStockoutIndex
                : (pickGoods.getStockoutList().size() - 1);
        PickStockoutOrderData stockoutOrder = pickGoods.getStockoutList().get(index);
        setTableShow(pickGoods, stockoutOrder);
        // The grid selection is zero-based, so box index 3 selects cell 2.
        showGoodsDistributeTable(getGoodsCountInBox(goodsDetailList.get(currentGoodsIndex)), getBoxNo(), pickStockoutOrder.getIndex() - 1);
        speakInfo(pickGoods,pickGoods.getPositionData().getPositionNo());
        return true;
    }

    /**
     * Builds one quantity per box, "0" where the goods has no stockout. With tableSize 4 and
     * stockouts box 2 needing 3 and box 4 needing 1, the result is ["0","3","0","1"].
     */
    private List<String> getGoodsCountInBox(PickGoodsData pickGoodsData) {
        List<String> boxNumList = new ArrayList<>();
        for (int i = 0; i < tableSize; i++) {
            boxNumList.add("0");
        }

        for (int i = 0; i < pickGoodsData.getStockoutList().size(); i++) {
            int orderIndex = pickGoodsData.getStockoutList().get(i).getIndex() - 1;
            // Removing and then adding at the same position replaces the entry; index - 1 must lie
            // within 0..tableSize-1.
            boxNumList.remove(orderIndex);
            boxNumList.add(orderIndex, String.valueOf(pickGoodsData.getStockoutList().get(i).getNum()));
        }

        return boxNumList;
    }

    /**
     * Box labels "1" to tableSize, aligned with getGoodsCountInBox.
     */
    private List<String> getBoxNo() {
        List<String> boxNoList = new ArrayList<>();
        for (int i = 0; i < tableSize; i++) {
            boxNoList.add(String.valueOf(i + 1));
        }
        return boxNoList;
    }

    /**
     * 显示货品分拣列表
     */
    public void showGoodsDistributeTable(List<String> list, List<String> boxNoList, int position) {
        // A non-null list rebuilds the adapter. A null list only moves the selection on the
        // existing adapter, so a full call must come first. The casts need ArrayList instances,
        // which both builder methods return.
        if (list != null) {
            mAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) list, (ArrayList<String>) boxNoList);
            gvDistribute.setAdapter(mAdapter);
        } else {
            mAdapter.setSelection(position, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scanBarcodeSuccess() {
        PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
        List<PickStockoutOrderData> stockoutOrderList = pickGoodsData.getStockoutList();
        // After the last box of this goods is filled, further scans only prompt for the next
        // goods.
        if (currentStockoutIndex >= stockoutOrderList.size()) {
            showAndSpeak("请拣下一货品。");
            return;
        }
        PickStockoutOrderData pickStockoutOrder = stockoutOrderList.get(currentStockoutIndex);
        // In scan-once mode one scan fills the whole box, and the goods total is recomputed as the
        // sum over boxes. With boxes at 2/2 and 0/3, scanning the second gives 3/3 and a goods
        // pickNum of 5.
        if (scanOnce.isChecked()) {
            showAndSpeak(pickStockoutOrder.getIndex() + "号, " + pickStockoutOrder.getNum() + "个");
            pickStockoutOrder.setPickNum(pickStockoutOrder.getNum());
            int pickNum = 0;
            for (PickStockoutOrderData pickStockoutOrderData : stockoutOrderList) {
                pickNum += pickStockoutOrderData.getPickNum();
            }
            pickGoodsData.setPickNum(pickNum);
            //修改单品TableLayout显示
            setTableShow(pickGoodsData, pickStockoutOrder);
            showGoodsDistributeTable(null, null, pickStockoutOrder.getIndex() - 1);
            pickNextGoods(stockoutOrderList, goodsDetailList,false);
        } else {
            // Otherwise each scan adds one to the box, the goods and the position. For a box
            // needing 2, the first scan leaves it at 1/2 and the second reaches 2/2 and advances.
            showAndSpeak(pickStockoutOrder.getIndex() + "号，1个");
            pickStockoutOrder.setPickNum(pickStockoutOrder.getPickNum() + 1);
            showGoodsDistributeTable(null, null, pickStockoutOrder.getIndex() - 1);
            pickGoodsData.setPickNum(pickGoodsData.getPickNum() + 1);
            pickGoodsData.getPositionData().setPickNum(pickGoodsData.getPositionData().getPickNum() + 1);

            if (pickStockoutOrder.getPickNum() == pickStockoutOrder.getNum()) {
                setTableShow(pickGoodsData, pickStockoutOrder);
                pickNextGoods(stockoutOrderList, goodsDetailList,false);
            } else {
                setTableShow(pickGoodsData, pickStockoutOrder);
            }
        }
    }

    /**
     * Writes the current box number, its picked/needed count and the goods' picked/total count to
     * both the line view and the sort-wall table.
     */
    private void setTableShow(PickGoodsData pickGoodsData, PickStockoutOrderData pickStockoutOrder) {
        tableHave.setText(String.valueOf(pickGoodsData.getPickNum()));
        boxIdView.setText(String.valueOf(pickStockoutOrder.getIndex()));
        goodsNumView.setText(String.valueOf(pickStockoutOrder.getPickNum()) + " / " + String.valueOf(pickStockoutOrder.getNum()));
        goodsSumView.setText(pickGoodsData.getPickNum() + " / " + Integer.toString(pickGoodsData.getNum()));
        tableBox.setText(String.valueOf(pickStockoutOrder.getIndex()));
        tableShould.setText(String.valueOf(pickStockoutOrder.getNum()));
        tableSum.setText(pickGoodsData.getPickNum() + " / " + pickGoodsData.getNum());
    }

    @Override
    void onMarkLackButtonClicked() {
        // last goods finish picking
        if (currentGoodsIndex == goodsDetailList.size()) {
            pickComplete();
            return;
        }
        // Under "left" this button is labeled next goods.
        if ("left".equals(pickHabit)) {
            List<PickStockoutOrderData> stockoutOrderList = goodsDetailList.get(currentGoodsIndex).getStockoutList();
            // In scan-once mode, leaving a goods with several boxes part-way through asks for
            // confirmation first.
            if (scanOnce.isChecked() && stockoutOrderList.size() > 1 && currentStockoutIndex != 0
                    && currentStockoutIndex < stockoutOrderList.size()) {
                showConfirmDialog(markLackGoods);
            } else {
                StockoutPickProgress progress = addProgress();
                PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
                // Progress counts only picks made since oldNum, which changeGoodsList sets on a
                // re-queued goods.
                progress.setNum(pickGoodsData.getPickNum() - pickGoodsData.getOldNum());
                pickNextGoods(progress);
                markLackGoods.setVisibility(View.INVISIBLE);
            }
        } else {
            // Under the other habit this button marks the lack.
            markLackGoodsDialog(true);
        }
    }

    /**
     * Advances to the next box. rePick true means the caller already handled progress, so past the
     * last box it moves on to the next goods with no progress.
     */
    void pickNextGoods(List<PickStockoutOrderData> stockoutOrderList, List<PickGoodsData> goodsDetailList, boolean rePick) {
        currentStockoutIndex++;
        if (currentStockoutIndex >= stockoutOrderList.size()) {
            StockoutPickProgress progress = null;
            if (rePick) {
                pickNextGoods(null);
                return;
            }
            // Progress is built here only when the next-goods button is disabled or this is the
            // last goods; otherwise the button handler builds its own.
            if (!app.getBoolean("nextGoodsBtn", true)
                    || currentGoodsIndex + 1 >= goodsDetailList.size()) {
                progress = addProgress();
                PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
                progress.setNum(pickGoodsData.getPickNum() - pickGoodsData.getOldNum());
            }
            if (currentGoodsIndex + 1 >= goodsDetailList.size()) {
                pickComplete();
            } else {
                nextGoodsControl(progress);
            }
        } else {
            // In scan-once mode the next-goods button is shown so the remaining boxes can be
            // skipped.
            if (scanOnce.isChecked()) {
                if ("left".equals(pickHabit))
                    markLackGoods.setVisibility(View.VISIBLE);
                else
                    nextButton.setVisibility(View.VISIBLE);
            }
            setTableShow(goodsDetailList.get(currentGoodsIndex), stockoutOrderList.get(currentStockoutIndex));
        }
    }

    @Click(R.id.next_button)
    void onNextButtonClick() {
        // Under "left" this button reads mark lack.
        if ("left".equals(pickHabit)) {
            markLackGoodsDialog(true);
        } else {
            List<PickStockoutOrderData> stockoutOrderList = goodsDetailList.get(currentGoodsIndex).getStockoutList();
            // Leaving part-way through a multi-box goods in scan-once mode asks for confirmation
            // first.
            if (scanOnce.isChecked() && stockoutOrderList.size() > 1 && currentStockoutIndex != 0
                    && currentStockoutIndex < (stockoutOrderList.size() - 1)) {

                showConfirmDialog(nextButton);

            } else {
                StockoutPickProgress progress = addProgress();
                PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
                progress.setNum(pickGoodsData.getPickNum() - pickGoodsData.getOldNum());
                pickNextGoods(progress);
                nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showConfirmDialog(final TextView txtButton) {
        alert(alert -> alert
                .setMessage("确定进入下一货品?")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog1, which) -> {
                    StockoutPickProgress progress = addProgress();
                    PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
                    // Confirming treats the goods as fully picked before the progress difference
                    // is taken.
                    pickGoodsData.setPickNum(pickGoodsData.getNum());
                    progress.setNum(pickGoodsData.getPickNum() - pickGoodsData.getOldNum());
                    pickNextGoods(progress);
                    txtButton.setVisibility(View.INVISIBLE);
                })
                .setNegativeButton("取消", ((dialog1, which) -> dialog1.cancel())).show());
    }

    /**
     * Moves to the next goods, submits the given progress if any, and shows that goods.
     * showGoodsInfo can itself advance (goods needing no pick or with every box filled) and reach
     * the end, hence the second bound check before currentStockoutIndex is pointed at the first
     * unfinished box.
     */
    private void pickNextGoods(StockoutPickProgress progress) {
        currentGoodsIndex++;
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
        } else {
            if (progress != null) {
            submitPickProgress(progress, false);
            }
            showGoodsInfo();
            if (currentGoodsIndex >= goodsDetailList.size()) {
                return;
            }
            PickStockoutOrderData pickStockoutOrder = StreamSupport.stream(goodsDetailList.get(currentGoodsIndex).getStockoutList())
                    .filter(s -> (s.getPickNum() < s.getNum()))
                    .findFirst()
                    .orElse(null);
            currentStockoutIndex = goodsDetailList.get(currentGoodsIndex).getStockoutList().indexOf(pickStockoutOrder);
        }
    }

    private void nextGoodsControl(StockoutPickProgress progress) {
        //判断有无进入下 一货品提示框
        if (app.getBoolean("nextGoodsBtn", true)) {
            if ("left".equals(pickHabit))
                markLackGoods.setVisibility(View.VISIBLE);
            else
                nextButton.setVisibility(View.VISIBLE);
            sounds.play(2);
        } else {
            pickNextGoods(progress);
        }
    }

    // 单品无码拣货
    @Override
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick())
            return;
        // No action once every box of the current goods is filled.
        if (currentStockoutIndex >= goodsDetailList.get(currentGoodsIndex).getStockoutList().size()){
            return;
        }
        alert(alert -> alert
                .setMessage("是否确定已拣?")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> noBarcodePickGoods())
                .setNegativeButton("取消", ((dialog, which) ->
                        dialog.cancel())
                ).show());
    }

    @Override
    public void noBarcodePickGoods() {
        PickGoodsData pickGoods = goodsDetailList.get(currentGoodsIndex);
        Logger.log("边拣边分点击无码拣货" + pickGoods.getSpecId() + "  barcode:" + pickGoods.getBarcode());
        List<PickStockoutOrderData> stockoutOrderList = pickGoods.getStockoutList();
        // Fills the current box in one step, as scan-once mode does, then recomputes the goods
        // total.
        PickStockoutOrderData stockout = stockoutOrderList.get(currentStockoutIndex);
        showAndSpeak(stockout.getIndex() + "号, " + stockout.getNum() + "个");
        stockout.setPickNum(stockout.getNum());
        int pickNum = 0;
        for (PickStockoutOrderData pickStockoutOrderData : stockoutOrderList) {
            pickNum += pickStockoutOrderData.getPickNum();
        }
        pickGoods.setPickNum(pickNum);
        // At the last box, progress is submitted with isLast true unless this is the last goods.
        // rePick true then lets pickNextGoods advance without building progress again.
        if (currentStockoutIndex == stockoutOrderList.size() - 1) {
            StockoutPickProgress progress = addProgress();
            PickGoodsData pickGoodsData = goodsDetailList.get(currentGoodsIndex);
            progress.setNum(pickGoodsData.getPickNum() - pickGoodsData.getOldNum());
            if (currentGoodsIndex + 1 < goodsDetailList.size()) {
                submitPickProgress(progress, true);
            }
        }
        showGoodsDistributeTable(null, null, stockout.getIndex() - 1);
        pickNextGoods(stockoutOrderList, goodsDetailList,true);
    }

    @Override
    void markGoodsLack() {
        PickGoodsData pickGoods = goodsDetailList.get(currentGoodsIndex);
        boolean requireMarkCurrentLack = app.getBoolean("pick_mark_current_lack", false);
        List<PickStockoutOrderData> stockoutOrderList = pickGoods.getStockoutList();
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setSpecId(pickGoods.getSpecId());
        progress.setDefect(pickGoods.getDefect() ? 1 : 0);
        progress.setPositionId(pickGoods.getPositionData().getPositionId());
        // Progress is the quantity picked since oldNum.
        progress.setNum(pickGoods.getPickNum() - pickGoods.getOldNum());
        // When the mark-current-lack setting is on, or every box is done, the previous box's
        // pickNum is taken off. With pickNum 5, oldNum 0 and the previous box at 2, the result is
        // 3.
        if (  (requireMarkCurrentLack || currentStockoutIndex == pickGoods.getStockoutList().size()) && currentStockoutIndex != 0) {
            progress.setNum(progress.getNum() - pickGoods.getStockoutList().get(currentStockoutIndex - 1).getPickNum());
        }
        // The entry stays in lostProgressList until submitPickProgress succeeds, so pickComplete
        // sends whatever was not yet submitted.
        lostProgressList.add(progress);
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
            return;
        }
        // Queues the remaining quantity of this goods at its next position, if it has one.
        changeGoodsList();
        if (currentGoodsIndex < goodsDetailList.size() - 1) {
            submitPickProgress(progress, false);
        }
        // Parking the index on the last box lets pickNextGoods with rePick pass the end and move
        // to the next goods.
        currentStockoutIndex = stockoutOrderList.size() - 1;
        pickNextGoods(stockoutOrderList, goodsDetailList,true);
    }

    @Override
    public void pickComplete() {
        super.pickComplete();
        // On failure the retry reruns this whole method, including the base call.
        api().pick().markPickListPicked(salesBatchPickOrder.getPickId(), false, lostProgressList)
                .done((response) -> {
                    app.speak("拣货完成");
                    showPrintDialog();
                })
                .fail((error) -> {
                    alert("拣货完成,保存数据失败," + error.getMessage(), "重试", don -> {
                        if (don) pickComplete();
                    });
                });
    }

    public void showPrintDialog() {
        alert(alert -> alert
                .setMessage("拣货完成，是否打印单据？")
                .setPositiveButton("确定", (dialog1, which) -> printOrderInfo())
                .setNegativeButton("取消", ((dialog1, which) -> {
                    // Declining to print marks the pick complete, which turns later scans into
                    // this prompt and blocks column and display changes.
                    complete = true;
                })).setCancelable(false).show());
    }

    private void printOrderInfo() {
        // Printing replaces this fragment with the print screen for this pick id and no lack
        // order.
        SalesPrintFragment fragment = SalesPrintFragment_.builder()
                .lackGoodsOrder(null)
                .pickOrderId(salesBatchPickOrder.getPickId()).build();
        getContainer().replaceFragment(fragment, "SalesPrintFragment", null);
    }

    @Override
    public boolean noticeUnablePick() {
        // Only the base check can make this return true.
        if (super.noticeUnablePick()) return true;

        if ((scanOnce.isChecked()
                && (currentStockoutIndex != 0) &&
                (currentStockoutIndex < goodsDetailList.get(currentGoodsIndex).getStockoutList().size()))) {
            return false;
        }
        return false;
    }

    public void changeGoodsList() {
        // A copy of the lacking goods takes its first remaining position, oldNum is set to what
        // was already picked so later progress counts only new picks, and the list is re-sorted by
        // position sort number. Without further positions nothing is added.
        PickGoodsData goodsData = goodsDetailList.get(currentGoodsIndex).clone();
        if (goodsData.getPositionList() == null || goodsData.getPositionList().size() <= 0) {
            return;
        }
        goodsData.setPositionData(goodsData.getPositionList().get(0).clone());
        goodsData.getPositionList().remove(0);
        goodsData.setOldNum(goodsData.getPickNum());
        goodsDetailList.add(goodsData);
        Collections.sort(goodsDetailList, (pre, next) -> (pre.getPositionData().getSortNo().compareTo(next.getPositionData().getSortNo())));
    }

    //提交货品拣货进度，成功后从未提交列表中移除
    public void submitPickProgress( StockoutPickProgress progress, boolean isLast) {
        // On success the entry is removed from lostProgressList so pickComplete does not send it
        // again; on failure it stays there.
        api().pick().markSpecPicked(salesBatchPickOrder.getPickId(), progress.getSpecId(),
                progress.getDefect(), progress.getPositionId(), progress.getNum(), isLast, null)
                .done((response) -> {
                    lostProgressList.remove(progress);
                });
    }

    @Override
    public boolean onBackPressed() {
        // At the very start (first goods, first box) this returns false without consulting the
        // base.
        if (currentGoodsIndex == 0 && currentStockoutIndex == 0) {
            return false;
        }

        return super.onBackPressed();
    }
}
