/*
 * Lets a worker scan goods and sort them into cases, whose JSON comes in as a fragment argument,
 * then submit what each case holds to the stock service. Each scan goes from onScanBarcode to
 * checkGoods, and the server reply feeds onGoodsFetched, which shows the goods per the display
 * mask and adds it to the first case whose aisle list holds the goods' prefix. mCaseList is the
 * shared state: the adapter shows it, scans add goods to its cases, and submissions read from it
 * and remove submitted cases. Submitting one case uses its long-clicked position, submitting all
 * uses index -1, and either path asks for confirmation first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundEffectPlayer;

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

@EFragment(R.layout.fragment_addgoods_to_case)
public class AddGoodsToCaseFragment extends BaseGoodsFragment {
    @ViewById(R.id.lv_caseList)
    ListView lvCaseList;
    @ViewById(R.id.tv_emptyView)
    TextView tvEmptyView;
    @ViewById(R.id.tv_goodsName)
    TextView tvGoodsName;
    @ViewById(R.id.tv_goodsNo)
    TextView tvGoodsNo;
    @ViewById(R.id.tv_specName)
    TextView tvSpecName;
    @ViewById(R.id.tv_specNo)
    TextView tvSpecNo;
    @ViewById(R.id.tv_specCode)
    TextView tvSpecCode;
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;

    @App
    Erp3Application mApp;

    /**
     * Zone sent with every goods lookup, alongside the app's warehouse id.
     */
    @FragmentArg
    int mZoneId;
    /**
     * JSON array of CaseShelveInfo, parsed once in onInitUI into mCaseList.
     */
    @FragmentArg
    String mCasesInfo;
    ReturnStockinCaseAdapter mAdapter;

    SoundEffectPlayer mSounds;

    /**
     * Cases shown in the list; the index passed to the submit methods is a position in this list,
     * so removing one case shifts the positions of those after it.
     */
    List<CaseShelveInfo> mCaseList;

    /**
     * Last goods returned by a scan, kept so that a changed display setting can redraw it; null
     * until the first lookup that returns goods.
     */
    CaseGoodsInfo mCurrentGoods;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.title_add_goods_to_case));
        if (StringUtils.isEmpty(mCasesInfo)) {
            showAndSpeak("");
        }
        mCaseList = JSON.parseArray(mCasesInfo, CaseShelveInfo.class);
        mAdapter = new ReturnStockinCaseAdapter(mCaseList);
        lvCaseList.setAdapter(mAdapter);
        lvCaseList.setEmptyView(tvEmptyView);
        lvCaseList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each case gets a fresh empty goods list, replacing any list that came in the JSON, so
        // later code can add to and iterate it.
        for (CaseShelveInfo caseInfo : mCaseList) {
            caseInfo.setCaseGoodsList(new ArrayList<>());
        }
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        // Display mask read before any goods are shown; onGoodsShowSet rereads it with the same
        // key and default.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is up, and refused with a spoken message while another
        // request is running, so only one lookup is in flight at a time.
        if (isDialogShown()) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.msg_another_request_is_pending));
            return;
        }
        checkGoods(barcode);
    }

    private void checkGoods(String barcode) {
        // The loading indicator is turned off again in onGoodsFetched.
        LoadingDialog.setLoading(true);
        api().stock().getCaseGoods(mApp.getWarehouseId(), mZoneId, barcode, false)
                .done(this::onGoodsFetched);
    }

    private void onGoodsFetched(CaseGoodsInfo goods) {
        LoadingDialog.setLoading(false);
        // A null reply leaves the shown goods and every case unchanged.
        if (goods == null) {
            return;
        }
        mCurrentGoods = goods;
        setGoodsInfo(goods);
        addGoodsToCase(goods);
    }

    /**
     * 将货品加入第一个通道与货品前缀匹配的箱子
     *
     * @param caseGoods 货品
     */
    private void addGoodsToCase(CaseGoodsInfo caseGoods) {
        // Cases are tried in list order, and the first whose aisle list holds the goods' prefix,
        // compared ignoring case, wins; if none matches, no case changes and nothing is spoken.
        // Example: aisles [A1, B2] and prefix b2 match, so the goods go into that case and the
        // loop stops.
        boolean anyMatch;
        for (CaseShelveInfo caseShelveInfo : mCaseList) {
            anyMatch = false;
            for (String prefix : caseShelveInfo.getAisleList()) {
                if (prefix.equalsIgnoreCase(caseGoods.getPrefix())) {
                    anyMatch = true;
                    break;
                }
            }
            if (anyMatch) {
                CaseGoodsInfo goodsInCase = isExistence(caseShelveInfo, caseGoods);
                if (goodsInCase != null) {
                    // A repeat scan of the same spec adds one more containNum, read from the entry
                    // already stored in the case, to its quantity; e.g. num 6 with containNum 2
                    // becomes 8.
                    goodsInCase.setNum(goodsInCase.getNum() + goodsInCase.getContainNum());
                    showAndSpeak(getString(R.string.msg_add_to_shelve_no, caseShelveInfo.getIndex()));
                } else {
                    // First scan of this spec in this case: the scanned object itself is stored,
                    // with its quantity set to its containNum.
                    caseGoods.setNum(caseGoods.getContainNum());
                    caseShelveInfo.getCaseGoodsList().add(caseGoods);
                    showAndSpeak(getString(R.string.msg_add_to_shelve_no, caseShelveInfo.getIndex()));
                }
                // Redraws the list, then checks and scrolls to the case that got the goods.
                refreshList(caseShelveInfo);
                break;
            }
        }
    }

    /**
     * Matches by spec id with ==, so a case holds one entry per spec; returns that stored entry,
     * or null when the spec is not in the case yet.
     */
    private CaseGoodsInfo isExistence(CaseShelveInfo caseShelve, CaseGoodsInfo caseGoods) {
        CaseGoodsInfo goodsInCase = null;
        // 在箱子的货品列表中查找相同规格的货品
        goodsInCase = StreamSupport.stream(caseShelve.getCaseGoodsList())
                .filter(goods -> goods.getSpecId() == caseGoods.getSpecId())
                .findAny()
                .orElse(null);

        if (goodsInCase != null) {
            return goodsInCase;
        }
        return null;
    }

    public void refreshList(CaseShelveInfo caseShelve) {
        mAdapter.notifyDataSetChanged();

        if (caseShelve != null) {
            scrollToGoods(caseShelve);
        }

    }

    private void scrollToGoods(CaseShelveInfo caseShelve) {
        int position = mAdapter.getData().indexOf(caseShelve);
        // Checking the row in the single-choice list keeps the case just filled highlighted.
        lvCaseList.setItemChecked(position, true);
        lvCaseList.smoothScrollToPosition(position);
    }

    /**
     * Null goods shows only an invalid-goods message. Otherwise each field is shown when its mask
     * bit is set and its text is not blank, and hidden otherwise. The name line falls back: the
     * goods name if its bit is set and it is not blank, else the short name if that bit is set,
     * using the goods name when the short name is blank.
     */
    private void setGoodsInfo(CaseGoodsInfo goods) {
        if (goods == null) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(getString(R.string.msg_invalid_goods));
            tvGoodsNo.setVisibility(View.GONE);
            tvSpecNo.setVisibility(View.GONE);
            tvSpecName.setVisibility(View.GONE);
            tvSpecCode.setVisibility(View.GONE);
            tvBarcode.setVisibility(View.GONE);
        } else {
            if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goods.getGoodsName())) {
                tvGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
            } else if ((mGoodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
                if (StringUtils.isNotBlank(goods.getShortName())) {
                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goods.getShortName()));
                } else {
                    tvGoodsName.setVisibility(View.VISIBLE);
                    tvGoodsName.setText(String.valueOf(goods.getGoodsName()));
                }
            } else {
                tvGoodsName.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goods.getGoodsNo())) {
                tvGoodsNo.setVisibility(View.VISIBLE);
                tvGoodsNo.setText(String.valueOf(goods.getGoodsNo()));
            } else {
                tvGoodsNo.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goods.getSpecNo())) {
                tvSpecNo.setVisibility(View.VISIBLE);
                tvSpecNo.setText(String.valueOf(goods.getSpecNo()));
            } else {
                tvSpecNo.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goods.getSpecName())) {
                tvSpecName.setVisibility(View.VISIBLE);
                tvSpecName.setText(String.valueOf(goods.getSpecName()));
            } else {
                tvSpecName.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goods.getSpecCode())) {
                tvSpecCode.setVisibility(View.VISIBLE);
                tvSpecCode.setText(String.valueOf(goods.getSpecCode()));
            } else {
                tvSpecCode.setVisibility(View.GONE);
            }

            if ((mGoodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goods.getBarcode())) {
                tvBarcode.setVisibility(View.VISIBLE);
                tvBarcode.setText(String.valueOf(goods.getBarcode()));
            } else {
                tvBarcode.setVisibility(View.GONE);
            }
        }
    }

    @Click(R.id.bt_confirmAll)
    public void submitAllCases() {
        // Submit-all is refused while another request is running; -1 tells the dialog path to send
        // every case.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getString(R.string.msg_another_request_is_pending));
            return;
        }
        showSubmitComitDialog(-1);
    }

    @ItemLongClick(R.id.lv_caseList)
    public void showSubmitComitDialog(int index) {
        if (isDialogShown()) {
            return;
        }
        // An index below zero always gets the dialog. A single case gets it only when it holds at
        // least one goods entry; otherwise a spoken message says there is nothing to save.
        if (index < 0 || (mCaseList.get(index).getCaseGoodsList() != null && mCaseList.get(index).getCaseGoodsList().size() != 0)) {
            alert(builder -> showSubmitDialog(index, builder));
        } else {
            showAndSpeak(getString(R.string.addgoods_casebox_msg_no_save));
        }
    }

    private AlertDialog showSubmitDialog(int index, AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.alert_msg_sure_to_submit))
                .setPositiveButton(getString(R.string.label_submit), (dialog, which) -> onSubmitConfirmed(index, dialog, which))
                .setNegativeButton(getString(R.string.label_cancel), null)
                .show();
    }

    private void onSubmitConfirmed(int index, DialogInterface dialog, int which) {
        submitCases(index);
    }

    private void submitCases(int index) {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        if (index < 0) {
            // Collects the entries of every case with a goods list into one request; since
            // onInitUI gives each case an empty list, an empty case simply adds no rows.
            for (int i=0; i< mCaseList.size(); i++) {
                if (mCaseList.get(i).getCaseGoodsList() != null) {
                    goodsList.addAll(getSubmitGoodsList(i));
                }
            }
        } else {
            goodsList = getSubmitGoodsList(index);
        }
        LoadingDialog.setLoading(true);
        // One call sends all rows with the current user id, and success continues in
        // onSubmitSucceeded with the same index.
        api().stock().submitCaseGoods(ErpServiceClient.getUid(), goodsList)
                .done(v -> onSubmitSucceeded(index, v));
    }

    /**
     * Turns each goods entry of one case into a row of case_id, spec_id and num; e.g. a case with
     * rec id 7 holding two specs yields two rows, both with case_id 7.
     */
    private List<Map<String, Object>> getSubmitGoodsList(int index) {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (CaseGoodsInfo caseGoodsInfo : mCaseList.get(index).getCaseGoodsList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("case_id", mCaseList.get(index).getRecId());
            map.put("spec_id", caseGoodsInfo.getSpecId());
            map.put("num", caseGoodsInfo.getNum());
            goodsList.add(map);
        }
        return goodsList;
    }

    private void onSubmitSucceeded(int index, Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.msg_case_package_submit_succeessful));
        // After all cases are submitted, the page leaves for the shelve route without changing the
        // list.
        if (index < 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("STOCK_STOCKIN_SHELVE", 0);
            }
            return;
        }
        // A submitted single case is removed from the list; when none remain the page leaves,
        // otherwise the list redraws.
        mCaseList.remove(index);
        if (mCaseList.size() == 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("STOCK_STOCKIN_SHELVE", 0);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected checks before it opens the display settings.
        menu.add(0, 1, 0, getString(R.string.opt_goods_show))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1)
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        return false;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // The display settings may have changed, so the mask is reread and the last goods redrawn.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mCurrentGoods != null) {
            setGoodsInfo(mCurrentGoods);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed, and the page leaves only when the user confirms through
        // onExitConfirmed.
        alert(getString(R.string.msg_sure_to_exit), true, this::onExitConfirmed);
        return true;
    }

    private void onExitConfirmed(Boolean aBoolean) {
        if (aBoolean) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("STOCK_STOCKIN_SHELVE", 0);
            }
        }
    }
}
