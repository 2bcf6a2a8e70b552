/*
 * Runs a barcode-scanning screen for entering goods into stock. Scans arrive through a local
 * broadcast and either resolve a storage position or add or increment a row in stockinGoodsList,
 * which feeds OtherStockinAdapter. When stockinZone is 0, the user scans positions and switches
 * between position mode and goods mode. For any other zone, each new barcode first fetches a
 * default position from the server and then is added. currentPosition is shared state that the
 * next goods scan uses and clears, and goodsPackNoNumMap keeps box counting and single-item
 * counting apart for the same spec.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.OtherStockinAdapter;
import com.telvodor.erp3.ui.adapter.OtherStockinAdapter.StockinGoodsInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_other_stockin)
public class BaseOtherStockinFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.rb_scanGoods)
    android.widget.RadioButton rbScanGoods;
    @ViewById(R.id.rb_scanPos)
    android.widget.RadioButton rbScanPos;
    @ViewById(R.id.stock_in_position_edit)
    ClearEditView positionEdit;
    @FragmentArg
    String orderRemark;
    /**
     * Warehouse used for position lookups and default-position scans.
     */
    @FragmentArg
    short stockinWarehouse;
    /**
     * 0 means the user picks positions: the position row is shown and the adapter gets
     * positionVisible. Any other value routes new barcodes through getDefaultPosition.
     */
    @FragmentArg
    int stockinZone;
    @ViewById(R.id.stockin_list)
    android.widget.ListView mListView;
    @ViewById(R.id.empty_view)
    android.widget.TextView mEmptyView;
    @ViewById(R.id.goods_count)
    android.widget.TextView goodsCount;
    @ViewById(R.id.num_count)
    android.widget.TextView numCount;
    @ViewById(R.id.pos_line)
    android.widget.LinearLayout linePos;

    OtherStockinAdapter mAdapter;
    /**
     * Rows being entered. checkScanGoods merges scans by specId, so there is at most one row per
     * spec.
     */
    List<StockinGoodsInfo> stockinGoodsList;
    //specId -> (box barcode -> quantity in the box)
    Map<Integer, Map<String, Integer>> goodsPackNoNumMap = new HashMap<>();
    /**
     * Position to stamp on the next goods row. Null means new rows get position "无" with id 0.
     */
    PositionInfo currentPosition;
    int screenWidth;
    SoundPlayer sounds;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        // Scanning starts in position mode; this only matters while the position row is visible.
        rbScanPos.setChecked(true);
        stockinGoodsList = new ArrayList<>();
        // Display mask stored under "goods_info", defaulting to 18; onGoodsShowSet re-reads it
        // after the settings screen returns.
        goodsShowMask = app.getInt("goods_info", 18);
        boolean positionVisible = (stockinZone == 0);
        mAdapter = new OtherStockinAdapter(stockinGoodsList, goodsShowMask, positionVisible);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        setNumInfo();
        setAdapterListener();
        // onScanBarcode checks this row's visibility to decide whether a scan may be a position,
        // so hiding it for nonzero zones turns off position scanning.
        linePos.setVisibility(View.GONE);
        if (stockinZone == 0) {
            linePos.setVisibility(View.VISIBLE);
        }
        // For example, a 1080-pixel-wide display gives 864.
        screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        sounds = SoundPlayer.getInstance(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is matched in onOptionsItemSelected to open the display settings.
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            showSubmitDialog();
        }
        if (item.getItemId() == 1) {
            // Request code 18 must match @OnActivityResult(18) so that the mask is reloaded on
            // return.
            GoodsShowSettingActivity_.intent(this).startForResult(18);
        }
        return false;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null)
            mAdapter.setGoodsShowMask(goodsShowMask);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a server request is pending or a dialog is open, so a scan
        // cannot overlap a reply or land behind a dialog.
        if (ErpServiceClient.hasPendingRequest()) {
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if (linePos.getVisibility() == View.VISIBLE && rbScanPos.isChecked()) {
            // The position is looked up on the server; on success it becomes pending and the
            // screen switches to goods mode for the next scan.
            api().base().getPositionByNo(stockinWarehouse, barcode)
                    .done(position -> {
                        currentPosition = position;
                        positionEdit.setText(currentPosition.getPositionNo());
                        rbScanGoods.setChecked(true);
                    });
            return;
        }

        // A row with the same barcode (trimmed, case-insensitive) is incremented locally without a
        // server call; an unknown barcode goes to the server.
        StockinGoodsInfo info = StreamSupport.stream(stockinGoodsList).filter(goodsInfo ->
                goodsInfo.getBarcode().trim().equalsIgnoreCase(barcode.trim())).findFirst().orElse(null);
        if (info != null) {
            onScanGoodsBarcode(info);
        } else {
            if (stockinZone == 0) {
                addGoods(barcode.trim());
            } else {
                // getDefaultPosition's callback writes into this object, so it must be non-null
                // before the request is sent.
                currentPosition = new PositionInfo();//filled with the default position returned by the scan
                getDefaultPosition(barcode.trim());
            }
        }
    }

    /**
     * Refuses specs already counted by box; otherwise adds one and moves the row to any pending
     * position. For example, a row at 2 becomes 3, and the pending position is then consumed and
     * its text cleared.
     */
    private void onScanGoodsBarcode(StockinGoodsInfo info) {
        if (goodsPackNoNumMap.get(info.getSpecId()) != null) {
            showAndSpeak("已扫过箱码,不可再扫货品条码");
            return;
        }
        int num = info.getNum() + 1;
        info.setNum(num);
        sounds.play(1);
        if (currentPosition != null) {
            info.setPositionId(currentPosition.getRecId());
            info.setPositionNo(currentPosition.getPositionNo());
            currentPosition = null;
            positionEdit.setText("");
        }
        refreshGoodsInfo(info);
    }

    @AfterTextChange(R.id.stock_in_position_edit)
    public void afterTextChange() {
        // Emptying the position text discards the pending position, so the next new row gets "无".
        if (TextUtils.isEmpty(positionEdit.getText())) {
            currentPosition = null;
        }
    }

    @ItemLongClick(R.id.stockin_list)
    public void onItemLongClick(int position) {
        alert((dialog) -> dialog.setMessage("确定删除当前货品？")
                .setPositiveButton("确定", (dialog1, which) -> deleteGoods(position))
                .setNegativeButton("取消", null).show());
    }

    public void deleteGoods(int position) {
        // Removing the spec's box-code map too means scanning that spec again starts fresh, in
        // either box or single-item mode.
        goodsPackNoNumMap.remove(stockinGoodsList.remove(position).getSpecId());
        mListView.setItemChecked(position, false);
        mAdapter.notifyDataSetChanged();
        setNumInfo();
    }

    /**
     * Returns true when a dialog is open, or when a request is pending (after showing a wait
     * message); otherwise returns whether the list is empty.
     */
    public boolean showSubmitDialog() {
        if (isDialogShown()) {
            return true;
        }

        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return true;
        }

        return stockinGoodsList.size() == 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and back keys swap scan mode only when stockinZone is 0, but both keys are consumed
        // for every zone.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            if (stockinZone == 0) {
                boolean isGoodsChecked = rbScanGoods.isChecked();
                rbScanPos.setChecked(isGoodsChecked);
                rbScanGoods.setChecked(!isGoodsChecked);
            }
            return true;
        }
        return false;
    }

    public void setAdapterListener() {
        // Applies quantities typed into a row; empty text is ignored. A typed count above 0 on a
        // spec with no box map makes checkPackNo refuse later box scans for it.
        mAdapter.setModifyListener((position, number) -> {
            if (TextUtils.isEmpty(number)) {
                return;
            }

            StockinGoodsInfo info = stockinGoodsList.get(position);
            info.setNum(Integer.parseInt(number));
            setNumInfo();
        });
    }

    public void addGoods(String barcode) {

        // Uses the application's warehouse id, not stockinWarehouse; the reply goes to
        // checkScanGoods with the trimmed barcode.
        api().stock()
                .smartScanForStockin(app.getWarehouseId(), barcode)
                .done(goodsInfo -> checkScanGoods(goodsInfo, barcode));
    }

    /**
     * Rejects goods whose snType is nonzero. A new spec gets a row with a count chosen by
     * scanType. A known spec gains containNum for a box scan that passes checkPackNo, or gains one
     * otherwise.
     */
    public void checkScanGoods(SmartGoodsInfo goodsInfo, String barcode) {
        if (goodsInfo.getSnType() != 0) {
            showAndSpeak("请在电脑上使用sn码进行入库");
            return;
        }
        int specId = goodsInfo.getSpecId();
        byte scanType = goodsInfo.getScanType();

        StockinGoodsInfo info = StreamSupport.stream(stockinGoodsList).filter(goods -> goods.getSpecId() == specId).
                findAny().orElse(null);
        if (info == null) {
            int num = 1;
            // scanType 1 is a box code. For example, a box with containNum 12 creates a row with
            // 12 and records {specId: {BARCODE: 12}}; the barcode is uppercased so the duplicate
            // check ignores case.
            if (scanType == 1) {
                barcode = barcode.toUpperCase();
                num = goodsInfo.getContainNum();
                addPackNo(specId, barcode, num);
            } else if (scanType == 4) {
                num = goodsInfo.getContainNum();
            }
            StockinGoodsInfo results = new StockinGoodsInfo();
            com.telvodor.erp3.utils.BeanUtils.copy(goodsInfo, results);
            // A pending position is stamped on the new row; without one, the row gets "无" and id
            // 0.
            if (currentPosition == null) {
                results.setPositionNo("无");
                results.setPositionId(0);
            } else {
                results.setPositionNo(currentPosition.getPositionNo());
                results.setPositionId(currentPosition.getRecId());
            }
            results.setNum(num);
            results.setRemark("");
            stockinGoodsList.add(results);
            sounds.play(1);
            refreshGoodsInfo(results);
            // The pending position applies to one row only, so it is cleared after use.
            currentPosition = null;
            positionEdit.setText("");
        } else {
            // For example, a row holding 12 from box A plus box B (containNum 12) becomes 24,
            // while rescanning A is refused as a duplicate.
            if (scanType == 1) {
                barcode = barcode.toUpperCase();
                int num = goodsInfo.getContainNum();
                if (checkPackNo(barcode, info, num)) {
                    addGoodsNum(info, num);
                }
            } else {
                if (goodsPackNoNumMap.get(info.getSpecId()) != null) {
                    showAndSpeak("已扫过箱码,不可再扫货品条码");
                    return;
                }
                addGoodsNum(info, 1);
            }
        }
    }

    private void addGoodsNum(StockinGoodsInfo info, int num) {
        // For example, a row at 3 plus a box of 12 becomes 15.
        num += info.getNum();
        info.setNum(num);
        sounds.play(1);
        refreshGoodsInfo(info);
    }

    /**
     * Returns true when the box may be counted. With no map and a count above 0, the row was
     * counted by items or edited, so the box is refused. With no map and a count of 0, a map is
     * started. With an existing map, repeated codes are refused and new codes are recorded.
     */
    private boolean checkPackNo(String barcode, StockinGoodsInfo info, int num) {
        Map<String, Integer> map = goodsPackNoNumMap.get(info.getSpecId());
        if (map == null && info.getNum() > 0) {
            showAndSpeak("已修改过数量,不可再扫箱码");
            return false;
        } else if (map == null) {
            addPackNo(info.getSpecId(), barcode, num);
            return true;
        } else {
            if (map.containsKey(barcode)) {
                showAndSpeak("箱码重复");
                return false;
            } else {
                map.put(barcode, num);
            }
        }
        return true;
    }

    /**
     * Replaces any existing map for the spec with a one-entry map; both callers reach this only
     * when no map exists.
     */
    private void addPackNo(int specId, String barcode, int num) {
        Map<String, Integer> map = new HashMap<>();
        map.put(barcode, num);
        goodsPackNoNumMap.put(specId, map);
    }

    private void getDefaultPosition(final String barcode) {
        // Scans within stockinZone, copies the reply into a SmartGoodsInfo, and fills
        // currentPosition with the returned position, so checkScanGoods stamps it on the row.
        api().stock()
                .stockScan(stockinWarehouse, barcode, false, stockinZone)
                .done(goodsInfo -> {
                    SmartGoodsInfo smartGoodsInfo = new SmartGoodsInfo();
                    com.telvodor.erp3.utils.BeanUtils.copy(goodsInfo, smartGoodsInfo);
                    currentPosition.setRecId(goodsInfo.getPositionId());
                    currentPosition.setPositionNo(goodsInfo.getPositionNo());
                    checkScanGoods(smartGoodsInfo, barcode);
                });
    }

    public void setNumInfo() {
        // goodsCount is null after the view is destroyed, so late server callbacks skip the
        // counters.
        if (goodsCount == null) {
            return;
        }
        // For example, rows with 3 and 5 show 2 kinds and a total of 8.
        goodsCount.setText("货品种类：" + stockinGoodsList.size());
        int num = 0;
        for (int i = 0; i < stockinGoodsList.size(); i++) {
            num += stockinGoodsList.get(i).getNum();
        }
        numCount.setText("货品总数：" + num);
    }

    /**
     * Speaks the row's position number, redraws the list and selects the row.
     */
    public void refreshGoodsInfo(StockinGoodsInfo goodsInfo) {
        setNumInfo();
        if (!TextUtils.isEmpty(goodsInfo.getPositionNo())) {
            showAndSpeak(goodsInfo.getPositionNo());
        }
        mAdapter.notifyDataSetChanged();
        scrollToGoods(goodsInfo);
    }

    public void scrollToGoods(GoodsInfo info) {
        //set the ListView's selected item
        int index = mAdapter.getData().indexOf(info);
        mAdapter.notifyDataSetChanged();
        mListView.setItemChecked(index, true);
        mListView.smoothScrollToPosition(index);
    }

    @Override
    public boolean onBackPressed() {
        // With rows present, back is consumed and the fragment is only popped after confirmation;
        // an empty list lets the caller handle back.
        if (stockinGoodsList.size() != 0) {
            alert((dialog) -> dialog.setMessage("您已经添加了" + stockinGoodsList.size() + "种货品，确认退出？")
                    .setPositiveButton("确定", (dialog1, which) -> {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    })
                    .setNegativeButton("取消", null).show());
            return true;
        }
        return false;
    }
}
