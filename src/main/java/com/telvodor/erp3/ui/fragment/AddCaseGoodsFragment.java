/*
 * Screen for putting scanned goods into a small case. The operator is identified first, either by
 * scan or from the logged-in user. A case is then scanned or typed and checked on the server.
 * After that, goods barcodes are scanned and counted in a list that the adapter shares. Submitting
 * sends one row per spec and resets the screen to case selection. Which step a scan feeds depends
 * on the current state. caseGoodsList, goodsCount, caseId and currentInspectorId are shared across
 * all the handlers.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.adapter.AddCaseGoodsAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_add_case_goods)
public class AddCaseGoodsFragment extends BaseGoodsFragment {
    @App
    Erp3Application app;
    @ViewById(R.id.add_goods_list)
    ListView mAddGoodsList;
    @ViewById(R.id.tv_quality_inspector)
    ClearEditView mQualityInspector;

    @ViewById(R.id.return_goods)
    Button btReturnGoods;
    @ViewById(R.id.line_select_view)
    LinearLayout mLineSelectView;

    @ViewById(R.id.tv_case_info)
    ClearEditView mTvCaseInfo;
    @ViewById(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @ViewById(R.id.tv_goods_count)
    TextView mTvGoodsCount;

    AddCaseGoodsAdapter mAdapter;
    Menu menu;

    /**
     * Number of goods already in the chosen case. It is added to the shown total but never
     * submitted.
     */
    int goodsCount = 0;
    int caseId;
    /**
     * -1 means no operator yet; 0 means the logged-in user; any other value is the employee id
     * from the lookup.
     */
    int currentInspectorId = -1;

    List<CaseGoodsInfo> caseGoodsList;

    @AfterViews
    void onInitUI() {
        setTitle("加筐");
        setHasOptionsMenu(true);

        caseGoodsList = new ArrayList<>();

        // Falls back to a mask of 18 when the setting has never been saved.
        goodsShowMask = app.getInt("goods_info", 18);

        mAdapter = new AddCaseGoodsAdapter(caseGoodsList, getActivity(), goodsShowMask);
        mAddGoodsList.setAdapter(mAdapter);
        mAddGoodsList.setEmptyView(mTvEmptyView);

        mAdapter.setShowImage(app.getBoolean("showImage", true));

        setAdapterListener();

        // With operator scanning turned off, the field is pre-filled and the id set to 0, so
        // selectCase's operator check passes without a scan.
        if(!app.getBoolean("add_basket_scan", true)){
            String name = ErpServiceClient.getUname();
            currentInspectorId = 0;
            mQualityInspector.setText(name);
        }

    }

    private void setAdapterListener() {
        /*修改数量监听*/
        mAdapter.setChangeListener((position, text) -> {
            // The position indexes the adapter's data, which is caseGoodsList itself.
            CaseGoodsInfo info = (CaseGoodsInfo) mAdapter.getData().get(position);

            // An emptied quantity field counts as 0 instead of being parsed.
            if (TextUtils.isEmpty(text)) {
                info.setNum(0);
                setGoodsCount();
                return;
            }
            info.setNum(Integer.parseInt(text));
            setGoodsCount();
        });

        mAdapter.setDeleteItemListener(position -> setGoodsCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        /*inflate提交按钮*/
        inflater.inflate(R.menu.menu_submit, menu);
        this.menu = menu;
        menu.add(Menu.NONE, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        // menu must be stored before changeView, which reads it. Starting in case-select mode
        // hides the submit item.
        changeView(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /*货品显示设置/提交*/
        if (item.getItemId() == 1) {
            // Request code 18 is matched by onGoodsShowSet.
            GoodsShowSettingActivity_.intent(this).showImage(true).startForResult(18);
        }

        if (item.getItemId() == R.id.action_done) {
            submitInfo();
        }

        return true;
    }

    @OnActivityResult(18)
    void onGoodsShowSet() {
        goodsShowMask = app.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(goodsShowMask);
            mAdapter.setShowImage(app.getBoolean("showImage", true));
        }
    }

    @Receiver(registerAt = Receiver.RegisterAt.OnResumeOnPause, actions = "android.intent.action.SCANRESULT", local = true)
    void onScanBarcode(@Receiver.Extra("value") String value){
        /*扫描条码*/
        if (TextUtils.isEmpty(mQualityInspector.getText())) {/*扫描质检员*/
            api().base().getEmployeeByNo(value).done(employeeInfo -> {
                if(employeeInfo == null){
                    showAndSpeak("操作员不存在。");
                    return;
                }
                // The field shows the scanned number, while the id comes from the lookup result.
                mQualityInspector.setText(value);
                currentInspectorId = employeeInfo.getEmployeeId();
            });
            return;
        }
        if (mLineSelectView.getVisibility() == View.VISIBLE) {/*扫描小筐*/
            mTvCaseInfo.setText(value);
            selectCase();
            return;
        }
        // A barcode already in the list is counted locally, case-insensitively, without a server
        // call; scanning it a second time raises its num from 1 to 2.
        CaseGoodsInfo caseGoodsInfo = StreamSupport.stream(caseGoodsList).filter(c -> value.equalsIgnoreCase(c.getBarcode())).findFirst().orElse(null);
        if (caseGoodsInfo != null) {/*list已存在*/
            caseGoodsInfo.setNum(caseGoodsInfo.getNum() + 1);
            mAdapter.notifyDataSetChanged();
            setGoodsCount();
            return;
        }


        // The server is asked with the trimmed value.
        api().base().scanGoodsSpecs(value.trim()).done(goodsInfo -> {//查询条码
            int specId = goodsInfo.getSpecId();

            if (caseGoodsList.size() > 0) {
                // A different barcode of a spec already in the list adds to that row instead of
                // creating a new one.
                CaseGoodsInfo caseGoodsInfo1 = StreamSupport.stream(caseGoodsList).filter(caseGoodsInfo2 -> caseGoodsInfo2.getSpecId() == specId).findAny().orElse(null);
                if (caseGoodsInfo1 != null) {/*查询spec_id是否已存在*/
                    caseGoodsInfo1.setNum(caseGoodsInfo1.getNum() + 1);
                    mAdapter.notifyDataSetChanged();
                    setGoodsCount();
                    return;
                }
            }

            CaseGoodsInfo info = new CaseGoodsInfo();
            info.setSpecId(specId);
            info.setGoodsName(goodsInfo.getGoodsName());
            info.setSpecCode(goodsInfo.getSpecCode());
            info.setSpecNo(goodsInfo.getSpecNo());
            info.setShortName(goodsInfo.getShortName());
            info.setSpecName(goodsInfo.getSpecName());
            info.setGoodsNo(goodsInfo.getGoodsNo());
            info.setImgUrl(goodsInfo.getImgUrl());
            // The scanned value is stored so that the next scan of it hits the local check above.
            info.setBarcode(value);
            info.setNum(1);

            caseGoodsList.add(info);

            mAdapter.notifyDataSetChanged();
            setGoodsCount();
        });
    }

    /*选择小筐*/

    @Click(R.id.bt_select_case)
    public void selectCase() {
        // Both the operator text and an id of 0 or more are required.
        if (TextUtils.isEmpty(mQualityInspector.getText()) || currentInspectorId < 0) {
            showAndSpeak("请扫入操作员工号");
            return;
        }

        if (TextUtils.isEmpty(mTvCaseInfo.getText())) {
            showAndSpeak("请扫描或输入小筐号。");
            return;
        }

        hideKeyboard();

        api().shelve().getCaseInfoByCaseNo(app.getWarehouseId(), mTvCaseInfo.getText().toString())
                .done(caseInfo -> {
                    if(caseInfo == null){
                        return;
                    }
                    // Cases with useType 1 or a non-zero defect are refused. A case that already
                    // holds goods needs confirmation first.
                    if(caseInfo.getUseType() == 1){
                        showAndSpeak("不可扫描拣货放回筐。");
                        return;
                    }
                    if(caseInfo.getDefect() != 0){
                        showAndSpeak("筐属性不正确。");
                        return;
                    }
                    if(caseInfo.getGoodsNum() > 0){
                        checkGoodsCount(caseInfo.getGoodsNum(), caseInfo.getRecId());
                        return;
                    }
                    // An empty case is taken at once, and goodsCount keeps its reset value of 0.
                    caseId = caseInfo.getRecId();
                    changeView(true);
                });
    }

    private void checkGoodsCount(int goodsNum, int recId) {
        String msg = "筐内存在" + goodsNum + "个货品，请确认";
        alert(msg, true, isOk -> {
            if(isOk){
                caseId = recId;
                // For example, a case holding 3 goods plus 2 scanned items shows a total of 5.
                goodsCount = goodsNum;
                changeView(true);
            }
        });
    }

    /*切换视图，显示货品/分配小筐界面*/

    private void changeView(boolean isShowGoods) {
        // Toggles between the case selector and the goods list, count and submit item together.
        mLineSelectView.setVisibility(isShowGoods ? View.GONE : View.VISIBLE);
        mAddGoodsList.setVisibility(isShowGoods ? View.VISIBLE : View.GONE);
        mTvEmptyView.setVisibility(isShowGoods ? View.VISIBLE : View.GONE);
        mTvGoodsCount.setVisibility(isShowGoods ? View.VISIBLE : View.GONE);

        menu.findItem(R.id.action_done).setVisible(isShowGoods);

        setGoodsCount();
    }

    /*统计总数*/
    private void setGoodsCount() {
        // The total starts from the goods already in the case, then adds each row's num.
        int count = this.goodsCount;

        for (CaseGoodsInfo info : caseGoodsList) {
            count += info.getNum();
        }

        mTvGoodsCount.setText("货品总量：" + count);
    }


    /*提交数据*/
    public void submitInfo() {
        List<Map<String, Object>> list = new ArrayList<>();

        // Each row is sent with case_id, spec_id and num, including rows whose num is 0.
        for (int i = 0; i < caseGoodsList.size(); i++) {
            CaseGoodsInfo info = caseGoodsList.get(i);
            Map<String, Object> map = new HashMap<>();

            map.put("case_id", caseId);
            map.put("spec_id", info.getSpecId());
            map.put("num", info.getNum());

            list.add(map);
        }

        api().shelve().addCaseGoods(caseId, currentInspectorId, 2, 0, list).done(isSuccess -> {
            showAndSpeak("添加成功。");
            mAdapter.clear();
            mAdapter.setData(new ArrayList<>());
            // Read back from the adapter so that the fragment and the adapter refer to the same
            // list again.
            caseGoodsList = mAdapter.getData();
            goodsCount = 0;
            changeView(false);
        });
    }

    @Override
    public boolean onBackPressed() {
        // With goods in the list, back asks for confirmation and is consumed either way. With an
        // empty list on the selector, it returns false so that back goes ahead. Otherwise it
        // returns to the selector.
        if (caseGoodsList.size() > 0) {
            alert("退出当前界面？", true, isOk -> {
                if (isOk) {
                    mAdapter.clear();
                    changeView(false);
                    mAdapter.setData(new ArrayList<>());
                    caseGoodsList = mAdapter.getData();
                    goodsCount = 0;
                }
            });
        } else {
            if(mLineSelectView.getVisibility() == View.VISIBLE){
                changeView(false);
                return false;
            }
            mAdapter.clear();
            mAdapter.setData(new ArrayList<>());
            caseGoodsList = mAdapter.getData();
            goodsCount = 0;
            changeView(false);
        }
        return true;
    }
}
