/*
 * Drives a goods-check screen in two modes. A scanned code first loads an order's detail lines,
 * and later scans count those lines off one unit at a time. Scans are routed by isQuickCheck and
 * operateType. Quick mode submits the loaded order at once with status 1. General mode switches
 * operateType to OPERATE_CHECK, shows the done menu item, and submits with status 0 when every
 * line's pick count reaches its required count or the user confirms. mCheckGoodsList is taken from
 * mAdapter.getData(); the check methods change it in place, and refreshView clears everything for
 * the next order.
 */
package com.telvodor.erp3.ui.fragment;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.CheckGoodsAdapter;
import com.telvodor.erp3.utils.SoundPlayer;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;

import java.util.ArrayList;
import java.util.Collections;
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

@EFragment(R.layout.fragment_check_goods)
public class CheckGoodsFragment extends BaseGoodsFragment {
    /**
     * OPERATE_ORDER makes the next scan an order lookup; OPERATE_CHECK makes scans count against
     * the loaded lines, and is only set in general mode.
     */
    public static final String OPERATE_ORDER = "operate_order";
    public static final String OPERATE_CHECK = "operate_check";

    @App
    Erp3Application app;

    @ViewById(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @ViewById(R.id.lv_check_list)
    ListView mLvCheckList;
    @ViewById(R.id.bt_sort)
    Button mBtSort;
    @ViewById(R.id.tv_pick_schedule)
    TextView mTvPickSchedule;
    @ViewById(R.id.tv_general_check)
    TextView mTvGeneralCheck;
    @ViewById(R.id.tv_quick_check)
    TextView mTvQickCheck;

    CheckGoodsAdapter mAdapter;
    Menu menu;
    /**
     * false sorts by position number descending, true ascending; toggled by the sort button.
     */
    boolean posSort;
    /**
     * Null until an order is loaded and again after refreshView; submitCheckInfo returns early
     * while it is null.
     */
    List<PickGoodsData> mCheckGoodsList;
    /**
     * pickerId and stockoutId come from the loaded order and are sent back on submit; refreshView
     * resets both to 0.
     */
    int pickerId;
    String operateType;
    int stockoutId;
    SoundPlayer sounds;
    /**
     * Persisted under "quick_check_goods" by setTabView and read back in onInitUI, so the
     * last-used mode survives a restart.
     */
    boolean isQuickCheck;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("\u51fa\u5e93\u9a8c\u8d27");
        mLvCheckList.setEmptyView(mTvEmptyView);
        operateType = OPERATE_ORDER;
        // Falls back to 0x12 when no setting is saved; onGoodsShowSet re-reads the same key.
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        sounds = SoundPlayer.getInstance(getActivity());

        posSort = false;
        isQuickCheck = app.getBoolean("quick_check_goods", false);
        setTabView();

        mBtSort.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        this.menu = menu;
        MenuItem showsetting = this.menu.add(Menu.NONE, 1, Menu.NONE, "\u8d27\u54c1\u663e\u793a");
        showsetting.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 1:
                // 货品显示设置
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true)
                        .startForResult(0x12);
                break;
            case R.id.action_done:
                // 提交验货信息
                showSubmitDialog();
                break;
            default:
                break;
        }

        return true;
    }

    @OnActivityResult(0x12)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        if (null != mAdapter) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
        }
    }

    @Click(R.id.tv_general_check)
    public void onClickGoodsQuery() {
        if (!isQuickCheck) {
            return;
        }
        isQuickCheck = false;
        if (null != mAdapter) {
            mAdapter.clear();
        }
        MenuItem doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setVisible(false);
        setTabView();
    }

    @Click(R.id.tv_quick_check)
    public void onClickPositionQuery() {
        if (isQuickCheck) {
            return;
        }
        if (null != mAdapter) {
            mAdapter.clear();
        }
        MenuItem doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setVisible(false);
        isQuickCheck = true;
        setTabView();
    }

    private void setTabView() {
        // The active tab gets its drawable and white text, and the other gets white background and
        // border color. operateType always returns to OPERATE_ORDER, so the next scan looks up an
        // order.
        mTvQickCheck.setBackgroundResource(isQuickCheck ? R.drawable.left_background : R.color.white);
        mTvGeneralCheck.setBackgroundResource(!isQuickCheck ? R.drawable.right_background : R.color.white);
        mTvQickCheck.setTextColor(isQuickCheck ? Color.WHITE : getResources().getColor(R.color.borderColor));
        mTvGeneralCheck.setTextColor(isQuickCheck ? getResources().getColor(R.color.borderColor) : Color.WHITE);

        mTvPickSchedule.setVisibility(View.GONE);
        operateType = OPERATE_ORDER;
        app.putConfig("quick_check_goods", isQuickCheck);
    }

    @Receiver(actions = {"android.intent.action.SCANRESULT"},
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getText(R.string.net_busy).toString());
            return;
        }
        if (isQuickCheck) {
            getGoodsDetails(barcode);
        } else {
            switch (operateType) {
                case OPERATE_ORDER:
                    getGoodsDetails(barcode);
                    break;
                case OPERATE_CHECK:
                    checkGoods(barcode);
                    break;
                default:
                    break;
            }
        }
    }

    @ItemLongClick(R.id.lv_check_list)
    public void registerGoods(int position) {
        if (isQuickCheck) {
            return;
        }
        PickGoodsData data = mCheckGoodsList.get(position);
        if (data.getPickStatus() == 1 ||
                data.getPickStatus() == -1) {
            // 不能对已验完或已标记的货品进行标记
            showAndSpeak("\u8d27\u54c1\u5df2\u9a8c\u5b8c\u6216\u5df2\u6807\u8bb0\u3002");
        } else {
            // 拣错标记
            alert("\u6807\u8bb0\u5f53\u524d\u8d27\u54c1\u62e3\u9519\uff1f", true, (b) -> {
                if (b) {
                    registerPickError(data);
                }
            });
        }
    }

    /**
     * Only stockoutId is sent. The given line becomes -1 locally only inside the done callback.
     */
    private void registerPickError(PickGoodsData data) {
        api().stockout().registerPickError(stockoutId)
                .done((v) -> {
                    data.setPickStatus(-1);
                    mAdapter.notifyDataSetChanged();
                    showAndSpeak("\u6807\u8bb0\u6210\u529f");
                });
    }

    private void getGoodsDetails(String value) {
        // Passes the scanned code with two false flags. A null result or an empty detail list is
        // rejected and state is left unchanged.
        api().stockout().getTradeAndDetailForExamine(value, false, false)
                .done((TradeDetailInfo tradeDetailInfo) -> {
                    if (null == tradeDetailInfo
                            || null == tradeDetailInfo.getDetails()
                            || 0 == tradeDetailInfo.getDetails().size()) {
                        showAndSpeak("\u8ba2\u5355\u9519\u8bef\uff0c\u8bf7\u786e\u8ba4\u3002");
                    } else {
                        mBtSort.setVisibility(View.VISIBLE);
                        stockoutId = tradeDetailInfo.getStockoutId();
                        pickerId = tradeDetailInfo.getPickerId();
                        // A new adapter replaces any previous order, and mCheckGoodsList is then
                        // taken from it.
                        mAdapter = new CheckGoodsAdapter(tradeDetailInfo.getDetails(), mGoodsShowMask, getActivity());
                        mLvCheckList.setAdapter(mAdapter);
                        mAdapter.setShowImage(app.getBoolean("showImage", true));
                        mTvEmptyView.setVisibility(View.GONE);
                        mTvPickSchedule.setVisibility(View.VISIBLE);
                        mCheckGoodsList = mAdapter.getData();
                        // Sorting also auto-completes lines that need no examination, so the
                        // counts computed after it already include them.
                        sortGoodsList();
                        if (isQuickCheck) {
                            mTvPickSchedule.setVisibility(View.GONE);
                            // Quick mode submits straight away with status 1, without counting any
                            // scans.
                            submitCheckInfo(1);
                        } else {
                            setSchedule();
                            operateType = OPERATE_CHECK;
                            MenuItem doneMenuItem = menu.findItem(R.id.action_done);
                            doneMenuItem.setVisible(true);
                        }
                    }
                });
    }

    private void checkGoods(String value) {
        // Matches the barcode case-insensitively and takes the first line only; with no match,
        // getScanGoods resolves the code by spec instead.
        PickGoodsData goodsData = StreamSupport.stream(mCheckGoodsList)
                .filter(goods -> value.equalsIgnoreCase(goods.getBarcode()))
                .findFirst().orElse(null);
        if (goodsData == null) {
            getScanGoods(value);
        } else {
            if (goodsData.getPickNum() == goodsData.getNum()) {
                showAndSpeak("\u8d27\u54c1\u5df2\u9a8c\u5b8c");
            } else {
                sounds.play(SoundPlayer.SOUND_NORMAL);
                // Example: num 3, pickNum 2; a scan makes pickNum 3, which equals num, so the line
                // is finished and the next scan of it reports it as done.
                goodsData.setPickNum(goodsData.getPickNum() + 1);
                if (goodsData.getNum() == goodsData.getPickNum()) {
                    // Remove-then-add moves the finished line to the end, so unfinished lines stay
                    // on top.
                    mCheckGoodsList.remove(goodsData);
                    mCheckGoodsList.add(goodsData);
                    goodsData.setPickStatus(1);
                }
                mAdapter.notifyDataSetChanged();
                checkIsComplete();
            }
        }
    }

    private void getScanGoods(String barcode) {
        // Only the first spec returned is used; an empty result is reported as a wrong item.
        api().base().scanGoodsSpecs(barcode).done(r -> {
            if (r.isEmpty()) {
                showAndSpeak("\u8d27\u54c1\u9519\u8bef");
            } else {
                checkScanGoods(r.get(0).getSpecId());
            }
        });
    }

    public void checkScanGoods(int specId) {
        // Counts the same way as checkGoods, but matches lines by spec id.
        PickGoodsData data = StreamSupport.stream(mCheckGoodsList)
                .filter(goods -> specId == goods.getSpecId())
                .findFirst()
                .orElse(null);
        if (null == data) {
            showAndSpeak("\u8d27\u54c1\u9519\u8bef");
        } else {
            if (data.getPickNum() == data.getNum()) {
                showAndSpeak("\u8d27\u54c1\u5df2\u9a8c\u5b8c");
            } else {
                sounds.play(SoundPlayer.SOUND_NORMAL);
                data.setPickNum(data.getPickNum() + 1);
                if (data.getNum() == data.getPickNum()) {
                    mCheckGoodsList.remove(data);
                    mCheckGoodsList.add(data);
                    data.setPickStatus(1);
                }
                mAdapter.notifyDataSetChanged();
                checkIsComplete();
            }
        }
    }

    private void checkIsComplete() {
        // Updates progress, then submits with status 0 once no line has num greater than pickNum,
        // so the last scan completes the order without the done item.
        setSchedule();
        PickGoodsData goodsData = StreamSupport.stream(mCheckGoodsList)
                .filter(goods -> goods.getNum() > goods.getPickNum())
                .findFirst().orElse(null);
        if (goodsData == null) {
            submitCheckInfo(0);
        }
    }

    private void showSubmitDialog() {
        // Manual submit uses the same status 0 as auto-completion.
        alert("\u786e\u8ba4\u63d0\u4ea4\u9a8c\u8d27\u4fe1\u606f\uff1f", true, (b) -> {
            if (b) {
                submitCheckInfo(0);
            }
        });
    }

    public void submitCheckInfo(int status) {
        if (null == mCheckGoodsList) {
            return;
        }
        List<Map<String, Object>> details = new ArrayList<>();
        // Builds one map per line with its required num and the fixed values defect false,
        // scan_type 1 and sn_list null.
        for (PickGoodsData data : mCheckGoodsList) {
            Map<String, Object> detail = new HashMap<>();
            detail.put("spec_id", data.getSpecId());
            detail.put("defect", false);
            detail.put("num", data.getNum());
            detail.put("scan_type", 1);
            detail.put("sn_list", null);
            details.add(detail);
        }
        api().stockout().submitExamine(stockoutId, details, pickerId, status, null)
                .done((v) -> {
                    showAndSpeak("\u9a8c\u8d27\u5b8c\u6210\u3002");
                    // Quick mode leaves the loaded list on screen after success; general mode
                    // resets it for the next order.
                    if (!isQuickCheck) {
                        refreshView();
                    }
                });
    }

    private void refreshView() {
        // Needs mAdapter, which exists whenever an order was loaded. This restores the empty state
        // and goes back to order lookup.
        stockoutId = 0;
        pickerId = 0;
        mAdapter.clear();
        mTvEmptyView.setVisibility(View.VISIBLE);
        mBtSort.setVisibility(View.GONE);
        mTvPickSchedule.setText("");
        operateType = OPERATE_ORDER;
        MenuItem doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setVisible(false);
        mCheckGoodsList = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the host handles back when no order is being checked; otherwise it
        // consumes back and asks before discarding. Quick mode never leaves OPERATE_ORDER.
        if (operateType.equals(OPERATE_ORDER)) {
            return false;
        } else {
            alert("\u9000\u51fa\u5f53\u524d\u754c\u9762\uff1f", true, (b) -> {
                if (b) {
                    refreshView();
                }
            });
            return true;
        }
    }

    @Click(R.id.bt_sort)
    public void onClickSortButton() {
        if (null == mCheckGoodsList || 0 == mCheckGoodsList.size()) {
            return;
        }
        posSort = !posSort;
        mBtSort.setText(posSort ? "\u8d27\u4f4d\u6b63\u5e8f" : "\u8d27\u4f4d\u5012\u5e8f");
        sortGoodsList();
    }

    private void sortGoodsList() {
        // Lines flagged isNotNeedExamine are marked fully checked and collected. After sorting
        // they move to the end in their original order. Example: positions A, C, B with B flagged
        // and posSort false: the sort gives C, B, A, and moving B gives C, A, B.
        List<PickGoodsData> tmp = new ArrayList<>();
        for (PickGoodsData goodsData : mAdapter.getData()) {
            if (goodsData.isNotNeedExamine()) {
                goodsData.setPickNum(goodsData.getNum());
                goodsData.setPickStatus(1);
                tmp.add(goodsData);
            }
        }
        if (!posSort) {
            Collections.sort(mAdapter.getData(), (a, b) -> b.getPositionNo().compareTo(a.getPositionNo()));
        } else {
            Collections.sort(mAdapter.getData(), (a, b) -> a.getPositionNo().compareTo(b.getPositionNo()));
        }
        if (tmp.size() > 0) {
            for (PickGoodsData goodsData : tmp) {
                mAdapter.getData().remove(goodsData);
            }
            mAdapter.getData().addAll(tmp);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setSchedule() {
        // Sums num and pickNum over all lines. Example: lines at 2 of 3 and 1 of 1 give 3/4, with
        // a line count of 2.
        int totalBum = 0;
        int pickBum = 0;
        for (PickGoodsData data : mCheckGoodsList) {
            totalBum += data.getNum();
            pickBum += data.getPickNum();
        }
        mTvPickSchedule.setText("\u6570\u91cf\uff1a" + pickBum + "/" + totalBum
                + "     \u79cd\u7c7b\uff1a" + mCheckGoodsList.size());
    }
}
