/*
 * Lets the user scan empty cases for one zone, numbers them in scan order, and splits that zone's
 * aisle numbers across them before moving on to adding goods. onInitUI sets up the case list and
 * adapter and starts the aisle request, and an empty or failed aisle result leaves the page. Each
 * scan is first checked against the cases already listed, then looked up on the server, and is
 * kept only if the case is not in use and holds no goods. addGoods assigns aisles to the cases,
 * serializes the list to JSON and replaces this page with AddGoodsToCaseFragment, while a long
 * press on a row removes that case and renumbers the rest.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_distribute_goods_case)
public class DistributeGoodsByCaseFragment extends BaseGoodsFragment {

    /**
     * Zone whose aisles are fetched here and passed on to the next page.
     */
    @FragmentArg
    int mZoneId;

    @App
    Erp3Application mApp;

    @ViewById(R.id.tv_empty_case)
    TextView tvEmptyView;
    @ViewById(R.id.lv_cases)
    ListView lvCaseList;
    @ViewById(R.id.btn_add_goods)
    Button btAddGoods;
    @ViewById(R.id.ll_table_head)
    LinearLayout llTableHead;

    /**
     * 记录箱子序号
     */
    int mIndex;
    /**
     * 箱子列表
     */
    List<CaseShelveInfo> mCaseList;

    /**
     * 记录所有库位
     */
    List<String> mAisleList;

    /**
     * Binds mCaseList itself, so adds and removes on that list appear after notifyDataSetChanged.
     */
    ReturnStockinCaseAdapter mAdapter;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.title_distribute_goods));
        mCaseList = new ArrayList<>();
        // mIndex counts accepted cases, and the next case is numbered mIndex + 1, so display
        // numbers start at 1.
        mIndex = 0;
        mAdapter = new ReturnStockinCaseAdapter(mCaseList);
        lvCaseList.setAdapter(mAdapter);
        lvCaseList.setEmptyView(tvEmptyView);
        // The request is asynchronous, so mAisleList stays null until onAisleListLoaded runs.
        getAllAisleNo();
        // The add button and table header stay hidden until the first case is accepted.
        btAddGoods.setVisibility(View.GONE);
        llTableHead.setVisibility(View.GONE);
    }

    /**
     * 根据区域id获取该区域下所有的库位号
     */
    private void getAllAisleNo() {
        // The loading indicator set here is cleared in onAisleListLoaded.
        LoadingDialog.setLoading(true);
        api().stock().getAisleNoList(mApp.getWarehouseId(), mZoneId)
                .done(this::onAisleListLoaded)
                .fail(this::onAisleListFailed);
    }

    /**
     * @param aisleList 该区域下所有库位号
     */
    private void onAisleListLoaded(List<String> aisleList) {
        LoadingDialog.setLoading(false);
        // A zone with no aisles has nothing to distribute, so the user is told and sent back.
        if (aisleList == null || aisleList.size() == 0) {
            showAndSpeak(getString(R.string.prompt_no_aisle_info));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
            return;
        }
        mAisleList = aisleList;
    }

    private void onAisleListFailed(RequestError error) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * 扫描条码
     *
     * @param barcode 条码
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Trims both sides and ignores case, so " ab1" and "AB1" count as the same case, and a
        // repeat is caught before any request is sent.
        CaseShelveInfo info = StreamSupport.stream(mCaseList).filter(caseInfo -> barcode.trim().equalsIgnoreCase(caseInfo.getCaseNo().trim()))
                .findFirst().orElse(null);
        if (info != null) {
            showAndSpeak(getString(R.string.item_case_repeat_scan));
            return;
        }
        LoadingDialog.setLoading(true);
        // On success addScannedCase receives the barcode as scanned, and that string becomes the
        // stored case number.
        api().stock().getCaseInfo(mApp.getWarehouseId(), barcode)
                .done(info1 -> addScannedCase(barcode, info1));
    }

    private void addScannedCase(String caseNo, CaseShelveInfo info) {
        LoadingDialog.setLoading(false);
        if (info == null) {
            showAndSpeak(getString(R.string.prompt_no_case_info));
            return;
        }
        // Checks run in order: unknown case, case with use type 1, case that already holds goods,
        // and each one speaks a prompt and leaves the list unchanged.
        if (info.getUseType() == 1) {
            showAndSpeak(getString(R.string.prompt_used_case));
            return;
        }
        if (info.getGoodsNum() != 0) {
            showAndSpeak(getString(R.string.prompt_input_case_empty));
            return;
        }

        // Example: with two cases accepted mIndex is 2, so this case shows 3 and mIndex becomes 3.
        info.setIndex(mIndex + 1);
        info.setCaseNo(caseNo);
        mCaseList.add(info);
        // Redraws the list, then checks and scrolls to the new row.
        refreshList(info);
        btAddGoods.setVisibility(View.VISIBLE);
        llTableHead.setVisibility(View.VISIBLE);
        mIndex++;
    }

    @Click(R.id.btn_add_goods)
    public void addGoods() {
        if (mCaseList == null || mCaseList.size() == 0) {
            showAndSpeak(getString(R.string.prompt_input_case));
            return;
        }
        //如果库位数少于箱子数，则 一个箱子一个库位，剩下的箱子为空
        if (mAisleList.size() <= mCaseList.size()) {
            for (int i = 0; i < mAisleList.size(); i++) {
                List<String> aisleList = new ArrayList<>();
                aisleList.add(mAisleList.get(i));
                mCaseList.get(i).setAisleList(aisleList);
            }
        } else {
            disAisleToCase();
        }
        // The case list, including the aisle assignments, travels to AddGoodsToCaseFragment as a
        // JSON string together with the zone id.
        String casesInfo = JSON.toJSONString(mCaseList);
        AddGoodsToCaseFragment mFragment = AddGoodsToCaseFragment_.builder()
                .withCasesInfo(casesInfo).withZoneId(mZoneId).build();
        getContainer().replaceFragment(mFragment);
    }

    /**
     * 长按删除箱子
     *
     * @param index 删除的箱子位置
     */
    @ItemLongClick(R.id.lv_cases)
    public void onClickDeleteCase(int index) {
        // Deletion is refused while any request is pending, and no second confirm dialog is
        // stacked on an open one.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.def_has_pending_request));
            return;
        }
        if (isDialogShown()) {
            return;
        }
        // alert hands a builder to showDeleteConfirm, and the case is removed only when OK is
        // pressed.
        alert(builder -> showDeleteConfirm(index, builder));
    }

    private AlertDialog showDeleteConfirm(int index, AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.prompt_delete_config))
                .setPositiveButton(getString(R.string.ok_btn),
                        (dialogInterface, i) -> confirmDeleteCase(index, dialogInterface, i))
                .setNegativeButton(getString(R.string.cancel_btn), null)
                .show();
    }

    private void confirmDeleteCase(int index, DialogInterface dialogInterface, int i) {
        deleteCase(index);
    }

    /**
     * A null info only redraws without scrolling.
     */
    public void refreshList(CaseShelveInfo info) {
        mAdapter.notifyDataSetChanged();
        if (info != null) {
            scrollToGoods(info);
        }
    }

    private void scrollToGoods(CaseShelveInfo info) {
        // indexOf matches with CaseShelveInfo.equals, and the matching row is checked and scrolled
        // to.
        int index = mAdapter.getData().indexOf(info);
        lvCaseList.setItemChecked(index, true);
        lvCaseList.smoothScrollToPosition(index);
    }


    /**
     * 将箱子删除后，后面的箱子序号自动自减1
     *
     * @param index 需要删除箱子的位置
     */
    private void deleteCase(int index) {
        // index is the list position of the long-pressed row, not the displayed case number.
        CaseShelveInfo info = mCaseList.get(index);
        //从所删除箱子开始，后面的箱子序号往前移1位
        for (CaseShelveInfo other : mCaseList) {
            if (other.getIndex() > info.getIndex()) {
                other.setIndex(other.getIndex() - 1);
            }
        }
        mIndex--;
        mCaseList.remove(info);
        // An empty list hides the add button and header again, as in onInitUI.
        if (mCaseList.size() == 0) {
            btAddGoods.setVisibility(View.GONE);
            llTableHead.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 若库位数多于箱子数，尽量将库位平分到各个箱子中
     */
    private void disAisleToCase() {
        // m is the number of aisles left over after an even split, and these go one each to the
        // first m cases.
        int m = mAisleList.size() % mCaseList.size();
        //平分库位
        for (CaseShelveInfo info : mCaseList) {
            // Example: 7 aisles over 3 cases gives 2 each, m is 1, so the sizes end up 3, 2 and 2.
            info.setAislenoSize(mAisleList.size() / mCaseList.size());
        }
        //多余库位往前平分
        for (int i = 0; i < m; i++) {
            CaseShelveInfo info = mCaseList.get(i);
            info.setAislenoSize(info.getAislenoSize() + 1);
        }
        int j = 0;
        // Aisles are handed out in order through j, so with 7 aisles case one gets aisles 0 to 2,
        // case two 3 to 4 and case three 5 to 6. An existing aisle list is appended to rather than
        // replaced.
        for (CaseShelveInfo info : mCaseList) {
            if (info.getAisleList() == null) {
                info.setAisleList(new ArrayList<>());
            }
            for (int i = 0; i < info.getAislenoSize(); i++) {
                // Stops as soon as every aisle has been handed out.
                if (j >= mAisleList.size()) {
                    return;
                }
                info.getAisleList().add(mAisleList.get(j));
                j++;
            }
        }
    }
}
