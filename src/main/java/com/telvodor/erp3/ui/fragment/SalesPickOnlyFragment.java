/*
 * Runs a pick-only pass over one sales batch pick order, showing the goods one at a time. The
 * order's goods list is put in position sort order, and currentGoodsIndex walks through it.
 * Barcode scans, the no-barcode button or a short mark finish an item and move the index on, and
 * an item finished before the last is reported to the server with markSpecPicked. When the index
 * passes the end, pickComplete posts the whole pick together with lostProgressList, then offers to
 * show the goods still short. goodsDetailList, currentGoodsIndex, lostProgressList and pickAdapter
 * are shared by all these paths, so a list change is followed by notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.adapter.PickGoodsListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_pick_or_sort)
public class SalesPickOnlyFragment extends BaseSalesPickFragment {

    /**
     * Fragment argument supplying the title, pick id and goods list used by onInitUI, setPickType
     * and both server calls.
     */
    @FragmentArg
    PickData salesBatchPickOrder;
    @ViewById(R.id.rela_line)
    RelativeLayout mRelaLine;
    @ViewById(R.id.ll_sales_label1)
    LinearLayout llSalesLab;
    @FragmentArg
    int pickZoneId;

    /**
     * Rebuilt by getLackGoodsList: entries of goodsDetailList whose picked count is below the
     * required count; shown in place of the main list if the user asks.
     */
    List<PickGoodsData> lackGoodsList;

    /**
     * Adapter over goodsDetailList until showExitDialog may swap it for one over lackGoodsList.
     */
    private PickGoodsListAdapter pickAdapter;

    @Override
    void onInitUI() {
        super.onInitUI();
        // Every later index into goodsDetailList by currentGoodsIndex relies on this list being
        // set before the first showGoodsInfo call.
        goodsDetailList = setPositionSortNo(salesBatchPickOrder.getPickGoodsDataList());
        getActivity().findViewById(R.id.ll_box).setVisibility(View.GONE);
        getActivity().findViewById(R.id.ll_goods_sum).setVisibility(View.GONE);
        // The same preference hides both the info line and the label when true, and shows them
        // otherwise.
        lineInfo.setVisibility(app.getBoolean("pick_show_goods_info", false) ? View.GONE : View.VISIBLE);
        llSalesLab.setVisibility(app.getBoolean("pick_show_goods_info", false) ? View.GONE : View.VISIBLE);
        mPickList.setVisibility(View.VISIBLE);
        pickAdapter = new PickGoodsListAdapter(goodsDetailList, goodsShowMask);
        mPickList.setAdapter(pickAdapter);

        // Displays and speaks the first item, or skips ahead if it needs no picking.
        showGoodsInfo();
    }

    @Override
    void onGoodsShowSet() {
        // Once the pick is complete, a display-settings change no longer redraws the current item.
        if (complete) return;

        super.onGoodsShowSet();
        showGoodsInfo();
        pickAdapter.setGoodsShowMask(goodsShowMask);

    }

    @Override
    boolean showGoodsInfo() {

        if (complete) return false;

        if (super.showGoodsInfo()) return false;


        // currentGoodsIndex must be in range here; every shown caller checks the size before
        // calling.
        PickGoodsData currentGoods = goodsDetailList.get(currentGoodsIndex);

        setPickType();

        // An item that needs no picking is filled to its full count and skipped. The recursive
        // showGoodsInfo draws the next item before this item's progress is submitted, so a run of
        // such items chains through the recursion.
        if (currentGoods.isNotNeedPick()) {
            currentGoods.setPickNum(currentGoods.getNum());
            currentGoods.getPositionData().setPickNum(currentGoods.getNum());
            StockoutPickProgress progress = addProgress();
            currentGoodsIndex++;
            if (currentGoodsIndex >= goodsDetailList.size()) {
                pickComplete();
                return false;
            } else {
                showGoodsInfo();
                submitPickProgress(progress, false);
            }
            return true;

        } else {
            setGoodsName(currentGoods);

            positionNoView.setText(currentGoods.getPositionData().getPositionNo());

            // Picked over required, e.g. "2 / 5" after two of five units.
            goodsNumView.setText(String.valueOf(currentGoods.getPickNum()) + " / " + String.valueOf(currentGoods.getNum()));

            // Spoken prompt: position number, then the required count with a unit suffix.
            String speakStr = currentGoods.getPositionData().getPositionNo() + " ," + currentGoods.getNum() + "件";
            speakInfo(currentGoods, speakStr);
            return false;
        }

    }

    @Override
    public void scanBarcodeSuccess() {
        PickGoodsData currentGoods = goodsDetailList.get(currentGoodsIndex);
        if (scanOnce.isChecked()) {
            currentGoods.setPickNum(currentGoods.getNum());
            currentGoods.getPositionData().setPickNum(currentGoods.getNum());
            goodsNumView.setText(String.valueOf(currentGoods.getPickNum()) + " / " + String.valueOf(currentGoods.getNum()));
            refreshList(currentGoods);
            pickAdapter.notifyDataSetChanged();
            // addProgress is called while currentGoodsIndex still points at the finished item.
            StockoutPickProgress progress = addProgress();
            currentGoodsIndex++;
            if (currentGoodsIndex >= goodsDetailList.size()) {
                // For the last item no markSpecPicked call is made here; pickComplete sends the
                // final state.
                pickComplete();
            } else {
                showGoodsInfo();

                submitPickProgress(progress, false);

            }
        } else {
            currentGoods.setPickNum(currentGoods.getPickNum() + 1);
            currentGoods.getPositionData().setPickNum(currentGoods.getPositionData().getPickNum() + 1);
            goodsNumView.setText(String.valueOf(currentGoods.getPickNum()) + " / " + String.valueOf(currentGoods.getNum()));
            refreshList(currentGoods);
            if (currentGoods.getPickNum() >= currentGoods.getNum()) {

                StockoutPickProgress progress = addProgress();

                currentGoodsIndex++;
                if (currentGoodsIndex >= goodsDetailList.size()) {
                    pickComplete();
                } else {
                    showGoodsInfo();

                    submitPickProgress(progress, false);

                }
            } else {
                // A partial scan only plays the sound and refreshes the counter; the index does
                // not move.
                sounds.play(1);
                goodsNumView.setText(String.valueOf(currentGoods.getPickNum()) + " / " + String.valueOf(currentGoods.getNum()));
            }
        }
    }


    @Override
    public void noBarcodePickGoods() {

        PickGoodsData currentGoods = goodsDetailList.get(currentGoodsIndex);

        currentGoods.setPickNum(currentGoods.getNum());
        currentGoods.getPositionData().setPickNum(currentGoods.getNum());


        refreshList(currentGoods);

        // Clears the current-item flag on the finished entry before the index moves on.
        currentGoods.setCurrent(false);

        StockoutPickProgress progress = addProgress();

        currentGoodsIndex++;
        if (currentGoodsIndex == goodsDetailList.size()) {
            pickComplete();
        } else {
            showGoodsInfo();

            submitPickProgress(progress, true);
        }
    }

    @Override
    void markGoodsLack() {
        if (currentGoodsIndex >= goodsDetailList.size()) {
            pickComplete();
            return;
        }
        PickGoodsData currentGoods = goodsDetailList.get(currentGoodsIndex);


        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setSpecId(currentGoods.getSpecId());
        progress.setDefect(currentGoods.getDefect() ? 1 : 0);
        progress.setPositionId(currentGoods.getPositionData().getPositionId());
        // With scanOnce checked the reported count stays 0. Otherwise it is the count scanned so
        // far, e.g. 2 for an item picked 2 of 5.
        progress.setNum(0);

        if (!scanOnce.isChecked()) {
            progress.setNum(currentGoods.getPickNum());
        }

        // Runs before the increment so it can split the remaining quantity of the item at
        // currentGoodsIndex onto its next position.
        changeGoodsList();

        currentGoodsIndex++;

        if (currentGoodsIndex >= goodsDetailList.size()) {
            // Short progress always goes into lostProgressList. submitPickProgress removes it only
            // on success, so a failed report is still sent with pickComplete.
            lostProgressList.add(progress);
            pickComplete();
        } else {
            showGoodsInfo();

            lostProgressList.add(progress);
            submitPickProgress(progress, false);

        }
    }

    private void setPickType() {
        // Header text is the order title plus a blue progress tag; with currentGoodsIndex 2 of 10
        // items it reads 3/10.
        String pickType = salesBatchPickOrder.getTitle();
        String str = pickType + " <font color='#0000ff'> " +
                "[进度:" + (currentGoodsIndex + 1) + "/" + goodsDetailList.size() + "]</font>";
        separatePickSortView.setText(Html.fromHtml(str));
    }

    @Override
    public void pickComplete() {
        super.pickComplete();
        api().pick()
                .markPickListPicked(salesBatchPickOrder.getPickId(), true, lostProgressList)
                .done(v -> {
                    showAndSpeak("拣货完成");
                    showExitDialog();
                })
                .fail(e -> alert("拣货完成,保存数据失败," + e.getMessage(), "重试", b -> {
                    if (b) {
                        pickComplete();
                    }
                }));
    }

    private void showExitDialog() {
        // With nothing short, a single button closes the fragment. Otherwise the user may swap the
        // list for the short goods and hide mRelaLine. Both dialogs are non-cancelable, so a
        // button must be chosen.
        if (getLackGoodsList()) {
            alert(builder -> builder.setMessage("拣货完成")
                    .setNegativeButton("确定", (di, i) -> {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    })
                    .setCancelable(false)
                    .show());

        } else {
            alert(builder -> builder.setMessage("拣货完成，是否显示缺货列表？")
                    .setPositiveButton("是", (di, i) -> {
                        pickAdapter.clear();
                        pickAdapter = new PickGoodsListAdapter(lackGoodsList, goodsShowMask);
                        mPickList.setAdapter(pickAdapter);
                        mPickList.setVisibility(View.VISIBLE);
                        mRelaLine.setVisibility(View.GONE);
                    })
                    .setNegativeButton("否", (di, i) -> {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    })
                    .setCancelable(false)
                    .show());
        }
    }


    /**
     * Fire-and-forget report of one item. There is no failure handler, so a progress left in
     * lostProgressList reaches the server only through pickComplete.
     */
    public void submitPickProgress(StockoutPickProgress progress, boolean noBarcode) {
        api().pick()
                .markSpecPicked(salesBatchPickOrder.getPickId(), progress.getSpecId(), progress.getDefect(), progress.getPositionId(), progress.getNum(), noBarcode, null)
                .done(v -> {
                    lostProgressList.remove(progress);
                });
    }

    /**
     * Returns true when no item is short, false otherwise, and leaves the short items in
     * lackGoodsList either way.
     */
    public boolean getLackGoodsList() {

        lackGoodsList = new ArrayList<>();
        for (int i = 0; i < goodsDetailList.size(); i++) {

            PickGoodsData goodsData = goodsDetailList.get(i);

            if (goodsData.getPickNum() < goodsData.getNum()) {
                lackGoodsList.add(goodsData);
            }

        }

        if (lackGoodsList.size() == 0) {

            return true;

        } else {

            return false;
        }
    }

    /**
     * When the item has further positions, it appends a clone that carries the unpicked remainder
     * at the next position and lowers the original's count to what was picked. For example, count
     * 5 with 2 picked and positions [B, C] gives a new entry of 3 at B with [C] left, and the
     * original entry becomes 2. With no further positions nothing changes, so the item stays
     * short.
     */
    public void changeGoodsList() {

        PickGoodsData goodsData = goodsDetailList.get(currentGoodsIndex).clone();

        if (goodsData.getPositionList() != null && goodsData.getPositionList().size() > 0) {
            goodsData.setNum(goodsData.getNum() - goodsData.getPickNum());
            goodsData.setPositionData(goodsData.getPositionList().get(0).clone());
            goodsData.getPositionList().remove(0);

            goodsData.setPickNum(0);
            goodsDetailList.add(goodsData);

            goodsDetailList.get(currentGoodsIndex).setNum(goodsDetailList.get(currentGoodsIndex).getPickNum());
            // Re-sorting by position sort number places the new entry among the others by where
            // its position lies.
            Collections.sort(goodsDetailList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
            pickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the list and, for a non-null item, highlights it and scrolls it to the top.
     */
    public void refreshList(PickGoodsData pickGoodsData) {
        pickAdapter.notifyDataSetChanged();
        if (pickGoodsData != null) {
            scrollToGoods(pickGoodsData);
        }
    }

    private void scrollToGoods(PickGoodsData currentGoods) {
        int index = pickAdapter.getData().indexOf(currentGoods);
        mPickList.setItemChecked(index, true);
        mPickList.smoothScrollToPositionFromTop(index, 0);
    }

    @Override
    public boolean onBackPressed() {

        if (StreamSupport.stream(goodsDetailList).filter(p -> p.getPickNum() != 0).findFirst().orElse(null) != null) {
            return super.onBackPressed();
        }
        return false;

    }
}
