/*
 * Runs the scan-driven sales-return stock-in screen. Each scanned barcode is resolved through the
 * shelve API and checked against the inspect case's detail lines. It is then counted in
 * inspectNumMap and added as one unit to a case chosen by prefix. The case list from the fragment
 * arguments is the shared state: the scan path fills it, the adapter shows it, and refreshList
 * redraws it after every change. Submitting sends one case_id/spec_id/num row per goods line
 * through batchAddGoods, either for all cases or for one long-clicked case, which is then removed
 * from the list.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.ReturnStockinCaseAdapter;
import com.telvodor.erp3.utils.BeanUtils;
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
 * goodsShowMask is inherited from BaseGoodsFragment and is set here from the saved display
 * setting.
 */
@EFragment(R.layout.fragment_return_stockin_goods)
public class ReturnStockinGoodsFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.case_list)
    ListView mListView;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    /**
     * Passed to the adapter in onInitUI. The scan path changes the goods lists and prefixes of its
     * entries, and submitOneCase removes entries; each change is followed by notifyDataSetChanged.
     */
    @FragmentArg
    ArrayList<CaseShelveInfo> caseList;
    ReturnStockinCaseAdapter mAdapter;
    @FragmentArg
    boolean defect;
    @ViewById(R.id.current_box)
    TextView mBox;
    @ViewById(R.id.barcode)
    TextView tvBarcode;
    @ViewById(R.id.goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.goods_no)
    TextView tvGoodsNo;
    @ViewById(R.id.spec_name)
    TextView tvSpecName;
    @ViewById(R.id.spec_no)
    TextView tvSpecNo;
    @ViewById(R.id.spec_code)
    TextView tvSpecCode;
    /**
     * Its details become inspectGoodsList, and its case id is sent with every batchAddGoods call.
     */
    @FragmentArg
    InspectCaseInfo inspectCase;
    /**
     * Sent unchanged with every batchAddGoods call.
     */
    @FragmentArg
    int operateId;
    /**
     * Passed with each barcode to getDefaultGoodsPosition, together with the warehouse id and the
     * defect flag.
     */
    @FragmentArg
    int zoneId;
    /**
     * Case that received the last scanned unit. It is set in addGoodsToCase and read by
     * refreshView for the index that is shown and spoken.
     */
    CaseShelveInfo currentCase;
    /**
     * Last accepted scan result, carrying its trimmed barcode. It starts as an empty object and is
     * re-rendered when the display settings change.
     */
    CaseGoodsInfo currentGoods;
    /**
     * Expected goods lines of the inspect case; each entry's getNum is the most scans accepted for
     * that spec.
     */
    List<GoodsNumInfo> inspectGoodsList;
    /**
     * Scans accepted so far for each detail entry, where a missing key counts as 0 through
     * Utils.getMapValue. Keys are the detail objects themselves, so lookups follow GoodsNumInfo
     * equality.
     */
    Map<GoodsNumInfo, Integer> inspectNumMap = new HashMap<>();

    @AfterViews
    void onInitUI() {
        setTitle("销退入库");
        setHasOptionsMenu(true);
        mListView.setEmptyView(mEmptyView);
        mAdapter = new ReturnStockinCaseAdapter(caseList);
        mListView.setAdapter(mAdapter);

        // Bit set read by setGoodsInfo. The default 18 is 2 | 0x10, so with no saved setting only
        // the short name (falling back to the full name) and the spec name are shown.
        goodsShowMask = app.getInt("goods_info", 18);
        inspectGoodsList = inspectCase.getDetails();

        // Non-null from the start, so onGoodsShowSet re-renders the goods area even before the
        // first scan.
        currentGoods = new CaseGoodsInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
        // Item id 1 is matched in onOptionsItemSelected to open the goods display settings.
        menu.add(Menu.NONE, 1, Menu.NONE, "货品显示")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Request code 18 must match @OnActivityResult(18) so that returning from the settings
            // screen runs onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).startForResult(18);
        }
        return false;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        // Re-reads the mask the settings screen may have changed, then redraws the current goods
        // with it.
        goodsShowMask = app.getInt("goods_info", 18);
        if (currentGoods != null) {
            setGoodsInfo(currentGoods);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        // Rejects the scan while any server request is pending, so lookups never overlap and each
        // unit is counted after its own response.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }

        // Scans are ignored while a dialog is open, which keeps case contents fixed while a submit
        // choice is pending.
        if (isDialogShown()) {
            return;
        }

        // Resolves the trimmed barcode to goods for this warehouse and zone. Everything after runs
        // only in the success callback, and a null result is dropped silently.
        api().shelve().getDefaultGoodsPosition(app.getWarehouseId(), zoneId, barcode.trim(), defect)
                .done(goodsInfo -> {
                    if (goodsInfo == null) {
                        return;
                    }
                    int itemId = goodsInfo.getSpecId();
                    // Matches by spec id against the inspect case details; the first detail with
                    // that spec is the one counted.
                    GoodsNumInfo inspectGoods = StreamSupport.stream(inspectGoodsList).filter(goodsNumInfo -> goodsNumInfo.getSpecId() == itemId).findFirst().orElse(null);
                    if (inspectGoods == null) {
                        showAndSpeak("此货品未在质检框中。");
                        return;
                    }

                    // Example: a detail with num 3 accepts three scans. On the fourth, inspectNum
                    // is 3, so 3 <= 3 holds and the unit is rejected without touching any case.
                    int inspectNum = Utils.getMapValue(inspectNumMap, inspectGoods, 0);
                    if (inspectGoods.getNum() <= inspectNum) {
                        showAndSpeak("此货品已经质检完成");
                        return;
                    }
                    // The count rises here, before the unit is placed; nothing in this class
                    // lowers it again.
                    inspectNumMap.put(inspectGoods, inspectNum + 1);

                    // addGoodsToCase reads the spec id and prefix from this lookup result.
                    currentGoods = goodsInfo;
                    currentGoods.setBarcode(barcode.trim());

                    addGoodsToCase();
                });
    }

    @Click(R.id.bt_submit)
    public void submit() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }
        // -1 selects the submit-all path in showSumbitDialog.
        showSumbitDialog(-1);
    }


    /**
     * Sends the goods lines of every case in one batchAddGoods call and closes the screen on
     * success. finish is forwarded as the last argument. Cases whose goods list is null add no
     * rows.
     */
    private void submitInfo(boolean finish) {

        List<Map<String, Object>> params = new ArrayList<>();
        for (CaseShelveInfo caseShelveInfo : caseList) {
            if (caseShelveInfo.getCaseGoodsList() == null) {
                continue;
            }
            for (CaseGoodsInfo caseGoodsInfo : caseShelveInfo.getCaseGoodsList()) {
                Map<String, Object> param = new HashMap<>();
                param.put("case_id", caseShelveInfo.getRecId());
                param.put("spec_id", caseGoodsInfo.getSpecId());
                param.put("num", caseGoodsInfo.getNum());

                params.add(param);
            }
        }

        // Defect returns go as goods type 2 and others as 1; submitOneCase uses the same mapping.
        int goodType = defect ? 2 : 1;

        api().shelve().batchAddGoods(app.getWarehouseId(), 2, goodType, params, inspectCase.getCaseId(),
                operateId, finish)
                .done(_void -> {
                    showAndSpeak("提交成功");
                    // When no container is returned, the screen simply stays open after the
                    // success message.
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                });
    }

    @ItemLongClick(R.id.case_list)
    public void onItemLongClick(int position) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }
        // showSumbitDialog decides between a single-case submit and the submit-all path for this
        // position.
        showSumbitDialog(position);
    }

    /**
     * Does nothing while a dialog is open, and submits nothing unless at least one case holds
     * goods.
     */
    private void showSumbitDialog(int position) {//-1 提交全部筐，否则提交指定筐
        if (isDialogShown()) {
            return;
        }

        // This local shadows the currentCase field and only tests whether any case holds goods;
        // the field itself is left untouched.
        CaseShelveInfo currentCase = StreamSupport.stream(caseList)
                .filter(caseShelveInfo -> caseShelveInfo.getCaseGoodsList() != null &&
                        caseShelveInfo.getCaseGoodsList().size() > 0)
                .findFirst().orElse(null);
        if (currentCase == null) {
            showAndSpeak("请向筐内添加货品");
            return;
        }
        // A long-click submits that case alone after confirmation, except when the list has
        // exactly one case: then position 0 falls through to the submit-all path. Example: with 3
        // cases, position 1 gives the single-case dialog; with 1 case, position 0 gives the finish
        // check.
        if (position >= 0 && !(position == 0 && caseList.size() == 1)) {
            alert(builder -> builder
                    .setMessage("确认提交当前信息？")
                    .setPositiveButton("确定", (dialog, which) -> submitOneCase(position))
                    .setNegativeButton("取消", null)
                    .show());
        } else {
            // Finds any inspect detail scanned fewer times than its num. If one exists, the user
            // picks finish-inspection (finish true) or submit-and-continue (finish false), and
            // both close the screen on success.
            GoodsInfo notFinishedGoods = StreamSupport.stream(inspectGoodsList).filter(goodsNumInfo -> Utils.getMapValue(inspectNumMap, goodsNumInfo, 0) < goodsNumInfo.getNum()).findFirst().orElse(null);
            if (notFinishedGoods != null) {
                alert(builder -> builder
                        .setMessage("质检筐内存在待质检货品，请选择")
                        .setPositiveButton("完成质检", (dialog, which) -> submitInfo(true))
                        .setNegativeButton("提交并继续", ((dialog, which) -> submitInfo(false)))
                        .setCancelable(true)
                        .show());
            } else {
                submitInfo(true);
            }
        }
    }

    /**
     * Submits one case with finish false and removes it from the list on success. When the last
     * case is gone, the screen closes.
     */
    private void submitOneCase(int position) {

        List<Map<String, Object>> params = new ArrayList<>();

        // A case that never received a scan still has a null goods list, so nothing is sent.
        if (caseList.get(position).getCaseGoodsList() == null) {
            showAndSpeak("筐内未放入货品。");
            return;
        }

        for (CaseGoodsInfo caseDetailInfo : caseList.get(position).getCaseGoodsList()) {
            Map<String, Object> param = new HashMap<>();
            param.put("case_id", caseList.get(position).getRecId());
            param.put("spec_id", caseDetailInfo.getSpecId());
            param.put("num", caseDetailInfo.getNum());

            params.add(param);
        }

        int goodType = defect ? 2 : 1;

        api().shelve().batchAddGoods(app.getWarehouseId(), 2, goodType, params, inspectCase.getCaseId(),
                operateId, false)
                .done(_void -> {
                    showAndSpeak("提交成功。");
                    // Removal uses the position captured at click time, so the list must not
                    // change before the response arrives.
                    caseList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    if (caseList.size() == 0) {
                        showAndSpeak("上架完成");
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.popupFragment();
                        }
                    }
                });
    }

    //寻找合适的筐子放入商品
    private void addGoodsToCase() {
        // With one case every unit goes there. Otherwise the first case whose whole prefix equals
        // the goods prefix (ignoring case) wins, then the first case with no prefix, then the last
        // case. Example: prefixes [A, empty, B] and goods prefix C pick the second case.
        if (caseList.size() == 1) {
            currentCase = caseList.get(0);
        } else {
            String prefix = currentGoods.getPrefix();
            currentCase = StreamSupport.stream(caseList)
                    .filter(caseShelveInfo -> prefix.equalsIgnoreCase(caseShelveInfo.getPrefix()))
                    .findFirst().orElse(null);
            if (currentCase == null) {

                currentCase = StreamSupport.stream(caseList)
                        .filter(caseShelveInfo -> TextUtils.isEmpty(caseShelveInfo.getPrefix()))
                        .findFirst().orElse(null);
            }
            if (currentCase == null) {

                currentCase = caseList.get(caseList.size() - 1);
            }
        }

        // Goods lists start null on cases never filled, so one is created here before adding to
        // it.
        if (currentCase.getCaseGoodsList() == null) {
            currentCase.setCaseGoodsList(new ArrayList<>());
        }

        // Lines within a case are keyed by spec id, so a repeat scan adds 1 to the existing line
        // instead of adding another.
        CaseGoodsInfo currentGoodsInfo = StreamSupport.stream(currentCase.getCaseGoodsList())
                .filter(caseGoodsInfo -> caseGoodsInfo.getSpecId() == currentGoods.getSpecId())
                .findFirst().orElse(null);

        if (currentGoodsInfo != null) {
            currentGoodsInfo.setNum(currentGoodsInfo.getNum() + 1);
        } else {
            CaseGoodsInfo newGoods = new CaseGoodsInfo();
            // The new line takes the scanned goods' fields through BeanUtils.copy, then its count
            // is set to 1.
            BeanUtils.copy(currentGoods, newGoods);
            newGoods.setNum(1);

            currentCase.getCaseGoodsList().add(newGoods);

            // The case prefix collects its goods' prefixes. An empty one, or one equal ignoring
            // case, is replaced; a different one gets the new prefix appended after a comma unless
            // it already contains it. Example: case A plus goods B gives A,B, and a later goods A
            // leaves it unchanged.
            if (!TextUtils.isEmpty(currentCase.getPrefix()) && !currentCase.getPrefix().equalsIgnoreCase(newGoods.getPrefix())) {

                if (!currentCase.getPrefix().contains(newGoods.getPrefix())) {
                    currentCase.setPrefix(currentCase.getPrefix() + "," + newGoods.getPrefix());

                }
            } else {
                currentCase.setPrefix(newGoods.getPrefix());
            }

        }
        refreshView();
    }

    /**
     * Must run after addGoodsToCase has set currentCase, since its index is read without a null
     * check.
     */
    private void refreshView() {
        //确认是哪个筐子，与商品播报
        mBox.setVisibility(View.VISIBLE);
        mBox.setText(String.valueOf(currentCase.getIndex()));
        showAndSpeak(currentCase.getIndex() + "号筐");

        //更新货品基本信息，名称款号等
        setGoodsInfo(currentGoods);

        //更新筐子信息，笔数，件数
        refreshList(currentCase);
    }

    /**
     * Each field shows only when its bit is set in goodsShowMask and its value is non-blank: 1
     * full name, 2 short name, 4 goods no, 8 spec no, 0x10 spec name, 0x20 spec code, 0x40
     * barcode. A null goods resets the area to the scan prompt.
     */
    private void setGoodsInfo(CaseGoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText("请扫描货品");
            tvGoodsNo.setVisibility(View.GONE);
            tvSpecNo.setVisibility(View.GONE);
            tvSpecName.setVisibility(View.GONE);
            tvSpecCode.setVisibility(View.GONE);
            tvBarcode.setVisibility(View.GONE);
        } else {
            // The full name wins when bit 1 is set and the name is non-blank. Otherwise bit 2
            // shows the short name, falling back to the full name when the short name is blank.
            if ((goodsShowMask & 1) != 0
                    && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
            } else if ((goodsShowMask & 2) != 0) {
                if (StringUtils.isNotBlank(goodsInfo.getShortName())) {

                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goodsInfo.getShortName()));
                } else {
                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goodsInfo.getGoodsName()));
                }
            } else {
                tvGoodsName.setVisibility(View.GONE);
            }

            if ((goodsShowMask & 4) != 0
                    && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
                tvGoodsNo.setVisibility(View.VISIBLE);
                tvGoodsNo.setText(String.valueOf(goodsInfo.getGoodsNo()));
            } else {
                tvGoodsNo.setVisibility(View.GONE);
            }

            if ((goodsShowMask & 8) != 0
                    && StringUtils.isNotBlank(goodsInfo.getSpecNo())) {
                tvSpecNo.setVisibility(View.VISIBLE);
                tvSpecNo.setText(String.valueOf(goodsInfo.getSpecNo()));
            } else {
                tvSpecNo.setVisibility(View.GONE);
            }
            if ((goodsShowMask & 0x10) != 0
                    && StringUtils.isNotBlank(goodsInfo.getSpecName())) {
                tvSpecName.setVisibility(View.VISIBLE);
                tvSpecName.setText(String.valueOf(goodsInfo.getSpecName()));
            } else {
                tvSpecName.setVisibility(View.GONE);
            }
            if ((goodsShowMask & 0x20) != 0
                    && StringUtils.isNotBlank(goodsInfo.getSpecCode())) {
                tvSpecCode.setVisibility(View.VISIBLE);
                tvSpecCode.setText(String.valueOf(goodsInfo.getSpecCode()));
            } else {
                tvSpecCode.setVisibility(View.GONE);
            }
            if ((goodsShowMask & 0x40) != 0
                    && StringUtils.isNotBlank(goodsInfo.getBarcode())) {
                tvBarcode.setVisibility(View.VISIBLE);
                tvBarcode.setText(String.valueOf(goodsInfo.getBarcode()));
            } else {
                tvBarcode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the list and, for a non-null case, scrolls to that case and flags it.
     */
    public void refreshList(CaseShelveInfo caseShelveInfo) {
        mAdapter.notifyDataSetChanged();
        if (caseShelveInfo != null) {
            scrollToGoods(caseShelveInfo);
        }
    }

    private void scrollToGoods(CaseShelveInfo caseShelveInfo) {
        // The position is looked up in the adapter's own data, and the flag set next is drawn only
        // after the notifyDataSetChanged below.
        int index = mAdapter.getData().indexOf(caseShelveInfo);
        caseShelveInfo.setFlag(true);
        mListView.smoothScrollToPosition(index);
        mAdapter.notifyDataSetChanged();
    }
}
