/*
 * Drives an electronic sorting screen for one batch pick order. The goods rows from the fragment
 * argument are shown in a list. Each row is confirmed by a broadcast scan, or through a long-press
 * dialog that marks it picked without a barcode or lacking. Each confirmed row is reported to the
 * server at once by submitCurrentGoods, and lostProgressList keeps the reports the server has not
 * yet acknowledged. In voice mode, currentGoodsIndex walks the list in order, only that row may be
 * handled, and playPickVoice announces its position and quantity. The submit menu sends the whole
 * pick list with the pending progress and then offers printing.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Function;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick.ElecSortingAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.fragment_electronic_picking)
public class ElectronicPickingListFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @FragmentArg
    SalesPickData salesBatchPickOrder;

    @ViewById(R.id.tv_separate_pick_sort)
    TextView separatePickSortView;
    @ViewById(R.id.elec_sorting_list)
    ListView mElecSortingList;

    /**
     * The same list object is shared with mAdapter, so in-place edits and re-sorts here show up
     * after notifyDataSetChanged.
     */
    List<SalesPickGoodsData> mGoodsList;
    ElecSortingAdapter mAdapter;

    /**
     * Non-null only while the long-press dialog is open; onScanBarcode uses this to treat a scan
     * as a position check instead of a goods scan.
     */
    private Dialog markLackDialog;
    SoundPlayer sounds;
    /**
     * Progress entries not yet acknowledged by markSpecPicked; successful calls remove their
     * entry, and whatever is left is sent with the final markPickListPicked call.
     */
    List<StockoutPickProgress> lostProgressList = new ArrayList<>();
    private boolean sortSpeak = false;//电子分拣是否播报
    private int currentGoodsIndex = 0;//当前播报的分拣商品

    /**
     * Aisle of the last position spoken in full; a following row in the same aisle is announced
     * with a tone and only the rest of its position number.
     */
    private String prevAisleNo = "";// 前面一段巷道。
    /**
     * Row chosen by long press, read by the scan handler while the lack dialog is open; -1 means
     * none.
     */
    private int selectedGoodsPosition = -1;

    @AfterViews
    void onInitUI() {

        sortSpeak = app.getBoolean("pick_electrict_sort_speak", false);

        setHasOptionsMenu(true);
        setTitle(TextUtils.isEmpty(salesBatchPickOrder.getTitle()) ? "电子分拣单" : salesBatchPickOrder.getTitle());

        // setPositionSortNo edits the rows in place before the adapter sees them, so unpickable
        // rows already show as picked.
        mGoodsList = setPositionSortNo(salesBatchPickOrder.getPickGoodsDataList());
        sounds = SoundPlayer.getInstance(getActivity());
        // Needs a non-empty list, because setAisleFlags reads row 0 unconditionally.
        setAisleFlags();

        mGoodsShowMask = app.getInt("goods_info", 18);
        mAdapter = new ElecSortingAdapter(mGoodsList, mGoodsShowMask, screenWidth, true, app.getInt("switch_show_custom_property", 0));
        mAdapter.setContext(getContext());
        mElecSortingList.setAdapter(mAdapter);
        mAdapter.setShowPositionAndGoodsInfo(
                app.getBoolean("showPosition", true),
                app.getBoolean("showGoodsInfo", true)
        );
        separatePickSortView.setText(salesBatchPickOrder.getTitle());

        // Only voice mode starts the announcements; without it currentGoodsIndex just follows the
        // last handled row.
        if (sortSpeak && currentGoodsIndex < mGoodsList.size()) {
            playPickVoice(mGoodsList.get(currentGoodsIndex));
        }
    }

    // 播报货位和数量；与上一货品在同一巷道时先播放提示音，只播报巷道后的部分。
    private void playPickVoice(final SalesPickGoodsData goods) {
        String poObj = goods.getPositionData().getPositionNo();
        final int num = goods.getNum();
        final String aisleNo = goods.getPositionData().getAisleNo();
        if (TextUtils.isEmpty(aisleNo)) {
            speakInfo(goods, StringUtils.remove(poObj, '-') + " , " + num + "个");
            return;
        }
        // Example: aisle "A01", position "A01-02-03", same aisle as before: the prefix is cut to
        // "-02-03", dashes removed to "0203", then spaced to "0 2 0 3", giving "0 2 0 3 , 5个" for
        // num 5.
        if (aisleNo.equalsIgnoreCase(prevAisleNo)) {
            String tmpAisle = (aisleNo.length() < poObj.length() && poObj.startsWith(aisleNo)) ?
                    StringUtils.substring(poObj, aisleNo.length()) : poObj;
            String tmp = StringUtils.remove(tmpAisle, '-');
            if (Character.isDigit(tmp.charAt(0))) {
                char[] chArr0 = tmp.toCharArray();
                int l = chArr0.length;
                // Room for each character plus one space between neighbours: 4 characters need 7
                // slots, with no trailing space.
                int nl = (l << 1) - 1;
                char[] chArr1 = new char[nl];
                for (int i = 0; i < l; ++i) {
                    int id = (i << 1);
                    chArr1[id] = chArr0[i];
                    if (i != l - 1) {
                        chArr1[id + 1] = ' ';
                    }
                }
                tmp = new String(chArr1);
            }
            final String finalTmp = tmp + " , " + num + "个";
            // Plays the normal sound and then delays the speech by 550 ms, so the speech follows the
            // tone instead of overlapping it.
            sounds.play(SoundPlayer.SOUND_NORMAL);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    speakInfo(goods, finalTmp);
                }
            }, 550);
        } else {
            // Only a non-empty aisle updates prevAisleNo, so rows without an aisle leave the
            // previous aisle in place for the next comparison.
            prevAisleNo = aisleNo;
            speakInfo(goods, StringUtils.remove(poObj, '-') + " , " + num + "个");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is matched in onOptionsItemSelected to open the display settings screen.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The request code 18 must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) below.
            GoodsShowSettingActivity_.intent(this).showPositionAndGoodsInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        }
        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }
        // The done action shows the confirmation dialog but still returns false, so the event is
        // not reported as consumed.
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the same preferences as onInitUI, so the adapter reflects whatever the settings
        // screen saved.
        mGoodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask, app.getInt("switch_show_custom_property", 0));
            mAdapter.setShowPositionAndGoodsInfo(
                    app.getBoolean("showPosition", true),
                    app.getBoolean("showGoodsInfo", true)
            );

            mAdapter.notifyDataSetChanged();
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        // Scans are dropped while any request is pending, so a row cannot be marked twice from
        // rapid repeated scans.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }

        // With the lack dialog open, the scanned code must equal the selected row's position
        // number; a match marks the row lacking exactly like the dialog's lack button.
        if (markLackDialog != null) {//无条码
            if (!barcode.equalsIgnoreCase(mGoodsList.get(selectedGoodsPosition).getPositionData().getPositionNo())) {
                showAndSpeak("货位错误。");
                return;
            }
            handleGoods(selectedGoodsPosition, (byte) -1, false);
            // Cleared before dismiss, which also clears it again through the dialog's done
            // callback.
            selectedGoodsPosition = -1;
            markLackDialog.dismiss();
            return;
        }

        // Exact barcode match first; several rows can share a barcode when one item is split
        // across positions, and then any still-unpicked one is taken.
        List<SalesPickGoodsData> goodsFilter = StreamSupport.stream(mGoodsList)
                .filter(obj -> obj.getBarcode().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        // No local barcode match falls back to a server lookup in selectGoods.
        if (goodsFilter == null || goodsFilter.size() == 0) {
            selectGoods(barcode);
            return;
        }
        if (goodsFilter.size() > 1) {
            SalesPickGoodsData select = StreamSupport.stream(goodsFilter)
                    .filter(obj -> obj.getPickStatus() == 0)
                    .findAny().orElse(null);
            if (select == null) {
                showAndSpeak("此货品已拣完。");
                return;
            }
            refreshList(select);
            return;
        }

        if (goodsFilter.get(0).getPickStatus() != 0) {
            showAndSpeak("此货品已拣完。");
            return;
        }
        refreshList(goodsFilter.get(0));
    }

    private void selectGoods(String barcode) {
        // Asks the server which spec the code belongs to and matches rows by the spec id of the
        // first result, with the same duplicate and already-picked rules as onScanBarcode.
        api().base().scanGoodsSpecs(barcode)
                .done(goodsInfo -> {
                    if (goodsInfo.isEmpty()) {
                        showAndSpeak("货品不在分拣单中");
                        return;
                    }
                    List<SalesPickGoodsData> goodsFilter = StreamSupport.stream(mGoodsList)
                            .filter(obj -> obj.getSpecId() == goodsInfo.get(0).getSpecId())
                            .collect(Collectors.toList());
                    if (goodsFilter == null || goodsFilter.size() == 0) {
                        showAndSpeak("货品不在分拣单中");
                        return;
                    }
                    if (goodsFilter.size() > 1) {
                        SalesPickGoodsData select = StreamSupport.stream(goodsFilter)
                                .filter(obj -> obj.getPickStatus() == 0)
                                .findAny().orElse(null);
                        if (select == null) {
                            showAndSpeak("此货品已拣完。");
                            return;
                        }
                        refreshList(select);
                        return;
                    }

                    if (goodsFilter.get(0).getPickStatus() != 0) {
                        showAndSpeak("此货品已拣完。");
                        return;
                    }
                    refreshList(goodsFilter.get(0));
                });
    }

    @ItemLongClick(R.id.elec_sorting_list)
    public void onGoodsItemLongClick(final int selPosition) {
        // In voice mode only the row being announced can be long-pressed; other presses are
        // ignored silently.
        if (sortSpeak && selPosition != currentGoodsIndex) {
            return;
        }
        SalesPickGoodsData pickGoodsData = mGoodsList.get(selPosition);
        if (pickGoodsData.getPickStatus() != 0) {
            showAndSpeak("此货品已拣货或已标记缺货。");
            return;
        }
        String message = "货品 " + GoodsInfoUtils.getInfo(mGoodsShowMask,
                pickGoodsData.getGoodsName(),
                pickGoodsData.getShortName(),
                pickGoodsData.getGoodsNo(),
                pickGoodsData.getSpecNo(),
                pickGoodsData.getSpecName(),
                pickGoodsData.getSpecCode(),
                pickGoodsData.getBarcode());
        // Remembered so a position scan while the dialog is open knows which row to mark.
        selectedGoodsPosition = selPosition;
        markLackDialog(builder -> {
            View lackView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_elecpick_nobarcode_lack, null);
            lackView.findViewById(R.id.ck_contain_current_goods).setVisibility(View.GONE);
            AlertDialog dialog = builder.setCancelable(false).create();
            dialog.setView(lackView);

            ((TextView) lackView.findViewById(R.id.tv_goods_info)).setText(message);

            lackView.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.cancel());

            lackView.findViewById(R.id.bt_no_barcode).setOnClickListener(v -> {
                // Status 1 with noBarcode true: counted as picked, reported with the full num, and
                // the remaining quantity is not moved to another position.
                handleGoods(selPosition, (byte) 1, true);
                markLackDialog.dismiss();
            });

            lackView.findViewById(R.id.bt_lack_goods).setOnClickListener(v -> {
                // Status -1 marks the row lacking; changeGoodsList may then split its unpicked
                // quantity onto the next position.
                handleGoods(selPosition, (byte) -1, false);
                markLackDialog.dismiss();
            });
            dialog.show();
            return dialog;
        }).done(dialogInterface -> selectedGoodsPosition = -1);
    }

    private void handleGoods(int position, byte status, boolean noBarcode) {
        SalesPickGoodsData handledGoods = mGoodsList.get(position);
        handledGoods.setPickStatus(status);
        // Outside voice mode currentGoodsIndex follows the handled row so changeGoodsList splits
        // the right one; in voice mode the long-press check already made them equal.
        if (!sortSpeak) currentGoodsIndex = position;
        if (!noBarcode) {
            changeGoodsList();
            // changeGoodsList re-sorts the list, so the row's index may have moved and is looked
            // up again before it is reported.
            position = mGoodsList.indexOf(handledGoods);
            currentGoodsIndex = position;
        }
        getNextGoods();
        // The reported quantity is 0 for a lacking row (status -1) and the full num for status 1.
        submitCurrentGoods(position, noBarcode);
        mAdapter.notifyDataSetChanged();
    }

    //当前货位拣货后，剩余数量转到下一个货位重新拣货
    public void changeGoodsList() {
        // Works on a clone, so the original row keeps its status and picked count while a new
        // unpicked row is built from the copy.
        SalesPickGoodsData pickGoodsData = mGoodsList.get(currentGoodsIndex).clone();
        // Without further positions there is nothing to split, and the row keeps its full num.
        if (pickGoodsData.getPositionList() == null || pickGoodsData.getPositionList().size() <= 0) {
            return;
        }

        // Example: num 5 with pickNum 2 gives a new row of 3 at the first alternative position,
        // and the original row is cut to 2.
        pickGoodsData.setNum(pickGoodsData.getNum() - pickGoodsData.getPickNum());
        pickGoodsData.setPositionData(pickGoodsData.getPositionList().get(0).clone());
        // Removing the used position from the clone's list makes the next split, if any, move on
        // to the following position.
        pickGoodsData.getPositionList().remove(0);

        //重置pickNum和pickStatus，重新生成一个新的需要拣货的商品信息
        pickGoodsData.setPickNum(0);
        pickGoodsData.setPickStatus((byte)0);

        mGoodsList.add(pickGoodsData);
        mGoodsList.get(currentGoodsIndex).setNum(mGoodsList.get(currentGoodsIndex).getPickNum());//当前商品拣多少 ，其他货位去拣

        //重新设置mGoodsList然后刷新列表
        Collections.sort(mGoodsList, (arg0, arg1) -> arg0.getPositionData().getSortNo().compareTo(arg1.getPositionData().getSortNo()));
        setAisleFlags();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Gives each run of rows in the same aisle one flag value, flipping between 0 and 1 when the
     * aisle changes. Example for aisles A, A, B, none, C: 0, 0, 1, 1, 1, because a row whose own
     * or previous aisle is missing copies the previous flag.
     */
    private void setAisleFlags() {
        SalesPickGoodsData preData = mGoodsList.get(0);
        preData.setAisleFlag(0);
        for(int i=1; i<mGoodsList.size(); i++){
            SalesPickGoodsData curData = mGoodsList.get(i);
            preData = mGoodsList.get(i-1);
            if(null == curData.getPositionData() | null == preData.getPositionData() |
                    null == curData.getPositionData().getAisleNo() | null == preData.getPositionData().getAisleNo()){
                curData.setAisleFlag(preData.getAisleFlag());

            } else {
                if(!curData.getPositionData().getAisleNo().equals(preData.getPositionData().getAisleNo())){
                    curData.setAisleFlag(preData.getAisleFlag() == 0 ? 1 : 0);
                } else {
                    curData.setAisleFlag(preData.getAisleFlag());
                }
            }
        }

    }

    private void refreshList(SalesPickGoodsData data) {
        // In voice mode a scan of any row other than the announced one is refused with a spoken
        // prompt.
        if (sortSpeak && mGoodsList.indexOf(data) != currentGoodsIndex) {
            app.speak("请扫描当前货品");
            return;
        }
        data.setCurrent(true);
        data.setPickStatus((byte) 1);

        StringBuffer stockoutNos = new StringBuffer();
        for (PickStockoutOrderData stockoutData : data.getStockoutList()) {
            stockoutNos.append(stockoutData.getIndex() - 1).append(" #CC00FF")
                    .append(":");
        }

        // Position is taken from the adapter's data, which is the same list as mGoodsList, so
        // submitCurrentGoods reads the right row.
        int pos = mAdapter.getData().indexOf(data);
        submitCurrentGoods(pos, false);
        mAdapter.notifyDataSetChanged();
        scrollToGoods(pos);
        // Runs last so the next announcement follows the list refresh and scroll.
        getNextGoods();
    }

    public void getNextGoods() {
        if (!sortSpeak) {
            return;
        }
        // Always steps past the current row first, then skips every row whose status is not 0,
        // such as picked, lacking or not-needed rows.
        ++currentGoodsIndex;
        while (currentGoodsIndex < mGoodsList.size() &&
                mGoodsList.get(currentGoodsIndex).getPickStatus() != 0) {
            ++currentGoodsIndex;
        }
        if (currentGoodsIndex >= mGoodsList.size()) {
            app.speak("拣货完成");
        } else {
            playPickVoice(mGoodsList.get(currentGoodsIndex));
        }
    }

    private void scrollToGoods(int pos) {
        mElecSortingList.smoothScrollToPosition(pos);
        // With fewer than two rows the options menu is rebuilt.
        if (mAdapter.getData().size() < 2) {
            getActivity().invalidateOptionsMenu();
        }
    }


    private void showSubmitDialog() {
        alert(builder -> {
                    return builder.setMessage("确认提交当前拣货状态？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                submitGoodsList();
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.cancel();
                            })
                            .show();
                }
        );
    }

    //拣货完成后，向服务器返回拣货数据
    private void submitGoodsList() {
        List<SalesPickGoodsData> detailList = new ArrayList<>();
        // Lacking rows are reset to status 0 and collected into the lack order that is passed on
        // to printing.
        for (SalesPickGoodsData GoodsData : mGoodsList) {
            if (GoodsData.getPickStatus() == -1) {
                GoodsData.setPickStatus((byte) 0);
                detailList.add(GoodsData);
            }
        }
        LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setDetailList(detailList);

        // Because the first loop has just reset lacking rows to 0, this loop reports them as well
        // as untouched rows, each with its current num.
        for (SalesPickGoodsData pickGoodsData : mGoodsList) {
            if (pickGoodsData.getPickStatus() == 0) {
                StockoutPickProgress progress = new StockoutPickProgress();
                progress.setSpecId(pickGoodsData.getSpecId());
                progress.setDefect(pickGoodsData.isDefect());
                progress.setPositionId(pickGoodsData.getPositionData().getPositionId());
                progress.setNum(pickGoodsData.getNum());
                lostProgressList.add(progress);
            }
        }

        sendPickList(lackGoodsOrder);
    }

    private void sendPickList(LackGoodsOrder lackGoodsOrder) {
        // On failure the retry resends the same lack order and lostProgressList without rebuilding
        // them, so no progress entries are added twice.
        api().pick().markPickListPicked(salesBatchPickOrder.getPickId(), false, lostProgressList, null)
                .done(result -> {
                    app.speak("完成");
                    showPrintDialog(lackGoodsOrder);
                }).fail(e -> {
            alert("拣货完成,保存数据失败," + e.getMessage(), "重试", (bool)->{
                if(bool){
                    sendPickList(lackGoodsOrder);
                }
            });
        });
    }

    private void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        alert(builder -> {
            return builder.setMessage("拣货完成,是否前去打印？")
                    .setPositiveButton("打印", (dialog, which) -> {
                        SalesPrintFragment salesPrintFragment = SalesPrintFragment_.builder().lackGoodsOrder(lackGoodsOrder).pickType(salesBatchPickOrder.getPickType()).pickOrder(salesBatchPickOrder).build();
                        getContainer().replaceFragment(salesPrintFragment, "SalesPrintFragment", null);
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        FragmentContainerActivity act = getContainer();
                        if (act != null) {
                            act.popupFragment();
                        }
                    })
                    .show();
        }).done(null);
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so back is consumed and leaving happens only after the
        // confirmation.
        if (isDialogShown()) return true;
        alert("确认退出？", true, bool -> {
            if (bool) {
                FragmentContainerActivity act = getContainer();
                if (act != null) {
                    act.popupFragment();
                }
            }
        });
        return true;
    }

    public void submitCurrentGoods(int position, boolean noBarcode){
        SalesPickGoodsData pickGoodsData = mGoodsList.get(position);
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setSpecId(pickGoodsData.getSpecId());
        progress.setDefect(pickGoodsData.isDefect());
        progress.setPositionId(pickGoodsData.getPositionData().getPositionId());
        // Only status 1 reports the row's num; any other status reports 0.
        progress.setNum((pickGoodsData.getPickStatus()==1)? pickGoodsData.getNum() : 0);
        lostProgressList.add(progress);

        api().pick().markSpecPicked(
                salesBatchPickOrder.getPickId(), pickGoodsData.getSpecId(),
                pickGoodsData.isDefect()?(byte)1:0,
                pickGoodsData.getPositionData().getPositionId(),
                progress.getNum(),
                noBarcode, null)
                .done(result -> {
                    // The entry stays in lostProgressList when the call fails, so the final submit
                    // still carries it.
                    lostProgressList.remove(progress);
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only keys 2 and 5 are handled; returning false lets other keys reach their default
        // handling.
        if(KeyEvent.KEYCODE_2 != keyCode && KeyEvent.KEYCODE_5 != keyCode){
            return false;
        }
        if(KeyEvent.KEYCODE_5 == keyCode){
            returnSpeak();
            return true;
        }

        // Index of the first row still at status 0; it equals the list size when every row has
        // another status.
        int unpickIndex = 0;
        for(SalesPickGoodsData goods: mGoodsList){
            if(goods.getPickStatus() == 0){
                break;
            }
            unpickIndex++;
        }
        if(unpickIndex < mGoodsList.size()){
            mElecSortingList.setSelectionFromTop(unpickIndex, 0);
        } else {
            app.speak("已完成");
        }
        return true;
    }

    private void returnSpeak(){
        // Repeats the current prompt in full, without the tone or aisle shortening used by
        // playPickVoice.
        if(currentGoodsIndex < mGoodsList.size()) {
            SalesPickGoodsData goods = mGoodsList.get(currentGoodsIndex);
            String posNo = StringUtils.remove(goods.getPositionData().getPositionNo(), '-');
            app.speak(posNo + ", " + goods.getNum() + "个");
        } else {
            app.speak("货品已拣完。");
        }
    }


    protected Promise<AlertDialog, Object, Double> markLackDialog(Function<AlertDialog.Builder, AlertDialog> buildFullyLackDialog) {
        // Only one lack dialog at a time; a second request while one is open returns null.
        if (markLackDialog != null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The builder function must create the dialog, show it and return it, because the dismiss
        // listener is set on the returned dialog.
        markLackDialog = buildFullyLackDialog.apply(builder);
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        markLackDialog.setOnDismissListener(dialog -> {
            deferred.resolve((AlertDialog) markLackDialog);
            markLackDialog = null;
        });
        return deferred.promise();
    }

    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> datas) {
        for (SalesPickGoodsData goods : datas) {
            // A negative position id gets sort number "zzz" so such rows sort after sort numbers
            // that compare lower.
            if (goods.getPositionData().getPositionId() < 0) {
                goods.getPositionData().setSortNo("zzz");
            }

            // Rows that need no picking start as picked, so scans, key 2 and getNextGoods skip
            // them.
            if (goods.isNotNeedPick()) {
                goods.setPickStatus((byte) 1);
            }
        }
        return datas;
    }

    public void speakInfo(SalesPickGoodsData goodsData, String msg) {
        String infoMsg = GoodsInfoUtils.getInfo(mGoodsShowMask,
                goodsData.getGoodsName(),
                goodsData.getShortName(),
                goodsData.getGoodsNo(),
                goodsData.getSpecNo(),
                goodsData.getSpecName(),
                goodsData.getSpecCode(),
                goodsData.getBarcode());
        StringBuffer logMsg = new StringBuffer();
        // When this preference is on, the goods text chosen by mGoodsShowMask is spoken before the
        // position and count.
        if (app.getBoolean("pick_speak_goods_name", false)) {
            logMsg.append(infoMsg);
            logMsg.append("，" + msg);
        } else {
            logMsg.append(msg);
        }
        showAndSpeak(logMsg.toString());
    }
}
