/*
 * Drives a two-tab stock-counting screen: position counting, where a scanned storage position
 * loads its stock lines and later scans add counted quantities to them until they are submitted,
 * and goods query, where a scanned barcode shows that item's stock per position. Every scan
 * arrives through one broadcast receiver and is routed by positionCheck, and in position mode by
 * isScanPosition, which separates the position-scan phase from the item-scan phase. The item phase
 * depends on state set by the position query: details, the list shared with mAdapter, and
 * currentPositionId. Submitting, or moving to the next position, clears the lines and returns to
 * the position-scan phase.
 */
package com.telvodor.erp3.ui.fragment;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.adapter.PositionCheckListAdapter;
import com.telvodor.erp3.ui.adapter.QuickMoveAdapter;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.vo.QcGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_position_stock_check)
public class PositionStockCheckFragment extends BaseGoodsFragment {
    @ViewById(R.id.list_view)
    ListView listView;
    @App
    Erp3Application app;
    @ViewById(R.id.bt_submit)
    Button submitButton;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.bt_next_position)
    Button mBtNextPosition;
    @ViewById(R.id.tv_goods_check)
    TextView mTvGoodsCheck;
    @ViewById(R.id.tv_position_check)
    TextView mTvPositionCheck;
    @ViewById(R.id.rl_position_check)
    RelativeLayout mRlPositionCheck;
    @ViewById(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @ViewById(R.id.tv_total_stock)
    TextView mTvTotalStock;
    @ViewById(R.id.ll_stock_query)
    RelativeLayout mLlStockQuery;
    @ViewById(R.id.rela_view)
    RelativeLayout mRelaView;
    @ViewById(R.id.tv_line)
    TextView mTvLine;
    @ViewById(R.id.goods_img)
    ImageView mGoodsImg;

    /**
     * True selects the position-count tab and false the goods-query tab; onInitUI forces it to
     * true, and the two tab click handlers flip it.
     */
    boolean positionCheck;
    SoundPlayer sounds;
    /**
     * Read once in onInitUI and passed to every stock query and to the quick count dialog.
     */
    private short warehouseId;

    PositionCheckListAdapter mAdapter = null;

    /**
     * In position mode, true means the next scan is read as a position number and false means a
     * position is loaded and scans are goods or box codes.
     */
    boolean isScanPosition = true;
    /**
     * Set from the position query result and sent as the count order's position; smartScanIn
     * results are ignored while it is null.
     */
    private Integer currentPositionId = null;
    /**
     * Lines of the loaded position; the same list object is handed to PositionCheckListAdapter, so
     * inserting here at index 0 and calling notifyDataSetChanged shows new lines, and submitInfo
     * iterates it.
     */
    private List<PositionCheckListAdapter.StockQcEditDetail> details;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("货位清点");
        // isScanPosition starts true, so the submit button starts hidden whatever positionCheck
        // holds at this point.
        submitButton.setVisibility(positionCheck && !isScanPosition ? View.VISIBLE : View.GONE);

        warehouseId = app.getWarehouseId();
        // Display mask for the goods text, passed to GoodsInfoUtils and both adapters; 18 is used
        // when the setting is absent.
        mGoodsShowMask = app.getInt("goods_info",18);
        sounds = SoundPlayer.getInstance(getActivity());
        positionCheck=true;

        listView.setEmptyView(mEmptyView);
        mLvStockDetail.setEmptyView(mTvGoodsEmpty);
        mBtNextPosition.setVisibility(View.GONE);
        // Applies the forced positionCheck value to tab colours and panel visibility.
        setTabView();
    }



    /**
     * Only changes the look of the tabs and which panel is visible; mode state and list data are
     * left to the click handlers.
     */
    private void setTabView() {
        //货位清点选中
        mTvPositionCheck.setBackgroundResource(positionCheck?R.drawable.left_background:R.color.white);
        mTvGoodsCheck.setBackgroundResource(positionCheck?R.color.white:R.drawable.right_background);
        mTvPositionCheck.setTextColor(positionCheck?Color.WHITE:getResources().getColor(R.color.borderColor));
        mTvGoodsCheck.setTextColor(positionCheck?getResources().getColor(R.color.borderColor):Color.WHITE);

        mRlPositionCheck.setVisibility(positionCheck ? View.VISIBLE:View.GONE);
        mLlStockQuery.setVisibility(positionCheck ? View.GONE:View.VISIBLE);
    }

    @Click(R.id.tv_position_check)
    public void onClickGoodsQuery(){
        // Re-selecting the active tab does nothing. Switching here clears the current position
        // lines and returns to position-scan mode.
        if(positionCheck) return;
        //切换到货位清点
        positionCheck = true;
        isScanPosition = true;
        if(mAdapter != null){
            // Null-guarded because mAdapter exists only after the first position has been loaded.
            mAdapter.clear();
        }
        setTabView();

    }

    @Click(R.id.tv_goods_check)
    public void onClickPositionQuery(){
        // Re-selecting the goods tab does nothing; position lines are not cleared here but by
        // onClickGoodsQuery when switching back.
        if(!positionCheck) return;
        //切换到货品查询

        //清除货品查询的数据
        if(mGoodsAdapter != null){
            mGoodsAdapter.clear();
        }
        // Cleared so that onGoodsShowSet and the quick count refresh do not act on the previously
        // queried goods.
        mStockSpecInfo = null;
        mRelaView.setVisibility(View.GONE);
        mTvLine.setVisibility(View.GONE);

        positionCheck = false;
        submitButton.setVisibility(View.GONE);
        mBtNextPosition.setVisibility(View.GONE);
        setTabView();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
        MenuItem item1 = menu.add(Menu.NONE, 1, Menu.NONE, "货品显示");
        item1.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem item2 = menu.add(Menu.NONE, 2, Menu.NONE, "货位联想输入");
        item2.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).showBatchExipre(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Associate input is accepted only in position mode while waiting for a position;
                // otherwise the item is ignored. The method returns true for every item, including
                // those from menu_title.
                if (positionCheck && isScanPosition) {
                    PositionAssociateActivity_.intent(this).startForResult(Pref.REQUEST_POSITION_ASSOCIATE);
                }
                break;
        }
        return true;

    }


    @ItemLongClick(R.id.lv_stock_detail_list)
    public void checkGoodsStock(final int position) {
        // A position id of zero or below marks a virtual position, which is refused with a spoken
        // notice.
        if (mGoodsAdapter.getData().get(position).getPositionId() <= 0) {
            showAndSpeak("虚拟货位不可清点。");
            return;
        }
        QcGoodsInfo info = new QcGoodsInfo();
        // The dialog input starts from the queried goods, then is pinned to the pressed row's
        // position, a non-defect state, batch 0, an empty expiry, and that position's stock as the
        // pre-filled count.
        BeanUtils.copy(mStockSpecInfo, info);
        info.setQcPositionId(mGoodsAdapter.getData().get(position).getPositionId());
        info.setDefect(false);
        info.setBatchId(0);//批次
        info.setExpireDate("");
        info.setQcNum(mGoodsAdapter.getData().get(position).getStockNum());
        FastQcDialogActivity_.intent(this).warehouseId(warehouseId)
                .qcGoodsInfo(info).qcRemark(getActivity().getTitle().toString())
                .goodsShowMask(mGoodsShowMask).startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int num
    ) {
        // A spec_id of 0 means nothing was counted; otherwise the query is re-run with the barcode
        // kept in mStockSpecInfo to refresh the per-position stock.
        if (specId == 0) return;
        getGoodsStockInfo(mStockSpecInfo.getBarcode());
    }


    @OnActivityResult(Pref.REQUEST_POSITION_ASSOCIATE)
    void onScanByNearbyPositionResult(@OnActivityResult.Extra("position_no") String positionNo
    ) {
        if (StringUtils.isEmpty(positionNo)) return;
        // A position picked on the associate screen goes through the same guards and routing as a
        // scanned one.
        onScanPosition(positionNo);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the mask after the settings screen and applies it to the active tab;
        // getPositionInfo and getGoodsStockInfo also call this after loading new data.
        mGoodsShowMask = app.getInt("goods_info", 18);
        if(positionCheck){
            //货位
            if (mAdapter != null) {
                //显示有效期和批次
                setBatchAndExpireFlag(app,mAdapter);
                mAdapter.setGoodsShowMask(mGoodsShowMask);
            }

        }else {
            //货品 显示货品
            boolean showImage = app.getBoolean("showImage", true);
            setBatchAndExpireFlag(app,mGoodsAdapter);
            if (positionCheck == false && mStockSpecInfo != null){
                mTvGoodsName.setText(GoodsInfoUtils.getInfo(mGoodsShowMask, mStockSpecInfo.getGoodsName(),
                        mStockSpecInfo.getShortName(),mStockSpecInfo.getGoodsNo(), mStockSpecInfo.getSpecNo(), mStockSpecInfo.getSpecName(),
                        mStockSpecInfo.getSpecCode(), mStockSpecInfo.getBarcode()));
                // The image setting defaults to showing images.
                if (showImage) {
                    ImageUtils.load(getContext(), mStockSpecInfo.getImgUrl(), mGoodsImg);
                    mGoodsImg.setVisibility(View.VISIBLE);
                } else {
                    mGoodsImg.setVisibility(View.GONE);
                }
            }

        }

    }


    @Override
    public boolean onBackPressed() {

        // Returns false without asking the base class while waiting for a position scan; once a
        // position is loaded the base class decides.
        return !isScanPosition && super.onBackPressed();
    }

    /**
     * Registered only between resume and pause, so scans made while the fragment is paused are not
     * received.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanPosition(@Receiver.Extra("value") String value) {
        // A scan that arrives while another request is outstanding is dropped with a spoken
        // notice, not queued.
        if(ErpServiceClient.hasPendingRequest()){
            showAndSpeak("正在等待响应,请稍等");
            return;
        }

        // Scans are also dropped while a dialog is showing.
        if (isDialogShown()) return;
        if(positionCheck){
            //货位清点
            getPositionInfo(value);
        }else {
            //货品查询
            getGoodsStockInfo(value);
        }


    }

    private void getPositionInfo(String positionNo) {
        if (isScanPosition) {
            // Position phase: loads the position's stock and switches to the item phase once lines
            // exist.
            api().stock().queryStockDetailByPosition(warehouseId, positionNo)
                    .done(stockPositionInfo -> {
                        currentPositionId = stockPositionInfo.getPositionId();
                        // Each returned detail is mapped by BeanUtils into a fresh
                        // StockQcEditDetail created by the supplied factory.
                        details = BeanUtils.copyList(stockPositionInfo.getDetails(), detail -> new PositionCheckListAdapter.StockQcEditDetail());
                        // With this setting on, every counted number starts at book stock, so
                        // lines that are never scanned submit their current stock.
                        if (app.getBoolean("position_stock_check", false)) {        //如果是按盘点记录
                            for (int i = 0; i < details.size(); i++) {
                                details.get(i).setRightNum(details.get(i).getStockNum());
                            }
                        }
                        // A new adapter is built over the new list for each loaded position, then
                        // onGoodsShowSet applies the batch, expiry and mask settings to it.
                        mAdapter = new PositionCheckListAdapter(details, mGoodsShowMask);
                        onGoodsShowSet();
                        listView.setAdapter(mAdapter);

                        // An empty position stays in the position phase unless the user agrees to
                        // add goods; if they decline, the next scan is read as a position again.
                        if (details.isEmpty()) {
                            showAndSpeak("该货位无货品");
                            alert("该货位无货品,是否添加货品?", true, isAdd -> {
                                if (isAdd) {
                                    isScanPosition = false;
                                    submitButton.setVisibility(View.VISIBLE);
                                    mBtNextPosition.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            isScanPosition = false;

                            submitButton.setVisibility(View.VISIBLE);
                            mBtNextPosition.setVisibility(View.VISIBLE);
                        }


                    });
        } else {
            // Item phase: a case-insensitive barcode match against the loaded lines counts one
            // unit without a network call.
            PositionCheckListAdapter.StockQcEditDetail detail = StreamSupport.stream(details)
                    .filter(stockQcEditDetail -> stockQcEditDetail.getBarcode().equalsIgnoreCase(positionNo))
                    .findAny().orElse(null);
            if (detail != null) {
                scanDetail(detail, null, 1);
            } else {
                // Otherwise the code is resolved by the server and only the first result is used.
                // Scan type 1 is a box: the code, upper-cased, becomes the box number and the
                // count is its contain number, so "b7" holding 12 gives box "B7" and count 12.
                // Type 4 takes the contain number without a box, and any other type counts 1.
                api().stock().smartScanIn(warehouseId, positionNo)
                        .done(smartGoodsInfo -> {
                            if (currentPositionId == null) return;
                            String boxNo = null;
                            int count = 1;
                            if (smartGoodsInfo.get(0).getScanType() == 1) {
                                boxNo = positionNo.toUpperCase();
                                count = smartGoodsInfo.get(0).getContainNum();
                            } else if (smartGoodsInfo.get(0).getScanType() == 4) {
                                count = smartGoodsInfo.get(0).getContainNum();
                            }

                            int newSpecId = smartGoodsInfo.get(0).getSpecId();
                            // A line with the same spec id receives the scan; otherwise a new line
                            // is created.
                            PositionCheckListAdapter.StockQcEditDetail newDetail = StreamSupport.stream(details)
                                    .filter(stockQcEditDetail -> stockQcEditDetail.getSpecId() == newSpecId)
                                    .findAny().orElse(null);
                            if (newDetail != null) {
                                scanDetail(newDetail, boxNo, count);
                            } else {
                                //货位中没有该货品，新增一条明细
                                PositionCheckListAdapter.StockQcEditDetail addedDetail = new PositionCheckListAdapter.StockQcEditDetail();
                                BeanUtils.copy(smartGoodsInfo.get(0), addedDetail);
                                addedDetail.setDefect(false);
                                addedDetail.setBatchId(0);
                                addedDetail.setBatchNo("");
                                addedDetail.setStockNum(0);
                                addedDetail.setRightNum(count);
                                addedDetail.setPackNo(boxNo);
                                addedDetail.setChanged(true);

                                // Inserted at the top and focused so the newest addition is
                                // visible.
                                details.add(0, addedDetail);
                                mAdapter.setFocusPosition(0);
                                refreshList(addedDetail);
                                sounds.play(SoundPlayer.SOUND_NORMAL);
                            }

                        });
            }
        }
    }


    /**
     * 货品查询 -- 显示货品列表
     */
    StockSpecInfo mStockSpecInfo;
    @ViewById(R.id.lv_stock_detail_list)
    ListView mLvStockDetail;
    QuickMoveAdapter mGoodsAdapter;
    @ViewById(R.id.tv_goods_empty)
    TextView mTvGoodsEmpty;

    private void getGoodsStockInfo(String barcode){
        // Goods phase: the result's barcode is overwritten with the scanned text so that
        // onQcSuccess can repeat this same query.
        api().stock().queryStockSpec(warehouseId, barcode).done(stockSpecInfo -> {
            mStockSpecInfo = stockSpecInfo;
            mStockSpecInfo.setBarcode(barcode);
            onGoodsShowSet();
            mTvTotalStock.setText(Integer.toString(stockSpecInfo.getStockNum()));
            List<StockDetail> details = stockSpecInfo.getDetails();

            mRelaView.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);

            mGoodsAdapter = new QuickMoveAdapter(details, flag,0);
            mLvStockDetail.setAdapter(mGoodsAdapter);
        });
    }

    /**
     * Applies one scan to a line. A box code equal to the open box or already in the pack map is
     * refused with no change. The first scan of an unchanged line replaces its counted number,
     * even a preset book stock. Loose scans onto loose counts add up. Any box involvement closes
     * the open count: for a loose count of 3 followed by box B1 of 12, confirmNum gains 3, the
     * open box becomes B1 and the count 12; then box B2 of 12 stores B1:12 in the map, confirmNum
     * becomes 15, the open box becomes B2 and the count 12.
     */
    void scanDetail(PositionCheckListAdapter.StockQcEditDetail detail, String boxNo, int count) {
        // The false form can return null, as the check below shows; the true form is used when
        // writing.
        Map<String, Integer> packNumMap = detail.getPackNumMap(false);
        if (StringUtils.isNotEmpty(boxNo) && (StringUtils.equals(boxNo, detail.getPackNo()) ||
                (packNumMap != null && packNumMap.containsKey(boxNo)))) {
            showAndSpeak("箱码重复");
            return;
        }

        if (detail.isChanged()) {
            // A loose scan after a box therefore falls into the else branch: the box is stored and
            // the count restarts at the scanned amount with no open box.
            if (StringUtils.isEmpty(boxNo) && StringUtils.isEmpty(detail.getPackNo())) {
                detail.setRightNum(detail.getRightNum() + count);
            } else {
                //将之前箱码的数量存入map中
                if (StringUtils.isNotEmpty(detail.getPackNo())) {     //之前是箱码
                    detail.getPackNumMap(true).put(detail.getPackNo(), detail.getRightNum());
                }
                detail.setConfirmNum(detail.getConfirmNum() + detail.getRightNum());
                detail.setPackNo(boxNo);
                detail.setRightNum(count);
            }
        } else {
            detail.setPackNo(boxNo);
            detail.setRightNum(count);
            detail.setChanged(true);
        }
        sounds.play(SoundPlayer.SOUND_NORMAL);
        refreshList(detail);
    }

    public void refreshList(PositionStockDetail detail) {
        // Redraws from the shared details list and focuses the given line, if one is passed.
        mAdapter.notifyDataSetChanged();
        if (detail != null) scrollToGoods(detail);
    }

    private void scrollToGoods(PositionStockDetail detail) {
        // The index is looked up in the adapter's data, the same list the line was added to.
        int index = mAdapter.getData().indexOf(detail);
        mAdapter.setFocusPosition(index);
        //滚动到新项目
        listView.setItemChecked(index, true);
        listView.smoothScrollToPosition(index);
    }

    @Click(R.id.bt_submit)
    void onSubmit() {
        // Only allowed in the item phase; the confirmation states how many lines have a left
        // number of 0.
        if (isScanPosition) return;
        int leftZero = (int) StreamSupport.stream(details).filter(detail -> detail.getLeftNum() == 0).count();
        alert((leftZero == 0 ? "" : "存在" + leftZero + "条货品清点数量为0，") + "确认提交清点数据?", true, isYes -> {
            if (isYes) {
                submitInfo();
            }
        });
    }

    @Click(R.id.bt_next_position)
    void goToNextPosition() {
        // Confirming discards all edits to this position and returns to the position phase;
        // currentPositionId keeps its old value until the next position loads.
        alert("进入下一货位当前修改不会保存，确认进入?", true, isYes -> {
            if (isYes) {
                isScanPosition = true;
                submitButton.setVisibility(View.GONE);
                mBtNextPosition.setVisibility(View.GONE);
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void submitInfo() {
        // One order for the current position, with batch and expiry handling turned on.
        StockQcOrder qcOrder = new StockQcOrder();
        qcOrder.setPositionId(currentPositionId);
        qcOrder.setRemark("");
        qcOrder.setIsBatchExpire(true);
        List<StockQcDetail> e_details = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            PositionCheckListAdapter.StockQcEditDetail sqEditDetail = details.get(i);
            StockQcDetail qcDetail = new StockQcDetail();
            qcDetail.setSpecId(sqEditDetail.getSpecId());
            qcDetail.setDefect(sqEditDetail.isDefect());
            qcDetail.setBatchId(sqEditDetail.getBatchId());
            qcDetail.setExpireDate(sqEditDetail.getExpireDate());
            // Each line's new quantity is its getLeftNum value, the same value onSubmit checks for
            // zero.
            qcDetail.setNewNum(sqEditDetail.getLeftNum());

            //箱码
            Map<String, Integer> packNumMap = sqEditDetail.getPackNumMap(false);
            // A box that is still open is added as an extra entry to a new HashMap copy, so the
            // line's own map is left unchanged.
            if (StringUtils.isNotEmpty(sqEditDetail.getPackNo())) {     //如果尚未清空缓存
                if (packNumMap != null) packNumMap = new HashMap<>(packNumMap);
                else packNumMap = new HashMap<>();
                packNumMap.put(sqEditDetail.getPackNo(), sqEditDetail.getRightNum());
            }
            qcDetail.setPackNumMap(packNumMap);

            e_details.add(qcDetail);
        }
        // Only a successful response resets the screen; on any other outcome the lines stay
        // loaded.
        api().move().makeQcMoveOrder(qcOrder, e_details, true)
                .done(data -> {
                    goScanPosition();
                    showAndSpeak("清点成功");
                });
    }

    /**
     * Performs the same reset as a confirmed goToNextPosition, without asking the user.
     */
    private void goScanPosition() {
        isScanPosition = true;
        submitButton.setVisibility(View.GONE);
        mBtNextPosition.setVisibility(View.GONE);
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

}
