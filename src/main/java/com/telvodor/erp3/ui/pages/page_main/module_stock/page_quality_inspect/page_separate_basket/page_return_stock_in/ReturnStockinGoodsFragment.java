/*
 * Runs a scanning screen that puts the goods of an inspection case into a list of target cases and
 * then submits them for stock-in. Each scan asks the server for the goods' default position in the
 * zone. It then checks that the spec is one of the inspection case's lines and is still under that
 * line's quantity, and adds one unit to a case chosen by prefix. mInspectNumMap counts scanned
 * units per inspection line, while each case's own goods list holds the per-case counts that
 * submission sends. Submitting sends every case at once, or a single case after a long press;
 * success closes the screen or removes that case.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.page_return_stock_in;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Fields marked as fragment arguments are filled from the argument bundle in onCreate, before any
 * view exists.
 */
@EFragment(R.layout.fragment_return_stock_in_goods)
public class ReturnStockinGoodsFragment extends BaseGoodsFragment{

    /**
     * When true, the position lookup asks for defect positions and each submission sends defect
     * type 2 instead of 1.
     */
    @FragmentArg
    boolean defect;
    @FragmentArg
    int zoneId;
    /**
     * Its details are the goods that may be scanned and their limits; its case id goes with every
     * submission.
     */
    @FragmentArg
    InspectCaseInfo inspectCase;
    @FragmentArg
    int operateId;
    /**
     * The target cases. addGoodsToCase changes their goods lists and prefixes in place, and
     * submitOneCase removes entries from this list.
     */
    @FragmentArg
    ArrayList<CaseShelveInfo> caseList;

    @App
    Erp3Application mApp;
    @ViewById(R.id.case_list)
    ListView lvCase;
    @ViewById(R.id.empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.current_box)
    TextView tvBox;
    @ViewById(R.id.goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.goods_no)
    TextView tvGoodsNo;
    @ViewById(R.id.spec_no)
    TextView tvSpecNo;
    @ViewById(R.id.spec_code)
    TextView tvSpecCode;
    @ViewById(R.id.spec_name)
    TextView tvSpecName;
    @ViewById(R.id.barcode)
    TextView tvBarcode;

    ReturnStockInAdapter mAdapter;

    /**
     * Inspection lines; a scanned spec is accepted only if it matches one of these by spec id.
     */
    List<GoodsNumInfo> mInspectGoodsList;
    /**
     * Units counted so far per inspection line, keyed by the entry found in mInspectGoodsList; a
     * missing key reads as zero.
     */
    Map<GoodsNumInfo, Integer> mInspectNumMap = new HashMap<>();
    /**
     * Last accepted goods, carrying the trimmed barcode; null until the first accepted scan.
     */
    CaseGoodsInfo mCurrentGoods;
    /**
     * Case that received the last unit; refreshView shows its index and scrolls the list to it.
     */
    CaseShelveInfo mCurrentCase;

    /**
     * Runs once the views are bound; the adapter is built over caseList, and later changes are
     * shown through notifyDataSetChanged.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.quality_inspect_f_quality_inspect_stock_in));
        setHasOptionsMenu(true);
        lvCase.setEmptyView(tvEmptyView);
        mAdapter = new ReturnStockInAdapter(caseList);
        lvCase.setAdapter(mAdapter);

        // 18 is the mask used when no goods_info setting is stored.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mInspectGoodsList = inspectCase.getDetails();
        // Starts as null, so setGoodsInfo shows the scan prompt until goods are scanned.
        mCurrentGoods = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 is the one added in onCreateOptionsMenu; returning false leaves normal menu
        // processing to continue.
        if (item.getItemId() == 1)
            GoodsShowSettingActivity_.intent(ReturnStockinGoodsFragment.this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the mask after the settings screen returns and redraws the panel; with no goods
        // scanned yet, this shows the scan prompt again.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        setGoodsInfo(mCurrentGoods);
    }

    /**
     * 扫描商品
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a request is pending or a dialog is open, so only one lookup
        // runs at a time.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }
        if (isDialogShown()) {
            return;
        }
        showNetworkRequestDialog(true);
        api().shelve().getDefaultGoodsPosition(mApp.getWarehouseId(), zoneId, barcode.trim(), defect)
            .done(goods -> {
                showNetworkRequestDialog(false);
                if (goods == null) {
                    return;
                }
                final int specId = goods.getSpecId();
                // The first inspection line with the same spec id wins.
                GoodsNumInfo inspectGoods = StreamSupport.stream(mInspectGoodsList)
                        .filter(info -> info.getSpecId() == specId)
                        .findFirst().orElse(null);
                if (inspectGoods == null) {
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_no_the_goods_in_inspect_case));
                    return;
                }
                // Example: a line with num 3 and two units already counted gives 3, which is
                // accepted. A fourth scan gives 4, which is more than 3, so it is rejected and the
                // count stays at 3.
                int num = Utils.getMapValue(mInspectNumMap, inspectGoods, 0) + 1;
                if (inspectGoods.getNum() < num) {
                    showAndSpeak(getStringRes(R.string.quality_inspect_f_complete_inspect_the_goods));
                    return;
                }
                // The count is stored only after the limit check passes, and before the unit is
                // placed in a case.
                mInspectNumMap.put(inspectGoods, num);
                mCurrentGoods = goods;
                mCurrentGoods.setBarcode(barcode.trim());
                addGoodsToCase();
            });
    }

    /**
     * Position -1 makes showSumbitDialog take the submit-all path.
     */
    @Click(R.id.btn_submit)
    public void submit() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }
        showSumbitDialog(-1);
    }

    /**
     * Flattens the goods of every case into case_id, spec_id and num maps and sends them in one
     * batch; cases whose goods list is null are skipped. isComplete is passed to the server
     * unchanged. On success the operation is recorded and the screen is closed.
     */
    private void submitInfo(boolean isComplete) {
        List args = new ArrayList<>();
        for (CaseShelveInfo item : caseList) {
            if (item.getCaseGoodsList() == null) continue;
            for (CaseGoodsInfo goods : item.getCaseGoodsList()) {
                Map map = new HashMap();
                map.put("case_id", item.getRecId());
                map.put("spec_id", goods.getSpecId());
                map.put("num", goods.getNum());
                args.add(map);
            }
        }
        int defectType = defect ? 2 : 1;
        showNetworkRequestDialog(true);
        api().shelve().batchAddGoods(mApp.getWarehouseId(), 2, defectType, args, inspectCase.getCaseId(), operateId, isComplete)
                .done(result -> {
                    showNetworkRequestDialog(false);
                    DCDBHelper.getInstants(getContext(), mApp).addOp("418");
                    showAndSpeak(getStringRes(R.string.submit_success));
                    FragmentContainerActivity fragmentContainerActivity = getContainer();
                    if (fragmentContainerActivity != null) {
                        fragmentContainerActivity.popupFragment();
                    }
                });
    }

    /**
     * A long press on a case row offers to submit that case alone.
     */
    @ItemLongClick(R.id.case_list)
    public void onItemLongClick(int position) {
        showSumbitDialog(position);
    }

    /**
     * A negative position means submit all cases. Nothing is sent while no case holds any goods.
     */
    private void showSumbitDialog(int position) {
        if (isDialogShown()) {
            return;
        }
        CaseShelveInfo caseShelveInfo = StreamSupport.stream(caseList).
                filter(caseShelve -> caseShelve.getCaseGoodsList() != null && caseShelve.getCaseGoodsList().size() > 0)
                .findFirst().orElse(null);
        if (caseShelveInfo == null) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_put_goods_to_the_case));
            return;
        }
        // A long press on the only case (position 0 with one case in the list) falls through to
        // the submit-all path, so that case is submitted with the completion choice rather than
        // alone.
        if (position >= 0 && !(position == 0 && caseList.size() == 1)) {
            alert(dialog -> {
                return dialog.setMessage(getStringRes(R.string.confirm_submit_current_data))
                        .setPositiveButton(getStringRes(R.string.confirm), (d, id) -> submitOneCase(position))
                        .setNegativeButton(getStringRes(R.string.cancel), null)
                        .show();
            });
        } else {
            // Looks for any inspection line whose counted units are still below its quantity. If
            // one exists, the user picks between finishing (true) and submitting and continuing
            // (false); otherwise every line is fully counted and the submission is marked
            // complete.
            GoodsInfo goodsInfo = StreamSupport.stream(mInspectGoodsList).filter(goods -> Utils.getMapValue(mInspectNumMap, goods, 0) < goods.getNum()).findFirst().orElse(null);
            if (goodsInfo != null) {
                alert(dialog -> dialog.setMessage(getStringRes(R.string.quality_inspect_f_have_goods_in_inspect_case_and_please_choose))
                        .setPositiveButton(getStringRes(R.string.quality_inspect_f_complete_inspect), (d, id) -> submitInfo(true))
                        .setNegativeButton(getStringRes(R.string.submit_and_continue), (dialog1, which) -> submitInfo(false))
                        .setCancelable(true)
                        .show());
            } else {
                submitInfo(true);
            }
        }
    }

    /**
     * Sends only the chosen case's goods with isComplete false. On success the case is removed
     * from caseList, and the screen closes once no cases remain.
     */
    private void submitOneCase(int position) {
        List args = new ArrayList<>();

        // A case that never received goods still has a null list, so it is refused here.
        if (caseList.get(position).getCaseGoodsList() == null) {
            showAndSpeak(getStringRes(R.string.quality_inspect_no_goods_put_in_case));
            return;
        }
        for (CaseGoodsInfo goods : caseList.get(position).getCaseGoodsList()) {
            Map map = new HashMap();
            map.put("case_id", caseList.get(position).getRecId());
            map.put("spec_id", goods.getSpecId());
            map.put("num", goods.getNum());
            args.add(map);
        }
        int defectType = defect ? 2 : 1;
        showNetworkRequestDialog(true);
        api().shelve().batchAddGoods(mApp.getWarehouseId(), 2, defectType, args, inspectCase.getCaseId(), operateId, false).done(result -> {
                    showNetworkRequestDialog(false);
                    showAndSpeak(getStringRes(R.string.submit_success));
                    caseList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    if (caseList.size() == 0) {
                        showAndSpeak(getStringRes(R.string.quality_inspect_complete_shelve));
                        FragmentContainerActivity fragmentContainerActivity = getContainer();
                        if (fragmentContainerActivity != null) {
                            fragmentContainerActivity.popupFragment();
                        }
                    }
                });
    }

    /**
     * Picks the case for the current goods. With a single case, that case is always used.
     * Otherwise the order is: the first case whose prefix equals the goods' prefix ignoring case,
     * then the first case with an empty prefix, then the last case. Example: for goods prefix A
     * and cases with prefixes B, empty and C, the second case is chosen. A joined prefix such as
     * A,B does not equal A.
     */
    private void addGoodsToCase() {
        if (caseList.size() == 1) {
            mCurrentCase = caseList.get(0);
        } else {
            String prefix = mCurrentGoods.getPrefix();
            mCurrentCase = StreamSupport.stream(caseList).filter(box -> prefix.equalsIgnoreCase(box.getPrefix())).findFirst().orElse(null);
            if (mCurrentCase == null) {
                mCurrentCase = StreamSupport.stream(caseList).filter(box -> TextUtils.isEmpty(box.getPrefix())).findFirst().orElse(null);
            }
            if (mCurrentCase == null) {
                mCurrentCase = caseList.get(caseList.size() - 1);
            }
        }

        // A case's goods list starts as null and is created on first use.
        if (mCurrentCase.getCaseGoodsList() == null) {
            mCurrentCase.setCaseGoodsList(new ArrayList<>());
        }
        // Each case keeps one entry per spec id: a repeat scan adds 1 to it, and a new spec is
        // copied from the scanned goods with num 1.
        CaseGoodsInfo caseGoods = StreamSupport.stream(mCurrentCase.getCaseGoodsList())
                .filter(goods -> goods.getSpecId() == mCurrentGoods.getSpecId())
                .findFirst()
                .orElse(null);
        if (caseGoods != null) {
            caseGoods.setNum(caseGoods.getNum() + 1);
        } else {
            caseGoods = new CaseGoodsInfo();
            BeanUtils.copy(mCurrentGoods, caseGoods);
            caseGoods.setNum(1);

            mCurrentCase.getCaseGoodsList().add(caseGoods);
            // Runs only when a spec is new to the case. An empty or equal case prefix takes the
            // goods' prefix. Otherwise the goods' prefix is appended after a comma, unless the
            // current text already contains it. Example: case A plus goods B becomes A,B, and a
            // later A leaves it unchanged.
            if (TextUtils.isEmpty(mCurrentCase.getPrefix())
                    || mCurrentCase.getPrefix().equalsIgnoreCase(caseGoods.getPrefix())) {
                mCurrentCase.setPrefix(caseGoods.getPrefix());
            } else if (!mCurrentCase.getPrefix().contains(caseGoods.getPrefix())) {
                mCurrentCase.setPrefix(mCurrentCase.getPrefix() + "," + caseGoods.getPrefix());
            }
        }
        refreshView();
    }

    /**
     * Shows and speaks the current case index, redraws the goods panel, then marks the case and
     * scrolls to it.
     */
    private void refreshView() {
        tvBox.setVisibility(View.VISIBLE);
        tvBox.setText(String.valueOf(mCurrentCase.getIndex()));
        showAndSpeak(String.format(getStringRes(R.string.quality_inspect_f_number_case),mCurrentCase.getIndex()));
        setGoodsInfo(mCurrentGoods);
        refreshList(mCurrentCase);
    }

    /**
     * A null argument shows only the scan prompt in the name field. Otherwise each field is
     * visible only when its bit is set in mGoodsShowMask and its value is not blank.
     */
    private void setGoodsInfo(CaseGoodsInfo goods) {
        if (goods == null) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(getStringRes(R.string.scan_f_scan_goods));
            tvGoodsNo.setVisibility(View.GONE);
            tvSpecNo.setVisibility(View.GONE);
            tvSpecName.setVisibility(View.GONE);
            tvSpecCode.setVisibility(View.GONE);
            tvBarcode.setVisibility(View.GONE);
            return;
        }

        // The full name is used if its bit is set and it is not blank. Failing that, with the
        // short-name bit set, the short name is shown, or the full name when the short name is
        // blank, even if that is blank too. With neither bit set, the name field is hidden.
        if (((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0)
                && StringUtils.isNotBlank(goods.getGoodsName())) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
        } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if(StringUtils.isNotBlank(goods.getShortName())){
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getShortName()));
            }else {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            }
        } else {
            tvGoodsName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0)
                && StringUtils.isNotBlank(goods.getGoodsNo())) {
            tvGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(String.valueOf(goods.getGoodsNo()));
        } else {
            tvGoodsNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0)
                && StringUtils.isNotBlank(goods.getSpecNo())) {
            tvSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(String.valueOf(goods.getSpecNo()));
        } else {
            tvSpecNo.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0)
                && StringUtils.isNotBlank(goods.getSpecName())) {
            tvSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(String.valueOf(goods.getSpecName()));
        } else {
            tvSpecName.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0)
                && StringUtils.isNotBlank(goods.getSpecCode())) {
            tvSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(String.valueOf(goods.getSpecCode()));
        } else {
            tvSpecCode.setVisibility(View.GONE);
        }

        if (((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0)
                && StringUtils.isNotBlank(goods.getBarcode())) {
            tvBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(String.valueOf(goods.getBarcode()));
        } else {
            tvBarcode.setVisibility(View.GONE);
        }
    }

    /**
     * A null case only redraws the list, without marking or scrolling.
     */
    public void refreshList(CaseShelveInfo shelveInfo) {
        mAdapter.notifyDataSetChanged();
        if (shelveInfo != null) {
            scrollToGoods(shelveInfo);
        }
    }

    /**
     * Looks up the case's position in the adapter data, sets its flag, and redraws after starting
     * the scroll, so the flag is shown.
     */
    private void scrollToGoods(CaseShelveInfo toShelveInfo) {
        int toIndex = mAdapter.getData().indexOf(toShelveInfo);
        toShelveInfo.setFlag(true);
        lvCase.smoothScrollToPosition(toIndex);
        mAdapter.notifyDataSetChanged();
    }

}
